/*
 * Builds the PostParam for a new post, filled in from the square the user tapped.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.feed.post.PostParam
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * 构造发帖参数：带上所点广场的 id，
 * 若该广场出现在 270 号配置的列表中，再额外打上标记。
 */
internal class SquarePostParam(
    val clickedSquare: AppConfigEntity?
) {

    suspend operator fun invoke(): PostParam {
        return PostParam().apply {
            // If no square was clicked, an empty PostParam is returned.
            clickedSquare?.let { c ->
                setSquareId(c.id)
                // Reads config entry 270. If the entry or its item list is missing, or no item
                // value equals the square id, the in-square-list flag stays unset.
                ComponentRegistry.getInstance().getConfigProvider().getConfigEntity(AppContextHolder.getContext(), 270)
                    ?.itemList
                    ?.find { it.value == c.id }
                    ?.let { setInSquareList(true) }
            }
        }
    }
}
