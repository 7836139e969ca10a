package com.netease.gl.compfeed.aiassistant.ui.chat

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chathost.AiChatHost
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.SessionContext
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.log.LogEvent
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.ListSubmissionQueue
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.service.base.base.ui.GLFragment
import pagelog.PageLogParam

class AiChatFragment : GLFragment(), AiChatHost {

    private lateinit var adapter: AiChatAdapter
    private var recyclerView: RecyclerView? = null
    private lateinit var viewModel: AiChatViewModel
    private var pendingListSubmitItems: List<ChatItem>? = null
    private var pendingListSubmitRunnable: Runnable? = null
    private val messageSpacingDecoration = MessageSpacingDecoration()
    private var listSubmissionQueue: ListSubmissionQueue? = null
    private var lastScrollBehaviorType: String? = null
    private var visibleExposureCheckRunnable: Runnable? = null
    private var visibleExposureCheckView: RecyclerView? = null
    private var searchEntryAnchor: SearchAnchor? = null
    private var viewportChromeRefreshPosted: Boolean = false
    private var jumpButtonShownObserver: Observer<Boolean>? = null

    /**
     * The snapshot is taken each time the param is serialized, not at construction, so the log
     * carries the session as it is at that moment. A null id or title becomes an empty string, so
     * both keys are always present.
     */
    private class SessionPageParam(
        private val snapshotProvider: () -> SessionContext
    ) : PageLogParam("266") {

        override fun toJsonString(): String {
            val snapshot = snapshotProvider()
            val json = JsonObject()
            json.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            json.addProperty("session_title", snapshot.sessionTitle ?: "")
            json.addProperty("entry_source", AiEntrySourceMapper.toLogValue(snapshot.entrySource))
            return json.toString()
        }
    }

    private fun reportScrollBehavior(type: String) {
        // While the page is hidden, nothing is reported and `lastScrollBehaviorType` is left
        // unchanged.
        if (!isPageVisible()) return
        // 类型 "3" 每次都上报，其余类型仅在与上次不同时上报
        if (type == "3" || type != lastScrollBehaviorType) {
            AiLogReporter.reportScroll(
                traceId = getChatTraceId(),
                pageName = getPageName(),
                sessionId = getSessionSnapshot().sessionId,
                pageId = getCurrentPageId(),
                type = type,
                suggestions = getVisibleSuggestionsKey()
            )
            lastScrollBehaviorType = type
        }
    }

    private fun sendQuestion(
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType,
        schedulerId: String?,
        querySendPageId: String?
    ) {
        val rootFragment = parentFragment as? AIAssistantFragment
        // A null parent, view model or image list counts as no pending images.
        val hasPendingImages = rootFragment?.getImageDraftViewModel()?.draftState?.images?.isNotEmpty() == true
        // With images in the draft, the question goes into the input box instead of being sent.
        if (hasPendingImages) {
            openInputAndSetText(question)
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

    private fun reportLogEvents(events: List<LogEvent>) {
        events.forEach { event ->
            when (event) {
                is LogEvent.ResultCardEvent -> AiLogReporter.logResultCardEvent(
                    traceId = getChatTraceId(),
                    pageName = getPageName(),
                    sessionId = getSessionSnapshot().sessionId,
                    chatCardId = event.chatCardId,
                    resultCardId = event.resultCardId
                )
                is LogEvent.ChatCardEvent -> AiLogReporter.logChatCardEvent(
                    traceId = getChatTraceId(),
                    pageName = getPageName(),
                    sessionId = getSessionSnapshot().sessionId,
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
        // No exposure is logged while the search anchor is still pending.
        if (searchEntryAnchor?.isPending() == true) {
            return
        }
        // This can run before `setupRecyclerView` has assigned the adapter.
        if (!::adapter.isInitialized) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Positions are `NO_POSITION` when nothing is laid out, for example when the list is
        // empty.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION || firstVisible > lastVisible) {
            return
        }
        for (position in firstVisible..lastVisible) {
            // `getOrNull` tolerates positions outside `currentList`. Only response items are
            // checked.
            val response = adapter.currentList.getOrNull(position) as? ChatItem.ResponseItem ?: continue
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            if (itemView.isExposedIn(recyclerView)) {
                viewModel.logResultExposure(response)
            }
            // The action bar is checked even when the card itself did not pass `isExposedIn`.
            // Items without the bar are skipped.
            val feedbackActionBar = itemView.findViewById<View>(R.id.ll_ai_response_actions) ?: continue
            logFeedbackActionExposure(response, feedbackActionBar, recyclerView)
        }
    }

    private fun setupRecyclerView() {
        // The thinking animation URL is read through the lambda each time it is needed, so later
        // config updates are used. It stays null until `homePageConfig` has a value.
        adapter = AiChatAdapter(getChatTraceId()) {
            getAiAssistantViewModel().homePageConfig.value?.thinkingAnimUrl
        }.apply {
            setOnThinkingDisplayed(this@AiChatFragment::onThinkingDisplayed)
            setOnThinkingRemoved(this@AiChatFragment::onThinkingRemoved)
            setOnFeedbackClick { id, action -> onFeedbackClick(id, action) }
            // The bound reference `viewModel::regenerate` reads `viewModel` right away, so
            // `viewModel` must be initialized before `setupRecyclerView` runs.
            setOnRegenerateClick(viewModel::regenerate)
            setOnUserMessageRetry { item, position -> onUserMessageRetry(item, position) }
            setOnUserImageRetry { item, position, flag -> onUserImageRetry(item, position, flag) }
            setOnUserImageLoadFailed { item, position -> onUserImageLoadFailed(item, position) }
            setOnUserMessageLongClick { item -> onUserMessageLongClick(item) }
            setOnSuggestionClick { id, question, index, total -> onSuggestionClick(id, question, index, total) }
            setOnFeedbackActionsShown { response, view -> onFeedbackActionsShown(response, view) }
            setOnAskUserCardLayoutReady { response -> onAskUserCardLayoutReady(response) }
            setOnResponseTypingRenderProgress { response -> onResponseTypingRenderProgress(response) }
            setOnStoppedEditQuestionClick { response -> onStoppedEditQuestionClick(response) }
        }
        // With no RecyclerView, the adapter is still built but never attached.
        recyclerView?.let { view ->
            view.adapter = adapter
            view.setHasFixedSize(false)
            view.setItemViewCacheSize(4)
            view.addItemDecoration(messageSpacingDecoration)
        }
        // The queue is created after the adapter, because its callback submits lists to the
        // adapter.
        listSubmissionQueue = ListSubmissionQueue(::submitListWhenReady)
    }

    private fun observeJumpButtonShown() {
        // Without a view-tree owner, no observer is registered and `jumpButtonShownObserver` stays
        // null.
        val owner = ViewTreeViewModelStoreOwner.get(requireView()) ?: return
        // The view model is scoped to the view-tree owner, so it is shared with anything else that
        // uses the same owner.
        val jumpButtonVisibilityViewModel = ViewModelProvider(owner).get(JumpButtonVisibilityViewModel::class.java)
        val observer = Observer<Boolean> { visible ->
            if (visible) {
                AiLogReporter.reportJumpButtonShown(
                    traceId = getChatTraceId(),
                    pageName = getPageName(),
                    sessionId = getSessionSnapshot().sessionId,
                    pageId = getCurrentPageId()
                )
            }
        }
        // The observer is bound to the view lifecycle and is removed when the view is destroyed.
        jumpButtonVisibilityViewModel.shown.observe(viewLifecycleOwner, observer)
        jumpButtonShownObserver = observer
    }

    private fun observeViewModel() {
        // All observers use `viewLifecycleOwner`, so they must be registered after the view
        // exists. They stop when the view is destroyed.
        viewModel.messages.observe(viewLifecycleOwner, ::updateList)
        viewModel.loadingHistory.observe(viewLifecycleOwner, ::onLoadingHistoryChanged)
        viewModel.earlierHistoryPrependResult.observe(viewLifecycleOwner, ::handleEarlierHistoryPrependResult)
        viewModel.sevenSplitLaunchRequest.observe(viewLifecycleOwner, ::launchSevenSplitRequest)
        viewModel.askUserUpdate.observe(viewLifecycleOwner, ::handleAskUserUpdate)
        viewModel.streamingState.observe(viewLifecycleOwner, ::handleStreamingState)
        viewModel.suggestionUpdate.observe(viewLifecycleOwner, ::handleSuggestionUpdate)
        viewModel.imageSendEvents.observe(viewLifecycleOwner, ::handleImageSendEvent)
        viewModel.blockedFollowUpSend.observe(viewLifecycleOwner, ::handleBlockedFollowUpSend)
        viewModel.hostEvent.observe(viewLifecycleOwner, ::handleHostEvent)
    }
}
