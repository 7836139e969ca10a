/*
 * Builds the request that unpins a chat room message, identified by server, channel and message
 * id. It reads back a message time and a notification message id from the response.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomUnpinMsgProto(val serverId: String?, val channelId: String?, val msgId: Long?) : GLApiProto() {

    var msgTime: Long? = null
    var notifyMsgId: Long? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Nothing is added when params is null, and super.packParams is not called here. A null msgId
     * is sent as JSON null.
     */
    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114724, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), msgId)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114725, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // A missing key leaves its field null. A non-numeric value throws, and runCatching
        // swallows the error. Because the reads run in order, a failure on msgTime means
        // notifyMsgId is never read.
        kotlin.runCatching {
            msgTime = results?.get(Util.d(""))?.asLong
            notifyMsgId = results?.get(Util.d(""))?.asLong
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
