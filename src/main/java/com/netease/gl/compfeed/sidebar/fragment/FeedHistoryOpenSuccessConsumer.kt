/*
 * Opens a history feed in the vertical video stream once it has loaded. A successful result with a
 * valid FeedEntity starts GlVideoStreamActivityV2 with the feed, its id, the last game square id
 * and the caller's page key, with fetchMore enabled. A missing or invalid feed is deleted from
 * history and a long toast is shown. A failed result falls back to the detail page.
 */
package com.netease.gl.compfeed.sidebar.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

internal class FeedHistoryOpenSuccessConsumer constructor(private val vh: GlDrawerFragment.Adapter.FeedHistoryVH, private val data: FeedHistoryEntity, private val fragment: GlDrawerFragment) : Consumer<GLResult<FeedEntity>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(result: GLResult<FeedEntity>) {
        if (!PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 58617, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            if (result.isSuccess()) {
                // A null specific and a feed flagged isInvalidFeed both lead to the delete branch
                // below.
                val feedEntity = result.specific?.takeIf { !it.isInvalidFeed }
                if (feedEntity != null) {
                    // The tapped row's itemView is handed to VideoParamHelper.pushVideoParam
                    // before the stream is built.
                    VideoParamHelper.pushVideoParam(vh.itemView)
                    val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
                    // The page key is read from the holder's context, so the stream is told which
                    // page started it.
                    val fromPageKey = ActivityUtils.getPageKey(vh.context)
                    GlVideoStreamActivityV2.Builder()
                        .setFeedEntity(feedEntity)
                        .setFeedId(data.feedId)
                        .setFetchMore(true)
                        .setSquareId(squareId)
                        .setFromPageKey(fromPageKey)
                        .startVideoStream(vh.context)
                } else {
                    FeedHistoryManager.instance.deleteHistory(listOf(data.feedId))
                    ToastUtil.showLongToast(fragment.activity, fragment.getString(R.string.feed_already_delete))
                }
            } else {
                FeedDetailActivityVM.start(vh.context, data.feedId, data.uid)
            }
        }
    }
}
