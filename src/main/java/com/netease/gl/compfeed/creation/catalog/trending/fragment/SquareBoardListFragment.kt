/*
 * Shows a short ranked list of SquareRankingItemInfo entries for the SquareRankingInfo passed in
 * the fragment arguments, and logs exposure and click events for the list and for each entry. The
 * view model loads the items and publishes them through live data. Each published list is cut to
 * between three and five entries, bound to the adapter, and logged as exposed. Exposure is logged
 * again whenever the fragment becomes visible with data loaded. initView reads recyclerView, so it
 * must run after onViewCreated has assigned it.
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
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.SquareBoardListViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ScoreBoardDelegate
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
import java.util.ArrayList
import java.util.Locale

class SquareBoardListFragment : GLFragment(), PageItemProxy {

    /**
     * Null when there are no arguments or no ranking info was stored. A null value turns off all
     * promote logging, because getBlockPromoteInfo then returns null.
     */
    private val rankingInfo by lazy {
        arguments?.getParcelable<SquareRankingInfo>(Util.d(EXTRA_RANKING_INFO))
    }

    private val type by lazy {
        arguments?.getInt(Util.d(EXTRA_TYPE)) ?: 0
    }

    private val isBlockType by lazy {
        arguments?.getBoolean(Util.d(EXTRA_IS_BLOCK)) ?: false
    }

    /**
     * Defaults to 3 when there are no arguments. The raw value is kept here and clamped to 3..5
     * wherever it is used.
     */
    private val listCount by lazy {
        arguments?.getInt(Util.d(EXTRA_LIST_SIZE)) ?: 3
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Created at construction with an empty list, so fragmentVisibleChange can check dataList
     * before any load has finished.
     */
    private val scoreBoardAdapter = BaseAdapter<SquareRankingItemInfo>(ArrayList())

    private val viewModel by lazy {
        getViewModel(SquareBoardListViewModel::class.java)
    }

    companion object {
        private const val EXTRA_RANKING_INFO = ""
        private const val EXTRA_TYPE = ""
        private const val EXTRA_IS_BLOCK = ""
        private const val EXTRA_LIST_SIZE = ""

        const val TYPE_SCORE_BOARD = 0
        const val TYPE_HOT_BOARD_TEXT = 1
        const val TYPE_HOT_BOARD_FEED = 2
        const val TYPE_HOT_BOARD_VIDEO = 3


        /**
         * Stores info, isBlock and size under the same keys that the lazy fields read back. The
         * size is stored as given, without clamping.
         */
        fun instance(
            info: SquareRankingInfo?,
            isBlock: Boolean = false,
            size: Int = 3
        ): SquareBoardListFragment {
            return SquareBoardListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(Util.d(EXTRA_RANKING_INFO), info)
                    putBoolean(Util.d(EXTRA_IS_BLOCK), isBlock)
                    putInt(Util.d(EXTRA_LIST_SIZE), size)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_square_board_list_layout, container, false)
    }

    override fun initView() {
        super.initView()
        // The block flag read from the arguments is handed to the delegate that renders each row.
        scoreBoardAdapter.setDelegate(ScoreBoardDelegate(true, isBlockType))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = scoreBoardAdapter
        // Every emission replaces the whole list, and the observer is tied to the lifecycle owner
        // that tryGetLifecycleOwner returns.
        viewModel.rankingItemListLd().observe(
            tryGetLifecycleOwner(),
            Observer {
                buildRankingList(it)
            }
        )
    }

    override fun loadDataWithAuth(loadMore: Boolean) {
        super.loadDataWithAuth(loadMore)
        // Clamps the requested count, so 1 becomes 3, 4 stays 4 and 10 becomes 5. A missing
        // ranking info or id is sent as an empty id.
        val size = listCount.coerceIn(3, 5)
        viewModel.loadScoreBoardList(rankingInfo?.id.orEmpty(), size)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buildRankingList(list: List<SquareRankingItemInfo>) {
        // The clamp is applied again so that a longer result is cut down. For example, listCount 4
        // with 7 items shows the first 4.
        val size = listCount.coerceIn(3, 5)
        scoreBoardAdapter.resetDataList(list.take(size))
        scoreBoardAdapter.notifyDataSetChanged()
        // The listener is set again on each rebuild and replaces the previous one.
        scoreBoardAdapter.setOnItemClickListener(object : OnItemClickListener<SquareRankingItemInfo> {
            override fun onClick(view: View?, position: Int, data: SquareRankingItemInfo?) {
                openScoreDetail(data,position)
            }

            override fun onLongClick(view: View?, position: Int, data: SquareRankingItemInfo?): Boolean {
                return false
            }
        })
        // Exposure is logged each time new data arrives, separately from the logging on visibility
        // changes.
        exposeGeneral()
        exposeSingleItem()
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            // Nothing is logged while the adapter holds no data.
            val isEmpty = scoreBoardAdapter.dataList.isNullOrEmpty()
            if (!isEmpty) {
                exposeGeneral()
                exposeSingleItem()
            }
        }
    }

    private fun exposeGeneral() {
        val pageId = PageUtils.findPageId(this)
        getBlockPromoteInfo()?.let {
            CardLogger.exposure_promote_card_general(it, pageId)
        }
    }

    private fun exposeSingleItem() {
        val dataList = scoreBoardAdapter.dataList
        if (dataList.isNullOrEmpty()) return
        val pageId = PageUtils.findPageId(this)
        // The zero-based index becomes the one-based singleSort value in getSinglePromoteInfo.
        dataList.forEachIndexed { index, info ->
            val promoteInfo = getSinglePromoteInfo(index, info)
            promoteInfo?.let {
                CardLogger.exposure_promote_card_single(it, false, pageId)
            }
        }
    }

    private fun openScoreDetail(info: SquareRankingItemInfo?, i: Int) {
        if (info == null) return
        // Both opening the detail screen and click logging happen only when the item has a
        // non-null id.
        info.rankingItem?.id?.let {
            SquareScoreDetailActivity.start(context, ScoreDetailStartParam(it))
            val pageId = PageUtils.findPageId(this)
            val promoteInfo = getSinglePromoteInfo(i, info)
            promoteInfo?.let {
                CardLogger.clk_promote_card_single(
                    it,
                    pageId
                )
            }
        }
    }

    /**
     * Builds a new PromoteInfo on each call, so the per-item fields set in getSinglePromoteInfo
     * never carry over from one item to the next.
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        val rankingInfo = rankingInfo ?: return null
        return PromoteInfo(
            rankingInfo.id,
            rankingInfo.title,
            rankingInfo.rankingType
        )
    }

    private fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        val promoteInfo = getBlockPromoteInfo()
        promoteInfo?.singleId = rankingItem.rankingItem?.id
        promoteInfo?.singleName = rankingItem.rankingItem?.title
        // Missing rating counts become 0. A scorer count of 0 always takes the first branch, which
        // also avoids dividing by zero.
        val totalScore = rankingItem.ratingCount?.totalScore ?: 0
        val totalScorer = rankingItem.ratingCount?.totalScorer ?: 0
        // The average is only reported once enough users have rated
        promoteInfo?.singleValue = if (totalScorer < (rankingItem.ratingCount?.statisticThreshold ?: 0) || totalScorer == 0) {
            Util.d("")
        } else {
            // For example, a total score of 45 from 5 scorers with a threshold of 3 gives 9.0,
            // which is formatted. An average of 10.0 or above uses the third string instead.
            val value = totalScore.toFloat() / totalScorer
            if (value < 10.0f) {
                Util.d("").format(Locale.ROOT, value)
            } else {
                Util.d("")
            }
        }
        // Uses the first corner mark, or an empty string when the list is null or empty.
        promoteInfo?.singleText = rankingItem.rankingItem?.cornerMark?.getOrNull(0).orEmpty()
        promoteInfo?.singleSort = (index + 1).toString()
        return promoteInfo
    }

    /**
     * The page id comes from the parent fragment, and is empty when none is found.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment) ?: ""
    }

}
