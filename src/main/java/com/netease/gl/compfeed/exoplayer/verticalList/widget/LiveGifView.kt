/*
 * An image view that fills the GifImageItem role for live content. load records the media and its
 * URL, then passes the image to GLImageLoader, or hides the view when media is null. The view
 * answers the interface's queries about itself: it returns itself as the ImageView and reads its
 * current drawable to tell whether anything, or an AnimatedGifDrawable, is loaded. Loading
 * progress goes to a private CircleProgressView through startLoading, setLoadingProgress and
 * endLoading. Each method first asks PatchProxy whether changeQuickRedirect supports the call and,
 * if so, returns early or returns the patch's result.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.g_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem
import com.netease.gl.glbase.ui.widget.load.CircleProgressView
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.Media
import gif.AnimatedGifDrawable

class LiveGifView : AppCompatImageView, GifImageItem {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the last media given to load, including null.
     */
    private var media: Media? = null

    /**
     * A progress indicator owned by this view; only its visibility and progress value are changed
     * here.
     */
    private val vProgress = CircleProgressView(context)

    /**
     * Readable through GifImageItem but written only by load, where it mirrors media?.url.
     */
    override var imgUrl: String? = null
        private set

    /**
     * Returns this view itself, through selfView, when no patch answers.
     */
    override val imageView: ImageView
        get() {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                35732,
                arrayOfNulls<Class<*>>(0),
                ImageView::class.java
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as ImageView
            } else selfView
        }

    /**
     * The body is empty, so calls through the interface have no effect on this view.
     */
    override fun setGifCornerVisible(visible: Boolean) {}
    override fun setLoadingProgress(progress: Float) {
        if (PatchProxy.proxy(
                arrayOf(progress),
                this,
                changeQuickRedirect,
                false,
                35727,
                arrayOf<Class<*>>(java.lang.Float.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        vProgress.setProgress(progress)
    }

    override fun endLoading() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                35726,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // INVISIBLE rather than GONE keeps the indicator's layout space, so hiding it does not
        // shift neighbouring views.
        vProgress.visibility = View.INVISIBLE
    }

    val selfView: LiveGifView
        get() = this

    /**
     * Reads the ImageView's current drawable, so the value changes as soon as the loader sets an
     * image.
     */
    override val imageDrawable: Drawable?
        get() {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                35730,
                arrayOfNulls<Class<*>>(0),
                Drawable::class.java
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Drawable?
            } else drawable
        }

    /**
     * Goes through the imageDrawable getter, so a patched imageDrawable also changes this answer.
     */
    override fun hasDrawable(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            35729,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else imageDrawable != null
    }

    /**
     * True only when a drawable is present and it is an AnimatedGifDrawable; a still drawable
     * gives false.
     */
    override fun hasGifDrawable(): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            35728,
            arrayOfNulls<Class<*>>(0),
            Boolean::class.javaPrimitiveType
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else hasDrawable() && imageDrawable is AnimatedGifDrawable
    }

    override fun startLoading() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                35725,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        vProgress.visibility = View.VISIBLE
    }

    override fun load(media: Media?, target: g_2<Bitmap?>?) {
        if (PatchProxy.proxy(
                arrayOf(media, target),
                this,
                changeQuickRedirect,
                false,
                35731,
                arrayOf<Class<*>>(Media::class.java, g_2::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // State is recorded before the null check, so a null media also resets imgUrl to null.
        this.media = media
        imgUrl = media?.url
        if (media == null) {
            // GONE removes the view from layout, and no image request is made.
            visibility = GONE
            return
        }
        // Requests the image through GLImageLoader, with this view as its target, from the URL
        // just stored.
        GLImageLoader.build(selfView).displayImage(media.url)
    }


    constructor(context: Context) : super(context)
    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
