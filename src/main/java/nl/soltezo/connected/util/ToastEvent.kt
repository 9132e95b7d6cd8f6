/*
 * Root type of the toast events that Toaster.showToastEvent dispatches on.
 */
package nl.soltezo.connected.util

sealed class ToastEvent
