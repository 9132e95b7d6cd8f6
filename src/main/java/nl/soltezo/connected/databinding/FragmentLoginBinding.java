package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The root is a NestedScrollView. The button is a nested progress-button binding.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView account;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final ViewProgressButtonBinding loginProgressButton;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Several fields come from arguments with other names: account from error, login from link,
   * loginLayout from linkLayout. description, header, loginDescription and loginProgressStatus are
   * dropped. link and password are both TextInputEditText, so their order must be kept.
   */
  public FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView description, @NonNull FragmentContainerView error,
      @NonNull TemplateIllustrationHeaderBinding header, @NonNull TextInputEditText link,
      @NonNull TextInputLayout linkLayout, @NonNull MaterialTextView loginDescription,
      @NonNull ViewProgressButtonBinding loginProgressButton,
      @NonNull ItemHeaderBinding loginProgressStatus, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.account = error;
    this.login = link;
    this.loginLayout = linkLayout;
    this.loginProgressButton = loginProgressButton;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
