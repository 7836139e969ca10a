/*
 * Extends the shared message list panel for a one-to-one bot chat. Bot replies arrive as markdown
 * typing messages, and their state lives in view beans kept by BotP2PManager. In
 * onIncomingMessage, a typing message still in Init is appended once and moved to Ready2Anim,
 * later arrivals only swap the attachment of the shown item, and text messages are appended.
 * Auto-scroll is gated by shouldScrollToBottom: a manual touch clears it, and sending or reaching
 * the bottom sets it again.
 */
package com.netease.gl.session.botp2p.widget

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.MarkdownTypingAttachment
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.botp2p.adapter.BotP2PMessageAdapter

class BotP2PMessageListPanelEx(container: Container, rootView: View?, anchor: IMMessage?, unreadCount: Int) :
    MessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null) {

    /**
     * scrollToBottom reads this flag only when its delayed task runs, so a touch made during the
     * delay still cancels that scroll.
     */
    private var shouldScrollToBottom = true

    private val smoothScroller by lazy {
        // Built on first use and then reused across scroll calls, so isRunning reflects an earlier
        // scroll. Falls back to the app context when rootView is null.
        object : LinearSmoothScroller(rootView?.context ?: AppProfile.getContext()) {}
    }

    override fun onIncomingMessage(rawMessages: List<IMMessage>?) {
        val messages = hookMessages(rawMessages)
        val displayedMessages = mutableListOf<IMMessage>()
        messages.forEach {
            // A message that fails isMyMessage is skipped entirely, including the scroll check at
            // the end of the loop.
            if (!isMyMessage(it)) return@forEach
            when (it.msgType) {
                (MsgTypeEnum.markdownTyping) -> {
                    // A missing attachment or missing data counts as version 1, which reads
                    // typingStatus rather than reasoningTypingStatus.
                    val isV2 = (it.attachment as? MarkdownTypingAttachment)?.data?.isVersion2 ?: false
                    // With no view bean in BotP2PManager, the message is skipped without a scroll
                    // check.
                    val typingViewBean = BotP2PManager.getTypingViewBean(it.uuid) ?: return@forEach
                    val status = if (isV2) {
                        typingViewBean.reasoningTypingStatus
                    } else {
                        typingViewBean.typingStatus
                    }
                    // Only an arrival in Init inserts the item. Moving the status to Ready2Anim
                    // below sends repeated arrivals of the same message to the update branch
                    // instead.
                    if (status is TypingStatus.Init) {
                        // NOT allow duplicated msg
                        removeDuplicatedThenAdd(it)
                        displayedMessages.add(it)
                        if (isV2) {
                            typingViewBean.reasoningTypingStatus = TypingStatus.Ready2Anim
                        } else {
                            typingViewBean.typingStatus = TypingStatus.Ready2Anim
                        }
                    } else {
                        val attachment = typingViewBean.toAttachment()
                        // Searches from the end, so the newest shown item with this uuid gets the
                        // rebuilt attachment. If no such item is shown, nothing changes.
                        val iMMessage = items.lastOrNull { item -> item.uuid == it.uuid }
                        if (iMMessage != null) {
                            iMMessage.attachment = attachment
                            adapter.notifyDataItemChanged(items.indexOf(iMMessage))
                        }
                    }

                }

                (MsgTypeEnum.text) -> {
                    displayLastMessageToView(it)
                }

                else -> {

                }
            }
            checkScroll2Bottom()
        }
        // Only messages inserted by the Init branch are passed here. Text messages appended in
        // this loop are not included.
        adapter.updateShowTimeItem(displayedMessages, false, true)
    }

    private fun checkScroll2Bottom() {
        // Scrolls only when the list is already at its bottom and idle, so a user reading older
        // messages is not pulled down.
        if (!messageListView.canScrollVertically(1) && messageListView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollToBottom()
        }
    }

    private fun displayLastMessageToView(it: IMMessage) {
        adapter.appendData(it)
    }

    private fun removeDuplicatedThenAdd(it: IMMessage) {
        val position = getItemIndex(it.uuid)
        // A position outside items, for example a negative index for an unknown uuid, skips
        // removal and only appends.
        if (position >= 0 && position < items.size) {
            adapter.remove(position)
        }
        adapter.appendData(it)
    }

    override fun onMsgSend(message: IMMessage) {
        // Set before delegating, so the user's own send re-enables auto-scroll even after a manual
        // scroll.
        shouldScrollToBottom = true
        super.onMsgSend(message)
    }

    private fun updateAttachmentOnly(markDownViewBean: BotP2PMarkdownContentViewBean): IMMessage? {
        val attr = markDownViewBean.toAttachment()
        val reversedMsg = items.lastOrNull {
            // The !! throws if the rebuilt attachment has no data.
            it.uuid == attr.data!!.msgId
        }
        return if (reversedMsg != null) {
            reversedMsg.attachment = attr
            // save attachment into db
            Sdks.serviceIMSdk.msgService().saveIMMessageDB(reversedMsg)
            reversedMsg
        } else {
            null
        }
    }

    override fun scrollToBottom() {
        messageListView.postDelayed({
            // The flag is checked after the 200 ms delay, not when the call is made.
            if (!shouldScrollToBottom) return@postDelayed
            val adapter = adapter?.bottomDataPosition ?: -1
            // Scrolls only when there is room below. A scroll already in progress is not started
            // again.
            if (adapter >= 0 && messageListView.canScrollVertically(1)) {
                smoothScroller.targetPosition = adapter
                if (!smoothScroller.isRunning) {
                    mLinearLayoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }, 200)
    }

    override fun notifyMessageLoaded(messages: List<IMMessage>?) {
        super.notifyMessageLoaded(messages)
        // Sorting runs after the base class handles the batch. The last element of the given list,
        // not of items, is then reported to BotP2PManager.
        sortMessages(messages)
        messages?.lastOrNull()?.apply {
            BotP2PManager.onReceiveLastMessage(this)
        }
    }

    override fun onMessageListTouch() {
        // User scroll manually, should NOT auto scroll to bottom
        shouldScrollToBottom = false
    }

    override fun onScrollToBottom() {
        shouldScrollToBottom = true
    }

    override fun getMsgAdapter(): MsgAdapter {
        return BotP2PMessageAdapter(messageListView, items, container)
    }

    override fun isAudioPopupWindowsEnable(): Boolean {
        return false
    }

    fun updateMsgAttachment(botMsgBean: BotP2PMarkdownContentViewBean) {
        updateAttachmentOnly(botMsgBean)?.apply {
            adapter.notifyDataItemChanged(items.indexOf(this))
        }
    }

    fun hideBotMsgRelateIssues() {
        val needUpdateList = items
        for (iMMessage in needUpdateList) {
            val relateIssuesItems = BotP2PManager.getTypingViewBean(iMMessage.uuid)
            if (relateIssuesItems != null) {
                // Only beans with a non-empty relateIssuesItems are cleared and refreshed, so
                // other rows are not redrawn.
                if (relateIssuesItems.relateIssuesItems?.isNotEmpty() == true) {
                    relateIssuesItems.relateIssuesItems = null
                    adapter.notifyDataItemChanged(items.indexOf(iMMessage))
                }
            }
        }
    }

    fun setChatBotPanelBackground(url: String) {
        GLImageLoader.build(rootView.context).displayImage(url).into(listviewBk)
    }

    /**
     * 插入bot正在输入的提示
     */
    fun setBotSendingTips(iMMessage: IMMessage) {
        // Appends without the duplicate check. The scroll that follows is still delayed and
        // subject to shouldScrollToBottom.
        displayLastMessageToView(iMMessage)
        scrollToBottom()
    }

    /**
     * 删除bot正在输入的提示
     */
    fun deleteBotSendingItem() {
        items.forEach {
            // Every item of type botSendingTips is deleted, not only the first.
            if (it.msgType == MsgTypeEnum.botSendingTips) {
                adapter.deleteItem(it, false)
            }
        }
    }

}
