package com.netease.gl.serviceim.business.pay.model

/**
 * 红包详情：redPacketInfo 为红包本身，amount 为我拆到的金额，isTransferred 为是否已转入钱包
 */
class RedPacketDetailInfo {
    var redPacketInfo: RedPacketInfo? = null

    var amount: String? = null

    var isTransferred: Boolean = false

    /**
     * 红包本身：发红包的人（uid 及其游戏角色）、祝福语、个数与已领个数、总额、领完用时
     */
    class RedPacketInfo {
        var id: String? = null
        var uid: String? = null
        var text: String? = null
        var quantity: Int = 0
        var openQuantity: Int = 0
        var amount: String? = null
        /** 已领取的总额 */
        var openAmount: String? = null
        var duration: Long = 0
        var cgid: String? = null
        var serverName: String? = null
        var roleId: String? = null
        var roleNick: String? = null
        var roleIcon: String? = null
    }
}
