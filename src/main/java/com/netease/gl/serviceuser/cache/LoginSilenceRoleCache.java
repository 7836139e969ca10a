/*
 * Holds the process-wide list of roles that can be logged in without prompting, fetched through
 * the user repository, plus per-app-key results, a bind-result map and a persisted list of failed
 * role keys. query and queryRemote start one shared fetch whose result lands in queryResult.
 * observeQueryResultForOneKey and queryByAppKey each start their own fetch and return a fresh
 * LiveData. Every fetch goes through queryRemoteInner, which loads the recent account, requests
 * roles, drops roles whose app is unknown or needs auth, and posts the result, or null on error.
 * filterData then removes roles that are already bound or recorded as failed, editing the list in
 * place.
 */
package com.netease.gl.serviceuser.cache;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.SilenceFailedRole;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import java.util.Iterator;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginSilenceRoleCache implements ILoginSilenceRoleCache {

    private static final String TAG = "LoginSilenceRole";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uid of the fetch started by queryRemote. It is reset to an empty string when that fetch
     * delivers, so a later call for the same uid starts a new fetch.
     */
    private String queryingUid;
    private final DefaultViewModel mViewModel;
    /**
     * True from the start of a queryRemote fetch until its observer receives the first value;
     * isShowLoading reads it.
     */
    private final AtomicBoolean isQuerying;
    /**
     * Shared result of queryRemote, returned as is by observeOriginalQueryResult;
     * observeQueryResult only reads its current value.
     */
    private final MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryResult;

    /**
     * Outcomes of queryByAppKey keyed by appKey: the filtered list, or null when the fetch failed
     * or came back empty.
     */
    private final Map<String, List<LoginSilenceRoleEntity>> queryAppKeyCache;
    /**
     * Replaced as a whole by cacheBindResult. getBindResult hands out this same map, so changes
     * made by callers show up here.
     */
    private final Map<Role, Boolean> bindResult;


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LoginSilenceRoleCache instance;

    /**
     * GLAppProfile.getContext() must return an Application, or this cast throws
     * ClassCastException.
     */
    private LoginSilenceRoleCache() {
        mViewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        isQuerying = new AtomicBoolean(false);
        queryResult = new MutableLiveData<>();
        queryAppKeyCache = new HashMap<>();
        bindResult = new HashMap<>();
    }

    /**
     * Static accessors that let other classes in the package reach private fields; access$202 sets
     * queryingUid and returns the value it set.
     */
    static Map access$000(LoginSilenceRoleCache cache) {
        return cache.queryAppKeyCache;
    }

    static MutableLiveData access$100(LoginSilenceRoleCache cache) {
        return cache.queryResult;
    }

    static String access$202(LoginSilenceRoleCache cache, String queryingUid) {
        cache.queryingUid = queryingUid;
        return queryingUid;
    }

    static AtomicBoolean access$300(LoginSilenceRoleCache cache) {
        return cache.isQuerying;
    }

    static DefaultViewModel access$400(LoginSilenceRoleCache cache) {
        return cache.mViewModel;
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both passed the outer test from building two instances.
     */
    public static LoginSilenceRoleCache getInstance() {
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
     * Logs and then starts the shared fetch for mViewModel's uid. A duplicate call for a uid
     * already being fetched is dropped inside queryRemote.
     */
    @Override
    public void query() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94195, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        String uid = mViewModel.getUid();
        String logPrefix = Util.d("");
        LogUtil.d(Util.d(""), logPrefix + uid);
        queryRemote(uid);
    }

    /**
     * Starts no fetch. It returns a new LiveData holding queryResult's current value, first
     * trimmed by filterData when that value is a successful, non-empty list; null or failed values
     * pass through untouched.
     */
    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResult() {
        MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> res = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94197, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> exposed = res = new MutableLiveData();
        GLResult<List<LoginSilenceRoleEntity>> listGLResult = queryResult.getValue();
        if (listGLResult!= null && listGLResult.isSuccess() && listGLResult.getSpecific() != null && !listGLResult.getSpecific().isEmpty()) {
            filterData(listGLResult.getSpecific());
        }
        // setValue throws unless called on the main thread, so this method must run there.
        exposed.setValue(listGLResult);
        return res;
    }

    /**
     * Starts a separate fetch with onekey true, independent of isQuerying and queryingUid, and
     * returns a fresh LiveData that receives the filtered result once. observeForever requires the
     * main thread.
     */
    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeQueryResultForOneKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94198, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(true);
        observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94208, new Class[]{GLResult.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Detaching on the first value stops this observeForever observer from staying
                // registered once its single result has arrived.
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
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> observeOriginalQueryResult() {
        return queryResult;
    }

    /**
     * True only while a queryRemote fetch is running and LoginRoleListCache.INSTANCE reports
     * needReLoadForOneKeyLogin for the current uid; fetches started by the other methods do not
     * count.
     */
    @Override
    public boolean isShowLoading() {
        boolean res = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94196, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }
        if (isQuerying.get() && LoginRoleListCache.INSTANCE.needReLoadForOneKeyLogin(mViewModel.getUid())) {
            res = true;
        }
        return res;
    }

    /**
     * Fetches roles for one app key with onekey true. An empty appKey makes queryRemoteInner fall
     * back to the general role list. The callback records the outcome in queryAppKeyCache before
     * publishing it.
     */
    @Override
    public MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>> queryByAppKey(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 94199, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData)proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(true, appKey);
        observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94210, new Class[]{GLResult.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                observer.removeObserver(this);
                if (listGLResult!= null && listGLResult.isSuccess() && listGLResult.getSpecific()!= null && !listGLResult.getSpecific().isEmpty()) {
                    filterData(listGLResult.getSpecific());
                    queryAppKeyCache.put(appKey, listGLResult.getSpecific());
                } else {
                    // Failed, null and empty results are stored as null, so getFromCacheByAppKey
                    // cannot tell them from a key that was never queried.
                    queryAppKeyCache.put(appKey, null);
                }
                exposed.setValue(listGLResult);
            }
        });
        return exposed;
    }

    /**
     * Reads only the map and starts no fetch, returning null for unknown keys and for keys whose
     * last query gave nothing.
     */
    @Override
    public List<LoginSilenceRoleEntity> getFromCacheByAppKey(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 123616,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<LoginSilenceRoleEntity>) result.result;
        }
        return queryAppKeyCache.get(appKey);
    }

    /**
     * Clearing first means entries missing from map do not survive. A null map leaves bindResult
     * empty, because putAll throws after the clear.
     */
    @Override
    public void cacheBindResult(Map<Role, Boolean> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 123618,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        bindResult.clear();
        bindResult.putAll(map);
    }

    @Override
    public Map<Role, Boolean> getBindResult() {
        return bindResult;
    }

    /**
     * Removes through the iterator every role whose composite role key matches a role bound to the
     * current user or an id from queryFailedRole. Example: keys k1, k2 and k3, with k1 bound and
     * k3 recorded as failed, leave only k2. The list must be modifiable, or remove throws.
     */
    @Override
    public void filterData(List<LoginSilenceRoleEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 94201, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Bound roles are read through a new view model built from AppContextHolder's context, not
        // through mViewModel.
        DefaultViewModel model = new DefaultViewModel((Application) AppContextHolder.getContext());
        List<RoleEntity> bindRoles = model.getUInfoRepo().getBindRolesSync(model.getUid());
        Map bindRoleMap = new HashMap();

        for (RoleEntity entity : bindRoles) {
            if (entity != null) {
                bindRoleMap.put(entity.getCompositeRoleKey(), entity);
            }
        }
        // Read once before the loop so the stored setting is not queried for each role;
        // queryFailedRole may also erase a stale record as a side effect.
        List<String> failedRoleList = queryFailedRole();
        Iterator<LoginSilenceRoleEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            LoginSilenceRoleEntity silenceRole = iterator.next();
            if (bindRoleMap.containsKey(silenceRole.getCompositeRoleKey()) || failedRoleList.contains(silenceRole.getCompositeRoleKey())) {
                iterator.remove();
            }
        }
    }

    /**
     * Starts the shared fetch unless one is already running for the same authKey. Example: while a
     * fetch for A runs, a second call with A returns at once, but a call with B starts a new fetch
     * and replaces queryingUid. It must run on the main thread because of observeForever.
     */
    public void queryRemote(String authKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authKey}, this, changeQuickRedirect, false, 94203, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (!isQuerying.get() || !TextUtils.equals(authKey, queryingUid)) {
            isQuerying.set(true);
            queryingUid = authKey;
            LogUtil.d(Util.d(""), Util.d(""));
            LiveData<GLResult<List<LoginSilenceRoleEntity>>> observer = queryRemoteInner(false);
            observer.observeForever(new Observer<GLResult<List<LoginSilenceRoleEntity>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 94212, new Class[]{GLResult.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    observer.removeObserver(this);
                    // Null, which queryRemoteInner posts on error, leaves queryResult unchanged
                    // but still ends the querying state below.
                    if (listGLResult!= null) {
                        queryResult.postValue(listGLResult);
                    }
                    // Both resets happen whatever the result, so the next call passes the guard
                    // and starts a new fetch.
                    queryingUid = "";
                    isQuerying.set(false);
                }
            });
        }
    }

    /**
     * Fetch without an app key: the empty string sends the request down the getLoginRoleListRx
     * branch.
     */
    private LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean onekey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onekey? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 94204, new Class[]{boolean.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData)proxyResult.result;
        }
        return queryRemoteInner(onekey, "");
    }

    /**
     * Builds the fetch chain and returns exposed at once; the result arrives later through
     * postValue, or null if any step fails. The Disposable from subscribeWith is discarded, so the
     * chain runs until it completes or errors.
     */
    private LiveData<GLResult<List<LoginSilenceRoleEntity>>> queryRemoteInner(boolean onekey, String authKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onekey? (byte)1 : (byte)0, authKey}, this, changeQuickRedirect, false, 94205, new Class[]{boolean.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData)proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData<GLResult<List<LoginSilenceRoleEntity>>>();
        // The first step loads the most recent account from the auth repository with
        // getRecentAccountSync.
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
                return mViewModel.getAuthRepo().getRecentAccountSync();
            }
        }).flatMap(new Function<AuthEntity, ObservableSource<GLResult<List<LoginSilenceRoleEntity>>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // A non-empty authKey requests the roles for that app key; otherwise the general list
            // is requested with the onekey flag. The second argument is false in both calls.
            @Override
            public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(AuthEntity entity) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94220, new Class[]{AuthEntity.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource)proxyResult.result;
                }
                ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> res;
                if (!TextUtils.isEmpty(authKey)) {
                    res = mViewModel.getUInfoRepo().getLoginRoleListRxByAppKey(entity, false, authKey);
                } else {
                    res = mViewModel.getUInfoRepo().getLoginRoleListRx(entity, false, onekey);
                }
                return res;
            }
        }).flatMap(new Function<GLResult<List<LoginSilenceRoleEntity>>, ObservableSource<GLResult<List<LoginSilenceRoleEntity>>>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Keeps only roles whose appKey has app info and whose app does not need auth,
            // rebuilding the result with the original getResult value. Example: roles for apps A
            // (needs auth), B (no info) and C yield only C. Failed or empty results pass through
            // unchanged.
            @Override
            public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(GLResult<List<LoginSilenceRoleEntity>> entity) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 94218, new Class[]{GLResult.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource)proxyResult.result;
                }
                ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> res;
                if (entity.isSuccess() && entity.getSpecific() != null && !entity.getSpecific().isEmpty()) {
                    List<LoginSilenceRoleEntity> resList = new ArrayList<>();
                    for (LoginSilenceRoleEntity silenceRole : entity.getSpecific()) {
                        AppInfoEntity appInfo = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(silenceRole.appKey);
                        if (appInfo != null && !appInfo.needAuth()) {
                            resList.add(silenceRole);
                        }
                    }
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
                exposed.postValue(listGLResult);
            }

            @Override
            public void onError(Throwable e) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 94215, new Class[]{Throwable.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // Posting null on error still gives each caller's observer one value, so it
                // detaches and, in queryRemote, clears the querying state.
                dispose();
                exposed.postValue(null);
            }

            @Override
            public void onComplete() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94216, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                dispose();
            }
        });
        return exposed;
    }

    /**
     * Persists role ids as JSON under the settings key from Util.d, tagged with the current uid
     * and a time. A record for the same uid is merged without duplicates and its time refreshed.
     * Otherwise, including unparsable JSON, a new record holding only the given ids replaces it.
     * Example: stored a, b plus new b, c gives a, b, c.
     */
    @Override
    public void cacheFailedRole(List<String> roleIdList) {
        if (PatchProxy.proxy(new Object[]{roleIdList}, this, changeQuickRedirect, false, 123622,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        if (roleIdList == null || roleIdList.isEmpty()) {
            return;
        }
        GLViewModel viewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        HomeRepo repo = viewModel.getGlobalRepos().getHomeRepo();
        String key = Util.d("");
        String json = repo.querySettingBlock(key);
        if (!TextUtils.isEmpty(json)) {
            SilenceFailedRole data = JsonUtil.fromJson(json, SilenceFailedRole.class);
            if (data != null && TextUtils.equals(viewModel.getUid(), data.uId)) {
                if (data.roleIdList == null) {
                    data.roleIdList = new ArrayList<>();
                }
                for (String roleId : roleIdList) {
                    if (!data.roleIdList.contains(roleId)) {
                        data.roleIdList.add(roleId);
                    }
                }
                // Refreshing recordTime restarts queryFailedRole's one-day window for every stored
                // id, not just the new ones.
                data.recordTime = String.valueOf(System.currentTimeMillis());
                viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(data));
                return;
            }
        }
        SilenceFailedRole data = new SilenceFailedRole();
        data.roleIdList = roleIdList;
        data.recordTime = String.valueOf(System.currentTimeMillis());
        data.uId = viewModel.getUid();
        viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, JsonUtil.toJsonString(data));
    }

    /**
     * Returns a new list of stored role ids, which is empty when nothing is stored or the record
     * is dropped.
     */
    public List<String> queryFailedRole() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123623,
                new Class[0], List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> roleList = new ArrayList<>();
        GLViewModel viewModel = new DefaultViewModel((Application) GLAppProfile.getContext());
        HomeRepo repo = viewModel.getGlobalRepos().getHomeRepo();
        String key = Util.d("");
        String json = repo.querySettingBlock(key);
        if (!TextUtils.isEmpty(json)) {
            // A recordTime that is not a number makes Long.parseLong throw NumberFormatException
            // out of this method.
            SilenceFailedRole data = JsonUtil.fromJson(json, SilenceFailedRole.class);
            // Records of another user or older than one day are cleared
            if (data == null || !TextUtils.equals(viewModel.getUid(), data.uId)
                    || System.currentTimeMillis() - Long.parseLong(data.recordTime) >= 24 * 60 * 60 * 1000) {
                // Writing an empty string erases the record. Example: a recordTime 90,000,000 ms
                // ago exceeds the 86,400,000 ms limit, so the record is erased and an empty list
                // is returned.
                viewModel.getGlobalRepos().getHomeRepo().updateSetting(key, "");
            } else {
                if (data.roleIdList != null && !data.roleIdList.isEmpty()) {
                    roleList.addAll(data.roleIdList);
                }
            }
        }
        return roleList;
    }

}
