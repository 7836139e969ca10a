/*
 * Puts the shared plugin check in front of the ConstraintLayout skin inflater. A plugin context
 * gets null, and every other context goes to the parent's createView.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.util.AttributeSet
import android.view.View

import skinconstraint.ConstraintSkinInflater

class GlSkinConstraintViewInflater : ConstraintSkinInflater(), GlInflaterCompat {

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
