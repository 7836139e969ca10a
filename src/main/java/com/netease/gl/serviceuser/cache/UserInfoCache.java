/*
 * In-memory, per-uid store for user profile data. It holds full UserInfo records, their
 * UserInfoEntity parts, live-stream entities and a set of uids whose requests failed. Adding a
 * full UserInfo also fills the entity map and pushes a summary to the IM service. fetchUserInfo
 * and fetchUserInfos query the UInfoRepo on the io scheduler, write the results into the entity
 * map, post a UserInfoCacheEvent and deliver on the Android main thread. Callers normally share
 * the one instance returned by getInstance.
 */
package com.netease.gl.serviceuser.cache;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Util;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.user.UserInfoCacheEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class UserInfoCache implements IUserInfoCache {
    private static volatile UserInfoCache instance;
    /**
     * Only stored and returned here; no other method in this class reads it.
     */
    private String myUid;

    /**
     * Entity view keyed by uid, filled by both addUserCache overloads, addUsersCache,
     * addOrUpdateUsers and the two fetch methods.
     */
    private final MapDataCache<String, UserInfoEntity> id2UserInfoEntity;
    /**
     * Full UserInfo records keyed by uid, filled by addUserInfoCache, addUserCache(UserInfo) and
     * addUsersCache.
     */
    private final MapDataCache<String, UserInfo> id2UserInfo;
    /**
     * Live-stream entities keyed by uid; addCCLiveCache both adds and removes entries here.
     */
    private final MapDataCache<String, CCLiveEntity> id2CCLiveInfo;
    /**
     * Uids whose requests failed; each method that touches it holds the lock on this.
     */
    private final SetDataCache<String> reqFailedUid;

    public UserInfoCache() {
        id2UserInfoEntity = new MapDataCache<>(Util.d(""));
        id2UserInfo = new MapDataCache<>(Util.d(""));
        id2CCLiveInfo = new MapDataCache<>(Util.d(""));
        reqFailedUid = new SetDataCache<>(Util.d(""));
    }

    /**
     * The first call creates the shared instance, and every later call returns that same object.
     */
    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            synchronized (UserInfoCache.class) {
                if (instance == null) {
                    instance = new UserInfoCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    @Override
    public String getMyUid() {
        return myUid;
    }

    @Override
    public void clearCache() {
        // Live-stream and failed-uid entries survive this call; clearCCLiveCahce clears the
        // live-stream map separately.
        id2UserInfo.clearCache();
        id2UserInfoEntity.clearCache();
    }

    @Override
    public void clearCCLiveCahce() {
        id2CCLiveInfo.clearCache();
    }

    @Override
    public void addUserCache(UserInfoEntity u) {
        if (u == null) return;
        // An entity with a null or empty uid is dropped rather than stored under an empty key.
        if (TextUtils.isEmpty(u.getUid())) return;
        id2UserInfoEntity.addCache(u.getUid(), u);
    }

    @Override
    public void addUserInfoCache(UserInfo u) {
        // Keyed by the nested uinfo's uid, whereas addUsersCache keys by u.getUid().
        if (u == null || u.getUinfo() == null) return;
        id2UserInfo.addCache(u.getUinfo().getUid(), u);
    }

    @Override
    public void addUserCache(UserInfo u) {
        if (u == null) return;
        addUserInfoCache(u); // put UserInfo to id2UserInfo
        if (u.getUinfo() != null) {
            // After this, both maps hold an entry for the same uid, so getUserInfo and
            // getUserInfoEntity both succeed for it.
            id2UserInfoEntity.addCache(u.getUinfo().getUid(), u.getUinfo());

            // also add / update the info in the IM service
            GodLikeNimUserInfo userInfo = new GodLikeNimUserInfo(u.getUinfo().getUid(), u.getUinfo().getNick(), u.getUinfo().getIcon(),
                    u.getUinfo().getFrame(), u.getUinfo().getMedal());
            userInfo.setSquareMedals(u.getUinfo().getSquareMedals());
            userInfo.setCooperatePartnerSquares(u.getUinfo().getCooperatePartnerSquares());
            userInfo.setIdentityType(u.getUinfo().getIdentityType());
            userInfo.setUpdateTime(u.getUinfo().getUpdateTime());
            // Sends the IM service a one-element list on each call with a non-null uinfo.
            Sdks.serviceIMSdk.userService().notifyUserInfoUpdate(Collections.singletonList(userInfo));
        }
    }

    @Override
    public CCLiveEntity getCCLiveEntity(String uid) {
        // A null or empty uid returns null without consulting the map; the same guard appears in
        // getUserInfo and getUserInfoEntity.
        return TextUtils.isEmpty(uid) ? null : id2CCLiveInfo.getCache(uid);
    }

    @Override
    public void addCCLiveCache(List<? extends UserInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each uid ends up in sync with the list. For example, user A with a live entity and user
        // B without one leaves A mapped and B removed. Elements with a null uinfo are skipped.
        for (UserInfo userInfo : list) {
            if (userInfo.getUinfo() != null) {
                if (userInfo.getCCLiveEntity() == null) {
                    // The lookup means removeCache runs only for uids that already have an entry.
                    if (id2CCLiveInfo.getCache(userInfo.getUinfo().getUid()) != null) {
                        id2CCLiveInfo.removeCache(userInfo.getUinfo().getUid());
                    }
                } else {
                    id2CCLiveInfo.addCache(userInfo.getUinfo().getUid(), userInfo.getCCLiveEntity());
                }
            }
        }
    }

    @Override
    public UserInfo getUserInfo(String uid) {
        return TextUtils.isEmpty(uid) ? null : id2UserInfo.getCache(uid);
    }

    @Override
    public UserInfoEntity getUserInfoEntity(String uid) {
        return TextUtils.isEmpty(uid) ? null : id2UserInfoEntity.getCache(uid);
    }

    @Override
    public Map<String, UserInfo> getUserInfos(Set<String> uids) {
        // A null or empty set yields null, not an empty map, so callers must check for it.
        // Otherwise, uids that are absent are simply left out: for {"a", "", "b"} with only "a"
        // cached, the result is {a}.
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        Map<String, UserInfo> map = new HashMap<>();
        for (String uid : uids) {
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            UserInfo info = id2UserInfo.getCache(uid);
            if (info != null) {
                map.put(uid, info);
            }
        }
        return map;
    }

    @Override
    public Map<String, UserInfoEntity> getUserInfoEntities(Set<String> uids) {
        // Same contract as getUserInfos, but it reads the entity map.
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        Map<String, UserInfoEntity> result = new HashMap<>();
        for (String uid : uids) {
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            UserInfoEntity entity = id2UserInfoEntity.getCache(uid);
            if (entity != null) {
                result.put(uid, entity);
            }
        }
        return result;
    }

    @Override
    public void addUsersCache(List<? extends UserInfo> us) {
        if (us == null || us.isEmpty()) {
            return;
        }
        for (UserInfo u : us) {
            if (u != null) {
                // Keyed by u.getUid() rather than the nested uinfo's uid. Unlike addUserCache, no
                // IM notification or event is sent.
                String uid = u.getUid();
                id2UserInfo.addCache(uid, u);
                if (u.getUinfo() != null) {
                    id2UserInfoEntity.addCache(uid, u.getUinfo());
                }
            }
        }
    }

    @Override
    public void addOrUpdateUsers(UserInfoEntity entity, boolean postEvent) {
        if (entity == null) {
            return;
        }
        // Unlike addUserCache(UserInfoEntity), there is no empty-uid check here.
        id2UserInfoEntity.addCache(entity.getUid(), entity);
        List<String> uids = Collections.singletonList(entity.getUid());
        if (postEvent) {
            // The event names only this entity's uid.
            EventbusUtil.post(new UserInfoCacheEvent(uids));
        }
    }

    @Override
    public void addOrUpdateUsers(List<UserInfoEntity> entities, boolean postEvent) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        for (UserInfoEntity entity : entities) {
            // Every entity is stored before a single event is posted for the whole batch.
            id2UserInfoEntity.addCache(entity.getUid(), entity);
        }

        // getAccounts keeps list order and duplicates, so the event lists uids exactly as the
        // entities arrived.
        List<String> uids = getAccounts(entities);
        if (postEvent && uids != null && !uids.isEmpty()) {
            EventbusUtil.post(new UserInfoCacheEvent(uids));
        }
    }

    @Override
    public Flowable<List<UserInfoEntity>> fetchUserInfos(Set<String> accounts) {
        // The synchronous repo query, the cache update and the event post all run on an io thread;
        // only the resulting list is delivered on the main thread.
        return Rx2Util
                .getFlowable(new Rx2Util.Source() {
                    @Override
                    public Object call() throws Exception {
                        return queryUserInfos();
                    }

                    public List<UserInfoEntity> queryUserInfos() throws Exception {
                        List<UserInfoEntity> entities = null;
                        UInfoRepo repo = RepoHelper.getUInfoRepo();
                        // With no repo available, entities stays null, so nothing is cached or
                        // posted.
                        if (repo != null) {
                            entities = repo.queryUserInfosSync(accounts);
                        }
                        if (entities != null) {
                            addOrUpdateUsers(entities, true);
                        }
                        return entities;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoEntity> fetchUserInfo(String account) {
        // Single-account version of fetchUserInfos: it queries on io, caches and posts an event on
        // io, and delivers on the main thread.
        return Rx2Creator
                .createObservable(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return queryUserInfo();
                    }

                    public UserInfoEntity queryUserInfo() throws Exception {
                        UserInfoEntity entity = null;
                        UInfoRepo repo = RepoHelper.getUInfoRepo();
                        if (repo != null) {
                            entity = repo.queryUserInfoSync(account);
                        }
                        if (entity != null) {
                            addOrUpdateUsers(entity, true);
                        }
                        return entity;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Set<String> getReqFailedUids() {
        synchronized (this) {
            return reqFailedUid.asSet();
        }
    }

    public void removeReqFailedUids(Set<String> uids) {
        synchronized (this) {
            // A null or empty set is ignored.
            if (uids == null || uids.isEmpty()) return;
            for (String uid : uids) {
                reqFailedUid.removeCache(uid);
            }
        }
    }

    public void addReqFailedUids(Set<String> uids) {
        synchronized (this) {
            reqFailedUid.addAllCache(uids);
        }
    }

    public void addReqFailedUid(String uid) {
        synchronized (this) {
            reqFailedUid.addCache(uid);
        }
    }

    /**
     * Returns null for a null or empty list; otherwise it returns one uid per entity, in list
     * order.
     */
    private List<String> getAccounts(List<UserInfoEntity> entities) {
        List<String> uids = null;
        if (entities == null || entities.isEmpty()) {
            return uids;
        }
        uids = new ArrayList<>(entities.size());
        for (UserInfoEntity entity : entities) {
            uids.add(entity.getUid());
        }
        return uids;
    }
}
