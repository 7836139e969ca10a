/*
 * A Glide request listener that puts a status image on one ImageView while a cover loads. Building
 * it shows the view with a loading drawable and records the start time. A failure swaps in a
 * failure drawable and posts a FeedImageLoadErrorEvent on the event bus. Success clears the view,
 * hides it and logs how long the load took. Both callbacks return false.
 */
package com.netease.gl.compfeed.feed.list.interfaces

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.event.FeedImageLoadErrorEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.runtime.reference.SoftObject
import com.netease.xcrash.Util

public class StaggeredCoverRequestListener(imageView: ImageView, public val feedId: String?) : RequestListener<Any> {
    /**
     * Held through a soft reference, so the view may already be gone when a callback runs, which
     * is why every use checks for null.
     */
    private val imageRef: SoftObject<ImageView>

    /**
     * Set to the build time in milliseconds, and used to work out the load duration that
     * onResourceReady logs.
     */
    public var time: Long

    init {
        this.imageRef = SoftObject(imageView)
        this.time = System.currentTimeMillis()
        // The view is made visible here, and onResourceReady hides it again once the image is
        // ready.
        imageView.setVisibility(View.VISIBLE)
        imageView.setImageResource(R.drawable.ic_staggered_media_loading)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
        // When the proxy reports the call as supported, its boolean result is returned and the
        // body below does not run.
        val patchRet: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(e, model, target, isFirstResource), this, `changeQuickRedirect`, false, 42172, arrayOf<Class<*>?>(GlideException::class.java, Any::class.java, Target::class.java, Boolean::class.java), Boolean::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        var imageView: ImageView? = imageRef.get()
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_staggered_media_fail)
        }
        // The event is posted even when the view has been collected, so listeners still hear about
        // the failure.
        EventbusUtil.post(FeedImageLoadErrorEvent(feedId))
        // Returning false does not consume the failure, so Glide goes on with its own failure
        // handling for the target.
        return false
    }

    override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val patchRet: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resource, model, target, dataSource, isFirstResource), this, `changeQuickRedirect`, false, 42173, arrayOf<Class<*>?>(Any::class.java, Any::class.java, Target::class.java, DataSource::class.java, Boolean::class.java), Boolean::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        var imageView: ImageView? = imageRef.get()
        if (imageView != null) {
            // The drawable is cleared first and then the view is set to INVISIBLE, which keeps its
            // layout space while nothing is drawn.
            imageView.setImageDrawable(null)
        }
        var imageView2: ImageView? = imageRef.get()
        if (imageView2 != null) {
            imageView2.setVisibility(View.INVISIBLE)
        }
        // The elapsed time is the current time minus the build time. For example, a build at 1000
        // ms and a ready call at 1350 ms logs 350. The data source name is null-safe and prints as
        // null when no source is given.
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - time) + Util.d("") + model + Util.d("") + isFirstResource + Util.d("") + dataSource?.name)
        // Returning false lets Glide deliver the resource to the target as usual.
        return false
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
