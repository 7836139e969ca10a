/*
 * Room entity keyed by id that records a message time and an integer state for each row.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Entity(tableName = "chat_room_red_packet_state")
class ChatRoomRedPacketState (
        id: String,
        @ColumnInfo(name = "msgTime")
        var msgTime:Long,
        @ColumnInfo(name = "state")
        var state:Int
){
    /**
     * The no-argument constructor gives Room a way to build an empty row before it fills the
     * columns.
     */
    constructor():this("" ,0 , 0)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * id is the primary key, so a second row with the same id refers to the same record.
     */
    @PrimaryKey @ColumnInfo(name = "id")
    var id: String = id
        set(value) {
            // A patched setter returns here, leaving the old id.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113263, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
