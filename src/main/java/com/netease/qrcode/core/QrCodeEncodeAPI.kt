/*
 * Encodes text into black-and-white QR code bitmaps with ZXing, optionally stamping a logo in the
 * centre. Both create overloads encode with UTF-8 and error correction level H and crop the module
 * matrix with deleteWhite. They then write opaque black for set bits and opaque white for clear
 * ones. The logo overload hands its bitmap to addLogo, which draws onto a fresh copy and recycles
 * the bitmap it was given, and any throwable in either path is logged and turns into a null
 * result.
 */
package com.netease.qrcode.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log

import androidx.annotation.WorkerThread

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.util.EnumMap

class QrCodeEncodeAPI : IQrCodeEncodeAPI  {

    /**
     * Draws the QR bitmap onto a new ARGB_8888 bitmap, then scales the canvas about the centre by
     * qrWidth / 5 / logoWidth and draws the logo centred, so the logo spans a fifth of the QR
     * width. For example, a 500-pixel code with a 200-pixel logo gives a scale of 0.5, and the
     * logo shows as 100 pixels. Null inputs or a zero-size logo return qrBitmap untouched, and a
     * zero-size code returns null. Once drawing starts, qrBitmap is recycled whether or not it
     * succeeds.
     */
    private fun addLogo(
        qrBitmap: Bitmap?,
        logo: Bitmap?,
        logoStrokeCorner: Int,
        logoStrokeSize: Int
    ): Bitmap? {
        if (qrBitmap == null){
            return qrBitmap
        }
        if(logo == null){
            return qrBitmap
        }
        var bm: Bitmap? = qrBitmap;
        var st: Canvas? = null
        val qrcodeSize = qrBitmap.width
        val qrCodeHeight = qrBitmap.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (qrcodeSize == 0 || qrCodeHeight == 0) {
            return null
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap
        }
        val scaleFactor = qrcodeSize * 1.0f / 5 / logoWidth
        try {
            bm = Bitmap.createBitmap(qrcodeSize, qrCodeHeight, Bitmap.Config.ARGB_8888)
            st = Canvas((bm)!!)
            st.drawBitmap(qrBitmap, 0F, 0F, null)
            st.scale(scaleFactor, scaleFactor, (qrcodeSize / 2).toFloat(), (qrCodeHeight / 2).toFloat())
            if (logoStrokeCorner == 0){
                st.drawBitmap(
                    logo,
                    ((qrcodeSize - logoWidth) / 2).toFloat(),
                    ((qrCodeHeight - logoHeight) / 2).toFloat(),
                    null
                )
            }else{
                // A white rounded rectangle, padded by logoStrokeSize on each side, goes under the
                // logo. Both values are drawn on the scaled canvas, so a 20-pixel border at scale
                // 0.5 shows as 10 pixels.
                val left = (qrcodeSize - logoWidth) / 2
                val top = (qrCodeHeight - logoHeight) / 2
                val bottom = (qrCodeHeight + logoHeight) / 2
                val right = (qrcodeSize + logoWidth) / 2
                val paint: Paint = Paint()
                paint.setColor(Color.WHITE); //设置矩形背景色
                //绘制圆角矩形
                st.drawRoundRect(RectF((left - logoStrokeSize).toFloat(), (top - logoStrokeSize).toFloat(), (right + logoStrokeSize).toFloat(), (bottom + logoStrokeSize).toFloat()), logoStrokeCorner.toFloat(),logoStrokeCorner.toFloat(), paint); //绘制圆角矩形
                st.drawBitmap(
                    logo,
                    (left).toFloat(),
                    top.toFloat(),
                    null
                )
            }
            st.save()
            st.restore()
        } catch (e: Throwable) {
            Log.d("QR_CODE", "QrCodeEncodeService addLogo $e")
            e.printStackTrace()
            bm = null
        } finally {
            qrBitmap?.recycle()
        }
        return bm
    }

    /**
     * Crops the matrix to the enclosing rectangle of its set bits, plus one extra column and row
     * taken from just right of and below it, so the result is (width + 1) by (height + 1). An
     * all-clear matrix has no enclosing rectangle, so the indexing below throws, and create turns
     * that into null.
     */
    private fun deleteWhite(matrix: BitMatrix):BitMatrix{
        val rec = matrix.enclosingRectangle
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                // sets bit (i, j)
                if (matrix.get(i + rec[0], j + rec[1])) resMatrix[i] = j
            }
        }
        return resMatrix
    }

    @WorkerThread
    override fun create(content: String, width: Int,height: Int): Bitmap? {
        return try {
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // The one-module quiet zone is encoded, then cropped by deleteWhite down to its single
            // extra pixel column and row.
            hints[EncodeHintType.MARGIN] = 1 //二维码的边框
            val qrCodeWriter = QRCodeWriter()
            var bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width,height, hints)
            bitMatrix = deleteWhite(bitMatrix)
            val w = bitMatrix.width
            val h = bitMatrix.height
            val data = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // -0x1000000 is 0xFF000000, opaque black, for set modules; -0x1 is 0xFFFFFFFF,
                    // opaque white.
                    if (bitMatrix[x, y]) data[y * w + x] =  -0x1000000
                    else data[y * w + x] = -0x1
                }
            }
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(data, 0, w, 0, 0, w, h)
            bitmap
        } catch (e: Throwable) {
            Log.d("QR_CODE", "QrCodeEncodeService create $e")
            e.printStackTrace()
            null
        }

    }

    @WorkerThread
    override fun create(content: String, size: Int, logoBm: Bitmap?, logoStrokeCorner: Int, logoStrokeSize: Int): Bitmap? {
        return try {
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H //容错级别 这里选最高H级别
            val qrCodeWriter = QRCodeWriter()
            // There is no MARGIN hint here, so ZXing's default quiet zone is encoded before
            // deleteWhite crops it.
            var bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            bitMatrix = deleteWhite(bitMatrix)
            // The height is used for both sides, so the cropped matrix is taken to be square.
            val width = bitMatrix.height
            val data = IntArray(width * width)
            for (y in 0 until width) {
                for (x in 0 until width) {
                    if (bitMatrix[x, y]) data[y * width + x] =  -0x1000000
                    else data[y * width + x] = -0x1
                }
            }
            val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(data, 0, width, 0, 0, width, width)
            // With a logo, the result is addLogo's new bitmap, or null if drawing failed; the
            // plain bitmap built above is recycled inside addLogo.
            if (logoBm != null){
                addLogo(bitmap, logoBm, logoStrokeCorner, logoStrokeSize)
            }else{
                bitmap
            }
        } catch (e: Throwable) {
            Log.d("QR_CODE", "QrCodeEncodeService create with log $e")
            e.printStackTrace()
            null
        }
    }
}
