/*
 * Abstract bridge handler for comments whose name is whatever Util.d returns. Subclasses must
 * supply an image-picker result hook, a nullable comment dialog, a post-comment event id and a
 * nullable FeedEntity being commented on.
 */
package com.netease.gl.serviceh5.handler

import android.app.Dialog
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

abstract class GlShowCommentBridgeHandlerWrapper : GlBridgeHandlerWrapper(Util.d("")) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun hookPickerImage(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun getFeedCommentDialogV2(): Dialog?

    abstract fun getPostCommentEventId(): Int

    abstract fun getCommentFeedEntity(): FeedEntity?
}
