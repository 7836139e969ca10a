/*
 * Key-value storage in js_storage: a row is read by its id column, written with
 * replace-on-conflict and deleted by entity.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.service.base.db.entity.JsStorageEntity;

/**
 * js本地存储接口
 */

@Dao
public interface JsStorageDao {
    @WorkerThread
    @Nullable
    @Query("select * from js_storage where id=:key ")
    JsStorageEntity query(@Nullable String key);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(JsStorageEntity entity);

    /**
     * Matches by primary key and returns the number of rows removed, which is 0 when the key is
     * absent.
     */
    @WorkerThread
    @Delete
    int delete(JsStorageEntity entity);
}
