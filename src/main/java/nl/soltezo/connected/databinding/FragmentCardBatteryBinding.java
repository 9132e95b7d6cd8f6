package nl.soltezo.connected.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Exposes two setting switches and a nested percentage card binding.
 */
public final class FragmentCardBatteryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial chargingSetting;

  @NonNull
  public final SwitchMaterial lockSetting;

  @NonNull
  public final ViewCardValueDetailBinding percentage;

  /**
   * Both switches share a type, so chargingSetting must come before lockSetting in calls. toolbar
   * is discarded.
   */
  public FragmentCardBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial chargingSetting, @NonNull SwitchMaterial lockSetting,
      @NonNull ViewCardValueDetailBinding percentage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chargingSetting = chargingSetting;
    this.lockSetting = lockSetting;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
