/*
 * Exposes the fragment_trip_detail views under a NestedScrollView root: an info LinearLayout, a
 * MapView, six MaterialTextViews and an included progress button. Both inflate overloads end in
 * bind, which resolves nine ids in a fixed order and throws with the resource name of the first
 * one missing. The progress button include is wrapped in ViewProgressButtonBinding only after all
 * lookups succeed. The private constructor leaves bind as the only way to create an instance.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_trip_detail: route map, the trip's labels and the remove button.
 */
public final class FragmentTripDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The MapView API requires its owner to forward lifecycle calls such as onCreate and onResume;
   * the binding only keeps the reference.
   */
  @NonNull
  public final MapView mapView;

  /**
   * date, startTime, distance, duration, avgkm and co2 share one type, so their order in the
   * constructor call must match the parameter list exactly; a swap compiles and binds the wrong
   * text.
   */
  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final MaterialTextView distance;

  @NonNull
  public final MaterialTextView duration;

  @NonNull
  public final MaterialTextView avgkm;

  @NonNull
  public final MaterialTextView co2;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  private FragmentTripDetailBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout infoLayout, @NonNull MapView mapView, @NonNull MaterialTextView date, @NonNull MaterialTextView startTime, @NonNull MaterialTextView distance, @NonNull MaterialTextView duration, @NonNull MaterialTextView avgkm, @NonNull MaterialTextView co2, @NonNull ViewProgressButtonBinding progressButton) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.mapView = mapView;
    this.date = date;
    this.startTime = startTime;
    this.distance = distance;
    this.duration = duration;
    this.avgkm = avgkm;
    this.co2 = co2;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; the addView that follows needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check exits with id set to the failed lookup: with info_layout, map_view
    // and date found but start_time missing, the message names R.id.start_time and the five later
    // ids are not searched.
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.start_time;
      MaterialTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }
      id = R.id.distance;
      MaterialTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }
      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }
      id = R.id.avgkm;
      MaterialTextView avgkm = ViewBindings.findChildViewById(rootView, id);
      if (avgkm == null) {
        break missingId;
      }
      id = R.id.co2;
      MaterialTextView co2 = ViewBindings.findChildViewById(rootView, id);
      if (co2 == null) {
        break missingId;
      }
      id = R.id.progress_button;
      // Found as a plain View because it is the include root; ViewProgressButtonBinding resolves
      // its inner views.
      View progressButtonView = ViewBindings.findChildViewById(rootView, id);
      if (progressButtonView == null) {
        break missingId;
      }
      ViewProgressButtonBinding progressButton = ViewProgressButtonBinding.bind(progressButtonView);
      return new FragmentTripDetailBinding((NestedScrollView) rootView, infoLayout, mapView, date, startTime, distance, duration, avgkm, co2, progressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
