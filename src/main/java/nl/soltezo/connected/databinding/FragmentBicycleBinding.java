package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import cz.intik.overflowindicator.OverflowPagerIndicator;
import nl.soltezo.connected.R;
import nl.soltezo.connected.ui.main.bicycle.BicycleCarouselRecyclerView;

/**
 * Binds the bicycle overview (home tab). Most sections are FragmentContainerView hosts, which child fragments fill at runtime.
 */
public final class FragmentBicycleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar bicyclesToolbar;

  @NonNull
  public final NestedScrollView bicyclesScrollView;

  @NonNull
  public final Guideline loading;

  @NonNull
  public final BicycleCarouselRecyclerView bicycles;

  @NonNull
  public final OverflowPagerIndicator recyclerViewPagerIndicator;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final LinearLayout addVehicleContainer;

  @NonNull
  public final MaterialTextView addVehicle;

  @NonNull
  public final FragmentContainerView status;

  @NonNull
  public final FragmentContainerView battery;

  @NonNull
  public final FragmentContainerView position;

  @NonNull
  public final FragmentContainerView lock;

  @NonNull
  public final FragmentContainerView activity;

  @NonNull
  public final FragmentContainerView tripCounter;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FragmentContainerView insurance;

  @NonNull
  public final CoordinatorLayout insurer;

  @NonNull
  public final FragmentContainerView nestedInsurance;

  @NonNull
  public final LinearLayout productInfo;

  @NonNull
  public final FragmentContainerView details;

  @NonNull
  public final FragmentContainerView maintenance;

  @NonNull
  public final FragmentContainerView warranty;

  @NonNull
  public final FragmentContainerView localization;

  @NonNull
  public final FragmentContainerView settings;

  @NonNull
  public final FloatingActionButton scan;

  private FragmentBicycleBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar bicyclesToolbar, @NonNull NestedScrollView bicyclesScrollView, @NonNull Guideline loading, @NonNull BicycleCarouselRecyclerView bicycles, @NonNull OverflowPagerIndicator recyclerViewPagerIndicator, @NonNull LinearLayout errorLayout, @NonNull MaterialTextView errorText, @NonNull LinearLayout addVehicleContainer, @NonNull MaterialTextView addVehicle, @NonNull FragmentContainerView status, @NonNull FragmentContainerView battery, @NonNull FragmentContainerView position, @NonNull FragmentContainerView lock, @NonNull FragmentContainerView activity, @NonNull FragmentContainerView tripCounter, @NonNull FragmentContainerView map, @NonNull FragmentContainerView insurance, @NonNull CoordinatorLayout insurer, @NonNull FragmentContainerView nestedInsurance, @NonNull LinearLayout productInfo, @NonNull FragmentContainerView details, @NonNull FragmentContainerView maintenance, @NonNull FragmentContainerView warranty, @NonNull FragmentContainerView localization, @NonNull FragmentContainerView settings, @NonNull FloatingActionButton scan) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.bicyclesToolbar = bicyclesToolbar;
    this.bicyclesScrollView = bicyclesScrollView;
    this.loading = loading;
    this.bicycles = bicycles;
    this.recyclerViewPagerIndicator = recyclerViewPagerIndicator;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.addVehicleContainer = addVehicleContainer;
    this.addVehicle = addVehicle;
    this.status = status;
    this.battery = battery;
    this.position = position;
    this.lock = lock;
    this.activity = activity;
    this.tripCounter = tripCounter;
    this.map = map;
    this.insurance = insurance;
    this.insurer = insurer;
    this.nestedInsurance = nestedInsurance;
    this.productInfo = productInfo;
    this.details = details;
    this.maintenance = maintenance;
    this.warranty = warranty;
    this.localization = localization;
    this.settings = settings;
    this.scan = scan;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bicycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.bicycles_toolbar;
      MaterialToolbar bicyclesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bicyclesToolbar == null) {
        break missingId;
      }
      id = R.id.bicycles_scroll_view;
      NestedScrollView bicyclesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bicyclesScrollView == null) {
        break missingId;
      }
      id = R.id.loading;
      Guideline loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.bicycles;
      BicycleCarouselRecyclerView bicycles = ViewBindings.findChildViewById(rootView, id);
      if (bicycles == null) {
        break missingId;
      }
      id = R.id.recycler_view_pager_indicator;
      OverflowPagerIndicator recyclerViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPagerIndicator == null) {
        break missingId;
      }
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      id = R.id.error_text;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.add_vehicle_container;
      LinearLayout addVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleContainer == null) {
        break missingId;
      }
      id = R.id.add_vehicle;
      MaterialTextView addVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addVehicle == null) {
        break missingId;
      }
      id = R.id.status;
      FragmentContainerView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.battery;
      FragmentContainerView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }
      id = R.id.position;
      FragmentContainerView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }
      id = R.id.lock;
      FragmentContainerView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }
      id = R.id.activity;
      FragmentContainerView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }
      id = R.id.trip_counter;
      FragmentContainerView tripCounter = ViewBindings.findChildViewById(rootView, id);
      if (tripCounter == null) {
        break missingId;
      }
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      id = R.id.insurance;
      FragmentContainerView insurance = ViewBindings.findChildViewById(rootView, id);
      if (insurance == null) {
        break missingId;
      }
      id = R.id.insurer;
      CoordinatorLayout insurer = ViewBindings.findChildViewById(rootView, id);
      if (insurer == null) {
        break missingId;
      }
      id = R.id.nested_insurance;
      FragmentContainerView nestedInsurance = ViewBindings.findChildViewById(rootView, id);
      if (nestedInsurance == null) {
        break missingId;
      }
      id = R.id.product_info;
      LinearLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      id = R.id.details;
      FragmentContainerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      id = R.id.maintenance;
      FragmentContainerView maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }
      id = R.id.warranty;
      FragmentContainerView warranty = ViewBindings.findChildViewById(rootView, id);
      if (warranty == null) {
        break missingId;
      }
      id = R.id.localization;
      FragmentContainerView localization = ViewBindings.findChildViewById(rootView, id);
      if (localization == null) {
        break missingId;
      }
      id = R.id.settings;
      FragmentContainerView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      id = R.id.scan;
      FloatingActionButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }
      return new FragmentBicycleBinding((CoordinatorLayout) rootView, collapsingToolbar, bicyclesToolbar, bicyclesScrollView, loading, bicycles, recyclerViewPagerIndicator, errorLayout, errorText, addVehicleContainer, addVehicle, status, battery, position, lock, activity, tripCounter, map, insurance, insurer, nestedInsurance, productInfo, details, maintenance, warranty, localization, settings, scan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
