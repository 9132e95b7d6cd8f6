package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Exposes the root, a list and a nested value card.
 */
public final class FragmentCardRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ViewCardValueDetailBinding value;

  /**
   * value is taken from the info argument, which comes before recycler. toolbar is not kept.
   */
  public FragmentCardRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCardValueDetailBinding info, @NonNull RecyclerView recycler,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.value = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
