/*
 * Puts the shared plugin check in front of the CardView skin inflater. A plugin context gets null,
 * and any other context is handled by the parent's createView with the same arguments.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.util.AttributeSet
import android.view.View

import skininflater.CardViewSkinInflater

/**
 * 处理宿主和插件间的 View 劫持问题，插件中不创建 View。
 */
class GlSkinCardViewInflater : CardViewSkinInflater(), GlInflaterCompat {

    override fun createView(context: Context, name: String?, attrs: AttributeSet): View? {
        return if (isPlugin(context)) {
            null
        } else {
            super.createView(context, name, attrs)
        }
    }

    /**
     * Delegates to GlInflaterCompat's default implementation.
     */
    override fun isPlugin(context: Context?): Boolean {
        return super<GlInflaterCompat>.isPlugin(context)
    }
}
