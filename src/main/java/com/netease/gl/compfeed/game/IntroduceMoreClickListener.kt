/*
 * On click, shows the given introduce dialog and then logs a brief-info "more" click with the
 * activity's page id and square id.
 */
package com.netease.gl.compfeed.game

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils

class IntroduceMoreClickListener internal constructor(
    private val dialog: GameDetailIntroduceDialog,
    private val detail: GameDetailActivityV2
) : View.OnClickListener {
    override fun onClick(it: View) {
        dialog.show()
        Sdks.serviceGameCenterSdk.gameCenterLogger()
            .logClkGameCenterDetailBriefInfoMore(PageUtils.findPageId(detail), detail.squareId)
    }
}
