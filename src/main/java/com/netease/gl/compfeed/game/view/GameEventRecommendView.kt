/*
 * Shows game event cards in a horizontal carousel that owns its own adapter. initView must be
 * called first to install the layout manager and the delegate that builds GameEventRecommendCardVH
 * cards. setDataList then shows at most sizeLimit entries, so setSizeLimit only affects later
 * calls. Lookup helpers read the adapter's list by position or by id, and smoothScrollTo animates
 * to a card and reports when the motion stops.
 */
package com.netease.gl.compfeed.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.GameEventEntity

class GameEventRecommendView : RecyclerView {
    /**
     * Starts empty. Every list change goes through resetDataList, so getData and
     * getFutureEventDataPosition see exactly the displayed entries.
     */
    private val mSubAdapter : BaseAdapter<GameEventEntity> = BaseAdapter(emptyList())
    private var sizeLimit : Int = 10

    constructor(context: Context) : super(context);
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }
    fun getData( position : Int) : GameEventEntity? {
        return mSubAdapter.dataList?.getOrNull(position)
    }

    // Index of the first non-recommend entry with the same id, or -1
    fun getFutureEventDataPosition(gameEventEntity: GameEventEntity): Int {
        // withIndex keeps each entry's original position. With entries [recommend id 7, plain id
        // 7], a query for id 7 returns 1.
        val pair = mSubAdapter.dataList?.withIndex()?.find { (_, it) ->
            !it.isRecommendList && gameEventEntity.id == it.id
        }
        return pair?.index ?: -1
    }

    fun initView(fragment: Fragment) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mSubAdapter.setDelegate(object : BaseDelegate<GameEventEntity>() {
            override fun getItemViewType(
                data: GameEventEntity,
                position: Int
            ): Int {
                // Every entry uses the same card type.
                return 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return GameEventRecommendCardVH(parent, fragment)
            }
        })
        adapter = mSubAdapter
        setHasFixedSize(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<GameEventEntity>) {
        // With sizeLimit 10 and 15 entries, only the first 10 are kept. A limit of 0 shows
        // nothing.
        mSubAdapter.resetDataList(list.take(sizeLimit))
        mSubAdapter.notifyDataSetChanged()
    }

    fun setSizeLimit(sizeLimit: Int) {
        this.sizeLimit = sizeLimit
    }

    // Scrolls to the position and calls onComplete once scrolling has stopped
    fun smoothScrollTo(position: Int, onComplete: () -> Unit) {
        // If the layout manager is not a LinearLayoutManager, for example before initView, this
        // returns without scrolling or calling onComplete.
        val layoutManager : LinearLayoutManager = layoutManager as? LinearLayoutManager ?: return
        val scroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {}
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)

        // The listener is added after the scroll starts and removes itself on the first idle
        // state, so onComplete runs once per call.
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        recyclerView.removeOnScrollListener(this)
                        onComplete.invoke()
                    }
                }
            }
        })
    }
}
