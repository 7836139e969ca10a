/*
 * Supplies fallback environment settings for the React Native layer, with debug off, the main
 * process assumed, TurboModules enabled and Fabric disabled. Because the class is open, a host app
 * can subclass it and override only the answers that differ.
 */
package com.netease.cloudmusic.reactnative.dependency

import android.content.Context
import android.content.SharedPreferences
import com.netease.cloudmusic.reactnative.service.RNEnvService
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class RNEnvServiceDefault : RNEnvService {
    override fun getConstants(orpheus: String) = mutableMapOf<String, String>()

    override fun isAppDebug() = false

    override fun isMainProcess() = true

    override fun enableTurboModule() = true

    override fun enableFabric() = false

    override fun getThreadPool(): ExecutorService {
        // A new pool is built on every call. SynchronousQueue holds no tasks, so each submission
        // goes straight to an idle thread or starts a new one, up to 2000. Threads beyond the 4
        // core ones end after 60 milliseconds idle.
        return ThreadPoolExecutor(4, 2000, 60L, TimeUnit.MILLISECONDS, SynchronousQueue())
    }

    override fun getPreference(
        context: Context,
        fileName: String,
        multiProcess: Boolean
    ): SharedPreferences {
        // The file is opened in private mode whatever multiProcess says.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    override fun loadLibrary(context: Context, library: String) {
        System.loadLibrary(library)
    }

    override fun getAppStartTime(): Long? {
        return 0L
    }

    override fun getNetworkState(): Int? = null

}
