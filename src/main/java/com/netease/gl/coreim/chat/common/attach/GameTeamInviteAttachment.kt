/*
 * Chat attachment for a game team invitation with a title, URL, icon and description. packData and
 * parseData move these four strings to and from a flat JsonObject under keys from Util.d, while
 * roleEntity stays outside that JSON. The push text is built from the title. Each override first
 * asks PatchProxy and returns early when it reports isSupported.
 */
package com.netease.gl.coreim.chat.common.attach

import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * 游戏组队邀请卡片
 *
 */
class GameTeamInviteAttachment : CustomAttachment(Util.d("")) {
    var title: String? = null
    var url: String? = null
    var icon: String? = null
    var desc: String? = null
    var roleEntity: RoleEntity?= null

    override fun getPushContent(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71769,
            arrayOfNulls<Class<*>>(0),
            String::class.java)
        // A null or empty title gives a fixed text. Otherwise the result is a fixed prefix
        // followed by the title, so a title of "Raid" yields that prefix with "Raid" appended.
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else if (TextUtils.isEmpty(title)) {
            Util.d("")
        } else {
            Util.d("") + title
        }
    }

    override fun packData(): JsonObject {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71768,
            arrayOfNulls<Class<*>>(0),
            JsonObject::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as JsonObject
        } else {
            val jsonObject = JsonObject()
            // If any addProperty throws, the error is logged, and the object is still returned
            // with whatever properties were added before the failure.
            try {
                jsonObject.addProperty(Util.d(""),
                    title)
                jsonObject.addProperty(Util.d(""),
                    url)
                jsonObject.addProperty(Util.d(""),
                    icon)
                jsonObject.addProperty(Util.d(""),
                    desc)
            } catch (e: Exception) {
                Log.e(GameTeamInviteAttachment::class.java.simpleName,
                    Util.d(""),
                    e)
            }
            jsonObject
        }
    }

    override fun parseData(data: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                71767,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // Null data leaves all four fields as they were. Otherwise each field is replaced with
        // whatever JsonUtil.getString returns for its key.
        if (data != null) {
            title = JsonUtil.getString(data,
                Util.d(""))
            url = JsonUtil.getString(data,
                Util.d(""))
            icon = JsonUtil.getString(data,
                Util.d(""))
            desc = JsonUtil.getString(data,
                Util.d(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
