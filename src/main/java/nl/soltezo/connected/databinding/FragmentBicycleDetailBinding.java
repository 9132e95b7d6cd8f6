package nl.soltezo.connected.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the bicycle detail form. Nearly every field is an ItemSubtitleBinding, one nested binding
 * per row.
 */
public final class FragmentBicycleDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ItemSubtitleBinding battery;

  @NonNull
  public final ItemSubtitleBinding batteryLock;

  @NonNull
  public final ItemSubtitleBinding branch;

  @NonNull
  public final ItemSubtitleBinding brand;

  @NonNull
  public final ItemSubtitleBinding color;

  @NonNull
  public final ItemSubtitleBinding constructionYear;

  @NonNull
  public final ItemSubtitleBinding drive;

  @NonNull
  public final ItemSubtitleBinding frame;

  @NonNull
  public final ItemSubtitleBinding lights;

  @NonNull
  public final ItemSubtitleBinding model;

  @NonNull
  public final ItemSubtitleBinding modifiedBy;

  @NonNull
  public final ItemSubtitleBinding oem;

  @NonNull
  public final ItemSubtitleBinding position;

  @NonNull
  public final ItemSubtitleBinding saved;

  @NonNull
  public final ItemSubtitleBinding trips;

  @NonNull
  public final ItemSubtitleBinding type;

  @NonNull
  public final ItemSubtitleBinding weight;

  @NonNull
  public final ItemSubtitleBinding wheelSize;

  /**
   * The delete button is a plain MaterialButton, unlike the surrounding subtitle rows.
   */
  @NonNull
  public final MaterialButton settingsDelete;

  @NonNull
  public final ItemSubtitleBinding serialNumber;

  @NonNull
  public final ItemSubtitleBinding size;

  /**
   * save is a progress-button binding, not a subtitle row.
   */
  @NonNull
  public final ViewProgressButtonBinding save;

  /**
   * Takes twenty-eight arguments and keeps twenty-three; map, formLayout, headerLayout, vehicle
   * and vehicleToolbar are dropped. Most arguments share the type ItemSubtitleBinding, so swapping
   * two compiles and silently attaches rows to the wrong fields.
   */
  public FragmentBicycleDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout map,
      @NonNull LinearLayout formLayout, @NonNull ItemSubtitleBinding battery,
      @NonNull ItemSubtitleBinding batteryLock, @NonNull ItemSubtitleBinding branch,
      @NonNull ItemSubtitleBinding brand, @NonNull ItemSubtitleBinding color,
      @NonNull ItemSubtitleBinding constructionYear, @NonNull ItemSubtitleBinding drive,
      @NonNull ItemSubtitleBinding frame,
      @NonNull ItemSubtitleBinding lights, @NonNull ItemSubtitleBinding model,
      @NonNull ItemSubtitleBinding modifiedBy, @NonNull ItemSubtitleBinding oem,
      @NonNull ItemSubtitleBinding position,
      @NonNull ItemSubtitleBinding saved,
      @NonNull ItemSubtitleBinding trips, @NonNull ItemSubtitleBinding type,
      @NonNull ItemSubtitleBinding weight, @NonNull ItemSubtitleBinding wheelSize,
      @NonNull MaterialButton settingsDelete, @NonNull ItemSubtitleBinding serialNumber,
      @NonNull ItemSubtitleBinding size, @NonNull LinearLayout headerLayout,
      @NonNull ViewProgressButtonBinding save, @NonNull LinearLayout vehicle,
      @NonNull MaterialToolbar vehicleToolbar) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryLock = batteryLock;
    this.branch = branch;
    this.brand = brand;
    this.color = color;
    this.constructionYear = constructionYear;
    this.drive = drive;
    this.frame = frame;
    this.lights = lights;
    this.model = model;
    this.modifiedBy = modifiedBy;
    this.oem = oem;
    this.position = position;
    this.saved = saved;
    this.trips = trips;
    this.type = type;
    this.weight = weight;
    this.wheelSize = wheelSize;
    this.settingsDelete = settingsDelete;
    this.serialNumber = serialNumber;
    this.size = size;
    this.save = save;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
