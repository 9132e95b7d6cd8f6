package nl.soltezo.connected.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so no views are reachable through it.
 */
public final class ItemScannedBicycleBinding implements ViewBinding {}
