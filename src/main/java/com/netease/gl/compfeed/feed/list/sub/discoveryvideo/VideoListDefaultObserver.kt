/*
 * Observes a feed-list LiveData only once. The first delivered value detaches this observer and
 * goes to the fragment's onVideoListLoaded with the refresh and preload flags fixed at
 * construction.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

internal class VideoListDefaultObserver(
    private val liveData: LiveData<List<IFeed>?>?,
    private val fragment: VideoStreamPageFragment,
    private val isRefresh: Boolean,
    private val preload: Boolean,
) : Observer<List<IFeed>?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(feedEntities: List<IFeed>?) {
        // When PatchProxy reports the call as supported, onChanged returns before detaching or
        // forwarding anything.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    feedEntities
                ), this, changeQuickRedirect, false, 48172, arrayOf<Class<*>>(
                    List::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Removing itself first means later emissions of the same LiveData are ignored; a null
        // liveData skips this step.
        this@VideoListDefaultObserver.liveData?.removeObserver(this) //去除观察
        this@VideoListDefaultObserver.fragment.onVideoListLoaded(
            feedEntities ?: emptyList(),
            this@VideoListDefaultObserver.isRefresh,
            false,
            this@VideoListDefaultObserver.preload
        )
    }

}
