/*
 * Switches the header back to video when a video entry is chosen. It shows the player and cover,
 * hides the image view, and then resumes or reloads the video before logging the click.
 */
package com.netease.gl.compfeed.game

import android.view.View
import com.netease.gl.compfeed.game.entity.GameContentEntity
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.xcrash.Util

class GameMediaVideoPreviewAction(
    private val activity: GameDetailActivityV2,
) : (GameContentEntity) -> Unit {
    override fun invoke(entity: GameContentEntity) {
        val binding = activity.binding
        binding.videoReceiver.visibility = View.VISIBLE
        binding.coverView.visibility = View.VISIBLE
        binding.ivImagePreview.visibility = View.GONE
        // If the entry's URL matches the loaded video, playback is left to the auto-play observer.
        // A different URL, or no loaded video, calls initHeadVideo and keeps the cover's current
        // mute state.
        if (activity.videoInfo != null) {
            if (activity.videoInfo?.url == entity.media.url) {
                GlobalSettingHelper.getAutoPlaySetting()
                    .observe(activity, GameMediaPreviewAutoPlayObserver(binding, activity))
            } else {
                activity.initHeadVideo(entity, binding.coverView.isMute())
            }
        } else {
            activity.initHeadVideo(entity, binding.coverView.isMute())
        }

        GameDetailLogHelper.clk_game_center_detail_video_picture(
            PageUtils.findPageId(activity),
            activity.squareId,
            Util.d(""), Util.d("")
        )
    }
}
