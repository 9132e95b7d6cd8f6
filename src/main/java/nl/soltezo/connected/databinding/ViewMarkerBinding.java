package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the marker view, with no view fields.
 */
public final class ViewMarkerBinding implements ViewBinding {
}
