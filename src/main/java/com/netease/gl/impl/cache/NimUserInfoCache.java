/*
 * Keeps an in-memory map from account to user info and fills it from the IM SDK's user service,
 * falling back to the user SDK's local entity cache and then its own fetch when the IM request
 * fails or no network is available. Single-account requests are coalesced: requestUserInfoMap
 * holds the callbacks waiting on each account, and the onUserInfoFromRemoteOk/Fail helpers deliver
 * to all of them and then drop the entry. Multi-account requests take one callback and follow the
 * same remote, local, then user-SDK order. Each addOrUpdateUsers call with notify set hands the
 * changed accounts to RefreshHelper, whose callback, installed by buildCache, reports them to the
 * UI kit's user-info observable. Most methods first ask PatchProxy and, when it reports the call
 * as supported, return its result instead of running their own body.
 */
package com.netease.gl.impl.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.NotifyHelper;
import com.netease.gl.serviceuser.bean.GlNimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Both maps below are ConcurrentHashMap, which rejects null keys and null values, so every account
 * used as a key must be non-null.
 */
public class NimUserInfoCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects account lists for change notifications; 1000 is passed to NotifyHelper as its
     * delay, and the callback set in buildCache receives the flattened list that process returns.
     */
    private RefreshHelper refreshHelper = new RefreshHelper(1000);
    /**
     * Account to the latest known user info; a later put for the same account replaces the earlier
     * one, and only clear() empties it.
     */
    private Map<String, NimUserInfo> account2UserMap = new ConcurrentHashMap<>();
    /**
     * Account to the callbacks waiting on an in-flight single-account fetch. A present key means a
     * fetch is under way; the entry is removed once results are delivered.
     */
    private Map<String, List<RequestCallback<NimUserInfo>>> requestUserInfoMap = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        /**
         * Holder idiom: the JVM initialises InstanceHolder, and so creates the single instance, on
         * the first getInstance call, once, without explicit locking.
         */
        final static NimUserInfoCache instance = new NimUserInfoCache();

        InstanceHolder() {
        }
    }

    public static NimUserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * *************************** 缓存创建与清理 **************************
     */

    public void buildCache() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78913, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the accounts RefreshHelper collected to the UI kit's user-info observable and
        // returns true to report them handled.
        refreshHelper.setCallback(new NotifyHelper.NotifyCallback<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onNotify(List<String> accounts) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 78935, new Class[]{List.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                NimUIKitImpl.getUserInfoObservable().notifyUserInfoChanged(accounts);
                return true;
            }
        });

        // Seeds the map from every user the IM user service returns; notify is false, so loading
        // the initial set raises no change events.
        List<NimUserInfo> users = Sdks.serviceIMSdk.userService().getAllUserInfo();
        addOrUpdateUsers(users, false);
        LogUtil.d(Util.d(""), Util.d("") + account2UserMap.size());
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78914, new Class[]{}, Void.TYPE).isSupported) {
            // Only account2UserMap is emptied; pending requests in requestUserInfoMap and the
            // refresh callback are left as they are.
            clearUserCache();
        }
    }

    /**
     * ***************************************** 查询 ******************************************
     */

    public NimUserInfo getUserInfo(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 78924, new Class[]{String.class}, NimUserInfo.class);
        if (proxyResult.isSupported) {
            return (NimUserInfo) proxyResult.result;
        }

        // An empty or null account skips the lookup, which also keeps a null key away from
        // ConcurrentHashMap.get, and is logged before returning null; otherwise a miss simply
        // returns null.
        if (!TextUtils.isEmpty(account) && account2UserMap != null) {
            return account2UserMap.get(account);
        }
        LogUtil.e(Util.d(""), Util.d("") + account + Util.d("") + account2UserMap);
        return null;
    }

    public void getUserInfoFromRemote(final String account, final RequestCallback<NimUserInfo> userCallback) {
        // Example: a call for "a" with cb1 registers [cb1] and starts a fetch; a second call for
        // "a" with cb2 while it is pending only appends cb2; when the result arrives both get
        // onSuccess and the entry is removed. A null callback still starts or joins a request but
        // is never stored.
        if (PatchProxy.proxy(new Object[]{account, userCallback}, this, changeQuickRedirect, false, 78915, new Class[]{String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty account fails at once with code 404 and never registers a pending entry.
        if (TextUtils.isEmpty(account)) {
            if (userCallback != null) {
                userCallback.onFailed(404);
            }
            return;
        }

        // 正在请求
        if (requestUserInfoMap.containsKey(account)) {
            if (userCallback != null) {
                requestUserInfoMap.get(account).add(userCallback);
            }
            return;
        }

        // 发起请求
        List<RequestCallback<NimUserInfo>> observerList = new ArrayList<>();
        if (userCallback != null) {
            observerList.add(userCallback);
        }
        // Registered before the network check so the offline path, which delivers through
        // requestUserInfoMap, finds the waiting list.
        requestUserInfoMap.put(account, observerList);
        List<String> accountList = new ArrayList<>(1);
        accountList.add(account);
        // 是否有网络，无网络时直接读缓存
        if (BaseApplication.getApplication() != null && !NetworkUtil.isNetAvailable(BaseApplication.getApplication())) {
            getUserInfoFromRemoteWhenFail(account, null, 0);
            return;
        }
        Sdks.serviceIMSdk.userService().fetchUserInfo(accountList, new RequestCallbackWrapper<List<NimUserInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), users, exception}, this, changeQuickRedirect, false, 78937, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On an exception this caller's callback gets onException at once, and the
                // fallback then runs carrying that throwable.
                if (exception != null) {
                    if (userCallback != null) {
                        userCallback.onException(exception);
                    }
                    getUserInfoFromRemoteWhenFail(account, exception, 0);
                    return;
                }

                List<RequestCallback<NimUserInfo>> observberList = requestUserInfoMap.get(account);
                boolean hasListener = observberList != null && observberList.size() > 0;
                // Only code 200 with a non-empty list yields info; the first element is taken and
                // any others are ignored.
                NimUserInfo info = (code == 200 && users != null && !users.isEmpty()) ? users.get(0) : null;
                // No waiting callbacks or no usable info leads to the fallback with the response
                // code, so code 200 with an empty list falls back with 200.
                if (!hasListener || info == null) {
                    getUserInfoFromRemoteWhenFail(account, null, code);
                    return;
                }

                // On this path the info goes only to the waiting callbacks; account2UserMap is not
                // updated here.
                onUserInfoFromRemoteOk(account, info);
            }
        });
    }

    /**
     * 从网易云信获取失败或无网络时，先读取本地缓存的用户数据，没有再从自己服务器获取。
     */
    public void getUserInfoFromRemoteWhenFail(final String account, final Throwable throwable, final int code) {
        // The local entity cache is checked first; a hit is wrapped, stored with notify, and
        // delivered to every waiting callback without any request.
        if (PatchProxy.proxy(new Object[]{account, throwable, new Integer(code)}, this, changeQuickRedirect, false, 78918, new Class[]{String.class, Throwable.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(account);
        if (userInfoEntity != null) {
            GlNimUserInfo userInfo = new GlNimUserInfo(userInfoEntity);
            addOrUpdateUsers(Collections.<NimUserInfo>singletonList(userInfo), true);
            onUserInfoFromRemoteOk(account, userInfo);
            return;
        }

        // On a local miss the user SDK fetches the account and delivers on emission, or reports
        // failure to all waiting callbacks.
        ImSdks.serviceUserSdk.userInfoCache().fetchUserInfo(account).subscribe(new Consumer<UserInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(UserInfoEntity userInfoEntity) throws Exception {
                if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 78939, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (userInfoEntity != null) {
                    GlNimUserInfo userInfo = new GlNimUserInfo(userInfoEntity);
                    addOrUpdateUsers(Collections.<NimUserInfo>singletonList(userInfo), true);
                    onUserInfoFromRemoteOk(account, userInfo);
                } else {
                    // A null entity counts as failure and forwards the throwable and code this
                    // method was called with.
                    onUserInfoFromRemoteFail(account, throwable, code);
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 78941, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The fetch's own error replaces the original throwable, while the original code
                // is kept.
                onUserInfoFromRemoteFail(account, throwable, code);
            }
        });
    }

    /**
     * 从网易云信获取多个用户信息
     */
    public void getUserInfosFromRemote(List<String> accounts, RequestCallback<List<NimUserInfo>> callback) {
        if (!PatchProxy.proxy(new Object[]{accounts, callback}, this, changeQuickRedirect, false, 78919, new Class[]{List.class, RequestCallback.class}, Void.TYPE).isSupported) {
            // Defaults to updating the cache; the flag is passed through to the IM user service's
            // fetchUserInfo.
            getUserInfosFromRemote(accounts, callback, true);
        }
    }

    public void getUserInfosFromRemote(List<String> accounts, final RequestCallback<List<NimUserInfo>> callback, boolean addOrUpdateCache) {
        if (PatchProxy.proxy(new Object[]{accounts, callback, new Byte(addOrUpdateCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 78920, new Class[]{List.class, RequestCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // 是否有网络，无网络时直接读缓存
        if (BaseApplication.getApplication() != null && !NetworkUtil.isNetAvailable(BaseApplication.getApplication())) {
            getUserInfosFromRemoteWhenFail(accounts, null, 0, callback);
            return;
        }

        // A null or empty list succeeds at once with a new empty list and sends no request.
        if (accounts == null || accounts.size() == 0) {
            onUserInfosFromRemoteOk(new ArrayList<NimUserInfo>(), callback);
            return;
        }

        Sdks.serviceIMSdk.userService().fetchUserInfo(accounts, new RequestCallback<List<NimUserInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<NimUserInfo> users) {
                if (!PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 78943, new Class[]{List.class}, Void.TYPE).isSupported) {
                    // The users reach the callback as returned; this path does not put them into
                    // account2UserMap.
                    onUserInfosFromRemoteOk(users, callback);
                }
            }

            @Override
            public void onFailed(int code) {
                if (!PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 78944, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // Failure codes and exceptions go straight to the callback; unlike the
                    // single-account path, no local fallback is tried here.
                    onUserInfosFromRemoteFail(null, code, callback);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 78945, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    onUserInfosFromRemoteFail(exception, 0, callback);
                }
            }

        }, addOrUpdateCache);
    }

    /**
     * 从网易云信获取失败或无网络时，先读取本地缓存的用户数据，缺少的再从自己服务器获取。
     */
    @SuppressLint("CheckResult")
    public void getUserInfosFromRemoteWhenFail(final List<String> accounts, final Throwable throwable, final int code, final RequestCallback<List<NimUserInfo>> callback) {
        // Example: for ["a","b","c"] with "a" and "b" in the local entity cache, only "c" is
        // fetched and its result is appended to the two local entries before delivery.
        if (PatchProxy.proxy(new Object[]{accounts, throwable, new Integer(code), callback}, this, changeQuickRedirect, false, 78923, new Class[]{List.class, Throwable.class, Integer.TYPE, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        final List<NimUserInfo> cachedList = new ArrayList<>();
        Set<String> needFetchInfo = new HashSet<>();
        // Splits the accounts into those found in the local entity cache and those still to fetch;
        // the HashSet drops duplicate missing accounts.
        for (String account : accounts) {
            UserInfoEntity userInfoEntity = ImSdks.serviceUserSdk.userInfoCache().getUserInfoEntity(account);
            if (userInfoEntity != null) {
                cachedList.add(new GlNimUserInfo(userInfoEntity));
            } else {
                needFetchInfo.add(account);
            }
        }

        // When every account was found locally, they are stored with notify and delivered without
        // any fetch.
        if (needFetchInfo.isEmpty()) {
            addOrUpdateUsers(cachedList, true);
            onUserInfosFromRemoteOk(cachedList, callback);
            return;
        }

        ImSdks.serviceUserSdk.userInfoCache().fetchUserInfos(needFetchInfo).subscribe(new Consumer<List<UserInfoEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(List<UserInfoEntity> userInfoEntities) throws Exception {
                if (PatchProxy.proxy(new Object[]{userInfoEntities}, this, changeQuickRedirect, false, 78947, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null emission is treated as no fetched entries, leaving only the local ones.
                if (userInfoEntities != null) {
                    for (UserInfoEntity userInfoEntity : userInfoEntities) {
                        GlNimUserInfo userInfo = new GlNimUserInfo(userInfoEntity);
                        cachedList.add(userInfo);
                    }
                }

                // Failure is reported only when neither local nor fetched entries exist; a partial
                // result, such as two of three accounts, is still delivered as success.
                if (cachedList.isEmpty()) {
                    onUserInfosFromRemoteFail(throwable, code, callback);
                } else {
                    addOrUpdateUsers(cachedList, true);
                    onUserInfosFromRemoteOk(cachedList, callback);
                }
            }
        }, new Consumer<Throwable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Throwable throwable) throws Exception {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 78949, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a fetch error any entries already found locally are not delivered; the
                // callback gets this error and the original code.
                onUserInfosFromRemoteFail(throwable, code, callback);
            }
        });
    }


    private boolean hasUser(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 78925, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Same guard as getUserInfo: empty or null accounts are logged and reported as absent.
        if (!TextUtils.isEmpty(account) && account2UserMap != null) {
            return account2UserMap.containsKey(account);
        }
        LogUtil.e(Util.d(""), Util.d("") + account + Util.d("") + account2UserMap);
        return false;
    }


    /**
     * *************************************** private ****************************************
     */

    private void clearUserCache() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78926, new Class[]{}, Void.TYPE).isSupported) {
            account2UserMap.clear();
        }
    }

    private List<String> getAccounts(List<NimUserInfo> users) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 78929, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<String> accounts = null;
        // Returns null rather than an empty list for null or empty input, so callers must check
        // both; e.g. users for "a" and "b" give ["a","b"] in order.
        if (users != null && !users.isEmpty()) {
            accounts = new ArrayList<>(users.size());
            for (NimUserInfo u : users) {
                accounts.add(u.getAccount());
            }
        }

        return accounts;
    }

    private void addOrUpdateUsers(List<NimUserInfo> users, boolean notify) {
        if (PatchProxy.proxy(new Object[]{users, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 78928, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty input changes nothing and raises no notification.
        if (users == null || users.isEmpty()) {
            return;
        }

        for (NimUserInfo user : users) {
            // A user whose getAccount returns null would make put throw, since ConcurrentHashMap
            // takes no null keys; with duplicates in one list the last one wins.
            account2UserMap.put(user.getAccount(), user);
        }
        List<String> accountList = getAccounts(users);
        DataCacheManager.Log(accountList, Util.d(""), Util.d(""));
        // Only notifying calls queue the accounts with RefreshHelper; the initial load in
        // buildCache passes false.
        if (notify && accountList != null && !accountList.isEmpty()) {
            refreshHelper.cache(accountList);
        }
    }

    private void onUserInfoFromRemoteOk(String account, NimUserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{account, userInfo}, this, changeQuickRedirect, false, 78916, new Class[]{String.class, NimUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        List<RequestCallback<NimUserInfo>> callbacks = requestUserInfoMap.get(account);
        // Expects a pending entry for the account, which getUserInfoFromRemote registers before
        // any path that reaches here.
        for (RequestCallback<NimUserInfo> callback : callbacks) {
            callback.onSuccess(userInfo);
        }
        // Removal after delivery means the next request for this account starts a fresh fetch
        // instead of joining a finished one.
        requestUserInfoMap.remove(account);
    }

    private void onUserInfoFromRemoteFail(String account, Throwable throwable, int code) {
        if (PatchProxy.proxy(new Object[]{account, throwable, new Integer(code)}, this, changeQuickRedirect, false, 78917, new Class[]{String.class, Throwable.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<RequestCallback<NimUserInfo>> callbacks = requestUserInfoMap.get(account);
        for (RequestCallback<NimUserInfo> callback : callbacks) {
            // A throwable takes priority: every waiting callback then gets onException, and only
            // otherwise onFailed with the code.
            if (throwable != null) {
                callback.onException(throwable);
            } else {
                callback.onFailed(code);
            }
        }
        requestUserInfoMap.remove(account);
    }

    private void onUserInfosFromRemoteOk(List<NimUserInfo> users, RequestCallback<List<NimUserInfo>> callback) {
        if (PatchProxy.proxy(new Object[]{users, callback}, this, changeQuickRedirect, false, 78921, new Class[]{List.class, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback is ignored, so the result is simply dropped.
        if (callback != null) {
            callback.onSuccess(users);
        }
    }

    private void onUserInfosFromRemoteFail(Throwable throwable, int code, RequestCallback<List<NimUserInfo>> callback) {
        if (PatchProxy.proxy(new Object[]{throwable, new Integer(code), callback}, this, changeQuickRedirect, false, 78922, new Class[]{Throwable.class, Integer.TYPE, RequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }
        // As in the single-account case, a non-null throwable wins over the code.
        if (throwable != null) {
            callback.onException(throwable);
        } else {
            callback.onFailed(code);
        }
    }

    /**
     * ********************* 用户资料变更观察者 ***********************
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(List<NimUserInfo> users) {
            if (!PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 78951, new Class[]{List.class}, Void.TYPE).isSupported) {
                // Updates pushed by the IM user service are stored with notify set, so changed
                // accounts reach the UI kit observable through RefreshHelper.
                if (users == null || users.isEmpty()) {
                    return;
                }
                addOrUpdateUsers(users, true);
            }
        }
    };

    public void registerObservers(boolean register) {
        if (PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 78927, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the flag through with this same observer field, so the object used to unregister
        // is the one that was registered.
        Sdks.serviceIMSdk.userService().observeUserInfoUpdate(userInfoUpdateObserver, register);
    }

    /**
     * NotifyHelper subclass whose process step merges the account lists queued by addOrUpdateUsers
     * into one list for the buildCache callback.
     */
    public static class RefreshHelper extends NotifyHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RefreshHelper(long delay) {
            super(delay);
        }

        @Override
        public Object process(List data) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 78954, new Class[]{List.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // Receives the queued batches, each being an account list passed to cache.
            return flattenAccounts(data);
        }

        // 将分批缓存的账号列表合并为一个列表
        public List<String> flattenAccounts(List<List<String>> data) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 78953, new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            // Null input returns null; null inner lists are skipped and duplicates are kept, so
            // [["a"], null, ["b","a"]] becomes ["a","b","a"].
            if (data == null) {
                return null;
            }

            List<String> result = new ArrayList<>();
            for (List<String> list : data) {
                if (list != null) {
                    result.addAll(list);
                }
            }

            return result;
        }
    }

}
