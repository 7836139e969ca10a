/*
 * Pairs a plugin name with its optional PluginConfig and defines hashCode, equals and toString by
 * hand so each can be replaced through Robust's PatchProxy. When a patch handles a call, its
 * result is cast to the method's return type and returned instead of the computed value.
 */
package com.netease.gl.host.debug

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.plugin.base.PluginConfig
import com.netease.xcrash.Util

data class PluginDataWrapper(
        val pluginName: String,
        val pluginConfig: PluginConfig?
) {
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77218,
                arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Uses the same formula as a generated data class. For example, a name hash of 10 with a
        // null config gives 31*10+0 = 310.
        var result = pluginName.hashCode()
        result = 31 * result + (pluginConfig?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 77219,
                arrayOf(Any::class.java), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        if (this === other) return true
        if (other !is PluginDataWrapper) return false

        if (pluginName != other.pluginName) return false
        // Two null configs compare equal, while non-null configs fall back to PluginConfig's own
        // equals.
        return pluginConfig == other.pluginConfig
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect, false, 77217,
                arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        return Util.d("") + pluginName + Util.d("") + pluginConfig + ")"
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
