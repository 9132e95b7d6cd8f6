/*
 * Describes the two navigation actions leaving the introduction screen. The Bluetooth pairing
 * action carries no arguments. The web view action packs a title, a url and a Screen value into a
 * Bundle.
 */
package nl.soltezo.connected.ui.pairing

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import bike.pon.connected.util.Analytics.Screen

import java.io.Serializable

import nl.soltezo.connected.R

class IntroductionPairingFragmentDirections {
  data class FromIntroductionToWebViewFragment(
    val title: String,
    val url: String,
    val screen: Screen
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_introduction_to_webViewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        // How Screen is stored is decided at runtime. A Parcelable type is checked first, then a
        // Serializable one, and an enum, being Serializable, falls in the second branch. Any other
        // type throws only when getArguments is called, not when the directions object is built.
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

  companion object {
    /**
     * An action with only an id, so the destination receives an empty argument set.
     */
    fun fromIntroductionToBluetoothPairing(): NavDirections =
        ActionOnlyNavDirections(R.id.fromIntroductionToBluetoothPairing)

    fun fromIntroductionToWebViewFragment(title: String, url: String, screen: Screen): NavDirections =
        FromIntroductionToWebViewFragment(title, url, screen)
  }
}
