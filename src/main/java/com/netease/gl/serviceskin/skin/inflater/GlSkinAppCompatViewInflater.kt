/*
 * AppCompat skin inflater that returns null, creating nothing, for plugin contexts and for views
 * whose attributes set glSkipSkinInflater to true. Every other view goes to the base skin
 * inflater.
 */
package com.netease.gl.serviceskin.skin.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.serviceskin.R
import skin.support.app.SkinAppCompatViewInflater

class GlSkinAppCompatViewInflater : SkinAppCompatViewInflater(), GlInflaterCompat {
    override fun createView(
        context: Context,
        name: String?,
        attrs: AttributeSet
    ): View? {
        return if (isPlugin(context)) {
            // Plugin contexts are not skinned
            null
        } else {
            // Views can opt out with the glSkipSkinInflater attribute
            val typedArray = context.obtainStyledAttributes(
                attrs, intArrayOf(
                    R.attr.glSkipSkinInflater
                )
            )
            // Index 0 is the only attribute requested, and the false default means views without
            // the attribute are skinned.
            val skip = typedArray.getBoolean(0, false)
            // Recycled before branching, so the typed array is released on both paths.
            typedArray.recycle()
            if (!skip) {
                super.createView(context, name, attrs)
            } else {
                null
            }
        }
    }
}
