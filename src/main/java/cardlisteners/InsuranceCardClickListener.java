/*
 * Sends clicks from an InsuranceCardFragment's buttons to its static handlers, with the type set
 * at construction choosing theft, roadside assistance or calling the insurer.
 */
package cardlisteners;

import android.view.View;

import nl.soltezo.connected.ui.main.bicycle.cards.InsuranceCardFragment;

public final class InsuranceCardClickListener implements View.OnClickListener {

    public final int type;
    public final InsuranceCardFragment fragment;

    public InsuranceCardClickListener(InsuranceCardFragment insuranceCardFragment, int i) {
        this.type = i;
        this.fragment = insuranceCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        InsuranceCardFragment insuranceCardFragment = this.fragment;
        switch (i) {
            case 0:
                InsuranceCardFragment.onTheftClick(insuranceCardFragment, view);
                return;
            case 1:
                InsuranceCardFragment.onRoadsideAssistanceClick(insuranceCardFragment, view);
                return;
            // Type 2 and any value other than 0 or 1 reach callInsurer2, so an unexpected number
            // is handled here rather than failing.
            default:
                InsuranceCardFragment.callInsurer2(insuranceCardFragment, view);
                return;
        }
    }
}
