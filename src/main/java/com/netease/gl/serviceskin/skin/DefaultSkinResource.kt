/*
 * Resolves colors, drawables and color state lists straight from the app's own resources through
 * ContextCompat, and reports itself as the default skin. Each lookup catches any exception, logs
 * its message under the class's simple name, and returns a fallback value instead of throwing.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.Log

import androidx.core.content.ContextCompat

import com.netease.gl.serviceskin.ISkinResource

object DefaultSkinResource : ISkinResource {

    override fun isDefault(): Boolean {
        return true
    }

    /**
     * On failure this returns -1, which is the same int as 0xFFFFFFFF, opaque white.
     */
    override fun getColor(context: Context, resId: Int): Int {
        return try {
            ContextCompat.getColor(context, resId)
        } catch (e: Exception) {
            // An exception with a null message is swallowed without writing any log line.
            e.message?.let { Log.e(DefaultSkinResource::class.java.simpleName, it) }
            -1
        }
    }

    override fun getDrawable(context: Context, resId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, resId)
        } catch (e: Exception) {
            e.message?.let { Log.e(DefaultSkinResource::class.java.simpleName, it) }
            null
        }
    }

    override fun getColorStateList(context: Context, resId: Int): ColorStateList? {
        return try {
            ContextCompat.getColorStateList(context, resId)
        } catch (e: Exception) {
            e.message?.let { Log.e(DefaultSkinResource::class.java.simpleName, it) }
            null
        }
    }
}
