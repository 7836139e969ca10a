package com.netease.gl.serviceim.business.chatroom.model

/**
 * What the header of a chatroom's channel list shows: the channel tools page, the square's
 * entrance, or nothing.
 */
class ChannelEntrance {
    var showChannelTools: Boolean = false
    var channelTool: ChannelTool? = null
    var showSquareEntrance: Boolean = false
}
