package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.BackdropPort
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.CycleSink
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite.GuidePort

/**
 * 漫画插屏广告复合场景的准备环境。
 *
 * [backdropPort] 为可选能力，[cycleSinks] 默认为空列表。
 */
internal data class ComicInterstitialCompositePreparationEnvironment(
    val guideLayoutMetricsProvider: () -> Any?,
    val guidePort: GuidePort,
    val backdropPort: BackdropPort? = null,
    val cycleSinks: List<CycleSink> = emptyList(),
)
