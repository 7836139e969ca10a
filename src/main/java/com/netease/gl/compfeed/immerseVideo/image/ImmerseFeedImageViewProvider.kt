/*
 * Keeps one asynchronous producer of the feed image layout per lifecycle owner, so the views can
 * be inflated before they are used. init creates and starts the producer on an owner's first call
 * and attaches a shared lifecycle observer, which stops and removes the producer on destroy.
 * getProvider looks the producer up afterwards.
 */
package com.netease.gl.compfeed.immerseVideo.image

import android.view.View

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.AsyncViewProducer
import com.netease.xcrash.Util

import java.util.HashMap

object ImmerseFeedImageViewProvider {
    private const val TAG = "ImmerseFeedImageViewProvider"
    /**
     * Also written by the lifecycle observer; each owner stays referenced here until its
     * ON_DESTROY removes it.
     */
    internal val mViewProducerMap: MutableMap<LifecycleOwner, AsyncViewProducer> = HashMap()
    private val lifecycleEventObserver: LifecycleEventObserver = ImmerseFeedImageLifecycleObserver()


    @JvmStatic
    fun getProvider(lifecycleOwner: LifecycleOwner?): AsyncViewProducer? {
        // Returns null for a null owner, which init also ignores.
        if (lifecycleOwner == null) {
            return null
        }
        return mViewProducerMap[lifecycleOwner]
    }

    /**
     * 使用AsyncViewProducer进行View预加载，页面销毁时，Producer也会被销毁
     */
    @JvmStatic
    fun init(lifecycleOwner: LifecycleOwner?, parent: View) {
        if (lifecycleOwner != null) {
            // A repeated init for the same owner reuses the existing producer instead of starting
            // a second one.
            if (mViewProducerMap[lifecycleOwner] == null) {
                val producer = AsyncViewProducer(parent, R.layout.fragment_immerse_feed_image)
                mViewProducerMap[lifecycleOwner] = producer
                producer.startProduce()
            }
            lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
            LogUtil.d(Util.d(""), Util.d("") + lifecycleOwner)
            LogUtil.d(Util.d(""), Util.d("") + mViewProducerMap.size)
        }
    }
}
