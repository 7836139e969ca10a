/*
 * Passes channel new-message notifications to the home view model, but only while the fragment is
 * visible and its scroll state is zero.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.service.base.util.NotifyHelper
import kotlin.Pair

class NewMessageNotifyCallback<T>(
    private val fragment: PrivateTeamMessageFragment
): NotifyHelper.NotifyCallback<List<Pair<String, String>>?> {

    override fun onNotify(`object`: List<Pair<String, String>>?): Boolean {
        var result: Boolean = false
        // The method returns true only when the update was passed on; a hidden fragment or any
        // non-zero scroll state returns false, and a null list is forwarded as it is.
        if (fragment.isFragmentVisible && fragment.currentScrollState == 0) {
            fragment.homeViewModel.updateChannelNewMsg(`object`)
            result = true
        }
        return result
    }
}
