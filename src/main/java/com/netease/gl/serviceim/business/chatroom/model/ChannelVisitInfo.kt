package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channel_ext_info")
class ChannelVisitInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
    @ColumnInfo(name = "serverId")
    var serverId: String = ""
    @ColumnInfo(name = "channelId")
    var channelId: String = ""
    @ColumnInfo(name = "visitTime")
    var visitTime = 0L

    /**
     * Room uses this no-argument constructor, and id left at 0 lets insertion assign a new key.
     */
    constructor()

    constructor(serverId: String, channelId: String, visitTime: Long) {
        this.serverId = serverId
        this.channelId = channelId
        this.visitTime = visitTime
    }
}
