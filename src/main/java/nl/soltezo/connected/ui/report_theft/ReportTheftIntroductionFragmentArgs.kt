/*
 * Carries the bicycle id for the introduction screen and parses it from a navigation Bundle. It
 * fails with IllegalArgumentException when the key is missing or holds null.
 */
package nl.soltezo.connected.ui.report_theft

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportTheftIntroductionFragmentArgs(
    val bicycleId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportTheftIntroductionFragmentArgs {
            // Set first so the bundle's contents unpack with this app's class loader.
            bundle.classLoader = ReportTheftIntroductionFragmentArgs::class.java.classLoader
            val __bicycleId : String?
            if (bundle.containsKey("bicycleId")) {
                __bicycleId = bundle.getString("bicycleId")
                // Getting past this check and the else branch means the constructor below always
                // receives a non-null id.
                if (__bicycleId == null) {
                    throw IllegalArgumentException("Argument \"bicycleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bicycleId\" is missing and does not have an android:defaultValue")
            }
            return ReportTheftIntroductionFragmentArgs(__bicycleId)
        }
    }
}
