/*
 * Room reads and writes rows of group_top_exp by group_id. A row is created with insertGroupTopExp
 * and changed in place by updateExpInfo. It is removed only when both the group id and the feed id
 * match.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;

@Dao
public interface GroupTopExpDao {
    @WorkerThread
    @Query("select * from group_top_exp where " +
            "group_id = :groupId")
    @Nullable
    GroupTopExpEntity queryTopExpInfoByGroupId(@Nullable String groupId);

    /**
     * Changes only an existing row, so with no row for groupId nothing is written and callers must
     * insert first.
     */
    @WorkerThread
    @Query("update group_top_exp set exp_feed_id=:expFeedId, top_time = :topTime where group_id = :groupId")
    void updateExpInfo(@Nullable String groupId, @Nullable String expFeedId, long topTime);


    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroupTopExp(GroupTopExpEntity entity);

    @WorkerThread
    @Query("delete from group_top_exp where " +
            "group_id = :groupId and exp_feed_id = :expFeedId")
    int deleteTopExpInfoByGroupId(@Nullable String groupId, @Nullable String expFeedId);

}
