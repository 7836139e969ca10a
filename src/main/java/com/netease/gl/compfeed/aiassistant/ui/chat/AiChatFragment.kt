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
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.netease.gl.compfeed.aiassistant.AiAssistantViewModel
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.AiSessionContext
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder
import androidx.lifecycle.Lifecycle
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.RxSingleResult
import com.netease.gl.compfeed.aiassistant.viewmodel.SevenSplitLaunchRequest
import eventlog.LogEvent
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AiAssistantManager
import com.netease.gl.compfeed.aiassistant.viewmodel.ThinkingKind
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.shellOwner
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.FeedbackAction
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListDiffUtil
import com.netease.gl.compfeed.aiassistant.viewmodel.BlockedFollowUpSend
import ai.assistant.model.AiAskUserUpdate
import ai.assistant.model.StreamingState
import ai.assistant.model.SuggestionUpdate
import android.os.SystemClock
import com.netease.gl.compfeed.aiassistant.AIAssistantHostActivity
import com.netease.gl.compfeed.aiassistant.bridge.BridgeResult
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugSettings
import com.netease.gl.compfeed.aiassistant.log.ThinkingLogEvent
import com.netease.gl.compfeed.aiassistant.model.AiTypingStatus
import com.netease.gl.compfeed.aiassistant.viewmodel.AiImageSendOutcome
import com.netease.gl.compfeed.aiassistant.viewmodel.AskUserOpenRolePickerRequest
import com.netease.gl.compfeed.aiassistant.viewmodel.AiImageSendEvent
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lihang.ShadowLayout
import com.netease.gl.compfeed.aiassistant.debug.MessageSpacingDebugger
import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ChatItemAnimator
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceh5.util.UrlRouter
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatSendStatusEvent
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.servicefeed.aiassist.experiment.PageViewTracker
import com.netease.gl.compfeed.aiassistant.image.PendingSnapshotStore
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo
import com.netease.gl.compfeed.feed.list.sub.gamedetail.RolePickerLauncher
import gl.AuthLogContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.assistant.model.AiChatLaunchParams
import yk.RoleSelectEvent

/**
 * Implements AiChatHost: hosts register listeners that get the current InputUiState at once and
 * then each dispatched state that differs from the last one, and they may ask to interrupt
 * generation.
 */
class AiChatFragment : GLFragment(), AiChatHost {

    companion object {
        private const val TAG = "AiChatFragment"
        private const val H5_TITLE_AREA_FROM_AI_ASSISTANT = "ai_assistant"
        private const val HISTORY_PREFETCH_EXTRA_SPACE_DP = 250f
        /**
         * Request code for the role binding screen; onActivityResult compares against the same
         * number to drop the pending bind when that screen does not return RESULT_OK.
         */
        private const val REQUEST_BIND_ROLE = 29089

        /**
         * Argument keys; toBundle, attachSearchEntryAnchor and onViewCreated spell the same
         * strings out as literals, so these constants and those literals have to stay equal.
         */
        const val ARG_SESSION_ID = "arg_session_id"
        const val ARG_SESSION_TITLE = "arg_session_title"
        const val ARG_QUESTION = "arg_question"
        const val ARG_QUERY_SEND_PAGE_ID = "arg_query_send_page_id"
        const val ARG_SCHEDULER_ID = "arg_scheduler_id"
        const val ARG_SQUARE_ID = "arg_square_id"
        const val ARG_IMAGE_DRAFT = "arg_image_draft"
        /**
         * Written by attachSearchEntryAnchor when it runs before the view exists; onViewCreated
         * reads it once, removes it and attaches the anchor then.
         */
        const val ARG_ANCHOR_LATEST_USER = "arg_anchor_latest_user"
        const val ARG_SEND_SOURCE = "arg_send_source"
    
        private fun resolveSessionContext(
            intentSquareId: String?,
            entryContext: AiSessionContext,
            fallback: ChatScopeSnapshot
        ): ChatScopeSnapshot {
            val squareId = intentSquareId?.takeIf(String::isNotBlank) ?: fallback.recommendSquareId
            return fallback.copy(recommendSquareId = squareId, entrySource = AiEntrySourceMapper.map(entryContext.entrySource))
        }
    
        private const val LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH = "sevenSplitAutoLaunch"
    
        /**
         * Receives every list the view model publishes. It compares the new list with latestItems
         * in two ways: ListDiffUtil.isContentChanged decides whether running animations are cut
         * short and the list goes to the adapter at once, and contentSignature decides whether the
         * scroll logic reacts. The first non-empty list only sets up the scroll intent; later
         * signature changes may ask to scroll to the bottom. latestItems is updated before chrome
         * and input refreshes read it, and only then is the list handed on for submission.
         */
        private fun onLatestItems(fragment: AiChatFragment, items: List<ChatItem>?) {
            val nextItems = items.orEmpty()
            val contentChanged = ListDiffUtil.isContentChanged(fragment.latestItems, nextItems)
            val currentSignature = fragment.contentSignature(fragment.latestItems)
            val nextSignature = fragment.contentSignature(nextItems)
            // A change to an empty list gives a null signature and never counts, so clearing the
            // chat neither reports a scroll nor asks for one. Example: adding a thinking row under
            // a single user message changes the joined signature, so listChanged is true.
            val listChanged = currentSignature != nextSignature && nextSignature != null
            val needsResubmit = ListDiffUtil.needsResubmit(listChanged, fragment.adapter.currentList)

            // Runs once per view: the starting intent comes from hasPendingQuestion (the latest
            // response exists and is not retryable), and the flag keeps later lists from resetting
            // it.
            if (!fragment.hasInitializedScrollIntent && nextItems.isNotEmpty()) {
                fragment.scrollIntent = AiChatScrollPolicy.intentAfterResponse(
                    fragment.hasPendingQuestion(nextItems)
                )
                fragment.hasInitializedScrollIntent = true
            } else if (listChanged) {
                fragment.reportScrollBehavior("2")
                // A list change scrolls to the bottom when the intent already follows, or when the
                // list cannot scroll further down (a missing RecyclerView counts too), so a user
                // resting at the bottom keeps seeing new rows.
                if (AiChatScrollPolicy.isFollowing(fragment.scrollIntent) ||
                    fragment.recyclerView?.canScrollVertically(1) != true
                ) {
                    fragment.dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.ScrollToBottom)
                }
            }

            // Set before followLatestAndRefreshChrome runs, since its scroll and chrome logic,
            // like findLatestItem and hasUserMessages, read latestItems.
            fragment.latestItems = nextItems
            fragment.followLatestAndRefreshChrome()
            (fragment.parentFragment as? AIAssistantFragment)?.updateInputEnabled()
            // The adapter sees each list as soon as it arrives, before any submission happens.
            fragment.adapter.capturePendingUserEntrances(nextItems)
            // While an exit-animation submit is scheduled, the newest list replaces the one it
            // will submit; a real content change cancels the wait, ends running animations and
            // submits at once.
            val pendingSubmit = fragment.pendingListSubmitRunnable
            if (pendingSubmit != null) {
                fragment.pendingListSubmitItems = nextItems
                if (contentChanged) {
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
        /**
         * Suggestion taps are reported with the label, text and numbers first, then the text is
         * sent as a new question with the AI_SUGGESTION source; the adapter callback passes the
         * suggestion index as refType and 0 as srcType.
         */
        private fun onSuggestionClicked(fragment: AiChatFragment, actionLabel: String?, question: String, refType: Int, srcType: Int) {
            fragment.viewModel.reportModuleClick(actionLabel, question, refType, srcType)
            fragment.askQuestion(question, AiSendSourceType.AI_SUGGESTION)
        }

        /**
         * Taken from shellOwner's store, so this chat shares the instance with anything else using
         * that owner instead of getting its own.
         */
        private fun createAssistantViewModel(fragment: AiChatFragment): AiAssistantViewModel {
            return ViewModelProvider(fragment.shellOwner()).get(AiAssistantViewModel::class.java)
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
        /**
         * Each streaming tick re-follows the bottom and refreshes the jump button; the adapter
         * only gets states that pass isPendingStateValid.
         */
        private fun onStreamingState(fragment: AiChatFragment, state: StreamingState?) {
            fragment.followLatestAndRefreshChrome()
            fragment.jumpToBottomButton?.refreshVisibility()
            if (state != null && fragment.isPendingStateValid(state)) {
                fragment.adapter.updateRenderState(state)
            }
        }
        /**
         * Any prepend result ends the pending history request, so the next scroll to the top may
         * ask again; a null or zero count arrives here as hasMore=false and is only logged.
         */
        private fun onHistoryPrepended(fragment: AiChatFragment, hasMore: Boolean) {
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
        /**
         * The adapter reports actions by name; setupRecyclerView drops names that match no
         * FeedbackAction before they reach here.
         */
        private fun onFeedbackAction(fragment: AiChatFragment, msgId: String, action: FeedbackAction) {
            when (action) {
                FeedbackAction.LIKE -> fragment.viewModel.updateFeedback(msgId, AiFeedbackType.LIKE)
                FeedbackAction.DISLIKE -> fragment.viewModel.updateFeedback(msgId, AiFeedbackType.DISLIKE)
                FeedbackAction.COPY -> fragment.viewModel.copyMessage(msgId)
            }
        }
        /**
         * Exposure needs the RecyclerView to measure visibility; without one nothing is logged.
         */
        private fun onFeedbackActionRow(fragment: AiChatFragment, response: ChatItem.ResponseItem, actionRow: View) {
            fragment.recyclerView?.let { view ->
                fragment.logFeedbackActionExposureIfVisible(response, actionRow, view)
            }
        }
        /**
         * A follow-up that could not be sent is moved into the input box with its scheduler id and
         * then dismissed in the view model by request id; without an input layout it is logged and
         * left undismissed.
         */
        private fun onBlockedFollowUpSend(fragment: AiChatFragment, followUp: BlockedFollowUpSend?) {
            if (followUp == null) return
            val layout = fragment.inputLayout ?: run {
                Logger.s("AiChatFragment", "blockedFollowUpSend: inputLayout unavailable")
                return
            }
            (fragment.parentFragment as? AIAssistantFragment)?.setPendingSchedulerId(followUp.schedulerId)
            layout.inputText = followUp.question
            fragment.viewModel.dismissBlockedFollowUpSend(followUp.requestId)
        }
        private fun onSearchAnchorChanged(fragment: AiChatFragment, anchorChanged: Boolean?) {
            if (fragment.searchEntryAnchor?.isPending == true) {
                fragment.recyclerView?.invalidate()
            }
        }
        private fun applyAnchorTop(fragment: AiChatFragment, anchorTop: Int?) {
            fragment.applyContentPadding(anchorTop)
        }
    
    
        /**
         * Copies the bundle so later changes to the caller's bundle do not reach this fragment's
         * arguments.
         */
        fun newInstance(args: Bundle): AiChatFragment =
            AiChatFragment().apply {
                this.arguments = Bundle(args)
            }

        /**
         * 将 [AiChatLaunchParams] 序列化为 argument Bundle。
         */
        fun toBundle(params: AiChatLaunchParams): Bundle = Bundle().apply {
            // Only non-null fields are written, so absent keys read back as null in onViewCreated;
            // sendSource is stored by enum name and read back with valueOf, where an unknown name
            // becomes null.
            params.sessionId?.let { putString("arg_session_id", it) }
            params.sessionTitle?.let { putString("arg_session_title", it) }
            params.question?.let { putString("arg_question", it) }
            params.squareId?.let { putString("arg_square_id", it) }
            params.sendSource?.let { putString("arg_send_source", it.name) }
            params.schedulerId?.let { putString("arg_scheduler_id", it) }
        }
    
    }

    /**
     * Lazy so the owner is only looked up on first use, such as the thinking-animation url
     * provider, sendWithGuard or the session helpers.
     */
    private val activityViewModel: AiAssistantViewModel by lazy { createAssistantViewModel(this) }

    /**
     * Non-null only between onCreateView and onDestroyView; posted work compares against this
     * field to notice that the view was replaced or destroyed.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Created in setupRecyclerView; code that may run earlier checks ::adapter.isInitialized
     * first.
     */
    private lateinit var adapter: AiChatAdapter
    /**
     * Created in onCreate, so it is kept across view recreation.
     */
    private lateinit var viewModel: AiChatViewModel
    private var jumpToBottomButton: AiChatJumpToBottomButton? = null
    private var jumpButtonShownObserver: Observer<Boolean>? = null
    private var contentMaskLayout: AiChatContentMaskLayout? = null
    private var inputLayout: AiChatInputLayout? = null
    private var mockController: MockDebugController? = null
    private var messageDebugDecoration: MessageDebugDecoration? = null
    /**
     * Built in setupRecyclerView with submitListWhenReady as its sink, and cleared in
     * onDestroyView.
     */
    private var listSubmissionQueue: ListSubmissionQueue? = null
    /**
     * Set when openBindRolePicker opens the picker for a game with no local role; consumed by
     * onEvent and dropped by a non-OK result in onActivityResult.
     */
    private var pendingBindRoleRequest: PendingBindRoleRequest? = null
    /**
     * Newest list waiting for the scheduled exit-animation submit; null when nothing waits.
     */
    private var pendingListSubmitItems: List<ChatItem>? = null
    /**
     * The scheduled exit-animation submit; the runnable compares itself to this field, so a
     * replaced or cleared one does nothing.
     */
    private var pendingListSubmitRunnable: Runnable? = null
    /**
     * Last type passed to reportScrollBehavior, used to skip repeats of the same type.
     */
    private var lastScrollBehaviorType: String? = null
    /**
     * Newest list from the view model, set in onLatestItems as soon as it arrives.
     */
    private var latestItems: List<ChatItem> = emptyList()
    /**
     * List the adapter has committed, set in submitMessages' callback; it lags latestItems while a
     * submission is pending, and shouldHandleUserMessage treats any difference as not settled.
     */
    private var presentedItems: List<ChatItem> = emptyList()
    /**
     * Changed only through dispatchScrollEvent, pauseByOverflow and the reset in onDestroyView.
     */
    private var scrollIntent: AiChatScrollPolicy.Intent = AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW
    private val thinkingTrackingState: ThinkingTracker = ThinkingTracker()
    /**
     * Keys are "actionType|replyId" and are never cleared, so each pair is logged once for the
     * fragment's lifetime, not once per view.
     */
    private val loggedFeedbackActionExposureKeys: MutableSet<String> = LinkedHashSet()
    /**
     * Last state sent to listeners; an equal state is dropped unless forced.
     */
    private var lastDispatchedInputUiState: InputUiState = InputUiState()
    private val inputUiStateListeners = LinkedHashSet<(InputUiState) -> Unit>()
    /**
     * False until the first non-empty list or pauseByOverflow sets the intent; reset in
     * onDestroyView.
     */
    private var hasInitializedScrollIntent = false
    /**
     * True from a history request the view model accepted until its prepend result or the end of
     * loading; blocks further requests meanwhile.
     */
    private var historyLoadPending = false
    /**
     * At most one exposure check is posted; these hold it and the view it was posted on so it can
     * be removed.
     */
    private var visibleExposureCheckRunnable: Runnable? = null
    private var visibleExposureCheckView: RecyclerView? = null

    /**
     * Positions from the decoration may be -1 or past the end during layout; getOrNull gives null
     * then.
     */
    private fun getAdapterItem(position: Int): ChatItem? =
        if (::adapter.isInitialized) adapter.currentList.getOrNull(position) else null


    /**
     * Top gap per row: the spacing dimension chosen by spacingBetween for the previous and current
     * item, minus the thinking blur outset times countThinkingMessages of two flags, whether the
     * previous item is a thinking item and whether this row's holder is a thinking holder.
     */
    private val messageSpacingDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            val spacing = resources.getDimensionPixelSize(R.dimen.ai_chat_message_spacing)
            // Rows without an adapter position, such as ones animating out, keep the gap last
            // stored on their view, or the default spacing if none was stored, so they do not
            // jump.
            if (pos == RecyclerView.NO_POSITION) {
                outRect.top = view.getTag(R.id.ai_chat_message_top_spacing) as? Int ?: spacing
                return
            }
            val item = getAdapterItem(pos)
            val previous = getAdapterItem(pos - 1)
            // A null item and SIDE_SWITCH both use the default spacing.
            val finalSpacing = when (item?.let { spacingBetween(previous, it) }) {
                AiChatMessageSpacing.FIRST_MESSAGE -> resources.getDimensionPixelSize(R.dimen.ai_chat_first_message_spacing)
                AiChatMessageSpacing.SAME_SIDE -> resources.getDimensionPixelSize(R.dimen.ai_chat_same_side_message_spacing)
                AiChatMessageSpacing.SIDE_SWITCH, null -> spacing
            } - countThinkingMessages(
                previous is ChatItem.ThinkingItem,
                parent.getChildViewHolder(view) is AiChatAdapter.ThinkingViewHolder
            ) * resources.getDimensionPixelSize(R.dimen.ai_thinking_bg_blur_outset)
            outRect.top = finalSpacing
            // Stored for the no-position case above.
            view.setTag(R.id.ai_chat_message_top_spacing, finalSpacing)
        }
    }

    /**
     * Listeners run in registration order; the LinkedHashSet keeps that order and ignores a
     * listener added twice.
     */
    private fun dispatchInputUiState(state: InputUiState, force: Boolean) {
        if (!force && state == lastDispatchedInputUiState) return
        lastDispatchedInputUiState = state
        inputUiStateListeners.forEach { listener ->
            listener(state)
        }
    }

    /**
     * Every scroll re-checks overflow and coalesces a chrome refresh.
     */
    private val visibleExposureScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateFollowState()
            postViewportChromeRefresh()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // A drag reports scroll type "2" (sent only if it differs from the last type) and
                // tells the policy the user took over.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    reportScrollBehavior("2")
                    dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.UserTouched)
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Only a user-paused list that came to rest at the very bottom is told it
                    // settled, so the policy can resume following; exposure and chrome are
                    // re-checked each time scrolling stops.
                    if (scrollIntent == AiChatScrollPolicy.Intent.PAUSED_BY_USER &&
                        !recyclerView.canScrollVertically(1)
                    ) {
                        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.Settled)
                    }
                    scheduleExposureCheck()
                    postViewportChromeRefresh()
                }
            }
        }
    }

    private fun refreshInputUiState(force: Boolean) {
        dispatchInputUiState(currentInputUiState(), force)
    }

    /**
     * Asks for older messages only when no anchor is positioning, no request is outstanding,
     * following is paused, the list cannot scroll up and the first visible row is position 0; an
     * empty list gives NO_POSITION (-1) and is rejected by the same check.
     */
    private fun maybeRequestHistoryPage(view: RecyclerView) {
        if (searchEntryAnchor?.isPending == true) return
        if (historyLoadPending) return
        if (!AiChatScrollPolicy.isPaused(scrollIntent)) return
        if (view.canScrollVertically(-1)) return
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition != 0 || firstVisiblePosition >= adapter.itemCount) return
        Logger.log(TAG, "[HistoryPaging] reached top, request start, firstVisible=$firstVisiblePosition")
        // The view model's answer becomes the pending flag, so a refused request leaves paging
        // open; onHistoryPrepended or the end of loadingHistory clears it.
        historyLoadPending = viewModel.loadMoreHistory()
    }

    /**
     * Opens the preview on the images that can be shown, starting at the clicked one. Example:
     * orders 0, 1, 2 where 1 is INVALID in an audit-failed message: the preview gets orders 0 and
     * 2, a click on order 2 starts at index 1, and a click on order 1 finds no entry and opens
     * nothing.
     */
    private fun openImagePreview(message: ChatItem.UserMessageItem, clickedIndex: Int) {
        val images = message.images
        // An index outside the message's images opens nothing.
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
        // The remote url wins; a blank one falls back to the local path, and images with neither
        // are dropped, each kept pair carrying its order number for the lookup below.
        val indexedUrls = previewable.mapNotNull { image ->
            image.url.ifBlank { image.localPath.orEmpty() }
                ?.takeIf { !it.isBlank() }
                ?.let { image.order to it }
        }
        val startIndex = indexedUrls.indexOfFirst { it.first == clickedImage.order }
        if (startIndex >= 0 && indexedUrls.isNotEmpty()) {
            AiImagePreviewActivity.start(requireContext(), indexedUrls.map { it.second }, startIndex)
        }
    }

    /** The adapter reports only the response; its row is looked up among the bound holders. */
    private fun logFeedbackActionsShown(response: ChatItem.ResponseItem) {
        // Finds the bound row for the response by message id; a row that is off screen or not
        // bound yet is skipped here and picked up by a later exposure check.
        val view = recyclerView ?: return
        val position = adapter.currentList.indexOfFirst { it is ChatItem.ResponseItem && it.msgId == response.msgId }
        if (position < 0) return
        val itemView = view.findViewHolderForAdapterPosition(position)?.itemView ?: return
        val actionRow = itemView.findViewById<View>(R.id.ll_ai_response_actions) ?: return
        onFeedbackActionRow(this, response, actionRow)
    }

    /**
     * Logs the feedback action row only when it is visible inside the list, the reply id is not
     * blank, the response is still presented with post-answer controls and not streaming, and the
     * view model has an action type for the reply.
     */
    private fun logFeedbackActionExposureIfVisible(
        response: ChatItem.ResponseItem,
        actionRow: View,
        view: RecyclerView
    ) {
        if (actionRow.visibility != View.VISIBLE || !actionRow.isVisibleInside(view)) return
        val replyId = response.msgId.takeIf { !it.isBlank() } ?: return
        // The presented copy is used, since the item handed in may be an older snapshot of the
        // same response.
        val latest = presentedItems.firstOrNull { item ->
            item is ChatItem.ResponseItem &&
                item.traceId == response.traceId &&
                item.msgId == response.msgId
        } as? ChatItem.ResponseItem ?: return
        if (!latest.isShowPostAnswerControls || latest.isStreaming) return
        val actionType = viewModel.feedbackActionTypeFor(replyId) ?: return
        // Each action is reported at most once per reply.
        if (!loggedFeedbackActionExposureKeys.add("$actionType|$replyId")) return
        AiLogReporter.logFeedbackActionExposure(PageLogUtil.getPageInfo(this), actionType, replyId)
    }

    /**
     * Only upward scrolls (dy < 0) and drag starts can reach the top, so only they ask for
     * history.
     */
    private val historyPaginationScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy < 0) {
                maybeRequestHistoryPage(recyclerView)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                maybeRequestHistoryPage(recyclerView)
            }
        }
    }


    /**
     * Set by attachSearchEntryAnchor, removed by dismissSearchEntryAnchor and onDestroyView; while
     * isPending, auto scroll, paging, exposure checks and touches wait.
     */
    private var searchEntryAnchor: LatestUserScrollPositioner? = null

    /**
     * Row whose top must reach topThresholdPx before the follow-until-overflow intent counts as
     * overflowed.
     */
    private data class OverflowAnchor(
        val position: Int,
        val topThresholdPx: Int,
    )

    /**
     * Returns true and sends Overflowed once the anchored row has reached the top while following
     * until overflow. Any missing piece (no view, pending adapter updates, no anchor, nothing
     * visible) returns false without touching the intent.
     */
    private fun isFollowingOverflow(): Boolean {
        if (scrollIntent != AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW) return false
        val rv = recyclerView ?: return false
        if (rv.hasPendingAdapterUpdates()) return false
        val lm = rv.layoutManager as? LinearLayoutManager ?: return false
        val anchor = findScrollAnchor() ?: return false
        val first = lm.findFirstVisibleItemPosition()
        /**
         * An anchor below the first visible row has not reached the top yet.
         */
        if (first == RecyclerView.NO_POSITION || anchor.position > first) return false
        /**
         * Here the anchor is at or above the first visible row; only when it is that row must its
         * decorated top be at or above the threshold. Example: threshold 120 px, top at 140 px is
         * not yet overflowed, top at 100 px is.
         */
        if (anchor.position >= first) {
            val anchorView = lm.findViewByPosition(anchor.position)
            if (anchorView == null || lm.getDecoratedTop(anchorView) > anchor.topThresholdPx) return false
        }
        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.Overflowed)
        postViewportChromeRefresh()
        return true
    }

    /**
     * The jump-button view model is found through the view tree's store owner; with no view or no
     * owner there is none to update.
     */
    private fun getSearchViewModel(): JumpButtonViewModel? {
        val owner = ViewTreeViewModelStoreOwner.get(view ?: return null) ?: return null
        return ViewModelProvider(owner).get(JumpButtonViewModel::class.java)
    }

    /**
     * Finds the row to pin at the top for the newest round. First choice: the latest user message
     * in presentedItems, if the adapter holds it and a response with its trace id follows it.
     * Otherwise, when the policy says the user round is newer than the latest context id, the
     * newest response whose trace id equals the latest user's trace id.
     */
    private fun findScrollAnchor(): OverflowAnchor? {
        val rv = recyclerView ?: return null
        val latestLocalUser = presentedItems.filterIsInstance<ChatItem.UserMessageItem>().lastOrNull()
        if (latestLocalUser != null) {
            val traceId = latestLocalUser.traceId?.takeIf(String::isNotBlank)
            val current = adapter.currentList
            val localIndex = current.indexOfFirst { it is ChatItem.UserMessageItem && it.msgId == latestLocalUser.msgId }
            if (traceId != null && localIndex >= 0) {
                // Only responses after the user row count, so an older answer with the same trace
                // id above it is ignored.
                val hasResponse = current.subList(localIndex + 1, current.size).any {
                    it is ChatItem.ResponseItem && it.traceId == traceId
                }
                if (hasResponse) return OverflowAnchor(localIndex, rv.paddingTop)
            }
        }

        val latestUserMsgId = presentedItems.findLatestUserKey() ?: return null
        val traceId = presentedItems.findLatestContextId()
        // A response answers the user message with the same traceId.
        val latestUserTraceId = presentedItems.filterIsInstance<ChatItem.UserMessageItem>().lastOrNull()?.traceId
        // The latest user key is compared with the latest thinking or response context id; when
        // the user round is not newer there is nothing to anchor.
        if (!AiChatScrollPolicy.isUserRoundNewer(latestUserMsgId, traceId)) return null

        val current = adapter.currentList
        var index = RecyclerView.NO_POSITION
        // Walks backwards from the end; after previous(), nextIndex() is the index of the item
        // just returned.
        val iterator = current.listIterator(current.size)
        while (iterator.hasPrevious()) {
            val question = iterator.previous()
            val responseQuestionId = (question as? ChatItem.ResponseItem ?: continue).traceId
            if (responseQuestionId != null && responseQuestionId == latestUserTraceId) {
                index = iterator.nextIndex()
                break
            }
        }
        if (index == RecyclerView.NO_POSITION) return null
        return OverflowAnchor(index, rv.paddingTop)
    }

    /**
     * Only a real transition triggers a chrome refresh.
     */
    private fun dispatchScrollEvent(event: AiChatScrollPolicy.ScrollEvent) {
        val next = AiChatScrollPolicy.nextIntent(scrollIntent, event)
        if (next != scrollIntent) {
            scrollIntent = next
            postViewportChromeRefresh()
        }
    }

    private fun runAfterPreDraw(view: RecyclerView, onFinished: () -> Unit) {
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

            override fun onPreDraw(): Boolean {
                if (!finished) {
                    finished = true
                    view.viewTreeObserver.takeIf { it.isAlive }
                        ?.removeOnPreDrawListener(this)
                    view.post(onFinished)
                }
                return true
            }
        })
    }

    // Adapter position of the latest user message, or -1 when there is none.
    private fun findLatestUserPosition(): Int =
        adapter.currentList.indexOfLast { it is ChatItem.UserMessageItem }

    /**
     * Builds the comma-joined suggestions string sent with scroll reports from the response rows
     * between the first and last visible positions; with no view or nothing visible it is empty.
     */
    private fun getVisibleSuggestionsKey(): String {
        val rv = recyclerView ?: return ""
        val lm = rv.layoutManager as? LinearLayoutManager ?: return ""
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return ""

        val rvRect = Rect()
        rv.getGlobalVisibleRect(rvRect)
        val suggestions = mutableListOf<String>()
        // Each response row adds the suggestions its holder reports as visible within the list's
        // on-screen rect, followed by one "suggestion" entry per suggestion item the response
        // carries.
        for (pos in first..last) {
            val item = adapter.currentList.getOrNull(pos) as? ChatItem.ResponseItem ?: continue
            val vh = rv.findViewHolderForAdapterPosition(pos)
            val visible = (vh as? AiResponseViewHolder)?.visibleSuggestions(rvRect).orEmpty()
            val count = item.suggestions?.items?.size ?: 0
            suggestions += visible + List(count) { "suggestion" }
        }
        return suggestions.joinToString(",")
    }

    /**
     * Keeps the newest content in view while following. The checks run again inside the posted
     * runnable because the anchor, the intent or the view may change before it runs.
     */
    private fun scrollToBottomIfFollowing() {
        if (searchEntryAnchor?.isPending == true) return
        if (!AiChatScrollPolicy.isFollowing(scrollIntent)) return
        val rv = recyclerView ?: return
        rv.post(object : Runnable {
            override fun run() {
                if (searchEntryAnchor?.isPending == true) return
                if (!AiChatScrollPolicy.isFollowing(scrollIntent)) return
                if (recyclerView !== rv) return
                // Positions are stale mid-layout: it waits for the next layout change, removes
                // that listener and starts over.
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
                // Only the follow-until-overflow intent pins an anchor; other following intents
                // scroll straight to the end.
                val overflowAnchor = if (scrollIntent == AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW) {
                    findScrollAnchor()
                } else null
                val overflowAnchorView = overflowAnchor?.let { lm.findViewByPosition(it.position) }
                // An anchor that is not laid out cannot be measured, so the list jumps to it with
                // an offset placing its top at the threshold, then re-checks overflow after that
                // jump.
                if (overflowAnchor != null && overflowAnchorView == null) {
                    lm.scrollToPositionWithOffset(
                        overflowAnchor.position,
                        overflowAnchor.topThresholdPx - rv.paddingTop,
                    )
                    rv.post { updateFollowState(); postViewportChromeRefresh() }
                    return
                }
                val lastView = lm.findViewByPosition(lastPos)
                // How far the last row's bottom sits below the padded viewport. Example: bottom
                // 1,300 px, height 1,000 px, bottom padding 200 px gives 500 px to scroll.
                val toLastDelta = lastView?.let {
                    lm.getDecoratedBottom(it) - (rv.height - rv.paddingBottom)
                }
                val toAnchorDelta = if (overflowAnchor != null && overflowAnchorView != null) {
                    // How far the anchor's top sits below its threshold; scrolling more would push
                    // the anchor past the top.
                    lm.getDecoratedTop(overflowAnchorView) - overflowAnchor.topThresholdPx
                } else null
                // AiChatScrollPolicy.minClampedDistance combines both distances; a null result
                // jumps to the last position, and otherwise only a positive distance is scrolled
                // by.
                val delta = AiChatScrollPolicy.minClampedDistance(toLastDelta, toAnchorDelta)
                if (delta == null) rv.scrollToPosition(lastPos)
                else if (delta > 0) rv.scrollBy(0, delta)
                // Re-checks overflow once the scroll has been applied.
                rv.post { updateFollowState(); postViewportChromeRefresh() }
            }
        })
    }

    // True when the list is settled and its latest user message is not the given one.
    private fun shouldHandleUserMessage(msgId: String?): Boolean {
        // While loading, or while the adapter has not committed the newest list, the answer is
        // always false.
        if (viewModel.isLoading.value == true || presentedItems != latestItems) return false
        if (msgId != null) {
            val latestUser = adapter.currentList.filterIsInstance<ChatItem.UserMessageItem>().lastOrNull()
            if (latestUser?.msgId == msgId) return false
        }
        return true
    }


    /**
     * Parameters are read from the provider each time they are serialised, so they follow session
     * changes; a null id or title becomes an empty string.
     */
    private class AiChatPageInfo(
        private val snapshotProvider: () -> ChatScopeSnapshot,
    ) : Param("266") {
        override fun toJsonString(): String {
            val snapshot = snapshotProvider()
            val params = JsonObject()
            params.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            params.addProperty("session_title", snapshot.sessionTitle ?: "")
            params.addProperty("entry_source", AiEntrySourceMapper.map(snapshot.entrySource))
            return params.toString()
        }
    }


    /**
     * Called by the search-entry anchor: marks the intent as set up so the next list does not
     * reset it, and pauses following.
     */
    private fun pauseByOverflow() {
        hasInitializedScrollIntent = true
        scrollIntent = AiChatScrollPolicy.Intent.PAUSED_BY_OVERFLOW
        postViewportChromeRefresh()
        scheduleExposureCheck()
    }

    /**
     * Waits for running item animations before following and checking exposure; with none running,
     * only exposure is checked.
     */
    private fun scrollAfterItemAnimations() {
        val animator = recyclerView?.itemAnimator
        if (animator == null || !animator.isRunning) {
            scheduleExposureCheck()
            return
        }
        // isRunning with a listener calls it once the current animations finish.
        animator.isRunning(object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
            override fun onAnimationsFinished() {
                onItemAnimationsFinished()
            }
        })
    }

    /**
     * A missing view counts as unable to scroll down.
     */
    private fun shouldAutoScroll(): Boolean {
        val recyclerView = recyclerView
        return AiChatScrollPolicy.shouldAutoScroll(
            scrollIntent,
            recyclerView != null && recyclerView.canScrollVertically(1)
        )
    }

    /**
     * Keeps one exposure check posted at a time: a new request removes the posted one first, and
     * the runnable skips the check if the view was replaced meanwhile.
     */
    private fun scheduleExposureCheck() {
        val recyclerView = recyclerView ?: return
        cancelExposureCheck()
        val runnable = Runnable {
            visibleExposureCheckRunnable = null
            visibleExposureCheckView = null
            if (this@AiChatFragment.recyclerView === recyclerView) {
                checkVisibleExposure(recyclerView)
            }
        }
        visibleExposureCheckView = recyclerView
        visibleExposureCheckRunnable = runnable
        recyclerView.post(runnable)
    }

    /**
     * Coalesces chrome refreshes into one posted runnable; the flag is cleared when it runs, and
     * onDestroyView resets it in case it never does.
     */
    private fun postViewportChromeRefresh() {
        val recyclerView = recyclerView ?: return
        if (viewportChromeRefreshPosted) return
        viewportChromeRefreshPosted = true
        recyclerView.post {
            viewportChromeRefreshPosted = false
            // A runnable posted on a destroyed view does nothing.
            if (this@AiChatFragment.recyclerView !== recyclerView) return@post
            contentMaskLayout?.setScrolledAwayFromBottom(isScrolledAwayFromBottom())
            jumpToBottomButton?.refresh()
        }
    }

    private fun updateFollowState() {
        // Reports the overflow (and pauses following) when the anchor has reached the top.
        isFollowingOverflow()
    }

    /** Auto scrolling waits while the search entry anchor still positions the list. */
    private fun isScrollSuppressed(): Boolean = searchEntryAnchor?.isPending == true

    /** A response is followed while it is the latest one and following is on. */
    private fun shouldScrollAfter(item: ChatItem.ResponseItem): Boolean =
        isLatestResponse(item) && shouldAutoScroll()

    /** A typing response leads the preview while it is the latest and not stopped. */
    private fun isResponseEligible(item: ChatItem.ResponseItem): Boolean =
        !item.isStopped && isLatestResponse(item)

    /**
     * Sink of the submission queue; lists that arrive without a view are dropped.
     */
    private fun submitListWhenReady(items: List<ChatItem>) {
        val rv = recyclerView ?: return
        submitMessages(rv, items) {}
    }

    private fun onLoadingHistoryChanged(loading: Boolean?) {
        // A finished load (either way) frees the next page request.
        if (loading != true) historyLoadPending = false
    }

    /** Scroll behaviour is reported only for a visible page with a list. */
    private fun isScrollReportable(): Boolean =
        isChatViewVisible() && ::adapter.isInitialized && adapter.itemCount > 0

    /** A send status changed (sent, failed, image audit): the host's input follows it. */
    private fun handleHostEvent(event: AiChatSendStatusEvent?) {
        if (event == null) return
        Logger.log(TAG, "send status local=${event.localMsgId} trace=${event.traceId} status=${event.messageStatus}")
        (parentFragment as? AIAssistantFragment)?.updateInputEnabled()
        refreshInputUiState(false)
    }

    /** The list was refreshed (a jump, a new submission): debug rows and exposure follow it. */
    private fun onMessageListRefresh() {
        refreshDebugDecorations()
        scheduleExposureCheck()
    }

    /** Runs once the list's item animations end: follows the latest item and checks exposure. */
    private fun onItemAnimationsFinished() {
        followLatestAndRefreshChrome()
        scheduleExposureCheck()
    }

    /**
     * True when there is more content below; false without a view.
     */
    private fun isScrolledAwayFromBottom(): Boolean = recyclerView?.canScrollVertically(1) == true

    /** The view model and adapter exist only between onViewCreated and onDestroyView. */
    private fun isChatReady(): Boolean =
        ::viewModel.isInitialized && ::adapter.isInitialized && view != null

    private fun isPickerAllowed(): Boolean = isAdded && isChatReady() && isChatResumedAndShowing()

    /**
     * What the list shows, item by item (ids and the states that change a row); null for an
     * empty list.
     */
    private fun contentSignature(items: List<ChatItem>): String? {
        // Example: a user message then a streaming response gives
        // "u:<id>:<status>:<imageCount>|r:<id>:true:false:<feedback>"; when streaming ends the
        // second field turns false, so the signature changes though the ids stay the same.
        if (items.isEmpty()) return null
        return items.joinToString("|") { item ->
            when (item) {
                is ChatItem.UserMessageItem -> "u:${item.msgId}:${item.status}:${item.images.size}"
                is ChatItem.ResponseItem -> "r:${item.msgId}:${item.isStreaming}:${item.isStopped}:${item.feedbackType}"
                is ChatItem.ErrorItem -> "e:${item.msgId}:${item.errorCode}"
                is ChatItem.ThinkingItem -> "t:${item.chatId}:${item.kind}"
                is ChatItem.VoiceAsrLoadingItem -> "v:${item.id}"
            }
        }
    }

    private fun followLatestAndRefreshChrome() {
        scrollToBottomIfFollowing()
        postViewportChromeRefresh()
    }

    /**
     * Before submitting a list that drops thinking rows, fades those rows out over 380 ms and then
     * submits. Rows are keyed by chat id and kind; only bound thinking holders missing from the
     * new list fade. The delayed runnable submits the newest pending list, restores rows that came
     * back, and calls onFinished even when the view was replaced.
     */
    private fun submitListWithExitAnimation(items: List<ChatItem>, onFinished: () -> Unit) {
        val rv = recyclerView
        if (rv == null) {
            onFinished()
            return
        }

        val outgoingKeys = items
            .filterIsInstance<ChatItem.ThinkingItem>()
            .mapTo(HashSet()) { it.chatId to it.kind }
        val currentList = adapter.currentList
        val stoppingHolders = currentList.withIndex()
            .mapNotNull { (index, item) ->
                val thinking = item as? ChatItem.ThinkingItem ?: return@mapNotNull null
                val key = thinking.chatId to thinking.kind
                if (key in outgoingKeys) return@mapNotNull null
                // The holder is found by stable item id, so the fade hits the right row even if
                // positions moved.
                val holder = rv.findViewHolderForItemId(adapter.getItemId(index))
                (holder as? AiChatAdapter.ThinkingViewHolder)?.let { key to it }
            }

        if (stoppingHolders.isEmpty()) {
            submitMessages(rv, items, onFinished)
            return
        }

        // Fade out thinking bubbles that leave the list before the new list is submitted.
        pendingListSubmitItems = items
        stoppingHolders.forEach { (_, holder) ->
            holder.stopThinkingAnim()
            holder.itemView.animate()
                .cancel()
            holder.itemView.animate()
                .alpha(0f)
                .setDuration(380L)
                .setInterpolator(RxSingleResult.bubbleExitInterpolator())
                .start()
        }

        lateinit var submitRunnable: Runnable
        submitRunnable = Runnable {
            // A runnable that was replaced, cleared or already run does nothing.
            if (pendingListSubmitRunnable !== submitRunnable) return@Runnable
            pendingListSubmitRunnable = null
            val pendingItems = pendingListSubmitItems ?: items
            pendingListSubmitItems = null
            if (recyclerView !== rv) {
                stoppingHolders.forEach { (_, holder) ->
                    holder.itemView.animate().cancel()
                    holder.itemView.alpha = 1f
                }
                onFinished()
                return@Runnable
            }
            // A thinking row that reappears in the newest list is made visible again before
            // submission.
            val retainedKeys = pendingItems
                .filterIsInstance<ChatItem.ThinkingItem>()
                .mapTo(HashSet()) { it.chatId to it.kind }
            stoppingHolders.forEach { (key, holder) ->
                if (key in retainedKeys) {
                    holder.itemView.animate().cancel()
                    holder.itemView.alpha = 1f
                }
            }
            submitMessages(rv, pendingItems, onFinished)
        }
        pendingListSubmitRunnable = submitRunnable
        // postDelayed returns false when the view cannot post; the submit then runs at once.
        if (!rv.postDelayed(submitRunnable, 380L)) {
            submitRunnable.run()
        }
    }


    private fun getQuestionText(item: ChatItem.ResponseItem): String? {
        return item.traceId?.takeIf { it.isNotBlank() } ?: item.msgId
    }

    private fun handleEditStoppedQuestion(item: ChatItem) {
        // A user message is its own question; otherwise the question before the item is used.
        // A blank question is treated as not found.
        val questionText = ((item as? ChatItem.UserMessageItem)?.content ?: viewModel.findPrecedingQuestion(item))
            ?.takeIf { it.isNotBlank() }
        if (questionText == null) {
            Logger.warn(TAG, "handleStoppedEditQuestionClick: question not found, item=$item")
            return
        }
        val inputLayout = inputLayout
        if (inputLayout == null) {
            Logger.warn(TAG, "handleStoppedEditQuestionClick: inputLayout unavailable")
            return
        }
        (parentFragment as? AIAssistantFragment)?.clearPendingScheduler()
        // Any pending scheduler is cleared first so the edited question does not carry it.
        inputLayout.setDraftText(questionText)
    }

    /**
     * Jump button press: drops the search anchor so scrolling is allowed, logs the click and
     * scroll type "1", asks the policy to follow the bottom and hides the button.
     */
    private fun onScrollToBottomRequested() {
        dismissSearchEntryAnchor()
        AiLogReporter.reportJumpToBottomClick(
            getPageName(),
            currentDialoguePageParamJson(),
            sessionSnapshot.sessionId,
            null
        )
        reportScrollBehavior("1")
        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.ScrollToBottom)
        jumpToBottomButton?.hide()
    }

    /**
     * Opens the request's url only when the activity is alive, its state is not saved, and the
     * chat is resumed and showing; each skip and any routing exception is logged, never rethrown,
     * and the caller consumes the request either way.
     */
    private fun autoLaunchSevenSplit(request: SevenSplitLaunchRequest) {
        val activity = requireActivity()
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.warn(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH skip=activity_unusable: trace=${request.traceId}")
            return
        }
        if (activity.supportFragmentManager.isStateSaved) {
            Logger.warn(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH skip=state_saved: trace=${request.traceId}")
            return
        }
        if (!isChatResumedAndShowing() || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.warn(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH skip=not_visible: trace=${request.traceId}")
            return
        }

        Logger.info(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH: trace=${request.traceId} url=${request.url}")
        try {
            UrlRouter.route(activity, null, request.url)
        } catch (e: Exception) {
            Logger.error(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH failed: trace=${request.traceId} url=${request.url}", e)
        }
    }

    /**
     * Gap kept between the last row and the input bar's anchor; lazy because resources need an
     * attached context.
     */
    private val semanticAnchorGapPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.ai_chat_semantic_anchor_gap)
    }

    /**
     * An empty list or a list with no response gives false.
     */
    private fun hasPendingQuestion(list: List<ChatItem>): Boolean {
        val lastResponse = list.asReversed().filterIsInstance<ChatItem.ResponseItem>().firstOrNull() ?: return false
        return viewModel.isRetryableItem(lastResponse).not()
    }

    private fun onViewBound(view: View) {
    }


    /**
     * A thinking row counts as active while the input state is requesting for the same trace.
     */
    private fun isActiveThinking(thinking: ChatItem.ThinkingItem): Boolean {
        val inputState = viewModel.currentInputUiState()
        return inputState.isRequesting && inputState.traceId == thinking.chatId
    }

    /**
     * Visible when this fragment is added, has a view and is not hidden, and its parent, if any,
     * is not hidden.
     */
    private fun isChatViewVisible(): Boolean {
        if (isAdded && view != null && !isHidden) {
            val parent = parentFragment
            if (parent == null || !parent.isHidden) {
                return true
            }
        }
        return false
    }

    private fun askWithGuard(actionLabel: String, question: String, sendSource: AiSendSourceType?) {
        val send = {
            if (isAdded) {
                askQuestion(question, sendSource)
            } else {
                Logger.w("AiChatFragment", "resume ask skipped: fragment detached, label=$actionLabel")
            }
        }
        if (AiAssistantManager.checkReadyToAsk(requireActivity(), actionLabel, getPageName()) { send() }) {
            send()
        }
    }

    /**
     * Also needs the view lifecycle at RESUMED and an AIAssistantFragment parent that reports the
     * chat as showing; without such a parent it is false.
     */
    private fun isChatResumedAndShowing(): Boolean {
        return isChatViewVisible() &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            (parentFragment as? AIAssistantFragment)?.isAiChatShowing == true
    }

    /**
     * Sends an entry question through the ready-to-ask guard; with no explicit source, guide_push
     * and guide_revisit entries map to their own send types and others send with none.
     */
    private fun sendWithGuard(
        actionLabel: String,
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?,
    ) {
        val entrySource = AiEntrySourceMapper.toSourceKey(
            activityViewModel.sessionContext.value?.entrySource,
        )
        val isGuideEntry = entrySource == "guide_push" || entrySource == "guide_revisit"
        val resolvedSource = sendSource ?: when (entrySource) {
            "guide_push" -> AiSendSourceType.GUIDE_PUSH
            "guide_revisit" -> AiSendSourceType.GUIDE_REVISIT
            else -> null
        }
        // Guide entries that are not ready take the deferred path below; everything else uses
        // checkReadyToAsk, which either returns true to send now or calls the lambda later.
        if (isGuideEntry && !AiAssistantManager.isReadyToAsk()) {
            // Guide entries show the question as a local message at once and send it when the guard resumes.
            var deferredLocalMsgId: String? = null
            // Removes the deferred local message, if one was added, and forgets it.
            val abortDeferred = {
                deferredLocalMsgId?.let { viewModel.removeDeferredQuestion(it) }
                deferredLocalMsgId = null
            }
            // Sends the deferred message once; a detached fragment or a missing message aborts
            // instead.
            val sendDeferred = {
                val localMsgId = deferredLocalMsgId
                if (isAdded && localMsgId != null) {
                    viewModel.sendDeferredQuestion(localMsgId)
                    deferredLocalMsgId = null
                } else {
                    abortDeferred()
                    Logger.w(
                        "AiChatFragment",
                        "resume deferred entry ask skipped: fragment detached, label=$actionLabel",
                    )
                }
            }
            // The guard receives the abort action, the action that adds the local message and the
            // resume action; a true return means it is ready now and the question is sent
            // normally.
            if (AiAssistantManager.checkReadyToAskDeferred(
                    requireActivity(),
                    actionLabel,
                    getPageName(),
                    abortDeferred,
                    {
                        deferredLocalMsgId = viewModel.addDeferredQuestion(
                            question,
                            squareId,
                            resolvedSource,
                            schedulerId,
                            querySendPageId,
                        )
                    },
                    { sendDeferred() },
                )
            ) {
                sendQuestion(question, squareId, resolvedSource, schedulerId, querySendPageId)
            }
            return
        }
        // A resumed send is skipped, with a log, once the fragment is detached.
        val send = {
            if (isAdded) {
                sendQuestion(question, squareId, resolvedSource, schedulerId, querySendPageId)
            } else {
                Logger.w("AiChatFragment", "resume ask skipped: fragment detached, label=$actionLabel")
            }
        }
        if (AiAssistantManager.checkReadyToAsk(requireActivity(), actionLabel, getPageName()) { send() }) {
            send()
        }
    }

    /**
     * Compares against the newest non-user row of latestItems; a thinking row there means no
     * response is latest.
     */
    private fun isLatestResponse(item: ChatItem.ResponseItem): Boolean {
        val latest = findLatestItem() as? ChatItem.ResponseItem ?: return false
        return latest.msgId == item.msgId && latest.traceId == item.traceId
    }

    private fun isLatestPresentedResponse(item: ChatItem.ResponseItem): Boolean {
        // User rows are skipped, so the latest item is the newest response, thinking or
        // other row.
        val latestItem = presentedItems.asReversed().firstOrNull {
            it !is ChatItem.UserMessageItem
        }
        val latestResponse = presentedItems.asReversed()
            .filterIsInstance<ChatItem.ResponseItem>()
            .firstOrNull() ?: return false
        val sameResponse =
            latestResponse.msgId == item.msgId && latestResponse.traceId == item.traceId
        return when (latestItem) {
            is ChatItem.ResponseItem -> sameResponse
            // A tool-thinking row for the same question may still sit below the response.
            is ChatItem.ThinkingItem -> latestItem.kind == ThinkingKind.TOOL &&
                latestItem.chatId == item.traceId &&
                sameResponse
            else -> false
        }
    }

    /**
     * Maps this view's bounds into the list's coordinates and checks that some part lies between
     * the top and bottom padding. Example: list height 1,000, paddings 100 and 200: a row spanning
     * 700 to 900 is visible, one spanning 820 to 900 is not.
     */
    private fun View.isVisibleInside(parent: RecyclerView): Boolean {
        if (!isShown || height <= 0 || parent.height <= 0) {
            return false
        }
        val rect = Rect(0, 0, width, height)
        parent.offsetDescendantRectToMyCoords(this, rect)
        return rect.bottom > parent.paddingTop && rect.top < parent.height - parent.paddingBottom
    }

    private fun View.isLaidOutInside(parent: RecyclerView): Boolean {
        return height > 0 && parent.height > 0 && bottom > parent.paddingTop &&
            top < parent.height - parent.paddingBottom
    }

    /**
     * Newest non-user item of latestItems; null if there is none.
     */
    private fun findLatestItem(): ChatItem? {
        return latestItems.asReversed().firstOrNull {
            it !is ChatItem.UserMessageItem
        }
    }

    /**
     * Context id of the newest thinking or response row: a thinking row's chatId or a response's
     * traceId; user rows are skipped.
     */
    private fun List<ChatItem>.findLatestContextId(): String? {
        for (item in asReversed()) {
            when (item) {
                is ChatItem.ThinkingItem -> return item.chatId
                is ChatItem.ResponseItem -> return item.traceId
                else -> {}
            }
        }
        return null
    }

    /**
     * Id of the newest user message, or null when there is none or its id is blank.
     */
    private fun List<ChatItem>.findLatestUserKey(): String? {
        val latestUser = asReversed()
            .filterIsInstance<ChatItem.UserMessageItem>()
            .firstOrNull() ?: return null
        return latestUser.msgId.takeUnless { it.isBlank() }
    }

    /**
     * Sends with this page as the query page, without the guard or the image-draft check of
     * sendQuestion.
     */
    private fun askQuestion(question: String, sendSource: AiSendSourceType?) {
        viewModel.sendQuestion(question, sendSource = sendSource, querySendPageId = getPageName())
    }

    private var viewportChromeRefreshPosted: Boolean = false

    /**
     * Reports are sent only while the chat view is visible, carrying the trace, page, session,
     * page id and visible suggestions.
     */
    private fun reportScrollBehavior(type: String) {
        if (!isChatViewVisible()) return
        // 类型 "3" 每次都上报，其余类型仅在与上次不同时上报
        if (type == "3" || type != lastScrollBehaviorType) {
            AiLogReporter.reportScroll(
                traceId = getTraceId(),
                pageName = getPageName(),
                sessionId = sessionSnapshot.sessionId,
                pageId = PageLogUtil.getCurrentPageId(this),
                type = type,
                suggestions = getVisibleSuggestionsKey()
            )
            lastScrollBehaviorType = type
        }
    }

    /**
     * With images in the parent's draft, the question goes into the draft text and gets focus
     * instead of being sent, so text and images are sent together.
     */
    private fun sendQuestion(
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?
    ) {
        val rootFragment = parentFragment as? AIAssistantFragment
        val hasPendingImages = rootFragment?.imageDraftViewModel?.currentState()?.items?.isNotEmpty() == true
        if (hasPendingImages) {
            inputLayout?.setDraftText(question)
            inputLayout?.focusInput()
            return
        }
        viewModel.sendQuestion(
            question = question,
            squareId = squareId,
            sendSource = sendSource,
            schedulerId = schedulerId,
            querySendPageId = querySendPageId
        )
    }

    /**
     * Thinking-tracker events become card log calls tagged with the current trace, page and
     * session.
     */
    private fun reportLogEvents(events: List<LogEvent>) {
        events.forEach { event ->
            when (event) {
                is LogEvent.ResultCardEvent -> AiLogReporter.logResultCardEvent(
                    traceId = getTraceId(),
                    pageName = getPageName(),
                    sessionId = sessionSnapshot.sessionId,
                    chatCardId = event.chatCardId,
                    resultCardId = event.resultCardId
                )
                is LogEvent.ChatCardEvent -> AiLogReporter.logChatCardEvent(
                    traceId = getTraceId(),
                    pageName = getPageName(),
                    sessionId = sessionSnapshot.sessionId,
                    chatCardId = event.chatCardId,
                    type = event.type,
                    isRecommend = event.isRecommend,
                    recommendIndex = event.recommendIndex
                )
            }
        }
    }

    /**
     * 上报可见回答卡片及其操作栏的曝光。
     */
    private fun checkVisibleExposure(recyclerView: RecyclerView) {
        // Skipped while the anchor positions the list; the next scroll idle or list refresh
        // schedules another check.
        if (searchEntryAnchor?.isPending == true) {
            return
        }
        if (!::adapter.isInitialized) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION || firstVisible > lastVisible) {
            return
        }
        // Each visible response row is logged when any part shows; its action bar is checked
        // separately even when the row itself was not logged.
        for (position in firstVisible..lastVisible) {
            val response = adapter.currentList.getOrNull(position) as? ChatItem.ResponseItem ?: continue
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            if (itemView.isVisibleInside(recyclerView)) {
                viewModel.logResultExposure(response)
            }
            val feedbackActionBar = itemView.findViewById<View>(R.id.ll_ai_response_actions) ?: continue
            logFeedbackActionExposureIfVisible(response, feedbackActionBar, recyclerView)
        }
    }

    /**
     * Builds the adapter with the current trace id and a provider that reads the thinking
     * animation url on demand, wires its callbacks back into this fragment, and attaches it with
     * the spacing decoration; needs recyclerView, so it runs after onCreateView.
     */
    private fun setupRecyclerView() {
        adapter = AiChatAdapter(getTraceId().orEmpty()) {
            activityViewModel.homePageConfig.value?.thinkingAnimUrl.orEmpty()
        }.apply {
            onThinkingDisplayed = { item -> onThinkingStarted(item) }
            onThinkingRemoved = { item -> onThinkingEnded(item) }
            setOnFeedbackClick { response, action ->
                FeedbackAction.values().firstOrNull { it.name == action }
                    ?.let { onFeedbackAction(this@AiChatFragment, response.msgId, it) }
            }
            setOnRegenerateClick(viewModel::regenerate)
            setOnUserMessageRetry { item -> onImageRetry(this@AiChatFragment, item) }
            setOnUserImageRetry { item, order -> onImageRetryAt(this@AiChatFragment, item, order) }
            setOnUserImageLoadFailed { item, order, isImageMissing -> onImageLoadFailed(this@AiChatFragment, item, order, isImageMissing) }
            setOnUserImageClick { item, index -> onUserImageClick(this@AiChatFragment, item, index) }
            setOnSuggestionClick { _, suggestion, index, _ ->
                onSuggestionClicked(this@AiChatFragment, "AI推荐问题", suggestion.text, index, 0)
            }
            setOnFeedbackActionsShown { response, _ -> logFeedbackActionsShown(response) }
            // An ask-user card that finished layout may change the latest row, so the typing
            // preview is refreshed.
            setOnAskUserCardLayoutReady { _ -> refreshAfterScroll() }
            // Typing progress grows the last row, and the list follows it while following.
            setOnResponseTypingRenderProgress { _ -> scrollToBottomIfFollowing() }
            setOnStoppedEditQuestionClick { item -> handleEditStoppedQuestion(item) }
        }
        recyclerView?.let { view ->
            view.adapter = adapter
            view.setHasFixedSize(false)
            // Keeps four off-screen rows bound, above RecyclerView's default of two.
            view.setItemViewCacheSize(4)
            view.addItemDecoration(messageSpacingDecoration)
        }
        listSubmissionQueue = ListSubmissionQueue(::submitListWhenReady)
    }

    /**
     * Logs each time the jump button is reported shown; the observer follows the view lifecycle.
     */
    private fun observeJumpButtonShown() {
        val owner = ViewTreeViewModelStoreOwner.get(requireView()) ?: return
        val jumpButtonVisibilityViewModel = ViewModelProvider(owner).get(JumpButtonVisibilityViewModel::class.java)
        val observer = Observer<Boolean> { visible ->
            if (visible) {
                AiLogReporter.reportJumpButtonShown(
                    traceId = getTraceId(),
                    pageName = getPageName(),
                    sessionId = sessionSnapshot.sessionId,
                    pageId = PageLogUtil.getCurrentPageId(this)
                )
            }
        }
        jumpButtonVisibilityViewModel.shown.observe(viewLifecycleOwner, observer)
        jumpButtonShownObserver = observer
    }

    /**
     * Observers are tied to the view lifecycle, so they stop at onDestroyView and are registered
     * again for each new view.
     */
    private fun observeViewModel() {
        viewModel.messages.observe(viewLifecycleOwner) { items -> onLatestItems(this, items) }
        viewModel.loadingHistory.observe(viewLifecycleOwner, ::onLoadingHistoryChanged)
        // The prepend count becomes hasMore: null or zero means no older messages were added.
        viewModel.earlierHistoryPrependResult.observe(viewLifecycleOwner) { count -> onHistoryPrepended(this, (count ?: 0) > 0) }
        viewModel.sevenSplitLaunchRequest.observe(viewLifecycleOwner, ::onSevenSplitLaunchRequest)
        viewModel.askUserUpdate.observe(viewLifecycleOwner) { update -> if (update != null) onAskUserUpdate(this, update) }
        viewModel.streamingState.observe(viewLifecycleOwner) { state -> onStreamingState(this, state) }
        viewModel.suggestionUpdate.observe(viewLifecycleOwner) { update -> if (update != null) onCardUpdate(this, update) }
        viewModel.imageSendEvents.observe(viewLifecycleOwner, ::onImageSendEvent)
        viewModel.blockedFollowUpSend.observe(viewLifecycleOwner) { followUp -> onBlockedFollowUpSend(this, followUp) }
        viewModel.hostEvent.observe(viewLifecycleOwner, ::handleHostEvent)
    }



    private fun bindInputOverlay() {
        val inputLayout = (parentFragment as? AIAssistantFragment)?.inputLayoutOrNull()
        this.inputLayout = inputLayout
        val currentRecyclerView = recyclerView
        if (currentRecyclerView != null) {
            jumpToBottomButton?.bind(
                currentRecyclerView,
                inputLayout,
                { anchorTop -> applyAnchorTop(this, anchorTop) },
                { onMessageListRefresh() },
                ::dispatchScrollEvent,
                { searchEntryAnchor?.isPending != true }
            )
            currentRecyclerView.post {
                applyContentPadding(this.inputLayout?.visualAnchorTopInWindow())
            }
        }
        followLatestAndRefreshChrome()
        refreshInputUiState(force = true)
    }


    /**
     * Maps the image send outcome onto the parent's pending image send, then clears the event so
     * it is not handled again.
     */
    private fun onImageSendEvent(event: AiImageSendEvent?) {
        if (event == null) return
        val hostFragment = parentFragment as? AIAssistantFragment
        when (event.outcome) {
            AiImageSendOutcome.SUCCESS -> hostFragment?.clearPendingImageSend()
            AiImageSendOutcome.FAILED ->
                hostFragment?.restorePendingImageSend(event.question, markAsSendFailed = true, restoreDraft = event.restoreDraft)
            // Cancelled images go back to the draft without the failed mark.
            AiImageSendOutcome.CANCELLED ->
                hostFragment?.restorePendingImageSend(event.question, markAsSendFailed = false, restoreDraft = true)
        }
        viewModel.clearImageSendEvent()
    }

    private fun onResponseAction(item: ChatItem.ResponseItem) {
        onTypingResponseUpdated(item)
    }

    private fun refreshAfterScroll() {
        updateTypingPreview()
    }

    /**
     * Consumed by request id after the attempt, whether it launched or was skipped.
     */
    private fun onSevenSplitLaunchRequest(request: SevenSplitLaunchRequest?) {
        if (request == null) return
        autoLaunchSevenSplit(request)
        viewModel.consumeSevenSplitLaunchRequest(request.requestId)
    }

    private fun onTypingResponseUpdated(item: ChatItem.ResponseItem) {
        updateTypingPreview(item)
        if (shouldScrollAfter(item)) {
            scrollToBottomIfFollowing()
        }
    }

    private fun canAutoScroll(): Boolean = !isScrolledAwayFromBottom()

    private fun onInputUiStateChanged(state: InputUiState) {
        postViewportChromeRefresh()
    }

    /**
     * Only states still typing, with text, whose message id matches the view model's active state
     * for that trace reach the adapter; finished, stopped, interrupted and blank states are
     * dropped.
     */
    private fun isPendingStateValid(state: StreamingState): Boolean {
        if (state.isDone || state.typingStatus == AiTypingStatus.STOPPED || state.typingStatus == AiTypingStatus.INTERRUPTED) {
            return false
        }
        if (state.accumulatedText.isBlank()) {
            return false
        }
        val active = viewModel.findActiveState(state.traceId)
        return active?.messageId == state.messageId
    }

    /**
     * Before the view and adapter exist, a default state is reported.
     */
    private fun resolveInputUiState(): InputUiState =
        if (!isChatReady()) InputUiState() else viewModel.getInputUiState()

    /**
     * Re-reads the debug setting, then redraws the decorations and each bound response holder's
     * overlay.
     */
    private fun refreshDebugDecorations() {
        val recyclerView = recyclerView
        messageDebugDecoration?.setEnabled(MessageDebugSettings.isEnabled())
        recyclerView ?: return
        recyclerView.invalidateItemDecorations()
        for (index in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(index) ?: continue
            (recyclerView.getChildViewHolder(child) as? AiResponseViewHolder)?.refreshDebugOverlay()
        }
    }

    /**
     * Non-blank arguments win; blank ones fall back to the host's session context. Example: no
     * title argument and a session id equal to the context's takes the context title, while a
     * different id leaves the title null. A blank session id becomes null.
     */
    private fun buildSessionSnapshot(
        sessionId: String,
        sessionTitle: String?,
        recommendSquareId: String?,
    ): ChatScopeSnapshot {
        val sessionContext = activityViewModel.sessionContext.value ?: AiSessionContext()
        val nextSessionId = sessionId.takeIf { it.isNotBlank() }
        val nextRecommendSquareId = recommendSquareId?.takeIf { it.isNotBlank() } ?: sessionContext.squareId
        val nextSessionTitle = sessionTitle?.takeIf { it.isNotBlank() }
            ?: sessionContext.sessionTitle.takeIf { nextSessionId == sessionContext.sessionId }
        return ChatScopeSnapshot(
            recommendSquareId = nextRecommendSquareId,
            sessionId = nextSessionId,
            sessionTitle = nextSessionTitle,
            entrySource = AiEntrySourceMapper.toSourceCode(sessionContext.entrySource),
        )
    }

    private fun onAskUserRoleSelected(request: AskUserOpenRolePickerRequest, role: RoleEntity) {
        if (!viewModel.submitAskUserRole(request.card.askToolId, role)) {
            context?.let {
                ToastUtil.showToast(it, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        } else {
            viewModel.selectedRole = role
        }
    }

    /**
     * The callback runs after the adapter commits the list. It drops a settled search anchor whose
     * list content changed, records presentedItems, refreshes chrome, debug rows, exposure and
     * input state, then waits for animations before calling onSubmitted.
     */
    private fun submitMessages(
        recyclerView: RecyclerView,
        items: List<ChatItem>,
        onSubmitted: () -> Unit,
    ) {
        adapter.submitChatList(items) {
            searchEntryAnchor?.let { anchor ->
                if (!anchor.isPending && contentSignature(items) != contentSignature(presentedItems)) {
                    dismissSearchEntryAnchor()
                }
            }
            presentedItems = items
            postViewportChromeRefresh()
            onMessageListRefresh()
            refreshInputUiState(false)
            scrollAfterItemAnimations()
            onSubmitted()
        }
    }

    /**
     * Status bar height plus 52 dp; 0 without a context.
     */
    private fun getTopInset(): Int {
        val context = context ?: return 0
        return DisplayUtil.getStatusBarHeight(context) + DisplayUtil.dp2px(context, 52f)
    }

    /**
     * Removes the check from the view it was posted on, which may differ from the current one.
     */
    private fun cancelExposureCheck() {
        val runnable = visibleExposureCheckRunnable ?: return
        visibleExposureCheckView?.removeCallbacks(runnable)
        visibleExposureCheckRunnable = null
        visibleExposureCheckView = null
    }

    private fun deliverBridgeResult(
        callback: (BridgeResult) -> Unit,
        success: Boolean,
        code: Int,
        msg: String,
        data: JsonObject?,
    ) {
        if (success) {
            callback(BridgeResult.success(data))
        } else {
            callback(BridgeResult.failure(code, msg))
        }
    }

    /**
     * Tells the jump-button view model which row is newest and whether its input is active: a
     * given eligible typing response wins, otherwise the newest non-user row. A response passes
     * its trace id and retryable flag; a thinking row passes its chat id (blank becomes null) and
     * whether it is active.
     */
    private fun updateTypingPreview(latestTypingResponse: ChatItem.ResponseItem? = null) {
        val latestItem = latestTypingResponse?.takeIf(::isResponseEligible) ?: findLatestItem()
        val thinkingItem = latestItem as? ChatItem.ThinkingItem
        val latestStateId = when (latestItem) {
            is ChatItem.ResponseItem -> latestItem.traceId
            is ChatItem.ThinkingItem -> thinkingItem?.chatId?.takeIf { it.isNotBlank() }
            else -> null
        }
        val inputEnabled = when (latestItem) {
            is ChatItem.ResponseItem -> viewModel.isRetryableItem(latestItem)
            is ChatItem.ThinkingItem -> thinkingItem?.let(::isActiveThinking) ?: false
            else -> false
        }
        getSearchViewModel()?.updateLatestResponse(
            latestResponseKey = latestStateId,
            latestResponseTypingActive = inputEnabled,
        )
    }

    private fun noInterception(): Boolean = false

    private fun getPageName(): String = PageLogUtil.getPageName(this) ?: ""

    private fun finishHostActivity() {
        (activity as? AIAssistantHostActivity)?.finish()
    }

    private fun ChatItem.ThinkingItem.toThinkingLog(): ThinkingLogEvent =
        ThinkingLogEvent(chatId = chatId, kind = kind.name, content = content)

    private val sessionSnapshot: ChatScopeSnapshot
        get() = viewModel.sessionSnapshot

    private fun noOp() = Unit

    private fun onThinkingStarted(item: ChatItem.ThinkingItem) {
        reportLogEvents(thinkingTrackingState.startThinking(item.toThinkingLog(), SystemClock.elapsedRealtime()))
    }

    private fun currentDialoguePageParamJson(): String = AiChatPageInfo { sessionSnapshot }.toJsonString()

    private fun isChatResumed(hostLifecycle: Lifecycle): Boolean =
        isChatReady() && hostLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun onThinkingEnded(item: ChatItem.ThinkingItem) {
        reportLogEvents(thinkingTrackingState.endThinking(item.toThinkingLog(), SystemClock.elapsedRealtime()))
    }

    /**
     * Sets the list's bottom padding so content ends a semantic gap above the input bar, and
     * resets the top padding to the status bar inset. The mask always gets the input's current
     * anchor; the given anchor, or else the input's, drives the padding, and with neither the
     * padding stays. The search anchor may add extra padding.
     */
    fun applyContentPadding(anchorTopInWindow: Int?) {
        contentMaskLayout?.setInputAnchorTopInWindow(inputLayout?.visualAnchorTopInWindow())
        val recyclerView = recyclerView ?: return
        val anchorTop = anchorTopInWindow ?: inputLayout?.visualAnchorTopInWindow() ?: return
        val recyclerLocation = IntArray(2)
        recyclerView.getLocationInWindow(recyclerLocation)
        val bottomPadding = AiChatScrollPolicy.computeBottomGap(
            recyclerBottomInWindowPx = recyclerLocation[1] + recyclerView.height,
            inputAnchorTopInWindowPx = anchorTop,
            semanticGapPx = semanticAnchorGapPx,
        ).let { padding -> searchEntryAnchor?.withExtraPadding(padding) ?: padding }
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            getTopInset(),
            recyclerView.paddingRight,
            bottomPadding,
        )
    }

    override fun removeInputUiStateListener(listener: (InputUiState) -> Unit) {
        inputUiStateListeners.remove(listener)
    }

    fun updateSquareSelection(squareId: String?) {
        val currentSessionContext = activityViewModel.sessionContext.value ?: AiSessionContext()
        // A blank square id falls back to the host context's square, then to the current one.
        viewModel.updateSessionContext { snapshot ->
            snapshot.copy(
                recommendSquareId = squareId?.takeIf { it.isNotBlank() }
                    ?: currentSessionContext.squareId
                    ?: snapshot.recommendSquareId,
            )
        }
    }

    /**
     * Drops input focus and collapses the panel, consuming the press once the view model exists.
     */
    fun handleBackPressed(): Boolean {
        if (!::viewModel.isInitialized) return false
        viewModel.setInputFocused(false)
        viewModel.collapseInputPanel()
        return true
    }


    /**
     * Kept as a field so onDestroyView removes the same instance from MessageSpacingDebugger.
     */
    private val spacingDebugListener: () -> Unit = { recyclerView?.invalidateItemDecorations() }


    /**
     * Starts positioning the latest user message at the top. Without a view the request is saved
     * in arguments and replayed by onViewCreated. When waiting for the entry question, the current
     * latest user id is remembered so only a newer user message counts as ready.
     */
    fun attachSearchEntryAnchor(waitForEntryQuestion: Boolean) {
        val recyclerViewView = recyclerView
        if (recyclerViewView == null) {
            arguments?.putBoolean("arg_anchor_latest_user", true)
            return
        }
        val entryQuestionId = if (waitForEntryQuestion) {
            adapter.currentList
                .filterIsInstance<ChatItem.UserMessageItem>()
                .lastOrNull()
                ?.msgId
        } else {
            null
        }
        searchEntryAnchor?.reset()
        // Top padding is reset to the inset; bottom padding stays until applyContentPadding runs.
        recyclerViewView.setPadding(
            recyclerViewView.paddingLeft,
            getTopInset(),
            recyclerViewView.paddingRight,
            recyclerViewView.paddingBottom
        )
        searchEntryAnchor = LatestUserScrollPositioner(
            recyclerViewView,
            { findLatestUserPosition() },
            // Waiting for the entry question: ready once a newer user message than the one seen
            // now is settled in the list.
            { !waitForEntryQuestion || shouldHandleUserMessage(entryQuestionId) },
            waitForEntryQuestion,
            { pauseByOverflow() },
        )
        recyclerViewView.invalidate()
    }

    /**
     * Reads latestItems, so rows not yet committed to the adapter count.
     */
    override fun hasUserMessages(): Boolean {
        return latestItems.any { it is ChatItem.UserMessageItem }
    }

    override fun getInputUiState(): InputUiState = resolveInputUiState()

    /**
     * The new listener gets the current state at once, even if it equals the last dispatched one.
     */
    override fun addInputUiStateListener(listener: (InputUiState) -> Unit) {
        inputUiStateListeners += listener
        listener(getInputUiState())
    }

    fun currentSessionContextId(): String? =
        if (::viewModel.isInitialized) viewModel.getSessionContextId() else null

    fun forceRefreshInputUiState() {
        refreshInputUiState(force = true)
    }

    fun removePlaceholders() {
        if (!::viewModel.isInitialized) return
        viewModel.removePlaceholderItems()
    }

    /**
     * Sends the draft images with the text only when every image is done; takeForSend supplies the
     * items and trace id (null sends nothing), and the parent keeps the pending send so
     * onImageSendEvent can clear or restore it.
     */
    fun sendTextWithImageDraft(text: String) {
        val aiAssistantFragment = parentFragment as? AIAssistantFragment ?: return
        val imageDraftViewModel = aiAssistantFragment.imageDraftViewModel
        
        // Only a draft whose images are all uploaded can be sent.
        if (!imageDraftViewModel.currentState().allItemsDone()) {
            return
        }
        val sendSnapshot = imageDraftViewModel.takeForSend() ?: return
        aiAssistantFragment.setPendingImageSend(sendSnapshot.items, text, sendSnapshot.traceId)
        viewModel.sendImageQuestion(
            text,
            sendSnapshot.items,
            sendSnapshot.traceId,
            viewModel.getSessionContextSnapshot().squareId,
            AiSendSourceType.TEXT
        )
    }

    /**
     * The square selection is updated first so the guarded send uses it.
     */
    fun sendEntryQuestion(
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?
    ) {
        updateSquareSelection(squareId)
        sendWithGuard("入口问题", question, squareId, sendSource, schedulerId, querySendPageId)
    }

    fun lastResponseText(): String? = viewModel.getLastResponseText()

    override fun buildPageInfo(): PageInfo {
        return PageInfo(
            AiChatPageInfo { sessionSnapshot }
        ).apply {
            fromCopyActivity = true
        }
    }

    /**
     * Type "3" is reported even when it repeats, and only while visible with at least one row.
     */
    fun reportScrollIfNeeded() {
        if (isScrollReportable()) {
            reportScrollBehavior("3")
        }
    }

    fun setContentMaskEnabled(enabled: Boolean) {
        contentMaskLayout?.setMaskEnabled(enabled)
    }

    fun currentInputUiState(): InputUiState =
        if (::viewModel.isInitialized) viewModel.currentInputUiState() else InputUiState()

    /** The trace of the question being answered, null when none is. */
    fun getTraceId(): String? = currentInputUiState().traceId

    /** Shows the user's "recognising voice" bubble; false when the chat is not ready for it. */
    fun showVoiceAsrLoadingBubble(): Boolean {
        if (!::viewModel.isInitialized) return false
        viewModel.showVoiceAsrLoadingItem()
        scrollToBottomIfFollowing()
        return true
    }

    fun hideVoiceAsrLoadingBubble() {
        if (!::viewModel.isInitialized) return
        viewModel.hideVoiceAsrLoadingItem()
    }

    /** Shows the end of the list. */
    fun resetScrollPosition() {
        val rv = recyclerView ?: return
        if (!::adapter.isInitialized) return
        val count = adapter.itemCount
        if (count > 0) rv.scrollToPosition(count - 1)
    }

    /**
     * Puts the latest user message at the top of the list; with none yet (a question about to be
     * sent, [pendingQuestion]) the list shows its end.
     */
    fun anchorLatestUserMessage(pendingQuestion: Boolean) {
        val rv = recyclerView ?: return
        if (!::adapter.isInitialized) return
        val index = adapter.currentList.indexOfLast { it is ChatItem.UserMessageItem }
        val layoutManager = rv.layoutManager as? LinearLayoutManager
        if (index < 0 || pendingQuestion || layoutManager == null) {
            resetScrollPosition()
        } else {
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }

    /** The keyboard came up: keep the newest message in view. */
    fun onKeyboardShown() {
        scrollToBottomIfFollowing()
    }

    /** The host bound this chat: the input bar takes this chat's state. */
    fun onAttachedToHost() {
        forceRefreshInputUiState()
    }

    /**
     * A follow-up send hides the stopped action and returns whether that stopped something. Other
     * sources only act while generating with a non-blank trace id: they show the stopped action
     * and return true.
     */
    override fun interruptCurrentGeneration(source: AiChatInterruptSource): Boolean {
        if (source == AiChatInterruptSource.FOLLOW_UP_SEND) {
            val stopped = viewModel.updateStoppedActionVisibility(false)
            if (stopped) {
                Logger.info("AiChatFragment", "interruptCurrentGeneration source=$source, stopped=true")
            }
            return stopped
        }
        val inputState = getInputUiState()
        if (!inputState.isGenerating) return false
        if (inputState.traceId.isNullOrBlank()) return false
        Logger.info("AiChatFragment", "interruptCurrentGeneration source=$source, traceId=${inputState.traceId}")
        viewModel.updateStoppedActionVisibility(true)
        return true
    }

    /**
     * On becoming invisible, a page_view event is tracked when PageViewTracker builds parameters
     * for this page.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (!visible) {
            val params = PageViewTracker.buildPageViewParams(getSinglePageInfo())
            if (params != null) {
                ComponentRegistry.getInstance().tracker().trackEvent("page_view", params)
            }
        }
    }

    /**
     * A bind screen that returns without RESULT_OK drops the pending bind, so a later
     * RoleSelectEvent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 29089 && resultCode != Activity.RESULT_OK) {
            pendingBindRoleRequest = null
        }
    }

    /**
     * EventBus registration pairs with the unregister in onDestroy; the view model is scoped to
     * this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        viewModel = ViewModelProvider(this)[AiChatViewModel::class.java]
    }

    /**
     * Builds the view tree in code: a root FrameLayout holding the content mask with the list, and
     * the jump button layered above; clipChildren is off so content can draw outside its bounds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(requireContext()).apply {
            clipChildren = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val maskLayout = AiChatContentMaskLayout(requireContext()).apply {
            clipChildren = false
        }
        contentMaskLayout = maskLayout
        val messageListView = RecyclerView(requireContext()).apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {}
            // Rows draw into the padding areas, which applyContentPadding sets around the status
            // bar and input bar.
            clipToPadding = false
            itemAnimator = ChatItemAnimator()
            addOnScrollListener(visibleExposureScrollListener)
            addOnScrollListener(historyPaginationScrollListener)
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // While the anchor is pending, every touch is intercepted so the user cannot
                // scroll it away; otherwise a touch down lets the input react.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    searchEntryAnchor?.let { anchor ->
                        if (anchor.isPending) {
                            return true
                        }
                    }
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        inputLayout?.onMessageListTouched()
                    }
                    return false
                }
            })
        }
        recyclerView = messageListView
        maskLayout.setScrolledAwayFromBottom(isScrolledAwayFromBottom())
        maskLayout.addView(
            messageListView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        root.addView(
            maskLayout,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val jumpButtonContainer = inflater.inflate(R.layout.view_ai_chat_jump_to_bottom, root, false) as ShadowLayout
        jumpToBottomButton = jumpButtonContainer.findViewById<AiChatJumpToBottomButton>(R.id.btn_ai_chat_jump_to_bottom)
        root.addView(
            jumpButtonContainer,
            AiChatJumpToBottomButton.createLayoutParams(requireContext())
        )
        return root
    }

    /**
     * Drops any deferred entry question so it cannot be sent after the fragment is gone.
     */
    override fun onDestroy() {
        viewModel.clearDeferredEntryQuestion()
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Tears down view-bound state: listeners get a default state, queued and scheduled submits are
     * dropped, scroll and paging state return to their first values, views are released, and the
     * view model's visibility provider reports false. Scroll listeners and the adapter are removed
     * before recyclerView is nulled.
     */
    override fun onDestroyView() {
        dispatchInputUiState(InputUiState(), true)
        listSubmissionQueue?.clear()
        listSubmissionQueue = null
        pendingListSubmitRunnable?.let { recyclerView?.removeCallbacks(it) }
        pendingListSubmitRunnable = null
        pendingListSubmitItems = null
        presentedItems = emptyList()
        searchEntryAnchor?.reset()
        searchEntryAnchor = null
        recyclerView?.itemAnimator?.endAnimations()
        cancelExposureCheck()
        historyLoadPending = false
        viewportChromeRefreshPosted = false
        scrollIntent = AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW
        lastScrollBehaviorType = null
        hasInitializedScrollIntent = false
        jumpToBottomButton?.release()
        jumpToBottomButton = null
        jumpButtonShownObserver = null
        contentMaskLayout?.setMaskEnabled(false)
        contentMaskLayout?.setInputAnchorTopInWindow(null)
        contentMaskLayout = null
        inputLayout = null
        recyclerView?.removeOnScrollListener(visibleExposureScrollListener)
        recyclerView?.removeOnScrollListener(historyPaginationScrollListener)
        MessageSpacingDebugger.removeListener(spacingDebugListener)
        mockController?.detach()
        mockController = null
        messageDebugDecoration = null
        recyclerView?.adapter = null
        recyclerView = null
        viewModel.setChatHostVisibleProvider { false }
        super.onDestroyView()
    }


    /**
     * bindRole 跳转角色选择弹窗时的上下文。
     * 由 [openBindRolePicker] 写入，[onEvent] 收到 [RoleSelectEvent] 后消费。
     */
    private data class PendingBindRoleRequest(
        val askToolId: String,
        val appKey: String,
        val selectedResult: AiRoleInfo?
    )


    /**
     * Handles a role chosen for the pending bind; only events for its app key are used, and a
     * failed bind keeps the request so a later event can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RoleSelectEvent?) {
        val pending = pendingBindRoleRequest ?: return
        if (event == null || event.appKey != pending.appKey) return
        // 事件带有 RoleEntity 时按该角色绑定，否则按 appKey 绑定
        val roleEntity = event.roleEntity
        /**
         * A role entity from the event binds that role; otherwise the view model binds by app key.
         * On success the role is applied, or looked up by app key.
         */
        val modelEntity = roleEntity as? RoleEntity
        val bindSuccess = if (modelEntity != null) {
            viewModel.applyBindRole(pending.askToolId, modelEntity)
        } else {
            viewModel.applyBindRoleByAppKey(pending.askToolId, pending.appKey)
        }
        if (!bindSuccess) {
            context?.let { ToastUtil.show(it, "网络错误，请稍后重试") }
            return
        }
        if (modelEntity != null) {
            viewModel.applySelectedRole(modelEntity)
        } else if (!viewModel.selectRoleByAppKey(pending.appKey)) {
            Logger.w("AiChatFragment", "syncSelectedRoleContextFromLocal failed, appKey=${pending.appKey}")
        }
        pendingBindRoleRequest = null
    }

    /**
     * Queued sends are flushed after the network comes back.
     */
    override fun onNetworkReconnected() {
        super.onNetworkReconnected()
        viewModel.flushPendingSends()
    }

    /**
     * The session is refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshSession()
    }

    /**
     * Wires the view (visibility provider, page id, adapter, jump-button log, any replayed anchor
     * request, observers), then reads launch arguments, initialises the view model, sends an image
     * draft or the entry question once, and may show the notice dialog for a history session.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = viewLifecycleOwner.lifecycle
        // Evaluated on demand by the view model; it captures this view's lifecycle.
        viewModel.setChatHostVisibleProvider {
            isAdded && !isHidden && host.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
        viewModel.setChatLogPageId(PageLogUtil.getPageId(this))
        setupRecyclerView()
        observeJumpButtonShown()
        onViewBound(view)
        // 需要定位到最新一条用户消息时，只消费一次该标志
        if (arguments?.getBoolean("arg_anchor_latest_user") == true) {
            // 清除标志，Fragment 重建后不再重复定位
            arguments?.remove("arg_anchor_latest_user")
            val question = arguments?.getString("arg_question")
            attachSearchEntryAnchor(waitForEntryQuestion = !question.isNullOrBlank())
        }
        observeViewModel()

        // 从 argument Bundle 中提取启动参数（语义契约为 AiChatLaunchParams）
        val sessionId = arguments?.getString("arg_session_id") ?: ""
        val sessionTitle = arguments?.getString("arg_session_title")
        val question = arguments?.getString("arg_question")
        val squareId = arguments?.getString("arg_square_id")
        val sendSource = arguments?.getString("arg_send_source")
            ?.let { runCatching { AiSendSourceType.valueOf(it) }.getOrNull() }
        val schedulerId = arguments?.getString("arg_scheduler_id")
        val querySendPageId = arguments?.getString("arg_query_send_page_id")

        // Built from arguments with host-context fallbacks, as in buildSessionSnapshot.
        val sessionSnapshot = buildSessionSnapshot(sessionId, sessionTitle, squareId)
        viewModel.initialize(sessionSnapshot, question)

        // image draft：PendingSnapshotStore 携带的图片 + traceId 直接走 sendImageQuestion，
        // 用户原话作问题文本；同时跳过文本入口问题，避免重复发送。
        val imageDraft = arguments?.getBoolean("arg_image_draft") == true
        if (imageDraft) {
            arguments?.remove("arg_image_draft")
            // The flag is removed first, so a recreated view does not take from the store again; a
            // missing or empty snapshot sends nothing, and the text question is still skipped
            // because imageDraft is true.
            val image = PendingSnapshotStore.take()
            if (image != null && image.items.isNotEmpty()) {
                viewModel.sendImageQuestion(
                    text = question.orEmpty(),
                    images = image.items,
                    traceId = image.traceId,
                    squareId = squareId,
                    sendSource = sendSource,
                    schedulerId = schedulerId,
                    querySendPageId = querySendPageId
                )
                viewModel.markEntryQuestionConsumed()
            }
        }

        // 处理入口问题自动发送，通过标志位防重入
        val entryQuestion = question
            ?.takeIf { !imageDraft && it.isNotBlank() && !viewModel.isEntryQuestionConsumed() }
        entryQuestion?.let {
            viewModel.markEntryQuestionConsumed()
            sendEntryQuestion(it, squareId, sendSource, schedulerId, querySendPageId)
        }

        // 已有 sessionId 视作历史对话场景；用户未同意使用须知时弹出授权弹窗
        if (sessionId.isNotBlank() && !AiAssistantManager.isUserNoticeAgreed()) {
            // Cancelling closes the activity; confirming only dismisses the dialog.
            AiAssistantManager.showAuthDialog(
                activity = requireActivity(),
                typeDesc = "历史对话",
                pageName = getPageName(),
                onCancel = { activity?.finish() },
                onConfirm = { }
            )
        }
    }


    /**
     * Bridge entry for binding a role. Failures answer -1 when the request cannot be resolved, -2
     * when the picker may not open now and -3 when opening throws; an opened picker answers
     * pending and the result arrives later.
     */
    fun openBindRolePicker(param: String?, callback: (BridgeResult) -> Unit) {
        val request = viewModel.resolveAskUserOpenRolePickerRequest(param)
        if (request == null) {
            callback.invoke(BridgeResult.networkError(-1, "网络错误，请稍后重试"))
            return
        }
        val canOpen = isPickerAllowed() && !parentFragmentManager.isStateSaved
        if (!canOpen) {
            callback.invoke(BridgeResult.networkError(-2, "网络错误，请稍后重试"))
            return
        }
        val authLogContext = AuthLogContext.of(
            traceId = getTraceId(),
            sessionId = sessionSnapshot.sessionId
        )
        try {
            if (!viewModel.hasRoleForApp(request.appKey)) {
                // 本地没有该游戏的角色：记下待绑定请求并打开角色选择弹窗，结果在 [onEvent] 中处理
                pendingBindRoleRequest = PendingBindRoleRequest(
                    askToolId = request.card.askToolId,
                    appKey = request.appKey,
                    selectedResult = request.selectedResult
                )
                // The picker result is re-posted as a RoleSelectEvent, so it reaches onEvent along
                // with the pending request.
                RolePickerLauncher.open(
                    activity = null,
                    fragment = this,
                    appKey = request.appKey,
                    dialogTag = "roleSelectDialog",
                    initialRole = null,
                    authLogContext = authLogContext
                ) { selected ->
                    EventBusHelper.post(RoleSelectEvent(request.appKey, selected))
                }
                // 实际选择结果经 EventBus 异步回传
                callback.invoke(BridgeResult.pending())
                return
            }
            // With a local role the picker preselects the current role id and binds directly in
            // its callback.
            RolePickerLauncher.open(
                activity = null,
                fragment = this,
                appKey = request.appKey,
                dialogTag = "",
                initialRole = request.selectedResult?.roleId,
                authLogContext = authLogContext
            ) { selected ->
                // 先绑定选中的角色，成功后回写为当前选中角色
                val bindSuccess = viewModel.applyBindRole(request.card.askToolId, selected)
                if (!bindSuccess) {
                    context?.let { ToastUtil.show(it, "网络错误，请稍后重试") }
                } else {
                    viewModel.applySelectedRole(selected)
                }
            }
            callback.invoke(BridgeResult.pending())
        } catch (e: RuntimeException) {
            Logger.e("AiChatFragment", "open bindRole picker failed: ${e.message}")
            callback.invoke(BridgeResult.networkError(-3, "网络错误，请稍后重试"))
        }
    }

    /**
     * Same guard and codes as openBindRolePicker; a resolved selection is submitted and answers
     * pending on success, or the view model's code and message on failure.
     */
    fun selectSearchResult(param: String?, callback: (BridgeResult) -> Unit) {
        if (!isPickerAllowed() || parentFragmentManager.isStateSaved) {
            callback.invoke(BridgeResult.networkError(-2, "网络错误，请稍后重试"))
            return
        }
        val selection = viewModel.resolveAskToolChooseSelection(param) ?: run {
            callback.invoke(BridgeResult.networkError(-1, "网络错误，请稍后重试"))
            return
        }
        viewModel.submitAskToolChoose(selection) { success, code, message, _ ->
            callback(if (success) BridgeResult.pending() else BridgeResult.networkError(code, message))
        }
    }

    /**
     * Resets and drops the anchor, so auto scroll, paging, exposure checks and touches proceed
     * again.
     */
    fun dismissSearchEntryAnchor() {
        searchEntryAnchor?.reset()
        searchEntryAnchor = null
    }

}
