/*
 * Click listener for the refresh control of ChatRoomMessageTabFragment; it reissues both channel
 * list queries for the fragment's server.
 */
package com.netease.gl.business.home.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import tracking.ViewClickTracker

internal class RefreshClickListener(private val fragment: ChatRoomMessageTabFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Tracking runs before the proxy check, so the click is recorded even when a redirect
        // takes over.
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                6773,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The direct query is issued before the cache query, both for the same serverId.
        fragment.viewModel.queryChatroomChannelList(fragment.serverId)
        fragment.viewModel.queryChatroomChannelListCache(fragment.serverId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
