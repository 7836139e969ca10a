package com.netease.gl.compfeed.aiassistant.ui.chat

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import chathost.AiChatHost
import com.google.gson.JsonObject
import com.netease.gl.compfeed.ComponentSdk
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.AiChatAdapter
import com.netease.gl.compfeed.aiassistant.ui.chat.adapter.RxSingleResult
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatContentMaskLayout
import com.netease.gl.compfeed.aiassistant.ui.chat.widget.AiChatJumpToBottomButton
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.aiassistant.viewmodel.SevenSplitLaunchRequest
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.plugin.component.SdkManager
import eventlog.LogEvent

class AiChatFragment : GLFragment(), AiChatHost {
    private var scrollIntent: AiChatScrollPolicy.Intent = AiChatScrollPolicy.Intent.FOLLOWING
    private lateinit var viewModel: AiChatViewModel
    private lateinit var adapter: AiChatAdapter

    private var recyclerView: RecyclerView? = null
    private var contentMaskLayout: AiChatContentMaskLayout? = null
    private var inputLayout: AiChatInputLayout? = null
    private var jumpToBottomButton: AiChatJumpToBottomButton? = null
    private var hasInitializedScrollIntent = false
    private var visibleExposureCheckView: RecyclerView? = null
    private var visibleExposureCheckRunnable: Runnable? = null
    private var viewportChromeRefreshPosted = false
    private var pendingListSubmitItems: List<ChatItem>? = null
    private var pendingListSubmitRunnable: Runnable? = null

    private fun pauseByOverflow() {
        // Marks the intent as set so later initialisation does not override the pause.
        hasInitializedScrollIntent = true
        scrollIntent = AiChatScrollPolicy.Intent.PAUSED_BY_OVERFLOW
        postViewportChromeRefresh()
        scheduleExposureCheck()
    }

    private fun scrollAfterItemAnimations() {
        val animator = recyclerView?.itemAnimator
        // With no animator or none running, only the exposure check runs, not
        // onItemAnimationsFinished.
        if (animator == null || !animator.isRunning) {
            scheduleExposureCheck()
            return
        }
        // Passing a listener to isRunning calls it once the running animations finish.
        animator.isRunning(object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
            override fun onAnimationsFinished() {
                onItemAnimationsFinished()
            }
        })
    }

    private fun shouldAutoScroll(): Boolean {
        val recyclerView = recyclerView
        return AiChatScrollPolicy.shouldAutoScroll(
            scrollIntent,
            recyclerView != null && recyclerView.canScrollVertically(1)
        )
    }

    private fun scheduleExposureCheck() {
        val recyclerView = recyclerView ?: return
        cancelExposureCheck()
        val runnable = Runnable {
            visibleExposureCheckRunnable = null
            visibleExposureCheckView = null
            // The view may have been replaced before the post runs, so the check runs only against
            // the same RecyclerView.
            if (this@AiChatFragment.recyclerView === recyclerView) {
                checkExposure(recyclerView)
            }
        }
        visibleExposureCheckView = recyclerView
        visibleExposureCheckRunnable = runnable
        recyclerView.post(runnable)
    }

    private fun postViewportChromeRefresh() {
        val recyclerView = recyclerView ?: return
        // At most one refresh is pending; further calls before it runs are dropped.
        if (viewportChromeRefreshPosted) return
        viewportChromeRefreshPosted = true
        recyclerView.post {
            viewportChromeRefreshPosted = false
            if (this@AiChatFragment.recyclerView !== recyclerView) return@post
            contentMaskLayout?.setScrolledAwayFromBottom(isScrolledAwayFromBottom())
            jumpToBottomButton?.refresh()
        }
    }

    private fun followLatestAndRefreshChrome() {
        scrollToBottomIfFollowing()
        postViewportChromeRefresh()
    }

    private fun submitListWithExitAnimation(items: List<ChatItem>, onFinished: () -> Unit) {
        val rv = recyclerView
        if (rv == null) {
            onFinished()
            return
        }

        // Thinking items are matched by (chatId, kind); only bubbles in the current list whose key
        // is absent from the new list fade out.
        val outgoingKeys = items
            .filterIsInstance<ChatItem.ThinkingItem>()
            .mapTo(HashSet()) { it.chatId to it.kind }
        val currentList = adapter.currentList
        val stoppingHolders = currentList.withIndex()
            .mapNotNull { (index, item) ->
                val thinking = item as? ChatItem.ThinkingItem ?: return@mapNotNull null
                val key = thinking.chatId to thinking.kind
                if (key in outgoingKeys) return@mapNotNull null
                // Off-screen items have no holder and are dropped here, so they are removed
                // without a fade.
                val holder = rv.findViewHolderForItemId(adapter.getItemId(index))
                (holder as? AiChatAdapter.ThinkingViewHolder)?.let { key to it }
            }

        // With nothing to fade, the list is submitted at once.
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

        // Declared lateinit so the runnable can compare itself with pendingListSubmitRunnable.
        lateinit var submitRunnable: Runnable
        submitRunnable = Runnable {
            // A newer call replaces pendingListSubmitRunnable, so an older runnable returns here
            // without submitting or calling onFinished.
            if (pendingListSubmitRunnable !== submitRunnable) return@Runnable
            pendingListSubmitRunnable = null
            // Submits the latest items stored by any later call, falling back to this call's
            // items.
            val pendingItems = pendingListSubmitItems ?: items
            pendingListSubmitItems = null
            // If the view was recreated during the fade, the faded holders are made opaque again
            // and nothing is submitted to the stale RecyclerView.
            if (recyclerView !== rv) {
                stoppingHolders.forEach { (_, holder) ->
                    holder.itemView.animate().cancel()
                    holder.itemView.alpha = 1f
                }
                onFinished()
                return@Runnable
            }
            // A thinking bubble that reappears in the latest items keeps its holder, so its fade
            // is cancelled and its alpha restored.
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
        // postDelayed returns false when the view has no message queue, so the submit then runs at
        // once.
        if (!rv.postDelayed(submitRunnable, 380L)) {
            submitRunnable.run()
        }
    }

    private data class OverflowAnchor(
        val position: Int,
        val topThresholdPx: Int
    )

    private class AiChatSessionEvent(
        private val snapshotProvider: () -> ChatScopeSnapshot
    ) : LogEvent("266") {
        /**
         * The snapshot is read when the event is serialised, not when it is created; a null
         * session id or title is sent as an empty string.
         */
        override fun toJsonString(): String {
            val snapshot = snapshotProvider()
            return JsonObject().apply {
                addProperty("ai_ass_session_id", snapshot.sessionId.orEmpty())
                addProperty("session_title", snapshot.sessionTitle.orEmpty())
                addProperty("entry_source", AiEntrySourceMapper.toSourceCode(snapshot.entrySource))
            }.toString()
        }
    }

    private fun getQuestionText(item: ChatItem.ResponseItem): String? {
        // Returns traceId unless it is null or blank, otherwise msgId, which may itself be null.
        return item.traceId?.takeIf { it.isNotBlank() } ?: item.msgId
    }

    private fun handleEditStoppedQuestion(item: ChatItem.ResponseItem) {
        // A blank preceding question is treated as not found.
        val questionText = viewModel.findPrecedingQuestion(item)?.takeIf { it.isNotBlank() }
        if (questionText == null) {
            Logger.warn(TAG, "handleStoppedEditQuestionClick: question not found, traceId=${item.traceId}, msgId=${item.msgId}")
            return
        }
        val inputLayout = inputLayout
        if (inputLayout == null) {
            Logger.warn(TAG, "handleStoppedEditQuestionClick: inputLayout unavailable")
            return
        }
        (parentFragment as? AIAssistantFragment)?.clearPendingScheduler()
        inputLayout.setDraftText(questionText)
    }

    private fun onScrollToBottomRequested() {
        dismissSearchEntryAnchor()
        AiLogReporter.reportJumpToBottomClick(
            getPageName(),
            getDialoguePageParamJson(),
            getSessionSnapshot().sessionId,
            getLogExtra()
        )
        reportScrollBehavior("1")
        dispatchScrollEvent(AiChatScrollPolicy.ScrollEvent.ScrollToBottom)
        jumpToBottomButton?.hide()
    }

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
        // Both the fragment's own visibility check and its view lifecycle must report resumed.
        if (!isResumedAndVisible() || !viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.warn(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH skip=not_visible: trace=${request.traceId}")
            return
        }

        val sdk = SdkManager.getSdk(ComponentSdk::class.java)
        if (sdk == null) {
            Logger.warn(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH skip=sdk_unavailable: trace=${request.traceId}")
            return
        }

        Logger.info(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH: trace=${request.traceId} url=${request.url}")
        // A failure to open the URL is logged and not rethrown.
        try {
            sdk.openUrl(activity, request.url, "ai_assistant")
        } catch (e: Exception) {
            Logger.error(TAG, "$LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH failed: trace=${request.traceId} url=${request.url}", e)
        }
    }

    /**
     * Resolved on first access, which needs the fragment attached to a context.
     */
    private val semanticAnchorGapPx: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.ai_chat_semantic_anchor_gap)
    }

    private fun hasPendingQuestion(list: List<ChatItem>): Boolean {
        // The newest ResponseItem decides; a list without one has no pending question.
        val lastResponse = list.asReversed().filterIsInstance<ChatItem.ResponseItem>().firstOrNull() ?: return false
        return viewModel.isRetryableItem(lastResponse).not()
    }

    private fun onViewBound(view: View) {
    }

    companion object {
        private const val LOG_TAG_SEVEN_SPLIT_AUTO_LAUNCH = "sevenSplitAutoLaunch"
        private const val TAG = "AiChatFragment"
    }
}
