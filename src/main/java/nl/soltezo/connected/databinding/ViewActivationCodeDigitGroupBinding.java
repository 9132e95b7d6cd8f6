package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the activation-code digit group, without view fields.
 */
public final class ViewActivationCodeDigitGroupBinding implements ViewBinding {
}
