package com.netease.gl.servicefeed.feed.model.redpacket

import com.google.gson.annotations.SerializedName

/**
 * 圈子红包的配置：单个红包最多可分的份数，金额上下限（分），领取的角色等级下限和帮助页地址
 */
class SquarePacketConfig {

    @SerializedName("packetNum")
    var packetNum: Int = 0

    @SerializedName("minAmount")
    var minAmount: Long = 0

    @SerializedName("maxAmount")
    var maxAmount: Long = 0

    /** 领取红包的角色等级下限，为空时不限 */
    @SerializedName("roleLevelLimit")
    var roleLevelLimit: Int? = null

    @SerializedName("helpCenterUrl")
    var helpCenterUrl: String? = null

    /** 红包的名称，开启提醒的提示里显示 */
    @SerializedName("name")
    var name: String? = null

    /** 领取后答谢消息的候选文案，多条时随机取一条 */
    @SerializedName("replyMsg")
    var replyMsg: String? = null
}
