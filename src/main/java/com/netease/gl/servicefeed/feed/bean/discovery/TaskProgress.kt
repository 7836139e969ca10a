/*
 * Serializable task progress: optional item list, text, icon and reward name, all defaulting to
 * null.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import java.io.Serializable

data class TaskProgress(
        val items: List<TaskProgressItem>? = null,
        val text: String? = null,
        val icon: String? = null,
        val rewardName: String? = null
) : Serializable
