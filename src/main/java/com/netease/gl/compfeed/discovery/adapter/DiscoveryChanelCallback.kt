/*
 * Drag-to-reorder for the channel list runs through ItemTouchHelper. Only picked rows report drag
 * directions, and asking for their flags switches the adapter into edit mode. When a dragged row
 * crosses another, onMove moves it in the adapter's dataList and notifies the adapter, but only if
 * both rows are picked. Swiping is turned off.
 */
package com.netease.gl.compfeed.discovery.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DiscoveryChanelCallback(
    val adapter: DiscoveryChannelAdapter
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val position = viewHolder.adapterPosition
        // getOrNull turns an out-of-range position, such as RecyclerView.NO_POSITION (-1), into
        // null, so that row gets no drag flags.
        val itemData = adapter.dataList.getOrNull(position)
        if (itemData?.isPicked == true) {
            // Touching a picked row for a drag enters edit mode, or starts login when signed out.
            adapter.startEdit()
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        } else {
            return makeMovementFlags(0, 0)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onMove(
        recyclerView: RecyclerView,
        fromHoler: RecyclerView.ViewHolder,
        toHolder: RecyclerView.ViewHolder
    ): Boolean {
        val from = fromHoler.adapterPosition
        val to = toHolder.adapterPosition
        val result = swapPosition(from, to)
        if (result) {
            // Removing and then inserting at the target shifts the rows in between, matching
            // notifyItemMoved. For example, moving 1 to 3 turns [a,b,c,d] into [a,c,d,b].
            val item = adapter.dataList.removeAt(from)
            adapter.dataList.add(to, item)
            adapter.notifyItemMoved(from, to)
            // This flag makes finishEdit report the new order.
            adapter.isChannelChanged = true
        }

        return result
    }

    // Only picked channels can be reordered among each other
    private fun swapPosition(fromPosition: Int, toPosition: Int): Boolean {
        val dataList = adapter.dataList
        val fromItem = dataList.getOrNull(fromPosition)
        val toItem = dataList.getOrNull(toPosition)

        return fromItem?.isPicked == true && toItem?.isPicked == true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
}
