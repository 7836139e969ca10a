/*
 * Share action listener type that keeps a context and a feed entity and has no class body.
 */
package com.netease.gl.compfeed.feed.util

import android.content.Context
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceshare.share.ui.ActionItem

class FeedShareListener2(
    val context: Context,
    private val feed: FeedEntity
) : ActionItem.ActionListener
