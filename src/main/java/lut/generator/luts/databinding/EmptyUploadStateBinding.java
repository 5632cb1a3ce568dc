/*
 * Binds the R.layout.empty_upload_state resource: a LinearLayout root with three looked-up
 * children, generatePage, uploadHint and uploadLut. The root is exposed twice, through getRoot and
 * the emptyState field. bind performs the lookups in that order, builds the object only when all
 * three are found, and otherwise throws with the first missing id.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lut.generator.luts.R;

public final class EmptyUploadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, filled by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RelativeLayout generatePage;

  /**
   * Declared as AppCompatImageView, so the view under R.id.uploadHint must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView uploadHint;

  @NonNull
  public final MaterialButton uploadLut;

  private EmptyUploadStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull RelativeLayout generatePage,
      @NonNull AppCompatImageView uploadHint, @NonNull MaterialButton uploadLut) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.generatePage = generatePage;
    this.uploadHint = uploadHint;
    this.uploadLut = uploadLut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyUploadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyUploadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.empty_upload_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyUploadStateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout emptyState = (LinearLayout) rootView;

      id = R.id.generatePage;
      RelativeLayout generatePage = ViewBindings.findChildViewById(rootView, id);
      if (generatePage == null) {
        break missingId;
      }

      id = R.id.uploadHint;
      AppCompatImageView uploadHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadHint == null) {
        break missingId;
      }

      id = R.id.uploadLut;
      MaterialButton uploadLut = ViewBindings.findChildViewById(rootView, id);
      if (uploadLut == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the same root view fills both the private
      // root and emptyState.
      return new EmptyUploadStateBinding((LinearLayout) rootView, emptyState, generatePage,
          uploadHint, uploadLut);
    }
    // For example, with generatePage present but uploadHint absent, id stays at R.id.uploadHint,
    // uploadLut is never looked up, and the message names uploadHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
