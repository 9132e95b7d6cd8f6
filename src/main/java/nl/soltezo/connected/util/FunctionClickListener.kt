/*
 * Adapts a Kotlin function into a View.OnClickListener, passing the clicked view.
 */
package nl.soltezo.connected.util

import android.view.View

class FunctionClickListener(val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback.invoke(view)
    }
}
