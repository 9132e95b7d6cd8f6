/*
 * Binds fragment_settings_notification_sound: inflate builds the tree and hands its root to bind,
 * which looks up the toolbar and the container_sound_notification include, then wraps the include
 * in ItemInfoBinding. If either id is missing, bind throws with its resource name. The private
 * constructor keeps bind as the only way to create an instance.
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
 * Binds fragment_settings_notification_sound: the toolbar and the prompt (item_info).
 */
public final class FragmentSettingsNotificationSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nested binding of the include, not a view; its inner views are reached through
   * ItemInfoBinding.
   */
  @NonNull
  public final ItemInfoBinding containerSoundNotification;

  private FragmentSettingsNotificationSoundBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull ItemInfoBinding containerSoundNotification) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.containerSoundNotification = containerSoundNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach, so it returns the layout root; addView then needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_notification_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.container_sound_notification;
      // Looked up as a plain View because it is an include root, and wrapped only after both
      // lookups succeed.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new FragmentSettingsNotificationSoundBinding((LinearLayout) rootView, toolbar,
          ItemInfoBinding.bind(container));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
