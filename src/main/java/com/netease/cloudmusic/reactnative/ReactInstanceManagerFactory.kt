/*
 * Loads the bundle named by bundleName and produces a ReactInstanceManagerWrapper whose React
 * context is ready, with results passed to one callback as (wrapper, info, code, message). create
 * logs a start, records the time and starts the bundle load with a fetcher. The fetcher retries
 * failed or demoted loads up to three times. On success, getReactInstanceManagerWrapper gets the
 * wrapper and calls back at once or after its context initializes. bundleName and
 * nativeExceptionHandler should be set before create.
 */
package com.netease.cloudmusic.reactnative

import android.content.Context
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNServiceCenter
import com.netease.cloudmusic.reactnative.service.RNStatisticService

/**
 * 异步获取ReactInstanceManagerWrapper工厂
 */
class ReactInstanceManagerFactory {
    /**
     * Set by create. The time from it to the callback is logged as render end.
     */
    private var loadStartTime: Long = 0

    var bundleName = ""

    var nativeExceptionHandler: ((Exception) -> Unit)? = null

    /**
     * Reports code 8 when RNContainerManager gives no wrapper. Otherwise it passes through the
     * fetch code.
     */
    private fun getReactInstanceManagerWrapper(info: BundleMetaInfo, code: Int, callback: ((ReactInstanceManagerWrapper?, BundleMetaInfo?, Int, String) -> Unit)?) {
        val wrapper: ReactInstanceManagerWrapper? = RNContainerManager.get(info, nativeExceptionHandler, false)
        if (wrapper == null) {
            callback?.invoke(null, info, 8, "Error, factory not init")
            return
        }
        // Background context creation is started only if it has not already begun.
        if (!wrapper.hasStartedCreatingInitialContext()) {
            wrapper.createReactContextInBackground()
        }
        if (wrapper.reactInstanceManager.currentReactContext != null) {
            val time = (System.currentTimeMillis() - loadStartTime)
            RNStatisticUtils.logRenderEnd(bundleName, "", time, 0, time, bundleVersion = info.version)
            callback?.invoke(wrapper, info, code, "")
        } else {
            // The listener removes itself on first initialization, so the callback fires once for
            // this call.
            wrapper.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext?) {
                    wrapper.removeReactInstanceEventListener(this)
                    val time = (System.currentTimeMillis() - loadStartTime)
                    RNStatisticUtils.logRenderEnd(bundleName, "", time, 0, time, bundleVersion = info.version)
                    callback?.invoke(wrapper, info, code, "")
                }
            })
        }
    }

    fun create(context: Context, onResultCallback: ((ReactInstanceManagerWrapper?, BundleMetaInfo?, Int, String) -> Unit)?) {
        // RN环境初始化
        RNStatisticUtils.logStart(bundleName, "")
        loadStartTime = System.currentTimeMillis()
        // An object, not a lambda, so retryCount persists across attempts and the fetcher can pass
        // itself to the loader again.
        val fetcher = object : (BundleMetaInfo?, Int) -> Unit {
            private var retryCount = 0

            override fun invoke(info: BundleMetaInfo?, code: Int) {
                if (code == 0 && info != null && !info.isDemote()) {
                    // 异步初始化RN容器
                    getReactInstanceManagerWrapper(info, code, onResultCallback)
                } else {
                    // 拉取bundle失败, 进行重试
                    if (retryCount < 3) {
                        // Example: four failed loads raise retryCount to 3, and the fourth failure
                        // ends in the error branch, so there are at most four attempts.
                        retryCount++
                        RNBundleLoader.startBundle(context, bundleName, null, this)
                    } else {
                        // Keeps the loader's code unless info is null, which becomes 7.
                        var errorCode = code
                        if (info == null) {
                            errorCode = 7
                        }
                        val errorTip = "Error: demoted. RetryCount: $retryCount"
                        (RNServiceCenter.get(RNStatisticService::class.java) as RNStatisticService?)?.logDebugInfo(bundleName, 1.0, MonitorLevel.WARN, "msg", errorTip, "code", errorCode)
                        // Failure result: null wrapper, the last info, the error code and the tip
                        // text.
                        onResultCallback?.invoke(null, info, errorCode, errorTip)
                    }
                }
            }
        }
        // 拉取bundle
        RNBundleLoader.startBundle(context, bundleName, null, fetcher)
    }

}
