/*
 * Builds the navigation requests the FAQ screen can make: one that reopens the FAQ screen with a
 * question and its id, and one that opens a web view with a title, a URL and an analytics screen.
 * Each request packs its fields into a Bundle under fixed string keys, which the receiving
 * destination must read with the same keys. Equality and hashing cover every field, so two
 * requests with the same arguments compare equal. The class itself cannot be instantiated; only
 * the nested request classes are used.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import bike.pon.connected.data.model.Question
import bike.pon.connected.util.Analytics
import java.io.Serializable
import nl.soltezo.connected.R

@Suppress("UNCHECKED_CAST")
class FAQFragmentDirections private constructor() {
  companion object

  public class FromFaqToFaq(
    public val question: Question?,
    public val questionId: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.from_faqfragment_to_faqfragment_self

    public override fun getArguments(): Bundle = Bundle().apply {
        // The check runs on the declared class, not on the value, so a null question still takes
        // this branch and a null is stored; Parcelable is tried before Serializable, so a type
        // implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Question::class.java)) {
          putParcelable("question", question as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Question::class.java)) {
          putSerializable("question", question as Serializable?)
        } else {
          // This is raised only when getArguments is called, not when the request is built.
          throw UnsupportedOperationException(Question::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null questionId is stored as a null string under the key.
        putString("questionId", questionId)
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is FromFaqToFaq) return false
      if (question != other.question) return false
      if (questionId != other.questionId) return false
      return true
    }

    public override fun hashCode(): Int {
      // With both fields null the hash stays 0; with only questionId set it becomes 31 * 0 +
      // questionId's hash.
      var result = (question?.hashCode() ?: 0)
      result = 31 * result + (questionId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String = ("FromFaqToFaq(question=${question}" +
        ", questionId=${questionId})")
  }

  public class FromFaqToWebView(
    public val title: String,
    public val url: String,
    public val screen: Analytics.Screen,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.from_faqfragment_to_webview

    public override fun getArguments(): Bundle = Bundle().apply {
        putString("title", title)
        putString("url", url)
        // Unlike question, screen is non-null, so the cast carries no nullable marker.
        if (Parcelable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          putParcelable("screen", screen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Analytics.Screen::class.java)) {
          putSerializable("screen", screen as Serializable)
        } else {
          throw UnsupportedOperationException(Analytics.Screen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is FromFaqToWebView) return false
      if (title != other.title) return false
      if (url != other.url) return false
      if (screen != other.screen) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = (title.hashCode())
      result = 31 * result + (url.hashCode())
      // Fields are folded in declaration order, so swapping title and url gives a different hash.
      result = 31 * result + (screen.hashCode())
      return result
    }

    public override fun toString(): String = ("FromFaqToWebView(title=${title}" +
        ", url=${url}" +
        ", screen=${screen})")
  }
}
