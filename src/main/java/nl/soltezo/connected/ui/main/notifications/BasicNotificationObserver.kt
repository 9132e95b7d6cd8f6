/*
 * Binds one notification detail stream to the template layout, with the behaviour picked by the
 * type given at construction. Type 0 turns the first button into a link button whose label, icon
 * and click handler come from the emitted Link. Other types fill the title with the notification's
 * extended body, or with its detail body when that is null.
 */
package nl.soltezo.connected.ui.main.notifications

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.NotificationWithBicycle
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.TemplateFlowBinding

class BasicNotificationObserver(
        private val binding: TemplateFlowBinding,
        private val fragment: BasicNotificationFragment,
        private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            // Type 0 observes the call-to-action link, any other type the notification itself
            0 -> {
                (value as Link?)?.let { link ->
                    binding.firstButton.apply {
                        // Only a non-null link shows the button; a null link leaves the button
                        // unchanged.
                        isVisible = true
                        text = link.title
                        icon = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                when (link.type) {
                                    // A new link type needs its own icon here, because this when
                                    // is used as a value and must cover every type.
                                    Link.LinkType.WEB -> R.drawable.ic_link_web
                                    Link.LinkType.PDF -> R.drawable.ic_link_pdf
                                    Link.LinkType.TEL -> R.drawable.ic_link_tel
                                    Link.LinkType.FAQ -> R.drawable.ic_link_faq
                                }
                        )
                        setOnClickListener { fragment.onLinkClick(link, it) }
                    }
                }
            }
            else -> {
                (value as NotificationWithBicycle?).let {
                    binding.titleText.setText(
                            it?.notification?.extendedBody ?: it?.detailBody(fragment.resources)
                    )
                }
            }
        }
    }

}
