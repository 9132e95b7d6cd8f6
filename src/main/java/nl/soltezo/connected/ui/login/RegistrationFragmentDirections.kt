/*
 * Builds the navigation action from registration to the web view. It packs the title, URL and
 * analytics screen into the arguments bundle that the destination reads.
 */
package nl.soltezo.connected.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

/**
 * The private constructor leaves the companion factory as the only entry point, and it exposes the
 * action only as NavDirections.
 */
class RegistrationFragmentDirections private constructor() {
  private data class FromRegistrationToWebView(
    val title: String,
    val url: String,
    val screen: Analytics.Screen
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_registration_to_web_view

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // These keys must match the argument names declared for the web view destination.
        result.putString("title", this.title)
        result.putString("url", this.url)
        // Parcelable is checked first, so a screen type implementing both interfaces goes in as a
        // parcelable. A type implementing neither fails when the bundle is built, not when the
        // action is created.
        if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          result.putParcelable("screen", this.screen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          result.putSerializable("screen", this.screen as Serializable)
        } else {
          throw UnsupportedOperationException(Analytics.Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun fromRegistrationToWebView(
      title: String,
      url: String,
      screen: Analytics.Screen
    ): NavDirections = FromRegistrationToWebView(title, url, screen)
  }
}
