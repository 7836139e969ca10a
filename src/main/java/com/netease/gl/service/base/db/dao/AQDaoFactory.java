/*
 * Wraps five DAO interfaces so that most of their LiveData queries deliver one result and then
 * stop following the database. Each create overload returns a new anonymous implementation that
 * captures the given dao and forwards every call to it. Most LiveData results pass through
 * wrapper, which relays the first emitted value and detaches from the source. Synchronous reads,
 * writes and a few LiveData queries go straight to the dao. Every method first calls
 * PatchProxy.proxy with its arguments and the changeQuickRedirect field in scope; when the
 * returned result reports isSupported, that result is returned, or a void method returns, and the
 * dao is never called.
 */
package com.netease.gl.service.base.db.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.db.entity.AppFollowEntity;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;

import java.util.List;
import java.util.Set;

/**
 * Holds only static members, so callers reach it through the create overloads and never need an
 * instance.
 */
public final class AQDaoFactory {

    /**
     * Read by wrapper and by the create overloads when they call PatchProxy.proxy. Each anonymous
     * class below declares its own field of the same name, which shadows this one inside that
     * class, so the two levels are consulted independently.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards only the first value emitted by the source, then detaches from it.
     */
    private static <T> LiveData<T> wrapper(LiveData<T> source) {
        // Assigned by exactly one of the two branches below and returned unchanged.
        LiveData<T> output;

        // Static methods in this class pass a null target and true, while the instance methods
        // below pass this and false; the Class arrays must match the declared parameter and return
        // types of the method making the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 85908, new Class[]{LiveData.class}, LiveData.class);
        // When redirected, no mediator is created and the source is never observed by this method.
        if (proxy.isSupported) {
            // Raw, unchecked cast: the redirected object is handed back as LiveData of T without
            // any check of its element type.
            output = (LiveData) proxy.result;
        } else {
            // A MediatorLiveData only observes its sources while it has an active observer. The
            // source is therefore not subscribed to until someone observes the returned LiveData.
            final MediatorLiveData<T> mediator = new MediatorLiveData<>();

            // The observer captures both mediator and source, which is why the mediator is
            // declared final; it is registered exactly once, here.
            mediator.addSource(source, new Observer<T>() {
                // Field of the observer's own anonymous class, shadowing the factory's field of
                // the same name within onChanged.
                public static ChangeQuickRedirect changeQuickRedirect;

                // LiveData calls this on the main thread with each value the source emits; a null
                // value is forwarded like any other.
                @Override
                public void onChanged(@Nullable T c) {

                    // If redirected, the method returns before removing the source, so the
                    // mediator stays attached and the next emission runs this callback again.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 85915, new Class[]{Object.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                    // Detaching before posting means a later emission from the source cannot reach
                    // this observer. For example, if the source emits A and then B after a
                    // database write, only A is ever posted.
                    mediator.removeSource(source);
                    // postValue queues the value for the main thread, so the mediator's own
                    // observers receive c on a later main-thread turn, not inside this callback.
                    // The mediator keeps c as its current value, so an observer that subscribes
                    // later still receives it.
                    mediator.postValue(c);
                }
            });

            // Exposed through the LiveData type, so callers see a read-only stream that ends after
            // its single value.
            output = mediator;
        }

        return output;
    }

    /**
     * Builds a fresh decorator on every call; nothing is cached. A null dao is accepted here, but
     * any later call that is not redirected then throws NullPointerException when it reaches the
     * dao.
     */
    public static FollowAQDao create(final FollowAQDao dao) {

        // When redirected, the returned object replaces the decorator entirely, and the dao
        // argument is not used by this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dao}, null, changeQuickRedirect, true, 85910, new Class[]{FollowAQDao.class}, FollowAQDao.class);
        return proxy.isSupported ? (FollowAQDao) proxy.result : new FollowAQDao() {

            // Per-class redirect field consulted by every method of this decorator; it shadows the
            // factory's field.
            public static ChangeQuickRedirect changeQuickRedirect;

            // The dao's LiveData is created at once, but through wrapper it is observed only while
            // the result has an active observer, and only its first value is delivered.
            @Override
            public LiveData<FollowEntity> queryFollow(String uid, String targetUid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, targetUid}, this, changeQuickRedirect, false, 85930, new Class[]{String.class, String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollow(uid, targetUid));
            }

            // Because the count is one-shot, a follow added after the first emission does not
            // update observers of this LiveData; a fresh call is needed to see the new count.
            @Override
            public LiveData<Integer> queryFollowCount(String uid, long ts) {

                // The long argument is autoboxed into the Object array and paired with Long.TYPE,
                // so the type array describes the primitive parameter, not the boxed value.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, ts}, this, changeQuickRedirect, false, 85934, new Class[]{String.class, Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollowCount(uid, ts));
            }

            @Override
            public LiveData<List<FollowEntity>> queryFollowEachOther(String uid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85935, new Class[]{String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollowEachOther(uid));
            }

            @Override
            public LiveData<List<String>> queryFollowUids(String uid, long ts) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, ts}, this, changeQuickRedirect, false, 85933, new Class[]{String.class, Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollowUids(uid, ts));
            }

            // Synchronous variant: the dao's list is returned as is, with no LiveData and no
            // wrapping, on whatever thread the caller uses.
            @Override
            public List<String> queryFollowUidsSync(String uid, long ts) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, ts}, this, changeQuickRedirect, false, 85936, new Class[]{String.class, Long.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.queryFollowUidsSync(uid, ts);
            }

            // Both the uid and the list of uids are passed through to the dao unchanged; the list
            // itself is not copied or checked here.
            @Override
            public LiveData<List<FollowEntity>> queryFollows(String uid, List<String> uids) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, uids}, this, changeQuickRedirect, false, 85928, new Class[]{String.class, List.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollows(uid, uids));
            }

            @Override
            public LiveData<List<String>> queryFollows2(String uid, List<String> uids) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, uids}, this, changeQuickRedirect, false, 85929, new Class[]{String.class, List.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollows2(uid, uids));
            }

            // Same one-shot wrapping as the other follow queries; the element type comes straight
            // from the dao's declaration.
            @Override
            public LiveData<List<FollowInfoPojoDbBasic>> queryFollowsBasic(String uid, long ts) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, ts}, this, changeQuickRedirect, false, 85931, new Class[]{String.class, Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollowsBasic(uid, ts));
            }

            @Override
            public LiveData<List<FollowEntity>> queryFollowsFull(String uid, long ts) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, ts}, this, changeQuickRedirect, false, 85932, new Class[]{String.class, Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFollowsFull(uid, ts));
            }

            // The app-follow queries take a long id rather than a uid, but are wrapped the same
            // way.
            @Override
            public LiveData<Integer> queryAppFollowCount(long id) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 85926, new Class[]{Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryAppFollowCount(id));
            }

            @Override
            public LiveData<List<AppFollowEntity>> queryAppFollows(long id) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 85927, new Class[]{Long.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryAppFollows(id));
            }
        };
    }

    /**
     * Decorator for user and role queries: every LiveData method here goes through wrapper, and
     * the two queryFullSource overloads return the dao's result directly.
     */
    public static UserInfoAQDao create(final UserInfoAQDao dao) {

        // A redirected result stands in for the whole decorator, as in the other create overloads.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dao}, null, changeQuickRedirect, true, 85909, new Class[]{UserInfoAQDao.class}, UserInfoAQDao.class);
        return proxy.isSupported ? (UserInfoAQDao) proxy.result : new UserInfoAQDao() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // The three queryFull overloads differ only in arguments (none, one uid, a set of
            // uids), and each is wrapped to a single emission.
            @Override
            public LiveData<List<UserInfoPojoDbFull>> queryFull() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85919, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFull());
            }

            @Override
            public LiveData<UserInfoPojoDbFull> queryFull(String uid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85916, new Class[]{String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFull(uid));
            }

            @Override
            public LiveData<List<UserInfoPojoDbFull>> queryFull(Set<String> uids) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 85918, new Class[]{Set.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryFull(uids));
            }

            // Synchronous lookup: returns whatever the dao returns for this uid, without LiveData.
            @Override
            public UserInfoPojoDbFull queryFullSource(String uid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85917, new Class[]{String.class}, UserInfoPojoDbFull.class);
                return proxy.isSupported ? (UserInfoPojoDbFull) proxy.result : dao.queryFullSource(uid);
            }

            // Set-based synchronous variant; the set is handed to the dao unchanged.
            @Override
            public List<UserInfoPojoDbFull> queryFullSource(Set<String> uids) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 85925, new Class[]{Set.class}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.queryFullSource(uids);
            }

            // Arguments are forwarded in the same order, roleId then uid.
            @Override
            public LiveData<RoleEntity> queryRole(String roleId, String uid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roleId, uid}, this, changeQuickRedirect, false, 85922, new Class[]{String.class, String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryRole(roleId, uid));
            }

            @Override
            public LiveData<List<RoleEntity>> queryRoles() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85920, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryRoles());
            }

            @Override
            public LiveData<List<RoleEntity>> queryRoles(String uid) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85921, new Class[]{String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryRoles(uid));
            }

            // Takes a set of platform values, unlike the queryRoles overload below, which takes a
            // single int platform.
            @Override
            public LiveData<List<RoleEntity>> queryBindRoles(String roleId, Set<Integer> platform) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roleId, platform}, this, changeQuickRedirect, false, 85924, new Class[]{String.class, Set.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryBindRoles(roleId, platform));
            }

            // The int platform is autoboxed for the argument array and described as Integer.TYPE
            // in the type array.
            @Override
            public LiveData<List<RoleEntity>> queryRoles(String roleId, int platform) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roleId, platform}, this, changeQuickRedirect, false, 85923, new Class[]{String.class, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryRoles(roleId, platform));
            }
        };
    }

    /**
     * Decorator for the feed queries; all three are parameterless and each is wrapped to deliver
     * one list.
     */
    public static FeedAQDao create(final FeedAQDao dao) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dao}, null, changeQuickRedirect, true, 85912, new Class[]{FeedAQDao.class}, FeedAQDao.class);
        return proxy.isSupported ? (FeedAQDao) proxy.result : new FeedAQDao() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // One-shot: rows written after the first emission do not reach observers of this
            // LiveData.
            @Override
            public LiveData<List<HotFeedsEntity>> queryHotLimit10() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85939, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryHotLimit10());
            }

            @Override
            public LiveData<List<TimelineFeedsEntity>> queryTimelineLimit40() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85940, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryTimelineLimit40());
            }

            @Override
            public LiveData<List<UserFeedsEntity>> queryUserFeedsLimit40() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85941, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryUserFeedsLimit40());
            }
        };
    }

    /**
     * Largest decorator. Paged and unread-count LiveData queries are wrapped to a single emission.
     * Five LiveData queries (recommend-related users, related-me unread count, the two level-up
     * unread lists and role messages) are returned unwrapped and keep following the dao.
     * Synchronous reads, the set*AllRead updates and the deletes are forwarded directly.
     */
    public static NotificationAQDao create(final NotificationAQDao dao) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dao}, null, changeQuickRedirect, true, 85913, new Class[]{NotificationAQDao.class}, NotificationAQDao.class);
        return proxy.isSupported ? (NotificationAQDao) proxy.result : new NotificationAQDao() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<GLNotificationEntity> queryNotificationByType(int type, long ts) {

                // Primitives are boxed explicitly with valueOf here, while the other overloads
                // rely on autoboxing; either way the Object array holds boxed values and the type
                // array holds the primitive classes.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(type), Long.valueOf(ts)}, this, changeQuickRedirect, false, 85967, new Class[]{Integer.TYPE, Long.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.queryNotificationByType(type, ts);
            }

            // Void method: when redirected it returns before the dao's delete runs, so no rows are
            // touched.
            @Override
            public void deleteNotificationByType(int type) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 85968, new Class[]{Integer.TYPE}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                dao.deleteNotificationByType(type);
            }

            // The paged queries take a starting point and a page size, pass them to the dao
            // unchanged, and deliver one page through wrapper.
            @Override
            public LiveData<List<GLNotificationEntity>> loadMoreLike(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85943, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.loadMoreLike(from, size));
            }

            @Override
            public LiveData<List<GLNotificationEntity>> loadMoreNotification(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85942, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.loadMoreNotification(from, size));
            }

            @Override
            public LiveData<List<GLNotificationEntity>> queryAllInteraction(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85951, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryAllInteraction(from, size));
            }

            @Override
            public LiveData<List<GLNotificationEntity>> queryComment(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85949, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryComment(from, size));
            }

            // Wrapped like the other unread counts, so observers see the count once; marking
            // comments read afterwards does not update them.
            @Override
            public LiveData<Integer> queryCommentUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85954, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryCommentUnreadCount());
            }

            // Synchronous counterpart of the count above, returning the dao's boxed Integer
            // directly.
            @Override
            public Integer queryCommentUnreadCountSync() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85955, new Class[0], Integer.class);
                return proxy.isSupported ? (Integer) proxy.result : dao.queryCommentUnreadCountSync();
            }

            // May return null, as the annotation states; callers must check before unboxing.
            @Override
            @Nullable
            public Long queryEarliestScoreRankingNotificationTime() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85953, new Class[0], Long.class);
                return proxy.isSupported ? (Long) proxy.result : dao.queryEarliestScoreRankingNotificationTime();
            }

            @Override
            public LiveData<List<GLNotificationEntity>> queryForMe(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85948, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryForMe(from, size));
            }

            @Override
            public LiveData<Integer> queryForMeUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85956, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryForMeUnreadCount());
            }

            @Override
            public Integer queryForMeUnreadCountSync() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85957, new Class[0], Integer.class);
                return proxy.isSupported ? (Integer) proxy.result : dao.queryForMeUnreadCountSync();
            }

            // Synchronous single-entity read, forwarded directly without LiveData.
            @Override
            public GLNotificationEntity queryLatestInteraction() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85952, new Class[0], GLNotificationEntity.class);
                return proxy.isSupported ? (GLNotificationEntity) proxy.result : dao.queryLatestInteraction();
            }

            @Override
            public LiveData<List<GLNotificationEntity>> queryLike(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85950, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryLike(from, size));
            }

            // Wrapped to a single emission like the other like queries.
            @Override
            public LiveData<Integer> queryLikeCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85947, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryLikeCount());
            }

            @Override
            public LiveData<Integer> queryLikeUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85945, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryLikeUnreadCount());
            }

            @Override
            public Integer queryLikeUnreadCountSync() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85946, new Class[0], Integer.class);
                return proxy.isSupported ? (Integer) proxy.result : dao.queryLikeUnreadCountSync();
            }

            @Override
            public LiveData<List<GLNotificationEntity>> queryNewFans(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85958, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryNewFans(from, size));
            }

            @Override
            public LiveData<Integer> queryNewFansUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85959, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryNewFansUnreadCount());
            }

            // Wrapped, unlike queryRelatedMeUnreadCount below, so this count does not refresh on
            // later changes.
            @Override
            public LiveData<Integer> queryOtherUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85944, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.queryOtherUnreadCount());
            }

            // Synchronous lookup by modularId, returning the dao's entity as is.
            @Override
            public GLNotificationEntity queryRecommendRelatedUser(String modularId) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modularId}, this, changeQuickRedirect, false, 85970, new Class[]{String.class}, GLNotificationEntity.class);
                return proxy.isSupported ? (GLNotificationEntity) proxy.result : dao.queryRecommendRelatedUser(modularId);
            }

            // Returned without wrapper, so observers keep receiving every list the dao emits
            // instead of only the first.
            @Override
            public LiveData<List<GLNotificationEntity>> queryRecommendRelatedUsers() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85969, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : dao.queryRecommendRelatedUsers();
            }

            // Not wrapped: the count keeps updating while observed, in contrast to the wrapped
            // unread counts above.
            @Override
            public LiveData<Integer> queryRelatedMeUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85962, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : dao.queryRelatedMeUnreadCount();
            }

            // Unwrapped like the other unread-list queries, so the list stays live.
            @Override
            public LiveData<List<GLNotificationEntity>> querySquareLvUpNotificationUnread() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85984, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : dao.querySquareLvUpNotificationUnread();
            }

            // Wrapped paged LiveData query; querySystemMsgIO below is its synchronous form with
            // the same arguments.
            @Override
            public LiveData<List<GLNotificationEntity>> querySystemMsg(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85960, new Class[]{Long.TYPE, Integer.TYPE}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.querySystemMsg(from, size));
            }

            @Override
            public List<GLNotificationEntity> querySystemMsgIO(long from, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(from), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85977, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.querySystemMsgIO(from, size);
            }

            // Synchronous; the long bound and size are forwarded to the dao unchanged, and the
            // returned list is passed through as is.
            @Override
            public List<GLNotificationEntity> querySystemMsgLatest(long excludeMaxValue, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(excludeMaxValue), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85963, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.querySystemMsgLatest(excludeMaxValue, size);
            }

            // Same pattern as querySystemMsgLatest, with visibleMinValue as the bound.
            @Override
            public List<GLNotificationEntity> querySystemMsgNew(long visibleMinValue, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(visibleMinValue), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85964, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.querySystemMsgNew(visibleMinValue, size);
            }

            // Same pattern, with visibleMaxValue as the bound.
            @Override
            public List<GLNotificationEntity> querySystemMsgOld(long visibleMaxValue, int size) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(visibleMaxValue), Integer.valueOf(size)}, this, changeQuickRedirect, false, 85965, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
                return proxy.isSupported ? (List) proxy.result : dao.querySystemMsgOld(visibleMaxValue, size);
            }

            @Override
            public LiveData<Integer> querySystemMsgUnreadCount() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85961, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.querySystemMsgUnreadCount());
            }

            // Synchronous counterpart of querySystemMsgUnreadCount, forwarded directly.
            @Override
            public Integer querySystemMsgUnreadCountIO() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85979, new Class[0], Integer.class);
                return proxy.isSupported ? (Integer) proxy.result : dao.querySystemMsgUnreadCountIO();
            }

            // Returned unwrapped, so it keeps emitting while observed.
            @Override
            public LiveData<List<GLNotificationEntity>> queryXyLvUpNotificationUnread() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85985, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : dao.queryXyLvUpNotificationUnread();
            }

            // The return type is primitive int, so a redirected result is unboxed here and must be
            // a non-null Integer.
            @Override
            public int setCommentAllRead() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85981, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.setCommentAllRead();
            }

            // Same unboxing rule as setCommentAllRead; otherwise the dao's int result is returned.
            @Override
            public int setForMeAllRead() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85980, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.setForMeAllRead();
            }

            @Override
            public int setLikeAllRead() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85982, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.setLikeAllRead();
            }

            // Each set*AllRead method forwards to the matching dao call and returns its int.
            @Override
            public int setNewFansAllRead() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85983, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.setNewFansAllRead();
            }

            @Override
            public int setRecommendRelatedAllRead() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85976, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.setRecommendRelatedAllRead();
            }

            // The varargs array goes into the Object array as a single element and is described by
            // GLNotificationEntity[].class, so a redirect sees the whole array as one argument.
            @Override
            public int updateRecommendRelatedUsers(GLNotificationEntity... gLNotificationEntities) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gLNotificationEntities}, this, changeQuickRedirect, false, 85975, new Class[]{GLNotificationEntity[].class}, Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.updateRecommendRelatedUsers(gLNotificationEntities);
            }

            // Three overloads of delRecommendRelatedUsers take a long time, a String modularId or
            // an entity; only the first two return an int.
            @Override
            public int delRecommendRelatedUsers(long time) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(time)}, this, changeQuickRedirect, false, 85971, new Class[]{Long.TYPE}, Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.delRecommendRelatedUsers(time);
            }

            @Override
            public int delRecommendRelatedUsers(String modularId) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{modularId}, this, changeQuickRedirect, false, 85973, new Class[]{String.class}, Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : dao.delRecommendRelatedUsers(modularId);
            }

            // Void overload: a redirect skips the dao's delete, so nothing is removed.
            @Override
            public void delRecommendRelatedUsers(GLNotificationEntity entity) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 85972, new Class[]{GLNotificationEntity.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                dao.delRecommendRelatedUsers(entity);
            }

            // Void passthrough with an early return when redirected.
            @Override
            public void delFriends(String uid) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85974, new Class[]{String.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                dao.delFriends(uid);
            }

            // Returned without wrapper, so the unread role-message list keeps updating while
            // observed.
            @Override
            public LiveData<List<GLNotificationEntity>> queryRoleMsgUnread() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85978, new Class[0], LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : dao.queryRoleMsgUnread();
            }

            // Takes no arguments; when not redirected, the dao's deleteSystemMsg runs unchanged.
            @Override
            public void deleteSystemMsg() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85966, new Class[0], Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                dao.deleteSystemMsg();
            }
        };
    }

    /**
     * Decorator for settings lookups; both overloads deliver one result through wrapper.
     */
    public static SettingsAQDao create(final SettingsAQDao dao) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dao}, null, changeQuickRedirect, true, 85911, new Class[]{SettingsAQDao.class}, SettingsAQDao.class);
        return proxy.isSupported ? (SettingsAQDao) proxy.result : new SettingsAQDao() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // One-shot: a later change to this setting is not seen by observers of the returned
            // LiveData.
            @Override
            public LiveData<SettingEntity> load(String name) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 85937, new Class[]{String.class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper(dao.load(name));
            }

            // The names array is passed as one element of the Object array. The dao's result is
            // cast to raw LiveData before wrapping, so the element type is not checked.
            @Override
            public LiveData<List<SettingEntity>> load(String... names) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{names}, this, changeQuickRedirect, false, 85938, new Class[]{String[].class}, LiveData.class);
                return proxy.isSupported ? (LiveData) proxy.result : wrapper((LiveData) dao.load(names));
            }
        };
    }

}
