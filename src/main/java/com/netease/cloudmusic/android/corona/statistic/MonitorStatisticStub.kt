/*
 * Runs log work on one background thread. logJson submits a task that asks the configured
 * processor to build the log text. dispatchLog then checks the interceptor and hands the body to
 * the processor for upload. Tasks run one at a time, in the order they were submitted.
 */
package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.util.CoronaDebug
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 运营日志统计上传功能实现
 */
internal class MonitorStatisticStub constructor(private val monitorConfiguration: MonitorConfiguration) {

    /**
     * A single thread means builds and dispatches never overlap.
     */
    private val mDispatcher: ExecutorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }

    private fun submitTask(function: () -> Unit) {
        // Once the executor is shut down, tasks are dropped and their callback is never called.
        if (mDispatcher.isTerminated || mDispatcher.isShutdown) {
            return
        }
        mDispatcher.submit(TaskRunnable(function))
    }

    fun logJson(
        action: String,
        json: JSONObject,
        appInfo: AppInfo,
        resultCallback: UploadCallback
    ) {
        submitTask {
            dispatchLog(
                action,
                monitorConfiguration.processor?.buildLog(
                    action,
                    json,
                    appInfo, mapOf<Any, Any>()
                ), resultCallback
            )
        }
    }

    /**
     * 上传日志至远端
     */
    private fun dispatchLog(
        action: String,
        logBody: String?,
        resultCallback: UploadCallback
    ) {
        CoronaDebug.i(FILTER_TAG, "action=$action, log=$logBody")
        // Only a true result rejects; a null interceptor or false lets the log through.
        if (monitorConfiguration.interceptor?.intercept() == true) {
            resultCallback.onFailure(action, logBody, "interceptor reject")
            return
        }
        // With no processor, nothing is uploaded and the callback is never called.
        monitorConfiguration.processor?.uploadLog(action, logBody, resultCallback)
    }

    companion object {
        private const val FILTER_TAG = "Corona"
    }

}
