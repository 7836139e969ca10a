/*
 * Wraps an AiPetMarkdownContent payload as a chat message attachment: parse builds it from JSON
 * and toJson or getAttachmentDataJson write the payload back out. Copy text, forward title and
 * reply behaviour all come from the payload's text, and onConvert turns a copied message into a
 * plain text message holding that text. Suggestion visibility is stored both on the attachment and
 * in the payload, but isShowSuggestion reads only the payload's flag, along with done and a
 * non-empty suggestion list.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.xcrash.Util

class TextTypingAttachment : MsgAttachment, ForwardAttachmentConvertToText, ISuggestionAttachment {
    var data: AiPetMarkdownContent? = null
    private var isShowSuggestion: Boolean = false

    override fun toJson(send: Boolean): String {
        // A null payload and a null or empty serializer result both give an empty string, so
        // callers never get null.
        return if (this.data == null) "" else JsonUtil.toJsonString(this.data)?.takeIf { it.isNotEmpty() } ?: ""
    }

    override fun toString(): String {
        return Util.d("") + data?.msgId + Util.d("") + data?.chuckId + Util.d("") + data?.reasoning +
                Util.d("") + data?.text + Util.d("") + data?.timestamp
    }

    override fun getMessageReplyBrief(): String? {
        return Util.d("")
    }

    override fun isShowCopyMenu(): Boolean = true

    override fun canReply(): Boolean = true

    override fun getAttachmentDataJson(): String {
        // Unlike toJson, this passes data to JsonUtil even when it is null; a null result still
        // becomes an empty string.
        return JsonUtil.toJsonString(data) ?: ""
    }

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun getForwardDialogTitle(): String {
        return title
    }

    override fun getCopyContent(): String {
        return title
    }

    val title: String
        get() = data?.text ?: ""

    override fun onConvert(imMessage: IMMessage?, copyMessage: MessageEntity) {
        // Reads the attachment from imMessage, not from this instance; a null message or any other
        // attachment type leaves copyMessage unchanged.
        if (imMessage?.attachment !is TextTypingAttachment) {
            return
        }
        val data = (imMessage.attachment as TextTypingAttachment).data ?: return
        // Clearing attach and setting msgType to text makes the copy a plain text message whose
        // content is the payload text.
        copyMessage.attach = null
        copyMessage.content = data.text
        copyMessage.msgType = MsgTypeEnum.text.value.toLong()
    }

    override fun getSuggestions(): List<String> {
        // Returns the payload's list as it is, and an empty list when either data or its
        // suggestions are null.
        return this.data?.let {
            if (it.suggestions != null) {
                it.suggestions!!
            } else {
                null
            }
        } ?: emptyList()
    }

    override fun isShowSuggestion(): Boolean {
        // All four conditions must hold: done true with an empty suggestion list gives false, and
        // so does null data.
        return this.data?.let {
            it.done == true && it.suggestions != null && it.suggestions!!.isNotEmpty() && it.isShowSuggestion
        } ?: false
    }

    override fun setShowSuggestion(value: Boolean) {
        this.isShowSuggestion = value
        // With no payload yet, only the attachment's own field changes, so isShowSuggestion still
        // returns false.
        this.data?.isShowSuggestion = value
    }

    companion object {
        fun parse(attach: String?): TextTypingAttachment? {
            // A null result from JsonUtil.fromJson returns null instead of an attachment with no
            // payload.
            val content = JsonUtil.fromJson(attach, AiPetMarkdownContent::class.java) ?: return null
            val attachment = TextTypingAttachment()
            attachment.data = content
            return attachment
        }
    }
}
