package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingsNotificationSoundBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The constructor is private, so only this class can build an instance.
   */
  private FragmentSettingsNotificationSoundBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
