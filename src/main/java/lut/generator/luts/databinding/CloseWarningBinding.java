/*
 * View binding for the confirm dialog layout. inflate inflates without attaching, adds the root to
 * the parent when asked, and hands it to bind. bind looks up discard, heading, message and save in
 * that order, and stops at the first absent one with a NullPointerException naming its id. The
 * root is cast to FrameLayout.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

/**
 * Holds the views of R.layout.close_warning, the confirm dialog: its heading, message and the
 * discard and save buttons.
 */
public final class CloseWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton discard;

  @NonNull
  public final MaterialTextView heading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton save;

  private CloseWarningBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton discard,
      @NonNull MaterialTextView heading, @NonNull MaterialTextView message,
      @NonNull MaterialButton save) {
    this.rootView = rootView;
    this.discard = discard;
    this.heading = heading;
    this.message = message;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.close_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseWarningBinding bind(@NonNull View rootView) {
    int id;
    // If several views are absent, the first in lookup order is the one reported. If discard and
    // save are both missing, discard is named.
    missingId: {
      id = R.id.discard;
      MaterialButton discard = ViewBindings.findChildViewById(rootView, id);
      if (discard == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // All four views exist here. The cast requires the layout's root element to be a
      // FrameLayout.
      return new CloseWarningBinding((FrameLayout) rootView, discard, heading, message, save);
    }
    // Reached only through a break, with id still pointing at the view that wasn't found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
