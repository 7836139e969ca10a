/*
 * Stateless helpers in a companion object that load, convert and reshape bitmaps. They cover
 * sampled decoding from a path or content Uri, rotation, and center cropping to an aspect ratio or
 * by a zoom factor. They also convert a CameraX ImageProxy from YUV planes to an ARGB bitmap by
 * way of NV21 and JPEG, re-decode to RGB_565, and draw a rounded, stroked copy. Several methods
 * recycle their input once they produce a new bitmap, so callers must stop using the source after
 * any call that returned a different object.
 */
package com.netease.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageProxy
import com.netease.qrcode.scan.widget.DisplayUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class BitmapUtils {
    companion object {
        /**
         * Decodes twice: the bounds-only pass fills outWidth and outHeight, calculateInSampleSize
         * turns them into a power-of-two downsample, and the second pass decodes as RGB_565 at
         * that reduced size.
         */
        fun decodeSampledBitmapFromFile(imgPath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // In bounds-only mode no pixels are allocated and null is returned; only the options
            // are filled.
            BitmapFactory.decodeFile(imgPath, options)

            options.apply {
                inPreferredConfig = Bitmap.Config.RGB_565
                inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
                inJustDecodeBounds = false
            }

            return BitmapFactory.decodeFile(imgPath, options)
        }

        /**
         * Same two-pass decode as the path variant, with both passes reading one descriptor opened
         * read-only through the content resolver and closed after the second decode.
         */
        fun decodeSampledBitmapFromUri(
            context: Context,
            uri: Uri,
            reqWidth: Int,
            reqHeight: Int
        ): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            val pfd = context.getContentResolver().openFileDescriptor(uri, "r")
            val fileDescriptor = pfd?.fileDescriptor
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            options.apply {
                inPreferredConfig = Bitmap.Config.RGB_565
                inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
                inJustDecodeBounds = false
            }
            val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            pfd?.close()

            return bitmap
        }

        fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val (height: Int, width: Int) = options.run { outHeight to outWidth }
            var inSampleSize = 1

            // If neither dimension exceeds the request the factor stays 1. Example: 4000x3000 with
            // request 1000x1000 halves to 2000x1500; at 1 both exceed 1000 so it becomes 2, then
            // 1500/2 = 750 fails, returning 2 for a 2000x1500 decode.
            if (height > reqHeight || width > reqWidth) {

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > reqHeight &&
                    (halfWidth / inSampleSize) > reqWidth
                ) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        /**
         * With degree 0 the source is returned untouched and never recycled. Otherwise a filtered
         * rotated copy is made, and if that throws the source comes back instead.
         */
        fun rotateBitmap(srcBitmap: Bitmap, degree: Int, needRecycleSrc: Boolean): Bitmap? {
            var retBitmap: Bitmap? = srcBitmap
            if (degree != 0) {
                Log.d("QR_CODE", "rotateBitmap degree:$degree ")
                try {
                    val m = Matrix()
                    m.postRotate(degree.toFloat())
                    retBitmap = Bitmap.createBitmap(
                        srcBitmap, 0, 0, srcBitmap.width,
                        srcBitmap.height, m, true
                    )
                } catch (throwable: Throwable) {
                    Log.d("QR_CODE", "rotateBitmap error:$throwable ")
                    throwable.printStackTrace()
                }
                if (retBitmap == null) {
                    retBitmap = srcBitmap
                }
                // The identity check keeps a result that is the source object itself from being
                // recycled; recycling happens only when the caller asks for it.
                if (needRecycleSrc && srcBitmap != retBitmap) {
                    srcBitmap.recycle()
                }
            }
            return retBitmap
        }

        /**
         * Cuts the middle region whose ratio matches desWidth/desHeight, keeping full height when
         * the source is wider and full width otherwise. Example: 1920x1080 to 1:1 gives ratioS
         * 1.78 > 1, needCropWidth 1080 and x = (1920 - 1080) / 2 = 420.
         */
        fun centerCrop(srcBitmap: Bitmap, desWidth: Int, desHeight: Int): Bitmap? {
            Log.d("QR_CODE", "centerCrop")
            var resultB = srcBitmap
            val width = resultB.width
            var height = resultB.height
            val ratioS = width.toFloat() / height.toFloat()
            val ratioD = desWidth.toFloat() / desHeight.toFloat()
            var x = 0
            var y = 0
            var needCropWidth = width
            var needCropHeight = height
            if (ratioS == ratioD) {
                return srcBitmap
            } else if (ratioS > ratioD) {
                needCropWidth = (height * ratioD).toInt()
                x = (width - needCropWidth) / 2
            } else {
                needCropHeight = (width / ratioD).toInt()
                y = (height - needCropHeight) / 2
                height = needCropHeight
            }
            resultB = Bitmap.createBitmap(srcBitmap, x, y, needCropWidth, needCropHeight)
            // Whenever a crop was made the source is recycled, so only the returned bitmap stays
            // usable.
            if (!srcBitmap.isRecycled) {
                srcBitmap.recycle()
            }
            return resultB
        }

        /**
         * Keeps the central 1/ratio of each side, so ratio must be at least 1 for the region to
         * fit. Example: ratio 2 on 1000x800 gives 500x400 starting at (250, 200); ratio 1 returns
         * the source unrecycled.
         */
        fun cropScale(srcBitmap: Bitmap, ratio: Double): Bitmap? {
            Log.d("QR_CODE", "cropScale ratio: $ratio ")
            val newWidth = srcBitmap.width / ratio
            val newHeight = srcBitmap.height / ratio
            val centreY = (srcBitmap.height - newHeight) / 2
            val centreX = ((srcBitmap.width - newWidth) / 2).toInt()
            if (centreX != 0 || centreY.toInt() != 0 || newWidth.toInt() != srcBitmap.width || newHeight.toInt() != srcBitmap.height) {
                val retBitmap =
                    Bitmap.createBitmap(srcBitmap, centreX, centreY.toInt(), newWidth.toInt(), newHeight.toInt())
                if (!srcBitmap.isRecycled) {
                    srcBitmap.recycle()
                }
                return retBitmap
            } else {
                return srcBitmap
            }
        }

        /**
         * Packs the three planes into an NV21 array while honouring each plane's row and pixel
         * strides, compresses that to JPEG at quality 75 and decodes it as ARGB_8888.
         */
        fun proxyToBitmap(image: ImageProxy): Bitmap {
            Log.d("QR_CODE", "proxyToBitmap start")
            val planes = image.planes
            val yBuffer: ByteBuffer = planes[0].buffer
            val uBuffer: ByteBuffer = planes[1].buffer
            val vBuffer: ByteBuffer = planes[2].buffer

            val ySize: Int = image.width * image.height
            val chromaWidth: Int = image.width / 2
            val chromaHeight: Int = image.height / 2

            // Full luma plane plus a half-width, half-height chroma grid of two bytes per sample;
            // 640x480 gives 307200 + 2 * 320 * 240 = 460800 bytes.
            val nv21 = ByteArray(ySize + 2 * chromaWidth * chromaHeight)

            // V is written before U in each pair to match NV21 order, where the luma plane is
            // followed by interleaved V and U chroma.
            copyPlane(yBuffer, planes[0].rowStride, planes[0].pixelStride, image.width, image.height, nv21, 0, 1)
            // Output stride 2 leaves a gap after each V sample, which the U copy starting one byte
            // later fills.
            copyPlane(vBuffer, planes[2].rowStride, planes[2].pixelStride, chromaWidth, chromaHeight, nv21, ySize, 2)
            copyPlane(uBuffer, planes[1].rowStride, planes[1].pixelStride, chromaWidth, chromaHeight, nv21, ySize + 1, 2)

            val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            val out = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 75, out)

            val imageBytes = out.toByteArray()
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
            Log.d("QR_CODE", "proxyToBitmap end {width:${bitmap.width} height:${bitmap.height}}")
            return bitmap
        }

        /**
         * Reads by absolute index from the buffer's current position, so the position does not
         * move and row padding past width samples is skipped. Each sample is written
         * outPixelStride bytes after the previous one, starting at offset.
         */
        private fun copyPlane(
            buffer: ByteBuffer, rowStride: Int, pixelStride: Int, width: Int, height: Int,
            out: ByteArray, offset: Int, outPixelStride: Int
        ) {
            val base = buffer.position()
            var pos = offset
            for (row in 0 until height) {
                for (col in 0 until width) {
                    out[pos] = buffer.get(base + row * rowStride + col * pixelStride)
                    pos += outPixelStride
                }
            }
        }

        /**
         * Round-trips through lossless PNG and decodes as RGB_565. If compression or decoding
         * fails the input is returned unrecycled; otherwise the input is recycled and the new
         * bitmap returned.
         */
        fun changeBitmapConfig(input: Bitmap): Bitmap {
            var retBitmap = input
            var bitmapArray: ByteArray?
            val bitmapStream = ByteArrayOutputStream()
            if (input.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream)) {
                bitmapArray = bitmapStream.toByteArray()
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                val newBitmap = BitmapFactory.decodeByteArray(
                    bitmapArray,
                    0,
                    bitmapStream.size(),
                    options
                )
                if (newBitmap != null) {
                    if (!retBitmap.isRecycled) {
                        retBitmap.recycle()
                    }
                    retBitmap = newBitmap
                }
            }
            return retBitmap
        }

        /**
         * Draws a white filled rounded rectangle and a one-dip stroke of strokeColor on a
         * same-size canvas, then draws the bitmap with SRC_IN so it shows only where those shapes
         * left pixels. Exceptions are swallowed and output is returned regardless: null if
         * creation failed, partly drawn if a later step threw.
         */
        fun getRoundedBitmap(
            context: Context,
            bitmap: Bitmap,
            radius: Int,
            strokeColor: String
        ): Bitmap? {
            var output: Bitmap? = null
            try {
                //output 宽高 目标图片宽高
                output = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height, Bitmap.Config.ARGB_8888
                )

                // 创建画笔
                val paint = Paint()
                paint.isAntiAlias = true

                //创建画布 把创建的bitmap当做画布
                val canvas = Canvas(output)

                // 填充
                paint.setStyle(Paint.Style.FILL)
                // 画笔颜色为白色
                paint.color = Color.WHITE
                //矩形范围
                val rectF =
                    RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

                // parseColor throws on a string it cannot parse, and the catch then returns output
                // with only the white fill drawn.
                paint.color = Color.parseColor(strokeColor)
                paint.strokeWidth = DisplayUtils.dip2px(context, 1f).toFloat()
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(
                    RectF(
                        0f,
                        0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    ), radius.toFloat(), radius.toFloat(), paint
                )

                // 取两层绘制交集。显示上层
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                val src =
                    Rect(0, 0, bitmap.width, bitmap.height)
                val dst =
                    Rect(radius, radius, bitmap.width - radius, bitmap.height - radius)
                canvas.drawBitmap(bitmap, src, dst, paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return output
        }
    }
}
