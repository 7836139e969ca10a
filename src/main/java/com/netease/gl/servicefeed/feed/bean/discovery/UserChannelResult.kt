/*
 * Pairs the full channel list with the user's own channel list; either may be null.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

data class UserChannelResult(
    var totalFeedChannels: List<DiscoveryChannelInfo>?,
    var userFeedChannels: List<DiscoveryChannelInfo>?
)
