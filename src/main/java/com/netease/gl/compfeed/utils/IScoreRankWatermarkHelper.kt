package com.netease.gl.compfeed.utils

import android.content.Context

/** Puts the score rank watermark (with a QR code) on an image; the callback gets the new file's path. */
interface IScoreRankWatermarkHelper {
    fun createWatermarkedImage(context: Context?, originalImagePath: String?, qrCodeUrl: String?, callback: (String?) -> Unit)
}
