/*
 * Bridges the library's FileDownloadListener callbacks to a DownloadListener. Each callback turns
 * the BaseDownloadTask into a new GlDownloadTask and passes the event on with its byte counts
 * unchanged. Unlike CustomDownloadListener, it forwards all seven DownloadListener events.
 */
package com.netease.gl.lib.filedownloader.listener

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * With a null listener, every override does nothing.
 */
class DownloadListenerWrap(private val listener: DownloadListener?): FileDownloadListener() {
    override fun completed(task: BaseDownloadTask?) {
        listener?.completed(GlDownloadTask(task))
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        listener?.pending(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    /**
     * The throwable may be null and is passed through without a check.
     */
    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        listener?.error(GlDownloadTask(task), e)
    }

    override fun warn(task: BaseDownloadTask?) {
        listener?.warn(GlDownloadTask(task))
    }

    /**
     * Byte counts arrive from the library as Int and go straight through, with no Long conversion.
     */
    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        listener?.progress(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    /** The library reports no original file name or redirected URL here; the listener gets null for them. */
    override fun connected(task: BaseDownloadTask?, etag: String?, continuce: Boolean, soFarBytes: Int, totalBytes: Int) {
        listener?.connected(GlDownloadTask(task), etag, null, null, continuce, soFarBytes, totalBytes)
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        listener?.paused(GlDownloadTask(task), soFarBytes, totalBytes)
    }

}
