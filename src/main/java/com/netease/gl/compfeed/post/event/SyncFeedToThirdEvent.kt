package com.netease.gl.compfeed.post.event

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicenet.proto.result.GLResult

/** 已发表的动态重新同步到站外平台: 同步由 [PostFeedSyncEvent] 的接收者完成. */
class SyncFeedToThirdEvent(result: GLResult<*>?, draft: FeedDraftEntity?) : PostFeedSyncEvent(result, draft, false)
