package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile

/** The queries of ChatroomMemberProfileDao, as its Room implementation (ChatroomMemberProfileDao_Impl) serves them. */
interface ChatroomMemberProfileDao {
    fun insertAll(profiles: List<ChatroomMemberProfile>)
    fun insert(profile: ChatroomMemberProfile)
    fun deleteAll()
    fun delete( targetId: String?, profileType: String?, useScope: String?, )
    fun update( targetId: String?, profileType: String?, useScope: String?, value: String?, )
    fun queryAll(): List<ChatroomMemberProfile>
}
