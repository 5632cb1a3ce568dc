/*
 * Gives typed access to the views of the account-screen layout, so callers use fields instead of
 * repeated view lookups. Both inflate overloads end in bind, which finds each required view once
 * and passes them all to the private constructor, so a built binding is never partly filled. The
 * included top bar is held as its own nested binding. The root LinearLayout is exposed twice, once
 * through getRoot and once as accountPage.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Same object as accountPage; getRoot returns it so the host can attach or return the whole
   * tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountPage;

  @NonNull
  public final MaterialTextView changeProfile;

  @NonNull
  public final ImageView coverPic;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LinearLayout loaderLay;

  /**
   * Nested binding wrapping the included top bar, built in bind from the view found under the
   * root.
   */
  @NonNull
  public final TopBarBinding lutTopBar;

  @NonNull
  public final MaterialTextView profileEmail;

  @NonNull
  public final ScrollView profileLay;

  @NonNull
  public final MaterialTextView profileUserName;

  @NonNull
  public final AppCompatImageView profileView;

  @NonNull
  public final MaterialButton removeAccount;

  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountPage, @NonNull MaterialTextView changeProfile,
      @NonNull ImageView coverPic, @NonNull LottieAnimationView loader,
      @NonNull LinearLayout loaderLay, @NonNull TopBarBinding lutTopBar,
      @NonNull MaterialTextView profileEmail, @NonNull ScrollView profileLay,
      @NonNull MaterialTextView profileUserName, @NonNull AppCompatImageView profileView,
      @NonNull MaterialButton removeAccount) {
    this.rootView = rootView;
    this.accountPage = accountPage;
    this.changeProfile = changeProfile;
    this.coverPic = coverPic;
    this.loader = loader;
    this.loaderLay = loaderLay;
    this.lutTopBar = lutTopBar;
    this.profileEmail = profileEmail;
    this.profileLay = profileLay;
    this.profileUserName = profileUserName;
    this.profileView = profileView;
    this.removeAccount = removeAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so layout parameters come from it, and the inflater
   * never attaches the view; addView runs only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The root is itself the account page, so it is not searched for; a root that is not a
    // LinearLayout fails here with a ClassCastException before any child lookup.
    LinearLayout accountPage = (LinearLayout) rootView;

    int id;
    // id is set before each lookup, and the first lookup that returns null breaks out of this
    // labeled block to the throw below, skipping the constructor.
    missingId: {
      id = R.id.changeProfile;
      MaterialTextView changeProfile = ViewBindings.findChildViewById(rootView, id);
      if (changeProfile == null) {
        break missingId;
      }

      id = R.id.coverPic;
      ImageView coverPic = ViewBindings.findChildViewById(rootView, id);
      if (coverPic == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLay;
      LinearLayout loaderLay = ViewBindings.findChildViewById(rootView, id);
      if (loaderLay == null) {
        break missingId;
      }

      id = R.id.lutTopBar;
      View lutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lutTopBar == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before the remaining lookups continue.
      TopBarBinding binding_lutTopBar = TopBarBinding.bind(lutTopBar);

      id = R.id.profileEmail;
      MaterialTextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profileLay;
      ScrollView profileLay = ViewBindings.findChildViewById(rootView, id);
      if (profileLay == null) {
        break missingId;
      }

      id = R.id.profileUserName;
      MaterialTextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profileView;
      AppCompatImageView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.removeAccount;
      MaterialButton removeAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeAccount == null) {
        break missingId;
      }

      return new FragmentAccountBinding((LinearLayout) rootView, accountPage, changeProfile,
          coverPic, loader, loaderLay, binding_lutTopBar, profileEmail, profileLay, profileUserName,
          profileView, removeAccount);
    }
    // For example, if coverPic is absent, id still holds R.id.coverPic, so getResourceName gives a
    // name ending in id/coverPic and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
