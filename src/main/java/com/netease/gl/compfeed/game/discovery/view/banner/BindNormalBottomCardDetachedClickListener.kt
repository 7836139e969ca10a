/*
 * Works like BindNormalBottomCardClickListener but holds no BannerCardView. Ad log info comes from
 * the static BannerCardView.buildAiAdLogInfo, and the friend-info argument is a Util.d constant.
 * With a squareId it stores visit location info, opens the game detail page and logs the click;
 * without one it does nothing.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.view.View
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

/**
 * 点击
 */
class BindNormalBottomCardDetachedClickListener(
    private val gameInfo: GameInfoEntity, private val data: GameMemorabiliaGameInfoWrapper,
    private val cardView: View, private val fragment: GLFragment, private val position: Int,
    private val materialInfo: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val gameId = gameInfo.squareId
        if (gameId != null) {
            // A memorabilia that is not FromAiAd, or a null one, passes a null entity to
            // buildAiAdLogInfo.
            val adEntity = (data.gameMemorabilia as? GameMemorabiliaData.FromAiAd)?.entity
            GameDetailVisitLogHelper.setVisitLocationInfo(
                gameId,
                IGameDetailVisitLogHelper.FROM_DA_SHI_JI,
                BannerCardView.buildAiAdLogInfo(adEntity)
            )
            FeedRouter.router.startGameDetailsActivity(cardView.context, gameId)

            val pageId = PageUtils.findPageId(fragment)
            val memorabilia = data.gameMemorabilia
            // Navigation has already happened, so a null memorabilia only skips the log.
            if (memorabilia != null) {
                val material = if (memorabilia.isFromAd()) Util.d("") else Util.d("")
                // Logged with code 3 and a one-based position, e.g. position 2 logs "3".
                GameLogger.clkFindTopBanner(
                    pageId, 3, (position + 1).toString(),
                    data.squareId, material, memorabilia, Util.d(""), materialInfo
                )
            }
        }
    }
}
