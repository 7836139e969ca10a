/*
 * Shows the game introduction dialog on tap, then logs the brief-info "more" click with the
 * activity's page id and its square id, or an empty string when that is null.
 */
package com.netease.gl.compfeed.game.game

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils

class BriefInfoMoreClickListener(private val dialog: GameDetailIntroduceDialog, private val activity: GameDetailActivityV2) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.show()
        Sdks.serviceGameCenterSdk.gameCenterLogger().logClkGameCenterDetailBriefInfoMore(PageUtils.findPageId(activity), activity.squareId.orEmpty())
    }
}
