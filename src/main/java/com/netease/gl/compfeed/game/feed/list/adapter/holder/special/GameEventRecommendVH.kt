/*
 * Binds a list of GameEventEntity items into a GameEventRecommendView inside a feed card, and
 * reports card exposure through CommonCardLog. The inner view is looked up lazily, set up with the
 * fragment and a 12dp item spacing in findViews, and given data in onBindViewHolder. An empty list
 * hides the inner view. Exposure logging is passed on to the inner view; consumption time is not
 * logged.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.holder.special

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.game.view.GameEventRecommendView
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.GameEventEntity

class GameEventRecommendVH : BaseViewHolder<List<GameEventEntity>>, CommonCardLog {

    private val gameEventRecommendView by lazy {
        itemView.findViewById<GameEventRecommendView>(R.id.rv_block)
    }

    override fun findViews() {
        gameEventRecommendView.initView(fragment)
        // The 12dp spacing is converted to pixels for the current screen density before it is
        // handed to the decoration.
        gameEventRecommendView.addItemDecoration(ListSpacesItemDecoration(DisplayUtil.dip2px(context, 12f), true, true, true))
    }

    constructor(parent: ViewGroup, fragment: Fragment) : super(parent, R.layout.item_block_game_event_recommend) {
        this.fragment = fragment
    }

    val fragment: Fragment

    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)

    override fun logConsume(time: Long) {}

    override fun logExposure() {
        gameEventRecommendView.exposeVisibleItems()
    }

    override fun onBindViewHolder(data: List<GameEventEntity>, payloads: List<Any>?) {
        // Binding stops early when the new list equals mOldBindData, so the inner view is not
        // reset with the same data again.
        if (mOldBindData == data) return
        else if (data.isEmpty()) {
            gameEventRecommendView.visibility = View.GONE
        } else {
            gameEventRecommendView.visibility = View.VISIBLE
            gameEventRecommendView.setDataList(data)
        }
    }

}
