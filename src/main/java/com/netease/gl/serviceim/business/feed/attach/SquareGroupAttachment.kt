/*
 * Represents a square group card sent as a custom chat attachment, with six string fields that
 * packData writes into a JsonObject and parseData reads back. Every setter first checks PatchProxy
 * and skips the assignment when a patch reports support. parseData assigns through those setters,
 * so a patched setter also changes parsing. from builds a new instance and fills it through
 * parseData.
 */
package com.netease.gl.serviceim.business.feed.attach

import android.util.Log
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class SquareGroupAttachment : CustomAttachment(Util.d("")) {

    /**
     * All six setters follow the same pattern: if PatchProxy handles the call, the backing field
     * keeps its old value.
     */
    var groupId: String = ""
        set(groupId) {
            if (PatchProxy.proxy(arrayOf(groupId), this, changeQuickRedirect, false, 113448, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = groupId
        }
    var name: String = ""
        set(name) {
            if (PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 113449, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = name
        }
    var feedNum: String = ""
        set(feedNum) {
            if (PatchProxy.proxy(arrayOf(feedNum), this, changeQuickRedirect, false, 113450, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = feedNum
        }
    var followNum: String = ""
        set(followNum) {
            if (PatchProxy.proxy(arrayOf(followNum), this, changeQuickRedirect, false, 113451, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = followNum
        }
    var icon: String = ""
        set(icon) {
            if (PatchProxy.proxy(arrayOf(icon), this, changeQuickRedirect, false, 113452, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = icon
        }
    var background: String = ""
        set(background) {
            if (PatchProxy.proxy(arrayOf(background), this, changeQuickRedirect, false, 113453, arrayOf(String::class.java), Void.TYPE).isSupported) return
            field = background
        }

    /**
     * Replies are always allowed, and this call has no PatchProxy check.
     */
    override fun canReply() = true
    override fun getMessageReplyBrief(): String {
            val patchRet = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                113454,
                arrayOf<Class<*>>(),
                String::class.java
            )
            // Without a patch, the brief is the current name placed between two Util.d labels.
            // Push content below is built the same way.
            return if (patchRet.isSupported) patchRet.result as String else Util.d("") + name + Util.d("")
        }
    override fun getPushContent(): String {
            val patchRet = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                113455,
                arrayOf<Class<*>>(),
                String::class.java
            )
            return if (patchRet.isSupported) patchRet.result as String else Util.d("") + name + Util.d("")
        }

    /**
     * Returns the stored text unchanged and without a PatchProxy check. Both counts are kept as
     * strings, so no number formatting happens here.
     */
    fun getShowFeedNum(): String {
        return feedNum
    }

    fun getShowFollowNum(): String {
        return followNum
    }

    override fun packData(): JsonObject {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113457, arrayOf<Class<*>>(), JsonObject::class.java)
        return if (patchRet.isSupported) {
            patchRet.result as JsonObject
        } else {
            // Each field goes under its own Util.d key. If adding one throws, the error is logged
            // and the object keeps only the properties added before the failure.
            JsonObject().apply {
                try {
                    addProperty(Util.d(""), groupId)
                    addProperty(Util.d(""), name)
                    addProperty(Util.d(""), feedNum)
                    addProperty(Util.d(""), followNum)
                    addProperty(Util.d(""), icon)
                    addProperty(Util.d(""), background)
                } catch (e: Exception) {
                    Log.e(SquareGroupAttachment::class.java.simpleName, Util.d(""), e)
                }
            }
        }
    }

    override fun parseData(data: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf(data),
                this,
                changeQuickRedirect,
                false,
                113456,
                arrayOf(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Null data leaves every field as it was. Inside apply the receiver is the JsonObject,
        // which has no members with these names, so each assignment goes to this attachment's
        // setters.
        data?.apply {
            groupId = JsonUtil.getString(data, Util.d("")) ?: ""
            name = JsonUtil.getString(data, Util.d("")) ?: ""
            // When JsonUtil.getString gives null, the two counts fall back to a Util.d value
            // instead of the default used for the other four fields.
            feedNum = JsonUtil.getString(data, Util.d("")) ?: Util.d("")
            followNum = JsonUtil.getString(data, Util.d("")) ?: Util.d("")
            icon = JsonUtil.getString(data, Util.d("")) ?: ""
            background = JsonUtil.getString(data, Util.d("")) ?: ""
        }
    }

    companion object {
        /**
         * robust存根, 请勿删除或更名或改动类名
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun from(data: JsonObject): SquareGroupAttachment {
            // A patch can return its own instance. Otherwise the result is a new attachment filled
            // by parseData, with any unset fields left at their defaults.
            val patchRet = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 113459, arrayOf<Class<*>>(JsonObject::class.java), SquareGroupAttachment::class.java)
            return if (patchRet.isSupported) {
                patchRet.result as SquareGroupAttachment
            } else SquareGroupAttachment().apply {
                parseData(data)
            }
        }
    }
}
