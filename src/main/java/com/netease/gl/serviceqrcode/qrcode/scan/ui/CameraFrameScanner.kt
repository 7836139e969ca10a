/*
 * Turns one camera frame in YUV_420_888 format into decoded QR results in preview coordinates plus
 * a colour bitmap of the frame. The Y plane inside the crop rect first becomes a greyscale bitmap,
 * which is rotated, scaled to the preview and decoded. Each hit is mapped into preview pixels. For
 * a single small camera hit, an auto-zoom factor and a zoomed box are computed. The same pixel
 * buffer is then refilled with RGB from the Y, U and V planes, and given the same rotate, scale
 * and zoom steps so the returned image matches the returned boxes.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.graphics.Bitmap
import android.graphics.ImageFormat
import androidx.camera.core.ImageProxy
import com.netease.qrcode.scan.analysis.AnalysisResult
import com.netease.qrcode.scan.analysis.ScanQrcodeResult
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import qrdecode.BitmapProcessor
import qrdecode.QrcodeDecoder
import scanconfig.ScanConfig

/** 直接从YUV数据处理 */
object CameraFrameScanner {

    @JvmStatic
    fun scanFrame(image: ImageProxy, previewWidth: Int, previewHeight: Int, config: ScanConfig): AnalysisResult {
        val res = AnalysisResult()
        if (previewWidth <= 0 || previewHeight <= 0 || image.format != ImageFormat.YUV_420_888) {
            return res
        }
        val rect = image.cropRect
        val rectW = rect.width()
        val rectH = rect.height()
        if (rectW <= 0 || rectH <= 0) {
            return res
        }

        val planes = image.planes
        // 1. init Y bitmap
        val yPlane = planes[0]
        // The buffer is duplicated so that absolute reads never move the shared plane buffer's
        // position.
        val yBuffer = yPlane.buffer.duplicate()
        // Start of the crop's first row. Rows advance by rowStride and pixels by pixelStride, so
        // padded or interleaved planes are handled.
        var offset = yBuffer.position() + (rect.top * yPlane.rowStride) + (rect.left * yPlane.pixelStride)
        val pixelSize = rectW * rectH
        val pixelsBuffer = IntArray(pixelSize)
        for (row in 0 until rectH) {
            var yIndex = offset
            for (col in 0 until rectW) {
                // 亮度值复制到 RGB 三个通道，得到灰度图
                val y1Value = (yBuffer[yIndex].toInt() and 0xff) * 0x010101
                // OR with -0x1000000 sets the alpha byte to opaque. The green byte keeps the raw
                // luma, which the colour pass reads back later.
                pixelsBuffer[row * rectW + col] = -0x1000000 or y1Value
                yIndex += yPlane.pixelStride
            }
            offset += yPlane.rowStride
        }
        var bitmap: Bitmap = Bitmap.createBitmap(pixelsBuffer, rectW, rectH, Bitmap.Config.ARGB_8888)

        try {
            bitmap = BitmapProcessor.rotateBitmap(bitmap, image.imageInfo.rotationDegrees, true)
            bitmap = BitmapProcessor.scaleBitmap(bitmap, previewWidth, previewHeight)

            // 2. decode qrcode
            val resultList = QrcodeDecoder.instance.decode(bitmap, config.isAlbum)
            if (resultList.isEmpty()) {
                return res
            }
            resultList.forEach {
                // 3. map coordinate
                val ratioX = previewWidth * 1.0F / bitmap.width
                val ratioY = previewHeight * 1.0F / bitmap.height
                val xResize = it.x * ratioX
                val yResize = it.y * ratioY
                val widthResize = it.width * ratioX
                val heightResize = it.height * ratioY
                res.results.add(ScanQrcodeResult(it.content, xResize.toInt(), yResize.toInt(), widthResize.toInt(), heightResize.toInt()))
            }

            // 4. calculate scale for auto zoom
            if (config.autoZoom && res.results.size == 1 && !config.isAlbum) {
                val result = res.results[0]
                val maxSide = max(result.width, result.height)
                val minPreviewSide = min(previewWidth, previewHeight)
                // The code counts as small only when its longer side is below zoomRatio times the
                // shorter preview side.
                if (maxSide < minPreviewSide * config.zoomRatio) {
                    val previewCenterX = previewWidth * 1.0F / 2
                    val previewCenterY = previewHeight * 1.0F / 2
                    val maxDiffX = max(abs(result.x - previewCenterX), abs(result.x + result.width - previewCenterX))
                    val maxDiffY = max(abs(result.y - previewCenterY), abs(result.y + result.height - previewCenterY))
                    // The scale stretches the box's farthest edge from the centre out to the
                    // preview edge, less the offsets. For example, on a 1080x1920 preview a
                    // 200x200 box at (440,860) has maxDiffX and maxDiffY of 100. With zero offsets
                    // that gives scaleX 5.4 and scaleY 9.6, so scale is 5.4 and the new box
                    // becomes x=0, width=1080.
                    val scaleX = (previewCenterX - config.offsetX) / maxDiffX
                    val scaleY = (previewCenterY - config.offsetY) / maxDiffY
                    val scale = min(scaleX, scaleY)
                    val maxScale = min(bitmap.width, bitmap.height)
                    // A centred zero-size box divides by zero. The infinity and NaN checks reject
                    // that case, and scales of 1 or less are also ignored.
                    if (!scale.isInfinite() && !scale.isNaN() && scale > 1 && scale <= maxScale) {
                        res.scale = scale
                        res.results[0] = ScanQrcodeResult(
                            result.content,
                            (previewCenterX + (result.x - previewCenterX) * scale).toInt(),
                            (previewCenterY + (result.y - previewCenterY) * scale).toInt(),
                            (result.width * scale).toInt(),
                            (result.height * scale).toInt()
                        )
                    }
                }
            }

            // 5. init UV bitmap
            val uPlane = planes[1]
            val vPlane = planes[2]

            val uBuffer = uPlane.buffer.duplicate()
            val vBuffer = vPlane.buffer.duplicate()

            val uPosition = uBuffer.position()
            val vPosition = vBuffer.position()
            for (row in 0 until rectH) {
                // 色度平面横纵各下采样一半
                val uvRow = (rect.top + row) / 2
                val uRowOffset = uPlane.rowStride * uvRow + uPosition
                val vRowOffset = uvRow * vPlane.rowStride + vPosition
                for (col in 0 until rectW) {
                    val uvCol = (rect.left + col) / 2
                    // Reads the luma stored by the grey pass. Each pixel is read before it is
                    // overwritten, so the in-place reuse of the buffer is sound.
                    val y = pixelsBuffer[row * rectW + col] and 0x0000FF00 shr 8
                    val y1 = max(y - 16, 0)
                    val y1Value = 298 * y1 + 128
                    val uValue = (uBuffer[uPlane.pixelStride * uvCol + uRowOffset].toInt() and 0xff) - 128
                    val vValue = (vBuffer[uvCol * vPlane.pixelStride + vRowOffset].toInt() and 0xff) - 128
                    // Fixed-point YUV-to-RGB conversion. The coefficients are scaled by 256 and
                    // shr 8 removes that scale. Each channel is then clamped to 0..255.
                    var r = (y1Value + 409 * vValue) shr 8
                    var g = (y1Value - 100 * uValue - 208 * vValue) shr 8
                    var b = (y1Value + 516 * uValue) shr 8
                    r = r.coerceIn(0, 255)
                    g = g.coerceIn(0, 255)
                    b = b.coerceIn(0, 255)
                    pixelsBuffer[row * rectW + col] = -0x1000000 or (r shl 16) or (g shl 8) or b
                }
            }

            // The grey decode bitmap is no longer needed once the colour pixels are ready.
            bitmap.recycle()
            bitmap = Bitmap.createBitmap(pixelsBuffer, rectW, rectH, Bitmap.Config.ARGB_8888)
            bitmap = BitmapProcessor.rotateBitmap(bitmap, image.imageInfo.rotationDegrees, true)
            bitmap = BitmapProcessor.scaleBitmap(bitmap, previewWidth, previewHeight)
            // Zooming the image by the same scale keeps it aligned with the zoomed result box
            // computed above.
            if (res.scale > 1.0F) {
                bitmap = BitmapProcessor.zoomBitmap(bitmap, res.scale)
            }
            res.bitmap = bitmap
            return res
        } finally {
            // Recycles the working bitmap on any early return or exception, but never the one
            // handed out in res.bitmap.
            if (res.bitmap == null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
