/*
 * Gives typed access to the fragment_request_password_reset views: a toolbar, a title, an email
 * TextInputLayout with its TextInputEditText and an included progress button, under a
 * CoordinatorLayout root. Both inflate overloads end in bind, which looks up toolbar, title,
 * email_layout, email_input and progress_button in that order and throws at the first one not
 * found. The constructor is private, so an instance only comes from bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_request_password_reset; progressButton is a nested binding, so its own views are reached through it.
 */
public final class FragmentRequestPasswordResetBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final ViewProgressButtonBinding progressButton;

  private FragmentRequestPasswordResetBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView title, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull ViewProgressButtonBinding progressButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestPasswordResetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id set to the lookup that failed: with toolbar and title
    // present but email_layout missing, the exception names R.id.email_layout and the later ids
    // are never searched.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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
      id = R.id.progress_button;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      ViewProgressButtonBinding binding_progressButton = ViewProgressButtonBinding.bind(progressButton);
      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentRequestPasswordResetBinding((CoordinatorLayout) rootView, toolbar, title, emailLayout, emailInput, binding_progressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
