/*
 * Gives an empty implementation of every DownloadListener callback, so subclasses override only
 * the events they care about.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * Because it is open and every body is empty, an instance can be handed to DownloadListenerWrap
 * when a caller needs no notifications.
 */
open class DefDownloadListener : DownloadListener {
    override fun completed(task: GlDownloadTask) {
    }

    override fun pending(task: GlDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: GlDownloadTask, e: Throwable?) {
    }

    override fun warn(task: GlDownloadTask) {
    }

    override fun progress(task: GlDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun connected(glDownloadTask: GlDownloadTask, etag: String?, originFileName: String?, redirectedUrl: String?, continuce: Boolean, soFarBytes: Int, totalBytes: Int) {
    }

    override fun paused(task: GlDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }
}
