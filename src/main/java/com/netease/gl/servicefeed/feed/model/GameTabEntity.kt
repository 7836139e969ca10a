/*
 * Models a tab entry with nine mutable properties and hand-written equality, hashing and text form
 * over all of them. Each of equals, hashCode and toString first asks PatchProxy whether a redirect
 * handles the call and returns its result if so. Otherwise the local code compares, hashes or
 * prints every property in declaration order.
 */
package com.netease.gl.servicefeed.feed.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class GameTabEntity (
        var discoveryTabType: String,
        var icon: String?,
        var id: String?,
        var name: String?,
        var osType: String?,
        var url: String?,
        var appKey: String?,
        var squareId: String?,
        var strategyConfig: Any?
) {
    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 104720, arrayOf<Class<*>?>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Identity is checked first, so an object equals itself without comparing its nine
        // properties.
        if (this === other) return true
        if (other !is GameTabEntity) return false
        // strategyConfig is typed Any?, so this comparison uses whatever equals the stored object
        // has.
        return discoveryTabType == other.discoveryTabType &&
                icon == other.icon &&
                id == other.id &&
                name == other.name &&
                osType == other.osType &&
                url == other.url &&
                appKey == other.appKey &&
                squareId == other.squareId &&
                strategyConfig == other.strategyConfig
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104719, arrayOf<Class<*>?>(), Int::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Int
        }
        // discoveryTabType is non-null and hashed directly, and each nullable property adds 0 when
        // null. Because every property is a var, changing one while the object serves as a key in
        // a hash-based set or map changes its hash.
        var result = discoveryTabType.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (osType?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (appKey?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (strategyConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 104718, arrayOf<Class<*>?>(), String::class.java)
        if (patch.isSupported) {
            return patch.result as String
        }
        // Writes each property after a Util.d result, printing null ones as null, and ends with a
        // closing parenthesis.
        return buildString {
            append(Util.d(""))
            append(discoveryTabType)
            append(Util.d(""))
            append(icon)
            append(Util.d(""))
            append(id)
            append(Util.d(""))
            append(name)
            append(Util.d(""))
            append(osType)
            append(Util.d(""))
            append(url)
            append(Util.d(""))
            append(appKey)
            append(Util.d(""))
            append(squareId)
            append(Util.d(""))
            append(strategyConfig)
            append(")")
        }
    }

    companion object {

        /** Hotfix redirect consulted by PatchProxy. **/
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
