/*
 * Replaces video upload with a no-op. isUploadVideoToCC reports false, uploadToCC returns a fresh
 * UploadResult that carries only a message from Util.d, and cancel has nothing to stop.
 */
package com.netease.gl.servicecc

import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.http.upload.ProgressRequestListener
import com.netease.gl.glbase.http.upload.UploadResult
import com.netease.gl.servicecc.upload.CCVideoUploadManagerSdk
import com.netease.xcrash.Util

class EmptyCCVideoUploadManager : CCVideoUploadManagerSdk {

    override fun isUploadVideoToCC(): Boolean {
        return false
    }

    /**
     * Never returns null and never reads the image. No progress callbacks reach the listener.
     */
    override fun uploadToCC(yixinImage: YixinImage?, progressRequestListener: ProgressRequestListener?): UploadResult? {
        val uploadResult = UploadResult()
        uploadResult.msg = Util.d("")
        return uploadResult
    }

    override fun cancel() {}
}
