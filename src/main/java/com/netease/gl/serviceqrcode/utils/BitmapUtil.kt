/*
 * Produces a rounded copy of a bitmap with a one-dip border in a given color. It first fills a
 * white rounded rect of the source's size, then strokes the border over it, then draws the source
 * in SRC_IN mode. SRC_IN keeps the source only where the earlier drawing has pixels, so the
 * transparent corners stay empty.
 */
package com.netease.gl.serviceqrcode.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.netease.gl.glbase.ui.util.DisplayUtil

class BitmapUtil {

    companion object {

        /**
         * 将一个Bitmap，按照指定的圆角和外边框颜色参数进行绘制
         * @param context 用于DisplayUtil换算边框宽度
         * @param source 要绘制的Bitmap
         * @param radius 指定的圆角
         * @param strokeColor 外边框颜色
         */
        fun getRoundedBitmap(
            context: Context?,
            source: Bitmap,
            radius: Int,
            strokeColor: String?
        ): Bitmap? {
            // Stays null only if createBitmap throws; a failure in any later step returns the
            // partly drawn bitmap.
            var bitmap: Bitmap? = null
            try {
                // ARGB_8888 keeps alpha, so pixels outside the rounded rect stay transparent.
                bitmap =
                    Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                val paint = Paint()
                paint.isAntiAlias = true
                val canvas = Canvas(bitmap)
                paint.style = Paint.Style.FILL
                // Only this fill's coverage matters: SRC_IN later swaps its white for source
                // pixels.
                paint.color = Color.WHITE
                canvas.drawRoundRect(
                    RectF(0f, 0f, (source.width).toFloat(), (source.height).toFloat()),
                    radius.toFloat(), radius.toFloat(), paint
                )
                //绘制边框
                paint.color = Color.parseColor(strokeColor)
                // If parseColor above throws on a null or unparseable strokeColor, the catch
                // returns the bitmap with only the white fill.
                paint.strokeWidth = DisplayUtil.dip2px(context, 1f).toFloat()
                paint.style = Paint.Style.STROKE
                canvas.drawRoundRect(
                    RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
                    radius.toFloat(), radius.toFloat(), paint
                )

                // 使用SRC_IN模式裁剪图片，取子图和原图色交集部分
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                // The source is scaled into a rect inset by radius on every side; for example, a
                // 100x100 source with radius 10 lands in 10..90 at 80x80.
                canvas.drawBitmap(
                    source, Rect(0, 0, source.width, source.height),
                    Rect(radius, radius, source.width - radius, source.height - radius),
                    paint
                )
            } catch (e: Exception) {
                // Errors are only printed; the caller learns of them only through a null result.
                e.printStackTrace()
            }
            return bitmap
        }

    }

}
