/*
 * Builds a horizontally scrolling block of recommended games and keeps it collapsed until there is
 * something to show. On construction it starts two loads at once: a stored copy of the last
 * recommendation response, read from the user info repo, and a network request through the feed
 * repo's proto executor. Both paths look up game info for each recommended app key, turn the
 * result into a GuessSearchViewBean and pass it to render on the main thread. The volatile
 * networkLoaded flag makes a cached result that arrives late give way to the network result.
 * cachedItemsJson lets the network path skip saving and re-rendering when the items array is
 * unchanged, and onDestroy clears both pending loads.
 */
package com.netease.gl.compfeed.search.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGuessSearchBinding
import com.netease.gl.compfeed.databinding.ItemGuessSearchGameBinding
import com.netease.gl.compfeed.feed.log.loggers.GameSearchRecommendDmLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.search.proto.GameCenterRecForYouProto
import com.netease.gl.compfeed.search.proto.model.GameCenterExperiment
import com.netease.gl.compfeed.search.proto.model.GameCenterRecItem
import com.netease.gl.compfeed.search.viewholder.model.GuessSearchGameViewBean
import com.netease.gl.compfeed.search.viewholder.model.GuessSearchViewBean
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

/**
 * 猜你喜欢
 */
class GuessSearchViewHolder private constructor(
    private val binding: ItemGuessSearchBinding,
    private val fragment: GLFragment
) : RecyclerView.ViewHolder(binding.root), CommonCardLog {

    private val context: Context = binding.root.context
    /**
     * Holds the cache and network subscriptions so that onDestroy can drop both with one call.
     */
    private val disposables = CompositeDisposable()
    private var gameAdapter: GuessSearchGameAdapter? = null
    /**
     * Set to true only after a network result reaches the main thread. From then on, any cached
     * result that arrives is logged and dropped rather than drawn over newer data.
     */
    @Volatile
    private var networkLoaded = false
    // 保存上一次缓存的游戏列表数据，用于比较新数据是否有变化
    private var cachedItemsJson: String? = null
    // 当前展示的游戏列表（用于日志上报）
    private var currentGames: List<GuessSearchGameViewBean> = emptyList()
    /**
     * The block is collapsed first so it takes no space before any data arrives. The adapter must
     * exist before either load can call render. The cache load is started before the network load,
     * so it usually renders first.
     */
    init {
        showOrHideItem(false)
        setupRecyclerView()
        loadCachedData()
        loadData()
    }

    private fun setupRecyclerView() {
        binding.rvGames.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGames.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // Only the gaps between items get spacing. With 4 items, positions 0 to 2 get an
                // 8dp right offset and position 3 gets none, so the last card sits flush with the
                // end.
                if (position < itemCount - 1) {
                    outRect.right = ScreenUtil.dip2px(8f)
                }
            }
        })
        gameAdapter = GuessSearchGameAdapter(fragment)
        binding.rvGames.adapter = gameAdapter
    }

    /**
     * 显隐整个区块
     */
    private fun showOrHideItem(show: Boolean) {
        // The block is hidden by setting its height to 0 rather than changing its visibility, so
        // the holder stays in the parent list but takes no space. If the root has no layout
        // params, nothing changes.
        binding.root.layoutParams?.let { lp ->
            lp.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = lp
        }
    }

    /**
     * 加载缓存数据
     */
    private fun loadCachedData() {
        // Without the user info repo the cache step is skipped entirely, and only the network load
        // can fill the block.
        val userRepo = RepoHelper.getUInfoRepo() ?: return
        val loadStartTime = System.currentTimeMillis()
        disposables.add(
            Observable.fromCallable(Callable {
                // This synchronous settings read runs on the IO scheduler. A missing value becomes
                // an empty string, and the filter below then ends the stream without emitting, so
                // nothing renders from cache.
                userRepo.getSettingSync(Util.d("")) ?: ""
            })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter { it.isNotEmpty() }
                .map { json ->
                    val jsonObj = JsonUtil.fromJson(json, JsonObject::class.java) ?: return@map null

                    // 保存缓存的items用于比较
                    cachedItemsJson = jsonObj.getAsJsonArray(Util.d(""))?.toString()

                    // 使用GameCenterRecForYouProto解析，处理experiment字段
                    GameCenterRecForYouProto().apply { parseResults(jsonObj) }
                }
                .filter { it != null }
                .map { proto: GameCenterRecForYouProto? -> proto }
                .flatMap { proto ->
                    // 提取items和experiment
                    val items = proto.items ?: emptyList()
                    // The experiment carries the recommendation token and is also serialized into
                    // each game bean for logging.
                    val experiment = proto.experiment

                    // An empty items list still emits a bean, with visible set to false, so render
                    // collapses the block instead of leaving a stale list.
                    if (items.isEmpty()) {
                        Observable.just(GuessSearchViewBean(Util.d(""), emptyList(), null, false))
                    } else {
                        // 批量获取游戏信息
                        batchGetGameInfo(items)
                            .map { gameInfoMap ->
                                convertToViewBean(items, experiment, gameInfoMap)
                            }
                    }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ viewBean ->
                    val costTime = System.currentTimeMillis() - loadStartTime
                    // 如果网络数据已经加载完成，忽略缓存数据
                    if (networkLoaded) {
                        LogUtil.d(Util.d(""), Util.d("") + costTime + Util.d(""))
                    } else {
                        // This branch is reached only while the network result has not yet
                        // rendered. The cached list is shown as a placeholder until the network
                        // result arrives.
                        LogUtil.d(Util.d(""), Util.d("") + viewBean.gameList.size + Util.d("") + costTime + Util.d(""))
                        render(viewBean)
                    }
                }, { error ->
                    LogUtil.e(Util.d(""), Util.d(""), error)
                })
        )
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // A new request object is made for each load. rxExecute returns it with items, experiment
        // and the raw responseJson filled in.
        val proto = GameCenterRecForYouProto()

        // 使用RepoHelper获取NetExecutor
        val userRepos = RepoHelper.getUserRepos() ?: return
        val feedRepo = userRepos.getFeedRepo() ?: return
        // If any repo in this chain is missing, the network load is skipped and the block keeps
        // whatever the cache path showed.
        val netExecutor = feedRepo.protoExecutor ?: return

        val startTime = System.currentTimeMillis()
        disposables.add(
            netExecutor.rxExecute(proto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { result ->
                    // 处理解析后的结果
                    val resultJson = result.responseJson
                    val items = result.items ?: emptyList()
                    val experiment = result.experiment

                    // 提取新数据的items数组用于比较
                    val newItemsJson = resultJson?.let {
                        JsonUtil.fromJson(it, JsonObject::class.java)?.getAsJsonArray(Util.d(""))?.toString()
                    }
                    // A response whose items array cannot be read always counts as changed. So
                    // does any array when cachedItemsJson is still null. For example, cached
                    // "[{a}]" against new "[{a}]" gives false: nothing is saved and nothing
                    // re-renders. Cached null against new "[]" gives true.
                    val hasChanged = newItemsJson == null || newItemsJson != cachedItemsJson
                    if (hasChanged) {
                        // The cache is written on the IO thread before game info is looked up, so
                        // a later failure in the lookup does not undo the save.
                        saveCache(resultJson)
                    }
                    if (items.isEmpty()) {
                        // The bean is paired with hasChanged so that the main-thread subscriber
                        // can decide whether to render.
                        Observable.just(Pair(GuessSearchViewBean(Util.d(""), emptyList(), null, false), hasChanged))
                    } else {
                        // 批量获取游戏信息，获取与缓存相同的数据（走缓存）
                        batchGetGameInfo(items)
                            .map { gameInfoMap ->
                                // 转换为ViewBean
                                Pair(convertToViewBean(items, experiment, gameInfoMap), hasChanged)
                            }
                    }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ (viewBean, hasChanged) ->
                    val costTime = System.currentTimeMillis() - startTime
                    // 标记网络已完成
                    networkLoaded = true

                    // networkLoaded is set before this check, so an unchanged response still stops
                    // a later cached result from rendering. The screen keeps the list built from
                    // the same items.
                    if (!hasChanged) {
                        LogUtil.d(Util.d(""), Util.d("") + costTime + Util.d(""))
                        return@subscribe
                    }

                    LogUtil.d(Util.d(""), Util.d("") + costTime + Util.d("") + viewBean.gameList.size)
                    render(viewBean)
                }, { error ->
                    val costTime = System.currentTimeMillis() - startTime
                    // A network failure is only logged. The block keeps the cached render, or
                    // stays collapsed if there was none.
                    LogUtil.e(Util.d(""), Util.d("") + costTime + Util.d(""), error)
                })
        )
    }

    /**
     * 批量获取游戏信息
     * 并行请求所有游戏数据，走本地缓存
     */
    private fun batchGetGameInfo(items: List<GameCenterRecItem>): Observable<Map<String, GameInfoEntity>> {
        // Without the game center repo the map is empty, convertToViewBean drops every item, and
        // the resulting bean is invisible.
        val gameCenterRepo = Sdks.serviceGameCenterSdk.gameCenterRepoForHome
            ?: return Observable.just(emptyMap())

        // The flatMap runs at most 5 lookups at a time, and their results arrive in completion
        // order. Keying them by appKey makes that order irrelevant, because convertToViewBean
        // walks the original items list. A failed lookup emits nothing, so that game is simply
        // left out.
        return Observable.fromIterable(items)
            .flatMap({ item -> gameCenterRepo.loadGameByAppkeyWithCache(item.appKey).flatMap { Observable.just(it) }
                .map {
                        game -> Pair(item.appKey, game)
                }.onErrorResumeNext(Observable.empty())
            }, 5).toList().map {
                // toList waits for every lookup to finish and then emits a single map. If appKeys
                // are duplicated, the last pair wins.
                it.toMap()
        }.toObservable()
    }

    /**
     * 转换为ViewBean
     */
    private fun convertToViewBean(
        items: List<GameCenterRecItem>,
        experiment: GameCenterExperiment?,
        gameInfoMap: Map<String, GameInfoEntity>
    ): GuessSearchViewBean {

        val recomToken = experiment?.recomToken
        // The index comes from the full items list, not the filtered one. With items [A, B, C]
        // where B has no game info, the beans are A with index 0 and C with index 2.
        val gameList = items.mapIndexedNotNull { index, item ->
            val gameInfo = gameInfoMap[item.appKey] ?: return@mapIndexedNotNull null
            // Games without a name or icon are dropped here, which is what makes the non-null
            // assertions in the constructor call hold.
            if (gameInfo.name.isNullOrEmpty() || gameInfo.icon.isNullOrEmpty()) return@mapIndexedNotNull null

            val (isInstalled, showPlayStyle) = getGameApkInstallStatus(gameInfo)
            GuessSearchGameViewBean(
                gameInfo.icon!!,
                gameInfo.name!!,
                gameInfo,
                Pair(isInstalled, showPlayStyle),
                item.appKey,
                gameInfo.squareId ?: "",
                index,
                experiment?.recomToken,
                item.isFallback,
                experiment?.let { JsonUtil.toJsonString(it) }
            )
        }

        // visible is true only when at least one game survived the filtering. This is the flag
        // that render uses to collapse or show the block.
        return GuessSearchViewBean(Util.d(""), gameList, recomToken, gameList.isNotEmpty())
    }

    /**
     * 判断应用安装状态
     */
    private fun getGameApkInstallStatus(game: GameInfoEntity): Pair<Boolean, Boolean> {
        // The install check runs only when config entry 178 has the expected value. Otherwise
        // isInstalled is reported as false, whatever is actually on the device.
        val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 178)
        val showPlayStyle = (configEntity?.value == Util.d(""))
        val isInstalled = if (showPlayStyle) {
            InstallUtil.isAppInstalled(context, game.packageName)
        } else {
            false
        }
        // The pair is returned as (isInstalled, showPlayStyle), and convertToViewBean destructures
        // it in that order.
        return Pair(isInstalled, showPlayStyle)
    }

    /**
     * 渲染UI
     */
    private fun render(viewBean: GuessSearchViewBean) {
        // 如果没有可展示的数据，隐藏整个区块
        if (!viewBean.visible) {
            // An invisible bean collapses the block even if an earlier render had shown games.
            showOrHideItem(false)
            return
        }
        binding.tvTitle.text = viewBean.title
        // The adapter gets the new list before the block is expanded, so the block never shows
        // with old cards.
        gameAdapter?.setData(viewBean.gameList)
        showOrHideItem(true)
        // 保存当前游戏列表
        currentGames = viewBean.gameList

        // 数据渲染完成后打印曝光日志
        binding.root.post {
            // Posting delays the exposure log until after the next layout pass. Before layout,
            // findFirstVisibleItemPosition returns -1 and nothing would be logged.
            logExposure()
        }
    }

    /**
     * 保存缓存
     */
    private fun saveCache(responseJson: String?) {
        // Null or empty responses are never stored. Write errors are logged and swallowed so that
        // the network pipeline carries on to render.
        if (responseJson.isNullOrEmpty()) return
        try {
            val userRepo = RepoHelper.getUInfoRepo()
            userRepo?.updateSetting(Util.d(""), responseJson)
            LogUtil.d(Util.d(""), Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    fun onDestroy() {
        // clear disposes both loads but leaves the container usable. Results still in flight after
        // this never reach render.
        disposables.clear()
    }

    override fun logExposure() {
        // 如果没有展示内容，不打印日志
        if (currentGames.isEmpty()) return

        val recyclerView = binding.rvGames
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // A value of -1 means no child is laid out yet, so there is nothing to report.
        if (firstVisible == -1) return

        // 计算从第一个可见到所有已展示的游戏
        val pageId = PageUtils.findPageId(fragment)
        val visibleGames = mutableListOf<GuessSearchGameViewBean>()

        // Ranks are one-based. When positions 0 to 2 are visible, each game is logged with ranks
        // "1", "2" and "3", and then one batch log follows.
        for (position in firstVisible..lastVisible) {
            // Visible adapter positions can run past currentGames, so out-of-range positions are
            // skipped rather than indexed.
            if (position >= 0 && position < currentGames.size) {
                val game = currentGames[position]
                // 打印单个游戏的曝光日志
                GameSearchRecommendDmLogger.exposureSearchpageContentRecommend(
                    pageId,
                    game.squareId,
                    (position + 1).toString(),
                    "",
                    game.experiment
                )
                visibleGames.add(game)
            }
        }

        // 打印批量曝光日志
        if (visibleGames.isNotEmpty()) {
            // All visible game names are joined into a single string for one batch event, sent
            // after the per-game events.
            GameSearchRecommendDmLogger.expSearchHotWord(
                pageId,
                Util.d(""),
                visibleGames.map { it.gameName }.joinToString(
                    Util.d(""),
                    Util.d(""),
                    Util.d("")
                ) { "$it" }
            )
        }
    }

    override fun logConsume(time: Long) {

    }

    /**
     * Whether this card counts as a valid log unit is decided by FeedContentUtil, based on
     * itemView.
     */
    override fun isVailLogUnit() = FeedContentUtil.isVailLogUnit(itemView)

    companion object {
        private const val CACHE_KEY = ""
        private const val TAG = ""

        @JvmStatic
        fun create(
            context: Context,
            parent: ViewGroup,
            fragment: GLFragment
        ): GuessSearchViewHolder {
            // The layout is inflated against the parent to get correct layout params, without
            // attaching it; the RecyclerView attaches the view itself.
            val binding = ItemGuessSearchBinding.inflate(LayoutInflater.from(context), parent, false)
            return GuessSearchViewHolder(binding, fragment)
        }
    }

    /**
     * 游戏列表Adapter
     */
    class GuessSearchGameAdapter(
        private val fragment: GLFragment
    ) : RecyclerView.Adapter<GuessSearchGameAdapter.GameViewHolder>() {

        private val items = mutableListOf<GuessSearchGameViewBean>()

        /**
         * 更新数据
         */
        fun setData(data: List<GuessSearchGameViewBean>) {
            // The whole list is replaced, and notifyDataSetChanged rebinds every visible card.
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            val binding = ItemGuessSearchGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GameViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            holder.bind(items[position], fragment)
        }

        override fun getItemCount() = items.size

        /**
         * 游戏项ViewHolder
         */
        class GameViewHolder(
            private val binding: ItemGuessSearchGameBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Each bind builds a fresh action style and GameActionViewCommon, re-inits the action
             * view and replaces the click listener. This way a recycled card keeps no state from
             * the game it showed before.
             */
            fun bind(viewBean: GuessSearchGameViewBean, fragment: GLFragment) {
                val context = binding.root.context
                // 加载图标
                GLImageLoader.build(fragment)
                    .displaySmallRoundImage(viewBean.iconUrl, 12)
                    .into(binding.ivIcon)
                binding.tvName.text = viewBean.gameName
                val gameActionStyle = GameActionViewStyle.Builder()
                    .width(ScreenUtil.dip2px(56f))
                    .height(ScreenUtil.dip2px(28f))
                    .downloadBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .downloadTextColor(ContextCompat.getColor(context, R.color.black))
                    .downloadTextSize(12)
                    .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .unBookTextColor(ContextCompat.getColor(context, R.color.black))
                    .bookedTextColor(ContextCompat.getColor(context, R.color.black_alpha_30))
                    .bookedAlpha(0.5f)
                    .bookTextSize(12)
                    .launchBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .launchTextColor(ContextCompat.getColor(context, R.color.black))
                    .updateBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .updateTextColor(ContextCompat.getColor(context, R.color.black))
                    .installBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                    .installTextColor(ContextCompat.getColor(context, R.color.black))
                    .progressRes(R.drawable.bg_game_progress_bar_search_rec)
                    .progressTextColor(Color.BLACK)
                    .progressPauseTextColor(Color.BLACK)
                    .showPauseIcon(false)
                    .showStartIcon(false)
                    .build()
                val gameActionViewCommon = GameActionViewCommon(context)
                gameActionViewCommon.setCustomStyle(gameActionStyle)
                gameActionViewCommon.setFrom(24)
                binding.gameActionView.init(fragment, viewBean.gameInfoEntity, gameActionViewCommon)
                // 点击事件
                binding.root.setOnClickListener {
                    // The page id is looked up at click time, so it reflects the fragment's page
                    // when the tap happens.
                    val pageId = PageUtils.findPageId(fragment)
                    GameSearchRecommendDmLogger.clkSearchpageContentRecommend(
                        pageId,
                        viewBean.squareId,
                        (viewBean.position + 1).toString(),
                        "",
                        viewBean.experiment
                    )
                    // The click produces two log events, both sent before the detail screen opens.
                    GameSearchRecommendDmLogger.clkSearchHotWord(
                        pageId,
                        Util.d(""),
                        viewBean.gameName
                    )
                    // The detail screen is opened by squareId, which is an empty string when the
                    // game info had none.
                    Sdks.compfeedGameSdk.startGameDetailActivity(context, viewBean.squareId, false)
                }
            }
        }
    }
}
