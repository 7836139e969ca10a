package com.netease.gl.libmediabase.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.netease.gl.libmediabase.nos.NosURLStrategy
import java.util.concurrent.TimeUnit

/**
 * One image request through Glide, built fluently: `ImageLoader.with(view).load(url).sizeType(...).into(view)`.
 * The NOS size rule travels with the request as the Glide option "SizeType" (with "SizeRequest"), which the
 * NOS URL loaders read to ask the server for a scaled image.
 */
class ImageLoader private constructor(private val manager: RequestManager, private val context: Context) {

    init {
        if (appContext == null) {
            appContext = context.applicationContext
        }
    }

    private enum class As { DRAWABLE, BITMAP, GIF, FILE }

    private var type = As.DRAWABLE
    private var model: Any? = null
    private var options = RequestOptions()
    private var listener: RequestListener<*>? = null

    fun asDrawable() = apply { type = As.DRAWABLE }

    fun asBitmap() = apply { type = As.BITMAP }

    fun asGif() = apply { type = As.GIF }

    fun asFile() = apply { type = As.FILE }

    /** Starts a fresh request on the same host (the type, model and options are reset). */
    fun newRequest(): ImageLoader = ImageLoader(manager, context)

    fun request(): ImageLoader = newRequest()

    fun requestManager(): ImageLoader = this

    /** A url, resource id, Uri or File. */
    fun load(model: Any?) = apply { this.model = model }

    /** Loads with rounded corners of the given radius, in dp. */
    fun load(url: String?, radiusDp: Int) = apply {
        model = url
        if (radiusDp > 0) {
            options = options.transform(RoundedCorners(dp2px(radiusDp)))
        }
    }

    fun loadUrl(url: String?) = load(url)

    fun loadGif(url: String?) = asGif().load(url)

    fun loadWithRadius(url: String?, radiusDp: Int) = load(url, radiusDp)

    fun url(url: String?) = load(url)

    fun placeholder(resId: Int) = apply { options = options.placeholder(resId).error(resId) }

    fun setPlaceHolder(resId: Int) = placeholder(resId)

    fun placeholderDrawable(drawable: Drawable?) = apply { options = options.placeholder(drawable).error(drawable) }

    fun sizeType(sizeType: NosURLStrategy.SizeType?) = apply {
        if (sizeType != null) {
            options = options.set(SIZE_TYPE, sizeType)
        }
    }

    fun size(sizeType: NosURLStrategy.SizeType?) = sizeType(sizeType)

    /** The size the image is asked for in, instead of the view's. */
    fun overrideSize(size: Pair<Int, Int>?) = apply {
        if (size != null && size.first > 0 && size.second > 0) {
            options = options.override(size.first, size.second).set(SIZE_REQUEST, size)
        }
    }

    fun format(format: DecodeFormat) = apply { options = options.format(format) }

    fun dontAnimate() = apply { options = options.dontAnimate() }

    /** Software bitmaps only, for images drawn to a bitmap or handed out of the app (shortcut icons). */
    fun disallowHardwareConfig() = apply { options = options.disallowHardwareConfig() }

    fun skipMemoryCache() = apply { options = options.skipMemoryCache(true) }

    fun skipCache(skip: Boolean) = apply {
        options = options.skipMemoryCache(skip)
            .diskCacheStrategy(if (skip) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
    }

    fun listener(listener: RequestListener<*>?) = apply { this.listener = listener }

    fun stateListener(listener: RequestListener<*>?) = listener(listener)

    fun into(imageView: ImageView?) {
        if (imageView == null || !isAlive(imageView.context)) {
            return
        }
        builder().into(imageView)
    }

    fun <T : Target<*>> into(target: T): T {
        @Suppress("UNCHECKED_CAST")
        builder().into(target as Target<Any>)
        return target
    }

    fun <T : Target<*>> intoTarget(target: T): T = into(target)

    /** Loads on the calling thread (never the main one): see [SyncLoader]. */
    fun sync() = SyncLoader()

    fun syncLoader() = SyncLoader()

    /** The bitmap of a url or file, decoded on the calling thread; null when it fails. */
    fun getBitmap(model: Any?): Bitmap? = asBitmap().sync().load(model) as Bitmap?

    inner class SyncLoader {
        /** The resource of the request's type (Drawable, Bitmap, GifDrawable or File), or null on failure. */
        fun load(model: Any?): Any? = load(model, 0)

        fun load(model: Any?, timeoutMillis: Long): Any? {
            this@ImageLoader.model = model
            val future = builder().submit()
            return try {
                if (timeoutMillis > 0) future.get(timeoutMillis, TimeUnit.MILLISECONDS) else future.get()
            } catch (e: Exception) {
                null
            } finally {
                manager.clear(future)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun builder(): RequestBuilder<Any> {
        val start: RequestBuilder<*> = when (type) {
            As.BITMAP -> manager.asBitmap()
            As.GIF -> manager.asGif()
            As.FILE -> manager.asFile()
            As.DRAWABLE -> manager.asDrawable()
        }
        var builder = (start as RequestBuilder<Any>).apply(options)
        listener?.let { builder = builder.listener(it as RequestListener<Any>) }
        return builder.load(model)
    }

    private fun dp2px(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        /** The option keys that the NOS URL loaders read (see BaseImageLoader). */
        @JvmField
        val SIZE_TYPE: Option<NosURLStrategy.SizeType> = Option.memory("SizeType")

        @JvmField
        val SIZE_REQUEST: Option<Pair<Int, Int>> = Option.memory("SizeRequest")

        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(Glide.with(context), context)

        @JvmStatic
        fun with(activity: Activity): ImageLoader = ImageLoader(Glide.with(activity), activity)

        @JvmStatic
        fun with(activity: FragmentActivity): ImageLoader = ImageLoader(Glide.with(activity), activity)

        @JvmStatic
        fun with(fragment: Fragment): ImageLoader = ImageLoader(Glide.with(fragment), fragment.requireContext())

        @JvmStatic
        fun with(view: View): ImageLoader = ImageLoader(Glide.with(view), view.context)

        @JvmStatic
        fun withContext(context: Context): ImageLoader = with(context)

        @JvmStatic
        fun withFragment(fragment: Fragment): ImageLoader = with(fragment)

        /** A request bound to the view that it will show in. */
        @JvmStatic
        fun load(view: View): ImageLoader = with(view)

        @JvmStatic
        fun clear(view: View?) {
            if (view != null && isAlive(view.context)) {
                Glide.with(view).clear(view)
            }
        }

        @JvmStatic
        fun clear(target: Target<*>?) {
            val viewContext = (target as? ViewTarget<*, *>)?.view?.context
            val context = if (viewContext != null && isAlive(viewContext)) viewContext else appContext
            if (target != null && context != null) {
                Glide.with(context).clear(target)
            }
        }

        /** The application's context, kept from the first request, for clearing targets that hold no view. */
        private var appContext: Context? = null

        /** Glide refuses a destroyed activity. */
        private fun isAlive(context: Context?): Boolean =
            context != null && !(context is Activity && (context.isDestroyed || context.isFinishing))
    }
}
