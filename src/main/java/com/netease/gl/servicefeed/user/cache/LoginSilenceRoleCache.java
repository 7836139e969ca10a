/*
 * Fetches the current user's silence-login roles from the user-info repository, filters them and
 * hands the results out through LiveData. queryRemoteInner runs an Rx chain that loads the most
 * recent account, requests roles either for one app key or for the whole account, keeps only roles
 * whose app needs no auth, and posts the outcome to a new LiveData for each call. The public query
 * methods observe that LiveData once, strip roles that are already bound or recently failed via
 * filterData, and republish or cache the result. The singleton shares all state: the in-flight
 * flag and uid, the last full result, the per-app-key cache and the bind results, while failed
 * role ids persist as a uid-scoped JSON setting that expires after one day.
 */
package com.netease.gl.servicefeed.user.cache;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.serviceuser.bean.SilenceFailedRole;
import com.netease.gl.serviceuser.cache.ILoginSilenceRoleCache;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

/**
 * Use the single instance from getInstance; its maps are plain HashMaps, and the LiveData observer
 * callbacks that write them run on the main thread.
 */
public class LoginSilenceRoleCache implements ILoginSilenceRoleCache {

    /**
     * Each method passes this hook to PatchProxy.proxy first; when the proxy reports isSupported,
     * the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LoginSilenceRole";
    /**
     * Built once from the application context, this model supplies the uid, the auth repository
     * and the user-info repository for every remote query.
     */
    private final DefaultViewModel mViewModel;
    /**
     * Volatile, so the unsynchronised null check in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile LoginSilenceRoleCache instance = null;

    private LoginSilenceRoleCache() {
        mViewModel = new DefaultViewModel((Application) AppContextHolder.getContext());
    }

    /**
     * Creates the instance lazily on first use; the constructor casts AppContextHolder's context
     * to Application, so that context must already be an Application when this first runs.
     */
    public static synchronized LoginSilenceRoleCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94194, new Class[0], LoginSilenceRoleCache.class);
        if (proxyResult.isSupported) {
            return (LoginSilenceRoleCache)proxyResult.result;
        }

        if (instance == null) {
            synchronized (LoginSilenceRoleCache.class) {
                if (instance == null) {
                    instance = new LoginSilenceRoleCache();
                }
            }
        }
        return instance;
    }

    /**
     * True while a full queryRemote request is in flight; queryRemote sets it, and the observer
     * registered there clears it when a value arrives.
     */
    private final AtomicBoolean isQuerying = new AtomicBoolean(false);
    /**
     * Holds the last non-null result of a full query; observeQueryResult filters the list inside
     * it in place, so later readers of this LiveData see the filtered list too.
     */
    private final MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryResult = new MutableLiveData();
    /**
     * Maps each app key to the filtered list from its last queryByAppKey, or to null when that
     * query failed or came back empty; a missing key reads as null as well.
     */
    private final Map<String, List<LoginSilenceRoleEntity>> queryAppKeyCache = new HashMap();
    /**
     * Replaced wholesale by cacheBindResult; getBindResult hands out this same map, not a copy.
     */
    private final Map<Role, Boolean> bindResult = new HashMap();

    /**
     * Uid of the full query in flight, or "" once it finishes; with isQuerying it decides whether
     * queryRemote starts a new request.
     */
    private String queryingUid;

    @Override
    public boolean isShowLoading() {
        boolean res = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94196, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }
        // Loading is reported only while a full query runs and LoginRoleListCache says one-key
        // login must reload for the current uid; the && skips that second check when nothing is
        // running.
        if (isQuerying.get() && LoginRoleListCache.INSTANCE.needReLoadForOneKeyLogin(mViewModel.getUid())) {
            res = true;
        }
        return res;
    }

    @Override
    public void query() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94195, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The result is not returned; it arrives later through observeOriginalQueryResult, and
        // observeQueryResult reads it from there.
        String uid = mViewModel.getUid();
        String logPrefix = Util.d("");
        LogUtil.d(Util.d(""), logPrefix + uid);
        queryRemote(uid);
    }

    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryByAppKey(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 94199, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        // A fresh LiveData per call, so a caller only ever receives the answer to its own request.
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        // A non-empty appKey routes the chain to getLoginRoleListRxByAppKey, so the forOneKey flag
        // has no effect on this path; an empty appKey falls back to the one-key account query.
        LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(true, appKey);
        observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94210, new Class[]{GLResult.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Detaches on the first value so the forever-observer does not stay registered
                // after the request has answered.
                observer.removeObserver(this);
                if (listGLResult!= null && listGLResult.isSuccess() && listGLResult.getSpecific()!= null && !listGLResult.getSpecific().isEmpty()) {
                    // Filtering happens before caching, so the cache and the value set below share
                    // the same list with bound and recently failed roles removed.
                    filterData(listGLResult.getSpecific());
                    queryAppKeyCache.put(appKey, listGLResult.getSpecific());
                } else {
                    // A null entry records that this key was queried but yielded nothing usable,
                    // whether from an error (null result), a failed result or an empty list.
                    queryAppKeyCache.put(appKey, null);
                }
                // setValue is allowed here because LiveData delivers onChanged on the main thread.
                exposed.setValue(listGLResult);
            }
        });
        return exposed;
    }

    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResultForOneKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94198, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        // Same one-shot pattern as queryByAppKey, but it asks the account-wide one-key query and
        // caches nothing.
        LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(true);
        observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94208, new Class[]{GLResult.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                observer.removeObserver(this);
                if (listGLResult!= null && listGLResult.isSuccess() && listGLResult.getSpecific()!= null && !listGLResult.getSpecific().isEmpty()) {
                    filterData(listGLResult.getSpecific());
                }
                exposed.setValue(listGLResult);
            }
        });
        return exposed;
    }

    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResult() {
        MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> res = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94197, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        // The returned LiveData already holds its value, which is null if no full query has
        // finished yet; since this uses setValue, callers must be on the main thread.
        MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> exposed = res = new MutableLiveData();
        GLResult<List<LoginSilenceRoleEntity>> listGLResult = queryResult.getValue();
        if (listGLResult!= null && listGLResult.isSuccess() && listGLResult.getSpecific() != null && !listGLResult.getSpecific().isEmpty()) {
            // filterData mutates the list stored in queryResult itself rather than a copy.
            filterData(listGLResult.getSpecific());
        }
        exposed.setValue(listGLResult);
        return res;
    }

    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeOriginalQueryResult() {
        // Callers observe the shared LiveData directly; queryRemote posts each successful or
        // failed non-null result into it.
        return queryResult;
    }

    @Override
    public List<LoginSilenceRoleEntity> getFromCacheByAppKey(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 94200, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }
        // Returns null both for a key never queried and for one whose last query yielded nothing.
        return queryAppKeyCache.get(appKey);
    }

    @Override
    public Map<Role, Boolean> getBindResult() {
        return bindResult;
    }

    @Override
    public void cacheBindResult(Map<Role, Boolean> bindResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindResult}, this, changeQuickRedirect, false, 94202, new Class[]{Map.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Clearing first makes this a replacement rather than a merge; the argument must be
        // non-null for putAll to succeed.
        this.bindResult.clear();
        this.bindResult.putAll(bindResult);
    }

    @Override
    public void cacheFailedRole(List<String> failedRoleIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{failedRoleIdList}, this, changeQuickRedirect, false, 94206, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Null or empty input leaves the stored record untouched.
        if (failedRoleIdList != null && !failedRoleIdList.isEmpty()) {
            DefaultViewModel model = new DefaultViewModel((Application) AppContextHolder.getContext());
            // All failed-role state lives in one setting block under this key, as a JSON
            // SilenceFailedRole holding uId, roleIdList and recordTime.
            String settingKey = Util.d("");
            String settingStr = model.getGlobalRepos().getHomeRepo().querySettingBlock(settingKey);
            SilenceFailedRole failedRole = null;
            if (!TextUtils.isEmpty(settingStr)) {
                failedRole = JsonUtil.fromJson(settingStr, SilenceFailedRole.class);
                // A record that fails to parse or belongs to another uid is treated as absent and
                // gets overwritten below, so only one user's failures are kept at a time.
                if (failedRole == null || !TextUtils.equals(model.getUid(), failedRole.uId)) {
                    failedRole = null;
                }
                if (failedRole != null) {
                    if (failedRole.roleIdList == null) {
                        failedRole.roleIdList = new ArrayList<>();
                    }
                    // Merges without duplicates: stored [a, b] plus input [b, c] becomes [a, b,
                    // c].
                    for (String roleId : failedRoleIdList) {
                        if (!failedRole.roleIdList.contains(roleId)) {
                            failedRole.roleIdList.add(roleId);
                        }
                    }
                    // Refreshing the time restarts the one-day window for every id in the record,
                    // including ids stored earlier.
                    failedRole.recordTime = String.valueOf(System.currentTimeMillis());
                    model.getGlobalRepos().getHomeRepo().updateSetting(settingKey, JsonUtil.toJsonString(failedRole));
                    return;
                }
            }
            // Reached when no usable record exists for this uid, so a new record with only the
            // given ids replaces whatever was stored.
            if (failedRole == null) {
                failedRole = new SilenceFailedRole();
                failedRole.roleIdList = failedRoleIdList;
                failedRole.recordTime = String.valueOf(System.currentTimeMillis());
                failedRole.uId = model.getUid();
                model.getGlobalRepos().getHomeRepo().updateSetting(settingKey, JsonUtil.toJsonString(failedRole));
            }
        }
    }

    public List<String> queryFailedRole() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94207, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        }
        // A new list is returned each time, so callers cannot change the stored record through it;
        // with no stored setting it stays empty.
        List<String> resList = new ArrayList<>();
        DefaultViewModel model = new DefaultViewModel((Application) AppContextHolder.getContext());
        String settingKey = Util.d("");
        String silenceFailedStr = model.getGlobalRepos().getHomeRepo().querySettingBlock(settingKey);
        if (!TextUtils.isEmpty(silenceFailedStr)) {
            SilenceFailedRole failedRole = JsonUtil.fromJson(silenceFailedStr, SilenceFailedRole.class);
            // Recorded failed roles are only honoured for one day
            if (failedRole != null && TextUtils.equals(model.getUid(), failedRole.uId)
                    && System.currentTimeMillis() - Long.parseLong(failedRole.recordTime) < 24 * 60 * 60 * 1000L) {
                // Worked case: a record written 25 hours ago gives 90,000,000 ms, which is not
                // below 86,400,000, so the branch below runs instead.
                if (failedRole.roleIdList != null && !failedRole.roleIdList.isEmpty()) {
                    resList.addAll(failedRole.roleIdList);
                }
            } else {
                // Stale, foreign or unparseable records are erased by writing an empty string, so
                // the next read skips them at the isEmpty check.
                model.getGlobalRepos().getHomeRepo().updateSetting(settingKey, "");
            }
        }
        return resList;
    }

    private LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean forOneKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{forOneKey? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 94204, new Class[]{boolean.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData)proxyResult.result;
        }
        // An empty appKey selects the account-wide request in the flatMap below.
        return queryRemoteInner(forOneKey, "");
    }

    private LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean forOneKey, String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{forOneKey? (byte)1 : (byte)0, appKey}, this, changeQuickRedirect, false, 94205, new Class[]{boolean.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData)proxyResult.result;
        }
        // Every call builds an independent Rx chain and LiveData; nothing is shared between
        // concurrent calls apart from mViewModel.
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        Rx2Creator.createObservable(new Callable<AuthEntity>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public AuthEntity call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94223, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (AuthEntity)proxyResult.result;
                }
                return loadRecentAccount();
            }

            private AuthEntity loadRecentAccount() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94222, new Class[0], AuthEntity.class);
                if (proxyResult.isSupported) {
                    return (AuthEntity)proxyResult.result;
                }
                // Reads the most recent account synchronously; the Callable runs inside the
                // observable, so the scheduler transformer composed below controls which thread
                // does this read.
                return mViewModel.getAuthRepo().getRecentAccountSync();
            }
        }).flatMap(new Function<AuthEntity, ObservableSource<GLResult<List<LoginSilenceRoleEntity>>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(AuthEntity entity) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94220, new Class[]{AuthEntity.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource)proxyResult.result;
                }
                ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> res;
                // A non-empty key asks for one app's roles; otherwise the account query runs with
                // the caller's forOneKey flag.
                if (!TextUtils.isEmpty(appKey)) {
                    res = mViewModel.getUInfoRepo().getLoginRoleListRxByAppKey(entity, false, appKey);
                } else {
                    res = mViewModel.getUInfoRepo().getLoginRoleListRx(entity, false, forOneKey);
                }
                return res;
            }
        }).flatMap(new Function<GLResult<List<LoginSilenceRoleEntity>>, ObservableSource<GLResult<List<LoginSilenceRoleEntity>>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(GLResult<List<LoginSilenceRoleEntity>> entity) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94218, new Class[]{GLResult.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource)proxyResult.result;
                }
                ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> res;
                // Failed or empty results skip filtering and pass through unchanged in the else
                // branch.
                if (entity.isSuccess() && entity.getSpecific() != null && !entity.getSpecific().isEmpty()) {
                    List<LoginSilenceRoleEntity> resList = new ArrayList<>();
                    for (LoginSilenceRoleEntity silenceRole : entity.getSpecific()) {
                        AppInfoEntity appInfo = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(silenceRole.appKey);
                        // Roles whose app key has no AppInfoEntity are dropped along with apps
                        // that need auth; for example, three roles with one needing auth and one
                        // of unknown key leave one role.
                        if (appInfo != null && !appInfo.needAuth()) {
                            resList.add(silenceRole);
                        }
                    }
                    // Keeps the original result status but swaps in the reduced list, which may
                    // now be empty.
                    entity = new GLResult<>(entity.getResult(), resList);
                    res = Observable.just(entity);
                } else {
                    res = Observable.just(entity);
                }
                return res;
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new io.reactivex.observers.DisposableObserver<GLResult<List<LoginSilenceRoleEntity>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94214, new Class[]{GLResult.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // postValue works from any thread; if several values are posted before the main
                // thread runs, observers receive only the last.
                exposed.postValue(listGLResult);
            }

            @Override
            public void onError(Throwable e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 94215, new Class[]{Throwable.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                dispose();
                // Errors surface as a null value, which queryRemote ignores and queryByAppKey
                // records as a null cache entry.
                exposed.postValue(null);
            }

            @Override
            public void onComplete() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94216, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Disposing on completion ends the subscription; exposed keeps the last posted
                // value.
                dispose();
            }
        });
        return exposed;
    }

    public void queryRemote(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 94203, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A new request starts when none is running or when the uid differs from the one in
        // flight; a repeat call for the same uid just waits for the existing request.
        if (!isQuerying.get() || !TextUtils.equals(uid, queryingUid)) {
            isQuerying.set(true);
            queryingUid = uid;
            LogUtil.d(Util.d(""), Util.d(""));
            // The full query uses forOneKey false and no app key.
            LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(false);
            observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94212, new Class[]{GLResult.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    observer.removeObserver(this);
                    // A null value (from onError) is not posted, so observers keep seeing the
                    // previous full result.
                    if (listGLResult!= null) {
                        queryResult.postValue(listGLResult);
                    }
                    // Clearing the in-flight state even after an error lets the next query call
                    // try again.
                    queryingUid = "";
                    isQuerying.set(false);
                }
            });
        }
    }

    @Override
    public void filterData(List<LoginSilenceRoleEntity> specific) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{specific}, this, changeQuickRedirect, false, 94201, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        DefaultViewModel model = new DefaultViewModel((Application) AppContextHolder.getContext());
        // Bound roles are loaded synchronously for the current uid each time this runs.
        List<RoleEntity> bindRoles = model.getUInfoRepo().getBindRolesSync(model.getUid());
        Map bindRoleMap = new HashMap();

        for (RoleEntity entity : bindRoles) {
            if (entity != null) {
                // Keyed by composite role key; null entries are skipped and a repeated key keeps
                // the last entity.
                bindRoleMap.put(entity.getCompositeRoleKey(), entity);
            }
        }
        // Recorded failed ids only exclude a role when they equal its composite role key, so
        // cacheFailedRole must be given those keys for them to match.
        List<String> failedRoleList = queryFailedRole();
        // Removes entries through the iterator, so the caller's list is changed in place and must
        // be modifiable.
        Iterator<LoginSilenceRoleEntity> iterator = specific.iterator();
        while (iterator.hasNext()) {
            LoginSilenceRoleEntity silenceRole = iterator.next();
            if (bindRoleMap.containsKey(silenceRole.getCompositeRoleKey()) || failedRoleList.contains(silenceRole.getCompositeRoleKey())) {
                iterator.remove();
            }
        }
    }
}
