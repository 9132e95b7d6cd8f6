/*
 * Gives typed access to the root CoordinatorLayout of fragment_request_password_reset_success and
 * to its toolbar, success text and back-to-login button. Both inflate overloads inflate the layout
 * unattached, add it to the parent if asked, then pass the root to bind. bind looks up each child
 * by id and builds the holder only when all three exist; otherwise it throws with the missing
 * view's name.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import nl.soltezo.connected.R;

/**
 * Binds fragment_request_password_reset_success: toolbar, the text naming the address and the back-to-login button.
 */
public final class FragmentRequestPasswordResetSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView successText;

  @NonNull
  public final MaterialButton backToLogin;

  /**
   * The constructor is private, so every instance comes from bind after all three views were
   * found.
   */
  private FragmentRequestPasswordResetSuccessBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView successText, @NonNull MaterialButton backToLogin) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.successText = successText;
    this.backToLogin = backToLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestPasswordResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestPasswordResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_request_password_reset_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestPasswordResetSuccessBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.success_text;
      MaterialTextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }
      id = R.id.back_to_login;
      MaterialButton backToLogin = ViewBindings.findChildViewById(rootView, id);
      if (backToLogin == null) {
        break missingId;
      }
      return new FragmentRequestPasswordResetSuccessBinding((CoordinatorLayout) rootView, toolbar, successText, backToLogin);
    }
    // getResourceName gives the package:type/name form, for example ending in id/back_to_login,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
