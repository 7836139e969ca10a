/*
 * Describes an app package and its channel, plus a version code and name, all nullable strings
 * read by Gson. Only packageInfo and appChannel take part in equals, hashCode and toString; the
 * version fields are left out. Each override first lets a Robust patch answer through PatchProxy
 * before using its own logic.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Every constructor parameter has a default, so on the JVM the class also gets a no-argument
 * constructor.
 */
data class PackageChannelInfo(
    @SerializedName("package_info")
    var packageInfo: String? = null,
    @SerializedName("app_channel")
    var appChannel: String? = null
) {
    companion object {
        // Robust hotfix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Body properties: Gson can fill them, but equals, hashCode, toString and copy do not see
     * them, so records differing only in version compare equal.
     */
    @SerializedName("version_code")
    var versionCode: String? = null

    @SerializedName("version_name")
    var versionName: String? = null

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 107668,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        if (other !is PackageChannelInfo) return false

        return this.packageInfo == other.packageInfo &&
                this.appChannel == other.appChannel
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107667,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        return if (proxyResult.isSupported) proxyResult.result as Int
        else {
            // With packageInfo null and appChannel set, the hash is 31*0 + appChannel.hashCode();
            // swapping which field is set gives a different value.
            var result = packageInfo?.hashCode() ?: 0
            result = 31 * result + (appChannel?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107666,
            arrayOf<Class<*>>(), String::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return Util.d("") + packageInfo +
                Util.d("") + appChannel + ")"
    }
}
