/*
 * A FrameLayout-based card background that inflates its layout into itself and lets callers load a
 * right-side image, choose the overlay gradient, tint the background and round the corners.
 * loadImage hides the mask view while the image loads. When the image loads successfully, it
 * builds a radial alpha mask bitmap on the image view's queue and then shows the mask. The color
 * setters parse color strings and fall back to a bundled gradient or a caller-given default when
 * parsing fails. The binding is the only state, and the public setters need no particular call
 * order.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewPlazaHotScoreCardBgBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class PlazaHotScoreCardBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout's views become children of this view as soon as it is
     * constructed.
     */
    private val binding: ViewPlazaHotScoreCardBgBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_plaza_hot_score_card_bg,
        this, true
    )

    fun loadImage(imageUrl: String?) {
        // A null or empty URL only clears the image and leaves the mask's visibility as it was.
        if (imageUrl.isNullOrEmpty()) {
            binding.ivRightImage.setImageDrawable(null)
        } else {
            // The mask stays hidden from here until a load succeeds, so it never sits over the
            // placeholder or a failed image.
            binding.flMask.visibility = GONE
            GLImageLoader.build(context)
                .displayImage(imageUrl)
                .setPlaceHolder(R.drawable.bg_transparent)
                .setRequestListener(object : RequestListener<Any> {
                    // Returning false leaves failure handling to the loader, and the mask stays
                    // hidden.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Any>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Any,
                        model: Any,
                        target: Target<Any>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Posting runs the mask setup on the image view's message queue after this
                        // callback returns, rather than inside it.
                        binding.ivRightImage.post {
                            applyRadialGradientMask()
                            binding.flMask.visibility = VISIBLE
                        }
                        // Returning false lets the loader still put the resource into
                        // ivRightImage.
                        return false
                    }

                })
                .into(binding.ivRightImage)
        }
    }

    /**
     * Draws a 200dp square ARGB bitmap whose alpha falls off radially and hands it to flMask as
     * its mask. Any exception is swallowed and printed only in test builds.
     */
    private fun applyRadialGradientMask() {
        try {
            val width = DisplayUtil.dip2px(context, 200f)
            val height = DisplayUtil.dip2px(context, 200f)
            val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(maskBitmap)

            // For a 200 px side, the center is (120, 80) with radius 120, so the solid spot sits
            // 10% right of and above the middle.
            val centerX = width / 2f + width * 0.1f
            val centerY = height / 2f - height * 0.1f
            val radius = width * 0.6f

            // The color is opaque black out to 10% of the radius and fades to fully transparent at
            // the radius. CLAMP keeps everything beyond the radius transparent.
            val gradient = RadialGradient(
                centerX, centerY, radius,
                intArrayOf(0xFF000000.toInt(), 0xFF000000.toInt(), 0x00000000),
                floatArrayOf(0f, 0.1f, 1f),
                Shader.TileMode.CLAMP
            )

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = gradient
            }

            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            binding.flMask.setMask(BitmapDrawable(resources, maskBitmap))
        } catch (ex: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Converts one dp value to px and applies it to all four corners of flContainer.
     */
    fun setCornerRadius(radiusDp: Float) {
        val radiusPx = DisplayUtil.dip2px(context, radiusDp)
        binding.flContainer.setRadius(
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx
        )
    }

    fun setCornerRadius(
        topLeftDp: Float, topRightDp: Float,
        bottomLeftDp: Float, bottomRightDp: Float
    ) {
        val topLeftPx = DisplayUtil.dip2px(context, topLeftDp)
        val topRightPx = DisplayUtil.dip2px(context, topRightDp)
        val bottomLeftPx = DisplayUtil.dip2px(context, bottomLeftDp)
        val bottomRightPx = DisplayUtil.dip2px(context, bottomRightDp)

        // setRadius takes its arguments in the order top-left, top-right, bottom-left,
        // bottom-right.
        binding.flContainer.setRadius(
            topLeftPx,
            topRightPx,
            bottomLeftPx,
            bottomRightPx
        )
    }

    /**
     * Each string goes through Color.parseColor, such as "#FF0000", and the colors run top to
     * bottom. One bad entry sends the whole list to the default drawable.
     */
    fun setGradientColors(overlayColor: List<String>?) {
        if (overlayColor.isNullOrEmpty()) {
            // 使用默认渐变
            binding.ivOverlay.setImageResource(R.drawable.bg_plaza_hot_gradient)
        } else {
            try {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    overlayColor.map { Color.parseColor(it) }.toIntArray()
                )
                binding.ivOverlay.setImageDrawable(gradientDrawable)
            } catch (e: Exception) {
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                    e.printStackTrace()
                }
                // 设置失败，使用默认
                binding.ivOverlay.setImageResource(R.drawable.bg_plaza_hot_gradient)
            }
        }
    }

    /**
     * If colorString fails to parse, defaultColor is parsed outside the try block, so defaultColor
     * must be a valid color string.
     */
    fun setThemeColor(colorString: String, defaultColor: String) {
        try {
            val color = Color.parseColor(colorString)
            binding.bgContainer.setColorFilter(color)
        } catch (e: Exception) {
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                e.printStackTrace()
            }
            // 使用默认颜色
            binding.bgContainer.setColorFilter(Color.parseColor(defaultColor))
        }
    }
}
