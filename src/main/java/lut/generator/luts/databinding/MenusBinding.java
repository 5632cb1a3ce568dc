/*
 * Holds the views of the menus layout: a LinearLayout root that is also exposed as menuLay, a
 * close image and four text entries. inflate builds the tree and passes it to bind, which checks
 * each child by id in declaration order. bind throws a NullPointerException naming the first
 * missing child, so a successful bind guarantees every field is set.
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

import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class MenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout menuLay;

  @NonNull
  public final MaterialTextView privacy;

  @NonNull
  public final MaterialTextView report;

  @NonNull
  public final MaterialTextView signOut;

  private MenusBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView about,
      @NonNull ImageView close, @NonNull LinearLayout menuLay, @NonNull MaterialTextView privacy,
      @NonNull MaterialTextView report, @NonNull MaterialTextView signOut) {
    this.rootView = rootView;
    this.about = about;
    this.close = close;
    this.menuLay = menuLay;
    this.privacy = privacy;
    this.report = report;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params. The
    // manual addView follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Each lookup stores its id first, so a break leaves id on the child that failed; with about
    // present and close absent, the message names close.
    missingId: {
      id = R.id.about;
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root stands in for menuLay without a lookup, so the layout's top element must itself
      // be a LinearLayout, or a ClassCastException occurs at this point.
      LinearLayout menuLay = (LinearLayout) rootView;

      id = R.id.privacy;
      MaterialTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.signOut;
      MaterialTextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      return new MenusBinding((LinearLayout) rootView, about, close, menuLay, privacy, report,
          signOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
