package com.netease.gl.service.base.shortcut

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** The picture helpers of shortcuts, banners and the picker, on utilcode's ImageUtils. */
object ImageUtils {

    @JvmStatic
    fun drawable2Bitmap(drawable: Drawable): Bitmap = com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(drawable)

    /** Blurs [src] with RenderScript ([radius] up to 25). */
    @JvmStatic
    fun renderScriptBlur(context: Context, src: Bitmap, radius: Float, recycle: Boolean): Bitmap =
        com.blankj.utilcode.util.ImageUtils.renderScriptBlur(src, radius, recycle)

    /** Blurs [src] in Java code, at [scale] of its size. */
    @JvmStatic
    fun fastBlur(context: Context, src: Bitmap, scale: Float, radius: Float, recycle: Boolean, isMainThread: Boolean): Bitmap =
        com.blankj.utilcode.util.ImageUtils.fastBlur(src, scale, radius, recycle)

    /** The rotation that the picture file at [path] declares, in degrees. */
    @JvmStatic
    fun getRotateDegree(path: String?): Int = com.blankj.utilcode.util.ImageUtils.getRotateDegree(path)
}
