/*
 * Provides user-info lookups and two observer lists through a lazily created singleton.
 * updateFriendInfo and syncFriendList load user info asynchronously through the SDK loader and
 * report on the Android main thread. queryFriendsByIds loads it blocking from the user-info repo.
 * Both pass non-empty results to the IM SDK's notifyUserInfoChanged. listFriends reads the follow
 * list, and each event method feeds the observer list noted at its field.
 */
package com.netease.gl.business.service;

import android.content.Context;

import com.netease.gl.business.common.utils.AliasUtils;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import app.chat.api2.UserRelationApi;

public class UserInfoService extends BaseService implements UserRelationApi {

    private final Context mContext;

    private static volatile UserInfoService sInstance;

    /**
     * Filled by observeFriendChanges and fed by addToBlacklist.
     */
    private List<Observer<List<NimUserInfo>>> mObserverList = new ArrayList<>();
    /**
     * Filled by observeBlacklist and fed by deleteFriends.
     */
    private List<Observer<List<ChatRoleEntity>>> mGameObserverList = new ArrayList<>();

    public UserInfoService(Context mContext) {
        this.mContext = mContext;
    }

    public static UserInfoService getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoService.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoService(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void updateFriendInfo(List accountList, RequestCallback callback, boolean delete) {
        // hasUInfoRepo gates the request, but the query itself goes through the SDK loader rather
        // than getUInfoRepo. The json result is cast to a raw List.
        if (hasUInfoRepo()) {
            // delete true delays the loader by 350 ms, false by 0. syncFriendList always passes
            // true. Errors go to onQueryError and are then reported to the callback like an
            // empty result.
            Sdks.serviceUserSdk.getUserInfoLoader().withDelay(delete ? 350L : 0L).query(accountList)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(json -> handleUserInfoResult(callback, (List) json), error -> {
                        onQueryError((Throwable) error);
                        handleUserInfoResult(callback, null);
                    });
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public List queryFriendsByIds(Set friendIds) {
        if (hasUInfoRepo()) {
            // Blocking read. The list is returned as the repo gave it, whether null, empty or
            // filled, and only a non-empty one is sent to notifyUserInfoChanged.
            List data = getUInfoRepo().queryUserInfoBlock(friendIds);
            if (data != null && data.size() > 0) {
                Sdks.serviceIMSdk.getUserInfoApi().notifyUserInfoChanged(data);
            }
            return data;
        }
        return null;
    }

    @Override
    public void observeBlacklist(Observer observer, boolean delete) {
        updateObserver(mGameObserverList, observer, delete);
    }

    @Override
    public String getAlias(String imId) {
        return AliasUtils.getAlias(imId);
    }

    @Override
    public List listFriends() {
        // Reads through getFollowRepo2 and returns null when hasFollowRepo is false.
        if (hasFollowRepo()) {
            return getFollowRepo2().queryFollowListBlock();
        }
        return null;
    }

    @Override
    public void deleteFriends(List friends) {
        dispatchEvent(mGameObserverList, friends);
    }

    // An empty result is reported as 404
    private static void handleUserInfoResult(RequestCallback callback, List json) {
        // Listeners are told even when callback is null, and on success they hear before the
        // callback does. The error path hands this method null.
        if (CollectionUtils.isNotEmpty(json)) {
            Sdks.serviceIMSdk.getUserInfoApi().notifyUserInfoChanged(json);
        }
        if (callback != null) {
            if (CollectionUtils.isNotEmpty(json)) {
                callback.onSuccess(json);
            } else {
                callback.onFailed(404);
            }
        }
    }

    @Override
    public void observeFriendChanges(Observer observer, boolean delete) {
        updateObserver(mObserverList, observer, delete);
    }

    @Override
    public void syncFriendList(List friends, RequestCallback callback) {
        updateFriendInfo(friends, callback, true);
    }

    /**
     * Empty on purpose: the caller reports the error to the callback.
     */
    private static void onQueryError(Throwable error) {
    }

    @Override
    public void addToBlacklist(List users) {
        dispatchEvent(mObserverList, users);
    }

}
