package com.netease.gl.serviceim.business.pay.model

/**
 * 红包的状态：服务端的结果码 code 与提示 msg
 */
class RedPacketStatus(@JvmField val code: Int, @JvmField val msg: String?) {

    companion object {
        const val CODE_OK = 200
        const val CODE_OPENED = 1001
        const val CODE_NONE_LEFT = 1002
        const val CODE_OUT_OF_DATE = 1003
        const val CODE_NO_CHANCE = 1004
        const val CODE_UNAVAILABLE = 1005
    }

    val isOk: Boolean get() = code == CODE_OK

    val isOpened: Boolean get() = code == CODE_OPENED

    val isNoneLeft: Boolean get() = code == CODE_NONE_LEFT

    val isOutOfDate: Boolean get() = code == CODE_OUT_OF_DATE

    val isNoChance: Boolean get() = code == CODE_NO_CHANCE

    val isUnavailable: Boolean get() = code == CODE_UNAVAILABLE

    /**
     * 不是已知的任何一种状态
     */
    fun unknown(): Boolean = !(isOk || isOpened || isNoneLeft || isOutOfDate || isNoChance || isUnavailable)
}
