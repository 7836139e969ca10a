/*
 * Holds the preview-space codes from one scan, together with the applied zoom factor and the
 * possibly cropped frame bitmap.
 */
package com.netease.qrcode.scan.analysis

import android.graphics.Bitmap

/**
 * 扫描结果，可包含多个二维码
 */
public class ScanResult(val qrcode: MutableList<ScanQrcodeResult> = ArrayList(), var zoomScale: Float = 1f, var bitmap: Bitmap? = null) {

    /**
     * Each entry is followed by a space, and an empty list prints null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if (qrcode.isNotEmpty()) {
            for (i in 0 until qrcode.size) {
                sb.append(qrcode.get(i).toString()).append(" ")
            }
        } else {
            sb.append("null")
        }
        return sb.toString()
    }
}
