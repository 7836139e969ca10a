/*
 * Contract for an object that drives an activity's camera screen through its lifecycle, starts and
 * stops code analysis, and reports errors.
 */
package com.netease.qrcode.scan.proxy

import com.netease.qrcode.camera.ICamera

/**
 * Describe: 用户处理activity和相机界面逻辑
 */
interface IActivityProxy {
    fun getCameraApi(): ICamera?
    fun init()
    fun destroy()
    fun resume()
    fun pause()
    fun stopAnalysis()
    fun startAnalysis(isResume: Boolean = false)
    fun pauseScan()
    fun resumeScan()
    fun isPreviewBound(): Boolean?
    fun onError(method: String, message: String)
}
