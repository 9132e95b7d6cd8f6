package nl.soltezo.connected.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Exposes the chart and one text view as daily.
 */
public final class FragmentCardActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView daily;

  /**
   * daily is assigned from the argument named serialNumber; title and overline are discarded. The
   * three TextView arguments differ only by position.
   */
  public FragmentCardActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull TextView serialNumber, @NonNull TextView title, @NonNull TextView overline) {
    this.rootView = rootView;
    this.chart = chart;
    this.daily = serialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
