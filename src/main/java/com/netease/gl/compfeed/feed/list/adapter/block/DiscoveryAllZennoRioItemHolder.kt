/*
 * Shows one game from the feed data as a discovery card and reports the card's clicks and
 * exposure. onBindViewHolder passes the game to the game item view, then sets a click handler that
 * logs an event with the page id and square id before opening game details. The CardLogFeed
 * methods supply no FeedLogInfo, check logging validity from the item view, and log exposure from
 * mBindData. Holders are built through create.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.view.LayoutInflater
import android.view.ViewGroup

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemBlockAllZennoRioBinding
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.GameInfoWrapData

class DiscoveryAllZennoRioItemHolder(val binding: ItemBlockAllZennoRioBinding, val glFragment: GLFragment) :
    BaseViewHolder<GameInfoWrapData>(binding.root), CardLogFeed {
    override fun findViews() {
    }

    override fun onBindViewHolder(data: GameInfoWrapData?, payloads: List<Any?>?) {
        // Null when data or its game is null; setData and both click handlers then receive null.
        var hotGame = data?.mGame

        binding.gameItem.setOnClickListener {
            // 忽略快速重复点击
            if (Utils.isFastClick()) {
                return@setOnClickListener
            }
            if (hotGame?.squareId.isNullOrEmpty()) {
                return@setOnClickListener
            }
            FeedRouter.router.startGameDetailsActivity(context, hotGame?.squareId)
        }
        binding.gameItem.setData(
            0, null, hotGame, 2, glFragment, 0, false,
            null, true, false, null
        )

        // 替换上面的点击监听：先上报点击事件，再跳转游戏详情
        binding.gameItem.setOnClickListener {
            // The event is tracked before navigation; a missing squareId is sent as an empty
            // string, so tracking still happens.
            Sdks.serviceLogSdk
                .eventTracker().trackEventWithAttributes(
                    "",
                    "",
                    PageUtils.findPageId(glFragment),
                    "",
                    hotGame?.squareId?:"",
                    "",
                    ""
                )
            hotGame?.squareId?.let {
                FeedRouter.router.startGameDetailsActivity(context, it)
            }
        }
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun isVailLogUnit(): Boolean {
        // FeedContentUtil decides from the item view whether this card counts as a log unit.
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logConsume(duration: Long) {
    }

    override fun logExposure() {
        val pageId: String = PageUtils.findPageId(glFragment)
        // Read from mBindData when exposure fires, so it follows the latest bind; null if nothing
        // is bound.
        val squareId: String? = mBindData?.mGame?.squareId
        DiscoveryLogger.expZennoRioCard(pageId, "", squareId)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): DiscoveryAllZennoRioItemHolder {
            // attachToRoot is false: the parent only supplies layout params, and the view is
            // attached later by its container.
            val binding = ItemBlockAllZennoRioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DiscoveryAllZennoRioItemHolder(binding, glFragment)
        }
    }
}
