/*
 * Persisted state of one app launch, stored whole by LaunchRegistry and updated in place.
 */
package com.netease.debug.log

data class LaunchRecord(
    val launchId: String,
    var uid: String,
    val startTime: Long,
    var endTime: Long = 0,
    var logFile: String? = null,
    var uploadStatus: UploadStatus = UploadStatus.PENDING,
    var retryCount: Int = 0,
    var fileUrl: String? = null,
    val createdAt: Long = System.currentTimeMillis()
)
