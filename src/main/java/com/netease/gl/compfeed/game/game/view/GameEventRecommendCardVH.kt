/*
 * Binds a game event card: it shows the cover image, two corner tags and a description, opens the
 * card's link in the H5 launcher on click, and reports click and exposure events. onBindViewHolder
 * must run before logExposure can report anything, because it stores the entity that exposure
 * logging reads. Both logging paths look up the square by squareId in the feed square cache to add
 * its name, and use the hosting fragment's page id. Each overriding or private method first lets
 * PatchProxy replace its body.
 */
package com.netease.gl.compfeed.game.game.view

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.databinding.ItemBlockGameEventRecommendCardBinding
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class GameEventRecommendCardVH(
        val binding: ItemBlockGameEventRecommendCardBinding,
        val fragment: Fragment
) : BaseViewHolder<GameEventEntity>(binding.root), CommonCardLog {

    /**
     * Last bound entity; it stays null until the first bind, which makes logExposure a no-op until
     * then.
     */
    private var gameEventEntity: GameEventEntity? = null

    override fun findViews() {
    }

    override fun onBindViewHolder(data: GameEventEntity, payloads: MutableList<Any?>?) {
        // When PatchProxy reports isSupported, the patched code has already run, so the original
        // body is skipped.
        if (PatchProxy.proxy(arrayOf(data, payloads), this, changeQuickRedirect, false, 57185, arrayOf(GameEventEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        gameEventEntity = data
        // Requests the ScreenWidth1Of2NoCrop size variant of the cover image.
        GLImageLoader.build(binding.ivCover)
                .displayImage(data.smallImgConfig?.imgUrl)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop)
                .into(binding.ivCover)
        binding.tvLeftTag.text = data.smallImgConfig?.leftCorner
        binding.tvRightTag.text = data.smallImgConfig?.rightCorner
        binding.tvDesc.text = data.smallImgConfig?.desc

        // Each bind sets a new listener that replaces the old one, so a recycled holder opens the
        // link of the data it currently shows.
        binding.root.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 57191, arrayOf(android.view.View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            // Taps in quick succession are dropped, so the link is not launched twice.
            if (Utils.isFastClick()) return@setOnClickListener

            // The game detail visit check runs before the launch and is tagged as coming from the
            // game event line.
            GameDetailVisitLogHelper.checkGameDetailLog(data.smallImgConfig?.imgLink, IGameDetailVisitLogHelper.FROM_GAME_EVENT_LINE)

            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.smallImgConfig?.imgLink)
            logClick(data, data.smallImgConfig?.imgLink)
        }
    }

    override fun logExposure() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57187, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        gameEventEntity?.let {
            val imgLink = it.smallImgConfig?.imgLink
            val square = Sdks.serviceFeedSdk.squareCache().getSquare(it.squareId)

            // The parameters are the page id, the square id, the square name, and the entity id
            // and link, with Util.d fallbacks when the id or link is null.
            val map = hashMapOf<String, String>()
            map[Util.d("")] = PageUtils.findPageId(fragment)
            map[Util.d("")] = it.squareId.orEmpty()
            map[Util.d("")] = square?.name.orEmpty()
            map[Util.d("")] = it.id ?: Util.d("")
            map[Util.d("")] = imgLink ?: Util.d("")

            Sdks.serviceLogSdk.eventTracker()
                    .trackEvent(Util.d(""), map)
        }
    }

    override fun logConsume(consumeTime: Long) {

    }

    override fun isVailLogUnit(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 57188, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Delegates to the feed's horizontal-list validity check, applied to this item view.
        return FeedContentUtil.isValidHorizontalLogUnit(itemView)
    }

    private fun logClick(data: GameEventEntity, link: String?) {
        if (PatchProxy.proxy(arrayOf(data, link), this, changeQuickRedirect, false, 57186, arrayOf(GameEventEntity::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Uses the same lookup and parameters as logExposure, but takes the link from the click
        // handler.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(data.squareId)
        val map = hashMapOf<String, String>()
        map[Util.d("")] = PageUtils.findPageId(fragment)
        map[Util.d("")] = data.squareId.orEmpty()
        map[Util.d("")] = square?.name.orEmpty()
        map[Util.d("")] = data.id ?: Util.d("")
        map[Util.d("")] = link ?: Util.d("")

        Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), map)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
