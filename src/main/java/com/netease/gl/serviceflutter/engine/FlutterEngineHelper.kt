/*
 * Builds Flutter engines from one shared FlutterEngineGroup and keeps a root engine in
 * FlutterEngineCache next to the engines it creates. initEngineGroup must run first, because it
 * sets the lateinit group that every create path uses, and it also registers the default channel
 * methods. createNewEngine makes sure the root engine exists, then starts a new engine at the
 * given Dart entrypoint and initial route from the app bundle. destroyRootEngineIfNeed removes the
 * cached root and destroys it.
 */
package com.netease.gl.serviceflutter.engine

import android.content.Context

import com.netease.gl.serviceflutter.channel.FlutterChannel
import com.netease.xcrash.Util

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

object FlutterEngineHelper {

    private const val KEY_ROOT_ENGINE_CACHE = "root_engine_cache"

    /**
     * Unset until initEngineGroup runs, so any create call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flutterEngineGroup: FlutterEngineGroup

    fun createNewEngine(context: Context, entrypoint: String, initialRoute: String = Util.d("")): FlutterEngine {
        createRootEngineIfNeed(context)
        val options = FlutterEngineGroup.Options(context).apply {
            setInitialRoute(initialRoute)
            setDartEntrypoint(
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    entrypoint
                )
            )
        }
        return flutterEngineGroup.createAndRunEngine(options)
    }

    fun createRootEngineIfNeed(context: Context) {
        val flutterEngineCache = FlutterEngineCache.getInstance()
        val cacheKey = Util.d("")
        // If a root engine is already cached, nothing is created, so repeated calls start only one
        // root engine.
        if (flutterEngineCache.get(cacheKey) != null) {
            return
        }
        val options = FlutterEngineGroup.Options(context).apply {
            setDartEntrypoint(
                DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                    Util.d("")
                )
            )
        }
        val engine = flutterEngineGroup.createAndRunEngine(options)
        // Keeping the root engine in the cache holds a reference to it, so it stays alive
        // alongside the engines created later from the same group.
        FlutterEngineCache.getInstance().put(cacheKey, engine)
    }

    fun destroyRootEngineIfNeed() {
        val flutterEngineCache = FlutterEngineCache.getInstance()
        val cacheKey = Util.d("")
        val engine = flutterEngineCache.get(cacheKey) ?: return
        // The engine is removed from the cache before it is destroyed, so no lookup can return a
        // destroyed engine; with nothing cached, the method has already returned.
        FlutterEngineCache.getInstance().remove(cacheKey)
        engine.destroy()
    }

    fun initEngineGroup(context: Context) {
        flutterEngineGroup = FlutterEngineGroup(context)
        FlutterChannel.registerDefaultMethods()
    }
}
