/*
 * Keeps one RNDebugInfoEngine per module name, in debug builds only. start creates an engine once,
 * and destroy removes it and tears it down. getUpdater finds a typed updater through the engine
 * and returns null outside debug builds or when no engine exists.
 */
package com.netease.cloudmusic.module.reactnative.debug

import com.netease.cloudmusic.reactnative.utils.isAppDebug
import java.util.concurrent.ConcurrentHashMap

object RNDebugInfoManager {

    private val debugEngineMap: ConcurrentHashMap<String, RNDebugInfoEngine> = ConcurrentHashMap()

    fun start(moduleName: String, url: String) {
        if (!isAppDebug()) {
            return
        }
        // A repeated start for the same module keeps the first engine and ignores the new url.
        if (!debugEngineMap.containsKey(moduleName)) {
            debugEngineMap[moduleName] = RNDebugInfoEngine(moduleName, url)
        }
    }

    fun destroy(moduleName: String) {
        if (!isAppDebug()) {
            return
        }
        debugEngineMap.remove(moduleName)?.destroy()
    }

    fun <T : IRNDebugInfoUpdater> getUpdater(moduleName: String, classType: Class<T>): T? = providerDebugEngine(moduleName)?.getUpdater(classType)

    fun providerDebugEngine(moduleName: String): RNDebugInfoEngine? {
        if (!isAppDebug()) {
            return null
        }
        return debugEngineMap[moduleName]
    }
}
