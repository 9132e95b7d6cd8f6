/*
 * Builds the typed holder for the bicycle overview layout. Both inflate overloads create
 * fragment_bicycle and pass the root to bind. bind looks up eighteen views in a fixed order with
 * ViewBindings.findChildViewById, and breaks out at the first one absent, so the thrown
 * NullPointerException names exactly that id. Only when all eighteen are found does it call the
 * private constructor with the root cast to CoordinatorLayout. Eleven fields are
 * FragmentContainerView hosts and two are LinearLayout groups; the rest are the toolbar pieces,
 * the carousel, its indicator and the button.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import cz.intik.overflowindicator.OverflowPagerIndicator;
import nl.soltezo.connected.R;
import nl.soltezo.connected.ui.main.bicycle.BicycleCarouselRecyclerView;

/**
 * Binds the bicycle overview (home tab): the toolbar, the bicycle carousel with its pager
 * indicator, one FragmentContainerView per status card (the layout names each card fragment) and
 * the theft-protection button.
 */
public final class FragmentBicycleBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CoordinatorLayout, so callers get the concrete root
   * type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The collapsing toolbar and the toolbar below are separate views with separate ids, and bind
   * requires both.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as the app's own carousel class. findChildViewById's generic result is cast to it at the
   * assignment in bind, so a view of another class under this id fails there.
   */
  @NonNull
  public final BicycleCarouselRecyclerView carousel;

  @NonNull
  public final OverflowPagerIndicator recyclerViewPagerIndicator;

  /**
   * These container fields hold only the host views. This binding stores no reference to any
   * fragment placed inside them.
   */
  @NonNull
  public final FragmentContainerView addBicycle;

  @NonNull
  public final FragmentContainerView statusText;

  @NonNull
  public final FragmentContainerView footerFragment;

  @NonNull
  public final FragmentContainerView rangeFragment;

  @NonNull
  public final FragmentContainerView headerFragment;

  /**
   * contentLayout and bottomLayout are LinearLayout groups that bind requires like any other view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FragmentContainerView settingsFragment;

  @NonNull
  public final FragmentContainerView batteryFragment;

  @NonNull
  public final FragmentContainerView chartFragment;

  @NonNull
  public final FragmentContainerView summaryFragment;

  @NonNull
  public final FragmentContainerView tripFragment;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final FloatingActionButton protectionButton;

  /**
   * Eighteen views plus the root arrive by position, and eleven of them share the
   * FragmentContainerView type. Swapping two in the call from bind compiles and silently binds a
   * field to the wrong host, so keep this parameter order and that call in step.
   */
  private FragmentBicycleBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar toolbar, @NonNull BicycleCarouselRecyclerView carousel, @NonNull OverflowPagerIndicator recyclerViewPagerIndicator, @NonNull FragmentContainerView addBicycle, @NonNull FragmentContainerView statusText, @NonNull FragmentContainerView footerFragment, @NonNull FragmentContainerView rangeFragment, @NonNull FragmentContainerView headerFragment, @NonNull LinearLayout contentLayout, @NonNull FragmentContainerView settingsFragment, @NonNull FragmentContainerView batteryFragment, @NonNull FragmentContainerView chartFragment, @NonNull FragmentContainerView summaryFragment, @NonNull FragmentContainerView tripFragment, @NonNull LinearLayout bottomLayout, @NonNull FragmentContainerView mapFragment, @NonNull FloatingActionButton protectionButton) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.carousel = carousel;
    this.recyclerViewPagerIndicator = recyclerViewPagerIndicator;
    this.addBicycle = addBicycle;
    this.statusText = statusText;
    this.footerFragment = footerFragment;
    this.rangeFragment = rangeFragment;
    this.headerFragment = headerFragment;
    this.contentLayout = contentLayout;
    this.settingsFragment = settingsFragment;
    this.batteryFragment = batteryFragment;
    this.chartFragment = chartFragment;
    this.summaryFragment = summaryFragment;
    this.tripFragment = tripFragment;
    this.bottomLayout = bottomLayout;
    this.mapFragment = mapFragment;
    this.protectionButton = protectionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bicycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so id always names the view being searched for. A
    // break therefore reports that view, and no later view is looked up.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A view with this id but another class fails with ClassCastException at this assignment,
      // not with the missing-view error.
      id = R.id.carousel;
      BicycleCarouselRecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }
      id = R.id.recycler_view_pager_indicator;
      OverflowPagerIndicator recyclerViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPagerIndicator == null) {
        break missingId;
      }
      id = R.id.add_bicycle;
      FragmentContainerView addBicycle = ViewBindings.findChildViewById(rootView, id);
      if (addBicycle == null) {
        break missingId;
      }
      id = R.id.status_text;
      FragmentContainerView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.footer_fragment;
      FragmentContainerView footerFragment = ViewBindings.findChildViewById(rootView, id);
      if (footerFragment == null) {
        break missingId;
      }
      id = R.id.range_fragment;
      FragmentContainerView rangeFragment = ViewBindings.findChildViewById(rootView, id);
      if (rangeFragment == null) {
        break missingId;
      }
      id = R.id.header_fragment;
      FragmentContainerView headerFragment = ViewBindings.findChildViewById(rootView, id);
      if (headerFragment == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.settings_fragment;
      FragmentContainerView settingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment == null) {
        break missingId;
      }
      id = R.id.battery_fragment;
      FragmentContainerView batteryFragment = ViewBindings.findChildViewById(rootView, id);
      if (batteryFragment == null) {
        break missingId;
      }
      id = R.id.chart_fragment;
      FragmentContainerView chartFragment = ViewBindings.findChildViewById(rootView, id);
      if (chartFragment == null) {
        break missingId;
      }
      id = R.id.summary_fragment;
      FragmentContainerView summaryFragment = ViewBindings.findChildViewById(rootView, id);
      if (summaryFragment == null) {
        break missingId;
      }
      id = R.id.trip_fragment;
      FragmentContainerView tripFragment = ViewBindings.findChildViewById(rootView, id);
      if (tripFragment == null) {
        break missingId;
      }
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }
      // The last lookup: reaching the return means all eighteen checks passed.
      id = R.id.protection_button;
      FloatingActionButton protectionButton = ViewBindings.findChildViewById(rootView, id);
      if (protectionButton == null) {
        break missingId;
      }
      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentBicycleBinding((CoordinatorLayout) rootView, collapsingToolbar, toolbar, carousel, recyclerViewPagerIndicator, addBicycle, statusText, footerFragment, rangeFragment, headerFragment, contentLayout, settingsFragment, batteryFragment, chartFragment, summaryFragment, tripFragment, bottomLayout, mapFragment, protectionButton);
    }
    // Example: if only map_fragment is missing, sixteen lookups succeed, id holds map_fragment and
    // protection_button is never looked up. getResourceName then gives "package:type/entry" text,
    // so the message ends in id/map_fragment after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
