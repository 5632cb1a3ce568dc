/*
 * Gives typed access to the views of the login screen: logos, a sign-in control, a skip option and
 * a full-screen loader held as a nested binding. The inflate overloads create the tree and pass it
 * to bind. bind finds the six required children under the root in a fixed order and throws on the
 * first one missing.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lut.generator.luts.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Unlike some screens, no public field points at the root; getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included full-screen loader layout.
   */
  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final LinearLayout loginUi;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout signIn;

  @NonNull
  public final TextView skipLogin;

  @NonNull
  public final ImageView textLogo;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderFullScreenBinding loaderInclude, @NonNull LinearLayout loginUi,
      @NonNull ImageView logo, @NonNull LinearLayout signIn, @NonNull TextView skipLogin,
      @NonNull ImageView textLogo) {
    this.rootView = rootView;
    this.loaderInclude = loaderInclude;
    this.loginUi = loginUi;
    this.logo = logo;
    this.signIn = signIn;
    this.skipLogin = skipLogin;
    this.textLogo = textLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters without being attached to by the inflater; attaching
   * happens only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out of this block and leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.loaderInclude;
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      // Done at once, so an included loader that is present is bound before the other views are
      // searched.
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.loginUi;
      LinearLayout loginUi = ViewBindings.findChildViewById(rootView, id);
      if (loginUi == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.signIn;
      LinearLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.skipLogin;
      TextView skipLogin = ViewBindings.findChildViewById(rootView, id);
      if (skipLogin == null) {
        break missingId;
      }

      id = R.id.textLogo;
      ImageView textLogo = ViewBindings.findChildViewById(rootView, id);
      if (textLogo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded.
      return new FragmentLoginBinding((RelativeLayout) rootView, binding_loaderInclude, loginUi,
          logo, signIn, skipLogin, textLogo);
    }
    // The failing id becomes a readable resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
