/*
 * Implements the plugin host SDK by passing each call on to GPlugin. Only preparePlugins checks
 * its argument, and it does nothing when the context is null.
 */
package com.netease.gl.host.sdk

import android.content.Context
import com.netease.gl.host.GPlugin
import com.netease.gl.service.pluginhost.PluginCallBack
import com.netease.gl.service.pluginhost.ServicePluginHostSdk

class ServicePluginHostSdkImpl : ServicePluginHostSdk {
    override fun preparePlugins(context: Context?) {
        context ?: return

        GPlugin.preparePlugins(context)
    }

    /**
     * The callback is passed on as given, even when it is null.
     */
    override fun startCCPlugin(callBack: PluginCallBack?) {
        GPlugin.startCCPlugin(callBack)
    }

    override fun startRtcPlugin(callBack: PluginCallBack?) {
        GPlugin.startRtcPlugin(callBack)
    }
}
