/*
 * Orders channels by a map from channel id to rank, lowest rank first.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.serviceim.business.chatroom.model.Channel
import java.util.Comparator

internal class HotChannelComparator(
    private val hotChannelPriority: Map<String, Int>,
) : Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        // Channels without a hot priority sort last
        val o1p = hotChannelPriority[o1.channelId] ?: Int.MAX_VALUE
        val o2p = hotChannelPriority[o2.channelId] ?: Int.MAX_VALUE
        // Equal ranks, including two unranked channels, compare as 0, so a stable sort keeps their
        // input order.
        return o1p.compareTo(o2p)
    }
}
