/*
 * Declares Room access to the chat_team_vote table: an insert that replaces any conflicting row,
 * and a lookup of one vote by id. Both are meant for worker threads.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity

@Dao
interface TeamVoteDao {

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: TeamVoteEntity)
    
    @WorkerThread
    @Query("SELECT * FROM chat_team_vote WHERE id = :voteId")
    fun queryByVoteId(voteId: String) : TeamVoteEntity?
}
