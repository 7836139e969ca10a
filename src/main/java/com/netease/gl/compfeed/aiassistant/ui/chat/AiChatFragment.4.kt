package com.netease.gl.compfeed.aiassistant.ui.chat

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import chathost.AiChatHost
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AIAssistantFragment
import com.netease.gl.compfeed.aiassistant.AiAssistantManager
import com.netease.gl.compfeed.aiassistant.AiEntrySourceMapper
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.viewmodel.AiChatViewModel
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem
import com.netease.gl.compfeed.aiassistant.viewmodel.ThinkingKind
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.glbase.log.page.param.Param

class AiChatFragment : GLFragment(), AiChatHost {

    private var pendingListSubmitRunnable: Runnable? = null

    private var recyclerView: RecyclerView? = null

    private var searchEntryAnchor: SearchEntryAnchor? = null

    private lateinit var viewModel: AiChatViewModel

    private var latestItems: List<ChatItem> = emptyList()

    private var presentedItems: List<ChatItem> = emptyList()

    private var scrollIntent: AiChatScrollPolicy.Intent? = null

    /**
     * The snapshot is read when the event is serialized, not when it is built. Null session fields
     * are written as empty strings.
     */
    private class AiChatSessionEvent(private val snapshotProvider: () -> ChatScopeSnapshot) :
        Param("266") {
        override fun toJsonString(): String {
            val snapshot = snapshotProvider.invoke()
            val json = JsonObject()
            json.addProperty("ai_ass_session_id", snapshot.sessionId ?: "")
            json.addProperty("session_title", snapshot.sessionTitle ?: "")
            json.addProperty(
                "entry_source",
                AiEntrySourceMapper.toSourceKey(snapshot.entrySource),
            )
            return json.toString()
        }
    }

    private fun isActiveThinking(thinking: ChatItem.ThinkingItem): Boolean {
        val inputState = viewModel.currentInputUiState()
        // Only the thinking row for the question currently being requested counts as active; older
        // rows with other text do not.
        return inputState.isRequesting && inputState.questionText == thinking.questionText
    }

    private fun isChatViewVisible(): Boolean {
        if (isAdded && view != null && !isHidden) {
            val parent = parentFragment
            // A hidden parent also hides this chat, even when this fragment itself is not hidden.
            if (parent == null || !parent.isHidden) {
                return true
            }
        }
        return false
    }

    /**
     * The send callback may run later, after the fragment has detached, so isAdded is checked
     * again at that point.
     */
    private fun askWithGuard(actionLabel: String, question: String, sendSource: AiSendSourceType?) {
        val send = {
            if (isAdded) {
                askQuestion(question, sendSource)
            } else {
                Logger.w("AiChatFragment", "resume ask skipped: fragment detached, label=$actionLabel")
            }
        }
        // A true result sends at once. Otherwise sending is left to the callback handed to the
        // guard.
        if (AiAssistantManager.checkReadyToAsk(requireActivity(), actionLabel, getPageName()) { send() }) {
            send()
        }
    }

    private fun isChatResumedAndShowing(): Boolean {
        return isChatViewVisible() &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            (parentFragment as? AIAssistantFragment)?.getIsAiChatShowing() == true
    }

    private fun sendWithGuard(
        actionLabel: String,
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?,
    ) {
        val entrySource = AiEntrySourceMapper.toSourceKey(
            getActivityViewModel().sessionContext.value?.entrySource,
        )
        val isGuideEntry = entrySource == "guide_push" || entrySource == "guide_revisit"
        // An explicit sendSource always wins. Without one, only the two guide entry keys map to a
        // source, and any other entry gives null.
        val resolvedSource = sendSource ?: when (entrySource) {
            "guide_push" -> AiSendSourceType.GUIDE_PUSH
            "guide_revisit" -> AiSendSourceType.GUIDE_REVISIT
            else -> null
        }
        if (isGuideEntry && !AiAssistantManager.isReadyToAsk()) {
            // Guide entries show the question as a local message at once and send it when the guard resumes.
            var deferredLocalMsgId: String? = null
            val abortDeferred = {
                deferredLocalMsgId?.let { viewModel.removeDeferredQuestion(it) }
                deferredLocalMsgId = null
            }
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
                // The guard reported it was ready at once, so the question is sent directly
                // without a local placeholder.
                sendQuestion(question, squareId, resolvedSource, schedulerId, querySendPageId)
            }
            return
        }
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

    private fun isLatestResponse(item: ChatItem.ResponseItem): Boolean {
        val latest = findLatestItem() as? ChatItem.ResponseItem ?: return false
        return latest.messageId == item.messageId && latest.localId == item.localId
    }

    private fun isLatestPresentedResponse(item: ChatItem.ResponseItem): Boolean {
        // Footer and user rows are skipped, so the latest item is the newest response, thinking or
        // other row.
        val latestItem = presentedItems.asReversed().firstOrNull {
            it !is ChatItem.FooterItem && it !is ChatItem.UserItem
        }
        val latestResponse = presentedItems.asReversed()
            .filterIsInstance<ChatItem.ResponseItem>()
            .firstOrNull() ?: return false
        val sameResponse =
            latestResponse.messageId == item.messageId && latestResponse.localId == item.localId
        // The response counts only if it is also the newest response row, matched on both
        // messageId and localId.
        return when (latestItem) {
            is ChatItem.ResponseItem -> sameResponse
            // A tool-thinking row for the same question may still sit below the response.
            is ChatItem.ThinkingItem -> latestItem.kind == ThinkingKind.TOOL &&
                latestItem.questionText == item.getQuestionText() &&
                sameResponse
            else -> false
        }
    }

    private fun View.isVisibleInside(parent: RecyclerView): Boolean {
        if (!isShown || height <= 0 || parent.height <= 0) {
            return false
        }
        val rect = Rect(0, 0, width, height)
        // Maps this view's bounds into the RecyclerView's coordinates, so nested views are
        // measured against the list rather than their own parent.
        parent.offsetDescendantRectToMyCoords(this, rect)
        // Visible means overlapping the padded content area; a row sitting entirely within the top
        // or bottom padding counts as hidden.
        return rect.bottom > parent.paddingTop && rect.top < parent.height - parent.paddingBottom
    }

    private fun View.isLaidOutInside(parent: RecyclerView): Boolean {
        // Uses this view's own top and bottom without mapping them into the parent's coordinates.
        return height > 0 && parent.height > 0 && bottom > parent.paddingTop &&
            top < parent.height - parent.paddingBottom
    }

    private fun findLatestItem(): ChatItem? {
        return latestItems.asReversed().firstOrNull {
            it !is ChatItem.FooterItem && it !is ChatItem.UserItem
        }
    }

    private fun List<ChatItem>.findLatestContextId(): String? {
        for (item in asReversed()) {
            when (item) {
                is ChatItem.ThinkingItem -> return item.questionText
                is ChatItem.ResponseItem -> return item.getQuestionText()
                is ChatItem.CardItem ->
                    return item.questionText?.takeUnless { it.isBlank() } ?: item.fallbackText
                else -> {}
            }
        }
        return null
    }

    private fun List<ChatItem>.findLatestUserKey(): String? {
        val latestUser = asReversed()
            .filterIsInstance<ChatItem.UserItem>()
            .firstOrNull() ?: return null
        // A blank or null server messageId falls back to the local id.
        return latestUser.messageId?.takeUnless { it.isBlank() } ?: latestUser.localMessageId
    }

    private fun askQuestion(question: String, sendSource: AiSendSourceType?) {
        viewModel.sendQuestion(question, sendSource = sendSource, querySendPageId = getPageName())
    }
}
