/*
 * Holds one contribution record: its content body, ids, media URLs, creation time, type and
 * publish status. Only contentBody is non-null. LIST_TYPE_TOKEN keeps the full
 * List<ContributionEntity> type so that Gson can parse a JSON array into these records.
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.model.FeedContentBody
import com.netease.xcrash.StringDecrept

data class ContributionEntity(
    val ccOriginUrl: String?,
    val contentBody: FeedContentBody,
    val contributionId: String?,
    val coverUrl: String?,
    val createTime: Int?,
    val itemId: String?,
    val platform: String?,
    val shareId: String?,
    val squareId: String?,

    // 发布状态，取值 STATUS_FAIL\STATUS_PUBLISHING\STATUS_SUCCESS
    val status: String?,

    val taskId: String?,
    val title: String?,

    val traceId: String?,
    val type: Int?,
) {
    companion object {
        val LIST_TYPE_TOKEN: TypeToken<List<ContributionEntity>> = object : TypeToken<List<ContributionEntity>>() {}
        /**
         * Code that sets or checks the status field is meant to use these three constants.
         */
        val STATUS_SUCCESS = StringDecrept.de("")
        val STATUS_FAIL = StringDecrept.de("")
        val STATUS_PUBLISHING = StringDecrept.de("")
    }
}
