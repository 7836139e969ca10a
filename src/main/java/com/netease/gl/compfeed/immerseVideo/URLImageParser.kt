/*
 * Gives callers a drawable at once and fills it in later with an image loaded by URL through
 * GLImageLoader into a Glide CustomTarget. The returned UrlDrawable is a shell whose draw
 * delegates to an inner drawable. When the bitmap arrives, or the load is cleared, the inner
 * drawable is replaced, both drawables get the same square bounds of imageSize pixels, the shell
 * is invalidated, and action is called. Until then the shell draws nothing.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.libmediabase.imageloader.GLImageLoader

/**
 * imageSize is the side of the square bounds in pixels; for example, 48 gives bounds (0, 0, 48,
 * 48) to both shell and inner drawable.
 */
class URLImageParser(val context: Context, val imageSize: Int, val action: () -> Unit) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the empty shell right away; its content is set later by the callbacks that
     * downloadImage registers.
     */
    fun getDrawable(url: String?): Drawable {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(url),
            this,
            changeQuickRedirect,
            false,
            60256,
            arrayOf(String::class.java),
            Drawable::class.java
        )
        if (!patchProxyResult.isSupported) {
            val urlDrawable = UrlDrawable()
            downloadImage(url, urlDrawable)
            return urlDrawable
        }
        // A patch that handles this call supplies the drawable itself, and no download starts.
        return patchProxyResult.result as Drawable
    }

    private fun downloadImage(url: String?, urlDrawable: UrlDrawable) {
        if (PatchProxy.proxy(
                arrayOf(url, urlDrawable),
                this,
                changeQuickRedirect,
                false,
                60257,
                arrayOf(
                    String::class.java,
                    UrlDrawable::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The load target keeps urlDrawable, so each callback below updates the same shell that
        // getDrawable returned.
        GLImageLoader.build(context).asBitmap().options()
            .load(url).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (PatchProxy.proxy(
                            arrayOf(placeholder),
                            this,
                            changeQuickRedirect,
                            false,
                            60260,
                            arrayOf(Drawable::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // A null placeholder leaves the inner drawable null, so the shell draws
                    // nothing, but action is still called.
                    placeholder?.setBounds(0, 0, imageSize, imageSize)
                    urlDrawable.run {
                        setBounds(0, 0, imageSize, imageSize)
                        this.drawable = placeholder
                        invalidateSelf()
                    }
                    action.invoke()
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(bitmap, transition),
                            this,
                            changeQuickRedirect,
                            false,
                            60259,
                            arrayOf(
                                Bitmap::class.java,
                                Transition::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    val drawable: Drawable = BitmapDrawable(bitmap)
                    // Inner and shell bounds match, so the bitmap is scaled to fill the whole
                    // square.
                    drawable.setBounds(0, 0, imageSize, imageSize)
                    urlDrawable.run {
                        setBounds(0, 0, imageSize, imageSize)
                        this.drawable = drawable
                        invalidateSelf()
                    }
                    // Called after invalidateSelf so that the code behind action sees the new
                    // content.
                    action.invoke()
                }
            })
    }

    /**
     * A BitmapDrawable with no bitmap of its own; its bounds give the size to callers, and drawing
     * goes to the inner drawable.
     */
    class UrlDrawable : BitmapDrawable() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var drawable: Drawable? = null
        override fun draw(canvas: Canvas) {
            if (PatchProxy.proxy(
                    arrayOf(canvas),
                    this,
                    changeQuickRedirect,
                    false,
                    60258,
                    arrayOf(Canvas::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // While no drawable is set, nothing is drawn.
            drawable?.draw(canvas)
        }
    }
}
