/*
 * Binds the lut_display screen: a ConstraintLayout root with top and bottom tool bars, action
 * buttons, error panels, an image view and an included full-screen loader. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent. It nests a
 * LoaderFullScreenBinding for the included layout, so callers reach the loader through
 * loaderInclude. Once bind returns, every field is non-null, and the root is exposed both by
 * getRoot() and as showLutDialog.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class LutDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTools;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout chooseImageError;

  @NonNull
  public final MaterialTextView close;

  @NonNull
  public final View divider;

  @NonNull
  public final Button download;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final LinearLayout editError;

  @NonNull
  public final MaterialTextView errorText;

  /**
   * Nested holder for the included loader layout; its own root is the view found under
   * R.id.loaderInclude, not this screen's root.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final AppCompatImageView lutView;

  @NonNull
  public final RelativeLayout lutViewLay;

  @NonNull
  public final Button share;

  @NonNull
  public final ConstraintLayout showLutDialog;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final Button tryIt;

  private LutDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomTools, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout chooseImageError, @NonNull MaterialTextView close,
      @NonNull View divider, @NonNull Button download, @NonNull MaterialButton edit,
      @NonNull LinearLayout editError, @NonNull MaterialTextView errorText,
      @NonNull LoaderFullScreenBinding loaderInclude, @NonNull AppCompatImageView lutView,
      @NonNull RelativeLayout lutViewLay, @NonNull Button share,
      @NonNull ConstraintLayout showLutDialog, @NonNull LinearLayout topBar, @NonNull Button tryIt) {
    this.rootView = rootView;
    this.bottomTools = bottomTools;
    this.cardView = cardView;
    this.chooseImageError = chooseImageError;
    this.close = close;
    this.divider = divider;
    this.download = download;
    this.edit = edit;
    this.editError = editError;
    this.errorText = errorText;
    this.loaderInclude = loaderInclude;
    this.lutView = lutView;
    this.lutViewLay = lutViewLay;
    this.share = share;
    this.showLutDialog = showLutDialog;
    this.topBar = topBar;
    this.tryIt = tryIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LutDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LutDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. The root is
    // attached below only when attachToParent is true, and that case requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.lut_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LutDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // id is rewritten before each lookup, so after a break it names exactly the child that was
    // missing. Because lookups run in the order below, if both cardView and topBar are absent the
    // error names cardView.
    missingId: {
      id = R.id.bottomTools;
      LinearLayout bottomTools = ViewBindings.findChildViewById(rootView, id);
      if (bottomTools == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chooseImageError;
      LinearLayout chooseImageError = ViewBindings.findChildViewById(rootView, id);
      if (chooseImageError == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download;
      Button download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editError;
      LinearLayout editError = ViewBindings.findChildViewById(rootView, id);
      if (editError == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loaderInclude;
      // The include is fetched as a plain View because its type is that of the included layout's
      // root, which the nested bind casts to RelativeLayout.
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      // A missing loader view inside the include throws from the nested bind with R.id.loader's
      // name, not through this method's missingId exit.
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.lutView;
      AppCompatImageView lutView = ViewBindings.findChildViewById(rootView, id);
      if (lutView == null) {
        break missingId;
      }

      id = R.id.lutViewLay;
      RelativeLayout lutViewLay = ViewBindings.findChildViewById(rootView, id);
      if (lutViewLay == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // No lookup is needed here because this field is the root itself; the cast fails with a
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout showLutDialog = (ConstraintLayout) rootView;

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tryIt;
      Button tryIt = ViewBindings.findChildViewById(rootView, id);
      if (tryIt == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and showLutDialog are the same object.
      return new LutDisplayBinding((ConstraintLayout) rootView, bottomTools, cardView,
          chooseImageError, close, divider, download, edit, editError, errorText,
          binding_loaderInclude, lutView, lutViewLay, share, showLutDialog, topBar, tryIt);
    }
    // getResourceName converts the stored id into a package:type/entry name, so the exception text
    // names the layout child by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
