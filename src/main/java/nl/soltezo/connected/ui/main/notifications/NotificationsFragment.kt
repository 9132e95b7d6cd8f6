/*
 * A screen that lists the NotificationViewModel's notifications in a RecyclerView. The adapter
 * starts empty and is filled by the LiveData observer through notifyChanges. Tapping a row
 * navigates with the notification's own action id and argument bundle. A left swipe removes the
 * row at once and asks the view model to delete the notification; any other swipe direction flips
 * the unread flag. The binding and adapter are assigned in onCreateView, so onResume and the swipe
 * handler rely on that having run first.
 */
package nl.soltezo.connected.ui.main.notifications

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.getAnalyticsOrNull
import bike.pon.connected.util.logScreenView
import nl.soltezo.connected.data.viewmodel.NotificationViewModel
import nl.soltezo.connected.databinding.FragmentNotificationsBinding
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.getNavigationActionId
import nl.soltezo.connected.util.toBundle
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment : Fragment() {
    private lateinit var binding: FragmentNotificationsBinding
    /**
     * This is lateinit. The swipe handler reads it lazily, so it only has to be set before the
     * first swipe, not before the handler object is built.
     */
    internal lateinit var adapter: NotificationAdapter
    private val viewModel: NotificationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        // It is stored in the field so that onResume can reach the list, while the local copy is
        // used by the closures below.
        this.binding = binding
        val root = binding.root

        val swipeHandler = object : NotificationSwipeCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // A holder that is no longer bound gives -1, getOrNull then returns null, and the
                // swipe is ignored.
                val position = viewHolder.adapterPosition

                adapter.notifications.getOrNull(position)?.notification?.let {
                    binding.recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    when (direction) {
                        ItemTouchHelper.LEFT -> {
                            // Remove the item from the dataset
                            synchronized(adapter) {
                                // The row is removed and notified under the same lock, so that the
                                // list and the RecyclerView agree before the delete reaches the
                                // view model.
                                adapter.notifications.removeAt(position)
                                adapter.notifyItemRemoved(position)
                            }
                            viewModel.deleteNotification(it)
                        }
                        else -> viewModel.setUnreadStatus(it, !it.unread)
                    }
                }
            }
        }

        val recyclerView = binding.recyclerView

        adapter = NotificationAdapter(arrayListOf()) { notification ->
            findNavController().navigate(
                notification.getNavigationActionId(),
                notification.toBundle(),
                null
            )
        }
        recyclerView.adapter = adapter

        // Detect swipe gestures
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        viewModel.notifications.observe(viewLifecycleOwner) {
            // Null emissions are skipped. An empty list keeps the adapter and shows the
            // empty-state text.
            val notifications = it ?: return@observe
            binding.emptyText.isVisible = notifications.isEmpty()

            adapter.notifyChanges(notifications)
        }
        viewModel.toastEvents.observe(viewLifecycleOwner) {
            Toaster.showToastEvent(requireContext(), it)
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        getAnalyticsOrNull()?.logScreenView(Analytics.Screen.NOTIFICATIONS)

        // Every row is rebound on each resume, so changes made while the screen was hidden are
        // shown.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
