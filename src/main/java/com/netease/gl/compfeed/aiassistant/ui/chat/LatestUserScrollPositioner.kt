/*
 * Keeps a RecyclerView invisible until the item at latestUserPosition() sits exactly at the top
 * padding edge, then shows it. As a pre-draw listener it waits for content and layout to settle,
 * then scrolls the item into place. It also adds bottom padding so short trailing content still
 * lets that item reach the top, and it cancels frames while it is still positioning. After
 * positioning it calls onPositioned, keeps resizing the padding on later draws, and removes itself
 * once none is needed. reset stops it at once and restores the base padding.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.UserMessageViewHolder

class LatestUserScrollPositioner(
    private val list: RecyclerView,
    private val latestUserPosition: () -> Int,
    private val contentReady: () -> Boolean,
    private val waitForEntryQuestion: Boolean,
    private val onPositioned: () -> Unit,
) : ViewTreeObserver.OnPreDrawListener {
    var isPending = true
        private set

    /**
     * Bottom padding without the added space. withExtraPadding refreshes it so that outside
     * padding changes keep the extra space added on top.
     */
    private var baseBottomPadding = list.paddingBottom
    private var extraBottomPadding = 0

    init {
        list.alpha = 0f
        list.viewTreeObserver.addOnPreDrawListener(this)
    }

    /**
     * Callers that set bottom padding pass their own base here and apply the returned sum, so the
     * extra space is kept.
     */
    fun withExtraPadding(base: Int): Int {
        baseBottomPadding = base
        return base + extraBottomPadding
    }

    fun reset() {
        unregister()
        isPending = false
        list.alpha = 1f
        if (extraBottomPadding != 0) {
            extraBottomPadding = 0
            list.setPadding(
                list.paddingLeft,
                list.paddingTop,
                list.paddingRight,
                baseBottomPadding,
            )
        }
    }

    override fun onPreDraw(): Boolean {
        // Returning true lets the frame draw, and the list stays transparent while pending, so
        // waiting costs nothing visible.
        if (!contentReady() || list.height <= list.paddingTop) {
            return true
        }
        if (list.hasPendingAdapterUpdates() || list.isLayoutRequested) {
            return true
        }

        val position = latestUserPosition()
        if (position < 0) {
            // With waitForEntryQuestion set, an empty adapter keeps waiting. Otherwise, having no
            // user item finishes without calling onPositioned.
            if (waitForEntryQuestion && list.adapter?.itemCount == 0) {
                return true
            }
            finish(hasUser = false)
            return true
        }

        val layoutManager = list.layoutManager as? LinearLayoutManager ?: return true
        if (isPending) {
            // Running animations are ended so item positions are final before measuring. That can
            // queue layout, hence the recheck.
            list.itemAnimator?.endAnimations()
            if (list.hasPendingAdapterUpdates() || list.isLayoutRequested || !contentReady()) {
                return true
            }
        }

        val userView = layoutManager.findViewByPosition(position)
        if (userView == null) {
            if (isPending) {
                // Bring the item into the layout and cancel this frame (false), so the next
                // pre-draw sees it laid out.
                layoutManager.scrollToPositionWithOffset(position, 0)
                return false
            }
            return true
        }

        val lastView =
            layoutManager.findViewByPosition((list.adapter?.itemCount ?: 0) - 1)
        // Once positioned, if the last item is off-screen and the user item is below the top, the
        // padding needs no change.
        if (!isPending && lastView == null && userView.top > list.paddingTop) {
            return true
        }

        // Space left after the content from the user item down to the last item. Example: height
        // 2000, top padding 0, base 100 and content span 600 give 1300. With the last item
        // off-screen no extra space is needed.
        val baseline = if (lastView == null) 0 else {
            (list.height - list.paddingTop - baseBottomPadding -
                (layoutManager.getDecoratedBottom(lastView) - userView.top)).coerceAtLeast(0)
        }
        if (baseline != extraBottomPadding) {
            extraBottomPadding = baseline
            list.setPadding(
                list.paddingLeft,
                list.paddingTop,
                list.paddingRight,
                baseBottomPadding + baseline,
            )
            // A padding change triggers a new layout. While pending, this frame is cancelled so
            // the next one measures the new layout.
            return !isPending
        }

        if (!isPending) {
            // After positioning, the listener stays registered while extra padding remains, so
            // that padding can shrink as content grows.
            if (extraBottomPadding == 0) {
                unregister()
            }
            return true
        }

        (list.getChildViewHolder(userView) as? UserMessageViewHolder)?.notifyEntranceStarted()
        if (list.hasPendingAdapterUpdates() || list.isLayoutRequested || !contentReady()) {
            return true
        }

        if (userView.top != list.paddingTop) {
            // The offset removes the decoration inset above the view, so the view itself, not its
            // decorated top, lands at the top padding edge.
            layoutManager.scrollToPositionWithOffset(
                position,
                -(userView.top - layoutManager.getDecoratedTop(userView)),
            )
            return false
        }

        finish(hasUser = true)
        return true
    }

    /**
     * Shared end path for both outcomes. It reveals the list and unregisters only when no extra
     * padding is left to maintain.
     */
    private fun finish(hasUser: Boolean) {
        isPending = false
        if (hasUser) {
            onPositioned()
        }
        list.alpha = 1f
        if (extraBottomPadding == 0) {
            unregister()
        }
    }

    private fun unregister() {
        list.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
    }
}
