/*
 * A Glide RequestListener for preloads. A failure posts PreloadFailedEvent with the given id on
 * the event bus, and a success is only logged, together with the time since the listener was
 * created.
 */
package com.netease.gl.compfeed.feed.util

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import event.PreloadFailedEvent

/**
 * 图片预加载监听器
 */
class PreloadRequestListener(private val id: String?) : RequestListener<Any?> {
    /**
     * Set when the listener is constructed, so loadTime also counts any time before the request
     * begins.
     */
    private var time: Long = System.currentTimeMillis()
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any?>?,
        isFirstResource: Boolean
    ): Boolean {
        EventBusHelper.post(PreloadFailedEvent(id))

        // Returning false from either callback leaves Glide's normal handling in place, so the
        // target still receives the failure or the resource.
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Logger.debug(
            "GlideLoad ",
            "PreloadRequestListener PreLoad: loadTime:" + (System.currentTimeMillis() - time) + " onResourceReady:" + model + " isFirstResource:" + isFirstResource + " dataSource:" + dataSource?.name
        )
        return false
    }
}
