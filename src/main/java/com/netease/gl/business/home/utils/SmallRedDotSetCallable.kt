/*
 * Returns the server ids from the chat room join guides, followed by those from the recent visit
 * guides whose popup was shown. Both lists are read from the chat ext repository.
 */
package com.netease.gl.business.home.utils

import com.netease.gl.service.base.helper.RepoHelper
import java.util.concurrent.Callable

object SmallRedDotSetCallable : Callable<List<String>> {
    override fun call(): List<String> {
        return fetchSmallRedDotSet()
    }

    private fun fetchSmallRedDotSet(): MutableList<String> {
        val result: MutableList<String> = ArrayList()
        val joinedList: ArrayList<String>? =
            RepoHelper.getChatExtRepo()?.allChatRoomJoinGuide?.map { it?.serverId ?: "" }
                ?.let {
                    ArrayList(it)
                }
        val recentViewList: ArrayList<String>? =
            RepoHelper.getChatExtRepo()?.showPopupRecentVisitChatRoomGuide?.map { it?.getServerId() ?: "" }
                ?.let {
                    ArrayList(it)
                }
        // If the repository is absent, the corresponding list is skipped, and the result can be
        // empty.
        joinedList?.let { result.addAll(it) }
        recentViewList?.let { result.addAll(it) }
        return result
    }
}
