/*
 * Maps a red book mode config to true only when redBookCommunityFeed equals 2; a null config maps
 * to false.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import androidx.arch.core.util.Function
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt

internal object CommunityFeedDualLdMapper : Function<RedBookModeConfigExt?, Boolean> {
    override fun apply(input: RedBookModeConfigExt?) = input != null && input.redBookCommunityFeed == 2
}
