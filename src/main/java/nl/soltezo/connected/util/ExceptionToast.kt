/*
 * Wraps an exception as a toast event so it can be shown.
 */
package nl.soltezo.connected.util

data class ExceptionToast(val exception: Exception) : ToastEvent()
