/*
 * Image view for a circle background that crossfades from whatever it currently shows to a new
 * picture. loadImage remembers the last URL and ignores repeated calls with the same one. A null
 * URL fades to the bundled default drawable. A non-null URL is loaded through GLImageLoader, built
 * with the given fragment, into a custom target. That target fades to the loaded or error drawable
 * over 300 ms and shows the placeholder directly when the load is cleared.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class CircleBackgroundView : AppCompatImageView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Last URL passed to loadImage. It is stored before the load completes, so calling again with
     * a URL whose load failed does not retry it.
     */
    private var curBackgroundUrl: String? = null
    fun loadImage(fragment: Fragment, curBackgroundUrl: String?) {
        // When PatchProxy reports isSupported, a patch has already run instead of this method, so
        // the body is skipped; the callbacks below use the same guard.
        if (PatchProxy.proxy(
                arrayOf<Any?>(fragment, curBackgroundUrl),
                this,
                changeQuickRedirect,
                false,
                17345,
                arrayOf<Class<*>?>(Fragment::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Strings compare by content and two nulls are equal. Because the field starts null, a
        // first call with null returns here and leaves the existing drawable untouched.
        if (this.curBackgroundUrl == curBackgroundUrl) {
            return
        }

        this.curBackgroundUrl = curBackgroundUrl

        if (curBackgroundUrl == null) {
            val defBgColor = AppCompatResources.getDrawable(context, R.drawable.ic_default_circle_bg)
            // startTransition(300) fades from the first layer, the drawable shown now, to the
            // second over 300 ms.
            val transitionDrawable = TransitionDrawable(arrayOf(drawable, defBgColor))
            transitionDrawable.startTransition(300)
            setImageDrawable(transitionDrawable)
        } else {
            GLImageLoader.build(fragment)
                .displayImage(curBackgroundUrl)
                .setErrorPlaceHolder(R.drawable.ic_default_circle_bg)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(placeholder),
                                this,
                                changeQuickRedirect,
                                false,
                                17350,
                                arrayOf<Class<*>?>(Drawable::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // The cleared resource must no longer be shown, so the placeholder,
                        // possibly null, replaces it without a transition.
                        setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(errorDrawable),
                                this,
                                changeQuickRedirect,
                                false,
                                17349,
                                arrayOf<Class<*>?>(Drawable::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // Like the other branches, this fades from the current drawable to the
                        // error drawable.
                        super.onLoadFailed(errorDrawable)
                        val transitionDrawable =
                            TransitionDrawable(arrayOf(drawable, errorDrawable))
                        transitionDrawable.startTransition(300)
                        setImageDrawable(transitionDrawable)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(resource, transition),
                                this,
                                changeQuickRedirect,
                                false,
                                17348,
                                arrayOf<Class<*>?>(Drawable::class.java, Transition::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        // The supplied transition is ignored in favour of a fixed 300 ms
                        // crossfade. Since drawable is read when this runs, a load that finishes
                        // quickly after another fades from that earlier result, which may itself
                        // be a TransitionDrawable.
                        val transitionDrawable = TransitionDrawable(arrayOf(drawable, resource))
                        transitionDrawable.startTransition(300)
                        setImageDrawable(transitionDrawable)
                    }
                })
        }
    }
}
