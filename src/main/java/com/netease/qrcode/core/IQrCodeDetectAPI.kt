/*
 * Declares a QR code detection contract made up of an init call that takes a Callback, an
 * isInitialized check, and detection entry points. The entry points take a file path, content Uri,
 * media Image or Bitmap and return a String, a Boolean or a list of QrCodeResult. Some overloads
 * add inputImageSize.
 */
package com.netease.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.net.Uri

interface IQrCodeDetectAPI {

    fun init(context: Context, callback: Callback)
    fun isInitialized(): Boolean

    fun detectFromPathS(path: String): String

    fun detectFromUriS(uri: Uri): String

    fun detectFromPathS(path: String, inputImageSize: Int): String

    fun detectFromUriS(uri: Uri, inputImageSize: Int): String

    fun detectFromPathB(path: String): Boolean

    fun detectFromUriB(uri: Uri): Boolean

    fun detectFromPathL(path: String): List<QrCodeResult>

    fun detectFromUriL(uri: Uri): List<QrCodeResult>

    fun detectFromPathL(path: String, inputImageSize: Int): List<QrCodeResult>

    fun detectFromUriL(uri: Uri, inputImageSize: Int): List<QrCodeResult>

    fun detectFromImage(image: Image): List<QrCodeResult>

    /**
     * Returns a converted Bitmap rather than detection results.
     */
    fun yuvToRgb(image: Image): Bitmap

    fun detectFromBitmap(bitmap: Bitmap): List<QrCodeResult>

    fun detectFromBitmap(bitmap: Bitmap, ignorePoint: Boolean): List<QrCodeResult>
}
