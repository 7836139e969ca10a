/*
 * Builds the request for leaving a chatroom server. packParams writes only serverId into the
 * parameters, and skips its body when a Robust patch handles the call.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomQuitProto(
    val serverId: String?
) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114768, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            // Nothing is written when params is null, while a null serverId is still passed to
            // addProperty.
            params?.run {
                addProperty(Util.d(""), serverId)
            }
        }
    }
}
