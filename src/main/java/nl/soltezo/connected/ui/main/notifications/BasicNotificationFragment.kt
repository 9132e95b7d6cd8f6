/*
 * Shows one notification as a translucent dialog. The header picks an illustration from the
 * notification type, and the title comes from the notification or its title resource. A card is
 * filled once the view model emits the notification together with a bicycle. The view model is
 * keyed by the notification id from the navigation arguments, and it is told to mark the
 * notification read as soon as the view is built. Link clicks reach onLinkClick, which routes by
 * link type to the FAQ screen, a web view, a PDF or a phone call.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.navArgs
import bike.pon.connected.data.model.Link
import bike.pon.connected.data.model.Notification
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.PlaceCallContract
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import bike.pon.connected.util.navigateSafely
import com.google.android.material.textview.MaterialTextView
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.NotificationDetailViewModel
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.ui.shared.TranslucentDialogFragment
import nl.soltezo.connected.util.openPdf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BasicNotificationFragment : TranslucentDialogFragment() {

    private val args: BasicNotificationFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the notification id as its parameter, so the navigation
     * arguments must be readable when the view model is first touched in onCreateView.
     */
    private val viewModel: NotificationDetailViewModel by viewModel {
        parametersOf(args.notification.id)
    }
    /**
     * Declared as a field because activity result launchers must be registered before the fragment
     * is started; the call result is ignored.
     */
    private val phoneLauncher = registerForActivityResult(PlaceCallContract()) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TemplateFlowBinding.inflate(layoutInflater)
        val header = binding.header
        // For example, a LOST notification gets ic_lost, while any type not listed here falls back
        // to ic_info.
        header.illustration.setImageResource(
            when (args.notification.type) {
                Notification.Type.LOST -> R.drawable.ic_lost
                Notification.Type.RECOVERED -> R.drawable.ic_security
                Notification.Type.NEW_FEATURE_TAMPER_ALERTS -> R.drawable.ic_tamper_detection
                Notification.Type.NEW_FEATURE_DRIVE_UNIT_LOCK -> R.drawable.ic_drive_unit
                else -> R.drawable.ic_info
            }
        )

        binding.itemHeader.text.text = args.notification.title
            ?: getString(args.notification.getTitleResource())
        binding.secondButton.visibility = View.GONE

        // Each link emission shows the first button with the link's title and icon and replaces
        // its click listener. Until the first emission the button stays hidden.
        viewModel.link.observe(viewLifecycleOwner, BasicNotificationObserver(binding, this, 0))
        viewModel.notificationWithBicycle.observe(viewLifecycleOwner, BasicNotificationObserver(binding, this, 1))
        // Marks the notification read as soon as the view is created, before any data arrives; the
        // args copy still holds its original unread flag.
        viewModel.setUnreadStatus(args.notification, unread = false)

        viewModel.notificationWithBicycle.observe(viewLifecycleOwner, { notificationWithBicycle ->
            notificationWithBicycle ?: return@observe
            val bicycle = notificationWithBicycle.bicycle
            if (bicycle != null) {
                binding.card.visibility = View.VISIBLE
                // The !! makes a card layout that lacks these ids fail at once instead of leaving
                // the text empty.
                binding.card.findViewById<MaterialTextView>(R.id.title)!!.text =
                    notificationWithBicycle.notification.title
                        ?: getString(notificationWithBicycle.notification.getTitleResource())

                binding.card.findViewById<MaterialTextView>(R.id.body)!!.text =
                    notificationWithBicycle.notification.body
                        ?: getString(notificationWithBicycle.notification.getBodyResource())

                // The view with id timestamp shows the bicycle nickname, or the channel display
                // name when the nickname is null.
                binding.card.findViewById<MaterialTextView>(R.id.timestamp)!!.text =
                    bicycle.nickname ?: getString(notificationWithBicycle.notification.channel.getDisplayName())

                // Uses the unread flag from the navigation arguments, so the dot shows the state
                // when the dialog opened, not the read state set by setUnreadStatus above.
                binding.card.findViewById<CardView>(R.id.unread_indicator)!!.visibility =
                    if (args.notification.unread) View.VISIBLE
                    else View.INVISIBLE

                binding.card.setCardBackgroundColor(
                    binding.card.context.getColorStateList(
                        when (args.notification.channel) {
                            Notification.Channel.ACCOUNT -> R.color.color_extra_account
                            Notification.Channel.THEFT_PROTECTION -> R.color.color_extra_theft
                            Notification.Channel.BICYCLE_NEW_FEATURES -> R.color.color_extra_support
                            Notification.Channel.GENERAL -> R.color.color_extra_shop
                            else -> R.color.surface
                        }
                    )
                )

            }
        })

        return binding.root
    }

    /**
     * Internal, so code in the same module can call it. link.target is read as a FAQ question id,
     * a URL, a PDF location or a phone number, depending on the type, and any other link type does
     * nothing.
     */
    internal fun onLinkClick(link: Link, view: View?) {
        when (link.type) {
            Link.LinkType.FAQ -> {
                val action = BasicNotificationFragmentDirections.fromBasicNotificationToFaq(
                    questionId = link.target
                )
                navigateSafely(action)
            }
            Link.LinkType.WEB -> {
                val action = BasicNotificationFragmentDirections.fromBasicNotificationToWebView(
                    title = link.title,
                    url = link.target,
                    screen = Analytics.Screen.NOTIFICATIONS_LINK
                )
                navigateSafely(action)
            }
            Link.LinkType.PDF -> {
                openPdf(link.target)
            }
            Link.LinkType.TEL -> {
                phoneLauncher.launch(link.target)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this dialog from a web view or a call logs the
        // screen again; nothing is logged when no analytics instance is available.
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.NOTIFICATIONS_DETAIL)
    }
}
