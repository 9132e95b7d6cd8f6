/*
 * Delivers an activity result, cast to Boolean, to one of two static permission handlers on a
 * BaseStatusCardFragment, with the type stored at construction choosing insurer or roadside
 * assistance.
 */
package cardlisteners;

import androidx.activity.result.ActivityResultCallback;

import nl.soltezo.connected.ui.main.bicycle.cards.BaseStatusCardFragment;

public final class StatusCardResultCallback implements ActivityResultCallback {

    public final int type;
    public final BaseStatusCardFragment fragment;

    public StatusCardResultCallback(BaseStatusCardFragment baseStatusCardFragment, int i) {
        this.type = i;
        this.fragment = baseStatusCardFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.type;
        BaseStatusCardFragment baseStatusCardFragment = this.fragment;
        switch (i) {
            // The registered contract must yield a Boolean; any other result class throws
            // ClassCastException in both branches.
            case 0:
                BaseStatusCardFragment.onInsurerPermissionResult(baseStatusCardFragment, (Boolean) obj);
                return;
            default:
                BaseStatusCardFragment.onRoadsideAssistancePermissionResult(baseStatusCardFragment, (Boolean) obj);
                return;
        }
    }
}
