/*
 * Holds one game's download-guide settings as parsed from JSON, with each field bound to a JSON
 * key by its SerializedName annotation and every field nullable, so missing keys leave nulls
 * rather than failing. The explicit equals, hashCode and toString replace the ones the data class
 * would generate. Each of them first asks the Robust PatchProxy whether a patch loaded into
 * changeQuickRedirect handles the call, and if so returns the patch's result instead of running
 * its own body.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class DownloadGuideConfig(@SerializedName("id") val id: String?,
                               @SerializedName("appKey") val appKey: String?,
                               @SerializedName("channelType") val channelType: String?,
                               @SerializedName("title") val title: String?,
                               @SerializedName("benefits") val benefits: List<GuideBenefitItem>?,
                               @SerializedName("jumpText") val jumpText: String?,
                               @SerializedName("jumpUrl") val jumpUrl: String?) {
    companion object {
        /**
         * Static hook that Robust fills when a patch is loaded; while it stays null, the method
         * bodies below run as written.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val redirParams = arrayOf<Class<*>>(
                Any::class.java
        )
        val patchProxy = PatchProxy.proxy(
                arrayOf(other), this, changeQuickRedirect, false, 110944, redirParams, Boolean::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) return patchProxy.result as Boolean
        if (this === other) return true
        if (other !is DownloadGuideConfig) return false

        // Fields are compared with ==, so two nulls match. benefits uses List equality, which
        // compares element by element, so the result also depends on GuideBenefitItem's own
        // equals.
        if (id != other.id ||
                appKey != other.appKey ||
                channelType != other.channelType ||
                title != other.title ||
                benefits != other.benefits ||
                jumpText != other.jumpText ||
                jumpUrl != other.jumpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        val redirParams = arrayOf<Class<*>>()
        val patchProxy = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 110943, redirParams, Int::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) return patchProxy.result as Int
        // A 31-multiplier fold in which a null field adds 0 and Int overflow wraps silently. The
        // same seven fields feed equals, so equal instances always get the same hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appKey?.hashCode() ?: 0)
        result = 31 * result + (channelType?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (benefits?.hashCode() ?: 0)
        result = 31 * result + (jumpText?.hashCode() ?: 0)
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirParams = arrayOf<Class<*>>()
        val patchProxy = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 110942, redirParams, String::class.java
        )
        if (patchProxy.isSupported) return patchProxy.result as String
        // Each field is appended after a Util.d piece, and the text ends with a closing
        // parenthesis; null fields print as null.
        return Util.d("") + id +
                Util.d("") + appKey +
                Util.d("") + channelType +
                Util.d("") + title +
                Util.d("") + benefits +
                Util.d("") + jumpText +
                Util.d("") + jumpUrl + ")"
    }

}
