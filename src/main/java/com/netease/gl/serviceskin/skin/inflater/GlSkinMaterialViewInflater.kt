/*
 * Material design skin inflater that returns null for plugin contexts and otherwise uses the base
 * material inflater unchanged.
 */
package com.netease.gl.serviceskin.skin.inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View
import skin.support.design.app.SkinMaterialViewInflater

class GlSkinMaterialViewInflater : SkinMaterialViewInflater(), GlInflaterCompat {
    override fun createView(
        context: Context,
        name: String?,
        attrs: AttributeSet
    ): View? {
        return if (isPlugin(context)) {
            null
        } else {
            super.createView(context, name, attrs)
        }
    }
}
