/*
 * Room access to game_center_infos_v2 rows, read as GameInfoEntity. It offers lookups by squareId,
 * by appKey or by a set of ids, plus a full read, a bulk insert and a full wipe. Every method is
 * marked for worker threads.
 */
package com.netease.gl.servicegamecenter.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;
import java.util.Set;

@Dao
public interface GameCenterInfosDao {

    /**
     * Returns null when no row matches. A null id also gives null, because an SQL comparison with
     * NULL never matches.
     */
    @Nullable
    @WorkerThread
    @Query("select * from game_center_infos_v2 where squareId == :id limit 1")
    GameInfoEntity query(@Nullable String id);

    @Nullable
    @WorkerThread
    @Query("select * from game_center_infos_v2 where appKey == :appKey limit 1")
    GameInfoEntity queryByAppkey(@Nullable String appKey);

    /**
     * Returns only rows whose squareId is in the set. Ids with no row are simply absent, so the
     * list can be shorter than the set.
     */
    @WorkerThread
    @Query("select * from game_center_infos_v2 where squareId in(:idSet)")
    List<GameInfoEntity> query(@Nullable Set<String> idSet);
    @WorkerThread
    @Query("select * from game_center_infos_v2")
    List<GameInfoEntity> query();


    /**
     * A row whose key clashes with a stored one replaces it instead of failing the batch.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<GameInfoEntity> list);

    @WorkerThread
    @Query("DELETE FROM game_center_infos_v2")
    void deleteAll();
}
