package com.netease.gl.compfeed.aiassistant.ui.chat

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.entrySourceLogValue
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugDecoration
import com.netease.gl.compfeed.aiassistant.debug.MockDebugController
import com.netease.gl.compfeed.aiassistant.image.AiImagePreviewActivity
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.log.ThinkingTracker
import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListSubmissionQueue
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatContentMaskLayout
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatJumpToBottomButton
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.AiUserMessageStatus
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.log.page.param.Param
import chathost.AiChatHost
import chathost.InputUiState

class AiChatFragment : GLFragment(), AiChatHost {

    companion object {
        private const val TAG = "AiChatFragment"
        private const val H5_TITLE_AREA_FROM_AI_ASSISTANT = "ai_assistant"
        private const val HISTORY_PREFETCH_EXTRA_SPACE_DP = 250f
        private const val REQUEST_BIND_ROLE = 29089

        const val ARG_SESSION_ID = "arg_session_id"
        const val ARG_SESSION_TITLE = "arg_session_title"
        const val ARG_QUESTION = "arg_question"
        const val ARG_QUERY_SEND_PAGE_ID = "arg_query_send_page_id"
        const val ARG_SCHEDULER_ID = "arg_scheduler_id"
        const val ARG_SQUARE_ID = "arg_square_id"
        const val ARG_IMAGE_DRAFT = "arg_image_draft"
        const val ARG_ANCHOR_LATEST_USER = "arg_anchor_latest_user"
        const val ARG_SEND_SOURCE = "arg_send_source"
    }

    private val activityViewModel: AiChatHostViewModel by lazy { createAiChatActivityViewModel() }

    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: AiChatAdapter
    private lateinit var viewModel: AiChatViewModel
    private var jumpToBottomButton: AiChatJumpToBottomButton? = null
    private var jumpButtonShownObserver: Observer<Boolean>? = null
    private var contentMaskLayout: AiChatContentMaskLayout? = null
    private var inputLayout: AiChatInputLayout? = null
    private var mockController: MockDebugController? = null
    private var messageDebugDecoration: MessageDebugDecoration? = null
    private var listSubmissionQueue: ListSubmissionQueue? = null
    private var pendingBindRoleRequest: PendingBindRoleRequest? = null
    private var pendingListSubmitItems: List<ChatItem>? = null
    private var pendingListSubmitRunnable: Runnable? = null
    private var searchEntryAnchor: SearchEntryAnchor? = null
    private var lastScrollBehaviorType: String? = null
    private var latestItems: List<ChatItem> = emptyList()
    private var presentedItems: List<ChatItem> = emptyList()
    private var scrollIntent: AiChatScrollPolicy.Intent = AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW
    private val thinkingTrackingState: ThinkingTracker = ThinkingTracker()
    private val semanticAnchorGapPx: Int by lazy { readSemanticAnchorGapPx() }
    /**
     * Keys have the form "actionType|replyId".
     */
    private val loggedFeedbackActionExposureKeys: MutableSet<String> = LinkedHashSet()
    private var lastDispatchedInputUiState: InputUiState = InputUiState()
    private val inputUiStateListeners = LinkedHashSet<(InputUiState) -> Unit>()
    private var hasInitializedScrollIntent = false
    private var historyLoadPending = false
    private var viewportChromeRefreshPosted = false
    private var visibleExposureCheckRunnable: Runnable? = null
    private var visibleExposureCheckView: RecyclerView? = null

    /**
     * Returns null before the adapter is initialized and for out-of-range positions. For example,
     * pos - 1 is -1 for the first item, which gives null.
     */
    private fun getAdapterItem(position: Int): ChatItem? =
        if (::adapter.isInitialized) adapter.currentList.getOrNull(position) else null

    private val spacingDebugListener: () -> Unit = { refreshDebugDecorations() }

    /**
     * Top spacing depends on the previous item. The result is also cached on the view so that it
     * can be reused once the view has no adapter position.
     */
    private val messageSpacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            val spacing = resources.getDimensionPixelSize(R.dimen.ai_chat_message_spacing)
            // A view without an adapter position keeps the offset cached on its tag, and falls
            // back to the default spacing if none was cached.
            if (pos == RecyclerView.NO_POSITION) {
                outRect.top = view.getTag(R.id.ai_chat_message_top_spacing) as? Int ?: spacing
                return
            }
            val item = getAdapterItem(pos)
            val previous = getAdapterItem(pos - 1)
            // When the item is missing, the default spacing applies. The blur outset is then
            // subtracted once for each thinking message that countThinkingMessages reports for
            // this pair.
            val finalSpacing = when (item?.let { spacingBetween(previous, it) }) {
                AiChatMessageSpacing.FIRST_MESSAGE -> resources.getDimensionPixelSize(R.dimen.ai_chat_first_message_spacing)
                AiChatMessageSpacing.SAME_SIDE -> resources.getDimensionPixelSize(R.dimen.ai_chat_same_side_message_spacing)
                AiChatMessageSpacing.SIDE_SWITCH, null -> spacing
            } - countThinkingMessages(
                previous is ChatItem.ThinkingItem,
                parent.getChildViewHolder(view) is AiChatAdapter.ThinkingViewHolder
            ) * resources.getDimensionPixelSize(R.dimen.ai_thinking_bg_blur_outset)
            outRect.top = finalSpacing
            view.setTag(R.id.ai_chat_message_top_spacing, finalSpacing)
        }
    }

    /**
     * Identical states are dropped unless force is set. Force re-sends the current state to every
     * listener.
     */
    private fun dispatchInputUiState(state: InputUiState, force: Boolean) {
        if (!force && state == lastDispatchedInputUiState) return
        lastDispatchedInputUiState = state
        inputUiStateListeners.forEach { listener ->
            listener(state)
        }
    }

    private val visibleExposureScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateFollowState()
            refreshJumpButton()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    recordScrollAction("2")
                    dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.DragStarted)
                }

                // Settling at the very bottom while paused by the user counts as reaching the
                // bottom.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (scrollIntent == AiChatScrollPolicy.Intent.PAUSED_BY_USER &&
                        !recyclerView.canScrollVertically(1)
                    ) {
                        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.ReachedBottom)
                    }
                    refreshScrollIdleState()
                    refreshJumpButton()
                }
            }
        }
    }

    private fun refreshInputUiState(force: Boolean) {
        dispatchInputUiState(currentInputUiState(), force)
    }

    /**
     * Requests a page only when no search anchor is pending, no load is pending, the user has
     * paused following, and the list cannot scroll further up.
     */
    private fun maybeRequestHistoryPage(view: RecyclerView) {
        if (searchEntryAnchor?.isPending() == true) return
        if (historyLoadPending) return
        if (!AiChatScrollPolicy.isPaused(scrollIntent)) return
        if (view.canScrollVertically(-1)) return
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // This also rejects NO_POSITION (-1) and an empty adapter, where 0 >= itemCount.
        if (firstVisiblePosition != 0 || firstVisiblePosition >= adapter.itemCount) return
        Logger.log(TAG, "[HistoryPaging] reached top, request start, firstVisible=$firstVisiblePosition")
        // While the return value stays true, further requests are blocked.
        historyLoadPending = viewModel.loadMoreHistory()
    }

    private fun openImagePreview(message: ChatItem.UserMessageItem, clickedIndex: Int) {
        val images = message.images
        val clickedImage = images.getOrNull(clickedIndex) ?: return
        val auditBlocked = message.status == AiUserMessageStatus.AUDIT_FAILED ||
            message.status == AiUserMessageStatus.AUDIT_TIMEOUT
        // Invalid images can only be previewed while the message has not failed the audit.
        val previewable = images.filter { image ->
            when (image.status) {
                AiMessageImageStatus.NORMAL, AiMessageImageStatus.LOAD_FAILED -> true
                AiMessageImageStatus.INVALID -> !auditBlocked
                else -> false
            }
        }
        // A blank url falls back to fallbackUrl, and images with neither are dropped. Each URL
        // keeps its image index, so the start position is found by index rather than by list
        // position. For example, with indexes 0, 1 and 2, where 1 has no URL, the list holds 0 and
        // 2, and clicking index 2 starts at 1.
        val indexedUrls = previewable.mapNotNull { image ->
            image.url.ifBlank { image.fallbackUrl }
                ?.takeIf { !it.isBlank() }
                ?.let { image.index to it }
        }
        val startIndex = indexedUrls.indexOfFirst { it.first == clickedImage.index }
        // startIndex is -1 when the clicked image was filtered out, such as an INVALID image after
        // an audit failure. In that case nothing opens.
        if (startIndex >= 0 && indexedUrls.isNotEmpty()) {
            AiImagePreviewActivity.start(requireContext(), indexedUrls.map { it.second }, startIndex)
        }
    }

    private fun logFeedbackActionExposureIfVisible(
        response: ChatItem.ResponseItem,
        actionRow: View,
        view: RecyclerView
    ) {
        if (actionRow.visibility != View.VISIBLE || !actionRow.isVisibleInside(view)) return
        val replyId = response.replyId?.takeIf { !it.isBlank() } ?: return
        // The bound response may be outdated, so the currently presented copy decides whether
        // feedback actions exist. If that reply is no longer presented, nothing is logged.
        val latest = presentedItems.firstOrNull { item ->
            item is ChatItem.ResponseItem &&
                item.requestId == response.requestId &&
                item.replyId == response.replyId
        } as? ChatItem.ResponseItem ?: return
        if (!latest.hasFeedbackActions) return
        val actionType = viewModel.feedbackActionTypeFor(replyId) ?: return
        // Each action is reported at most once per reply.
        if (!loggedFeedbackActionExposureKeys.add("$actionType|$replyId")) return
        AiLogReporter.logFeedbackActionExposure(PageLogUtil.getPageInfo(this), actionType, replyId)
    }

    /**
     * History paging is checked only on upward scrolls (dy < 0) and when a drag starts.
     */
    private val historyPaginationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy < 0) {
                handleHistoryScroll(recyclerView)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                handleHistoryScroll(recyclerView)
            }
        }
    }

    /**
     * The snapshot is read on every serialization, so the logged session fields follow the current
     * session. Null ids and titles are written as empty strings.
     */
    private class ChatPageInfo(
        private val snapshotProvider: () -> ChatScopeSnapshot
    ) : Param("266") {
        override fun toJsonString(): String {
            val snapshot = snapshotProvider()
            val json = JsonObject()
            json.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            json.addProperty("session_title", snapshot.sessionTitle ?: "")
            json.addProperty("entry_source", entrySourceLogValue(snapshot.entrySource))
            return json.toString()
        }
    }

    private data class OverflowAnchor(
        val position: Int,
        val topThresholdPx: Int
    )
}
