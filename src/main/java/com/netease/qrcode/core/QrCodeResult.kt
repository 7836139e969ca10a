package com.netease.qrcode.core

/** One decoded code: its content, its box in the decoded frame, and that frame's size. */
data class QrCodeResult(
    val content: String,
    val codeX: Int,
    val codeY: Int,
    val codeWidth: Int,
    val codeHeight: Int,
    val bitmapWidth: Int,
    val bitmapHeight: Int
)
