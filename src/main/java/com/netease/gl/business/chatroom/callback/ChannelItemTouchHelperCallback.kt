/*
 * Lets a RecyclerView's items be reordered by long-press dragging up or down, with swiping turned
 * off. Each move is handed to the listener, which decides whether the swap happens. The end of a
 * drag is reported through onItemStateIdle, and the held item is raised while dragged.
 */
package com.netease.gl.business.chatroom.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener

class ChannelItemTouchHelperCallback(private val listener: ItemTouchHelperListener? = null) :
    ItemTouchHelper.Callback() {
    /**
     * Items of view type 2 get no movement flags, so they cannot be dragged; other types may move
     * only up or down.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        //DRAG：上下拖动。
        return if (viewHolder.itemViewType != 2) makeMovementFlags(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP,
            0
        ) else 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // An item of view type 3 is refused when its target is position 0, so it can never be
        // moved into the first slot.
        if (viewHolder.itemViewType == 3 && target.adapterPosition == 0) {
            return false
        }
        listener?.let {
            //控制ViewHolder的交换
            return it.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        }
        // Without a listener no move is accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * 当选中Item时候会调用该方法，重写此方法可以实现选中时候的一些动画逻辑
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when(actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                listener?.onItemStateIdle()
            }
            // Lifts the held item above its neighbours while it is dragged.
            ItemTouchHelper.ACTION_STATE_DRAG ->
                viewHolder?.itemView?.translationZ = 80f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets the elevation set at drag start, so a recycled view does not stay raised.
        viewHolder.itemView.translationZ = 0f
    }
}
