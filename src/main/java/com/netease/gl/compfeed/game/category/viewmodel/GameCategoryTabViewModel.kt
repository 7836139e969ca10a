/*
 * Builds the data for a game category tab screen. It zips a classify config, a recommendation
 * config and the game list from homeRepo into tabs and their game lists, then posts a Success
 * state in which every tab starts as TabContent.Loading. A second zip then fetches an appKey sort
 * order, booking results, VIP reward bags and an event cache in parallel. When it succeeds, each
 * tab's content is rebuilt in sorted order; when it fails, the original order is used. loadData
 * falls back to loadDataFromNet, and both paths go through onClassifyDataLoaded, which stores
 * tabTypeMap before the rebuilds read it.
 */
package com.netease.gl.compfeed.game.category.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.compfeed.game.category.cache.VipRewardBagCache
import com.netease.gl.compfeed.game.category.model.GameCategoryGameItem
import com.netease.gl.compfeed.game.category.model.WelfareGiftInfo
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.proto.GameCategoryRecommendSortProto
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * 游戏分类 TAB 页 ViewModel
 *
 * 功能：
 * - 管理分类数据和游戏列表数据
 * - 管理当前选中的分类
 * - 调用 Repo 层获取分类、游戏列表和排序数据
 */
class GameCategoryTabViewModel(application: Application) : DefaultViewModel(application) {

    /** UI 状态 */
    private val _uiState = MutableLiveData<GameCategoryUiState>(GameCategoryUiState.Loading)
    /**
     * Exposed read-only, and every write goes through postValue. Observers therefore see a new
     * state only once the main thread applies it.
     */
    val uiState: LiveData<GameCategoryUiState> = _uiState

    /** 实验分流数据 */
    var experimentData: JsonObject? = null
        /**
         * Set only from the sort response after the parallel zip succeeds, so it stays null before
         * that and when that zip fails.
         */
        private set

    /** 当前选中的分类名称 */
    private var selectedCategoryName: String = ""

    /** tab -> 类型 映射 */
    private var tabTypeMap: Map<String, TabType> = emptyMap()

    /** 游戏贴子缓存是否已加载的标记（防止重复加载） */
    private var isGameEventCacheLoaded = false

    /**
     * 构建分类+游戏列表的 Observable
     */
    private fun buildClassifyObservable(): Observable<ClassifyResult> {
        val classifyObs = homeRepo.getGameCenterConfig(Util.d(""))
        val aggrTopicObs = homeRepo.getGameCenterConfigResult(Util.d(""))
        val gameListObs = homeRepo.gameCenterList

        // zip emits one result per triple of emissions, and an error in any of the three sources
        // fails the whole build, which loadData treats as a reason to fall back.
        return Observable.zip(classifyObs, aggrTopicObs, gameListObs) { classifyConfig, aggrTopic, gameList ->
            buildClassifyResult(classifyConfig, aggrTopic, gameList)
        }
    }

    /**
     * 构建分类和游戏分组结果
     */
    private fun buildClassifyResult(
        classifyConfig: AppConfigEntity,
        aggrTopic: GLResult<AppConfigEntity>,
        gameList: List<GameInfoEntity>
    ): ClassifyResult {
        // categories fixes the tab order. typeMap and gameListMap are keyed by tab name, and
        // themeIdMap maps a game's squareId to the name of its recommend group.
        val categories = mutableListOf<AppConfigEntity>()
        val typeMap = mutableMapOf<String, TabType>()
        val gameListMap = mutableMapOf<String, List<GameInfoEntity>>()
        val themeIdMap = mutableMapOf<String, String>()
        val zennoRioRepo = RepoHelper.getGameCenterRepo()
        // A null game center repo counts as false, so in that case the cloud category tab is
        // dropped.
        val showCloudCenter = zennoRioRepo?.isShowZennoRioCenter == true

        // 1. 首个标签：推荐（从 aggrTopic.specific 读取）
        val specific = aggrTopic.specific
        if (!specific?.itemList.isNullOrEmpty()) {
            // Each item value is matched against squareId, and values with no matching game are
            // dropped. A game listed in two subgroups appears twice, and its theme name comes from
            // the last subgroup with a non-empty name.
            val recommendedGames = specific!!.itemList!!.flatMap { subItem ->
                val items = subItem?.itemList
                if (subItem == null || items == null) {
                    emptyList()
                } else {
                    items.mapNotNull { item ->
                        gameList.find { it.squareId == item.value }?.also { gameInfo ->
                            subItem.name?.let { name ->
                                if (name.isNotEmpty()) {
                                    themeIdMap[gameInfo.squareId] = name
                                }
                            }
                        }
                    }
                }
            }
            // The recommended tab is added first and only when at least one game matched, which
            // makes it the default selection in onClassifyDataLoaded.
            if (recommendedGames.isNotEmpty()) {
                val recommendTabName = Util.d("")
                // The same string serves as both the tab name and its id.
                categories.add(AppConfigEntity(recommendTabName, recommendTabName))
                typeMap[recommendTabName] = TabType.RECOMMENDED
                gameListMap[recommendTabName] = recommendedGames
            }
        }

        // 2. 中间标签：预约标签和分类标签
        classifyConfig.itemList
            ?.sortedByDescending { it?.weight ?: 0 }
            ?.forEach { item ->
                item ?: return@forEach
                // Items are visited by descending weight, with a null weight counted as 0. Null
                // items and items with a null or empty name are skipped.
                val name = item.name
                if (name.isNullOrEmpty()) return@forEach
                val bookName = Util.d("")
                val categoryName = Util.d("")
                // When the cloud center is hidden, the item whose name equals the cloud category
                // value is skipped entirely.
                if (!showCloudCenter && StringUtil.safeEquals(categoryName, name)) {
                    return@forEach
                }
                // The booking tab is added even when no game qualifies, unlike the category and
                // cloud tabs below, which are added only when non-empty.
                if (name == bookName) {
                    // 预约标签：按 androidBtnType 筛选
                    val bookingGames = gameList.filter {
                        // A game qualifies when androidBtnType equals either of two Util.d values.
                        it.androidBtnType == bookName || it.androidBtnType == Util.d("")
                    }
                    // If the config item has no id, the name is used as the id.
                    categories.add(AppConfigEntity(name, item.id ?: name))
                    typeMap[name] = TabType.RESERVATION
                    gameListMap[name] = bookingGames
                } else if (StringUtil.safeEquals(categoryName, name)) {
                    val cloudGames = gameList.filter {
                        // A cloud game needs both the category name and hasActiveOnlineZennoRio().
                        // The list is ordered by zennoRioWeight here, but applySort reorders it
                        // once a non-empty sort order arrives.
                        it.gameBasicInfo?.categories?.contains(name) == true && it.hasActiveOnlineZennoRio()
                    }.sortedByDescending { it.zennoRioWeight }
                    if (cloudGames.isNotEmpty()) {
                        categories.add(AppConfigEntity(name, item.id ?: name))
                        typeMap[name] = TabType.CATEGORY
                        gameListMap[name] = cloudGames
                    }
                } else {
                    // 分类标签：按 categories 匹配游戏
                    val categoryGames = gameList.filter {
                        // A game that lists several categories appears in every matching tab.
                        it.gameBasicInfo?.categories?.contains(name) == true
                    }
                    if (categoryGames.isNotEmpty()) {
                        categories.add(AppConfigEntity(name, item.id ?: name))
                        typeMap[name] = TabType.CATEGORY
                        // If two config items share a name, the later one overwrites the map
                        // entries, while categories keeps both entries.
                        gameListMap[name] = categoryGames
                    }
                }
            }

        return ClassifyResult(categories, typeMap, gameListMap, themeIdMap)
    }

    /**
     * 加载数据
     * 读取分类和游戏列表，为空或失败时降级到网络请求；成功后再异步调用排序接口
     */
    fun loadData() {
        // Posting Loading replaces any earlier Success, so a reload briefly shows the loading
        // state.
        _uiState.postValue(GameCategoryUiState.Loading)

        addDispose(
            buildClassifyObservable()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ data ->
                    if (data.categories.isEmpty()) {
                        // 缓存数据为空，降级到网络请求
                        loadDataFromNet()
                    } else {
                        // An empty category list is handled like an error: both go to
                        // loadDataFromNet, which calls cacheGameCenterConfig before rebuilding.
                        onClassifyDataLoaded(data)
                    }
                }, {
                    // 缓存加载失败，降级到网络请求
                    loadDataFromNet()
                })
        )
    }

    /**
     * 从网络加载数据
     *
     * 链式流程：cacheGameCenterConfig → buildClassifyObservable
     * 当 loadData() 中缓存不可用时作为降级方案调用
     */
    fun loadDataFromNet() {
        _uiState.postValue(GameCategoryUiState.Loading)

        // buildClassifyObservable is subscribed only after cacheGameCenterConfig emits, and each
        // of its emissions triggers one rebuild.
        addDispose(
            homeRepo.cacheGameCenterConfig()
                .flatMap { buildClassifyObservable() }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ data ->
                    onClassifyDataLoaded(data)
                }, { throwable ->
                    LogUtil.e(Util.d(""), "${Util.d("")}${throwable.message}")
                    // This path has no further fallback. Also, an empty result here still goes to
                    // onClassifyDataLoaded, which gives a Success state with no tabs.
                    _uiState.postValue(
                        GameCategoryUiState.Error(
                            throwable.message ?: Util.d("")
                        )
                    )
                })
        )
    }

    /**
     * 分类数据加载完成后的统一处理：
     * 1. 设置 UI 状态为 Success（带分类列表）
     * 2. 启动异步排序流程
     *
     * 所有分类数据来源（缓存/网络）均调用此方法
     */
    private fun onClassifyDataLoaded(data: ClassifyResult) {
        // The tab types are kept in a field because applySort and pushSuccessWithOriginalOrder
        // look them up from it rather than from their arguments.
        tabTypeMap = data.tabTypeMap
        // Every load resets the selection to the first tab. With no tabs, the selection becomes an
        // empty string.
        selectedCategoryName = data.categories.firstOrNull()?.name ?: ""

        LogUtil.d(Util.d(""), "${Util.d("")}${data.categories.size}${Util.d("")}${selectedCategoryName}")

        // 1. 设置 UI 状态为 Success（带分类列表）
        val categories = data.categories
        // associate keeps the last entry for a duplicate tab name.
        val initialContents = categories.associate { it.name to TabContent.Loading }
        _uiState.postValue(
            GameCategoryUiState.Success(
                categories = data.categories,
                selectedCategory = selectedCategoryName,
                tabContents = initialContents
            )
        )

        // 2. 排序
        loadSortedData(data)
    }

    /**
     * 加载排序数据（内部方法）
     *
     * 排序数据、预约游戏的静态数据（预约状态）、vip 福利礼包和游戏贴子缓存并行请求
     */
    private fun loadSortedData(data: ClassifyResult) {
        // Games from every tab are pooled and their appKeys deduplicated, so a game that appears
        // in three tabs is sent to the sort request once.
        val allGames = data.tabGameMap.values.flatten()

        // 排序数据
        val appKeys = allGames
            .mapNotNull { it.appKey }
            .distinct()
        // Each source below turns its errors into an empty value, so a failing source only means
        // no reordering or no booking info, not a failed zip.
        val sortabObs: Observable<GameCategoryRecommendSortProto> = if (appKeys.isNotEmpty()) {
            homeRepo.getGameCategoryRecommendSort(appKeys)
                .onErrorReturn {
                    GameCategoryRecommendSortProto(emptyList())
                }
        } else {
            // With no appKeys, no request is made and an empty sort result is emitted directly.
            Observable.just(GameCategoryRecommendSortProto(emptyList()))
        }


        // 预约静态数据
        val bookingList = data.tabGameMap[Util.d("")] ?: emptyList()
        // The booking list is read from tabGameMap under a key produced by Util.d. When it is
        // empty, no booking request is made.
        val bookingObs: Observable<Map<String, GameBookingResultEntity>> =
            if (bookingList.isNotEmpty()) {
                gameCenterRepo.getGameBookingResultRx(bookingList).onErrorReturn { emptyMap() }
            } else {
                Observable.just(emptyMap())
            }

        // vip 福利礼包接口
        val vipRewardBagObs: Observable<Unit> = loadVipRewardBagData()
        // 预加载游戏贴子缓存（今日开始前后3个月，只加载一次）
        val gameEventObs: Observable<Unit> = loadGameEventCacheObservable()

        // 并行请求：排序 + 预约静态数据 + vip 福利礼包接口 + 游戏贴子缓存
        addDispose(
            Observable.zip(sortabObs, bookingObs, vipRewardBagObs, gameEventObs) { sorted, static, _, _ ->
                Pair(sorted, static)
            }.compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ sortedPair ->

                    val sorted = sortedPair.first
                    // static maps a squareId to its booking result and is used only by the
                    // reservation tab in applySort.
                    val static = sortedPair.second

                    LogUtil.d(Util.d(""), "${Util.d("")}${sorted.sortedGameList.size}")

                    // 保存实验分流数据
                    experimentData = sorted.experiment

                    // 按排序结果重建 TabContent
                    applySort(data.tabGameMap, sorted.sortedGameList, static, data.categories, data.recommendThemeIdMap)
                }, { throwable ->
                    LogUtil.e(Util.d(""), "${Util.d("")}${throwable.message}")
                    // 排序失败时用原顺序重建 tabContents
                    pushSuccessWithOriginalOrder(data)
                })
        )
    }

    /**
     * 应用排序：按排序结果和预约数据重建各 Tab 的 TabContent
     *
     * @param tabGameMap tab 到游戏列表的映射
     * @param sortedAppKeys 排序后的游戏 appKey 列表
     * @param bookingMap 预约静态数据（预约信息）
     * @param categories 分类列表
     * @param recommendThemeIdMap 游戏到主题ID的映射
     */
    private fun applySort(
        tabGameMap: Map<String, List<GameInfoEntity>>,
        sortedAppKeys: List<String>,
        bookingMap: Map<String, GameBookingResultEntity>,
        categories: List<AppConfigEntity>,
        recommendThemeIdMap: Map<String, String>
    ) {
        // A new map is built and then swapped in whole, so tabs with no games in tabGameMap drop
        // out of tabContents.
        val updatedContents = mutableMapOf<String, TabContent>()

        tabGameMap.forEach { (tabName, games) ->
            // 1. 根据排序结果（appKey 顺序）重新排列游戏列表，未在排序结果中的排在最后
            val sortedGames = if (sortedAppKeys.isNotEmpty()) {
                // For example, with sortedAppKeys [b, a] and games [a, c, b], the indices are 1,
                // MAX_VALUE and 0, giving [b, a, c]. sortedBy is stable, so unranked games,
                // including those with a null appKey, keep their relative order.
                games.sortedBy { entity ->
                    val index = sortedAppKeys.indexOf(entity.appKey)

                    if (index == -1) Int.MAX_VALUE else index
                }
            } else {
                // An empty sort list keeps the order from buildClassifyResult.
                games
            }

            // 2. 根据 tab 真实类型重建 TabContent（排序后保持预约标签分组逻辑）
            val content = when (tabTypeMap[tabName]) {
                // A tab name missing from tabTypeMap falls through to the Category branch.
                TabType.RESERVATION -> {
                    // 预约标签：将「预约未完成」放前、「预约已完成」放后
                    val (notCompleted, completed) = sortedGames.partition {
                        // A game whose androidBtnType differs from the Util.d value always goes in
                        // the first group. A booking game goes first only when it has no result
                        // for its squareId or isBookSucceed is false.
                        val isBookingGame = it.androidBtnType == Util.d("")
                        if (!isBookingGame) true
                        else {
                            val bookingResult = bookingMap[it.squareId]
                            bookingResult == null || !bookingResult.isBookSucceed
                        }
                    }
                    // partition is stable, so each group keeps the sorted order. For example,
                    // sorted [x (booked), y (not a booking game), z (booking game, no result)]
                    // becomes [y, z, x].
                    val reservationGames = notCompleted + completed
                    TabContent.Loaded.Reservation(
                        reservationGames.map { entity ->
                            GameCategoryGameItem(
                                entity,
                                tabName,
                                categories.find { it.name == tabName }?.id
                            )
                        }
                    )
                }
                TabType.RECOMMENDED -> {
                    // Recommended items carry the theme name from recommendThemeIdMap, keyed by
                    // squareId, instead of the category id.
                    TabContent.Loaded.Recommended(
                        sortedGames.map { entity ->
                            GameCategoryGameItem(
                                entity,
                                tabName,
                                recommendThemeIdMap[entity.squareId]
                            )
                        }
                    )
                }
                else -> {
                    TabContent.Loaded.Category(
                        sortedGames.map { entity ->
                            GameCategoryGameItem(
                                entity,
                                tabName,
                                categories.find { it.name == tabName }?.id
                            )
                        }
                    )
                }
            }

            updatedContents[tabName] = content
        }

        LogUtil.d(Util.d(""), "${Util.d("")}${updatedContents.size}${Util.d("")}")

        // 更新 UI 状态（仅更新 tabContents）
        val currentState = _uiState.value
        // Only a Success state is updated: tabContents is replaced while categories and the
        // selected tab are kept. If a reload has already posted Loading, the result is dropped.
        if (currentState is GameCategoryUiState.Success) {
            _uiState.postValue(currentState.copy(tabContents = updatedContents))
        }
    }

    /**
     * 拉取vip 福利礼包接口更新
     */
    private fun loadVipRewardBagData(): Observable<Unit> {

        // Bags missing showText or squareId are discarded. The rest go into VipRewardBagCache
        // keyed by squareId, and the stream emits Unit, so for the zip only the cache write
        // matters.
        return homeRepo.vipRewardBag
            .map { proto ->
                val infos = proto.getRewardBags().orEmpty().filterNotNull()
                    .filter { !it.showText.isNullOrEmpty() && !it.squareId.isNullOrEmpty() }

                // associate keeps the last bag when two share a squareId.
                infos.associate { info ->
                    info.squareId!! to WelfareGiftInfo(
                        showText = info.showText!!,
                        showTextLink = info.showTextLink ?: ""
                    )
                }.also {
                    VipRewardBagCache.putAll(it)
                }

                // 无返回
                Unit
            }
            .onErrorReturn {
                // Errors are logged and turned into an emission, so the parallel zip in
                // loadSortedData still completes.
                LogUtil.e(Util.d(""), "${Util.d("")}${it.message}")
            }
    }

    /**
     * 预加载游戏贴子缓存
     * 加载今日开始时间前后 3 个月的游戏贴子，结果本身不使用
     * 只加载一次，避免重复请求
     */
    private fun loadGameEventCacheObservable(): Observable<Unit> {
        // Once the flag is set, later loads skip the request and emit Unit at once.
        if (isGameEventCacheLoaded) {
            return Observable.just(Unit)
        }

        // The flag is set before the request is subscribed, so later loads skip it even if this
        // one fails.
        isGameEventCacheLoaded = true

        // 获取今日开始时间戳
        val todayStartMs = TimeUtil.getTodayBegin()

        // 前后 3 个月的时间戳（毫秒）
        val threeMonthsMs = 90L * 24 * 60 * 60 * 1000  // 约 90 天
        // 90 days is 7,776,000,000 ms, so the window spans 180 days centred on the start of today.
        val startMs = todayStartMs - threeMonthsMs  // 往前 3 个月
        val endMs = todayStartMs + threeMonthsMs    // 往后 3 个月

        // map converts the result to Unit to fit the zip; loading the data is the only effect
        // used.
        return discoveryRepo.loadGameEventListResult(startMs, endMs)
            .map { }
            .onErrorReturn { throwable ->
                LogUtil.e(Util.d(""), "${Util.d("")}${throwable.message}")
            }
    }

    /**
     * 排序失败时，使用原始游戏列表顺序重建 TabContent
     */
    private fun pushSuccessWithOriginalOrder(data: ClassifyResult) {
        // This mirrors applySort without reordering and without the reservation split, so the
        // reservation tab keeps its build order.
        val updatedContents = mutableMapOf<String, TabContent>()

        data.tabGameMap.forEach { (tabName, games) ->
            val tabId = data.categories.find { it.name == tabName }?.id

            // These items carry the category id and are shared by the reservation and category
            // branches.
            val items = games.map { game ->
                GameCategoryGameItem(
                    game,
                    tabName,
                    tabId
                )
            }
            updatedContents[tabName] = when (tabTypeMap[tabName]) {
                TabType.RESERVATION -> TabContent.Loaded.Reservation(items)
                // The recommended tab rebuilds its items so that they carry theme names instead of
                // the category id.
                TabType.RECOMMENDED -> TabContent.Loaded.Recommended(
                    games.map { game ->
                        GameCategoryGameItem(
                            game,
                            tabName,
                            data.recommendThemeIdMap[game.squareId]
                        )
                    }
                )
                else -> TabContent.Loaded.Category(items)
            }
        }

        val currentState = _uiState.value
        // As in applySort, contents are replaced only while the state is Success.
        if (currentState is GameCategoryUiState.Success) {
            _uiState.postValue(currentState.copy(tabContents = updatedContents))
        }
    }


    /**
     * 选择分类（Tab 选中）
     * @param name 分类名称
     */
    fun selectCategory(name: String) {
        // Reselecting the current tab posts nothing.
        if (selectedCategoryName == name) {
            return
        }

        LogUtil.d(Util.d(""), "${Util.d("")}$name")

        // The field changes even when the state is not Success, but the next onClassifyDataLoaded
        // resets it to the first tab.
        selectedCategoryName = name
        val currentState = _uiState.value
        if (currentState is GameCategoryUiState.Success) {
            // Only selectedCategory changes; categories and tabContents are kept as they are.
            _uiState.postValue(currentState.copy(selectedCategory = name))
        }
    }
}
