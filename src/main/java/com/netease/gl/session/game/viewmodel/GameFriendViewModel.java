package com.netease.gl.session.game.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.gamerelation.GameFriendRelationRepo;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * View model for the game friends of the user's game roles. Observers read the results through the
 * LiveData fields below, each filled by one of the GameFriendViewModel$N callbacks.
 */
@NeteaseJ2CProtect
public class GameFriendViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    UInfoRepo uInfoRepo;
    private HomeRepo homeRepo;

    private GameFriendRelationRepo gameFriendRelationRepo;

    public GameFriendViewModel(Application application) {
        super(application);
        // Field initializers run before this body, so every LiveData and the cache already exist
        // when refresh() runs. Fields set here must be assigned before refresh() is called.
        gameFriendRelationRepo = new GameFriendRelationRepo();
        refresh();
    }

    /**
     * Set only from a main-thread observer, and only with non-null results.
     */
    final MutableLiveData<GLResult<List<ChatRoleEntity>>> exposedGameFriend
            = new MutableLiveData<>();


    public native MutableLiveData<GLResult<List<ChatRoleEntity>>> observeGameFriend();

    public native Map<String, List<ChatRoleEntity>> getGameFriendCache();

    final MutableLiveData<List<ChatRoleEntity>> mQueryGameFriendData = new MutableLiveData<>();

    public native MutableLiveData<List<ChatRoleEntity>> observeQueryGameFriend();

    private final MutableLiveData<GLResult<String>> mContactGameFriendInitialized = new MutableLiveData<>();

    public native MutableLiveData<GLResult<String>> observeContactGameFriendInitialized();

    /**
     * Carries a role together with its friend list. It is posted only when that role's query
     * succeeds.
     */
    final MutableLiveData<Pair<RoleEntity, List<ChatRoleEntity>>> mContactGameFriendItemUpdate = new MutableLiveData<>();

    public native MutableLiveData<Pair<RoleEntity, List<ChatRoleEntity>>> observeContactGameFriendItemUpdate();

    /**
     * Receives null when the load fails, so observers must treat null as failure, not as an empty
     * result.
     */
    final MutableLiveData<GLResult<String>> mContactGameFriendLoaded = new MutableLiveData<>();

    public native MutableLiveData<GLResult<String>> observeContactGameFriendLoaded();

    /**
     * Values posted by the status LiveData in GameFriendViewModel$3: SUCCESS for a good result,
     * RETRY for a failed result or an error. With SOURCE retention nothing checks these ints at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int STATUS_LOADING = 1;

        int STATUS_SUCCESS = 2;

        int STATUS_RETRY = 3;
    }


    private native LiveData<List<ChatRoleEntity>> queryGameFriendSource();

    public final native void query(String key);

    @WorkerThread
    public native RoleEntity getActiveRole();

    public final native LiveData<List<RoleEntity>> getActiveRoleLiveData();

    @WorkerThread
    public native List<RoleEntity> getBindRole();

    public native RoleEntity getMyCurrentRole();

    public native RoleEntity getValidActiveRole();

    public native LiveData<GLResult<List<ChatRoleEntity>>> load();

    public native void fetchGameFriendRelation(String roleId, String accId);

    public native void fetchDmFriendTagRelation();

    public native MutableLiveData<List<GameFriendInfoEntity>> observeGameFriendRelationLd();

    public native LiveData<Object> getUserInfoUpdated();

    private RoleEntity selectedRoleEntity = null;

    public native RoleEntity getSelectedRoleEntity();

    public native void refresh();

    private native void sortRole(List<RoleEntity> roleEntityList);

    public native Observable<GLResult<List<ChatRoleEntity>>> queryGameFriend(RoleEntity roleEntity);

    // Per-role step of the native selectRole: remembers the role and queries its game friends.
    private ObservableSource selectRoleAndQuery(boolean isMe, RoleEntity roleEntity) throws Exception {
        // If a Robust patch is installed for this method, its result is returned instead of the
        // body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isMe ? (byte) 1 : (byte) 0), roleEntity},
                this, changeQuickRedirect, false, 130247, new Class[]{boolean.class, RoleEntity.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            return (ObservableSource) proxyResult.result;
        }
        // Null means the user's own role is selected. Any other role is kept so it can be reported
        // later.
        selectedRoleEntity = isMe ? null : roleEntity;
        return queryGameFriend(roleEntity);
    }

    /**
     * Filled only with successful results, keyed by the composite role key. ConcurrentHashMap
     * refuses null keys and values.
     */
    final Map<String, List<ChatRoleEntity>> gameFriendCache = new ConcurrentHashMap<>();

    /**
     * Last non-null list delivered by the one-shot load observer.
     */
    List<ChatRoleEntity> mGameFriendSource;

    public native LiveData<Integer> loadFriend(RoleEntity roleEntity);

    private native boolean contains(List<ChatRoleEntity> calculated, ChatRoleEntity random);

    public native void selectRole(boolean isMe);

    final native List<ChatRoleEntity> combine(List<ChatRoleEntity> contactFriend, List<ChatRoleEntity> recentContact);

    final native Pair<List<ChatRoleEntity>, List<ChatRoleEntity>> groupGameFriends(List<ChatRoleEntity> gameFriend);

    final native List<ChatRoleEntity> random(List<ChatRoleEntity> sources, int requestSize);

    public native List<ChatRoleEntity> sortGameFriends(List<ChatRoleEntity> entities);

    public native MutableLiveData<List<ChatRoleEntity>> randomGameFriendAsync(List<ChatRoleEntity> entities, int targetSize);

    @Override
    public native void onCleared();
}
