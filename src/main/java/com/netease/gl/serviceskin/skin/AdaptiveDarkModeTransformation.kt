/*
 * A Glide bitmap transformation that only acts while the system reports dark mode, and then
 * redraws the image through a color matrix chosen from its brightness. transform returns the input
 * unchanged for zero-sized images or when dark mode is off. Otherwise analyzeBitmapDarkness takes
 * a center-weighted average of sampled pixels, usually on a downscaled copy, to classify the image
 * as dark or light. Dark images get an additive brightening matrix and light images a
 * scale-and-subtract dimming matrix, drawn into a pooled bitmap. equals and hashCode cover the
 * three tuning parameters, and the disk cache key also records the current dark-mode state.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.facebook.stetho.common.LogUtil
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * 自适应深色模式变换
 * 根据图片本身的明暗程度智能选择处理方式
 */
class AdaptiveDarkModeTransformation @JvmOverloads constructor(
    private val context: Context?,
    private val darknessThreshold: Float = 0.5f, // 明暗分界阈值
    private val lightBoost: Float = 60f, // 偏暗图片的增亮程度
    private val darkReduction: Float = -30f // 偏亮图片的减暗程度
) : BitmapTransformation() {

    companion object {
        private const val TAG = "DarkModeTransform"

        // 采样参数：每10个像素取一个样本
        private const val SAMPLE_SIZE = 10

        // 中心区域权重系数
        private const val CENTER_WEIGHT = 2.0f

        // 最大分析尺寸
        private const val MAX_ANALYSIS_SIZE = 150

        private const val ID = "com.example.imageloader.AdaptiveDarkModeTransformation"

        private val ID_BYTES = StringDecrept.de("").toByteArray(Charset.forName(StringDecrept.de("")))
    }

    /**
     * 分析图片的明暗程度
     * @return 图片是否偏暗
     */
    private fun analyzeBitmapDarkness(bitmap: Bitmap): Boolean {
        // 缩放大图进行分析
        val analysisBitmap = scaleBitmapForAnalysis(bitmap)

        // 定义中心区域
        val centerRect = Rect(
            bitmap.width / 4,
            bitmap.height / 4,
            bitmap.width * 3 / 4,
            bitmap.height * 3 / 4
        )

        // 计算整体亮度(简化版本)
        var colorSum = 0f
        // This sums weights rather than counting pixels, so the quotient is a weighted mean in
        // 0..1. Example: a center sample of 0.2 (weight 2) and an edge sample of 0.8 (weight 1)
        // give 1.2 / 3 = 0.4, which is below 0.5, so the image counts as dark.
        var pixelCount = 0f

        // 使用步长采样
        for (x in 0..<analysisBitmap.width step SAMPLE_SIZE) {
            // Stepping by 10 on a 150x100 bitmap samples x = 0..140 and y = 0..90, which is 15 ×
            // 10 = 150 pixels.
            for (y in 0..<analysisBitmap.height step SAMPLE_SIZE) {
                val pixel = analysisBitmap.getPixel(x, y)

                // 简化计算，直接使用RGB加权
                val r = Color.red(pixel) / 255f
                // Channels from 0..255 are mapped to 0..1 so the result can be compared with
                // darknessThreshold on that scale.
                val g = Color.green(pixel) / 255f
                val b = Color.blue(pixel) / 255f

                // 使用人眼感知亮度权重
                val brightness = 0.299f * r + 0.587f * g + 0.114f * b

                // 中心区域权重更高
                val weight = if (centerRect.contains(x, y)) CENTER_WEIGHT else 1f

                colorSum += brightness * weight
                pixelCount += weight
            }
        }

        // Whenever the bitmap has nonzero size, the (0,0) sample is taken, so pixelCount is at
        // least 1.
        val averageBrightness = colorSum / pixelCount

        // 如果使用了缩放后的图片，需要释放
        if (analysisBitmap != bitmap) {
            // Only the temporary scaled copy is recycled. The input is still drawn afterwards in
            // transform.
            analysisBitmap.recycle()
        }

        // The comparison is strict, so an average exactly equal to the threshold counts as light.
        return averageBrightness < darknessThreshold
    }

    /**
     * 检查系统当前是否处于深色模式
     * @return 是否为深色模式
     */
    private fun isSystemInDarkMode(): Boolean {
        return DarkModeHelper.isDarkMode(context)
    }

    /**
     * 为分析缩放大图
     */
    private fun scaleBitmapForAnalysis(original: Bitmap): Bitmap {
        if (original.getWidth() <= MAX_ANALYSIS_SIZE && original.getHeight() <= MAX_ANALYSIS_SIZE) {
            return original
        }

        // The longer side becomes 150. For example, 600x300 gives a scale of 0.25 and a 150x75
        // bitmap. Filtering is off because only an average is needed.
        val scale = MAX_ANALYSIS_SIZE.toFloat() / maxOf(original.getWidth(), original.getHeight())
        val width = (original.getWidth() * scale).toInt()
        val height = (original.getHeight() * scale).toInt()

        return Bitmap.createScaledBitmap(original, width, height, false)
    }

    /**
     * The context is left out of equality, so instances with equal parameters match no matter
     * which context they hold.
     */
    override fun equals(other: Any?): Boolean {
        return other is AdaptiveDarkModeTransformation &&
                darknessThreshold == other.darknessThreshold &&
                lightBoost == other.lightBoost &&
                darkReduction == other.darkReduction
    }

    /**
     * Uses the same three fields as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        // 以固定值为基数组合各参数的哈希
        return 280047913 + darknessThreshold.hashCode() * 31 + lightBoost.hashCode() * 31 * 31 +
                darkReduction.hashCode() * 31 * 31 * 31
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // 空图片直接返回原图
        if (toTransform.getWidth() == 0 || toTransform.getHeight() == 0) {
            return toTransform
        }

        // Dark mode is checked on every call rather than at construction.
        val systemInDarkMode = isSystemInDarkMode()
        if (!systemInDarkMode) {
            // 系统不是深色模式，直接返回原图
            return toTransform
        }

        try {
            // 分析图片明暗程度
            val isDark = analyzeBitmapDarkness(toTransform)

            // If the input reports no config, the output falls back to ARGB_8888.
            val result = pool.get(
                toTransform.getWidth(), toTransform.getHeight(),
                toTransform.getConfig() ?: Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(result)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)

            // Adds lightBoost on the 0..255 channel scale and leaves alpha alone. For example, 100
            // becomes 160, and 220 becomes 280, which clamps to 255.
            if (isDark) {
                // 偏暗图片增亮处理
                val colorMatrix = ColorMatrix(
                    floatArrayOf(
                        1f, 0f, 0f, 0f, lightBoost,
                        0f, 1f, 0f, 0f, lightBoost,
                        0f, 0f, 1f, 0f, lightBoost,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
            } else {
                // 偏亮图片降低亮度处理
                val colorMatrix = ColorMatrix(
                    floatArrayOf(
                        0.8f, 0f, 0f, 0f, darkReduction,
                        0f, 0.8f, 0f, 0f, darkReduction,
                        0f, 0f, 0.8f, 0f, darkReduction,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
                paint.setColorFilter(ColorMatrixColorFilter(colorMatrix))
            }

            // The input is drawn unscaled at the origin, so the output keeps the input's size, and
            // outWidth/outHeight play no part.
            canvas.drawBitmap(toTransform, 0f, 0f, paint)
            return result
        } catch (e: Exception) {
            // If analysis, pool allocation or drawing throws, the untouched input is returned
            // instead.
            LogUtil.e(Util.d(""), Util.d(""), e)
            // 处理失败时返回原图
            return toTransform
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(darknessThreshold.toString().toByteArray(Key.CHARSET))
        messageDigest.update(lightBoost.toString().toByteArray(Key.CHARSET))
        messageDigest.update(darkReduction.toString().toByteArray(Key.CHARSET))
        // The dark-mode flag keeps light and dark results under separate disk keys, even though
        // equals and hashCode ignore it. Changing the order of these updates changes every key.
        messageDigest.update(isSystemInDarkMode().toString().toByteArray(Key.CHARSET))
    }
}
