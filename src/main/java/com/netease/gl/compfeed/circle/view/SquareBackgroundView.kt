/*
 * Shows a backdrop built from three stacked image views in the inflated layout: a background
 * image, a translucent color layer and a top-to-bottom gradient. Callers either pass a drawable
 * directly or pass a URL, which GLImageLoader loads with a top-fit edge transformation and a
 * brightness adjustment, using a resource if the load fails. curBackgroundUrl stores the last URL
 * so the update methods can skip repeat loads. Some setters record or reset it and others leave it
 * untouched. The view registers itself with the grey-mode service when it is created and returns
 * itself as its grey view.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.TransitionDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.common.transformation.SimpleFitEdgeTransformation
import com.netease.gl.glbase.grey.IGreyItem
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToBgColor
import com.netease.gl.service.base.util.addBrightnessTransformation
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class SquareBackgroundView : FrameLayout, IGreyItem {

    /**
     * These lazy lookups resolve on first use, which comes after initView has inflated the layout
     * into this view.
     */
    private val ivBackground: ImageView by lazy { findViewById<ImageView>(R.id.iv_square_background) }
    private val ivColor: ImageView by lazy { findViewById<ImageView>(R.id.iv_square_color) }
    private val ivGradient: ImageView by lazy { findViewById<ImageView>(R.id.iv_square_gradient) }
    /**
     * The URL most recently handed to setSquareBackground(background, colorStr, showColor) or to
     * either update method. The update methods compare against it to skip reloads, and
     * clearRequestAndSetSquareBackground resets it to null.
     */
    private var curBackgroundUrl: String? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Every constructor runs this, so the child views exist before any setter is called.
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.widget_square_background_layout, this)
        Sdks.serviceGreymodeSdk.makeGrey(this)
    }

    /**
     * Unlike clearRequestAndSetSquareBackground, this neither cancels a pending load nor resets
     * curBackgroundUrl, so a later update with the same URL is still skipped.
     */
    fun setSquareBackground(drawable: Drawable?) {
        ivBackground.setImageDrawable(drawable)
        ivGradient.visibility = View.GONE
        ivColor.visibility = View.GONE
    }

    /**
     * The request is cancelled and curBackgroundUrl is reset first, so the next update call with
     * any non-null URL, including the previous one, loads again.
     */
    fun clearRequestAndSetSquareBackground(drawable: Drawable?) {
        GLImageLoader.clearRequest(ivBackground)
        curBackgroundUrl = null
        ivBackground.setImageDrawable(drawable)
        ivGradient.visibility = View.GONE
        ivColor.visibility = View.GONE
    }

    /**
     * A null config forwards two nulls, which the target overload ignores through its empty check.
     */
    fun setSquareBackground(config: AppConfigEntity?) {
        setSquareBackground(config?.backgroundV3, config?.backgroundV3Color)
    }

    /**
     * Null or empty input changes nothing. This overload does not record curBackgroundUrl, so a
     * following update with the same URL still reloads.
     */
    fun setSquareBackground(background: String?, defBackground: Int = R.drawable.ic_default_circle_bg) {
        if (background.isNullOrEmpty()) return

        GLImageLoader.build(context)
            .displayImage(background)
            .setTransformations(SimpleFitEdgeTransformation.top())
            .setErrorPlaceHolder(defBackground)
            .addBrightnessTransformation(context)
            .into(ivBackground)

        ivGradient.visibility = View.GONE
        ivColor.visibility = View.GONE
    }

    fun setSquareBackground(background: String?, colorStr: String?, showColor: Boolean = true) {
        if (background.isNullOrEmpty()) return

        GLImageLoader.build(context)
            .displayImage(background)
            .setTransformations(SimpleFitEdgeTransformation.top())
            .setErrorPlaceHolder(R.drawable.ic_square_default_bg)
            .addBrightnessTransformation(context)
            .into(ivBackground)

        // The URL is recorded before the color is parsed, so a color failure below does not affect
        // later duplicate checks.
        curBackgroundUrl = background

        try {
            // Falls back to a default color when the given one is missing or empty
            val c = (colorStr?.removePrefix(Util.d(""))
                ?.takeIf { !it.isNullOrEmpty() } ?: Util.d(""))
            // The same parsed color fills the color layer, shown at 60% opacity.
            ivColor.setBackgroundColor("$c".parseToBgColor())
            ivColor.alpha = 0.6f

            // The gradient stops are 0, which is fully transparent as an ARGB int, and the parsed
            // color. The top is therefore clear and the bottom reaches the full color.
            val colors = intArrayOf(0, "$c".parseToBgColor())
            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The drawable calls this with its size, so the gradient always spans the full
                // height of ivGradient.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP
                    )
                }
            }

            val paintDrawable = PaintDrawable()
            paintDrawable.shape = RectShape()
            paintDrawable.shaderFactory = shaderFactory

            ivGradient.background = paintDrawable
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ivColor.visibility = if (showColor) View.VISIBLE else View.GONE
    }

    fun updateSquareBackground(backgroundUrl: String?, showColor: Boolean = true, defBackground: Int = R.drawable.ic_default_circle_bg) {
        // Equal values, including two nulls, return early without touching any view.
        if (curBackgroundUrl == backgroundUrl) {
            return
        }
        curBackgroundUrl = backgroundUrl
        val oldDrawable = ivBackground.drawable
        if (backgroundUrl.isNullOrEmpty()) {
            val newDrawable = AppCompatResources.getDrawable(context, defBackground)
            // Only the empty-URL branch fades. It cross-fades over 300 ms from the current
            // drawable to the default resource.
            val transitionDrawable = TransitionDrawable(arrayOf(oldDrawable, newDrawable))
            transitionDrawable.startTransition(300)
            ivBackground.setImageDrawable(transitionDrawable)
        } else {
            GLImageLoader.build(this).displayImage(backgroundUrl)
                .setTransformations(SimpleFitEdgeTransformation.top())
                .setErrorPlaceHolder(defBackground)
                .addBrightnessTransformation(context)
                .into(ivBackground)
        }
        ivColor.visibility = if (showColor) View.VISIBLE else View.GONE
    }

    fun updateSquareBackgroundNoTransition(
        backgroundUrl: String?,
        showColor: Boolean = true,
        defBackground: Int = R.drawable.ic_default_circle_bg,
        forceUpdate: Boolean = false,
        placeholderRes: Int = 0
    ) {
        // forceUpdate bypasses the duplicate check and also makes the loader skip its cache.
        if (!forceUpdate && curBackgroundUrl == backgroundUrl) {
            return
        }
        curBackgroundUrl = backgroundUrl
        if (backgroundUrl.isNullOrEmpty()) {
            GLImageLoader.clearRequest(ivBackground)
            // CENTER_CROP is set only for the default drawable. The URL branch leaves the current
            // scale type as it is.
            ivBackground.scaleType = ImageView.ScaleType.CENTER_CROP
            val newDrawable = AppCompatResources.getDrawable(context, defBackground)
            ivBackground.setImageDrawable(newDrawable)
        } else {
            GLImageLoader.build(this).displayImage(backgroundUrl)
                .setTransformations(SimpleFitEdgeTransformation.top())
                .setErrorPlaceHolder(defBackground)
                .addBrightnessTransformation(context)
                .setSkipCache(forceUpdate)
                .apply { if (placeholderRes != 0) setPlaceHolder(placeholderRes) }
                .into(ivBackground)
        }
        ivColor.visibility = if (showColor) View.VISIBLE else View.GONE
    }

    /**
     * This may return a TransitionDrawable left by updateSquareBackground rather than the loaded
     * image.
     */
    fun getSquareBgImage(): Drawable? {
        return ivBackground.drawable
    }

    override fun getGreyView(): View {
        return this
    }
}
