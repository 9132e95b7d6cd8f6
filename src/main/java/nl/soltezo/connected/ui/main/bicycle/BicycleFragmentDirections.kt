/*
 * Builds the navigation actions that lead away from the bicycle screen, each pairing a navigation
 * action id with a Bundle of its arguments. A caller gets a NavDirections from a companion factory
 * and hands it to a NavController, which reads getActionId and getArguments when navigating. An
 * argument object that is neither Parcelable nor Serializable is rejected with
 * UnsupportedOperationException at that moment, not when the direction is built. The Bundle keys
 * must match the argument names the destination reads, as RoadsideAssistanceFragmentArgs does with
 * "insurer".
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.util.Analytics.Screen
import java.io.Serializable
import nl.soltezo.connected.R

/**
 * The private constructor leaves the nested classes and companion factories as the only entry
 * points, so the outer class itself is never instantiated.
 */
class BicycleFragmentDirections private constructor() {
    data class FromBicycleToCancelTheft(
        val bicycleId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_to_cancelTheftFragment

        /**
         * A new Bundle is created on each call, so changing the returned Bundle does not affect
         * this direction or later navigations.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bicycleId", this.bicycleId)
            return result
        }
    }

    data class FromBicycleToBattery(
        val bicycle: Bicycle
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_to_batteryFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type test runs against the declared class on every call. Parcelable is tried
            // first, so a Bicycle implementing both interfaces is stored as a Parcelable, and
            // Serializable is only the fallback.
            if (Parcelable::class.java.isAssignableFrom(Bicycle::class.java)) {
                result.putParcelable("bicycle", this.bicycle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bicycle::class.java)) {
                result.putSerializable("bicycle", this.bicycle as Serializable)
            } else {
                // Thrown from getArguments, so the failure shows up when navigate reads the
                // arguments, not when actionFromBicycleToBattery builds the object.
                throw UnsupportedOperationException(Bicycle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries two arguments, each stored under its own key by the same
     * Parcelable-then-Serializable test. If either type fails that test, no Bundle is returned and
     * the whole navigation fails.
     */
    data class FromBicycleToExplanation(
        val explanation: Explanation,
        val screen: Screen
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_pop_to_explanationFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Explanation::class.java)) {
                result.putParcelable("explanation", this.explanation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Explanation::class.java)) {
                result.putSerializable("explanation", this.explanation as Serializable)
            } else {
                throw UnsupportedOperationException(Explanation::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Screen is checked independently of Explanation, so a Bundle is returned only when
            // both values could be stored.
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putParcelable("screen", this.screen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putSerializable("screen", this.screen as Serializable)
            } else {
                throw UnsupportedOperationException(Screen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Title and url go in as plain strings, and only the screen needs the type test.
     */
    data class ToWebViewFragment(
        val title: String,
        val url: String,
        val screen: Screen
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_to_webViewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putParcelable("screen", this.screen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                result.putSerializable("screen", this.screen as Serializable)
            } else {
                throw UnsupportedOperationException(Screen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class FromBicycleToReportTheft(
        val bicycleId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_to_reportTheftFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bicycleId", this.bicycleId)
            return result
        }
    }

    /**
     * Its "insurer" key is the one RoadsideAssistanceFragmentArgs.fromBundle requires, so renaming
     * it on either side makes the roadside assistance screen throw IllegalArgumentException when
     * it reads its arguments.
     */
    data class FromBicycleToRoadsideAssistance(
        val insurer: Insurer
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bicycleFragment_to_roadsideAssistanceFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Insurer::class.java)) {
                result.putParcelable("insurer", this.insurer as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Insurer::class.java)) {
                result.putSerializable("insurer", this.insurer as Serializable)
            } else {
                throw UnsupportedOperationException(Insurer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * The factories return the NavDirections interface, so callers depend only on the action id
     * and arguments. Each data class compares equal by its argument values.
     */
    companion object {
        public fun actionFromBicycleToCancelTheft(bicycleId: String): NavDirections =
                FromBicycleToCancelTheft(bicycleId)

        public fun actionFromBicycleToBattery(bicycle: Bicycle): NavDirections =
                FromBicycleToBattery(bicycle)

        public fun actionToWebViewFragment(
            title: String,
            url: String,
            screen: Screen
        ): NavDirections = ToWebViewFragment(title, url, screen)

        public fun actionFromBicycleToReportTheft(bicycleId: String): NavDirections =
                FromBicycleToReportTheft(bicycleId)

        public fun actionFromBicycleToRoadsideAssistance(insurer: Insurer): NavDirections =
                FromBicycleToRoadsideAssistance(insurer)
    }
}
