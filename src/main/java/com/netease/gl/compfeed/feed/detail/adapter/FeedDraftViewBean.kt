/*
 * Base view bean for draft list items that passes its holder type to BindViewBean and carries an
 * optional click callback.
 */
package com.netease.gl.compfeed.feed.detail.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.compfeed.circlehistory.BindViewBean
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftContentViewBean

open class FeedDraftViewBean(@HolderType val itemType: Int) : BindViewBean(itemType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var onItemClickListener: ((FeedDraftContentViewBean, Int) -> Unit)? = null
}
