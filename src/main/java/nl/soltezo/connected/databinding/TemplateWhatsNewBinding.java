package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the what's-new template with no view fields.
 */
public final class TemplateWhatsNewBinding implements ViewBinding {
}
