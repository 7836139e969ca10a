/*
 * Shows a titled section holding a vertical list of scheme answer cards, and logs each card's
 * exposure once per continuous stretch on screen. The card list and theme color come from
 * observing the view model's schemeAnswerCardData, while the bound wrap supplies only the title.
 * Exposure is checked when the holder attaches and whenever scrolling stops. Cards inside the
 * fragment's content inset and roughly two thirds visible are collected, and only those absent
 * from the previous check are logged. Detaching clears the remembered set.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.fragment.SquareScoreFeedFragment
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreFeedViewModel
import com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeAnswer
import com.netease.xcrash.Util

class ScoreSchemeReplyHolder(
    parent: ViewGroup,
    fragment: GLFragment
) : FeedSpecialBaseViewHolder<HolderScoreSchemeReplyBinding, ScoreSchemeReplyWrap>(parent, R.layout.holder_score_scheme_reply, fragment) {

    /**
     * Uses the host's dataSourceViewModel when the host is a SquareScoreFeedFragment, otherwise a
     * fragment-scoped instance, so the cards follow that shared data source.
     */
    private val scoreFeedViewModel: ScoreFeedViewModel by lazy {
        (fragment as? SquareScoreFeedFragment)?.dataSourceViewModel ?: ViewModelProvider(fragment).get(
            ScoreFeedViewModel::class.java)
    }

    private val cardListAdapter by lazy {
        ScoreSchemeReplyAdapter(fragment)
    }

    private val windowHeight by lazy {
        DisplayUtil.getWindowHeight(context)
    }
    private val globalRect = Rect()

    /**
     * Holders logged by the previous check; a holder in this list is not logged again until it
     * leaves the visible set.
     */
    private var lastExposureHolderList: List<RecyclerView.ViewHolder> = emptyList()

    override fun findViews() {
        super.findViews()
        binding.rvReplyList.adapter = cardListAdapter
        binding.rvReplyList.isNestedScrollingEnabled = false
        binding.rvReplyList.layoutManager = LinearLayoutManager(context)

        // Each emission replaces the theme and the whole card list; null data submits an empty
        // list.
        scoreFeedViewModel.schemeAnswerCardData
            .observe(fragment.tryGetLifecycleOwner()) { data ->
                cardListAdapter.themeColorExt = data?.themeColorExt
                cardListAdapter.submitData(data?.schemeAnswerCardList.orEmpty().toMutableList<CreationRankingSchemeAnswer?>())
            }
    }

    override fun onBindViewHolder(data: ScoreSchemeReplyWrap?, payloads: MutableList<Any>?) {
        if (data == null) return
        binding.tvTitle.text = data.tabName ?: Util.d("")
    }

    override fun onScrollStatus(isScrolling: Boolean) {
        super.onScrollStatus(isScrolling)
        if (!isScrolling) {
            checkExposureLog()
        }
    }

    override fun onViewAttach() {
        super.onViewAttach()
        checkExposureLog()
    }

    override fun onViewDetach() {
        super.onViewDetach()
        resetExposureLog()
    }

    // 计算并且去重元素的曝光
    private fun checkExposureLog() {
        try {
            val rvReplyList = binding.rvReplyList
            val currentVisiableHolderList = mutableListOf<RecyclerView.ViewHolder>()
            // Once a qualifying child has been found, the first non-qualifying child ends the
            // scan, treating visible cards as one contiguous run.
            var hasFindVailUnit = false
            for (i in 0 until rvReplyList.childCount) {
                val itemView = rvReplyList.getChildAt(i)
                val itemParent = rvReplyList.findContainingItemView(itemView)
                // 判断本元素是不是可见状态
                if (itemParent == null) {
                    continue
                }
                if (itemView.isVailLogUnit()) {
                    hasFindVailUnit = true
                    val holder = rvReplyList.getChildViewHolder(itemParent)
                    if (holder != null) {
                        currentVisiableHolderList.add(holder)
                    }
                } else if (hasFindVailUnit) {
                    break
                }
            }
            // Example: previous [A, B], current [B, C] logs only C.
            val waitingForExposureHolderList = currentVisiableHolderList.filterNot { holder ->
                lastExposureHolderList.contains(holder)
            }
            waitingForExposureHolderList.forEach { holder ->
                ((holder as? ScoreSchemeReplyAdapter.SchemeReplyItemCardHolder))?.exposureLog()
            }
            // Replaced rather than merged, so a card that scrolls out and back in is logged again.
            lastExposureHolderList = currentVisiableHolderList
        } catch (e: Exception) {
        }
    }

    private fun resetExposureLog() {
        lastExposureHolderList = emptyList()
    }

    private fun View.isVailLogUnit(): Boolean {
        getGlobalVisibleRect(globalRect)
        val height = measuredHeight
        if (height <= 0) return false
        // Without an inset provider no child qualifies, so nothing is logged.
        val contentInset = (fragment as? SquareScoreFeedFragment)?.detailDataProvider?.getContentInset() ?: return false
        // Example: a 300 px card with 200 px visible gives 200*3/2 = 300 and qualifies, while 199
        // px gives 298 and fails.
        return globalRect.bottom > contentInset.top && globalRect.top < (windowHeight - contentInset.bottom)
                && height <= (globalRect.bottom - globalRect.top) * 3 / 2
    }

}
