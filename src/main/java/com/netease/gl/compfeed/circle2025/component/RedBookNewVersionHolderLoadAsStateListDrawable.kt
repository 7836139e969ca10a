/*
 * Builds a state-list drawable for the holder from bitmap sources keyed by state attribute,
 * fetching each state bitmap and the default concurrently in the caller's scope.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads every state bitmap plus the default one in parallel; returns null if any state bitmap failed to load.
internal suspend fun CoroutineScope.loadAsStateListDrawable(holder: RedBookNewVersionHolder,
    stateBitmaps: Map<Int, String>,
    defaultRes: String?): RedBookNewVersionHolder.ScaleStateListDrawable? {
    val deferredList = stateBitmaps.map {
        async {
            it.key to holder.loadAsBitmap(it.value)
        }
    }

    val defBitmapDeferred = async {
        holder.loadAsBitmap(defaultRes)
    }

    val list = deferredList.awaitAll()
    // The default bitmap is left out of the success check below, so a null default still produces
    // a drawable.
    val defBitmap = defBitmapDeferred.await()

    val isLoadSucceed = list.all {
        it.second !== null
    }

    if (!isLoadSucceed) return null

    val res = holder.ScaleStateListDrawable()
    list.forEach {
        res.addState(intArrayOf(it.first), BitmapDrawable(holder.context.resources, it.second))
    }
    // Added last because a state list uses the first matching entry, and the empty set matches
    // every state.
    res.addState(intArrayOf(), BitmapDrawable(holder.context.resources, defBitmap))
    return res
}
