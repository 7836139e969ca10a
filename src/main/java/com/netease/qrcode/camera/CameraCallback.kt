/*
 * A single callback that reports whether a zoom request succeeded.
 */
package com.netease.qrcode.camera

interface CameraCallback {
    fun onComplete(isSuccess: Boolean)
}
