/*
 * One-shot LiveData observer that delivers the top video list to the fragment and unregisters
 * itself on the first emission. On the initial load, if the fragment's source entry is not in a
 * mutable list, it is inserted at the fragment's dataStart. That index is first clamped into the
 * list's bounds and written back to dataStart.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class LoadVideoListFromTopVideoListObserver(private val liveData: LiveData<List<FeedEntity>>?,
                                            private val isInit: Boolean,
                                            private val fragment: VideoStreamPageFragment,
                                            private val isRefresh: Boolean,
                                            private val preload: Boolean) : Observer<List<FeedEntity>> {
    override fun onChanged(list: List<FeedEntity>?) {
        liveData?.removeObserver(this)
        if (isInit) {
            // Insert the source entry into the list when it is missing
            if (list is MutableList<FeedEntity>) {
                val id = fragment.source?.id ?: ""
                var needInsertSource = false
                val dataStartIndexBackup = fragment.dataStart
                list.forEach {
                    if (it != null && TextUtils.equals(it.id, id)) {
                        needInsertSource = true
                        return@forEach
                    }
                }
                if (!needInsertSource) {
                    // Example: a dataStart of 5 with a 3-item list gives index 3, so the source
                    // goes at the end; a negative dataStart gives 0.
                    fragment.dataStart = maxOf(0, minOf(dataStartIndexBackup, list.size))
                    fragment.source?.also {
                        list.add(fragment.dataStart, it)
                    }
                }
            }
        }
        // A null emission is delivered as an empty list.
        fragment.onVideoListLoaded(list ?: emptyList(), isRefresh, isInit, preload)
    }
}
