/*
 * Logs a download-button press on a normal bottom card without a BannerCardView, taking the page
 * id from the fragment and the memorabilia from the wrapper.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.xcrash.Util

class BindNormalBottomCardDetachedDownloadListener(
    private val fragment: GLFragment,
    private val data: GameMemorabiliaGameInfoWrapper,
    private val position: Int,
    private val materialInfo: String?
) : ActionClickListenerWrapper() {
    /**
     * Overrides the ActionClickListenerWrapper download hook and only logs.
     */
    override fun onClickDownload() {
        val pageId = PageUtils.findPageId(fragment)
        val memorabilia = data.gameMemorabilia
        // Without memorabilia there is nothing to log, so the press is dropped.
        if (memorabilia != null) {
            val material = if (memorabilia.isFromAd()) Util.d("") else Util.d("")
            // Code 4 marks a download press; position 0 is logged as "1".
            GameLogger.clkFindTopBanner(
                pageId, 4, (position + 1).toString(),
                data.squareId, material, memorabilia, Util.d(""), materialInfo
            )
        }
    }
}
