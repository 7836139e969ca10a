package com.netease.gl.compfeed.aiassistant.ui.chat

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiAssistantViewModel
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.SessionContext
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.shellOwner
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.FeedbackAction
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListDiffUtil
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListSubmissionQueue
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatJumpToBottomButton
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.BlockedFollowUpSend
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.log.page.param.Param
import tb.AiChatHost
import ai.assistant.model.AiAskUserUpdate
import ai.assistant.model.StreamingState
import ai.assistant.model.SuggestionUpdate

// Chat message list: submits and diffs messages, tracks the scroll intent, binds the input
// overlay and the jump-to-bottom button, and handles the callbacks from the view model.
class AiChatFragment : GLFragment(), AiChatHost {
    private lateinit var adapter: AiChatAdapter
    private var recyclerView: RecyclerView? = null
    private var latestItems: List<ChatItem>? = null
    private lateinit var viewModel: AiChatViewModel
    private var inputLayout: AiChatInputLayout? = null
    private var jumpToBottomButton: AiChatJumpToBottomButton? = null
    private var listSubmissionQueue: ListSubmissionQueue? = null
    private var historyLoadPending = false
    private var scrollIntent = AiChatScrollPolicy.Intent.IDLE
    private var hasInitializedScrollIntent = false
    private var pendingListSubmitItems: List<ChatItem>? = null
    private var pendingListSubmitRunnable: Runnable? = null
    private var searchEntryAnchor: SearchEntryAnchor? = null

    // Page info reported with the current session snapshot.
    private class SessionPageInfo(
        private val snapshotProvider: () -> SessionContext
    ) : Param("266") {
        /**
         * The snapshot is read on each call. A null session id or title is reported as an empty
         * string.
         */
        override fun toJsonString(): String {
            val snapshot = snapshotProvider()
            val json = JsonObject()
            json.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            json.addProperty("session_title", snapshot.sessionTitle ?: "")
            json.addProperty("entry_source", AiEntrySourceMapper.toReportValue(snapshot.entrySource))
            return json.toString()
        }
    }

    private data class OverflowAnchor(val position: Int, val topThresholdPx: Int)

    /**
     * The parent may not be an AIAssistantFragment. In that case the stored input layout becomes
     * null rather than keeping an old one.
     */
    private fun bindInputOverlay() {
        val inputLayout = (parentFragment as? AIAssistantFragment)?.getInputLayoutOrNull()
        this.inputLayout = inputLayout
        val currentRecyclerView = recyclerView
        if (currentRecyclerView != null) {
            jumpToBottomButton?.bind(
                currentRecyclerView,
                inputLayout,
                { anchorTop -> onAnchorTopChanged(this, anchorTop) },
                { onMessageListRefresh(this) },
                ::dispatchScrollEvent,
                { isSearchAnchorReady(this) }
            )
            // Padding is set after a post and reads the field when the post runs, not the local
            // captured here.
            currentRecyclerView.post {
                updateContentPadding(this.inputLayout?.anchorTop)
            }
        }
        /**
         * Both refreshes run even when there is no recycler view.
         */
        refreshScrollTarget()
        refreshInputUiState(force = true)
    }
    companion object {
        private fun onLatestItems(fragment: AiChatFragment, items: List<ChatItem>?) {
            val nextItems = items.orEmpty()
            val contentChanged = ListDiffUtil.isContentChanged(fragment.latestItems, nextItems)
            val currentSignature = fragment.contentSignature(fragment.latestItems)
            val nextSignature = fragment.contentSignature(nextItems)
            // A null next signature never counts as a change, even when the previous one was
            // non-null.
            val listChanged = currentSignature != nextSignature && nextSignature != null
            val needsResubmit = ListDiffUtil.needsResubmit(listChanged, fragment.adapter.currentList)

            // The scroll intent is set once, on the first non-empty list. Empty lists leave it
            // unset. Because of the else-if, that first list never dispatches a scroll to bottom.
            if (!fragment.hasInitializedScrollIntent && nextItems.isNotEmpty()) {
                fragment.scrollIntent = AiChatScrollPolicy.intentAfterResponse(
                    fragment.hasPendingQuestion(nextItems)
                )
                fragment.hasInitializedScrollIntent = true
            } else if (listChanged) {
                fragment.reportScrollBehavior("2")
                // This also scrolls when the view is already at the bottom. canScrollVertically(1)
                // != true also holds when recyclerView is null.
                if (AiChatScrollPolicy.isFollowing(fragment.scrollIntent) ||
                    fragment.recyclerView?.canScrollVertically(1) != true
                ) {
                    fragment.dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.ScrollToBottom)
                }
            }

            fragment.latestItems = nextItems
            fragment.refreshScrollTarget()
            (fragment.parentFragment as? AIAssistantFragment)?.updateInputEnabled()
            fragment.adapter.capturePendingUserEntrances(nextItems)
            val pendingSubmit = fragment.pendingListSubmitRunnable
            if (pendingSubmit != null) {
                // A submit is still pending, so the newest items are stored for it instead of
                // starting a second submission.
                fragment.pendingListSubmitItems = nextItems
                if (contentChanged) {
                    // When the content changed, the pending submit runs at once. Animations end
                    // first, and the posted callback is removed so it does not run a second time
                    // later.
                    fragment.recyclerView?.itemAnimator?.endAnimations()
                    fragment.recyclerView?.removeCallbacks(pendingSubmit)
                    pendingSubmit.run()
                }
            } else if (contentChanged || needsResubmit) {
                fragment.listSubmissionQueue?.replaceNow(nextItems)
                if (contentChanged) {
                    fragment.recyclerView?.itemAnimator?.endAnimations()
                }
            } else {
                fragment.listSubmissionQueue?.enqueue(nextItems)
            }
        }
        private fun onSuggestionClicked(fragment: AiChatFragment, actionLabel: String?, question: String, refType: Int, srcType: Int) {
            fragment.viewModel.reportModuleClick(actionLabel, question, refType, srcType)
            fragment.sendSuggestedQuestion("AI推荐问题", question, AiSendSourceType.AI_SUGGESTION)
        }

        private fun createAssistantViewModel(fragment: AiChatFragment): AiAssistantViewModel {
            return ViewModelProvider(shellOwner(fragment)).get(AiAssistantViewModel::class.java)
        }

        private fun onImageRetry(fragment: AiChatFragment, item: ChatItem.UserMessageItem) {
            fragment.viewModel.retryImageUpload(item)
        }

        private fun onImageRetryAt(fragment: AiChatFragment, item: ChatItem.UserMessageItem, order: Int) {
            fragment.viewModel.retryImageAtOrder(item, order)
        }
        private fun onUserImageClick(fragment: AiChatFragment, item: ChatItem.UserMessageItem, clickedIndex: Int) {
            fragment.openImagePreview(item, clickedIndex)
        }
        private fun onImageLoadFailed(fragment: AiChatFragment, item: ChatItem.UserMessageItem, order: Int, isImageMissing: Boolean) {
            fragment.viewModel.markImageLoadFailed(item.msgId, order, isImageMissing)
        }
        private fun onCardUpdate(fragment: AiChatFragment, update: SuggestionUpdate?) {
            fragment.adapter.applyCardUpdate(update!!)
        }
        private fun onAskUserUpdate(fragment: AiChatFragment, update: AiAskUserUpdate?) {
            fragment.adapter.applyTextUpdate(update!!)
        }
        private fun onStreamingState(fragment: AiChatFragment, state: StreamingState?) {
            fragment.refreshScrollTarget()
            fragment.jumpToBottomButton?.refreshVisibility()
            // A null or invalid state still refreshes the scroll target and button visibility, but
            // leaves the render state untouched.
            if (state != null && fragment.isPendingStateValid(state)) {
                fragment.adapter.updateRenderState(state)
            }
        }
        private fun onHistoryPrepended(fragment: AiChatFragment, hasMore: Boolean) {
            // The pending flag clears on every result, hasMore or not. Only the last page is
            // logged.
            fragment.historyLoadPending = false
            if (!hasMore) {
                Logger.s("AiChatFragment", "[HistoryPaging] prepend result=false, itemCount=${fragment.adapter.itemCount}")
            }
        }
        private fun onResponseItemSeen(fragment: AiChatFragment, item: ChatItem.ResponseItem) {
            if (fragment.shouldScrollAfter(item)) {
                fragment.refreshAfterScroll()
            }
        }
        private fun onFeedbackAction(fragment: AiChatFragment, msgId: String, action: FeedbackAction) {
            when (action) {
                FeedbackAction.LIKE -> fragment.viewModel.updateFeedback(msgId, AiFeedbackType.LIKE)
                FeedbackAction.DISLIKE -> fragment.viewModel.updateFeedback(msgId, AiFeedbackType.DISLIKE)
                FeedbackAction.COPY -> fragment.viewModel.copyMessage(msgId)
            }
        }
        private fun onFeedbackActionRow(fragment: AiChatFragment, response: ChatItem.ResponseItem, actionRow: View) {
            fragment.recyclerView?.let { view ->
                fragment.logFeedbackActionExposure(response, actionRow, view)
            }
        }
        private fun onBlockedFollowUpSend(fragment: AiChatFragment, followUp: BlockedFollowUpSend?) {
            if (followUp == null) return
            // Without an input layout this returns before the dismiss call, so the follow-up stays
            // undismissed.
            val layout = fragment.inputLayout ?: run {
                Logger.s("AiChatFragment", "blockedFollowUpSend: inputLayout unavailable")
                return
            }
            (fragment.parentFragment as? AIAssistantFragment)?.setPendingSchedulerId(followUp.schedulerId)
            layout.setInputText(followUp.question)
            fragment.viewModel.dismissBlockedFollowUpSend(followUp.requestId)
        }
        private fun onSearchAnchorChanged(fragment: AiChatFragment, anchorChanged: Boolean?) {
            // The anchorChanged value is ignored. The list redraws only while a search anchor is
            // pending.
            if (fragment.searchEntryAnchor?.isPending() == true) {
                fragment.recyclerView?.invalidate()
            }
        }
        private fun applyAnchorTop(fragment: AiChatFragment, anchorTop: Int?) {
            fragment.updateContentPadding(anchorTop)
        }
    }
}
