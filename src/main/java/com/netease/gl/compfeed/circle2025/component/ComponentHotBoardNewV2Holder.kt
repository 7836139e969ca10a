/*
 * Shows a circle ranking card with one pager page per ranking tab. The holder observes three
 * LiveData streams from its HotBoardLogic: loading state, the ranking tab list and per-board load
 * errors. When the tab list arrives, buildTabLayout builds a HotBoardFragmentAdapter that gives
 * each tab its own SquareHotBoardItemListFragment and links the tab strip to the pager.
 * onBindViewHolder sets the title and sizes the pager from the config's content_num. Tapping the
 * title opens a web page for the selected tab, then reports a click with the PromoteInfo that
 * getBlockPromoteInfo builds from that same tab.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.fragment.HideHotBoardEvent
import com.netease.gl.compfeed.creation.catalog.trending.fragment.ScoreBoardIndicator
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareHotBoardItemListFragment
import com.netease.gl.compfeed.databinding.HolderComponentHotBoardNewV2Binding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.HotBoardLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 组件-圈子热门排行榜（新版）
 **/
class ComponentHotBoardNewV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<HotBoardLogic, HolderComponentHotBoardNewV2Binding>(
    parent,
    R.layout.holder_component_hot_board_new_v2,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {
    /**
     * 是否为以屏块的方式展示
     */
    private val isBlockType by lazy { viewModel.componentScene == 3 }

    override fun getLogicClass(): Class<HotBoardLogic> {
        return HotBoardLogic::class.java
    }

    /**
     * 初始化一些基本的views，如果需要监听livedata，需要在这里监听，不要在onBindViewHolder之中
     */
    override fun onFindViews() {
        // The observers are bound to lifecycleOwner, so updates stop when it is destroyed;
        // registering them once here avoids adding a duplicate observer on each rebind.
        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        logic.rankingTabListLd().observe(lifecycleOwner, rankingTabObserver)
        logic.rankingItemLoadErrorLd().observe(lifecycleOwner, rankingItemLoadErrorObserver)
    }

    override fun logExposure() {
    }

    /**
     * 加载状态监听，统一在这里处理组件卡片本身的隐藏显示
     */
    private val loadingStateObserver = Observer<LoadingState?> { state ->
        when (state) {
            // Only LOADING and SUCCESS keep the card visible; any other state, including a null
            // value, hides the whole item view.
            LoadingState.LOADING -> {
                binding.layoutLoading.visibility = View.VISIBLE
            }

            LoadingState.SUCCESS -> {
                binding.layoutLoading.visibility = View.GONE
            }

            else -> setItemViewVisible(false)
        }
    }

    /**
     * 当前组件对应的榜单加载失败时，隐藏组件
     */
    private val rankingItemLoadErrorObserver = Observer<HideHotBoardEvent> {
        // Every card receives these events, so the config id comparison hides only the matching
        // card; when both ids are null they compare equal and this card hides as well.
        if (it.appConfigEntity?.id == mBindData?.config?.id) {
            setItemViewVisible(false)
        }
    }

    /**
     * tab数据监听
     */
    private val rankingTabObserver = Observer<List<SquareRankingInfo>> {
        buildTabLayout(it)
    }

    /**
     * 创建排行榜小 tab，同时会初始化排行榜 ViewPager
     */
    private fun buildTabLayout(rankingTabList: List<SquareRankingInfo>) {
        binding.tabLayout.setIndicatorDrawer(ScoreBoardIndicator(context))
        // An empty tab list hides the card and leaves the pager without an adapter.
        if (rankingTabList.isEmpty()) {
            setItemViewVisible(false)
            return
        }

        //|** ↓↓↓↓↓↓↓↓ 这里有个隐形逻辑，用于控制详细信息的展示个数
        val listSize = JsonUtil.fromJson(mBindData?.config?.extString, ComponentConfigExt::class.java)?.contentNum ?: 3
        // listSize falls back to 3 when extString is missing or does not parse. If the holder has
        // no fragment, the method returns here before any pager or click wiring happens.
        val adapter = HotBoardFragmentAdapter(
            fragment?.childFragmentManager ?: return,
            rankingTabList,
            isBlockType,
            listSize,
            mBindData?.config
        )
        //|** ↓↓↓↓↓↓↓↓ ViewPager
        binding.boardViewPager2.adapter = adapter
        // The adapter is set before the strip is linked, and the pager is then reset to page 0, so
        // a rebuilt tab list always starts on the first board.
        binding.tabLayout.setupWithViewPager(binding.boardViewPager2)
        binding.boardViewPager2.currentItem = 0
        binding.tvBoardName.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // The tab is looked up by the strip's current index; an out-of-range index passes null
            // instead of throwing.
            val rankingTab = rankingTabList.elementAtOrNull(binding.tabLayout.currentTabIndex)
            openRankingListUrl(squareId, rankingTab)
        }
        // With a single tab the strip is hidden. Otherwise reCalcTabWidth is posted so it runs
        // after the strip has laid out its new tabs.
        if (rankingTabList.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            //|** ↓↓↓↓↓↓↓↓ 文本宽度不一，重新计算下 tab 宽度
            binding.tabLayout.post {
                binding.tabLayout.reCalcTabWidth()
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    /**
     * 拿到第一个热门榜单的名称
     */
    private fun getRankingTabName(): String? {
        // Reads the latest LiveData value; a null or empty list yields a null title.
        val tabList = logic.rankingTabListLd().value.orEmpty()
        return tabList.elementAtOrNull(0)?.title
    }

    /**
     * 跳转到热门榜单页面
     * @param squareId 圈子id
     * @param rankingTab 排行榜 tab 的内容，拿不到时可传 null
     */
    private fun openRankingListUrl(squareId: String?, rankingTab: SquareRankingInfo?) {
        // The domain is chosen by the build's test flag, and the URL is then assembled from it,
        // fixed segments, squareId and the tab id.
        val h5Domain = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
        val url = h5Domain + Util.d("") + squareId + Util.d("") + rankingTab?.id
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)

        //|** ↓↓↓↓↓↓↓↓ 频道卡上报逻辑
        getBlockPromoteInfo()?.let { info ->
            info.name = rankingTab?.title ?: getRankingTabName()
            // The reported name is the clicked tab's title, or else the first tab's title; nothing
            // is reported when getBlockPromoteInfo returns null.
            CardLogger.clk_promote_card_general(info, PageUtils.findPageId(fragment))
        }
    }

    /**
     * 排行榜名称右侧添加箭头
     */
    fun addTitleArrowForV2() {
        val rightArrowDrawable = ContextCompat.getDrawable(
            context, R.drawable.ic_score_board_right_arrow
        )
        // setCompoundDrawables does not apply intrinsic bounds, so the 16dp bounds must be set
        // first or the arrow would not be drawn.
        val boundSize = DisplayUtil.dip2px(context, 16f)
        rightArrowDrawable?.setBounds(0, 0, boundSize, boundSize)
        binding.tvBoardName.setCompoundDrawables(
            null, null, rightArrowDrawable, null
        )
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        val config = data?.config
        binding.tvBoardName.text = config?.name
        addTitleArrowForV2()

        // Starts at 3 and is replaced by contentNum whenever the config ext parses.
        var listSize = 3

        JsonUtil.fromJson(config?.extString, ComponentConfigExt::class.java)?.let { ext ->
            listSize = ext.contentNum
        }

        //|** ↓↓↓↓↓↓↓↓ 列表高度：每项 40dp，展示 3~5 项，另加 4dp
        val listViewHeight = 40 * listSize.coerceIn(3, 5) + 4
        // For example, content_num 4 gives 40*4+4 = 164dp, 8 is clamped to 5 for 204dp, and 1 is
        // raised to 3 for 124dp.
        binding.boardViewPager2.layoutParams?.let { params ->
            params.height = DisplayUtil.dip2px(context, listViewHeight.toFloat())
            binding.boardViewPager2.layoutParams = params
        }

    }

    /**
     * Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; pages
     * that leave the window are destroyed with their state saved.
     */
    class HotBoardFragmentAdapter(
        fm: FragmentManager,
        val tabList: List<SquareRankingInfo>,
        private val isBlockType: Boolean,
        private val listSize: Int = 3,
        val parentConfig: AppConfigEntity?
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getItem(position: Int): Fragment {
            val rankingTab = tabList.elementAtOrNull(position)
            // The last argument is true only when there is exactly one tab.
            return SquareHotBoardItemListFragment.instance(
                rankingTab,
                isBlockType,
                listSize,
                parentConfig,
                true,
                tabList.size == 1
            )
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabList.elementAtOrNull(position)?.title
        }
    }

    /**
     * This is the Gson target for extString. Because the class has a no-arg constructor, a missing
     * content_num keeps the initializer value of 3.
     */
    class ComponentConfigExt {
        @SerializedName("content_num")
        var contentNum: Int = 3
    }

    /**
     * 获取当前热门榜单作为频道卡数据
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        // Uses the strip's selected index and returns null when the tab list is empty or the index
        // is out of range; bdIds becomes an empty string when the config has none.
        val currentTabIndex = binding.tabLayout.currentTabIndex
        val rankingTab = logic.rankingTabListLd().value.orEmpty().elementAtOrNull(currentTabIndex) ?: return null
        return PromoteInfo(rankingTab.id, rankingTab.title, rankingTab.rankingType).also {
            it.bdIds = mBindData?.config?.bdId.orEmpty()
        }
    }
}
