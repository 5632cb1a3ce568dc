/*
 * Gives typed access to the views of a screen built on a drawer: a navigation panel with a
 * dark-mode switch, a policy row and a logout button, plus an included dashboard layout held as
 * its own binding. The inflate overloads create the tree and defer to bind. bind resolves each
 * required view once and throws if any is absent, so a returned binding is always complete.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.navigation.NavigationView;

import lut.generator.luts.R;

public final class FragmentFirstBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; bind casts the root once for each.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialSwitch darkModeSwitch;

  /**
   * Nested binding for the included dashboard layout.
   */
  @NonNull
  public final DashboardBinding dashboard;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout policy;

  private FragmentFirstBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialSwitch darkModeSwitch, @NonNull DashboardBinding dashboard,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialButton logout,
      @NonNull NavigationView navigationView, @NonNull LinearLayout policy) {
    this.rootView = rootView;
    this.darkModeSwitch = darkModeSwitch;
    this.dashboard = dashboard;
    this.drawerLayout = drawerLayout;
    this.logout = logout;
    this.navigationView = navigationView;
    this.policy = policy;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout parameters; addView runs just when attachToParent
   * is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null exits this block with id still set to that
    // view's id.
    missingId: {
      id = R.id.darkModeSwitch;
      MaterialSwitch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.dashboard;
      View dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }
      DashboardBinding binding_dashboard = DashboardBinding.bind(dashboard);

      // The drawer is the root itself, so it is cast rather than searched for; a root of another
      // type fails here with a ClassCastException once darkModeSwitch and dashboard have been
      // found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logout;
      MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      return new FragmentFirstBinding((DrawerLayout) rootView, darkModeSwitch, binding_dashboard,
          drawerLayout, logout, navigationView, policy);
    }
    // For example, a missing logout button leaves id at R.id.logout, so the message ends with the
    // resource name for logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
