/*
 * One-shot LiveData observer that hands a column's feed list to the video page fragment. It
 * unregisters itself on the first emission and passes the list to onVideoListLoaded, going through
 * t_2.R first when refreshing. Unless this is the initial load, it then asks the fragment to check
 * the column tip using the original list.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import kotlin.collections.t_2

class LoadVideoListFromColumnObserver(private val liveData: LiveData<List<FeedEntity>>?,
                                      private val isRefresh: Boolean,
                                      private val fragment: VideoStreamPageFragment,
                                      private val preload: Boolean,
                                      private val isInit: Boolean) : Observer<List<FeedEntity>> {
    override fun onChanged(list: List<FeedEntity>?) {
        liveData?.removeObserver(this)
        // A null emission delivers nothing, but the observer has already been removed, so no later
        // value will arrive.
        if (list != null) {
            val finalList = if (isRefresh) t_2.R(list) else list
            fragment.onVideoListLoaded(finalList, isRefresh, false, preload)
            if (!isInit) {
                fragment.checkColumnVideoListTip(isRefresh, list)
            }
        }
    }
}
