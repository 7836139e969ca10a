/*
 * Holds the game friend state for the logged-in user and exposes it to the UI as LiveData. Friend
 * lists come from UInfoRepo in two ways. load and query read the current role's list and keep it
 * in mGameFriendSource. queryGameFriend reads one role's list and caches it by composite role key
 * in gameFriendCache; loadFriend and selectRole build RxJava chains on top of it and register them
 * with addDispose. refresh sets uInfoRepo and clears both caches; the constructor calls it once,
 * and it must run again after the user changes. randomGameFriendAsync, combine, random and
 * sortGameFriends arrange friends for display.
 */
package com.netease.gl.session.game.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.gamerelation.GameFriendRelationRepo;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@NeteaseJ2CProtect
public class GameFriendViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private so the helper classes in this package can read it; replaced on each refresh.
     */
    UInfoRepo uInfoRepo;
    private HomeRepo homeRepo;

    /**
     * Created once in the constructor rather than in refresh, so it lives across user changes and
     * is cleared only in onCleared.
     */
    private GameFriendRelationRepo gameFriendRelationRepo;

    public GameFriendViewModel(Application application) {
        super(application);
        gameFriendRelationRepo = new GameFriendRelationRepo();
        // Field initializers such as gameFriendCache run before the constructor body, so refresh
        // can already clear them here.
        refresh();
    }

    /**
     * Filled by load's one-shot observer with the first non-null result.
     */
    final MutableLiveData<GLResult<List<ChatRoleEntity>>> exposedGameFriend
            = new MutableLiveData<>();


    public MutableLiveData<GLResult<List<ChatRoleEntity>>> observeGameFriend() {
        return exposedGameFriend;
    }

    /**
     * Returns the map itself, so callers see later puts and the clearing done by refresh.
     */
    public Map<String, List<ChatRoleEntity>> getGameFriendCache() {
        return gameFriendCache;
    }

    /**
     * Receives one filtered list per query call.
     */
    final MutableLiveData<List<ChatRoleEntity>> mQueryGameFriendData = new MutableLiveData<>();

    public MutableLiveData<List<ChatRoleEntity>> observeQueryGameFriend() {
        return mQueryGameFriendData;
    }

    private final MutableLiveData<GLResult<String>> mContactGameFriendInitialized = new MutableLiveData<>();

    public MutableLiveData<GLResult<String>> observeContactGameFriendInitialized() {
        return mContactGameFriendInitialized;
    }

    final MutableLiveData<Pair<RoleEntity, List<ChatRoleEntity>>> mContactGameFriendItemUpdate = new MutableLiveData<>();

    public MutableLiveData<Pair<RoleEntity, List<ChatRoleEntity>>> observeContactGameFriendItemUpdate() {
        return mContactGameFriendItemUpdate;
    }

    /**
     * Gets a GLResult<String> holding only the result code after selectRole, or null on error.
     */
    final MutableLiveData<GLResult<String>> mContactGameFriendLoaded = new MutableLiveData<>();

    public MutableLiveData<GLResult<String>> observeContactGameFriendLoaded() {
        return mContactGameFriendLoaded;
    }

    /**
     * SOURCE retention: the annotation exists only for tooling and not at runtime, and the values
     * travel as plain Integer.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int STATUS_LOADING = 1;

        int STATUS_SUCCESS = 2;

        int STATUS_RETRY = 3;
    }


    // The friend list last loaded, or a new load whose first result GameFriendViewModel$9 keeps.
    private LiveData<List<ChatRoleEntity>> queryGameFriendSource() {
        MutableLiveData<List<ChatRoleEntity>> exposed = new MutableLiveData<>();
        if (mGameFriendSource != null) {
            // The value is set before query attaches its observer; LiveData still delivers the
            // current value to an observer when it is added.
            exposed.setValue(mGameFriendSource);
            return exposed;
        }
        LiveData<GLResult<List<ChatRoleEntity>>> result = load();
        // load already observes this LiveData itself, so one result feeds both exposedGameFriend
        // and this source.
        result.observeForever(new GameFriendViewModel$9(this, exposed, result));
        return exposed;
    }

    public final void query(String key) {
        LiveData<List<ChatRoleEntity>> source = queryGameFriendSource();
        // observeForever here and setValue in queryGameFriendSource both need the main thread, so
        // query must be called on it.
        source.observeForever(new GameFriendViewModel$8(this, key, source));
    }

    @WorkerThread
    public RoleEntity getActiveRole() {
        // Blocking read, hence @WorkerThread; the first active role is taken, and null is returned
        // when there is none.
        List<RoleEntity> roles = uInfoRepo.getActiveRolesSync(getUid());
        return roles == null || roles.isEmpty() ? null : roles.get(0);
    }

    public final LiveData<List<RoleEntity>> getActiveRoleLiveData() {
        return uInfoRepo.getActiveRoles(getUid());
    }

    @WorkerThread
    public List<RoleEntity> getBindRole() {
        // A null list passes through sortRole untouched and is returned as null.
        List<RoleEntity> roles = uInfoRepo.getBindRolesSync(getUid());
        sortRole(roles);
        return roles;
    }

    public RoleEntity getMyCurrentRole() {
        return ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
    }

    // The active role when it is still bound (RoleEntity.isBind), else null.
    public RoleEntity getValidActiveRole() {
        RoleEntity role = getActiveRole();
        // Calls getActiveRole, so it blocks too; selectRole runs it on Schedulers.io.
        return role != null && role.isBind() ? role : null;
    }

    // The current role's game friends; the first result also goes to exposedGameFriend.
    public LiveData<GLResult<List<ChatRoleEntity>>> load() {
        // Each call gets the repo's LiveData and attaches a new one-shot observer to it.
        LiveData<GLResult<List<ChatRoleEntity>>> result = uInfoRepo.getGameFriendProto();
        result.observeForever(new GameFriendViewModel$7(this, result));
        return result;
    }

    public void fetchGameFriendRelation(String roleId, String accId) {
        gameFriendRelationRepo.fetchGameFriendRelationData(roleId, accId, false);
    }

    public void fetchDmFriendTagRelation() {
        RoleEntity currentRole = Sdks.serviceIMSdk.getCurrentRole();
        // Any missing part of the current role (app key, role id or server) ends the call without
        // a request.
        if (currentRole == null || currentRole.getAppKey() == null || currentRole.getRoleId() == null
                || currentRole.getServer() == null) {
            return;
        }
        gameFriendRelationRepo.fetchDmFriendTagData(currentRole.getAppKey(), currentRole.getRoleId(), currentRole.getServer());
    }

    public MutableLiveData<List<GameFriendInfoEntity>> observeGameFriendRelationLd() {
        return gameFriendRelationRepo.getFriendGameRelationLd();
    }

    public LiveData<Object> getUserInfoUpdated() {
        return uInfoRepo.getMyUserInfoUpdated();
    }

    /**
     * Null when the user's own role was selected; set by selectRoleAndQuery.
     */
    private RoleEntity selectedRoleEntity = null;

    public RoleEntity getSelectedRoleEntity() {
        return selectedRoleEntity;
    }

    // Takes the repositories of the user now logged in and drops what was loaded for the one before.
    public void refresh() {
        uInfoRepo = getUserRepos().getUInfoRepo();
        homeRepo = getGlobalRepos().getHomeRepo();
        // The cache is keyed only by role, so the previous user's entries must go.
        gameFriendCache.clear();
        mGameFriendSource = null;
    }

    private void sortRole(List<RoleEntity> roleEntityList) {
        if (roleEntityList != null) {
            // Sorts in place, so the caller's list is reordered.
            Collections.sort(roleEntityList, new GameFriendViewModel$6(this));
        }
    }

    // One role's game friends, from gameFriendCache or the network; a success is cached.
    public Observable<GLResult<List<ChatRoleEntity>>> queryGameFriend(RoleEntity roleEntity) {
        return Observable.just(roleEntity)
                .flatMap(new GameFriendViewModel$5(this))
                .doOnNext(new GameFriendViewModel$4(this, roleEntity));
    }

    // Per-role step of selectRole: remembers the role and queries its game friends.
    private ObservableSource selectRoleAndQuery(boolean isMe, RoleEntity roleEntity) throws Exception {
        // The boolean is boxed as a Byte of 1 or 0 for the patch proxy's argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isMe ? (byte) 1 : (byte) 0), roleEntity},
                this, changeQuickRedirect, false, 130247, new Class[]{boolean.class, RoleEntity.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            return (ObservableSource) proxyResult.result;
        }
        // isMe stores null, so getSelectedRoleEntity is non-null only after the active role was
        // queried.
        selectedRoleEntity = isMe ? null : roleEntity;
        return queryGameFriend(roleEntity);
    }

    /**
     * ConcurrentHashMap because the doOnNext step writes it from RxJava threads while the flatMap
     * step and getGameFriendCache read it.
     */
    final Map<String, List<ChatRoleEntity>> gameFriendCache = new ConcurrentHashMap<>();

    /**
     * Null until queryGameFriendSource first loads and again after each refresh; written by
     * GameFriendViewModel$9.
     */
    List<ChatRoleEntity> mGameFriendSource;

    // Status values for one role's friend load; the list itself goes to mContactGameFriendItemUpdate.
    public LiveData<Integer> loadFriend(RoleEntity roleEntity) {
        MutableLiveData<Integer> statusResult = new MutableLiveData<>();
        // setValue makes STATUS_LOADING visible at once, so loadFriend must be called on the main
        // thread; later statuses are posted.
        statusResult.setValue(Status.STATUS_LOADING);
        addDispose(queryGameFriend(roleEntity)
                .subscribeWith(new GameFriendViewModel$3(this, roleEntity, statusResult)));
        return statusResult;
    }

    private boolean contains(List<ChatRoleEntity> calculated, ChatRoleEntity random) {
        // Sameness is decided by ChatRoleEntity.equals, checked against every entry.
        for (ChatRoleEntity entity : calculated) {
            if (entity.equals(random)) {
                return true;
            }
        }
        return false;
    }

    // Queries the own current role (isMe) or the valid active role; the outcome goes to mContactGameFriendLoaded.
    public void selectRole(boolean isMe) {
        // fromCallable runs the blocking role lookups on Schedulers.io. If the lookup returns
        // null, RxJava fails with NullPointerException, which reaches onError and posts null.
        addDispose((GameFriendViewModel$1) Observable.fromCallable(() -> isMe ? getMyCurrentRole() : getValidActiveRole())
                .flatMap(roleEntity -> selectRoleAndQuery(isMe, roleEntity))
                .map(new GameFriendViewModel$2(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GameFriendViewModel$1(this)));
    }

    // recentContact first, then the rest of contactFriend.
    final List<ChatRoleEntity> combine(List<ChatRoleEntity> contactFriend, List<ChatRoleEntity> recentContact) {
        // Example: recentContact [B, C] and contactFriend [A, B, D] give [B, C, A, D]; entries
        // already present are skipped.
        List<ChatRoleEntity> combined = new ArrayList<>(recentContact);
        for (ChatRoleEntity entity : contactFriend) {
            if (!contains(combined, entity)) {
                combined.add(entity);
            }
        }
        return combined;
    }

    // Left native: which friends count as recent contacts (first) is not shown by anything in the tree.
    final native Pair<List<ChatRoleEntity>, List<ChatRoleEntity>> groupGameFriends(List<ChatRoleEntity> gameFriend);

    // Up to requestSize different friends drawn at random from sources.
    final List<ChatRoleEntity> random(List<ChatRoleEntity> sources, int requestSize) {
        // Shuffles a copy, so the order of the caller's list is kept.
        List<ChatRoleEntity> shuffled = new ArrayList<>(sources);
        Collections.shuffle(shuffled);
        List<ChatRoleEntity> calculated = new ArrayList<>();
        for (ChatRoleEntity random : shuffled) {
            // Example: requestSize 3 over five distinct friends returns three, over [A, A, B] at
            // most two, and zero or below returns an empty list.
            if (calculated.size() >= requestSize) {
                break;
            }
            if (!contains(calculated, random)) {
                calculated.add(random);
            }
        }
        return calculated;
    }

    // Friends online in their game first (the mark the friend rows show), kept for
    // gameFriendDataCache().getSortGameFriends().
    public List<ChatRoleEntity> sortGameFriends(List<ChatRoleEntity> entities) {
        List<ChatRoleEntity> sorted = new ArrayList<>();
        if (entities != null) {
            for (ChatRoleEntity entity : entities) {
                // Two passes keep the original order inside the online group and inside the rest.
                if (entity.getFlagGameActive() == ChatRoleEntity.FLAG_GAME_ACTIVE_ONLINE) {
                    sorted.add(entity);
                }
            }
            for (ChatRoleEntity entity : entities) {
                if (entity.getFlagGameActive() != ChatRoleEntity.FLAG_GAME_ACTIVE_ONLINE) {
                    sorted.add(entity);
                }
            }
        }
        // The list is cached even when entities is null, as an empty list.
        ImSdks.serviceUserSdk.gameFriendDataCache().cacheSortGameFriends(sorted);
        return sorted;
    }

    public MutableLiveData<List<ChatRoleEntity>> randomGameFriendAsync(List<ChatRoleEntity> entities, int targetSize) {
        MutableLiveData<List<ChatRoleEntity>> exposed = new MutableLiveData<>();
        // The result arrives later through postValue from GameFriendViewModel$10.
        getExecutors().diskIO().execute(new GameFriendViewModel$10(this, entities, targetSize, exposed));
        return exposed;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        gameFriendRelationRepo.clear();
    }
}
