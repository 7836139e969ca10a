/*
 * Keeps the last comic feed played for each uid and hands it back later for continue-play.
 * Visibility times are tracked per column, and a feed is persisted only after it has stayed
 * visible for at least five seconds. After login, local play history is uploaded in batches. It
 * also records which columns had their autoplay card dismissed today. Shared state includes the
 * current uid, a consumed marker, the in-memory last feed and the visibility map. getCurrentUid
 * clears the per-account state when the uid changes, and onFragmentVisible must come before
 * onFragmentInvisible for the same column.
 */
package com.netease.gl.compfeed.cache

import android.os.SystemClock
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnPlayRecord
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object FeedCache : ComicColumnCacheApi {

    const val TAG = "ComicColumnCache"

    /**
     * A column must stay visible for this long before it is saved, so 4999 ms is dropped and 5000
     * ms is kept.
     */
    private const val MIN_PLAY_DURATION_MS = 5000L
    /**
     * The full key is this prefix, an underscore and the uid, which gives each account its own
     * saved feed.
     */
    private const val KEY_LAST_PLAYED_FEED_ENTITY_PREFIX = "comic_last_played_feed_entity"
    /**
     * Stores one JSON AutoplayDismissRecord holding a day string and the column ids, kept in the
     * user-info repo rather than in GlSharePreferencesUtil.
     */
    private const val KEY_AUTOPLAY_CARD_DISMISSED = "comic_autoplay_card_dismissed"

    /**
     * The last uid seen, which getCurrentUid compares against to detect an account switch.
     */
    private var currentUid: String = ""

    // columnId -> time at which the fragment became visible
    private val visibleStartTimeMap = ConcurrentHashMap<String, Long>()

    /**
     * While this equals the current uid, getLocalContinueFeed returns null. clearCache resets it
     * on an account switch.
     */
    private var consumedLocalContinueUid: String? = null

    /**
     * An in-memory copy of the last played feed, written by saveLastPlayed and
     * getLocalContinueFeed and edited in place by syncLastPlayedFeed.
     */
    private var lastFeed: FeedEntity? = null

    init {
        // The startup uid is read here, so the first getCurrentUid call compares against a real
        // uid and not the empty initial value.
        currentUid = RepoHelper.getUid()
    }

    /**
     * Produces the day string that records are compared on, so "today" follows the device's
     * default time zone.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * Returns true only for a record stamped today that lists the column. A missing repo, a
     * missing key, a parse failure or a null parse result all give false.
     */
    fun isAutoplayCardDismissedToday(columnId: String): Boolean {
        val raw = RepoHelper.getUInfoRepo()?.getString(KEY_AUTOPLAY_CARD_DISMISSED) ?: return false
        val record = try {
            JsonUtil.fromJson(raw, AutoplayDismissRecord::class.java)
        } catch (e: Exception) {
            Logger.error(TAG, "isAutoplayCardDismissedToday parse error", e)
            return false
        } ?: return false

        // A record from an earlier day counts as not dismissed, even if it lists the column.
        return record.date == dateFormat.format(Date()) && columnId in record.columnIds
    }

    /**
     * Performs a read-modify-write. Today's record gains the column, and a stale or unreadable
     * record is replaced, so the stored list only ever holds today's ids.
     */
    fun markAutoplayCardDismissedToday(columnId: String) {
        val raw = RepoHelper.getUInfoRepo()?.getString(KEY_AUTOPLAY_CARD_DISMISSED)
        val today = dateFormat.format(Date())

        val existing = raw?.let {
            try {
                JsonUtil.fromJson(it, AutoplayDismissRecord::class.java)
            } catch (e: Exception) {
                Logger.error(TAG, "markAutoplayCardDismissedToday parse error", e)
                null
            }
        }

        val record = existing
            ?.takeIf { it.date == today }
            ?: AutoplayDismissRecord(today)

        // Marking the same column twice leaves the total unchanged.
        if (columnId !in record.columnIds) {
            record.columnIds.add(columnId)
        }

        // When the repo is null, nothing is written.
        RepoHelper.getUInfoRepo()?.putString(KEY_AUTOPLAY_CARD_DISMISSED, JsonUtil.toJson(record))
        Logger.info(TAG, "markAutoplayCardDismissedToday: columnId=$columnId, total=${record.columnIds.size}")
    }

    /**
     * Every uid-dependent path goes through this method. An account switch is therefore detected
     * lazily, and it drops the visibility map, the consumed marker and the strategy state before
     * the new uid is used.
     */
    @Synchronized
    private fun getCurrentUid(): String {
        val newUid = RepoHelper.getUid()
        if (newUid != currentUid) {
            Logger.info(TAG, "检测到 uid : $currentUid -> $newUid 重新加载数据")
            currentUid = newUid
            clearCache()
        }
        return currentUid
    }

    private fun clearCache() {
        visibleStartTimeMap.clear()
        consumedLocalContinueUid = null
        ComicContinueStrategyManager.reset()
    }

    /**
     * The strategy is reset on every call, even when the uid is unchanged. Minor mode stops before
     * preloading. A logged-out call preloads but never migrates or uploads.
     */
    fun onLogin(loggedIn: Boolean) {
        getCurrentUid()
        ComicContinueStrategyManager.reset()

        if (MinorHelper.isMinorMode()) {
            return
        }
        ComicPreloadHelper.preloadEntertainmentMixOnStartup()
        if (!loggedIn) return
        val uid = RepoHelper.getUid()

        // Migration and upload run on the io scheduler. Errors are only logged, and the
        // subscription is not kept.
        ComicColumnHistoryDBCacheManager
            .migrateHistory(uid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap { hasLocal ->
                loadLatestHistory(uid)
            }.subscribe(
                {},
                { e -> Logger.warn(TAG, "onLogin: 迁移或上报失败: ${e.message}") }
            )
    }

    /**
     * Asks for a single history entry to see whether anything exists. An empty uid or a missing
     * FeedRepo completes at once with Unit.
     */
    private fun loadLatestHistory(uid: String): Observable<*> {
        if (uid.isEmpty()) {
            return Observable.just(Unit)
        }
        val feedRepo = RepoHelper.getFeedRepo() ?: return Observable.just(Unit)
        return ComicColumnHistoryDBCacheManager
            .queryHistory(uid, 0, 1)
            .flatMap { localList ->
                if (localList.isEmpty()) {
                    Logger.info(TAG, "onLogin: 本地无漫剧历史，跳过上报")
                    Observable.just(Unit)
                } else {
                    uploadAllHistory(uid, feedRepo)
                }
            }
    }

    // Uploads local history in batches of 50, deleting each uploaded batch, until nothing is left.
    private fun uploadAllHistory(uid: String, feedRepo: FeedRepo): Observable<*> {
        return ComicColumnHistoryDBCacheManager
            .queryHistory(uid, 0, 50)
            .flatMap { list ->
                uploadHistoryBatch(feedRepo, uid, list)
            }
    }

    private fun uploadHistoryBatch(
        feedRepo: FeedRepo,
        uid: String,
        list: List<ComicColumnHistoryEntity>
    ): Observable<*> {
        // An empty list is the normal end of the loop.
        if (list.isEmpty()) {
            return Observable.just(Unit)
        }

        val historyItems = list.map { entity ->
            val columnId = entity.columnId
            val columnShowIndex = entity.columnShowIndex
            // Converts milliseconds to whole seconds, clamped to Int range. For example, 90500
            // becomes 90, while null, zero or a negative value becomes a null watch time.
            val watchTimeSeconds = entity.playPositionMs
                ?.takeIf { it > 0 }
                ?.let { (it / 1000).coerceAtMost(Int.MAX_VALUE.toLong()).toInt() }
            ColumnPlayRecord(
                columnId,
                columnShowIndex,
                watchTimeSeconds
            )
        }
        // The same ids are deleted only after the server accepts the batch.
        val columnIds = list.map { it.columnId }

        return feedRepo.batchReportComicReadHistory(historyItems)
            .flatMap {
                uploadAfterLogin(uid, columnIds, feedRepo, it)
            }
    }

    private fun uploadAfterLogin(uid: String, columnIds: List<String>, feedRepo: FeedRepo, success: Boolean): Observable<*> {
        // A rejected batch stops the loop and keeps its rows locally for the next login.
        if (!success) {
            Logger.warn(TAG, "onLogin: 批量上报返回 false，停止循环")
            return Observable.just(Unit)
        }
        // Deletion happens only after a successful report, so a failed report never loses rows.
        return ComicColumnHistoryDBCacheManager
            .deleteHistory(uid, columnIds)
            .flatMap {
                afterBatchUpload(columnIds, uid, feedRepo, it)
            }
    }

    /**
     * A true delete result continues with the next batch, and false ends the loop.
     */
    private fun afterBatchUpload(columnIds: List<String>, uid: String, feedRepo: FeedRepo, it: Boolean): Observable<*> {
        return if (it) {
            Logger.info(TAG, "onLogin: 一批上报成功，已删除 ${columnIds.size} 条本地记录")
            uploadAllHistory(uid, feedRepo)
        } else {
            Observable.just(Unit)
        }
    }

    /**
     * The in-memory feed is always replaced, even with null, but only a non-null feed is
     * persisted. Serialization errors are logged and swallowed after lastFeed has already changed.
     */
    @Synchronized
    private fun saveLastPlayed(feedEntity: FeedEntity?) {
        try {

            this.lastFeed = feedEntity

            if (feedEntity != null) {
                val jsonString = JsonUtil.toJson(feedEntity)
                val key = "$KEY_LAST_PLAYED_FEED_ENTITY_PREFIX" + "_" + getCurrentUid()
                GlSharePreferencesUtil.putString(key, jsonString)
                Logger.info(TAG, "保存最近播放的 FeedEntity: feedId=${feedEntity?.id}")
            }
        } catch (e: Exception) {
            Logger.error(TAG, "updateLastPlayed 失败", e)
        }
    }

    /**
     * After this call, getLocalContinueFeed returns null for this uid until the uid changes.
     */
    @Synchronized
    fun markLocalContinueConsumed() {
        val uid = getCurrentUid()
        consumedLocalContinueUid = uid
        Logger.info(TAG, "标记圈子本地续播数据为已消费: uid=$uid")
    }

    @Synchronized
    override fun getLocalContinueFeed(): FeedEntity? {
        val uid = getCurrentUid()
        if (!ComicCacheConditions.isComicCacheAllowed(RepoHelper.isLogined(), MinorHelper.isMinorMode(), uid)) {
            return null
        }
        if (consumedLocalContinueUid == uid) {
            Logger.info(TAG, "圈子本地续播数据已被消费，返回 null: uid=$uid")
            return null
        }

        val key = "$KEY_LAST_PLAYED_FEED_ENTITY_PREFIX" + "_" + uid
        val json = GlSharePreferencesUtil.getString(key, "")
        // A missing key means nothing was saved for this uid.
        if (json.isEmpty()) {
            return null
        }

        return try {
            val feed = JsonUtil.fromJson(json, FeedEntity::class.java)
            if (feed != null
                && !feed.id.isNullOrBlank()
                && !feed.columnInfo?.columnId.isNullOrBlank()
                && feed.columnInfo?.columnInfo?.isComicType == true
            ) {
                feed.isFromContinuePlay = true
                this.lastFeed = feed
                Logger.info(TAG, "返回本地最近播放数据: uid=$uid, feedId=${feed.id}")
                feed
            } else {
                null
            }
        } catch (e: Exception) {
            // Corrupt stored JSON is treated as having no continue data.
            Logger.error(TAG, "解析 FeedEntity 失败", e)
            null
        }
    }

    @Synchronized
    fun syncLastPlayedFeed(feed: FeedEntity?) {
        val lastPlayed = this.lastFeed ?: return
        val incoming = feed ?: return
        val incomingColumn = incoming.columnInfo ?: return
        val lastPlayedColumn = lastPlayed.columnInfo ?: return
        if (incomingColumn.columnId != lastPlayedColumn.columnId) {
            return
        }
        var shouldSave = false
        if (incomingColumn.isFav != lastPlayedColumn.isFav) {
            lastPlayedColumn.isFav = incomingColumn.isFav
            lastPlayedColumn.favNum = incomingColumn.favNum
            shouldSave = true
        }
        if (incomingColumn.isComicFollowing != lastPlayedColumn.isComicFollowing
            || incomingColumn.comicFollowCount != lastPlayedColumn.comicFollowCount
        ) {
            lastPlayedColumn.isComicFollowing = incomingColumn.isComicFollowing
            lastPlayedColumn.comicFollowCount = incomingColumn.comicFollowCount
            shouldSave = true
        }
        if (shouldSave) {
            val jsonString = JsonUtil.toJson(lastPlayed)
            val key = "$KEY_LAST_PLAYED_FEED_ENTITY_PREFIX" + "_" + getCurrentUid()
            // The feed is re-persisted under the current uid, which may differ if an account
            // switch is detected here.
            GlSharePreferencesUtil.putString(key, jsonString)
            Logger.info(TAG, "tryUpdateLastPlayed FeedEntity: feedId=${lastPlayed.id}")
        }
    }

    /**
     * Stores the start time per column, and a repeated call overwrites it. onFragmentInvisible
     * subtracts this value from SystemClock.elapsedRealtime, so callers must pass a time on that
     * same clock.
     */
    override fun onFragmentVisible(feedEntity: FeedEntity?, visibleTimeForLog: Long) {
        if (feedEntity?.columnInfo?.columnInfo?.isComicType != true) return
        feedEntity ?: return
        feedEntity.columnInfo ?: return

        val columnId = feedEntity.columnInfo?.columnId
        if (columnId != null) {
            visibleStartTimeMap[columnId] = visibleTimeForLog
            Logger.info(TAG, "Fragment 可见: columnId=$columnId")
        }
    }


    /**
     * Removing the start time pairs each visible call with at most one invisible call, and a
     * column with no start is ignored. For example, visible at 10000 and invisible at 16200 gives
     * 6200 ms, which is saved.
     */
    override fun onFragmentInvisible(feedEntity: FeedEntity?, playPositionMs: Long) {
        if (feedEntity?.columnInfo?.columnInfo?.isComicType != true) return
        feedEntity ?: return
        feedEntity.columnInfo ?: return

        val columnId = feedEntity.columnInfo?.columnId ?: return
        val visibleStartTime = visibleStartTimeMap.remove(columnId) ?: return

        val videoOnTime = SystemClock.elapsedRealtime() - visibleStartTime
        // The seconds value is truncated, so 6200 ms logs as 6 s.
        val videoOnTimeSeconds = videoOnTime / 1000

        Logger.info(TAG, "Fragment 不可见: columnId=$columnId, videoOnTime=${videoOnTime}ms (${videoOnTimeSeconds}s)")

        if (videoOnTime < MIN_PLAY_DURATION_MS) {
            return
        }

        cacheComicFeed(feedEntity)
        Logger.info(TAG, "持久化: columnId=$columnId, videoOnTime=${videoOnTimeSeconds}s")
    }

    /**
     * A feed is saved only with a columnId and a positive columnShowIndex, so an index of 0 or
     * below is skipped.
     */
    private fun cacheComicFeed(feedEntity: FeedEntity) {
        val columnInfo = feedEntity.columnInfo ?: return
        val columnId = columnInfo.columnId ?: return
        val columnLocation = columnInfo.columnShowIndex

        if (columnLocation <= 0) {
            return
        }
        saveLastPlayed(feedEntity)
        Logger.info(TAG, "缓存漫剧: columnId=$columnId, column=$columnLocation")
    }

}
