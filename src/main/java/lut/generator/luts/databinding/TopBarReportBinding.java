/*
 * Holds the views of the top_bar_report layout: a back control, a message text and a send control
 * inside a LinearLayout root. inflate builds the tree and calls bind, which looks up the three
 * children by id in that order. bind either returns the filled holder or throws, naming the first
 * child that is missing.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class TopBarReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final LinearLayout sendReport;

  private TopBarReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backButton,
      @NonNull MaterialTextView message, @NonNull LinearLayout sendReport) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.message = message;
    this.sendReport = sendReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.top_bar_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarReportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // None of the fields is the root itself, so the root's type is only checked by the cast in the
    // constructor call.
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendReport;
      LinearLayout sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      return new TopBarReportBinding((LinearLayout) rootView, backButton, message, sendReport);
    }
    // Reached only via a break, with id set to backButton, message or sendReport depending on
    // which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
