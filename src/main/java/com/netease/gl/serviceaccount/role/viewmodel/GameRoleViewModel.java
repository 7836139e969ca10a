/*
 * Holds the shared state of the game-role binding screens and passes most role, account, follow,
 * server and verification requests through to repositories reached via the GLViewModel base
 * (getUserRepos, getGlobalRepos). Views write selections such as game, account, role and role list
 * into MutableLiveData fields and observe them, while the setShow* methods move a numeric screen
 * state that the views react to. The two select-game checks ask the app-info manager on an io
 * thread whether a preselected game supports role binding, then either signal prepareDone or set a
 * state on the main thread. Several small helpers keep one-shot results in fresh LiveData objects,
 * and a day-stamped counter is kept in home-repo settings. Most methods first hand their arguments
 * to PatchProxy.proxy and return its result when it reports isSupported.
 */
package com.netease.gl.serviceaccount.role.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.entity.ServerEntity;
import com.netease.gl.serviceaccount.entity.ServerListEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceaccount.role.entity.GameAuthEntity;
import com.netease.gl.serviceaccount.role.fragment.AddThirdPartyRoleFragment;
import com.netease.gl.serviceaccount.role.helper.ThirdPartyRoleAddHelper;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetBnRoleListProto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.GetThirdPartyBindRoleCodeProto;
import com.netease.gl.serviceuser.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity;
import com.netease.gl.serviceuser.proto.model.BindRolePwdEntity;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserRoleInfo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View model shared by the role-binding fragments of one flow. Observers react to the state number
 * and to the selection LiveData fields, so the order in which fields are written before a state
 * change matters in several places noted below.
 */
public class GameRoleViewModel extends GLViewModel {

    /**
     * Static slot passed to every PatchProxy.proxy guard. When the returned PatchProxyResult
     * reports isSupported, the guarded method returns that result, or simply returns if it is
     * void, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String YD_VERIFY_TIME = Util.d("");
    private final String FORMAT_VERIFY_DAY_AND_TIME = Util.d("");

    /**
     * Entry tag that setFrom writes and that the isFrom* checks compare against. It stays null
     * until setFrom is called, and setFrom turns a null argument into an empty string.
     */
    private String from;
    /**
     * Currently chosen game. It is written by setSelectGame, which setPreSelectGame also calls,
     * and the support checks, getSelectGameKey and setShowSupportGame read it.
     */
    private MutableLiveData<AppInfoEntity> selectGame = new MutableLiveData<>();
    /**
     * Currently chosen account. getOptParam dereferences its value, so one must be set before that
     * call.
     */
    private MutableLiveData<AuthEntity> selectAccount = new MutableLiveData<>();
    /**
     * Screen-state number the views observe. The shown code sets 1, 2, 3, 4, 5, 7, 8, 100 and 1000
     * from the setShow* and select-game methods, and getState exposes it as mutable, so callers
     * can also write it directly.
     */
    private MutableLiveData<Integer> state = new MutableLiveData<>();
    /**
     * Role list for the chosen account, written whole by setRoleList on the main thread.
     */
    private MutableLiveData<UserRoleInfo> roleList = new MutableLiveData<>();
    private MutableLiveData<Boolean> showFilterTips = new MutableLiveData<>();
    private MutableLiveData<RoleEntity> selectRole = new MutableLiveData<>();
    /**
     * Void-typed signal. onPrepareDone posts null here, so observers treat each delivery as an
     * event and ignore the value.
     */
    private MutableLiveData<Void> prepareDone = new MutableLiveData<>();
    /**
     * Result of getHighLightOfRole. A null value means the request chain failed, while a non-null
     * GLResult carries the server outcome.
     */
    private MutableLiveData<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> exposedGameAchievement = new MutableLiveData<>();
    /**
     * Posted through postGetAuthInfoFailed, so any thread may report the failure.
     */
    private MutableLiveData<Boolean> getAuthInfoFailed = new MutableLiveData<>();//获取授权信息失败
    /**
     * Account whose auth token needs checking, posted by postToVerifyAuth and observed through
     * observeToVerifyAuth.
     */
    private final MutableLiveData<AuthEntity> toVerifyAuth = new MutableLiveData<>();//需要验证authToken
    /**
     * Registered-server list for one game. getRegisterServerList always posts a list here, and
     * that list is empty on error or timeout.
     */
    private final MutableLiveData<List<GetGameServerListProto.GameServerEntity>> serverList = new MutableLiveData<>();
    /**
     * True only after setPreSelectGame, and never reset in this class. It gates both select-game
     * support checks and setShowSupportGame, so a game chosen through plain setSelectGame does not
     * trigger them.
     */
    private boolean preSelectGame = false;
    private boolean needRefreshRole = false;
    /**
     * Plain int that defaults to 0 until setVisitLocation writes it.
     */
    private int visitLocation = 0;
    /**
     * Holds -1 until setBindAccountType stores a caller-supplied type.
     */
    private int bindAccountType = -1;//用于绑定账号类型
    private AddThirdPartyRoleFragment.BindInteractiveType bindInteractiveType;
    private GameAuthEntity gameAuthEntity;
    public boolean hideOtherBind = false;
    /**
     * Written both by setBindType and by setShowThirdParty, so the last of the two calls decides
     * the value that getBindType returns.
     */
    private int bindType;
    private String serverType;
    private String bnAccessToken;
    private String url;
    /**
     * Load-state numbers posted by updateLoadState. Because they go through postValue, LiveData
     * may deliver only the latest when several arrive before the main thread runs.
     */
    private MutableLiveData<Integer> mLoadStateLiveData = new MutableLiveData<>();
    /**
     * Public so views can read it directly. setShowRoleBindGuide fills it before setting state 8,
     * so an observer reacting to state 8 finds the game here.
     */
    public AppInfoEntity guideAppInfo = null;

    /**
     * getFailBindRoleList hands out this same list object. Callers add to and clear it themselves,
     * and nothing here resets it.
     */
    private ArrayList<RoleEntity> failBindRoleList = new ArrayList<>();
    /**
     * Flag read back through isOnlyCurrAccount; this class does not use it in any decision.
     */
    private boolean onlyCurrAccount = false;//只查看当前账号

    public GameRoleViewModel(Application app) {
        super(app);
    }

    /**
     * Builds a new formatter on each call, because SimpleDateFormat is not thread-safe, and
     * formats the current time in the default locale. queryYDVerifyTime compares a stored prefix
     * with this string, so the stored value only counts when it was written on the same formatted
     * day.
     */
    private String getCurDate() {
        // Redirect hook. When a supported redirect exists, its String result replaces the
        // formatted date.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99101, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(Util.d(""), Locale.getDefault());
        return sdf.format(new Date());
    }

    //region 选择游戏
    public void setShowSelectGame() {
        // Decides what the select-game step shows. A preselected game that supports role binding
        // ends the preparation through onPrepareDone; otherwise, or when the support lookup fails,
        // state 2 is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the selection synchronously. A game set with postValue that has not yet been
        // delivered still reads as the previous value.
        AppInfoEntity temp = getSelectGame().getValue();
        // Without a preselection, or if the selection was cleared, there is nothing to check and
        // the game picker state is set at once.
        if (preSelectGame && temp != null) {
            // The support lookup returns an Observable, so the answer arrives later rather than
            // from this call.
            Observable<Boolean> observable = Sdks.serviceConfigSdk.appInfoManager().supportBindRoleRx(temp);
            // The lookup runs on an io thread and its result comes back on the main thread, which
            // makes setValue in the callbacks legal. addDispose lets the view model cancel the
            // subscription when it is cleared.
            addDispose(observable.compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(isSupport -> {
                        if (PatchProxy.proxy(new Object[]{isSupport}, this, changeQuickRedirect, false, 99130, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Supported: no state change is made here, and the flow moves on through
                        // the prepareDone signal instead.
                        if (isSupport) {
                            onPrepareDone();
                        } else {
                            state.setValue(2);
                        }
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 99129, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed lookup is treated the same as an unsupported game, so the user
                        // can still pick a game.
                        state.setValue(2);
                    }));
        } else {
            state.setValue(2);
        }
    }

    public void setShowSelectGameSearch() {//前往游戏搜索前检测
        // Same check as setShowSelectGame, used before opening game search. The only difference is
        // that every non-supported path sets state 7 instead of 2.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppInfoEntity temp = getSelectGame().getValue();
        // Both conditions must hold. For example, with preSelectGame false the method sets state 7
        // immediately, with no network call.
        if (preSelectGame && temp != null) {
            Observable<Boolean> observable = Sdks.serviceConfigSdk.appInfoManager().supportBindRoleRx(temp);
            addDispose(observable.compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(isSupport -> {
                        if (PatchProxy.proxy(new Object[]{isSupport}, this, changeQuickRedirect, false, 99128, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isSupport) {
                            onPrepareDone();
                        } else {
                            state.setValue(7);
                        }
                    }, th -> {
                        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 99127, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Lookup failure falls back to the search state, just as an unsupported
                        // game does.
                        state.setValue(7);
                    }));
        } else {
            state.setValue(7);
        }
    }

    public void setSelectGame(AppInfoEntity entity) {
        // Uses setValue, so it must be called on the main thread. setPreSelectGame calls it as
        // well.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99096, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        selectGame.setValue(entity);
    }

    public LiveData<AppInfoEntity> getSelectGame() {
        return selectGame;
    }

    public String getSelectGameKey() {
        // Returns an empty string rather than null when no game is selected, so callers can pass
        // the key on without a null check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99095, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (selectGame == null || selectGame.getValue() == null) {
            return "";
        } else {
            return selectGame.getValue().getAppKey();
        }
    }

    public void setPreSelectGame(AppInfoEntity entity) {
        // Marks the game as preselected and selects it.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99037, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before the value, so an observer that reacts to the new game already
        // sees preSelectGame as true.
        preSelectGame = true;
        setSelectGame(entity);
    }

    public LiveData<AppInfoEntity> getAppInfoByAppKey(String appKey) {
        // Looks up app info for one app key and returns a new LiveData for each call. It is filled
        // once, with the entity on success or null on error, so observers must handle null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 99102, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<AppInfoEntity> result = new MutableLiveData<>();
        addDispose(Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(appKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result::postValue, throwable -> {
                    if (PatchProxy.proxy(new Object[]{result, throwable}, null, changeQuickRedirect, true, 99126, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(null);
                }));
        return result;
    }
    //endregion

    //region 选择服务
    public void getRegisterServerList(String appKey) {

        // Loads the servers registered for appKey into the shared serverList. A success also
        // records the list in ThirdPartyRoleAddHelper under the same key.
        if (PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 99117, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The repository call itself runs no request until subscribed below.
        Observable<List<GetGameServerListProto.GameServerEntity>> observable = getUserRepos().getUInfoRepo().requestRegisteredServerListRx(appKey);
        // The one-second timeout sits after the scheduler switch and measures the wait for the
        // first emission. For example, a reply after 1.2 s becomes a TimeoutException and an empty
        // list is posted.
        addDispose(observable.compose(Rx2Schedulers.observableIoToMain())
                .timeout(1, TimeUnit.SECONDS)
                .subscribe(list -> {
                    if (PatchProxy.proxy(new Object[]{appKey, list}, this, changeQuickRedirect, false, 99119, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // postValue is used because the timeout operator can raise its error off the
                    // main thread. Using it on both paths keeps delivery consistent.
                    serverList.postValue(list);
                    // Caches the list per app key, so later third-party add screens can reuse it
                    // without a new request.
                    ThirdPartyRoleAddHelper.INSTANCE.addServerList(appKey, list);
                }, th -> {
                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 99118, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty list with capacity 0 instead of null, so observers can iterate
                    // without a null check and read emptiness as failure or no servers.
                    serverList.postValue(new ArrayList<>(0));
                }));
    }

    /**
     * Shared LiveData filled by getRegisterServerList. The overload that takes a url returns a
     * separate LiveData on every call.
     */
    public LiveData<List<GetGameServerListProto.GameServerEntity>> getServerList() {
        return serverList;
    }

    public void setBindInteractiveType(AddThirdPartyRoleFragment.BindInteractiveType interactiveType) {
        // Interaction type read back by getBindInteractiveType; it is only stored here.
        bindInteractiveType = interactiveType;
    }

    public void setBindType(int type) {
        // setShowThirdParty also writes this field, so a later call to either one wins.
        bindType = type;
    }

    public void setServerType(String type) {
        serverType = type;
    }

    public void setUrl(String mUrl) {
        this.url = mUrl;
    }

    public void setBnAccessToken(String accessToken) {
        this.bnAccessToken = accessToken;
    }

    public int getBindType() {
        return bindType;
    }

    public String getServerType() {
        return serverType;
    }

    public String getBnAccessToken() {
        return bnAccessToken;
    }

    public String getUrl() {
        return url;
    }

    public LiveData<ServerListEntity> getServerList(String url) {
        // Fetches a server list from a url on the network executor and returns a new LiveData that
        // receives a ServerListEntity or null. Any exception on the way, whether network, an empty
        // body, bad JSON or a missing array key, ends in null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 99107, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<ServerListEntity> exposed = new MutableLiveData<>();
        // The blocking OkHttp call needs a background thread, so the work runs on networkIO and
        // results go out through postValue.
        getExecutors().networkIO().execute(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99144, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(url)) {
                        exposed.postValue(null);
                    }
                    LogUtil.d(Util.d(""), url);
                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .build();
                    // Blocking execute followed by reading the whole body as a string. An I/O
                    // error or a missing body throws and is caught below.
                    String result = GLClient.core().newCall(request).execute().body().string();
                    if (TextUtils.isEmpty(result)) {
                        exposed.postValue(null);
                    }
                    // A body that is not a JSON object throws JSONException, which the catch turns
                    // into a null result.
                    JSONObject jsonObject = new JSONObject(result);
                    // getJSONArray throws when the key is missing or its value is not an array, so
                    // that case also reaches the catch.
                    JSONArray authDataArray = jsonObject.getJSONArray(Util.d(""));
                    ServerListEntity serverListEntity = new ServerListEntity();
                    if (authDataArray != null) {
                        // Each array element is converted back to text and mapped onto
                        // ServerEntity by JsonUtil. For example, an array of 3 objects produces 3
                        // entries, in array order.
                        for (int i = 0; i < authDataArray.length(); i++) {
                            JSONObject authObject = authDataArray.getJSONObject(i);
                            ServerEntity serverEntity = JsonUtil.fromJson(authObject.toString(), ServerEntity.class);
                            serverListEntity.serverListEntities.add(serverEntity);
                        }
                    }
                    // An empty array still posts a non-null entity whose server list is empty.
                    exposed.postValue(serverListEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    exposed.postValue(null);
                }
            }
        });
        return exposed;
    }
    //endregion

    //region 选择账号
    public void setSelectAccount(AuthEntity entity) {
        // Uses setValue, so it must be called on the main thread. getOptParam later reads this
        // value.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99097, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        selectAccount.setValue(entity);
    }

    public LiveData<AuthEntity> getSelectAccount() {
        return selectAccount;
    }

    public void setVisitLocation(int location) {
        // Plain stored int that defaults to 0 and is read back through getVisitLocation.
        visitLocation = location;
    }

    public int getVisitLocation() {
        return visitLocation;
    }

    public void setBindAccountType(int type) {
        bindAccountType = type;
    }

    public int getBindAccountType() {
        return bindAccountType;
    }

    public void setGameAuthEntity(GameAuthEntity entity) {
        // Holds a reference shared with the caller and makes no copy.
        this.gameAuthEntity = entity;
    }

    public GameAuthEntity getGameAuthEntity() {
        return this.gameAuthEntity;
    }

    public AddThirdPartyRoleFragment.BindInteractiveType getBindInteractiveType() {
        return bindInteractiveType;
    }
    //endregion

    //region 角色绑定
    public final LiveData<GLResult<RoleEntity>> bindBnRole(String roleName, String account, String gameKey, String serverId) {
        // Binds a role by name, account, game and server through the UInfo repo, which supplies
        // the returned LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleName, account, gameKey, serverId}, this, changeQuickRedirect, false, 99066, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindBnRole(roleName, account, gameKey, serverId);
    }

    public final LiveData<GLResult<RoleEntity>> bindRole(RoleEntity roleEntity, String authTicket) {
        // Binds the given role using an auth ticket. The overload with one String argument binds
        // by token instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity, authTicket}, this, changeQuickRedirect, false, 99061, new Class[]{RoleEntity.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindRole(roleEntity, authTicket);
    }

    public LiveData<List<AuthEntity>> getAccountList() {
        // Account list taken straight from the global AuthRepo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99084, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else {
            return getGlobalRepos().getAuthRepo().getAccountList();
        }
    }

    public final LiveData<GLResult<RoleEntity>> bindRole(String token) {
        // Token-based bind overload, passed straight to the UInfo repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 99062, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindRole(token);
    }

    public final LiveData<GLProtoResult> udidBindRole(String game, String server, String tag) {
        // Device-id-based bind call. The three strings pass through unchanged in the order game,
        // server, tag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{game, server, tag}, this, changeQuickRedirect, false, 99063, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().udidBindRole(game, server, tag);
    }

    public final LiveData<GLProtoResult> switchRole(RoleEntity entity) {
        // Switches the active role through the repo and returns its protocol result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99067, new Class[]{RoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().switchRole(entity);
    }

    public final LiveData<GLProtoResult> unBindRole(RoleEntity entity) {
        // unBindRole and unBindRoleNoTracker call different repo methods with the same role
        // argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99069, new Class[]{RoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().unBindRole(entity);
    }

    public final LiveData<GLProtoResult> unBindRoleNoTracker(RoleEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99070, new Class[]{RoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().unBindRoleNoTracker(entity);
    }

    public final LiveData<GLProtoResult> follow(String uid) {
        // Follow and unFollow use the follow repo, not the UInfo repo that most role calls here
        // use.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 99080, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().follow(uid);
    }

    public final AuthEntity getAuthEntityByUid(String uid) {
        // Synchronous lookup of a stored auth entity by uid, returned directly and not wrapped in
        // LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 99074, new Class[]{String.class}, AuthEntity.class);
        if (proxyResult.isSupported) {
            return (AuthEntity) proxyResult.result;
        }
        return getGlobalRepos().getAuthRepo().getAuthEntityByUid(uid);
    }

    public final LiveData<GLProtoResult> unFollow(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 99081, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getFollowRepo().unfollow(uid);
    }

    public final void updateAuthEntity(AuthEntity authEntity) {
        // Writes the entity back through the global AuthRepo. The return type is void, so this
        // method gives callers no completion signal.
        if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 99082, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        getGlobalRepos().getAuthRepo().updateAuthEntity(authEntity);
    }

    public final LiveData<List<RoleEntity>> getMyActiveRoles() {
        // Bound roles of the user returned by getUid, as LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99034, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getBindRoles(getUid());
    }

    public final List<RoleEntity> getMyActiveRolesBlock() {
        // Synchronous variant of getMyActiveRoles. It returns null, rather than throwing, when
        // RepoHelper has no UInfo repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99035, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The repo is fetched twice, once to test it and once to use it.
        return (RepoHelper.getUInfoRepo() != null) ? RepoHelper.getUInfoRepo().getBindRolesSync(getUid()) : null;
    }

    public final LiveData<GLResult<List<RoleEntity>>> getMyRoles() {
        // Role list wrapped in GLResult, so callers can tell failure apart from an empty list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99033, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getMyRolesWithResult();
    }

    public final LiveData<GLResult<RoleAuthInfo>> getAuthInfo(AuthEntity authEntity) {
        // Same repo call as verifyAuth; both return the role auth info for the given account.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 99071, new Class[]{AuthEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getRoleAuthInfo(authEntity);
    }

    public final LiveData<GLResult<GetBnRoleListProto>> getBnRoleListProto(String accessToken, String logToken) {
        // Passes both tokens unchanged to the repo's role-list request.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accessToken, logToken}, this, changeQuickRedirect, false, 99073, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getBnRoleListProto(accessToken, logToken);
    }

    public final LiveData<GLResult<GetRoleListProto>> getRoleListProto(RoleAuthInfo roleAuth,
                                                                       String game,
                                                                       String serverId, String ticket) {
        // Requests the role list of one game and server using the role auth info and ticket.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleAuth, game, serverId, ticket}, this, changeQuickRedirect, false, 99072, new Class[]{RoleAuthInfo.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getUserRoleListProto(roleAuth, game, serverId, ticket);
    }

    public void setRoleList(UserRoleInfo roleList) {
        // Replaces the whole role list with setValue, so it must be called on the main thread.
        if (PatchProxy.proxy(new Object[]{roleList}, this, changeQuickRedirect, false, 99059, new Class[]{UserRoleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.roleList.setValue(roleList);
    }

    public LiveData<UserRoleInfo> getRoleList() {
        return roleList;
    }

    public void setShowSupportGame() {
        // Chooses between the third-party bind screen and state 1000. The third-party screen needs
        // a preselected game whose bind-role config has a channel item that is not
        // typeForNotSupport.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each link of the config chain is null-checked in turn. For example, a game with a
        // bind-role config but no channel item falls through to state 1000.
        if (preSelectGame && getSelectGame().getValue() != null && getSelectGame().getValue().getBindRoleConfig() != null
                && getSelectGame().getValue().getBindRoleConfig().channelBindRoleConfigItem != null && !getSelectGame().getValue().getBindRoleConfig().channelBindRoleConfigItem.isTypeForNotSupport()) {
            // Goes through setShowThirdParty with type 2, which stores bindType 2 and then sets
            // state 5.
            setShowThirdParty(2);
        } else {
            // postValue here, while the other branch uses setValue, so this branch can run off the
            // main thread but the third-party branch cannot.
            state.postValue(1000);
        }
    }

    public void setShowSelectAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets state 1 synchronously on the main thread.
        state.setValue(1);
    }

    public void setShowSelectAccountAfterFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // State 100 is separate from state 1, which setShowSelectAccount sets.
        state.setValue(100);
    }

    public void setShowSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets state 4 synchronously.
        state.setValue(4);
    }

    public void setShowAddGameRole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets state 3 synchronously.
        state.setValue(3);
    }

    public void setOnlyCurrAccount(boolean onlyCurrAccount) {
        this.onlyCurrAccount = onlyCurrAccount;
    }

    public boolean isOnlyCurrAccount() {
        return onlyCurrAccount;
    }

    public void setSelectRole(RoleEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99079, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // setValue, so observers of selectRole get the role on the main thread before this call
        // returns.
        selectRole.setValue(entity);
    }

    public LiveData<RoleEntity> getSelectRole() {
        return selectRole;
    }

    public void setShowThirdParty(int type) {
        // Records the third-party bind type and then sets state 5.
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 99093, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Written before the state change, so an observer that reacts to state 5 reads the new
        // bindType through getBindType.
        this.bindType = type;
        state.setValue(5);
    }

    public void setShowRoleBindGuide(AppInfoEntity appInfoEntity) {
        if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 99094, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null app info is ignored: neither guideAppInfo nor the state changes.
        if (null != appInfoEntity) {
            // The guide game is stored before state 8 is set, so the observer of state 8 can read
            // it.
            this.guideAppInfo = appInfoEntity;
            state.setValue(8);
        }
    }

    public void setFrom(String mFrom) {
        // Normalizing null to an empty string keeps from non-null after the first call.
        if (mFrom == null) mFrom = "";
        this.from = mFrom;
    }

    public boolean isFromMsg() {
        // Each isFrom* check compares from with the value Util.d returns for that method. The
        // constant is the receiver of equals, so a null from before setFrom simply yields false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99041, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromWeb() {
        // Same comparison pattern as isFromMsg, against its own Util.d value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99040, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromMySelfTab() {
        // Delegates the decision to LoginRouter.router instead of comparing strings here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99038, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return LoginRouter.router.isFromMySelfTab(from);
    }

    public boolean isFromSquareBindGuide() {
        // Constant-first equals, so a from left unset gives false and not an exception.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99044, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromBindGuide() {
        // String comparison against from, as in the other isFrom* checks.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99043, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromCustomerService() {
        // Also delegated to LoginRouter.router, which receives from as it stands, possibly null
        // before setFrom.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99039, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return LoginRouter.router.isFromCustomerService(from);
    }

    public boolean isFromSquare() {
        // Compares from with a Util.d value in the same null-tolerant way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99042, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromContacts() {
        // Exact, case-sensitive match on from, with no trimming.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99047, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromRelation() {
        // Compares from with its own Util.d value, null-tolerant.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99046, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromRoleSelectDialog() {
        // Same exact-match comparison on from.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99045, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromSelectGameRole() {
        // Exact match on from through the constant's equals.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99049, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromGameMapAchievement() {
        // Compares from with a Util.d value; from stays unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99048, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromGameMapMain() {
        // Null-tolerant exact comparison on from.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99050, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromTeamGameRoleNick() {
        // Exact-match check on from, like the others.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99051, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromOneKeyBind() {
        // Compares from with a Util.d value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99052, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromRoleManage() {
        // Exact match on from through the constant's equals.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99053, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromGifDialog() {
        // Null-tolerant comparison on from.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99054, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromU5BindRole() {
        // Exact-match check against from.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99055, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public boolean isFromVideoWidget() {
        // Compares from with its own Util.d value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99056, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Util.d("").equals(this.from);
    }

    public void setShowFilterTips(Boolean isShow) {
        // Stores whether the filter tips show, with setValue, so it must be called on the main
        // thread.
        if (PatchProxy.proxy(new Object[]{isShow}, this, changeQuickRedirect, false, 99060, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.showFilterTips.setValue(isShow);
    }

    public LiveData<Boolean> getShowFilterTips() {
        return showFilterTips;
    }

    public final void onPrepareDone() {
        // Posts the prepareDone signal. Because it uses postValue, callers on any thread may use
        // it, but two posts before the main thread runs deliver only once.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The value is null because only the delivery itself carries meaning for a Void LiveData.
        prepareDone.postValue(null);
    }

    public final LiveData<Void> observePrepareDone() {
        return prepareDone;
    }

    /**
     * Returned as MutableLiveData, so views can both observe the state and set it.
     */
    public MutableLiveData<Integer> getState() {
        return state;
    }
    //endregion

    //region 验证码
    public MutableLiveData<GLResult<Boolean>> checkVerifyCode(String account, String smsCode) {
        // Checks an SMS code for the account and returns a new LiveData that receives the
        // GLResult, or null if the Rx chain fails. Observers need to treat null as a transport
        // failure, separate from a failed GLResult.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, smsCode}, this, changeQuickRedirect, false, 99110, new Class[]{String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
        // The repo Observable is switched to io then main before subscribing, so the request runs
        // off the main thread.
        getUserRepos().getDiscoveryRepo().checkVerifyCode(account, smsCode)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(getPhoneSmsResponse -> {
                    if (PatchProxy.proxy(new Object[]{result, getPhoneSmsResponse}, null, changeQuickRedirect, true, 99121, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(getPhoneSmsResponse);
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{result, throwable}, null, changeQuickRedirect, true, 99120, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(null);
                });
        return result;
    }

    public MutableLiveData<GLResult<String>> getUrsPhone(String account) {
        // Requests the phone tied to the account. It follows the same pattern: a new LiveData per
        // call, the GLResult on success and null on error.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 99108, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<String>> result = new MutableLiveData<>();
        getUserRepos().getDiscoveryRepo().getUrsPhone(account)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(getPhoneSmsResponse -> {
                    if (PatchProxy.proxy(new Object[]{result, getPhoneSmsResponse}, null, changeQuickRedirect, true, 99125, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(getPhoneSmsResponse);
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{result, throwable}, null, changeQuickRedirect, true, 99124, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(null);
                });
        return result;
    }

    public MutableLiveData<GLResult<Boolean>> getVerifyCode(String account, String type) {
        // Asks the server to send a verification code for account and type, posting the GLResult
        // or null into a new LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, type}, this, changeQuickRedirect, false, 99109, new Class[]{String.class, String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
        getUserRepos().getDiscoveryRepo().getVerifyCode(account, type)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(getPhoneSmsResponse -> {
                    if (PatchProxy.proxy(new Object[]{result, getPhoneSmsResponse}, null, changeQuickRedirect, true, 99123, new Class[]{MutableLiveData.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(getPhoneSmsResponse);
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{result, throwable}, null, changeQuickRedirect, true, 99122, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.postValue(null);
                });
        return result;
    }
    //endregion

    //region act 数据的进入
    public void initLoadRoles(LifecycleOwner owner) {
        // Ties role loading to the owner's lifecycle. On every change of the role list, the
        // details of the current role are fetched again, while the list itself is not read.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 99111, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        getUserRepos().getUInfoRepo().getMyRoles().observe(owner, new Observer<List<RoleEntity>>() {

            public void onChanged(@Nullable List<RoleEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 99145, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The current role comes from the user SDK cache, not from the delivered list, so
                // a list change triggers a refresh of whatever role the cache holds.
                RoleEntity myRoleEntity = Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
                // With no current role cached, the change is ignored.
                if (myRoleEntity != null) {
                    getUserRepos().getUInfoRepo().fetchChatRoleDetailInfo(myRoleEntity);
                }
            }
        });
    }

    public void updateLoadState(Integer integer) {
        // Posts the load state, so any thread may call it.
        if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 99030, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadStateLiveData.postValue(integer);
    }

    public void observeLoadState(LifecycleOwner owner, Observer<Integer> observer) {
        // Observation is bound to the owner and stops once the owner is destroyed.
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 99029, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        mLoadStateLiveData.observe(owner, observer);
    }

    public void setNeedGuideToast(boolean need) {
        // Stored flag that defaults to false and is read back by isNeedGuideToast.
        needGuideToast = need;
    }

    public boolean isNeedGuideToast() {
        return needGuideToast;
    }

    public boolean isPreSelectGame() {
        // Exposes the flag that setPreSelectGame sets.
        return preSelectGame;
    }

    /**
     * Declared after its accessors; as a boolean field it starts out false.
     */
    private boolean needGuideToast;

    public void setNeedRefreshRole(boolean needRefreshRole) {
        // Plain flag with no side effects, read back by isNeedRefreshRole.
        this.needRefreshRole = needRefreshRole;
    }

    public boolean isNeedRefreshRole() {
        return this.needRefreshRole;
    }

    public void observeGetAuthInfoFailed(LifecycleOwner owner, Observer<Boolean> observer) {
        // Lifecycle-bound observation of the auth-info-failed signal.
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 99025, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        getAuthInfoFailed.observe(owner, observer);
    }

    public void postGetAuthInfoFailed(boolean result) {
        // postValue, so background callers can report failure; rapid repeats may merge into one
        // delivery.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 99026, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getAuthInfoFailed.postValue(result);
    }

    public void observeToVerifyAuth(LifecycleOwner owner, Observer<AuthEntity> observer) {
        // Lifecycle-bound observation of accounts that need token checking.
        if (PatchProxy.proxy(new Object[]{owner, observer}, this, changeQuickRedirect, false, 99027, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        toVerifyAuth.observe(owner, observer);
    }

    public void postToVerifyAuth(AuthEntity authEntity) {
        // Posts the account to check, so observers receive it on the main thread.
        if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 99028, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        toVerifyAuth.postValue(authEntity);
    }

    /**
     * Returns the field that getHighLightOfRole fills, so observers should register before calling
     * it.
     */
    public MutableLiveData<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> observeGameAchievement() {
        return exposedGameAchievement;
    }

    //endregion
    public LiveData<Boolean> needGameRoleTips(LifecycleOwner owner) {
        // Reads a stored setting through the home repo and returns a new LiveData with true or
        // false. The value is false only when the stored string equals a particular Util.d value,
        // and true otherwise, including when nothing is stored.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 99103, new Class[]{LifecycleOwner.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Boolean> exposedNeedTips = new MutableLiveData<>();
        LiveData<String> strLd = getGlobalRepos().getHomeRepo().querySetting(Util.d(""));
        // The observer stays attached for the owner's lifetime, so a later change to the setting,
        // for example through updateGameRoleTips, posts a fresh answer.
        strLd.observe(owner, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 99134, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The null check comes first because querySetting can deliver null, and null then
                // counts as needing tips.
                if (s != null && s.equals(Util.d(""))) {
                    exposedNeedTips.postValue(false);
                } else {
                    exposedNeedTips.postValue(true);
                }
            }
        });
        return exposedNeedTips;
    }

    public void updateGameRoleTips() {
        // Writes a setting through the home repo, with key and value both taken from Util.d.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getGlobalRepos().getHomeRepo().updateSetting(Util.d(""), Util.d(""));
    }

    public Observable<GLResult<String>> getRoleAuthTicket(String roleId) {
        // Returns the repo Observable unchanged, so the caller chooses the threads and owns the
        // subscription.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId}, this, changeQuickRedirect, false, 99114, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getRoleAuthTicket(roleId);
    }

    public Observable<GLResult<AuthRoleDataEntity>> getAuthRoleList(String authTicket) {
        // Passes the auth ticket to the repo and returns its Observable without subscribing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authTicket}, this, changeQuickRedirect, false, 99115, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getAuthRoleList(authTicket);
    }

    public Observable<GLResult<RoleEntity>> bindAuthRole(RoleEntity role) {
        // Rx form of a role bind. Nothing happens until the caller subscribes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 99116, new Class[]{RoleEntity.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindAuthRole(role);
    }

    public Observable<List<HonorMedalInfo>> getNewUnlockMedalList() {
        // Newly unlocked medals as a repo Observable, returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99112, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getNewUnlockMedalListRx();
    }

    public Observable<GLResult<BindRolePwdEntity>> getBindRolePwd(String roleId) {
        // Fetches bind-role password data for one role id as an Observable the caller subscribes
        // to.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId}, this, changeQuickRedirect, false, 99113, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getBindRolePwd(roleId);
    }

    public void getHighLightOfRole(List<RoleEntity> data) {
        // Loads highlight data for the given roles in one request and posts the outcome to
        // exposedGameAchievement, with null on any error.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 99104, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Observable.just wraps the list as a single item, so the map runs once for the whole
        // list.
        Observable.just(data).map(new Function<List<RoleEntity>, List<GetHighLightOfRoleProto.GameRoleRequests>>() {
            @Override
            public List<GetHighLightOfRoleProto.GameRoleRequests> apply(List<RoleEntity> roleEntities) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 99142, new Class[]{List.class}, List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                List<GetHighLightOfRoleProto.GameRoleRequests> requestsList = new ArrayList<>();
                // One request entry per role, built from app key, role id and server in list
                // order. For example, 3 roles give a list of 3 requests sent in a single call.
                for (RoleEntity r : roleEntities) {
                    requestsList.add(new GetHighLightOfRoleProto.GameRoleRequests(r.getAppKey(), r.getRoleId(), r.getServer()));
                }
                return requestsList;
            }
        }).flatMap(new Function<List<GetHighLightOfRoleProto.GameRoleRequests>, ObservableSource<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>>>() {
            public ObservableSource<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> apply(List<GetHighLightOfRoleProto.GameRoleRequests> gameRoleRequests) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameRoleRequests}, this, changeQuickRedirect, false, 99140, new Class[]{List.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource) proxyResult.result;
                }
                // The repo Observable replaces the request list in the stream. An empty input list
                // still sends a request with no entries.
                return getUserRepos().getUInfoRepo().getHighLightOfRoleProto(gameRoleRequests);
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribeWith(new DisposableObserver<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>>() {

            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99138, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Disposes the observer itself on completion, since this subscription is not
                // registered with addDispose.
                dispose();
            }

            public void onError(Throwable e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 99137, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                e.printStackTrace();
                // Null signals failure to observers of observeGameAchievement; the observer then
                // disposes itself.
                exposedGameAchievement.postValue(null);
                dispose();
            }

            public void onNext(GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>> authRoleList) {
                if (PatchProxy.proxy(new Object[]{authRoleList}, this, changeQuickRedirect, false, 99136, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each emitted result is posted as is, including a GLResult that reports a
                // server-side failure.
                exposedGameAchievement.postValue(authRoleList);
            }
        });
    }

    //region third_party
    public LiveData<GetThirdPartyBindRoleCodeProto> getThirdPartyCode(String appKey) {
        // Third-party bind code for the app key, supplied by the repo as LiveData.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 99106, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getThirdPartyBinCode(appKey);
    }

    /**
     * Needs a selected account: it reads the main account from selectAccount's current value and
     * passes it to the repo.
     */
    public LiveData<Pair<String, String>> getOptParam() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99105, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getOptParam(selectAccount.getValue().getMainAccount());
    }

    public LiveData<Integer> queryYDVerifyTime() {
        // Returns a new LiveData holding today's stored counter. The stored value is expected to
        // be the date from getCurDate, an underscore, then an integer, and every other shape gives
        // 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99099, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Integer> exposed = new MutableLiveData<>();
        final LiveData<String> strLd = getGlobalRepos().getHomeRepo().querySetting(Util.d(""));
        // observeForever needs no lifecycle owner. The observer removes itself on the first value,
        // so it reads once and does not linger.
        strLd.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String datetime) {
                if (PatchProxy.proxy(new Object[]{datetime}, this, changeQuickRedirect, false, 99132, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                strLd.removeObserver(this);
                try {
                    // An empty value, or one without an underscore, means there is no counter, so
                    // the result is 0.
                    if (TextUtils.isEmpty(datetime) || datetime.indexOf('_') == -1) {
                        exposed.postValue(0);
                        return;
                    }
                    int index = datetime.indexOf('_');
                    // The counter counts only when the prefix before the first underscore equals
                    // today's date and at least one character follows it. For example, "<today>_3"
                    // gives 3, a value from an earlier day gives 0, and "<today>_" gives 0.
                    if (TextUtils.equals(datetime.substring(0, index), getCurDate()) && index < datetime.length() - 1) {
                        // The rest after the first underscore must parse as an int. Text such as
                        // "x" throws NumberFormatException, and the catch posts 0.
                        exposed.postValue(Integer.parseInt(datetime.substring(index + 1)));
                    } else {
                        exposed.postValue(0);
                    }
                } catch (Exception e) {
                    exposed.postValue(0);
                }
            }
        });
        return exposed;
    }

    public void updateYDVerifyTime(int index) {
        // Saves today's date together with the given counter in the setting that queryYDVerifyTime
        // reads. Both key and format come from Util.d.
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 99100, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getCurDate supplies the day stamp, so a counter written today is the only one
        // queryYDVerifyTime returns today.
        getGlobalRepos().getHomeRepo().updateSetting(Util.d(""),
                String.format(Util.d(""), getCurDate(), index));
    }

    public LiveData<GLResult<RoleAuthInfo>> verifyAuth(AuthEntity auth) {
        // Same repo call as getAuthInfo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 99058, new Class[]{AuthEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getRoleAuthInfo(auth);
    }

    public LiveData<Object> getUserInfoUpdated() {
        // Signal LiveData from the repo that fires when the user's own info updates.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99032, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getMyUserInfoUpdated();
    }

    public LiveData<UserInfo> getUserInfo() {
        // The user's own info as LiveData from the UInfo repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99031, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getMyUserInfo();
    }

    public LiveData<Object> getAccountListChanged() {
        // Global AuthRepo signal for changes to the account list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99057, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getAuthRepo().getAccountListChanged();
    }

    public final LiveData<AuthEntity> getRecentAccount() {
        // Most recent account as LiveData from the global AuthRepo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99076, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getAuthRepo().getRecentAccount();
    }

    public final AuthEntity getLoggedInEntity() {
        // Synchronous read of the logged-in entity. It returns null when RepoHelper has no
        // AuthRepo, so callers must handle null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99075, new Class[0], AuthEntity.class);
        if (proxyResult.isSupported) {
            return (AuthEntity) proxyResult.result;
        }
        AuthRepo authRepo = RepoHelper.getAuthRepo();
        return authRepo != null ? authRepo.getLoggedInEntity() : null;
    }

    public final LiveData<List<UserInfoPojoProto>> getRecommend(String gameKey) {
        // Recommended users for the game key, from the UInfo repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameKey}, this, changeQuickRedirect, false, 99077, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().getRoleRecommend(gameKey);
    }

    public final LiveData<List<GLNotificationEntity>> getRelativeMe() {
        // Related-user notifications from the notification repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99078, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getNotificationRepo().queryRecommendRelatedUsers();
    }

    public ArrayList<RoleEntity> getFailBindRoleList() {
        // Returns the live list object, not a copy, so changes made by any caller are seen by all.
        return failBindRoleList;
    }

    public LiveData<List<AuthEntity>> getRoleSelectAccountList() {
        // Accounts offered in the role-select list, taken from the global AuthRepo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99085, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getGlobalRepos().getAuthRepo().getRoleSelectAccountList();
    }

    public LiveData<Pair<Boolean, List<RoleEntity>>> bindRoleSilenceProto(List<LoginSilenceRoleEntity> roleList) {
        // Silent bind of several roles. The Pair the repo delivers combines a Boolean with a list
        // of roles.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleList}, this, changeQuickRedirect, false, 99068, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindRoleSilenceProto(roleList);
    }

    public boolean doCheckAuthInfo(LoginSilenceRoleEntity entity) {
        // Tells whether binding this role needs auth. The result is true only when app info exists
        // for the entity's app key and that app info reports needAuth.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 99083, new Class[]{LoginSilenceRoleEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns false when the global repos or the home repo are missing, even though the lookup
        // itself goes through the config SDK.
        if (getGlobalRepos() != null && getGlobalRepos().getHomeRepo() != null) {
            AppInfoEntity appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(entity.appKey);
            // An unknown app key gives null app info, which counts as no auth needed.
            return appInfo != null && appInfo.needAuth();
        }
        return false;
    }

    public final LiveData<GLResult<RoleEntity>> bindRoleByDeviceFingerPrint(String game_id, String device_fingerprint, String time, String sign, String token) {
        // Passes the five fingerprint-bind arguments to the repo in the same order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{game_id, device_fingerprint, time, sign, token}, this, changeQuickRedirect, false, 99065, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindRoleByDeviceFingerPrint(game_id, device_fingerprint, time, sign, token);
    }

    public final LiveData<GLResult<RoleEntity>> bindByLogToken(String gameKey, String roleId, String server) {
        // Log-token bind for one game, role and server, passed straight to the repo.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameKey, roleId, server}, this, changeQuickRedirect, false, 99064, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserRepos().getUInfoRepo().bindRoleByLogToken(gameKey, roleId, server);
    }

    //endregion

}
