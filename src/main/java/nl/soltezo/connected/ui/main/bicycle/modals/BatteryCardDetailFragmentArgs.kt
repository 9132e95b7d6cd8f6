/*
 * Rebuilds the battery card's required bicycle argument from a navigation Bundle. It throws if the
 * key is missing, the value is null, or the type cannot be carried in a Bundle.
 */
package nl.soltezo.connected.ui.main.bicycle.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Bicycle
import java.io.Serializable

data class BatteryCardDetailFragmentArgs(
	val bicycle: Bicycle
) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BatteryCardDetailFragmentArgs {
			// Lets the Bundle unmarshal the Bicycle using this class's loader.
			bundle.setClassLoader(BatteryCardDetailFragmentArgs::class.java.classLoader)
			val __bicycle : Bicycle?
			if (bundle.containsKey("bicycle")) {
				if (Parcelable::class.java.isAssignableFrom(Bicycle::class.java) ||
						Serializable::class.java.isAssignableFrom(Bicycle::class.java)) {
					__bicycle = bundle.get("bicycle") as Bicycle?
				} else {
					throw UnsupportedOperationException(Bicycle::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// The key can be present with a null value, which is rejected separately.
				if (__bicycle == null) {
					throw IllegalArgumentException("Argument \"bicycle\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"bicycle\" is missing and does not have an android:defaultValue")
			}
			return BatteryCardDetailFragmentArgs(__bicycle)
		}
	}
}
