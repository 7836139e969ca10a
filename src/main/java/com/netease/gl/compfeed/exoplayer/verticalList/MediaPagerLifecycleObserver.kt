/*
 * Ties view producers to screen lifetimes: MediaPagerViewProvider registers this single observer
 * on each owner it creates a producer for. When an owner reaches ON_DESTROY, its producer leaves
 * the shared map and stops, and the remaining map size is logged.
 */
package com.netease.gl.compfeed.exoplayer.verticalList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

object MediaPagerLifecycleObserver: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                // remove returns the producer only if this owner had one, so owners without an
                // entry skip stopProduct through the safe call.
                MediaPagerViewProvider.mViewProducerMap.remove(source)?.stopProduct()
                LogUtil.d(Util.d(""), Util.d("") + source)
                LogUtil.d(Util.d(""), Util.d("") + MediaPagerViewProvider.mViewProducerMap.size)
            }
            else -> {
                // do nothing
            }
        }
    }
}
