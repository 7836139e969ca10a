/*
 * Loads a rank entry's icon as a nullable Bitmap and returns it paired with that entry, so
 * concurrent loads stay matched to their entries.
 */
package com.netease.gl.compfeed.remote.l22

import android.content.Context
import android.graphics.Bitmap
import kotlin.Pair

internal suspend fun loadRankIconBitmap(info: RankInfo, context: Context): Pair<Bitmap?, RankInfo> {
    return L22RemoteUpdateManager.loadAsBitmap(info.l22RankInfo?.icon, context) to info
}
