/*
 * Handles a dialog button press for one of two screens picked by kind, casting binding and
 * fragment to that screen's types. Kind 0 starts bicycle removal. Any other kind passes the dialog
 * and the pressed button to AccountFragment.confirmLogout.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import nl.soltezo.connected.databinding.FragmentAccountBinding
import nl.soltezo.connected.databinding.FragmentBicycleDetailBinding
import nl.soltezo.connected.ui.main.more.AccountFragment

/** OnClickListener wrapper. */
class DialogActionListener(
    val binding: Any,
    val fragment: Fragment,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Kind 0 ignores which, so whatever button this listener is attached to starts removal.
        when (kind) {
            0 -> {
                // Remove bicycle
                val binding = binding as FragmentBicycleDetailBinding
                val fragment = fragment as BicycleDetailFragment
                // Showing progress and disabling the button before the request stops repeat
                // presses; BicycleDetailObserver kind 4 restores both when the result arrives.
                binding.removeButton.progressBar.visibility = View.VISIBLE
                binding.removeButton.progressButton.isEnabled = false

                fragment.viewModel.removeBicycle()
            }
            else -> {
                // Confirm logout
                AccountFragment.confirmLogout(
                    binding as FragmentAccountBinding,
                    fragment as AccountFragment,
                    dialog,
                    which
                )
            }
        }
    }
}
