/*
 * Holds the two optional arguments of the FAQ screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key only if it is present, so either argument, or both, may be null.
 * FAQFragment reads them through navArgs.
 */
package nl.soltezo.connected.ui.main.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import bike.pon.connected.data.model.Question
import java.io.Serializable

public data class FAQFragmentArgs(
  public val questionId: String?,
  public val question: Question?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FAQFragmentArgs {
      // Set before any read, so the Bundle can unparcel a Question with this class's loader.
      bundle.classLoader = FAQFragmentArgs::class.java.classLoader
      // A missing key counts as null (the graph's @null defaults, which aapt 1 drops).
      val __arg_questionId: String?
      if (bundle.containsKey("questionId")) {
        __arg_questionId = bundle.getString("questionId")
      } else {
        __arg_questionId = null
      }
      val __arg_question: Question?
      if (bundle.containsKey("question")) {
        // The type check runs only when the key is present, so a Bundle without "question" never
        // throws here.
        if (Parcelable::class.java.isAssignableFrom(Question::class.java) ||
            Serializable::class.java.isAssignableFrom(Question::class.java)) {
          // A stored null stays null; a stored value of another type makes the cast throw
          // ClassCastException.
          __arg_question = bundle.get("question") as Question?
        } else {
          throw UnsupportedOperationException(Question::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __arg_question = null
      }
      return FAQFragmentArgs(__arg_questionId, __arg_question)
    }
  }
}
