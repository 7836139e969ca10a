/*
 * Loads paged interaction notifications of one type and tracks when the data each page depends on
 * has been loaded. loadNotifications queries a page that starts after the last cached rowId,
 * removes notifications already known, and collects user ids, liked-feed ids and comment targets.
 * It then starts three lookups, each of which adds one to exposedCompletedCount when it finishes,
 * pass or fail. A counter observer sets exposedIsCompleted to true once three are counted. Danmaku
 * feeds are cached per comment id so repeated requests share one LiveData. A refresh clears that
 * cache and the notification list. The other methods load single feeds and mark categories read.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicepush.repo.NotificationRepo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.netease.gl.servicenet.proto.result.GLResult;

public class NotificationViewModel extends GLViewModel {

    /**
     * Number of lookups loadNotifications starts per page (users, liked feeds, comment feeds); the
     * completion flag turns true when the counter reaches it.
     */
    private static final int COMPLETED_COUNT = 3;

    public static final int TYPE_ALL = -1;
    public static final int TYPE_FOR_ME = 0;
    //评论
    public static final int TYPE_COMMENT = 1;
    //点赞
    public static final int TYPE_LIKE = 2;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface NotificationFlag {
    }

    private NotificationRepo notificationRepo;
    private FeedRepo feedRepo;

    // 缓存当前所列出来的所有通知
    List<GLNotificationEntity> allNotification = new ArrayList<>();

    final MutableLiveData<List<GLNotificationEntity>> exposedNotification = new MutableLiveData<>();

    private final MutableLiveData<List<GLNotificationEntity>> exposedNotificationV2 = new MutableLiveData<>();

    final MutableLiveData<Boolean> exposedIsHasMore = new MutableLiveData<>();

    /**
     * Stays null until the first loadNotifications sets it to 0; while it is null, the increments
     * in the callbacks do nothing.
     */
    final MutableLiveData<Integer> exposedCompletedCount = new MutableLiveData<>();

    final MutableLiveData<Boolean> exposedIsCompleted = new MutableLiveData<>();

    /**
     * One LiveData per comment id. An entry is removed when its load fails or returns a different
     * feed, so the next request tries again.
     */
    private final Map<String, MutableLiveData<FeedEntity>> danmakuFeeds = new HashMap<>();

    public NotificationViewModel(Application application) {
        super(application);
        initRepos();
    }

    /**
     * Counts one completion on the first emission, whatever the result holds, and then stops
     * observing.
     */
    final void observeCommentFeeds(List<String> usedList, List<String> feedList) {
        LiveData<GLResult<Comment>> result = feedRepo.queryCommentListAsync(usedList, feedList);
        result.observeForever(new Observer<GLResult<Comment>>() {
            @Override
            public void onChanged(GLResult<Comment> commentGLResult) {
                if (exposedCompletedCount.getValue() != null) {
                    exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
                }
                result.removeObserver(this);
            }
        });
    }

    final void observeLikedFeeds(List<String> feedIds) {
        LiveData<GLResult<FeedEntity>> result = feedRepo.queryFeedListAsync(feedIds);
        result.observeForever(new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(GLResult<FeedEntity> feedEntityGLResult) {
                if (exposedCompletedCount.getValue() != null) {
                    exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
                }
                result.removeObserver(this);
            }
        });
    }

    /**
     * The success path and the error path each add exactly one to the counter, so a failed user
     * lookup still lets the page complete.
     */
    final void loadUserInfo(List<String> uids) {
        addDispose(Sdks.getServiceUserSdk().queryUserInfoList(uids)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result ->
                {
                    increaseCompletedCount((List) result);
                }, throwable ->
                {
                    increaseCompletedCountOnError(throwable);
                }));
    }

    /**
     * Keeps the first of each group of matching notifications, in order, and rewrites the list in
     * place. For example, [A, B, A2] with A2 matching A becomes [A, B].
     */
    final void dedupeNotifications(List<GLNotificationEntity> notifications) {
        List<GLNotificationEntity> seenNotifications = new ArrayList<>();

        label:
        for (GLNotificationEntity notification : notifications) {
            if (seenNotifications.isEmpty()) {
                seenNotifications.add(notification);
                continue;
            }

            for (GLNotificationEntity seenNotification : seenNotifications) {
                if (isSameNotification(notification, seenNotification)) {
                    continue label;
                }
            }

            seenNotifications.add(notification);
        }

        notifications.clear();
        notifications.addAll(seenNotifications);
    }

    /**
     * Returns the notifications that match nothing in the cache. Danmaku notifications are also
     * checked against the ones already accepted from this batch, but other duplicates inside one
     * batch are kept.
     */
    private List<GLNotificationEntity> filterNewNotifications(List<GLNotificationEntity> notifications,
                                                              List<GLNotificationEntity> allNotifications) {
        List<GLNotificationEntity> newNotifications = new ArrayList<>();
        for (GLNotificationEntity notification : notifications) {
            boolean isSameAsKnownNotification = false;
            for (GLNotificationEntity knownNotification : allNotifications) {
                if (isSameNotification(notification, knownNotification)) {
                    isSameAsKnownNotification = true;
                    break;
                }
            }
            // 弹幕通知还需与本批已加入的通知去重
            if (!isSameAsKnownNotification && notification.isDanmakuInteractionNotification()) {
                for (GLNotificationEntity newNotification : newNotifications) {
                    if (isSameNotification(notification, newNotification)) {
                        isSameAsKnownNotification = true;
                        break;
                    }
                }
            }
            if (!isSameAsKnownNotification) {
                newNotifications.add(notification);
            }
        }
        return newNotifications;
    }

    /**
     * If either side is a danmaku notification, they match only on the same type and the same
     * positive rowId, so rowIds of 0 or less never match. Other notifications compare sender,
     * recipient, time and type.
     */
    static boolean isSameNotification(GLNotificationEntity left, GLNotificationEntity right) {
        if (left.isDanmakuInteractionNotification() || right.isDanmakuInteractionNotification()) {
            return left.getType() == right.getType()
                    && left.getRowId() > 0
                    && left.getRowId() == right.getRowId();
        }
        // TextUtils.equals treats two nulls as equal, so two notifications that both lack a sender
        // can still match.
        return TextUtils.equals(left.getFromUid(), right.getFromUid())
                && TextUtils.equals(left.getTo(), right.getTo())
                && left.getTime() == right.getTime()
                && left.getType() == right.getType();
    }

    private void increaseCompletedCount(List result) {
        if (exposedCompletedCount.getValue() != null) {
            exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
        }
    }

    private void increaseCompletedCountOnError(Throwable throwable) {
        if (exposedCompletedCount.getValue() != null) {
            exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
        }
    }

    /**
     * A result is ignored when the cache no longer holds this LiveData, for example after a
     * refresh cleared the map, so a stale load does not touch a newer entry.
     */
    private void handleDanmakuFeedResult(String commentId, MutableLiveData<FeedEntity> value,
                                         GLResult<FeedEntity> result) {
        if (danmakuFeeds.get(commentId) != value) {
            return;
        }
        FeedEntity feed = result.isSuccess() ? result.getSpecific() : null;
        // A failed result, or a feed whose id differs from the comment id, is treated as a miss:
        // the entry is dropped so a later call retries, and null is emitted.
        if (feed != null && TextUtils.equals(commentId, feed.getId())) {
            value.setValue(feed);
        } else {
            danmakuFeeds.remove(commentId);
            value.setValue(null);
        }
    }

    private void handleDanmakuFeedError(String commentId, MutableLiveData<FeedEntity> value,
                                        Throwable throwable) {
        Logger.g("NotificationPageVM", "Unable to load danmaku feed: " + commentId, throwable);
        if (danmakuFeeds.get(commentId) == value) {
            danmakuFeeds.remove(commentId);
            value.setValue(null);
        }
    }

    /**
     * Sets both status flags synchronously, so it has to be called on the main thread. The
     * returned LiveData is the repo query itself, and its first emission is handled here once.
     */
    public MutableLiveData<List<GLNotificationEntity>> loadNotifications(final boolean isRefresh, int type) {
        if (isRefresh) {
            allNotification.clear();
            danmakuFeeds.clear();
            exposedIsHasMore.postValue(true);
        }
        long time;
        // The first page starts at Long.MAX_VALUE; later pages start at the rowId of the last
        // cached notification.
        if (allNotification == null || allNotification.size() <= 0) {
            time = Long.MAX_VALUE;
        } else {
            GLNotificationEntity notification = allNotification.get(allNotification.size() - 1);
            time = notification.getRowId();
        }
        // The counter goes back to 0 so that this page's three lookups count from zero.
        exposedCompletedCount.setValue(0);
        exposedIsCompleted.setValue(false);

        final MutableLiveData<List<GLNotificationEntity>> result = queryNotifications(type, time);
        result.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(List<GLNotificationEntity> notifications) {
                if (notifications != null) {

                    Set<String> userIds = new HashSet<>();
                    Set<String> feedIds = new HashSet<>();
                    List<String> feedIdList = new ArrayList<>();
                    List<String> topicIdList = new ArrayList<>();

                    List<GLNotificationEntity> filteredNotifications = filterNewNotifications(notifications,
                            allNotification);
                    for (GLNotificationEntity notification : filteredNotifications) {
                        // Danmaku notifications name their user through getUid, while the others
                        // use the sender id.
                        String uid = notification.isDanmakuInteractionNotification()
                                ? notification.getUid()
                                : notification.getFromUid();
                        if (!TextUtils.isEmpty(uid)) {
                            userIds.add(uid);
                        }
                        // Ad and danmaku notifications add only a user id; they take no part in
                        // the feed or comment lookups.
                        if (notification.isAdInteractionNotification()
                                || notification.isDanmakuInteractionNotification()) {
                            continue;
                        }

                        Pair<String, String> pair = notification.getFeedIdAndUid();

                        // A liked-feed id is collected only when both the feed id and its uid are
                        // present. The set removes repeated feed ids.
                        if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                            feedIds.add(pair.first);
                        }
                        // A comment target adds its two ids to the two parallel lists at the same
                        // position.
                        if (null != (pair = extractCommentTarget(notification))) {

                            feedIdList.add(pair.first);
                            topicIdList.add(pair.second);
                        }
                    }

                    loadUserInfo(new ArrayList<>(userIds));
                    observeLikedFeeds(new ArrayList<>(feedIds));
                    observeCommentFeeds(feedIdList, topicIdList);

                    allNotification.addAll(filteredNotifications);
                    exposedNotificationV2.setValue(filteredNotifications);
                    // A refresh expects up to 20 items, so more pages are assumed only when 20 or
                    // more new ones came back. For example, 15 gives false. When loading more, any
                    // new item keeps paging on.
                    if (isRefresh) {
                        exposedIsHasMore.setValue(filteredNotifications.size() < 20 ? false : true);
                    } else {
                        exposedIsHasMore.setValue(!filteredNotifications.isEmpty());
                    }

                    // 用户、动态、评论三项都加载完成后标记完成
                    exposedCompletedCount.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            // observeForever delivers the current value at once, so a count of 3
                            // reached before this registration still completes. The observer then
                            // removes itself and resets the counter for the next page.
                            if (integer != null && integer >= COMPLETED_COUNT) {
                                exposedCompletedCount.removeObserver(this);
                                exposedCompletedCount.setValue(0);
                                exposedIsCompleted.setValue(true);
                            }
                        }
                    });
                }
                // Runs even when the list is null, so the observer always detaches after the first
                // emission. With a null list no lookups start and the completion flag stays false.
                result.removeObserver(this);
            }
        });
        return result;
    }

    public MutableLiveData<Boolean> getExposedIsCompleted() {
        return exposedIsCompleted;
    }

    public MutableLiveData<Boolean> getExposedIsHasMore() {
        return exposedIsHasMore;
    }

    public MutableLiveData<List<GLNotificationEntity>> getExposedNotificationV2() {
        return exposedNotificationV2;
    }

    /**
     * An empty id or a missing repo gives a new null-valued LiveData that is not cached. Otherwise
     * every call for the same id returns the one cached LiveData, backed by a single request.
     */
    public LiveData<FeedEntity> getDanmakuFeed(String commentId) {
        if (TextUtils.isEmpty(commentId) || feedRepo == null) {
            return new MutableLiveData<>(null);
        }
        MutableLiveData<FeedEntity> value = danmakuFeeds.get(commentId);
        if (value != null) {
            return value;
        }
        MutableLiveData<FeedEntity> newValue = new MutableLiveData<>();
        danmakuFeeds.put(commentId, newValue);
        // Only the first emission is used, so a repo stream that keeps emitting is ended after one
        // result.
        addDispose(feedRepo.queryFeedAsyncV2Rx(commentId, null)
                .take(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> handleDanmakuFeedResult(commentId, newValue, (GLResult) result),
                        throwable -> handleDanmakuFeedError(commentId, newValue, throwable)));
        return newValue;
    }

    public LiveData<FeedEntity> getFeedLiveData(String feedId) {
        if (TextUtils.isEmpty(feedId) || feedRepo == null) {
            return new MutableLiveData<>(null);
        }
        return feedRepo.getFeedLiveData(feedId);
    }

    /**
     * The lookup runs on the database IO executor, and the result is handed over with postValue
     * because the work runs off the main thread.
     */
    public LiveData<FeedEntity> getFeedAsync(String feedId, String feedUid) {
        MutableLiveData<FeedEntity> exposed = new MutableLiveData<>();
        getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                FeedEntity feedEntity = loadFeed(feedId, feedUid);
                exposed.postValue(feedEntity);
            }
        });
        return exposed;
    }

    public FeedEntity loadFeed(String feedId, String feedUid) {
        if (TextUtils.isEmpty(feedId) || TextUtils.isEmpty(feedUid)) {
            return null;
        }
        // Replaces the feedRepo field with the one from RepoHelper, which getDanmakuFeed and
        // getFeedLiveData then use as well.
        feedRepo = RepoHelper.getFeedRepo();
        if (feedRepo == null) {
            return null;
        }
        return feedRepo.queryFeed(Pair.create(feedId, feedUid));
    }

    /**
     * TYPE_FOR_ME and TYPE_COMMENT have their own calls; every other value, including TYPE_ALL and
     * TYPE_LIKE, marks likes read.
     */
    public void markAllRead(int type) {
        if (type == TYPE_FOR_ME) {
            notificationRepo.setForMeAllRead();
        } else if (TYPE_COMMENT == type) {
            notificationRepo.setCommentAllRead();
        } else {
            notificationRepo.setLikeAllRead();
        }
    }

    /**
     * Four type codes give the pair of feed id and comment id. Type 6 gives a pair only when its
     * JSON body names a COMMENT object. Every other type, and any parse or read error, gives null.
     */
    public Pair<String, String> extractCommentTarget(GLNotificationEntity entity) {
        try {

            if (2 == entity.getType()
                    || 5 == entity.getType()
                    || 21 == entity.getType()
                    || 20 == entity.getType()) {

                return new Pair<>(entity.getFeedIdAndUid().first, entity.getCommentId());
            }

            if (6 == entity.getType()) {
                try {
                    // Any failure while parsing the body or reading objectType or objectId is
                    // caught here and gives null.
                    JsonObject commentTo = new JsonParser().parse(entity.getBody()).getAsJsonObject();
                    String objectType = commentTo.get("objectType").getAsString();
                    if ("COMMENT".equals(objectType)) {
                        return entity.getIdPair(objectType, commentTo.get("objectId").getAsString(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询全部通知， 或者按点赞， 评论进行分类
     *
     * @param type 查询纬度
     * @param time 起始 rowId
     */
    public MutableLiveData<List<GLNotificationEntity>> queryNotifications(int type, long time) {
        // Any type not listed here, including TYPE_ALL, falls through to queryAllInteraction.
        if (type == TYPE_FOR_ME)
            return notificationRepo.queryForMeNotifications(time);
        else if (TYPE_COMMENT == type)
            return notificationRepo.queryCommentNotifications(time);
        else if (TYPE_LIKE == type)
            return notificationRepo.queryLikeNotifications(time);
        return notificationRepo.queryAllInteraction(time);
    }

    /**
     * Called from the constructor, so both repos are set before any other method runs.
     */
    public void initRepos() {
        notificationRepo = getUserRepos().getNotificationRepo();
        feedRepo = getUserRepos().getFeedRepo();
    }
}
