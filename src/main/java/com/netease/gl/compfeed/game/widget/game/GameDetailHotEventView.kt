/*
 * Renders a game's hot event card (icon, title, subtitle) that opens the event's link through the
 * H5 service's webLaunchUtil when the image is tapped. The view starts hidden, and only setData
 * with non-null data shows it, so a missing event takes no space. Each such call logs an exposure
 * with the page id, squareId and the event serialized to JSON. The click path logs a matching
 * click before launching.
 */
package com.netease.gl.compfeed.game.widget.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.MergeGameDetailHotEventBinding
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia

import tracking.ViewClickTracker

class GameDetailHotEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        MergeGameDetailHotEventBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // GONE takes no layout space, so the card stays invisible and collapsed until setData
        // receives data.
        visibility = GONE
    }

    fun setData(data: GameMemorabilia?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                57775,
                arrayOf<Class<*>?>(GameMemorabilia::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null value hides the card again, so a reused view does not keep showing an old event.
        if (data == null) {
            visibility = GONE
            return
        }
        // Logged on every non-null setData call, so binding the same view repeatedly logs repeated
        // exposures.
        GameDetailLogHelper.exp_game_center_detail_hot_event(
            PageUtils.findPageId(context),
            data.squareId,
            JsonUtil.toJsonString(data)
        )
        GLImageLoader.build(this).displayImage(data.icon).into(binding.ivImage)
        binding.tvTitle.text = data.title ?: ""
        binding.tvDesc.text = data.subTitle ?: ""
        // Replaces any earlier listener; the lambda captures the data from this call.
        binding.ivImage.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    57776,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // For a null link, ?. gives null and null != false is true, so null, empty and blank
            // links all return without logging a click.
            if (data.link?.isBlank() != false) {
                return@setOnClickListener
            }
            GameDetailLogHelper.clk_game_center_detail_hot_event(
                PageUtils.findPageId(
                    context
                ), data.squareId, JsonUtil.toJsonString(data)
            )
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.link)
        }
        // Made visible only after the image, texts and listener are all set.
        visibility = VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
