package com.netease.gl.serviceim.business.chatroom.model

import androidx.room.TypeConverter
import com.netease.gl.glbase.util.JsonUtil

class ChatRoomMemberConverters {
    @TypeConverter
    fun entityToString(entity: ChatroomMember?): String? {
        return JsonUtil.toJsonString(entity)
    }

    @TypeConverter
    fun stringToEntity(data: String?): ChatroomMember? {
        return JsonUtil.fromJson(data, ChatroomMember::class.java)
    }
}
