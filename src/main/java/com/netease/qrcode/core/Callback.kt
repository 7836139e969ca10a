package com.netease.qrcode.core

/** Tells QrCodeDetectAPI.init where the detector's model files are kept. */
interface Callback {
    fun getSaveDir(): String
}
