/*
 * Stores a join time and a popup flag for each server id as one row of the Room table
 * chat_room_join_guide, keyed by serverId.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_room_join_guide")
class ChatRoomJoinGuide {
    @PrimaryKey
    @ColumnInfo(name = "serverId")
    var serverId: String = ""
    @ColumnInfo(name = "joinTime")
    var joinTime: Long = 0
    @ColumnInfo(name = "showPopup")
    var showPopup: Boolean = false

    /**
     * Lets Room create the entity and fill its columns afterward.
     */
    constructor()

    constructor(
        serverId: String,
        joinTime: Long,
        showPopup: Boolean
    ) {
        this.serverId = serverId
        this.joinTime = joinTime
        this.showPopup = showPopup
    }
}
