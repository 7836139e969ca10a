/*
 * Shows one ranking board as a short vertical list and logs promotion events for it. Arguments
 * hold the board info, a block flag and a requested size. The size is clamped to 3..5 both when
 * the view model is asked for items and when its result is trimmed for display. Each list the view
 * model emits replaces the adapter data and rewires item clicks. It also logs one exposure for the
 * whole board and one per item, and both are logged again whenever the fragment becomes visible
 * with data. Clicks open the score detail screen and log a click event.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.SquareBoardListViewModel
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import java.util.Locale

class SquareBoardItemListFragment : GLFragment(), PageItemProxy {
    private lateinit var recyclerView: RecyclerView

    /**
     * Null when the fragment has no arguments. When it is null, no promote info can be built, so
     * no exposure or click events are logged.
     */
    private val rankingInfo by lazy {
        when {
            arguments != null -> arguments?.getParcelable<SquareRankingInfo>(EXTRA_RANKING_INFO)
            else -> null
        }
    }

    private val isBlockType by lazy {
        when {
            arguments != null -> arguments?.getBoolean(EXTRA_IS_BLOCK) ?: false
            else -> false
        }
    }

    /**
     * Falls back to 3 without arguments. The raw value is never used directly; callers clamp it
     * first.
     */
    private val listCount by lazy {
        when {
            arguments != null -> arguments?.getInt(EXTRA_LIST_SIZE) ?: 3
            else -> 3
        }
    }

    /**
     * Starts empty and is only filled by buildRankingList, so the exposure checks see an empty
     * list until the first emission.
     */
    private val scoreBoardAdapter = BaseAdapter(ArrayList<SquareRankingItemInfo>())

    private val viewModel: SquareBoardListViewModel by lazy {
        getViewModel(SquareBoardListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_square_board_list_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads this lateinit field, so it has to run after this assignment or the first
        // access throws.
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        scoreBoardAdapter.setDelegate(ScoreBoardDelegate(isBlockType))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = scoreBoardAdapter
        // Observing with the fragment's lifecycle owner means each new emission rebuilds the list
        // while that owner is active.
        viewModel
            .rankingItemListLd()
            .observe(tryGetLifecycleOwner(), Observer {
                buildRankingList(it)
            })
    }

    override fun loadDataWithAuth(showAuthTip: Boolean) {
        super.loadDataWithAuth(showAuthTip)
        // Clamp examples: 7 becomes 5, 1 becomes 3 and 4 stays 4. A missing ranking info or id is
        // sent as an empty id.
        val realListCount = listCount.coerceIn(3, 5)
        viewModel.loadScoreBoardList(rankingInfo?.id.orEmpty(), realListCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buildRankingList(rankingItemList: List<SquareRankingItemInfo>) {
        val realListCount = listCount.coerceIn(3, 5)
        // The same clamp trims whatever the view model returns. A list shorter than the limit is
        // kept whole.
        scoreBoardAdapter.resetDataList(rankingItemList.take(realListCount))
        scoreBoardAdapter.notifyDataSetChanged()
        // Set again on every emission, replacing the previous listener.
        scoreBoardAdapter.setOnItemClickListener(object :
            OnItemClickListener<SquareRankingItemInfo> {
            override fun onLongClick(v: View?, position: Int, data: SquareRankingItemInfo?): Boolean = false
            override fun onClick(v: View?, position: Int, data: SquareRankingItemInfo?) {
                openScoreDetail(data, position)
            }
        })
        exposeGeneral()
        exposeSingleItem()
    }

    private fun openScoreDetail(data: SquareRankingItemInfo?, position: Int) {
        // Nothing happens for null data. Both the navigation and the click log below also need a
        // non-null ranking item id.
        if (data == null) return
        data.rankingItem?.id?.run {
            SquareScoreDetailActivity.start(context, ScoreDetailStartParam(this))
            val pageId = PageUtils.findPageId(this@SquareBoardItemListFragment)
            val promoteInfo = getSinglePromoteInfo(position, data)
            promoteInfo?.apply {
                CardLogger.clk_promote_card_single(this, pageId)
            }
        }
    }

    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        // An empty adapter means no emission has been shown yet, so there is nothing to re-expose.
        if (isVisible && scoreBoardAdapter.dataList.isNullOrEmpty().not()) {
            exposeGeneral()
            exposeSingleItem()
        }
    }


    private fun exposeGeneral() {
        val pageId = PageUtils.findPageId(this)
        val promoteInfo = getBlockPromoteInfo()
        promoteInfo?.apply {
            CardLogger.exposure_promote_card_general(promoteInfo, pageId)
        }
    }

    private fun exposeSingleItem() {
        val rankingList = scoreBoardAdapter.dataList
        if (rankingList.isNullOrEmpty()) {
            return
        }
        val pageId = PageUtils.findPageId(this)
        // Positions are zero-based here, and getSinglePromoteInfo turns each one into a one-based
        // sort value.
        rankingList.forEachIndexed { position, squareRankingItemInfo ->
            val promoteInfo = getSinglePromoteInfo(position, squareRankingItemInfo)
            promoteInfo?.apply {
                CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)
            }
        }
    }

    /**
     * Builds a new object on every call, so per-item fields set by getSinglePromoteInfo never
     * carry over to another item or to the board event.
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        if (rankingInfo != null) {
            return PromoteInfo(
                rankingInfo?.id,
                rankingInfo?.title,
                rankingInfo?.rankingType
            )
        }
        return null
    }

    private fun getSinglePromoteInfo(
        position: Int,
        rankingItemInfo: SquareRankingItemInfo
    ): PromoteInfo? {
        return getBlockPromoteInfo()?.apply {
            singleId = rankingItemInfo.rankingItem?.id
            singleName = rankingItemInfo.rankingItem?.title
            val score = rankingItemInfo.ratingCount?.totalScore ?: 0
            val count = rankingItemInfo.ratingCount?.totalScorer ?: 0
            // The average is only shown once enough people have rated
            val finalScore = if (count >= (rankingItemInfo.ratingCount?.statisticThreshold ?: 0) && count != 0) {
                val rawScore = score.toFloat() / count
                // Averages of 10 or more get a fixed string instead of a formatted number.
                if (rawScore>=10f){
                    Util.d("")
                }else{
                    String.format(Locale.ROOT, Util.d(""), rawScore)
                }
            } else {
                Util.d("")
            }
            singleValue = finalScore
            // Uses only the first corner mark, or empty text if there are none.
            singleText = rankingItemInfo.rankingItem?.cornerMark?.getOrNull(0) ?: ""
            singleSort = (position + 1).toString()
        }
    }

    override fun getProxyPageId(): String {
        // Takes the page id from the parent fragment, or empty text when none is found.
        return PageUtils.findPageId(parentFragment) ?: ""
    }

    companion object {
        private const val EXTRA_RANKING_INFO = ""
        private const val EXTRA_IS_BLOCK = ""
        private const val EXTRA_LIST_SIZE = ""
        /**
         * Packs the three values into arguments; the lazy fields above read them back, with the
         * default size being 3.
         */
        fun instance(
            info: SquareRankingInfo?,
            isBlock: Boolean = false,
            size: Int = 3
        ) =
            SquareBoardItemListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_RANKING_INFO, info)
                    putBoolean(EXTRA_IS_BLOCK, isBlock)
                    putInt(EXTRA_LIST_SIZE, size)
                }
            }
    }

}
