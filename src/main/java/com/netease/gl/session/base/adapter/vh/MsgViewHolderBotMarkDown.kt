/*
 * A chat-list view holder shows a bot's markdown reply, either by resuming a typing animation or
 * by rendering the whole text at once. inflateContentView looks up the views and sets the side
 * margins. bindContentView gets the message's view bean from BotP2PManager, or builds a new one,
 * and updateMarkdown then picks the path. The companion callback writes typing progress back into
 * that shared bean and calls renderCompleteMainBody when typing stops, so data must be bound
 * before any animation starts.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.Spanned
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.netease.gl.business.botp2p.BotP2PManager
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.BotP2PMarkdownContentViewBean
import com.netease.gl.coreim.event.BotP2PMsgScrollEvent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.markdown.BotMarkdownRenderer
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView
import com.netease.gl.service.base.markdown.widget.AppendTypingEndTextView.DrawState
import com.netease.xcrash.Util

class MsgViewHolderBotMarkDown(adapter: BaseMultiItemFetchLoadAdapter<*, *>): MsgViewHolderBase(adapter) {
    /**
     * Reassigned on every bind; the typing callback reads and writes its typingStatus and
     * sessionId.
     */
    lateinit var data:BotP2PMarkdownContentViewBean;
    private val tag = Util.d("");

    private lateinit var root: ViewGroup;
    private lateinit var bodyTextView: AnimatorTypingTextView
    private lateinit var flContent: FrameLayout
    private var mdContainerMain: FrameLayout? = null

    /**
     * A single event instance is reused for every animation frame; the callback sets its sessionId
     * before each post.
     */
    val scrollEvent:BotP2PMsgScrollEvent by lazy { BotP2PMsgScrollEvent() }
    /**
     * Lazy, so each holder creates one callback, on first use, and reuses it across binds.
     */
    private val typingAnimCallback:MsgViewHolderBotMarkDownTypingAnimCallback by lazy { MsgViewHolderBotMarkDownTypingAnimCallback(this) }

    override fun getContentResId(): Int {
        return if(isVersion2()) R.layout.nim_message_item_bot_markdown else R.layout.nim_message_item_bot_markdown
    }

    override fun inflateContentView() {
        root = view.findViewById(R.id.root)
        bodyTextView = view.findViewById(R.id.nim_message_item_markdown)
        // Transparent, so touched or selected text shows no highlight tint.
        bodyTextView.highlightColor = context.getResources().getColor(android.R.color.transparent)
        flContent = findViewById(R.id.fl_content)
        mdContainerMain = findViewById(R.id.mdContainerMain)
        // Margins are set once at inflate time, not on each bind.
        updateBubbleMarginOnBotP2P()
    }

    override fun bindContentView() {
        layoutDirection()

        //通过manager加载data
        data = BotP2PManager.getTypingViewBean(message.uuid)?:BotP2PMarkdownContentViewBean(message, message.uuid, message.sessionId)
        // Refreshed on every bind, including for a reused bean.
        data.isLatestMsg = BotP2PManager.isLatestMsg(message.uuid)
        updateMarkdown()
    }


    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun onItemClick() {

    }

    /**
     * Returning true consumes the long press without doing anything.
     */
    override fun onItemLongClick(): Boolean {
        return true
    }

    private fun layoutDirection() {
        // Calls the base class's left background, not this class's override, which returns 0.
        bodyTextView.setBackgroundResource(super.leftBackground())
    }

    /**
     * Ends any typing, then draws the full text as markdown spans; the !! requires the attachment
     * to carry data.
     */
    fun renderCompleteMainBody() {
        bodyTextView.finishTypingClear()

        val attachment = data.toAttachment().data!!

        val spanned = BotMarkdownRenderer.toSpanned(context, data.text())
        // Example: for an interrupted reply whose rendered length is 120 with lastOutputPos 80,
        // only characters 0 to 79 are shown in the ELLIPSIS state; if the length is 80 or less,
        // the full text is shown in the NONE state.
        if (attachment.isInterrupted && spanned.length > attachment.lastOutputPos) {
            val ellipsisSpanned =
                spanned.subSequence(0, attachment.lastOutputPos) as Spanned
            bodyTextView.drawState = DrawState.ELLIPSIS
            bodyTextView.setMarkdownSpan(ellipsisSpanned)
        } else {
            bodyTextView.drawState = DrawState.NONE
            bodyTextView.setMarkdownSpan(spanned)
        }

    }

    private fun updateBubbleMarginOnBotP2P() {
        // The cast requires a RelativeLayout parent; assigning the params back applies the new
        // margins.
        val lp = flContent.layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = DisplayUtil.dip2px(context, 12f)
        lp.rightMargin = DisplayUtil.dip2px(context, 12f)
        flContent.layoutParams = lp
    }


    private fun updateMarkdown() {
        // Reset the state and cancel any running animation first, because a recycled holder may
        // still be animating another message.
        bodyTextView.drawState = DrawState.INIT
        bodyTextView.cancelAnimation(data.typingStatus)

        // Typing resumes only if the text still needs typing out and its status allows continuing;
        // every other case falls through to the full render.
        if (data.needTypingOut()) {
            if (data.typingStatus.canContinueTyping()) {
                bodyTextView.startTypingAnimation(
                    data.typingStatus,
                    data.text(),
                    true,
                    data.allDataIsFull(),
                    typingAnimCallback
                )
                // Skip the full render; the callback draws it when the animation ends.
                return
            }

        }



        renderCompleteMainBody()
    }

}
