/*
 * Binds the fragment_splash_screen layout to three required child views, cardAnim, loader and
 * waterMark, under a RelativeLayout root. bind checks them in that order and throws
 * NullPointerException naming the first absent ID. It casts the root last, so a root of the wrong
 * type surfaces only after all three views are found.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lut.generator.luts.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardAnim;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final LinearLayout waterMark;

  private FragmentSplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardAnim, @NonNull ImageView loader,
      @NonNull LinearLayout waterMark) {
    this.rootView = rootView;
    this.cardAnim = cardAnim;
    this.loader = loader;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root; attachToParent
    // triggers a manual addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the missing view's ID;
    // control cannot run off the end of the block because it ends with a return.
    missingId: {
      id = R.id.cardAnim;
      MaterialCardView cardAnim = ViewBindings.findChildViewById(rootView, id);
      if (cardAnim == null) {
        break missingId;
      }

      id = R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.waterMark;
      LinearLayout waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      return new FragmentSplashScreenBinding((RelativeLayout) rootView, cardAnim, loader, waterMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
