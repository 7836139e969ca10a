/*
 * Zoom contract for a camera: read the current ratio and its bounds, then zoom by a factor, to an
 * exact value, or gradually.
 */
package com.netease.qrcode.camera

interface ICamera {

    // 当前缩放比例
    val currentZoomRatio: Float

    // 最大缩放比例
    val maxZoomRatio: Float

    // 最小缩放比例
    val minZoomRatio: Float

    // 传入比例
    fun zoomRatio(ratio: Float, callback: CameraCallback? = null)

    // 确定的比例
    fun zoomRatioExact(toRatio: Float, callback: CameraCallback? = null)

    // 传入比例，变化有插值过程
    fun zoomRatioLinear(ratio: Float, callback: CameraCallback? = null)
}
