/*
 * Mutable download status for one URL: state, progress, byte counters, error type and actions.
 * Only url is fixed at construction.
 */
package com.netease.gl.service.base.videodownload

data class VideoDownloadInfo(
    val url: String,
    var downloadId: Int? = null,
    var downloadFileName: String? = null,
    var state: DownloadState = DownloadState.ORIGIN,
    var progress: Int = 0,
    var soFarBytes: Long = 0,
    var totalBytes: Long = 0,
    var errorType: ErrorType = ErrorType.NONE,
    var actions : List<Int> = mutableListOf<Int>()
)
