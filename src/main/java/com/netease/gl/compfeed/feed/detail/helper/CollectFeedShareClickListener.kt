/*
 * Toggles a feed's favourite state from a share-sheet action. When a feed repository is available,
 * it logs the click and sends the inverse of the current isFav flag to the repository. On a
 * successful result it flips isFav locally and shows a toast that matches the new state. A null
 * result, an unsuccessful result or an error from the stream all end in a generic failure toast on
 * the global context.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.content.Context

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class CollectFeedShareClickListener(
    private val finalPageId: String?,
    private val feedEntity: FeedEntity,
    private val context: Context
) : ActionItem.OnActionClickListener {
    override fun onClick() {
        // If getFeedRepo returns null, the click does nothing at all, not even the log call.
        RepoHelper.getFeedRepo()?.let { repo ->
            FeedLogger.logFav(finalPageId, feedEntity.id, feedEntity.type)
            // liked records the state the request was sent for, and both the local flip and the
            // toast choice use it; for example, liked = false means the request favourited, so
            // isFav becomes true and the favourite-success branch runs.
            val liked = feedEntity.isFav
            repo.favoriteRx(feedEntity.isFav.not(), feedEntity)
                .subscribe({
                    val globalContext = ContextProvider.globalContext
                    if (it != null && it.result.isSuccess) {
                        feedEntity.isFav = liked.not()
                        if (liked.not()) {
                            if (FeedFavUtil.toastFirstFav(context).not()) {
                                GlToastUtil.showToast(
                                    context,
                                    context.getString(R.string.favorite_ok)
                                )
                            }
                        } else {
                            GlToastUtil.showToast(
                                context,
                                context.getString(R.string.cancel_favorite_ok)
                            )
                        }
                    } else {
                        GlToastUtil.showActionFailToast(globalContext)
                    }
                }, {
                    GlToastUtil.showActionFailToast(ContextProvider.globalContext)
                })
        }
    }
}
