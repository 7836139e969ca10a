package com.netease.qrcode.scan.analysis

/** One code found by a scan: its content and its box (x, y, width, height) on the preview. */
data class ScanQrcodeResult(val content: String, val x: Int, val y: Int, val width: Int, val height: Int) {
    /** The box's centre, where the point widgets place a code's point. */
    val centerX: Int
        get() = x + width / 2
    val centerY: Int
        get() = y + height / 2
}
