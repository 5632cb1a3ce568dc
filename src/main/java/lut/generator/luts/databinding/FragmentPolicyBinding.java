/*
 * Binds the fragment_policy layout: bind finds mailNow and topBar by ID, reuses the RelativeLayout
 * root as policyPage, and wraps the topBar view in a TopBarBinding. A null lookup throws
 * NullPointerException naming the missing ID, and either inflate overload ends in bind.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lut.generator.luts.R;

public final class FragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton mailNow;

  @NonNull
  public final RelativeLayout policyPage;

  @NonNull
  public final TopBarBinding topBar;

  private FragmentPolicyBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton mailNow,
      @NonNull RelativeLayout policyPage, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.mailNow = mailNow;
    this.policyPage = policyPage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; attaching, if asked for, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mailNow;
      MaterialButton mailNow = ViewBindings.findChildViewById(rootView, id);
      if (mailNow == null) {
        break missingId;
      }

      // Assigned between the two lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after mailNow was found.
      RelativeLayout policyPage = (RelativeLayout) rootView;

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new FragmentPolicyBinding((RelativeLayout) rootView, mailNow, policyPage,
          binding_topBar);
    }
    // id still holds the ID of the lookup that broke out of the block, mailNow or topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
