package com.netease.gl.servicefeed.feed.model.redpacket

/**
 * 打开圈子红包页的参数：来源、圈子、领取红包的角色，以及要打开的红包
 */
class SquarePacketParam {
    var from: String? = null
        private set
    var squareId: String? = null
        private set
    var appKey: String? = null
        private set
    var server: String? = null
        private set
    var roleId: String? = null
        private set
    var redPacketId: String? = null
        private set
    var redPackets: List<SquareRedPacketInfo>? = null
        private set
    /** 只展示领取结果，不再打开红包 */
    var onlyShowResult: Boolean = false
        private set

    fun from(from: String?) = apply { this.from = from }

    fun squareId(squareId: String?) = apply { this.squareId = squareId }

    fun appKey(appKey: String?) = apply { this.appKey = appKey }

    fun server(server: String?) = apply { this.server = server }

    fun roleId(roleId: String?) = apply { this.roleId = roleId }

    fun redPacketId(redPacketId: String?) = apply { this.redPacketId = redPacketId }

    fun redPackets(redPackets: List<SquareRedPacketInfo>?) = apply { this.redPackets = redPackets }

    fun onlyShowResult(onlyShowResult: Boolean) = apply { this.onlyShowResult = onlyShowResult }
}
