/*
 * Draws a score board background from a remote theme image, a vertical color overlay and a tinted
 * base layer, all held in an inflated data-bound layout. loadImage hides the mask container and
 * starts a GLImageLoader request. On success it posts back to that container to show it, set the
 * drawable and build a radial alpha mask sized from imageWidth and imageHeight. Call setImageSize
 * before loading, so the mask bitmap matches the resized views. Color parsing failures fall back
 * to defaults, and stack traces are printed only in test builds.
 */
package com.netease.gl.compfeed.circle2025.dual.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewDualScoreBoardBgBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class DualScoreBoardBgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDualScoreBoardBgBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_dual_score_board_bg,
        this,
        true
    )

    // 内层图片尺寸
    private var imageWidth: Int = DisplayUtil.dip2px(context, 110f)
    private var imageHeight: Int = DisplayUtil.dip2px(context, 110f)

    /**
     * Renders a square-centered radial gradient into a bitmap of the current image size and uses
     * it as the mask. Opaque black fills the inner tenth of the radius and fades to transparent at
     * width / 2. CLAMP keeps everything beyond the radius transparent. For a 330px square, the
     * radius is 165px and the mask is fully opaque within 16.5px of the center.
     */
    private fun applyRadialGradientMask() {
        try {
            val width = imageWidth
            val height = imageHeight
            // Bitmap.createBitmap throws on a zero or negative size; the catch below swallows
            // that, and no mask is set.
            val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(maskBitmap)
            val gradient = RadialGradient(
                width / 2f, height / 2f, width / 2f,
                intArrayOf(Color.BLACK, Color.BLACK, Color.TRANSPARENT),
                floatArrayOf(0f, 0.1f, 1f),
                Shader.TileMode.CLAMP
            )
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = gradient
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            binding.flMask.setMask(BitmapDrawable(resources, maskBitmap))
        } catch (e: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                e.printStackTrace()
            }
        }
    }

    fun loadImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            binding.flMask.visibility = GONE
            binding.ivThemeImage.setImageDrawable(null)
            return
        }
        // The container stays hidden while the request runs and becomes visible only when a
        // resource arrives.
        binding.flMask.visibility = GONE
        GLImageLoader.build(context)
            .displayImage(imageUrl)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(object : SimpleTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.flMask.visibility = GONE
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Posting queues the view update and mask creation as a later message on the
                    // UI thread, so the three steps run together in this order.
                    binding.flMask.post {
                        binding.flMask.visibility = VISIBLE
                        binding.ivThemeImage.setImageDrawable(resource)
                        applyRadialGradientMask()
                    }
                }
            })
    }

    /**
     * Colors run top to bottom in list order, and each entry goes through Color.parseColor. A
     * single unparsable entry discards the whole list for the default drawable.
     */
    fun setGradientColors(overlayColor: List<String>?) {
        if (overlayColor.isNullOrEmpty()) {
            binding.ivOverlay.setImageResource(R.drawable.bg_plaza_hot_gradient)
            return
        }
        try {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                overlayColor.map { Color.parseColor(it) }.toIntArray()
            )
            binding.ivOverlay.setImageDrawable(drawable)
        } catch (e: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                e.printStackTrace()
            }
            // 如果颜色解析失败，使用默认渐变
            binding.ivOverlay.setImageResource(R.drawable.bg_plaza_hot_gradient)
        }
    }

    /**
     * Converts both dp values to pixels and stores them for the next mask build, then applies the
     * same size to the mask container and the image. This assumes both views already have layout
     * params.
     */
    fun setImageSize(widthDp: Float, heightDp: Float) {
        imageWidth = DisplayUtil.dip2px(context, widthDp)
        imageHeight = DisplayUtil.dip2px(context, heightDp)
        val maskParams = binding.flMask.layoutParams
        maskParams.width = imageWidth
        maskParams.height = imageHeight
        binding.flMask.layoutParams = maskParams
        val imageParams = binding.ivThemeImage.layoutParams
        imageParams.width = imageWidth
        imageParams.height = imageHeight
        binding.ivThemeImage.layoutParams = imageParams
    }

    /**
     * Tints the base layer with the parsed color. If both colorString and defaultColor fail to
     * parse, the previous color filter stays in place.
     */
    fun setThemeColor(colorString: String, defaultColor: String) {
        try {
            binding.bgContainer.setColorFilter(Color.parseColor(colorString))
        } catch (e: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                e.printStackTrace()
            }
            // 回退到默认色值
            try {
                binding.bgContainer.setColorFilter(Color.parseColor(defaultColor))
            } catch (_: Exception) {
            }
        }
    }
}
