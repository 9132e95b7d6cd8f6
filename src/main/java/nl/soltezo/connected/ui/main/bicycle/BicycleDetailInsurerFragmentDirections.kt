/*
 * Builds the one navigation action from the insurer screen to a web view, passing a title, a URL
 * and an analytics screen. Every argument defaults to null, so each Bundle entry can be null; the
 * screen value is stored as Parcelable or Serializable depending on which interface
 * Analytics.Screen implements.
 */
package nl.soltezo.connected.ui.main.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

class BicycleDetailInsurerFragmentDirections private constructor() {
  data class ActionDetailInsurerToWebView(
    val title: String? = null,
    val url: String? = null,
    val screen: Analytics.Screen? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_detail_insurer_to_web_view

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Null title or URL are stored as null entries rather than omitted.
        result.putString("title", this.title)
        result.putString("url", this.url)
        if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          // The nullable cast lets a null screen be stored without a cast failure.
          result.putParcelable("screen", this.screen as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          result.putSerializable("screen", this.screen as Serializable?)
        } else {
          throw UnsupportedOperationException(Analytics.Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object
}
