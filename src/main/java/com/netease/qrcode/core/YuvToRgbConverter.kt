package com.netease.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type

/** Converts a YUV_420_888 camera Image into an ARGB_8888 bitmap of the same size (NV21, then RenderScript). */
class YuvToRgbConverter(context: Context) {
    private val rs = RenderScript.create(context)
    private val scriptYuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
    private var pixelCount: Int = -1
    private lateinit var yuvBuffer: ByteArray
    private lateinit var inputAllocation: Allocation
    private lateinit var outputAllocation: Allocation

    @Synchronized
    fun yuvToRgb(image: Image, output: Bitmap) {
        if (!::yuvBuffer.isInitialized || pixelCount != image.width * image.height) {
            pixelCount = image.width * image.height
            val pixelSizeBits = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888)
            yuvBuffer = ByteArray(pixelCount * pixelSizeBits / 8)
        }
        imageToNv21(image, yuvBuffer)
        if (!::inputAllocation.isInitialized || inputAllocation.bytesSize != yuvBuffer.size) {
            val elemType = Type.Builder(rs, Element.YUV(rs)).setYuvFormat(ImageFormat.NV21).create()
            inputAllocation = Allocation.createSized(rs, elemType.element, yuvBuffer.size)
        }
        if (!::outputAllocation.isInitialized || outputAllocation.type.x != output.width || outputAllocation.type.y != output.height) {
            outputAllocation = Allocation.createFromBitmap(rs, output)
        }
        inputAllocation.copyFrom(yuvBuffer)
        scriptYuvToRgb.setInput(inputAllocation)
        scriptYuvToRgb.forEach(outputAllocation)
        outputAllocation.copyTo(output)
    }

    /** Writes the Y plane, then V and U interleaved (NV21), honouring each plane's row and pixel strides. */
    private fun imageToNv21(image: Image, out: ByteArray) {
        val width = image.width
        val height = image.height
        var pos = 0
        for ((index, plane) in image.planes.withIndex()) {
            if (index == 1) continue
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            val planeWidth = if (index == 0) width else width / 2
            val planeHeight = if (index == 0) height else height / 2
            val row = ByteArray(rowStride)
            for (r in 0 until planeHeight) {
                buffer.position(r * rowStride)
                val length = minOf(rowStride, buffer.remaining())
                buffer.get(row, 0, length)
                for (c in 0 until planeWidth) {
                    if (index == 0) {
                        out[pos++] = row[c * pixelStride]
                    } else {
                        val u = image.planes[1]
                        val uRow = u.rowStride
                        val uPix = u.pixelStride
                        out[pos++] = row[c * pixelStride]
                        out[pos++] = u.buffer.get(r * uRow + c * uPix)
                    }
                }
            }
        }
    }
}
