/*
 * Shows one feed image in a rounded card, with a centred progress ring and a bottom-end tag that
 * reads either the gif or the long-image label. load takes a Media: null hides the card, a blocked
 * item gets a placeholder icon, and any other item has a region cropped to the view's layout
 * aspect and passed to the business image loader. The GifImageItem loading callbacks show, advance
 * and hide the progress ring. The children are built in field initializers and added in init as
 * image, tag, then progress, so the ring draws on top. styleType sets both the stored type and the
 * corner radius.
 */
package com.netease.gl.compfeed.feed.list.view.feedImage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.request.RequestListener
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.CircleProgressView
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicemedia.media.GLImageLoaderForBusiness

import com.bumptech.glide.load.resource.gif.GifDrawable

internal class FeedImageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr), GifImageItem {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val Single_Horizontal = 0
            const val Single_Vertical = 1
            const val Dual = 2
            const val Triple = 3
        }
    }

    private var imgUrl: String? = null

    override fun getImgUrl(): String? = imgUrl

    override fun startLoading() {
        vProgress.visibility = View.VISIBLE
    }

    override fun setLoadingProgress(progress: Float) {
        vProgress.setProgress(progress)
    }

    override fun endLoading() {
        vProgress.visibility = View.INVISIBLE
    }

    private var media: Media? = null

    /**
     * Single_Horizontal and Single_Vertical get 8dp corners; Dual and Triple get 6dp.
     */
    @get:Type
    @setparam:Type
    var styleType: Int
    get() = type
    set(value) {
        type = value
        radius = (when (value) {
            Type.Single_Horizontal,
            Type.Single_Vertical -> _8dp
            else -> _6dp
        }).toFloat()
    }

    fun clearImg() {
        vImage.setImageDrawable(null)
    }

    fun clearImgReq() {
        GLImageLoader.clearRequest(vImage)
    }

    /**
     * Cuts the largest source region that has the same aspect ratio as the layout. layoutParams
     * must already hold pixel sizes, because a zero layout dimension used as a divisor throws
     * ArithmeticException.
     */
    private fun loadFeedImage(media: Media) {
        val width = media.width
        val height = media.height
        val layoutWidth = layoutParams.width
        val layoutHeight = layoutParams.height
        val imgWidth: Int
        val imgHeight: Int
        // Cross-multiplying compares width/height with layoutWidth/layoutHeight without
        // floating-point division. For example, a 1000x500 media in a 300x300 layout gives 300000
        // > 150000, so it is wide: the crop is 500x500 and its left point is (250, 0).
        if (width * layoutHeight > height * layoutWidth) {
            // wide
            imgWidth = height * layoutWidth / layoutHeight
            imgHeight = height
        } else {
            // high
            imgWidth = width
            imgHeight = width * layoutHeight / layoutWidth
        }
        // Single_Vertical anchors the crop at the top-left, so a tall image shows its top. The
        // other types centre the crop.
        val leftPoint: Pair<Int, Int> =
                if (type == Type.Single_Vertical){
                    Pair(0, 0)
                }else {
                    Pair((width - imgWidth) / 2, (height - imgHeight) / 2)
                }
        val imgSize: Pair<Int, Int> = Pair(imgWidth, imgHeight)
        GLImageLoaderForBusiness.getInstance().displayFeedImageWithPointWH(safeImageView, null, media.url, null, leftPoint, imgSize)
    }

    /**
     * isLongImage is reset before each bind so a recycled view keeps no stale value. A gif always
     * shows the gif tag, and any other image shows the long tag only when FeedContentUtil reports
     * it as long.
     */
    override fun load(media: Media?, target: RequestListener<Bitmap>?) {
        this.media = media
        imgUrl = media?.url
        isLongImage = false
        if (media == null) {
            visibility = View.GONE
        } else {
            if (media.isGif) {
                setGifCornerVisible(true)
            } else {
                isLongImage = FeedContentUtil.isLongImage(context, media.height, media.width)
                setLongImgCornerVisible(isLongImage)
            }

            // A blocked medium shows a centred icon on a rounded background, and its url is never
            // requested.
            if (media.mediumBlock) {
                safeImageView.scaleType = ImageView.ScaleType.CENTER
                safeImageView.setBackgroundResource(R.drawable.bg_round_4dp_f6f6f8)
                safeImageView.setImageResource(R.drawable.ic_medium_block)
            } else {
                loadFeedImage(media)
            }
        }
    }

    override fun hasDrawable(): Boolean {
        return getImageDrawable() != null
    }

    override fun hasGifDrawable(): Boolean {
        // Holds only while a drawable is set and it is Glide's GifDrawable.
        return hasDrawable() && getImageDrawable() is GifDrawable
    }

    /**
     * The gif and long-image tags share one TextView, so whichever setter runs last decides its
     * text.
     */
    override fun setGifCornerVisible(visible: Boolean) {
        tvTag.setText(R.string.gif)
        setTagViewVisible(visible)
    }

    fun setLongImgCornerVisible(visible: Boolean) {
        tvTag.setText(R.string.long_img)
        setTagViewVisible(visible)
    }

    private val vImage: SafeDrawImageView = SafeDrawImageView(context)
            .apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundColor(resources.getColor(R.color.placeholder_pic_color))
            }
    private val vProgress = CircleProgressView(context)

    val safeImageView : SafeDrawImageView
        get() {
            return vImage
        }

    override fun getImageView(): ImageView {
        return safeImageView
    }

    override fun getImageDrawable(): Drawable? {
        return vImage.drawable
    }

    /**
     * INVISIBLE rather than GONE keeps the tag's space in the layout.
     */
    fun setTagViewVisible(visible: Boolean) {
        tvTag.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private val tvTag = TextView(context).apply {
        visibility = View.INVISIBLE
        text = ""
        gravity = Gravity.CENTER
        textSize = 10f
        setTextColor(Color.WHITE)
        includeFontPadding = false
        setBackgroundResource(R.drawable.bg_search_feed_corner_tag)
    }

    /**
     * The 6dp and 8dp sizes are multiples of the rounded 2dp pixel value, so they can differ
     * slightly from converting 6 or 8 directly.
     */
    private val _2dp = DisplayUtil.dip2px(context, 2f)
    private val _6dp = _2dp * 3
    private val _8dp = _2dp * 4
    private val _15dp = DisplayUtil.dip2px(context, 15f)
    private val _34dp = DisplayUtil.dip2px(context, 34f)
    private val _40dp = DisplayUtil.dip2px(context, 40f)
    private var isLongImage = false
    @Type
    private var type = Type.Single_Horizontal

    init {
        elevation = 0f
        cardElevation = 0f
        addView(vImage, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addTagView()
        // A 40dp square centred in the card, added last so it draws above the image and the tag.
        addView(vProgress, FrameLayout.LayoutParams(_40dp, _40dp).apply {
            gravity = Gravity.CENTER
        })
    }

    /**
     * The tag's fixed width fits the wider of its two labels plus padding and 2dp, so switching
     * the text never resizes it. Its height is the font's descent minus ascent plus the vertical
     * padding.
     */
    private fun addTagView() {
        var maxTextWidth = 0
        listOf(resources.getString(R.string.long_img), resources.getString(R.string.gif)).forEach {
            maxTextWidth = Math.max(maxTextWidth, tvTag.paint.measureText(it).toInt())
        }
        tvTag.paint.fontMetricsInt.let {
            val offsetBottom = it.descent - it.ascent
            // The top padding also adds the gap between the font's bottom and its descent.
            tvTag.setPadding((_15dp / 2), (_2dp * 0.75f).toInt() + it.bottom - it.descent,
                    (_15dp / 2),  (_2dp * 0.75f).toInt())
            val tagWidth = maxTextWidth + tvTag.paddingStart + tvTag.paddingEnd + _2dp
            val tagHeight = offsetBottom + tvTag.paddingTop + tvTag.paddingBottom

            addView(tvTag, FrameLayout.LayoutParams(tagWidth, tagHeight).apply {
                // The tag sits at the bottom-end corner, inset 8dp on every side, with the start
                // and end margins set again for RTL layouts.
                gravity = Gravity.END or Gravity.BOTTOM
                setMargins(_8dp, _8dp, _8dp, _8dp)
                marginStart = _8dp
                marginEnd = _8dp
            })
        }
    }

}
