/*
 * Describes a source of skin-aware colors, drawables and color state lists, each looked up by an
 * Android resource id through a Context.
 */
package com.netease.gl.serviceskin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface ISkinResource {
    fun getColor(context: Context, @ColorRes resId: Int): Int
    fun getDrawable(context: Context, @DrawableRes resId:Int): Drawable?
    fun getColorStateList(context: Context, resId:Int): ColorStateList?
    fun isDefault(): Boolean
}
