package com.netease.qrcode.scan.analysis

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy

/** Finds the codes in a picture (an album bitmap or a camera frame) and places them on the preview. */
interface IScanImageAnalyser {

    fun analyzeScanContent(bitmap: Bitmap): ScanResult

    fun analyzeScanContent(imageProxy: ImageProxy): ScanResult
}
