/*
 * Handles a tap on a carousel slide. A non-empty memorabilia link is opened through the H5 SDK's
 * web launcher, then the click and a GIF ad click are both logged under the same page id.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.xcrash.Util

/**
 * 轮播图点击跳转
 */
class BindNormalSlideClickListener(
    private val memorabilia: GameMemorabiliaData,
    private val bannerCardView: BannerCardView,
    private val position: Int,
    private val data: GameMemorabiliaGameInfoWrapper,
    private val imageUrl: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val linkUrl = memorabilia.link
        // A null or empty link makes the tap a no-op, with no logging either.
        if (!linkUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(bannerCardView.context, linkUrl)
            // The page id is found from the BannerCardView's fragment, not from a passed-in one.
            val pageId = PageUtils.findPageId(bannerCardView.fragment)

            val material = if (memorabilia.isFromAd()) Util.d("zw==\n") else Util.d("zg==\n")
            // Code 1 marks a slide tap. Material info is built here from the memorabilia instead
            // of coming from the constructor.
            GameLogger.clkFindTopBanner(
                pageId, 1, (position + 1).toString(),
                data.squareId, material, memorabilia, bannerCardView.friendInfo,
                GameLogger.buildMaterialInfo(memorabilia, true)
            )
            bannerCardView.logClkGifAdLoad(pageId, imageUrl)
        }
    }
}
