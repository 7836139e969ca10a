package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.team.model.TeamEntity

/** The queries of TeamDao, as its Room implementation (TeamDao_Impl) serves them. */
interface TeamDao {
    fun insert(team: TeamEntity): Unit
    fun insert(pTeamEntities: List<TeamEntity>): Unit
    fun deleteTeamEntity(tid: String?): Unit
    fun updateTeamMuteState(tid: String?, state: Int): Unit
    fun deleteAll(): Unit
    fun queryTeamByTid(tid: String?): TeamEntity?
    fun queryTeamList(tid: List<String>?): List<TeamEntity>
    fun queryTeamByMyTeam(): List<TeamEntity>
}
