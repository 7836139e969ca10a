/*
 * Holds a game-map card sent as a chat attachment. parseData copies fields out of a received JSON
 * object, and packData turns the whole object back into JSON through JsonUtil. The two count
 * getters build display text from the like and player counts. Each of these methods first asks
 * PatchProxy whether changeQuickRedirect supplies a replacement for its method id; if it does, the
 * method returns that result without running its own body.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class U5GameMapAttachment : CustomAttachment(Util.d("")) {
    var icon: String? = null
    var title: String? = null
    var likeCount: Long? = 0L
    var playerCount: Long? = 0L
    var mapUrl: String? = null

    var kw: String? = null

    var mapId:String? = null
    var mapRoleId:String? = null
    var mapRoleName:String? = null
    var mapOwnerUid:String? = null

    override fun parseData(data: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 114018, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null payload returns early and leaves every field at its current value, so a fresh
        // instance keeps counts of 0 and null strings.
        data ?: return
        icon = JsonUtil.getString(data, Util.d(""))
        title = JsonUtil.getString(data, Util.d(""))
        // A missing count key yields the default 0, which the text getters then treat the same as
        // a null count.
        likeCount = JsonUtil.getLong(data, Util.d(""), 0)
        playerCount = JsonUtil.getLong(data, Util.d(""), 0)
        mapUrl = JsonUtil.getString(data, Util.d(""))
        kw = JsonUtil.getString(data, Util.d(""))
        mapId = JsonUtil.getString(data, Util.d(""))
        mapRoleId = JsonUtil.getString(data, Util.d(""))
        mapRoleName = JsonUtil.getString(data, Util.d(""))
        mapOwnerUid = JsonUtil.getString(data, Util.d(""))
    }

    // Counts of 10000 and more are shown in units of ten thousand
    fun getLikeCountText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114019, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Null and zero counts both return the same fixed text before any formatting is attempted.
        val number = this.likeCount ?: return Util.d("")
        if (number.toInt() == 0) return Util.d("")
        // For example, 9999 is returned as "9999", while 25000 is handed to the format as 2.5f.
        return if (this.likeCount!! < 10000) this.likeCount.toString() else String.format(Util.d(""), this.likeCount!!.toFloat() / 10000) + ""
    }

    fun getPlayerCountText(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114020, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        val number = this.playerCount ?: return Util.d("")
        if (number.toInt() == 0) return Util.d("")
        // This uses the same split as the like count: 500 gives "500", and 12000 is formatted from
        // 1.2f.
        return if (this.playerCount!! < 10000) this.playerCount.toString() else String.format(Util.d(""), this.playerCount!!.toFloat() / 10000) + ""
    }

    override fun packData(): JsonObject {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114021, arrayOf<Class<*>>(), JsonObject::class.java)
        if (result.isSupported) {
            return result.result as JsonObject
        }
        // If JsonUtil returns null, the caller still gets an empty JsonObject rather than null.
        return JsonUtil.toJsonObject(this) ?: JsonObject()
    }

    companion object {
        /**
         * One redirect object is shared by all instances, and each method passes it together with
         * its own numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Unlike the comment system message attachment, this card can be replied to.
     */
    override fun canReply(): Boolean {
        return true
    }

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }
}
