/*
 * Drives drag reordering of vote options in the edit list through ItemTouchHelper. Only rows whose
 * data is a VoteOption.Option can be dragged, and only up or down. A move is applied only when
 * both the source row and the target row are options. In that case the onMove callback fires, the
 * adapter's dataList is reordered and the adapter is notified. Long-press dragging and swiping are
 * both turned off, so a drag has to be started with ItemTouchHelper.startDrag.
 */
package com.netease.gl.business.teamvote

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData

/**
 * 投票排序拖拽逻辑
 */
class TeamVoteOptionCallback(val adapter: TeamVoteEditOptionAdapter, val onMove: (() -> Unit)?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        //与拖拽有关
        val position = viewHolder.adapterPosition
        // getOrNull makes positions outside the list, such as NO_POSITION (-1), count as rows that
        // cannot be dragged.
        return if (canDrag(adapter.dataList.getOrNull(position))) {
            //上下拖拽
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            //都不支持
            makeMovementFlags(0, 0)
        }
    }

    override fun onMove(recyclerView: RecyclerView, fromHoler: RecyclerView.ViewHolder, toHolder: RecyclerView.ViewHolder): Boolean {
        val from = fromHoler.adapterPosition
        val to = toHolder.adapterPosition
        return if (swapPosition(from, to)) {
            //位置交换成功
            adapter.dataList.removeAt(from).also {
                adapter.dataList.add(to, it)
            }
            adapter.notifyItemMoved(from, to)
            true
        } else {
            false
        }
    }

    override fun onSwiped(recyclerView: RecyclerView.ViewHolder, position: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    private fun canDrag(data: BaseViewHolderData?): Boolean {
        return data?.data is TeamVoteEditOptionAdapter.Companion.VoteOption.Option
    }

    private fun swapPosition(fromPosition: Int, toPosition: Int): Boolean {
        val sourceData = adapter.dataList.getOrNull(fromPosition) ?: return false
        val targetData = adapter.dataList.getOrNull(toPosition) ?: return false
        val canMove = canDrag(sourceData) && canDrag(targetData)
        return if (canMove) {
            // The callback runs before the list is reordered, because onMove calls swapPosition
            // first.
            onMove?.invoke()
            true
        } else {
            false
        }
    }
}
