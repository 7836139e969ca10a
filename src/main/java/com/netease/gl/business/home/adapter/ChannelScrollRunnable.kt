/*
 * Scrolls the outer list so that a given channel inside a channel group comes into view. It needs
 * the group's view holder to be laid out already, and does nothing otherwise. It writes the
 * group's on-screen bounds into the adapter's shared groupVisibleRect. From those bounds it
 * estimates a channel row height and how many rows fit. It then shifts the outer list's children
 * up toward the target channel, by at most the inner list's overflow.
 */
package com.netease.gl.business.home.adapter

import androidx.recyclerview.widget.RecyclerView

class ChannelScrollRunnable(
    private val recyclerView: RecyclerView,
    private val position: Int,
    private val adapter: ChatroomMessageAdapter,
    private val channelPosition: Int
) : Runnable {

    override fun run() {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        val groupViewHolder = viewHolder as? ChatroomMessageAdapter.ChannelGroupHolder
        groupViewHolder?.let {
            val channelRecyclerView = it.recycleView
            // One child is left out of the count, so with fewer than two children nothing is
            // scrolled.
            val channelChildCount = channelRecyclerView.childCount - 1
            if (channelChildCount > 0) {
                // Nothing happens when no part of the group is visible on screen.
                if (it.itemView.getGlobalVisibleRect(adapter.groupVisibleRect)) {
                    val groupHeight = adapter.groupVisibleRect.height()

                    val recyclerViewRange: Int = channelRecyclerView.computeVerticalScrollRange()
                    val maxScroll = Math.max(0, recyclerViewRange - groupHeight)

                    // Fall back to the stored item height when it cannot be measured from the list
                    val channelItemHeight: Int
                    if (recyclerViewRange / channelChildCount <= 0 || maxScroll <= 0) {
                        channelItemHeight = adapter.backupChannelItemHeight
                    } else {
                        channelItemHeight = recyclerViewRange / channelChildCount
                    }

                    // For example, a range of 1000 over 10 rows gives 100 per row, and a visible
                    // height of 450 fits 4 rows, so the last fully shown index is 3.
                    val visibleCount = groupHeight / channelItemHeight
                    val found = visibleCount - 1
                    // With channelPosition 6 and a max scroll of 1000 - 450 = 550, the shift is
                    // -min(550, 3 * 100) = -300.
                    if (channelPosition > found) {
                        val deltaY =
                            -Math.min(maxScroll, (channelPosition - found) * channelItemHeight)
                        // A negative offset moves the outer list's children up directly, without
                        // going through the layout manager's scroll.
                        recyclerView.offsetChildrenVertical(deltaY)
                    }
                }
            }
        }
    }
}
