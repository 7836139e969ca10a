/*
 * Shows a circle feed card with ranking-list tabs whose pages sit in a ViewPager, and opens the
 * full ranking page in a web view. Once the views are found, the holder observes the logic's
 * loading state and tab list. The loading state shows or hides a spinner, or collapses the card.
 * Each tab list rebuilds the tabs and pager. Binding sets the title and sizes the pager from the
 * row count in the config's JSON extension.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentScoreBoardBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleComponentFragment
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ScoreBoardLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util

internal class ComponentScoreBoardHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<ScoreBoardLogic, HolderComponentScoreBoardBinding>(
    parent,
    R.layout.holder_component_score_board,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {
    /**
     * Worked out once, on first use, from the host fragment's type, so later changes to the
     * fragment are not seen.
     */
    private val blockTypeValue: Boolean by lazy {
        fragment is CircleComponentFragment
    }

    private fun isBlockType(): Boolean = blockTypeValue

    /**
     * Dark styling for block-type hosts. 0x99FFFFFF is white with 0x99 alpha for secondary text,
     * and 0x14FFFFFF is a nearly transparent white for the divider.
     */
    private fun initBlockUIStyle(){
        binding.tvBoardName.setTextColor(Color.WHITE)
        binding.tvAllBoard.setTextColor(0x99FFFFFF.toInt())
        binding.tabLayout.updateTabTextColors(0x99FFFFFF.toInt(),Color.WHITE)
        binding.titleLayout.setBackgroundResource(0)
        binding.boardLayout.setBackgroundResource(R.drawable.bg_square_feed_block)
        //分割线
        binding.divider.setBackgroundColor(0x14FFFFFF)
    }

    override fun onFindViews() {
        if(isBlockType()){
            initBlockUIStyle()
        }
        // Both observers are tied to the lifecycle owner, so their updates stop when it is
        // destroyed.
        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        logic.rankingTabListLd().observe(lifecycleOwner, rankingTabObserver)
    }

    override fun getLogicClass(): Class<ScoreBoardLogic> {
        return ScoreBoardLogic::class.java
    }

    override fun logExposure() {
    }

    override fun onBindViewHolder(entity: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(entity, payloads)
        val config = entity?.config
        binding.tvBoardName.text = config?.name
        val ext = JsonUtil.fromJson(config?.ext, ComponentConfigExt::class.java)
        // Missing JSON or a missing field falls back to 3, and any value is clamped to 3..5 rows.
        val contentNum = (ext?.contentNum ?: 3).coerceIn(3, 5)
        val layoutParams = binding.boardViewPager.layoutParams
        if (layoutParams != null) {
            // Each row is given 60dp plus 4dp of padding. For example, 3 rows give 184dp, and 7 is
            // clamped to 5, giving 304dp.
            layoutParams.height = DisplayUtil.dip2px(context, 4f + contentNum * 60)
            binding.boardViewPager.layoutParams = layoutParams
        }
    }

    private fun buildTabLayout(rankingTabList: List<SquareRankingInfo>) {
        val gradientIndicatorHelper = GradientIndicatorHelper.Builder()
            .setIndicatorSize(DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 3f))
            .build(context)
        binding.tabLayout.setIndicatorDrawer(gradientIndicatorHelper)

        val ext = JsonUtil.fromJson(
            mBindData?.config?.ext,
            ComponentConfigExt::class.java
        )

        // Taken as it stands from the same JSON, without the 3..5 clamp used in onBindViewHolder,
        // and passed to the page adapter.
        val contentNum = ext?.contentNum ?: 3
        // With no host fragment there is no child fragment manager, so the tabs and pager are left
        // unbuilt.
        val childFragmentManager = fragment?.childFragmentManager ?: return
        val adapter = ScoreBoardFragmentAdapter(
            childFragmentManager,
            rankingTabList,
            isBlockType(),
            contentNum
        )
        binding.boardViewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.boardViewPager)
        // Looks up the tab selected at click time. An index outside the list gives a null ranking.
        binding.tvAllBoard.setOnClickListener { v: View? ->
            val currentItem = binding.tabLayout.currentTabIndex
            val rankingTabInfo =
                rankingTabList.getOrNull(currentItem)
            openRankingListUrl(squareId, rankingTabInfo)
        }

        // The tab strip appears only when there is more than one ranking. Its widths are
        // recalculated in a posted task so that they are measured after layout.
        if (rankingTabList.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.tabLayout.post { binding.tabLayout.reCalcTabWidth() }
        } else {
            binding.tabLayout.visibility = View.GONE
            // With one ranking or none, the tab strip is hidden and the "all" link shows the first
            // title, or a fallback string when the list is empty.
            val rankingTabInfo = rankingTabList.getOrNull(0)
            binding.tvAllBoard.text = rankingTabInfo?.title
                ?: Util.d("")
        }
    }

    /**
     * Builds promotion info from the tab currently selected in the observed list. It returns null
     * when the list has not arrived or the index is out of range.
     */
    override fun getBlockPromoteInfo(): PromoteInfo? {
        val currentItem = binding.tabLayout.currentTabIndex

        val rankingTab = logic.rankingTabListLd().value?.getOrNull(currentItem)
        return rankingTab?.let { PromoteInfo(it.id, it.title, it.rankingType) }
    }

    private fun openRankingListUrl(squareId: String?, rankingInfo: SquareRankingInfo?) {
        val rankingId = rankingInfo?.id

        // The base address is chosen by the SDK's test-build flag. The square id and ranking id
        // are then appended between fixed segments.
        val baseUrl = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest)
            Util.d("")
        else Util.d("")
        val url: String = baseUrl + Util.d("") +
                squareId +
                Util.d("") + rankingId

        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        // The click is logged only when the selected tab resolves to a ranking.
        val blockPromoteInfo = getBlockPromoteInfo()
        if(blockPromoteInfo != null) {
            CardLogger.clk_promote_card_general(blockPromoteInfo, PageUtils.findPageId(fragment))
        }
    }

    private val loadingStateObserver =
        Observer<LoadingState> { state ->
            when(state){
                LoadingState.LOADING -> {
                   binding.layoutLoading.visibility = View.VISIBLE
                }

                LoadingState.SUCCESS -> {
                    binding.layoutLoading.visibility = View.GONE
                }

                else -> {
                    // Any state other than loading or success collapses the whole card.
                    hide()
                }
            }
        }

    private val rankingTabObserver =
        Observer<List<SquareRankingInfo>> { rankingTabList ->
                buildTabLayout(rankingTabList)
        }

    private fun hide() {
        // The card collapses only when it already has layout params. Without them, its height and
        // visibility are left unchanged.
        val layoutParams = itemView.layoutParams
        if (layoutParams != null) {
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
            itemView.visibility = View.GONE
        }
    }

    /**
     * Gson target for the config's ext JSON. The "content_num" key sets the row count, and the
     * field default is 3.
     */
    class ComponentConfigExt {

        @SerializedName("content_num")
        var contentNum = 3
    }
}
