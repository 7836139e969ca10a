/*
 * Adapts the download library's large-file listener to the app's LargeFileDownloadListener. Every
 * library callback is forwarded with its byte counts unchanged as Long, after the BaseDownloadTask
 * is wrapped in a GlDownloadTask. Each callback builds a new wrapper, so wrappers from separate
 * calls for one download are distinct objects. When the listener is null, every callback does
 * nothing.
 */
package com.netease.gl.lib.filedownloader.listener

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * Holds the optional target listener; it is set at construction and never replaced.
 */
class LargeFileDownloadListenerWrap(
    private val listener: LargeFileDownloadListener?
) : FileDownloadLargeFileListener() {
    /** The library reports no file name or content type here; the listener gets null for them. */
    override fun connected(
        task: BaseDownloadTask?,
        etag: String?,
        isResume: Boolean,
        soFarBytes: Long,
        totalBytes: Long
    ) {
        listener?.connected(GlDownloadTask(task), etag, null, null, isResume, soFarBytes, totalBytes)
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        listener?.paused(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        listener?.pending(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun completed(task: BaseDownloadTask?) {
        listener?.completed(GlDownloadTask(task))
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        listener?.progress(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        listener?.error(GlDownloadTask(task), e)
    }

    override fun warn(task: BaseDownloadTask?) {
        listener?.warn(GlDownloadTask(task))
    }
}
