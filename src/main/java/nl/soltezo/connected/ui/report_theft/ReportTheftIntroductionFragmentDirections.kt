package nl.soltezo.connected.ui.report_theft

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import nl.soltezo.connected.R

class ReportTheftIntroductionFragmentDirections private constructor() {
    /**
     * Private, so instances come only from the companion factory.
     */
    private data class FromReportTheftIntroductionToReportTheftConfirmation(
        val bicycleId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.fromReportTheftIntroductionToReportTheftConfirmation

        override val arguments: Bundle
            @SuppressLint("BinaryOperationInTimber")
            get() {
                val result = Bundle()
                result.putString("bicycleId", this.bicycleId)
                return result
            }
    }

    companion object {
        fun fromReportTheftIntroductionToReportTheftConfirmation(bicycleId: String): NavDirections =
                FromReportTheftIntroductionToReportTheftConfirmation(bicycleId)
    }
}
