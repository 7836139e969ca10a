/*
 * Requests a hot topic for a user from the pet host. packParams sends the uid and, when seq is
 * zero or more, the sequence number; unpackResults parses the reply into randomTopic, which
 * callers read afterwards and which starts as null.
 */
package com.netease.gl.serviceim.net.pet

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * ai 热门话题协议
 *
 */
class AIPetTopicProto(val uid: String,val seq:Int = -1) : GLApiProto() {
    var randomTopic : RandomTopicResponse? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun host(): String {
        return GLServers.getPetHost()
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            // 负数表示不传 seq
            if (seq >= 0) {
                params.addProperty(Util.d(""),seq)
            }
            params.addProperty(Util.d(""),uid)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A parse exception is printed and swallowed, so randomTopic keeps its earlier value.
        try {
            randomTopic = JsonUtil.fromJson(results,RandomTopicResponse::class.java)
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
    }
}
