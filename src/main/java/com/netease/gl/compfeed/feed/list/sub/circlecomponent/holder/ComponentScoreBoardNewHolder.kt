/*
 * Renders a feed component that shows ranking boards as tabs over a view pager, with each page
 * being a board item list fragment. On view setup it styles the card, using the dark block look
 * when the view model's scene is 3, and observes the logic's loading-state and ranking-tab
 * LiveData. Binding sets the title and sizes the pager from the config's ext JSON. When a tab list
 * arrives, buildTabLayout builds the pager adapter, links the tabs and wires the "all boards"
 * label to open a web page for the current tab. That same current tab also supplies the promote
 * info used for click logging.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareBoardItemListFragment
import com.netease.gl.compfeed.databinding.HolderComponentScoreBoardNewBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ScoreBoardLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util

class ComponentScoreBoardNewHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<ScoreBoardLogic, HolderComponentScoreBoardNewBinding>(
    parent,
    R.layout.holder_component_score_board_new,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    // scene 3 shows the board in the dark block style
    private val blockType by lazy { viewModel.componentScene == 3 }

    /**
     * Both observers use lifecycleOwner, so they stop on its destruction. In block mode
     * initBlockUIStyle runs after setContentBackground, so its background resource is what
     * llContent ends up with.
     */
    override fun onFindViews() {
        setContentBackground()
        if (blockType) {
            initBlockUIStyle()
        }

        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        logic.rankingTabListLd().observe(lifecycleOwner, rankingTabObserver)
    }

    override fun onBindViewHolder(entity: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(entity, payloads)
        val config = entity?.config
        binding.tvBoardName.text = config?.name
        val ext = JsonUtil.fromJson(config?.ext, ComponentConfigExt::class.java)
        // A missing or unparsable ext gives 3, and contentNum 7 is clamped to 5. The pager height
        // is then dip2px(4 + rows × 60), e.g. 3 rows gives 184dp and 5 rows gives 304dp.
        val listSize = (ext?.contentNum ?: 3).coerceIn(3, 5)

        val layoutParams = binding.boardViewPager.layoutParams
        // Skipped when the pager has no layout params yet; reassigning the params makes the new
        // height take effect.
        layoutParams?.apply {
            height = DisplayUtil.dip2px(context, 4 + listSize * 60F)
            binding.boardViewPager.layoutParams = layoutParams
        }
    }

    private fun isBlockType(): Boolean {
        return blockType
    }

    /**
     * Runs on every tab-list emission and replaces the adapter each time. contentNum is read again
     * here without the 3–5 clamp and passed to every page.
     */
    private fun buildTabLayout(rankingTabList: List<SquareRankingInfo>) {
        binding.tabLayout.setIndicatorDrawer(ScoreSkewIndicator(context))
        val ext = JsonUtil.fromJson(mBindData?.config?.ext, ComponentConfigExt::class.java)
        val listSize = ext?.contentNum ?: 3
        // If the holder has no fragment, nothing is built and the tab layout keeps its previous
        // state.
        fragment?.childFragmentManager?.let { fragmentManager ->
            val adapter = ScoreBoardFragmentAdapter(fragmentManager, rankingTabList, isBlockType(), listSize)
            binding.boardViewPager.adapter = adapter
            binding.tabLayout.setupWithViewPager(binding.boardViewPager)
            binding.tvAllBoard.setOnClickListener {
                // The index is read at click time, so the page opened follows whichever tab is
                // selected then.
                val currTab = binding.tabLayout.currentTabIndex
                val currTabInfo = rankingTabList.getOrNull(currTab)
                openRankingListUrl(squareId, currTabInfo)
            }
            // Tabs and divider show only for two or more boards. Tab widths are recalculated in a
            // post so the tabs have been laid out first.
            if (rankingTabList.size > 1) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.tabLayout.post {
                    binding.tabLayout.reCalcTabWidth()
                }
            } else {
                binding.tabLayout.visibility = View.GONE
                // With one board, or none, its title (or the fallback text) becomes the label of
                // the "all boards" button.
                val board = rankingTabList.getOrNull(0)
                binding.tvAllBoard.text = board?.title ?: Util.d("")
            }
        }
    }

    private fun openRankingListUrl(squareId: String?, rankingTabInfo: SquareRankingInfo?) {
        val boardId = rankingTabInfo?.id
        val isTest = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
        // The base part of the URL depends on the test-build flag. Fixed segments, the square id
        // and the board id are then concatenated, and a null id becomes the text "null".
        val testHttpHeader: String = if (isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
        val boardListPageUrl: String = testHttpHeader + Util.d("") + squareId + Util.d("") + boardId
        val webLaunchUtil = Sdks.serviceH5Sdk.webLaunchUtil()
        webLaunchUtil.launch(context, boardListPageUrl)
        // The click is logged after the page launch and only when a current tab can be resolved.
        getBlockPromoteInfo()?.let {
            CardLogger.clk_promote_card_general(it, PageUtils.findPageId(fragment))
        }
    }

    private fun initBlockUIStyle() {
        binding.tvBoardName.setTextColor(Color.WHITE)
        // ARGB values: 0x99 alpha is about 60% white, and the divider's 0x14 alpha is about 8%
        // white.
        binding.tvAllBoard.setTextColor(0x99FFFFFF.toInt())
        binding.tabLayout.updateTabTextColors(
            0x99FFFFFF.toInt(),
            Color.WHITE
        )
        binding.llContent.setBackgroundResource(R.drawable.bg_square_feed_block)
        binding.divider.setBackgroundColor(0x14FFFFFF)
    }

    private fun setContentBackground() {
        val bgDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2pxFloat(context, 4F)
            setColor(if (isBlockType()) Util.d("").parseToColor() else Color.WHITE)
        }
        binding.llContent.background = bgDrawable
    }


    /**
     * Any state other than LOADING or SUCCESS, including null, hides the whole item view.
     */
    private val loadingStateObserver = Observer<LoadingState?> {
        when (it) {
            LoadingState.LOADING -> {
                binding.layoutLoading.isVisible = true
            }
            LoadingState.SUCCESS -> {
                binding.layoutLoading.isVisible = false
            }
            else -> {
                setItemViewVisible(false)
            }
        }
    }

    private val rankingTabObserver = Observer<List<SquareRankingInfo>> {
        buildTabLayout(it)
    }


    /**
     * Parsed with Gson from config.ext. The no-arg constructor keeps contentNum at 3 when the key
     * is absent.
     */
    class ComponentConfigExt {
        @SerializedName("content_num")
        var contentNum: Int = 3
    }

    override fun getLogicClass(): Class<ScoreBoardLogic> {
        return ScoreBoardLogic::class.java
    }

    /**
     * Uses the latest tab-list value, so it returns null before any list arrives or if the index
     * is outside it.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val curTab = binding.tabLayout.currentTabIndex
        val rankingTabList = logic.rankingTabListLd().value
        rankingTabList?.getOrNull(curTab)?.let {
            return PromoteInfo(it.id, it.title, it.rankingType)
        }
        return null
    }

    override fun logExposure() {

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page. Pages are built by the
     * child fragment manager, and their state is saved and restored by position.
     */
    class ScoreBoardFragmentAdapter(
        fm: FragmentManager,
        val tabList: List<SquareRankingInfo>,
        private val isBlockType: Boolean,
        private val listSize: Int = 3
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getItem(position: Int): Fragment {
            // An out-of-range position passes null ranking info to the fragment factory.
            val rankingInfo = tabList.getOrNull(position)
            return SquareBoardItemListFragment.instance(
                rankingInfo,
                isBlockType = isBlockType,
                listSize = listSize
            )
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val rankingInfo = tabList.getOrNull(position)
            return rankingInfo?.title
        }
    }

}
