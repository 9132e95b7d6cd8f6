package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Defines no view fields; the root accessor is its only member.
 */
public final class FragmentAboutBinding implements ViewBinding {

    @androidx.annotation.NonNull
    @Override
    public android.view.View getRoot() {
        return null;
    }
}
