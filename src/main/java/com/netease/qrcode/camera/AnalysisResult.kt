/*
 * Holds the QR codes found in one frame along with the bitmap they were found in, and prints them
 * as one space-separated string for logging.
 */
package com.netease.qrcode.camera

import android.graphics.Bitmap

import com.netease.qrcode.core.QrCodeResult

// 扫描结果
class AnalysisResult(val qrcode: List<QrCodeResult> = ArrayList(), val bitmap: Bitmap? = null) {
    override fun toString(): String {
        val sb = StringBuilder()
        if (qrcode.isNotEmpty()) {
            for (i in qrcode.indices) {
                sb.append(qrcode[i].toString())
                sb.append(" ")
            }
        } else {
            // An empty result prints as the word null.
            sb.append("null")
        }
        return sb.toString()
    }
}
