package com.netease.gl.serviceim.business.chatroom.model

/**
 * 消息 tab 列表的云端备份
 */
class MsgTabBackup {
    var items: List<MsgTabBackupItem>? = null
}
