/*
 * Room access to game_download_task_record_table, looked up by squareId. It offers a single
 * lookup, single and bulk inserts that overwrite clashing rows, deletes by entity or by squareId,
 * and a full wipe.
 */
package com.netease.gl.servicegamecenter.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;

import java.util.List;

@Dao
public interface GameDownloadTaskRecordDao {

    @Nullable
    @WorkerThread
    @Query("select * from game_download_task_record_table where squareId = :squareId limit 1")
    GameDownloadTaskRecordEntity query(@Nullable String squareId);

    /**
     * onConflict 1 is Room's OnConflictStrategy.REPLACE, so a stored row with the same key is
     * overwritten rather than rejected.
     */
    @WorkerThread
    @Insert(onConflict = 1)
    void insertAll(List<GameDownloadTaskRecordEntity> list);

    /**
     * Returns the row id written, with the same replace rule as insertAll.
     */
    @WorkerThread
    @Insert(onConflict = 1)
    long insert(GameDownloadTaskRecordEntity taskRecordEntity);

    @WorkerThread
    @Delete
    int delete(GameDownloadTaskRecordEntity taskRecordEntity);

    /**
     * Returns the number of rows removed. This is 0 when nothing matches, including for a null
     * squareId, since comparing with NULL never matches.
     */
    @WorkerThread
    @Query("DELETE FROM game_download_task_record_table WHERE squareId = :squareId")
    int deleteBySquareId(@Nullable String squareId);

    @WorkerThread
    @Query("DELETE FROM game_download_task_record_table")
    void deleteAll();

}
