/*
 * Builds the navigation action that leads from the account screen to a web view, carrying a page
 * title, a URL and an analytics screen. The outer class can't be instantiated and only scopes the
 * action. FromAccountToWebView is handed to the navigator, which reads the destination id from
 * getActionId and the arguments from getArguments.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

public class AccountFragmentDirections private constructor() {
  public companion object

  public class FromAccountToWebView(
    public val title: String,
    public val url: String,
    public val screen: Analytics.Screen,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.from_account_to_web_view

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        // The screen value goes in as Parcelable if its type implements it, otherwise as
        // Serializable. An enum type passes the second check because Kotlin enums are
        // Serializable. Any other type makes getArguments throw when the navigator asks for the
        // arguments.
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

    /**
     * Two actions are equal only when title, url and screen all match, so equal actions produce
     * equal Bundles.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as FromAccountToWebView

      if (title != other.title) return false
      if (url != other.url) return false
      if (screen != other.screen) return false

      return true
    }

    public override fun hashCode(): Int {
      // Combines the hashes in the same field order that equals compares, giving (31 * title +
      // url) * 31 + screen.
      var result = title.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + screen.hashCode()
      return result
    }

    public override fun toString(): String =
        "FromAccountToWebView(title=$title, url=$url, screen=$screen)"
  }
}
