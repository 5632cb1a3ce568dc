/*
 * Holds the views of the loader_full_screen layout: a Lottie animation view found by id, and the
 * RelativeLayout root, which doubles as loaderVisible. Either inflate call builds the view tree
 * and hands it to bind, which checks the child before it constructs the holder. LutDisplayBinding
 * reuses this bind for its included loader.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lut.generator.luts.R;

public final class LoaderFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderVisible;

  private LoaderFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout loaderVisible) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderVisible = loaderVisible;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderFullScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // This cast runs only after the loader lookup succeeds, so a root that is not a
      // RelativeLayout raises a ClassCastException rather than the missing-view error.
      RelativeLayout loaderVisible = (RelativeLayout) rootView;

      return new LoaderFullScreenBinding((RelativeLayout) rootView, loader, loaderVisible);
    }
    // Reached only by a break, when id still holds R.id.loader; getResourceName turns it into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
