package com.netease.gl.serviceim.business.pay.model

import com.google.gson.reflect.TypeToken

/**
 * 一条领红包的记录：uid 领了 amount，openTime 为领取时刻，luckiest 为是否手气最佳
 */
class RedPacketOpenedInfo {
    @JvmField
    var uid: String? = null

    var amount: String? = null

    var openTime: Long = 0

    var luckiest: Boolean = false

    /** 这条记录在领取列表中的序号，翻页时作为下一页的起点 */
    var order: Int = 0

    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<RedPacketOpenedInfo>> = object : TypeToken<List<RedPacketOpenedInfo>>() {}
    }
}
