/*
 * Declares a user-info cache contract. It covers the signed-in uid and adding and reading users as
 * proto UserInfo or database UserInfoEntity. Lookups take one uid or a uid set and return maps
 * keyed by uid, and fetches run asynchronously via ProtoObservables or an RxJava Observable. A
 * separate CCLiveEntity cache is kept per uid.
 */
package com.netease.gl.servicefeed.user.cache;

import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import vb.ProtoObservables;
import io.reactivex.Observable;

public interface IUserInfoCache {

    void setMyUid(String myUid);

    String getMyUid();

    void addUserCache(UserInfo userInfo);

    void addUserCache(UserInfoEntity userInfo);

    void addUserInfoCache(UserInfo user);

    void clearCache();

    /**
     * The single and list overloads take the same includeDB flag.
     */
    void addOrUpdateUsers(UserInfoEntity userInfo, boolean includeDB);

    void addOrUpdateUsers(List<UserInfoEntity> userInfo, boolean includeDB);

    void addUsersCache(List<? extends UserInfo> users);

    UserInfo getUserInfo(String uid);

    UserInfoEntity getUserInfoEntity(String uid);

    Map<String, UserInfo> getUserInfos(Set<String> uids);

    Map<String, UserInfoEntity> getUserInfoEntities(Set<String> uids);

    ProtoObservables<List<UserInfoEntity>> fetchUserInfos(Set<String> uids);

    Observable<UserInfoEntity> fetchUserInfo(String uid);

    void addCCLiveCache(List<? extends UserInfo> users);

    CCLiveEntity getCCLiveEntity(String uid);

    void clearCCLiveCahce();
}
