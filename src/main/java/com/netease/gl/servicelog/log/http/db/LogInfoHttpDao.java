/*
 * Room data-access interface over the table local_logs_http, whose rows carry a status column and
 * a createTime. Callers insert rows, read them by status with an optional row cap, change status
 * either for listed ids or for every row in one status, and delete rows by id or by age.
 */
package com.netease.gl.servicelog.log.http.db;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.netease.gl.servicelog.http.entity.LogEntityV2;

import java.util.List;

@Dao
public interface LogInfoHttpDao {
    /**
     * With REPLACE, a row whose key clashes with an existing row overwrites it instead of failing.
     * The return value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LogEntityV2 logEntity);

    @Update
    int update(LogEntityV2... logEntities);

    @Query("select * from local_logs_http where status=:status")
    List<LogEntityV2> loadAll(int status);

    @Query("select * from local_logs_http where status=:status limit :limit")
    List<LogEntityV2> loadAll(int status, int limit);

    @Query("select count(*) from local_logs_http")
    int queryCount();

    @Query("update local_logs_http set status=:status where id in (:ids)")
    int setStatus(int status, @Nullable List<Long> ids);

    /**
     * Moves every row from oldStatus to newStatus in one statement and returns how many rows
     * changed.
     */
    @Query("update local_logs_http set status=:newStatus where status=:oldStatus")
    int setStatus(int newStatus, int oldStatus);

    @Query("delete from local_logs_http where id in (:ids)")
    int deleteByIds(@Nullable List<Long> ids);

    /**
     * Removes rows created strictly before time. In SQL, a comparison with a null time is never
     * true, so a null argument deletes nothing.
     */
    @Query("delete from local_logs_http where createTime < :time")
    int deletePast(@Nullable Long time);
}
