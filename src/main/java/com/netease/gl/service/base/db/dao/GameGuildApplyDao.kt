package com.netease.gl.service.base.db.dao

import androidx.lifecycle.LiveData
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity

/** The queries of GameGuildApplyDao, as its Room implementation (GameGuildApplyDao_Impl) serves them. */
interface GameGuildApplyDao {
    fun insert(entities: List<GuildApplyEntity>)
    fun delete(entity: GuildApplyEntity): Int
    fun setGameGuildApplyRead(owner: String?): Int
    fun deleteAll()
    fun queryGuildApply(offset: Int, count: Int, owner: String?): List<GuildApplyEntity>
    fun queryGuildApplyLiveData(offset: Int, count: Int, owner: String?): LiveData<List<GuildApplyEntity>>
    fun queryGuildApplyUnread(owner: String?): Int?
}
