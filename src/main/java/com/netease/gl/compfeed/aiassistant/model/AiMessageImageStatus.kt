/*
 * Seven states of a message image: normal, upload, audit, failure or cancelled.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AiMessageImageStatus {
    NORMAL,
    UPLOADING,
    UPLOAD_FAILED,
    AUDITING,
    INVALID,
    LOAD_FAILED,
    CANCELLED
}
