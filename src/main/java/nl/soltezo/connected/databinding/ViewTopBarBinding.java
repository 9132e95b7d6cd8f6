package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * It declares no fields and holds no view references of its own.
 */
public final class ViewTopBarBinding implements ViewBinding {
}
