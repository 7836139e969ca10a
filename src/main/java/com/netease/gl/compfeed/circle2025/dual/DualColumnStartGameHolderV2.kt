/*
 * Binds the V2 dual-column staggered card for squareId's game: a configured cover image plus a
 * game action button. It follows the same findViews-then-bind sequence as the first version, but
 * with a 250/188 background ratio. Its action view's setUI takes no ext config argument, and no
 * game description is shown. A cover tap opens the config's web value or game details, and every
 * bind logs an exposure with the page id and button status.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderDualColumnStartGameV2Binding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.DualColumnStartGameExtConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.GameActionViewForDualColumnV2
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util

/**
 * 双列官游型 v2版本
 */
class DualColumnStartGameHolderV2(
    val parent: ViewGroup, val fragment: GLFragment, val squareId: String
) :
    FeedSpecialBaseViewHolder<HolderDualColumnStartGameV2Binding, AppConfigWrapData>(parent, R.layout.holder_dual_column_start_game_v2, fragment),
    IStaggeredItem {
    /**
     * Lateinit: findViews must create this before any bind, since binding and the exposure log
     * both read it.
     */
    private lateinit var gameActionView: GameActionViewForDualColumnV2
    private var startGameExtConfig: DualColumnStartGameExtConfig? = null

    override fun findViews() {
        super.findViews()
        val bg = binding.rlBg
        val lp = bg.layoutParams
        // Half the window width after a 13dp gap, scaled by 250/188: with 1080px and a 39px gap
        // this comes to about 692px, giving the V2 card its own ratio.
        lp.height = ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2 * 250 / 188f).toInt()
        bg.layoutParams = lp

        gameActionView = GameActionViewForDualColumnV2(context).apply {
            pageId = PageUtils.findPageId(fragment)
            glFragment = fragment
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData, payloads: List<Any>) {
        val bgAd = JsonUtil.fromJson(data.mConfig?.extString, DualColumnStartGameExtConfig::class.java)
        startGameExtConfig = bgAd
        // If the ext config is null, the cover image and setUI are skipped, and a reused holder
        // keeps its previous image.
        bgAd?.apply {
            GLImageLoader.build(binding.ivCover)
                .displayImage(bgIcon)
                .into(binding.ivCover)

            gameActionView.setUI()
        }
        // Set on every bind, whether or not parsing succeeded, so the button logic sees this
        // item's config.
        gameActionView.appConfig = data.mConfig
        // May return null when the cache lacks the game, and that null is passed straight to
        // btnGame.init.
        val game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId);
        binding.btnGame.init(fragment, game, gameActionView)

        binding.ivCover.setOnClickListener {
            // The listener is rebound each time, so it closes over the current data; a blank or
            // missing value falls through to the game details route.
            if (!data.mConfig?.value.isNullOrBlank()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.mConfig?.value)
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""), JsonUtil.toJsonString(data.mConfig?.toLogInfo())
                )
            } else {
                // The location info is stored first, so the details screen opened on the next line
                // can read the dual-column source.
                GameDetailVisitLogHelper.setVisitLocationInfo(
                    squareId,
                    IGameDetailVisitLogHelper.FROM_DUAL_COLUMN_CPS,
                    data.mConfig?.toLogInfo()
                )
                FeedRouter.router.startGameDetailsActivity(context, squareId)
            }
        }

        //曝光cps卡片
        exposureStartGameLog()
    }

    //曝光【开始游戏】卡片
    private fun exposureStartGameLog() {
        val map = mutableMapOf<String, String>()
        val vli = PageUtils.findPageId(fragment)
        map[Util.d("")] = vli
        // A missing status is replaced by a fixed default string before it goes into the map.
        val bs = gameActionView.getButtonStatus() ?: Util.d("")
        map[Util.d("")] = bs
        // Fires on every bind rather than once per item, so rebinding the same card logs it again.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }
}
