/*
 * Gives the activity detail screen typed references to its toolbar, chart and included value
 * block. inflate creates fragment_activity_detail and passes the root to bind. bind checks
 * toolbar, chart and card_value in that order, throwing NullPointerException with the name of the
 * first missing id. When all three exist, it wraps the card_value view in
 * ViewCardValueDetailBinding and calls the private constructor with the root cast to
 * ConstraintLayout.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import nl.soltezo.connected.R;

/**
 * The activity detail modal: its toolbar, the distance chart and the card-value block (an include).
 */
public final class FragmentActivityDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BarChart chart;

  /**
   * A nested binding, so the block's inner views are reached through it rather than through fields
   * here.
   */
  @NonNull
  public final ViewCardValueDetailBinding cardValue;

  private FragmentActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull BarChart chart,
      @NonNull ViewCardValueDetailBinding cardValue) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.chart = chart;
    this.cardValue = cardValue;
  }

  @NonNull
  public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // With toolbar present and chart absent, the break leaves id on chart, and card_value is never
    // looked up.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.card_value;
      // Kept as a plain View, since it becomes the root of ViewCardValueDetailBinding in the
      // return.
      View cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }
      // The nested bind runs only once all three checks pass. The cast requires a ConstraintLayout
      // root.
      return new FragmentActivityDetailBinding((ConstraintLayout) rootView, toolbar, chart,
          ViewCardValueDetailBinding.bind(cardValue));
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
