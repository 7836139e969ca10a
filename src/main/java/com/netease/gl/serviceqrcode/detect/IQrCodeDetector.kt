package com.netease.gl.serviceqrcode.detect

import android.app.Activity
import android.net.Uri
import be.m_2

interface IQrCodeDetector {
    fun scanImgByUrl(activity: Activity, url: String): m_2<String?>
    fun scanImgByPath(path: String): m_2<String?>
    fun scanImgByUri(uri: Uri): m_2<String?>
    fun decodeBitmap(path: String): String?
    fun decodeBitmap(path: String, imageSize: Int): String?
    fun decodeBitmapMulti(path: String): List<QrCodeDetectResult>
    fun decodeBitmapMulti(path: String, imageSize: Int): List<QrCodeDetectResult>
    fun decodeBitmapMulti(uri: Uri): List<QrCodeDetectResult>
    fun checkHasMultiQrCode(path: String): Boolean
    fun stopDecodeBitmap()
}
