package com.netease.gl.servicefeed.feed.model.redpacket

import com.google.gson.annotations.SerializedName

/**
 * 角色在圈子里还能领取红包的次数
 */
class SquareRedPacketChance {

    @SerializedName("remain")
    var remain: Int = 0
}
