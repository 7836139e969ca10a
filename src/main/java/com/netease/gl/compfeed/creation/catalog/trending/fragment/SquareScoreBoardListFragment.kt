/*
 * Shows the top entries of one ranking board in a vertical list and reports exposure and click
 * events for the board and for each entry. The factory puts the ranking, scene, size and style
 * flags into the arguments, and the lazy fields read them back. onViewCreated asks the view model
 * for a clamped number of items, and initView observes the result so that buildRankingList can
 * fill the adapter. Exposure is logged both when data arrives while the fragment is visible and
 * each time it becomes visible with a non-empty list. A click opens the detail screen and logs a
 * click event built from the same promote info as exposure.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.creation.catalog.trending.model.SquareBoardListViewModel
import com.netease.gl.compfeed.databinding.FragmentSquareScoreBoardListBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import java.util.Locale

/**
 * 榜单评分列表
 */
class SquareScoreBoardListFragment : SquareScoreBoardBaseFragment(), PageItemProxy {
    /**
     * Read lazily from the arguments and null when they are missing, which makes every
     * promote-info builder return null and suppresses all logging.
     */
    private val rankingInfo: SquareRankingInfo? by lazy {
        arguments?.getParcelable<SquareRankingInfo>(Util.d(EXTRA_RANKING_INFO))
    }
    /**
     * Falls back to 0 both when the key is absent and when the fragment has no arguments.
     */
    private val rankNum: Int by lazy { arguments?.getInt(Util.d(EXTRA_RANK_NUM), 0) ?: 0 }
    /**
     * Assigned in onCreateView, so initView must run after it, or the lateinit access throws.
     */
    internal lateinit var binding: FragmentSquareScoreBoardListBinding

    /**
     * Starts empty; its list is replaced wholesale by buildRankingList rather than appended to.
     */
    private val scoreBoardAdapter = BaseAdapter<SquareRankingItemInfo>(
        mutableListOf()
    )

    private val viewModel: SquareBoardListViewModel by lazy {
        getViewModel(SquareBoardListViewModel::class.java)
    }

    /**
     * Fills the adapter with at most the clamped count of items, wires clicks, and logs exposure
     * right away only if the fragment is already visible.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun buildRankingList(rankingItemList: List<SquareRankingItemInfo>) {
        val allSize = listCount
        // The count comes from listCount, not from the incoming list, and is clamped to 3..5, for
        // example 2 becomes 3, 4 stays 4 and 7 becomes 5. take() then yields fewer items if the
        // list is shorter.
        val size = allSize.coerceIn(3, 5)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),
            size.toString()
        )

        scoreBoardAdapter.resetDataList(rankingItemList.take(size))
        scoreBoardAdapter.notifyDataSetChanged()

        scoreBoardAdapter.setOnItemClickListener(object : OnItemClickListener<SquareRankingItemInfo> {
            override fun onClick(view: View?, position: Int, data: SquareRankingItemInfo?) {
                openScoreDetail(data, position)
            }

            override fun onLongClick(
                view: View?,
                position: Int,
                data: SquareRankingItemInfo?
            ): Boolean {
                return false
            }
        })
        // When the fragment is hidden at this point, exposure is deferred to
        // fragmentVisibleChange.
        if (isFragmentVisible) {
            if (scoreBoardAdapter.dataList?.isNotEmpty() == true) {
                exposeGeneral()
                exposeSingleItem()
            }
        }
    }

    /**
     * Logs one board-level exposure; nothing is sent when rankingInfo is null.
     */
    private fun exposeGeneral() {
        val pageId = PageUtils.findPageId(this)
        val promoteInfo = getBlockPromoteInfo()
        if (promoteInfo != null) {
            CardLogger.exposure_promote_card_general(
                promoteInfo,
                pageId
            )
        }
    }

    /**
     * Logs one exposure per adapter entry, each with a fresh promote info whose sort value is the
     * 1-based position.
     */
    private fun exposeSingleItem() {
        val dataList = scoreBoardAdapter.dataList
        if (dataList?.isNotEmpty() == true) {
            val pageId = PageUtils.findPageId(this)
            dataList.forEachIndexed { index, item ->
                val promoteInfo = getSinglePromoteInfo(index, item!!)
                if (promoteInfo != null) {
                    CardLogger.exposure_promote_card_single(promoteInfo, false, pageId)
                }
            }
        }
    }

    /**
     * Builds a new PromoteInfo on every call, so callers may mutate the result without affecting
     * other logs.
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        return rankingInfo?.let {
            val blockInfo = PromoteInfo(
                rankingInfo?.id,
                rankingInfo?.title,
                rankingInfo?.rankingType
            )
            // An absent parent config gives an empty bdIds string rather than null.
            blockInfo.bdIds = parentConfig?.bdId ?: ""
            blockInfo.rankType = if (rankingInfo?.isUserCreate == true) Util.d("") else Util.d("")
            blockInfo.cardExpType = Util.d("")
            blockInfo.rankNum = rankNum
            blockInfo
        }
    }

    /**
     * Extends a fresh block-level promote info with the entry's id, name, type, score text, first
     * corner mark and 1-based sort order.
     */
    private fun getSinglePromoteInfo(
        index: Int,
        rankingItem: SquareRankingItemInfo
    ): PromoteInfo? {
        return getBlockPromoteInfo()?.also {
            it.singleId = rankingItem.rankingItem?.id
            it.singleName = rankingItem.rankingItem?.title
            it.topicType =
                if (rankingItem.rankingItem?.isUserCreate() == true) Util.d("") else Util.d("")
            val totalScore = rankingItem.ratingCount?.totalScore ?: 0
            val totalScorer = rankingItem.ratingCount?.totalScorer ?: 0
            var value = Util.d("")
            // A score is shown only once the scorer count reaches the threshold, and a missing
            // threshold counts as 0. The zero check below then keeps an empty board from dividing
            // by zero.
            if (totalScorer >= (rankingItem.ratingCount?.statisticThreshold ?: 0)) {
                if (totalScorer != 0) {
                    // Example: totalScore 85 over 10 scorers gives 8.5, which is formatted with
                    // the pattern below. An average of 10 or more uses a fixed value instead.
                    val averageValue: Float = totalScore.toFloat() / totalScorer
                    if (averageValue >= 10f) {
                        value = Util.d("")
                    } else {
                        // Locale.ROOT keeps the decimal separator independent of the device
                        // locale.
                        value = String.format(
                            Locale.ROOT,
                            Util.d(""),
                            averageValue
                        )
                    }
                }
            }
            it.singleValue = value
            // Only the first corner mark is used, and a missing or empty list gives an empty
            // string.
            it.singleText = rankingItem.rankingItem?.cornerMark?.getOrNull(0) ?: ""
            it.singleSort = (index + 1).toString()
        }
    }

    /**
     * Logs the tapped item as JSON even when it is null, but navigates and logs the click only
     * when the item has an id.
     */
    private fun openScoreDetail(data: SquareRankingItemInfo?, position: Int) {
        val json = JsonUtil.toJsonString(data)
        LogUtil.i(TAG, Util.d("") + position + Util.d("") + json)
        data?.rankingItem?.id?.let {
            val param = ScoreDetailStartParam(it)
            // The excellent comment takes priority; the official comment is used only when no
            // excellent one exists.
            param.commentId = data.firstExcellentComment?.id ?: data.firstOfficialComment?.id
            LogUtil.i(TAG, Util.d("") + param.commentId)
            // Page source depends on the component scene the list is shown in
            when (componentScene) {
                3 -> {
                    param.fromPageSource = Util.d("")
                }
                4 -> {
                    param.fromPageSource = Util.d("")
                }
                6 -> {
                    param.fromPageSource = Util.d("")
                }
            }
            SquareScoreDetailActivity.start(context, param)

            val pageId = PageUtils.findPageId(this)
            val promoteInfo = getSinglePromoteInfo(position, data)
            if (promoteInfo != null) {
                CardLogger.clk_promote_card_single(promoteInfo, pageId)
            }
        }
    }

    /**
     * Repeats both exposure logs on every change to visible, so one impression is counted per time
     * the fragment is shown.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            if (scoreBoardAdapter.dataList?.isNotEmpty() == true) {
                exposeGeneral()
                exposeSingleItem()
            }
        }
    }

    /**
     * Report the parent fragment's page id, or an empty string when it has none.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment) ?: ""
    }

    override fun initView() {
        super.initView()
        scoreBoardAdapter.delegate = ScoreBoardListDelegate(isDarkMode, redBookVersion2)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(ListSpacesItemDecoration(size24, false, true, false))
        binding.recyclerView.adapter = scoreBoardAdapter
        // The observer asserts a non-null list, so the view model must never post null.
        viewModel.rankingItemListLd().observe(this.tryGetLifecycleOwner()) { rankingItemList ->
            buildRankingList(rankingItemList!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_square_score_board_list,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val allSize = listCount
        val size = allSize.coerceIn(3, 5)
        // The limit uses the same 3..5 clamp as buildRankingList, so the request and the display
        // agree on size.
        viewModel.loadScoreBoardList(
            rankingId = rankingInfo?.id.orEmpty(),
            limit = size
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    companion object {

        private val TAG: String = Util.d("")
        private const val EXTRA_RANKING_INFO: String = ""
        private const val EXTRA_RANK_NUM: String = ""

        /**
         * Packs every setting into the arguments so that the fragment can be rebuilt after
         * recreation.
         */
        fun instance(
            rankingInfo: SquareRankingInfo?,
            componentScene: Int,
            size: Int = 3,
            parentConfig: AppConfigEntity?,
            redBookVersion2: Boolean,
            rankNum: Int = 0
        ): SquareScoreBoardListFragment {
            val fragment = SquareScoreBoardListFragment()
            val args = Bundle()
            args.putParcelable(Util.d(EXTRA_RANKING_INFO), rankingInfo)
            args.putInt(Util.d(""), componentScene)
            args.putInt(Util.d(""), size)
            args.putBoolean(Util.d(""), redBookVersion2)
            args.putInt(Util.d(EXTRA_RANK_NUM), rankNum)
            // The config is stored only when present, so readers must allow for its key being
            // absent.
            parentConfig?.let {
                args.putParcelable(Util.d(""), it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
