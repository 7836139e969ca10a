package com.netease.gl.compfeed.aiassistant.ui.chat

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassistant.AiAssistantViewModel
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.AiSessionContext
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.log.page.param.Param
import tb.AiChatHost

class AiChatFragment : GLFragment(), AiChatHost {

    private lateinit var viewModel: AiChatViewModel
    private val activityViewModel: AiAssistantViewModel by activityViewModels()
    private lateinit var adapter: AiChatAdapter
    private var recyclerView: RecyclerView? = null

    private var searchEntryAnchor: LatestUserScrollPositioner? = null

    private var latestItems: List<ChatItem> = emptyList()
    private var presentedItems: List<ChatItem> = emptyList()
    private var scrollIntent = AiChatScrollPolicy.Intent.FOLLOW
    private data class OverflowAnchor(
        val position: Int,
        val topThresholdPx: Int,
    )

    private fun isFollowingOverflow(): Boolean {
        if (scrollIntent != AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW) return false
        val rv = recyclerView ?: return false
        /**
         * With adapter updates pending, the layout manager's positions do not yet match
         * currentList, so no overflow is reported until layout catches up.
         */
        if (rv.hasPendingAdapterUpdates()) return false
        val lm = rv.layoutManager as? LinearLayoutManager ?: return false
        val anchor = findScrollAnchor() ?: return false
        val first = lm.findFirstVisibleItemPosition()
        /**
         * A position above the first visible row means the anchor has already scrolled past the
         * top. A position equal to it must also have its top at or above the threshold. Only then
         * is overflow reached.
         */
        if (first == RecyclerView.NO_POSITION || anchor.position > first) return false
        if (anchor.position >= first) {
            val anchorView = lm.findViewByPosition(anchor.position)
            if (anchorView == null || lm.getDecoratedTop(anchorView) > anchor.topThresholdPx) return false
        }
        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.OverflowReached)
        postViewportChromeRefresh()
        return true
    }

    private fun getSearchViewModel(): JumpButtonViewModel? {
        // Null before the view exists or when no store owner is attached to its tree.
        val owner = ViewTreeViewModelStoreOwner.get(view ?: return null) ?: return null
        return ViewModelProvider(owner).get(JumpButtonViewModel::class.java)
    }

    private fun findScrollAnchor(): OverflowAnchor? {
        val rv = recyclerView ?: return null
        val latestLocalUser = presentedItems.filterIsInstance<ChatItem.UserMessageItem>().lastOrNull()
        if (latestLocalUser != null) {
            val traceId = latestLocalUser.traceId?.takeIf(String::isNotBlank)
            val current = adapter.currentList
            // The message comes from presentedItems but the position must come from
            // adapter.currentList, since that is what the RecyclerView has laid out.
            val localIndex = current.indexOfFirst { it is ChatItem.UserMessageItem && it.msgId == latestLocalUser.msgId }
            if (traceId != null && localIndex >= 0) {
                // When the user message is the last item, this sublist is empty and no anchor
                // comes from this branch.
                val hasResponse = current.subList(localIndex + 1, current.size).any {
                    it is ChatItem.ResponseItem && it.traceId == traceId
                }
                if (hasResponse) return OverflowAnchor(localIndex, rv.paddingTop)
            }
        }

        val latestUserMsgId = presentedItems.findLatestUserMsgId() ?: return null
        val traceId = presentedItems.findLatestRoundTraceId()
        if (!AiChatScrollPolicy.isUserRoundNewer(latestUserMsgId, traceId)) return null

        val current = adapter.currentList
        var index = RecyclerView.NO_POSITION
        val iterator = current.listIterator(current.size)
        while (iterator.hasPrevious()) {
            val question = iterator.previous()
            val responseQuestionId = (question as? ChatItem.ResponseItem ?: continue).getQuestionText()
            if (responseQuestionId == latestUserMsgId) {
                // After previous(), nextIndex() is the index of the element just returned, so this
                // is the ResponseItem's own adapter position.
                index = iterator.nextIndex()
                break
            }
        }
        if (index == RecyclerView.NO_POSITION) return null
        return OverflowAnchor(index, rv.paddingTop)
    }

    private fun dispatchScrollEvent(event: AiChatScrollPolicy.ScrollEvent) {
        val next = AiChatScrollPolicy.nextIntent(scrollIntent, event)
        // The chrome is refreshed only on a real intent change, so repeated events cost nothing.
        if (next != scrollIntent) {
            scrollIntent = next
            postViewportChromeRefresh()
        }
    }

    private fun runAfterPreDraw(view: RecyclerView, onFinished: () -> Unit) {
        // A detached or hidden view may never reach pre-draw, so the callback runs at once instead
        // of waiting.
        if (!view.isAttachedToWindow || !view.isShown) {
            onFinished()
            return
        }
        val observer = view.viewTreeObserver
        if (!observer.isAlive) {
            view.post(onFinished)
            return
        }
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            private var finished = false

            // The finished flag makes this fire once even if the listener cannot be removed
            // because the observer is no longer alive. Returning true never cancels the frame.
            override fun onPreDraw(): Boolean {
                if (!finished) {
                    finished = true
                    view.viewTreeObserver.takeIf { it.isAlive }
                        ?.removeOnPreDrawListener(this)
                    // Posting runs onFinished after this frame's pre-draw pass rather than inside
                    // it.
                    view.post(onFinished)
                }
                return true
            }
        })
    }

    // Adapter position of the latest user message, or -1 when there is none.
    private fun findLatestUserPosition(): Int =
        adapter.currentList.indexOfLast { it is ChatItem.UserMessageItem }

    private fun getVisibleSuggestionsKey(): String {
        val rv = recyclerView ?: return ""
        val lm = rv.layoutManager as? LinearLayoutManager ?: return ""
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // An empty key means no measurable visible range, for example before the first layout.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return ""

        val rvRect = Rect()
        rv.getGlobalVisibleRect(rvRect)
        val suggestions = mutableListOf<String>()
        for (pos in first..last) {
            val item = adapter.currentList.getOrNull(pos) as? ChatItem.ResponseItem ?: continue
            val vh = rv.findViewHolderForAdapterPosition(pos)
            val visible = (vh as? AiResponseViewHolder)?.visibleSuggestions(rvRect).orEmpty()
            val count = item.suggestions?.items?.size ?: 0
            // For example, 2 suggestion items with one visible entry X give
            // "X,suggestion,suggestion".
            suggestions += visible + List(count) { "suggestion" }
        }
        return suggestions.joinToString(",")
    }

    private fun scrollToBottomIfFollowing() {
        if (searchEntryAnchor?.isPending() == true) return
        if (!AiChatScrollPolicy.isFollowing(scrollIntent)) return
        val rv = recyclerView ?: return
        rv.post(object : Runnable {
            override fun run() {
                // Repeated inside the post because a search anchor or a new intent may have
                // arrived since scheduling. A replaced RecyclerView also cancels the run.
                if (searchEntryAnchor?.isPending() == true) return
                if (!AiChatScrollPolicy.isFollowing(scrollIntent)) return
                if (recyclerView !== rv) return
                // Offsets read now would be stale. This waits for the next layout once, then
                // re-enters from the top, which posts again.
                if (rv.isLayoutRequested || rv.hasPendingAdapterUpdates()) {
                    rv.addOnLayoutChangeListener(
                        object : android.view.View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: android.view.View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                rv.removeOnLayoutChangeListener(this)
                                scrollToBottomIfFollowing()
                            }
                        }
                    )
                    return
                }
                val lastPos = adapter.itemCount - 1
                if (lastPos < 0) return
                if (isScrollSuppressed()) return
                val lm = rv.layoutManager as? LinearLayoutManager ?: return
                val overflowAnchor = if (scrollIntent == AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW) {
                    findScrollAnchor()
                } else null
                val overflowAnchorView = overflowAnchor?.let { lm.findViewByPosition(it.position) }
                // The anchor is not laid out, so no pixel distance exists. Jump to it first and
                // let the settle pass correct it.
                if (overflowAnchor != null && overflowAnchorView == null) {
                    lm.scrollToPositionWithOffset(
                        overflowAnchor.position,
                        overflowAnchor.topThresholdPx - rv.paddingTop,
                    )
                    rv.post(ScrollSettleRunnable(this@AiChatFragment))
                    return
                }
                val lastView = lm.findViewByPosition(lastPos)
                val toLastDelta = lastView?.let {
                    // A positive value means the last item's bottom is below the padded viewport
                    // bottom by that many pixels.
                    lm.getDecoratedBottom(it) - (rv.height - rv.paddingBottom)
                }
                val toAnchorDelta = if (overflowAnchor != null && overflowAnchorView != null) {
                    lm.getDecoratedTop(overflowAnchorView) - overflowAnchor.topThresholdPx
                } else null
                val delta = AiChatScrollPolicy.minClampedDistance(toLastDelta, toAnchorDelta)
                // Null means neither distance could be measured, so fall back to a position jump.
                // Zero or negative means nothing is hidden and no scroll is made.
                if (delta == null) rv.scrollToPosition(lastPos)
                else if (delta > 0) rv.scrollBy(0, delta)
                rv.post(ScrollSettleRunnable(this@AiChatFragment))
            }
        })
    }

    // True when the list is settled and its latest user message is not the given one.
    private fun shouldHandleUserMessage(msgId: String?): Boolean {
        if (viewModel.isLoading.value == true || presentedItems != latestItems) return false
        // A null msgId skips the duplicate check and depends only on the settled state.
        if (msgId != null) {
            val latestUser = adapter.currentList.filterIsInstance<ChatItem.UserMessageItem>().lastOrNull()
            if (latestUser?.msgId == msgId) return false
        }
        return true
    }

    companion object {
        private fun resolveSessionContext(
            intentSquareId: String?,
            entryContext: AiSessionContext,
            fallback: ChatScopeSnapshot
        ): ChatScopeSnapshot {
            // A blank intent id counts as absent and keeps the fallback's squareId.
            val squareId = intentSquareId?.takeIf(String::isNotBlank) ?: fallback.squareId
            return fallback.copy(squareId = squareId, entrySource = AiEntrySourceMapper.map(entryContext.entrySource))
        }
    }

    private class AiChatPageInfo(
        private val snapshotProvider: () -> ChatScopeSnapshot,
    ) : Param("266") {
        override fun toJsonString(): String {
            // The snapshot is read on every serialisation, so the JSON reflects the session at
            // that moment. Null id and title are sent as empty strings.
            val snapshot = snapshotProvider()
            val params = JsonObject()
            params.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            params.addProperty("session_title", snapshot.sessionTitle ?: "")
            params.addProperty("entry_source", AiEntrySourceMapper.map(snapshot.entrySource))
            return params.toString()
        }
    }
}
