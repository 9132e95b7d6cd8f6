/*
 * Describes the one navigation action from the map screen to an explanation screen as a
 * NavDirections value that carries the action id and a Bundle built from the explanation and the
 * screen. The outer class has a private constructor and only serves to group the action.
 */
package nl.soltezo.connected.ui.main.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Explanation
import bike.pon.connected.util.Analytics.Screen
import java.io.Serializable
import nl.soltezo.connected.R

public class MapFragmentDirections private constructor() {
  public data class FromMapToExplanation(
    public val explanation: Explanation,
    public val screen: Screen,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_map_to_explanation

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage method is picked from the declared class: Parcelable is tried first, then
        // Serializable, which every Kotlin enum implements; a type that is neither makes
        // getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(Explanation::class.java)) {
          result.putParcelable("explanation", this.explanation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Explanation::class.java)) {
          result.putSerializable("explanation", this.explanation as Serializable)
        } else {
          throw UnsupportedOperationException(Explanation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Screen is handled the same way under the key "screen".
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

  public companion object
}
