/*
 * Streams an AI pet's replies over server-sent events and turns each event into a chat message
 * that is stored and pushed to message observers. requestConversation waits for the chat bot data,
 * opens one event source per session and sends every event to handleSseResult. handleSseResult
 * builds or updates the message for the reply's bizSn and caches it under the bot uid. The
 * RefreshHelper callback registered in init later flushes those cached messages and sessions to
 * the repository, held back by notifyTime. Typing view beans keyed by message uuid track the
 * animated reply, and curWaitResponseMsgId marks the newest one so it can be interrupted before
 * the next question or flagged when the chat page is left.
 */
package com.netease.gl.business.pet

import android.text.TextUtils
import com.netease.gl.compfeed.entity.StreamOutputData
import com.netease.gl.coreim.chat.common.attach.AiPetMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.AiPetMarkdownMsgExt
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.TextTypingAttachment
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.event.AiPetMsgDeleteSendingEvent
import com.netease.gl.coreim.event.AiPetMsgUpdateEvent
import com.netease.gl.coreim.socket.GlChatSocketMessageParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.coreim.socket.model.ChatStringEntity
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.business.aipet.IAiPetChatManager
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceim.net.pet.AIPetChatProto
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.servicenet.sse.CommonSseResult
import com.netease.gl.servicenet.sse.listener.SimpleEventSourceListener
import com.netease.gl.session.aipet.AiPetData
import com.netease.gl.session.aipet.AiPetEmojiCounter
import com.netease.gl.session.chatroom.fragment.RefreshHelper
import com.netease.xcrash.Util
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response
import okhttp3.sse.EventSource
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks

/**
 * @Description AI宠物聊天
 */
object AIPetChatManager : IAiPetChatManager {

    @Volatile
    private var curWaitResponseMsgId: String? = null

    /**
     * Time of the first event of a new reply. The flush callback refuses to run until 1000 ms have
     * passed since it, so later events of the same reply are not delayed again.
     */
    @Volatile
    internal var notifyTime = 0L

    /**
     * Open event source per session id. requestConversation stores it, cancelLastQuesting cancels
     * and removes it, and onChatFinished removes it only when the finishing source is this exact
     * instance.
     */
    private val chatEventSourceDelegate by lazy {
        mutableMapOf<String, EventSource>()
    }

    private val chatEventSource: MutableMap<String, EventSource>
        get() = chatEventSourceDelegate

    const val TAG = ""
    /**
     * The callback set in init does the actual flush; cacheMessageToNotify requests a flush with
     * cache(0), and cancelLastQuesting calls clear on this helper.
     */
    private val refreshHelperDelegate by lazy {
        RefreshHelper(1000)
    }

    private val refreshHelper: RefreshHelper
        get() = refreshHelperDelegate

    /**
     * The maps this callback reads are declared further down, so their lazy delegates exist only
     * after object initialization ends; the callback relies on being invoked afterwards.
     */
    init {
        refreshHelper.setCallback(object : NotifyHelper.NotifyCallback<Int?> {
            override fun onNotify(integer: Int?): Boolean {
                val tag = Util.d("")
                val it1 = messageToNotify.iterator()
                while (it1.hasNext()) {
                    val (k, v) = it1.next()
                    // The delay check sits inside the loop and returns from the whole callback.
                    // Pending sessions and removals then wait for a later call as well. Example:
                    // first event at t=0 and a flush at t=400 returns false; a flush at t=1200
                    // proceeds.
                    if (System.currentTimeMillis() - notifyTime < 1_000L) { // 对每条消息设置通知间隔
                        return false
                    }
                    // Entries are not removed after writing. Each bot uid keeps its newest entity,
                    // so a later flush writes the updated state again until that uid appears in
                    // removeNotifyIds.
                    RepoHelper.getChatExtRepo()?.insertMessagesBlock(listOf(v))
                    Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(0, listOf(v.toIMMessage()))
                    LogUtil.d(tag, Util.d("") + v.attach + " ")
                    // The map key is the bot uid, and it is passed on as the session id of the
                    // placeholder to delete.
                    deleteBotSendingMessage(k)
                }
                // Sessions are written after messages, with no delay check of their own.
                val it2 = sessionToNotify.iterator()
                while (it2.hasNext()) {
                    val (k, v) = it2.next()
                    RepoHelper.getChatExtRepo()?.updateGodlikeSession(listOf(v))
                    LogUtil.d(tag, Util.d("") + v.attach + " " + v.content)
                }
                // Runs after both maps are written, so the final state of a finished reply is
                // flushed once more before being dropped.
                removeNotifyIds.forEach {
                    messageToNotify.remove(it)
                    sessionToNotify.remove(it)
                }
                return true
            }
        })
    }

    /**
     * Ids that onChatFinished records as ended; the flush callback uses them to drop pending
     * entries.
     */
    private val removeNotifyIdsDelegate by lazy {
        mutableSetOf<String>()
    }

    private val removeNotifyIds: MutableSet<String>
        get() = removeNotifyIdsDelegate

    /**
     * Newest MessageEntity per bot uid waiting to be flushed. Each event overwrites the previous
     * one, so only the latest state is written.
     */
    private val messageToNotifyDelegate by lazy {
        ConcurrentHashMap<String, MessageEntity>()
    }

    private val messageToNotify: ConcurrentHashMap<String, MessageEntity>
        get() = messageToNotifyDelegate

    /**
     * Newest SessionEntity per bot uid, filled together with messageToNotify.
     */
    private val sessionToNotifyDelegate by lazy {
        ConcurrentHashMap<String, SessionEntity>()
    }

    private val sessionToNotify: ConcurrentHashMap<String, SessionEntity>
        get() = sessionToNotifyDelegate

    /**
     * Fresh id for each visit to the chat page, set in enterChatFragment and cleared in
     * leaveChatFragment.
     */
    var dmLogSessionId: String? = null

    // 涉及更新UI的一次性引导
    var showTabGuide = false

    /**
     * Tells view beans in receiveNewData whether the chat page is showing.
     */
    private var inTheChatFragment = true

    /**
     * IMMessage per bizSn. A missing entry marks the first event of a reply.
     */
    private val imMessageMapDelegate by lazy {
        ConcurrentHashMap<String, IMMessage>()
    }

    private val imMessageMap: ConcurrentHashMap<String, IMMessage>
        get() = imMessageMapDelegate

    /**
     * Typing view bean per message uuid, created when a new streamed message id appears.
     */
    private val shouldAnimMarkdownMsgViewBeanDelegate by lazy {
        ConcurrentHashMap<String, AiPetMarkdownContentViewBean>()
    }

    private val shouldAnimMarkdownMsgViewBean: ConcurrentHashMap<String, AiPetMarkdownContentViewBean>
        get() = shouldAnimMarkdownMsgViewBeanDelegate

    /**
     * Accumulated stream output per bizSn. The first event is stored as it is, and later events
     * are merged into it with update.
     */
    private val streamOutputDataDelegate by lazy {
        ConcurrentHashMap<String, StreamOutputData>()
    }

    private val streamOutputData: ConcurrentHashMap<String, StreamOutputData>
        get() = streamOutputDataDelegate

    /**
     * A null bizSn becomes an empty key, so events without one share a single message.
     */
    private fun handleSseResult(result: CommonSseResult, done: Boolean, petInfo: ChatRoomChatBot) {
        val botUid = petInfo.uid ?: Util.d("")
        val bizSn = result.bizSn ?: ""
        val imMessage = imMessageMap[bizSn]
        val tag = Util.d("")
        if (imMessage == null) {
            // If the parser cannot build a message, the event is dropped, including its counting
            // below.
            val messageEntity = createMessage(botUid, bizSn, petInfo.userNick) ?: return
            val _imMessage = messageEntity.toIMMessage()
            buildAttachmentAndExt(result, done, bizSn, _imMessage, messageEntity)
            imMessageMap[bizSn] = _imMessage
            // 首次创建消息时记录时间，推迟通知刷新
            notifyTime = System.currentTimeMillis()
            cacheMessageToNotify(botUid, _imMessage, messageEntity)
            LogUtil.d(tag, Util.d("") + _imMessage.attachment)
        } else {
            // The existing message is converted back into a MessageEntity so the entity that gets
            // flushed carries the latest attachment.
            val attachment = imMessageMap[bizSn] ?: return
            val messageEntity = MessageEntity.parse(attachment)
            buildAttachmentAndExt(result, done, bizSn, attachment, messageEntity)
            imMessageMap[bizSn] = attachment
            cacheMessageToNotify(botUid, attachment, messageEntity)
            LogUtil.d(tag, Util.d("") + attachment.attachment)
        }
        // Runs once per event, the final done event included.
        AiPetEmojiCounter.onAiChatTimesPlus(botUid, result)
    }

    private fun buildAttachmentAndExt(result: CommonSseResult, done: Boolean, bizSn: String, imMessage: IMMessage, messageEntity: MessageEntity?) {
        // The cumulative field wins, and the per-chunk field is used only when it is null or
        // empty. Example: textAll "" with text "Hi" gives "Hi".
        val realTextAll = if (result.textAll.isNullOrEmpty()) result.text else result.textAll
        val realReasoningAll = if (result.reasoningAll.isNullOrEmpty()) result.reasoning else result.reasoningAll
        val suggestionList = arrayListOf<StreamOutputData.Suggestion>()
        result.suggestions?.takeIf { it.isNotEmpty() }?.forEach {
            // Every suggestion starts with its flag set to false.
            suggestionList.add(StreamOutputData.Suggestion(it, false))
        }
        val referenceList = arrayListOf<StreamOutputData.ReferenceItem>()
        result.reference
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
                referenceList.add(StreamOutputData.ReferenceItem(it.title, it.url))
            }
        // Null reasoning or text becomes an empty string.
        val outputData = StreamOutputData(result.bizSn, result.id, realReasoningAll ?: "", realTextAll ?: "", done, referenceList, suggestionList)
        if (streamOutputData[bizSn] == null) {
            streamOutputData[bizSn] = outputData
        } else {
            streamOutputData[bizSn]!!.update(outputData)
        }
        // The merged output, not just this event, becomes the attachment, so the message always
        // shows the whole reply so far.
        val attachmentString = streamOutputData[bizSn]?.convert()
        val textTypingAttachment = TextTypingAttachment.parse(attachmentString)
        // Same value as the parameter, because handleSseResult derives its bizSn the same way.
        val bizSn = result.bizSn ?: ""
        // A missing restriction counts as false.
        val restriction = result.restriction ?: false
        val ext = JsonUtil.toJsonString(AiPetMarkdownMsgExt(bizSn, restriction))
        LogUtil.d(Util.d(""), Util.d("") + attachmentString + Util.d("") + ext)
        // The entity and the IMMessage get the same attach and ext, so the flushed data matches
        // what observers receive.
        messageEntity?.attach = attachmentString
        messageEntity?.ext = ext
        imMessage.attachment = textTypingAttachment
        imMessage.ext = ext
    }

    private fun cacheMessageToNotify(
        botUid: String,
        attachment: IMMessage,
        messageEntity: MessageEntity
    ) {
        val sessionEntity = SessionEntity.parse(attachment)
        // A rejected update, for example on an interrupted reply, is not cached, so nothing new is
        // flushed for it.
        if (checkMsgValidAndUpdateViewBean(attachment)) {
            // Keyed by bot uid, so a newer reply replaces an older one that is still waiting.
            messageToNotify[botUid] = messageEntity
            sessionToNotify[botUid] = sessionEntity
            refreshHelper.cache(0)
        } else {
            LogUtil.e(Util.d(""), Util.d(""))
        }

    }

    private fun createMessage(uid: String?, bizSn: String, nickName: String?): MessageEntity? {
        // Built as an incoming message (msgSender false) from the bot uid to the current user,
        // using bizSn as both id and serverId so the message id matches the stream key.
        val entity = ChatStringEntity().also {
            it.chatId = Util.d("") + uid
            it.id = bizSn
            it.serverId = bizSn
            it.gameCode = Util.d("")
            it.msgSender = false
            it.msgType = Util.d("")
            it.sourceType = Util.d("")
            it.msgTime = System.currentTimeMillis()
            it.contentType = Util.d("")
            val senderUser = ChatEntity.Sender()
            senderUser.uid = uid ?: ""
            senderUser.nickName = nickName ?: ""
            val receiverUser = ChatEntity.Receiver()
            receiverUser.uid = RepoHelper.getUid()
            it.sender = senderUser
            it.receiver = receiverUser
        }
        return GlChatSocketMessageParser.parseNormalMessage(entity)
    }

    private fun generateUUID(): String {
        val uuid = UUID.randomUUID().toString()
        // Removes every occurrence of the given substring from a random UUID string.
        return uuid.replace(Util.d(""), "")
    }

    fun enterChatFragment() {
        dmLogSessionId = generateUUID()
        inTheChatFragment = true
        // The setting write runs on the database IO executor, not on the caller's thread.
        GLAppProfile.get().executors.databaseIO().execute {
            RepoHelper.getUInfoRepo()?.updateSettingSync(Util.d(""), Util.d(""))
        }
        showTabGuide = false
    }

    fun leaveChatFragment() {
        dmLogSessionId = null
        inTheChatFragment = false
        // Records on the newest reply's bean whether typing had finished. It is true only when
        // neither reasoning nor main text can continue. Without a bean nothing is recorded.
        curWaitResponseMsgId?.let {
            val viewBean = shouldAnimMarkdownMsgViewBean[it]
            if (viewBean?.canContinueTypingReasoning() == true || viewBean?.canContinueTypingMainText() == true) {
                viewBean?.typedFinishedBeforeLeaveChatPage = false
            } else {
                viewBean?.typedFinishedBeforeLeaveChatPage = true
            }
        }
    }

    private fun onChatFinished(uid: String, eventSource: EventSource): Boolean {
        // The identity check stops a late callback from a replaced source from removing the newer
        // source. Example: question A's source is cancelled and B's is stored; A's close arriving
        // later returns false.
        if (eventSource === chatEventSource[uid]) {
            removeNotifyIds.add(uid)
            chatEventSource.remove(uid)
            return true
        }
        return false
    }

    private fun sendBotSendingMessage(sessionId: String?) {
        val sendingMsg = CustomMessageBuilder.createAiPetSendingTipsMessage(sessionId)
        // The placeholder is marked success before being posted.
        sendingMsg.setStatus(MsgStatusEnum.success)
        EventbusUtil.post(AiPetMsgAddSendingEvent(sendingMsg))
    }

    private fun deleteBotSendingMessage(sessionId: String?) {
        // A null session id posts nothing.
        sessionId?.let {
            EventbusUtil.post(AiPetMsgDeleteSendingEvent(it))
        }
    }

    /**
     * Only acts when a source is open for this uid; the refresh helper is cleared along with it.
     */
    fun cancelLastQuesting(uid: String) {
        chatEventSource[uid]?.let {
            it.cancel()
            chatEventSource.remove(uid)
            refreshHelper.clear()
        }
    }

    fun isPet(accountId: String?): Boolean {
        // True only when the stored identity for the account is the pet identity.
        val identityData = RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), accountId)
        return identityData?.data == RecentContactIdentityAuthHelper.IdentityAuth.pet
    }

    /**
     * 校验流式消息：同一消息id时把新数据交给已有的ViewBean，出现新消息id时为其创建ViewBean
     */
    fun checkMsgValidAndUpdateViewBean(message: IMMessage?): Boolean {
        // Non-bot messages, non-textTyping messages and messages without attachment data all
        // return true. Only a streaming bot message can be rejected.
        val isBotMsg = message != null && message.sessionType?.value == SessionTypeEnum.BOT_PET_P2P.value
        if (isBotMsg) {
            if (message!!.msgType == MsgTypeEnum.textTyping) {
                val searchMessageId = message.uuid
                val searchMessage = message
                val viewBean = shouldAnimMarkdownMsgViewBean[searchMessageId]
                val attach = message.attachment as? TextTypingAttachment
                attach?.data?.let { structuredData ->
                    LogUtil.d(Util.d(""), Util.d("") + message.sessionId + Util.d("") + message.uuid + Util.d("") + viewBean?.msgId + ' ')
                    if (viewBean != null && viewBean.msgId == message.uuid) { // 同一个消息id,消息仍在更新中
                        // Once either typing status is Interrupted, every further update for this
                        // reply is rejected. Otherwise the bean decides through receiveNewData.
                        return viewBean.reasoningTypingStatus !is TypingStatus.Interrupted && viewBean.mainTextTypingStatus !is TypingStatus.Interrupted && viewBean.receiveNewData(structuredData, inTheChatFragment)
                    } else { // 出现新的消息id，记录为当前等待回复的消息并创建对应的ViewBean
                        curWaitResponseMsgId = message.uuid
                        // Beans of older replies stay in the map, so getTypingViewBean still finds
                        // them.
                        shouldAnimMarkdownMsgViewBean[message.uuid] = AiPetMarkdownContentViewBean(searchMessage, message.uuid, message.sessionId)
                        LogUtil.d(Util.d(""), Util.d("") + message.sessionId + Util.d("") + message.uuid)
                        return true
                    }
                }
            }
        }
        return true
    }

    /**
     * 给Ai宠物提问之前，对上一条仍在吐字的回复进行截断
     */
    fun checkBeforeMsgSent(message: IMMessage?) {
        // Acts only for a bot session with a non-empty session id while a reply is recorded as
        // pending.
        val isBotMsg = (message?.sessionType?.value == SessionTypeEnum.BOT_PET_P2P.value) && message != null
        if (isBotMsg && !TextUtils.isEmpty(message?.sessionId) && curWaitResponseMsgId != null) {
            // 有旧的未完成的请求,且旧的消息messageId与新messageId不同
            if (message!!.uuid != curWaitResponseMsgId) {
                // Only a bean that can still type is interrupted. Its status keeps the text length
                // already animated, so the shown text freezes there, and an update event is
                // posted.
                val curViewBean = shouldAnimMarkdownMsgViewBean[curWaitResponseMsgId]
                curViewBean?.takeIf { it.typingStatus.canContinueTyping() }?.apply {
                    val linearTextLength = this.typingStatus.animedTextLength
                    this.typingStatus = TypingStatus.Interrupted(linearTextLength)
                    EventbusUtil.post(AiPetMsgUpdateEvent(this,2))
                }
            }
        }
    }

    fun isLatestMsg(msgId: String?): Boolean {
        // With no reply recorded yet, a null msgId also matches.
        return msgId == curWaitResponseMsgId
    }

    fun getTypingViewBean(uuid: String?): AiPetMarkdownContentViewBean? {
        return shouldAnimMarkdownMsgViewBean[uuid]
    }

    fun requestConversation(message: IMMessage?) {
        // Messages without a session id are ignored.
        if (message?.sessionId != null) {
            val sessionId = message.sessionId
            val content = message.content
            // Any stream still open for this session is cancelled before the new request.
            cancelLastQuesting(sessionId)
            if (AiPetData.getChatBotModel() == null) {
                AiPetData.requestUpDateAiPetData(sessionId, RepoHelper.getUserRepos())
            }

            val isMessageRandomTopic = message.attachment is AiPetRandomTopicAttachment
            // The observer removes itself on its first call, so each request runs once. LiveData
            // hands it the current value right away if one is set, otherwise the value fetched
            // above.
            AiPetData.chatBotLD.observeForever(object : Observer<ChatRoomChatBot?> {
                override fun onChanged(pet: ChatRoomChatBot?) {
                    AiPetData.chatBotLD.removeObserver(this)
                    val agentId = pet?.agentId
                    val squareId = pet?.squareId
                    // If pet is null, agentId is null too, so passing this check means pet is
                    // non-null for the pet!! calls below.
                    if (agentId == null || squareId == null || content == null) {
                        LogUtil.e(Util.d(""), Util.d(""))
                        return
                    }

                    // Request body; a random-topic message also sends its topic text, or an empty
                    // string if none.
                    val jsonObject = mutableMapOf<String, String>().apply {
                        this[Util.d("")] = agentId
                        this[Util.d("")] = sessionId
                        this[Util.d("")] = content
                        this[Util.d("")] = squareId
                        if (isMessageRandomTopic) {
                            val attachment = message.attachment as AiPetRandomTopicAttachment
                            val text = attachment.data?.text ?: ""
                            this[Util.d("")] = text
                        }
                    }
                    //  在发送请求钱需要对历史的叶子进行截断
                    checkBeforeMsgSent(message)
                    // fail and close end the request only if the source is still current; onDone
                    // first writes the final event, then ends the request.
                    val eventSource = ImSdks.compFeedSdk.sseManager().connect(
                        AIPetChatProto(),
                        jsonObject,
                        object : SimpleEventSourceListener() {
                            override fun fail(
                                eventSource: EventSource,
                                t: Throwable?,
                                response: Response?
                            ) {
                                super.fail(eventSource, t, response)
                                // The placeholder is removed only when the failing source was the
                                // current one.
                                if (onChatFinished(sessionId, eventSource)) {
                                    deleteBotSendingMessage(sessionId)
                                }
                            }

                            override fun onEvent(
                                eventSource: EventSource,
                                result: CommonSseResult
                            ) {
                                super.onEvent(eventSource, result)
                                handleSseResult(result, false, pet!!)
                            }

                            override fun onDone(eventSource: EventSource, result: CommonSseResult) {
                                super.onDone(eventSource, result)
                                handleSseResult(result, true, pet!!)
                                onChatFinished(sessionId, eventSource)
                            }

                            override fun close(eventSource: EventSource) {
                                super.close(eventSource)
                                onChatFinished(sessionId, eventSource)
                            }
                        }
                    )

                    // If connect returns null, nothing is stored, so cancelLastQuesting has
                    // nothing to cancel for this session.
                    eventSource?.let {
                        chatEventSource[sessionId] = it
                    }

                    //  群头的问AI 不需要DB
                    if (!isMessageRandomTopic) {
                        RepoHelper.getChatExtRepo()?.onSendAiPetMessage(message)
                    }
                    // The placeholder is posted after the stream starts; the first flush for the
                    // bot or a failure deletes it.
                    sendBotSendingMessage(sessionId)
                }
            })
        }
    }
}
