/*
 * Loads the bundled widget background drawable as a nullable Bitmap, suspending while
 * L22RemoteUpdateManager.loadAsBitmap does the work.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.graphics.Bitmap
import com.netease.gl.compfeed.R

internal suspend fun loadBackgroundBitmap(context: Context): Bitmap? {
    return L22RemoteUpdateManager.loadAsBitmap(R.drawable.bg_l22_widget, context)
}
