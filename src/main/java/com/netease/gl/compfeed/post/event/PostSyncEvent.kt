package com.netease.gl.compfeed.post.event

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicenet.proto.result.GLResult

/** 动态发表成功, 打开站外同步页并开始同步. */
class PostSyncEvent(val result: GLResult<*>?, val draft: FeedDraftEntity?)
