/*
 * Glide bitmap transformation that fades an image out toward its bottom. It copies the source into
 * a pooled ARGB_8888 bitmap of the source's own size, ignoring outWidth and outHeight. It then
 * draws a vertical gradient over the copy with DST_IN, which keeps each image pixel scaled by the
 * gradient's alpha. Because equals and hashCode treat all instances as equal, Glide handles any
 * two instances as the same transformation.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.netease.xcrash.Util
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class GradientAlphaTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The top 28% of the height stays opaque, alpha drops to 89 at 46%, and everything from
        // 64% down is transparent. On a 1000px tall image, rows 0–280 stay intact, row 460 keeps
        // about 35% opacity and rows below 640 vanish.
        paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(
                        Color.BLACK,
                        Color.BLACK,
                        Color.argb(89, 0, 0, 0),
                        Color.TRANSPARENT,
                        Color.TRANSPARENT
                ),
                floatArrayOf(0f,0.28f, 0.46f, 0.64f,1f),
                Shader.TileMode.CLAMP)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f,0f,width.toFloat(),height.toFloat(),paint)
        return result
    }

    /**
     * Glide mixes these bytes into the disk cache key for results of this transformation.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val id = Util.d("")
        messageDigest.update(id.toByteArray())
    }

    override fun equals(other: Any?) = other is GradientAlphaTransformation

    override fun hashCode(): Int {
        return -1618649449
    }
}
