/*
 * Attaches friend-interaction data to feed items held in a shared mutable list.
 * fetchFriendInteract launches a coroutine that reads the current follow and game-role friend ids
 * and picks the FeedEntity items not yet requested. It fetches their interactions on the IO
 * dispatcher and stores them in FeedFriendInteractCache. It then swaps matching list entries for
 * enriched clones and invokes the callback. The id set stops repeat requests until clearCache
 * runs, and the handler logs any coroutine exception.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedFriendInteractRepository(private val list: MutableList<IFeed>) {

    companion object {
        const val FROM_IMMERSE_STREAM = "IMMERSE_STREAM"
        const val FROM_DUAL_STREAM = "DUAL_STREAM"
    }

    // Ids of feeds whose friend interactions have already been requested
    private val friendInteractFeedIdSet = LinkedHashSet<String>()

    fun clearCache() {
        friendInteractFeedIdSet.clear()
    }

    private val handler = CoroutineExceptionHandler { _,throwable ->
        LogUtil.w(javaClass.simpleName, Util.d("") + throwable)
    }

    fun fetchFriendInteract(scope: CoroutineScope, from: String = Util.d(""), onSetFriendInteract: (List<FeedFriendInteractEntity>) -> Unit) {
        scope.launch(handler) {
            val followIds =
                Sdks.serviceIMSdk.followAndGameRoleFriendHelper().followAndGameRoleFriendsLd.value
            // With no friend ids there is nothing to query, so the callback is not invoked.
            if (followIds.isNullOrEmpty()) {
                LogUtil.d(this@FeedFriendInteractRepository.javaClass.simpleName, Util.d(""))
                return@launch
            }
            // For example, 5 feeds with 3 ids already in the set yields 2 to request.
            val tobeGetFriendInteractFeedList = list.asSequence().filterIsInstance<FeedEntity>().filter { !friendInteractFeedIdSet.contains(it.id) }.toList()
            if (tobeGetFriendInteractFeedList.isEmpty()) {
                return@launch
            }
            val beReqFeedIdList = tobeGetFriendInteractFeedList.map { it.id }
            val beReqUidList = followIds
            val friendInteracts = reqFeedFriendInteractData(beReqUidList, beReqFeedIdList, from)
            val friendInteractMap = friendInteracts.associateBy { it.feedId }
            FeedFriendInteractCache.getFriendInteractFeedMap().putAll(friendInteractMap)
            list.forEachIndexed { index, feed ->
                if (feed !is FeedEntity) return@forEachIndexed
                // The slot gets a clone instead of mutating the feed, and feeds missing from the
                // response stay untouched.
                friendInteractMap[feed.id]?.let { friendInteract -> list[index] = (feed.clone() as FeedEntity).apply { this.friendInteractEntity = friendInteract } }
            }
            // Ids are marked even when no interaction came back, so they are skipped until
            // clearCache.
            friendInteractFeedIdSet.addAll(beReqFeedIdList)
            onSetFriendInteract(friendInteracts)
        }
    }

    private suspend fun reqFeedFriendInteractData(
        beReqUidList: List<String>,
        beReqFeedIdList: List<String>,
        from: String
    ) =
        withContext(Dispatchers.IO) {
            // A null repo or result gives an empty list, so nothing is cached or replaced.
            RepoHelper.getFeedRepo()?.getFeedFriendInteraction(beReqUidList, beReqFeedIdList, from) ?: ArrayList()
        }
}
