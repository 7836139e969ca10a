/*
 * Carries the settings of one video widget rule, with eight optional fields that default to null,
 * so any subset can be set by name. The data-class equals, hashCode and toString are overridden,
 * and each first calls PatchProxy.proxy with the shared changeQuickRedirect. When that result
 * reports isSupported, the patched value is returned. Otherwise each method walks all eight fields
 * in declaration order, from mountAccessUser to id.
 */
package com.netease.gl.servicefeed.feed.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class VideoWidgetStrategy(
    val mountAccessUser: String? = null,
    val portraitId: String? = null,
    val portraitMatchStrategy: String? = null,
    val portraitRecognitionStrategy: String? = null,
    val widgetId: String? = null,
    val weight: Int? = null,
    val deliveryChannel: String? = null,
    val id: String? = null
) {
    companion object {
        // Robust hotfix redirect; non-null once a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103171,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Each field is preceded by its own Util.d segment and the string ends with a closing
        // parenthesis; a null field is appended as the text "null".
        return Util.d("") + mountAccessUser +
            Util.d("") + portraitId +
            Util.d("") + portraitMatchStrategy +
            Util.d("") + portraitRecognitionStrategy +
            Util.d("") + widgetId +
            Util.d("") + weight +
            Util.d("") + deliveryChannel +
            Util.d("") + id +
            ")"
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103172,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The fields are folded in declaration order, multiplying by 31 before each addition, with
        // null counting as 0; for example, only weight = 2 set gives 2*31*31 = 1922.
        var result = mountAccessUser?.hashCode() ?: 0
        result = 31 * result + (portraitId?.hashCode() ?: 0)
        result = 31 * result + (portraitMatchStrategy?.hashCode() ?: 0)
        result = 31 * result + (portraitRecognitionStrategy?.hashCode() ?: 0)
        result = 31 * result + (widgetId?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (deliveryChannel?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            103173,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // After a reference check, all eight fields are compared in declaration order and the
        // first difference returns false; two nulls in the same field count as equal.
        if (this === other) return true
        if (other !is VideoWidgetStrategy) return false

        if (mountAccessUser != other.mountAccessUser) return false
        if (portraitId != other.portraitId) return false
        if (portraitMatchStrategy != other.portraitMatchStrategy) return false
        if (portraitRecognitionStrategy != other.portraitRecognitionStrategy) return false
        if (widgetId != other.widgetId) return false
        if (weight != other.weight) return false
        if (deliveryChannel != other.deliveryChannel) return false
        if (id != other.id) return false

        return true
    }

}
