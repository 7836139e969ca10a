/*
 * Shows a set of ranking boards as tabs over a view pager, one page and one tab title per
 * SquareRankingInfo read from the arguments bundle. onCreateView inflates the binding, and
 * onViewCreated then builds the nested adapter, links the tab strip to the pager, applies colors
 * and spacing, and wires the view-rank-list control. A click on that control reads the pager's
 * current index and looks up the ranking at that index in the same list. It then opens that
 * ranking's H5 list page and logs a promote-card click.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreJumpH5Utils
import com.netease.gl.compfeed.databinding.FragmentSquareScoreBoardViewPagerBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentScene
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.xcrash.Util

class SquareScoreBoardViewPagerFragment : SquareScoreBoardBaseFragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException,
     * which getCurrentSquareRankingInfo catches through runCatching.
     */
    internal lateinit var binding: FragmentSquareScoreBoardViewPagerBinding

    /**
     * Read from arguments on first use and then cached; null when arguments or the entry are
     * missing. The adapter and the click lookup both use this list, so tab index i always maps to
     * element i.
     */
    private val rankingInfoList: ArrayList<SquareRankingInfo>? by lazy {
        arguments?.getParcelableArrayList(Util.d(""))
    }

    /**
     * Falls back to 0 when there are no arguments.
     */
    private val rankNum: Int by lazy {
        arguments?.getInt(Util.d(""), 0) ?: 0
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while other
     * created pages stop at STARTED; as a state adapter it may destroy distant pages and keep
     * their saved state.
     */
    class ScoreBoardFragmentAdapter(
        fm: FragmentManager,
        val tabList:List<SquareRankingInfo>,
        private val componentScene: Int,
        private val listSize: Int = 3,
        val parentConfig: AppConfigEntity?,
        val redBookVersion2: Boolean,
        private val rankNum: Int = 0
    ): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * getOrNull passes null past the end instead of throwing; each page gets position + 1 as
         * its rank number, so position 0 gives 1.
         */
        override fun getItem(position: Int): Fragment {
            val rankingInfo = tabList.getOrNull(position)
            val rankNum = position + 1
            return SquareScoreBoardListFragment.instance(rankingInfo, componentScene, listSize, parentConfig, redBookVersion2,
                rankNum)
        }

        /**
         * An empty list yields no pages and, after setupWithViewPager, no tabs.
         */
        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabList.getOrNull(position)?.title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_square_score_board_view_pager,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the setup stops here, leaving the pager with no adapter and the
        // rank-list button unwired.
        val context = context ?: return

        // A null list becomes an empty one, so the adapter always gets a non-null list.
        val boardTabList = rankingInfoList?.toList()?: arrayListOf()
        val adapter = ScoreBoardFragmentAdapter(
            childFragmentManager,
            boardTabList,
            componentScene,
            listCount,
            parentConfig,
            redBookVersion2,
            rankNum
        )
        binding.boardViewItemPagerV2.adapter = adapter
        binding.layoutRoot.setPadding(size16, 0, size16, 0)
        (binding.tabLayoutBottomCover.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
            0
        binding.boardViewItemPagerV2.setPadding(0, 0, 0, 0)
        binding.tabLayout.indicatorDrawer = ScoreBoardIndicator(context, isDarkMode)
        // Tabs are built from the adapter's page titles, so the adapter must be set before this
        // call.
        binding.tabLayout.setupWithViewPager(binding.boardViewItemPagerV2)
        binding.tabLayout.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.tabLayoutBottomCover.visibility = if (isDarkMode) View.GONE else View.VISIBLE
        // Posted so the width recalculation runs after layout, once the tabs have measured sizes.
        binding.tabLayout.post { binding.tabLayout.reCalcTabWidth() }

        // The board always opens on the first tab.
        binding.boardViewItemPagerV2.currentItem = 0

        setDiffUI()

        setupViewRankListButton()
    }

    private fun setDiffUI() {
        val boardViewItem = binding.layoutContainer
        boardViewItem.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Rounder corners for redBookVersion2 (size20) than otherwise (size4).
            cornerRadius = if (redBookVersion2) size20.toFloat() else size4.toFloat()
            setColor(if (isDarkMode) Util.d("").parseToColor() else Color.WHITE)
        }

        // Colors below are resolved with the application context, not the fragment's.
        val context = AppProfile.getContext()

        // Dark mode is checked first, so with both flags true the pair is white_alpha_60 and
        // white.
        val (@ColorRes normalColor, @ColorRes selectedColor) = when {
            isDarkMode -> R.color.gl_color_white_alpha_60 to R.color.gl_color_white
            redBookVersion2 -> R.color.color_3C3C43_alpha_60 to R.color.gl_color_black
            else -> R.color.color_283248_alpha_50 to R.color.color_17171B
        }

        binding.tabLayout.updateTabTextColors(
            ContextCompat.getColor(context, normalColor),
            ContextCompat.getColor(context, selectedColor)
        )
        @ColorInt val dividerColor = if (isDarkMode) ContextCompat.getColor(context,R.color.white_alpha_8) else ContextCompat.getColor(context,R.color.black_alpha_08)
        binding.divider.setBackgroundColor(dividerColor)
    }

    private fun setupViewRankListButton() {
        setViewRankListStyle()
        binding.layoutViewRankList.setOnClickListener {
            // The index is read at click time, so it follows swipes made after setup.
            val tabIndex: Int = binding.boardViewItemPagerV2.currentItem
            val currentRankingInfo = rankingInfoList?.getOrNull(tabIndex)
            openRankList(currentRankingInfo)
        }
    }

    /**
     * 跳转榜单列表页
     */
    private fun openRankList(rankingInfo: SquareRankingInfo?) {
        // Returns early when the ranking, its squareId or the built URL is null, which covers a
        // null list or an index past its end.
        val rankListUrl = rankingInfo?.squareId?.let { squareId ->
            ScoreJumpH5Utils.getRankListUrl(squareId, rankingInfo.id, rankOpTag = Util.d(""))
        }?: return
        LogUtil.i(Util.d(""), Util.d("") + rankListUrl)
        // An empty URL is logged but skipped, so nothing is launched and no click is tracked.
        if (rankListUrl.isEmpty()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, rankListUrl)
        // Tracking runs only after a launch has been attempted.
        trackViewRankListClick(rankingInfo)
    }

    private fun setViewRankListStyle() {
        // Does nothing while detached, when context is null.
        context?.let { context ->
            val (@ColorRes textColor, @DrawableRes arrow) = when {
                isDarkMode -> R.color.gl_color_white_alpha_60 to R.drawable.ic_score_board_arrow_right_dark
                else -> R.color.color_3c3c43_alpha_60 to R.drawable.ic_score_board_arrow_right
            }
            binding.tvViewRankList.setTextColor(ContextCompat.getColor(context, textColor))
            binding.ivViewRankListArrow.setImageResource(arrow)
        }
    }

    private fun trackViewRankListClick(rankingInfo: SquareRankingInfo?) {
        // A null ranking means no promote info and no log call.
        val blockInfo = getBlockPromoteInfo(rankingInfo) ?: return
        CardLogger.clk_promote_card_general(blockInfo, PageUtils.findPageId(this))
    }

    private fun getBlockPromoteInfo(rankingInfo: SquareRankingInfo?): PromoteInfo? {
        rankingInfo ?: return null
        return PromoteInfo(rankingInfo.id,rankingInfo.title, rankingInfo.rankingType).apply {
            // bdIds falls back to an empty string when parentConfig or its bdId is null.
            bdIds = parentConfig?.bdId?:""
            rankType = when {
                // The rank type is picked from isUserCreate.
                rankingInfo.isUserCreate -> Util.d("")
                else -> Util.d("")
            }
            cardExpType = Util.d("")
            clkPosition = Util.d("")
            displayType = Util.d("")
        }
    }

    /**
     * Returns null instead of throwing when the binding is not yet inflated or the index is past
     * the end of the list; the failure is only printed.
     */
    fun getCurrentSquareRankingInfo(): SquareRankingInfo? {
        var rankingInfo: SquareRankingInfo? = null
        runCatching {
            val tabIndex = binding.boardViewItemPagerV2.currentItem
            rankingInfo = rankingInfoList?.get(tabIndex)
        }.onFailure { it.printStackTrace() }
        return rankingInfo
    }

    companion object {

        const val EXTRA_RANKING_INFO_LIST = ""
        const val EXTRA_RANK_NUM = ""

        /**
         * Every parameter goes into the arguments bundle so it survives fragment recreation;
         * parentConfig is stored only when non-null, and size defaults to 3.
         */
        fun instance(rankingInfo: ArrayList<SquareRankingInfo>?,
                     @CircleComponentScene componentScene: Int,
                     size: Int = 3,
                     parentConfig: AppConfigEntity?,
                     redBookVersion2: Boolean,
                     rankNum: Int = 0): SquareScoreBoardViewPagerFragment {
            return SquareScoreBoardViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(Util.d(""), rankingInfo)
                    putInt(Util.d(""), componentScene)
                    putInt(Util.d(""), size)
                    putBoolean(Util.d(""), redBookVersion2)
                    putInt(Util.d(""), rankNum)
                    parentConfig?.let { putParcelable(Util.d(""), it) }
                }
            }
        }
    }

}
