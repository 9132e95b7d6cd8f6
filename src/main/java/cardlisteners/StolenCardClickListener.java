/*
 * Routes clicks on a StolenCardFragment to its static handlers by the type fixed at construction:
 * 0 calls the insurer, anything else starts the theft flow.
 */
package cardlisteners;

import android.view.View;

import nl.soltezo.connected.ui.main.bicycle.cards.StolenCardFragment;

public final class StolenCardClickListener implements View.OnClickListener {

    public final int type;
    public final StolenCardFragment fragment;

    public StolenCardClickListener(StolenCardFragment stolenCardFragment, int i) {
        this.type = i;
        this.fragment = stolenCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        StolenCardFragment stolenCardFragment = this.fragment;
        switch (i) {
            case 0:
                StolenCardFragment.onCallInsurerClick(stolenCardFragment, view);
                return;
            // No value is rejected, so a type such as 3 also starts the theft flow.
            default:
                StolenCardFragment.onStartTheftFlowClick(stolenCardFragment, view);
                return;
        }
    }
}
