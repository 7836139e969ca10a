/*
 * Shows a list of game event entities in one GameEventRecommendView inside a feed card, and hides
 * that view when the list is empty. The view is looked up lazily from itemView. findViews sets it
 * up with the fragment and a 12dp spacing decoration, and onBindViewHolder then passes it the
 * list. For logging, the holder asks FeedContentUtil whether the item counts as a log unit, and
 * its consume and exposure hooks do nothing.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.view.GameEventRecommendView
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.GameEventEntity

class GameEventRecommendVH(parent: ViewGroup, val fragment: Fragment)
    : BaseViewHolder<List<GameEventEntity>>(parent, R.layout.item_block_game_event_recommend), CommonCardLog {

    /**
     * Resolved on first access and cached after that, so findViewById runs once per holder.
     */
    private val gameEventRecommendViewDelegate = lazy {
        itemView.findViewById<GameEventRecommendView>(R.id.rv_block)
    }

    private val gameEventRecommendView: GameEventRecommendView by gameEventRecommendViewDelegate

    override fun findViews() {
        gameEventRecommendView.initView(fragment)
        // The spacing is given in dp and converted by DisplayUtil.dip2px, so 12dp becomes 36px on
        // a 3x density screen. The three flags are passed to ListSpacesItemDecoration as they
        // stand.
        gameEventRecommendView.addItemDecoration(ListSpacesItemDecoration(
            DisplayUtil.dip2px(context, 12f),
            true,
            true,
            true
        ))
    }

    override fun onBindViewHolder(data: List<GameEventEntity>, payloads: MutableList<Any>) {
        // Skip rebinding when the data has not changed
        if (mOldBindData == data) return
        // An empty list sets GONE so the view takes no space. setDataList is skipped in that case,
        // so the view keeps whatever list it last held.
        if(data.isEmpty()){
            gameEventRecommendView.visibility = View.GONE
        }else{
            // Reset to VISIBLE on every non-empty bind, because a recycled holder may have been
            // hidden by an earlier empty list.
            gameEventRecommendView.visibility = View.VISIBLE
            gameEventRecommendView.setDataList(data)
        }
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * Consume and exposure logging do nothing for this card.
     */
    override fun logConsume(duration: Long) {}

    override fun logExposure() {}
}
