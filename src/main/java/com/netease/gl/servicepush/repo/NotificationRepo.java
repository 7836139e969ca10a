package com.netease.gl.servicepush.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.system.model.SquareLevelUpNotificationEntity;
import java.util.List;

/**
 * The user's notifications: the system, interaction and friend notices, their unread counts and their state.
 */
public interface NotificationRepo {
    void delFriends(String toUid);

    void delRecommendRelatedUsers(long rowId, String uid);

    void deleteNotification(String uuid, int id, String curUid);

    void deleteNotificationByType(int type);

    void deleteP2PIMMessage(String mesUUID, SessionTypeEnum type, String toUid);

    int getNewNotificationCount();

    LiveData<List<GLNotificationEntity>> getPointNotificationEntity();

    SquareLevelUpNotificationEntity getSquareLvUpNotificationEntity(String squareId);

    int getUnreadNoticCountInContactTab();

    int getUnreadNotificationCount();

    Long[] insertGLNotificationEntities(List<GLNotificationEntity> entities);

    long insertGLNotificationEntity(GLNotificationEntity entity);

    MediatorLiveData<Integer> observeCommentUnreadCount();

    MediatorLiveData<Integer> observeForMeUnreadCount();

    MediatorLiveData<Integer> observeLikeNewUnreadCount();

    LiveData<Integer> observeLikeUnreadCount();

    MediatorLiveData<Integer> observeNewFansUnreadCount();

    MediatorLiveData<Integer> observeNewFriendUnreadCount();

    LiveData<Integer> observeNewNotificationCount();

    LiveData<GLNotificationEntity> observeNewestNotification();

    MediatorLiveData<Integer> observeRecommendRelatedUnreadCount();

    LiveData<Integer> observeUnreadCount();

    MediatorLiveData<Boolean> observerRecommendRelatedDataSource();

    void onLogin();

    void onLogout();

    MutableLiveData<List<GLNotificationEntity>> queryAllInteraction(long time);

    MutableLiveData<List<GLNotificationEntity>> queryCommentNotifications(long time);

    int queryCommentUnreadCountSync();

    long queryEarliestScoreRankingNotificationTime();

    List<GLNotificationEntity> queryFansSync(long time);

    MutableLiveData<List<GLNotificationEntity>> queryForMeNotifications(long time);

    int queryForMeUnreadCountSync();

    List<GLNotificationEntity> queryFriendsSync(long time);

    List<GLNotificationEntity> queryGameFriendsSync(long time);

    GLNotificationEntity queryLatestInteraction();

    MutableLiveData<List<GLNotificationEntity>> queryLatestSystemMsgNotification(long time);

    MutableLiveData<List<GLNotificationEntity>> queryLikeNotifications(long time);

    int queryLikeUnreadCountSync();

    MutableLiveData<List<GLNotificationEntity>> queryNewFansNotifications(long time);

    LiveData<List<String>> queryNewFansUid();

    List<String> queryNewFansUidSync();

    LiveData<List<GLNotificationEntity>> queryNotificationByType(int type, long time);

    LiveData<List<GLNotificationEntity>> queryRecommendRelatedUsers();

    LiveData<List<GLNotificationEntity>> queryRoleNotificationsUnread();

    List<GLNotificationEntity> querySystemMsgLatestAQ(long time, int count);

    List<GLNotificationEntity> querySystemMsgNewAQ(long time, int count);

    MutableLiveData<List<GLNotificationEntity>> querySystemMsgNotifications(long time);

    List<GLNotificationEntity> querySystemMsgOldAQ(long time, int count);

    Integer querySystemMsgUnreadCountIOAQ();

    void readFriendNotification();

    void readSystemNotification();

    void setCommentAllRead();

    void setForMeAllRead();

    void setLikeAllRead();

    void setNewFansAllRead();

    void setNotificationRead(GLNotificationEntity notification);

    void setNotificationRead(Long rowId);

    void setNotificationRead(List<Long> rowIds);

    void setRecommendRelatedAllRead();

    SquareLevelUpNotificationEntity setSquareLvUpNotificationRead(Long rowId, String squareId);

    void setSquareLvUpNotificationRead(List<Long> rowIds);

    int setSystemNotificationRead();

    void updateApplyTeamStatuIfNecessary(GLNotificationEntity entity);

    void updateNewNotificationCount(int count);

    void updateNotification(String fromUid, String lastFeedId);
}
