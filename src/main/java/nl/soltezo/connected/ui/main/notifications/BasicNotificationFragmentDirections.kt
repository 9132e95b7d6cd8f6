/*
 * Builds the two navigation actions that leave the notification dialog, each as a NavDirections
 * that pairs a graph action id with an argument Bundle. The companion functions wrap the data
 * classes, and the fragment calls them and passes the result to navigateSafely.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Question
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

class BasicNotificationFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments are optional; the notification dialog passes only questionId, so question is
     * null in that case.
     */
    fun fromBasicNotificationToFaq(question: Question? = null, questionId: String? = null): NavDirections =
        FromBasicNotificationToFaq(question, questionId)

    fun fromBasicNotificationToWebView(
      title: String,
      url: String,
      screen: Analytics.Screen
    ): NavDirections  = FromBasicNotificationToWebView(title, url, screen)
  }

  data class FromBasicNotificationToFaq(
    val question: Question? = null,
    val questionId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_basic_notification_to_faq

    @Suppress("CanBeVal")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The question key is always written, even when null, after a run-time check of which
        // Bundle method fits Question; a type that is neither Parcelable nor Serializable throws
        // here.
        if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
          result.putParcelable("question", this.question)
        } else if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
          result.putSerializable("question", this.question as Serializable?)
        } else {
          throw UnsupportedOperationException(Question::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("questionId", this.questionId)
        return result
      }
  }

  data class FromBasicNotificationToWebView(
      val title: String,
      val url: String,
      val screen: Analytics.Screen
  ) : NavDirections {
    override fun getActionId(): Int = R.id.from_basic_notification_to_web_view
    /**
     * Title and url go in as plain strings; screen is stored as Parcelable or Serializable,
     * depending on what Analytics.Screen implements, and throws the same exception when it is
     * neither.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", title)
        result.putString("url", url)
        if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          result.putParcelable("screen", screen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          result.putSerializable("screen", screen as Serializable)
        } else {
          throw UnsupportedOperationException(Analytics.Screen::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
