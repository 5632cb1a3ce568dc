/*
 * Binds the R.layout.file_format_dialog resource, whose root must be a BlurLayout, to six child
 * fields: close, cubeFile, dialogAnim, eightLut, heading and snapLut. inflate inflates the
 * resource and passes the tree to bind, which finds each child by id in that order and builds the
 * binding only when all six are present. No field repeats the root, so getRoot is the only way to
 * reach the BlurLayout. The references are final and set once in the private constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;
import lut.generator.luts.blurKit.BlurLayout;

public final class FileFormatDialogBinding implements ViewBinding {
  @NonNull
  private final BlurLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * cubeFile, eightLut and snapLut are all LinearLayout, so they are told apart only by their ids,
   * not by their types.
   */
  @NonNull
  public final LinearLayout cubeFile;

  @NonNull
  public final MaterialCardView dialogAnim;

  @NonNull
  public final LinearLayout eightLut;

  /**
   * Declared as MaterialTextView; the view under R.id.heading must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialTextView heading;

  @NonNull
  public final LinearLayout snapLut;

  private FileFormatDialogBinding(@NonNull BlurLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout cubeFile, @NonNull MaterialCardView dialogAnim,
      @NonNull LinearLayout eightLut, @NonNull MaterialTextView heading,
      @NonNull LinearLayout snapLut) {
    this.rootView = rootView;
    this.close = close;
    this.cubeFile = cubeFile;
    this.dialogAnim = dialogAnim;
    this.eightLut = eightLut;
    this.heading = heading;
    this.snapLut = snapLut;
  }

  /**
   * Returns BlurLayout rather than View, so its own methods are reachable without a cast.
   */
  @Override
  @NonNull
  public BlurLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFormatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFormatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.file_format_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFormatDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cubeFile;
      LinearLayout cubeFile = ViewBindings.findChildViewById(rootView, id);
      if (cubeFile == null) {
        break missingId;
      }

      id = R.id.dialogAnim;
      MaterialCardView dialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnim == null) {
        break missingId;
      }

      id = R.id.eightLut;
      LinearLayout eightLut = ViewBindings.findChildViewById(rootView, id);
      if (eightLut == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.snapLut;
      LinearLayout snapLut = ViewBindings.findChildViewById(rootView, id);
      if (snapLut == null) {
        break missingId;
      }

      // The BlurLayout cast runs last, after all six lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new FileFormatDialogBinding((BlurLayout) rootView, close, cubeFile, dialogAnim,
          eightLut, heading, snapLut);
    }
    // For example, if dialogAnim is absent, close and cubeFile have already passed, id is
    // R.id.dialogAnim, and eightLut, heading and snapLut are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
