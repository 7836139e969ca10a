/*
 * Builds the state of a history card with up to four tabs (watched, follow, favorite, like) and
 * publishes it through one LiveData. loadData first runs quick login and minor-mode checks. It
 * then checks an experiment flag and a crowd policy on a background thread, and only after that
 * does loadDataInternal start four loaders in parallel. Each loader reports through a callback:
 * loadDataInternal waits for all four before writing a single state, while reloadTab reruns one
 * loader and patches the last state. All Rx work shares one CompositeDisposable, the like loader
 * keeps its own LiveData observer, and cachedRecommendItems lasts across loads until refreshData
 * forces it out or clear runs.
 */
package com.netease.gl.self.ability.comichistory

import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity
import com.netease.gl.servicefeed.feed.model.ProtoFlag
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The owner passes a LifecycleOwner into each load and calls clear at teardown, which disposes
 * pending requests and drops the like observer and the recommendation cache.
 */
class ComicHistoryCardViewModel {

    companion object {
        private const val TAG = "ComicHistoryCardVM"
        /**
         * Upper bound of cards per tab; when history is short, the watched tab is also padded up
         * to this count with recommendations.
         */
        private const val MAX_CARD_COUNT = 10
        /**
         * Page size requested from the recommendation list; only as many items as padding needs
         * are kept.
         */
        private const val RECOMMEND_COUNT = 12
        private const val FOLLOW_SOURCE_MY_PAGE_CARD = "my_page_card"
    }

    /**
     * Every writer uses setValue, which LiveData only allows on the main thread, so each Rx chain
     * is composed with observableIoToMain before it is subscribed.
     */
    private val moduleState = MutableLiveData<ComicHistoryModuleState>()
    /**
     * This container is emptied with clear rather than dispose, so it stays usable across repeated
     * loads.
     */
    private val disposables = CompositeDisposable()

    // 点赞 LiveData 引用，用于安全移除 observer
    private var likeLiveData: LiveData<GLResult<List<LikeStreamFeedEntity>>>? = null
    /**
     * Held together with likeLiveData so that a newer like load, or clear, can detach an observer
     * that has not fired yet.
     */
    private var likeObserver: Observer<GLResult<List<LikeStreamFeedEntity>>>? = null

    // 推荐数据缓存，刷新时复用
    private var cachedRecommendItems: List<ComicHistoryCardItem>? = null

    fun getModuleState(): MutableLiveData<ComicHistoryModuleState> = moduleState

    /**
     * 加载数据。
     */
    fun loadData(lifecycleOwner: LifecycleOwner) {
        // Disposes any check or loader still running from the previous load, so those chains
        // deliver nothing more; the like observer is handled separately in loadLikeItems.
        disposables.clear()

        // 快速预检：登录态 + 青少年模式（不需要实验值和黑名单，直接拦截）
        if (!checkQuickPreConditions()) {
            // Failing the cheap checks hides the card at once, without waiting for the experiment
            // service.
            moduleState.value = ComicHistoryModuleState(isVisible = false)
            return
        }

        // 实验值 + 人群策略在同一次 map 中判定
        @Suppress("CheckResult")
        val disposable = Sdks.serviceConfigSdk.abtestV2()
            .getComicWatchHistoryMytab()
            .map { abtestEnabled ->
                LogUtil.d(Util.d(""), Util.d("") + abtestEnabled)
                // checkCrowdPolicy is only consulted when the experiment is on, so a disabled
                // experiment short-circuits to false without reading config.
                if (!abtestEnabled) false else checkCrowdPolicy()
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ allowed ->
                if (!allowed) {
                    // Hidden by the experiment or the crowd policy; any earlier visible state is
                    // replaced.
                    LogUtil.d(Util.d(""), Util.d(""))
                    moduleState.value = ComicHistoryModuleState(isVisible = false)
                } else {
                    LogUtil.d(Util.d(""), Util.d(""))
                    loadDataInternal(lifecycleOwner)
                }
            }, { e ->
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                // An error in the experiment or policy step is treated like a denial and hides the
                // card.
                moduleState.value = ComicHistoryModuleState(isVisible = false)
            })
        disposables.add(disposable)
    }

    /**
     * 强制刷新。
     * @param forceRefreshRecommend 是否强制刷新推荐数据（即使有缓存）
     */
    fun refreshData(lifecycleOwner: LifecycleOwner, forceRefreshRecommend: Boolean) {
        // Dropping the cache makes loadWatchedItems fetch recommendations again; without this, a
        // refresh reuses the earlier padding list.
        if (forceRefreshRecommend) {
            cachedRecommendItems = null
        }
        loadData(lifecycleOwner)
    }

    /**
     * 局部重试：仅重新加载指定 Tab。
     * @param failedTab 失败的 Tab
     */
    fun reloadTab(failedTab: ComicHistoryTabType, lifecycleOwner: LifecycleOwner) {
        // With no prior state there is nothing to patch, so a retry before the first emission does
        // nothing. The state is read now, and the loader's result is later copied onto this
        // snapshot.
        val currentState = moduleState.value ?: return

        when (failedTab) {
            ComicHistoryTabType.WATCHED -> {
                // The visibility flag is ignored here; a failed reload (null items) keeps the old
                // watched list and only selects this tab.
                loadWatchedItems { items, _ ->
                    val newState = currentState.copy(
                        currentTab = failedTab,
                        watchedItems = items ?: currentState.watchedItems,
                    )
                    moduleState.value = newState
                }
            }
            ComicHistoryTabType.FOLLOW -> {
                loadFollowItems { items ->
                    val newAvailableTabs = if (items.isNullOrEmpty()) {
                        // An empty or failed follow reload removes the tab and falls back to the
                        // watched tab below.
                        currentState.availableTabs.filter { it != ComicHistoryTabType.FOLLOW }
                    } else {
                        // 有数据：若 Follow 不在可用页签中则补回来
                        if (ComicHistoryTabType.FOLLOW in currentState.availableTabs) {
                            currentState.availableTabs
                        } else {
                            // A restored tab is appended at the end, so the order can differ from
                            // the WATCHED, FOLLOW, FAVORITE, LIKE order that loadDataInternal
                            // builds.
                            currentState.availableTabs + ComicHistoryTabType.FOLLOW
                        }
                    }
                    // Example: retrying FOLLOW with availableTabs [WATCHED, FAVORITE] and three
                    // follow items gives [WATCHED, FAVORITE, FOLLOW] with FOLLOW selected; with no
                    // items it stays [WATCHED, FAVORITE] with WATCHED selected.
                    val targetTab = if (items.isNullOrEmpty()) ComicHistoryTabType.WATCHED else failedTab
                    val newState = currentState.copy(
                        currentTab = targetTab,
                        availableTabs = newAvailableTabs,
                        followItems = items,
                    )
                    moduleState.value = newState
                }
            }
            ComicHistoryTabType.FAVORITE -> {
                // Unlike follow, a non-empty favorite result does not add the tab back if it was
                // missing; an empty one removes it.
                loadFavoriteItems { items ->
                    val newAvailableTabs = if (items.isNullOrEmpty()) {
                        currentState.availableTabs.filter { it != ComicHistoryTabType.FAVORITE }
                    } else {
                        currentState.availableTabs
                    }
                    val newState = currentState.copy(
                        currentTab = failedTab,
                        availableTabs = newAvailableTabs,
                        favoriteItems = items,
                    )
                    moduleState.value = newState
                }
            }
            ComicHistoryTabType.LIKE -> {
                // Going through loadLikeItems replaces any like observer still pending from an
                // earlier load.
                loadLikeItems(lifecycleOwner) { items ->
                    val newAvailableTabs = if (items.isNullOrEmpty()) {
                        currentState.availableTabs.filter { it != ComicHistoryTabType.LIKE }
                    } else {
                        currentState.availableTabs
                    }
                    val newState = currentState.copy(
                        currentTab = failedTab,
                        availableTabs = newAvailableTabs,
                        likeItems = items,
                    )
                    moduleState.value = newState
                }
            }
        }
    }

    /**
     * 更新当前选中的 Tab。
     */
    fun updateCurrentTab(tab: ComicHistoryTabType) {
        // Ignored until a first state exists; only currentTab changes and the lists are kept.
        val currentState = moduleState.value ?: return
        moduleState.value = currentState.copy(currentTab = tab)
    }

    /**
     * The lists and resolved flags are locals captured by the four callbacks, so each call of this
     * method gets its own set.
     */
    private fun loadDataInternal(lifecycleOwner: LifecycleOwner) {
        // 并行拉取四个数据源，全部返回后由 tryEmitState 统一输出状态
        var watchedItems: List<ComicHistoryCardItem>? = null
        var watchedVisible = false
        var favoriteItems: List<ComicHistoryCardItem>? = null
        var likeItems: List<ComicHistoryCardItem>? = null
        var followItems: List<ComicHistoryCardItem>? = null
        var watchedResolved = false
        var favoriteResolved = false
        var likeResolved = false
        var followResolved = false

        fun tryEmitState() {
            // Emits nothing until all four loaders have reported; each loader also calls back on
            // failure or a missing repository, so those cases still resolve.
            if (!watchedResolved || !favoriteResolved || !likeResolved || !followResolved) return
            // The watched source gates the whole card: if history is empty or failed, the card is
            // hidden even when follow, favorite or like data exist.
            if (watchedVisible && watchedItems != null) {
                val availableTabs = mutableListOf(ComicHistoryTabType.WATCHED)
                if (!followItems.isNullOrEmpty()) availableTabs.add(ComicHistoryTabType.FOLLOW)
                if (!favoriteItems.isNullOrEmpty()) availableTabs.add(ComicHistoryTabType.FAVORITE)
                if (!likeItems.isNullOrEmpty()) availableTabs.add(ComicHistoryTabType.LIKE)
                val currentState = moduleState.value
                val prevTab = currentState?.currentTab ?: ComicHistoryTabType.WATCHED
                // Keeps the user's selected tab across reloads while it is still present; for
                // example, a previous FAVORITE tab with an empty favorite list falls back to
                // WATCHED.
                val initialTab = if (prevTab in availableTabs) prevTab else ComicHistoryTabType.WATCHED
                moduleState.value = ComicHistoryModuleState(
                    isVisible = true,
                    currentTab = initialTab,
                    availableTabs = availableTabs,
                    watchedItems = watchedItems ?: emptyList(),
                    followItems = followItems,
                    favoriteItems = favoriteItems,
                    likeItems = likeItems,
                )
            } else {
                moduleState.value = ComicHistoryModuleState(isVisible = false)
            }
        }

        // Each loader stores its slice, sets its flag and then tries to emit, so the order in
        // which they finish does not matter.
        loadWatchedItems { items, visible ->
            watchedItems = items
            watchedVisible = visible
            watchedResolved = true
            tryEmitState()
        }

        loadFavoriteItems { items ->
            favoriteItems = items
            favoriteResolved = true
            tryEmitState()
        }

        loadLikeItems(lifecycleOwner) { items ->
            likeItems = items
            likeResolved = true
            tryEmitState()
        }

        loadFollowItems { items ->
            followItems = items
            followResolved = true
            tryEmitState()
        }
    }

    /**
     * 数据源一：站内阅读历史 + 不足补齐。
     * callback(历史+推荐补齐项, 是否展示)：无记录或失败时第二个参数为 false，失败时列表为 null
     */
    private fun loadWatchedItems(callback: (List<ComicHistoryCardItem>?, Boolean) -> Unit) {
        val feedRepos = Sdks.serviceFeedSdk.feedRepos()
        val feedRepo = feedRepos.getFeedRepo()

        // With no feed repository the watched source reports hidden, which hides the whole card.
        if (feedRepo == null) {
            callback(null, false)
            return
        }

        val disposable = feedRepo.getComicReadHistoryList(null, null, MAX_CARD_COUNT, null)
            .flatMap { historyItems ->
                val whitelistItems = historyItems.map { item ->
                    val totalCount = item.columnFeedCount
                    // A zero or negative read position counts as zero chapters read.
                    val watchedCount = if (item.columnShowIndex > 0) item.columnShowIndex else 0
                    // Integer ceiling of the read percentage, clamped to at least 1. Example: 3 of
                    // 7 chapters gives (300 + 6) / 7 = 43; 0 of 7 gives 0, shown as 1; a total of
                    // 0 also shows 1.
                    val percentage = if (totalCount > 0) {
                        (watchedCount * 100 + totalCount - 1) / totalCount  // 向上取整
                    } else 0
                    // Completion needs the state check plus a non-zero total and a read position
                    // at or past it; totalEpisodes carries the read position, or null when that
                    // position is not positive.
                    ComicHistoryCardItem(
                        dramaId = item.columnId,
                        dramaName = item.columnName,
                        coverUrl = item.columnIcon,
                        cardSource = CardSource.HISTORY,
                        progress = percentage.coerceIn(1, 100),
                        isCompleted = item.columnState == Util.d("") && totalCount != 0 && item.columnShowIndex >= totalCount,
                        targetDramaId = item.columnId,
                        totalEpisodes = if (item.columnShowIndex > 0) item.columnShowIndex else null,
                    )
                }

                // Zero records returns an empty list with visible false, which hides the card in
                // tryEmitState.
                if (whitelistItems.isEmpty()) {
                    // 记录数 0：整块不展示
                    Observable.just(Pair(emptyList<ComicHistoryCardItem>(), false))
                } else if (whitelistItems.size >= MAX_CARD_COUNT) {
                    // 记录数 >= 10：取前 10 张
                    Observable.just(Pair(whitelistItems.take(MAX_CARD_COUNT), true))
                } else {
                    // 记录数 1~9：按需拉取推荐补齐到 10
                    val needCount = MAX_CARD_COUNT - whitelistItems.size
                    // 优先使用缓存的推荐数据
                    val cached = cachedRecommendItems
                    // Cached recommendations are cut to needCount again here. Example: 7 history
                    // items need 3, so a cached list of 6 contributes its first 3, giving 10
                    // cards.
                    if (cached != null) {
                        val padded = (whitelistItems + cached.take(needCount))
                        Observable.just(Pair(padded, true))
                    } else {
                        // Recommendations are fetched from offset 0 in a page of RECOMMEND_COUNT
                        // and trimmed to needCount.
                        feedRepo.getTheaterComicDramaList(0, RECOMMEND_COUNT, null)
                            .map { result ->
                                val columnEntities = result.specific as? List<ColumnDetailEntity>
                                // A specific payload that is not a list casts to null, which means
                                // no padding; entries without column info still become cards with
                                // an empty id, name and cover.
                                val recommendItems = columnEntities?.take(needCount)?.map { entity ->
                                    val colInfo = entity.column
                                    ComicHistoryCardItem(
                                        dramaId = colInfo?.id ?: "",
                                        dramaName = colInfo?.columnName ?: "",
                                        coverUrl = colInfo?.icon ?: "",
                                        cardSource = CardSource.RECOMMEND,
                                        targetDramaId = colInfo?.id,
                                    )
                                } ?: emptyList()
                                // 缓存推荐数据（刷新时复用）
                                cachedRecommendItems = recommendItems
                                // The list is cached even when empty, so an empty recommendation
                                // page is not fetched again until refreshData forces it.
                                Pair(whitelistItems + recommendItems, true)
                            }
                            .onErrorReturn { e ->
                                // 推荐拉取失败时仅展示历史记录
                                LogUtil.e(Util.d(""), Util.d("") + e.message)
                                // A recommendation failure still shows the card with history only,
                                // and leaves the cache unset so the next load tries again.
                                Pair(whitelistItems, true)
                            }
                    }
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ (items, visible) ->
                callback(items, visible)
            }, { e ->
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                // Any failure in the history fetch reports null and hidden, which hides the card.
                callback(null, false)
            })
        disposables.add(disposable)
    }

    /**
     * 数据源二：我的追番列表（取前 MAX_CARD_COUNT 项）。
     * 复用 getMyComicFollowPage，附带完结状态、章节信息和追番更新时间。
     */
    private fun loadFollowItems(callback: (List<ComicHistoryCardItem>?) -> Unit) {
        val feedRepos = Sdks.serviceFeedSdk.feedRepos()
        val columnRepo = feedRepos.getColumnRepo()
        // No column repository means no follow tab; callers treat null the same as an empty list.
        if (columnRepo == null) {
            callback(null)
            return
        }

        // Requests one page of MAX_CARD_COUNT and trims again locally, so at most ten cards come
        // back.
        val disposable = columnRepo.getMyComicFollowPage(null, MAX_CARD_COUNT, Util.d(""), false, true)
            .map { pageResult ->
                pageResult.list.take(MAX_CARD_COUNT).map { followEntity ->
                    val column = followEntity.column
                    // Falls back to the entity's own columnId when column info is absent; with
                    // neither, dramaId becomes an empty string.
                    val id = column?.id ?: followEntity.columnId
                    // 已读章节：来自 readHistory，仅取正数
                    val readIndex = followEntity.readHistory?.columnShowIndex?.takeIf { it > 0 }
                    // 最新章节：接口返回的 columnFeedCount，仅取正数
                    val feedCount = followEntity.columnFeedCount.takeIf { it > 0 }
                    // 无 columnFeedCount 时 fallback 到解析 showStateDesc 中的数字
                    val totalChapterCount = feedCount
                        ?: column?.showStateDesc?.filter { it.isDigit() }?.toIntOrNull()
                    // 完结状态
                    val isCompleted = column?.state == Util.d("")
                    // 追番更新时间
                    val updateTime = followEntity.columnFollow?.updateTime ?: 0L

                    // The read position fills both episode fields. totalChapterCount uses only a
                    // positive columnFeedCount, while currentChapterIdx falls back to all digits
                    // of showStateDesc joined, so a description whose digits are 1 and 2 yields
                    // 12, and one with none yields null. A missing follow record gives
                    // startTimestamp 0.
                    ComicHistoryCardItem(
                        dramaId = id ?: "",
                        dramaName = column?.columnName ?: "",
                        coverUrl = column?.icon ?: "",
                        cardSource = CardSource.FOLLOW,
                        isCompleted = isCompleted,
                        targetDramaId = id,
                        totalEpisodes = readIndex,
                        currentEpisode = readIndex,
                        totalChapterCount = feedCount,
                        currentChapterIdx = totalChapterCount,
                        startTimestamp = updateTime,
                    )
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ items ->
                callback(items.ifEmpty { null })
            }, { e ->
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                callback(null)
            })
        disposables.add(disposable)
    }

    /**
     * 数据源三：收藏列表（取前 MAX_CARD_COUNT 项）。
     * 复用 getMyFavColumn，增加阅读进度。
     */
    private fun loadFavoriteItems(callback: (List<ComicHistoryCardItem>?) -> Unit) {
        val feedRepos = Sdks.serviceFeedSdk.feedRepos()
        val columnRepo = feedRepos.getColumnRepo()
        if (columnRepo == null) {
            callback(null)
            return
        }

        // Fetches across the whole range from 0 to Long.MAX_VALUE, and the list is cut to
        // MAX_CARD_COUNT before mapping.
        val disposable = columnRepo.getMyFavColumn(listOf(Util.d("")), 0L, Long.MAX_VALUE, 18, true)
            .map { entities ->
                entities.take(MAX_CARD_COUNT).map { entity ->
                    val colInfo = entity.column
                    val id = colInfo?.id ?: entity.columnId
                    val totalCount = entity.columnFeedCount
                    val readHistory = entity.readHistory
                    // 阅读进度：从 readHistory.columnShowIndex 获取已读章节
                    val watchedCount = readHistory?.columnShowIndex?.takeIf { it > 0 } ?: 0
                    // Uses the same ceiling as the watched tab and is null without read history or
                    // a positive total. Example: 1 of 4 chapters read gives (100 + 3) / 4 = 25.
                    val progress = if (readHistory != null && totalCount > 0) {
                        ((watchedCount * 100 + totalCount - 1) / totalCount).coerceIn(1, 100)  // 向上取整
                    } else null
                    // Completion is null, not false, when there is no read history.
                    val isCompleted = readHistory?.let {
                        it.columnState == Util.d("") && totalCount != 0
                                && it.columnShowIndex >= totalCount
                    }
                    ComicHistoryCardItem(
                        dramaId = id ?: "",
                        dramaName = colInfo?.columnName ?: "",
                        coverUrl = colInfo?.icon ?: "",
                        cardSource = CardSource.FAVORITE,
                        progress = progress,
                        isCompleted = isCompleted,
                        targetDramaId = id,
                    )
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ items ->
                callback(items.ifEmpty { null })
            }, { e ->
                LogUtil.e(Util.d(""), Util.d("") + e.message)
                callback(null)
            })
        disposables.add(disposable)
    }

    /**
     * 数据源四：点赞列表。
     * 复用 getLikeStream，排除无效和未点赞的条目。
     */
    private fun loadLikeItems(lifecycleOwner: LifecycleOwner, callback: (List<ComicHistoryCardItem>?) -> Unit) {
        // 先移除旧的 observer 避免重复订阅
        likeObserver?.let { oldObserver ->
            likeLiveData?.removeObserver(oldObserver)
        }
        // Any observer from an earlier call is detached first, so this class keeps at most one
        // like observer registered at a time.
        likeObserver = null
        likeLiveData = null

        val feedRepos = Sdks.serviceFeedSdk.feedRepos()
        val feedRepo = feedRepos.getFeedRepo()

        if (feedRepo == null) {
            callback(null)
            return
        }

        // The same uid is used for the request and for the isLike filter below.
        val uid = RepoHelper.getUid()
        val liveData = feedRepo.getLikeStream(uid, Long.MAX_VALUE, ProtoFlag.ObjectType.COLUMN_FEED)

        // One-shot observer: it unregisters itself on the first value delivered, so later
        // emissions of the stream do not rerun the callback.
        val observer = object : Observer<GLResult<List<LikeStreamFeedEntity>>> {
            override fun onChanged(result: GLResult<List<LikeStreamFeedEntity>>?) {
                // Clearing the fields here means a later loadLikeItems or clear has nothing left
                // to remove.
                liveData.removeObserver(this)
                likeObserver = null
                likeLiveData = null

                // A null result or a null specific list gives an empty list, reported as null;
                // filtering happens before take, so up to ten valid liked items are kept.
                val items = result?.specific?.filter { entity ->
                    val targetLike = entity.targetLike
                    !entity.isInvalidFeed // 排除无效条目
                            && targetLike != null
                            && entity.isLike(uid) // 排除取消点赞
                }?.take(MAX_CARD_COUNT)?.map { entity ->
                    val columnInfo = entity.columnInfo
                    ComicHistoryCardItem(
                        dramaId = entity.id,
                        dramaName = columnInfo?.columnName ?: "",
                        coverUrl = columnInfo?.columnInfo?.icon ?: "",
                        cardSource = CardSource.LIKE,
                        likeCount = entity.likeCount,
                        targetDramaId = columnInfo?.columnId,
                        totalEpisodes = columnInfo?.columnShowIndex,
                    )
                } ?: emptyList()

                callback(items.ifEmpty { null })
            }
        }

        likeLiveData = liveData
        likeObserver = observer
        // Observing through the owner means the value arrives only while that owner is at least
        // started, and the observation ends when the owner is destroyed.
        liveData.observe(lifecycleOwner, observer)
    }

    /**
     * 条件二前置预检：登录态 + 青少年模式。
     */
    private fun checkQuickPreConditions(): Boolean {
        // Runs synchronously before any Rx work; login is checked first, then minor mode.
        val loggedIn = RepoHelper.isLogined()
        if (!loggedIn) {
            LogUtil.d(Util.d(""), Util.d(""))
            return false
        }

        val isMinor = MinorHelper.isMinorMode()
        if (isMinor) {
            LogUtil.d(Util.d(""), Util.d(""))
            return false
        }

        return true
    }

    /**
     * 条件二：人群策略（白名单和黑名单）。
     */
    @WorkerThread
    private fun checkCrowdPolicy(): Boolean {
        // Without the user-info repository the policy cannot be evaluated, so the user is allowed.
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return true
        val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 289)
        val extString = configEntity?.extString
        // A missing config entry or blank extension text means no policy, so the user is allowed.
        if (extString.isNullOrBlank()) {
            return true
        }

        // Any parse or type error, such as a member that is not a JSON object or a value that is
        // not a primitive, denies the user.
        return try {
            val fromJson = JsonUtil.fromJson(extString, JsonObject::class.java)
            if (fromJson == null) {
                return true
            }
            // getAsJsonObject returns null for an absent key, which leaves that list empty; each
            // list is built from the object's values, and its keys are ignored.
            val whitelistMap = fromJson.getAsJsonObject(Util.d(""))
            val asJsonObjectMine = fromJson.getAsJsonObject(Util.d(""))
            val whitelist = whitelistMap?.entrySet()?.map { it.value.asString }?.toList() ?: emptyList()
            val blacklist = asJsonObjectMine?.entrySet()?.map { it.value.asString }?.toList() ?: emptyList()

            // 黑白名单任一生效时
            if (whitelist.isNotEmpty() || blacklist.isNotEmpty()) {
                // The whitelist takes priority: when one is present, the user must match it and
                // not the blacklist. With only a blacklist, a null answer from isBdUser counts as
                // allowed; for example, an empty whitelist and isBdUser returning false give true.
                if (whitelist.isNotEmpty()) {
                    // 在白名单且不在黑名单，才为true
                    uInfoRepo.isBdUserWithoutBlack(whitelist, blacklist)
                } else {
                    // 非黑名单，才为true
                    uInfoRepo.isBdUser(blacklist) != true
                }
            } else {
                true
            }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            false
        }
    }

    /**
     * 清理资源。
     */
    fun clear() {
        // Teardown disposes pending Rx work, detaches a like observer that has not fired, and
        // drops the cache, so the next load fetches recommendations again.
        disposables.clear()
        likeObserver?.let { obs -> likeLiveData?.removeObserver(obs) }
        likeObserver = null
        likeLiveData = null
        cachedRecommendItems = null
    }
}
