/*
 * Holds one content row's data: the message to show and the color string used to tint the row and
 * pick its icon.
 */
package com.netease.gl.business.chatroom.adapter

import com.netease.gl.business.home.adapter.MessageData

class WelcomeContentData(messageData : MessageData, bgColor: String = "") :
    WelcomeData {
    var messageData: MessageData =messageData
        set(value) {
            field=value
        }
    var bgColor: String =bgColor
        set(value) {
            field=value
        }
}
