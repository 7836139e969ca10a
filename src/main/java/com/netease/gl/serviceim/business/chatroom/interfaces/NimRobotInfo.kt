package com.netease.gl.serviceim.business.chatroom.interfaces

import java.io.Serializable

/**
 * A chat room bot that can be @-mentioned; handed between screens as an intent extra.
 */
interface NimRobotInfo : Serializable {
    val botId: String
    val name: String
    val avatar: String
    val introduce: String
    val account: String
}
