/*
 * Wraps a post-feed record as a status whose tag is a fixed string resource and whose time is the
 * feed time.
 */
package com.netease.gl.api.model.status

import com.netease.gl.im.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo

class UserPostFeedStatus(val userPostFeedInfo: UserPostFeedInfo): IUserStatus {

    /**
     * 发帖是固定的标记，用 context 获取
     * */
    private val POST_FEED_TEXT =
        ContextProvider.globalContext.getString(R.string.recent_view_holder__post_feed)

    override val type: Int
        get() = IUserStatus.POST_FEED

    override val tag: String
        get() = POST_FEED_TEXT

    override val time: Long
        get() = userPostFeedInfo.feedTime
}
