/*
 * Logs plugin load events through android.util.Log rather than LogUtil, and its parameters are
 * non-null. beforeLoadPlugin logs the part key, and afterLoadPlugin adds the application class
 * name, metadata and class loader. Each body runs only when PatchProxy reports that no patch
 * handles the call.
 */
package com.netease.gl.host

import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.host.libs.LoadPluginCallback
import com.netease.xcrash.Util

internal class PluginProcessPPSCallback : LoadPluginCallback.Callback {
    override fun beforeLoadPlugin(partKey: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(partKey), this, changeQuickRedirect, false, 77206,
                        arrayOf(String::class.java), Void.TYPE).isSupported) {
            Log.d(Util.d(""), "${Util.d("")}$partKey)")
        }
    }

    /**
     * All parameters are non-null, so a null argument from a Java caller fails Kotlin's parameter
     * check before anything is logged, unlike the nullable variant in MainProcessPPSCallback.
     */
    override fun afterLoadPlugin(partKey: String, applicationInfo: ApplicationInfo, pluginClassLoader: ClassLoader, pluginResources: Resources) {
        if (!PatchProxy.proxy(arrayOf<Any?>(partKey, applicationInfo, pluginClassLoader, pluginResources), this, changeQuickRedirect, false, 77207,
                        arrayOf(String::class.java, ApplicationInfo::class.java, ClassLoader::class.java, Resources::class.java), Void.TYPE).isSupported) {
            Log.d(Util.d(""), "${Util.d("")}$partKey,${applicationInfo.className}${Util.d("")}${applicationInfo.metaData}${Util.d("")}$pluginClassLoader)")
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
