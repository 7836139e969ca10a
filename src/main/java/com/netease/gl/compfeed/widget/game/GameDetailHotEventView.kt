/*
 * Shows one hot-event card, with an image, a title and a subtitle, on a game detail page, and
 * hides it when there is no data. setData logs an exposure, loads the icon, fills in the texts and
 * sets an image tap that logs a click and opens the event link through the H5 web launcher.
 */
package com.netease.gl.compfeed.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.MergeGameDetailHotEventBinding
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia

class GameDetailHotEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the merge layout's children become children of this
     * view.
     */
    private val binding: MergeGameDetailHotEventBinding =
        MergeGameDetailHotEventBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The card stays hidden until setData receives a non-null item.
        visibility = View.GONE
    }

    fun setData(memorabilia: GameMemorabilia?) {
        if (memorabilia != null) {
            // This exposure log fires on every non-null call, so calling setData again with the
            // same item logs again; it sends the page id, the squareId and the item as a JSON
            // string.
            GameDetailLogHelper.exp_game_center_detail_hot_event(
                PageUtils.findPageId(context),
                memorabilia?.squareId,
                memorabilia?.let { it -> JsonUtil.toJsonString(it) })
            GLImageLoader.build(this)
                .displayImage(memorabilia.icon).into(binding.ivImage)
            binding.tvTitle.text = memorabilia.title?: ""
            binding.tvDesc.text = memorabilia.subTitle?: ""
            binding.ivImage.setOnClickListener {
                // A null or blank link makes the tap do nothing, and no click is logged.
                if (memorabilia.link.isNullOrBlank()) return@setOnClickListener
                GameDetailLogHelper.clk_game_center_detail_hot_event(
                    PageUtils.findPageId(context),
                    memorabilia?.squareId,
                    memorabilia?.let { it -> JsonUtil.toJsonString(it) })
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, memorabilia?.link)
            }
            visibility = View.VISIBLE
        } else {
            // A null item hides the card but leaves the previous texts, image and listener in
            // place.
            visibility = View.GONE
        }
    }
}
