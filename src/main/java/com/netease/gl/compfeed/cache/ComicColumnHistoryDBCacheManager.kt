/*
 * Tracks how long a comic-type column feed stays visible and, once a visible period lasts at least
 * five seconds, reports read progress through FeedRepo and posts a ComicHistoryChangedEvent on
 * success. The only shared state is visibleStartTimeMap: onFragmentVisible writes a start time,
 * and onFragmentInvisible removes it and measures the period, so the two calls must come in that
 * order for the same column id. Other methods wrap FeedRepo calls for paged history queries,
 * deletion and a per-user, one-time move of JSON state from shared preferences into the database.
 * Each returned Observable runs on the io scheduler and turns errors into an empty list or false.
 */
package com.netease.gl.compfeed.cache

import android.os.SystemClock
import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.entity.ComicColumnCacheState
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.event.ComicHistoryChangedEvent
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 漫画栏目观看历史管理器
 * 提供工具方法，数据操作委托给 FeedRepo
 */
object ComicColumnHistoryDBCacheManager : IComicColumnCache {

    private const val TAG = "ComicHistoryDB"
    /**
     * Inclusive threshold: start 10000 ms and end 14999 ms gives 4999, so nothing is reported,
     * while an end of 15000 reports.
     */
    private const val MIN_PLAY_DURATION_MS = 5000L

    /**
     * Keyed by column id; a second visible call before the invisible call overwrites the earlier
     * start time.
     */
    private val visibleStartTimeMap = ConcurrentHashMap<String, Long>()

    private const val KEY_COLUMN_STATES_PREFIX = "comic_column_states_v1"
    private const val KEY_SP_MIGRATION_DONE = "comic_column_sp_migration_done"

    private const val DEFAULT_PAGE_SIZE = 20

    /**
     * Each caller treats a null repo as a no-op result.
     */
    private fun getFeedRepo(): FeedRepo? = RepoHelper.getFeedRepo()

    override fun onFragmentVisible(feedEntity: FeedEntity?, visibleTimeForLog: Long) {
        // Only comic-type columns with a non-null columnId are tracked.
        val isComic = feedEntity?.columnInfo?.columnInfo?.isComicType() == true
        if (isComic) {
            feedEntity?.columnInfo?.columnId?.let { columnId ->
                visibleStartTimeMap[columnId] = visibleTimeForLog
            }
        }
    }

    override fun onFragmentInvisible(feedEntity: FeedEntity?) {
        val isComic = feedEntity?.columnInfo?.columnInfo?.isComicType() == true
        if (isComic) {
            feedEntity?.columnInfo?.columnId?.let { columnId ->
                val startTime = visibleStartTimeMap.remove(columnId)
                val duration = startTime?.let {
                    // Precondition: visibleTimeForLog must come from the same
                    // SystemClock.elapsedRealtime clock, or the duration is meaningless.
                    SystemClock.elapsedRealtime() - it
                } ?: 0L

                if (duration >= MIN_PLAY_DURATION_MS) {
                    reportHistoryToCloud(feedEntity)
                }
            }
        }
    }

    override fun getLastPlayedComicFeedEntity(): FeedEntity? {
        return null
    }

    /**
     * 获取用户的漫画播放历史列表
     */
    fun getHistoryList(uid: String, page: Int, pageSize: Int = DEFAULT_PAGE_SIZE): Observable<List<ComicColumnHistoryEntity>> {
        return Observable.fromCallable {
            // Page is zero-based: page 2 with size 20 queries offset 40; a null repo yields an
            // empty list.
            getFeedRepo()?.queryComicColumnHistoryList(uid, pageSize, page * pageSize) ?: emptyList()
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                LogUtil.e(Util.d(""), Util.d("") + it.message)
                emptyList()
            }
    }

    /**
     * 删除漫画播放历史记录
     */
    fun deleteHistory(uid: String, columnIds: List<String>): Observable<Boolean> {
        return Observable.fromCallable {
            // True only when at least one row was deleted; a null repo counts as 0 rows, so it
            // gives false.
            val deletedRows = getFeedRepo()?.deleteComicColumnHistory(uid, columnIds) ?: 0
            deletedRows > 0
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                LogUtil.e(Util.d(""), Util.d("") + it.message)
                false
            }
    }

    /**
     * 上报播放历史到云端
     */
    private fun reportHistoryToCloud(feedEntity: FeedEntity) {
        val columnInfo = feedEntity.columnInfo ?: return
        val columnId = columnInfo.columnId ?: return
        val columnShowIndex = columnInfo.columnShowIndex
        // A non-positive show index is never reported.
        if (columnShowIndex <= 0) return

        val feedRepo = getFeedRepo() ?: return
        // The subscription is fire-and-forget; its Disposable is not kept.
        feedRepo.reportComicReadHistory(columnId, columnShowIndex)
            .subscribeOn(Schedulers.io())
            .subscribe({ success ->
                if (success) {
                    // Posted only on success, carrying the single reported column id.
                    EventbusUtil.post(ComicHistoryChangedEvent(
                        ComicHistoryChangedEvent.Action.ADDED,
                        listOf(columnId)
                    ))
                    LogUtil.d(Util.d(""), Util.d("") + columnId + Util.d("") + columnShowIndex)
                } else {
                    LogUtil.w(Util.d(""), Util.d("") + columnId)
                }
            }, {
                LogUtil.w(Util.d(""), Util.d("") + columnId + Util.d("") + it.message)
            })
    }

    /**
     * 从 SP 迁移旧数据到 DB
     */
    fun migrateFromSPIfNeeded(uid: String): Observable<Boolean> {
        // An empty uid returns false without reading or writing preferences.
        if (uid.isEmpty()) return Observable.just(false)

        val migrationKey = Util.d("") + uid
        // The done flag is kept per uid; once set, the call returns true at once, with no io work
        // scheduled.
        if (GlSharePreferencesUtil.getBoolean(migrationKey, false)) {
            LogUtil.d(Util.d(""), Util.d("") + uid)
            return Observable.just(true)
        }

        return Observable.fromCallable {
            val spKey = Util.d("") + uid
            val jsonStr = GlSharePreferencesUtil.getString(spKey, "")!!

            if (jsonStr.isEmpty()) {
                LogUtil.d(Util.d(""), Util.d("") + uid)
                // Empty stored data still marks the migration as done.
                GlSharePreferencesUtil.putBoolean(migrationKey, true)
                return@fromCallable true
            }

            val type = object : TypeToken<Map<String, ComicColumnCacheState>>() {}
            val stateMap: Map<String, ComicColumnCacheState>? = JsonUtil.fromJson(jsonStr, type)

            // A null or empty parsed map also marks the migration as done.
            if (stateMap.isNullOrEmpty()) {
                LogUtil.d(Util.d(""), Util.d("") + uid)
                GlSharePreferencesUtil.putBoolean(migrationKey, true)
                return@fromCallable true
            }

            var count = 0
            for ((columnId, state) in stateMap) {
                val entity = ComicColumnHistoryEntity(
                    uid = uid,
                    columnId = columnId,
                    columnName = state.columnName,
                    columnShowIndex = state.columnShowIndex,
                    lastWatchTime = state.lastWatchTime
                )
                getFeedRepo()?.insertComicColumnHistoryIfProgressGreater(entity)
                // The count grows even when the repo is null or the row is not written, so it
                // reports entries seen.
                count++
            }

            // The flag is set only after the loop finishes; an exception before this leaves it
            // unset, so a later call retries, while this call yields false.
            GlSharePreferencesUtil.putBoolean(migrationKey, true)
            LogUtil.d(Util.d(""), Util.d("") + uid + Util.d("") + count)
            true
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturn {
                LogUtil.e(Util.d(""), Util.d("") + it.message)
                false
            }
    }
}
