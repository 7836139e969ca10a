package com.netease.gl.compfeed.aiassistant.viewmodel

import ai.assistant.model.AiAskUserUpdate
import ai.assistant.model.AiHistoryMessage
import ai.assistant.model.AiImageInfo
import ai.assistant.model.AskToolSelection
import ai.assistant.model.AskUserCard
import ai.assistant.model.MessageImage
import ai.assistant.model.StreamingState
import ai.assistant.model.SuggestionUpdate
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.aichat.AskToolChooseRequest
import app.aichat.ChatHistoryRequest
import app.aichat.ChatSendRequest
import chathost.InputUiState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.aiassist.input.AiSendSourceType
import com.netease.gl.compfeed.aiassistant.AiSessionContext
import com.netease.gl.compfeed.aiassistant.ChatScopeSnapshot
import com.netease.gl.compfeed.aiassistant.image.AiImageDraftItem
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.model.AiMessageRole
import com.netease.gl.compfeed.aiassistant.model.AiMsgErrorCode
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLProtoExecutor
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

/**
 * The chat page's state: the messages of one session ([messages]), sending questions (text or with
 * images) over [ChatSendRequest], paging older history over [ChatHistoryRequest], and the ask-user
 * cards' answers over [AskToolChooseRequest]. A sent question shows a thinking row until the session's
 * history brings the answer.
 */
class AiChatViewModel : ViewModel() {

    private val executorProvider: () -> GLProtoExecutor? = { RepoHelper.getUserRepos()?.feedRepo?.protoExecutor }
    private val disposables = CompositeDisposable()

    private val _messages = MutableLiveData<List<ChatItem>>(emptyList())
    val messages: LiveData<List<ChatItem>> = _messages

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _loadingHistory = MutableLiveData(false)
    val loadingHistory: LiveData<Boolean> = _loadingHistory

    /** How many older items the last history page put in front of the list. */
    private val _earlierHistoryPrependResult = MutableLiveData<Int>()
    val earlierHistoryPrependResult: LiveData<Int> = _earlierHistoryPrependResult

    private val _sevenSplitLaunchRequest = MutableLiveData<SevenSplitLaunchRequest?>()
    val sevenSplitLaunchRequest: LiveData<SevenSplitLaunchRequest?> = _sevenSplitLaunchRequest

    private val _askUserUpdate = MutableLiveData<AiAskUserUpdate?>()
    val askUserUpdate: LiveData<AiAskUserUpdate?> = _askUserUpdate

    private val _streamingState = MutableLiveData<StreamingState?>()
    val streamingState: LiveData<StreamingState?> = _streamingState

    private val _suggestionUpdate = MutableLiveData<SuggestionUpdate?>()
    val suggestionUpdate: LiveData<SuggestionUpdate?> = _suggestionUpdate

    private val _imageSendEvents = MutableLiveData<AiImageSendEvent?>()
    val imageSendEvents: LiveData<AiImageSendEvent?> = _imageSendEvents

    private val _blockedFollowUpSend = MutableLiveData<BlockedFollowUpSend?>()
    val blockedFollowUpSend: LiveData<BlockedFollowUpSend?> = _blockedFollowUpSend

    /** Send status of the user's messages, for the host page. */
    private val _hostEvent = MutableLiveData<AiChatSendStatusEvent?>()
    val hostEvent: LiveData<AiChatSendStatusEvent?> = _hostEvent

    var sessionSnapshot: ChatScopeSnapshot = ChatScopeSnapshot()
        private set

    var selectedRole: RoleEntity? = null

    private var inputUiState = InputUiState()
    private var inputFocused = false
    private var entryQuestion: String? = null
    private var entryQuestionConsumed = false
    private var chatLogPageId: String? = null
    private var chatHostVisibleProvider: () -> Boolean = { true }
    private var historyCursorMessageId: String? = null
    private var hasMoreHistory = true
    private val deferredQuestions = LinkedHashMap<String, DeferredEntryQuestion>()
    private val activeStates = HashMap<String, StreamingState>()

    // region session

    fun initialize(snapshot: ChatScopeSnapshot, question: String?) {
        sessionSnapshot = snapshot
        entryQuestion = question
        historyCursorMessageId = null
        hasMoreHistory = true
        if (!snapshot.sessionId.isNullOrBlank()) refreshSession()
    }

    fun updateSessionContext(transform: (ChatScopeSnapshot) -> ChatScopeSnapshot) {
        sessionSnapshot = transform(sessionSnapshot)
    }

    fun getSessionContextId(): String? = sessionSnapshot.sessionId

    fun getSessionContextSnapshot(): AiSessionContext = AiSessionContext(
        squareId = sessionSnapshot.recommendSquareId,
        sessionId = sessionSnapshot.sessionId,
        sessionTitle = sessionSnapshot.sessionTitle,
        entrySource = sessionSnapshot.entrySource.orEmpty(),
        currentQuestion = inputUiState.questionText
    )

    fun setChatLogPageId(pageId: String?) {
        chatLogPageId = pageId
    }

    fun setChatHostVisibleProvider(provider: () -> Boolean) {
        chatHostVisibleProvider = provider
    }

    /** Reloads the newest page of the session's history. */
    fun refreshSession() {
        val sessionId = sessionSnapshot.sessionId?.takeIf { it.isNotBlank() } ?: return
        historyCursorMessageId = null
        loadHistory(sessionId, null, prepend = false)
    }

    /** Asks for the page before the oldest message; false when nothing more can be loaded now. */
    fun loadMoreHistory(): Boolean {
        val sessionId = sessionSnapshot.sessionId?.takeIf { it.isNotBlank() } ?: return false
        if (!hasMoreHistory || _loadingHistory.value == true) return false
        loadHistory(sessionId, historyCursorMessageId, prepend = true)
        return true
    }

    private fun loadHistory(sessionId: String, cursor: String?, prepend: Boolean) {
        val executor = executorProvider() ?: return
        _loadingHistory.value = true
        disposables.add(
            executor.rxExecute(ChatHistoryRequest(sessionId, cursor))
                .observeOn(RxSchedulers.mainThread())
                .subscribe({ proto ->
                    _loadingHistory.value = false
                    hasMoreHistory = proto.hasMore
                    val page = proto.messages.sortedBy { it.createTime }.mapNotNull { it.toChatItem() }
                    proto.messages.minByOrNull { it.createTime }?.let { historyCursorMessageId = it.msgId }
                    val current = _messages.value.orEmpty()
                    if (prepend) {
                        _messages.value = page + current
                        _earlierHistoryPrependResult.value = page.size
                    } else {
                        val local = current.filter { it is ChatItem.ThinkingItem && page.none { p -> p is ChatItem.ResponseItem && p.traceId == it.chatId } }
                        _messages.value = page + local
                        if (page.lastOrNull() is ChatItem.ResponseItem) setRequesting(false, null, null)
                    }
                }, { error ->
                    _loadingHistory.value = false
                    Logger.e(TAG, "history failed: ${error.message}")
                })
        )
    }

    private fun AiHistoryMessage.toChatItem(): ChatItem? = when (role) {
        AiMessageRole.ASSISTANT -> ChatItem.ResponseItem(
            msgId = msgId,
            content = content,
            suggestions = suggestions,
            askUser = askUser,
            feedbackType = feedbackType,
            createTime = createTime,
            traceId = traceId,
            cardTheme = cardTheme,
            isHistory = true
        )
        else -> if (content.isBlank() && images.isEmpty()) null else ChatItem.UserMessageItem(
            msgId = msgId,
            content = content,
            createTime = createTime,
            sessionId = sessionId,
            traceId = traceId,
            images = images.mapIndexed { index, image ->
                MessageImage(url = image.url, width = image.width, height = image.height, order = index + 1)
            }
        )
    }

    // endregion

    // region sending

    fun sendQuestion(
        question: String,
        squareId: String? = null,
        sendSource: AiSendSourceType? = null,
        schedulerId: String? = null,
        querySendPageId: String? = null
    ) {
        val text = question.trim()
        if (text.isEmpty()) return
        if (inputUiState.isRequesting || inputUiState.isGenerating) {
            _blockedFollowUpSend.value = BlockedFollowUpSend(UUID.randomUUID().toString(), text, schedulerId)
            return
        }
        val localMsgId = UUID.randomUUID().toString()
        send(localMsgId, UUID.randomUUID().toString(), text, squareId, schedulerId, emptyList(), emptyList())
    }

    fun sendImageQuestion(
        text: String,
        images: List<AiImageDraftItem>,
        traceId: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String? = null,
        querySendPageId: String? = null
    ) {
        val uploaded = images.mapNotNull { item ->
            item.uploadUrl?.takeIf { it.isNotBlank() }?.let { AiImageInfo(it, item.width, item.height) }
        }
        val localMsgId = UUID.randomUUID().toString()
        if (uploaded.size != images.size) {
            _imageSendEvents.value = AiImageSendEvent(localMsgId, AiImageSendOutcome.FAILED, text, restoreDraft = true)
            return
        }
        val shown = images.map { MessageImage(url = it.uploadUrl.orEmpty(), width = it.width, height = it.height, order = it.order, source = it.source) }
        send(localMsgId, traceId, text.trim(), squareId, schedulerId, uploaded, shown, images)
    }


    private fun send(
        localMsgId: String,
        traceId: String,
        text: String,
        squareId: String?,
        schedulerId: String?,
        images: List<AiImageInfo>,
        shownImages: List<MessageImage>,
        draftItems: List<AiImageDraftItem> = emptyList()
    ) {
        val now = System.currentTimeMillis()
        val user = ChatItem.UserMessageItem(
            msgId = localMsgId,
            content = text,
            createTime = now,
            sessionId = sessionSnapshot.sessionId,
            traceId = traceId,
            status = AiUserMessageStatus.SENDING_HTTP,
            images = shownImages
        )
        _messages.value = _messages.value.orEmpty() + user + ChatItem.ThinkingItem(chatId = traceId)
        setRequesting(true, text, traceId)
        val executor = executorProvider()
        if (executor == null) {
            onSendFailed(localMsgId, traceId, text, draftItems)
            return
        }
        val request = ChatSendRequest(
            question = text,
            requestTraceId = traceId,
            sessionId = sessionSnapshot.sessionId,
            squareId = squareId ?: sessionSnapshot.recommendSquareId,
            schedulerId = schedulerId,
            images = images
        )
        disposables.add(
            executor.rxExecute(request)
                .observeOn(RxSchedulers.mainThread())
                .subscribe({ proto ->
                    proto.resultSessionId.takeIf { it.isNotBlank() }?.let { sessionId ->
                        sessionSnapshot = sessionSnapshot.copy(sessionId = sessionId)
                    }
                    replaceUser(localMsgId) { it.copy(status = AiUserMessageStatus.SENT, sessionId = sessionSnapshot.sessionId) }
                    if (draftItems.isNotEmpty()) {
                        _imageSendEvents.value = AiImageSendEvent(localMsgId, AiImageSendOutcome.SUCCESS, text)
                    }
                    refreshSession()
                }, { error ->
                    Logger.e(TAG, "send failed: ${error.message}")
                    onSendFailed(localMsgId, traceId, text, draftItems)
                })
        )
    }

    private fun onSendFailed(localMsgId: String, traceId: String, question: String, draftItems: List<AiImageDraftItem>) {
        setRequesting(false, null, null)
        replaceUser(localMsgId) { it.copy(status = AiUserMessageStatus.CANCELLED) }
        _messages.value = _messages.value.orEmpty().map { item ->
            if (item is ChatItem.ThinkingItem && item.chatId == traceId) {
                ChatItem.ErrorItem(msgId = traceId, errorCode = AiMsgErrorCode.SERVER_BUSY, traceId = traceId)
            } else {
                item
            }
        }
        if (draftItems.isNotEmpty()) {
            _imageSendEvents.value = AiImageSendEvent(localMsgId, AiImageSendOutcome.FAILED, question, restoreDraft = true)
        }
    }

    private fun replaceUser(localMsgId: String, change: (ChatItem.UserMessageItem) -> ChatItem.UserMessageItem) {
        _messages.value = _messages.value.orEmpty().map { item ->
            if (item is ChatItem.UserMessageItem && item.msgId == localMsgId) change(item) else item
        }
    }

    private fun setRequesting(requesting: Boolean, question: String?, traceId: String?) {
        inputUiState = InputUiState(isRequesting = requesting, questionText = question, traceId = traceId)
        _isLoading.value = requesting
    }

    /** Sends the deferred entry questions that still wait. */
    fun flushPendingSends() {
        deferredQuestions.keys.toList().forEach { sendDeferredQuestion(it) }
    }

    fun addDeferredQuestion(
        question: String,
        squareId: String?,
        sendSource: AiSendSourceType?,
        schedulerId: String?,
        querySendPageId: String?
    ): String {
        val localMsgId = UUID.randomUUID().toString()
        val deferred = DeferredEntryQuestion(
            localMsgId = localMsgId,
            traceId = UUID.randomUUID().toString(),
            question = question,
            sessionId = sessionSnapshot.sessionId,
            squareId = squareId,
            createTime = System.currentTimeMillis(),
            schedulerId = schedulerId,
            sendSource = sendSource,
            querySendPageId = querySendPageId
        )
        deferredQuestions[localMsgId] = deferred
        _messages.value = _messages.value.orEmpty() + ChatItem.UserMessageItem(
            msgId = localMsgId,
            content = question,
            createTime = deferred.createTime,
            sessionId = deferred.sessionId,
            traceId = deferred.traceId,
            status = AiUserMessageStatus.SENDING_HTTP
        )
        return localMsgId
    }

    fun sendDeferredQuestion(localMsgId: String) {
        val deferred = deferredQuestions.remove(localMsgId) ?: return
        _messages.value = _messages.value.orEmpty().filterNot { it is ChatItem.UserMessageItem && it.msgId == localMsgId }
        send(localMsgId, deferred.traceId, deferred.question, deferred.squareId, deferred.schedulerId, emptyList(), emptyList())
    }

    fun removeDeferredQuestion(localMsgId: String) {
        deferredQuestions.remove(localMsgId) ?: return
        _messages.value = _messages.value.orEmpty().filterNot { it is ChatItem.UserMessageItem && it.msgId == localMsgId }
    }

    fun clearDeferredEntryQuestion() {
        deferredQuestions.keys.toList().forEach { removeDeferredQuestion(it) }
    }

    fun markEntryQuestionConsumed() {
        entryQuestionConsumed = true
    }

    fun isEntryQuestionConsumed(): Boolean = entryQuestionConsumed

    fun dismissBlockedFollowUpSend(requestId: String) {
        if (_blockedFollowUpSend.value?.requestId == requestId) _blockedFollowUpSend.value = null
    }

    fun clearImageSendEvent() {
        _imageSendEvents.value = null
    }

    fun consumeSevenSplitLaunchRequest(requestId: String) {
        if (_sevenSplitLaunchRequest.value?.requestId == requestId) _sevenSplitLaunchRequest.value = null
    }

    // endregion

    // region images

    /** Sends a failed image question again: its text as a new question. */
    fun retryImageUpload(item: ChatItem.UserMessageItem) {
        if (item.content.isNotBlank()) {
            _messages.value = _messages.value.orEmpty().filterNot { it is ChatItem.UserMessageItem && it.msgId == item.msgId }
        }
        sendQuestion(item.content, sendSource = AiSendSourceType.TEXT)
    }

    fun retryImageAtOrder(item: ChatItem.UserMessageItem, order: Int) {
        if (item.images.none { it.order == order }) return
        retryImageUpload(item)
    }

    fun markImageLoadFailed(msgId: String, order: Int, isImageMissing: Boolean) {
        Logger.w(TAG, "image load failed: msg=$msgId order=$order missing=$isImageMissing")
    }

    // endregion

    // region answers

    fun updateFeedback(msgId: String, feedbackType: AiFeedbackType) {
        _messages.value = _messages.value.orEmpty().map { item ->
            if (item is ChatItem.ResponseItem && item.msgId == msgId) {
                item.copy(feedbackType = if (item.feedbackType == feedbackType) AiFeedbackType.NONE else feedbackType)
            } else {
                item
            }
        }
    }

    fun copyMessage(msgId: String) {
        val response = _messages.value.orEmpty().firstOrNull { it is ChatItem.ResponseItem && it.msgId == msgId } as? ChatItem.ResponseItem ?: return
        val context = com.netease.gl.glbase.app.AppContextHolder.getContext() ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, response.content))
    }

    fun feedbackActionTypeFor(replyId: String): String? {
        val response = _messages.value.orEmpty().firstOrNull { it is ChatItem.ResponseItem && it.msgId == replyId } as? ChatItem.ResponseItem
        return response?.feedbackType?.takeIf { it != AiFeedbackType.NONE }?.name
    }

    fun findPrecedingQuestion(item: ChatItem): String? {
        val list = _messages.value.orEmpty()
        val index = list.indexOf(item)
        if (index <= 0) return null
        return list.subList(0, index).lastOrNull { it is ChatItem.UserMessageItem }?.let { (it as ChatItem.UserMessageItem).content }
    }

    /** Asks the question before [item] again (the regenerate button under an answer or error). */
    fun regenerate(item: ChatItem) {
        val question = findPrecedingQuestion(item)?.takeIf { it.isNotBlank() } ?: return
        sendQuestion(question)
    }

    fun isRetryableItem(item: ChatItem?): Boolean = when (item) {
        is ChatItem.ErrorItem -> item.errorCode != AiMsgErrorCode.REJECTED
        is ChatItem.ResponseItem -> item.isStopped
        else -> false
    }

    fun getLastResponseText(): String? =
        (_messages.value.orEmpty().lastOrNull { it is ChatItem.ResponseItem } as? ChatItem.ResponseItem)?.content

    fun findActiveState(traceId: String): StreamingState? = activeStates[traceId]

    /** Shows or hides the stopped answer's actions; true when a stopped answer was there. */
    fun updateStoppedActionVisibility(visible: Boolean): Boolean {
        var found = false
        _messages.value = _messages.value.orEmpty().map { item ->
            if (item is ChatItem.ResponseItem && item.isStopped) {
                found = true
                item.copy(isShowStoppedActions = visible)
            } else {
                item
            }
        }
        return found
    }

    /** Appends the voice-recognition placeholder of the user's side (once). */
    fun showVoiceAsrLoadingItem() {
        val current = _messages.value.orEmpty()
        if (current.any { it is ChatItem.VoiceAsrLoadingItem }) return
        _messages.value = current + ChatItem.VoiceAsrLoadingItem(UUID.randomUUID().toString(), System.currentTimeMillis())
    }

    fun hideVoiceAsrLoadingItem() {
        _messages.value = _messages.value.orEmpty().filterNot { it is ChatItem.VoiceAsrLoadingItem }
    }

    fun removePlaceholderItems() {
        _messages.value = _messages.value.orEmpty().filterNot { it is ChatItem.ThinkingItem || it is ChatItem.VoiceAsrLoadingItem }
    }

    fun logResultExposure(response: ChatItem.ResponseItem) {
        Logger.d(TAG, "result exposed: ${response.msgId} page=$chatLogPageId")
    }

    fun reportModuleClick(actionLabel: String?, question: String, refType: Int, srcType: Int) {
        Logger.d(TAG, "module click: $actionLabel refType=$refType srcType=$srcType")
    }

    // endregion

    // region input

    fun currentInputUiState(): InputUiState = inputUiState

    fun getInputUiState(): InputUiState = inputUiState

    fun setInputFocused(focused: Boolean) {
        inputFocused = focused
    }

    fun collapseInputPanel() {
        inputFocused = false
    }

    // endregion

    // region roles and ask-user cards

    fun hasRoleForApp(appKey: String): Boolean = selectedRole?.appKey == appKey

    fun selectRoleByAppKey(appKey: String): Boolean = hasRoleForApp(appKey)

    fun applySelectedRole(role: RoleEntity) {
        selectedRole = role
    }

    fun applyBindRole(askToolId: String, role: RoleEntity): Boolean {
        val card = findAskCard(askToolId) ?: return false
        val info = AiRoleInfo(appKey = role.appKey, roleId = role.roleId, serverId = role.server)
        return submitSelection(AskToolSelection(card, info)) { _, _, _, _ -> }
    }

    fun applyBindRoleByAppKey(askToolId: String, appKey: String): Boolean {
        val role = selectedRole?.takeIf { it.appKey == appKey } ?: return false
        return applyBindRole(askToolId, role)
    }

    fun submitAskUserRole(askToolId: String, role: RoleEntity): Boolean = applyBindRole(askToolId, role)

    fun resolveAskUserOpenRolePickerRequest(param: String?): AskUserOpenRolePickerRequest? {
        val json = parse(param) ?: return null
        val card = findAskCard(json.get("askToolId")?.asString ?: return null) ?: return null
        val appKey = json.get("appKey")?.asString ?: card.defaultRoleInfo?.appKey ?: return null
        return AskUserOpenRolePickerRequest(card, appKey, card.defaultRoleInfo)
    }

    fun resolveAskToolChooseSelection(param: String?): AskToolSelection? {
        val json = parse(param) ?: return null
        val card = findAskCard(json.get("askToolId")?.asString ?: return null) ?: return null
        val ids = json.getAsJsonArray("selectedIds")?.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString }
        return AskToolSelection(card, AiRoleInfo(selectedIds = ids, selectedChoices = card.options.filter { ids?.contains(it.id) == true }))
    }

    fun submitAskToolChoose(selection: AskToolSelection, callback: (Boolean, Int, String, Any?) -> Unit) {
        if (!submitSelection(selection, callback)) callback(false, -1, "", null)
    }

    private fun submitSelection(selection: AskToolSelection, callback: (Boolean, Int, String, Any?) -> Unit): Boolean {
        val executor = executorProvider() ?: return false
        val srcTraceId = (_messages.value.orEmpty().firstOrNull { item ->
            item is ChatItem.ResponseItem && item.askUser.any { it.askToolId == selection.askCard.askToolId }
        } as? ChatItem.ResponseItem)?.traceId.orEmpty()
        val request = AskToolChooseRequest(
            requestTraceId = UUID.randomUUID().toString(),
            srcTraceId = srcTraceId,
            sessionId = sessionSnapshot.sessionId,
            squareId = sessionSnapshot.recommendSquareId,
            sessionTitle = sessionSnapshot.sessionTitle,
            entrySource = sessionSnapshot.entrySource,
            selection = selection
        )
        disposables.add(
            executor.rxExecute(request)
                .observeOn(RxSchedulers.mainThread())
                .subscribe({
                    callback(true, 0, "", null)
                    refreshSession()
                }, { error ->
                    callback(false, -1, error.message.orEmpty(), null)
                })
        )
        return true
    }

    private fun findAskCard(askToolId: String): AskUserCard? =
        _messages.value.orEmpty().asSequence()
            .filterIsInstance<ChatItem.ResponseItem>()
            .flatMap { it.askUser.asSequence() }
            .firstOrNull { it.askToolId == askToolId }

    private fun parse(param: String?): JsonObject? = try {
        param?.let { JsonParser.parseString(it) as? JsonObject }
    } catch (e: Exception) {
        null
    }

    // endregion

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        const val TAG = "AiChatViewModel"
    }
}
