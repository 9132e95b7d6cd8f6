/*
 * Handles clicks for two unrelated screens, with kind choosing the branch and the three untyped
 * constructor values cast to that branch's types. Kind 0 submits the chosen insurer from the
 * insurer screen. Any other kind saves an explanation preference and closes the explanation
 * dialog. If the arguments do not match the kind, the first click throws ClassCastException.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import bike.pon.connected.data.model.Explanation
import com.google.android.material.button.MaterialButton
import nl.soltezo.connected.databinding.FragmentSelectInsurerBinding
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.shared.ExplanationFragment

class PairingClickListener(
    private val target: Any,
    private val payload: Any,
    private val owner: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val button = target as MaterialButton
                val binding = payload as FragmentSelectInsurerBinding
                val fragment = owner as InsurerPairingFragment
                button.apply {
                    // The button and the list are disabled and progress is shown before the
                    // request, so the user cannot submit twice or change the selection while it
                    // runs. Nothing here enables them again.
                    isEnabled = false
                    binding.illustrationHeader.progressBar.visibility = View.VISIBLE
                    binding.insurerList.isEnabled = false
                    fragment.pairingViewModel.setInsurer(
                        fragment.navArgs.bicycleId,
                        fragment.selectedInsurer
                    )
                }
            }
            else -> {
                val fragment = target as ExplanationFragment
                val explanation = payload as Explanation
                val binding = owner as TemplateFlowBinding
                // The switch is stored inverted: a checked switch disables the explanation from
                // then on.
                fragment.preferences.setExplanationEnabled(
                    explanation, !binding.firstSwitch.isChecked
                )
                // An empty bundle is posted under the explanation's key before dismissing, so a
                // listener on that key learns the dialog was closed.
                fragment.setFragmentResult(explanation.getKey(), Bundle())
                fragment.dismiss()
            }
        }
    }

}
