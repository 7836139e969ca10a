/*
 * Returns a QR code bitmap for qrCodeUrl, trying first to embed the launcher icon as a logo. If
 * that fails, it falls back to a plain code built from the same dp50 argument.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks

internal suspend fun loadQrCodeBitmap(
    context: Context,
    qrCodeUrl: String,
    dp50: Int,
    dp16: Int,
    dp6: Int
): Bitmap? {
    // 加logo的二维码
    val logoDraw = ContextCompat.getDrawable(
        context, R.mipmap.ic_launcher
    ) as? BitmapDrawable
    // A missing icon, or one that is not a BitmapDrawable, gives null here and skips the logo
    // attempt.
    val logoBmp = logoDraw?.bitmap
    logoBmp?.let {
        Sdks.serviceQrcodeSdk.qrCodeEncoder().create(
            qrCodeUrl,
            dp50,
            logoBmp, dp16, dp6
        )?.let {
            // A null result from the logo encode falls through to the plain call below.
            return it
        }
    }

    // 无logo或生成失败时的二维码
    return Sdks.serviceQrcodeSdk.qrCodeEncoder().create(qrCodeUrl, dp50, dp50)
}
