/*
 * Immutable state of one draft image as it moves through local preparation, upload and audit.
 * Derived flags combine these fields to tell callers whether the image can be previewed, has
 * finished uploading, failed to upload or is still waiting to upload.
 */
package com.netease.gl.compfeed.aiassistant.image

import com.netease.gl.compfeed.aiassistant.model.AiImageSource

data class AiImageDraftItem(
    val localId: String,
    val assetKey: String,
    val cachePath: String? = null,
    val mimeType: String = "image/jpeg",
    val width: Int = 0,
    val height: Int = 0,
    val order: Int = 1,
    val source: AiImageSource = AiImageSource.ALBUM,
    val status: AiImageDraftStatus = AiImageDraftStatus.PREPARING,
    val error: String? = null,
    val uploadUrl: String? = null,
    val uploadStatus: AiDraftUploadStatus = AiDraftUploadStatus.IDLE,
    val auditStatus: AiDraftAuditStatus = AiDraftAuditStatus.IDLE,
    val remoteError: String? = null,
) {
    /**
     * Preview needs a READY status, a non-blank cache path and both dimensions above zero. The
     * default size of 0×0 therefore never previews.
     */
    val isPreviewable: Boolean get() = status == AiImageDraftStatus.READY && !cachePath.isNullOrBlank() && width > 0 && height > 0
    /**
     * An upload counts as complete only when the item is previewable, its upload status is
     * UPLOADED and it has a URL.
     */
    val isUploadComplete: Boolean get() = isPreviewable && uploadStatus == AiDraftUploadStatus.UPLOADED && !uploadUrl.isNullOrBlank()
    val isUploadFailed: Boolean get() = uploadStatus == AiDraftUploadStatus.FAILED
    /**
     * This is true for a READY item with no URL whose upload status is anything other than FAILED.
     */
    val isPendingUpload: Boolean get() = status == AiImageDraftStatus.READY && uploadUrl.isNullOrBlank() && !isUploadFailed
}
