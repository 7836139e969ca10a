/*
 * A single callback that receives the finished task as a GlDownloadTask.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

/**
 * 下载完成后的回调
 */
interface FinishListener {
    fun finish(baseTask: GlDownloadTask)
}
