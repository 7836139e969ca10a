/*
 * Hands out one cached BatchedSpImpl per application package and file path, and relays key-change
 * notices between processes by broadcast. getBLSharedPreferences builds or reuses an instance. A
 * multi-process instance registers one receiver per package and broadcasts after each local
 * change. handleKeysChanged passes notices from other processes to the cached instance for that
 * path.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.bilibili.lib.blkv.internal.Batchable
import processinfo.currentProcessName
import storage.kv.core.api.BLSharedPreferences
import storage.kv.core.api.openKV
import java.io.File
import java.lang.ref.WeakReference

internal object BLPrefManager {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Maps package name to file path to instance. Weak references let unused instances be
     * collected, after which the next request builds a new one.
     */
    private val cachesByPackage =
        HashMap<String, MutableMap<String, WeakReference<BatchedSpImpl>>>()
    /**
     * Records the packages whose receiver is already registered.
     */
    private val multiProcessFlags = HashMap<String, Boolean>()
    private val statusReceiver = KeysChangedReceiver()

    private fun Context.findCached(f: String): BatchedSpImpl? {
        return synchronized(cachesByPackage) {
            cachesByPackage[packageName]
        }?.let { cached ->
            synchronized(cached) {
                cached[f]?.get()
            }
        }
    }

    private fun Context.getOrCreate(
        f: String,
        creator: () -> BatchedSpImpl
    ): BatchedSpImpl {
        // Locks the outer map only long enough to find or add the package map, then locks that map
        // so each path gets at most one live instance.
        val cached = synchronized(cachesByPackage) {
            cachesByPackage.getOrPut(packageName) { HashMap() }
        }
        return synchronized(cached) {
            cached[f]?.get() ?: creator().also { cached[f] = WeakReference(it) }
        }
    }

    private fun Context.buildPermissionName() = "$packageName.permission.BLKV"

    fun getBLSharedPreferences(context: Context, file: File, multiProcess: Boolean): BLSharedPreferences {
        val f = file.absolutePath
        // Uses the application context when there is one, so cached instances and the receiver are
        // bound to it.
        val app = context.applicationContext ?: context
        return app.getOrCreate(f) {
            if (multiProcess) {
                val permissionName = app.buildPermissionName()
                object : BatchedSpImpl(app, file.openKV(true) as Batchable) {
                    init {
                        synchronized(multiProcessFlags) {
                            // Registers only for the first multi-process instance per package, and
                            // requires broadcasters to hold the permission.
                            if (multiProcessFlags[app.packageName] != true) {
                                multiProcessFlags[app.packageName] = true
                                app.registerReceiver(
                                    statusReceiver, IntentFilter(permissionName),
                                    permissionName, null
                                )
                            }
                        }
                    }

                    override fun notifyKeysChanged(
                        keys: ArrayList<String>,
                        posted: Boolean
                    ) {
                        super.notifyKeysChanged(keys, posted)
                        // Local listeners are told first, then the keys, file path and sending
                        // process name go out to receivers that hold the permission.
                        app.sendBroadcast(
                            Intent(permissionName)
                                .putExtra("extra:name", f)
                                .putExtra("extra:process", app.currentProcessName())
                                .putStringArrayListExtra("extra:keys", keys),
                            permissionName
                        )
                    }
                }
            } else {
                BatchedSpImpl(app, file.openKV(false) as Batchable)
            }
        }
    }

    fun handleKeysChanged(context: Context, intent: Intent) {
        // Skips notices sent from this process, whose listeners were already told locally. Missing
        // extras or an uncached path are ignored.
        if (intent.getStringExtra("extra:process") != context.currentProcessName()) {
            val name = intent.getStringExtra("extra:name")
            val keys = intent.getStringArrayListExtra("extra:keys")
            if (name != null && keys != null) {
                context.findCached(name)?.run {
                    dispatchKeysChanged(keys, false)
                }
            }
        }
    }
}
