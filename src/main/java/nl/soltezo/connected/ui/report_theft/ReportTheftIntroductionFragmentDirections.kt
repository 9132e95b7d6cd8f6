/*
 * Provides the single navigation action from the introduction screen to the confirmation screen,
 * packing the bicycle id into an argument bundle.
 */
package nl.soltezo.connected.ui.report_theft

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

/**
 * The private constructor stops instances from being made, so callers use the companion factory.
 */
class ReportTheftIntroductionFragmentDirections private constructor() {
    private data class FromReportTheftIntroductionToReportTheftConfirmation(
        val bicycleId: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.fromReportTheftIntroductionToReportTheftConfirmation

        @SuppressLint("BinaryOperationInTimber")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // This key must match the one ReportTheftConfirmationFragmentArgs.fromBundle
                // reads, or that parse throws.
                result.putString("bicycleId", this.bicycleId)
                return result
            }
    }

    companion object {
        /**
         * Returns the private data class as NavDirections, so two calls with the same id compare
         * equal.
         */
        fun fromReportTheftIntroductionToReportTheftConfirmation(bicycleId: String): NavDirections =
                FromReportTheftIntroductionToReportTheftConfirmation(bicycleId)
    }
}
