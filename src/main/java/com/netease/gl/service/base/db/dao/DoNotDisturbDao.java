/*
 * Reads and writes rows of the do_not_disturb table through Room, addressing them by uid, by
 * userProfileType, or by both. Every method is marked for a worker thread, and the single-row
 * insert and delete take whole entities.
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

import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;

import java.util.List;

@Dao
public interface DoNotDisturbDao {
    /**
     * A conflicting row is replaced rather than rejected, and the returned long is the new row id.
     */
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DoNotDisturbEntity exchangeEntity);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DoNotDisturbEntity> exchangeEntities);

    /**
     * Matches on uid alone, so if several profile types share a uid, only one of those rows comes
     * back.
     */
    @WorkerThread
    @Query("select * from do_not_disturb where uid=:uid")
    @Nullable
    DoNotDisturbEntity query(@Nullable String uid);

    @WorkerThread
    @Delete
    int delete(DoNotDisturbEntity exchangeEntity);

    @WorkerThread
    @Query("DELETE FROM do_not_disturb")
    void deleteAll();

    @WorkerThread
    @NonNull
    @Query("select * from do_not_disturb")
    List<DoNotDisturbEntity> queryAll();

    @WorkerThread
    @NonNull
    @Query("select * from do_not_disturb where userProfileType=:type")
    List<DoNotDisturbEntity> queryByType(@Nullable String type);

    @WorkerThread
    @Nullable
    @Query("select * from do_not_disturb where uid=:uid AND userProfileType=:type limit 1")
    DoNotDisturbEntity queryByUidAndType(@Nullable String uid, @Nullable String type);

    /**
     * Removes every profile type for the uid; deleteByUidAndType narrows this to one type.
     */
    @WorkerThread
    @Query("DELETE FROM do_not_disturb WHERE uid = (:uid)")
    void deleteByUid(@Nullable String uid);

    @WorkerThread
    @Query("DELETE FROM do_not_disturb WHERE uid = (:uid) AND userProfileType = (:type)")
    void deleteByUidAndType(@Nullable String uid, @Nullable String type);
}
