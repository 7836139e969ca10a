/*
 * Declares QR code detection from an image URL, file path or Uri. The scan methods return an
 * RxJava Observable of nullable text, decodeBitmap returns one text or null, and decodeBitmapMulti
 * returns a list of results.
 */
package com.netease.gl.serviceqrcode.detect

import android.app.Activity
import android.net.Uri
import io.reactivex.Observable

interface IQrCodeDetector {
    fun scanImgByUrl(activity: Activity, url: String): Observable<String?>
    fun scanImgByPath(path: String): Observable<String?>
    fun scanImgByUri(uri: Uri): Observable<String?>
    fun decodeBitmap(path: String): String?
    fun decodeBitmap(path: String, imageSize: Int): String?
    fun decodeBitmapMulti(path: String): List<QrCodeDetectResult>
    fun decodeBitmapMulti(path: String, imageSize: Int): List<QrCodeDetectResult>
    fun decodeBitmapMulti(uri: Uri): List<QrCodeDetectResult>
    fun stopDecodeBitmap()
}
