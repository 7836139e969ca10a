/*
 * Renders up to two action buttons for a bot image-text template message and handles their clicks.
 * The caller first passes the message, adapter and button data to initView, then calls bindView.
 * bindView filters the buttons by the current user's uid, shows one or two text views with a
 * divider, and attaches click listeners. A click either opens the button's URL through the session
 * listener or, in a chat room, sends a text message naming the bot and its command keyword through
 * the adapter container's proxy. bindView does nothing until initView has stored data in mData.
 */
package com.netease.gl.business.bot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.business.common.utils.MsgBotUtil
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMsgBotActionBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitBot
import com.netease.gl.serviceim.business.imagetexttemplate.component.ButtonBotCmdActionInfo
import com.netease.gl.serviceim.business.imagetexttemplate.component.ButtonInfo
import com.netease.gl.serviceim.business.imagetexttemplate.component.ButtonOpenUrlActionInfo
import com.netease.gl.serviceim.business.imagetexttemplate.component.ComponentButtonData
import com.netease.gl.serviceim.entity.MessageSession
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.glbase.ui.util.DisplayUtil

class MsgImageTextTemplateActionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : LinearLayout(context, attributeSet, defAttr), MsgImageTextTemplateView {

    private var mData: ComponentButtonData? = null

    internal var mMessage: IMMessage? = null

    private var mMsgAdapter: MsgAdapter? = null

    /**
     * Computed once on first use, which is the padding call in init.
     */
    private val dp_12: Int by lazy {
        DisplayUtil.dp2px(context, 12f)
    }

    private var mBinding: ItemMsgBotActionBinding? = null

    init {
        // The layout is attached to this view, and the binding is kept so that bindView can reach
        // both button slots and the divider.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_msg_bot_action, this, true);
        orientation = HORIZONTAL
        setPadding(dp_12, 0, dp_12, 0)
    }

    /**
     * Returns null when the bot has no name or no command keyword. For example, name "Helper" and
     * keyword "weather" give the text "Helper weather". appendBotInfo then adds the bot's details
     * to that message.
     */
    private fun createChatRoomMessage(messageSession: MessageSession, aitBot: ChatRoomAitBot): IMMessage? {
        val name = aitBot.name
        val keyword = aitBot.cmdInfo?.keyword
        if (name == null || keyword == null) return null
        return CustomMessageBuilder.createChatroomTextMessage(messageSession.sessionId, messageSession.sessionType, "" + name + " " + keyword, false).also {
            MsgBotUtil.appendBotInfo(it, aitBot)
        }
    }

    // An empty list means the button is visible to everyone.
    private fun isVisible(visibleUids: List<String>): Boolean {
        // With a non-empty list, only a uid that appears in it, as returned by
        // RepoHelper.getUid(), makes the button visible.
        if (visibleUids.isNotEmpty()) {
            if (visibleUids.contains(RepoHelper.getUid())) {
                return true
            } else {
                return false
            }
        } else {
            return true
        }
    }

    private fun sendBotAitMessage(aitBot: ChatRoomAitBot) {
        // Returns without sending when no adapter or container has been set, for example before
        // initView.
        val container = mMsgAdapter?.container ?: return
        val message = createChatRoomMessage(container.messageSession, aitBot)
        if (message != null) {
            mMsgAdapter?.container?.proxy?.sendMessage(message)
        }
    }

    private fun setOnClick(targetView: View?, buttonInfo: ButtonInfo) {
        targetView?.setOnClickListener {
            // Validity and visibility are checked again against the current uid when the click
            // happens, not only at bind time.
            if (buttonInfo == null || !buttonInfo.isValid() || !isVisible(buttonInfo.visibleUids)) return@setOnClickListener

            val action = buttonInfo.action
            if (action is ButtonOpenUrlActionInfo) {
                val data = action.data
                if (data != null) {
                    NimUIKitImpl.getSessionListener()?.webLinkClicked(context, null, data)
                }
            } else if (action is ButtonBotCmdActionInfo) {
                // Bot commands are only sent in chat room sessions, so in any other session type
                // this click does nothing.
                if (mMessage?.sessionType == SessionTypeEnum.Chatroom) {
                    val botCmdInfo = action.botCmdInfo
                    if (botCmdInfo != null) {
                        sendBotAitMessage(botCmdInfo)
                    }
                }
            }
        }
    }

    override fun bindView() {
        val data = mData ?: return
        val buttons = data.buttons
        // Keeps the visible buttons in their original order and shows at most two. For example,
        // three visible buttons show the first two, and one visible button hides the second slot.
        val filter = buttons.filter {
            isVisible(it.visibleUids)
        }.take(2)

        // With no visible button, the whole row is hidden, so no empty bar with padding is left
        // behind.
        if (filter.isEmpty()) {
            visibility = GONE
            return
        }

        val binding = mBinding ?: return
        visibility = VISIBLE

        val buttonInfo = filter.first()
        binding.tvBotBtnAction1.visibility = VISIBLE
        EmotionUtil.setTextWithEmotion(binding.tvBotBtnAction1, buttonInfo.text ?: "")
        setOnClick(binding.tvBotBtnAction1, buttonInfo)

        // Both branches set the second slot and the divider explicitly, so binding one button
        // after a two-button bind hides what the earlier bind showed.
        if (filter.size == 2) {
            val buttonInfo2 = filter[1]
            binding.tvBotBtnAction2.visibility = VISIBLE
            binding.driver.visibility = VISIBLE
            EmotionUtil.setTextWithEmotion(binding.tvBotBtnAction2, buttonInfo2.text ?: "")
            setOnClick(binding.tvBotBtnAction2, buttonInfo2)
        } else {
            binding.tvBotBtnAction2.visibility = GONE
            binding.driver.visibility = GONE
        }
    }

    override fun initView(message: IMMessage?, adapter: MsgAdapter?, o: Any?) {
        // The cast fails with an exception when o is null or of another type.
        initView(message, adapter, o as ComponentButtonData)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Only stores state; bindView must run afterwards for the buttons to appear.
     */
    fun initView(message: IMMessage?, adapter: MsgAdapter?, data: ComponentButtonData) {
        this.mMessage = message
        this.mMsgAdapter = adapter
        this.mData = data
    }

    override fun topMargin(i: Int): Int {
        return super.topMargin(i)
    }
}
