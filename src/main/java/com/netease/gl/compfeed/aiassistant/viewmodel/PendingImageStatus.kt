/*
 * Upload status of a pending image: uploading, uploaded or failed.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

enum class PendingImageStatus {
    UPLOADING,
    UPLOADED,
    FAILED,
}
