/*
 * Holds the root of the view_card_map layout and its MapView. inflate builds the holder from a
 * fresh inflation with no parent. The public constructor also lets callers wrap views they already
 * have.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import nl.soltezo.connected.R;

/**
 * View-binding holder for view_card_map, the home tab's map card.
 */
public final class ViewCardMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MapView mapView;

  /**
   * The constructor is public, so callers may pair any root with a MapView directly.
   */
  public ViewCardMapBinding(@NonNull View rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardMapBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.view_card_map, null, false);
    return new ViewCardMapBinding(root, root.findViewById(R.id.map_view));
  }
}
