/*
 * Shows a feed block holding a horizontal list of game events under a time-filter widget. Both are
 * fed from two LiveData streams of a view model fetched through the fragment, and the observers
 * for them are registered once in findViews. Clicking a filter smooth-scrolls the list to that
 * filter's first event. When the user scrolls, the widget's selection follows the first visible
 * event instead. The mIgnoreScroll flag keeps these two directions from fighting while a scroll is
 * driven from code. The list's item decoration is rebuilt whenever events or filters change, so
 * the spacing matches the latest filter group.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.game.view.GameEventItemDecoration
import com.netease.gl.compfeed.game.game.view.GameEventRecommendView
import com.netease.gl.compfeed.game.game.view.timefilter.GameEventTimeFilterWidget
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterClickListener
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterInfo
import com.netease.gl.compfeed.game.game.viewModel.GameEventViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameTimeLineVH(parent: ViewGroup, val fragment: GLFragment) :
    AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_game_time_line, fragment) {
    private val mBlockHeaderTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val mBlockHeaderMore: TextView by lazy { itemView.findViewById(R.id.tv_more) }
    private val mTimeFilterWidget: GameEventTimeFilterWidget by lazy { itemView.findViewById(R.id.filter_time_widget) }
    private val gameEventRecommendView: GameEventRecommendView by lazy { itemView.findViewById(R.id.rv_block) }
    /**
     * Created lazily through mGLFragment on first use, so it must not be touched before the
     * fragment can supply view models.
     */
    private val gameEventVIewModel
            by lazy {
                mGLFragment.getSharedViewModel(
                    GameEventViewModel::class.java
                )
            }
    // 游戏活动时间线展示时每个item距离左侧和右侧的间隙
    private val mItemSpaceDp = DisplayUtil.dip2px(AppProfile.getContext(), 12f)
    /**
     * Holds the last entry of the most recent non-empty filter list. It is only replaced by a
     * newer non-empty list, so it stays set when the filters later become empty.
     */
    private var mLastTimeFilterInfo: TimeFilterInfo? = null

    // 游戏活动时间线时间item的宽度
    private val mRecommendViewItemWidth = AppProfile.getContext().resources.getDimensionPixelSize(R.dimen.game_time_line_item_width)

    /**
     * Kept so the previous decoration can be removed before a new one is added. Without this, each
     * rebuild would stack another decoration and add to the spacing.
     */
    private var mRecommendViewItemDecoration: GameEventItemDecoration? = null
    /**
     * Set to true while a scroll is driven from code and cleared by the scroll's completion
     * callback, so onScrolled does not move the filter selection mid-animation.
     */
    private var mIgnoreScroll = false


    /**
     * A null or empty result hides the list and also clears its old items.
     */
    private fun bindRecommendViewData(dataList: List<GameEventEntity>?) {
        if (dataList.isNullOrEmpty()) {
            gameEventRecommendView.visibility = View.GONE
            gameEventRecommendView.setDataList(emptyList())
        } else {
            gameEventRecommendView.visibility = View.VISIBLE
            gameEventRecommendView.setDataList(dataList)
        }
        checkRecommendViewItemDecoration()
    }

    // 根据现在滑动view展示的第一个数据，查找应该选择的时间维度数据
    private fun calculateTimeFilterPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // This can be RecyclerView.NO_POSITION when nothing is shown; the lookup result is
            // null-checked before any selection happens.
            val pos = layoutManager.findFirstVisibleItemPosition()
            val data = gameEventRecommendView.getData(pos)
            data?.let { mTimeFilterWidget.selectAndScrollToPosition(data.isRecommendList, it) }
        }
    }

    private fun checkRecommendViewItemDecoration() {
        // With no filter info, equal start and end spacing is applied at once.
        if (mLastTimeFilterInfo == null) {
            // 移除分割线
            mRecommendViewItemDecoration?.let { gameEventRecommendView.removeItemDecoration(it) }
            val itemSpaceDp = mItemSpaceDp
            mRecommendViewItemDecoration = GameEventItemDecoration(itemSpaceDp, itemSpaceDp)
            gameEventRecommendView.addItemDecoration(mRecommendViewItemDecoration!!)
        } else {
            // Posted so that the width is read after layout, since before layout it can still be
            // zero.
            gameEventRecommendView.post {
                mRecommendViewItemDecoration?.let { gameEventRecommendView.removeItemDecoration(it) }
                val recommendViewWidth =
                    gameEventRecommendView.width - gameEventRecommendView.paddingStart - gameEventRecommendView.paddingEnd
                val spaceEnd =
                    if ((mLastTimeFilterInfo!!.gameEventList?.size ?: 0) * mRecommendViewItemWidth < recommendViewWidth) {
                        recommendViewWidth - mRecommendViewItemWidth * (mLastTimeFilterInfo!!.gameEventList?.size ?: 0)
                    } else {
                        0
                    }
                mRecommendViewItemDecoration = GameEventItemDecoration(mItemSpaceDp, spaceEnd)
                gameEventRecommendView.addItemDecoration(mRecommendViewItemDecoration!!)
            }
        }
    }

    /**
     * Returns -1 when the info has no events; callers skip the scroll for any negative position.
     */
    private fun getTimeFilterFirstElementPosition(data: TimeFilterInfo): Int {
        return data.gameEventList?.firstOrNull()?.let {
            gameEventRecommendView.getFutureEventDataPosition(it)
        } ?: -1
    }

    override fun findViews() {
        gameEventRecommendView.initView(fragment)
        gameEventRecommendView.setSizeLimit(Int.MAX_VALUE)
        mBlockHeaderTitle.text = Util.d("")
        mBlockHeaderMore.setOnClickListener {
            // The header's "more" action posts a HomePageCheckoutEvent through OrderEventHelper.
            OrderEventHelper.getInstance().toDo(
                HomePageCheckoutEvent(Util.d("")),
                Util.d(""),
                Util.d("")
            )
        }
        mTimeFilterWidget.fragment = fragment
        // Observers are tied to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        gameEventVIewModel.filterListLd().observe(mGLFragment.viewLifecycleOwner) { list ->
            if (list!!.isNotEmpty()) {
                mTimeFilterWidget.visibility = View.VISIBLE
                mTimeFilterWidget.setData(list)
                mLastTimeFilterInfo = list.last()
                checkRecommendViewItemDecoration()
            } else {
                mTimeFilterWidget.visibility = View.GONE
                checkRecommendViewItemDecoration()
            }
        }
        gameEventVIewModel.dataResultLd().observe(mGLFragment.viewLifecycleOwner) { list -> bindRecommendViewData(list) }
        mTimeFilterWidget.setFilterClickListener(object : TimeFilterClickListener() {
            override fun onBackToDefault() {
                mIgnoreScroll = true
                // Returning to default scrolls the list back to its first item, with scroll
                // tracking paused until the animation finishes.
                gameEventRecommendView.smoothScrollTo(0) {
                    mIgnoreScroll = false
                }
            }

            override fun onTimeFilterClick(info: TimeFilterInfo) {
                val position = getTimeFilterFirstElementPosition(info)
                if (position >= 0) {
                    mIgnoreScroll = true
                    gameEventRecommendView.smoothScrollTo(getTimeFilterFirstElementPosition(info)) {
                        mIgnoreScroll = false
                    }
                }
            }
        })
        gameEventRecommendView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle runs even while mIgnoreScroll is set, so the selection is still synced to
                // wherever a scroll driven from code finally stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateTimeFilterPosition(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!mIgnoreScroll) {
                    calculateTimeFilterPosition(recyclerView)
                }
            }
        })
    }

    /**
     * Exposure is logged for the widget and for the currently visible events in addition to the
     * base block.
     */
    override fun logExposure() {
        super.logExposure()
        mTimeFilterWidget.exposureLog()
        gameEventRecommendView.exposeVisibleItems()
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: MutableList<Any?>?) {
        // The events are not carried by the bound data. They come from the view model's current
        // value, and the widget is reset only when such a value exists.
        mBlockHeaderTitle.text = data.mConfig?.name
        gameEventVIewModel.dataResultLd().value?.let {
            bindRecommendViewData(it)
            mTimeFilterWidget.reset()
        }
    }
}
