/*
 * Loads notification pages for three separate lists (friend, fans and game friend), each with its
 * own accumulating cache and LiveData. load reads from the repo starting after the last cached row
 * id and skips entries already seen until at least 20 new ones are gathered or the repo returns
 * nothing. It appends them to the cache, then fetches user info for sender uids not yet in a
 * shared user map. The resulting Result is posted to the matching LiveData on the main thread, and
 * a failure posts null.
 */
package com.netease.gl.ui.viewmodel.user;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewFriendsViewModel extends GLViewModel {
    /**
     * One LiveData per Type, written only through dispatchResult; a null value means the last load
     * failed.
     */
    private final MutableLiveData<Result> exposedFriendNotification;
    private final MutableLiveData<Result> exposedFansNotification;
    private final MutableLiveData<Result> exposedGameFriendNotification;
    private NotificationRepo notificationRepo;
    private UInfoRepo userRepo;
    /**
     * Each cache holds every entity loaded so far for its type, and its last element's row id is
     * the cursor for the next page; concurrent lists are used because the io thread appends to
     * them.
     */
    private List<GLNotificationEntity> mFriendNotificationCache;
    private List<GLNotificationEntity> mGameFriendNotificationCache;
    private List<GLNotificationEntity> mFansNotificationCache;
    /**
     * Shared by all three types and never cleared, so each uid is fetched from the SDK at most
     * once per successful lookup.
     */
    private Map<String, UserInfo> userCache;

    public NewFriendsViewModel(Application application) {
        super(application);
        exposedFriendNotification = new MutableLiveData<>();
        exposedFansNotification = new MutableLiveData<>();
        exposedGameFriendNotification = new MutableLiveData<>();
        mFriendNotificationCache = new CopyOnWriteArrayList<>();
        mGameFriendNotificationCache = new CopyOnWriteArrayList<>();
        mFansNotificationCache = new CopyOnWriteArrayList<>();
        userCache = new ConcurrentHashMap<>();
        init();
    }


    private void init() {
        notificationRepo = getUserRepos().getNotificationRepo();
        userRepo = getUserRepos().getUInfoRepo();
    }

    /**
     * Any value other than FANS or GAME_FRIEND, including FRIEND, is posted to the friend
     * LiveData.
     */
    private void dispatchResult(@Type int type, Result result) {
        if (type == Type.FANS) {
            exposedFansNotification.postValue(result);
        } else if (type == Type.GAME_FRIEND) {
            exposedGameFriendNotification.postValue(result);
        } else {
            exposedFriendNotification.postValue(result);
        }
    }

    /**
     * Clearing first makes getRowId return Long.MAX_VALUE, so the query starts again from the top
     * instead of after the old last row.
     */
    public void load(final boolean refresh, @Type int type) {
        if (refresh) {
            getCache(type).clear();
        }
        load(type);
    }

    public void load(@Type int type) {
        Rx2Creator.createObservable(() -> queryDistinct(type, getRowId(type)))
                .flatMap(entities -> {
                    // hasMore is true whenever this call found at least one new entity, so only a
                    // page with zero new entries ends paging.
                    boolean hasMore = false;
                    if (entities != null && !entities.isEmpty()) {
                        hasMore = true;
                    }
                    List<GLNotificationEntity> cache = getCache(type);
                    List<GLNotificationEntity> items = new ArrayList<>();
                    if (entities != null) {
                        items.addAll(entities);
                    }
                    // The Result wraps the cache list itself, so each emission carries the whole
                    // accumulated list rather than just this page.
                    cache.addAll(items);
                    return Observable.just(new Result(cache, hasMore));
                })
                .flatMap(this::queryUser)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        dispatchResult(type, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure null is posted, replacing whatever Result observers held
                        // before.
                        dispatchResult(type, null);
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * Repeats repo queries until 20 or more new entities are collected or a query comes back null
     * or empty. The cursor moves to every item's row id, duplicates included, so skipped entries
     * are not read again. For example, a page of 15 with 5 already cached adds 10 and queries
     * again from the 15th item's row id. The total can go past 20 because a whole page is scanned
     * before the size check.
     */
    private List<GLNotificationEntity> queryDistinct(@Type int type, long rowId) {
        List<GLNotificationEntity> result = new ArrayList<>();
        while (result.size() < 20) {
            List<GLNotificationEntity> items = query(type, rowId);
            if (items == null || items.isEmpty()) {
                break;
            }
            final List<GLNotificationEntity> caches = getCache(type);
            for (GLNotificationEntity entity : items) {
                if (!caches.contains(entity) && !result.contains(entity)) {
                    result.add(entity);
                }
                rowId = entity.getRowId();
            }
        }
        return result;
    }

    private List<GLNotificationEntity> query(@Type int type, long rowId) {
        // Uses the same FANS, GAME_FRIEND, otherwise-friend mapping as getCache and
        // dispatchResult.
        return type == Type.FANS ? notificationRepo.queryFansSync(rowId) : type == Type.GAME_FRIEND ? notificationRepo.queryGameFriendsSync(rowId) : notificationRepo.queryFriendsSync(rowId);
    }


    private Observable<Result> queryUser(Result result) {
        // Returns a fresh empty Result, with hasMore false, in place of the one passed in.
        if (result == null || result.isEmpty()) {
            return Observable.just(Result.empty());
        }
        return Observable.just(result)
                .flatMap(result1 -> {
                    List<String> uids = new ArrayList<>();
                    for (GLNotificationEntity entity : result1.getNotificationEntities()) {
                        if (entity == null) {
                            continue;
                        }
                        String uid = entity.getFromUid();
                        // Null entities, empty uids and uids already cached are skipped, so only
                        // missing users are requested; a uid may be added more than once if
                        // several entities share it.
                        if (!TextUtils.isEmpty(uid) && !userCache.containsKey(uid)) {
                            uids.add(uid);
                        }
                    }
                    return Observable.just(uids);
                })
                .flatMap(strings -> queryUser(strings, result))
                .subscribeOn(Schedulers.io());
    }

    private Observable<Result> queryUser(List<String> strings, Result result) {
        // With nothing to fetch, the shared map is attached without any SDK call.
        if (strings == null || strings.isEmpty()) {
            return Observable.just(result).map(result1 -> {
                result1.setUserMap(userCache);
                return result1;
            });
        }
        return Sdks.getServiceUserSdk().queryUserInfoMap(strings).doOnNext(map -> {
            // A null map leaves the cache as it is, and the result is still emitted below.
            if (map == null) {
                return;
            }
            userCache.putAll(map);
        }).flatMap(map -> {
            // The Result gets the shared ConcurrentHashMap itself, so users added by later loads
            // also appear in Results already delivered.
            result.setUserMap(userCache);
            return Observable.just(result);
        }).subscribeOn(Schedulers.io());
    }

    private List<GLNotificationEntity> getCache(@Type int type) {
        return type == Type.FANS ? mFansNotificationCache : type == Type.GAME_FRIEND ? mGameFriendNotificationCache : mFriendNotificationCache;
    }

    private long getRowId(@Type final int type) {
        final List<GLNotificationEntity> caches = getCache(type);
        // Long.MAX_VALUE serves as the start cursor for an empty cache; otherwise the newest
        // cursor is the last appended entity's row id.
        return caches == null || caches.size() <= 0 ? Long.MAX_VALUE : caches.get(caches.size() - 1).getRowId();
    }


    public MutableLiveData<Result> observeFansNotification() {
        return exposedFansNotification;
    }

    public MutableLiveData<Result> observeGameFriendNotification() {
        return exposedGameFriendNotification;
    }

    public MutableLiveData<Result> observeFriendNotification() {
        return exposedFriendNotification;
    }

    public void readNewFriendNotification() {
        notificationRepo.readFriendNotification();
    }

    public final LiveData<Boolean> isFollow(String name) {
        return getUserRepos().getFollowRepo().isFollow(name);
    }

    /**
     * Removes friend notifications one uid at a time; a null or empty list does nothing.
     */
    public void deleteBannedFriends(List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return;
        }

        for (String uid : uids) {
            notificationRepo.delFriends(uid);
        }
    }

    @IntDef({Type.FRIEND, Type.FANS, Type.GAME_FRIEND})
    public @interface Type {
        int FRIEND = 1;
        int FANS = 2;
        int GAME_FRIEND = 3;
    }

    /**
     * Holds the entities and hasMore flag of a load, plus a uid-to-UserInfo map filled in by
     * queryUser.
     */
    public static class Result {
        final List<GLNotificationEntity> notificationEntities;
        final boolean hasMore;
        Map<String, UserInfo> userMap;

        /**
         * Used by empty(): an empty list, an empty map and hasMore false.
         */
        private Result() {
            this.notificationEntities = new ArrayList<>();
            this.userMap = new HashMap<>();
            this.hasMore = false;
        }

        public Result(List<GLNotificationEntity> notificationEntities, boolean hasMore) {
            this.notificationEntities = notificationEntities;
            this.userMap = new HashMap<>();
            this.hasMore = hasMore;
        }

        public void setUserMap(Map<String, UserInfo> userMap) {
            this.userMap = userMap;
        }

        public List<GLNotificationEntity> getNotificationEntities() {
            return notificationEntities;
        }

        public Map<String, UserInfo> getUserMap() {
            return userMap;
        }

        public boolean isEmpty() {
            return notificationEntities == null || notificationEntities.isEmpty();
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public static Result empty() {
            return new Result();
        }

    }
}
