/*
 * Tracks the state of one-to-one bot chats around each question a user sends: whether a reply is
 * awaited, a 30-second timeout per session, and the view beans that animate the bot's markdown
 * reply as it streams in. checkBeforeMsgSent flags the session and interrupts any reply still
 * typing. checkOnMsgSent then shows a sending tip, records the question and starts the timeout.
 * checkMsgValidAndUpdateViewBean, called for each reply message, clears that waiting state and
 * feeds the reply data to its bean. Views learn of every change only through EventBus events.
 */
package com.netease.gl.business.botp2p

import android.annotation.SuppressLint
import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.MarkdownTypingAttachment
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.event.BotP2PLastSuggestionEvent
import com.netease.gl.coreim.event.BotP2PMsgDeleteSendingEvent
import com.netease.gl.coreim.event.BotP2PMsgUpdateEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.repo.BotP2PRepoRequestFilter
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.botp2p.helper.ActionType
import com.netease.gl.serviceim.business.botp2p.helper.IBotP2PManager
import com.netease.gl.serviceim.business.chatroom.model.ChatBotSuggestions
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.botp2p.utlis.AIBotChatHelper
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * A singleton, so every map and flag below is shared by all bot sessions in the process and may be
 * touched from io threads.
 */
object BotP2PManager : IBotP2PManager {

    private val TAG = ""

    /**
     * Set true per session in checkBeforeMsgSent; checkOnMsgSent acts only while it is true, and
     * any incoming bot reply resets it to false.
     */
    private val mSaveBotSendingStatus by lazy {
        ConcurrentHashMap<String, Boolean>()
    }

    // 记录会话中是否在请求中
    private val mBotSendingStatus by lazy {
        // True from the moment the sending tip is shown until deleteBotSendingMessage runs;
        // isBotSending reads it.
        ConcurrentHashMap<String, Boolean>()
    }

    // 记录是否有请求中的消息
    private val mQuestingMessage by lazy {
        // Holds the question message per session until a reply arrives with done set or
        // removeQuesting is called; cancelQuest needs it to find the server id.
        ConcurrentHashMap<String, IMMessage>()
    }

    /**
     * At most one timer per session: starting a new one disposes the previous entry first.
     */
    private val mBotTimeoutTask by lazy {
        ConcurrentHashMap<String, Disposable>()
    }

    // 正在当前会话响应中的消息
    private val shouldAnimMarkdownMsgViewBean by lazy {
        // Keyed by the reply message uuid, not the session id; entries are removed only by
        // clearStatusOnUnAuth.
        ConcurrentHashMap<String, BotP2PMarkdownContentViewBean>()
    }

    /**
     * Uuid of the most recently created reply bean; isLatestMsg and the interrupt logic compare
     * against it.
     */
    private var curWaitResponseMsgId: String? = null

    // 是否在聊天页面，如果退出页面 typing效果需要提前停止
    private var inTheChatFragment: Boolean = true

    fun enterChatFragment() {
        inTheChatFragment = true
    }

    fun leaveChatFragment() {
        // Records on the latest reply's bean whether both reasoning and main text had already
        // finished typing when the page was left.
        inTheChatFragment = false
        curWaitResponseMsgId?.let { curMsgId ->
            shouldAnimMarkdownMsgViewBean[curMsgId]?.let {
                if (!it.canContinueTypingReasoning() && !it.canContinueTypingMainText()) {
                    it.typedFinishedBeforeLeaveChatPage = true
                } else {
                    it.typedFinishedBeforeLeaveChatPage = false
                }
            }
        }
    }

    /**
     * In seconds, used by startBotTimeoutTask.
     */
    private const val TIME_TIMEOUT = 30L

    // 消息发出去前
    override fun checkBeforeMsgSent(message: IMMessage) {
        var isBotP2P = false
        if (null != message
            && null != message.sessionType
            && message.sessionType.value == SessionTypeEnum.Bot_P2P.value
        ) {
            isBotP2P = true
        }
        // Only bot sessions with a non-empty session id are tracked.
        if (isBotP2P && !TextUtils.isEmpty(message?.sessionId)) {
            // 如果此时curWaitResponseMsgId不为空，说明之前会话还正在回复
            curWaitResponseMsgId?.let { curWaitMsgId ->
                if (message?.uuid != curWaitMsgId) {
                    shouldAnimMarkdownMsgViewBean[curWaitMsgId]?.let { bean ->
                        if (bean.isVersion2()) {
                            // version2新版本见BotP2PMarkdownContentViewBean.isVersion2区分，此处区分两种情况
                            if (bean.canContinueTypingReasoning()) {
                                // reasoning打字中断
                                val interruptAtPosition = bean.reasoningTypingStatus.animedTextLength
                                bean.reasoningTypingStatus =
                                    TypingStatus.Interrupted(interruptAtPosition)
                                EventbusUtil.post(BotP2PMsgUpdateEvent(bean, 2))
                            } else if (bean.canContinueTypingMainText()){
                                // mainText打字中断
                                val interruptAtPosition = bean.mainTextTypingStatus.animedTextLength
                                bean.mainTextTypingStatus =
                                    TypingStatus.Interrupted(interruptAtPosition)
                                EventbusUtil.post(BotP2PMsgUpdateEvent(bean, 2))
                            }
                        } else {
                            // Beans not using version2 keep a single typing status for the whole
                            // reply.
                            if (bean.typingStatus.canContinueTyping()) {
                                // 通知ViewHolder让打字中断
                                val interruptAtPosition = bean.typingStatus.animedTextLength
                                bean.typingStatus =
                                    TypingStatus.Interrupted(interruptAtPosition)
                                EventbusUtil.post(BotP2PMsgUpdateEvent(bean, 2))
                            }
                        }
                    }
                }
            }
            mSaveBotSendingStatus.put(message?.sessionId!!, true)
        }
    }

    override fun checkOnMsgSent(message: IMMessage) {
        var isBotP2P = false
        if (null != message
            && null != message.sessionType
            && message.sessionType.value == SessionTypeEnum.Bot_P2P.value
        ) {
            isBotP2P = true
        }
        if (isBotP2P) {
            // Only when checkBeforeMsgSent flagged this session and no reply has reset the flag
            // since.
            if (mSaveBotSendingStatus[message!!.sessionId] == true) {
                sendBotSendingMessage(message)
                mQuestingMessage.put(message.sessionId, message)
                // The server id for the timeout is read only from IMMessageImpl; other
                // implementations get no timeout.
                if (message is IMMessageImpl) {
                    startBotTimeoutTask(message.sessionId, message.serverId)
                }
            }
        }
    }

    /**
     * 发一条自定义消息，提示机器人即将回复
     */
    private fun sendBotSendingMessage(message: IMMessage) {
        val botSendingMessage = CustomMessageBuilder.createBotP2PSendingTipsMessage(message.sessionId)
        // Marked success up front so the tip is listed as delivered rather than pending.
        botSendingMessage.status = MsgStatusEnum.success
        showInMessageList(botSendingMessage)
        setBotSendState(botSendingMessage.sessionId, true)
    }

    private fun setBotSendState(sessionId: String?, isSending: Boolean) {
        if (sessionId == null) return
        mBotSendingStatus.put(sessionId, isSending)
    }

    /**
     * 显示在消息列表
     */
    private fun showInMessageList(botSendingMessage: IMMessage) {
        EventbusUtil.post(BotP2PMsgAddSendingEvent(botSendingMessage))
    }

    // 关闭如果正在显示机器人正在思考的消息
    private fun deleteBotSendingMessage(sessionId: String?) {
        if (sessionId == null) return
        // The state reset and delete event are handed to Rx2Creator with the io scheduler instead
        // of running inline.
        Rx2Creator.createObservableTask(
            {
                setBotSendState(sessionId, false)
                EventbusUtil.post(BotP2PMsgDeleteSendingEvent(sessionId))
            }, Schedulers.io()
        )
    }

    fun isBotSending(sessionId: String?): Boolean {
        return if (sessionId != null) mBotSendingStatus[sessionId] == true else false
    }

    fun getTypingViewBean(uuid: String?): BotP2PMarkdownContentViewBean? {
        return if (uuid == null) null else shouldAnimMarkdownMsgViewBean[uuid]
    }

    /**
     * 删除本地机器人正在请求中的保持状态
     */
    override fun checkMsgValidAndUpdateViewBean(message: IMMessage?, searchTypingStatus: TypingStatus?): Boolean {
        var msgValid = true
        var isBotP2P = false
        if (message != null && null != message.sessionType
            && message.sessionType.value == SessionTypeEnum.Bot_P2P.value) {
            isBotP2P = true
        }
        if (isBotP2P) {

            // Any bot reply, markdown or not, ends the wait: flag reset, tip removed, timeout
            // cancelled. A null session id is stored under the empty key.
            mSaveBotSendingStatus[message!!.sessionId ?: ""] = false

            deleteBotSendingMessage(message.sessionId)

            cancelTimeoutTask(message.sessionId)

            if (message.msgType == MsgTypeEnum.markdownTyping) {

                // The first chunk of a reply creates its bean; later chunks with the same uuid are
                // fed to that bean.
                val targetMsgId = message.uuid
                val bean = shouldAnimMarkdownMsgViewBean[targetMsgId]
                ((message.attachment) as? MarkdownTypingAttachment)?.data?.let { data ->
                    if (data.done != null && data.done!!) {
                        // 会话结束了之后，认为是触发了一次有效提问
                        mQuestingMessage.remove(message.sessionId)
                    }
                    // bean == null 或者 id不匹配, 直接重新创建
                    if (bean == null || bean.msgId != message.uuid) {
                        // The newest reply becomes the one an upcoming question would interrupt.
                        curWaitResponseMsgId = message.uuid
                        shouldAnimMarkdownMsgViewBean[message.uuid] =
                            BotP2PMarkdownContentViewBean(message, message.uuid, message.sessionId)
                    } else {
                        // False when either typing status is interrupted, and receiveNewData is
                        // then skipped by short-circuit; e.g. a reply interrupted at 40 characters
                        // rejects all later chunks.
                        msgValid = !(bean.reasoningTypingStatus is TypingStatus.Interrupted
                                || bean.mainTextTypingStatus is TypingStatus.Interrupted) // 如果typing状态是interrupt, 不继续刷新
                                && bean.receiveNewData(data, inTheChatFragment, searchTypingStatus)
                    }
                }
            }
        }
        return msgValid
    }

    override fun removeQuesting(sessionId: String) {
        if (sessionId == null) return
        mQuestingMessage.remove(sessionId)
    }

    fun cancelQuest(message: IMMessage?): Observable<Boolean> {
        // No message yields false; a session with no recorded question yields true, as there is
        // nothing to cancel.
        if (message == null) return Observable.just(false)
        val sessionId = message.sessionId
        val questingMessage = mQuestingMessage[sessionId] ?: return Observable.just(true)
        val msg = questingMessage as? IMMessageImpl ?: return Observable.just(false)
        val questionMsgServerId = msg.serverId ?: return Observable.just(false)
        // Missing server id or repository also yields false; otherwise the repository's observable
        // is returned for the caller to subscribe.
        return RepoHelper.getBotP2PRepo()?.cancelQuestion(RepoHelper.getUid(), questionMsgServerId, sessionId, false)
            ?: return Observable.just(false)
    }

    override fun clearStatusOnUnAuth() {
        mSaveBotSendingStatus.clear()
        mBotSendingStatus.clear()
        shouldAnimMarkdownMsgViewBean.clear()
        // Timers are disposed before the map is cleared so none of them fires after the reset.
        mBotTimeoutTask.values.forEach { task -> task.dispose() }
        mBotTimeoutTask.clear()
    }

    @SuppressLint("CheckResult")
    private fun startBotTimeoutTask(sessionId: String?, msgServerId: String?) {
        // Skips when either id is empty, e.g. a message that has no server id yet.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(msgServerId)) return
        val isCompleted = mBotTimeoutTask.get(sessionId)
        if (isCompleted != null) {
            isCompleted.dispose()
        }
        // If no reply cancels it within 30 seconds, the question is cancelled synchronously on an
        // io thread and an abnormal exposure is logged for the current page.
        val botTimeoutDisposable: Disposable =
            Observable.timer(TIME_TIMEOUT, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(Consumer<Long> {
                    RepoHelper.getBotP2PRepo()
                        ?.cancelQuestionSync(RepoHelper.getUid(), msgServerId.orEmpty(), sessionId.orEmpty(), true)
                    AIBotChatHelper.logExposureAbnormal(PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity), Util.d(""))
                },
                    Consumer<Throwable> { it.printStackTrace() }
                )
        // A null session id is stored under the empty key.
        mBotTimeoutTask.put(sessionId ?: "", botTimeoutDisposable)
    }

    fun cancelTimeoutTask(sessionId: String?) {
        if (sessionId == null) return
        // Only disposes; the entry stays in the map until replaced or cleared.
        mBotTimeoutTask[sessionId]?.dispose()
    }

    override fun triggerChatBotGreeting(actionType: ActionType, triggerId: String?) {
        // Requires a logged-in user and that the request filter allows this action type for the
        // uid.
        if (RepoHelper.isLogined() && BotP2PRepoRequestFilter.allowTrigger(RepoHelper.getUid(), actionType)) {
            val observable = RepoHelper.getBotP2PRepo()?.triggerChatBotGreeting(actionType, triggerId.orEmpty())
            // Subscribed with no handlers, so the result and any error are ignored.
            observable?.subscribeOn(Schedulers.io())?.subscribe()
        }
    }

    fun isChatBot(accountId: String?): Boolean {
        val identityData =
            RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), accountId)
        // Only identity data explicitly marked chatbot counts; missing data returns false.
        if (identityData != null && identityData.data == RecentContactIdentityAuthHelper.IdentityAuth.chatbot) {
            return true
        }
        return false
    }


    fun isLatestMsg(msgId: String) : Boolean {
        return  msgId == curWaitResponseMsgId
    }

    override fun onReceiveLastMessage(message: IMMessage) {
        if (message == null) return
        // Messages with any other source type are ignored.
        if (message.sourceType != Util.d("")) return
        Rx2Creator.createObservableTask(
            {
                // The ext JSON is parsed into suggestions off the caller's thread and posted with
                // the session id.
                val suggestions = JsonUtil.fromJson(message.ext, ChatBotSuggestions::class.java)
                EventbusUtil.post(BotP2PLastSuggestionEvent(message.sessionId, suggestions))
            }, Schedulers.io()
        )
    }

}
