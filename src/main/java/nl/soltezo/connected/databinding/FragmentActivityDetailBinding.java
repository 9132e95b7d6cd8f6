package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentActivityDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ViewCardValueDetailBinding value;

  /**
   * toolbar is discarded. value is a nested card-value binding, not a single view.
   */
  public FragmentActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull ViewCardValueDetailBinding value, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chart = chart;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
