/*
 * Routes a click to one of two static handlers on a BluetoothCardFragment, chosen by the type
 * fixed at construction, so one class serves two buttons.
 */
package cardlisteners;

import android.view.View;

import nl.soltezo.connected.ui.main.bicycle.cards.BluetoothCardFragment;

public final class BluetoothCardClickListener implements View.OnClickListener {

    public final int type;
    public final BluetoothCardFragment fragment;

    public BluetoothCardClickListener(BluetoothCardFragment bluetoothCardFragment, int i) {
        this.type = i;
        this.fragment = bluetoothCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BluetoothCardFragment bluetoothCardFragment = this.fragment;
        switch (i) {
            case 0:
                BluetoothCardFragment.onPermissionClicked(bluetoothCardFragment, view);
                return;
            // Any type other than 0 lands here, so both 1 and an out-of-range value such as 5 call
            // forgetBicycle.
            default:
                BluetoothCardFragment.forgetBicycle(bluetoothCardFragment, view);
                return;
        }
    }
}
