/*
 * Gives typed access to fragment_theft_alarm: a title, a Google Maps MapView, a description and a
 * MaterialButton under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * title_text, map_view, description_text and report_button in that order and throws for the first
 * missing id. The constructor is private, so bind is the only way to get an instance.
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
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_theft_alarm: title, map of the bicycle, description and the report-theft button.
 */
public final class FragmentTheftAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The MapView API requires its owner to forward lifecycle calls such as onCreate and onResume;
   * this binding only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialButton reportButton;

  private FragmentTheftAlarmBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText, @NonNull MapView mapView, @NonNull MaterialTextView descriptionText, @NonNull MaterialButton reportButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.mapView = mapView;
    this.descriptionText = descriptionText;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheftAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheftAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result; addView then needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theft_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheftAlarmBinding bind(@NonNull View rootView) {
    int id;
    // When several views are missing, only the first in lookup order is named, for example
    // map_view when title_text exists but map_view and report_button do not.
    missingId: {
      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.description_text;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.report_button;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }
      return new FragmentTheftAlarmBinding((LinearLayout) rootView, titleText, mapView, descriptionText, reportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
