/*
 * Binds the header_navigation_drawer layout, whose root must be a LinearLayout, to the
 * headerEmail, headerProfilePic and headerUserName views. Either inflate overload inflates the
 * layout and delegates to bind. bind looks up the three views in that order and either builds the
 * binding or throws NullPointerException naming the first ID not found.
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

public final class HeaderNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView headerEmail;

  /**
   * Typed as AppCompatImageView, so the view under this ID must be that class or a subclass; any
   * other class makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView headerProfilePic;

  @NonNull
  public final MaterialTextView headerUserName;

  private HeaderNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView headerEmail, @NonNull AppCompatImageView headerProfilePic,
      @NonNull MaterialTextView headerUserName) {
    this.rootView = rootView;
    this.headerEmail = headerEmail;
    this.headerProfilePic = headerProfilePic;
    this.headerUserName = headerUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the header root rather than the parent because attaching is never left to the
    // inflater; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.header_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerEmail;
      MaterialTextView headerEmail = ViewBindings.findChildViewById(rootView, id);
      if (headerEmail == null) {
        break missingId;
      }

      id = R.id.headerProfilePic;
      AppCompatImageView headerProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (headerProfilePic == null) {
        break missingId;
      }

      id = R.id.headerUserName;
      MaterialTextView headerUserName = ViewBindings.findChildViewById(rootView, id);
      if (headerUserName == null) {
        break missingId;
      }

      return new HeaderNavigationDrawerBinding((LinearLayout) rootView, headerEmail,
          headerProfilePic, headerUserName);
    }
    // Reached only through a break, so id is the ID of the missing view; the resulting message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
