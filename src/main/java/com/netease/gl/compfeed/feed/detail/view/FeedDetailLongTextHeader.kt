/*
 * Builds a header for a long-text feed detail from a background image, a block marker, a gradient
 * overlay and a title. Each constructor inflates the layout into this view. The child views are
 * looked up lazily by id afterwards. setLongTextHeader is the only public entry point: it runs
 * loadMedia, then bindGradient, then updates the title.
 */
package com.netease.gl.compfeed.feed.detail.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class FeedDetailLongTextHeader : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Every constructor calls this, so the child views exist before any lazy lookup below first
     * runs.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.widget_feed_long_text_background_layout, this)
    }

    /**
     * A null or empty url returns at once, so visibilities set by an earlier call stay as they
     * were. When media is flagged mediumBlock, the block image is shown and the background is
     * hidden without loading anything.
     */
    private fun loadMedia(media: Media?, url: String?) {
        if (url.isNullOrEmpty()) return
        if (media != null && media.mediumBlock) {
            ivMediumBlock.visibility = View.VISIBLE
            ivBackground.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(url)) {
                ivBackground.visibility = View.VISIBLE
                GLImageLoader.build(this)
                        .displayFeedImage(url, 0)
                        .setRequestListener(object : RequestListener<Bitmap> {
                            // Hides the background when the load fails. Returning false leaves
                            // Glide's normal failure handling for the target in place.
                            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                ivBackground.visibility = View.GONE
                                return false
                            }
                            // Returning false still lets Glide deliver the resource to the target
                            // passed to into.
                            override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                ivBackground.setImageBitmap(resource)
                                return false
                            }
                        })
                        .into(ivBackground)
            } else {
                ivBackground.visibility = View.GONE
            }
        }
    }

    /**
     * When bgColor is null or empty, the value from Util.d is used instead. The parsed color fills
     * this view's background and is also the end color of the gradient. Any exception is printed
     * and swallowed, which leaves the previous background in place.
     */
    private fun bindGradient(bgColor: String?) {
        try {
            var color = Util.d("")
            if (!bgColor.isNullOrEmpty()) {
                color = bgColor
            }

            val bgColorInt = color.parseToColor()
            background = ColorDrawable(bgColorInt)
            // vertical gradient from transparent to the background color
            val colors = intArrayOf(Color.argb(0, 0, 0, 0), bgColorInt)
            val shapeDrawable = PaintDrawable().apply {
                shape = RectShape()
                setShaderFactory(object : ShapeDrawable.ShaderFactory() {
                    // The shader is rebuilt for every size, so the gradient always spans the full
                    // height. For a height of 300, it runs from fully transparent at y=0 to
                    // bgColorInt at y=300, and CLAMP holds the end colors beyond that range.
                    override fun resize(width: Int, height: Int): Shader {
                        return LinearGradient(0F, 0F, 0F, height.toFloat(), colors, null, Shader.TileMode.CLAMP)
                    }
                })
            }
            ivGradient.background = shapeDrawable
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    /**
     * Each lazy lookup runs on first access and is cached after that.
     */
    private val ivMediumBlock by lazy { findViewById<ImageView>(R.id.iv_medium_block) }


    private val ivBackground by lazy { findViewById<ImageView>(R.id.long_text_img) }
    private val ivGradient by lazy { findViewById<ImageView>(R.id.iv_long_text_gradient) }
    private val longTextTitle by lazy { findViewById<TextView>(R.id.long_text_title) }
    fun setLongTextHeader(media: Media?, url: String?, title: String?, bgColor: String?) {
        loadMedia(media, url)
        bindGradient(bgColor)
        // A null or empty title hides the view. The text is still assigned, so stale text from an
        // earlier call is replaced.
        longTextTitle.visibility = if (TextUtils.isEmpty(title)) { View.GONE } else { View.VISIBLE }
        longTextTitle.text = title
    }
}
