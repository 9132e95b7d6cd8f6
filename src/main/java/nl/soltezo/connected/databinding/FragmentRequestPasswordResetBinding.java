package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * progressButton is a nested binding, so its own views are reached through it.
 */
public final class FragmentRequestPasswordResetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * emailInput and emailLayout keep their argument names. The title and toolbar are not held as
   * fields.
   */
  public FragmentRequestPasswordResetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView title, @NonNull ViewProgressButtonBinding progressButton,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
