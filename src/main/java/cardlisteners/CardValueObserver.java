/*
 * Pushes observed strings into a ViewCardValueBinding, with the constructor type picking which
 * card fragment's static setter runs and whether it writes the value or the unit text. Types 0 to
 * 7 cover battery, protection, range and trip counter, two each, but value and unit do not come in
 * the same order in every pair: battery and range put value first, protection and trip counter put
 * unit first, so check the case before reusing a number.
 */
package cardlisteners;

import androidx.lifecycle.Observer;

import nl.soltezo.connected.databinding.ViewCardValueBinding;
import nl.soltezo.connected.ui.main.bicycle.cards.BatteryCardFragment;
import nl.soltezo.connected.ui.main.bicycle.cards.ProtectionCardFragment;
import nl.soltezo.connected.ui.main.bicycle.cards.RangeCardFragment;
import nl.soltezo.connected.ui.main.bicycle.cards.TripCounterCardFragment;

public final class CardValueObserver implements Observer {

    public final int type;
    public final ViewCardValueBinding binding;

    public CardValueObserver(ViewCardValueBinding viewCardValueBinding, int i) {
        this.type = i;
        this.binding = viewCardValueBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        ViewCardValueBinding viewCardValueBinding = this.binding;
        // Each branch casts to String, so the observer must be attached to a stream of strings or
        // null.
        switch (i) {
            case 0:
                BatteryCardFragment.setValueText(viewCardValueBinding, (String) obj);
                return;
            case 1:
                BatteryCardFragment.setUnitText(viewCardValueBinding, (String) obj);
                return;
            case 2:
                ProtectionCardFragment.setUnitText(viewCardValueBinding, (String) obj);
                return;
            case 3:
                ProtectionCardFragment.setValueText(viewCardValueBinding, (String) obj);
                return;
            case 4:
                RangeCardFragment.setValueText(viewCardValueBinding, (String) obj);
                return;
            case 5:
                RangeCardFragment.setUnitText(viewCardValueBinding, (String) obj);
                return;
            case 6:
                TripCounterCardFragment.setUnitText(viewCardValueBinding, (String) obj);
                return;
            // Type 7 and any other unlisted number, including negatives, set the trip counter
            // value.
            default:
                TripCounterCardFragment.setValueText(viewCardValueBinding, (String) obj);
                return;
        }
    }
}
