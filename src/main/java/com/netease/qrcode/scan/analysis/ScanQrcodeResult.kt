package com.netease.qrcode.scan.analysis

/** One code found by a scan: its content and its box (x, y, width, height) on the preview. */
data class ScanQrcodeResult(val content: String, val x: Int, val y: Int, val width: Int, val height: Int)
