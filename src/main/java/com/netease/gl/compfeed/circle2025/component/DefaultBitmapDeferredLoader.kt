/*
 * Suspend call that loads the given default resource string as a bitmap through the holder.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap

private class DefaultBitmapDeferredLoader(
    private val holder: RedBookNewVersionHolder,
    private val defaultRes: String,
) {
    suspend operator fun invoke(): Bitmap? {
        return holder.loadAsBitmap(defaultRes)
    }
}
