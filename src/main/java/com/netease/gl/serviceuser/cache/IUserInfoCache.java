package com.netease.gl.serviceuser.cache;

import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IUserInfoCache {

    void setMyUid(String myUid);

    String getMyUid();

    void clearCache();

    void clearCCLiveCahce();

    void addUserCache(UserInfoEntity u);

    void addUserInfoCache(UserInfo u);

    void addUserCache(UserInfo u);

    CCLiveEntity getCCLiveEntity(String uid);

    void addCCLiveCache(List<? extends UserInfo> list);

    UserInfo getUserInfo(String uid);

    UserInfoEntity getUserInfoEntity(String uid);

    Map<String, UserInfo> getUserInfos(Set<String> uids);

    Map<String, UserInfoEntity> getUserInfoEntities(Set<String> uids);

    void addUsersCache(List<? extends UserInfo> us);

    void addOrUpdateUsers(UserInfoEntity entity, boolean postEvent);

    void addOrUpdateUsers(List<UserInfoEntity> entities, boolean postEvent);

    Flowable<List<UserInfoEntity>> fetchUserInfos(Set<String> accounts);

    Observable<UserInfoEntity> fetchUserInfo(String account);

    Set<String> getReqFailedUids();

    void removeReqFailedUids(Set<String> uids);

    void addReqFailedUids(Set<String> uids);

    void addReqFailedUid(String uid);
}
