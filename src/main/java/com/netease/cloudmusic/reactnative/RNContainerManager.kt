/*
 * Keeps one process-wide React Native engine warm and hands out engine wrappers for bundles. A
 * factory must be registered with factory() before preloadContainer() or get() can build anything.
 * preloadContainer() records the basics bundle path and caches a pre-built engine. get() gives
 * that cached engine to modules whose name contains '@' and schedules a replacement, while other
 * modules get a new engine from their own bundle file. get() and preloadContainer() share one
 * lock; the page-id callbacks and the temporary maps sit outside it.
 */
package com.netease.cloudmusic.reactnative

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Looper
import com.facebook.react.modules.deviceinfo.DeviceInfoModule
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.debug.BundleVersionDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.debug.RNDebugInfoManager
import com.netease.cloudmusic.module.reactnative.debug.SplitBundleDebugInfoUpdater
import com.netease.cloudmusic.module.reactnative.webview.IRNWebFragmentProviderInner
import com.netease.cloudmusic.reactnative.utils.DebugLogUtils
import com.netease.cloudmusic.reactnative.utils.EnvContextUtils
import com.netease.cloudmusic.reactnative.utils.ReactNativeThreadPool
import com.netease.cloudmusic.reactnative.utils.isAppDebug
import java.io.PrintWriter
import java.io.StringWriter
import java.util.WeakHashMap

internal const val BASIC_BUNDLE_PATH = "assets://basics.android.bundle"
internal const val BASIC_HERMES_BUNDLE_PATH = "assets://basics.android.hbc"

internal const val TAG = "ReactNative"

/**
 * 执行 block，吞掉并打印其中抛出的异常
 */
fun catchException(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Prints the whole trace, causes included, into a StringWriter; the flush makes the buffered text
 * reach the writer before it is read.
 */
fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

object RNContainerManager {
    /**
     * basic bundle 路径
     */
    private var mJsBundlePath: String? = null

    /**
     * 配置初始化选项
     */
    var rnInitConfig: RNInitConfig? = null

    /**
     * 可以为 RN 初始化提供自定义实现
     */
    var mReactInstanceFactory: IReactInstanceFactory? = null

    /**
     * 内部的 reactInstanceManager 基础类
     */
    internal var mCacheReactInstanceManager: ReactInstanceManagerWrapper? = null

    /**
     * Every basics engine is built from this path: the one passed to preloadContainer, or the
     * Hermes asset when that was null or never set.
     */
    internal val basicsBundlePath: String
        get() {
            return mJsBundlePath ?: BASIC_HERMES_BUNDLE_PATH
        }

    /**
     * On M and up the field is cleared at once and the new engine is built in a one-shot
     * main-thread idle handler (returning false removes it), so get() creates engines directly
     * until the main thread idles; below M it is built synchronously.
     */
    private fun reCreateCacheReactInstanceManager() {
        if (EnvContextUtils.isMAndUp()) {
            mCacheReactInstanceManager = null
            Looper.getMainLooper().queue.addIdleHandler {
                mCacheReactInstanceManager = mReactInstanceFactory!!.create(basicsBundlePath).apply {
                    createReactContextInBackground()
                }
                false
            }
        } else {
            mCacheReactInstanceManager = mReactInstanceFactory!!.create(basicsBundlePath).apply {
                createReactContextInBackground()
            }
        }
    }

    /**
     * Returns null when no factory is registered in release builds and throws in debug builds;
     * otherwise the result has its native exception handler set from function and debugMode.
     */
    @SuppressLint("NewApi")
    fun get(bundle: BundleMetaInfo, function: ((e: Exception) -> Unit)? = null, debugMode: Boolean = true): ReactInstanceManagerWrapper? {
        synchronized(mLock) {
            if (mReactInstanceFactory == null) {
                if (isAppDebug()) {
                    throw RuntimeException("React Native need register factory");
                }
                return null
            }

            var instance: ReactInstanceManagerWrapper?
            RNDebugInfoManager.getUpdater(bundle.moduleName, BundleVersionDebugInfoUpdater::class.java)
                ?.updateBundleRnVersion(bundle)

            // For example, module "x@y" with a cached engine takes it and schedules a replacement;
            // with no cache, a new basics engine is created, started here and counted as a miss.
            if (bundle.moduleName.contains("@")) {
                if (mCacheReactInstanceManager != null) {
                    RNDebugInfoManager.getUpdater(bundle.moduleName, SplitBundleDebugInfoUpdater::class.java)
                        ?.hitSplitBundle()

                    instance = mCacheReactInstanceManager
                    // If the cached engine already has a React context, its DeviceInfo module
                    // re-emits the current dimensions before the engine is handed out.
                    mCacheReactInstanceManager!!.reactInstanceManager.currentReactContext?.let {
                        it.getNativeModule(DeviceInfoModule::class.java)?.emitUpdateDimensionsEvent()
                    }
                    // Must follow the capture into instance, since it clears or overwrites the
                    // cached field.
                    reCreateCacheReactInstanceManager()
                    DebugLogUtils.log(TAG, "get ReactInstanceManager from cache")
                } else {
                    RNDebugInfoManager.getUpdater(bundle.moduleName, SplitBundleDebugInfoUpdater::class.java)
                        ?.missSplitBundleEngin()
                    instance = mReactInstanceFactory!!.create(basicsBundlePath).apply {
                        createReactContextInBackground()
                    }
                    DebugLogUtils.log(TAG, "get ReactInstanceManager from create")
                }
            } else {
                // Other modules get a dedicated engine built from their own bundle file, with no
                // context start here.
                instance = mReactInstanceFactory?.create(BundleUtils.getBundleFile(bundle))
            }
            instance?.setNativeExceptionHandlerModule(bundle, function, debugMode)
            return instance
        }
    }

    /**
     * 调试使用，创建一个无引擎缓存的 RN 实例
     */
    fun debugGet(function: ((e: Exception) -> Unit)? = null): ReactInstanceManagerWrapper {
        // Uses a null bundle path and no bundle for the exception handler, and leaves the cache
        // untouched.
        return mReactInstanceFactory!!.create(null).apply {
            createReactContextInBackground()
            setNativeExceptionHandlerModule(null, function)
        }
    }

    fun initConfig(config: RNInitConfig?): RNContainerManager {
        rnInitConfig = config
        return this
    }

    fun factory(factory: IReactInstanceFactory): RNContainerManager {
        mReactInstanceFactory = factory
        return this
    }

    /**
     * 主动调用预加载 RN 基础 bundle
     *
     * @param jsBundlePath basic bundle 的位置
     */
    fun preloadContainer(jsBundlePath: String? = null): RNContainerManager {
        // Without a factory this only records the path. A failing create() is printed and
        // swallowed and leaves the previous cache in place; the logged cost covers only create(),
        // because context start is posted to the UI thread.
        synchronized(mLock) {
            mJsBundlePath = jsBundlePath
            mReactInstanceFactory?.apply {
                catchException {
                    val startTime = System.currentTimeMillis()
                    val preloaded = create(basicsBundlePath)
                    mCacheReactInstanceManager = preloaded
                    ReactNativeThreadPool.postonUI {
                        catchException {
                            preloaded.createReactContextInBackground()
                        }
                    }
                    val endTime = System.currentTimeMillis()
                    DebugLogUtils.log(TAG, "preloadContainer cost ${endTime - startTime}")
                }
            }
        }
        return this
    }

    /**
     *
     * 临时存储需要跳转页面
     */
    val tempWebViewMap = WeakHashMap<Activity, IRNWebFragmentProviderInner>()

    private val callbacks = arrayListOf<PageIdUpdateCallback>()

    /**
     * Duplicates by equals are ignored, so each callback hears each pageId once, in registration
     * order.
     */
    fun registerPageIdUpdateCallback(callback: PageIdUpdateCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unRegisterPageIdUpdateCallback(callback: PageIdUpdateCallback) {
        callbacks.remove(callback)
    }

    fun notifyPageIdUpdate(pageId: String) {
        callbacks.forEach {
            it.onPageIdUpdate(pageId)
        }
    }

    /**
     * 全局临时缓存 router url
     */
    val tempStoreRouterUrlMap = HashMap<String, String>()
    var tempStoreRouterUrl: String? = null

    private val mLock = Any()
}
