/*
 * Serializable pairing of a required reward count with a nullable task id.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import java.io.Serializable

data class TaskProgressItem(
        val rewardCount: Int,
        val taskId: String?
) : Serializable
