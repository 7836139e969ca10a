/*
 * A horizontal strip made of a default view followed by a RecyclerView of time filters. It stays
 * hidden until setData receives a non-empty list. setData also rebuilds an index from game event
 * ids to filter positions, so selectAndScrollToPosition can highlight and center the filter that
 * holds a given event. Clicks go through the adapter into onClickTimeFilter or onClickDefault.
 * Each of these notifies the outer listener and sends a tracking event.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

open class GameEventTimeFilterWidget : LinearLayout {

    /**
     * Maps each event id to the index of the filter that lists it. A null id is stored under the
     * empty-string key. If an id appears in several filters, the later index wins.
     */
    private val gameEventIdToPositionMap = mutableMapOf<String?, Int>()
    private lateinit var ryTimeLine: RecyclerView
    /**
     * Starts with an empty list; setData replaces it.
     */
    private val mAdapter by lazy { TimeFilterAdapter(emptyList()) }
    var fragment: Fragment? = null

    lateinit var defaultView: View

    constructor(context: Context) : super(context) {
        initializeViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initializeViews()
    }

    private fun initializeViews() {
        orientation = HORIZONTAL
        // Hidden until setData supplies items.
        visibility = View.GONE
        // The default view gets a fixed 56x67dp slot ahead of the list.
        val lLayoutParams = LayoutParams(
            DisplayUtil.dip2px(
                context,
                56f
            ), DisplayUtil.dip2px(context, 67f)
        )

        val layout = provideDefaultLayout()
        defaultView = layout
        layout.setOnClickListener { onClickDefault() }
        addView(layout, lLayoutParams)
        ryTimeLine = RecyclerView(context).apply {
            layoutManager =
                CustomSpeedCenterLayoutManager(context, 200f)
            adapter = mAdapter
        }
        addView(
            ryTimeLine,
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )
    }

    open fun provideDefaultLayout(): View {
        return Space(context).apply {
            layoutParams = LayoutParams(0, 0)
        }
    }

    /**
     * Clears the selection, tells the listener, then logs the click.
     */
    open fun onClickDefault() {
        mAdapter.resetSelected()
        outTimeFilterClickListener?.onBackToDefault()
        clickLog()
    }

    private var outTimeFilterClickListener: TimeFilterClickListener? = null

    /**
     * Reached through the adapter wrapper set in setFilterClickListener. The outer listener gets
     * only the data; the position is used here to center the item.
     */
    open fun onClickTimeFilter(data: TimeFilterInfo, pos: Int) {
        outTimeFilterClickListener?.onTimeFilterClick(data)
        ryTimeLine.smoothScrollToPosition(pos)
        clickLog()
    }

    open fun reset() {
        mAdapter.resetSelected()
        // Jumps to the first item without animation.
        ryTimeLine.scrollToPosition(0)
    }

    fun setFilterClickListener(listener: TimeFilterClickListener?) {
        outTimeFilterClickListener = listener
        // The adapter gets a wrapper rather than the outer listener, so clicks pass through the
        // overridable onClickTimeFilter and its logging.
        mAdapter.timeFilterClickListener = object : TimeFilterClickListener() {
            override fun onTimeFilterClick(data: TimeFilterInfo, pos: Int) {
                onClickTimeFilter(data, pos)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<TimeFilterInfo>) {
        // The parameter is non-null, so this check only tests for an empty list.
        visibility = if (list.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mAdapter.dataList = list
        // Full rebind first, then the index is rebuilt from the same list so that getPosition
        // matches what is shown.
        mAdapter.notifyDataSetChanged()
        buildIndex()
    }

    private fun buildIndex() {
        gameEventIdToPositionMap.clear()
        val dataList = mAdapter.dataList
        dataList.forEachIndexed { index, timeFilterInfo ->
            timeFilterInfo.gameEventList?.forEach {
                gameEventIdToPositionMap[it.id ?: ""] = index
            }
        }
    }

    fun getPosition(entity: GameEventEntity): Int {
        // Returns -1 for ids that are not indexed, including null ids, since null is never a key.
        return gameEventIdToPositionMap[entity.id] ?: -1
    }

    open fun selectAndScrollToPosition(isRecommend: Boolean, entity: GameEventEntity) {
        // The recommend case returns the strip to its reset state. An entity that is not indexed
        // leaves the selection and scroll unchanged.
        if (isRecommend) {
            reset()
        } else {
            val position = getPosition(entity)
            if (position >= 0) {
                mAdapter.onSelectedFilter(position)
                ryTimeLine.smoothScrollToPosition(position)
            }
        }
    }

    fun clickLog() {
        val extParams = HashMap<String, String>()
        // The page id comes from the hosting fragment set by the caller.
        extParams[Util.d("")] = PageUtils.findPageId(fragment)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extParams)
    }

    fun exposureLog() {
        // Builds the same page-id parameter as clickLog and sends it through the same tracker.
        val extParams = HashMap<String, String>()
        extParams[Util.d("")] = PageUtils.findPageId(fragment)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), extParams)
    }
}
