package com.netease.gl.compfeed.sidebar.helper

import androidx.lifecycle.LiveData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/** The watch history of the feeds seen, as the history page and the viewers use it: [FeedHistoryManager]. */
class WatchHistoryHelper private constructor(private val manager: FeedHistoryManager) {

    /** Records (or refreshes) a feed that was watched. */
    fun record(feed: IFeed?) {
        (feed as? FeedEntity)?.let { manager.createOrUpdateHistory(it) }
    }

    fun addHistory(feed: IFeed?) = record(feed)

    fun delete(feedIds: List<String>?) {
        feedIds?.let { manager.deleteHistory(it) }
    }

    /** The history loaded from storage. */
    fun getRestoredData(): LiveData<List<FeedHistoryEntity>> = manager.historyInitLd()

    /** The ids of the entries just deleted. */
    fun getDeletedIds(): LiveData<List<String>> = manager.historyDelLd()

    /** The entry just added or updated. */
    fun getRecordedEntity(): LiveData<FeedHistoryEntity> = manager.historyAddOrUpdateLd()

    /** Loads the history of the account that logged in. */
    fun onLogin() = manager.initData()

    /** Forgets the history of the account that logged out. */
    fun onLogout() = manager.clear()

    companion object {
        private val sInstance by lazy { WatchHistoryHelper(FeedHistoryManager.instance) }

        @JvmStatic
        fun getInstance(): WatchHistoryHelper = sInstance
    }
}
