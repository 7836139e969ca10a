/*
 * Chat attachment for a game event invitation that carries role details, an icon, a title, a
 * description and a link. These seven strings are written one by one into a flat JsonObject by
 * packData and read back by parseData under keys from Util.d. The push text and reply brief are
 * fixed strings, and replies are turned off. Both proxied methods first ask PatchProxy and skip
 * their own body when it reports isSupported.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * 游戏活动邀请卡片
 *
 */
class GameSpecialEventProfileAttachment : CustomAttachment(Util.d("")) {
    /**
     * Kept as received and passed through unchanged; nothing here reads or decodes it.
     */
    var roleMetaEncrypt: String? = null
    var roleName: String? = null
    var roleAvatar: String? = null
    var icon: String? = null
    var title: String? = null
    var desc: String? = null
    var link: String? = null

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }

    override fun canReply(): Boolean {
        return false
    }


    /**
     * Writes all seven fields in a fixed order. For a null field, Gson's addProperty stores
     * JsonNull under that key rather than leaving the key out.
     */
    override fun packData(): JsonObject {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0),
            this, changeQuickRedirect, false, 71766,
            arrayOfNulls<Class<*>>(0),
            JsonObject::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as JsonObject
        } else {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""),
                roleMetaEncrypt)
            jsonObject.addProperty(Util.d(""),
                roleName)
            jsonObject
                .addProperty(Util.d(""), roleAvatar)
            jsonObject.addProperty(Util.d(""),
                icon)
            jsonObject.addProperty(Util.d(""),
                title)
            jsonObject.addProperty(Util.d(""),
                desc)
            jsonObject.addProperty(Util.d(""),
                link)
            jsonObject
        }
    }

    /**
     * Returns at once when PatchProxy reports isSupported.
     */
    override fun parseData(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this,
                changeQuickRedirect, false, 71765,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Null input leaves every field unchanged. For a key that is absent, the safe call yields
        // null for that field. When the value is a number, asString gives its text form.
        if (jsonObject != null) {
            roleMetaEncrypt = jsonObject.get(Util.d(""))?.asString
            roleName = jsonObject
                .get(Util.d(""))?.asString
            roleAvatar = jsonObject
                .get(Util.d(""))?.asString
            icon = jsonObject
                .get(Util.d(""))?.asString
            title = jsonObject
                .get(Util.d(""))?.asString
            desc = jsonObject
                .get(Util.d(""))?.asString
            link = jsonObject
                .get(Util.d(""))?.asString
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
