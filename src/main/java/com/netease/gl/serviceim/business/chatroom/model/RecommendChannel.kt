/*
 * Gson-mapped and Serializable model of a recommended channel, holding an id, a type, an icon, a
 * name and a description. The type predicates compare channelType with strings from Util.d through
 * StringUtil.safeEquals. isSupportType is true when either the text predicate or the text-link
 * predicate matches. Each predicate first defers to PatchProxy. Because changeQuickRedirect lives
 * in the companion as a static field, it is not part of the serialised state.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.xcrash.Util
import java.io.Serializable

class RecommendChannel: Serializable {

    @SerializedName("channelId")
    var channelId: String? = null

    @SerializedName("channelType")
    var channelType: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("desc")
    var desc: String? = null

    // 是否支持文本&文本加连接看看类型
    fun isSupportType(): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113349, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // isTextType runs first and short-circuits, so isTextLinkType is called only when the text
        // check fails.
        return isTextType() || isTextLinkType()
    }

    fun isTextLinkType(): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113348, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The Util.d value is the first argument and the possibly null channelType the second.
        return StringUtil.safeEquals(Util.d(""), channelType)
    }

    fun isTextType(): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113347, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // The same comparison pattern as isTextLinkType, but with its own Util.d argument.
        return StringUtil.safeEquals(Util.d(""), channelType)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
