/*
 * A single-callback interface that CustomDownloadListener uses to report download failures, with a
 * cause that may be null.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

interface ErrorListener {
    /**
     * 下载失败
     */
    fun error(task: GlDownloadTask, e: Throwable?)

}
