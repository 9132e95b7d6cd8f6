/*
 * Fills the FAQ screen from a question load result and places a phone call from an activity
 * result. On success, the header, body and up to three link buttons are set from the question. On
 * any other result, a fallback with a single contact-support button is shown. One instance serves
 * as both the activity result callback and the LiveData observer, and both paths work through the
 * fragment it was built with.
 */
package nl.soltezo.connected.ui.main.more

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Question
import bike.pon.connected.util.DispatchingClickListener
import bike.pon.connected.util.Result
import bike.pon.connected.util.callPhone
import nl.soltezo.connected.R

class FaqResultObserver(
    private val faqFragment: FAQFragment,
) : ActivityResultCallback<Pair<Boolean, String?>>, Observer<Result<Question>> {

    /**
     * The call is placed only when the Boolean is true and the string is neither null nor empty.
     * The !! below cannot fail because that check excludes null.
     */
    override fun onActivityResult(result: Pair<Boolean, String?>) {
        if (result.first && !result.second.isNullOrEmpty()) {
            faqFragment.callPhone(result.second!!)
        }
    }

    override fun onChanged(value: Result<Question>) {
        if (value is Result.Success<Question>) {
            val question = value.data
            val binding = faqFragment.binding
            binding.itemHeader.text.text = question.title
            // The body may contain literal backslash-n pairs, and each one becomes a real line
            // break, so a stored "a\nb" shows as two lines.
            binding.titleText.text = question.body.replace("\\n", "\n")
            // Button i shows link i. With two links the third button is hidden, and links after
            // the third are never shown.
            listOf(binding.firstButton, binding.secondButton, binding.thirdButton)
                .forEachIndexed { index, button ->
                    with(question.links.getOrNull(index)) {
                        button.isVisible = this != null
                        if (this != null) {
                            button.text = title
                            button.setOnClickListener(
                                DispatchingClickListener(faqFragment, this, 10)
                            )
                            // The icon depends on the link type, and the when gives one drawable
                            // for each listed type with no else branch.
                            button.icon = ContextCompat.getDrawable(
                                faqFragment.requireContext(),
                                when (type) {
                                    Link.LinkType.PDF -> R.drawable.ic_link_pdf
                                    Link.LinkType.TEL -> R.drawable.ic_link_tel
                                    Link.LinkType.WEB -> R.drawable.ic_link_web
                                    Link.LinkType.FAQ -> R.drawable.ic_link_faq
                                }
                            )
                        }
                    }
                }
        } else {
            // Any non-success result shows a single fallback button that loads the question again,
            // but only when the args carry a questionId. Otherwise the views are left as they were.
            faqFragment.args.questionId?.let { text ->
                val binding = faqFragment.binding
                // getText keeps any styling in the string resources, which getString would drop.
                binding.itemHeader.text.text = faqFragment.getText(R.string.faq_not_found_header)
                binding.titleText.text = faqFragment.getText(R.string.faq_not_found_title)
                binding.firstButton.apply {
                    isVisible = true
                    setText(R.string.faq_contact_support)
                    setOnClickListener(
                        DispatchingClickListener(faqFragment, text, 9)
                    )
                    icon = ContextCompat.getDrawable(
                        faqFragment.requireContext(),
                        R.drawable.ic_contact_support
                    )
                }
            }
        }
    }
}
