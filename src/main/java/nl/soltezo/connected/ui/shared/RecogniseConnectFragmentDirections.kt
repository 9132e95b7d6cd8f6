/*
 * Describes the navigation from the recognise-connect screen to a web view, carrying a title, a
 * url and an analytics screen. The companion factory builds the action, and getArguments packs the
 * three values into a Bundle under fixed keys.
 */
package nl.soltezo.connected.ui.shared

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics.Screen
import nl.soltezo.connected.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class RecogniseConnectFragmentDirections private constructor() {
  data class FromRecogniseConnectToWebView(
    val title: String,
    val url: String,
    val screen: Screen
  ) : NavDirections {
    override fun getActionId(): Int = R.id.fromRecogniseConnectToWebView

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        // Parcelable is tried first, so a type that implements both is stored as Parcelable.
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
    fun fromRecogniseConnectToWebView(title: String, url: String, screen: Screen): NavDirections =
        FromRecogniseConnectToWebView(title, url, screen)
  }
}
