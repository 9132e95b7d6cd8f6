package nl.soltezo.connected.ui.shared

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import nl.soltezo.connected.R

/**
 * Base of the full-screen modals (card details, explanations, notifications): a dialog over a
 * translucent background.
 */
open class TranslucentDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Connected_Translucent)
    }
}
