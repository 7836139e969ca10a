/*
 * Progress callback for a GlDownloadTask, with byte counts as Int.
 */
package com.netease.gl.lib.filedownloader.listener

import com.netease.gl.lib.filedownloader.GlDownloadTask

interface ProgressListener {
    fun progress(task: GlDownloadTask, soFarBytes: Int, totalBytes: Int)
}
