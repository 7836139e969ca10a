package com.netease.gl.lib.filedownloader.listener

import com.liulishuo.filedownloader.a_2
import com.liulishuo.filedownloader.i_2
import com.netease.gl.lib.filedownloader.GlDownloadTask

class CustomDownloadListener(val progress: ProgressListener?, val paused: PausedListener?, val error: ErrorListener?) : i_2() {
    override fun paused(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        paused?.paused(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun completed(task: a_2?) {

    }

    override fun pending(task: a_2?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun error(task: a_2?, e: Throwable?) {
        error?.error(GlDownloadTask(task), e)
    }

    override fun warn(task: a_2?) {
    }

    override fun progress(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        progress?.progress(GlDownloadTask(task), soFarBytes, totalBytes)
    }
}
