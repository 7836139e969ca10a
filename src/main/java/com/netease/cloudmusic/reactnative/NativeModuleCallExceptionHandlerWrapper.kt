/*
 * Handles JS exceptions for one bundle. It captures the stack trace as text and, for non-soft
 * exceptions with a bundle id, deletes that bundle's cached meta info. It reports the exception
 * through RNStatisticUtils, or through RNStatisticService when no bundle info is set. Last, it
 * forwards the exception to the callback unless a soft exception is being intercepted. setModule
 * lets a single instance be rebound.
 */
package com.netease.cloudmusic.reactnative

import com.facebook.react.bridge.JSExceptionHandler
import com.facebook.react.common.SoftJavascriptException
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.commonmodules.RNPreference
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils
import com.netease.cloudmusic.reactnative.service.MonitorLevel
import com.netease.cloudmusic.reactnative.service.RNStatisticService

import java.io.PrintWriter
import java.io.StringWriter


/**
 * 包装 JSExceptionHandler 根据错误类型决定是否删除 Bundle 包
 */
class NativeModuleCallExceptionHandlerWrapper(
    private var mBundleInfo: BundleMetaInfo? = null,
    private var mNativeExceptionHandler: Function1<Exception, Unit>? = null,
) :
    JSExceptionHandler {

    /**
     * When true, SoftJavascriptException is recorded but not forwarded to the callback.
     */
    var mInterceptSoftException = true

    override fun handleException(e: Exception) {
        e.printStackTrace()
        val softThrowable = e is SoftJavascriptException

        // 收集异常
        val throwable: Throwable = e
        val strWriter = StringWriter()
        // The trace text is built once and used by whichever report path below is taken.
        throwable.printStackTrace(PrintWriter(strWriter))

        // 业务埋点，外部捕捉
        mBundleInfo?.apply {
            // Soft exceptions keep the cached bundle. A null id also skips deletion, but the
            // exception is still reported.
            if (!softThrowable && id != null) {
                BundleCacheUtils.deleteBundleMetaInfo(
                    id, moduleName, "exception"
                )
            }

            // 异常统计上报，附带 loadUrl
            val loadUrl =
                RNContainerManager.tempStoreRouterUrl ?: RNPreference.getPreference().getString("loadUrl", "")
            // loadUrl comes from RNContainerManager.tempStoreRouterUrl, falls back to the stored
            // "loadUrl" preference, and defaults to an empty string.
            RNStatisticUtils.logException(
                moduleName,
                strWriter.toString(),
                fullUrl ?: "",
                version,
                loadUrl
            )
        }
        if (mBundleInfo == null) {
            // Without bundle info there is no module to report against, so the trace goes to the
            // statistic service as error-level debug info.
            getService<RNStatisticService>()?.logDebugInfo("ReactInstanceManagerException", 1.0, MonitorLevel.ERROR, "trace", strWriter.toString())
        }

        // 非软异常或不拦截软异常时回调
        if (!softThrowable || !mInterceptSoftException) {
            // Example: a soft exception with interception on is not forwarded, but it is forwarded
            // with interception off. Non-soft exceptions are always forwarded.
            mNativeExceptionHandler?.invoke(e)
        }
    }

    /**
     * Replaces all three settings. Interception returns to true unless the caller passes false.
     */
    fun setModule(
        mBundleInfo: BundleMetaInfo?,
        mNativeExceptionHandler: Function1<Exception, Unit>?,
        mInterceptSoftException: Boolean = true
    ) {
        this.mBundleInfo = mBundleInfo
        this.mNativeExceptionHandler = mNativeExceptionHandler
        this.mInterceptSoftException = mInterceptSoftException
    }
}
