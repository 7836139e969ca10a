package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.team.model.TeamMemberEntity

/** The queries of TeamMemberDao, as its Room implementation (TeamMemberDao_Impl) serves them. */
interface TeamMemberDao {
    fun insert(teamMemberEntity: TeamMemberEntity)
    fun insert(pTeamEntities: List<TeamMemberEntity>)
    fun updateTeamMemberNickName( tid: String?, uid: String?, nick: String?, gameRoleNick: String?, nickRule: String? )
    fun updateTeamMemberNickNameOnly(tid: String?, uid: String?, nick: String?)
    fun deleteAll(pTid: String?)
    fun queryTeamMember(tid: String?, uid: String?): TeamMemberEntity?
    fun queryOneTeamMemberByTid(tid: String?): TeamMemberEntity?
    fun queryTeamMemberByTid(tid: String?): List<TeamMemberEntity?>?
    fun queryTeamMemberByUid(uid: String?): List<TeamMemberEntity?>?
    fun queryTeamMember(tid: String?, type: Int): List<TeamMemberEntity?>?
    fun queryMuteTeamMembers(tid: String?, silenceTime: Long): List<TeamMemberEntity>
    fun queryTeamMember(tid: String?, uid: List<String>?): List<TeamMemberEntity?>?
    fun teamMemberTypeChange(tid: String?, uids: List<String>?, type: Int)
    fun teamMemberLeave(tid: String?, uid: String?)
    fun teamMemberLeave(tid: String?, uid: List<String>?)
    fun updateTeamMemberMuteTime(tid: String?, uid: String?, silenceTime: Long)
    fun queryTeamMemberCountByTid(tid: String?): Int
}
