/*
 * Builds the card for a lost bicycle with fixed texts and two actions. Calling the insurer
 * requests CALL_PHONE through the base class's launcher. Removing the bicycle first asks for
 * confirmation in a dialog. In this class the view model's removeBicycle is called only from
 * confirmRemoval, so nothing is removed by the tap alone.
 */
package nl.soltezo.connected.ui.main.bicycle.cards

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import nl.soltezo.connected.ui.main.bicycle.BicycleDialogClickListener

/**
 * Shows when a bicycle is lost and lets the user call the insurer or remove
 * the bicycle from the app.
 */
class LostCardFragment : BaseStatusCardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewCardStatusBinding.inflate(layoutInflater)

        binding.subtitle.setText(R.string.bicycle_details_not_connected_subtitle)
        binding.title.setText(R.string.bicycle_details_not_connected_title)
        binding.title.isVisible = true

        setupCardAction(
            binding.firstAction,
            R.drawable.ic_call,
            R.string.bicycle_details_insurance_call_insurer_button
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            requestInsurerCallPermission.launch(Manifest.permission.CALL_PHONE)
        }
        setupCardAction(
            binding.secondAction,
            R.drawable.ic_remove_device,
            R.string.new_bicycle_details_remove_bicycle_button
        ) {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            removeLostBicycle()
        }

        return binding.root
    }

    private fun removeLostBicycle() {
        // The negative button has no listener, so it only dismisses the dialog. The positive
        // button passes this fragment and the code 1 to BicycleDialogClickListener.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.set_up_remove_this_bicycle_title)
            .setMessage(R.string.new_bicycle_details_remove_this_bicycle_title)
            .setNegativeButton(R.string.new_bicycle_setup_cancel, null)
            .setPositiveButton(R.string.new_bicycle_confirmation_remove, BicycleDialogClickListener(this, 1))
            .show()

    }

    /**
     * The dialog and button arguments are ignored. The signature has the shape of a dialog click
     * callback, and the call goes straight to the shared view model's removeBicycle.
     */
    @Suppress("UNUSED_PARAMETER")
    fun confirmRemoval(dialog: DialogInterface?, which: Int) {
        viewModel.removeBicycle()
    }
}
