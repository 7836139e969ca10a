package com.netease.gl.compfeed.post.event

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicenet.proto.result.GLResult

/** 动态发表后同步到站外平台; [needCheckVideo] 为 true 时先检查视频. */
open class PostFeedSyncEvent(val result: GLResult<*>?, val draft: FeedDraftEntity?, val needCheckVideo: Boolean)
