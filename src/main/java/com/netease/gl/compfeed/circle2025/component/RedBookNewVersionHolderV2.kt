package com.netease.gl.compfeed.circle2025.component

import android.graphics.drawable.BitmapDrawable
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

open class RedBookNewVersionHolderV2 : BaseViewHolder() {

    // Loads every state icon plus the default icon in parallel; returns null if any state icon fails to load.
    private suspend fun Map<Int, String?>.loadAsStateListDrawable(defaultRes: String?): ScaleStateListDrawable? {
        return coroutineScope {
            val asyncList = this@loadAsStateListDrawable.entries.map { (stateId, url) ->
                async {
                    stateId to loadAsBitmap(url)
                }
            }
            val defBitmapDeferred = async { loadAsBitmap(defaultRes) }

            val resolvedIcons = asyncList.awaitAll()
            val resolvedDayIcon = defBitmapDeferred.await()

            if (resolvedIcons.any { it.second == null }) return@coroutineScope null

            ScaleStateListDrawable().apply {
                resolvedIcons.forEach { (stateId, bitmap) ->
                    addState(
                        intArrayOf(stateId),
                        BitmapDrawable(context.resources, bitmap)
                    )
                }
                addState(
                    intArrayOf(),
                    BitmapDrawable(context.resources, resolvedDayIcon),
                )
            }
        }
    }
}
