package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the icon-with-text view, with no view fields.
 */
public final class ViewIconWithTextBinding implements ViewBinding {
}
