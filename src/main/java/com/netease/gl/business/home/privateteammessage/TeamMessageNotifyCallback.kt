/*
 * Receives batches of session ids from NotifyHelper and forwards them to the fragment's view
 * model, returning whether it took them.
 */
package com.netease.gl.business.home.privateteammessage

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.xcrash.Util

/**
 * Consumes new chatroom message notifications only while the list is visible and not scrolling.
 */
class TeamMessageNotifyCallback<T>(private val fragment: PrivateTeamMessageFragment) :
    NotifyHelper.NotifyCallback<List<String>> {

    override fun onNotify(sessionIds: List<String>): Boolean {
        var handled = false
        LogUtil.d(
            Util.d(""),
            Util.d("") + sessionIds.joinToString()
        )
        // When the fragment is hidden or scrolling it returns false and leaves the ids unhandled;
        // for example, a notification arriving mid-fling is not applied here.
        if (fragment.isFragmentVisible &&
            fragment.currentScrollState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            fragment.homeViewModel.updateChatroomNewMsg(sessionIds)
            handled = true
        }
        return handled
    }
}
