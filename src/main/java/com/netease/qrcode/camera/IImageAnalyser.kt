package com.netease.qrcode.camera

import androidx.camera.core.ImageProxy

/** Reads the codes in one camera frame; the frame stays open until consumed() is called. */
interface IImageAnalyser {

    fun analyzeContent(imageProxy: ImageProxy): AnalysisResult

    fun consumed()
}
