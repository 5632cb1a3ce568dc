/*
 * Holds typed references to one inflated instance of the R.layout.dashboard resource: eleven
 * public fields, one of which is the root again and two of which are nested bindings for included
 * layouts. Callers either call inflate, which inflates the resource and hands the tree to bind, or
 * call bind directly on a view tree they already hold. bind resolves ten ids in a fixed order and
 * builds the object only after every lookup has succeeded, so a constructed instance never holds a
 * null view. All fields are final and set once in the private constructor.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lut.generator.luts.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding, not a plain view: bind builds it with FragmentBottomSheetReportBinding.bind
   * from the view found under R.id.bottomSheetInclude, so that layout's children are reached
   * through it.
   */
  @NonNull
  public final FragmentBottomSheetReportBinding bottomSheetInclude;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final MaterialButton generateLut;

  @NonNull
  public final RelativeLayout generatePage;

  @NonNull
  public final CardView imageDisplay;

  /**
   * Nested binding built by LoaderFullScreenBinding.bind from the view found under
   * R.id.loaderInclude.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final ImageView lutName;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final AppCompatImageView seletedImgPrev;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView update;

  private DashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentBottomSheetReportBinding bottomSheetInclude,
      @NonNull RelativeLayout contentFrame, @NonNull MaterialButton generateLut,
      @NonNull RelativeLayout generatePage, @NonNull CardView imageDisplay,
      @NonNull LoaderFullScreenBinding loaderInclude, @NonNull ImageView lutName,
      @NonNull ImageView selectImage, @NonNull AppCompatImageView seletedImgPrev,
      @NonNull ImageView settings, @NonNull ImageView update) {
    this.rootView = rootView;
    this.bottomSheetInclude = bottomSheetInclude;
    this.contentFrame = contentFrame;
    this.generateLut = generateLut;
    this.generatePage = generatePage;
    this.imageDisplay = imageDisplay;
    this.loaderInclude = loaderInclude;
    this.lutName = lutName;
    this.selectImage = selectImage;
    this.seletedImgPrev = seletedImgPrev;
    this.settings = settings;
    this.update = update;
  }

  /**
   * Declares the narrower RelativeLayout return type, so callers get the layout's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root's layout params, and the caller must add the
   * returned root to a container itself.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent's type while leaving the attach step to the explicit addView below; attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is not found, so a view renamed or
   * removed in the layout fails here and never leaves a null field behind.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetInclude;
      View bottomSheetInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetInclude == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are looked up, so a view missing
      // inside the included layout fails there first, with that layout's id in the message.
      FragmentBottomSheetReportBinding binding_bottomSheetInclude = FragmentBottomSheetReportBinding.bind(bottomSheetInclude);

      // No lookup is made for this field; the cast throws ClassCastException if the inflated root
      // is not a RelativeLayout.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      id = R.id.generateLut;
      MaterialButton generateLut = ViewBindings.findChildViewById(rootView, id);
      if (generateLut == null) {
        break missingId;
      }

      id = R.id.generatePage;
      RelativeLayout generatePage = ViewBindings.findChildViewById(rootView, id);
      if (generatePage == null) {
        break missingId;
      }

      id = R.id.imageDisplay;
      CardView imageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imageDisplay == null) {
        break missingId;
      }

      id = R.id.loaderInclude;
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.lutName;
      ImageView lutName = ViewBindings.findChildViewById(rootView, id);
      if (lutName == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.seletedImgPrev;
      AppCompatImageView seletedImgPrev = ViewBindings.findChildViewById(rootView, id);
      if (seletedImgPrev == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.update;
      ImageView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast once more for
      // the private root field.
      return new DashboardBinding((RelativeLayout) rootView, binding_bottomSheetInclude,
          contentFrame, generateLut, generatePage, imageDisplay, binding_loaderInclude, lutName,
          selectImage, seletedImgPrev, settings, update);
    }
    // id still holds the value assigned just before the break, the one whose lookup returned null;
    // getResourceName turns it into the package:type/entry form, so a missing settings view gives
    // a message ending in id/settings.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same exception type, so a caller that catches it can tell
    // which view failed only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
