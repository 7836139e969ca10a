/*
 * Supplies colors, color state lists and drawables straight from the app's own resources through
 * ContextCompat, and reports itself as the default skin through isDefault. Each lookup catches any
 * exception, logs its message under this object's class name, and returns a fallback value instead
 * of throwing.
 */
package com.netease.gl.serviceskin.skin.resource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.content.ContextCompat

import com.netease.gl.serviceskin.ISkinResource

object DefaultSkinResource : ISkinResource {

    /**
     * On failure this returns -1 rather than throwing; the exception message is logged only when
     * it is non-null.
     */
    override fun getColor(context: Context, resId: Int): Int = try {
        ContextCompat.getColor(context, resId)
    } catch (e: Exception) {
        e.message?.let {
            Log.e(DefaultSkinResource::class.java.simpleName, it)
        }
        -1
    }

    override fun getColorStateList(context: Context, resId: Int): ColorStateList? = try {
        ContextCompat.getColorStateList(context, resId)
    } catch (e: Exception) {
        e.message?.let {
            Log.e(DefaultSkinResource::class.java.simpleName, it)
        }
        null
    }

    override fun getDrawable(context: Context, resId: Int): Drawable? = try {
        ContextCompat.getDrawable(context, resId)
    } catch (e: Exception) {
        e.message?.let {
            Log.e(DefaultSkinResource::class.java.simpleName, it)
        }
        null
    }

    override fun isDefault(): Boolean = true
}
