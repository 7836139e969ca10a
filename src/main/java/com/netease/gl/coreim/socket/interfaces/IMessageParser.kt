package com.netease.gl.coreim.socket.interfaces

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 收到的消息先交给它处理；返回 true 表示已消费
 */
interface IMessageParser {
    fun onParse(message: IMMessage): Boolean
}
