package com.netease.gl.coreim.chat.common.model

/**
 * 系统消息被撤回：from 为发送者，type 为通知类型，body 为撤回内容的 json（SystemMessageRevokeBody）
 */
class SystemMessageRevoke {
    var from: String? = null
    var type: Int = 0
    var body: String? = null
}
