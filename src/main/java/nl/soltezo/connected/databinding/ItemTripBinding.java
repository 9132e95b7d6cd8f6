/*
 * Inflates or binds a LinearLayout row and exposes three text views: start, end and duration. Both
 * inflate overloads inflate item_trip without attaching, optionally add the result to the parent
 * and pass it to bind. bind finds the three children by id in that order and throws a
 * NullPointerException naming the first one that is missing.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds item_trip: completion date, distance and duration of one trip.
 */
public final class ItemTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView start;

  @NonNull
  public final MaterialTextView end;

  @NonNull
  public final MaterialTextView duration;

  private ItemTripBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView start, @NonNull MaterialTextView end, @NonNull MaterialTextView duration) {
    this.rootView = rootView;
    this.start = start;
    this.end = end;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself rather than the parent, so bind
    // works on the right root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    // For example, with start and end found but duration absent, id is still R.id.duration, so the
    // message carries its resource name.
    int id;
    missingId: {
      id = R.id.start;
      MaterialTextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.end;
      MaterialTextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }
      id = R.id.duration;
      MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }
      return new ItemTripBinding((LinearLayout) rootView, start, end, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
