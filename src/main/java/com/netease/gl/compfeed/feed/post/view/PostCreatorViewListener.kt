/*
 * Receives join and cancel events, each carrying a CreationTaskInfo.
 */
package com.netease.gl.compfeed.feed.post.view

import com.netease.gl.serviceuser.bean.CreationTaskInfo

interface PostCreatorViewListener {
    fun onJoin(creator: CreationTaskInfo)
    fun onCancel(creator: CreationTaskInfo)
}
