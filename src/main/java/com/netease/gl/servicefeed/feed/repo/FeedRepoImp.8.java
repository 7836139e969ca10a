package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.google.gson.JsonElement;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedPage;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommentsProto;
import com.netease.gl.servicefeed.feed.proto.FeedDeleteProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedDraftProto;
import com.netease.gl.servicefeed.feed.proto.FeedListProto2;
import com.netease.gl.servicefeed.feed.proto.FeedRecomFeedProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagsProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.RecordListProto;
import com.netease.gl.servicefeed.feed.proto.TopVideoListProto;
import com.netease.gl.servicefeed.feed.proto.VideoStreamProto;
import com.netease.gl.servicefeed.feed.proto.VoteCardProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupInfoProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupListProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeCountProto;
import com.netease.gl.servicefeed.feed.proto.post.PostProto;
import com.netease.gl.servicefeed.feed.proto.square.DiscussFeedsByAlgoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserCardProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserFeedsPageProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuPresetRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import api.ApiResult;

import feedaction.FeedActionProto;

import feedmanager.FeedManager;

/**
 * Feed repository built on UserRepoImp. Each LiveData method returns a new MutableLiveData per
 * call, and its observer is attached with observeForever.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {
    private final MutableLiveData<Void> liveUInfoChanged = new MutableLiveData<>();
    /**
     * Keyed by record uid. Holds the newest record by updateTime seen in cacheUserInfos.
     */
    private final Map<String, RecordEntity> recordEntities = new ConcurrentHashMap<>();
    /**
     * Keyed by composite role id. Holds the newest role by updateTime seen in cacheUserInfos.
     */
    private final Map<String, RoleEntity> roleMap = new ConcurrentHashMap<>();
    // square id -> (uid -> level and sign info)
    private final Map<String, HashMap<String, SquareLevelInfo>> squareLvAndSignInfoMap = new ConcurrentHashMap<>();
    // square id -> (uid -> medals)
    private final Map<String, HashMap<String, List<String>>> userMedalMap = new ConcurrentHashMap<>();

    @Override
    public io.reactivex.Observable getUserFeeds(int order, int pageIndex, String uid) {
        return protoExecutor.executeRx(new UserFeedsPageProto(uid, pageIndex, order))
                .map(feedListProto -> userFeedsPageResult((UserFeedsPageProto) feedListProto));
    }

    @Override
    public io.reactivex.Observable getDebateFeedsByHot(String hotId, String lastid, int order, int size) {
        return protoExecutor.executeRx(new DebateFeedByHotProto(hotId, lastid, order, size))
                .map(debateFeedListProto -> debateFeedsResult(this, (DebateFeedByHotProto) debateFeedListProto));
    }

    @Override
    public io.reactivex.Observable getFeedsInBatches(List feedIds) {
        // A null or empty list never reaches the network and yields an empty ArrayList.
        if (feedIds == null || feedIds.size() == 0) {
            return io.reactivex.Observable.just(new ArrayList<>());
        }
        // Up to 60 ids go out as one fetchInBatches call. Above that the list is cut only once, at
        // index 60, so 150 ids become one part of 60 and one of 90.
        if (feedIds.size() <= 60) {
            return fetchInBatches(feedIds);
        }
        // Longer lists go out as two requests in parallel and are merged afterwards
        return io.reactivex.Observable.D0(
                fetchInBatches(feedIds.subList(0, 60)).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                fetchInBatches(feedIds.subList(60, feedIds.size())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        ).z1().j(input -> mergeBatchResults((List) input));
    }

    @Override
    public LiveData getLiveUInfoChanged() {
        return liveUInfoChanged;
    }

    @Override
    public UserInfoEntity getUserInfo(String uid) {
        // An empty uid returns null without touching any cache.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The memory cache is checked first, then the database. A database error is printed and
        // null is returned.
        UserInfoEntity entity = Sdks.serviceUserSdk.userCache().get(uid);
        if (entity == null) {
            try {
                entity = database.userInfoDao().queryRaw(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    @Override
    public LiveData getDiscussFeedsByAlgo(String uid, String status, String squareId, Long count) {
        final MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .executeWithCallback(new DiscussFeedsByAlgoProto(count, uid, status, squareId), new ProtoExecutor.ProtoCallback<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onResponse(DiscussFeedsByAlgoProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUsers());
                        cacheSquareUsers(pto, squareId);
                        FeedRepoImp.this.cacheFeedList(pto.getFeeds());
                    }
                })
                .observeForever(new Observer<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onChanged(DiscussFeedsByAlgoProto pto) {
                        FeedPage feedListDataModel = new FeedPage(pto.getFeeds(), pto.getCursor(), pto.hasMore());
                        liveData.setValue(new ApiResult<>(pto.getResult(), feedListDataModel));
                    }
                });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getPost(String feedId) {
        return protoExecutor.executeRx(new PostProto(feedId))
                .map(postProto -> postResult((PostProto) postProto));
    }

    @Override
    public final LiveData delete(final String feedId, final String feedUid) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .executeWithCallback(new FeedDeleteProto(feedId, feedUid), new ProtoExecutor.ProtoCallback<FeedDeleteProto>() {
                    @Override
                    public void onResponse(FeedDeleteProto pto) {
                        // This checks only the result, not the returned id. On any successful
                        // delete, user stats are refreshed one second later on the scheduled
                        // executor, even when the observer later reports false.
                        if (pto.getResult().isSuccess()) {
                            executors.scheduled().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    repos.getUInfoRepo().userStats().refresh();
                                }
                            }, 1000L, TimeUnit.MILLISECONDS);
                        }
                    }
                })
                .observeForever(new Observer<FeedDeleteProto>() {

                    @Override
                    public void onChanged(FeedDeleteProto pto) {
                        if (pto.getResult().isSuccess()) {

                            // A successful result is not enough on its own. The first data element
                            // must exist and carry the same id and uid as the request, or the
                            // caller gets false.
                            if (pto.getData() == null || pto.getData().size() <= 0 || pto.getData().get(0) == null) {
                                liveData.postValue(new ApiResult<>(pto.getResult(), false));
                                return;
                            }

                            JsonElement idElement = pto.getData().get(0).getAsJsonObject().get("id");
                            String idCurrent = idElement != null ? idElement.getAsString() : "";
                            JsonElement uidElement = pto.getData().get(0).getAsJsonObject().get("uid");
                            String uidCurrent = uidElement != null ? uidElement.getAsString() : "";
                            if (TextUtils.equals(idCurrent, feedId) && TextUtils.equals(uidCurrent, feedUid)) {
                                // Only on a match is the feed deleted from the timeline, user and
                                // hot tables, each keyed by id and uid.
                                TimelineFeedsEntity entity = new TimelineFeedsEntity();
                                entity.setId(feedId);
                                entity.setUid(feedUid);
                                database.feedDao().deleteTimelineFeed(entity);

                                UserFeedsEntity userFeedsEntity = new UserFeedsEntity();
                                userFeedsEntity.setId(feedId);
                                userFeedsEntity.setUid(feedUid);
                                database.feedDao().deleteUserFeeds(userFeedsEntity);

                                HotFeedsEntity hotFeedsEntity = new HotFeedsEntity();
                                hotFeedsEntity.setId(feedId);
                                hotFeedsEntity.setUid(feedUid);
                                database.feedDao().deleteHot(hotFeedsEntity);

                                // The caller hears of success before the in-memory feed store is
                                // cleared and the event is posted. postValue lets this run off the
                                // main thread.
                                liveData.postValue(new ApiResult<>(pto.getResult(), true));

                                FeedManager.getInstance().getFeedStore().removeFeeds(Collections.singletonList(feedId));
                                // Listeners get an entity that holds only the id and is marked
                                // invalid, sent under action type 3.
                                FeedEntity entity2 = FeedEntity.ONLY_CREATE_ID(feedId);
                                entity2.setInvalidType();
                                EventBusHelper.post(FeedObservable.of(3, entity2));
                            } else {
                                liveData.postValue(new ApiResult<>(pto.getResult(), false));
                            }

                        } else {
                            liveData.postValue(new ApiResult<>(pto.getResult(), false));
                        }
                    }
                });
        return liveData;
    }

    @Override
    public long deleteDraftByMediaId(String mediaId) {
        return database.feedDraftDao().deleteDraftByMediaId(mediaId);
    }

    @Override
    public long deleteDraftByTraceId(String traceId) {
        return database.feedDraftDao().deleteDraftByTraceId(traceId);
    }

    @Override
    public void deleteTimelineFeed(String feedId) {
        database.feedDao().deleteTimelineFeed(feedId);
    }

    @Override
    public io.reactivex.Observable getGroupFeeds(String gid, long cursor) {
        return protoExecutor.executeRx(new GroupFeedsProto2(gid, cursor))
                .map(pto -> groupFeedsResult(this, (GroupFeedsProto2) pto));
    }

    @Override
    public io.reactivex.Observable submitCreation(String title, String content, Boolean isDraft) {
        return protoExecutor.executeRx(new CreationProto(title, content, isDraft))
                .map(pto -> submitCreationResult(isDraft, (CreationProto) pto));
    }

    @Override
    public io.reactivex.Observable reportFeed(String id, String uid, String reason, String amount) {
        return protoExecutor.executeRx(new FeedActionProto(id, uid, reason, amount))
                .map(token -> sendDanmakuResult((FeedActionProto) token));
    }

    @Override
    public Pair getLvAndSignInfo(String uid, String squareId) {
        SquareLevelInfo info = findSquareLvAndSignInfo(uid, squareId);
        if (info != null) {
            return new Pair<>(info.getLevel(), info.getSignInfo());
        }
        // When nothing is cached for this uid and square, callers get level -1 and empty sign
        // text.
        return new Pair<>(-1, "");
    }

    @Override
    public LiveData getDraftStatusCounts(String uid) {
        final MutableLiveData liveData = new MutableLiveData<>();
        // Both counts are read on the disk IO executor and delivered with postValue as (failure
        // count, unread failure count).
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Integer failCount = database.feedDraftDao().queryDraftsCountByFailureCategory(uid);
                Integer unreadFailCount = database.feedDraftDao().queryUnreadDraftsByFailureCategory(uid);
                liveData.postValue(new Pair<>(failCount, unreadFailCount));
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getGroupInfo(String gid, long ts) {
        return protoExecutor.executeRx(new GroupInfoProto(gid, ts))
                .map(pto -> groupInfoResult(this, (GroupInfoProto) pto));
    }

    @Override
    public io.reactivex.Observable getVideoStream(String feedId, String uid, String videoQuality, String videoCode, String videoSignature, String timestamp, String pfType) {
        return protoExecutor.executeRx(new VideoStreamProto(feedId, uid, videoQuality, videoCode, videoSignature, timestamp, pfType))
                .map(pto -> videoStreamResult(this, (VideoStreamProto) pto));
    }

    @Override
    public io.reactivex.Observable fetchGroupList(Boolean myGroup, int tab, String uid, String sort) {
        return protoExecutor.executeRx(new GroupListProto(myGroup, tab, uid, sort));
    }

    /**
     * Returns null for an empty uid or squareId, or when there is no entry. Entries exist only
     * after cacheUserInfos ran with this squareId.
     */
    public SquareLevelInfo findSquareLvAndSignInfo(String uid, String squareId) {
        if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(uid)) {
            return null;
        }
        if (squareLvAndSignInfoMap.containsKey(squareId)) {
            Map<String, SquareLevelInfo> infos = squareLvAndSignInfoMap.get(squareId);
            if (infos != null) {
                return infos.get(uid);
            }
        }
        return null;
    }

    @Override
    public List getComicColumnHistory(String type, List ids) {
        return database.comicColumnHistoryDao().getByColumnIds(type, ids);
    }

    @Override
    public int countLocalVideoProgress(String mediaId) {
        return database.localVideoProgressDao().countByType(mediaId);
    }

    @Override
    public io.reactivex.Observable fetchUserProfile() {
        return protoExecutor.executeRx(new UserCardProto())
                .map(token -> userCardResult((UserCardProto) token));
    }

    @Override
    public io.reactivex.Observable getRecordList(List uids) {
        return protoExecutor.executeRx(new RecordListProto(uids))
                .map(pto -> recordListResult((RecordListProto) pto));
    }

    public LiveData getRecommendFeeds(String status, long count, long loadMoreKey) {
        final MutableLiveData liveData = new MutableLiveData<>();
        FeedRecomFeedProto proto = new FeedRecomFeedProto(status, count, loadMoreKey, 100);
        protoExecutor
                .executeWithCallback(proto, new ProtoExecutor.ProtoCallback<FeedRecomFeedProto>() {
                    @Override
                    public void onResponse(FeedRecomFeedProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUserList());
                    }
                })
                .observeForever(new Observer<FeedRecomFeedProto>() {
                    @Override
                    public void onChanged(FeedRecomFeedProto p) {

                        List data = p.getFeedList();
                        // The feed list is cached before it is emitted.
                        FeedRepoImp.this.cacheFeedList(data);
                        liveData.setValue(new ApiResult<>(p.getResult(), data));
                    }
                });
        return liveData;
    }

    /**
     * Roles, user info and records replace the cached copy only when the incoming updateTime is
     * strictly newer, so an equal timestamp keeps the old one. Memory is written before the
     * database, and a database failure is only printed, so the two can differ afterwards.
     */
    @Override
    public void cacheUserInfos(List list, String squareId) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (UserInfoPojoProto item : (List<UserInfoPojoProto>) list) {
            for (int i = 0; i < item.getRoleCount(); i++) {
                RoleEntity role = item.getRole(i);
                // Roles without a composite id are skipped, because that id is the cache key.
                if (!TextUtils.isEmpty(role.getCompositeRoleId())) {
                    RoleEntity cache = roleMap.get(role.getCompositeRoleId());
                    if (cache == null || cache.getUpdateTime() < role.getUpdateTime()) {
                        roleMap.put(role.getCompositeRoleId(), role);
                        try {
                            database.userInfoDao().insertRole(role);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (item.getUinfo() != null && item.getUinfo().getUid() != null) {
                // The null check is on the nested uinfo uid, but the cache key is item.getUid().
                String uid = item.getUid();
                UserInfoEntity cache = Sdks.serviceUserSdk.userCache().get(uid);

                if (cache == null || cache.getUpdateTime() < item.getUinfo().getUpdateTime()) {
                    Sdks.serviceUserSdk.userCache().put(item);
                    try {
                        database.userInfoDao().insertRaw(item.getUinfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (item.getRecord() != null && item.getRecord().getUid() != null) {
                RecordEntity cache = recordEntities.get(item.getRecord().getUid());
                if (cache == null || cache.getUpdateTime() < item.getRecord().getUpdateTime()) {
                    recordEntities.put(item.getRecord().getUid(), item.getRecord());
                    try {
                        database.userInfoDao().insertRecord(item.getRecord());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Square level and medals are stored only for a non-empty squareId. They always
            // overwrite the previous entry, with no timestamp check.
            if (!TextUtils.isEmpty(squareId) && item.getSquareInfo() != null && item.getSquareInfo().hasLevel()) {
                String uid = item.getUid();
                HashMap<String, SquareLevelInfo> uids = squareLvAndSignInfoMap.get(squareId);
                if (uids == null) {
                    uids = new HashMap<>();
                    squareLvAndSignInfoMap.put(squareId, uids);
                }
                uids.put(uid, item.getSquareInfo());
            }

            if (!TextUtils.isEmpty(squareId) && item.getMedals() != null) {
                String uid = item.getUid();
                HashMap<String, List<String>> uids = userMedalMap.get(squareId);
                if (uids == null) {
                    uids = new HashMap<>();
                    userMedalMap.put(squareId, uids);
                }
                uids.put(uid, item.getMedals());
            }
        }
    }

    @Override
    public io.reactivex.Observable getDanmakuList(String feedId) {
        return new DanmakuPresetRepo(protoExecutor, executors).fetchPreset(feedId);
    }

    @Override
    public io.reactivex.Observable getFeedDetail(String feedId, String uid) {
        return protoExecutor.executeRx(new FeedDetailProto(feedId, uid));
    }

    @Override
    public List queryAiImageHistory(List themes) {
        return database.generateAiImageHistoryDao().query(themes);
    }

    public LiveData getLikeCountLiveData(String feedId, long dateStart, long dateEnd) {
        LiveData<LikeCountProto> countProtoLiveData = protoExecutor.executeLive(new LikeCountProto(feedId, dateStart, dateEnd));
        // Each LikeCountProto emission is reduced to its count.
        return Transformations.map(countProtoLiveData, new v00.l_2() {
            public Integer countOf(LikeCountProto pto) {
                return pto.getCount();
            }

            @Override
            public Object invoke(Object o) {
                return countOf((LikeCountProto) o);
            }
        });
    }

    /**
     * Passing a null squareId means square level and medal data are never cached from here.
     */
    @Override
    public void cacheUsers(List list) {
        cacheUserInfos(list, null);
    }

    @Override
    public FeedCommentsProto getFeedPairs(List feedIds, List commentIds) {
        // If either list is null or empty, this returns null without sending a request, so callers
        // must handle null.
        if (null == feedIds || null == commentIds || feedIds.size() == 0 || commentIds.size() == 0) {
            return null;
        }
        FeedCommentsProto proto = new FeedCommentsProto(feedIds, commentIds, false);
        return (FeedCommentsProto) protoExecutor.executeSync(proto);
    }

    @Override
    public io.reactivex.Observable getFeedTags(String source) {
        return protoExecutor.executeRx(new FeedTagsProto(source))
                .map(tagsProto -> feedTagsResult((FeedTagsProto) tagsProto));
    }

    @Override
    public VoteCardProto submitVote(FeedVoteInfo.FeedVoteCard card) {
        VoteCardProto proto = new VoteCardProto(card);
        return (VoteCardProto) protoExecutor.executeSync(proto);
    }

    @Override
    public io.reactivex.Observable getColumnFeeds(boolean refresh) {
        return protoExecutor.executeRx(new ColumnFeedsProto2(-1, null, null, refresh, false))
                .map(pto -> columnFeedsResult(this, (ColumnFeedsProto2) pto));
    }

    public io.reactivex.Observable getTopVideoList(String topicId, String feedId, long cursor, int count) {
        // Unlike the other Rx methods here, this one applies RxSchedulers.ioToMain() itself.
        return protoExecutor.executeRx(new TopVideoListProto(topicId, feedId, cursor).withCount(count))
                .map(pto -> topVideoListResult(this, topicId, (TopVideoListProto) pto))
                .x(RxSchedulers.ioToMain());
    }

    @Override
    public io.reactivex.Observable getFavoriteTimeHeader(List feedIds) {
        return protoExecutor.executeRx(new FeedListProto2(feedIds))
                .map(pto -> favoriteTimeHeaderResult((FeedListProto2) pto));
    }

    @Override
    public io.reactivex.Observable getU5MapFeeds(long cursor, int count) {
        return protoExecutor.executeRx(new U5MapFeedsProto(cursor, count)).map(new io.reactivex.functions.Function() {
            public ApiResult convert(U5MapFeedsProto pto) {
                // The pair is (feeds, next cursor), with the cursor boxed as an Integer.
                return new ApiResult<>(pto.getResult(), new Pair(pto.getFeeds(), Integer.valueOf(pto.getNextCursor())));
            }

            @Override
            public Object apply(Object o) {
                return convert((U5MapFeedsProto) o);
            }
        });
    }

    @Override
    public MutableLiveData getFeedsByIds(List feedIds, List extraIds, MutableLiveData liveData) {
        protoExecutor
                .executeWithCallback(new GetFeedsByIdsProto(feedIds), new ProtoExecutor.ProtoCallback<GetFeedsByIdsProto>() {
                    @Override
                    public void onResponse(GetFeedsByIdsProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUsers());
                        FeedRepoImp.this.cacheFeedUsers(pto);
                        FeedRepoImp.this.cacheFeedList(pto.getFeeds());
                    }
                })
                .observeForever(pto -> bindFeedsResult(liveData, extraIds, pto));
        return liveData;
    }

    /**
     * The DAO takes failureCategory before failureReason, the reverse of this method's parameter
     * order.
     */
    @Override
    public void updateDraftCategory(String traceId, int category, String failureReason, int failureCategory) {
        database.feedDraftDao().updateDraftCategoryByTraceId(traceId, category, failureCategory, failureReason);
    }

    @Override
    public LiveData getServerDrafts() {
        final MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new FeedDraftProto(), null).observeForever(new Observer<FeedDraftProto>() {
            @Override
            public void onChanged(FeedDraftProto pto) {
                // Nothing is posted on failure or a missing result, so observers keep whatever
                // value they had, or none. A null draft list is delivered as an empty list.
                if (pto != null && pto.getResult() != null && pto.getResult().isSuccess()) {
                    List drafts = pto.getDrafts();
                    List result = drafts == null ? new ArrayList<>() : drafts;
                    liveData.setValue(result);
                }
            }
        });
        return liveData;
    }

}
