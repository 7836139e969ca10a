/*
 * Receives orientation status strings and shake speeds from SensorExtManager.
 */
package com.netease.qrcode.scan.ext

interface SensorExtListener {
    fun onStatusChange(status: String)

    fun onShake(speed: Double)
}
