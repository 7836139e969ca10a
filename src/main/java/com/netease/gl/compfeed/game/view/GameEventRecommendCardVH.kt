/*
 * Binds one game event entry to a card that shows a cover image, two corner tags and a
 * description, all read from the entry's smallImgConfig. Each bind reports an exposure event. A
 * tap opens the configured link through the H5 launcher and reports a click event. Both reports
 * carry the fragment's page id, the entry's squareId and the matching square name from the feed
 * square cache.
 */
package com.netease.gl.compfeed.game.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.game.databinding.ItemBlockGameEventRecommendCardBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.imageloader.IImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameEventEntity
import com.netease.xcrash.Util

class GameEventRecommendCardVH(parent: ViewGroup, val fragment: Fragment) :
    BaseViewHolder<GameEventEntity>(
        ItemBlockGameEventRecommendCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .getRoot()
    ) {
    /**
     * Bound lazily to itemView, which the constructor inflated from this same binding class. The
     * !! relies on the view having come from that layout.
     */
    private val binding: ItemBlockGameEventRecommendCardBinding by lazy {
        DataBindingUtil.bind<ItemBlockGameEventRecommendCardBinding>(itemView)!!
    }

    override fun findViews() {}
    override fun onBindViewHolder(
        data: GameEventEntity,
        payloads: List<Any>
    ) {
        val glImageLoader: IImageLoader = GLImageLoader.build(binding.ivCover)
        glImageLoader.displayImage(data.smallImgConfig?.imgUrl)
            .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop)
            .into(binding.ivCover)
        binding.tvLeftTag.text = data.smallImgConfig?.leftCorner
        binding.tvRightTag.text = data.smallImgConfig?.rightCorner
        binding.tvDesc.text = data.smallImgConfig?.desc
        // The listener is replaced on every bind, so it always reads the entry currently shown
        // rather than an earlier one.
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Rapid repeat taps are dropped before anything is launched or logged.
                if (Utils.isFastClick()) {
                    return
                }
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, data.smallImgConfig?.imgLink)
                logClick(data)
            }
        })
        // Runs on every bind, so a card that is rebound, for example after scrolling back to it,
        // is reported again.
        logExp(data)
    }

    private fun logClick(entity: GameEventEntity) {
        val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(entity.squareId)
        // A square missing from the cache gives an empty name instead of skipping the event.
        val params: Map<String, String> = hashMapOf(
            Util.d("") to PageUtils.findPageId(fragment),
            Util.d("") to (entity.squareId as String),
            Util.d("") to (square?.name ?: "")
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

    private fun logExp(entity: GameEventEntity) {
        val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(entity.squareId)
        val params: Map<String, String> = hashMapOf(
            Util.d("") to PageUtils.findPageId(fragment),
            Util.d("") to (entity.squareId as String),
            Util.d("") to (square?.name ?: "")
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }
}
