/*
 * Binds fragment_settings: inflate creates the tree and hands its root to bind, which looks up the
 * toolbar and then the two included rows, settings_do_not_show_again and
 * settings_notification_sound. A missing id ends the lookups and throws with that id's resource
 * name.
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
 * Binds fragment_settings: the toolbar and the two rows (item_title).
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nested binding of an included row, not a view; the same applies to settingsNotificationSound.
   */
  @NonNull
  public final ItemTitleBinding settingsDoNotShowAgain;

  @NonNull
  public final ItemTitleBinding settingsNotificationSound;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ItemTitleBinding settingsDoNotShowAgain,
      @NonNull ItemTitleBinding settingsNotificationSound) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.settingsDoNotShowAgain = settingsDoNotShowAgain;
    this.settingsNotificationSound = settingsNotificationSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Order is toolbar, then do-not-show-again, then notification sound; when several are missing,
    // the first in that order is reported.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.settings_do_not_show_again;
      View doNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgain == null) {
        break missingId;
      }
      id = R.id.settings_notification_sound;
      View notificationSound = ViewBindings.findChildViewById(rootView, id);
      if (notificationSound == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, toolbar,
          ItemTitleBinding.bind(doNotShowAgain), ItemTitleBinding.bind(notificationSound));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
