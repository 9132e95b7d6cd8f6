/*
 * Exposes the fragment_registration views as typed fields: a toolbar, five TextInputLayout and
 * TextInputEditText pairs for first name, last name, email confirmation, email and password, a
 * SwitchMaterial, an agreement text and an included progress button. inflate builds the tree and
 * bind looks up all fourteen ids in a fixed order, leaving the labeled block at the first one
 * missing and throwing with its resource name. The progress button include is wrapped in
 * ViewProgressButtonBinding only after every lookup succeeds. The private constructor makes bind
 * the only way to get an instance.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_registration: the toolbar, five text inputs with their layouts, the terms switch, the agreement text and the sign-up progress button.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText lastNameInput;

  /**
   * The email confirmation pair is looked up before emailLayout and emailInput; that order decides
   * which id is reported when both pairs are missing.
   */
  @NonNull
  public final TextInputLayout emailConfirmationLayout;

  @NonNull
  public final TextInputEditText emailConfirmationInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final SwitchMaterial termsSwitch;

  @NonNull
  public final MaterialTextView agreementText;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  /**
   * Parameters follow lookup order in bind; most of them share a type, so swapping two in the call
   * would compile and bind the wrong views.
   */
  private FragmentRegistrationBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout emailConfirmationLayout, @NonNull TextInputEditText emailConfirmationInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordInput, @NonNull SwitchMaterial termsSwitch, @NonNull MaterialTextView agreementText, @NonNull ViewProgressButtonBinding progressButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.emailConfirmationLayout = emailConfirmationLayout;
    this.emailConfirmationInput = emailConfirmationInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.termsSwitch = termsSwitch;
    this.agreementText = agreementText;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; addView then attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups: each step assigns id first, so a
    // break carries the missing id to the code after the block. Example: if password_layout is
    // absent, the nine earlier lookups succeed, id is R.id.password_layout at the break, and the
    // message ends in its resource name.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }
      id = R.id.first_name_input;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }
      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }
      id = R.id.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = R.id.email_confirmation_layout;
      TextInputLayout emailConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmationLayout == null) {
        break missingId;
      }
      id = R.id.email_confirmation_input;
      TextInputEditText emailConfirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmationInput == null) {
        break missingId;
      }
      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.terms_switch;
      SwitchMaterial termsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (termsSwitch == null) {
        break missingId;
      }
      id = R.id.agreement_text;
      MaterialTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }
      id = R.id.progress_button;
      // Found as a plain View because it is an include root; ViewProgressButtonBinding resolves
      // the views inside it.
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      ViewProgressButtonBinding binding_progressButton = ViewProgressButtonBinding.bind(progressButton);
      return new FragmentRegistrationBinding((CoordinatorLayout) rootView, toolbar, firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, emailConfirmationLayout, emailConfirmationInput, emailLayout, emailInput, passwordLayout, passwordInput, termsSwitch, agreementText, binding_progressButton);
    }
    // getResourceName gives the package:type/name form of the id used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
