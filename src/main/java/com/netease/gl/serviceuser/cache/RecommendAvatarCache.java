/*
 * Builds, caches and hands out recommended profile avatars for the current account, grouped by the
 * squares (game circles, configured community circles, joined chatrooms) the account belongs to.
 * query() clears state when the account changed and, if isNeedQuery allows, runs queryRemote's Rx
 * chain: collectSquareIds gathers the square ids, the repository fetches avatars for them, and
 * processAvatarData deduplicates them, rebuilds the per-square cache and builds an ordered list.
 * That result goes into queryResultSource, from which each observe* method builds its own
 * MediatorLiveData; the new-user and old-user variants pick one avatar from the cache after the
 * list arrives. An epoch counter bumped by clearCache, checked together with the uid at every
 * stage, makes results of queries started before a clear or for another account get dropped.
 */
package com.netease.gl.serviceuser.cache;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.RecommendAvatarResult;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import api.ApiResult;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class RecommendAvatarCache implements IRecommendAvatarCache {

    public static final String TAG = "RecommendAvatar";

    /**
     * Key for the common avatars, kept in the same map as square ids so pickFromSquareIds can read
     * it like any square.
     */
    private static final String KEY_GL_COMMON_RECOMMEND = "glCommonRecommend";

    /**
     * Cap on the list built by processAvatarData; e.g. 130 gathered entries keep only the first
     * 100, so the earlier, higher-priority sources survive.
     */
    private static final int MAX = 100;

    /**
     * Supplies the current uid and the user-info repository used for roles, the avatar request and
     * my-info.
     */
    final DefaultViewModel mViewModel = new DefaultViewModel((Application) GLAppProfile.getContext());

    /**
     * True from the start of queryRemote until a current query delivers a result or error, or
     * clearCache runs; blocks a second query for the same uid and backs both isQuerying() and
     * isShowLoading().
     */
    private final AtomicBoolean isQuerying = new AtomicBoolean(false);
    /**
     * Set only after a successful result; while false, isNeedQuery always answers true, so a
     * failed first query is retried on the next query().
     */
    private final AtomicBoolean isEverQueryCompleted = new AtomicBoolean(false);
    // 每次清缓存时递增，用于丢弃过期查询的结果
    private final AtomicLong cacheEpoch = new AtomicLong(0);

    /**
     * Disposables of running query chains; disposeQueries cancels and empties it before each new
     * query and on clear.
     */
    private List<Disposable> disposableList = new ArrayList<>();

    /**
     * Single source behind every exposed LiveData; each value carries its uid and epoch so
     * observers can reject stale ones.
     */
    private final MutableLiveData<QueryResult> queryResultSource = new MutableLiveData<>();

    /**
     * Square id, or KEY_GL_COMMON_RECOMMEND, mapped to its avatars; written by the query chain and
     * read by the pick methods.
     */
    private final Map<String, List<TemplateUserIconEntity>> cache = new ConcurrentHashMap<>();

    /**
     * Time of the last successful query in milliseconds; isNeedQuery queries again once 8 hours
     * have passed.
     */
    private volatile long lastQueryTime;

    /**
     * Account of the last successful query; null after clearCache, which makes isNeedQuery true.
     */
    private volatile String lastUid;

    /**
     * Account of the query in flight; set to "" when its result arrives and null on clear, both of
     * which invalidateIfUidChanged treats as nothing recorded.
     */
    private volatile String queryingUid;

    /**
     * Square groups that processAvatarData and the pickers use for ordering; gameSquareIds maps
     * app key to square id. All three are replaced whole, by collectSquareIds or clearCache, never
     * edited in place.
     */
    private volatile Map<String, String> gameSquareIds = new HashMap<>();
    private volatile List<String> commonSquareIds = new ArrayList<>();
    private volatile List<String> joinedChatSquareIds = new ArrayList<>();

    /**
     * Pairs a query's converted result with the uid and epoch it was started under, for the checks
     * in observeRecommendResult.
     */
    private static final class QueryResult {
        final String uid;
        final long epoch;
        final ApiResult<List<TemplateUserIconEntity>> result;

        QueryResult(String uid, long epoch, ApiResult<List<TemplateUserIconEntity>> result) {
            this.uid = uid;
            this.epoch = epoch;
            this.result = result;
        }
    }

    private static volatile RecommendAvatarCache instance;

    private RecommendAvatarCache() {

    }

    /**
     * Lazily creates the one shared instance on the first call and returns it afterwards.
     */
    public static synchronized RecommendAvatarCache getInstance() {
        if (instance == null) {
            synchronized (RecommendAvatarCache.class) {
                if (instance == null) {
                    instance = new RecommendAvatarCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty list. Sorts the caller's list in place, newest update time
     * first: for times 5 and 9 the difference is -4, so the comparator returns 1 and the role at 9
     * goes first.
     */
    private TemplateUserIconEntity pickLoginRoleAvatar(List<LoginSilenceRoleEntity> loginRoles) {
        if (loginRoles == null || loginRoles.isEmpty()) {
            return null;
        }

        Collections.sort(loginRoles, new Comparator<LoginSilenceRoleEntity>() {
            @Override
            public int compare(LoginSilenceRoleEntity o1, LoginSilenceRoleEntity o2) {
                long compare = o1.toRoleEntity().getUpdateTime() - o2.toRoleEntity().getUpdateTime();
                if (compare == 0) {
                    return 0;
                }
                if (compare < 0) {
                    return 1;
                }
                return -1;
            }
        });

        // 最近登录的角色头像>最近登录角色圈子的推荐头像>游戏圈推荐头像
        for (LoginSilenceRoleEntity r : loginRoles) {
            if (r != null && !TextUtils.isEmpty(r.icon)) {
                return new TemplateUserIconEntity(r.icon);
            }
        }

        // Only reached when no role has an icon; roles whose app key maps to no game, or to a game
        // with no square id, are skipped.
        for (LoginSilenceRoleEntity r : loginRoles) {
            if (r != null) {
                GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.getGameRepo().getByAppKey(r.appKey);
                if (gameInfoEntity == null || TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
                    continue;
                }
                TemplateUserIconEntity result = pickRandomAvatar(cache.get(gameInfoEntity.getSquareId()));
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Walks the ids in order and returns a random avatar from the first square with a non-empty
     * cached list, or null if none has one.
     */
    private TemplateUserIconEntity pickFromSquareIds(List<String> squareIds) {
        for (String squareId : squareIds) {
            TemplateUserIconEntity result = pickRandomAvatar(cache.get(squareId));
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    // 从每个值获取对应实体
    private TemplateUserIconEntity pickFromSquareMap(Map<String, String> squareMap) {
        // Order follows the map's value iteration, which for a HashMap is unspecified, so no game
        // square has a fixed priority here.
        for (String squareId : squareMap.values()) {
            TemplateUserIconEntity r = pickRandomAvatar(cache.get(squareId));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * Null for a null or empty list, the only element for a size of one, otherwise a uniform pick
     * from a fresh Random.
     */
    private TemplateUserIconEntity pickRandomAvatar(List<TemplateUserIconEntity> avatars) {
        if (avatars == null || avatars.isEmpty()) {
            return null;
        }

        if (avatars.size() == 1) {
            return avatars.get(0);
        }

        return avatars.get(new Random().nextInt(avatars.size()));
    }

    /**
     * Returns the argument itself when null or empty, otherwise a new list in random order; the
     * argument is not changed. Each pass draws one entry from a copy and removes it, e.g. [a,b,c]
     * draws b, then from [a,c] draws c, then a, giving [b,c,a].
     */
    private List shuffleAvatars(List<TemplateUserIconEntity> avatars) {
        if (avatars == null || avatars.isEmpty()) {
            return avatars;
        }

        List<TemplateUserIconEntity> buffer = new ArrayList<>(avatars);
        List<TemplateUserIconEntity> shuffled = new ArrayList<>();
        TemplateUserIconEntity temp = null;
        while (!buffer.isEmpty()) {
            temp = pickRandomAvatar(buffer);
            if (temp != null) {
                shuffled.add(temp);
                buffer.remove(temp);
            }
        }
        return shuffled;
    }

    /**
     * Both lists must be non-null, and both are changed: entries whose icon appeared earlier in
     * pics-then-common order are removed from them. If a square avatar and a common avatar share
     * an icon, the common one, coming later, is the one dropped.
     */
    private List processAvatarData(List<TemplateUserIconEntity> pics, List<TemplateUserIconEntity> common) {
        List<TemplateUserIconEntity> alist = new ArrayList<>();
        Map<String, TemplateUserIconEntity> cacheUrl = new HashMap<>();

        List<TemplateUserIconEntity> all = new ArrayList<>(pics);
        all.addAll(common);
        Iterator<TemplateUserIconEntity> it = all.iterator();
        while(it.hasNext()) {
            TemplateUserIconEntity value = it.next();
            if(cacheUrl.containsKey(value.icon)) {
                //需要移除重复项
                try{
                    it.remove();
                    pics.remove(value);
                    common.remove(value);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(TAG, "processAvatarData remove duplicate error");
                }
            } else {
                cacheUrl.put(value.icon, value);
            }
        }

        // The cache is rebuilt in a separate map and then swapped in, so squares absent from this
        // response lose their old avatars.
        Map<String, List<TemplateUserIconEntity>> fresh = new HashMap<>();
        Logger.log(TAG, "cache clear");
        // Groups square avatars by square id, filling in the app key when the game repository
        // knows that square; entries with an empty square id stay out of the cache.
        for (TemplateUserIconEntity p : pics) {
            if (!TextUtils.isEmpty(p.squareId)) {
                GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.getGameRepo().getBySquareId(p.squareId);
                if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.getAppKey())) {
                    p.appKey = gameInfoEntity.getAppKey();
                }

                List<TemplateUserIconEntity> list = fresh.get(p.squareId);
                if (list != null) {
                    list.add(p);
                } else {
                    List<TemplateUserIconEntity> value = new ArrayList();
                    value.add(p);
                    fresh.put(p.squareId, value);
                }
            }
        }

        // The common list is stored even when empty, so its key always exists after a successful
        // response.
        fresh.put(KEY_GL_COMMON_RECOMMEND, common);
        cache.putAll(fresh);
        // Putting new entries before trimming old keys means readers never see the map empty in
        // the middle of an update.
        cache.keySet().retainAll(fresh.keySet());
        Logger.log("RecommendAvatarCache", "cache update");

        // Final order is game squares, configured circles, joined chatrooms, then common avatars,
        // each square's avatars shuffled within its own block.
        addAvatarsFromSquareMap(alist, gameSquareIds);// 来自游戏的推荐
        addAvatarsFromSquares(alist, commonSquareIds);// 来自社区配置的推荐
        addAvatarsFromSquares(alist, joinedChatSquareIds);// 来自聊天的推荐
        if (!common.isEmpty()) {// 通用推荐
            alist.addAll(shuffleAvatars(common));
        }

        if (alist.size() > MAX) {
            // subList returns a view of the first MAX entries rather than a copy.
            alist = alist.subList(0, MAX);
        }

        return alist;
    }

    /**
     * Returns the combined, duplicate-free square ids sent to the server, in order: game squares
     * of the user's roles (sorted in place by RoleComparator), then configured circles, then
     * joined chatrooms.
     */
    private List<String> collectSquareIds(String uid, long targetEpoch) {
        List<RoleEntity> roles = mViewModel.getUInfoRepo().getRoles(uid);
        Collections.sort(roles, new RoleComparator());
        List<String> dest = new ArrayList<>();

        Map<String, String> getmeIds = new HashMap<>();

        for (RoleEntity role : roles) {
            if (role == null || TextUtils.isEmpty(role.getAppKey()) || TextUtils.isEmpty(role.getAppKey())) {
                continue;
            }

            GameInfoEntity gi = Sdks.serviceGameCenterSdk.getGameRepo().getByAppKey(role.getAppKey());
            if (gi != null) {
                String squareId = gi.getSquareId();
                if (!TextUtils.isEmpty(squareId) && !dest.contains(squareId)) {
                    dest.add(squareId);
                    getmeIds.put(role.getAppKey(), squareId);
                }
            }
        }
        // Copied so the game-only list stays intact while later sources are appended.
        List<String> squareIds = new ArrayList<>(dest);

        // Each id lands in only one group; e.g. games [s1,s2] and circles [s2,s3] give squareIds
        // [s1,s2,s3] and dest1 [s3].
        List<String> circleIds = CommonCircleConfigHelper.getOrderedCircleList();
        List<String> dest1 = new ArrayList<>();
        for (String id : circleIds) {
            if (!squareIds.contains(id)) {
                squareIds.add(id);
                dest1.add(id);
            }
        }

        List<Chatroom> chatrooms = Sdks.serviceIMSdk.getChatroomRepo().getJoinedChatrooms();
        List<String> dest2 = new ArrayList<>();
        for (Chatroom chatroom : chatrooms) {
            if (chatroom == null || TextUtils.isEmpty(chatroom.getSquareId())) {
                continue;
            }

            if (!squareIds.contains(chatroom.getSquareId())) {
                squareIds.add(chatroom.getSquareId());
                dest2.add(chatroom.getSquareId());
            }
        }

        // Groups are published only if no clear happened and the account is unchanged since
        // queryRemote began; otherwise the later stages discard the query anyway.
        if (targetEpoch == cacheEpoch.get() && TextUtils.equals(uid, mViewModel.getUid())) {
            gameSquareIds = getmeIds;
            commonSquareIds = dest1;
            joinedChatSquareIds = dest2;
        }

        return squareIds;
    }

    /**
     * Disposes every still-active chain and then empties the list.
     */
    private void disposeQueries() {
        if (disposableList == null) {
            return;
        }

        for (int i = 0; i < disposableList.size(); ++i) {
            Disposable item = disposableList.get(i);
            if (item != null && !item.isDisposed()) {
                item.dispose();
            }
        }

        disposableList.clear();
    }

    /**
     * Appends a shuffled copy of each square's cached avatars in id order; cached lists keep their
     * order, and squares with nothing cached add nothing.
     */
    private void addAvatarsFromSquares(List result, List<String> squareIds) {
        if (squareIds == null || squareIds.isEmpty()) {
            return;
        }

        List<TemplateUserIconEntity> list;
        for (String id : squareIds) {
            list = cache.get(id);
            if (list != null && !list.isEmpty()) {
                result.addAll(shuffleAvatars(list));
            }
        }
    }

    /**
     * Same as addAvatarsFromSquares but over the map's values, in unspecified HashMap order.
     */
    private void addAvatarsFromSquareMap(List result, Map<String, String> squareIdsMap) {
        if (squareIdsMap == null || squareIdsMap.isEmpty()) {
            return;
        }

        List<TemplateUserIconEntity> list;
        for (String id : squareIdsMap.values()) {
            list = cache.get(id);
            if (list != null && !list.isEmpty()) {
                result.addAll(shuffleAvatars(list));
            }
        }
    }

    private void addDisposable(Disposable disposable) {
        ListUtil.add(disposableList, disposable, true);
    }

    /**
     * Uses postValue, so delivery happens later on the main thread; the boolean lets callers stop
     * at the first source that yields an avatar.
     */
    private boolean postAvatar(TemplateUserIconEntity avatar, MutableLiveData exposedData) {
        if (avatar != null) {
            exposedData.postValue(avatar);
            Logger.log(TAG, "post  url  " + avatar.icon);
            return true;
        }
        return false;
    }

    /**
     * Clears only when a recorded account differs from uid: lastUid "a" with uid "b" clears, while
     * lastUid null and queryingUid "" clear nothing.
     */
    private void invalidateIfUidChanged(String uid) {
        boolean lastUidChanged = !TextUtils.isEmpty(lastUid) && !TextUtils.equals(lastUid, uid);
        boolean queryingUidChanged = !TextUtils.isEmpty(queryingUid) && !TextUtils.equals(queryingUid, uid);
        if (lastUidChanged || queryingUidChanged) {
            clearCache();
        }
    }

    /**
     * True if no account succeeded yet, the account differs, no query ever succeeded, or
     * 28,800,000 ms (8 hours) have passed since the last success.
     */
    public boolean isNeedQuery(String uid) {
        boolean needQuery = TextUtils.isEmpty(lastUid) || !TextUtils.equals(lastUid, uid) || !isEverQueryCompleted.get() || (System.currentTimeMillis() - lastQueryTime) >= 1000L * 60 * 60 * 8;
        Logger.log(TAG, "isNeedQuery " + needQuery + " lastUid " + lastUid + " queryUid " + uid);
        return needQuery;
    }

    /**
     * Skips only when the same uid is already in flight; a query for another uid is disposed and
     * replaced. The epoch is captured first so every later stage can tell whether a clear happened
     * in between.
     */
    public void queryRemote(final String uid) {
        if (isQuerying.get() && TextUtils.equals(uid, queryingUid)) {
            return;
        }

        final long targetEpoch = cacheEpoch.get();
        isQuerying.set(true);
        queryingUid = uid;
        disposeQueries();
        Logger.log(TAG, "queryRemote");
        addDisposable(RxObservables.fromCallable(new Callable<List<String>>() {

            @Override
            public List<String> call() {
                return collectSquareIds(uid, targetEpoch);
            }
        }).flatMap(new Function<List<String>, ObservableSource<ApiResult<RecommendAvatarResult>>>() {

            @Override
            public ObservableSource<ApiResult<RecommendAvatarResult>> apply(List<String> squareIds) {
                // A cleared cache or changed account ends the chain with no value, so no request
                // is sent for stale square ids.
                if (targetEpoch != cacheEpoch.get() || !TextUtils.equals(uid, mViewModel.getUid())) {
                    return Observable.empty();
                }

                return mViewModel.getUInfoRepo().queryRecommendAvatars(squareIds);
            }
        }).flatMap(new Function<ApiResult<RecommendAvatarResult>, ObservableSource<ApiResult<List<TemplateUserIconEntity>>>>() {

            @Override
            public ObservableSource<ApiResult<List<TemplateUserIconEntity>>> apply(ApiResult<RecommendAvatarResult> result) {
                if (targetEpoch != cacheEpoch.get() || !TextUtils.equals(uid, mViewModel.getUid())) {
                    return Observable.empty();
                }

                // Success with data becomes the processed list; any other status keeps that status
                // with null data; a null result becomes UNKNOWN.
                if (result != null) {
                    if (result.isSuccess() && result.getData() != null) {
                        RecommendAvatarResult avatarResult = result.getData();
                        List<TemplateUserIconEntity> replaced = processAvatarData(avatarResult.getSquareAvatars(), avatarResult.getCommonAvatars());
                        return Observable.just(new ApiResult<>(result.getStatus(), replaced));
                    }
                    return Observable.just(new ApiResult<>(result.getStatus(), null));
                }
                return Observable.just(new ApiResult<>(NetResult.UNKNOWN, null));
            }
        }).doOnNext(new Consumer<ApiResult<List<TemplateUserIconEntity>>>(){

            @Override
            public void accept(ApiResult<List<TemplateUserIconEntity>> result) {
                // Runs before the switch to the main thread; only success updates the bookkeeping,
                // so failures leave isNeedQuery true.
                if (targetEpoch != cacheEpoch.get() || !TextUtils.equals(uid, mViewModel.getUid())) {
                    return;
                }

                if (result.isSuccess()) {
                    lastQueryTime = System.currentTimeMillis();
                    lastUid = uid;
                    Logger.log(TAG, "updateUid " + lastUid);
                    isEverQueryCompleted.set(true);
                }
            }
        }).observeOn(RxSchedulers.mainThread()).subscribe(new Consumer<ApiResult<List<TemplateUserIconEntity>>>(){

            @Override
            public void accept(ApiResult<List<TemplateUserIconEntity>> result) {
                // Runs on the main thread, which is why setValue is used here rather than
                // postValue.
                if (targetEpoch != cacheEpoch.get() || !TextUtils.equals(uid, mViewModel.getUid())) {
                    return;
                }

                // Flags are reset only by the query that is still current, so a stale chain cannot
                // end a newer query's loading state.
                queryingUid = "";
                isQuerying.set(false);
                queryResultSource.setValue(new QueryResult(uid, targetEpoch, result));
            }
        }, new Consumer<Throwable>(){

            @Override
            public void accept(Throwable throwable) {
                // Resets the flags whenever no clear happened, but publishes a null result only if
                // the account is still the same; observers then receive a null ApiResult.
                if (targetEpoch == cacheEpoch.get()) {
                    queryingUid = "";
                    isQuerying.set(false);
                    if (TextUtils.equals(uid, mViewModel.getUid())) {
                        queryResultSource.postValue(new QueryResult(uid, targetEpoch, null));
                    }
                }
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public void clearCache() {
        Logger.log(TAG, "clearCache");
        // The epoch is bumped before anything else so any stage running concurrently already sees
        // a mismatch.
        cacheEpoch.incrementAndGet();
        disposeQueries();
        isQuerying.set(false);
        isEverQueryCompleted.set(false);
        lastUid = null;
        queryingUid = null;
        lastQueryTime = 0L;
        cache.clear();
        gameSquareIds = Collections.emptyMap();
        commonSquareIds = Collections.emptyList();
        joinedChatSquareIds = Collections.emptyList();
    }

    @Override
    public boolean isQuerying() {
        return isQuerying.get();
    }

    @Override
    public boolean isShowLoading() {
        return isQuerying.get();
    }

    /**
     * The current account's recommendation results in the GLResult form that the avatar screen reads.
     */
    @Override
    public MutableLiveData observeQueryResult() {
        final MediatorLiveData<GLResult<List<TemplateUserIconEntity>>> exposedData = new MediatorLiveData<>();
        exposedData.addSource(observeRecommendResult(), new Observer<ApiResult<List<TemplateUserIconEntity>>>() {
            @Override
            public void onChanged(ApiResult<List<TemplateUserIconEntity>> result) {
                // A null result becomes UNKNOWN code and message with null data, so the screen
                // always receives a non-null GLResult.
                NetResult netResult = result == null ? NetResult.UNKNOWN : result.getResult();
                exposedData.setValue(new GLResult<>(new GLProtoResult(netResult.getCode(), netResult.getMessage()),
                        result == null ? null : result.getData()));
            }
        });
        return exposedData;
    }

    @Override
    public MutableLiveData observeRecommendResult() {
        // Clearing first when the account changed bumps the epoch, so a result stored for the old
        // account fails the check below.
        invalidateIfUidChanged(mViewModel.getUid());

        final MediatorLiveData<ApiResult<List<TemplateUserIconEntity>>> exposedData = new MediatorLiveData<>();
        exposedData.addSource(queryResultSource, new Observer<QueryResult>() {
            @Override
            public void onChanged(QueryResult queryResult) {
                // queryResultSource keeps its last value and hands it to each new observer; this
                // check drops values from cleared queries or other accounts.
                if (queryResult != null && queryResult.epoch == cacheEpoch.get() && TextUtils.equals(queryResult.uid, mViewModel.getUid())){
                    exposedData.setValue(queryResult.result);
                }
            }
        });

        return exposedData;
    }

    @Override
    public MutableLiveData observeNewUserRecommendResult() {
        Logger.log(TAG, "observeNewUserRecommendResult ");
        // One-shot: waits for the first login-role result, then the first recommend result,
        // removing each source after its first value.
        final MediatorLiveData<TemplateUserIconEntity> exposedData = new MediatorLiveData<>();

        final MutableLiveData<ApiResult<List<LoginSilenceRoleEntity>>> loginRoleQueryResult =
                LoginRoleRepo.getInstance().getLoginRoleResult();
        exposedData.addSource(loginRoleQueryResult, new Observer<ApiResult<List<LoginSilenceRoleEntity>>>() {
            @Override
            public void onChanged(final ApiResult<List<LoginSilenceRoleEntity>> loginRoleResult) {
                exposedData.removeSource(loginRoleQueryResult);

                final MutableLiveData<ApiResult<List<TemplateUserIconEntity>>> recommendAvatarQueryResult =
                        observeRecommendResult();
                exposedData.addSource(recommendAvatarQueryResult, new Observer<ApiResult<List<TemplateUserIconEntity>>>() {
                    @Override
                    public void onChanged(ApiResult<List<TemplateUserIconEntity>> apiResult) {
                        exposedData.removeSource(recommendAvatarQueryResult);

                        TemplateUserIconEntity result = null;

                        // Priority is the login-role avatar, then configured circles, then common
                        // avatars; game and chatroom groups are not consulted here.
                        if (loginRoleResult != null && loginRoleResult.isSuccess()){
                            result = RecommendAvatarCache.this.pickLoginRoleAvatar(loginRoleResult.getData());
                            if (postAvatar(result, exposedData)) {
                                return;
                            }
                        }

                        if (apiResult != null && apiResult.isSuccess()) {
                            result = pickFromSquareIds(commonSquareIds);
                            if (postAvatar(result, exposedData)) {
                                return;
                            }

                            List<String> ids = new ArrayList<>();
                            ids.add(KEY_GL_COMMON_RECOMMEND);
                            result = pickFromSquareIds(ids);
                            if (postAvatar(result, exposedData)) {
                                return;
                            }
                        }

                        // Every pick that reaches this line returned null, so this always posts
                        // null, meaning no avatar was found.
                        exposedData.postValue(result);
                    }
                });
            }
        });

        return exposedData;
    }

    @Override
    public MutableLiveData observeOldUserRecommendResult() {
        Logger.log(TAG, "observeOldUserRecommendResult ");
        // One-shot like the new-user variant, but only for users without an icon: a null info or
        // an existing icon ends it without emitting anything.
        final MediatorLiveData<TemplateUserIconEntity> exposedData = new MediatorLiveData<>();

        final LiveData<UserInfoPojoProto> myInfoResult = mViewModel.getUInfoRepo().observeMyInfo();
        exposedData.addSource(myInfoResult, new Observer<UserInfoPojoProto>() {

            @Override
            public void onChanged(UserInfoPojoProto myAccountData) {
                exposedData.removeSource(myInfoResult);
                if (myAccountData == null) {
                    return;
                }

                if (myAccountData.getUinfo() != null && !TextUtils.isEmpty(myAccountData.getUinfo().getIcon())) {
                    return;
                }

                final MutableLiveData<ApiResult<List<TemplateUserIconEntity>>> recommendAvatarQueryResult =
                        observeRecommendResult();
                exposedData.addSource(recommendAvatarQueryResult, new Observer<ApiResult<List<TemplateUserIconEntity>>>() {

                    @Override
                    public void onChanged(ApiResult<List<TemplateUserIconEntity>> apiResult) {
                        exposedData.removeSource(recommendAvatarQueryResult);

                        if (apiResult != null && apiResult.isSuccess()) {
                            // Priority is game squares, configured circles, joined chatrooms, then
                            // common avatars.
                            TemplateUserIconEntity result = pickFromSquareMap(gameSquareIds);// 个人游戏推荐
                            if (postAvatar(result, exposedData)) {
                                return;
                            }

                            result = pickFromSquareIds(commonSquareIds);// 圈子配置的推荐
                            if (postAvatar(result, exposedData)) {
                                return;
                            }

                            result = pickFromSquareIds(joinedChatSquareIds);// 群头像推荐
                            if (postAvatar(result, exposedData)) {
                                return;
                            }

                            List<String> ids = new ArrayList<>();
                            ids.add(KEY_GL_COMMON_RECOMMEND);
                            result = pickFromSquareIds(ids);
                            if (postAvatar(result, exposedData)) {
                                return;
                            }
                        }

                        // Posted when the query failed or every group was empty, so observers
                        // still get a value.
                        exposedData.postValue(null);
                    }
                });
            }
        });

        return exposedData;
    }

    @Override
    public void query() {

        // Entry point: clears on an account change, then queries only when isNeedQuery says the
        // cache is missing or stale.
        String uid = mViewModel.getUid();
        Logger.log(TAG, "query uid " + uid);
        invalidateIfUidChanged(uid);
        if (isNeedQuery(uid)) {
            queryRemote(uid);
        }
    }
}
