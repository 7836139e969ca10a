package com.netease.qrcode.core

import android.graphics.Bitmap

/** Draws QR codes; each call returns null when encoding fails. */
interface IQrCodeEncodeAPI {

    fun create(content: String, width: Int, height: Int): Bitmap?

    fun create(content: String, size: Int, logoBm: Bitmap?, logoStrokeCorner: Int, logoStrokeSize: Int): Bitmap?
}
