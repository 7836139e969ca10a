/*
 * Loads every level and task icon concurrently in the caller's scope. It returns the bitmaps as a
 * pair, split at the level count.
 */
package com.netease.gl.compfeed.remote

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadWidgetBitmaps(levelList: List<L36WidgetLevel>, taskList: List<L36WidgetTask>, context: Context): Pair<List<Bitmap?>, List<Bitmap?>> {
    // Level icons first, then task icons; the result is split back by the level count
    val urls = mutableListOf<String>()
    urls.addAll(levelList.map {
        // A missing icon still takes a slot as an empty URL, so the positions stay aligned with
        // both input lists.
        it.levelIcon ?: ""
    })
    urls.addAll(taskList.map {
        it.taskIcon ?: ""
    })

    val bitmapList = urls.map {
        async {
            L36RemoteUpdateManager.loadAsBitmap(it, context)
        }
    }.awaitAll()

    return L36RemoteUpdateManager.split(bitmapList, levelList.size)
}
