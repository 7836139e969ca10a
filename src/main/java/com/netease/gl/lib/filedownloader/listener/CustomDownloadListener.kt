/*
 * Adapts the library's download callbacks to three optional single-purpose listeners. It forwards
 * only pause, error and progress events, each with a newly built GlDownloadTask around the library
 * task, and drops completed, pending and warn.
 */
package com.netease.gl.lib.filedownloader.listener

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * Any of the three listeners may be null, and its events are then skipped without error.
 */
class CustomDownloadListener(val progress: ProgressListener?, val paused: PausedListener?, val error: ErrorListener?) : FileDownloadListener() {
    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        paused?.paused(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    /**
     * Completion reaches none of the three listeners.
     */
    override fun completed(task: BaseDownloadTask?) {

    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        error?.error(GlDownloadTask(task), e)
    }

    override fun warn(task: BaseDownloadTask?) {
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        progress?.progress(GlDownloadTask(task), soFarBytes, totalBytes)
    }
}
