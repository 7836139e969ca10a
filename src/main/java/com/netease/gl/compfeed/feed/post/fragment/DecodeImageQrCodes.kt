/*
 * Returns the QR codes the SDK detector's multi-code decode finds in the image at a URI; a null
 * URI throws.
 */
package com.netease.gl.compfeed.feed.post.fragment

import android.net.Uri
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.decodeImageQrCodes(imageUri: Uri?): List<QrCodeDetectResult> {
    return Sdks.serviceQrcodeSdk.qrCodeDetector().decodeBitmapMulti(imageUri!!)
}
