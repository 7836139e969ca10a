package com.netease.gl.service.base.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Update;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;

/**
 * Type codes form fixed groups repeated across queries: comment (2,20,21,32,34,38), like
 * (6,33,35,37) and for-me (1,4,5,36). Changing a group means editing every query that repeats it,
 * including the read-all, interaction, load-more and "other" queries.
 */
@Dao
public interface NotificationAQDao {

    /**
     * LiveData queries run off the main thread. They re-emit whenever the notification table
     * changes.
     */
    @Query("select count(rowId) from notification where read = 0 and type == 10")
    LiveData<Integer> querySystemMsgUnreadCount();

    @Nullable
    @WorkerThread
    @Query("select count(rowId) from notification where read = 0 and type == 10")
    Integer querySystemMsgUnreadCountIO();

    /**
     * Filters by rowId but sorts by time. rowId is the boundary taken from the previous page.
     */
    @Query("select * from notification where rowId < :rowId and type == 10 ORDER by time DESC limit :count")
    LiveData<List<GLNotificationEntity>> querySystemMsg(long rowId, int count);

    @NonNull
    @WorkerThread
    @Query("select * from notification where rowId < :rowId and type == 10 ORDER by time DESC limit :count")
    List<GLNotificationEntity> querySystemMsgIO(long rowId, int count);

    @WorkerThread
    @Query("update notification set read = 1 where (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38)")
    int setCommentAllRead();

    @WorkerThread
    @Query("update notification set read = 1 where type == 6 or type == 33 or type == 35 or type == 37")
    int setLikeAllRead();

    @WorkerThread
    @Query("update notification set read = 1 where type == 8")
    int setNewFansAllRead();

    @WorkerThread
    @Query("update notification set read = 1 where type == 1 or type == 4 or type == 5 or type == 36")
    int setForMeAllRead();

    /**
     * Pass the smallest rowId of the previous page. The strict < excludes that row from the next
     * page.
     */
    @Query("select * from notification where rowId < :rowId and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> queryComment(long rowId, int count);

    @Query("select count(rowId) from notification where read = 0 and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38)")
    LiveData<Integer> queryCommentUnreadCount();

    @Query("select * from notification where rowId < :rowId and (type == 1 or type == 4 or type == 5 or type == 36) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> queryForMe(long rowId, int count);

    /**
     * The interaction set is the union of the comment, like and for-me groups. Types 8 and 13 are
     * not in it.
     */
    @WorkerThread
    @Nullable
    @Query("select * from notification where  type in (1,2,4,5,6,20,21,32,33,34,35,36,37,38) ORDER by rowId DESC limit 1")
    GLNotificationEntity queryLatestInteraction();

    @Query("select count(rowId) from notification where read = 0 and (type == 1 or type == 4 or type == 5 or type == 36)")
    LiveData<Integer> queryForMeUnreadCount();

    @WorkerThread
    @Nullable
    @Query("select count(rowId) from notification where read = 0 and (type == 1 or type == 4 or type == 5 or type == 36)")
    Integer queryForMeUnreadCountSync();

    @Query("select * from notification where rowId < :rowId and type in (1,2,4,5,6,20,21,32,33,34,35,36,37,38) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> queryAllInteraction(long rowId, int count);

    @Query("select * from notification where rowId < :rowId and (type == 6 or type == 33 or type == 35 or type == 37) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> queryLike(long rowId, int count);

    @Query("select count(rowId) from notification where (type == 6 or type == 33 or type == 35 or type == 37)")
    LiveData<Integer> queryLikeCount();

    @Query("select count(rowId) from notification where read = 0 and (type == 6 or type == 33 or type == 35 or type == 37)")
    LiveData<Integer> queryLikeUnreadCount();

    @WorkerThread
    @Nullable
    @Query("select count(rowId) from notification where read = 0 and (type == 6 or type == 33 or type == 35 or type == 37)")
    Integer queryLikeUnreadCountSync();

    @WorkerThread
    @Nullable
    @Query("select count(rowId) from notification where read = 0 and (type == 2 or type == 20 or type == 21 or type == 32 or type == 34 or type == 38)")
    Integer queryCommentUnreadCountSync();

    /**
     * Everything except the like group, so system messages and fans are included.
     */
    @Query("select * from notification where rowId < :rowId and type not in (6,33,35,37) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> loadMoreNotification(long rowId, int count);

    @Query("select * from notification where rowId < :rowId and type in (6,33,35,37) ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> loadMoreLike(long rowId, int count);

    /**
     * Comment and for-me groups plus types 8 and 13. Likes are excluded. In SQLite, = and == mean
     * the same.
     */
    @Query("select count(rowId) from notification where read = 0 and (type == 1 or type == 2 or type == 4 or type == 5 or type == 8 or type = 13 or type == 20 or type == 21 or type == 32 or type == 34 or type == 36 or type == 38)")
    LiveData<Integer> queryOtherUnreadCount();

    /**
     * Removes both type 8 and type 13 entries from one sender.
     */
    @Query("delete from notification where (type = 8 or type == 13) and fromUid == :fromId")
    @WorkerThread
    void delFriends(@Nullable String fromId);

    @Query("select * from notification where read = 0 and type == 30")
    LiveData<List<GLNotificationEntity>> queryXyLvUpNotificationUnread();

    @Query("select * from notification where read = 0 and type == 17")
    LiveData<List<GLNotificationEntity>> querySquareLvUpNotificationUnread();

    @Query("select count(rowId) from notification where read = 0 and type == 13")
    LiveData<Integer> queryRelatedMeUnreadCount();

    /**
     * Returns one row per fromUid. The alias makes read the highest value in the group. SQLite
     * fills the other columns from a row holding that maximum.
     */
    @Query("select *,max(read) as read from notification where type == 13 group by fromUid")
    LiveData<List<GLNotificationEntity>> queryRecommendRelatedUsers();

    /**
     * 查询所有未读的角色消息
     */
    @Query("select * from notification where type=11 and read=0")
    LiveData<List<GLNotificationEntity>> queryRoleMsgUnread();

    /**
     * Only rows strictly after time.
     */
    @Query("select * from notification where type=:type and time>:time")
    @NonNull
    @WorkerThread
    List<GLNotificationEntity> queryNotificationByType(int type, long time);

    @WorkerThread
    @Query("delete from notification where type=:type")
    void deleteNotificationByType(int type);

    @WorkerThread
    @Update
    int updateRecommendRelatedUsers(GLNotificationEntity... entities);

    /**
     * Deletes only if that rowId has type 13. Returns 0 otherwise.
     */
    @Query("delete from notification where rowId = :rowId and type == 13")
    @WorkerThread
    int delRecommendRelatedUsers(long rowId);

    @WorkerThread
    @Query("delete from notification where type == 13 and fromUid == :fromId")
    int delRecommendRelatedUsers(@Nullable String fromId);

    @WorkerThread
    @Delete
    void delRecommendRelatedUsers(GLNotificationEntity entity);

    @WorkerThread
    @Nullable
    @Query("select * from notification where type == 13 and fromUid == :fromId limit 1")
    GLNotificationEntity queryRecommendRelatedUser(@Nullable String fromId);

    @WorkerThread
    @Query("update notification set read = 1 where type == 13")
    int setRecommendRelatedAllRead();

    @Query("select count(rowId) from notification where read = 0 and type == 8")
    LiveData<Integer> queryNewFansUnreadCount();

    @Query("select * from notification where rowId < :rowId and type == 8 ORDER by rowId DESC limit :count")
    LiveData<List<GLNotificationEntity>> queryNewFans(long rowId, int count);

    /**
     * Null when no row of type 32 or 33 exists.
     */
    @Nullable
    @WorkerThread
    @Query("select time from notification where type in (32, 33) ORDER by time ASC limit 1")
    Long queryEarliestScoreRankingNotificationTime();

    @WorkerThread
    @Query("delete from notification where type == 10")
    void deleteSystemMsg();

    @NonNull
    @WorkerThread
    @Query("select * from notification where rowId < :rowId and type == 10 ORDER by time DESC limit :count")
    List<GLNotificationEntity> querySystemMsgLatest(long rowId, int count);

    /**
     * Strictly older than time. Rows at exactly that time are left out here and in
     * querySystemMsgNew.
     */
    @NonNull
    @WorkerThread
    @Query("select * from notification where time < :time and type == 10 ORDER by time DESC limit :count")
    List<GLNotificationEntity> querySystemMsgOld(long time, int count);

    /**
     * Ascending order, so the messages just after time come first.
     */
    @NonNull
    @WorkerThread
    @Query("select * from notification where time > :time and type == 10 ORDER by time ASC limit :count")
    List<GLNotificationEntity> querySystemMsgNew(long time, int count);
}
