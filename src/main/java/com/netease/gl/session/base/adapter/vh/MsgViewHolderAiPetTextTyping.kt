/*
 * Renders an AI pet chat message whose markdown text is either typed out by an animation or shown
 * whole, with suggestions below it. inflateContentView binds the layout and builds the
 * SuggestionController. bindContentView then takes the view bean held by AIPetChatManager for this
 * message, or makes a new one, and passes it to updateTextContent. While typing, the animation
 * callback writes its progress back into data.typingStatus, so a holder that is bound again can
 * resume. When typing ends as Interrupted or AllFinished, the final text and suggestions are
 * drawn. inflateContentView must run before bindContentView, because it sets the lateinit views
 * and the binding.
 */
package com.netease.gl.session.base.adapter.vh

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.AiPetMarkdownContentViewBean
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.event.AiPetMsgScrollEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.NimMessageItemAiPetMarkdownBinding
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView
import com.netease.gl.service.base.markdown.widget.AppendTypingEndTextView.DrawState
import com.netease.gl.session.aipet.AiPetDmLog
import com.netease.gl.session.aipet.SuggestionController
import com.netease.xcrash.Util

class MsgViewHolderAiPetTextTyping(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {
    private val tag = "${Util.d("")}${hashCode()}"

    private lateinit var bodyTextView : AnimatorTypingTextView
    private var root: ViewGroup? = null

    private lateinit var mdContainerMain: FrameLayout
    lateinit var binding: NimMessageItemAiPetMarkdownBinding
    lateinit var data: AiPetMarkdownContentViewBean
    var suggestionController: SuggestionController? = null

    override fun leftBackground(): Int = 0

    override fun rightBackground(): Int = 0

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_ai_pet_markdown
    }

    override fun isShowHeadImage(): Boolean = true

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun inflateContentView() {
        LogUtil.i(tag,"${Util.d("")}${viewHolder.adapterPosition}")

        // Binds the first child of the content container. The !! and the cast throw if that child
        // has no binding or has a different binding type.
        binding = DataBindingUtil.bind<ViewDataBinding>(contentContainer.getChildAt(0))!! as NimMessageItemAiPetMarkdownBinding

        suggestionController = SuggestionController(
            binding.suggestionContainerInclude,
            adapter,
            this,
            ::setMarginEnd
        ).also {
            // When a suggestion is picked, isShowSuggestion is cleared on the current bean's
            // attachment data. The ?. skips this when attachData is null, and data must already be
            // bound when the callback fires.
            it.onSelectedSuggestionCallback = {
                data.attachData?.isShowSuggestion = false
            }
        }
        suggestionController?.onInflateContentView()
        root = view.findViewById(R.id.root)
        bodyTextView = view.findViewById(R.id.nim_message_item_markdown)
        // A transparent highlight colour means touched or selected text shows no highlight.
        bodyTextView.highlightColor = context.resources.getColor(android.R.color.transparent)
        mdContainerMain = findViewById(R.id.mdContainerMain)
    }

    // layout Direction
    private fun layoutDirection() {
        // The class overrides leftBackground to return 0, so super is called to get the real
        // bubble drawable. Version 2 puts it on the container and the suggestion box, and the
        // older layout puts it on the text view only.
        if(isVersion2()){
            mdContainerMain.setBackgroundResource(super.leftBackground())
            binding.suggestionContainerInclude.suggestionContainer.setBackgroundResource(super.leftBackground())
        }else{
            bodyTextView.setBackgroundResource(super.leftBackground())
        }
    }

    /**
     * Lazy, so a single event instance is reused for every animation update.
     */
    private val scrollEvent by lazy{
        AiPetMsgScrollEvent()
    }

    private val typingAnimCallback by lazy {
        object : AnimatorTypingTextView.AnimCallback {
            override fun onAnimationUpdate(newTypingStatus: TypingStatus) {
                // The sessionId is set on every update because the callback object outlives
                // rebinds, while data may point to a different bean each time.
                scrollEvent.sessionId = data.sessionId
                EventbusUtil.post(scrollEvent)
                if(data.typingStatus !is TypingStatus.Interrupted){ // 已中断则停止保存状态
                    data.typingStatus = newTypingStatus
                }
            }

            /**
             * Only an Interrupted or AllFinished end draws the final body and logs the exposure.
             * Other end statuses leave the text as the animation left it.
             */
            override fun onAnimationEnd(newTypingStatus: TypingStatus) {
                if(data.typingStatus !is TypingStatus.Interrupted){
                    data.typingStatus = newTypingStatus
                }
                if(newTypingStatus is TypingStatus.Interrupted || newTypingStatus is TypingStatus.AllFinished){ // 中断要渲染省略号，完结要渲染suggestion
                    renderCompleteMainBody()
                    AiPetDmLog.expChattingPetMsg(
                        PageUtils.findPageId(context),
                        data.text(),
                        Util.d(""),
                        Util.d(""),
                        Util.d("")
                    )
                }
            }

            override fun onAnimationCancel(newTypingStatus: TypingStatus) {
                if(data.typingStatus !is TypingStatus.Interrupted){ // 已中断则停止保存状态
                    data.typingStatus = newTypingStatus
                }
            }
        }
    }

    /**
     * Replaces the typed output with the complete text. For example, an interrupted message 120
     * characters long with lastOutputPos 80 shows its first 80 characters in ELLIPSIS state. If
     * lastOutputPos is 120 or more, the whole text is shown in NONE state.
     */
    private fun renderCompleteMainBody() {
        bodyTextView.finishTypingClear()
        val attachment = data.toAttachment()
        // The !! throws if the attachment carries no data.
        val attachData = attachment.data!!
        val mdContent = data.text()
        if (attachData.isInterrupted && mdContent.length > attachData.lastOutputPos) {
            val content = mdContent.subSequence(0, attachData.lastOutputPos).toString()
            bodyTextView.drawState = DrawState.ELLIPSIS
            bodyTextView.text = content
        } else {
            bodyTextView.drawState = DrawState.NONE
            bodyTextView.text = mdContent
        }
        suggestionController?.bindContentView(attachment,true)
    }

    override fun onItemClick() {}

    override fun onItemLongClick(): Boolean = false

    override fun bindContentView() {
        layoutDirection()

        // Reusing the manager's bean for this uuid keeps the typing status across view recycling.
        // A fresh bean is only built when the manager has none.
        data =
            AIPetChatManager.getTypingViewBean(message.uuid) ?: AiPetMarkdownContentViewBean(
                message, message.uuid, message.sessionId
            )
        data.isLatestMsg = AIPetChatManager.isLatestMsg(message.uuid)
        updateTextContent()
        binding.mdContainerMain.setOnLongClickListener(longClickListener)
    }

    private fun setMarginEnd(marginEnd: Int) {
        val layoutParams = binding.mdContainerMain.layoutParams
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
        // Layout params are written only when the margin actually changes, so repeated binds do
        // not request a new layout.
        if (marginParams != null && marginParams.marginEnd != marginEnd) {
            LogUtil.i(tag,"${Util.d("")}${viewHolder?.absoluteAdapterPosition}${Util.d("")}${marginEnd}")
            marginParams.marginEnd = marginEnd
            binding.mdContainerMain.layoutParams = marginParams
        }
    }

    private fun updateTextContent() {
        // The draw state is reset and any running animation is cancelled first. A recycled holder
        // may still be animating the message it showed before.
        bodyTextView.drawState = DrawState.INIT
        bodyTextView.cancelAnimation(data.typingStatus)
        // A bean that has not started animating begins from empty text rather than the previous
        // message's text.
        if(data.typingStatus is TypingStatus.Ready2Anim){
            bodyTextView.text = ""
        }
        if (!data.needTypingOut() || !data.typingStatus.canContinueTyping()) { // 无逐字渲染
            renderCompleteMainBody()
            return
        }
        // Suggestions are bound with false during typing. renderCompleteMainBody binds them again
        // with true once typing completes.
        bodyTextView.startTypingAnimation(
            data.typingStatus,
            data.text(),
            false,
            data.allDataIsFull(),
            typingAnimCallback
        )
        suggestionController?.bindContentView(data.toAttachment(),false)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }
}
