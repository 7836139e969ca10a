/*
 * Pause callback for a GlDownloadTask, with byte counts as Int.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

interface PausedListener {
    fun paused(task: GlDownloadTask, soFarBytes: Int, totalBytes: Int)
}
