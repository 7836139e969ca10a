/*
 * Callback contract that receives VideoDownloadInfo updates for a video download.
 */
package com.netease.gl.service.base.videodownload

interface GLVideoDownloadObserver {
    fun update(info: VideoDownloadInfo)
}
