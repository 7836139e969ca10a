/*
 * Declares the Room queries for game_group: a replacing batch insert, an observable and a blocking
 * lookup by appKey, server and gcid, and a delete of every row for one appKey and server.
 */
package com.netease.gl.service.base.db.dao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.gl.serviceim.business.game.model.GameGroupEntity

@Dao
interface GameGroupDao {
    /**
     * A row whose key conflicts with an existing one replaces it, so inserting again refreshes
     * groups.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @WorkerThread
    fun insert(entity: List<GameGroupEntity>)

    @Query(value = "select * from game_group where appKey=:appKey and server=:server and gcid=:gid")
    fun query(appKey: String, server: String, gid: String): LiveData<GameGroupEntity?>

    @Query(value = "select * from game_group where appKey=:appKey and server=:server and gcid=:gid")
    @WorkerThread
    fun querySync(appKey: String, server: String, gid: String): GameGroupEntity?

    @Query(value = "delete from game_group where appKey=:appKey and server=:server")
    fun delete(appKey: String, server: String)
}
