package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTheftAlarmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialTextView descriptionText;

  /**
   * titleText takes alarmSubtitle and descriptionText takes speedLabel. Both are MaterialTextView,
   * as is viewAll, so their order is unchecked.
   */
  public FragmentTheftAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView alarmSubtitle, @NonNull LinearLayout contentlayout,
      @NonNull MapView mapView, @NonNull NestedScrollView parent,
      @NonNull MaterialTextView speedLabel, @NonNull MaterialTextView viewAll) {
    this.rootView = rootView;
    this.titleText = alarmSubtitle;
    this.mapView = mapView;
    this.descriptionText = speedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
