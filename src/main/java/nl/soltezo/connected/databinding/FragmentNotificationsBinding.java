package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the root, emptyText and recyclerView. The app-bar and toolbar views passed in are not kept
 * as fields.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView and parent share the CoordinatorLayout type, so only the caller keeps their order
   * right.
   */
  public FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout parent, @NonNull MaterialTextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
