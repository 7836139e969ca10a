/*
 * Holds the data of a custom chat attachment about a map: text content, map key and name, play
 * type, display type and author name. packData writes the six fields into a JsonObject and
 * parseData reads them back, each under a key obtained from Util.d, so the two methods must use
 * matching keys for a round trip to work. Each of the two first calls the patch dispatcher through
 * changeQuickRedirect and returns the patched outcome when a patch supports the call.
 */
package com.netease.gl.serviceim.business.u5eggshell

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class EggShellMapAttachment : CustomAttachment(Util.d("")) {
    var content: String? = null
    var mapKey: String? = null
    var mapName: String? = null
    /**
     * The initial values 1 and 2 are the same numbers parseData passes as the third argument of
     * JsonUtil.getInt for these two fields.
     */
    var playType: Int? = 1
    var displayType: Int? = 2
    var authorName: String? = null
    override fun packData(): JsonObject {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 113995, arrayOfNulls<Class<*>>(0), JsonObject::class.java)
        return if (result.isSupported) {
            result.result as JsonObject
        } else {
            // Properties are added in the same order parseData reads them, which keeps the two
            // lists easy to compare key by key.
            val data = JsonObject()
            data.addProperty(Util.d(""), content)
            data.addProperty(Util.d(""), mapName)
            data.addProperty(Util.d(""), mapKey)
            data.addProperty(Util.d(""), playType)
            data.addProperty(Util.d(""), displayType)
            data.addProperty(Util.d(""), authorName)
            data
        }
    }

    override fun parseData(data: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 113994, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null object leaves every field as it was, including the initial 1 and 2.
        if (data == null) return
        content = JsonUtil.getString(data, Util.d(""))
        mapName = JsonUtil.getString(data, Util.d(""))
        mapKey = JsonUtil.getString(data, Util.d(""))
        playType = JsonUtil.getInt(data, Util.d(""), 1)
        displayType = JsonUtil.getInt(data, Util.d(""), 2)
        authorName = JsonUtil.getString(data, Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Replies are offered for this attachment, with the brief taken from Util.d.
     */
    override fun canReply(): Boolean {
        return true
    }

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }
}
