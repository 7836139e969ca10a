/*
 * Mirrors DownloadListener's seven callbacks but reports byte counts as Long, so files past the
 * Int limit of 2,147,483,647 bytes can be tracked.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * DefLargeDownloadListener gives empty defaults for all of these.
 */
interface LargeFileDownloadListener {


    /**
     * 已完成
     */
    fun completed(task: GlDownloadTask)

    /**
     * 准备开启一次下载
     */
    fun pending(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long)

    /**
     * 下载失败
     */
    fun error(task: GlDownloadTask, e: Throwable?)


    /**
     * It has no byte arguments, so it matches DownloadListener.warn exactly.
     */
    fun warn(task: GlDownloadTask)

    /**
     * 下载进度
     */
    fun progress(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long)

    /**
     * 连接已建立
     */
    fun connected(glDownloadTask: GlDownloadTask, etag: String?, originFileName: String?, redirectedUrl: String?, continuce: Boolean, soFarBytes: Long, totalBytes: Long)

    /**
     * 下载暂停
     */
    fun paused(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long)
}
