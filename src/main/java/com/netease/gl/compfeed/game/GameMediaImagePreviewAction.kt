/*
 * Switches the game detail header from video to a still image when a media entry is chosen. It
 * hides the video player and cover and shows the image view. It attaches a
 * GameMediaImageClickListener for that entry, so a tap opens the full viewer. It loads the entry's
 * display URL, using the default cover while loading and on failure. It then pauses the video and
 * logs the click.
 */
package com.netease.gl.compfeed.game

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.entity.GameContentEntity
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.compfeed.widget.game.GameDetailMediaListBar
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class GameMediaImagePreviewAction(
    private val activity: GameDetailActivityV2,
    private val bar: GameDetailMediaListBar,
    private val imageFeeds: ArrayList<FeedEntity>
) : (GameContentEntity) -> Unit {
    override fun invoke(entity: GameContentEntity) {
        val binding = activity.binding

        binding.videoReceiver.visibility = View.INVISIBLE
        binding.coverView.visibility = View.INVISIBLE
        binding.ivImagePreview.visibility = View.VISIBLE
        binding.ivImagePreview.setOnClickListener(GameMediaImageClickListener(bar, entity, imageFeeds, activity))

        GLImageLoader.build(binding.ivImagePreview).displayImage(entity.displayUrl).setPlaceHolder(R.drawable.bg_gamecenter_default_cover)
            .setErrorPlaceHolder(R.drawable.bg_gamecenter_default_cover).into(binding.ivImagePreview)

        // Pausing after hiding keeps the hidden player from going on playing behind the image.
        binding.videoReceiver.pause(true)

        GameDetailLogHelper.clk_game_center_detail_video_picture(
            PageUtils.findPageId(activity),
            activity.squareId,
            Util.d(""), Util.d("")
        )
    }
}
