/*
 * Dispatches a click on a LostCardFragment to one of two static handlers, picked by the type
 * stored at construction.
 */
package cardlisteners;

import android.view.View;

import nl.soltezo.connected.ui.main.bicycle.cards.LostCardFragment;

public final class LostCardClickListener implements View.OnClickListener {

    public final int type;
    public final LostCardFragment fragment;

    public LostCardClickListener(LostCardFragment lostCardFragment, int i) {
        this.type = i;
        this.fragment = lostCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        LostCardFragment lostCardFragment = this.fragment;
        switch (i) {
            case 0:
                LostCardFragment.onRemoveClick(lostCardFragment, view);
                return;
            // Every type except 0, for example 1, goes to callInsurer3; only 0 calls
            // onRemoveClick.
            default:
                LostCardFragment.callInsurer3(lostCardFragment, view);
                return;
        }
    }
}
