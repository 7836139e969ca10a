/*
 * Reports plugin entry, entry failure and entry success to the service log SDK's event tracker.
 * Each call sends the plugin type as an attribute, or a Util.d result when the type is null.
 */
package com.netease.gl.host.log

import com.netease.gl.host.sdk.Sdks
import com.netease.xcrash.Util

object PluginLogger {
    fun logPluginEnter(pluginType: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),pluginType ?: Util.d("")
        )
    }

    /**
     * This is the only method that adds a second attribute carrying msg, and it passes msg on even
     * when msg is null.
     */
    fun logPluginEnterError(msg: String?, pluginType: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pluginType ?: Util.d(""),
            Util.d(""),
            msg
        )
    }

    fun logPluginEnterSuccess(pluginType: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pluginType ?: Util.d("")
        )
    }

}
