/*
 * Room access to the notification table: rows are inserted with replace-on-conflict and paged
 * newest first by rowId, filtered on the type column. Rows are marked read by type or by rowId.
 * Unread rows of type 8 can be read once or watched.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;

@Dao
public interface NotificationDao {
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(GLNotificationEntity gl);

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long[] insert(List<GLNotificationEntity> gl);

    /**
     * Returns how many rows were changed, including rows that were already read.
     */
    @WorkerThread
    @Query("update notification set read = 1 where type == 8 or type == 13")
    int setFriendNotificationRead();

    @WorkerThread
    @Query("update notification set read = 1 where type == 10 ")
    int setSystemNotificationRead();

    /**
     * A null id matches no row, so 0 is returned.
     */
    @WorkerThread
    @Query("update notification set read = 1 where rowId == :id ")
    int setNotificationReadById(@Nullable Long id);

    @WorkerThread
    @Query("update notification set read = 1 where rowId in(:ids) ")
    int setNotificationReadByIds(@Nullable List<Long> ids);


    /**
     * Keyset paging: pass the smallest rowId of the last page. If rows 1 to 10 are all type 8,
     * rowId 11 with count 3 gives 10, 9, 8, and the next call with 8 gives 7, 6, 5.
     */
    @NonNull
    @WorkerThread
    @Query("select * from notification where  type = 8 and rowId < :rowId ORDER by rowId DESC limit :count")
    List<GLNotificationEntity> queryFans(long rowId, int count);

    @NonNull
    @WorkerThread
    @Query("select fromUid from notification where read = 0 and type == 8")
    List<String> queryNewFansUidSync();

    /**
     * Same query as queryNewFansUidSync, but the LiveData re-emits whenever the notification table
     * changes.
     */
    @WorkerThread
    @Query("select fromUid from notification where read = 0 and type == 8")
    LiveData<List<String>> queryNewFansUid();

    @WorkerThread
    @Query("select * from notification where (type = 8 or type == 13) and rowId < :rowId ORDER by rowId DESC limit :count")
    List<GLNotificationEntity> queryFriends(long rowId, int count);

    /**
     * Updates every row from that sender regardless of type.
     */
    @WorkerThread
    @Query("update notification set lastFeedId = :lastFeedId where fromUid =:fromUid")
    void updateLastFeedId(@Nullable String fromUid, @Nullable String lastFeedId);

    @WorkerThread
    @Query("select * from notification where  type = 13 and rowId < :rowId ORDER by rowId DESC limit :count")
    @NonNull
    List<GLNotificationEntity> queryGameFriend(long rowId, int count);

    /**
     * Returns the first type 13 row from that sender, or null when none exists.
     */
    @WorkerThread
    @Nullable
    @Query("select * from notification where type == 13 and fromUid == :fromId limit 1")
    GLNotificationEntity queryRecommendGameFriend(@Nullable String fromId);

    /**
     * All three values must match; returns the number of rows deleted.
     */
    @WorkerThread
    @Query("delete from notification where fromUid = :fromId and type = :type and messageId = :messageId")
    int deleteNotification(@Nullable String fromId, int type, @Nullable String messageId);

    @WorkerThread
    @Query("select * from notification where read = 0 and type == 27")
    @NonNull
    List<GLNotificationEntity> queryPointNotification();
}
