/*
 * Sets the background of the holder's game action button from the active and inactive entrance
 * backgrounds in an AppConfigEntity. With both present, it builds a state list that shows the
 * active one when enabled; if either is missing or the build yields null, a bundled drawable is
 * used instead.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.serviceconfig.config.AppConfigEntity

import kotlinx.coroutines.CoroutineScope

internal class ComponentNewVersionHolderOnBindViewHolder2 constructor(
    private val thisApply: AppConfigEntity,
    private val holder: ComponentNewVersionHolder,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The proxy call passes no receiver; unless it is supported, the drawable comes from resources
     * using the holder context's theme.
     */
    private fun invokeSuspendDefaultBg(holder: ComponentNewVersionHolder): Drawable? {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(holder), null, changeQuickRedirect, true, 44426,
                arrayOf<Class<*>>(ComponentNewVersionHolder::class.java), Drawable::class.java
            )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as? Drawable
        } else {
            ResourcesCompat.getDrawable(
                holder.context.resources,
                R.drawable.se_square_new_version_btn_bg,
                holder.context.theme
            )
        }
    }

    private suspend fun CoroutineScope.invokeSuspend() {
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any?>(Unit), this@ComponentNewVersionHolderOnBindViewHolder2,
                changeQuickRedirect, false, 44423,
                arrayOf<Class<*>>(Any::class.java), Any::class.java
            )
        if (patchProxyResult.isSupported) {
            return
        }
        val bgActive = thisApply.ext.entranceActiveBackground
        val bgInactive = thisApply.ext.entranceInactiveBackground
        // Both strings are required: for example, an active value with a blank inactive one still
        // gives the default background.
        if (bgActive.isNullOrBlank() || bgInactive.isNullOrBlank()) {
            holder.binding.tvGameAction.background = invokeSuspendDefaultBg(holder)
        } else {
            val stateDrawable = with(holder) {
                // Only one state is mapped; bgInactive is passed separately, so it is not tied to
                // state_enabled.
                mapOf(
                    android.R.attr.state_enabled to bgActive,
                ).loadAsStateListDrawable(bgInactive)
            }
            holder.binding.tvGameAction.background = stateDrawable
                ?:invokeSuspendDefaultBg(holder)
        }
    }

    suspend operator fun CoroutineScope.invoke() = invokeSuspend()
}
