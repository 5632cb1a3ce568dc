/*
 * View binding for the main activity layout. inflate inflates without attaching, adds the root to
 * the parent when asked, and calls bind. bind requires contentView and then
 * nav_host_fragment_content_main. The first one that is absent ends the lookup with a
 * NullPointerException naming its id. The root must be a RelativeLayout for the cast.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lut.generator.luts.R;

/**
 * Holds the views of R.layout.activity_main: the navigation host and the text view the update
 * snackbar is anchored to.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentView,
      @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent would fail at addView, so callers attaching
    // must pass a parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still set to
    // the absent view.
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_main;
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      // Both views were found here, and the cast requires the layout root to be a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, contentView,
          navHostFragmentContentMain);
    }
    // The message carries the full resource name of the id that failed, for example its
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
