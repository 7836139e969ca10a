package com.netease.gl.lib.filedownloader.listener

import com.liulishuo.filedownloader.a_2
import com.liulishuo.filedownloader.i_2
import com.netease.gl.lib.filedownloader.GlDownloadTask

class DownloadListenerWrap(private val listener: DownloadListener?): i_2() {
    override fun completed(task: a_2?) {
        listener?.completed(GlDownloadTask(task))
    }

    override fun pending(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        listener?.pending(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun error(task: a_2?, e: Throwable?) {
        listener?.error(GlDownloadTask(task), e)
    }

    override fun warn(task: a_2?) {
        listener?.warn(GlDownloadTask(task))
    }

    override fun progress(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        listener?.progress(GlDownloadTask(task), soFarBytes, totalBytes)
    }

    override fun connected(task: a_2?, etag: String?, originFileName: String?, redirectedUrl: String?, continuce: Boolean, soFarBytes: Int, totalBytes: Int) {
        listener?.connected(GlDownloadTask(task), etag, originFileName,redirectedUrl, continuce, soFarBytes, totalBytes)
    }

    override fun paused(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        listener?.paused(GlDownloadTask(task), soFarBytes, totalBytes)
    }

}
