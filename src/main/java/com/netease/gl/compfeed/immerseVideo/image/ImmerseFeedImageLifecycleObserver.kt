/*
 * Stops and forgets a page's view producer once its lifecycle owner reaches ON_DESTROY, so the
 * provider's shared map does not keep destroyed owners.
 */
package com.netease.gl.compfeed.immerseVideo.image

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class ImmerseFeedImageLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // remove returns null when init never registered this owner, and the safe call then
            // skips stopProduct.
            val producer = ImmerseFeedImageViewProvider.mViewProducerMap.remove(source)
            producer?.stopProduct()
            LogUtil.d(Util.d(""), Util.d("") + source)
            LogUtil.d(Util.d(""), Util.d("") + ImmerseFeedImageViewProvider.mViewProducerMap.size)
        }
    }
}
