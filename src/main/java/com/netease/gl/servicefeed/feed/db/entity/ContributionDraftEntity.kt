package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.gl.serviceuser.bean.CreationTaskInfo

/**
 * 待同步到站外平台的投稿草稿：投稿任务、内容和站外同步状态
 */
data class ContributionDraftEntity(
    var traceId: String? = null,
    var type: Int = 0,
    var squareId: String? = null,
    var taskId: String? = null,
    var taskTitle: String? = null,
    var taskInfo: CreationTaskInfo? = null,
    var contentBody: FeedContentBody? = null,
    var sourceMediaId: String? = null,
    var transMediaId: String? = null,
    var coverUrl: String? = null,
    var createTime: Long = 0,
    // 站外同步状态
    var extraStatus: String? = null,
    var feedEntity: FeedEntity = FeedEntity(),
    var feedDraftEntity: FeedDraftEntity? = null,
) {
    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<ContributionDraftEntity>> = object : TypeToken<List<ContributionDraftEntity>>() {}
    }
}
