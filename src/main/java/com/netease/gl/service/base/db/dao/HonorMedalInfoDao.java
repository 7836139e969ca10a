/*
 * Room access to honor_medal_info as a whole table: the full list is read, written back in bulk,
 * or wiped.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.serviceconfig.game.HonorMedalInfo;

import java.util.List;

@Dao
public interface HonorMedalInfoDao {
    /**
     * REPLACE overwrites any stored row that shares a primary key, so reinserting a list never
     * fails on duplicates.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HonorMedalInfo> honorMedalInfos);

    @WorkerThread
    @Query("DELETE FROM honor_medal_info")
    void deleteAll();

    @NonNull
    @WorkerThread
    @Query("select * from honor_medal_info")
    List<HonorMedalInfo> query();
}
