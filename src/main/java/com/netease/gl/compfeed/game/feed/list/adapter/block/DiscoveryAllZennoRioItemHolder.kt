/*
 * Binds a game entry into a card view in a feed list and reports exposure and click events. The
 * companion factory inflates the layout without attaching it to the parent, as a list holder
 * needs. onBindViewHolder hands the game to the card view and installs a click handler that logs
 * an event with the page id and square id before opening the game details screen. Exposure logging
 * reads the last bound data back from mBindData, so it depends on an earlier bind.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.databinding.ItemBlockAllZennoRioBinding
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.GameInfoWrapData
import com.netease.xcrash.Util

/**
 * Holder tied to one fragment, whose page id is looked up again for every log call.
 */
class DiscoveryAllZennoRioItemHolder(
    val binding: ItemBlockAllZennoRioBinding,
    val glFragment: GLFragment
) : BaseViewHolder<GameInfoWrapData>(binding.root), CardLogFeed {
    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            glFragment: GLFragment
        ): DiscoveryAllZennoRioItemHolder {
            return DiscoveryAllZennoRioItemHolder(
                ItemBlockAllZennoRioBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                glFragment
            )
        }
    }

    override fun findViews() {

    }

    /**
     * With null data, gameInfo is null: the card still gets setData with null, and clicks then log
     * but do not navigate.
     */
    override fun onBindViewHolder(data: GameInfoWrapData?, playload: List<Any?>) {
        val gameInfo = data?.mGame
        binding.gameItem.setOnClickListener {
            val squareId = gameInfo?.squareId
            // Skips rapid repeat taps and ids that are null or empty.
            if (!Utils.isFastClick() && !squareId.isNullOrEmpty()) {
                FeedRouter.router.startGameDetailsActivity(context, squareId)
            }
        }
        binding.gameItem.setData(0, null, gameInfo, 2, glFragment, 0, false, null, true, false)
        // replaces the click listener set above
        binding.gameItem.setOnClickListener {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                PageUtils.findPageId(glFragment),
                Util.d(""),
                gameInfo?.squareId ?: Util.d(""),
                Util.d(""),
                Util.d("")
            )
            // Only a null id is filtered here, so an empty id still navigates.
            if (gameInfo?.squareId != null)
                FeedRouter.router.startGameDetailsActivity(context, gameInfo.squareId)
        }
    }

    //log part
    override fun logExposure() {
        val pageId = PageUtils.findPageId(glFragment)
        // The nullable cast keeps a null mBindData as null, which makes squareId null.
        val squareId = (mBindData as GameInfoWrapData?)?.mGame?.squareId
        GameLogger.expZennoRioCard(pageId, Util.d(""), squareId)
    }

    override fun logConsume(time: Long) {

    }

    /**
     * Whether the item counts as a log unit is decided from its view alone.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    /**
     * No feed log info is supplied for this card.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }
}
