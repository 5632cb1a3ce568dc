/*
 * Gives typed access to the views of the report bottom-sheet layout, including its text input,
 * progress bar, send and close controls and two bar areas. The inflate overloads create the view
 * tree and hand it to bind. bind looks up each required view in a fixed order, wraps the included
 * bar in its own binding, and passes everything to the private constructor. The root LinearLayout
 * is exposed both by getRoot and as bottomSheet.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class FragmentBottomSheetReportBinding implements ViewBinding {
  /**
   * Same object as bottomSheet; bind casts the root once for each of the two.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  /**
   * Nested binding for the included bar layout, not a plain view.
   */
  @NonNull
  public final TopBarReportBinding bar;

  @NonNull
  public final LinearLayout barLay;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView closeBottom;

  @NonNull
  public final MaterialTextView heading;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final MaterialTextView pageName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText reportText;

  @NonNull
  public final TextInputLayout reportTextLay;

  @NonNull
  public final LinearLayout sendReport;

  @NonNull
  public final LinearLayout textViewReport;

  @NonNull
  public final MaterialTextView tickSubmit;

  @NonNull
  public final LinearLayout topBar2;

  @NonNull
  public final MaterialTextView topBar2Text;

  /**
   * Many parameters share a type (seven LinearLayouts and four MaterialTextViews), so arguments
   * passed in the wrong order still compile and silently bind the wrong views; the call in bind
   * must follow this order exactly.
   */
  private FragmentBottomSheetReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backButton, @NonNull TopBarReportBinding bar,
      @NonNull LinearLayout barLay, @NonNull LinearLayout bottomSheet,
      @NonNull ImageView closeBottom, @NonNull MaterialTextView heading, @NonNull LinearLayout line,
      @NonNull MaterialTextView pageName, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText reportText, @NonNull TextInputLayout reportTextLay,
      @NonNull LinearLayout sendReport, @NonNull LinearLayout textViewReport,
      @NonNull MaterialTextView tickSubmit, @NonNull LinearLayout topBar2,
      @NonNull MaterialTextView topBar2Text) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bar = bar;
    this.barLay = barLay;
    this.bottomSheet = bottomSheet;
    this.closeBottom = closeBottom;
    this.heading = heading;
    this.line = line;
    this.pageName = pageName;
    this.progressBar = progressBar;
    this.reportText = reportText;
    this.reportTextLay = reportTextLay;
    this.sendReport = sendReport;
    this.textViewReport = textViewReport;
    this.tickSubmit = tickSubmit;
    this.topBar2 = topBar2;
    this.topBar2Text = topBar2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout parameters but is told not to attach; attaching is
   * done here only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentBottomSheetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetReportBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after an early exit it names the first view that was
    // not found.
    int id;
    // Lookups run in the order below, and the first null exits this block to the throw; if both
    // backButton and heading are missing, only backButton is reported.
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Converting the included view into its binding happens right after it is found, before the
      // remaining lookups.
      TopBarReportBinding binding_bar = TopBarReportBinding.bind(bar);

      id = R.id.barLay;
      LinearLayout barLay = ViewBindings.findChildViewById(rootView, id);
      if (barLay == null) {
        break missingId;
      }

      // The root is the sheet itself, so it is cast rather than searched for; because this comes
      // after three lookups, a root that is not a LinearLayout fails here only once backButton,
      // bar and barLay have been found.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.closeBottom;
      ImageView closeBottom = ViewBindings.findChildViewById(rootView, id);
      if (closeBottom == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pageName;
      MaterialTextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reportText;
      TextInputEditText reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.reportTextLay;
      TextInputLayout reportTextLay = ViewBindings.findChildViewById(rootView, id);
      if (reportTextLay == null) {
        break missingId;
      }

      id = R.id.sendReport;
      LinearLayout sendReport = ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      LinearLayout textViewReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewReport == null) {
        break missingId;
      }

      id = R.id.tickSubmit;
      MaterialTextView tickSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tickSubmit == null) {
        break missingId;
      }

      id = R.id.topBar2;
      LinearLayout topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.topBar2Text;
      MaterialTextView topBar2Text = ViewBindings.findChildViewById(rootView, id);
      if (topBar2Text == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentBottomSheetReportBinding((LinearLayout) rootView, backButton, binding_bar,
          barLay, bottomSheet, closeBottom, heading, line, pageName, progressBar,
          reportText, reportTextLay, sendReport, textViewReport, tickSubmit, topBar2, topBar2Text);
    }
    // getResourceName turns the failing id into a readable name, which is added to the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
