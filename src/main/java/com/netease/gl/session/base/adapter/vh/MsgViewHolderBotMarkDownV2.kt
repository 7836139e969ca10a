package com.netease.gl.session.base.adapter.vh

import android.text.Spanned
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.event.BotP2PMsgScrollEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemBotMarkdownV2Binding
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.gl.service.base.markdown.widget.AppendTypingEndTextView.DrawState

/**
 * The bot's markdown answer in the second style: the thought chain types out first, then the main body;
 * nextState moves from one to the other as each typing animation ends (or is interrupted).
 */
class MsgViewHolderBotMarkDownV2(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    enum class BotMarkdownDisplayState {
        Init,
        ThoughtChainInterrupt,
        ThoughtChainCompleted,
        MainBodyInterrupt,
        MainBodyCompleted
    }

    lateinit var data: BotP2PMarkdownContentViewBean
    lateinit var binding: NimMessageItemBotMarkdownV2Binding

    var nextState: BotMarkdownDisplayState by StateObservable(BotMarkdownDisplayState.Init, this)

    private val scrollEvent: BotP2PMsgScrollEvent by lazy { BotP2PMsgScrollEvent() }
    private val thoughtChainCallback: ThoughtChainTypingAnimCallback by lazy { ThoughtChainTypingAnimCallback(this) }
    private val mainTypingCallback: MainTypingAnimCallback by lazy { MainTypingAnimCallback(this) }

    override fun getContentResId(): Int = R.layout.nim_message_item_bot_markdown_v2

    override fun inflateContentView() {
        binding = DataBindingUtil.bind<ViewDataBinding>(contentContainer.getChildAt(0))!! as NimMessageItemBotMarkdownV2Binding
        binding.tvMainBody.highlightColor = context.resources.getColor(android.R.color.transparent)
        binding.ivCopy.setOnClickListener(MarkdownCopyClickListener(binding.ivCopy, this))
        binding.tvMainBody.setOnLongClickListener(BotMarkdownLongClickListener(binding))
    }

    override fun bindContentView() {
        data = BotP2PManager.getTypingViewBean(message.uuid)
            ?: BotP2PMarkdownContentViewBean(message, message.uuid, message.sessionId)
        data.isLatestMsg = BotP2PManager.isLatestMsg(message.uuid)
        binding.layoutAction.visibility = View.GONE
        showThoughtChain()
    }

    override fun leftBackground(): Int = 0

    override fun rightBackground(): Int = 0

    override fun isShowHeadImage(): Boolean = false

    override fun isShowBubble(): Boolean = false

    override fun onItemClick() {
    }

    override fun onItemLongClick(): Boolean = true

    fun updateReasoningTypingStatus(typingStatus: TypingStatus) {
        if (data.reasoningTypingStatus !is TypingStatus.Interrupted) {
            data.reasoningTypingStatus = typingStatus
        }
    }

    fun updateMainTextTypingStatus(typingStatus: TypingStatus) {
        if (data.mainTextTypingStatus !is TypingStatus.Interrupted) {
            data.mainTextTypingStatus = typingStatus
        }
    }

    fun scrollToBottom() {
        scrollEvent.sessionId = data.sessionId
        EventbusUtil.post(scrollEvent)
    }

    fun handleStateTransition(state: BotMarkdownDisplayState) {
        when (state) {
            BotMarkdownDisplayState.ThoughtChainInterrupt, BotMarkdownDisplayState.ThoughtChainCompleted -> showMainBody()
            BotMarkdownDisplayState.MainBodyInterrupt, BotMarkdownDisplayState.MainBodyCompleted -> renderCompleteMainBody()
            BotMarkdownDisplayState.Init -> Unit
        }
    }

    private fun showThoughtChain() {
        val reasoning = data.reasoning()
        binding.tvThoughtChain.visibility = if (reasoning.isEmpty()) View.GONE else View.VISIBLE
        binding.tvThoughtChain.cancelAnimation(data.reasoningTypingStatus)
        if (reasoning.isNotEmpty() && data.needTypingOut() && data.canContinueTypingReasoning()) {
            binding.tvThoughtChain.drawState = DrawState.INIT
            binding.tvThoughtChain.startTypingAnimation(data.reasoningTypingStatus, reasoning, true,
                data.reasoningDataIsFull, thoughtChainCallback)
            return
        }
        if (reasoning.isNotEmpty()) {
            binding.tvThoughtChain.finishTypingClear()
            binding.tvThoughtChain.drawState = DrawState.NONE
            binding.tvThoughtChain.setMarkdownSpan(BotMarkdownRenderer.toSpanned(context, reasoning))
        }
        showMainBody()
    }

    private fun showMainBody() {
        binding.tvMainBody.drawState = DrawState.INIT
        binding.tvMainBody.cancelAnimation(data.mainTextTypingStatus)
        if (data.needTypingOut() && data.canContinueTypingMainText()) {
            binding.tvMainBody.startTypingAnimation(data.mainTextTypingStatus, data.text(), true,
                data.allDataIsFull(), mainTypingCallback)
            return
        }
        renderCompleteMainBody()
    }

    private fun renderCompleteMainBody() {
        binding.tvMainBody.finishTypingClear()
        val attachment = data.toAttachment().data!!
        val spanned = BotMarkdownRenderer.toSpanned(context, data.text())
        if (attachment.isInterrupted && spanned.length > attachment.lastOutputPos) {
            binding.tvMainBody.drawState = DrawState.ELLIPSIS
            binding.tvMainBody.setMarkdownSpan(spanned.subSequence(0, attachment.lastOutputPos) as Spanned)
        } else {
            binding.tvMainBody.drawState = DrawState.NONE
            binding.tvMainBody.setMarkdownSpan(spanned)
        }
        binding.layoutAction.visibility = View.VISIBLE
    }
}
