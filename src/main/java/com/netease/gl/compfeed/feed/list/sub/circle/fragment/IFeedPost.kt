/*
 * Declares one callback that receives a PostParams instance through hookPostParams.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import com.netease.gl.servicefeed.feed.bean.PostParams

interface IFeedPost {
    fun hookPostParams(postParams: PostParams)
}
