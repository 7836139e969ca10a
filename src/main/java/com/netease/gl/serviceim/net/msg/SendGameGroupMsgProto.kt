/*
 * Group-message send request that keeps all of the guild-message proto's behaviour and overrides
 * only the endpoint returned by api().
 */
package com.netease.gl.serviceim.net.msg

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.xcrash.Util

/**
 * 发送群消息
 *
 */
class SendGameGroupMsgProto(message: IMMessage) : SendGameGuildMsgProto(message) {

    override fun api(): String {
        return Util.d("")
    }
}
