/*
 * Bundles a creator's third-party auth record with an icon, name and platform string under value
 * equality. Each of equals, hashCode and toString first offers the call to Robust's PatchProxy
 * with this instance and changeQuickRedirect; if the result reports isSupported, its value is cast
 * and returned, otherwise the built-in logic runs.
 */
package com.netease.gl.serviceaccount.third.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.xcrash.Util

data class CreatorThirdAuthInfoWrap(
    val creatorThirdAuthInfo: CreatorThirdAuthInfo?,
    val icon: String?,
    val name: String?,
    val platform: String?
) {
    companion object {
        /**
         * Static and shared by all instances; starts null and is read on every equals, hashCode
         * and toString call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            99415,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            (this === other) || (other is CreatorThirdAuthInfoWrap) && this.creatorThirdAuthInfo == other.creatorThirdAuthInfo && this.icon == other.icon && this.name == other.name && this.platform == other.platform
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            99414,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            (((creatorThirdAuthInfo?.hashCode() ?: 0) * 31 + (icon?.hashCode() ?: 0)) * 31 +
                    (name?.hashCode() ?: 0)) * 31 + (platform?.hashCode() ?: 0)
        }

    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            99413,
            arrayOf<Class<*>>(),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            (Util.d("") + creatorThirdAuthInfo +
                    Util.d("") + icon +
                    Util.d("") + name +
                    Util.d("") + platform + ")")
        }

    }
}
