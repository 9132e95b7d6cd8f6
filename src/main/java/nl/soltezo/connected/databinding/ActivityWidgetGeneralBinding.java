/*
 * Gives the widget screen typed references to its button and list. inflate creates
 * activity_widget_general without a parent and passes the root to bind. bind requires add_bicycle,
 * recycler and no_entries_text in that order and names the first absent one in a
 * NullPointerException. Otherwise, the public constructor receives all three.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.soltezo.connected.R;

/**
 * Binds the widget screen: the list and the add-bicycle button; noEntriesText is not exposed.
 */
public final class ActivityWidgetGeneralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button addBicycle;

  /**
   * The parameter order puts the button before the recycler, unlike the field order, so a caller
   * building this directly must follow the parameters.
   */
  public ActivityWidgetGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull RecyclerView recycler, @NonNull TextView noEntriesText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.addBicycle = button;
  }

  @NonNull
  public static ActivityWidgetGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Only this single-argument overload exists. There is no parent, so the root gets no container
    // layout params and is never attached.
    return bind(inflater.inflate(R.layout.activity_widget_general, null, false));
  }

  @NonNull
  public static ActivityWidgetGeneralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_bicycle;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // no_entries_text is still required: a layout without it makes bind throw, even though the
      // view is not kept.
      id = R.id.no_entries_text;
      TextView noEntriesText = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesText == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityWidgetGeneralBinding((ConstraintLayout) rootView, button, recycler, noEntriesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
