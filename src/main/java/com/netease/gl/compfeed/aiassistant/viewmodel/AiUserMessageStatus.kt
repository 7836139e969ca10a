/*
 * Status steps of a user message: upload, audit, cancellation and sending.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

enum class AiUserMessageStatus {
    SENDING_HTTP,
    UPLOADING,
    UPLOAD_FAILED,
    AUDITING,
    AUDIT_FAILED,
    AUDIT_TIMEOUT,
    CANCELLED,
    SENT,
}
