/*
 * Binds the fragment_own_luts layout, whose root must be a SwipeRefreshLayout, to final fields.
 * inflate inflates the layout and hands its root to bind. bind checks emptyState, emptyStateData,
 * loaderInclude, recyclerView and topBar in that order. It wraps the views found under
 * emptyStateData, loaderInclude and topBar in their own binding types and reuses the root as
 * swipeToRefresh. The first lookup that returns null ends bind with a NullPointerException naming
 * that ID.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lut.generator.luts.R;

public final class FragmentOwnLutsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * A nested binding made from the view under R.id.emptyStateData, distinct from the LinearLayout
   * held in emptyState.
   */
  @NonNull
  public final EmptyUploadStateBinding emptyStateData;

  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root, assigned without a lookup, so getRoot() and swipeToRefresh are
   * interchangeable.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TopBarBinding topBar;

  private FragmentOwnLutsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull EmptyUploadStateBinding emptyStateData,
      @NonNull LoaderFullScreenBinding loaderInclude, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateData = emptyStateData;
    this.loaderInclude = loaderInclude;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnLutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnLutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; when
    // attachToParent is true the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_own_luts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnLutsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break out of this block leaves it holding the
    // first missing view's ID, which the message below reports.
    missingId: {
      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateData;
      View emptyStateData = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateData == null) {
        break missingId;
      }
      EmptyUploadStateBinding binding_emptyStateData = EmptyUploadStateBinding.bind(emptyStateData);

      id = R.id.loaderInclude;
      View loaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (loaderInclude == null) {
        break missingId;
      }
      LoaderFullScreenBinding binding_loaderInclude = LoaderFullScreenBinding.bind(loaderInclude);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast of the root with no lookup; a root of another type throws ClassCastException here,
      // before topBar is checked.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new FragmentOwnLutsBinding((SwipeRefreshLayout) rootView, emptyState,
          binding_emptyStateData, binding_loaderInclude, recyclerView, swipeToRefresh,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
