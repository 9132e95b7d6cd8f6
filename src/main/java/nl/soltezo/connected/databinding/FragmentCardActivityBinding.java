/*
 * Gives the activity card typed references to its chart and three text views. The inflate
 * overloads create fragment_card_activity and pass the root to bind. bind checks chart, title,
 * value_text and action_text in that order, throwing NullPointerException named after the first
 * absent id. Otherwise, it calls the private constructor with the root cast to ConstraintLayout.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import nl.soltezo.connected.R;

/**
 * Exposes the chart, the card title, the no-activity value text and the action text.
 */
public final class FragmentCardActivityBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers reach the same root either way.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView actionText;

  /**
   * Private: only bind creates instances, so each stored view has passed a null check.
   */
  private FragmentCardActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull TextView title, @NonNull TextView valueText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.chart = chart;
    this.title = title;
    this.valueText = valueText;
    this.actionText = actionText;
  }

  @NonNull
  public static FragmentCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: with chart and title present but value_text absent, the break leaves id on
    // value_text, and action_text is never looked up.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentCardActivityBinding((ConstraintLayout) rootView, chart, title, valueText,
          actionText);
    }
    // Reached only by a break. getResourceName makes the id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
