/*
 * Runs a paged keyword search for chatrooms on top of GLSearchProto. packParams lets the base
 * class write its parameters first, then adds keyword, page and size. unpackResults reads the page
 * count from the top level of the reply and the chatroom list from a nested object, storing them
 * in totalPage and chatrooms for the caller.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

class ChatroomSearchProto(
    val keyword: String,
    val page: Int,
    val size: Int
) : GLSearchProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Stays null when the reply has no nested object or that object lacks the list key, so callers
     * must handle null as well as an empty list.
     */
    var chatrooms: List<Chatroom>? = null
    var totalPage: Int = 0

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114770, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            super.packParams(params)
            params?.run {
                addProperty(Util.d(""), keyword)
                addProperty(Util.d(""), page)
                addProperty(Util.d(""), size)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114771, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            results?.run {
                val element: JsonElement? = get(Util.d(""))
                // A missing key yields 0. A present value that is not a number makes asInt throw,
                // and nothing in this method catches that.
                totalPage = element?.asInt ?: 0
                // An absent nested object gives null here and skips the list, leaving chatrooms at
                // its previous value.
                getAsJsonObject(Util.d(""))?.let { data ->
                    val listKey = Util.d("")
                    if (data.has(listKey)) {
                        chatrooms = JsonUtil.fromJson(data.get(listKey).asJsonArray, object : TypeToken<List<Chatroom>>() {})
                    }
                }
            }
        }
    }
}
