/*
 * Binds a search direct result to a game ranking item view and reports its taps and exposures. On
 * each bind, the game row is filled only when the entity has gameInfo and the item view is a
 * GameRankingItemView. Download, install and launch taps are then logged as search suggestion
 * clicks. A tap on the whole item records the visit source from a copy without gameInfo, opens
 * game details by squareId, and sends two click logs. clickLog and logExposure send tracker events
 * carrying the page id and squareId, after their superclass versions run.
 */
package com.netease.gl.compfeed.game.search.viewholder

import android.view.ViewGroup

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.search.log.SearchDirectLogHelper
import com.netease.gl.compfeed.search.viewholder.SearchDirectAbsVH
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicesearch.proto.model.SearchDirectEntity
import com.netease.xcrash.Util

class SearchDirectGameVH(
    val glFragment: GLFragment,
    parent: ViewGroup?
) : SearchDirectAbsVH(glFragment, parent, R.layout.item_search_direct_game) {

    /**
     * Left empty because the views are reached by casting itemView in onBindViewHolder.
     */
    override fun findViews() {
    }

    override fun clickLog() {
        super.clickLog()
        // With no bound data there is nothing to report. The cast below assumes mBindData is a
        // SearchDirectEntity and would throw for any other type.
        if (mBindData == null) return
        val pageId = PageUtils.findPageId(fragment)
        val map = IEventTracker.MapBuilder().run {
            putWithoutEmpty(Util.d(""), pageId)
            val data = mBindData as SearchDirectEntity
            putWithoutEmpty(Util.d(""), data.squareId)
            build()
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            map
        )
    }

    override fun logExposure() {
        super.logExposure()
        // Same guard, page id and squareId map as clickLog.
        if (mBindData == null) return
        val pageId = PageUtils.findPageId(fragment)
        val map = IEventTracker.MapBuilder().run {
            putWithoutEmpty(Util.d(""), pageId)
            val data = mBindData as SearchDirectEntity
            putWithoutEmpty(Util.d(""), data.squareId)
            build()
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            map
        )
    }

    override fun onBindViewHolder(data: SearchDirectEntity, payload: List<Any>?) {
        // If either check fails, the row is not filled and no action listener is set, but the
        // click listener and exposure log below are still applied.
        if(data.gameInfo != null && itemView is GameRankingItemView) {
            // The local shadows itemView with the cast type so the setters below can be called.
            val itemView: GameRankingItemView = itemView as GameRankingItemView
            itemView.setData(
                0,
                null,
                data.gameInfo,
                1,
                glFragment,
                0,
                false,
                null,
                true,
                false
            )
            itemView.setGameActionViewFrom(8)
            itemView.setLogParams(glFragment, JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data))
            // Each callback runs the wrapper's own handling first, then logs the click with the
            // same tag and the entity as JSON.
            itemView.setGameActionListener(object : ActionClickListenerWrapper(){
                override fun onClickDownload() {
                    super.onClickDownload()
                    SearchDirectLogHelper.clk_search_sug(
                        Util.d("zg==\n"),
                        JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data)
                    )
                }

                override fun onClickInstall() {
                    super.onClickInstall()
                    SearchDirectLogHelper.clk_search_sug(
                        Util.d("zg==\n"),
                        JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data)
                    )
                }

                override fun onClickLaunch() {
                    super.onClickLaunch()
                    SearchDirectLogHelper.clk_search_sug(
                        Util.d("zg==\n"),
                        JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data)
                    )
                }
            })
        }

        // Set on every bind, replacing the previous listener, so a recycled holder opens the
        // squareId of its current data.
        itemView.setOnClickListener{
            // 访问来源信息使用不带 gameInfo 的副本
            val gameDetailEntity = data.deepCopy()
            // Only the copy loses gameInfo, so the visit source is recorded without it.
            gameDetailEntity.gameInfo = null
            GameDetailVisitLogHelper.setVisitLocationInfo(
                data.squareId,
                IGameDetailVisitLogHelper.FROM_SEARCH_DIRECT_CARD,
                gameDetailEntity
            )
            // Runs after the visit info is set and before both click logs are sent.
            FeedRouter.router.startGameDetailsActivity(context, data.squareId)
            clickLog()
            SearchDirectLogHelper.clk_search_sug(
                Util.d(""),
                JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data)
            )
        }
        // Sent on every bind, so rebinding the same entity logs another exposure.
        SearchDirectLogHelper.exposure_search_sug(
            JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(data)
        )
    }

}
