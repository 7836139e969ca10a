/*
 * Loads one entry's string through the holder as a bitmap, returning it paired with the entry's
 * integer key.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import kotlin.Pair

private class AsyncListBitmapLoader(
    private val entry: Map.Entry<Int, String>,
    private val holder: RedBookNewVersionHolder,
) {
    suspend operator fun invoke(): Pair<Int, Bitmap?> {
        return entry.key to holder.loadAsBitmap(entry.value)
    }
}
