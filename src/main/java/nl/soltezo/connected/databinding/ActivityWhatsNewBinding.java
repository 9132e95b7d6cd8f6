package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Binds the what's-new screen. The button is a nested binding, not a plain view.
 */
public final class ActivityWhatsNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewProgressButtonBinding button;

  @NonNull
  public final ViewPager2 tripsPager;

  @NonNull
  public final MaterialToolbar tripsToolbar;

  /**
   * trips and wormDotsIndicator are accepted but not kept, so the dots indicator cannot be reached
   * through this binding.
   */
  public ActivityWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProgressButtonBinding button, @NonNull ViewPager2 tripsPager,
      @NonNull MaterialToolbar tripsToolbar, @NonNull ConstraintLayout trips,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.tripsPager = tripsPager;
    this.tripsToolbar = tripsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
