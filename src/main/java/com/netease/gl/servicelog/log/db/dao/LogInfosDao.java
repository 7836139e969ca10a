/*
 * Room access to the local_logs table. Rows are read and deleted by uid with status -1, read by
 * uid with status 0 to 3 up to a limit, deleted one at a time, or deleted when their key is below
 * a given value.
 */
package com.netease.gl.servicelog.log.db.dao;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.servicelog.log.db.entity.LogEntity;

import java.util.List;

@Dao
public interface LogInfosDao {
    /**
     * A row whose key already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LogEntity log);

    @Query("select * from local_logs")
    List<LogEntity> loadAll();

    @Query("select * from local_logs where `uid` IN(:uid) and `status` = -1")
    List<LogEntity> loadStoredLogWithUid(@Nullable String uid);

    @Query("select * from local_logs where `uid` IN(:uid) and `status` >= 0 and `status` <= 3 limit :limit")
    List<LogEntity> loadRetryLogWithUid(@Nullable String uid, int limit);

    /**
     * There is no where clause, so every row, whatever its uid or status, gets status 1.
     */
    @Query("update local_logs SET status = 1")
    int resetRetryLog();

    @Delete
    int delete(LogEntity entity);

    @Query("DELETE from local_logs where `uid` IN(:uid) and `status` = -1")
    int deleteStoredLogWithUid(@Nullable String uid);

    @Query("delete from local_logs where `key` < :time")
    int deletePast(@Nullable Long time);
}
