package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each text input field is paired with a TextInputLayout field of the matching name.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final SwitchMaterial termsSwitch;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Field names differ from argument names. emailInput and emailLayout take kvkInput and
   * kvkLayout, passwordInput and passwordLayout take passInput and passLayout, confirmInput and
   * confirmLayout take streetInput and streetLayout, nameInput and nameLayout take zipInput and
   * zipLayout, and phoneInput and phoneLayout take cityInput and cityLayout. Any two inputs can be
   * swapped without a compile error.
   */
  public FragmentRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView description, @NonNull MaterialTextView intro,
      @NonNull TextInputEditText kvkInput, @NonNull TextInputLayout kvkLayout,
      @NonNull TextInputEditText passInput, @NonNull TextInputLayout passLayout,
      @NonNull TextInputEditText streetInput, @NonNull TextInputLayout streetLayout,
      @NonNull SwitchMaterial termsSwitch, @NonNull ViewProgressButtonBinding progressButton,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputEditText zipInput,
      @NonNull TextInputEditText cityInput, @NonNull TextInputLayout zipLayout,
      @NonNull TextInputLayout cityLayout) {
    this.rootView = rootView;
    this.emailInput = kvkInput;
    this.emailLayout = kvkLayout;
    this.passwordInput = passInput;
    this.passwordLayout = passLayout;
    this.confirmInput = streetInput;
    this.confirmLayout = streetLayout;
    this.termsSwitch = termsSwitch;
    this.progressButton = progressButton;
    this.nameInput = zipInput;
    this.phoneInput = cityInput;
    this.nameLayout = zipLayout;
    this.phoneLayout = cityLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
