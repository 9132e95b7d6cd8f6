package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds only the root and toolbar. The item bindings and app-bar views passed in are reachable
 * only through the view tree.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView and parent are both CoordinatorLayout, so swapping them compiles without error.
   */
  public FragmentMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull ItemTitleBinding itemChangeLanguage,
      @NonNull ItemTitleBinding itemManageConsent, @NonNull ItemTitleBinding itemOffersPromotions,
      @NonNull CoordinatorLayout parent, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ItemTitleBinding itemReportIncident, @NonNull ItemTitleBinding itemStationsRoutes) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
