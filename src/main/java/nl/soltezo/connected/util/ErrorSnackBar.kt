package nl.soltezo.connected.util

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bike.pon.connected.util.ErrorMessage
import com.google.android.material.snackbar.Snackbar
import nl.soltezo.connected.R

/**
 * The flow screens' error snackbar: [configure] shows an error, whose retry button runs the
 * message's callback (and closes the snackbar).
 */
class ErrorSnackBar(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {

    fun configure(message: ErrorMessage) {
        Snackbar.make(this, message.text, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { message.callback() }
            .show()
    }
}
