/*
 * Drives a game recommendation page. loadData fetches a page configuration and keeps only entries
 * whose config type is one of five supported values. loadModuleData then requests each module's
 * data in parallel and publishes the combined, filtered list, reordered to match the
 * configuration, through moduleListLd. Types 173 and 166 become AICategory and Quality items from
 * their own requests. Types 172, 175 and 174 are all built from one recommendation tab response,
 * which is cached per user id and reused when that request fails. Progress goes through
 * loadingState, and every subscription is collected in one CompositeDisposable that onCleared
 * disposes.
 */
package com.netease.gl.compfeed.game.recommend.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.game.recommend.cache.RecommendTabCacheManager
import com.netease.gl.compfeed.game.recommend.cache.VipRewardBagCache
import com.netease.gl.compfeed.game.recommend.entity.AICategoryWrapData
import com.netease.gl.compfeed.game.recommend.entity.BigActivityWrapData
import com.netease.gl.compfeed.game.recommend.entity.DoubleActivityWrapData
import com.netease.gl.compfeed.game.recommend.entity.ForYouWrapData
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.compfeed.game.recommend.entity.QualityWrapData
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameInfo
import com.netease.gl.servicefeed.feed.model.CpsRecItem
import com.netease.gl.servicefeed.feed.model.GameAdSmallCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.gl.servicefeed.feed.model.RecommendTabData
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 游戏推荐页 ViewModel
 *
 * 先拉取 CMS 页面配置，再按 contentType 并行请求各模块数据，合流后过滤空模块并按 CMS 顺序输出。
 *   contentType 172 → ForYou，175 → BigActivity，174 → DoubleActivity（均来自推荐 Tab 数据）
 *   contentType 173 → AICategory，166 → Quality
 */
class GameRecommendViewModel(app: Application) : GLViewModel(app) {

    // ==================== 一、LiveData 对外暴露 ====================

    private val _moduleListLd = MutableLiveData<List<GameRecommendItem>>()

    /** 模块列表 */
    val moduleListLd: LiveData<List<GameRecommendItem>> = _moduleListLd

    // ==================== 二、页面状态常量 ====================

    companion object {
        private const val TAG = "GameRecommendViewModel"
        /**
         * These are the values carried by loadingState. STATE_IDLE is only the initial value;
         * loadData and loadModuleData set the other three.
         */
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_SUCCESS = 2
        const val STATE_ERROR = 3
        private const val MAX_GAME_CARDS = 4

        // Lost 卡片聚合
        private const val MAX_LOST_BEFORE_AGGREGATE = 4   // recall 类型数量 > 4 时触发聚合
        /**
         * For example, six recall items pass the threshold above: three stay as single cards and
         * the others are folded into one aggregate card.
         */
        private const val MAX_LOST_SINGLE_WITH_AGGREGATE = 3  // 聚合模式下最多展示 Lost 单卡 ×3

        private const val FALLBACK_TITLE_COLOR_START = ""
        private const val FALLBACK_TITLE_COLOR_END = ""
        private const val FALLBACK_THEME_COLOR = ""

        private const val GROUP_DUAL_ADV = ""
        private const val GROUP_BANNER = "banner"

        private const val GROUP_DUAL_ALL = "dual_all"
        private const val REC_TYPE_RECALL = "recall"

        private const val GROUP_DUAL_RECALL = "dual_recall"
        private const val FALLBACK_BG_COLOR_START = ""
        private const val FALLBACK_BG_COLOR_END = ""

        // ================= 四、内容类型集合 =================

        // 支持的内容类型
        private val SUPPORTED_CONTENT_TYPES = setOf(166, 173, 175, 172, 174)

        // 需请求推荐 Tab 数据的内容类型
        private val ALGORITHM_CONTENT_TYPES = setOf(172, 175, 174)
    }

    /**
     * Starts at STATE_IDLE. loadData sets it with value on the calling thread, while the stream
     * callbacks use postValue because they run off the main thread.
     */
    private val _loadingState = MutableLiveData<Int>(STATE_IDLE)

    /** 加载状态 */
    val loadingState: LiveData<Int> = _loadingState

    /**
     * Set to true when VipRewardBagCache.load calls back. postValue lets that callback come from a
     * background thread.
     */
    private val _welfareLoadedLd = MutableLiveData<Boolean>()

    /** 福利加载完成通知 */
    val welfareLoadedLd: LiveData<Boolean> = _welfareLoadedLd

    /**
     * Holds the config subscription and the module subscription of each loadData call. Once
     * onCleared disposes it, anything added later is disposed at once by RxJava.
     */
    private val compositeDisposable = CompositeDisposable()

    /** 过滤后的 CMS 配置列表 */
    private var cachedConfigItems: List<AppConfigEntity> = emptyList()

    // ==================== 三、数据加载入口 ====================

    /**
     * 触发加载流程。
     * 步骤1：从 CMS 拉取配置列表
     * 步骤2：按类型分发，请求各路数据（并行），合流后过滤空数据，按 CMS order 排序输出
     */
    fun loadData(excludedGameids: List<String> = emptyList()) {
        // Re-entry guard: a call made while the state is still STATE_LOADING is ignored, so two
        // loads do not overwrite cachedConfigItems and the LiveData in turn.
        if (_loadingState.value == STATE_LOADING) return
        // Because this uses value rather than postValue, loadData must be called on the main
        // thread, as LiveData requires.
        _loadingState.value = STATE_LOADING
        LogUtil.i(Util.d(""), Util.d("") + excludedGameids.size)

        // 加载福利数据，完成后通知
        VipRewardBagCache.load { _welfareLoadedLd.postValue(true) }

        // Without a discovery repository nothing can be requested, so the state goes straight to
        // STATE_ERROR. The welfare load started above is not undone.
        val discoveryRepo = RepoHelper.getDiscoveryRepo() ?: run {
            LogUtil.w(Util.d(""), Util.d(""))
            _loadingState.value = STATE_ERROR
            return
        }

        // 步骤1：从 CMS 拉取 contentType 列表
        val disposable = discoveryRepo.discoveryPageConfig
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    val config = result?.specific
                    // A response without specific counts as an error. An empty item list, handled
                    // below, is a valid empty page and ends in STATE_SUCCESS with an empty module
                    // list.
                    if (config == null) {
                        LogUtil.w(Util.d(""), Util.d(""))
                        _loadingState.postValue(STATE_ERROR)
                        return@subscribe
                    }
                    val configItems = config.itemList
                    if (configItems.isNullOrEmpty()) {
                        LogUtil.w(Util.d(""), Util.d(""))
                        cachedConfigItems = emptyList()
                        _moduleListLd.postValue(emptyList())
                        _loadingState.postValue(STATE_SUCCESS)
                        return@subscribe
                    }
                    // 仅保留支持的模块
                    cachedConfigItems = filterSupportedModules(configItems)
                    LogUtil.i(Util.d(""), Util.d("") + cachedConfigItems.size + Util.d(""))

                    // 步骤2：按类型分发，并行请求各数据源
                    loadModuleData(cachedConfigItems, excludedGameids)
                },
                { error ->
                    LogUtil.e(Util.d(""), Util.d("") + error.message)
                    _loadingState.postValue(STATE_ERROR)
                }
            )
        // Keeps the config request cancellable from onCleared. The module request started inside
        // the callback is added separately in loadModuleData.
        compositeDisposable.add(disposable)
    }

    /**
     * 步骤2：按 contentType 分发，各路数据并行获取，合流后过滤空数据，按 CMS order 重排。
     */
    private fun loadModuleData(configItems: List<AppConfigEntity>, excludedGameids: List<String> = emptyList()) {
        // configType turns each config entry into its content type. The same manager backs
        // filterSupportedModules, so the grouping below only sees the five supported types.
        val configManager = Sdks.serviceConfigSdk.configManager()
        // Checked again because this runs inside the config callback, off the main thread, so
        // failure here is posted rather than set.
        val discoveryRepo = RepoHelper.getDiscoveryRepo() ?: run {
            _loadingState.postValue(STATE_ERROR)
            return
        }

        // 按 contentType 分组（同一 contentType 可能配置多个 item）
        val groupedByType = configItems.groupBy { configManager.configType(it) }

        // Collects one observable per independent source (173 and 166). Each one recovers from its
        // own errors, so one failing source does not empty the page. It is typed as Any because
        // the sources emit different item classes.
        val fetchSingles = mutableListOf<Observable<Any>>()

        // contentType 173：AI 分类模块，每个配置项对应一个分类，失败时跳过
        val multiLineConfigs = groupedByType[173]
        // Requests as many lists as there are 173 configs. The returned lists are then paired with
        // those configs by position, in config order.
        if (!multiLineConfigs.isNullOrEmpty()) {
            fetchSingles.add(
                discoveryRepo.loadMultiLineGameList(multiLineConfigs.size)
                    .flatMap { content ->
                        val items = content.items
                            ?.filter { !it.recType.isNullOrEmpty() && !it.games.isNullOrEmpty() }
                            ?: emptyList()
                        // Pairs usable lists and configs by index, up to the shorter of the two.
                        // Entries without recType or games were removed first, so indices count
                        // only usable lists. For example, three configs and two usable lists give
                        // two AICategory items, and the third config gets none.
                        val subItems = (0 until minOf(multiLineConfigs.size, items.size)).mapNotNull { idx ->
                            val item = items[idx]
                            val config: AppConfigEntity = multiLineConfigs[idx]
                            val gameList = item.games
                            if (gameList.isNullOrEmpty()) return@mapNotNull null
                            // The config name is the title, and recType is used only when the
                            // config has no name. The title is also the key sortByCmsOrder uses to
                            // place the module.
                            GameRecommendItem.AICategory(
                                AICategoryWrapData(
                                    title = config.name ?: (item.recType ?: ""),
                                    gameList = gameList,
                                    experiment = content.experiment?.let { JsonUtil.toJsonString(it) },
                                    showFriendStatus = parseShowFriendStatus(JsonUtil.toJsonString(config.ext)),
                                    ext = JsonUtil.toJsonString(config.ext),
                                    cmsConfig = config
                                )
                            )
                        }
                        // Emits each AICategory item on its own so that merge and toList collect
                        // them next to the Quality item. The onErrorResumeNext below ends this
                        // source with nothing instead of failing the merge.
                        Observable.fromIterable(subItems) as Observable<Any>
                    }
                    .onErrorResumeNext(Observable.empty())
            )
        }

        // contentType 166：Quality 模块，取第一个配置项作为标题来源
        val qualityConfigs = groupedByType[166]
        if (!qualityConfigs.isNullOrEmpty()) {
            // Only the first 166 config is used; any further 166 entries produce no extra module.
            val firstConfig: AppConfigEntity = qualityConfigs.first()
            fetchSingles.add(
                discoveryRepo.loadMimeRecentlyGame()
                    .map<Any> { content ->
                        // 优先从接口 squareIds 构建 gameList；为空时降级从 CMS 配置构建
                        val squareIds = content.getSquareIds()
                        // Square ids from the response take priority. Without them, games
                        // configured under the CMS entry are used, and if that list is empty the
                        // zip filter drops the module.
                        val gameList = if (!squareIds.isNullOrEmpty()) {
                            squareIds.map { squareId ->
                                MultiLineGameInfo().apply {
                                    this.squareId = squareId
                                }
                            }
                        } else {
                            buildFallbackGameListFromCms(firstConfig)
                        }
                        GameRecommendItem.Quality(
                            QualityWrapData(
                                title = firstConfig.name ?: "",
                                gameList = gameList,
                                experiment = content.recommend?.experiment?.let { JsonUtil.toJsonString(it) },
                                showFriendStatus = parseShowFriendStatus(JsonUtil.toJsonString(firstConfig.ext)),
                                ext = JsonUtil.toJsonString(firstConfig.ext),
                                cmsConfig = firstConfig
                            )
                        )
                    }
                    .onErrorResumeNext { error: Throwable ->
                        // 接口请求失败，从 CMS 配置构建游戏卡片
                        LogUtil.w(Util.d(""), Util.d("") + error.message)
                        // On request failure the module still appears if the CMS entry lists
                        // games; otherwise this source completes empty. This item carries no
                        // experiment value.
                        val fallbackGameList = buildFallbackGameListFromCms(firstConfig)
                        if (fallbackGameList.isEmpty()) {
                            Observable.empty()
                        } else {
                            Observable.just<Any>(
                                GameRecommendItem.Quality(
                                    QualityWrapData(
                                        title = firstConfig.name ?: "",
                                        gameList = fallbackGameList,
                                        showFriendStatus = parseShowFriendStatus(JsonUtil.toJsonString(firstConfig.ext)),
                                        ext = JsonUtil.toJsonString(firstConfig.ext),
                                        cmsConfig = firstConfig
                                    )
                                )
                            )
                        }
                    }
            )
        }

        // contentType 172 / 175 / 174：均来自推荐 Tab 数据
        // 请求失败时尝试读取缓存；缓存为空则不渲染这些模块
        val hasActiveRec = ALGORITHM_CONTENT_TYPES.any { groupedByType.containsKey(it) }
        // Emits at most one list, holding the modules built from the tab data. Each successful
        // response is cached under the user id before mapping, so a later failed request for the
        // same user can reuse the last good data.
        val recObservable: Observable<List<GameRecommendItem>> = if (hasActiveRec) {
            val clientId = RepoHelper.getUid() ?: ""
            discoveryRepo.fetchRecommendTabData(excludedGameids)
                .doOnNext { data -> if (data != null) RecommendTabCacheManager.saveCache(data, clientId) }
                .onErrorResumeNext { error: Throwable ->
                    LogUtil.w(Util.d(""), Util.d("") + error.message)
                    // A failed request falls back to the cache. With no cache, this stream
                    // completes without any value.
                    val cached = RecommendTabCacheManager.loadCache(clientId)
                    if (cached != null) Observable.just(cached) else Observable.empty()
                }
                .map<List<GameRecommendItem>> { data ->
                    buildModuleList(groupedByType, data)
                }
                .onErrorResumeNext(Observable.just<List<GameRecommendItem>>(emptyList()))
        } else {
            // No tab-based module is configured, so the tab request is skipped and a single empty
            // list is supplied to the zip.
            Observable.just<List<GameRecommendItem>>(emptyList())
        }

        // 合流请求：未配置相应模块时直接输出空列表
        val fetchAll: Observable<List<Any>> = if (fetchSingles.isEmpty()) {
            // When no 173 or 166 module is configured, nothing is merged and an empty list is
            // supplied directly.
            Observable.just<List<Any>>(emptyList())
        } else {
            // merge subscribes to every source, and toList waits for all of them to complete. The
            // collected order follows arrival, not configuration, which sortByCmsOrder restores
            // afterwards.
            Observable.merge(fetchSingles).toList().toObservable()
                .onErrorResumeNext(Observable.just<List<Any>>(emptyList()))
        }

        // 过滤空数据后按 CMS order 排序
        val disposable = Observable.zip(
            recObservable,
            fetchAll
        ) { recList: List<GameRecommendItem>, fetchedList: List<Any> ->
            @Suppress("UNCHECKED_CAST")
            val itemList = recList + (fetchedList as List<GameRecommendItem>)
            // Drops modules with nothing to show. BigActivity always stays, ForYou needs both game
            // cards and ad small cards, and the other types need a non-empty list.
            val filteredList = itemList.filter { item ->
                when (item) {
                    is GameRecommendItem.BigActivity -> true
                    is GameRecommendItem.DoubleActivity -> item.data.cardItems.isNotEmpty()
                    is GameRecommendItem.Quality -> item.data.gameList.isNotEmpty()
                    is GameRecommendItem.AICategory -> item.data.gameList.isNotEmpty()
                    is GameRecommendItem.ForYou -> item.data.gameCards.isNotEmpty() && item.data.adSmallCards.isNotEmpty()
                }
            }
            sortByCmsOrder(filteredList, configItems)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { filteredList ->
                    if (filteredList.isEmpty() && !isNetworkAvailable()) {
                        // An empty page is reported as an error only when the network is
                        // unavailable. With a network, an empty list is posted as a success.
                        LogUtil.w(Util.d(""), Util.d(""))
                        _loadingState.postValue(STATE_ERROR)
                    } else {
                        // Runs before the list is posted, so the friend play-count cache is
                        // initialised for these games first.
                        initFriendPlayCount(filteredList)
                        _moduleListLd.postValue(filteredList)
                        _loadingState.postValue(STATE_SUCCESS)
                    }
                },
                { error ->
                    LogUtil.e(Util.d(""), Util.d("") + error.message)
                    _loadingState.postValue(STATE_ERROR)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * 根据 contentType 映射到具体的 GameRecommendItem 列表。
     * 若某 contentType 无可用数据，对应模块不会加入结果列表。
     */
    private fun buildModuleList(
        grouped: Map<Int, List<AppConfigEntity>>,
        data: RecommendTabData?
    ): List<GameRecommendItem> {
        // Each of 172, 175 and 174 uses only its first config. The order in which modules are
        // added here does not matter, because sortByCmsOrder reorders them later.
        val result = mutableListOf<GameRecommendItem>()

        // 172：ForYou 模块
        grouped[172]?.firstOrNull()?.let { config ->
            // 可更新游戏中剔除待安装与下载中的游戏
            val updatableGames = loadFilteredUpdatableGames()
            // loadFilteredUpdatableGames blocks until the game-center streams give a first value,
            // so this step waits on them before the ForYou card can be built.
            buildForYouItem(config, data, updatableGames)?.let { result.add(it) }
        }

        // 175：BigActivity 模块
        grouped[175]?.firstOrNull()?.let { config ->
            buildBigActivityItem(config, data)?.let { result.add(it) }
        }

        // 174：DoubleActivity 模块
        grouped[174]?.firstOrNull()?.let { config ->
            buildDoubleActivityItem(data, config)?.let { result.add(it) }
        }

        return result
    }

    /**
     * 构建 ForYou 模块（contentType=172）。
     * - 第一个匹配分组的 items 构建广告小卡片
     * - 第二个匹配分组的 items 构建在玩游戏卡片，前面插入可更新游戏卡片
     * - recall 类型的卡片过多时，超出部分聚合为一张卡片
     */
    private fun buildForYouItem(
        config: AppConfigEntity,
        recommendTabData: RecommendTabData?,
        updatableGames: List<GameInfoEntity>
    ): GameRecommendItem.ForYou? {
        // Without tab data or groups there is no ForYou module.
        val groups = recommendTabData?.groups ?: return null

        // 广告小卡片
        val personalizedGroup = groups.find { it.groupName == Util.d("") }
        // buildAdSmallCard returns null for items without an image, so mapNotNull skips them.
        val adSmallCards = (personalizedGroup?.items ?: emptyList())
            .mapNotNull { buildAdSmallCard(it) }

        // 在玩游戏卡片来源
        val playingGroup = groups.find { it.groupName == Util.d("") }
        val items = playingGroup?.items ?: emptyList()

        val recallRecType = Util.d("")
        // Counted on the raw group items, before the updatable game is removed and before
        // imageless items are dropped. The aggregate decision can therefore differ from the number
        // of recall cards actually built.
        val historyPlayedCount = items.count { it.recType == recallRecType }
        // Aggregation starts above four: five recall items switch it on, four do not.
        val shouldAggregate = historyPlayedCount > MAX_LOST_BEFORE_AGGREGATE

        val gameCards = mutableListOf<PlayingGameCardData>()

        // 1 个可更新游戏：单独卡片；多个：聚合为一张卡片
        if (updatableGames.size == 1) {
            val game = updatableGames[0]
            gameCards.add(PlayingGameCardData.NeedUpdate(
                gameId = game.squareId?.toLongOrNull() ?: 0L,
                gameIconUrl = game.icon ?: "",
                highlightText = Util.d(""),
                description = Util.d(""),
                jumpTarget = "",
                cmsAdId = "",
                gameAppKey = game.appKey ?: "",
                gameInfo = game
            ))
        } else if (updatableGames.size >= 2) {
            // Two or more updatable games share one card whose description is the count, for
            // example "5". It shows up to three icons, and games without an icon are skipped, so
            // fewer icons may appear.
            val updatableCount = updatableGames.size.toString()
            // 取前3个游戏的 icon
            val coverIconUrls = updatableGames.take(3).mapNotNull { it.icon }
            gameCards.add(PlayingGameCardData.NeedUpdateAggregate(
                description              = updatableCount,
                aggregateIconUrls = coverIconUrls,
                highlightText            = Util.d(""),
                jumpTarget               = "",
                cmsAdId                  = ""
            ))
        }

        // 仅当恰好 1 个可更新游戏时剔除其对应的 CpsRecItem，避免同一游戏重复出现
        val quick = if (updatableGames.size == 1) {
            // With exactly one updatable game, its CPS item is removed by app key so that game is
            // not shown twice. With several, every item is kept.
            val updatableAppKey = updatableGames[0].appKey
            items.filter { it.game != updatableAppKey }
        } else {
            items
        }

        // Every card built here is a LostSingle. Items whose extra has no image are dropped.
        val gameItems = quick.mapNotNull { buildPlayingGameCard(it) }

        val lostCards: List<PlayingGameCardData> = if (shouldAggregate) {
            val historyPlayedCards = mutableListOf<PlayingGameCardData.LostSingle>()
            val newGameCards = mutableListOf<PlayingGameCardData.LostSingle>()
            // Splits the cards by the recType of their source item. A card whose source item
            // cannot be found is treated as a new-game card.
            for (card in gameItems) {
                if (card is PlayingGameCardData.LostSingle) {
                    // find returns the first item with this app key, so items sharing an app key
                    // also share that first item's recType.
                    val sourceItem = quick.find { it.game == card.gameAppKey }
                    if (sourceItem?.recType == recallRecType) {
                        historyPlayedCards.add(card)
                    } else {
                        newGameCards.add(card)
                    }
                }
            }
            val aggregatedCards = mutableListOf<PlayingGameCardData>()
            // Keeps the first three recall cards. From the fourth card on, up to three icons feed
            // one LostAggregate card: seven recall cards give three singles plus an aggregate
            // showing the icons of cards four to six.
            aggregatedCards.addAll(historyPlayedCards.take(MAX_LOST_SINGLE_WITH_AGGREGATE))
            if (historyPlayedCards.size > MAX_LOST_SINGLE_WITH_AGGREGATE) {
                // Icons come from the game-center cache by app key. Games without a cached icon
                // are filtered out, so the aggregate can end up with fewer than three.
                val coverIconUrls = historyPlayedCards.drop(MAX_LOST_SINGLE_WITH_AGGREGATE).take(3)
                    .map { queryGameInfo(it.gameAppKey)?.icon ?: "" }
                    .filter { it.isNotEmpty() }
                // The aggregate card reuses the link of the first recall card.
                val jumpTarget = historyPlayedCards.firstOrNull()?.jumpTarget ?: ""
                aggregatedCards.add(
                    PlayingGameCardData.LostAggregate("", Util.d(""), coverIconUrls, jumpTarget, "")
                )
            }
            // Recall singles and their aggregate come before the new-game cards, whatever order
            // the source items had.
            aggregatedCards + newGameCards
        } else {
            // Below the threshold, all cards keep their source order.
            gameItems
        }

        // Update cards always come before the playing-game cards.
        val allGameCards = gameCards + lostCards

        // A module is built when either list has content. The zip filter in loadModuleData later
        // keeps ForYou only when both lists are non-empty.
        if (allGameCards.isEmpty() && adSmallCards.isEmpty()) return null

        return GameRecommendItem.ForYou(
            ForYouWrapData(
                title = config.name ?: "",
                gameCards = allGameCards,
                adSmallCards = adSmallCards
            )
        )
    }

    /**
     * 构建 BigActivity 模块（contentType=175）。
     * 数据取自推荐 Tab 数据中匹配分组的第一个 item。
     */
    private fun buildBigActivityItem(
        config: AppConfigEntity,
        recommendTabData: RecommendTabData?
    ): GameRecommendItem.BigActivity? {
        // Only the first item of the matching group is used; a missing group or item gives no
        // module.
        val bannerGroup = recommendTabData?.groups?.find { it.groupName == Util.d("") } ?: return null
        val bannerItem = bannerGroup.items?.firstOrNull() ?: return null
        val extra = bannerItem.extra
        // Game info may be null, in which case the icon and name fall back to empty strings.
        val gameInfo = queryGameInfo(bannerItem.game)
        val title = config.name ?: ""
        val cornerText = extra?.textBadge ?: ""
        // Without a background image there is no module, even if a title and link exist.
        val bgImage = extra?.image ?: return null

        // Arguments are positional, so their order must match the BigActivityWrapData constructor.
        val wrapData = BigActivityWrapData(
            title,
            cornerText,
            bgImage,
            extra.cardBgColor ?: Util.d(""),
            extra.title ?: "",
            gameInfo?.icon ?: "",
            gameInfo?.name ?: "",
            gameInfo,
            extra.brief,
            bannerItem.game,
            extra.link ?: "",
            bannerItem.itemId,
            bannerItem.rawJson?.toString() ?: "",
            bannerItem.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
        )

        return GameRecommendItem.BigActivity(wrapData)
    }

    /**
     * 构建 DoubleActivity 模块（contentType=174）。
     * 数据取自推荐 Tab 数据中匹配分组的 items 列表，为空时不展示。
     */
    private fun buildDoubleActivityItem(
        recommendTabData: RecommendTabData?,
        config: AppConfigEntity
    ): GameRecommendItem.DoubleActivity? {
        val groups = recommendTabData?.groups ?: return null
        val items = groups.find { it.groupName == Util.d("") }?.items

        if (!items.isNullOrEmpty()) {
            // The experiment comes from the whole tab response, not from a single item.
            val wrapData = DoubleActivityWrapData(title = config.name?:"", cardItems = items, experiment = recommendTabData.experiment?.let { JsonUtil.toJsonString(it) })
            return GameRecommendItem.DoubleActivity(wrapData)
        }

        return null
    }

    // ==================== 八、排序 ====================

    /**
     * 按 CMS 下发顺序对模块列表重新排序。
     */
    private fun sortByCmsOrder(
        items: List<GameRecommendItem>,
        configItems: List<AppConfigEntity>
    ): List<GameRecommendItem> {
        // CMS name → 下标
        val orderMap: Map<String, Int> = configItems
            .mapIndexed { index, config -> config.name to index }
            .toMap()

        // Each module is placed at the index of the config whose name equals its title, and titles
        // with no match go last. sortedBy is stable, so modules with equal keys keep their
        // relative order. If two configs share a name, toMap keeps the later index.
        return items.sortedBy { item ->
            when (item) {
                is GameRecommendItem.BigActivity -> orderMap[item.data.title] ?: Int.MAX_VALUE
                is GameRecommendItem.DoubleActivity -> orderMap[item.data.title] ?: Int.MAX_VALUE
                is GameRecommendItem.Quality -> orderMap[item.data.title] ?: Int.MAX_VALUE
                is GameRecommendItem.AICategory -> orderMap[item.data.title] ?: Int.MAX_VALUE
                is GameRecommendItem.ForYou -> orderMap[item.data.title] ?: Int.MAX_VALUE
            }
        }
    }

    // ==================== 十、辅助方法 ====================

    /**
     * 仅保留 SUPPORTED_CONTENT_TYPES 中的模块。
     */
    private fun filterSupportedModules(itemList: List<AppConfigEntity>): List<AppConfigEntity> {
        // Keeps the CMS order of the surviving entries. Unsupported types are removed before both
        // grouping and sorting.
        return itemList.filter { config ->
            val type = Sdks.serviceConfigSdk.configManager().configType(config)
            type in SUPPORTED_CONTENT_TYPES
        }
    }

    /**
     * 从 CMS 配置的子项构建兜底游戏列表。
     */
    private fun buildFallbackGameListFromCms(candidate: AppConfigEntity): List<MultiLineGameInfo> {
        val itemList = candidate.itemList
        if (itemList.isNullOrEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return emptyList()
        }
        // Only child entries of config type 46 with a non-empty value count. The value becomes the
        // square id, and the name and icon are copied as they are.
        val serviceConfig = Sdks.serviceConfigSdk.configManager()
        // 仅处理配置类型为 46 且 value 非空的子项
        val gameList = itemList.mapNotNull { item ->
            if (serviceConfig.configType(item) != 46) return@mapNotNull null
            if (item.value.isNullOrEmpty()) return@mapNotNull null
            MultiLineGameInfo().apply { 
                this.squareId = item.value
                this.name = item.name
                this.icon = item.icon
            }
        }
        LogUtil.i(Util.d(""), Util.d("") + gameList.size + Util.d(""))
        return gameList
    }

    /** 收集模块中游戏的 appKey，初始化好友在玩人数缓存 */
    private fun initFriendPlayCount(items: List<GameRecommendItem>) {
        // AICategory games use their own app key. Quality games may carry only a square id, so
        // their app key is looked up in the game-center cache by square id.
        val appKeys = mutableListOf<String>()
        items.forEach { item ->
            when (item) {
                is GameRecommendItem.AICategory -> {
                    item.data.gameList.forEach { game ->
                        game.appKey?.takeIf { it.isNotEmpty() }?.let { appKeys.add(it) }
                    }
                }
                is GameRecommendItem.Quality -> {
                    item.data.gameList.forEach { game ->
                        val appKey = game.appKey?.takeIf { it.isNotEmpty() }
                            ?: game.squareId?.let { queryGameInfoBySquareId(it)?.appKey }
                        if (!appKey.isNullOrEmpty()) {
                            appKeys.add(appKey)
                        }
                    }
                }
                else -> {}
            }
        }
        if (appKeys.isNotEmpty()) {
            // distinct removes games that appear in more than one module. Nothing is sent when no
            // key was found.
            UserFriendPlayCountCache.initFirstPageGame(appKeys.distinct().toMutableList())
        }
    }

    /** 检查网络是否可用 */
    private fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetAvailable(getApplication<Application>())
    }

    /**
     * 加载「可更新」游戏列表，并过滤掉待安装或正在下载的游戏。
     * - updatable: 游戏中心的可更新列表
     * - pendingInstall/downloadingInProgress: 待安装 / 正在下载列表
     */
    private fun loadFilteredUpdatableGames(): List<GameInfoEntity> {
        // Without a game-center repository there are no update cards.
        val home = Sdks.serviceGameCenterSdk.gameCenterRepoForHome ?: return emptyList()

        return try {
            // Each blockingFirst waits for the stream's first value and uses an empty list if the
            // stream completes without one. A stream error lands in the catch and yields an empty
            // result.
            val pendingInstall = home.pendingInstallGames.blockingFirst(emptyList())
            val downloadingInProgress = home.downloadingInProgressGames.blockingFirst(emptyList())
            val updatable = home.updatableGames.blockingFirst(emptyList())

            // Games are matched by square id. Pending or downloading games without a square id
            // exclude nothing.
            val excludedSquareIds = (pendingInstall + downloadingInProgress)
                .mapNotNull { it.squareId }
                .toSet()

            // An updatable game with a null square id is kept, since the exclusion set never
            // contains null.
            updatable.filter { it.squareId !in excludedSquareIds }
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + e.message)
            emptyList()
        }
    }

    /**
     * 从 ext 字段（JSON 字符串）解析是否显示游戏好友状态。
     */
    private fun parseShowFriendStatus(ext: String?): Boolean {
        // ext is the JSON text of config.ext; null or empty text means false.
        if (ext.isNullOrEmpty()) return false
        return try {
            // A parse failure, a root that is not an object, or a value that is not a boolean all
            // end in the catch and give false.
            val json = JsonParser.parseString(ext).asJsonObject
            json.get(Util.d(""))?.asBoolean ?: false
        } catch (e: Exception) {
            false
        }
    }

    // ==================== 辅助方法 ====================

    private fun queryGameInfo(appKey: String): GameInfoEntity? {
        return try {
            // Lookup errors are logged and treated as an unknown game, so callers fall back to
            // empty icons and names.
            Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + appKey + Util.d("") + e.message)
            null
        }
    }

    private fun queryGameInfoBySquareId(squareId: String): GameInfoEntity? {
        return try {
            // Unlike queryGameInfo, errors here are swallowed without logging.
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        } catch (e: Exception) {
            null
        }
    }

    private fun buildAdSmallCard(item: CpsRecItem): GameAdSmallCardData? {
        val extra = item.extra
        val title    = extra?.title
        val subtitle = extra?.subtitle
        // An image is required; title and subtitle may stay null.
        val image    = extra?.image    ?: return null
        return GameAdSmallCardData(
            title           = title,
            subtitle        = subtitle,
            imageUrl        = image,
            gameAppKey      = item.game,
            gameInfo        = queryGameInfo(item.game),
            jumpTarget      = extra?.link ?: "",
            cmsAdId         = item.itemId,
            rawJsonString   = item.rawJson?.toString() ?: "",
            experiment      = item.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
        )
    }

    private fun buildPlayingGameCard(item: CpsRecItem): PlayingGameCardData? {
        val extra    = item.extra
        // A missing or non-numeric squareId becomes 0 instead of dropping the card. Only a missing
        // image drops it.
        val squareId = item.squareId.toLongOrNull() ?: 0L
        val image    = extra?.image ?: return null
        // Arguments are positional and must follow the LostSingle constructor. The aggregation in
        // buildForYouItem matches card.gameAppKey against item.game.
        return PlayingGameCardData.LostSingle(
            squareId,
            image,
            extra.bgGradientTop ?: Util.d(""),
            extra.bgGradientBottom ?: Util.d(""),
            extra.plateText ?: "",
            extra.textGradientTop ?: Util.d(""),
            extra.textGradientBottom ?: Util.d(""),
            item.recType,
            extra.subtitle,
            extra.link ?: "",
            item.itemId,
            item.game,
            extra.title,
            queryGameInfo(item.game),
            item.rawJson?.toString() ?: "",
            item.experiment?.let { JsonUtil.toJsonString(it) } ?: ""
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing stops every pending config and module stream, so no callback posts to the
        // LiveData after the view model is cleared.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
