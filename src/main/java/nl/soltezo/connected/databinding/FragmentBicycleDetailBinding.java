/*
 * Gives the bicycle detail screen typed references to its toolbar, twenty key-value rows, the
 * power-mode group and two buttons. bind goes straight to the private constructor, which fills
 * every field with findViewById and performs no missing-id check, so the layout must contain every
 * id. Each row is built by row, which finds the row view and then its key and value children
 * inside it. The remove button view is wrapped in its own ViewProgressButtonBinding.
 */
package nl.soltezo.connected.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import nl.soltezo.connected.R;

/**
 * Binds fragment_bicycle_detail: the toolbar, one key-value row per bicycle property (the rows of
 * the hidden power mode inside powerModeLayout), the lock button and the remove button.
 */
public final class FragmentBicycleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ItemKeyValueBinding nickname;

  @NonNull
  public final ItemKeyValueBinding frameNumber;

  @NonNull
  public final ItemKeyValueBinding activationCode;

  @NonNull
  public final ItemKeyValueBinding insurer;

  @NonNull
  public final ItemKeyValueBinding bluetooth;

  @NonNull
  public final ItemKeyValueBinding model;

  @NonNull
  public final ItemKeyValueBinding theftProtection;

  @NonNull
  public final ItemKeyValueBinding driveUnitLockFeature;

  @NonNull
  public final ItemKeyValueBinding automaticCharging;

  @NonNull
  public final ItemKeyValueBinding tripTracking;

  @NonNull
  public final ItemKeyValueBinding notifyBatteryLow;

  @NonNull
  public final ItemKeyValueBinding notifyBatteryFull;

  @NonNull
  public final ItemKeyValueBinding firmware;

  @NonNull
  public final ItemKeyValueBinding driveUnitLockDesired;

  @NonNull
  public final ItemKeyValueBinding driveUnitLockActual;

  @NonNull
  public final ItemKeyValueBinding tamperAlertsDesired;

  @NonNull
  public final ItemKeyValueBinding tamperAlertsActual;

  @NonNull
  public final ItemKeyValueBinding moduleCharge;

  @NonNull
  public final ItemKeyValueBinding signalStrength;

  @NonNull
  public final ItemKeyValueBinding lastOnline;

  @NonNull
  public final LinearLayout powerModeLayout;

  @NonNull
  public final MaterialButton lockButton;

  @NonNull
  public final ViewProgressButtonBinding removeButton;

  /**
   * Takes the plain View and casts it to LinearLayout, so any other root type throws
   * ClassCastException before any lookup runs.
   */
  private FragmentBicycleDetailBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    // findViewById matches the root itself as well as any descendant.
    this.toolbar = rootView.findViewById(R.id.toolbar);
    // The twenty rows are built the same way. Each id must name a LinearLayout, since row assigns
    // the result to that type.
    this.nickname = row(rootView, R.id.nickname);
    this.frameNumber = row(rootView, R.id.frame_number);
    this.activationCode = row(rootView, R.id.activation_code);
    this.insurer = row(rootView, R.id.insurer);
    this.bluetooth = row(rootView, R.id.bluetooth);
    this.model = row(rootView, R.id.model);
    this.theftProtection = row(rootView, R.id.theft_protection);
    this.driveUnitLockFeature = row(rootView, R.id.drive_unit_lock_feature);
    this.automaticCharging = row(rootView, R.id.automatic_charging);
    this.tripTracking = row(rootView, R.id.trip_tracking);
    this.notifyBatteryLow = row(rootView, R.id.notify_battery_low);
    this.notifyBatteryFull = row(rootView, R.id.notify_battery_full);
    this.firmware = row(rootView, R.id.firmware);
    this.driveUnitLockDesired = row(rootView, R.id.drive_unit_lock_desired);
    this.driveUnitLockActual = row(rootView, R.id.drive_unit_lock_actual);
    this.tamperAlertsDesired = row(rootView, R.id.tamper_alerts_desired);
    this.tamperAlertsActual = row(rootView, R.id.tamper_alerts_actual);
    this.moduleCharge = row(rootView, R.id.module_charge);
    this.signalStrength = row(rootView, R.id.signal_strength);
    this.lastOnline = row(rootView, R.id.last_online);
    // powerModeLayout is looked up on its own. The rows inside it are still found above, because
    // findViewById searches the whole tree.
    this.powerModeLayout = rootView.findViewById(R.id.power_mode_layout);
    this.lockButton = rootView.findViewById(R.id.lock_button);
    // The found view is handed to ViewProgressButtonBinding.bind as its root, so the button's
    // inner views are reached through removeButton.
    this.removeButton = ViewProgressButtonBinding.bind(rootView.findViewById(R.id.remove_button));
  }

  /**
   * Shared by all twenty rows. Because key and value are searched only within the found row, every
   * row can reuse the same key and value ids without picking up another row's views.
   */
  private static ItemKeyValueBinding row(View rootView, int id) {
    // The generic result is cast to LinearLayout at this assignment. The row id must exist, since
    // the next line dereferences the result at once, and a null there throws NullPointerException.
    LinearLayout row = rootView.findViewById(id);
    // Passes the row as root, then its key child and its value child, in that order, to
    // ItemKeyValueBinding's constructor.
    return new ItemKeyValueBinding(row, row.findViewById(R.id.key), row.findViewById(R.id.value));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bicycle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleDetailBinding bind(@NonNull View rootView) {
    // No checks run here; all lookups happen in the constructor.
    return new FragmentBicycleDetailBinding(rootView);
  }
}
