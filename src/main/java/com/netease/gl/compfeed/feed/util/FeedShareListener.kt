/*
 * Share action listener type that keeps a context and a feed entity but declares no members
 * itself.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class FeedShareListener(
    val context: Context,
    private val feed: FeedEntity
) : ActionItem.ActionListener {

}
