/*
 * Builds the navigation actions that leave the bicycle detail screen, each as a data class pairing
 * an action id with a Bundle of arguments. getArguments chooses putParcelable or putSerializable
 * by checking at runtime whether the argument's class implements Parcelable or Serializable, and
 * throws UnsupportedOperationException when it implements neither. The private constructor keeps
 * the outer class from being created, so only the nested action classes are used.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.Bicycle.Property
import bike.pon.connected.data.model.Bicycle.Setting
import java.io.Serializable
import nl.soltezo.connected.R

class BicycleDetailFragmentDirections private constructor() {
  /**
   * Carries the property and bicycle to the key-value screen under the keys "property" and
   * "bicycle", which the destination's argument parser must read back under the same names.
   */
  data class FromBicycleDetailToKeyValue(
    val property: Property,
    val bicycle: Bicycle
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_bicycle_detail_to_key_value

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is always stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Property::class.java)) {
          result.putParcelable("property", this.property as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Property::class.java)) {
          result.putSerializable("property", this.property as Serializable)
        } else {
          // The check is on the declared class, so this throws on every call, not just for some
          // values, when the type implements neither interface.
          throw UnsupportedOperationException(Property::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Bicycle::class.java)) {
          result.putParcelable("bicycle", this.bicycle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bicycle::class.java)) {
          result.putSerializable("bicycle", this.bicycle as Serializable)
        } else {
          throw UnsupportedOperationException(Bicycle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the key-value action but for a setting, stored under the key "setting"
   * alongside "bicycle".
   */
  data class FromBicycleDetailToSwitch(
    val setting: Setting,
    val bicycle: Bicycle
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_bicycle_detail_to_switch

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Setting::class.java)) {
          result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Setting::class.java)) {
          result.putSerializable("setting", this.setting as Serializable)
        } else {
          throw UnsupportedOperationException(Setting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Bicycle::class.java)) {
          result.putParcelable("bicycle", this.bicycle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bicycle::class.java)) {
          result.putSerializable("bicycle", this.bicycle as Serializable)
        } else {
          throw UnsupportedOperationException(Bicycle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object
}
