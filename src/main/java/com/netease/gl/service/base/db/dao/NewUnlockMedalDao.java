/*
 * Room access to new_unlock_medal rows, looked up singly by id, grouped by squareId or listed
 * whole, with single and bulk writes.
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

import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;

import java.util.List;

@Dao
public interface NewUnlockMedalDao {
    /**
     * Returns the new rowId; a row with the same primary key is replaced rather than rejected.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NewUnlockMedalEntity item);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NewUnlockMedalEntity> items);

    @WorkerThread
    @Delete
    int delete(NewUnlockMedalEntity item);

    @WorkerThread
    @Nullable
    @Query("select * from new_unlock_medal where id=:id")
    NewUnlockMedalEntity query(@Nullable String id);

    /**
     * Returns an empty list, not null, when nothing matches, including when squareId is null.
     */
    @WorkerThread
    @NonNull
    @Query("select * from new_unlock_medal where squareId=:squareId")
    List<NewUnlockMedalEntity> querySquareId(@Nullable String squareId);

    @WorkerThread
    @NonNull
    @Query("select * from new_unlock_medal")
    List<NewUnlockMedalEntity> queryAll();
}
