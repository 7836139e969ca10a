/*
 * Loads an entry's string as a bitmap and pairs it with the entry's key.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap

internal suspend fun RedBookNewVersionHolderV2.loadStateBitmap(stateEntry: Map.Entry<Int, String>): Pair<Int, Bitmap?> = stateEntry.key to loadAsBitmap(stateEntry.value)
