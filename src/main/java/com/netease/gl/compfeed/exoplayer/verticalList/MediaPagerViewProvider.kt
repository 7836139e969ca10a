/*
 * Keeps at most one AsyncViewProducer per lifecycle owner, each preloading
 * fragment_media_unit_layout views from the given parent. Callers call init before getProvider,
 * and the map entry lives until MediaPagerLifecycleObserver sees the owner's ON_DESTROY. For an
 * unknown or null owner, getProvider returns null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.AsyncViewProducer
import com.netease.xcrash.Util

object MediaPagerViewProvider {
    private const val TAG = ""
    internal val mViewProducerMap: MutableMap<LifecycleOwner, AsyncViewProducer> = HashMap()
    private val lifecycleEventObserver: LifecycleEventObserver = MediaPagerLifecycleObserver

    @JvmStatic
    fun init(lifecycleOwner: LifecycleOwner?, parent: View) {
        lifecycleOwner ?: return
        // A repeat init for the same owner keeps its running producer rather than starting a
        // second one, so only the first parent passed is used.
        if (mViewProducerMap[lifecycleOwner] == null) {
            val producer = AsyncViewProducer(parent, R.layout.fragment_media_unit_layout)
            mViewProducerMap[lifecycleOwner] = producer
            producer.startProduce()
        }
        // This runs on every init, so the observer is attached even when the producer already
        // existed.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        LogUtil.d(TAG, Util.d("") + lifecycleOwner)
        LogUtil.d(TAG, Util.d("") + mViewProducerMap.size)
    }

    @JvmStatic
    fun getProvider(lifecycleOwner: LifecycleOwner?): AsyncViewProducer? {
        return if (lifecycleOwner == null) {
            null
        } else {
            return mViewProducerMap[lifecycleOwner]
        }
    }
}
