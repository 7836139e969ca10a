/*
 * Resolves user profiles through the NimUserInfoCache singleton in three ways. It can read the
 * cache only, read the cache and start a remote fetch on a miss, or fetch remotely and report
 * through a SimpleCallback. The interface methods checkUserInfo and getUserInfo delegate to the
 * public Cached helpers, so patching either layer changes the result. Remote replies reach the
 * callback as success only when the code is 200, and the raw code is passed along.
 */
package com.netease.gl.impl.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.model.user.IUserInfoProvider;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.impl.cache.NimUserInfoCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认用户信息提供者
 */
public class DefaultUserInfoProvider implements IUserInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the cache only and starts no network work, so it returns null for any user not loaded
     * yet.
     */
    public NimUserInfo checkUserInfoCached(String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 78969, new Class[]{String.class}, NimUserInfo.class);
        if (proxyResult.isSupported) {
            return (NimUserInfo) proxyResult.result;
        }
        return NimUserInfoCache.getInstance().getUserInfo(userId);
    }

    @Override
    public UserInfo checkUserInfo(String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 78976, new Class[]{String.class}, UserInfo.class);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        return checkUserInfoCached(userId);
    }

    public NimUserInfo getUserInfoCached(String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 78970, new Class[]{String.class}, NimUserInfo.class);
        if (proxyResult.isSupported) {
            return (NimUserInfo) proxyResult.result;
        }
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(userId);
        // On a miss the method still returns null at once. The remote fetch gets a null callback,
        // so its answer is never handed back to this caller.
        if (userInfo == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(userId, null);
        }

        return userInfo;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 78975, new Class[]{String.class}, UserInfo.class);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        return getUserInfoCached(userId);
    }

    @Override
    public List getUserInfo(List userIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userIds}, this, changeQuickRedirect, false, 78971, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Splits the ids into cache hits, returned now in input order, and misses, requested in
        // one remote batch. For example, with [a, b, c] and only b cached, the result is [info of
        // b] and [a, c] is fetched. The returned list can therefore be shorter than the input, and
        // a duplicated cached id appears twice.
        List<NimUserInfo> list = new ArrayList<>();
        List<String> remote = new ArrayList<>();
        // The raw List is treated as List<String>. A null list throws NullPointerException here,
        // and a non-String element throws ClassCastException.
        for (String userId : (List<String>) userIds) {
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(userId);
            if (userInfo != null) {
                list.add(userInfo);
            } else {
                remote.add(userId);
            }
        }

        // An empty input, or one fully served by the cache, skips the remote call.
        if (remote.size() > 0) {
            NimUserInfoCache.getInstance().getUserInfosFromRemote(remote, null);
        }

        return list;
    }

    @Override
    public void getUserInfoAsync(String userId, final SimpleCallback callback) {
        if (PatchProxy.proxy(new Object[]{userId, callback}, this, changeQuickRedirect, false, 78972, new Class[]{String.class, SimpleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        NimUserInfoCache.getInstance().getUserInfoFromRemote(userId, new RequestCallbackWrapper() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // This typed overload is reached from the Object overload below. It maps code 200 to
            // success and gives the callback the result and the raw code; when no callback was
            // given, it does nothing.
            public void onResult(int code, NimUserInfo result, Throwable exception) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 78977, new Class[]{Integer.TYPE, NimUserInfo.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(code == 200, result, code);
                }
            }

            @Override
            public void onResult(int code, Object result, Throwable exception) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this, changeQuickRedirect, false, 78978, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast forwards to the typed overload. A non-null result of another type would
                // throw ClassCastException.
                onResult(code, (NimUserInfo) result, exception);
            }
        });
    }

    @Override
    public void getUserInfoAsync(List accountList, final SimpleCallback callback) {
        // Delegates with refresh set to true. The three-argument method takes the same lock again,
        // which Java monitors allow for the owning thread.
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[]{accountList, callback}, this, changeQuickRedirect, false, 78973, new Class[]{List.class, SimpleCallback.class}, Void.TYPE).isSupported) {
                getUserInfoAsync(accountList, callback, true);
            }
        }
    }

    @Override
    public void getUserInfoAsync(List accountList, final SimpleCallback callback, boolean refresh) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{accountList, callback, new Byte(refresh ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false, 78974,
                    new Class[]{List.class, SimpleCallback.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The request is issued while holding this provider's monitor, so batch requests on
            // one instance start one at a time. The refresh flag is passed to the cache unchanged.
            NimUserInfoCache.getInstance().getUserInfosFromRemote(accountList,
                    new RequestCallbackWrapper() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this,
                                    changeQuickRedirect, false, 78980,
                                    new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Casts the untyped result to List and forwards it to the typed
                            // overload, which applies the same code-200 rule as the single-user
                            // fetch.
                            onResult(code, (List) result, exception);
                        }

                        public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), result, exception}, this,
                                    changeQuickRedirect, false, 78979,
                                    new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callback != null) {
                                callback.onResult(code == 200, result, code);
                            }
                        }
                    }, refresh);
        }
    }
}
