/*
 * Gives feed-card rows horizontal margins and vertical spacing, and passes offsets for every other
 * row to a SimpleFeedListDecoration, which also does all the drawing. A row counts as a card by
 * its holder class, but the row before it counts as a card by its view type. Top spacing is added
 * only when the previous row is not a card, so a run of cards gets one verticalSpacing between
 * neighbours instead of two.
 */
package com.netease.gl.compfeed.creation.catalog.trending.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.style.ScoreFeedCardStyleConfig
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedCommonBaseViewHolder
import com.netease.gl.compfeed.feed.list.sub.FeedHolderUtils

class ScoreFeedCardDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val horizontalMargin: Int = ScoreFeedCardStyleConfig.getCardHorizontalMargin(context)
    private val verticalSpacing: Int = ScoreFeedCardStyleConfig.getCardVerticalSpacing(context)
    private val simpleFeedListDecoration: SimpleFeedListDecoration = SimpleFeedListDecoration.Builder(context)
        .setDivider(R.drawable.sh_feed_list_decoration_score).setDividerDrawOnTop(false)
        .setIgnoreLastDivider(true).build()
    // View types that are not feed cards
    private val nonFeedCardViewTypes: Set<Int> =
        setOf(19768, 19770, 19792, 19793)

    private fun isFeedCardHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is FeedCommonBaseViewHolder && !FeedHolderUtils.isHeaderHolder(viewHolder)
    }

    /**
     * Position 0 and a missing adapter both count as "no card before". Any view type outside
     * nonFeedCardViewTypes counts as a card.
     */
    private fun isPreviousItemFeedCard(parent: RecyclerView, position: Int): Boolean {
        if (position == 0) return false
        val prevViewType = parent.adapter?.getItemViewType(position - 1) ?: return false
        return !nonFeedCardViewTypes.contains(prevViewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return

        val holder = parent.getChildViewHolder(view)!!
        if (isFeedCardHolder(holder)) {
            outRect.right = horizontalMargin
            outRect.left = horizontalMargin
            // For example, a card at position 5 after a card at position 4 gets top 0. The gap
            // between the two is then only the bottom verticalSpacing of position 4.
            outRect.top = if (isPreviousItemFeedCard(parent, position)) 0 else verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Header holders and non-card holders take the divider spacing.
            simpleFeedListDecoration.getItemOffsets(outRect, view, parent, state)
        }
    }

    /**
     * Drawing uses only the simple decoration with the divider options set above, so the card
     * margins add no drawing of their own.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        simpleFeedListDecoration.onDraw(c, parent, state)
    }
}
