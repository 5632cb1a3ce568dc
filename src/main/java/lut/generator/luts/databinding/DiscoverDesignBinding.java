/*
 * Binds the R.layout.discover_design resource, whose root must be a MaterialCardView, and looks up
 * just one child, lutImage. onLut is not a separate view but the root cast again, so it and
 * getRoot return the same card.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import lut.generator.luts.R;

public final class DiscoverDesignBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView lutImage;

  @NonNull
  public final MaterialCardView onLut;

  private DiscoverDesignBinding(@NonNull MaterialCardView rootView, @NonNull ImageView lutImage,
      @NonNull MaterialCardView onLut) {
    this.rootView = rootView;
    this.lutImage = lutImage;
    this.onLut = onLut;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated card gets no layout params from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static DiscoverDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverDesignBinding bind(@NonNull View rootView) {
    // With a single lookup the error is raised inline rather than through a labeled block, but the
    // message format is the same as in the other bindings.
    int id = R.id.lutImage;
    ImageView lutImage = ViewBindings.findChildViewById(rootView, id);
    if (lutImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a MaterialCardView; this runs only after
    // lutImage has been found.
    MaterialCardView onLut = (MaterialCardView) rootView;

    return new DiscoverDesignBinding((MaterialCardView) rootView, lutImage, onLut);
  }
}
