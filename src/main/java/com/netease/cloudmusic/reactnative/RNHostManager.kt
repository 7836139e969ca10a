/*
 * Keeps a pool of pre-initialised offscreen RNHosts, one per module name. preInitHost builds,
 * starts and pauses a host and pools it when it first finishes loading. Optional update listeners
 * rebuild a host when a newer bundle is announced. Hosts come out through remove and go back
 * through recycle when destroyed; doDestroy clears everything.
 */
package com.netease.cloudmusic.reactnative

import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.facebook.react.bridge.UiThreadUtil
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.RNUtils
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService
import com.netease.cloudmusic.reactnative.service.RNEnvService
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService
import com.netease.cloudmusic.reactnative.utils.isAppDebug

object RNHostManager {
    /**
     * A new host for a module replaces the old entry, and the old host is destroyed when a
     * preloaded one finishes.
     */
    internal val pool = mutableMapOf<String,RNHost>()

    private val listeners =  mutableListOf<(BundleMetaInfo) -> Unit>()

    fun contains(moduleName: String): Boolean {
        return pool[moduleName] != null
    }

    fun doDestroy() {
        pool.forEach {
            it.value.forceDestroy()
        }
        pool.clear()
        listeners.clear()
    }

    /**
     * Only acts when pre-init host update is enabled, and runs the listeners on the UI thread.
     */
    fun notifyBundleUpdate(bundleMetaInfo: BundleMetaInfo?) {
        if ((RNContainerManager.rnInitConfig?.enablePreInitHostUpdate == true) && bundleMetaInfo != null) {
            UiThreadUtil.runOnUiThread {
                listeners.forEach {
                    it.invoke(bundleMetaInfo)
                }
            }
        }
    }

    /**
     * 预创建ReactRootView容器
     */
    @JvmOverloads
    fun preInitHost(
        lifecycleOwner: LifecycleOwner,
        builder: RNHost.Builder,
        preloadApi: Boolean = false,
        addUpdateListener: Boolean = false
    ) {
        val customConfigService = RNServiceCenter[RNCustomConfigService::class.java]
        // Without a config service pre-initialisation goes ahead; only an explicit false stops it.
        if (customConfigService != null && !customConfigService.getMainAppCustomConfig(false, "reactNative#enableOffScreenNew")) {
            return
        }

        val host = builder.offscreen(true).build()
        lifecycleOwner.lifecycle.removeObserver(host)
        host.preloadApi = preloadApi
        // A host with no bundle version treats any update as newer. The rebuild passes false so
        // listeners do not multiply, but this listener stays and reacts again to later updates.
        if (addUpdateListener) {
            listeners.add {
                if (it.moduleName == host.moduleName) {
                    var isNewer = true
                    host.bundle?.version?.let { currentVersion ->
                        isNewer = compareVersion(it.version, currentVersion) > 0
                    }
                    if (isNewer) {
                        if (isAppDebug()) {
                            Toast.makeText(MusicRN.getApplication(), "检测到${it.moduleName}更新，版本${it.version}", Toast.LENGTH_LONG).show()
                        }
                        preInitHost(lifecycleOwner, builder, preloadApi, false)
                    }
                }
            }
        }
        // Pools the host on its first load finish, destroying any older pooled host for the
        // module, then removes itself so later loads do not pool it again.
        host.addLoadFinishListener(object : () -> Unit {
            override fun invoke() {
                pool[host.moduleName]?.forceDestroy()
                pool[host.moduleName] = host
                if (isAppDebug()) {
                    Toast.makeText(MusicRN.getApplication(), "容器${host.moduleName}更新完成", Toast.LENGTH_LONG).show()
                }
                RNServiceCenter.get(RNEnvService::class.java)?.getAppStartTime()?.let {
                    RNStatisticUtils.logPreInitHostFinished(host.moduleName, it.toLong())
                }
                host.removeLoadFinishListener(this)
            }
        })
        host.run {
            // Starting then pausing leaves the preloaded host rendered but in the paused state
            // until it is attached.
            start()
            onPause()
        }
    }

    /**
     * 容器回收机制入池
     */
    internal fun recycle(rnHost: RNHost) {
        pool[rnHost.moduleName] = rnHost
    }

    /**
     * 容器取出前准备
     */
    fun remove(moduleName: String) : RNHost? {
        val host = pool.remove(moduleName)
        if (host == null) {
            return null
        }

        val customConfigService = RNServiceCenter[RNCustomConfigService::class.java]
        val checkHostState = customConfigService?.getMainAppCustomConfig(true, "reactNative#checkHostState") ?: true

        if (!host.isRootViewInit() && checkHostState) {
            val exception = IllegalStateException("ReactRootView not initialized.")
            if (isAppDebug()) {
                throw exception
            } else{
                RNServiceCenter[RNStatisticService::class.java]?.logDebugInfo("IllegalHostState", 1.0, MonitorLevel.ERROR, "msg","ReactRootView not initialized.RNHost:$host,trace:${exception.stackTraceToString()}" )
            }
            host.forceDestroy()
            return null
        }

        return host
    }
}
