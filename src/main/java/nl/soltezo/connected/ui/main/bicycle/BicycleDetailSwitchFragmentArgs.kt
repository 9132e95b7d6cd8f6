package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Bicycle

/**
 * Arguments of the bicycle setting switch screen, read from a Bundle under the keys "setting" and
 * "bicycle" (put there by BicycleDetailFragmentDirections.FromBicycleDetailToSwitch); both are
 * required.
 */
data class BicycleDetailSwitchFragmentArgs(
    val setting: Bicycle.Setting,
    val bicycle: Bicycle
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BicycleDetailSwitchFragmentArgs {
            bundle.setClassLoader(BicycleDetailSwitchFragmentArgs::class.java.classLoader)
            val setting = bundle.get("setting") as Bicycle.Setting?
                ?: throw IllegalArgumentException("Required argument \"setting\" is missing")
            val bicycle = bundle.getParcelable<Bicycle>("bicycle")
                ?: throw IllegalArgumentException("Required argument \"bicycle\" is missing")
            return BicycleDetailSwitchFragmentArgs(setting, bicycle)
        }
    }
}
