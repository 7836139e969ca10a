/*
 * Loads one bitmap per digit of the day plus a trailing suffix image, in parallel, returning null
 * unless every load succeeds.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CircleHeaderCountdownView.loadDayBitmaps(day: Long, scope: CoroutineScope): List<Bitmap?>? {
    // Each digit indexes mNumUrls, e.g. day 12 gives mNumUrls[1] and mNumUrls[2]; a negative day
    // throws on '-'.
    val urlList = day.toString().map { char ->
        mNumUrls[char.toString().toInt()]
    }.toMutableList()

    urlList.add(mTextTianUrl)
    val bitmaps = urlList.map {
        scope.async { loadAsBitmap(it) }
    }.awaitAll()
    // 确保所有bitmap都加载完成,否则整体加载失败,使用文本
    return bitmaps.takeIf { it.all { it != null } }
}
