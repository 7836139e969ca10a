/*
 * Specializes the shared message list panel for the pet chat screen. It installs its own adapter,
 * streams typing messages by swapping their attachments in place, keeps a single bot-sending tip
 * item, and sends a log event for displayed messages. Incoming messages pass through hookMessages.
 * Each shown message is then appended, replaces an older copy with the same uuid, or has its
 * existing row updated, and a bottom scroll is attempted afterwards. A shouldScrollToBottom flag
 * is set on construction, on send and in onScrollToBottom, and cleared by touching the list. It
 * gates the delayed scroll, so a reader who scrolled up is not pulled back down.
 */
package com.netease.gl.session.aipet.widget

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.coreim.chat.common.attach.AiPetMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.gl.session.aipet.adapter.AiPetMessageAdapter
import com.netease.gl.session.aipet.fragment.AiPetMessageFragment
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.xcrash.Util

/**
 * 聊天窗口单独做了业务层面的优化
 */
class AiPetMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    unreadCount: Int,
    private val fragment: AiPetMessageFragment
) : MessageListPanelEx(container, rootView, anchor, false, false,
    unreadCount, null) {
    /**
     * Read only when the delayed runnable in scrollToBottom runs, so a touch within the 200 ms
     * delay cancels a scroll that was already scheduled.
     */
    private var shouldScrollToBottom = false
    /**
     * Created on first use, and the same instance is reused afterwards. This lets scrollToBottom
     * retarget a scroll that is already running instead of starting a second one.
     */
    private val smoothScrollerDelegate = lazy { createSmoothScroller(rootView) }

    init {
        (adapter as AiPetMessageAdapter).fragment = fragment

        shouldScrollToBottom = true
    }

    /**
     * Scrolls only when the list already sits at the bottom and is idle, so new messages follow
     * the user only if they were viewing the latest ones.
     */
    private fun checkScroll2Bottom() {
        if (messageListView.canScrollVertically(1)) return
        if (messageListView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        scrollToBottom()
    }

    private fun displayLastMessageToView(message: IMMessage) {
        adapter.appendData(message)
    }

    /**
     * Picks a content string for each message and hands it to the log call. Text messages use
     * their body, and custom messages are matched on attachType and read a field of the matching
     * attachment class. A failed cast logs null content, and other message types are skipped.
     */
    private fun dmHookMsg(messages: List<IMMessage>) {
        messages.forEach {
            when(it.msgType) {
                MsgTypeEnum.text -> {
                    expChattingPetMsg(it.content, Util.d(""))
                }

                MsgTypeEnum.custom -> {
                    when ((it.attachment as? CustomAttachment)?.attachType) {
                        Util.d("") -> {
                            val content = (it.attachment as? StickerAttachment)?.name

                            expChattingPetMsg(content, Util.d(""))
                        }

                        Util.d("") -> {
                            val content = (it.attachment as? AiPetTextAndSuggestionAttachment)?.copyContent

                            expChattingPetMsg(content, Util.d(""))
                        }

                        Util.d("") -> {
                            val content = (it.attachment as? AiPetRandomTopicAttachment)?.data?.text

                            expChattingPetMsg(content, Util.d(""))
                        }

                        Util.d("") -> {
                            val content = (it.attachment as? AiPetMonologueAttachment)?.data?.title

                            expChattingPetMsg(content, Util.d(""))
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The page id is resolved from the owning fragment.
     */
    private fun expChattingPetMsg(content: String?, contentType: String?) {
        AiPetDmLog.expChattingPetMsg(
            pageId = PageUtils.findPageId(fragment),
            content = content,
            contentType = contentType,
            sendType = Util.d(""),
            sessionType = Util.d("")
        )
    }

    private fun foldSuggestion(messages: List<IMMessage>?) {
    }

    private fun getSmoothScroller(): LinearSmoothScroller {
        return smoothScrollerDelegate.value
    }

    private fun removeDuplicatedThenAdd(message: IMMessage) {
        // Only an index inside items removes an entry; any other result just appends. Either way
        // the message ends up last in the list.
        val idx = getItemIndex(message.uuid)
        if (idx in 0 until items.size) {
            adapter.remove(idx)
        }

        adapter.appendData(message)
    }

    private fun updateAttachmentOnly(markDownViewBean: AiPetMarkdownContentViewBean): IMMessage? {
        val attachment = markDownViewBean.toAttachment()

        // Searches from the end of items. The !! throws if the attachment data has no msgId
        // object, and the changed message is also written back through saveIMMessageDB.
        val origMsg = items.lastOrNull {
            it.uuid == attachment.data!!.msgId
        }
        if (origMsg != null) {
            origMsg.attachment = attachment
            Sdks.serviceIMSdk.msgService().saveIMMessageDB(origMsg)
            return origMsg
        }

        return null
    }

    /**
     * Removes at most the first botSendingTips item and reports whether one existed, which
     * setBotSendingTips uses to choose between a posted append and an immediate one.
     */
    fun deleteBotSendingItem(): Boolean {
        val iter = items.iterator()
        while (iter.hasNext()) {
            val msg = iter.next()
            if (msg.msgType == MsgTypeEnum.botSendingTips) {
                adapter.deleteItem(msg, false)
                return true
            }
        }

        return false
    }

    override fun getMsgAdapter(): MsgAdapter {
        return AiPetMessageAdapter(
            messageListView,
            items,
            container
        )
    }

    override fun hookMessagesInit(messages: List<IMMessage>?): List<IMMessage> {
        foldSuggestion(messages)

        return super.hookMessagesInit(messages)
    }

    override fun isAudioPopupWindowsEnable(): Boolean {
        return false
    }

    override fun notifyMessageLoaded(messages: List<IMMessage>?) {
        super.notifyMessageLoaded(messages)

        sortMessages(messages)

        messages?.lastOrNull()
    }

    /**
     * Only messages for which isMyMessage holds are shown here. A typing message without a bean in
     * AIPetChatManager is dropped. An Init bean marks a new message: it is appended, replacing any
     * copy, and moved to Ready2Anim so later updates take the other branch. Any other status
     * rewrites the attachment of the existing row and refreshes only that row.
     */
    override fun onIncomingMessage(rawMessages: MutableList<IMMessage>?) {
        val fusedMessages = hookMessages(rawMessages)

        val showTimeItemList = arrayListOf<IMMessage>()

        fusedMessages.forEach { msg ->
            if (isMyMessage(msg)) {
                dmHookMsg(fusedMessages)

                if (msg.msgType == MsgTypeEnum.textTyping) {
                    val typingViewBean = AIPetChatManager.getTypingViewBean(msg.uuid)

                    if (typingViewBean == null) {
                        return@forEach
                    }

                    if (typingViewBean.typingStatus !is TypingStatus.Init) {

                        val attachment = typingViewBean.toAttachment()

                        val item = items.lastOrNull {
                            it.uuid == msg.uuid
                        }

                        if (item != null) {
                            item.attachment = attachment

                            adapter.notifyDataItemChanged(items.indexOf(item))
                        }

                    } else {
                        removeDuplicatedThenAdd(msg)
                        showTimeItemList.add(msg)

                        typingViewBean.typingStatus = TypingStatus.Ready2Anim
                    }

                } else {
                    displayLastMessageToView(msg)
                }

                checkScroll2Bottom()
            }
        }

        // Only newly inserted typing messages are passed on for time-label handling; rows updated
        // in place are not included.
        adapter.updateShowTimeItem(showTimeItemList, false, true)
    }

    override fun onMessageListTouch() {
        shouldScrollToBottom = false
    }

    override fun onMsgSend(message: IMMessage?) {
        shouldScrollToBottom = true

        super.onMsgSend(message)
    }

    override fun onScrollToBottom() {
        shouldScrollToBottom = true
    }

    override fun scrollToBottom() {
        // The flag, target position and scrollability are all read when the runnable runs, 200 ms
        // later, not when it is scheduled.
        messageListView.postDelayed({
            if (!shouldScrollToBottom) return@postDelayed

            val targetPos = adapter?.getBottomDataPosition() ?: -1

            if (targetPos < 0) return@postDelayed
            // 已经无法继续向下滚动时不再滚动
            if (!messageListView.canScrollVertically(1)) return@postDelayed

            getSmoothScroller().setTargetPosition(targetPos)

            // While a scroll is running, only its target is changed and no new scroll is started.
            if (!getSmoothScroller().isRunning) {
                mLinearLayoutManager?.startSmoothScroll(getSmoothScroller())
            }
        }, 200)
    }

    /**
     * 显示bot发出消息的tips
     * @param message 准备发消息的提示语
     */
    fun setBotSendingTips(
        message: IMMessage
    ) {
        // When an old tip was removed, the new tip is appended in a posted runnable, so it runs
        // after the current call that performed the removal. With no old tip, it is appended at
        // once.
        if (deleteBotSendingItem()) {
            messageListView.post {
                displayLastMessageToView(message)

                scrollToBottom()
            }
        } else {
            displayLastMessageToView(message)
            scrollToBottom()
        }
    }

    /**
     * Refreshes only the row whose uuid matches the bean's msgId; nothing happens when no such
     * message is in items.
     */
    fun updateMsgAttachment(botMsgBean: AiPetMarkdownContentViewBean) {
        val item = updateAttachmentOnly(botMsgBean)

        if (item != null) {
            adapter.notifyDataItemChanged(items.indexOf(item))
        }
    }

    companion object {
        private fun createSmoothScroller(view: View?): LinearSmoothScroller {
            // Falls back to the application context when the root view is null.
            val context = view?.context ?: AppProfile.getContext()
            return object : LinearSmoothScroller(context) {}
        }
    }

}
