/*
 * Declares what a video downloader offers: starting and pausing downloads, and per-URL final and
 * temporary paths.
 */
package com.netease.gl.service.base.videodownload

interface IGLVideoDownloader {

    fun startDownload(url: String?, observer: GLVideoDownloadObserver? = null)
    fun getDownloadPath(url: String): String
    fun getDownloadTemp(url: String): String
    fun pauseDownload(downloadId: Int?)
}
