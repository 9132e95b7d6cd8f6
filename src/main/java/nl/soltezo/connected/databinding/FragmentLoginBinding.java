/*
 * Gives the login form typed references to its header parts, input fields, buttons, description
 * text and card host. The inflate overloads create fragment_login and pass the root to bind. bind
 * checks eleven ids in a fixed order with ViewBindings.findChildViewById, and throws
 * NullPointerException naming the first absent one. The three included views are wrapped in their
 * own bindings right after each is found, before the later lookups run. When all eleven exist, the
 * private constructor receives the nested bindings and views, with the root cast to
 * NestedScrollView.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_login: header, e-mail and password fields, the sign-in progress button, the register and forgot-credentials buttons, the support text and the health card host.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * headerImage, header and loginButton hold nested bindings rather than views; their inner views
   * are reached through them.
   */
  @NonNull
  public final TemplateIllustrationHeaderBinding headerImage;

  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ViewProgressButtonBinding loginButton;

  @NonNull
  public final MaterialButton forgotCredentialsButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialTextView loginDescription;

  /**
   * Holds the container view only; this binding keeps no reference to any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView healthCard;

  /**
   * Private, so only bind creates instances. Several parameters share types, such as the two
   * TextInputLayout, two TextInputEditText and two MaterialButton ones, so a swapped argument in
   * the call from bind compiles and binds a field to the wrong view.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull TemplateIllustrationHeaderBinding headerImage, @NonNull ItemHeaderBinding header, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordInputLayout, @NonNull TextInputEditText passwordInput, @NonNull ViewProgressButtonBinding loginButton, @NonNull MaterialButton forgotCredentialsButton, @NonNull MaterialButton registerButton, @NonNull MaterialTextView loginDescription, @NonNull FragmentContainerView healthCard) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.header = header;
    this.emailInputLayout = emailInputLayout;
    this.emailInput = emailInput;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
    this.forgotCredentialsButton = forgotCredentialsButton;
    this.registerButton = registerButton;
    this.loginDescription = loginDescription;
    this.healthCard = healthCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, with password_input absent, five lookups succeed, id holds password_input, and the
    // message names it.
    missingId: {
      id = R.id.header_image;
      View headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }
      // Built as soon as header_image is found, so this nested bind runs even when a later id
      // turns out to be missing and the method throws; the object is then dropped.
      TemplateIllustrationHeaderBinding binding_headerImage = TemplateIllustrationHeaderBinding.bind(headerImage);
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The same early wrapping applies to the header: its binding is created before the email
      // fields are checked.
      ItemHeaderBinding binding_header = ItemHeaderBinding.bind(header);
      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.login_button;
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      // The login button binding is created before forgot_credentials_button and the remaining ids
      // are checked.
      ViewProgressButtonBinding binding_loginButton = ViewProgressButtonBinding.bind(loginButton);
      id = R.id.forgot_credentials_button;
      MaterialButton forgotCredentialsButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotCredentialsButton == null) {
        break missingId;
      }
      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      id = R.id.login_description;
      MaterialTextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }
      id = R.id.health_card;
      // The last lookup: passing it means all eleven checks and all three nested binds have run.
      FragmentContainerView healthCard = ViewBindings.findChildViewById(rootView, id);
      if (healthCard == null) {
        break missingId;
      }
      // The cast requires a NestedScrollView root; any other type throws ClassCastException here.
      return new FragmentLoginBinding((NestedScrollView) rootView, binding_headerImage, binding_header, emailInputLayout, emailInput, passwordInputLayout, passwordInput, binding_loginButton, forgotCredentialsButton, registerButton, loginDescription, healthCard);
    }
    // Reached only by a break. getResourceName makes the id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
