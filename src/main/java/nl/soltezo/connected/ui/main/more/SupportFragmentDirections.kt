/*
 * Defines the navigation actions that leave the support screen, one for the FAQ screen and one for
 * a web view, each packing its arguments into a Bundle under fixed keys. Callers get these actions
 * only through the companion factories, which return plain NavDirections. Argument types are
 * checked by reflection each time getArguments runs, so a type that is neither Parcelable nor
 * Serializable fails only at navigation time.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Question
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

class SupportFragmentDirections private constructor() {
  /**
   * Both arguments are nullable, so an action may carry a question, an id, both or neither.
   */
  private data class FromSupportToFaq(
    public val question: Question?,
    public val questionId: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.from_support_to_faq

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
          result.putParcelable("question", this.question as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
          result.putSerializable("question", this.question as Serializable?)
        } else {
          throw UnsupportedOperationException(Question::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key is written even when questionId is null, which stores a null value rather than
        // leaving the key out.
        result.putString("questionId", this.questionId)
        return result
      }
  }

  private data class FromSupportToWebView(
    public val title: String,
    public val url: String,
    public val screen: Analytics.Screen,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.from_support_to_web_view

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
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

  public companion object {
    /**
     * Both parameters default to null, so calling this with no arguments gives an action with an
     * empty question and id.
     */
    public fun fromSupportToFaq(question: Question? = null, questionId: String? = null):
        NavDirections = FromSupportToFaq(question, questionId)

    public fun fromSupportToWebView(
      title: String,
      url: String,
      screen: Analytics.Screen,
    ): NavDirections = FromSupportToWebView(title, url, screen)
  }
}
