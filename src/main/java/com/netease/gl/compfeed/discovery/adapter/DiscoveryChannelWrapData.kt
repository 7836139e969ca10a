/*
 * Pairs a wrap type, which defaults to ITEM, with optional channel info and a picked flag.
 */
package com.netease.gl.compfeed.discovery.adapter

import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo

class DiscoveryChannelWrapData(val type: ChannelWrapType = ChannelWrapType.ITEM, var channelData : DiscoveryChannelInfo? = null, var isPicked: Boolean = false)
