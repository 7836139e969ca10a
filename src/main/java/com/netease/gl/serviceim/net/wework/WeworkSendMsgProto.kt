/*
 * Builds the request that sends one IM message through a Wework session and reads the server's
 * reply. packParams fills the JSON parameters with the message id, content, a type value chosen
 * from msgType and the attachment class, sender, nickname, push text, session, source type, an
 * optional reply and the session's raw content. It then copies selected entries from that raw
 * content into the parameters. unpackResults keeps two strings from the response.
 */
package com.netease.gl.serviceim.net.wework

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.gl.serviceim.net.BaseMsgProto
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.Locale

class WeworkSendMsgProto(message: IMMessage?, private val sourceType: String, private val weworkSessionEntity: WeworkSessionEntity?) : BaseMsgProto(message) {

    override fun api() = Util.d("")

    var nivStatus: String? = null
        private set

    var serverId: String? = null
        private set

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), message.uuid)

        // An attachment takes precedence, so a message that has one sends the attachment JSON and
        // its content is ignored.
        val msgContent = if (message.attachment != null) message.attachment.toJson(true) else message.content

        params.addProperty(Util.d(""), msgContent)

        val msgTypeKey = Util.d("")
        if (message.msgType === MsgTypeEnum.custom) {
            // a custom message without an attachment carries no type
            if (message.attachment != null) {
                val attachment = message.attachment
                // Sticker and discuss-cluster attachments each get their own type value, and every
                // other custom attachment shares the value in the else branch.
                when (attachment) {
                    is StickerAttachment -> {
                        params.addProperty(msgTypeKey, Util.d(""))
                    }
                    is DiscussClusterAttachment -> {
                        params.addProperty(msgTypeKey, Util.d(""))
                    }
                    else -> {
                        params.addProperty(msgTypeKey, Util.d(""))
                    }
                }
            }
        } else if (message.msgType === MsgTypeEnum.audio) {
            params.addProperty(msgTypeKey, Util.d(""))
        } else {
            // Other types send their enum name in upper case, so a constant named text would be
            // sent as TEXT.
            params.addProperty(msgTypeKey, message.msgType.name.uppercase(Locale.getDefault()))
        }

        var fromAccount = message.fromAccount
        // A null or empty sender falls back to the uid from the config manager.
        if (TextUtils.isEmpty(fromAccount)) {
            fromAccount = Sdks.serviceIMSdk.configManager().getUid()
        }
        params.addProperty(Util.d(""), fromAccount)

        params.addProperty(Util.d(""), Sdks.serviceIMSdk.configManager().getNick())

        params.addProperty(Util.d(""), message.pushTitle)

        params.addProperty(Util.d(""), message.pushContent)

        params.addProperty(Util.d(""), message.sessionId)

        params.addProperty(Util.d(""), sourceType)

        // The reply is sent for any message whose attachment is not a DiscussClusterAttachment,
        // including messages with no attachment.
        if (message.messageReply != null && message.attachment !is DiscussClusterAttachment) {
            params.addProperty(Util.d(""), message.messageReply.toJson(true))
        }

        // A null session or null raw content sends an empty string under this key.
        params.addProperty(Util.d(""), weworkSessionEntity?.rawContent.orEmpty())

        // This runs last, so copied raw-content entries replace any same-named keys added above.
        handleWeworkRawContent(params,weworkSessionEntity)
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        // serverId and nivStatus stay null until this runs.
        serverId = JsonUtil.getString(results, Util.d(""))
        nivStatus = JsonUtil.getString(results, Util.d(""))
    }

    private fun handleWeworkRawContent(params: JsonObject, weworkSessionEntity: WeworkSessionEntity?) {
        try {
            val jsonParser = JsonParser()
            // Empty or non-object raw content makes asJsonObject throw. Only entries under the two
            // keys are copied, and each value must be a JSON object. Any exception is printed and
            // stops the copying, while entries already added stay in params.
            val originRawContent = jsonParser.parse(weworkSessionEntity?.rawContent.orEmpty()).asJsonObject
            for (obj in originRawContent.entrySet()) {
                if (obj.key == Util.d("") || obj.key == Util.d("")) {
                    params.add(obj.key, obj.value.asJsonObject)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
