/*
 * Renders a direct search hit for a game, opens the game's detail page on tap, and sends exposure
 * and click tracking events. onBindViewHolder fills the row only when the inflated root is a
 * GameRankingItemView, and it installs the click handler in every case. Both log methods run the
 * parent's logging first, then add their own event keyed by page id and squareId.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.proto.search.model.SearchDirectEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class SearchDirectGameVH(
    fragment: GLFragment,
    parent: ViewGroup?,
) :
    SearchDirectAbsVH(fragment, parent, R.layout.item_search_direct_game) {
    /**
     * The fragment is kept as a GLFragment because the item view's setData and setLogParams calls
     * need that type.
     */
    val glFragment = fragment

    override fun findViews() {

    }

    override fun logExposure() {
        super.logExposure()
        // Without bound data, only the parent's exposure logging runs.
        mBindData?.let {
            val pageId = PageUtils.findPageId(fragment)
            val jsonParam = IEventTracker.MapBuilder().apply {
                putWithoutEmpty(Util.d(""), pageId)
                putWithoutEmpty(Util.d(""), it.squareId)
            }
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), jsonParam.build())
        }
    }

    override fun clickLog() {
        super.clickLog()
        // As in logExposure, the extra click event is skipped while nothing is bound.
        mBindData?.let {
            val pageId = PageUtils.findPageId(fragment)
            val jsonParam = IEventTracker.MapBuilder().apply {
                putWithoutEmpty(Util.d(""), pageId)
                putWithoutEmpty(Util.d(""), it.squareId)
            }
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), jsonParam.build())
        }
    }

    override fun onBindViewHolder(data: SearchDirectEntity, list: MutableList<Any>?) {
        // A missing gameInfo leaves the row unfilled, but the click listener below is still set.
        data.gameInfo?.let { gameInfo ->
            itemView.run {
                if (this is GameRankingItemView) {
                    setData(0, null, gameInfo, 1, glFragment, 0, false, null, true, false, null)
                    setGameActionViewFrom(8)
                    setLogParams(glFragment)
                }
            }
        }
        // Navigation happens before clickLog, so the event is sent after the detail screen has
        // been requested.
        itemView.setOnClickListener {
            FeedRouter.router.startGameDetailsActivity(context, data.squareId)
            clickLog()
        }
    }
}
