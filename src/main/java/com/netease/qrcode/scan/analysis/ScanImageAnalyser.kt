/*
 * Converts QR codes found in a camera frame or a bitmap into positions on the preview view, and
 * works out a zoom factor when a single code is small. Detection coordinates are relative to the
 * analysed image. Each entry point rescales them to the preview size and collects them in a
 * ScanResult. On the ImageProxy path, getMaxZoom asks getPointScale, which asks getLimitPointX,
 * how far each corner of the lone code can move away from the preview centre before it reaches the
 * margin bounds. The resulting factor then moves the code's box and crops the stored bitmap.
 */
package com.netease.qrcode.scan.analysis

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

import androidx.camera.core.ImageProxy

import com.netease.qrcode.camera.ImageAnalyser
import com.netease.qrcode.core.BitmapUtils
import com.netease.qrcode.core.QrCodeDetectAPI
import com.netease.qrcode.core.QrCodeResult
import com.netease.qrcode.scan.config.ConfigManager

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import org.apache.commons.lang3.math.NumberUtils

/**
 * previewWidth and previewHeight must hold the view size before any analysis. If they are left at
 * 0, every scaled coordinate becomes 0, and the zoom check divides by a zero float, which gives an
 * infinite percentage that never triggers zoom.
 */
class ScanImageAnalyser(val context: Context, var previewWidth: Int = 0, var previewHeight: Int = 0) : ImageAnalyser(), IScanImageAnalyser {

    /**
     * 沿中心点到给定点的连线，求该连线与缩放边界（由边距决定）的交点
     */
    private fun getLimitPointX(x: Int, y: Int, centerX: Int, centerY: Int): Point {
        // The bound is a rectangle around the centre with half-width centerX - zoomMarginY and
        // half-height centerY - zoomMarginX.
        val yLength = centerX - getMarginY()
        val xLength = centerY - getMarginX() //暂不考虑负数
        // yOffset is the vertical distance at which the ray from the centre through (x, y) meets
        // the left or right side. xOffset is the horizontal distance at which it meets the top or
        // bottom side. Integer division truncates both.
        val yOffset = if (centerX != x) abs(centerY - y) * yLength / abs(centerX - x) else 0
        val xOffset = if (centerY != y) abs(centerX - x) * xLength / abs(centerY - y) else 0
        Log.d("QR_CODE", "ScanImageAnalyser getLimitPoint centerX $centerX centerY $centerY xLength $yLength yLength $xLength yOffset $yOffset xOffset $xOffset")

        // If the side crossing lies within the half-height, the ray leaves through a side,
        // otherwise through the top or bottom. Example: centre (540, 960), half-sizes 500 and 920,
        // point (640, 1060): yOffset = 100*500/100 = 500, which is at most 920, so the result is
        // (1040, 1460).
        val resultY = if (yOffset <= xLength) {
                        if (y <= centerY) {
                            centerY - yOffset//过水平
                        } else {
                            centerY + yOffset//过水平
                        }
                    } else {
                        if (y < centerY) {
                            centerY - xLength//过竖直
                        } else {
                            centerY + xLength//过竖直
                        }
                    }

        val resultX = if (yOffset <= xLength) {
                        if (x <= centerX) {
                            centerX - yLength//过水平
                        } else {
                            centerX + yLength//过水平
                        }
                    } else {
                        if (x < centerX) {
                            centerX - xOffset//过竖直
                        } else {
                            centerX + xOffset //过竖直
                        }
                    }

        Log.d("QR_CODE", "ScanImageAnalyser getLimitPoint $resultX $resultY")
        return Point(resultX, resultY)
    }

    /**
     * Margins are read from ConfigManager on every call, so a config change applies to the next
     * calculation.
     */
    private fun getMarginX() = ConfigManager.sInstance.get().zoomMarginX
    private fun getMarginY() = ConfigManager.sInstance.get().zoomMarginY

    /**
     * Uses one uniform ratio, the smaller of the two preview-to-bitmap ratios, so the image fits
     * inside the preview without stretching.
     */
    override fun analyzeScanContent(bitmap: Bitmap): ScanResult {
        Log.d("QR_CODE", "ScanImageAnalyser analyze Bitmap start previewW $previewWidth previewH $previewHeight")
        val qrcodeListResult = QrCodeDetectAPI.sInstance.detectFromBitmap(bitmap)
        val scanResult = ScanResult()
        scanResult.bitmap = bitmap
        if (qrcodeListResult.isNotEmpty()) {
            //算ratio，需要在原codeResult的基础来
            val imageWith: Int = bitmap.width
            val imageHeight: Int = bitmap.height
            val withRatio: Float = previewWidth.toFloat() / imageWith
            val heightRatio: Float = previewHeight.toFloat() / imageHeight
            val targetRatio = min(withRatio, heightRatio)

            Log.d(
                "QR_CODE",
                " srcWith $imageWith srcHeight $imageHeight targetWith $previewWidth targetHeight $previewHeight withRatio $withRatio heightRatio $heightRatio targetRatio $targetRatio "
            )

            for (result in qrcodeListResult) {
                Log.d("QR_CODE", "qrcodeResult $result")
                // Sizes and positions are truncated to Int after scaling.
                val width = (result.codeWidth * targetRatio).toInt()
                val height = (result.codeHeight * targetRatio).toInt()
                val bitmapWidth = (result.bitmapWidth * targetRatio).toInt()
                val bitmapHeight = (result.bitmapHeight * targetRatio).toInt()
                var x = (result.codeX * targetRatio).toInt()
                var y = (result.codeY * targetRatio).toInt()
                Log.d(
                    "QR_CODE",
                    "with ${width} height ${height} bitmapWidth $bitmapWidth bitmapHeight $bitmapHeight x ${x} y ${y} "
                )

                //处理剪裁和移动逻辑
                if (bitmapWidth == previewWidth) {
                    // When the fitted image spans the full preview width, it is centred
                    // vertically, so y moves down by half the leftover height. Example: a preview
                    // height of 2160 and a scaled height of 1440 add 360. If neither scaled side
                    // exactly equals the preview side, no shift happens.
                    y = (y + previewHeight / 2 - bitmapHeight / 2).toInt()
                    Log.d("QR_CODE", "adjust y $y")
                } else if (bitmapHeight == previewHeight) {
                    x = (x + previewWidth / 2 - bitmapWidth / 2).toInt()
                    Log.d("QR_CODE", "adjust x $x")
                }
                val codeResult = ScanQrcodeResult(result.content, x, y, width, height)
                scanResult.qrcode.add(codeResult)
            }
        }
        Log.d("QR_CODE", "ScanImageAnalyser analyze Bitmap end $scanResult")

        return scanResult
    }

    /**
     * 获得扫描结果，坐标对应预览view上的坐标，需要转换
     */
    override fun analyzeScanContent(imageProxy: ImageProxy): ScanResult {

        var analysisResult = analyzeContent(imageProxy)
        Log.d("QR_CODE", "ScanImageAnalyser analyze ImageProxy start previewW $previewWidth previewH $previewHeight")

        val scanResult = ScanResult()
        for (index in 0 until analysisResult.qrcode.size) {
            // The cast throws ClassCastException if an entry is not a QrCodeResult.
            val result = analysisResult.qrcode[index] as QrCodeResult

            //算ratio
            val withRatio: Float = previewWidth.toFloat() / result.bitmapWidth
            val heightRatio: Float = previewHeight.toFloat() / result.bitmapHeight

            // Unlike the bitmap path, the two axes use separate ratios taken from each result's
            // own bitmap size, so the image is stretched to fill the preview.
            val width = result.codeWidth * withRatio
            val height = result.codeHeight * heightRatio
            val x = result.codeX * withRatio
            val y = result.codeY * heightRatio

            Log.d(
                "QR_CODE",
                "coordinate input x ${result.codeX} y ${result.codeY} codeW ${result.codeWidth} codeH ${result.codeHeight} imageW ${result.bitmapWidth} imageH ${result.bitmapHeight} output ratioW $withRatio ratioH $heightRatio width $width height $height x $x y $y"
            )

            val codeResult = ScanQrcodeResult(result.content, x.toInt(), y.toInt(), width.toInt(), height.toInt())
            scanResult.qrcode.add(codeResult)
        }

        //只有一个二维码时，判断是否需要缩放
        var scaleRato = 1.0f
        val config = ConfigManager.sInstance.get()
        // Zoom is only considered when config enables it and exactly one code was found.
        if (config.zoomEnable && scanResult.qrcode.size == 1) {
            val smallQrcode = scanResult.qrcode[0] as ScanQrcodeResult
            val max = max(smallQrcode.width, smallQrcode.height)
            val min = min(previewWidth, previewHeight)
            // The code's longer side is compared with the preview's shorter side. Example: 150 px
            // against 1080 gives about 0.139, which leads to a zoom when zoomConditionPercent is
            // larger.
            val qrcodePercent = max.toFloat() / min
            Log.d("QR_CODE", "scale percent $qrcodePercent")
            if (qrcodePercent < config.zoomConditionPercent) {
                val rect = Rect(
                    smallQrcode.x,
                    smallQrcode.y,
                    smallQrcode.x + smallQrcode.width,
                    smallQrcode.y + smallQrcode.height
                )
                scaleRato =
                    getMaxZoom(rect, Point(previewWidth / 2, previewHeight / 2))

                scanResult.zoomScale = scaleRato
                Log.d("QR_CODE", "scale result $scaleRato")

                // Scaling about the preview centre moves the box to where it appears after zooming
                // by scaleRato. The old entry at index 0 is then replaced, so the list still holds
                // a single entry.
                val matrix = Matrix()
                matrix.postScale(
                    scaleRato,
                    scaleRato,
                    previewWidth / 2f,
                    previewHeight / 2f
                )
                val rectF =
                    RectF(
                        smallQrcode.x.toFloat(), smallQrcode.y.toFloat(),
                        (smallQrcode.x + smallQrcode.width).toFloat(),
                        (smallQrcode.y + smallQrcode.height).toFloat()
                    )
                matrix.mapRect(rectF)
                scanResult.qrcode.removeAt(0)
                scanResult.qrcode.add(
                    ScanQrcodeResult(
                        smallQrcode.content,
                        rectF.left.toInt(),
                        rectF.top.toInt(),
                        rectF.width().toInt(),
                        rectF.height().toInt()
                    )
                )
            }
        }

        //按预览尺寸居中剪裁，有缩放时再按缩放比剪裁
        var scanBitmap: Bitmap? = analysisResult.bitmap
        if (scanBitmap != null) {
            scanBitmap = BitmapUtils.centerCrop(scanBitmap, previewWidth, previewHeight)
            // scaleRato stays exactly 1.0f unless zoom ran and getMaxZoom returned more than 1,
            // because the clamp there returns 1f itself.
            if (scaleRato != 1.0f) {
                scanBitmap = scanBitmap?.let { BitmapUtils.cropScale(it, scaleRato.toDouble()) }
            }
            scanResult.bitmap = scanBitmap
        }

        Log.d("QR_CODE", "ScanImageAnalyser analyze ImageProxy end $scanResult")

        return scanResult
    }

    /**
     * 计算四点最小的缩放比
     */
    private fun getMaxZoom(target: Rect, centerP: Point): Float {
        // Each corner is tested on its own, and the smallest ratio is taken so that all four
        // corners stay inside the bounds after zooming. Example: ratios 3.2, 2.5, 4 and 2.8 give
        // 2.5.
        val topLeft = Point(target.left, target.top)
        val topRight = Point(target.right, target.top)
        val bottomLeft = Point(target.left, target.bottom)
        val bottomRight = Point(target.right, target.bottom)
        val leftTopScale = getPointScale(topLeft, centerP)
        val rightTopScale = getPointScale(topRight, centerP)
        val leftBottomScale = getPointScale(bottomLeft, centerP)
        val rightBottomScale = getPointScale(bottomRight, centerP)
        Log.d(
            "QR_CODE",
            "ScanImageAnalyser getMaxZoom leftTopScale $leftTopScale rightTopScale $rightTopScale leftBottomScale $leftBottomScale rightBottomScale $rightBottomScale"
        )
        val rat = NumberUtils.min(
            leftTopScale.toFloat(),
            rightTopScale.toFloat(),
            leftBottomScale.toFloat(),
            rightBottomScale.toFloat()
        )
        // A corner already past the bounds yields a ratio below 1. Clamping to 1 means the view is
        // never zoomed out.
        return max(rat, 1f)
    }

    private fun getPointScale(p: Point, centerP: Point): Double {
        val sourcePoint = getLimitPointX(p.x, p.y, centerP.x, centerP.y)
        val length1 =
            sqrt((centerP.x - p.x).toDouble() * (centerP.x - p.x) + (centerP.y - p.y) * (centerP.y - p.y))
        val length2 = sqrt(
            (centerP.x - sourcePoint.x).toDouble() * (centerP.x - sourcePoint.x) + (centerP.y - sourcePoint.y)
                    * (centerP.y - sourcePoint.y)
        )
        // This is the centre-to-bound distance divided by the centre-to-corner distance, so a
        // corner halfway to the bound gives 2.
        val ration = length2 / length1
        Log.d("QR_CODE", "ScanImageAnalyser getPointScale $ration")
        return ration
    }

}
