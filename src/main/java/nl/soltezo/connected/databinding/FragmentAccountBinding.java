/*
 * Gives the account screen typed references to its toolbar and five included parts. inflate
 * creates fragment_account and passes the root to bind. bind checks toolbar, username, email,
 * logcat_info, logout and delete_my_account in that order, and throws NullPointerException naming
 * the first absent id. When all six exist, the included views are wrapped in ItemSubtitleBinding,
 * ItemInfoBinding or ViewProgressButtonBinding and passed, with the LinearLayout root, to the
 * private constructor.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.soltezo.connected.R;

/**
 * Binds fragment_account: the toolbar, the name and email rows, the logcat card and the logout and
 * delete-account buttons.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * username and email are separate ItemSubtitleBinding instances, each bound to its own included
   * view.
   */
  @NonNull
  public final ItemSubtitleBinding username;

  @NonNull
  public final ItemSubtitleBinding email;

  @NonNull
  public final ItemInfoBinding logcatInfo;

  /**
   * logout and deleteMyAccount are each a ViewProgressButtonBinding, so their inner views are
   * reached through these nested bindings.
   */
  @NonNull
  public final ViewProgressButtonBinding logout;

  @NonNull
  public final ViewProgressButtonBinding deleteMyAccount;

  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ItemSubtitleBinding username, @NonNull ItemSubtitleBinding email,
      @NonNull ItemInfoBinding logcatInfo, @NonNull ViewProgressButtonBinding logout,
      @NonNull ViewProgressButtonBinding deleteMyAccount) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.username = username;
    this.email = email;
    this.logcatInfo = logcatInfo;
    this.logout = logout;
    this.deleteMyAccount = deleteMyAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. With toolbar, username and email present but logcat_info
    // absent, the break leaves id on logcat_info, and the last two ids are never checked.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.username;
      View username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }
      id = R.id.email;
      View email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.logcat_info;
      View logcatInfo = ViewBindings.findChildViewById(rootView, id);
      if (logcatInfo == null) {
        break missingId;
      }
      id = R.id.logout;
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }
      id = R.id.delete_my_account;
      View deleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccount == null) {
        break missingId;
      }
      // All nested binds run after the six checks. The argument order must match the constructor,
      // where two pairs share a type, so a swap would still compile.
      return new FragmentAccountBinding((LinearLayout) rootView, toolbar,
          ItemSubtitleBinding.bind(username), ItemSubtitleBinding.bind(email),
          ItemInfoBinding.bind(logcatInfo), ViewProgressButtonBinding.bind(logout),
          ViewProgressButtonBinding.bind(deleteMyAccount));
    }
    // Only a break reaches here. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
