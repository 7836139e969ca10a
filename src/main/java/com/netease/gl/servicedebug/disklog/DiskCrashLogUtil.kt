/*
 * Routes all logging through one shared LogBase held by this object. The public init builds an
 * NDateLogImpl via initDateNLog and the private init. That init stores the implementation and
 * process name, then passes directory, file prefix, level and a storage interceptor to it. Until
 * init has run, every log, path and flush call goes through the null log field, so it does nothing
 * and getLogPath returns an empty string. The public init passes a null process name, so tags
 * logged through it are not prefixed.
 */
package com.netease.gl.servicedebug.disklog

import android.text.TextUtils
import com.netease.gl.glbase.storage.ExternalStorage
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.servicedebug.disklog.sdk.LogBase
import com.netease.gl.servicedebug.disklog.sdk.NDateLogImpl
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 日志入口
 */
object DiskCrashLogUtil {

    /**
     * Assigned only by the private init; while null, each logging call is dropped.
     */
    private var log: LogBase? = null
    private var process: String? = null

    val LOG_FILE_NAME_PREFIX: String = StringDecrept.de("")

    private fun buildMessage(msg: String?): String? {
        return msg
    }

    private fun buildTag(tag: String): String {
        var newTag = tag
        // The process name is joined to the tag with no separator: process "main:" and tag "Net"
        // give "main:Net".
        if (!TextUtils.isEmpty(process)) {
            newTag = "$process$newTag"
        }
        return newTag
    }

    fun init(logDir: String?, level: Int) {
        // 外部存储不可用且仍在使用旧路径时拦截日志写入
        initDateNLog(null, logDir, LOG_FILE_NAME_PREFIX, level, 0, 0, true, LogBase.LogInterceptor {
            // When external storage is valid the interceptor returns true without checking the old
            // path.
            if (ExternalStorage.getInstance().checkStorageValid()) {
                return@LogInterceptor true
            }
            // Reached only when the storage check fails, so the result then depends solely on
            // whether the old path is still in use.
            return@LogInterceptor !GodLikeTargetDirCreatorHelper.isOldPath()
        })
    }

    private fun initDateNLog(
        processName: String?,
        logDir: String?,
        logFileNamePrefix: String?,
        level: Int,
        maxLength: Int,
        baseLength: Int,
        shrink: Boolean,
        interceptor: LogBase.LogInterceptor?
    ) {
        init(
            NDateLogImpl(),
            processName,
            logDir,
            logFileNamePrefix,
            level,
            maxLength,
            baseLength,
            shrink,
            interceptor
        )
    }

    private fun init(
        logImpl: LogBase?,
        processName: String?,
        logDir: String?,
        logFileNamePrefix: String?,
        level: Int,
        maxLength: Int,
        baseLength: Int,
        shrink: Boolean,
        interceptor: LogBase.LogInterceptor?
    ) {
        log = logImpl
        process = processName
        // Both fields are assigned before this call, so they stay set even if the implementation's
        // init throws; passing a null implementation throws NullPointerException here.
        logImpl!!.init(logDir, logFileNamePrefix, level, maxLength, baseLength, shrink, interceptor)
    }

    fun getLogPath(): String {
        return log?.getLogPath() ?: ""
    }

    fun i(tag: String, msg: String?) {
        log?.i(buildTag(tag), buildMessage(msg))
    }

    fun i(tag: String, msg: String?, thr: Throwable?) {
        log?.i(buildTag(tag), buildMessage(msg), thr)
    }

    @JvmStatic
    fun i(msg: String?) {
        // This tag skips buildTag, so no process prefix is added even when one is set.
        log?.i(Util.d(""), buildMessage(msg))
    }

    fun tryFlush() {
        log?.tryFlush()
    }
}
