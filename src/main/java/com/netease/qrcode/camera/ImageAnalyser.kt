/*
 * Turns one CameraX analysis frame into an AnalysisResult. The frame is converted to an RGB
 * bitmap, rotated when the frame reports a rotation, and passed to the QR detector with the
 * configured ignorePoint setting. The frame is kept open instead of closed, so the caller must
 * call consumed() after using the result to release it and let the next frame arrive. Any failure
 * gives an empty result with no bitmap.
 */
package com.netease.qrcode.camera

import android.annotation.SuppressLint
import android.util.Log

import androidx.camera.core.ImageProxy

import com.netease.qrcode.core.BitmapUtils
import com.netease.qrcode.core.QrCodeDetectAPI
import com.netease.qrcode.scan.config.ConfigManager

open class ImageAnalyser : IImageAnalyser {
    // 进入分析器的图片
    var imageProxy: ImageProxy? = null


    override fun consumed() {
        Log.d("QR_CODE", "ImageAnalyser releaseLast")
        imageProxy?.close() // 消耗完再取下一帧
    }


    @SuppressLint("UnsafeOptInUsageError")
    override fun analyzeContent(imageProxy: ImageProxy): AnalysisResult {
        Log.d("QR_CODE", "ImageAnalyser analyze start")
        // Stored so that consumed() can close this frame later; each call replaces the previous
        // reference.
        this.imageProxy = imageProxy
        return try {
            val sourceBitmap = if (imageProxy.image != null) {
                Log.d("QR_CODE", "YuvToRgb")
                try {
                    // Native YUV conversion is tried first; if it throws, the frame goes through
                    // proxyToBitmap instead.
                    QrCodeDetectAPI.sInstance.yuvToRgb(imageProxy.image!!)
                } catch (ex: Exception) {
                    Log.d("QR_CODE", "YuvToRgb error $ex so ProxyToBitmap")
                    BitmapUtils.proxyToBitmap(imageProxy)
                }

            } else {
                Log.d("QR_CODE", "ProxyToBitmap")
                BitmapUtils.proxyToBitmap(imageProxy)
            }
            Log.d("QR_CODE", "sourceBitmap ${sourceBitmap.width} ${sourceBitmap.height}")
            val rotationBitmap = if (imageProxy.imageInfo.rotationDegrees != 0) { // 图片需要旋转
                Log.d("QR_CODE", "rotation Degrees ${imageProxy.imageInfo.rotationDegrees}")
                // 没有 image 时位图来自 proxyToBitmap
                val imageAnalysisError = imageProxy.image == null
                BitmapUtils.rotateBitmap(sourceBitmap, imageProxy.imageInfo.rotationDegrees, imageAnalysisError)
            } else {
                sourceBitmap
            }
            // 识别图片中的二维码
            val res = AnalysisResult(QrCodeDetectAPI.sInstance.detectFromBitmap(rotationBitmap!!, ConfigManager.sInstance.get().ignorePoint), rotationBitmap)
            Log.d("QR_CODE", "ImageAnalyser analyze end result $res")
            res
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("QR_CODE", "ImageAnalyser analyze error ${e.message}")
            Log.d("QR_CODE", "ImageAnalyser analyze end ")
            AnalysisResult()
        }
    }
}
