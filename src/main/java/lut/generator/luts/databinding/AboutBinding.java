/*
 * View binding for the About dialog layout. inflate always inflates without attaching, adds the
 * root to the parent itself when asked, and passes the root to bind. bind looks up each child by
 * id in a fixed order. The first required view that is absent stops the lookup and throws a
 * NullPointerException carrying that id's resource name. The root is cast to FrameLayout, so the
 * layout's top element must be one.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

/**
 * Holds the views of R.layout.about, the About dialog. versionRecycle is the one nullable field:
 * it is looked up without a required check.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LottieAnimationView logo;

  @NonNull
  public final MaterialButton updateAvailable;

  @Nullable
  public final RecyclerView versionRecycle;

  private AboutBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton accept,
      @NonNull MaterialTextView appVersion, @NonNull ProgressBar loading,
      @NonNull LottieAnimationView logo, @NonNull MaterialButton updateAvailable,
      @Nullable RecyclerView versionRecycle) {
    this.rootView = rootView;
    this.accept = accept;
    this.appVersion = appVersion;
    this.loading = loading;
    this.logo = logo;
    this.updateAvailable = updateAvailable;
    this.versionRecycle = versionRecycle;
  }

  /**
   * Narrows ViewBinding's View return type to the layout's actual root type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned root as the layout itself, not the parent. A
    // true attachToParent therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the code after the block can name the one that
    // was missing.
    int id;
    // A break from this labelled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.appVersion;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      LottieAnimationView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.updateAvailable;
      MaterialButton updateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailable == null) {
        break missingId;
      }

      // Nullable: a missing view is kept as null instead of failing the bind.
      id = R.id.versionRecycle;
      RecyclerView versionRecycle = ViewBindings.findChildViewById(rootView, id);

      // Every required view was found at this point. The cast fails with ClassCastException if the
      // layout's root isn't a FrameLayout.
      return new AboutBinding((FrameLayout) rootView, accept, appVersion, loading, logo,
          updateAvailable, versionRecycle);
    }
    // getResourceName gives the "package:type/entry" form of the missing id, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
