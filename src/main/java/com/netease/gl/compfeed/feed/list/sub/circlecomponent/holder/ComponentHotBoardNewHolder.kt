/*
 * Shows a hot-board card in the circle feed, with one pager page of ranking items per ranking tab
 * and a link to the full board. The view model's logic feeds three LiveData streams that
 * onFindViews subscribes to: loading state switches the skeleton and the link, the tab list builds
 * the adapter and tab strip, and a load-error event hides the card. onBindViewHolder sets the
 * title and the pager height from the bound config's extString. When the view model's
 * componentScene equals 3, a block style applies white text, a parsed background colour and block
 * loading images.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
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
import com.netease.gl.compfeed.databinding.HolderComponentHotBoardNewBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.HotBoardLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util

class ComponentHotBoardNewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<HotBoardLogic, HolderComponentHotBoardNewBinding>(
    parent, R.layout.holder_component_hot_board_new, viewModel, pageId, squareId, lifecycleOwner
) {

    /**
     * Parsed by Gson from the config's extString; "content_num" is the number of rows per ranking
     * page, and the field keeps 3 when the key is absent.
     */
    class ComponentConfigExt {
        @SerializedName("content_num")
        var contentNum = 3
    }

    /**
     * Creates one SquareHotBoardItemListFragment per tab; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the others stay
     * started.
     */
    class HotBoardFragmentAdapter(
        fm: FragmentManager,
        val tabList: List<SquareRankingInfo>,
        private val isBlockType: Boolean,
        private val listSize: Int = 3,
        val parentConfig: AppConfigEntity?
    ) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getItem(position: Int): Fragment {
            // getOrNull hands the fragment null instead of throwing when the position is past the
            // list, and isSingleTab is true only when exactly one tab exists.
            return SquareHotBoardItemListFragment.instance(
                tabList.getOrNull(position),
                isBlockType, listSize, parentConfig,
                isSingleTab = tabList.size
                    == 1
            )
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabList.getOrNull(position)?.title
        }
    }


    /**
     * Falls back to the first tab's title; null when the tab list has no value yet or is empty.
     */
    private fun getRankingTabName(): String? {
        return logic.rankingTabListLd().value?.getOrNull(0)?.title
    }

    /**
     * Any state other than LOADING and SUCCESS, including null, hides the whole item rather than
     * just the skeleton.
     */
    private val loadingStateObserver: Observer<LoadingState> = Observer { state: LoadingState? ->
        when (state) {
            LoadingState.LOADING -> {
                binding.layoutLoading.visibility = View.VISIBLE
                binding.tvAllBoardLoading.visibility = View.VISIBLE
                binding.tvAllBoard.visibility = View.GONE
            }
            LoadingState.SUCCESS -> {
                binding.layoutLoading.visibility = View.GONE
                binding.tvAllBoardLoading.visibility = View.GONE
                binding.tvAllBoard.visibility = View.VISIBLE
            }
            else -> setItemViewVisible(false)
        }
    }

    private val rankingTabObserver: Observer<List<SquareRankingInfo>> =
        Observer { rankingTabList ->
            buildTabLayout(rankingTabList)
        }
    /**
     * Several holders can share this error stream, so only the event whose config id matches this
     * card's bound config hides this card.
     */
    private val rankingItemLoadErrorObserver: Observer<HideHotBoardEvent> =
        Observer { event: HideHotBoardEvent ->
            if (event.appConfigEntity?.id == mBindData?.config?.id) {
                setItemViewVisible(false)
            }
        }

    private val isBlockType: Boolean by lazy {
        //从外层获取block类型
        viewModel.componentScene == 3
    }

    /**
     * The indicator drawer is set before the empty check, so it is in place on every call, even
     * when the list is empty and the card is hidden.
     */
    private fun buildTabLayout(rankingTabList: List<SquareRankingInfo>) {
        binding.tabLayout.setIndicatorDrawer(ScoreBoardIndicator(context))
        if (rankingTabList.isEmpty()) {
            setItemViewVisible(false)
        } else {
            // Unlike onBindViewHolder, this row count is passed to the fragments without clamping,
            // so a content_num of 7 reaches them as 7.
            val listSize = (JsonUtil.fromJson(
                mBindData?.config?.extString,
                ComponentConfigExt::class.java
            )?.contentNum ?: 3)
            // With no host fragment there is no child FragmentManager, and the tab layout and link
            // are left as they were.
            val fragmentManager = fragment?.childFragmentManager
            fragmentManager?.let {
                binding.boardViewPager2.adapter = HotBoardFragmentAdapter(
                    it, rankingTabList,
                    isBlockType, listSize, mBindData?.config
                )
                binding.tabLayout.setupWithViewPager(binding.boardViewPager2)
                binding.boardViewPager2.currentItem = 0

                // Reads the selected tab at click time, so the link follows whichever tab the user
                // last chose.
                binding.tvAllBoard.setOnClickListener {
                    val curTabIndex = binding.tabLayout.currentTabIndex
                    val rankingTab = rankingTabList.getOrNull(curTabIndex)
                    openRankingListUrl(squareId, rankingTab)
                }
                // Empty lists returned earlier, so here isSingle means exactly one tab; that case
                // hides the strip and shows the tab's title on the link instead.
                val isSingle = rankingTabList.size <= 1
                if (!isSingle) {
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    // Posted so the width recalculation runs after the strip has laid out its
                    // newly added tabs.
                    binding.tabLayout.post {
                        binding.tabLayout.reCalcTabWidth()
                    }
                } else {
                    binding.tabLayout.visibility = View.GONE
                    val rankingTab = rankingTabList.getOrNull(0)
                    binding.tvAllBoard.text = rankingTab?.title ?: Util.d("")
                }
            }
        }
    }

    private fun initBlockUIStyle() {
        binding.tvBoardName.setTextColor(Color.WHITE)
        binding.tvAllBoard.setTextColor(0x99FFFFFF.toInt())
        binding.tabLayout.updateTabTextColors(0x99FFFFFF.toInt(), Color.WHITE)
        binding.divider.setBackgroundColor(0x14FFFFFF)
        binding.tvAllBoardLoading.setBackgroundResource(R.drawable.bg_solid_white_alpha_8_round_4)
        binding.ivLoadingTab.setImageResource(R.drawable.ic_play_ess_rank_tab_block_ui)
        binding.ivLoading1.setImageResource(R.drawable.ic_play_ess_rank_hot_item_block_ui)
        binding.ivLoading2.setImageResource(R.drawable.ic_play_ess_rank_hot_item_block_ui)
        binding.ivLoading3.setImageResource(R.drawable.ic_play_ess_rank_hot_item_block_ui)
        binding.ivLoading4.setImageResource(R.drawable.ic_play_ess_rank_hot_item_block_ui)
        binding.ivLoading5.setImageResource(R.drawable.ic_play_ess_rank_hot_item_block_ui)
        binding.tabLayoutBottomCover.setBackgroundResource(R.drawable.sh_gradient_tran_to_black);
    }

    /**
     * The URL joins an environment-dependent prefix chosen by isTest, the square id and the tab
     * id; after launching it, a click is logged with the tab's title, or the first tab's title
     * when the tab is null.
     */
    private fun openRankingListUrl(squareId: String?, rankingTab: SquareRankingInfo?) {
        val url = (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")) + Util.d("") + squareId + Util.d("") + rankingTab?.id
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        getBlockPromoteInfo()?.let { promoteInfo ->
            promoteInfo.name = rankingTab?.title ?: getRankingTabName()
            CardLogger.clk_promote_card_general(promoteInfo, PageUtils.findPageId(fragment))
        }
    }

    /**
     * Background and block style are applied before subscribing, so views are already styled when
     * a value already held by a LiveData is delivered once the owner is started.
     */
    override fun onFindViews() {
        setContentBackground()
        if (isBlockType) {
            initBlockUIStyle()
        }

        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        logic.rankingTabListLd().observe(lifecycleOwner, rankingTabObserver)
        logic.rankingItemLoadErrorLd().observe(lifecycleOwner, rankingItemLoadErrorObserver)
    }

    private fun setContentBackground() {
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.RECTANGLE
        backgroundDrawable.cornerRadius = DisplayUtil.dip2pxFloat(context, 4f)
        backgroundDrawable.setColor(
            if (isBlockType) Util.d("").parseToColor() else Color.WHITE
        )
        binding.llContent.background = backgroundDrawable
    }

    override fun getLogicClass(): Class<HotBoardLogic> {
        return HotBoardLogic::class.java
    }

    override fun onBindViewHolder(mBindData: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(mBindData, payloads)
        binding.tvBoardName.text = mBindData?.config?.name
        val rankingConfigExt =
            JsonUtil.fromJson(mBindData?.config?.extString, ComponentConfigExt::class.java)
        // Clamped to 3..5 before sizing, so content_num 7 gives 5 rows.
        val listSize = (rankingConfigExt?.contentNum ?: 3).coerceIn(3, 5)
        val params = binding.boardViewPager2.layoutParams
        params?.let {
            // Each row takes 40 dp plus 4 dp overall, e.g. 4 rows give 40 * 4 + 4 = 164 dp,
            // converted to pixels.
            it.height = DisplayUtil.dip2px(context, 40 * listSize + 4f)
            binding.boardViewPager2.layoutParams = it
        }
    }

    /**
     * Describes the tab currently selected in the strip; null when tabs are not loaded or the
     * index is out of range, and bdIds is the empty string when the config has no bdId.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val curIndex = binding.tabLayout.currentTabIndex
        val rankingTabList = logic.rankingTabListLd().value
        return rankingTabList?.getOrNull(curIndex)?.let {
            PromoteInfo(it.id, it.title, it.rankingType).apply {
                bdIds =
                    mBindData?.config?.bdId ?: ""
            }
        }
    }

    override fun logExposure() {

    }

}
