/*
 * Handles a loaded feed for a history entry by opening it in the image viewer. A successful result
 * with a valid FeedEntity fills the shared ImageViewerParamSetter and starts
 * FeedImageViewerActivity. A successful but missing or invalid feed is removed from history and a
 * long toast is shown. A failed result falls back to the feed detail page.
 */
package com.netease.gl.compfeed.sidebar.fragment

import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.gl.servicemedia.media.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.Consumer

internal class FeedHistoryJumpSuccessConsumer constructor(private val activity: FragmentActivity, private val fragment: GlDrawerFragment, private val data: FeedHistoryEntity, private val vh: GlDrawerFragment.Adapter.FeedHistoryVH) : Consumer<GLResult<FeedEntity>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(result: GLResult<FeedEntity>) {
        if (!PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 58607, arrayOf<Class<*>>(GLResult::class.java), Void.TYPE).isSupported) {
            if (result.isSuccess) {
                val feedEntity = result.specific?.takeIf { !it.isInvalidFeed }
                if (feedEntity != null) {
                    ImageViewerParamSetter.getInstance().let {
                        // The setter is a shared instance, so reset clears values left by an
                        // earlier use before the images, blocked-media set and entity are
                        // assigned. The filled setter is then passed to start.
                        it.reset()
                        it.yixinImages = FeedContentUtil.getImageList(feedEntity.medias)
                        it.mediumBlockSet = FeedContentUtil.getBlockSet(feedEntity.medias)
                        it.feedEntity = feedEntity
                        FeedImageViewerActivity.start(activity, fragment, it)
                    }
                } else {
                    // A feed that comes back null or flagged isInvalidFeed is treated as deleted,
                    // so its history entry is removed as well.
                    FeedHistoryManager.instance.deleteHistory(listOf(data.feedId))
                    ToastUtil.showLongToast(activity, fragment.getString(R.string.feed_already_delete))
                }
            } else {
                FeedDetailActivityVM.start(vh.context, data.feedId, data.uid)
            }
        }
    }
}
