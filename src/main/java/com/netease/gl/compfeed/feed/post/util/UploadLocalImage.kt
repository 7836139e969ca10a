/*
 * Uploads a local media file by its path and MIME type, blocking the caller until the upload
 * result returns.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.http.upload.FileUploadManager
import com.netease.gl.glbase.http.upload.UploadInfo
import com.netease.gl.glbase.http.upload.UploadResult

fun uploadLocalImage(media: YixinMedia): UploadResult {
    val uploadInfo = UploadInfo(media.path, media.mimeType)
    return FileUploadManager.getInstance()
        .uploadFileBlocking(uploadInfo, null, 27)
}
