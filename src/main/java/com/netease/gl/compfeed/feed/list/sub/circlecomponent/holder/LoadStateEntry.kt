/*
 * Pairs a map entry's key with the bitmap loaded from its value string, using Kotlin's Pair rather
 * than android.util.Pair.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap

suspend fun loadStateEntry(
        entry: MutableMap.MutableEntry<Int, String>, holder: ComponentNewVersionHolder): Pair<Int, Bitmap> {
    return Pair(entry.key, holder.loadAsBitmap(entry.value))
}
