/*
 * Passes each fetched feed list through FeedDualColumnHelper.filterStaggeredUnSupport and returns
 * the filtered list, the same way for refreshes and later pages.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.compfeed.feed.list.sub.circle.IFetchDataCallback
import com.netease.gl.compfeed.feed.list.sub.circle.helper.FeedDualColumnHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class StaggeredVMHook : IFetchDataCallback {
    override fun hookAfterFetchData(source: List<IFeed>, isRefresh: Boolean): List<IFeed> {
        return FeedDualColumnHelper.filterStaggeredUnSupport(source)!!
    }
}
