/*
 * Fetches share information for a chatroom server and, optionally, one of its channels. packParams
 * sends serverId and channelId. unpackResults maps two nested objects of the reply onto channel
 * and then chatroom, and logs any failure instead of throwing it.
 */
package com.netease.gl.serviceim.net.chatroom

import android.util.Log
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomShareInfoProto(
        val serverId: String?,
        val channelId: String?
) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * Both stay null until unpackResults maps them. Because the two assignments share one try
     * block, a failure while mapping channel also leaves chatroom unset.
     */
    var chatroom: Chatroom? = null
    var channel: Channel? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114772, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            params?.run {
                addProperty(Util.d(""), serverId)
                addProperty(Util.d(""), channelId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114773, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            results?.run {
                try {
                    channel = JsonUtil.fromJson(getAsJsonObject(Util.d("")), Channel::class.java)
                    chatroom = JsonUtil.fromJson(getAsJsonObject(Util.d("")), Chatroom::class.java)
                } catch (e: Throwable) {
                    // Catches Throwable rather than only Exception, so errors raised while mapping
                    // are logged instead of propagating, and each field keeps whatever was
                    // assigned before the failure.
                    Log.e(Util.d(""), Util.d(""), e)
                }
            }
        }
    }
}
