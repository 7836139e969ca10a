package com.netease.gl.compfeed.aiassistant.ui.chat

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import chathost.AiChatHost
import chathost.InputUiState
import chatstream.BridgePayload
import ai.assistant.model.StreamingState
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AIAssistantHostActivity
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.AiSessionContext
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.bridge.BridgeResult
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugDecoration
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugSettings
import com.netease.gl.compfeed.aiassistant.log.ThinkingLogEvent
import com.netease.gl.compfeed.aiassistant.log.ThinkingTracker
import com.netease.gl.compfeed.aiassistant.model.AiTypingStatus
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.viewholder.AiResponseViewHolder
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatContentMaskLayout
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.AiImageSendOutcome
import com.netease.gl.compfeed.aiassistant.viewmodel.AskUserOpenRolePickerRequest
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ImageSendEvent
import com.netease.gl.compfeed.aiassistant.viewmodel.SevenSplitLaunchRequest
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.glbase.log.page.param.Param

class AiChatFragment : GLFragment(), AiChatHost {
    private lateinit var viewModel: AiChatViewModel

    private var inputLayout: AiChatInputLayout? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: AiChatAdapter
    private var messageDebugDecoration: MessageDebugDecoration? = null
    private var contentMaskLayout: AiChatContentMaskLayout? = null
    private var presentedItems: List<ChatItem>? = null

    private var searchEntryAnchor: LatestUserScrollPositioner? = null
    private var visibleExposureCheckRunnable: Runnable? = null
    private var visibleExposureCheckView: RecyclerView? = null
    private val thinkingTrackingState = ThinkingTracker()
    /**
     * The linked set keeps listeners in the order they were added and ignores a listener that is
     * added twice.
     */
    private val inputUiStateListeners = linkedSetOf<(InputUiState) -> Unit>()

    /**
     * A null event is ignored. A handled event is always cleared afterwards so the same outcome is
     * not applied twice.
     */
    private fun onImageSendEvent(event: ImageSendEvent?) {
        if (event == null) return
        val hostFragment = parentFragment as? AIAssistantFragment
        when (event.outcome) {
            AiImageSendOutcome.SUCCESS -> hostFragment?.onImageSendSucceeded()
            AiImageSendOutcome.FAILED -> hostFragment?.restoreUnsentImages(event.images, retryable = event.retryable)
            // Cancelled images are restored as non-retryable, unlike failures, which keep the
            // event's own retryable flag.
            AiImageSendOutcome.CANCELLED -> hostFragment?.restoreUnsentImages(event.images, false)
        }
        viewModel.clearImageSendEvent()
    }

    private fun onResponseAction(item: ChatItem.ResponseItem) {
        handleResponseAction(item)
    }

    private fun refreshAfterScroll() {
        updateTypingPreview()
    }

    private fun onSevenSplitLaunchRequest(request: SevenSplitLaunchRequest?) {
        if (request == null) return
        launchSevenSplit(request)
        // The request is consumed by its id only after launching, so a request that arrives later
        // is not consumed by mistake.
        viewModel.consumeSevenSplitLaunchRequest(request.requestId)
    }

    private fun onTypingResponseUpdated(item: ChatItem.ResponseItem) {
        updateTypingPreview(item)
        if (shouldFollowResponse(item)) {
            scrollToBottom()
        }
    }

    private fun canAutoScroll(): Boolean = isAtBottom()

    private fun onInputUiStateChanged(state: InputUiState) {
        updateScrollToBottomButton()
    }

    /**
     * A pending state is usable only while unfinished, not stopped or interrupted, holding
     * non-blank text, and still the active message for its trace. A newer message on the same
     * trace makes it stale.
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
     * Before the chat is ready, listeners get a default state instead of asking the view model.
     */
    private fun resolveInputUiState(): InputUiState =
        if (!isChatReady()) InputUiState() else viewModel.getInputUiState()

    private fun refreshDebugDecorations() {
        val recyclerView = recyclerView
        // The decoration is toggled even when the list is gone.
        messageDebugDecoration?.setEnabled(MessageDebugSettings.isEnabled())
        recyclerView ?: return
        recyclerView.invalidateItemDecorations()
        for (index in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(index) ?: continue
            (recyclerView.getChildViewHolder(child) as? AiResponseViewHolder)?.refreshDebugOverlay()
        }
    }

    private fun buildSessionSnapshot(
        sessionId: String,
        sessionTitle: String?,
        recommendSquareId: String?,
    ): ChatScopeSnapshot {
        val sessionContext = activityViewModel.sessionContextLiveData.value ?: AiSessionContext()
        val nextSessionId = sessionId.takeIf { it.isNotBlank() }
        // A null or blank square id falls back to the context's square.
        val nextRecommendSquareId = recommendSquareId?.takeIf { it.isNotBlank() } ?: sessionContext.squareId
        // The context's title is reused only when the new session id equals the context's id, so a
        // different session never inherits another session's title. A blank session id counts as
        // null.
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
        // The selected role changes only when the submission is accepted. Otherwise a toast is
        // shown and the previous role stays.
        if (!viewModel.submitAskUserRole(request.question.id, role)) {
            context?.let {
                ToastUtil.showToast(it, "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        } else {
            viewModel.setSelectedRole(role)
        }
    }

    private fun submitMessages(
        recyclerView: RecyclerView,
        items: List<ChatItem>,
        onSubmitted: () -> Unit,
    ) {
        // Everything below runs after the adapter applies the list.
        adapter.submitChatList(items) {
            // The anchor is compared with presentedItems before that field is overwritten. It is
            // dismissed only when it is not pending and the presentation key changed.
            searchEntryAnchor?.let { anchor ->
                if (!anchor.isPending() && items.presentationKey() != presentedItems.presentationKey()) {
                    dismissSearchEntryAnchor()
                }
            }
            presentedItems = items
            postViewportChromeRefresh()
            onMessageListRefresh()
            notifyInputUiState()
            // Scrolling waits for item animations and runs after the other refreshes.
            scrollAfterItemAnimations(recyclerView, onSubmitted)
        }
    }

    private fun getTopInset(): Int {
        val context = context ?: return 0
        // With a 72px status bar at density 3, this is 72 + 156 = 228px.
        return DisplayUtil.getStatusBarHeight(context) + DisplayUtil.dp2px(context, 52f)
    }

    private fun cancelExposureCheck() {
        // Callbacks are removed from the view they were posted on. Both fields are then cleared so
        // a second call does nothing.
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
        data: BridgePayload?,
    ) {
        if (success) {
            callback(BridgeResult.success(data))
        } else {
            callback(BridgeResult.failure(code, msg))
        }
    }

    private fun updateTypingPreview(latestTypingResponse: ChatItem.ResponseItem? = null) {
        // An eligible typing response takes precedence over the latest list item.
        val latestItem = latestTypingResponse?.takeIf(::isResponseEligible) ?: latestChatItem()
        val thinkingItem = latestItem as? ChatItem.ThinkingItem
        val latestStateId = when (latestItem) {
            is ChatItem.ResponseItem -> latestItem.getQuestionText()
            is ChatItem.ThinkingItem -> thinkingItem?.chatId?.takeIf { it.isNotBlank() }
            else -> null
        }
        val inputEnabled = when (latestItem) {
            is ChatItem.ResponseItem -> viewModel.isRetryableItem(latestItem)
            is ChatItem.ThinkingItem -> thinkingItem?.let(::isThinkingActive) ?: false
            else -> false
        }
        searchViewModel?.updateLatestResponse(
            latestStateId = latestStateId,
            inputEnabled = inputEnabled,
        )
    }

    private fun noInterception(): Boolean = false

    private fun getPageName(): String = PageLogUtil.getPageName(this) ?: ""

    private fun finishHostActivity() {
        (activity as? AIAssistantHostActivity)?.finish()
    }

    private fun ChatItem.ThinkingItem.toThinkingLog(): ThinkingLogEvent =
        ThinkingLogEvent(chatId = chatId, kind = kind.name, content = content)

    private fun getSessionSnapshot(): ChatScopeSnapshot = viewModel.getSessionSnapshot()

    private fun noOp() = Unit

    private fun onThinkingStarted(item: ChatItem.ThinkingItem) {
        reportLogEvents(thinkingTrackingState.startThinking(item.toThinkingLog(), SystemClock.elapsedRealtime()))
    }

    private fun currentDialoguePageParamJson(): String = AiChatSessionEvent { getSessionSnapshot() }.toJsonString()

    /**
     * Both readiness and a host lifecycle of at least RESUMED are required.
     */
    private fun isChatResumed(hostLifecycle: Lifecycle): Boolean =
        isChatReady() && hostLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun onThinkingEnded(item: ChatItem.ThinkingItem) {
        reportLogEvents(thinkingTrackingState.endThinking(item.toThinkingLog(), SystemClock.elapsedRealtime()))
    }

    fun applyContentPadding(anchorTopInWindow: Int?) {
        // The mask anchor is updated even when there is no list to pad.
        contentMaskLayout?.setInputAnchorTopInWindow(inputLayout?.getInputAnchorTopInWindow())
        val recyclerView = recyclerView ?: return
        // Without an explicit anchor or an input top, the padding is left unchanged.
        val anchorTop = anchorTopInWindow ?: inputLayout?.getInputTopInWindow() ?: return
        val recyclerLocation = IntArray(2)
        recyclerView.getLocationInWindow(recyclerLocation)
        val bottomPadding = AiChatScrollPolicy.computeBottomGap(
            recyclerViewBottomInWindow = recyclerLocation[1] + recyclerView.height,
            inputTopInWindow = anchorTop,
            semanticAnchorGapPx = getSemanticAnchorGapPx(),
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
        val currentSessionContext = activityViewModel.sessionContextLiveData.value ?: AiSessionContext()
        viewModel.updateSessionContext { snapshot ->
            applySquareSelection(
                recommendSquareId = squareId,
                fallbackSessionContext = currentSessionContext,
                snapshot = snapshot,
            )
        }
    }

    fun handleBackPressed(): Boolean {
        // This may run before the view model is set. Returning false then leaves back handling to
        // the caller.
        if (!::viewModel.isInitialized) return false
        viewModel.setInputFocused(false)
        viewModel.collapseInputPanel()
        return true
    }

    private class AiChatSessionEvent(
        private val snapshotProvider: () -> ChatScopeSnapshot,
    ) : Param("266") {
        override fun toJsonString(): String {
            // The snapshot is read on every call, so the JSON reflects the current session. Null
            // ids and titles are written as empty strings.
            val snapshot = snapshotProvider()
            return JsonObject().run {
                addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
                addProperty("session_title", snapshot.sessionTitle ?: "")
                addProperty(
                    "entry_source",
                    AiEntrySourceMapper.toSourceCode(snapshot.entrySource),
                )
                toString()
            }
        }
    }

}
