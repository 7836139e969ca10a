/*
 * Builds a ModeResult for a page id from the page log recorded for it.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam
import com.netease.gl.glbase.log.page.core.PageLogUtils

private object PageModeResolver : ModeResolver {
    override fun resolve(pageId: String): ModeResult {
        val pageFeedType = PageLogUtils.getPageLog(pageId)
        val pageParam = pageFeedType?.param
        // 页面类型缺省为 "13"；仅此类型沿用入口参数的 fullScreen（缺省 "0"），其余为 "2"
        val feedType = pageParam?.key ?: "13"
        // When the param is missing or is not an EntranceParam, feedId and parentPageId stay null.
        val pageFeedTypeEntranceParam = pageParam as? EntranceParam
        val feedId = pageFeedTypeEntranceParam?.entranceFeedId
        val parentPageId = pageFeedTypeEntranceParam?.entrancePageKey
        // For example, key "13" with a null fullScreen gives "0". Key "5" gives "2" whatever
        // fullScreen holds.
        val shareFeedType = if (feedType == "13") {
            pageFeedTypeEntranceParam?.fullScreen ?: "0"
        } else {
            "2"
        }
        return ModeResult(
            feedType = feedType,
            feedId = feedId,
            parentPageId = parentPageId,
            shareFeedType = shareFeedType,
        )
    }
}
