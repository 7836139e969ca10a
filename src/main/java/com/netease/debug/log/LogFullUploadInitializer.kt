/*
 * Sets up per-launch log collection at startup. init() runs in a fixed order: S3Utils setup, then
 * creation of this launch's LaunchRecord in LaunchRegistry, then the upload trigger. The trigger
 * step registers this object on the default EventBus and queues a LogUploadTriggerEvent through
 * OrderEventHelper under the "HomeFragmentInited" key. The event arrives on the main thread in
 * onLogUploadTrigger, which posts an idle handler.
 */
package com.netease.debug.log

import android.os.Looper
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.OrderEventHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 日志全采集、上传初始化器
 */
object LogFullUploadInitializer {

    private const val TAG = "LogFullUploadInit"

    /**
     * 初始化日志全采集、上传
     */
    fun init() {
        // 0. 初始化 S3
        S3Utils.init()

        // 1. 初始化启动记录
        initLaunchRecord()

        // 2. 注册日志上传触发事件
        registerUploadTrigger()
    }

    /**
     * 初始化启动记录
     */
    private fun initLaunchRecord() {
        val timestamp = System.currentTimeMillis()
        val df1: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val df2: DateFormat = SimpleDateFormat("HHmmss", Locale.US)
        val date = Date(timestamp)

        // The uid may be empty here; LaunchRegistry.updateUid can fill it in later.
        val uid = RepoHelper.getUid().takeUnless { it.isEmpty() } ?: ""

        // The last part is the millisecond timestamp mod 10000, e.g. a timestamp ending in 12345
        // gives 2345, so two launches in the same second differ unless they start in the same
        // millisecond.
        val launchId = "${df1.format(date)}_${df2.format(date)}_${timestamp % 10000}"

        val traceDirW = YXFStorage.Log.getTraceDirW()
        val logFileName = LogUtil.getLogFileName("")
        // Null when either the trace directory or the file name is blank; crash recovery then
        // falls back to the current time for endTime.
        val logFile = if (!traceDirW.isNullOrBlank() && !logFileName.isNullOrBlank()) {
            "$traceDirW/$logFileName"
        } else {
            null
        }
        LogUtil.i(TAG, "日志存放地址 $logFile")

        val record = LaunchRecord(
            launchId = launchId,
            uid = uid,
            startTime = timestamp,
            logFile = logFile
        )
        LaunchRegistry.createRecord(record)
    }

    /**
     * 注册日志上传触发事件
     */
    private fun registerUploadTrigger() {
        EventBus.getDefault().register(this)
        OrderEventHelper.getInstance().toDo(LogUploadTriggerEvent(), "HomeFragmentInited")
    }

    /**
     * 日志上传触发事件数据结构
     */
    @Suppress("unused")
    class LogUploadTriggerEvent

    /**
     * 日志上传触发器，主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogUploadTrigger(event: LogUploadTriggerEvent) {
        // Looper.myQueue() is the main thread's queue here because the subscriber runs with
        // ThreadMode.MAIN.
        Looper.myQueue().addIdleHandler {
            // 返回 false：只执行一次
            false
        }
    }
}
