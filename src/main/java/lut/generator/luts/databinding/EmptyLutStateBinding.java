/*
 * Binds the R.layout.empty_lut_state resource: a LinearLayout root, exposed both through getRoot
 * and the emptyState field, plus two looked-up children. bind checks generateLut and then
 * generatePage and throws on the first one that is absent.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lut.generator.luts.R;

public final class EmptyLutStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView into it instead of looking it up.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final MaterialButton generateLut;

  @NonNull
  public final RelativeLayout generatePage;

  private EmptyLutStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyState,
      @NonNull MaterialButton generateLut, @NonNull RelativeLayout generatePage) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.generateLut = generateLut;
    this.generatePage = generatePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLutStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLutStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done by addView, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.empty_lut_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLutStateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException ahead of any missing-id error.
      LinearLayout emptyState = (LinearLayout) rootView;

      id = R.id.generateLut;
      MaterialButton generateLut = ViewBindings.findChildViewById(rootView, id);
      if (generateLut == null) {
        break missingId;
      }

      id = R.id.generatePage;
      RelativeLayout generatePage = ViewBindings.findChildViewById(rootView, id);
      if (generatePage == null) {
        break missingId;
      }

      // Reached only when both lookups found their views; the root is passed twice, as the private
      // root and as emptyState.
      return new EmptyLutStateBinding((LinearLayout) rootView, emptyState, generateLut,
          generatePage);
    }
    // If generateLut is missing, the break leaves id at R.id.generateLut and generatePage is never
    // checked, so each call reports at most one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
