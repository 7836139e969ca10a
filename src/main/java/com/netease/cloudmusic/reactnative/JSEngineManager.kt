/*
 * Caches preloaded React Native engines under a key that the caller chooses, and runs at most one
 * build task per key at a time. preloadJSEngine either calls the listener at once from the cache,
 * or queues the listener in mListenerMap. If no task is pending for the key, it also starts an
 * async task that loads the bundle and its config in the background, then builds the instance
 * manager wrapper in the post-execute step and stores the JSEngine. Every queued listener for the
 * key then receives the engine, or null on failure, and the task entry is dropped. destroyEngine
 * clears all three maps for a key, while getJSEngine only reads the cache.
 */
package com.netease.cloudmusic.reactnative

import android.annotation.SuppressLint
import android.content.Context
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.debug.RNDebugInfoManager
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStartupService
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeAsyncTask
import java.util.UUID
import org.json.JSONObject

object JSEngineManager {

    /**
     * Finished engines by key; an entry appears only after a successful build and stays until
     * destroyEngine removes it.
     */
    private val mJSEngines = HashMap<String, JSEngine>()

    /**
     * Pending build tasks by key; an entry here is what stops a second preload from starting
     * another task for the same key.
     */
    private val mTaskCollection = HashMap<String, ReactNativeAsyncTask<Void, Void, EngineInfo>?>()

    /**
     * Listeners waiting on a pending build; each list is locked while it is added to or iterated,
     * but the map itself is not.
     */
    private val mListenerMap = HashMap<String, ArrayList<JSEngineListener>>()

    /**
     * 预先创建并缓存 JS 引擎，用完后必须调用 [destroyEngine] 销毁，这里不会自动销毁
     */
    @SuppressLint("StaticFieldLeak")
    @JvmOverloads
    fun preloadJSEngine(
        context: Context,
        key: String,
        moduleName: String,
        listener: JSEngineListener? = null,
        immediate: Boolean = false
    ) {
        RNDebugInfoManager.start(moduleName, "")
        // Cache hit: the listener is called right away, and nothing is queued or started.
        if (mJSEngines[key] != null) {
            listener?.onJSEngineGet(mJSEngines[key]!!)
        } else {
            // The listener is queued before the task check, so a caller that arrives while a build
            // is pending still receives that build's result.
            listener?.let {
                val list = mListenerMap.getOrPut(key) {
                    ArrayList<JSEngineListener>()
                }
                synchronized(list) {
                    list.add(it)
                }
            }
            // Only the first preload for a key starts a task; later calls with a different
            // moduleName or immediate flag just wait for the first call's result.
            if (mTaskCollection[key] == null) {
                DebugLogUtils.log("ReactNative", "start preload js engine")
                val task = object : ReactNativeAsyncTask<Void, Void, EngineInfo>(context) {
                    // On failure, this clears the pending task and calls every queued listener
                    // with null, which lets a later preload for the key retry.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mTaskCollection.remove(key)
                        mListenerMap.remove(key)?.let {
                            synchronized(it) {
                                it.forEach {
                                    it.onJSEngineGet(null)
                                }
                            }
                        }
                    }

                    // Background step that fetches the bundle metadata and its JSON config;
                    // immediate is passed straight through to RNBundleLoader.getBundle.
                    override fun realDoInBackground(vararg params: Void?): EngineInfo {
                        val meta = RNBundleLoader.getBundle(moduleName, immediate)
                        val config = getConfig(moduleName)
                        return EngineInfo(meta, config)
                    }

                    // A null result or missing bundle skips engine creation, and listeners still
                    // receive null.
                    override fun realOnPostExecute(result: EngineInfo?) {
                        val meta = result?.bundle
                        val config = result?.config
                        var engine: JSEngine? = null
                        meta?.let {
                            var contextWrapper: ReactInstanceManagerWrapper? = null
                            try {
                                contextWrapper = RNContainerManager.mReactInstanceFactory?.create(
                                    BundleUtils.getBundleFile(it)
                                )
                                contextWrapper?.isEnginePreload = true
                                // Gives the bundle a session id if it has none, so the startup
                                // tracker below has an id to create against.
                                if (meta.sessionId.isNullOrEmpty()) {
                                    meta.sessionId = UUID.randomUUID().toString()
                                }
                                // Startup tracking is optional: if no RNStartupService is
                                // registered or create returns null, this block is skipped and the
                                // context is still created.
                                RNServiceCenter.get(
                                    RNStartupService::class.java
                                )?.create(
                                    moduleName,
                                    meta.sessionId
                                )?.let { iStartUp ->
                                    iStartUp.addStage(
                                        "createContext",
                                        "createContext"
                                    )
                                    iStartUp.addModule("LoadBiz")
                                    val manager =
                                        contextWrapper?.reactInstanceManager
                                    manager?.addReactInstanceEventListener(
                                        object :
                                            ReactInstanceManager.ReactInstanceEventListener {
                                            // Ends the LoadBiz module once the React context is
                                            // up, then unregisters itself so it fires only once.
                                            override fun onReactContextInitialized(context: ReactContext) {
                                                iStartUp.endModule("LoadBiz")
                                                manager.removeReactInstanceEventListener(
                                                    this
                                                )
                                            }
                                        })
                                }
                                // Context creation is started but not awaited, so the engine is
                                // cached and handed out before its React context is initialized.
                                contextWrapper?.createReactContextInBackground()
                            } catch (e: Exception) {
                                // Any exception during setup discards the wrapper, so no engine is
                                // stored and listeners receive null.
                                contextWrapper = null
                                e.printStackTrace()
                            }
                            engine = contextWrapper?.let {
                                JSEngine(contextWrapper!!, meta, config)
                            }
                            engine?.let { engine ->
                                this@JSEngineManager.mJSEngines[key] = engine
                            }
                        }

                        mListenerMap.remove(key)?.let {
                            synchronized(it) {
                                it.forEach {
                                    it.onJSEngineGet(engine)
                                }
                            }
                        }
                        mTaskCollection.remove(key)
                    }

                }
                task.doExecute()
                mTaskCollection[key] = task
            }
        }
    }

    /**
     * Drops waiting listeners without calling them, destroys a cached engine's instance manager,
     * and cancels any pending build; a key that is unknown to all three maps does nothing.
     */
    fun destroyEngine(key: String) {
        mListenerMap.remove(key)
        val engine = mJSEngines.remove(key)
        engine?.let {
            RNDebugInfoManager.destroy(it.bundle.moduleName)
            it.reactInstanceManagerWrapper.destroy()
        }
        mTaskCollection.remove(key)?.cancel(true)
    }

    fun getConfig(moduleName: String): JSONObject? {
        return RNBundleLoader.getBundleConfig(moduleName)
    }

    fun getJSEngine(key: String): JSEngine? {
        return mJSEngines[key]
    }

    interface JSEngineListener {
        fun onJSEngineGet(engine: JSEngine?)
    }
}
