package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes an action label and a nested value card.
 */
public final class FragmentCardTripCounterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView action;

  @NonNull
  public final ViewCardValueDetailBinding value;

  /**
   * reset and toolbar are dropped, so the reset button cannot be reached through this binding.
   */
  public FragmentCardTripCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView action, @NonNull ViewCardValueDetailBinding value,
      @NonNull MaterialButton reset, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.action = action;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
