/*
 * Gives the battery detail screen typed references to its toolbar, included value block and two
 * switches. The inflate overloads create fragment_card_battery and pass the root to bind. bind
 * checks toolbar, card_value, low_battery_switch and charge_switch in that order, and names the
 * first absent one in a NullPointerException. When all four exist, card_value is wrapped in
 * ViewCardValueDetailBinding and the private constructor receives the root cast to LinearLayout.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import nl.soltezo.connected.R;

/**
 * The battery card's detail modal: toolbar, card values and the low and full battery notification switches.
 */
public final class FragmentCardBatteryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A nested binding; the block's own views are reached through it.
   */
  @NonNull
  public final ViewCardValueDetailBinding cardValue;

  @NonNull
  public final SwitchMaterial lowBatterySwitch;

  @NonNull
  public final SwitchMaterial chargeSwitch;

  /**
   * lowBatterySwitch and chargeSwitch share a type, so their order here and in the call from bind
   * must stay matched; a swap compiles.
   */
  private FragmentCardBatteryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ViewCardValueDetailBinding cardValue, @NonNull SwitchMaterial lowBatterySwitch, @NonNull SwitchMaterial chargeSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cardValue = cardValue;
    this.lowBatterySwitch = lowBatterySwitch;
    this.chargeSwitch = chargeSwitch;
  }

  @NonNull
  public static FragmentCardBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only gives layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBatteryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // with charge_switch absent, the three earlier lookups succeed and the message names
    // charge_switch.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.card_value;
      // A plain View here; it becomes the root of ViewCardValueDetailBinding in the return.
      View cardValue = ViewBindings.findChildViewById(rootView, id);
      if (cardValue == null) {
        break missingId;
      }
      id = R.id.low_battery_switch;
      SwitchMaterial lowBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowBatterySwitch == null) {
        break missingId;
      }
      id = R.id.charge_switch;
      SwitchMaterial chargeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chargeSwitch == null) {
        break missingId;
      }
      // The nested bind runs only after all four checks pass. The cast requires a LinearLayout
      // root.
      return new FragmentCardBatteryBinding((LinearLayout) rootView, toolbar, ViewCardValueDetailBinding.bind(cardValue), lowBatterySwitch, chargeSwitch);
    }
    // Only a break reaches here. The message carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
