package com.netease.gl.serviceim.business.pay.model

/**
 * 拆红包的结果：errorCode 为红包状态，amount 为拆到的金额
 */
class RedPacketOpenResult(code: Int, msg: String?, @JvmField val amount: String?) {
    @JvmField
    val errorCode: RedPacketStatus = RedPacketStatus(code, msg)
}
