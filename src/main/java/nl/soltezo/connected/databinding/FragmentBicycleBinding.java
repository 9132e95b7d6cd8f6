package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import cz.intik.overflowindicator.OverflowPagerIndicator;

import nl.soltezo.connected.ui.main.bicycle.BicycleCarouselRecyclerView;

/**
 * Binds the bicycle overview. Most sections are FragmentContainerView hosts, which child fragments
 * fill at runtime.
 */
public final class FragmentBicycleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView activity;

  @NonNull
  public final MaterialTextView addVehicle;

  @NonNull
  public final LinearLayout addVehicleContainer;

  @NonNull
  public final BicycleCarouselRecyclerView bicycles;

  @NonNull
  public final MaterialToolbar bicyclesToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FragmentContainerView details;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final FragmentContainerView insurance;

  @NonNull
  public final FragmentContainerView localization;

  @NonNull
  public final FragmentContainerView maintenance;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Separate from the insurance container; both are kept, as distinct fields.
   */
  @NonNull
  public final FragmentContainerView nestedInsurance;

  @NonNull
  public final FragmentContainerView position;

  @NonNull
  public final LinearLayout productInfo;

  /**
   * The binding does not link this page indicator to the carousel; any link has to be made
   * elsewhere.
   */
  @NonNull
  public final OverflowPagerIndicator recyclerViewPagerIndicator;

  @NonNull
  public final FloatingActionButton scan;

  @NonNull
  public final FragmentContainerView tripCounter;

  /**
   * Takes twenty-eight positional arguments and keeps nineteen. battery, bicyclesScrollView,
   * errorLayout, insurer, loading, lock, settings, status and warranty are dropped. Many arguments
   * are FragmentContainerView, so passing them in the wrong order still compiles but binds the
   * wrong containers.
   */
  public FragmentBicycleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView activity, @NonNull MaterialTextView addVehicle,
      @NonNull LinearLayout addVehicleContainer, @NonNull FragmentContainerView battery,
      @NonNull BicycleCarouselRecyclerView bicycles, @NonNull NestedScrollView bicyclesScrollView,
      @NonNull MaterialToolbar bicyclesToolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FragmentContainerView details, @NonNull LinearLayout errorLayout,
      @NonNull MaterialTextView errorText, @NonNull FragmentContainerView insurance,
      @NonNull CoordinatorLayout insurer, @NonNull Guideline loading,
      @NonNull FragmentContainerView lock,
      @NonNull FragmentContainerView localization, @NonNull FragmentContainerView maintenance,
      @NonNull FragmentContainerView map, @NonNull FragmentContainerView nestedInsurance,
      @NonNull FragmentContainerView position,
      @NonNull LinearLayout productInfo, @NonNull OverflowPagerIndicator recyclerViewPagerIndicator,
      @NonNull FloatingActionButton scan, @NonNull FragmentContainerView settings,
      @NonNull FragmentContainerView status,
      @NonNull FragmentContainerView tripCounter, @NonNull FragmentContainerView warranty) {
    this.rootView = rootView;
    this.activity = activity;
    this.addVehicle = addVehicle;
    this.addVehicleContainer = addVehicleContainer;
    this.bicycles = bicycles;
    this.bicyclesToolbar = bicyclesToolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.details = details;
    this.errorText = errorText;
    this.insurance = insurance;
    this.localization = localization;
    this.maintenance = maintenance;
    this.map = map;
    this.nestedInsurance = nestedInsurance;
    this.position = position;
    this.productInfo = productInfo;
    this.recyclerViewPagerIndicator = recyclerViewPagerIndicator;
    this.scan = scan;
    this.tripCounter = tripCounter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
