/*
 * Loads column feeds for the video stream page, blocking on the first emission of each repository
 * stream. loadEpisodeFromServer fetches feeds from an episode-derived offset on the IO dispatcher.
 * It caches them in the fragment's view model, appends them to its adapter and scrolls the pager
 * to the first appended item. An empty result or an exception shows a toast instead.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem
import com.netease.gl.servicefeed.feed.repo.ColumnRepo
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadComicReadHistory(
    feedRepo: FeedRepo,
    columnId: String
): List<ComicReadHistoryItem> {
    return feedRepo.getComicReadHistoryListByColumnIds(listOf(columnId)).blockingFirst()
}

private suspend fun loadEpisodeFeedList(
    repo: ColumnRepo,
    columnId: String,
    types: IntArray,
    start: Int
): List<FeedEntity>? {
    return repo.loadColumnFeedList(
        columnId,
        Util.d(""),
        types,
        Int.MAX_VALUE.toLong(),
        start.toLong(),
        null
    ).blockingFirst()
}


internal suspend fun loadEpisodeFromServer(
    episode: Int,
    columnId: String,
    fragment: VideoStreamPageFragment,
    repo: ColumnRepo
) {
    try {
        // Episodes count from 1, so episode 5 gives start 4; episode 0 or below clamps to 0.
        val start = (episode - 1).coerceAtLeast(0)
        LogUtil.i(AbsVideoStreamFragment.TAG, Util.d("") + start + Util.d("") + columnId)
        val episodeFeedList = withContext(Dispatchers.IO) {
            loadEpisodeFeedList(repo, columnId, intArrayOf(3), start)
        }
        if (episodeFeedList.isNullOrEmpty()) {//feedList 为null或为空
            ToastUtil.showToast(fragment.context, Util.d("") + episode)
            return
        }
        LogUtil.i(AbsVideoStreamFragment.TAG, "${Util.d("")}${episodeFeedList.map { it.columnInfo?.columnShowIndex }.toList()}集")
        fragment.videoStreamViewModel?.cacheFeeds(episodeFeedList)
        // Used as the number of appended items; a null adapter yields 0 and skips scrolling.
        val appendData = fragment.adapter?.appendData(episodeFeedList.toList()) ?: 0//直接插入到尾部
        if (appendData > 0) {
            LogUtil.i(AbsVideoStreamFragment.TAG, "${Util.d("")}${episodeFeedList.firstOrNull()?.columnInfo?.columnShowIndex}集")
            val localCount = fragment.adapter?.count ?: 0
            fragment.dismissCurrentPageComicDialog()
            // With 10 items after appending 3, this selects index 7, the first new page.
            fragment.viewPager?.setCurrentItem(localCount - appendData, true)
        }
    } catch (e: Exception) {
        // Any failure, including repository errors, ends in this toast.
        ToastUtil.showToast(fragment.context, Util.d(""))
    }
}
