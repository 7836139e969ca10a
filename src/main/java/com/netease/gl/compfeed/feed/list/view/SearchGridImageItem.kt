/*
 * Renders one search-result grid cell for a Media item, on top of the GridImageItem base layout.
 * load picks a corner badge, clears any stale image, records the media and URL, and then follows
 * exactly one display path. Blocked media show a static icon. Crop data loads a cropped bitmap.
 * Other images load through the feed path with a NOS size strategy chosen by shape.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class SearchGridImageItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
        ) : GridImageItem(context, attrs) {

    override fun getLayoutResId(): Int {
        return R.layout.item_search_feed_image
    }

    override fun load(media: Media, glRequestListener: RequestListener<Bitmap?>?) {
        // Stays false when either dimension is zero, so isLongImage only sees non-zero sizes and
        // zero-size media fall through to the landscape or portrait branch.
        var long = false
        if (media.height != 0 && media.width != 0) {
            long = FeedContentUtil.isLongImage(
                context,
                media.height,
                media.width
            )
        }
        // A zero height with a non-zero width counts as landscape; for example, 800x400 is
        // landscape and 600x800 is not.
        val landscape = media.height < media.width
        if (media.isGif) {
            setGifCornerVisible(media.isGif)
        } else {
            setLongImgCornerVisible(long)
        }
        // Clearing only when the URL differs keeps a recycled cell from showing the previous
        // item's picture while the new one loads, without blanking a rebind of the same image.
        if (!TextUtils.equals(imgUrl, media.url)) {
            imageView.setImageDrawable(null)
        }
        setMedia(media)
        imgUrl = media.url
        // Blocked media return before any network request, after media and imgUrl are already
        // stored.
        if (media.mediumBlock) {
            imageView.scaleType = ImageView.ScaleType.CENTER
            imageView.setImageResource(
                R.drawable.ic_medium_block
            )
            return
        }

        // The crop rectangle (x, y, width, height) goes to the loader as memory options, with a
        // 4px corner radius and all disk caching.
        if (media.isCropData) {
            val options = GLImageLoader.build(imageView)
                .options()
                .setAsBitmap()
                .setStrategy(DiskCacheStrategy.ALL)
                .disAllowHardwareConfig()
                .setMemoryOption(Util.d(""), true)
                .setMemoryOption(Util.d(""), NosURLStrategy.SizeType.AutoWidthCropX_Y_Width_Height)
                .setMemoryOption(Util.d(""), Pair(media.crop.width, media.crop.height))
                .setMemoryOption(Util.d(""), Pair(media.crop.x, media.crop.y))
                .setRadius(4, false)
                .setPlaceHolder(R.drawable.bg_search_feed_rich)
            // The listener is attached only when it is non-null.
            glRequestListener?.let { options.setRequestListener(it) }
            options.load(media.url).into(imageView)
            return
        }

        // Branch precedence is crop, then long, then landscape, then portrait; a 300x1200 image
        // judged long is cropped from the top.
        if (long) {
            GLImageLoader.build(imageView)
                .displayFeedImage(
                    media.url,
                    4
                )
                .setPlaceHolder(R.drawable.bg_search_feed_rich)
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
                .setRequestListener(glRequestListener)
                .into(imageView)
        } else if (landscape) {
            // Landscape images set no NOS size type and keep the loader's default.
            GLImageLoader.build(imageView)
                .displayFeedImage(media.url, 4).setPlaceHolder(R.drawable.bg_search_feed_rich)
                .setRequestListener(glRequestListener)
                .into(imageView)
        } else {
            GLImageLoader.build(imageView)
                .displayFeedImage(
                    media.url,
                    4
                )
                .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop1of5)
                .setPlaceHolder(R.drawable.bg_search_feed_rich)
                .setRequestListener(glRequestListener)
                .into(imageView)
        }
    }

    /**
     * Reuses the shared corner label for the GIF badge and resets its text on every call, so
     * another badge's text never lingers.
     */
    override fun setGifCornerVisible(gifVisible: Boolean) {
        cornerTextView.visibility = if (gifVisible) View.VISIBLE else View.GONE
        cornerTextView.text = Util.d("")
    }

}
