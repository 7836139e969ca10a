/*
 * Remote upload states of a draft image, stored by name in drafts.
 */
package com.netease.gl.compfeed.aiassistant.image

/** 远端上传状态 */
enum class AiDraftUploadStatus {
    IDLE,
    UPLOADING,
    UPLOADED,
    FAILED
}
