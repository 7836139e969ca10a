/*
 * Fetches logs for one user and day in the background. handle() starts a coroutine that asks
 * LaunchRegistry for matching launch records. Each record still PENDING or FAILED is passed to
 * LogUploadManager.uploadRecord, while UPLOADED and ABANDONED records are only logged. The caller
 * returns at once, and results and errors show up only in the log.
 */
package com.netease.debug.log

import com.netease.gl.glbase.util.log.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LaunchLogPickerHandler {
    private const val TAG = "LaunchLogPickerHandler"
    /**
     * SupervisorJob keeps the scope usable after one coroutine fails; work runs on the Default
     * dispatcher, off the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * 异步处理日志拉取
     */
    @JvmStatic
    fun handle(uid: String, date: String) {
        scope.launch {
            try {
                doHandle(uid, date)
            } catch (e: Exception) {
                LogUtil.w(TAG, "处理日志拉取异常: ${e.message}")
            }
        }
    }

    private fun doHandle(uid: String, date: String) {
        // 1. 找到匹配 uid + 日期 的所有启动记录
        val records = LaunchRegistry.findRecords(uid, date)
        if (records.isEmpty()) {
            LogUtil.i(TAG, "未找到启动记录 uid=$uid, date=$date")
            return
        }

        // Records come in the order of the stored launch id list and are uploaded one after
        // another on this coroutine.
        for (record in records) {
            when (record.uploadStatus) {
                UploadStatus.UPLOADED -> {
                    LogUtil.i(TAG, "记录 ${record.launchId} 已上传: ${record.fileUrl}")
                    continue
                }
                UploadStatus.ABANDONED -> {
                    LogUtil.i(TAG, "记录 ${record.launchId} 已放弃，跳过")
                    continue
                }
                UploadStatus.PENDING, UploadStatus.FAILED -> {
                    // 2. 上传
                    LogUtil.i(TAG, "正在上传记录 ${record.launchId}")
                    val result = LogUploadManager.uploadRecord(record)
                    LogUtil.i(TAG, "上传结果 ${record.launchId}: $result")
                }
            }
        }
    }
}
