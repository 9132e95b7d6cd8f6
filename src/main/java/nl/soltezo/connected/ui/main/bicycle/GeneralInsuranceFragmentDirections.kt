package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics.Screen
import nl.soltezo.connected.R

/**
 * Directions to an insurance's info page (the shared text screen): the flavor it is about and
 * the analytics screen it logs.
 */
class GeneralInsuranceFragmentDirections private constructor() {
    private data class ActionFromInfo(val flavor: InsuranceFlavor, val screen: Screen) : NavDirections {
        override fun getActionId(): Int = R.id.action_from_info

        override fun getArguments(): Bundle = Bundle().apply {
            putSerializable("flavor", flavor)
            putSerializable("screen", screen)
        }
    }

    companion object {
        fun actionFromInfo(flavor: InsuranceFlavor, screen: Screen): NavDirections = ActionFromInfo(flavor, screen)
    }
}
