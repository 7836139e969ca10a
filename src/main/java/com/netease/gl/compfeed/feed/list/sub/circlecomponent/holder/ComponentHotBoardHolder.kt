/*
 * Shows a "hot board" ranking card inside a component list, driven by three LiveData streams from
 * HotBoardLogic: loading state, ranking tabs and ranking items. onFindViews sets up the tab
 * indicator, the adapter and its delegate, then registers the observers. Tab data fills the
 * CustomTabLayout and picks the delegate's style from the first tab. Item data fills the adapter,
 * cut to a count read from the component config, and then logs exposure. Item, tab and "all
 * boards" clicks open web pages and log click events with PromoteInfo built from the first tab.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentHotBoardBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleComponentFragment
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.HotBoardLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 热门版块模块
 */
class ComponentHotBoardHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<HotBoardLogic, HolderComponentHotBoardBinding>(
    parent,
    R.layout.holder_component_hot_board, viewModel, pageId, squareId, lifecycleOwner
) {
    /**
     * 是否是block类型的模块
     */
    private val isBlockType: Boolean by lazy {
        // Read during construction by hotBoardDelegate's initializer, so the value is fixed when
        // the holder is created and stays the same for its life.
        fragment is CircleComponentFragment
    }

    /**
     * 热门版块排行榜适配
     */
    private val hotBoardAdapter = BaseAdapter<SquareRankingItemInfo>(ArrayList())

    /**
     * 热门版块条目代理
     */
    private val hotBoardDelegate = HotBoardDelegate(isBlockType)

    /**
     * 加载状态观察者
     */
    private val loadingStateObserver = Observer<LoadingState> {
        // Any state other than LOADING or SUCCESS collapses the whole item through hide(). SUCCESS
        // only hides the loading overlay; it does not reverse hide().
        when (it) {
            LoadingState.LOADING -> {
                binding.layoutLoading.visibility = View.VISIBLE
            }
            LoadingState.SUCCESS -> {
                binding.layoutLoading.visibility = View.GONE
            }
            else -> {
                hide()
            }
        }
    }

    /**
     * 排行列表（tab）观察者
     */
    private val rankingTabObserver = Observer<List<SquareRankingInfo>> {
        // Each emission rebuilds the tabs and their click listeners from the new list.
        buildTabLayout(it)
    }

    /**
     * 排行中单项列表观察者
     */
    private val rankingItemObserver = Observer<List<SquareRankingItemInfo>> {
        // Each emission replaces the shown items and logs exposure again.
        buildRankingList(it)
    }

    override fun onFindViews() {
        // 展示block类型的模块

        if (isBlockType) {
            // Recolours the title, tabs and divider for the dark block background before the rest
            // of the setup.
            initBlockUIStyle()
        }

        // tab指示器
        val drawer = GradientIndicatorHelper.Builder()
            .setIndicatorSize(
                DisplayUtil.dip2px(context, 16f),
                DisplayUtil.dip2px(context, 3f),
            )
            .build(context)
        // buildTabLayout sets a new indicator of the same size again whenever tab data arrives.
        binding.tabLayout.setIndicatorDrawer(drawer)

        // 热门板块条目代理
        hotBoardAdapter.setDelegate(hotBoardDelegate)

        // 关联RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The observers are fields, so the same instances are registered. They are tied to
        // lifecycleOwner and deliver only while it is active.
        binding.recyclerView.adapter = hotBoardAdapter

        // 加载状态
        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        // 排行列表（tab）数据
        logic.rankingTabListLd().observe(lifecycleOwner, rankingTabObserver)
        // 排行列表（item）数据
        logic.rankingItemListLd().observe(lifecycleOwner, rankingItemObserver)
    }

    override fun onBindViewHolder(entity: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(entity, payloads)
        // A null entity or config leaves the title text null.
        binding.tvBoardName.text = entity?.config?.name
    }

    /**
     * 展示block类型的模块时UI调整
     */
    private fun initBlockUIStyle() {
        binding.tvBoardName.setTextColor(Color.WHITE)
        // The ARGB literal is larger than Int.MAX_VALUE, so it is a Long and needs toInt(). 0x99
        // alpha gives white at about 60% opacity.
        binding.tvAllBoard.setTextColor(0x99FFFFFF.toInt())
        binding.tabLayout.updateTabTextColors(0x99FFFFFF.toInt(), Color.WHITE)
        // Resource id 0 removes the title's background.
        binding.titleLayout.setBackgroundResource(0)
        binding.boardLayout.setBackgroundResource(R.drawable.bg_square_feed_block)
        // 0x14FFFFFF fits in an Int, so no conversion is needed here.
        binding.divider.setBackgroundColor(0x14FFFFFF)
    }

    /**
     * 构建排行榜数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun buildRankingList(list: List<SquareRankingItemInfo>) {
        // If ext is missing or fails to parse to an object, 3 is used. If the JSON has no
        // content_num key, the class default of 3 applies.
        val contentNum = JsonUtil.fromJson(mBindData?.config?.ext, ComponentConfigExt::class.java)
            ?.contentNum ?: 3

        // take keeps at most contentNum items. For example, 5 with 8 items shows 5, and 5 with 2
        // items shows 2. A negative contentNum makes take throw.
        hotBoardAdapter.resetDataList(list.take(contentNum))
        hotBoardAdapter.notifyDataSetChanged()
        // The listener is replaced on every item update, and the new instance does the same work.
        hotBoardAdapter.setOnItemClickListener(object : OnItemClickListener<SquareRankingItemInfo> {
            override fun onClick(view: View, position: Int, data: SquareRankingItemInfo) {
                clkHotBoardItem(data, position)
            }

            override fun onLongClick(
                view: View,
                position: Int,
                data: SquareRankingItemInfo
            ): Boolean {
                return false
            }
        })

        // Exposure fires on every item emission, including repeats of the same data.
        logExposure()
    }


    /**
     * 构建排行榜tab列表
     */
    private fun buildTabLayout(list: List<SquareRankingInfo>) {
        // tab指示器
        val drawer = GradientIndicatorHelper.Builder()
            .setIndicatorSize(
                DisplayUtil.dip2px(context, 16f),
                DisplayUtil.dip2px(context, 3f),
            )
            .build(context)
        binding.tabLayout.setIndicatorDrawer(drawer)

        // 生成tab列表的名称
        val tabList = list.map { it.title }
        binding.tabLayout.setupWithTexts(tabList, 0)
        // tab点击监听
        binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                // getOrNull turns an out-of-range tab position into a null config, which opens the
                // page with no tab id.
                val rankingConfig = list.getOrNull(tab.position)
                openRankingListUrl(squareId, rankingConfig)
            }
        })

        // 默认首个条目
        val defaultRanking = list.getOrNull(0)
        // Only the first tab decides the item style. Tab clicks open a page and do not switch the
        // style.
        hotBoardDelegate.setType(defaultRanking?.styleType ?: Util.d(""))
        // 全部榜单点击
        binding.tvAllBoard.setOnClickListener {
            openRankingListUrl(squareId, null)
            ViewClickTracker.track(it)
        }

        // With two or more tabs, the tabs and the divider are shown. With one tab or none, the
        // tabs are hidden and the "all" label shows that tab's title.
        if (list.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
            binding.tvAllBoard.text = defaultRanking?.title ?: Util.d("")
        }
    }

    /**
     * 点击条目
     */
    private fun clkHotBoardItem(
        rankingInfo: SquareRankingItemInfo?,
        index: Int,
    ) {
        // A null item is ignored, so nothing is launched or logged.
        rankingInfo ?: return
        val link = rankingInfo.rankingItem?.link
        // 跳转
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
        val pageId = PageUtils.findPageId(fragment)
        // 点击日志上报
        val promoteInfo = getSinglePromoteInfo(index, rankingInfo)
        promoteInfo?.let {
            CardLogger.clk_promote_card_single(it, pageId)
        }
    }

    override fun getLogicClass(): Class<HotBoardLogic> = HotBoardLogic::class.java

    /**
     * Builds the card-level log data from the first tab. It returns null before tabs arrive or
     * when the list is empty. Each call makes a new object, so callers may change it.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val rankingList = logic.rankingTabListLd().value
        val firstTabInfo = rankingList?.getOrNull(0)
        return if (firstTabInfo != null) {
            PromoteInfo(
                firstTabInfo.id,
                firstTabInfo.title,
                firstTabInfo.rankingType,
            )
        } else {
            null
        }
    }

    /**
     * 打开排行榜详情地址
     */
    internal fun openRankingListUrl(squareId: String?, rankingTabInfo: SquareRankingInfo?) {
        val rankingTabId = rankingTabInfo?.id
        // Picks the test or production base for the ranking page URL.
        val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest
        val baseUrl = if (isTest) Util.d("") else Util.d("")
        val url = baseUrl + Util.d("") + squareId + Util.d("") + rankingTabId
        // 跳转
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        val promoteInfo = getBlockPromoteInfo()
        // 未指定tab时使用首个tab的名字
        promoteInfo?.name = rankingTabInfo?.title ?: getRankingTabName()
        promoteInfo?.let {
            CardLogger.clk_promote_card_general(it, PageUtils.findPageId(fragment))
        }
    }

    /**
     * 获取单项的日志上报要素
     */
    fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        // Adds item fields to a fresh block PromoteInfo. For example, index 2 gives singleSort
        // "3". It returns null when there is no tab data, so no single-item log is sent.
        return getBlockPromoteInfo()?.apply {
            singleId = rankingItem.rankingItem?.id
            singleName = rankingItem.rankingItem?.title
            singleUrl = rankingItem.rankingItem?.link
            singleSort = (index + 1).toString()
        }
    }

    /**
     * 获取排行榜Tab的名字
     */
    private fun getRankingTabName(): String? {
        // Returns null when tabs are not loaded yet or the list is empty.
        val rankingList = logic.rankingTabListLd().value
        val firstTabInfo = rankingList?.getOrNull(0)
        return firstTabInfo?.title
    }

    override fun logExposure() {
        val pageId = PageUtils.findPageId(fragment)
        val list = hotBoardAdapter.dataList
        // With no items shown, neither the general exposure nor any single exposure is logged.
        if (list.isNullOrEmpty()) return
        getBlockPromoteInfo()?.let {
            CardLogger.exposure_promote_card_general(it, pageId)
        }
        // Logs one single exposure per shown item. For example, 3 items give one general event
        // plus three single events.
        list.forEachIndexed { index, item ->
            val promoteInfo = getSinglePromoteInfo(index, item)
            promoteInfo?.let {
                CardLogger.exposure_promote_card_single(it, false, pageId, null)
            }
        }
    }

    /**
     * 隐藏模块
     */
    private fun hide() {
        // If the item has no layout params yet, hide() does nothing and the item stays visible.
        val layoutParams = itemView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = 0
            // Zero height removes the item's space in the list as well as hiding its content.
            itemView.layoutParams = layoutParams
            itemView.visibility = View.GONE
        }
    }

    /**
     * 组件配置扩展
     */
    class ComponentConfigExt {
        /**
         * 内容数量
         */
        @SerializedName("content_num")
        var contentNum = 3
    }
}
