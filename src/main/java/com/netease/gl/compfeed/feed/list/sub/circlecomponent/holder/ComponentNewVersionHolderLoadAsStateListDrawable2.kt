/*
 * Turns a map of Android state ids to resource strings, plus a default resource, into a state-list
 * drawable, loading all bitmaps concurrently in the caller's coroutine scope. invoke delegates to
 * invokeSuspend, which yields null if any state bitmap is missing.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.drawable.BitmapDrawable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class ComponentNewVersionHolderLoadAsStateListDrawable2 constructor(
    private val thisLoadAsStateListDrawable: Map<Int, String>,
    private val holder: ComponentNewVersionHolder,
    private val defaultRes: String,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private suspend fun CoroutineScope.invokeSuspend() : ComponentNewVersionHolder.ScaleStateListDrawable? {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(Unit), this@ComponentNewVersionHolderLoadAsStateListDrawable2,
                changeQuickRedirect, false, 44409,
                arrayOf<Class<*>>(Any::class.java), Any::class.java
            )
        // A supported proxy result, cast to the drawable type or null, is returned in place of the
        // whole load.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as? ComponentNewVersionHolder.ScaleStateListDrawable
        }
        // One deferred is created per map entry, in map iteration order, which is also the order
        // the states are added below.
        val asyncList = thisLoadAsStateListDrawable.map { e ->
            async {
                loadEntryBitmap(e, holder)
            }
        }
        val defBitmapDeferred = async {
            loadDefaultBitmap(holder, defaultRes)
        }
        // All loads are already running, so awaiting the entries before the default adds no extra
        // wait.
        val loaded = asyncList.awaitAll()
        val default = defBitmapDeferred.await()
        // Give up if any state bitmap failed to load
        if (loaded.find { it.second == null } != null) {
            return null
        }
        val drawable = holder.ScaleStateListDrawable()
        loaded.forEach { res ->
            val state = res.first
            val bitmap = res.second
            drawable.addState(
                intArrayOf(state), BitmapDrawable(
                    holder.context.resources, bitmap
                )
            )
        }
        // The empty state set matches every state and a state list picks the first match, so this
        // entry must stay after the specific states.
        drawable.addState(IntArray(0), BitmapDrawable(holder.context.resources, default))
        return drawable
    }

    suspend operator fun CoroutineScope.invoke() : ComponentNewVersionHolder.ScaleStateListDrawable? = invokeSuspend()
}
