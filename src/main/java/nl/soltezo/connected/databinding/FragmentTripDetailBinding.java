package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTripDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialTextView fourthLabel;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  @NonNull
  public final MaterialTextView headerText;

  /**
   * The four MaterialTextView labels map in order: statsTitle, distanceLabel, timeLabel, then
   * speedLabel. infoLayout takes parent, infoText takes description, progressButton takes
   * shareAddressButton and headerText takes title.
   */
  public FragmentTripDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView statsTitle, @NonNull MaterialTextView distanceLabel,
      @NonNull MaterialTextView timeLabel, @NonNull MaterialTextView speedLabel,
      @NonNull MapView mapView, @NonNull ConstraintLayout parent,
      @NonNull MaterialTextView description, @NonNull ViewProgressButtonBinding shareAddressButton,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.firstLabel = statsTitle;
    this.secondLabel = distanceLabel;
    this.thirdLabel = timeLabel;
    this.fourthLabel = speedLabel;
    this.mapView = mapView;
    this.infoLayout = parent;
    this.infoText = description;
    this.progressButton = shareAddressButton;
    this.headerText = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
