/*
 * Asks the server how many uses of the limited "mention everyone" action remain for one channel of
 * a server, and wraps the answer in LimitResult. packParams adds the channel and server ids after
 * the base parameters. unpackResults lets the base class process the reply, then maps the whole
 * results object onto LimitResult and attaches getResult() to it, so that one object answers both
 * the count and the status questions. Callers read it through getLimitResult() after unpacking.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.xcrash.Util

class ChatroomMentionAllLimitProto(
    val serverId: String,
    val channelId: String
) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until unpackResults maps the reply, and still null if mapping threw.
     */
    private var protoimitResult: LimitResult? = null

    override fun api(): String = Util.d("")

    fun getLimitResult(): LimitResult? = protoimitResult

    /**
     * Unlike the other request classes here, this takes a non-null JsonObject. The base parameters
     * are written first, then channelId and serverId.
     */
    override fun packParams(params: JsonObject) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114761, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            super.packParams(params)
            params.addProperty(Util.d(""), channelId)
            params.addProperty(Util.d(""), serverId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // When a patch handles the call, the early return also skips super.unpackResults.
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114762, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        try {
            protoimitResult = JsonUtil.fromJson(results, LimitResult::class.java)
            // getResult() is read only after super.unpackResults has run. The safe call skips
            // attaching it when fromJson produced null.
            protoimitResult?.protoResult = getResult()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each accessor first defers to a Robust patch if one is installed, then answers from
     * protoResult and the mapped counts.
     */
    class LimitResult {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var total: Long = 0
        var remain: Long = 0
        var protoResult: GLProtoResult? = null

        fun isServerSuccess(): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 114763, arrayOf<Class<*>>(), Boolean::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // With no protoResult attached, the request counts as failed.
            return protoResult?.isSuccess ?: false
        }

        /**
         * 是否未达到@全部人的限制
         */
        fun isNoLimit(): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 114764, arrayOf<Class<*>>(), Boolean::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // For example, a successful result with remain 3 gives true, while remain 0 or a
            // failed or missing result gives false, whatever total holds.
            return isServerSuccess() && remain > 0
        }

        fun getServerMessage(): String? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 114765, arrayOf<Class<*>>(), String::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as String?
            }
            val protoResult = protoResult
            // Returns an empty string when no result is attached, but passes a null message from
            // an attached result through unchanged.
            return if (protoResult != null) protoResult.message else ""
        }

        // 获取服务器的code，转成string返回
        fun getServerCode(): String? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 114766, arrayOf<Class<*>>(), String::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as String?
            }
            val protoResult = protoResult
            // The code is converted with toString, so a numeric code of 200 is returned as "200".
            return if (protoResult != null) protoResult.code.toString() else Util.d("")
        }
    }
}
