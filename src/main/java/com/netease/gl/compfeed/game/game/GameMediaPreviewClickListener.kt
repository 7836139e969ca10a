/*
 * Opens the image viewer from a media preview tap. It writes a boolean preference, fills the
 * shared ImageViewerParamSetter with the entity's position, images, feed list, feed entity and
 * square id, starts the viewer with that setter and logs the click.
 */
package com.netease.gl.compfeed.game.game

import android.view.View
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.sdk.entity.GameContentEntity
import com.netease.gl.compfeed.game.widget.game.GameDetailMediaListBar
import com.netease.gl.compfeed.log.GameDetailLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.xcrash.Util

class GameMediaPreviewClickListener(private val bar: GameDetailMediaListBar, private val entity: GameContentEntity,
                                    private val imageFeeds: ArrayList<FeedEntity>,
                                    private val activity: GameDetailActivityV2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        GlSharePreferencesUtil.putBoolean(bar.context, Util.d(""), false)
        // The setter comes from getInstance(), so it is reset before filling, and this same object
        // is handed to the viewer below.
        ImageViewerParamSetter.getInstance().let { setter ->
            setter.reset()
            // mediaIndex picks the image shown first; feedEntity is nullable, so medias is passed
            // as null when it is missing.
            setter.setCurrentPosition(entity.mediaIndex)
                .setYixinImages(FeedContentUtil.getImageList(entity.feedEntity?.medias))
                .setFeedList(imageFeeds)
                .setFeedEntity(entity.feedEntity).setSquareId(activity.squareId)
            FeedImageViewerActivity.start(bar.context, null, setter)
            GameDetailLogHelper.clk_game_center_detail_video_picture(PageUtils.findPageId(activity), activity.squareId, Util.d(""), Util.d(""))
        }
    }
}
