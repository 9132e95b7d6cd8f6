package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final RecyclerView tripList;

  /**
   * titleText takes dateLabel and tripList takes recyclerView.
   */
  public FragmentTripBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView dateLabel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = dateLabel;
    this.tripList = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
