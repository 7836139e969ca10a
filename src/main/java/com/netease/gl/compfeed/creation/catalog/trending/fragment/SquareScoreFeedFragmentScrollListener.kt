/*
 * Responds to list scrolling for SquareScoreFeedFragment. Each scroll first asks the fragment to
 * remove its bottom mask. It then posts work that updates the anchor from the first visible
 * position. When that position is a Reply section, the posted work also reports a comment scroll
 * offset to the view model. Posting delays these reads until the current layout pass finishes, so
 * positions and views match the scrolled state.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab

internal class SquareScoreFeedFragmentScrollListener(
    private val fragment: SquareScoreFeedFragment,
) : RecyclerView.OnScrollListener() {

    /**
     * Set to true once and never reset, so the list's own offset is used from then on.
     */
    private var useListOffset = false

    // Once the detail item (view type 19768) is seen at the top, the list's own scroll offset is used from then on
    private fun calculateFeedCommentOffset(recyclerView: RecyclerView, layoutManager: LinearLayoutManager, firstVisiblePosition: Int) = if (useListOffset) {
        recyclerView.computeVerticalScrollOffset()
    } else {
        when {
            firstVisiblePosition == 0 && recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)?.itemViewType == 19768 -> {
                useListOffset = true
                recyclerView.computeVerticalScrollOffset()
            }
            else -> {
                val view = layoutManager.findViewByPosition(firstVisiblePosition)
                // Until the switch happens, the offset is how far the first visible item has
                // scrolled past the top. For example, a top of -120 gives 120, and position 0
                // gives 0.
                val h = if (firstVisiblePosition > 0 && view != null) 0.minus(view.top) else 0
                h
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.tryRemoveBottomMask(fragment.detailDataProvider?.getCurrentTab())
        recyclerView.post {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                fragment.updateAnchorIfNeed(firstVisiblePosition)
                // An out-of-range position such as -1 (no visible item) falls back to the last tab
                // type.
                if ((fragment.typeList.getOrNull(firstVisiblePosition)
                        ?: fragment.typeList.last()) == ScoreFeedTab.Type.Reply
                ) {
                    fragment.viewModel.notifyOutScrollOffset(calculateFeedCommentOffset(recyclerView, layoutManager, firstVisiblePosition))
                }
            }
        }
    }
}
