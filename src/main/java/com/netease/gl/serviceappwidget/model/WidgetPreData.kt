/*
 * Describes a widget before it is placed: fallback and guide images, size, type and a widgetPreId.
 * All of these are optional and mapped to JSON by their SerializedName names. equals, hashCode and
 * toString each let PatchProxy answer first, then fall back to comparing, hashing or printing all
 * five fields.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class WidgetPreData(
    @SerializedName("fallbackImg")
    val fallbackImg: String? = null,
    @SerializedName("guideImg")
    val guideImg: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("widgetPreId")
    val widgetPreId: String? = null
) {
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 101758,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is WidgetPreData) {
            false
        } else {
            val other1 = other as WidgetPreData
            // All five fields must match, and null equals only null.
            fallbackImg == other1.fallbackImg && guideImg == other1.guideImg && size == other1.size && type == other1.type && widgetPreId == other1.widgetPreId
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101757,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // This nests 31*h + field over the first four fields, with nulls as 0, giving
            // 31^4*fallbackImg + 31^3*guideImg + 31^2*size + 31*type in Int arithmetic that may
            // wrap. widgetPreId is added last without a multiplier, so an instance with every
            // field null hashes to 0.
            val hashCode = 31 * (31 * (31 * (31 * (fallbackImg?.hashCode() ?: 0) + (guideImg?.hashCode() ?: 0)) + (size?.hashCode()
                ?: 0)) + (type?.hashCode() ?: 0))
            val result = widgetPreId?.hashCode() ?: 0
            hashCode + result
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101756,
            arrayOf<Class<*>?>(),
            String::class.java)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            // Null fields appear as the text null.
            Util.d(
                "") + fallbackImg + Util.d("") + guideImg + Util.d("") + size + Util.d(
                "") + type + Util.d("") + widgetPreId + ')'
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
