/*
 * Keeps one shared, in-memory store of user data keyed by uid: full UserInfo records, their
 * UserInfoEntity parts, live data as CCLiveEntity, and a set of uids whose loads failed. Writers
 * fill the maps from server results or from the database, and readers look up one uid or a set of
 * uids without touching the network or the database. The fetch methods query UInfoRepo on the io
 * scheduler, copy any rows found into the entity map through addOrUpdateUsers, post a
 * UserInfoCacheEvent, and deliver the result on the main thread. addUserCache(UserInfo) also
 * pushes a converted record to the IM user service.
 */
package com.netease.gl.servicefeed.user.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Util;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.user.UserInfoCacheEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.MapDataCache;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import reactive.ProtoObservables;
import io.reactivex.Observable;

import mainthread.MainScheduler;

public class UserInfoCache implements IUserInfoCache {
    /**
     * Every method except getMyUid and setMyUid first asks PatchProxy whether a redirect
     * registered here covers it. If one does, its result is returned and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entity map, filled by addUserCache(UserInfoEntity), by the Uinfo part of UserInfo records,
     * by addOrUpdateUsers and by the database fetches.
     */
    private final MapDataCache<String, UserInfoEntity> id2UserInfoEntity =
            new MapDataCache(Util.d(""));
    /**
     * Full UserInfo records, written by addUserInfoCache, addUserCache(UserInfo) and
     * addUsersCache.
     */
    private final MapDataCache<String, UserInfo> id2UserInfo =
            new MapDataCache(Util.d(""));

    /**
     * Live data per uid, kept in step with server lists by addCCLiveCache and emptied only by
     * clearCCLiveCahce.
     */
    private final MapDataCache<String, CCLiveEntity> id2CCLiveInfo =
        new MapDataCache(Util.d(""));

    /**
     * Uids that callers report as failed loads; it is only read or changed from the synchronized
     * methods at the end of the class.
     */
    private final SetDataCache<String> reqFailedUid = new SetDataCache<>(Util.d(""));

    /**
     * Set only through setMyUid; no other code in this class reads or writes it.
     */
    private String myUid;

    @Override
    public void addUserCache(UserInfoEntity userInfoEntity) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 94379, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Records with no uid are dropped, so this path never stores a null or empty key.
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getUid())) {
            id2UserInfoEntity.addCache(userInfoEntity.getUid(), userInfoEntity);
        }
    }

    @Override
    public void addUserInfoCache(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 94380, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo != null) {
            // Keyed by the uid inside the record's Uinfo part, the same key addUserCache(UserInfo)
            // uses for the entity map.
            id2UserInfo.addCache(userInfo.getUinfo().getUid(), userInfo);
        }
    }

    /**
     * Creates the shared instance lazily on the first call; later calls return that same object
     * unless a redirect supplies another.
     */
    public static synchronized UserInfoCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94371, new Class[0], UserInfoCache.class);
        if (proxyResult.isSupported) {
            return (UserInfoCache) proxyResult.result;
        }
        if (instance == null) {
            synchronized (UserInfoCache.class) {
                if (instance == null) {
                    instance = new UserInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * volatile so the object written under the lock is seen fully built by threads that read it.
     */
    private static volatile UserInfoCache instance;

    @Override
    public void addUserCache(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 94381, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        // The full record is stored first, then its Uinfo part under the same uid, so both maps
        // answer for this user.
        addUserInfoCache(userInfo);
        if (userInfo.getUinfo() != null) {
            id2UserInfoEntity.addCache(userInfo.getUinfo().getUid(), userInfo.getUinfo());
            // Builds an IM-side user record from the uid, nick, icon, frame and medal, then adds
            // square medals, partner squares, identity type and update time. It is handed to the
            // IM user service as a one-element list.
            GodLikeNimUserInfo mediaNimUserInfo = new GodLikeNimUserInfo(userInfo.getUinfo().getUid()
                    , userInfo.getUinfo().getNick()
                    , userInfo.getUinfo().getIcon()
                    , userInfo.getUinfo().getFrame()
                    , userInfo.getUinfo().getMedal());
            mediaNimUserInfo.setSquareMedals(userInfo.getUinfo().getSquareMedals());
            mediaNimUserInfo.setCooperatePartnerSquares(userInfo.getUinfo().getCooperatePartnerSquares());
            mediaNimUserInfo.setIdentityType(userInfo.getUinfo().getIdentityType());
            mediaNimUserInfo.setUpdateTime(userInfo.getUinfo().getUpdateTime());
            Sdks.serviceIMSdk.userService().notifyUserInfoUpdate(Collections.singletonList(mediaNimUserInfo));
        }
    }

    @Override
    public void addUsersCache(List<? extends UserInfo> userInfoList) {
        if (PatchProxy.proxy(new Object[]{userInfoList}, this, changeQuickRedirect, false, 94382, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoList != null && !userInfoList.isEmpty()) {
            for (UserInfo userInfo : userInfoList) {
                if (userInfo != null) {
                    String uid = userInfo.getUid();
                    id2UserInfo.addCache(uid, userInfo);
                    if (userInfo.getUinfo() != null) {
                        id2UserInfoEntity.addCache(uid, userInfo.getUinfo());
                    }
                }
            }
        }
    }

    @Override
    public void addCCLiveCache(List<? extends UserInfo> userInfoList) {
        if (PatchProxy.proxy(new Object[]{userInfoList}, this, changeQuickRedirect, false, 94383, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoList != null && !userInfoList.isEmpty()) {
            for (UserInfo userInfo : userInfoList) {
                if (userInfo.getUinfo() != null) {
                    if (userInfo.getCCLiveEntity() == null) {
                        // Removal is done only when an entry exists, so users with no live data
                        // and no cached entry cause no map change.
                        if(id2CCLiveInfo.getCache(userInfo.getUinfo().getUid()) != null){
                            id2CCLiveInfo.removeCache(userInfo.getUinfo().getUid());
                        }
                        continue;
                    }
                    id2CCLiveInfo.addCache(userInfo.getUinfo().getUid(),userInfo.getCCLiveEntity());
                }
            }
        }
    }

    @Override
    public void addOrUpdateUsers(UserInfoEntity userInfoEntity, boolean needNotify) {
        if (PatchProxy.proxy(new Object[]{userInfoEntity, Byte.valueOf(needNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 94384, new Class[]{UserInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoEntity != null) {
            // 存入内存
            id2UserInfoEntity.addCache(userInfoEntity.getUid(), userInfoEntity);
            List uidList = Collections.singletonList(userInfoEntity.getUid());
            if (needNotify) {
                EventbusUtil.post(new UserInfoCacheEvent(uidList));
            }
        }
    }

    @Override
    public void addOrUpdateUsers(List<UserInfoEntity> userInfoEntityList, boolean needNotify) {
        if (PatchProxy.proxy(new Object[]{userInfoEntityList, Byte.valueOf(needNotify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 94385, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (userInfoEntityList == null || userInfoEntityList.isEmpty()) {
            return;
        }

        //存入内存
        for (UserInfoEntity entity : userInfoEntityList) {
            id2UserInfoEntity.addCache(entity.getUid(), entity);
        }
        // 通知更新
        List accountIds = getAccounts(userInfoEntityList);
        if (needNotify) {
            if (accountIds != null && !accountIds.isEmpty()) {
                EventbusUtil.post(new UserInfoCacheEvent(accountIds));
            }
        }
    }

    /**
     * Returns null for a null or empty list, otherwise a new list with one uid per entity.
     */
    private List<String> getAccounts(List<UserInfoEntity> userInfoEntityList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfoEntityList}, this, changeQuickRedirect, false, 94386, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (userInfoEntityList == null || userInfoEntityList.isEmpty()) return null;
        List<String> accountList = new ArrayList<>(userInfoEntityList.size());
        for (UserInfoEntity entity : userInfoEntityList) {
            accountList.add(entity.getUid());
        }
        return accountList;
    }

    @Override
    public void clearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        id2UserInfo.clearCache();
        id2UserInfoEntity.clearCache();
    }

    @Override
    public void clearCCLiveCahce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        id2CCLiveInfo.clearCache();
    }

    @Override
    public Map<String, UserInfo> getUserInfos(Set<String> uidSet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uidSet}, this, changeQuickRedirect, false, 94376, new Class[]{Set.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        if (uidSet == null || uidSet.isEmpty()) {
            return null;
        }
        Map<String, UserInfo> userInfoMap = new HashMap<>();
        for (String uid : uidSet) {
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            UserInfo info = id2UserInfo.getCache(uid);
            if (info != null) {
                userInfoMap.put(uid, info);
            }
        }
        return userInfoMap;
    }

    @Override
    public Map<String, UserInfoEntity> getUserInfoEntities(Set<String> accountIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountIds}, this, changeQuickRedirect, false, 94374, new Class[]{Set.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        if (accountIds == null || accountIds.isEmpty()) return null;
        Map<String, UserInfoEntity> userInfoEntityMap = new HashMap<>();
        for (String accountId : accountIds) {
            if (TextUtils.isEmpty(accountId)) continue;
            UserInfoEntity entity = id2UserInfoEntity.getCache(accountId);
            if (entity != null) {
                userInfoEntityMap.put(accountId, entity);
            }
        }
        return userInfoEntityMap;
    }

    @Override
    public UserInfoEntity getUserInfoEntity(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 94375, new Class[]{String.class}, UserInfoEntity.class);
        if (proxyResult.isSupported) {
            return (UserInfoEntity) proxyResult.result;
        }
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        return id2UserInfoEntity.getCache(account);
    }

    @Override
    public UserInfo getUserInfo(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 94377, new Class[]{String.class}, UserInfo.class);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }

        if (TextUtils.isEmpty(account)) {
            return null;
        }

        return id2UserInfo.getCache(account);
    }

    @Override
    public CCLiveEntity getCCLiveEntity(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 94378, new Class[]{String.class}, CCLiveEntity.class);
        if (proxyResult.isSupported) {
            return (CCLiveEntity) proxyResult.result;
        }

        if (TextUtils.isEmpty(account)) {
            return null;
        }

        return id2CCLiveInfo.getCache(account);
    }

    @Override
    public ProtoObservables<List<UserInfoEntity>> fetchUserInfos(final Set<String> uidSet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uidSet}, this, changeQuickRedirect, false, 94388, new Class[]{Set.class}, ProtoObservables.class);
        if (proxyResult.isSupported) {
            return (ProtoObservables) proxyResult.result;
        }
        return Rx2Util.getFlowable(new Rx2Util.Source<List<UserInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public List<UserInfoEntity> call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94395, new Class[0], List.class);
                if (callResult.isSupported) {
                    return (List) callResult.result;
                }

                // 从db读取数据
                List<UserInfoEntity> result = null;
                UInfoRepo infoRepo = RepoHelper.getUInfoRepo();
                // With no repository the result stays null: nothing is cached, no event is posted
                // and null is returned.
                if (infoRepo != null) {
                    result = infoRepo.queryUserInfosSync(uidSet);
                }
                if (result != null) {
                    // Passing true posts a UserInfoCacheEvent for the loaded uids, so listeners
                    // learn of them before this list reaches the subscriber.
                    addOrUpdateUsers(result, true); // 设置到cache中
                }
                return result;
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread());
    }

    @Override
    public Observable<UserInfoEntity> fetchUserInfo(final String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 94387, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Rx2Creator.createObservable(new Callable<UserInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public UserInfoEntity call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94393, new Class[0], UserInfoEntity.class);
                if (callResult.isSupported) {
                    return (UserInfoEntity) callResult.result;
                }

                UserInfoEntity result = null;
                // 从DB读取
                UInfoRepo infoRepo = RepoHelper.getUInfoRepo();
                if (infoRepo != null) {
                    result = infoRepo.queryUserInfoSync(account);
                }
                if (result != null) {
                    // Stores the row and posts an event for its one uid, since needNotify is true.
                    addOrUpdateUsers(result, true); // 设置到内存中
                }
                return result;
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread());
    }

    @Override
    public String getMyUid() {
        return myUid;
    }

    @Override
    public void setMyUid(String uid) {
        myUid = uid;
    }

    /**
     * Synchronized with the add and remove methods below, so this read does not overlap a change
     * made through them.
     */
    public synchronized Set<String> getReqFailedUids(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94391, new Class[0], Set.class);
        if (proxyResult.isSupported) {
            return (Set) proxyResult.result;
        }
        return reqFailedUid.asSet();
    }

    public synchronized void removeReqFailedUids(Set<String> uids){
        if (PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 94392, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input is ignored; each uid is removed on its own.
        if(uids != null && !uids.isEmpty()){
            for(String uid : uids){
                reqFailedUid.removeCache(uid);
            }
        }
    }

    //add 加载失败的uid
    public synchronized void addReqFailedUid(String uid){
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 94390, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        reqFailedUid.addCache(uid);
    }

    //add 加载失败的uid
    public synchronized void addReqFailedUids(Set<String> uids){
        if (PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 94389, new Class[]{Set.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds the whole set in one call, under the same lock as the single add.
        reqFailedUid.addAllCache(uids);
    }
}
