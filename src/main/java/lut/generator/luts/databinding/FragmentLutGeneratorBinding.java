/*
 * Binds the views of the fragment_lut_generator layout to typed, final fields so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each required child by ID in a fixed order, wraps the two included views
 * in their own bindings, and reuses the root itself as lutView. If any lookup comes back null,
 * bind stops at that view and throws a NullPointerException naming its resource ID, so an instance
 * is built only after every lookup succeeds. Instances cannot be changed once built.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;
import lut.generator.luts.util.photoview.PhotoView;

/**
 * Holds one reference per required view; the fields are public and final, so callers read them
 * directly but cannot reassign them after bind returns.
 */
public final class FragmentLutGeneratorBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind requires it to be a
   * RelativeLayout, and it is the same object as lutView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView Bvalue;

  @NonNull
  public final MaterialTextView Gvalue;

  @NonNull
  public final MaterialTextView Rvalue;

  @NonNull
  public final MaterialCardView cardAnim;

  @NonNull
  public final MaterialButton downloadIconNew;

  @NonNull
  public final RelativeLayout imageFieldLay;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout isoView;

  @NonNull
  public final LinearLayout itemsView;

  @NonNull
  public final LinearLayout itemsViewIso;

  /**
   * Holds the binding of the view found under R.id.loaderInclude rather than that view itself, so
   * its children are reached through this nested binding.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  /**
   * Likewise a nested binding, built by TopBarBinding.bind from the view found under
   * R.id.lutTopBar.
   */
  @NonNull
  public final TopBarBinding lutTopBar;

  /**
   * Not looked up by ID: bind assigns the root view here, so lutView and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout lutView;

  @NonNull
  public final LottieAnimationView pinchToZoom;

  @NonNull
  public final Button resetAnim;

  @NonNull
  public final LinearLayout resetIconNew;

  @NonNull
  public final LinearLayout rgbLay;

  @NonNull
  public final LinearLayout rgbLayValues;

  @NonNull
  public final Button rotateAnim;

  @NonNull
  public final LinearLayout rotateIconNew;

  @NonNull
  public final PhotoView sampleImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarB;

  @NonNull
  public final SeekBar seekBarG;

  @NonNull
  public final SeekBar seekBarIso;

  @NonNull
  public final MaterialCardView seekBarIsoLay;

  @NonNull
  public final SeekBar seekBarR;

  @NonNull
  public final MaterialTextView seekValue;

  @NonNull
  public final RecyclerView toolItems;

  @NonNull
  public final RecyclerView toolItemsIso;

  @NonNull
  public final MaterialCardView toolsBackground;

  /**
   * Private so that bind is the only path to an instance; it stores each argument as given and
   * does no checks of its own, relying on bind to have rejected nulls first.
   */
  private FragmentLutGeneratorBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView Bvalue, @NonNull MaterialTextView Gvalue,
      @NonNull MaterialTextView Rvalue, @NonNull MaterialCardView cardAnim,
      @NonNull MaterialButton downloadIconNew, @NonNull RelativeLayout imageFieldLay,
      @NonNull LinearLayout info, @NonNull LinearLayout isoView, @NonNull LinearLayout itemsView,
      @NonNull LinearLayout itemsViewIso, @NonNull LoaderFullScreenBinding loaderInclude,
      @NonNull TopBarBinding lutTopBar, @NonNull RelativeLayout lutView,
      @NonNull LottieAnimationView pinchToZoom, @NonNull Button resetAnim,
      @NonNull LinearLayout resetIconNew, @NonNull LinearLayout rgbLay,
      @NonNull LinearLayout rgbLayValues, @NonNull Button rotateAnim,
      @NonNull LinearLayout rotateIconNew, @NonNull PhotoView sampleImage,
      @NonNull SeekBar seekBar, @NonNull SeekBar seekBarB, @NonNull SeekBar seekBarG,
      @NonNull SeekBar seekBarIso, @NonNull MaterialCardView seekBarIsoLay,
      @NonNull SeekBar seekBarR, @NonNull MaterialTextView seekValue,
      @NonNull RecyclerView toolItems, @NonNull RecyclerView toolItemsIso,
      @NonNull MaterialCardView toolsBackground) {
    this.rootView = rootView;
    this.Bvalue = Bvalue;
    this.Gvalue = Gvalue;
    this.Rvalue = Rvalue;
    this.cardAnim = cardAnim;
    this.downloadIconNew = downloadIconNew;
    this.imageFieldLay = imageFieldLay;
    this.info = info;
    this.isoView = isoView;
    this.itemsView = itemsView;
    this.itemsViewIso = itemsViewIso;
    this.loaderInclude = loaderInclude;
    this.lutTopBar = lutTopBar;
    this.lutView = lutView;
    this.pinchToZoom = pinchToZoom;
    this.resetAnim = resetAnim;
    this.resetIconNew = resetIconNew;
    this.rgbLay = rgbLay;
    this.rgbLayValues = rgbLayValues;
    this.rotateAnim = rotateAnim;
    this.rotateIconNew = rotateIconNew;
    this.sampleImage = sampleImage;
    this.seekBar = seekBar;
    this.seekBarB = seekBarB;
    this.seekBarG = seekBarG;
    this.seekBarIso = seekBarIso;
    this.seekBarIsoLay = seekBarIsoLay;
    this.seekBarR = seekBarR;
    this.seekValue = seekValue;
    this.toolItems = toolItems;
    this.toolItemsIso = toolItemsIso;
    this.toolsBackground = toolsBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so it is identical to lutView.
    return rootView;
  }

  @NonNull
  public static FragmentLutGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not generated
    // from any container; use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLutGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true, so this returns the
    // layout root instead of the parent; a given parent is still used to build the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_lut_generator, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException; attaching happens before bind, so a bind failure still leaves the
      // root added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLutGeneratorBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when the block below is exited early it still
    // names the view that was missing.
    int id;
    // Exiting this labeled block with break skips the constructor call and falls through to the
    // error path, while reaching its end returns the binding. Lookups run in the order written, so
    // only the first missing view is reported: if Bvalue and Gvalue are found but Rvalue is not,
    // id is R.id.Rvalue when the block exits.
    missingId: {
      id = R.id.Bvalue;
      // findChildViewById returns null when no view beneath rootView has this ID; its generic
      // result is cast to the declared type, so a view of another class under this ID fails with
      // ClassCastException instead of null.
      MaterialTextView Bvalue = ViewBindings.findChildViewById(rootView, id);
      if (Bvalue == null) {
        break missingId;
      }

      id = R.id.Gvalue;
      MaterialTextView Gvalue = ViewBindings.findChildViewById(rootView, id);
      if (Gvalue == null) {
        break missingId;
      }

      id = R.id.Rvalue;
      MaterialTextView Rvalue = ViewBindings.findChildViewById(rootView, id);
      if (Rvalue == null) {
        break missingId;
      }

      id = R.id.cardAnim;
      MaterialCardView cardAnim = ViewBindings.findChildViewById(rootView, id);
      if (cardAnim == null) {
        break missingId;
      }

      id = R.id.downloadIconNew;
      MaterialButton downloadIconNew = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconNew == null) {
        break missingId;
      }

      id = R.id.imageFieldLay;
      RelativeLayout imageFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (imageFieldLay == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.isoView;
      LinearLayout isoView = ViewBindings.findChildViewById(rootView, id);
      if (isoView == null) {
        break missingId;
      }

      id = R.id.itemsView;
      LinearLayout itemsView = ViewBindings.findChildViewById(rootView, id);
      if (itemsView == null) {
        break missingId;
      }

      id = R.id.itemsViewIso;
      LinearLayout itemsViewIso = ViewBindings.findChildViewById(rootView, id);
      if (itemsViewIso == null) {
        break missingId;
      }

      id = R.id.loaderInclude;
      // Included views are looked up as plain View, since only their presence is checked here;
      // typed access comes from the nested binding created next.
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.lutTopBar;
      View lutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lutTopBar == null) {
        break missingId;
      }
      TopBarBinding binding_lutTopBar = TopBarBinding.bind(lutTopBar);

      // The root stands in for lutView instead of a lookup; this cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      RelativeLayout lutView = (RelativeLayout) rootView;

      id = R.id.pinchToZoom;
      LottieAnimationView pinchToZoom = ViewBindings.findChildViewById(rootView, id);
      if (pinchToZoom == null) {
        break missingId;
      }

      id = R.id.resetAnim;
      Button resetAnim = ViewBindings.findChildViewById(rootView, id);
      if (resetAnim == null) {
        break missingId;
      }

      id = R.id.resetIconNew;
      LinearLayout resetIconNew = ViewBindings.findChildViewById(rootView, id);
      if (resetIconNew == null) {
        break missingId;
      }

      id = R.id.rgbLay;
      LinearLayout rgbLay = ViewBindings.findChildViewById(rootView, id);
      if (rgbLay == null) {
        break missingId;
      }

      id = R.id.rgbLayValues;
      LinearLayout rgbLayValues = ViewBindings.findChildViewById(rootView, id);
      if (rgbLayValues == null) {
        break missingId;
      }

      id = R.id.rotateAnim;
      Button rotateAnim = ViewBindings.findChildViewById(rootView, id);
      if (rotateAnim == null) {
        break missingId;
      }

      id = R.id.rotateIconNew;
      LinearLayout rotateIconNew = ViewBindings.findChildViewById(rootView, id);
      if (rotateIconNew == null) {
        break missingId;
      }

      id = R.id.sampleImage;
      PhotoView sampleImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarB;
      SeekBar seekBarB = ViewBindings.findChildViewById(rootView, id);
      if (seekBarB == null) {
        break missingId;
      }

      id = R.id.seekBarG;
      SeekBar seekBarG = ViewBindings.findChildViewById(rootView, id);
      if (seekBarG == null) {
        break missingId;
      }

      id = R.id.seekBarIso;
      SeekBar seekBarIso = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIso == null) {
        break missingId;
      }

      id = R.id.seekBarIsoLay;
      MaterialCardView seekBarIsoLay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIsoLay == null) {
        break missingId;
      }

      id = R.id.seekBarR;
      SeekBar seekBarR = ViewBindings.findChildViewById(rootView, id);
      if (seekBarR == null) {
        break missingId;
      }

      id = R.id.seekValue;
      MaterialTextView seekValue = ViewBindings.findChildViewById(rootView, id);
      if (seekValue == null) {
        break missingId;
      }

      id = R.id.toolItems;
      RecyclerView toolItems = ViewBindings.findChildViewById(rootView, id);
      if (toolItems == null) {
        break missingId;
      }

      id = R.id.toolItemsIso;
      RecyclerView toolItemsIso = ViewBindings.findChildViewById(rootView, id);
      if (toolItemsIso == null) {
        break missingId;
      }

      id = R.id.toolsBackground;
      MaterialCardView toolsBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolsBackground == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for rootView, so
      // rootView and lutView refer to one object.
      return new FragmentLutGeneratorBinding((RelativeLayout) rootView, Bvalue, Gvalue, Rvalue,
          cardAnim, downloadIconNew, imageFieldLay, info, isoView, itemsView, itemsViewIso,
          binding_loaderInclude, binding_lutTopBar, lutView, pinchToZoom, resetAnim, resetIconNew,
          rgbLay, rgbLayValues, rotateAnim, rotateIconNew, sampleImage, seekBar, seekBarB, seekBarG,
          seekBarIso, seekBarIsoLay, seekBarR, seekValue, toolItems, toolItemsIso, toolsBackground);
    }
    // Builds the error text from the resource name of the ID that failed, which
    // Resources.getResourceName returns in package:type/entry form, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
