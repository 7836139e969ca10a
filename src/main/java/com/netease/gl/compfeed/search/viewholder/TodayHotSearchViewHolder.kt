/*
 * Shows a ranked "today's hot search" game card in a RecyclerView, first from a locally cached
 * JSON block and then from a network request. Both paths parse a GameCenterHotRecommendProto,
 * fetch each game's info through batchGetGameInfo, zip that with the event descriptions from
 * loadGameEventDesc, and turn the result into a TodayHotSearchViewBean. render() then inflates one
 * row per game from that bean. The networkLoaded flag lets the network result win, so a cache
 * result that arrives later is not drawn. Rows are kept in itemBindings by the same index as
 * gameViewBeans, so friend-play EventBus updates can rewrite tag text in place. The owner must
 * call onDestroy to dispose the Rx work and unregister from EventBus, because init starts both.
 */
package com.netease.gl.compfeed.search.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.databinding.ItemTodayHotSearchBinding
import com.netease.gl.compfeed.databinding.ItemTodayHotSearchGameBinding
import com.netease.gl.compfeed.feed.log.loggers.GameSearchRecommendDmLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.event.UserFriendPlayUpdateEvent
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.search.proto.GameCenterHotRecommendProto
import com.netease.gl.compfeed.search.proto.model.GameCenterRecItem
import com.netease.gl.compfeed.search.viewholder.model.BadgeDisplay
import com.netease.gl.compfeed.search.viewholder.model.TodayHotGameViewBean
import com.netease.gl.compfeed.search.viewholder.model.TodayHotSearchViewBean
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.gl.servicefeed.feed.model.GameEventListResult
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 今日热搜 ViewHolder
 * 展示搜索页面的今日热搜内容
 */
class TodayHotSearchViewHolder private constructor(
    private val binding: ItemTodayHotSearchBinding,
    private val fragment: GLFragment
) : RecyclerView.ViewHolder(binding.root), CommonCardLog {

    /**
     * The constructor is private, so create is the only way to build a holder.
     */
    companion object {
        private const val TAG = ""

        /** 持久化缓存的 key */
        private const val CACHE_KEY = ""

        /**
         * 创建 viewHolder
         */
        @JvmStatic
        fun create(context: Context, parent: ViewGroup, fragment: GLFragment): TodayHotSearchViewHolder {
            // Inflating against the parent with attachToRoot false gives the root the parent's
            // layout params without attaching it. showOrHideItem needs those params; with no
            // parent they would be null and it would do nothing.
            val binding = ItemTodayHotSearchBinding.inflate(LayoutInflater.from(context), parent, false)
            return TodayHotSearchViewHolder(binding, fragment)
        }
    }

    /**
     * Taken from the inflated root and used for row inflation, colors, the config lookup and
     * install checks.
     */
    private val context: Context = binding.root.context
    /** 订阅管理，onDestroy 时统一释放 */
    private val disposables = CompositeDisposable()

    /** 当前渲染的游戏列表，用于 onFriendPlayUpdate 刷新 tag */
    private var gameViewBeans: List<TodayHotGameViewBean> = emptyList()

    /** 每个 item 对应的 inflated binding，下标 = position */
    private val itemBindings = ArrayList<ItemTodayHotSearchGameBinding>()

    /** 游戏事件 DM，key = squareId，缓存以复用于 refreshTagTexts */
    private var gameEventDescMap: Map<String, String> = emptyMap()

    /** 缓存 JSON，用于判断网络数据是否与缓存一致 */
    private var cachedJson: String? = null

    /** 网络数据是否已加载（防止缓存数据覆盖网络数据） */
    @Volatile
    private var networkLoaded = false

    /**
     * Loading starts at construction, not on bind, so every new holder makes its own cache read
     * and network request. The card is collapsed first so nothing shows until a render with at
     * least one game.
     */
    init {
        // 默认隐藏，有数据时由 render() 通过 showOrHideItem 显示
        showOrHideItem(false)
        // 初始化：先加载缓存数据
        loadCachedData()
        // 然后加载网络数据
        loadData()
        // 注册 EventBus 订阅好友游玩更新事件
        EventbusUtil.register(this)
    }

    /**
     * 渲染 ViewBean 到 View
     */
    private fun render(viewBean: TodayHotSearchViewBean) {
        // A bean is invisible when no game survived convertToViewBean. The card is then collapsed
        // to zero height, and any earlier rows stay inside it unseen.
        if (!viewBean.visible) {
            showOrHideItem(false)
            return
        }

        // 设置标题
        binding.tvTitle.text = viewBean.title

        // 缓存数据供 refreshTagTexts 使用
        this.gameViewBeans = viewBean.gameList

        // 清理旧的视图
        binding.llGameList.removeAllViews()
        // Cleared together with the child views so that index i in itemBindings, the llGameList
        // children and gameViewBeans all refer to the same game; refreshTagTexts and logExposure
        // rely on this.
        itemBindings.clear()

        // 为每个游戏条目 inflate 一个新 item
        viewBean.gameList.forEachIndexed { index, gameItem ->
            val itemBinding = ItemTodayHotSearchGameBinding.inflate(
                LayoutInflater.from(context),
                binding.llGameList,
                false
            )

            // 除了第一个按钮以外的按钮添加上边距 24dp
            if (index > 0) {
                // The cast holds because the row was inflated against llGameList, a LinearLayout.
                // With three games, rows two and three get a 24dp top margin and row one gets
                // none.
                val lp = itemBinding.root.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = ScreenUtil.dip2px(24f)
                itemBinding.root.layoutParams = lp
            }

            // Bound before being added, so the row enters the hierarchy fully filled.
            bindGameItem(itemBinding, gameItem)
            binding.llGameList.addView(itemBinding.root)
            itemBindings.add(itemBinding)
        }

        // Expanded only after all rows exist, so the card never shows a partial list.
        showOrHideItem(true)

        // View 已添加至树后发送曝光日志
        binding.root.post {
            // Posting delays the measurement until after layout, so logExposure reads real child
            // heights and visible rects rather than those of rows not yet laid out.
            logExposure()
        }
    }

    /**
     * 绑定单个游戏条目数据到 inflated 的 item binding
     */
    private fun bindGameItem(gameItemBinding: ItemTodayHotSearchGameBinding, viewBean: TodayHotGameViewBean) {
        // 名次
        gameItemBinding.tvRank.text = viewBean.rankText
        // convertToViewBean always sets rankBold to true, so in practice the rank is always bold.
        gameItemBinding.tvRank.setTextColor(viewBean.rankColor)
        gameItemBinding.tvRank.setTypeface(null, if (viewBean.rankBold) Typeface.BOLD else Typeface.NORMAL)

        // Image loading is tied to the fragment passed to create, not to the view's context.
        GLImageLoader.build(fragment)
            .displaySmallRoundImage(viewBean.iconUrl, 12)
            .into(gameItemBinding.ivIcon)

        // 游戏名称
        gameItemBinding.tvName.text = viewBean.gameName

        // 角标
        viewBean.badge?.let { badge ->
            gameItemBinding.tvBadge.visibility = View.VISIBLE
            // The text, color and background all come from the BadgeDisplay chosen by
            // resolveBadge.
            gameItemBinding.tvBadge.text = badge.text
            gameItemBinding.tvBadge.setTextColor(badge.textColor)
            gameItemBinding.tvBadge.setBackgroundResource(badge.bgRes)
        } ?: run {
            // Shown when resolveBadge returned null, meaning the game's angle matched none of the
            // three values and the item is not a fallback.
            gameItemBinding.tvBadge.visibility = View.GONE
        }

        // 标签文案
        bindTag(gameItemBinding.tvTag, viewBean.tagText)

        // A new style is built for every row. All states share one background and black text; the
        // booked state is set apart only by a lighter text color and 0.5 alpha.
        val gameActionViewStyle = GameActionViewStyle.Builder()
            .width(ScreenUtil.dip2px(75f))
            .height(ScreenUtil.dip2px(36f))
            .downloadBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
            .downloadTextColor(ContextCompat.getColor(context, R.color.black))
            .downloadTextSize(14)
            .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
            .unBookTextColor(ContextCompat.getColor(context, R.color.black))
            .bookedTextColor(ContextCompat.getColor(context, R.color.black_alpha_30))
            .bookedAlpha(0.5f)
            .bookTextSize(14)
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
        // 游戏操作按钮（下载/安装/预约）
        val gameActionViewCommon = GameActionViewCommon(context)
        // The custom style has to be set on the common helper before init hands it to the action
        // view.
        gameActionViewCommon.setCustomStyle(gameActionViewStyle)
        gameActionViewCommon.setFrom(25)
        // Needs the fragment and this row's GameInfoEntity so the button can show that game's own
        // download, install, book or launch state.
        gameItemBinding.gameActionView.init(fragment, viewBean.gameInfoEntity, gameActionViewCommon)

        // 点击跳转游戏详情
        gameItemBinding.root.setOnClickListener {
            // Each click sends two log events before opening the detail page. The first logs
            // position + 1, so item index 0 is reported as 1.
            val fromPageId = PageUtils.findPageId(fragment)
            GameSearchRecommendDmLogger.clkSearchpageTopicRecommend(
                fromPageId,
                viewBean.squareId,
                "${viewBean.position + 1}",
                ""
            )
            GameSearchRecommendDmLogger.clkSearchHotWord(
                fromPageId,
                Util.d(""),
                viewBean.gameName
            )
            // Opens the detail page by squareId. convertToViewBean replaces a null squareId with
            // an empty value.
            Sdks.compfeedGameSdk.startGameDetailActivity(context, viewBean.squareId, false)
        }
    }

    /**
     * 绑定标签文案到 TextView，无数据时隐藏
     */
    private fun bindTag(tvTag: TextView, tagText: String?) {
        // Null and empty tag text are treated the same way: the tag view is hidden.
        if (tagText.isNullOrEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.visibility = View.VISIBLE
            tvTag.text = tagText
            // Every shown tag gets this same fixed translucent text color, whatever the source of
            // its text.
            tvTag.setTextColor(0x99000000.toInt())
        }
    }

    // ==================== 数据加载 ====================

    /**
     * 从本地缓存加载数据并渲染。网络数据未返回前作为兜底。
     */
    private fun loadCachedData() {
        // Without a home repo there is no cached render at all; loadData still runs on its own.
        val homeRepo = RepoHelper.getHomeRepo() ?: return
        // Used only for the elapsed-time debug logs in the subscribe callbacks.
        val startTime = System.currentTimeMillis()

        // 将所有 IO 工作（缓存读取 → JSON 解析 → 批量游戏信息）合并到一条流中，
        // subscribeOn(io) 放在链首。
        val cachedGames: Observable<Pair<List<GameCenterRecItem>, Map<String, GameInfoEntity>>> =
            Observable.fromCallable { homeRepo.querySettingBlock(CACHE_KEY) ?: "" }
                .subscribeOn(Schedulers.io())
                .filter { it.isNotEmpty() }
                .doOnNext { cachedJson = it }
                .map { json ->
                    JsonUtil.fromJson(json, JsonObject::class.java)?.let {
                        // If parsing fails this yields null, which the next filter drops. The
                        // stream then completes with no item, so the zip below emits nothing and
                        // no cached render happens.
                        GameCenterHotRecommendProto().apply { parseResults(it) }
                    }
                }
                .filter { proto -> proto != null }
                .map { proto -> proto }
                .flatMap { proto ->
                    val items = proto.items ?: emptyList()
                    // An empty item list still emits, with an empty map. convertToViewBean then
                    // produces an invisible bean, and the card stays collapsed.
                    if (items.isEmpty()) {
                        Observable.just(Pair(items, emptyMap<String, GameInfoEntity>()))
                    } else {
                        val appKeyList = items.map { it.appKey }
                        // Hands the appKeys to UserFriendPlayCountCache, which resolveTagText
                        // later reads by appKey to build the friend-play tag.
                        UserFriendPlayCountCache.initFirstPageGame(appKeyList.toMutableList())
                        batchGetGameInfo(items).map { gameInfoMap -> Pair(items, gameInfoMap) }
                    }
                }

        // 将 DM 合并到游戏信息管道中，保证 convertToViewBean 一次调用拿到完整数据
        val cachedDm: Observable<Map<String, String>> = loadGameEventDesc()

        // zip emits only when both sources emit. gameEventDescMap is assigned inside the zipper,
        // before convertToViewBean, because resolveTagText reads that field rather than a
        // parameter.
        val disposable = Observable.zip(cachedGames, cachedDm, { gamesData, dm ->
            gameEventDescMap = dm
            // This call must come after the assignment above, or the tags would fall back to
            // marketing text or abstracts.
            convertToViewBean(gamesData.first, gamesData.second)
        })
            .observeOn(AndroidSchedulers.mainThread())  // 切换到主线程渲染
            .subscribe(
                { viewBean ->
                    val elapsed = System.currentTimeMillis() - startTime
                    // 仅在网络数据尚未加载时渲染
                    if (!networkLoaded) {
                        LogUtil.d(TAG, Util.d("") + viewBean.gameList.size + Util.d("") + elapsed + Util.d(""))
                        // Both this callback and the one in loadData run on the main thread, so
                        // checking networkLoaded here cannot interleave with the network callback
                        // setting it.
                        render(viewBean)
                    } else {
                        LogUtil.d(TAG, Util.d("") + elapsed + Util.d(""))
                    }
                },
                { error ->
                    LogUtil.e(TAG, Util.d(""), error)
                }
            )

        // Kept so that onDestroy cancels a cache load that is still pending.
        disposables.add(disposable)
    }

    /**
     * 从服务端加载最新数据
     */
    private fun loadData() {
        // Each call executes a new proto. If any repo in the chain is missing, no request is made
        // and the card keeps the cached render or stays collapsed.
        val proto = GameCenterHotRecommendProto()
        val startTime = System.currentTimeMillis()
        val disposable = RepoHelper.getUserRepos()?.feedRepo?.protoExecutor
            ?.rxExecute(proto)
            ?.subscribeOn(Schedulers.io())
            ?.flatMap { protoResult -> loadDataProto(protoResult) }
            ?.zipWith(loadGameEventDesc(), { pair, dm ->
                gameEventDescMap = dm
                // As in loadCachedData, the event map is stored before conversion so that
                // resolveTagText can see it.
                val viewBean = convertToViewBean(pair.first, pair.second)
                // The third value from loadDataProto, the no-update flag, is passed through to the
                // subscriber.
                Pair(viewBean, pair.third)
            })
            ?.observeOn(AndroidSchedulers.mainThread())  // 切换到主线程渲染
            ?.subscribe(
                { (viewBean, noNeedUpdate) ->
                    networkLoaded = true  // 阻断后续缓存数据覆盖
                    // networkLoaded is set before this branch, so even an unchanged response
                    // blocks any later cache render. When the response matches the cached JSON,
                    // nothing is re-rendered and the cached rows stay on screen.
                    if (noNeedUpdate) {
                        LogUtil.d(TAG, Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""))
                    } else {
                        LogUtil.d(
                            TAG,
                            Util.d("") + (System.currentTimeMillis() - startTime) + Util.d("") + viewBean.gameList.size
                        )
                        render(viewBean)
                    }
                },
                { error ->
                    LogUtil.e(TAG, Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""), error)
                }
            )

        // Added only when the chain was built, because the safe-call chain gives null if a repo is
        // missing.
        disposable?.let { disposables.add(it) }
    }

    /**
     * 处理协议响应，提取游戏数据；响应与缓存不一致时更新缓存。
     */
    private fun loadDataProto(proto: GameCenterHotRecommendProto): Observable<Triple<List<GameCenterRecItem>, Map<String, GameInfoEntity>, Boolean>> {
        // cachedJson is written by the cache stream. If that stream has not read the cache yet,
        // cachedJson is still null, noNeedUpdate is false, and the response is both saved and
        // rendered.
        val result = proto.responseJson
        val noNeedUpdate = result != null && result.equals(cachedJson)
        if (!noNeedUpdate) {
            // Called whenever the response differs from the cache; saveCache itself ignores a null
            // or empty response.
            saveCache(result)
        }

        val items = proto.items ?: emptyList()
        // With no items, the Triple holds empty data, so the bean becomes invisible and the card
        // collapses.
        return if (items.isEmpty()) {
            Observable.just(Triple(emptyList(), emptyMap(), noNeedUpdate))
        } else {
            val appKeyList = items.map { it.appKey }
            // Registers the network items' appKeys the same way the cache path does.
            UserFriendPlayCountCache.initFirstPageGame(appKeyList.toMutableList())
            batchGetGameInfo(items).map { gameInfoMap ->
                Triple(items, gameInfoMap, noNeedUpdate)
            }
        }
    }

    // ==================== 转换工具 ====================

    private fun convertToViewBean(
        items: List<GameCenterRecItem>,
        gameInfoMap: Map<String, GameInfoEntity>
    ): TodayHotSearchViewBean {
        // An item is dropped when its appKey is missing from gameInfoMap or when its name or icon
        // is null or empty.
        val gameList = items.mapIndexedNotNull { index, recItem ->
            val pos = index + 1
            // An appKey is missing from the map when its lookup failed, because
            // batchGetGameInfoItem turns errors into an empty result.
            gameInfoMap[recItem.appKey]?.let { gameInfo ->
                val gameName = gameInfo.name
                val iconUrl = gameInfo.icon

                if (gameName.isNullOrEmpty() || iconUrl.isNullOrEmpty()) return@mapIndexedNotNull null

                // rankText and position come from the index in the original item list, so dropped
                // items leave gaps. With items A, B, C and B dropped, A shows rank 1 and C shows
                // rank 3.
                TodayHotGameViewBean(
                    rankText = "$pos",
                    rankColor = resolveRankColor(pos),
                    rankBold = true,
                    iconUrl = iconUrl,
                    gameName = gameName,
                    badge = resolveBadge(gameInfo, recItem),
                    tagText = resolveTagText(gameInfo, recItem.appKey),
                    gameInfoEntity = gameInfo,
                    installStatus = getGameApkInstallStatus(gameInfo),
                    appKey = recItem.appKey,
                    squareId = gameInfo.squareId ?: "",
                    position = index,
                    isFallback = recItem.isFallback,
                )
            }
        }

        // visible is false only when every item was dropped, which makes render collapse the card.
        return TodayHotSearchViewBean(
            title = Util.d(""),
            gameList = gameList,
            visible = gameList.isNotEmpty()
        )
    }


    /**
     * 根据排名返回对应颜色
     */
    private fun resolveRankColor(rank: Int): Int {
        // The first rank and every other rank return the same color value.
        return when (rank) {
            1 -> 0xFF3C3C43.toInt()
            else -> 0xFF3C3C43.toInt()
        }
    }

    /**
     * 根据游戏与角标，返回对应角标
     */
    private fun resolveBadge(gameInfo: GameInfoEntity, recItem: GameCenterRecItem): BadgeDisplay? {
        // 优先使用游戏自身角标（如热门、新游）
        when (gameInfo.angle) {
            // The game's own angle is matched against three values, each with its own badge style,
            // and the first match returns.
            Util.d("") -> return BadgeDisplay(
                text = Util.d(""),
                textColor = 0xFFFA4A4A.toInt(),
                bgRes = R.drawable.bg_badge_hot
            )
            Util.d("") -> return BadgeDisplay(
                text = Util.d(""),
                textColor = 0xFF598CEE.toInt(),
                bgRes = R.drawable.bg_badge_new
            )
            // If none of the three match, a fallback item gets the recommend-style badge below and
            // any other item gets none.
            Util.d("") -> return BadgeDisplay(
                text = Util.d(""),
                textColor = 0xFFFA4A4A.toInt(),
                bgRes = R.drawable.bg_badge_recommend
            )
        }
        // 降级角标仅在无自身角标时显示
        return if (recItem.isFallback) BadgeDisplay(
            text = Util.d(""),
            textColor = 0xFFFA4A4A.toInt(),
            bgRes = R.drawable.bg_badge_recommend
        ) else null
    }

    /**
     * 根据 appKey 返回对应标签文案（结合好友游玩人数）
     */
    private fun resolveTagText(gameInfo: GameInfoEntity, appKey : String ): String? {
        // Tag priority: a positive friend-play count first, then the event description for the
        // squareId, then validMarketingDesc, then abstracts, and otherwise null.
        val cache = UserFriendPlayCountCache.getCache(appKey)
        // A missing cache entry or a count that is not a number counts as 0. For example, "3"
        // gives 3 and a tag, while "0" or "abc" falls through to the next source.
        val intNum = cache?.num?.toIntOrNull() ?: 0
        if (intNum > 0) {
            return "$intNum" + Util.d("")
        }
        // Reads the shared map filled by loadGameEventDesc; before that map arrives it is empty
        // and this step never matches.
        gameEventDescMap[gameInfo.squareId]?.takeIf { it.isNotEmpty() }?.let { return it }
        gameInfo.validMarketingDesc?.takeIf { it.isNotEmpty() }?.let { return it }
        val abstracts = gameInfo.abstracts
        // Reaching this point with null or empty abstracts means there is no tag, and bindTag will
        // hide the view.
        if (abstracts.isNullOrEmpty()) return null
        LogUtil.d(
            TAG,
            Util.d("") + gameInfo.name + Util.d("") + appKey + Util.d("") + gameInfo.marketingDesc +
                Util.d("") + gameInfo.marketingDescStartTime + Util.d("") + gameInfo.marketingDescEndTime +
                Util.d("") + System.currentTimeMillis()
        )
        // Abstracts are used only when every earlier source gave nothing.
        return abstracts

    }


    /** 缓存数据存储 */
    private fun saveCache(cacheData: String?) {
        // A null or empty payload is never stored, so the existing cache entry stays.
        if (cacheData.isNullOrEmpty()) return
        try {
            // A missing repo skips the write silently, and a failed write is logged and swallowed
            // so the render still goes ahead.
            RepoHelper.getHomeRepo()?.updateSettingBlock(CACHE_KEY, cacheData)
            LogUtil.d(TAG, Util.d(""))
        } catch (e: Exception) {
            LogUtil.e(TAG, Util.d(""), e)
        }
    }

    /**
     * 批量获取游戏信息（响应式）
     * flatMap 并发数 5，单条失败时跳过
     */
    private fun batchGetGameInfo(list: List<GameCenterRecItem>): Observable<Map<String, GameInfoEntity>> {
        // Without the game center repo the map is empty, convertToViewBean drops every item, and
        // the card collapses.
        val gameCenterRepo = Sdks.serviceGameCenterSdk.gameCenterRepoForHome
            ?: return Observable.just(emptyMap())

        // At most five lookups run at once, and results can come back in any order. toMap keys
        // them by appKey, so order does not matter, and for a duplicate appKey the last result
        // wins.
        return Observable.fromIterable(list)
            .flatMap({ item -> batchGetGameInfoItem(gameCenterRepo, item) }, 5)
            .toList()
            .map { pairs -> pairs.toMap() }
            .toObservable()
    }

    private fun batchGetGameInfoItem(
        gameCenterRepo: IGameCenterRepoForHome,
        item: GameCenterRecItem
    ): Observable<Pair<String, GameInfoEntity>> {
        // onErrorResumeNext turns a failed lookup into no result, so one bad game is left out
        // without failing the whole batch.
        return gameCenterRepo.loadGameByAppkeyWithCache(item.appKey)
            .flatMap { gameInfoEntity ->
                Observable.just(gameInfoEntity)
            }
            .map { gameInfoEntity -> item.appKey to gameInfoEntity }
            .onErrorResumeNext(Observable.empty<Pair<String, GameInfoEntity>>())
    }

    /**
     * 加载游戏事件描述映射（squareId -> desc），时间范围为今天前后 90 天
     */
    private fun loadGameEventDesc(): Observable<Map<String, String>> {
        // The window reaches 3 × 30 days, 7,776,000,000 ms, on each side of today's start. The L
        // suffix keeps the product in Long, since it would overflow Int.
        val todayBegin = TimeUtil.getTodayBegin()
        val startTime = todayBegin - 3L * 30 * 24 * 60 * 60 * 1000
        val endTime = todayBegin + 3L * 30 * 24 * 60 * 60 * 1000
        // Without a discovery repo this completes with no item, so the zip in both loaders emits
        // nothing. A request error, by contrast, becomes an empty map and rendering goes ahead.
        return (RepoHelper.getDiscoveryRepo()
            ?.loadGameEventListResult(startTime, endTime) ?: Observable.empty())
            .subscribeOn(Schedulers.io())
            .map { result: GameEventListResult -> gameEventMap(result) }
            .onErrorReturnItem(emptyMap())
    }

    /**
     * 将 GameEventListResult 转换为 squareId -> 描述文案 的 Map
     */
    private fun gameEventMap(result: GameEventListResult): Map<String, String> {
        // If a squareId appears in both lists, the entry from discoverGameHotList is written last
        // and wins.
        val gameEventMap = linkedMapOf<String, String>()
        result.recommendGameList?.forEach { gameEvent: GameEventEntity ->
            val squareId = gameEvent.squareId
            val desc = gameEvent.smallImgConfig?.desc
            // Entries missing either a squareId or a description are skipped rather than stored
            // with null.
            if (squareId != null && desc != null) {
                gameEventMap[squareId] = desc
            }
        }
        // Same extraction as above, applied to the hot list.
        result.discoverGameHotList?.forEach { gameEvent: GameEventEntity ->
            val squareId = gameEvent.squareId
            val desc = gameEvent.smallImgConfig?.desc
            if (squareId != null && desc != null) {
                gameEventMap[squareId] = desc
            }
        }
        return gameEventMap
    }

    /**
     * 好友游玩数据更新：刷新列表中各游戏 item 的 tvTag 显示。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendPlayUpdate(event: UserFriendPlayUpdateEvent) {
        // Runs on the main thread, the same thread as render, so itemBindings cannot be rebuilt
        // while this loop reads it.
        refreshTagTexts()
    }

    /**
     * 遍历当前已渲染的子 view，仅刷新与新 tag 文案不一致的 tvTag
     */
    private fun refreshTagTexts() {
        // The bounds check guards against gameViewBeans and itemBindings differing in size.
        gameViewBeans.forEachIndexed { index, viewBean ->
            if (index >= itemBindings.size) return@forEachIndexed

            val newTag = resolveTagText(viewBean.gameInfoEntity, viewBean.appKey)
            // Compares with the tag from render time, not with the tag last shown. Once a tag has
            // changed, it is rebound on every later event.
            if (newTag != viewBean.tagText) {
                val itemBinding = itemBindings[index]
                bindTag(itemBinding.tvTag, newTag)
            }
        }
    }

    /**
     * 根据配置判断是否内联子包，返回（是否已安装, 是否内联子包）
     */
    private fun getGameApkInstallStatus(
        game: GameInfoEntity
    ): Pair<Boolean, Boolean> {
        // The config entry is looked up again for each game on every conversion.
        val isInlineSubPkg =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 178)?.value == Util.d("")
        if (isInlineSubPkg) {
            val isInstalled = InstallUtil.isAppInstalled(context,game.packageName)
            return Pair(isInstalled, true)
        } else {
            // isInlineSubPkg is always false here, so this branch returns two false values without
            // checking installation.
            return Pair(false, isInlineSubPkg)
        }
    }

    // ==================== 曝光与显隐控制 ====================

    /**
     * 逐项测量曝光：取全局可见高度 ≥ item 高度 1/2 的坑位
     */
    override fun logExposure() {
        // With nothing rendered there is nothing to log.
        if (gameViewBeans.isEmpty()) return // 今日热搜没有数据直接返回，不需要打点
        val fromPageId = PageUtils.findPageId(fragment)
        val exposedGames = ArrayList<TodayHotGameViewBean>()
        val count = gameViewBeans.size

        // Looping up to count while also checking childCount keeps beans and children paired by
        // index.
        for (i in 0 until count) {
            if (i >= binding.llGameList.childCount) break
            val child = binding.llGameList.getChildAt(i)
            val rect = Rect()
            // A row counts as exposed when at least half of its height is visible. A 120px row
            // with 70px showing counts; with 50px showing it does not.
            if (child.getGlobalVisibleRect(rect) && rect.height() >= child.height / 2) {
                exposedGames.add(gameViewBeans[i])
                GameSearchRecommendDmLogger.exposureSearchpageTopicRecommend(
                    fromPageId,
                    gameViewBeans[i].squareId,
                    "${i + 1}",
                    "",
                )
            }
        }

        // One combined event lists the names of all exposed games, in row order, in a single
        // string.
        if (exposedGames.isNotEmpty()) {
            val gameRanks = exposedGames.map { it.gameName }
            GameSearchRecommendDmLogger.expSearchHotWord(
                fromPageId,
                Util.d(""),
                gameRanks.joinToString(separator = Util.d(""), prefix = Util.d(""), postfix = Util.d("")) { "" + it + "" }
            )
        }
    }

    /**
     * Whether this card counts as a log unit is delegated to FeedContentUtil, which is given the
     * holder's itemView.
     */
    override fun isVailLogUnit() = FeedContentUtil.isVailLogUnit(itemView)

    /**
     * 控制 binding.root 的显隐及占位
     * show=true → 展开真实高度；show=false → 高度为 0
     */
    private fun showOrHideItem(show: Boolean) {
        // Params come from inflating against the parent in create; if they are missing, the call
        // does nothing.
        val lp = binding.root.getLayoutParams()
        if (lp == null) return
        // Height 0 keeps the holder in the list at its adapter position while it takes no space.
        lp.height = if (show) RecyclerView.LayoutParams.WRAP_CONTENT else 0
        binding.root.setLayoutParams(lp)
    }

    // ==================== 生命周期 ====================

    fun onDestroy() {
        // After dispose, the composite disposes anything added to it right away, so later loads on
        // this holder do not run.
        disposables.dispose()
        EventbusUtil.unregister(this)
    }

    /**
     * Intentionally empty; this card logs exposure but not time spent.
     */
    override fun logConsume(duration: Long) {

    }
}
