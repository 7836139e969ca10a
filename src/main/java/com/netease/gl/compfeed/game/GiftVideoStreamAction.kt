/*
 * Opens the video stream for the activity's square id, passing the role, which may be null, and
 * the page id as page name. It then hands the gift-check text view to
 * VideoParamHelper.pushVideoParam after issuing the navigation call.
 */
package com.netease.gl.compfeed.game

import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceim.business.game.model.RoleEntity

class GiftVideoStreamAction(
    private val activity: GameDetailActivityV2,
) : (RoleEntity?) -> Unit {
    override fun invoke(entity: RoleEntity?) {
        VideoWelfareEntranceHelper.goToVideoStreamBySquareId(
            activity = activity,
            squareId = activity.squareId,
            roleEntity = entity,
            pageName = PageUtils.findPageId(activity)
        )
        VideoParamHelper.pushVideoParam(activity.binding.tvCheckGift)
    }
}
