/*
 * Shows a feed block with a horizontal list of game events and a time filter strip above it, both
 * fed by a GameEventViewModel taken from the hosting fragment. The filter list LiveData fills the
 * filter widget and remembers its last entry. The data result LiveData fills the event list.
 * Tapping a filter smooth-scrolls the list to that filter's first event, while scrolling the list
 * moves the filter selection to match the first visible item. An item decoration is rebuilt after
 * layout so that spare horizontal width is passed to it when the last filter's events do not fill
 * the list.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.view.GameEventItemDecoration
import com.netease.gl.compfeed.game.view.GameEventRecommendView
import com.netease.gl.compfeed.game.game.view.timefilter.GameEventTimeFilterWidget
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterClickListener
import com.netease.gl.compfeed.game.game.view.timefilter.TimeFilterInfo
import com.netease.gl.compfeed.game.viewModel.GameEventViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameTimeLineVH(parent: ViewGroup, val fragment: GLFragment) :
    AbsConfigBlockVH(parent, R.layout.item_game_time_line, fragment) {

    private val mBlockHeaderTitle by lazy {
        itemView.findViewById<TextView>(R.id.tv_title)
    }
    private val mBlockHeaderMore by lazy {
        itemView.findViewById<TextView>(R.id.tv_more)
    }

    private val mTimeFilterWidget by lazy {
        itemView.findViewById<GameEventTimeFilterWidget>(R.id.filter_time_widget)
    }
    private val gameEventRecommendView by lazy {
        itemView.findViewById<GameEventRecommendView>(R.id.rv_block)
    }

    private val gameEventVIewModel by lazy {
        mGLFragment.getSharedViewModel(GameEventViewModel::class.java)
    }

    /**
     * True while a scroll started from the filter widget is running; onScrolled skips syncing the
     * filter then, and the smoothScrollTo completion callback clears it.
     */
    internal var mIgnoreScroll: Boolean = false
    /**
     * 12dp converted to pixels, used as the spacing argument of the item decoration.
     */
    private val mItemSpaceDp: Int = DisplayUtil.dip2px(AppProfile.getContext(), 12f)
    private var mRecommendViewItemDecoration: GameEventItemDecoration? = null
    private val mRecommendViewItemWidth: Int =
        AppProfile.getContext().resources.getDimensionPixelSize(R.dimen.game_time_line_item_width)
    /**
     * Last entry of the latest non-empty filter list; while it is null the decoration check
     * returns without doing anything.
     */
    private var mLastTimeFilterInfo: TimeFilterInfo? = null

    override fun findViews() {
        gameEventRecommendView.initView(fragment)
        gameEventRecommendView.setSizeLimit(Int.MAX_VALUE)


        mBlockHeaderTitle.text = Util.d("")
        mBlockHeaderMore.setOnClickListener {
            OrderEventHelper.getInstance()
                .toDo(
                    HomePageCheckoutEvent(Util.d("")),
                    Util.d(""),
                    Util.d("")
                )
        }

        mTimeFilterWidget.setFragment(fragment)

        // Both observers use the fragment's view lifecycle owner, so they stop when that view is
        // destroyed.
        gameEventVIewModel.filterListLd().observe(mGLFragment.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                mTimeFilterWidget.isVisible = true
                mTimeFilterWidget.setData(it)
                // The last filter is kept; with three filters this is it[2], and its event count
                // sizes the decoration.
                mLastTimeFilterInfo = it[it.size - 1]
                checkRecommendViewItemDecoration()
            } else {
                mTimeFilterWidget.isVisible = false
            }
        }

        gameEventVIewModel.dataResultLd().observe(mGLFragment.viewLifecycleOwner) {
            bindRecommendViewData(it)
        }

        mTimeFilterWidget.setFilterClickListener(object : TimeFilterClickListener {
            override fun onTimeFilterClick(data: TimeFilterInfo) {
                // A negative position means the filter has no events or its first event was not
                // found, so no scroll happens.
                if (getTimeFilterFirstElementPosition(data) >= 0) {
                    mIgnoreScroll = true
                    gameEventRecommendView.smoothScrollTo(getTimeFilterFirstElementPosition(data)) {
                        mIgnoreScroll = false
                    }
                }
            }

            override fun onBackToDefault() {
                mIgnoreScroll = true
                gameEventRecommendView.smoothScrollTo(0) {
                    mIgnoreScroll = false
                }
            }

        })

        gameEventRecommendView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This path is not gated by mIgnoreScroll, so once any scroll settles, including a
                // programmatic one, the filter selection is re-synced.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateTimeFilterPosition(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mIgnoreScroll) {
                    return
                }
                calculateTimeFilterPosition(recyclerView)
            }
        })
    }

    override fun logExposure() {
        super.logExposure()
        // 曝光event 中的时间节点
        mTimeFilterWidget.exposureLog()
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: List<Any>?) {
        mBlockHeaderTitle.text = data.mConfig?.name
        (gameEventVIewModel.dataResultLd().value as? List<GameEventEntity>)?.let {
            bindRecommendViewData(it)
            mTimeFilterWidget.reset()
        }
    }


    private fun bindRecommendViewData(list: List<GameEventEntity>?) {
        // A null or empty list hides the event view and clears its data.
        if (list.isNullOrEmpty()) {
            gameEventRecommendView.isVisible = false
            gameEventRecommendView.setDataList(emptyList())
        } else {
            gameEventRecommendView.isVisible = true
            gameEventRecommendView.setDataList(list)
        }
        // The decoration is rechecked after every bind because the list content may have changed.
        checkRecommendViewItemDecoration()
    }

    private fun calculateTimeFilterPosition(view: RecyclerView) {
        val layoutManager: LinearLayoutManager = view.layoutManager as? LinearLayoutManager ?: return
        // The first visible item decides which filter is selected; when getData returns null, the
        // selection is left unchanged.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()

        (gameEventRecommendView.getData(firstPosition))?.let {
            mTimeFilterWidget.selectAndScrollToPosition(
                it.isRecommendList,
                it
            )

        }
    }

    private fun checkRecommendViewItemDecoration() {
        if (mLastTimeFilterInfo == null) {
            return
        }
        // Posted so the width is read after layout has measured the view.
        gameEventRecommendView.post {
            // The previous decoration is removed first so decorations do not stack on each
            // rebuild.
            mRecommendViewItemDecoration?.let {
                gameEventRecommendView.removeItemDecoration(it)
            }
            val paddingSize =
                gameEventRecommendView.width - gameEventRecommendView.paddingStart - gameEventRecommendView.paddingEnd
            // Example: inner width 1000px and item width 300px; with 2 events, 600 < 1000, so 400
            // is passed; with 4 events, 1200 is not less, so 0 is passed.
            mRecommendViewItemDecoration = GameEventItemDecoration(
                mItemSpaceDp,
                if ((mLastTimeFilterInfo?.gameEventList?.size ?: 0) * (mRecommendViewItemWidth) < paddingSize)
                    paddingSize - mRecommendViewItemWidth * (mLastTimeFilterInfo?.gameEventList?.size
                        ?: 0) else 0
            )

            gameEventRecommendView.addItemDecoration(mRecommendViewItemDecoration!!)

        }
    }

    /**
     * Returns -1 when the filter's event list is null or empty; otherwise it returns the position
     * of the first event as reported by the event view.
     */
    private fun getTimeFilterFirstElementPosition(data: TimeFilterInfo): Int {
        data.gameEventList?.firstOrNull()?.let {
            return gameEventRecommendView.getFutureEventDataPosition(it)
        }
        return -1
    }
}
