/*
 * Wraps a possibly null BaseDownloadTask and exposes its fields as nullable read-only properties,
 * each read live from the wrapped task on every access and null when no task is wrapped. The trace
 * values are built by Base64-encoding the task URL and passing the result to
 * GlFileDownloaderUrlHelper.
 */
package com.netease.gl.lib.filedownloader

import com.liulishuo.filedownloader.BaseDownloadTask
import com.netease.gl.glbase.jobqueue.util.Base64

class GlDownloadTask(private val baseTask: BaseDownloadTask?) {
    val id: Int?
        get() = baseTask?.id

    val url: String?
        get() = baseTask?.url

    val path: String?
        get() = baseTask?.path

    val tag: Any?
        get() = baseTask?.tag

    val fileName: String?
        get() = baseTask?.filename

    /**
     * Uses the Long large-file counters, so sizes past the Int range keep their value.
     */
    val totalBytes: Long?
        get() = baseTask?.largeFileTotalBytes

    val soFarBytes: Long?
        get() = baseTask?.largeFileSoFarBytes

    val speed: Int?
        get() = baseTask?.speed

    // The task URL is Base64-encoded (flags 8) before it is handed to the helper
    val traceId: String?
        get() = GlFileDownloaderUrlHelper.getTraceId(
            String(Base64.encode(baseTask?.url?.toByteArray(Charsets.UTF_8), 8), Charsets.UTF_8))

    /**
     * Encodes the URL the same way as traceId, redoing the encoding on every read instead of
     * caching it.
     */
    val networkTraceInfo: String?
        get() = GlFileDownloaderUrlHelper.getNetworkTraceInfo(
            String(Base64.encode(baseTask?.url?.toByteArray(Charsets.UTF_8), 8), Charsets.UTF_8))
}
