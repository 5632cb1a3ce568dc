/*
 * Binds the top_bar layout: a LinearLayout root, also exposed as topBarColor, that holds back,
 * reset, save, report and upload controls, an add image, a title text, a content container and a
 * divider. bind runs one id lookup per child in a fixed sequence and stops at the first child that
 * cannot be found, reporting its resource name. Only when all nine children are present does it
 * build the holder.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addLut;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final LinearLayout resetIcon;

  @NonNull
  public final LinearLayout saveIcon;

  @NonNull
  public final MaterialTextView titleDes;

  @NonNull
  public final LinearLayout topBarColor;

  @NonNull
  public final LinearLayout uploadLay;

  private TopBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView addLut,
      @NonNull LinearLayout backButton, @NonNull LinearLayout content, @NonNull View divider,
      @NonNull LinearLayout report, @NonNull LinearLayout resetIcon,
      @NonNull LinearLayout saveIcon, @NonNull MaterialTextView titleDes,
      @NonNull LinearLayout topBarColor, @NonNull LinearLayout uploadLay) {
    this.rootView = rootView;
    this.addLut = addLut;
    this.backButton = backButton;
    this.content = content;
    this.divider = divider;
    this.report = report;
    this.resetIcon = resetIcon;
    this.saveIcon = saveIcon;
    this.titleDes = titleDes;
    this.topBarColor = topBarColor;
    this.uploadLay = uploadLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only to create matching layout params, and it returns the
    // top_bar root itself, which bind then casts; a null parent yields no such params.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // id is updated before every lookup. For example, if addLut and backButton are found but
    // content is not, the break leaves id at R.id.content and the message names content.
    missingId: {
      id = R.id.addLut;
      AppCompatImageView addLut = ViewBindings.findChildViewById(rootView, id);
      if (addLut == null) {
        break missingId;
      }

      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.resetIcon;
      LinearLayout resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.saveIcon;
      LinearLayout saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.titleDes;
      MaterialTextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      // topBarColor is the root itself. The cast sits between lookups, so a non-LinearLayout root
      // fails here only after the first eight lookups have succeeded.
      LinearLayout topBarColor = (LinearLayout) rootView;

      id = R.id.uploadLay;
      LinearLayout uploadLay = ViewBindings.findChildViewById(rootView, id);
      if (uploadLay == null) {
        break missingId;
      }

      // The root is cast once more for rootView; both fields refer to the same view.
      return new TopBarBinding((LinearLayout) rootView, addLut, backButton, content, divider, report,
          resetIcon, saveIcon, titleDes, topBarColor, uploadLay);
    }
    // Converts the stored numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
