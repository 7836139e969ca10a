/*
 * Supplies empty bodies for every LargeFileDownloadListener callback, letting subclasses override
 * just the events they handle.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * Byte counts here are Long, matching LargeFileDownloadListener, so sizes beyond the Int range can
 * be reported; nothing in this class reads them.
 */
open class DefLargeDownloadListener : LargeFileDownloadListener{
    override fun completed(task: GlDownloadTask) {

    }

    override fun pending(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
    }

    override fun error(task: GlDownloadTask, e: Throwable?) {
    }

    override fun warn(task: GlDownloadTask) {
    }

    override fun progress(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
    }

    override fun connected(glDownloadTask: GlDownloadTask, etag: String?, originFileName: String?, redirectedUrl: String?, continuce: Boolean, soFarBytes: Long, totalBytes: Long) {
    }

    override fun paused(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
    }
}
