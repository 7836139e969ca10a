/*
 * Keeps the continue-play state for comic columns. When a column's fragment is shown, its start
 * time is recorded; when it is hidden after a stay of at least five seconds, the feed is saved as
 * JSON in shared preferences under a key ending in the current uid. getLastPlayedComicFeedEntity
 * reads that JSON back once per user, gated by the canContinuePlay flag that onLogin fetches from
 * an A/B test, and consumeContinuePlayFeed marks the user as served. onLogin also resyncs the uid,
 * clearing per-user memory when it changes, and uploads local watch history to the server in
 * batches, deleting each batch once the server accepts it.
 */
package com.netease.gl.compfeed.cache

import android.os.SystemClock
import android.util.Log
import androidx.annotation.MainThread
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoveryGlobalSwitchHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryBatchItem
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 短剧栏目缓存管理器
 *
 * <ul>
 *   <li>{@link #canContinuePlay} - 是否开启继续播放，内存状态</li>
 *   <li>{@link #lastFeed} - 最后播放的短剧，同时以 JSON 形式按 uid 存入 SP</li>
 *   <li>{@link #visibleStartTimeMap} - 各栏目的可见开始时间，用于停留时长统计</li>
 *   <li>登录后将本地观看历史分批上报到云端，上报成功后删除本地记录</li>
 * </ul>
 *
 * @see ComicColumnHistoryDBCacheManager 本地观看历史的数据库缓存
 */
object ComicColumnCacheManager : IComicColumnCache {
    const val TAG: String = "ComicColumnCache"
    private const val KEY_LAST_PLAYED_FEED_ENTITY_PREFIX: String = "comic_last_played_feed_entity"
    private const val MIN_PLAY_DURATION_MS: Long = 5_000L


    /**
     * Taken when the object is first used and replaced only by syncCurrentUidIfNeeded, so the
     * preference key and the consumed check follow the uid seen at the last login.
     */
    private var currentUid: String = RepoHelper.getUid()
    /**
     * Uid that has already taken its continue-play entity; null means nobody has, so switching
     * users opens continue play again for the new uid.
     */
    private var consumedUid: String? = null
    private var canContinuePlay: Boolean = false
    /**
     * An entry lives from onFragmentVisible until onFragmentInvisible removes it, so a hide with
     * no earlier show writes nothing.
     */
    private val visibleStartTimeMap = ConcurrentHashMap<String, Long>()
    /**
     * In-memory copy of the last saved or restored entity; tryUpdateComicFollowState edits it and
     * rewrites the stored preference from it.
     */
    private var lastFeed: FeedEntity? = null

    private fun getKeyLastPlayedFeedEntity(): String {
        // The key is per user, so each uid keeps its own last-played entity in shared preferences.
        return Util.d("") + currentUid
    }

    private fun hasConsumedForCurrentUser(): Boolean = consumedUid == currentUid

    @MainThread
    private fun onUserChanged() {
        // 用户切换时清理与用户相关的内存状态
        visibleStartTimeMap.clear()
        consumedUid = null
    }


    /**
     * 获取最后播放的短剧内容实体
     *
     * <p><b>可继续播放的条件</b>（全部满足才返回 entity）：
     * <ul>
     *   <li>{@link #canContinuePlay} 为 true</li>
     *   <li>当前用户未消费过</li>
     *   <li>SP 中存在数据</li>
     *   <li>JSON 反序列化成功</li>
     * </ul>
     *
     * <p>返回 non-null 时会标记 {@code isFromContinuePlay = true}。
     *
     * @return 最后播放的短剧实体，null 表示不可继续播放
     */

    @MainThread
    override fun getLastPlayedComicFeedEntity(): FeedEntity? {
        // The checks run cheapest first, so the preference is read only when the switch is on and
        // this uid has not consumed its entity.
        if (!canContinuePlay) {
            return null
        }
        if (hasConsumedForCurrentUser()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return null
        }
        val json = GlSharePreferencesUtil.getString(getKeyLastPlayedFeedEntity(), "")
        // An empty string is the default for a missing key, meaning nothing was saved for this
        // uid.
        if (json.isEmpty()) {
            return null
        }
        return try {
            val entity = JsonUtil.fromJson(json, FeedEntity::class.java)
            if (entity != null) {
                // This is set on every successful read, and the entity keeps being returned until
                // consumeContinuePlayFeed is called, so repeat calls give the same entity.
                entity.isFromContinuePlay = true
                // 断点续看，缓存该数据
                lastFeed = entity
                LogUtil.d(Util.d(""), Util.d("") + currentUid + Util.d("") + entity.id)
            }
            entity
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
            null
        }
    }


    private fun saveToCache(feedEntity: FeedEntity) {
        // Feeds without a column id are ignored, and a missing show index counts as 0, which is
        // not stored; for example, index 3 is saved and index 0 is skipped.
        val columnId = feedEntity.columnInfo?.columnId ?: return
        val columnShowIndex = feedEntity.columnInfo?.columnShowIndex ?: 0

        // 仅当 columnShowIndex > 0 时才执行存储
        if (columnShowIndex > 0) {

            // 保存到SP（存缓存数据）
            updateLastPlayed(feedEntity)

            LogUtil.d(Util.d(""), Util.d("") + columnId + Util.d("") + columnShowIndex)
        }
    }

    /**
     * 更新最后播放的短剧
     */
    private fun updateLastPlayed(feedEntity: FeedEntity?) {
        try {
            // Memory is updated before the null check, so passing null clears lastFeed but leaves
            // the stored preference untouched.
            lastFeed = feedEntity
            if (feedEntity == null) {
                return
            }
            val json = JsonUtil.toJsonString(feedEntity)
            GlSharePreferencesUtil.putString(getKeyLastPlayedFeedEntity(), json)
            LogUtil.d(Util.d(""), Util.d("") + feedEntity.id)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }


    fun getCanContinuePlay(): Boolean = canContinuePlay

    /**
     * 标记当前用户已消费继续播放
     */
    fun consumeContinuePlayFeed() {
        // After this, getLastPlayedComicFeedEntity returns null until the uid changes.
        consumedUid = currentUid
        LogUtil.d(Util.d(""), Util.d("") + currentUid)
    }

    /**
     * 尝试更新短剧关注状态
     */
    fun tryUpdateComicFollowState(feed: FeedEntity?) {
        // Acts only when the incoming feed is the same column as lastFeed and its favourite state
        // differs; then isFav and favNum are both copied and the whole entity is rewritten, so a
        // later restore shows the current follow state. Does nothing until a save or restore has
        // filled lastFeed.
        lastFeed?.let { last ->
            feed?.let { current ->
                current.columnInfo?.let { currentCol ->
                    last.columnInfo?.let { lastCol ->
                        if (currentCol.columnId == lastCol.columnId && currentCol.isFav != lastCol.isFav) {
                            lastCol.isFav = currentCol.isFav
                            lastCol.favNum = currentCol.favNum
                            val newJson = JsonUtil.toJsonString(last)
                            GlSharePreferencesUtil.putString(getKeyLastPlayedFeedEntity(), newJson)
                            LogUtil.d(Util.d(""), Util.d("") + last.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * 停留时长检测：记录可见开始时间
     */
    @MainThread
    override fun onFragmentVisible(feedEntity: FeedEntity?, visibleTimeForLog: Long) {
        // 短剧才处理
        if (feedEntity?.columnInfo?.columnInfo?.isComicType() != true) return

        // 可见，存储开始时间
        feedEntity.columnInfo?.columnId?.let { columnId ->
            visibleStartTimeMap.put(columnId, visibleTimeForLog)
            LogUtil.d(Util.d(""), Util.d("") + columnId)
        }
    }

    /**
     * 停留时长检测：停留 ≥5s 才写入缓存
     */
    @MainThread
    override fun onFragmentInvisible(feedEntity: FeedEntity?) {
        // 短剧才处理
        if (feedEntity?.columnInfo?.columnInfo?.isComicType() != true) return

        if (feedEntity != null) {
            val columnId = feedEntity.columnInfo?.columnId ?: return
            // The duration is measured with elapsedRealtime, so the time passed to
            // onFragmentVisible must come from the same clock for the difference to be meaningful.
            val now = SystemClock.elapsedRealtime()
            // Removing the start means each show is counted at most once; a second hide finds
            // nothing.
            val start = visibleStartTimeMap.remove(columnId)

            if (start != null) {
                val durationMs = now - start
                // Integer division rounds down: 4_900 ms gives 4 s and is dropped, while 5_000 ms
                // gives 5 s and is saved.
                val durationSec = durationMs / 1000
                LogUtil.d(Util.d(""), Util.d("") + columnId + Util.d("") + durationMs + Util.d("") + durationSec + Util.d(""))

                // 停留不足 5s 视为误触，不存储
                if (durationSec >= 5) {
                    saveToCache(feedEntity)
                    LogUtil.d(Util.d(""), Util.d("") + columnId + Util.d("") + durationSec)
                }
            }
        }
    }


    //region 登录相关动作
    /**
     * 登录触发：同步 uid + 获取继续播放开关 + 迁移旧数据 + 同步本地历史到云端
     */
    fun onLogin() {
        // 同步当前 uid
        syncCurrentUidIfNeeded()

        // Nothing below runs when the comic tab is hidden, so canContinuePlay keeps its previous
        // value. When it does run, the preload in doFinally fires whether the switch request
        // succeeds or fails.
        if (DiscoveryGlobalSwitchHelper.getCanShowComicTab()) {
            val currentUid = RepoHelper.getUid()

            // 获取继续播放开关
            Sdks.serviceConfigSdk.abtestV2().enableDramaContinue(false)
                .doOnNext { result ->
                    canContinuePlay = result
                    LogUtil.d(Util.d(""), Util.d("") + result)
                }
                .doFinally {
                    // 完成后尝试预加载短剧
                    ComicPreloadHelper.tryPreloadComicForDiscoveryWithDelay()
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ },
                    { e ->
                    LogUtil.d(Util.d(""), Util.d("") + e.message)
                })

            // 从SP迁移到数据库
            ComicColumnHistoryDBCacheManager.migrateFromSPIfNeeded(currentUid)
                .subscribeOn(Schedulers.io())
                .flatMap { syncLocalHistoryToCloud(currentUid) }
                .subscribe({ }, { e -> LogUtil.w(Util.d(""), Util.d("") + e.message) })
        }
    }

    /**
     * 将本地观看历史同步到云端
     */
    private fun syncLocalHistoryToCloud(uid: String): Observable<Unit> {
        // With no uid or no feed repo, the sync completes at once with a single Unit.
        if (uid.isEmpty()) {
            return Observable.just(Unit)
        }

        val feedRepo = RepoHelper.getFeedRepo()
        if (feedRepo == null) {
            return Observable.just(Unit)
        }

        // 先检查是否有数据
        return ComicColumnHistoryDBCacheManager.getHistoryList(uid, 0, 1)
            .flatMap { list ->
                if (list.isEmpty()) {
                    // Empty history ends the chain here without starting the upload loop.
                    LogUtil.d(Util.d(""), Util.d(""))
                    return@flatMap Observable.just(Unit)
                }
                // 有数据，批量上传
                uploadBatchRecursively(uid, feedRepo)
            }
    }




    /**
     * 批量上传观看历史到云端
     */
    private fun uploadBatchRecursively(uid: String, repo: FeedRepo): Observable<Unit> {
        // Loops by recursion: each pass reads up to 50 rows from offset 0, uploads them, deletes
        // them on success and starts again. For example, 120 rows go up as 50, 50 and 20, and then
        // an empty read ends it. The loop also stops without error when the server reports failure
        // or the delete returns false, leaving those rows for the next login.
        return ComicColumnHistoryDBCacheManager.getHistoryList(uid, 0, 50)
            .flatMap { list ->
                if (list.isEmpty()) {
                    return@flatMap Observable.just(Unit)
                }
                // 1. 准备数据
                val items = list.map {
                    ComicReadHistoryBatchItem(columnId = it.columnId, columnShowIndex = it.columnShowIndex)
                }
                // The ids are kept so that exactly the uploaded rows are deleted, not rows added
                // in the meantime.
                val uploadedIds = list.map { it.columnId }

                // 2. 执行上传
                repo.batchReportComicReadHistory(items)
                    .flatMap { success ->
                        if (!success) {
                            LogUtil.w(Util.d(""), Util.d(""))
                            return@flatMap Observable.just(Unit)
                        }

                        // 3. 成功后删除本地记录，防止重复上报
                        ComicColumnHistoryDBCacheManager.deleteHistory(uid, uploadedIds)
                            .flatMap { deleted ->
                                if (deleted) {
                                    LogUtil.d(Util.d(""), Util.d("") + uploadedIds.size + Util.d(""))

                                    // 4. 可能还有更多，继续递归处理
                                    uploadBatchRecursively(uid, repo)
                                } else {
                                    Observable.just(Unit)
                                }
                            }
                    }
            }
    }
    //endregion

    /**
     * 同步当前 uid，如果变了刷新相关数据
     */
    @MainThread
    private fun syncCurrentUidIfNeeded() {
        val newUid = RepoHelper.getUid()

        // Only a real change clears state, so calling onLogin again for the same user keeps the
        // consumed marker and the start times.
        if (newUid != currentUid) {
            LogUtil.d(Util.d(""), Util.d("") + currentUid + Util.d("") + newUid + Util.d(""))
            currentUid = newUid
            onUserChanged()
        }
    }
}
