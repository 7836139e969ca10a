/*
 * Room access to jsSelectPicture rows keyed by localId, supporting insert, delete, lookup by id,
 * the full list and a row count.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;

import java.util.List;

@Dao
public interface JsSelectPictureIdDao {
    /**
     * Returns the SQLite rowId of the inserted row; REPLACE first removes any row with the same
     * primary key.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertJsPictureId(JsSelectPictureIdEntity selectPictureIdEntity);

    @WorkerThread
    @Delete
    void deleteJsPictureId(JsSelectPictureIdEntity selectPictureIdEntity);

    /**
     * Returns null when no row matches; a null localId never matches, because SQL equality with
     * NULL is never true.
     */
    @Nullable
    @WorkerThread
    @Query("select * from jsSelectPicture where localId = :localId")
    JsSelectPictureIdEntity queryJsPictureById(@Nullable String localId);

    @NonNull
    @WorkerThread
    @Query("select * from jsSelectPicture")
    List<JsSelectPictureIdEntity> queryAllJsPictureId();

    @WorkerThread
    @Query("select count(*) from jsSelectPicture")
    int countJsPictureId();
}
