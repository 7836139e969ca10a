/*
 * Holds one immutable server id as an event payload, plus a string key constant.
 */
package com.netease.gl.serviceim.business.chatroom.event

class ChatRoomBotUpdateEvent {

    companion object{
        const val X_UPDATE_SERVER_ID = "X_update_server_id"
    }

    val serverId: String

    constructor(serverId:String){
        this.serverId = serverId
    }

}
