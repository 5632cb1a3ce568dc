/*
 * Wraps the views of the isolate_design layout in one object. inflate turns the layout into views,
 * and bind looks up the one required child and fails fast if it is absent. The result exposes the
 * root LinearLayout twice, as getRoot() and as isolate, together with the isolateColor image.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lut.generator.luts.R;

public final class IsolateDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout isolate;

  @NonNull
  public final ImageView isolateColor;

  private IsolateDesignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout isolate,
      @NonNull ImageView isolateColor) {
    this.rootView = rootView;
    this.isolate = isolate;
    this.isolateColor = isolateColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsolateDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsolateDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it. The root is then added by hand only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.isolate_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsolateDesignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself is the isolate view, so this cast requires the layout's root element to be
      // a LinearLayout; otherwise a ClassCastException is thrown before any lookup.
      LinearLayout isolate = (LinearLayout) rootView;

      id = R.id.isolateColor;
      ImageView isolateColor = ViewBindings.findChildViewById(rootView, id);
      if (isolateColor == null) {
        break missingId;
      }

      return new IsolateDesignBinding((LinearLayout) rootView, isolate, isolateColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
