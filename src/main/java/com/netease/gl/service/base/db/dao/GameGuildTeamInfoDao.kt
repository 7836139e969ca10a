package com.netease.gl.service.base.db.dao

import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo

/** The queries of GameGuildTeamInfoDao, as its Room implementation (GameGuildTeamInfoDao_Impl) serves them. */
interface GameGuildTeamInfoDao {
    fun insert(entity: GameGuildTeamInfo)
    fun queryGameTeamInfo(appKey: String?, guildId: String?, server: String?): GameGuildTeamInfo?
}
