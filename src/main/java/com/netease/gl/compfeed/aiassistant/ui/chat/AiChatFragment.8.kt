package com.netease.gl.compfeed.aiassistant.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lihang.ShadowLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.debug.MessageDebugDecoration
import com.netease.gl.compfeed.aiassistant.debug.MockController
import com.netease.gl.compfeed.aiassistant.debug.MessageSpacingDebugger
import com.netease.gl.compfeed.aiassistant.dialogue.AiChatInterruptSource
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ChatItemAnimator
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListSubmissionQueue
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatContentMaskLayout
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatJumpToBottomButton
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.aiassist.experiment.PageViewTracker
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.log.page.param.Param
import chathost.AiChatHost
import chathost.InputUiState

class AiChatFragment : GLFragment(), AiChatHost {


    private var recyclerView: RecyclerView? = null
    private var contentMaskLayout: AiChatContentMaskLayout? = null
    private var jumpToBottomButton: AiChatJumpToBottomButton? = null
    private var inputLayout: AiChatInputLayout? = null
    private var messageDebugDecoration: MessageDebugDecoration? = null
    private var mockController: MockController? = null
    private lateinit var adapter: AiChatAdapter
    private lateinit var viewModel: AiChatViewModel
    private var listSubmissionQueue: ListSubmissionQueue? = null
    private var jumpButtonShownObserver: Observer<Boolean>? = null
    private var pendingBindRoleRequest: PendingBindRoleRequest? = null
    private var pendingListSubmitItems: List<ChatItem>? = null
    private var pendingListSubmitRunnable: Runnable? = null
    /**
     * Held as one instance so the same reference can be removed in onDestroyView.
     */
    private val spacingDebugListener: () -> Unit = { recyclerView?.invalidateItemDecorations() }
    private var latestItems: List<ChatItem> = emptyList()
    private var presentedItems: List<ChatItem> = emptyList()
    private val inputUiStateListeners = linkedSetOf<(InputUiState) -> Unit>()
    private var scrollIntent: AiChatScrollPolicy.Intent = AiChatScrollPolicy.Intent.FOLLOW_UNTIL_OVERFLOW
    private var viewportChromeRefreshPosted = false
    private var hasInitializedScrollIntent = false
    private var lastScrollBehaviorType: String? = null
    private val visibleExposureScrollListener = object : RecyclerView.OnScrollListener() {}
    private val historyPaginationScrollListener = object : RecyclerView.OnScrollListener() {}

    private var historyLoadPending = false
    private var searchEntryAnchor: SearchAnchor? = null

    fun attachSearchEntryAnchor(waitForEntryQuestion: Boolean) {
        val recyclerViewView = recyclerView
        if (recyclerViewView == null) {
            // Before the view exists there is no list to anchor, so the request is only recorded
            // in the arguments. Nothing is recorded when the fragment has no arguments.
            arguments?.putBoolean("arg_anchor_latest_user", true)
            return
        }
        // The anchor waits for the last user message currently in the adapter. The id is null when
        // not waiting or when no user message exists yet.
        val entryQuestionId = if (waitForEntryQuestion) {
            adapter.currentList
                .filterIsInstance<ChatItem.UserMessageItem>()
                .lastOrNull()
                ?.msgId
        } else {
            null
        }
        // The old anchor is reset before it is replaced, so only one anchor ever drives the list.
        searchEntryAnchor?.reset()
        // Only the top padding changes, to the current inset. The other sides keep their values.
        recyclerViewView.setPadding(
            recyclerViewView.paddingLeft,
            topInset(),
            recyclerViewView.paddingRight,
            recyclerViewView.paddingBottom
        )
        searchEntryAnchor = SearchAnchor(
            recyclerViewView,
            { findLastQuestionIndex() },
            { isLastQuestion(entryQuestionId) },
            waitForEntryQuestion,
            { pauseByOverflow(this) },
        )
        recyclerViewView.invalidate()
    }

    override fun hasUserMessages(): Boolean {
        return latestItems.any { it is ChatItem.UserMessageItem }
    }

    override fun getInputUiState(): InputUiState = getScrollSnapshot()

    override fun addInputUiStateListener(listener: (InputUiState) -> Unit) {
        // A set keeps registration order and ignores a second add of the same listener. Every call
        // still pushes the current state at once, so a listener never waits for the next change.
        inputUiStateListeners += listener
        listener(getInputUiState())
    }

    /**
     * Returns null until onCreate has created the view model.
     */
    fun currentSessionContextId(): String? =
        if (::viewModel.isInitialized) viewModel.getSessionContextId() else null

    fun forceRefreshInputUiState() {
        refreshInputUiState(force = true)
    }

    fun removePlaceholders() {
        if (!::viewModel.isInitialized) return
        viewModel.removePlaceholderItems()
    }

    fun sendTextWithImageDraft(text: String) {
        // Image sends need the parent's image draft, so this does nothing when hosted elsewhere.
        val aiAssistantFragment = parentFragment as? AIAssistantFragment ?: return
        val imageDraftViewModel = aiAssistantFragment.getImageDraftViewModel()
        
        if (!aiAssistantFragment.validateImageSend()) {
            return
        }
        val sendSnapshot = imageDraftViewModel.getSendSnapshot() ?: return
        // The parent records the pending send before the view model starts it.
        aiAssistantFragment.setPendingImageSend(sendSnapshot.items, text, sendSnapshot.traceId)
        viewModel.sendImageQuestion(
            text,
            sendSnapshot.items,
            sendSnapshot.traceId,
            viewModel.getSessionContextSnapshot().squareId,
            AiSendSourceType.TEXT
        )
    }

    fun sendEntryQuestion(
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?
    ) {
        updateSquareSelection(squareId)
        updateEntryState("入口问题", question, squareId, sendSource, schedulerId, querySendPageId)
    }

    fun lastResponseText(): String? = viewModel.getLastResponseText()

    override fun buildPageInfo(): PageInfo {
        return PageInfo(
            AiChatSessionEvent(this::getSessionSnapshot)
        ).apply {
            fromCopyActivity = true
        }
    }

    fun reportScrollIfNeeded() {
        if (isScrollReportable()) {
            reportScrollBehavior("3")
        }
    }

    fun setContentMaskEnabled(enabled: Boolean) {
        contentMaskLayout?.setMaskEnabled(enabled)
    }

    override fun interruptCurrentGeneration(source: AiChatInterruptSource): Boolean {
        // A follow-up send only hides the stop action and reports whether that changed anything.
        // It does not check the generation state.
        if (source == AiChatInterruptSource.FOLLOW_UP_SEND) {
            val stopped = viewModel.updateStoppedActionVisibility(false)
            if (stopped) {
                Logger.info("AiChatFragment", "interruptCurrentGeneration source=$source, stopped=true")
            }
            return stopped
        }
        val inputState = getInputUiState()
        // Other sources need a running generation with a non-blank traceId. Otherwise nothing
        // changes and false is returned.
        if (!inputState.isGenerating) return false
        if (inputState.traceId.isNullOrBlank()) return false
        Logger.info("AiChatFragment", "interruptCurrentGeneration source=$source, traceId=${inputState.traceId}")
        viewModel.updateStoppedActionVisibility(true)
        return true
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // A page view is tracked when the fragment becomes hidden, and skipped when no params can
        // be built.
        if (!visible) {
            val params = PageViewTracker.buildPageViewParams(getSinglePageInfo())
            if (params != null) {
                ComponentRegistry.getInstance().getEventTracker().trackEvent("page_view", params)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request, only a result other than RESULT_OK drops the pending bind-role
        // request. On RESULT_OK it is kept.
        if (requestCode == 29089 && resultCode != Activity.RESULT_OK) {
            pendingBindRoleRequest = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the registration spans the whole fragment
        // lifetime, not each view.
        EventBusHelper.register(this)
        viewModel = ViewModelProvider(this)[AiChatViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(requireContext()).apply {
            // With clipping off, children may draw outside their own bounds.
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
            // With clipToPadding off, items stay drawn inside the top padding that
            // attachSearchEntryAnchor sets.
            clipToPadding = false
            itemAnimator = ChatItemAnimator()
            addOnScrollListener(visibleExposureScrollListener)
            addOnScrollListener(historyPaginationScrollListener)
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // While an anchor is pending, every touch is intercepted. The user cannot
                    // scroll or tap items until anchoring finishes.
                    searchEntryAnchor?.let { anchor ->
                        if (anchor.isPending()) {
                            return true
                        }
                    }
                    // Only ACTION_DOWN is forwarded, so the input layout is told once per gesture.
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        inputLayout?.onMessageListTouched()
                    }
                    return false
                }
            })
        }
        recyclerView = messageListView
        maskLayout.setScrolledAwayFromBottom(shouldAutoScroll())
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
        // Inflated without attaching, so the button container uses the params from
        // createLayoutParams instead.
        val jumpButtonContainer = inflater.inflate(R.layout.view_ai_chat_jump_to_bottom, root, false) as ShadowLayout
        jumpToBottomButton = jumpButtonContainer.findViewById<AiChatJumpToBottomButton>(R.id.btn_ai_chat_jump_to_bottom)
        root.addView(
            jumpButtonContainer,
            AiChatJumpToBottomButton.createLayoutParams(requireContext())
        )
        return root
    }

    override fun onDestroy() {
        viewModel.clearDeferredEntryQuestion()
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Listeners get a forced empty state before the views they describe are released.
        dispatchInputUiState(InputUiState(), true)
        listSubmissionQueue?.clear()
        listSubmissionQueue = null
        // The queued submit is removed while recyclerView is still set. After it is nulled, the
        // runnable could not be reached.
        pendingListSubmitRunnable?.let { recyclerView?.removeCallbacks(it) }
        pendingListSubmitRunnable = null
        pendingListSubmitItems = null
        presentedItems = emptyList()
        searchEntryAnchor?.reset()
        searchEntryAnchor = null
        // Animations end before the adapter is detached, so none run on released holders.
        recyclerView?.itemAnimator?.endAnimations()
        cancelExposureCheck()
        historyLoadPending = false
        viewportChromeRefreshPosted = false
        // Scroll state returns to its initial values, so a recreated view starts as a fresh one.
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
        // These listeners are fragment fields reused by every new list. They must be removed here
        // or the old list keeps them.
        recyclerView?.removeOnScrollListener(visibleExposureScrollListener)
        recyclerView?.removeOnScrollListener(historyPaginationScrollListener)
        MessageSpacingDebugger.removeListener(spacingDebugListener)
        mockController?.detach()
        mockController = null
        messageDebugDecoration = null
        recyclerView?.adapter = null
        recyclerView = null
        // The view model outlives the view, so it is told the chat host is no longer visible.
        viewModel.setChatHostVisibleProvider { false }
        super.onDestroyView()
    }

    companion object {
    }

    private class AiChatSessionEvent(
        private val snapshotProvider: () -> ChatScopeSnapshot
    ) : Param("266") {
        override fun toJsonString(): String {
            // Missing session id or title are sent as empty strings.
            val snapshot = snapshotProvider()
            val json = JsonObject()
            json.addProperty("ai_ass_session_id", snapshot.sessionId.orEmpty())
            json.addProperty("session_title", snapshot.sessionTitle.orEmpty())
            json.addProperty("entry_source", AiEntrySourceMapper.toSourceCode(snapshot.entrySource))
            return json.toString()
        }
    }
}
