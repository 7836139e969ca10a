/*
 * Holds AI pet text with suggested replies. parseData and packData move data between JsonObject
 * and the model. Copying, the forward dialog title and the reply brief all use the same text. The
 * suggestion flag can be toggled on the model at runtime. When the message is forwarded, onConvert
 * turns the copied message into a plain text message that holds only that text.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.xcrash.Util
import java.io.Serializable

@Keep
open class AiPetTextAndSuggestionAttachment @JvmOverloads constructor(attachType: String = Util.d("")) :
    CustomAttachment(attachType), ForwardAttachmentConvertToText, ISuggestionAttachment {
    override fun getCopyContent(): String {
        return data?.text ?: ""
    }

    override fun isShowCopyMenu(): Boolean = true

    override fun getForwardDialogTitle(): String {
        return data?.text ?: ""
    }

    override fun canReply(): Boolean = true

    override fun getMessageReplyBrief(): String {
        return data?.text ?: ""
    }

    /**
     * Null until parseData succeeds. While it is null, every getter falls back to an empty string,
     * an empty list or false.
     */
    var data: AiPetTextAndSuggestionAttachmentJModel? = null

    override fun getAttachmentDataJson(): String {
        return toJson(false)
    }

    override fun getSuggestions(): List<String> {
        return data?.suggestions ?: emptyList()
    }

    override fun isShowSuggestion(): Boolean {
        return data?.isShowSuggestion ?: false
    }

    override fun setShowSuggestion(value: Boolean) {
        // With no data this does nothing, and isShowSuggestion keeps returning false.
        data?.isShowSuggestion = value
    }

    override fun packData(): JsonObject {
        // The current isShowSuggestion value is packed with the rest, so a toggled flag survives
        // repacking.
        return JsonUtil.toJsonObject(data) ?: JsonObject()
    }

    override fun parseData(data: JsonObject?) {
        if (data == null) {
            return
        }
        val parseResult = JsonUtil.fromJson(data, AiPetTextAndSuggestionAttachmentJModel::class.java)
        if (parseResult != null) {
            this.data = parseResult
        }
    }

    override fun onConvert(imMessage: IMMessage?, copyMessage: MessageEntity) {
        if (imMessage == null) {
            return
        }
        // Reads from the source message's attachment, not from this instance. If that attachment
        // is another type or has no data, copyMessage is left unchanged.
        if (imMessage.attachment is AiPetTextAndSuggestionAttachment) {
            val data = (imMessage.attachment as AiPetTextAndSuggestionAttachment).data
            if (data != null) {
                // Clearing attach and setting msgType to text makes the copy an ordinary text
                // message whose content is the attachment text.
                copyMessage.attach = null
                copyMessage.content = data.text
                copyMessage.msgType = MsgTypeEnum.text.value.toLong()
            }
        }
    }

    @Keep
    data class AiPetTextAndSuggestionAttachmentJModel(
        @SerializedName("text") val text: String? = null,
        @SerializedName("suggestions") val suggestions: List<String>? = null,
        @SerializedName("is_show_suggestion") var isShowSuggestion: Boolean = true,
    ): Serializable
}
