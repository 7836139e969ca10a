/*
 * Static helpers for Glide image loading: re-decoding a bitmap at a target size, building
 * rounded-corner transformations, checking whether a context or view can still host a load, and
 * rewriting a cover URL's size parameter. The methods are @JvmStatic so Java code can call them
 * without the object instance. No method shares state; each reads only its arguments and screen or
 * app values.
 */
package com.netease.gl.libmediabase.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.xcrash.Util

import java.io.ByteArrayOutputStream

import com.bumptech.glide.load.Transformation

object GlideUtil {

    @JvmStatic
    fun compress(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        // Encodes the bitmap as PNG at quality 100, then loads those bytes back through
        // GLImageLoader, fit-centred into width by height. Any exception, including a failed
        // Bitmap cast, yields null.
        return try {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val values = baos.toByteArray()
            val qBitmap = GLImageLoader.build(AppProfile.getContext())
                .options()
                .setFitCenter(true)
                .setAsBitmap()
                .setStrategy(DiskCacheStrategy.RESOURCE)
                .download(values, width, height) as Bitmap
            qBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * 创建矩阵圆角
     */
    @JvmStatic
    fun createRounded(): Transformation<Bitmap> {
        return createRounded(3)
    }

    /**
     * 创建矩阵圆角
     */
    @JvmStatic
    fun createRounded(dp: Int): Transformation<Bitmap> {
        return RoundedCorners(ScreenUtil.dip2px(dp.toFloat()))
    }

    @JvmStatic
    fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // Only an Activity can be destroyed or finishing; any other non-null context counts as
        // valid.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isValidContextForGlide(view: View?): Boolean {
        if (view == null) {
            return false
        }
        return isValidContextForGlide(view.context)
    }

    /**
     * 调整封面的图片尺寸
     */
    @JvmStatic
    fun resizeMediaCover(url: String, fullScreen: Boolean, resize: String): String {
        var coverUrl = url
        try { //根据图片地址上的参数，控制图片大小
            // If the split gives fewer than two parts, the exception is caught below and the URL
            // comes back unchanged.
            val sizeArray = resize.split(Util.d("")).toTypedArray()
            val coverWitdth = StringUtil.stringToInt(sizeArray[0])
            val coverHeight = StringUtil.stringToInt(sizeArray[1])

            val maxSize = if (fullScreen) {//大尺寸
                ScreenUtil.screenWidth / 2
            } else {
                ScreenUtil.screenWidth / 4
            }

            // This only widens a cover that is narrower than maxSize, and it scales the height by
            // the same ratio. For example, a 1080 screen in full screen gives maxSize 540, so a
            // 200 by 300 cover becomes width 540 and height 300*540/200 = 810.
            if (coverWitdth > 0 && coverHeight > 0 && maxSize > coverWitdth) {
                coverUrl = coverUrl.replace(resize, "$maxSize${(coverHeight * (maxSize * 1.0) / coverWitdth).toInt()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return coverUrl
    }
}
