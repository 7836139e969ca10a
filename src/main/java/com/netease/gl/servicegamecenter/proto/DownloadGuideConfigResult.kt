/*
 * Wraps the download-guide response as a nullable list of per-game DownloadGuideConfig entries
 * plus one nullable DownloadGuideGlobalConfig. Equality, hashing and the text form cover just
 * these two fields. Like the nested types, each of these methods defers to a Robust patch when one
 * is installed.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class DownloadGuideConfigResult(
        @SerializedName("gameConfigs") val gameConfigs: List<DownloadGuideConfig>?,
        @SerializedName("globalConfig") val globalConfig: DownloadGuideGlobalConfig?
) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val redirParams = arrayOf<Class<*>>(
                Any::class.java
        )
        val patchProxy = PatchProxy.proxy(
                arrayOf(other), this, changeQuickRedirect, false, 110949, redirParams, Boolean::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) return patchProxy.result as Boolean
        if (this === other) return true
        if (other !is DownloadGuideConfigResult) return false

        // Comparing gameConfigs checks size, order and each DownloadGuideConfig's equals, so the
        // same configs in a different order are unequal.
        if (gameConfigs != other.gameConfigs ||
                globalConfig != other.globalConfig) return false

        return true
    }

    override fun hashCode(): Int {
        val redirParams = arrayOf<Class<*>>()
        val patchProxy = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 110948, redirParams, Int::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) return patchProxy.result as Int
        // Example: with gameConfigs null and globalConfig hashing to 7, the result is 31 * 0 + 7 =
        // 7; when both are null it is 0.
        var result = gameConfigs?.hashCode() ?: 0
        result = 31 * result + (globalConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val redirParams = arrayOf<Class<*>>()
        val patchProxy = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 110947, redirParams, String::class.java
        )
        if (patchProxy.isSupported) return patchProxy.result as String
        // A null list or global config prints as null inside the text.
        return Util.d("") + gameConfigs +
                Util.d("") + globalConfig + ")"
    }


}
