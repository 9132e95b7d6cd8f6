/*
 * Wraps navigation actions leaving the About screen as NavDirections objects, created through the
 * companion factory functions and handed to a NavController. When getArguments is called, each
 * direction packs its fields into a Bundle under fixed keys: title, url or body, and screen. How
 * screen is stored depends on what Screen implements, and that check runs by reflection each time
 * a bundle is built.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.util.Analytics.Screen
import java.io.Serializable
import nl.soltezo.connected.R

/**
 * The private constructor means the class is never instantiated; only its companion functions are
 * used.
 */
class AboutFragmentDirections private constructor() {
    /**
     * Being a data class, two directions with equal title, url and screen compare equal.
     */
    private data class FromAboutToWebView(
        val title: String,
        val url: String,
        val screen: Screen
    ) : NavDirections {
        /**
         * This id must match the action defined in the navigation graph for the NavController to
         * resolve it.
         */
        override fun getActionId(): Int = R.id.fromAboutToWebView

        override fun getArguments(): Bundle = Bundle().apply {
            putString("title", this@FromAboutToWebView.title)
            putString("url", this@FromAboutToWebView.url)
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable. A Kotlin enum is Serializable, so it takes the second branch unless it
            // is also Parcelable. Any other type throws when the bundle is built.
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                putParcelable("screen", this@FromAboutToWebView.screen as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                putSerializable("screen", this@FromAboutToWebView.screen as Serializable)
            } else {
                throw UnsupportedOperationException(Screen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Every field has a default, so the factory below yields title 0, body 0 and a null screen.
     */
    private data class FromAboutToText(
        val title: Int = 0,
        val body: Int = 0,
        val screen: Screen? = null,
    ) : NavDirections {
        override fun getActionId(): Int = 0

        override fun getArguments(): Bundle = Bundle().apply {
            putInt("title", title)
            putInt("body", body)
            if (Parcelable::class.java.isAssignableFrom(Screen::class.java)) {
                // The nullable casts let a null screen be stored as a null value under the screen
                // key instead of throwing.
                putParcelable("screen", screen as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Screen::class.java)) {
                putSerializable("screen", screen as Serializable?)
            } else {
                throw UnsupportedOperationException(Screen::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        internal fun fromAboutToWebView(
            title: String,
            url: String,
            screen: Screen
        ): NavDirections = FromAboutToWebView(title, url, screen)

        /**
         * Returns the direction with all default values.
         */
        internal fun fromAboutToText(): NavDirections = FromAboutToText()
    }
}
