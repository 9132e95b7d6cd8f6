/*
 * An abstract swipe handler that paints feedback behind notification rows while they are dragged
 * sideways, and leaves the action to the subclass's onSwiped. Drag-to-reorder is off, and only
 * left and right swipes are allowed. On each frame, onChildDraw fills the uncovered strip with a
 * colour for the direction and centres an icon in it, then lets the base class move the row. A
 * left swipe shows the delete icon. A right swipe shows the read or unread icon, chosen from the
 * row's unread flag.
 */
package nl.soltezo.connected.ui.main.notifications

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import nl.soltezo.connected.R

abstract class NotificationSwipeCallback(
    context: Context,
) : ItemTouchHelper.Callback() {
    /**
     * One drawable is reused for every frame; its colour and bounds are reset before each draw.
     */
    private val background = ColorDrawable()
    private val clearPaint = Paint().apply {
        // CLEAR mode erases pixels instead of painting them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val swipeRightColor = context.getColor(R.color.swipe_right)
    private val swipeLeftColor = context.getColor(R.color.swipe_left)
    /**
     * The !! makes construction throw if a drawable resource cannot be loaded.
     */
    private val readIcon = ContextCompat.getDrawable(context, R.drawable.ic_read)!!
    private val unreadIcon = ContextCompat.getDrawable(context, R.drawable.ic_unread)!!
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)!!

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ) = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ) = // You can add any of these to allow swiping in your preferred direction
        makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top
        val isUnread = (viewHolder as? NotificationAdapter.NotificationItemViewHolder)?.unread

        // An offset of zero with no finger down counts as a row that has settled back. The method
        // then returns before drawing anything or calling super.
        val isCanceled = dX == 0F && !isCurrentlyActive

        if (isCanceled) {
            canvas.drawRect(
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                clearPaint
            )
            return
        }

        // Draw the swipe background
        when {
            // When dX is exactly zero, neither branch runs, and the drawable keeps its last colour
            // and bounds.
            dX < 0 -> {
                background.color = swipeLeftColor
                background.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
            }
            dX > 0 -> {
                background.color = swipeRightColor
                background.setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.left + dX.toInt(),
                    itemView.bottom
                )
            }
        }
        background.draw(canvas)

        // Calculate position of the icon
        val icon = when {
            dX < 0 -> deleteIcon
            // isUnread is null for other holder types, and null falls through to the unread icon.
            isUnread == true -> readIcon
            else -> unreadIcon
        }

        val intrinsicWidth = icon.intrinsicWidth
        val intrinsicHeight = icon.intrinsicHeight
        // This centres the icon vertically. For a 96 px row and a 24 px icon, the top is 36 px
        // below the row top and the margin is 18 px.
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        val deleteIconMargin = (itemHeight - intrinsicHeight) / 4
        val deleteIconBottom = deleteIconTop + intrinsicHeight
        // These stay 0 when dX is zero, which gives the icon empty bounds at the left edge.
        var deleteIconLeft = 0
        var deleteIconRight = 0

        if (dX < 0) {
            deleteIconLeft = itemView.right - deleteIconMargin - intrinsicWidth
            deleteIconRight = itemView.right - deleteIconMargin
        } else if (dX > 0) {
            deleteIconLeft = itemView.left + deleteIconMargin
            deleteIconRight = itemView.left + deleteIconMargin + intrinsicWidth
        }

        icon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        icon.draw(canvas)

        // Super is called last so that the row is moved after the background and icon are drawn
        // under it.
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
