/*
 * Room entity with one row per serverId, keeping a visit time and a flag for whether the guide
 * popup has been shown.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 最近访客引导 消息本地记录
 */
@Entity(tableName = "chat_room_recent_visit_guide")
class ChatRoomRecentVisitGuide (
        // 服务器id
        @PrimaryKey @ColumnInfo(name = "serverId")
        private var serverId: String,

        // 访问时间
        @ColumnInfo(name = "visitTime")
        var visitTime: Long,

        // 是否引导过
        @ColumnInfo(name = "showPopup")
        var showPopup: Boolean
){
    /**
     * The no-argument constructor gives Room a way to build an empty object before it fills the
     * columns.
     */
    constructor():this("", 0L, false)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * serverId is private, so reads and writes must go through this getter and the setter below.
     */
    fun getServerId(): String = serverId

    fun setServerId(value:String){
        // A patched setter returns here without assigning serverId.
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113262, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        serverId = value
    }
}
