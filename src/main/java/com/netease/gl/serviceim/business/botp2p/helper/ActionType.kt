package com.netease.gl.serviceim.business.botp2p.helper

/**
 * 触发机器人问候的场景；text 是发给服务端的场景名
 */
enum class ActionType(val text: String) {
    OPEN_DS("open_ds"),
    MSG_TAB("msg_tab"),
    DIALOG("dialog")
}
