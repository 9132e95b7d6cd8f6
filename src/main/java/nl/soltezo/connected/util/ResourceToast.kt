/*
 * Toast event that carries a string resource id for the text to show.
 */
package nl.soltezo.connected.util

import androidx.annotation.StringRes

data class ResourceToast(
    @StringRes val resourceId: Int
): ToastEvent()
