/*
 * Requests schedule data for a live room. packParams writes the three room identifiers into the
 * request, and unpackResults parses the whole response into contestInfo, which callers read after
 * the call completes.
 */
package com.netease.gl.servicefeed.feed.proto.match

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetScheduleByLiveProto(
    private val ccId: String?,
    private val channelId: String?,
    private val roomId: String?
) : GLApiProto() {

    /**
     * Stays null until a response is unpacked, and also stays null if parsing throws, because
     * unpackResults discards the exception.
     */
    var contestInfo: MsgScheduleInfo? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // When PatchProxy reports the call as supported by an installed patch, the body below is
        // skipped entirely.
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106004, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.run {
            // A null identifier is sent as an empty string, so the request always carries all
            // three keys.
            addProperty(Util.d(""), ccId ?: "")
            addProperty(Util.d(""), channelId ?: "")
            addProperty(Util.d(""), roomId ?: "")
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106005, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        try {
            contestInfo = JsonUtil.fromJson(results, MsgScheduleInfo::class.java)
        } catch (_: Exception) {
        }
    }
}
