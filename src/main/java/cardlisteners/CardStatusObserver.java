/*
 * Passes each value delivered to this androidx Observer into a ViewCardStatusBinding, with the
 * constructor type choosing which card's static updater runs and how the value is cast.
 */
package cardlisteners;

import androidx.lifecycle.Observer;

import bike.pon.connected.data.model.BicycleWithTelemetry;

import nl.soltezo.connected.databinding.ViewCardStatusBinding;
import nl.soltezo.connected.ui.main.bicycle.cards.BluetoothCardFragment;
import nl.soltezo.connected.ui.main.bicycle.cards.DriveUnitLockCardFragment;

public final class CardStatusObserver implements Observer {

    public final int type;
    public final ViewCardStatusBinding binding;

    public CardStatusObserver(ViewCardStatusBinding viewCardStatusBinding, int i) {
        this.type = i;
        this.binding = viewCardStatusBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        ViewCardStatusBinding viewCardStatusBinding = this.binding;
        switch (i) {
            case 0:
                // Type 0 expects a Boolean; a value of another class fails here with
                // ClassCastException, while null passes the cast.
                BluetoothCardFragment.setIndicatorVisible(viewCardStatusBinding, (Boolean) obj);
                return;
            // Every type but 0 casts to BicycleWithTelemetry, so attaching type 1 to a Boolean
            // stream would throw.
            default:
                DriveUnitLockCardFragment.updateLockState(viewCardStatusBinding, (BicycleWithTelemetry) obj);
                return;
        }
    }
}
