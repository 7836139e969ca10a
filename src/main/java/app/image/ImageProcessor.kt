/*
 * Declares image thumbnailing, compression, scaling, cache clearing and QR code detection.
 * decodeQrCodes reads from a Uri, while scanQrCodes takes a file path.
 */
package app.image


import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult
import android.net.Uri

interface ImageProcessor {
    
    fun getThumbnails(path: String, imageSize: Int): List<*>
    
    fun getCompressedPath(path: String): String
    
    fun clearCache()

    fun decodeQrCodes(uri: Uri): List<QrCodeDetectResult>

    fun getScaledImagePath(path: String, imageSize: Int): String?

    fun scanQrCodes(path: String): List<*>
}
