/*
 * Extends the shared message adapter for the AI pet chat. Before new messages are appended, it
 * hides the suggestion chips on the latest message still showing them, and it removes a
 * random-topic placeholder sitting at the bottom. It then hands off to the base append. The helper
 * methods build text messages for the session held by `fragment`. One adds the message locally and
 * reports it to the chat repository; the other sends it through the fragment.
 */
package com.netease.gl.session.aipet.adapter

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.ISuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.aipet.saveAttach
import com.netease.gl.session.aipet.adapter.mode.AiPetMsgViewHolderMode
import com.netease.gl.session.aipet.fragment.AiPetMessageFragment
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container

class AiPetMessageAdapter(
    recyclerView: RecyclerView?,
    data: MutableList<IMMessage>?,
    container: Container?
) : MsgAdapter(recyclerView, data, container) {

    /**
     * Must be assigned before insertTextMessage, sendTextMessage or sendRandomTopicMessage run, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: AiPetMessageFragment

    override fun appendData(newData: List<*>?) {
        // Only the most recent message that carries suggestions with the flag still on is
        // considered; earlier ones are left untouched.
        this.data.filterIsInstance<IMMessage>().findLast {
            val attach = it.attachment
            attach is ISuggestionAttachment && attach.isShowSuggestion
        }?.let {
            val msgAttach = it.attachment
            if (msgAttach is ISuggestionAttachment) {
                // Only the first incoming item decides the outcome. A monologue or sticker keeps
                // the chips open. Any other type closes them, and so does null or empty newData,
                // because a null attachment matches neither type.
                val netMsg = newData?.firstOrNull() as IMMessage?
                if (netMsg?.attachment !is AiPetMonologueAttachment
                    && netMsg?.attachment !is StickerAttachment) {
                    //新消息收到，旧消息立即关闭建议快捷消息
                    if (msgAttach.isShowSuggestion) {
                        msgAttach.isShowSuggestion = false
                        // The cleared flag is written back into the message through saveAttach
                        // before the row is redrawn.
                        msgAttach.saveAttach(it)

                        // The index is looked up before super.appendData changes the list, so it
                        // points at the existing row.
                        notifyDataItemChanged(data.indexOf(it))

                    }
                }

            }
        }

        //移除底部的上一条临时随机话题
        (data.lastOrNull() as IMMessage?)?.let {
            // Only the current last item is checked, and it is removed only when it is a custom
            // message with a random-topic attachment.
            val attach = it.attachment
            if (it.msgType== MsgTypeEnum.custom && attach is AiPetRandomTopicAttachment) {
                deleteItem(it,false)
            }
        }

        // Runs after both cleanups, so new items land after any removed placeholder rather than
        // before it.
        super.appendData(newData)
    }

    /**
     * Every holder in this adapter is wrapped in the AI pet mode.
     */
    override fun getMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase): MsgViewHolderMode {
        return AiPetMsgViewHolderMode(msgViewHolderBase)
    }

    fun insertTextMessage(text: String, isReceive: Boolean = false) {
        fragment.let {
            // The message is added to this list directly rather than going through
            // fragment.sendMessage. The repository callback is skipped when getChatExtRepo returns
            // null.
            val mesg = CustomMessageBuilder.createTextMessage(
                it.messageSession.sessionId,
                SessionTypeEnum.BOT_PET_P2P,
                text,
                isReceive
            )
            appendData(mesg)
            RepoHelper.getChatExtRepo()?.onSendAiPetMessage(mesg)
        }

    }


    fun sendTextMessage(text: String, isReceive: Boolean = false) {
        fragment.let {

            val mesg = CustomMessageBuilder.createTextMessage(
                it.messageSession.sessionId,
                SessionTypeEnum.BOT_PET_P2P,
                text,
                isReceive
            )
            // The builder's attachment is replaced with a newly constructed suggestion attachment
            // before the fragment sends the message.
            mesg.attachment = AiPetTextAndSuggestionAttachment()
            it.sendMessage(mesg)
        }
    }

    fun sendRandomTopicMessage(imMessage: IMMessage){
        // Passes the message straight to the fragment; the adapter does not add it to its own list
        // here.
        fragment.onSendBlockMsg(imMessage)
    }

    // MsgAdapter extends its base raw: overriding the holder-typed method here lets Kotlin emit the one
    // onViewRecycled(RecyclerView.ViewHolder) bridge instead of inheriting two methods of that signature.
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
