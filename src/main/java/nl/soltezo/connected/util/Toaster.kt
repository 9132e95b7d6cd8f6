/*
 * Shows app toasts with a custom layout, from a ToastEvent, an exception or a plain string.
 * showToastEvent picks the message source by event type, and both paths end in showToast, which
 * inflates the view, sets its title and shows it at the top of the screen.
 */
package nl.soltezo.connected.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R

class Toaster {

    companion object {
        fun showToastEvent(context: Context, event: ToastEvent) {
            // Event types other than ResourceToast and ExceptionToast fall into the empty else and
            // show nothing.
            when (event) {
                is ResourceToast -> {
                    showToast(context, context.resources.getString(event.resourceId))
                }
                is ExceptionToast -> {
                    showException(context, event.exception)
                }
                else -> {
                }
            }
        }

        fun showException(context: Context, e: Exception) {
            // If getErrorMessage yields null, showToast returns early and no toast appears.
            showToast(context, e.getErrorMessage(context))
        }

        fun showToast(context: Context?, message: String?) {
            // Null context or message is ignored silently instead of throwing.
            if (context == null) return
            if (message == null) return
            val toastView = View.inflate(context, R.layout.layout_toast_view, null)
            // Throws if layout_toast_view has no toast_title view.
            val titleText = toastView.findViewById<MaterialTextView>(R.id.toast_title)!!
            titleText.text = message
            val toast = Toast(context)
            // Anchored to the top, offset 35 pixels downward.
            toast.setGravity(Gravity.TOP, 0, 35)
            toast.view = toastView
            toast.duration = Toast.LENGTH_LONG
            toast.show()
        }
    }
}
