/*
 * View binding for the camera filter layout. inflate inflates without attaching, adds the root to
 * the parent when asked, and passes it to bind. bind looks up each child in field order, and the
 * first absent view stops it with a NullPointerException naming that id. The included loader is
 * found by its include id and wrapped in its own LoaderFullScreenBinding, so callers reach the
 * loader's children through loaderInclude. The root is cast to RelativeLayout.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import lut.generator.luts.R;
import lut.generator.luts.util.photoview.PhotoView;

/**
 * Holds the views of R.layout.fragment_bottom_sheet_camera, the camera filter screen. loaderInclude
 * wraps an included layout in its own binding.
 */
public final class FragmentBottomSheetCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the layout id's leading capital, because binding field names follow the ids.
   */
  @NonNull
  public final LinearLayout FromGalleryLay;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final MaterialButton cameraSwap;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final PhotoView cameraViewOutput;

  @NonNull
  public final MaterialButton fromGallery;

  /**
   * A nested binding, not a view: its root is the included layout found under R.id.loaderInclude.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final MaterialCardView outputCard;

  /**
   * A plain View, typed as such because the layout declares it without a more specific class.
   */
  @NonNull
  public final View protection;

  @NonNull
  public final LinearLayout renderOutput;

  @NonNull
  public final MaterialButton screenShotIt;

  private FragmentBottomSheetCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout FromGalleryLay, @NonNull LinearLayout backButton,
      @NonNull MaterialButton cameraSwap, @NonNull PreviewView cameraView,
      @NonNull PhotoView cameraViewOutput, @NonNull MaterialButton fromGallery,
      @NonNull LoaderFullScreenBinding loaderInclude, @NonNull MaterialCardView outputCard,
      @NonNull View protection, @NonNull LinearLayout renderOutput,
      @NonNull MaterialButton screenShotIt) {
    this.rootView = rootView;
    this.FromGalleryLay = FromGalleryLay;
    this.backButton = backButton;
    this.cameraSwap = cameraSwap;
    this.cameraView = cameraView;
    this.cameraViewOutput = cameraViewOutput;
    this.fromGallery = fromGallery;
    this.loaderInclude = loaderInclude;
    this.outputCard = outputCard;
    this.protection = protection;
    this.renderOutput = renderOutput;
    this.screenShotIt = screenShotIt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetCameraBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.FromGalleryLay;
      LinearLayout FromGalleryLay = ViewBindings.findChildViewById(rootView, id);
      if (FromGalleryLay == null) {
        break missingId;
      }

      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cameraSwap;
      MaterialButton cameraSwap = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwap == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cameraViewOutput;
      PhotoView cameraViewOutput = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewOutput == null) {
        break missingId;
      }

      id = R.id.fromGallery;
      MaterialButton fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.loaderInclude;
      // The include's id is looked up like any child and must be present, just like the others.
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      // Binding the include here means a failure inside LoaderFullScreenBinding.bind surfaces
      // before the remaining views are checked.
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.outputCard;
      MaterialCardView outputCard = ViewBindings.findChildViewById(rootView, id);
      if (outputCard == null) {
        break missingId;
      }

      id = R.id.protection;
      View protection = ViewBindings.findChildViewById(rootView, id);
      if (protection == null) {
        break missingId;
      }

      id = R.id.renderOutput;
      LinearLayout renderOutput = ViewBindings.findChildViewById(rootView, id);
      if (renderOutput == null) {
        break missingId;
      }

      id = R.id.screenShotIt;
      MaterialButton screenShotIt = ViewBindings.findChildViewById(rootView, id);
      if (screenShotIt == null) {
        break missingId;
      }

      // Every required view and the nested loader binding were found. The cast requires a
      // RelativeLayout root.
      return new FragmentBottomSheetCameraBinding((RelativeLayout) rootView, FromGalleryLay,
          backButton, cameraSwap, cameraView, cameraViewOutput, fromGallery, binding_loaderInclude,
          outputCard, protection, renderOutput, screenShotIt);
    }
    // The message names the first id in lookup order that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
