/*
 * Looks up user profiles and tells listeners when they change, using repositories inherited from
 * BaseService. A blocking lookup queries the user-info repository directly. An asynchronous lookup
 * runs a query from the user SDK and delivers its result on the main thread. Both lookups pass any
 * non-empty result to the IM SDK's user service as an update. Two observer lists, one for
 * NimUserInfo and one for ChatRoleEntity, are registered and notified through base-class helpers.
 * Every method except the constructor first asks PatchProxy whether a patch replaces it and, if
 * so, returns through accessDispatch instead.
 */
package com.netease.gl.business.service;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.service.IUserService;

import de.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 服务层，用户相关业务
 */
public class UserService extends BaseService implements IUserService {
    /**
     * Robust patch hook that each method passes to PatchProxy.isSupport. When that check is true,
     * the method body below it is skipped and the result of accessDispatch is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;
    /**
     * The field is volatile so that the double-checked locking in getInstance never lets another
     * thread see a half-built instance.
     */
    private static volatile UserService sInstance = null;
    /**
     * These are the listeners for NimUserInfo changes. updateObserver changes this list and
     * dispatchEvent reads it.
     */
    private List<Observer<List<NimUserInfo>>> mObserverList = new ArrayList<>();
    /**
     * These are the listeners for ChatRoleEntity changes, kept apart from the NimUserInfo list so
     * each notify method reaches only its own observers.
     */
    private List<Observer<List<ChatRoleEntity>>> mGameObserverList = new ArrayList<>();


    /**
     * The constructor is public, so other instances can exist beside the one getInstance builds
     * from AppProfile.getContext().
     */
    public UserService(Context context) {
        mContext = context;
    }

    public static UserService getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9457, new Class[0], UserService.class)) {
            return (UserService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9457, new Class[0], UserService.class);
        } else {
            // The first check skips the lock once the instance exists. The second check, made
            // inside the lock, stops two threads that both saw null from each building an
            // instance.
            if (sInstance == null) {
                synchronized (UserService.class) {
                    if (sInstance == null) {
                        sInstance = new UserService(AppProfile.getContext());
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * 批量获取用户资料
     *
     * @param accounts 用户帐号
     * @return 返回可用的用户信息
     */
    @Override
    @WorkerThread
    public List<NimUserInfo> fetchUserInfo(Set<String> accounts) {
        if (PatchProxy.isSupport(new Object[]{accounts}, this, changeQuickRedirect, false, 9460, new Class[]{Set.class}, List.class)) {
            return (List<NimUserInfo>) PatchProxy.accessDispatch(new Object[]{accounts}, this, changeQuickRedirect, false, 9460, new Class[]{Set.class}, List.class);
        } else {
            // With no user-info repository this returns null rather than an empty list, so callers
            // must check for null.
            if (!hasUInfoRepo()) {
                return null;
            }

            List<NimUserInfo> userInfos = getUInfoRepo().queryNimUserInfoByUids(accounts, true);
            // Only a non-null, non-empty result is broadcast as an update. The list itself is
            // returned either way, so the caller can still receive null or an empty list.
            if (userInfos != null && userInfos.size() > 0) {
                Sdks.serviceIMSdk.userService().notifyUserInfoUpdate(userInfos);
            }
            return userInfos;
        }
    }

    /**
     * 根据指定的UID列表获取用户信息。
     *
     * @param uidList  需要查询的UID列表
     * @param callback 回调对象
     */
    @Override
    @SuppressLint("CheckResult")
    public void fetchUserInfo(List<String> uidList, @NonNull RequestCallback<List<NimUserInfo>> callback) {
        if (PatchProxy.isSupport(new Object[]{uidList, callback}, this, changeQuickRedirect, false, 9458, new Class[]{List.class, RequestCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uidList, callback}, this, changeQuickRedirect, false, 9458, new Class[]{List.class, RequestCallback.class}, Void.TYPE);
            return;
        }
        // This passes requestTimeout as true, so this overload always builds the query with 350L.
        fetchUserInfo(uidList, callback, true);
    }

    /**
     * 查询用户信息，结果在主线程回调
     *
     * @param uidList  需要查询的UID列表
     * @param callback 回调对象
     */
    @SuppressLint("CheckResult")
    @Override
    public void fetchUserInfo(List<String> uidList, @NonNull RequestCallback<List<NimUserInfo>> callback, boolean requestTimeout) {
        if (PatchProxy.isSupport(new Object[]{uidList, callback, new Byte(requestTimeout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9459, new Class[]{List.class, RequestCallback.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uidList, callback, new Byte(requestTimeout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9459, new Class[]{List.class, RequestCallback.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // Without a repository the query is skipped and the callback is handled by
        // notifyUpdateRequired instead.
        if (!hasUInfoRepo()) {
            notifyUpdateRequired(callback);
            return;
        }
        // requestTimeout selects the argument to getIMUserQuery: true gives 350L and false gives
        // 0L. observeOn moves both the success path and the error path onto the main thread before
        // either lambda runs.
        Sdks.serviceUserSdk.queryManager()
                .getIMUserQuery(requestTimeout ? 350L : 0L)
                .query(uidList)
                .observeOn(MainThreadPoster.mainThread())
                .subscribe(users -> {
                    // The success lambda makes its own patch check, separate from the one at the
                    // top of the method.
                    if (PatchProxy.isSupport(new Object[]{callback, users}, null, changeQuickRedirect, true, 9467, new Class[]{RequestCallback.class, List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{callback, users}, null, changeQuickRedirect, true, 9467, new Class[]{RequestCallback.class, List.class}, Void.TYPE);
                        return;
                    }

                    // Observers of the IM user service are told about the result before the
                    // callback runs, so they already hold the data when onSuccess fires.
                    if (CollectionUtil.isNoEmpty(users)) {
                        Sdks.serviceIMSdk.userService().notifyUserInfoUpdate(users);
                    }
                    if (callback != null) {
                        // A null or empty result list takes the same onFailed(404) path as a
                        // thrown error. For example, a query that returns zero users is reported
                        // exactly like a failed request.
                        if (CollectionUtil.isNoEmpty(users)) {
                            callback.onSuccess(users);
                        } else {
                            callback.onFailed(404);
                        }
                    }
                }, (err) -> {
                    // Errors are turned into onFailed(404) as well, and are passed on no further.
                    // The callback is checked for null here too, despite @NonNull.
                    if (callback != null) {
                        callback.onFailed(404);
                    }
                });
    }

    /**
     * 获取本地的所有用户
     *
     * @return 获取本地所有用户资料
     */
    @Override
    public List<NimUserInfo> getAllUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], List.class)) {
            return (List<NimUserInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], List.class);
        } else
            return hasFollowRepo() ? getFollowRepo2().getNimUserInfo() : null;
    }


    /**
     * 获取用户显示名
     */
    @Override
    public String getUserDisplayName(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 9466, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 9466, new Class[]{String.class}, String.class);
        } else
            return UserInfoHelper.getUserDisplayName(uid);
    }

    /**
     * 观察/注销游戏用户信息变化
     */
    @Override
    public void observeGameUserInfoUpdate(Observer<List<ChatRoleEntity>> observer, boolean register) {
        if (PatchProxy.isSupport(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9464, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9464, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The observer and the register flag go unchanged to updateObserver, which acts only on
        // the ChatRoleEntity list.
        updateObserver(mGameObserverList, observer, register);
    }

    /**
     * 游戏用户信息更新通知，通知所有观察者
     */
    @Override
    public void notifyGameUserInfoUpdate(List<ChatRoleEntity> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, changeQuickRedirect, false, 9465, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, changeQuickRedirect, false, 9465, new Class[]{List.class}, Void.TYPE);
        } else
            dispatchEvent(mGameObserverList, users);
    }

    /**
     * 观察/注销用户信息变化
     */
    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        if (PatchProxy.isSupport(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9462, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9462, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // This reaches only the NimUserInfo list. The game list is managed separately by
        // observeGameUserInfoUpdate.
        updateObserver(mObserverList, observer, register);
    }

    /**
     * 用户信息更新通知，通知所有观察者
     */
    @Override
    public void notifyUserInfoUpdate(List<NimUserInfo> users) {
        if (PatchProxy.isSupport(new Object[]{users}, this, changeQuickRedirect, false, 9463, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{users}, this, changeQuickRedirect, false, 9463, new Class[]{List.class}, Void.TYPE);
        } else
            dispatchEvent(mObserverList, users);
    }
}
