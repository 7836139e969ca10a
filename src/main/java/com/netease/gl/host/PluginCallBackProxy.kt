/*
 * Wraps an optional PluginCallBack so that each load outcome is forwarded to it and also reported
 * through PluginLogger, tagged with the plugin type as a string. When the wrapped callback is
 * null, only the logging happens. Each method is skipped entirely when a Robust patch handles it.
 */
package com.netease.gl.host

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.host.log.PluginLogger
import com.netease.gl.service.pluginhost.PluginCallBack

class PluginCallBackProxy(
        private val pluginType: Int,
        private val pluginCallBack: PluginCallBack?
) : PluginCallBack {
    override fun onPluginLoaded() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77204, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The result is forwarded before it is logged, so an exception thrown by the wrapped
            // callback also prevents the success log.
            pluginCallBack?.onPluginLoaded()

            PluginLogger.logPluginEnterSuccess(pluginType.toString())
        }
    }

    override fun onError(msg: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 77205,
                        arrayOf(String::class.java), Void.TYPE).isSupported) {
            pluginCallBack?.onError(msg)

            PluginLogger.logPluginEnterError(msg, pluginType.toString())
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
