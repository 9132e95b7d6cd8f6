package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the text template with no view fields here.
 */
public final class TemplateTextBinding implements ViewBinding {
}
