package com.netease.debug.log

/**
 * Where a launch's log stands: waiting, failed (to be retried), uploaded, or given up.
 */
enum class UploadStatus {
    PENDING,
    FAILED,
    UPLOADED,
    ABANDONED
}
