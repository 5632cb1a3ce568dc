/*
 * Gives typed access to the views of the discover screen: a list, an empty-state area, a
 * full-screen loader and a top bar, all under a pull-to-refresh root. The inflate overloads create
 * the tree and pass it to bind. bind finds each required view, wraps the three included layouts in
 * their own bindings, and builds the binding only when all are present.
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

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * Same object as swipeToRefresh; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * Nested binding for the included empty-state layout, kept apart from the emptyState container
   * field.
   */
  @NonNull
  public final EmptyLutStateBinding emptyStateData;

  @NonNull
  public final LoaderFullScreenBinding loaderInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TopBarBinding topBar;

  private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull EmptyLutStateBinding emptyStateData,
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
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets it supply layout parameters, but attaching happens only through
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result exits this block to the throw, so the message
    // names the first missing view in this order.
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
      // The found view is converted into its own binding at once, before the next lookup.
      EmptyLutStateBinding binding_emptyStateData = EmptyLutStateBinding.bind(emptyStateData);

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

      // The root is the refresh layout itself, so it is cast rather than found; a root of another
      // type fails here with a ClassCastException.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, emptyState,
          binding_emptyStateData, binding_loaderInclude, recyclerView, swipeToRefresh,
          binding_topBar);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
