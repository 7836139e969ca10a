package com.netease.gl.coreim.socket.interfaces

import androidx.annotation.WorkerThread
import com.netease.gl.coreim.socket.model.ChatEntity

/**
 * 按 msgType 注册的长连接消息解析器；返回的非空结果交给注册方处理
 */
fun interface ISocketMsgParser {
    @WorkerThread
    fun onParse(entity: ChatEntity): Any?
}
