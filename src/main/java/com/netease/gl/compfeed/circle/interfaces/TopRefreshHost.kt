package com.netease.gl.compfeed.circle.interfaces

import com.netease.gl.compfeed.post.event.FeedDraftEvent

/**
 * 圈子页里带顶部发帖状态条的页面: 首页把发帖进度交给它.
 */
interface TopRefreshHost {

    fun isAdded(): Boolean

    fun isFragmentVisible(): Boolean

    fun onFeedPostStatusEvent(event: FeedDraftEvent?)
}
