package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Exposes only the root and the toggle (the lock switch).
 */
public final class FragmentBicycleSettingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial toggle;

  /**
   * lockText and vehicleToolbar are accepted but not kept.
   */
  public FragmentBicycleSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView lockText, @NonNull SwitchMaterial lock,
      @NonNull MaterialToolbar vehicleToolbar) {
    this.rootView = rootView;
    this.toggle = lock;
  }
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
