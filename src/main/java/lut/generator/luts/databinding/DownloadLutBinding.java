/*
 * Binds the R.layout.download_lut resource, rooted at a LinearLayout, to thirteen public fields:
 * twelve plain views and one nested LoaderFullScreenBinding. inflate builds the view tree and
 * delegates to bind, which looks up all thirteen ids in alphabetical order and constructs the
 * object only after each lookup succeeds. No field aliases the root, so getRoot is the only way to
 * reach the outer layout. Every field is final and assigned once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import lut.generator.luts.R;

public final class DownloadLutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTools;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout chooseImageError;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Typed only as View, so callers must cast to use anything beyond the base View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final LinearLayout editError;

  /**
   * Nested binding made from the view under R.id.loaderInclude; the loader's own children are
   * reached through it, not from this class.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final AppCompatImageView lutPreview;

  /**
   * shareLink and tryIt are android.widget.Button while downloadButton is a MaterialButton; if the
   * widget class in the layout changes, the field type must match or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Button shareLink;

  @NonNull
  public final RelativeLayout showLutDialog;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final Button tryIt;

  private DownloadLutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomTools,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout chooseImageError,
      @NonNull AppCompatImageView close, @NonNull View divider, @NonNull MaterialButton downloadButton,
      @NonNull LinearLayout editError, @NonNull LoaderFullScreenBinding loaderInclude,
      @NonNull AppCompatImageView lutPreview, @NonNull Button shareLink,
      @NonNull RelativeLayout showLutDialog, @NonNull LinearLayout topBar, @NonNull Button tryIt) {
    this.rootView = rootView;
    this.bottomTools = bottomTools;
    this.cardView = cardView;
    this.chooseImageError = chooseImageError;
    this.close = close;
    this.divider = divider;
    this.downloadButton = downloadButton;
    this.editError = editError;
    this.loaderInclude = loaderInclude;
    this.lutPreview = lutPreview;
    this.shareLink = shareLink;
    this.showLutDialog = showLutDialog;
    this.topBar = topBar;
    this.tryIt = tryIt;
  }

  /**
   * Returns the LinearLayout root, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens solely through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_lut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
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
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      // Even this untyped view is required: if it is absent, bind throws like any other missing
      // child.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.editError;
      LinearLayout editError = ViewBindings.findChildViewById(rootView, id);
      if (editError == null) {
        break missingId;
      }

      id = R.id.loaderInclude;
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      // Binding the include at this point means a fault inside the loader layout throws before
      // lutPreview and the later ids are checked.
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.lutPreview;
      AppCompatImageView lutPreview = ViewBindings.findChildViewById(rootView, id);
      if (lutPreview == null) {
        break missingId;
      }

      id = R.id.shareLink;
      Button shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.showLutDialog;
      RelativeLayout showLutDialog = ViewBindings.findChildViewById(rootView, id);
      if (showLutDialog == null) {
        break missingId;
      }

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

      // All thirteen lookups are non-null here; the root cast comes last, so a root that is not a
      // LinearLayout throws ClassCastException only after every child has been found.
      return new DownloadLutBinding((LinearLayout) rootView, bottomTools, cardView,
          chooseImageError, close, divider, downloadButton, editError, binding_loaderInclude,
          lutPreview, shareLink, showLutDialog, topBar, tryIt);
    }
    // For example, if editError is absent, id was last set to R.id.editError, the lookups after it
    // never ran, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
