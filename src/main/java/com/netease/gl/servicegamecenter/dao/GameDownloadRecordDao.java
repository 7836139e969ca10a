/*
 * Room access to game_download_record_table. It adds and removes single records, lists the stored
 * squareIds newest first by createTime, and clears the table.
 */
package com.netease.gl.servicegamecenter.dao;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.servicegamecenter.entity.GameDownloadRecordEntity;

import java.util.List;

@Dao
public interface GameDownloadRecordDao {

    /**
     * Returns the new row id, or -1 when a row with a clashing key already exists and the insert
     * is skipped.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(GameDownloadRecordEntity record);

    /**
     * Matches the row by the entity's primary key and returns how many rows were removed, 0 or
     * more.
     */
    @WorkerThread
    @Delete
    int delete(GameDownloadRecordEntity record);

    @WorkerThread
    @Query("select squareId from game_download_record_table ORDER BY createTime DESC")
    List<String> query();

    @WorkerThread
    @Query("DELETE FROM game_download_record_table")
    void deleteAll();

}
