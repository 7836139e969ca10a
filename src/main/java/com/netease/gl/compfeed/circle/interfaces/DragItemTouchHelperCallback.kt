/*
 * ItemTouchHelper callback that turns on long-press dragging in all four directions and turns off
 * swiping. It accepts a move only between holders of the same view type, and only when the
 * optional listener's onItemMove returns true. When a drag starts it calls onItemSelected, when
 * the state turns idle it calls listener.onItemStateIdle, and clearView calls onItemClear on
 * holders that implement ItemTouchHelperViewHolder.
 */
package com.netease.gl.compfeed.circle.interfaces

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperListener
import com.netease.gl.glbase.ui.rv.drag.ItemTouchHelperViewHolder

class DragItemTouchHelperCallback(private val listener: ItemTouchHelperListener? = null) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * The swipe flags are 0, which matches isItemViewSwipeEnabled returning false.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 分别代表拖拽、滑动方向
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    /**
     * With a null listener the ?. call yields null, which is not equal to true, so every move is
     * rejected.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (viewHolder.itemViewType == target.itemViewType) {
            if (listener?.onItemMove(viewHolder.adapterPosition, target.adapterPosition) == true) {
                return true
            }
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * Only the idle and drag states are handled; any other action state does nothing beyond super.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // 停止拖拽或删除回调事件
                listener?.onItemStateIdle()
            }
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // 开始拖拽回调事件
                if (viewHolder is ItemTouchHelperViewHolder) {
                    (viewHolder as ItemTouchHelperViewHolder).onItemSelected()
                }
            }

        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Holders that do not implement ItemTouchHelperViewHolder get only the default super
        // handling.
        if (viewHolder is ItemTouchHelperViewHolder) {
            (viewHolder as ItemTouchHelperViewHolder).onItemClear()
        }

    }
}
