/*
 * Builds the request that revokes a chat room message. The request is built from the message, the
 * server and channel ids, and the revoker's uid, nick and uid type. packParams turns these into
 * JSON fields. unpackResults only hands the response to the base class. The numeric message id is
 * taken from the message entity only when that entity is a ChatRoomMsgEntity.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.RevokeOperator
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomRevokeMsgProto constructor(val serverId: String?, val channelId: String?, val message: IMMessage, val revokerUid: String?, val revokerNick: String?, val uidType: String?) :
    GLApiProto() {
    var mentionInfoList: List<ChatRoomAitMember>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        // When the PatchProxy hot patch reports this call as supported, the patch has handled it
        // and the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114719, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        val messageEntity = (message as? IMMessageImpl)?.messageEntity
        // A message that is not an IMMessageImpl, or whose entity is another type, sends msgId 0.
        val msgId = if (messageEntity is ChatRoomMsgEntity) messageEntity.msgId else 0L
        val msgUuid = message.uuid
        val fromAccount = message.fromAccount

        // The revoker's uid, uid type and nick go into one object, which is sent as a nested JSON
        // object under a single key.
        val operator = RevokeOperator(revokerUid, uidType, revokerNick)

        // A null channel id, sender account, server id or uuid is left out of the request rather
        // than sent as JSON null. msgId and the operator are always added.
        channelId?.let {
            params.addProperty(Util.d(""), it)
        }
        fromAccount?.let {
            params.addProperty(Util.d(""), it)
        }
        serverId?.let {
            params.addProperty(Util.d(""), it)
        }
        params.addProperty(Util.d(""), msgId)
        params.add(Util.d(""), JsonUtil.toJsonObject(operator))
        msgUuid?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114720, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
