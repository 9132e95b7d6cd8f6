/*
 * Shows the recognise-connect step of the flow template and, in sign-in mode, may move on at once.
 * The mode comes from the navigation arguments and defaults to pairing; Mode maps each value to
 * the navigation action that leads onward. The next button and the how-it-works text both get an
 * ActionClickListener, each with a different integer.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bike.pon.connected.util.Preferences
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding
import org.koin.android.ext.android.inject

open class RecogniseConnectFragment : Fragment() {
    private val preferences by inject<Preferences>()
    private val navArgs: RecogniseConnectFragmentArgs by navArgs()

    enum class Mode {
        SIGN_IN,
        PAIRING;

        // Returns the id of the navigation action for this mode, which onCreateView passes to
        // navigate.
        val iconResId: Int
            get() = when (this) {
                SIGN_IN -> R.id.fromRecogniseConnectToSignIn
                PAIRING -> R.id.fromRecogniseConnectToPairing
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)

        // Clearing the tint lets the recognise drawable keep its own colours, cropped to fill the
        // view.
        binding.header.illustration.apply {
            setImageResource(R.drawable.recognise)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            imageTintList = null
        }
        binding.apply {
            itemHeader.text.setText(R.string.add_bike_title)
            titleText.setText(R.string.recognise_connect_title)
        }
        // Navigation happens only in sign-in mode with a stored last launched version; the views
        // below are still set up and returned.
        if (args.mode == Mode.SIGN_IN && preferences.getLastLaunchedVersion() != null) {
            findNavController().navigate(args.mode.iconResId, null, null)
        }

        binding.progressButton.progressButton.apply {
            isVisible = true
            setText(R.string.add_bike_next)
            setOnClickListener(ActionClickListener(this@RecogniseConnectFragment, 0))
        }
        binding.subtitleText.apply {
            isVisible = true
            setText(R.string.recognize_how_it_works)
            setOnClickListener(ActionClickListener(this@RecogniseConnectFragment, 1))
        }

        return binding.root
    }

    internal val args get() = navArgs
}
