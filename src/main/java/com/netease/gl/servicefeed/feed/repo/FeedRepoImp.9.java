package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.runtime.cache.MemoryCache;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentModel;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.CCVideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedHandPickProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedListQueryProto;
import com.netease.gl.servicefeed.feed.proto.FeedSummaryProto;
import com.netease.gl.servicefeed.feed.proto.ReportFeedDataProto;
import com.netease.gl.servicefeed.feed.proto.SquareInfoProto;
import com.netease.gl.servicefeed.feed.proto.TagInfoProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdFeedListProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryListProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeCommentProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.like.SubmitLikeProto;
import com.netease.gl.servicefeed.feed.proto.post.PostStatusProto;
import com.netease.gl.servicefeed.feed.proto.post.PublishFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.CardGroupExtInfoProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicQueryProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteMapSheetProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5YouMayLikeTagProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuUpdateRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxObservables;

import api.ApiResult;

import danmaku.DanmakuLikeRequest;

import events.SquareRefreshEvent;

import feedapi.FetchFeedProto;
import feedapi.RecommendFeedProto;
import feedapi.TopicDetailProto;

/**
 * CheckResult is suppressed for the whole class because calls such as those in reportFeedData and
 * refreshSquareCache drop their return values.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {
    /**
     * Keyed by (feed id, author uid) in that order. findFeed only gets a memory hit when its Pair
     * has the same two strings in the same order.
     */
    private final Map<Pair<String, String>, FeedEntity> feedMap = new ConcurrentHashMap<>();
    private final Map<String, RoleEntity> roleMap = new ConcurrentHashMap<>();
    /**
     * Filled only by getCcVideoInfo2 after a successful, non-null lookup.
     */
    private final MemoryCache<String, CCVideoInfo> ccVideoInfoCache = new MemoryCache<>("cc_video_info", 100);

    @Override
    public LiveData loadFeedDetails(List feedIdList) {
        MutableLiveData apiResult = new MutableLiveData<>();

        // Uses setValue, which LiveData allows only on the main thread, so this method must be
        // called there. An empty list returns an error without any request.
        if (feedIdList == null || feedIdList.size() == 0) {
            apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return apiResult;
        }

        protoExecutor.executeWithCallback(new FeedDetailProto(feedIdList), new ProtoExecutor.ProtoCallback<FeedDetailProto>() {
            @Override
            public void onResponse(FeedDetailProto proto) {
                super.onResponse(proto);
                // The response's users go into both the user-info repo and this repo's cache.
                repos.getUInfoRepo().putUsers(proto.getUserList());
                cacheUsers(proto.getUserList());
            }
        }).observeForever(new Observer<FeedDetailProto>() {
            @Override
            public void onChanged(FeedDetailProto feedDetailProto) {
                if (feedDetailProto == null) {
                    apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
                    return;
                }

                // Every returned feed is cached under (id, uid), but only the first is handed
                // back. For ids [a, b] both entities land in feedMap and the result carries
                // whichever the server listed first.
                if (!CollectionUtils.isEmpty(feedDetailProto.getFeedList())) {
                    for (FeedEntity feedEntity : (List<FeedEntity>) feedDetailProto.getFeedList()) {
                        feedMap.put(new Pair<>(feedEntity.getId(), feedEntity.getUid()), feedEntity);
                    }

                    apiResult.setValue(new ApiResult<>(feedDetailProto.getResult(), (FeedEntity) feedDetailProto.getFeedList().get(0)));
                } else {
                    // An empty feed list still passes the server result through with null data.
                    // Callers should check the result, not only the data.
                    apiResult.setValue(new ApiResult<>(feedDetailProto.getResult(), null));
                }
            }
        });
        return apiResult;
    }

    @Override
    public io.reactivex.Observable fetchFeed(String feedList, String feedListIdx) {
        return protoExecutor.executeRx(new FetchFeedProto(feedList, feedListIdx))
                .map(proto -> toFetchFeedResult((FetchFeedProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchFeedList2(List feedIdList) {
        // Null or empty input returns an empty list without a request.
        if (feedIdList == null || feedIdList.isEmpty()) {
            return io.reactivex.Observable.just(Collections.emptyList());
        }
        return protoExecutor.executeRx(new AdFeedListProto(feedIdList))
                .map(proto -> toAdFeedList((AdFeedListProto) proto))
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable fetchColumnFeeds(int columnId, int limit, String offset, List circles) {
        return protoExecutor.executeRx(new ColumnFeedsProto(columnId, limit, offset, circles))
                .map(proto -> toColumnFeedsResult((ColumnFeedsProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchComicReadHistory(List list, boolean flag){
        return protoExecutor.executeRx(new ComicReadHistoryListProto(null,null,null,null,list,flag))
                .map(proto -> toComicReadHistoryList((ComicReadHistoryListProto) proto));
    }

    @Override
    public void reportFeedData(String feedUid, JsonArray feedDataList) {
        // Fire-and-forget. Both the next value and errors are ignored, so a failed report is
        // neither surfaced nor retried here.
        ReportFeedDataProto reportFeedDataProto = new ReportFeedDataProto(feedUid, feedDataList);
        protoExecutor.executeRx(reportFeedDataProto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(RxObservables.ignoreNext(), RxObservables.ignoreError());
    }

    @Override
    public io.reactivex.Observable fetchRecommendFeed(String recommendId) {
        return protoExecutor.executeRx(new RecommendFeedProto(recommendId))
                .map(proto -> toRecommendFeedResult((RecommendFeedProto) proto));
    }

    @Override
    public LiveData loadFeedDrafts(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Drafts are marked read before they are queried, so the returned entities already
                // carry the read state.
                database.feedDraftDao().updateDraftToHasRead(uid);
                List<FeedDraftEntity> drafts = database.feedDraftDao().queryDrafts(uid);
                // A null query result becomes an empty list, so observers never receive null.
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                for (FeedDraftEntity draft : drafts) {
                    draft.buildContentFromStrore();
                }
                // postValue is used because this runs on the disk IO executor.
                result.postValue(drafts);
            }
        });
        return result;
    }

    @Override
    public FeedEntity findFeed(Pair feedIdentifier) {
        if (feedIdentifier == null) return null;

        // In-memory cache first, then the timeline, recommend and user feed tables
        FeedEntity feedEntity = feedMap.get(feedIdentifier);

        if (feedEntity == null) {
            // The Pair must hold two Strings, because both elements are cast before the database
            // lookups.
            feedEntity = database.feedDao().queryTimeline((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryRecommend((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryUserFeeds((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        return feedEntity;
    }

    @Override
    public LiveData loadUserInfos(String userId, String officialAccountId) {
        MutableLiveData apiResult = new MutableLiveData<>();
        // Both ids are required. Each is wrapped in a one-element list, so the two lists stay
        // index-aligned for loadUserInfoList.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(officialAccountId)) {
            apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return apiResult;
        }

        List userIds = new ArrayList<>(1);
        userIds.add(userId);
        List anIds = new ArrayList<>(1);
        anIds.add(officialAccountId);
        return loadUserInfoList(userIds, anIds);
    }

    @Override
    public void saveAiImageHistory(GenerateAiImageHistory aiImageHistory) {
        database.generateAiImageHistoryDao().insert(aiImageHistory);
    }

    @Override
    public io.reactivex.Observable fetchFeedPage(int page, String feedId, String lastTargetId, boolean isRecommend) {
        return loadFeedPage(page, feedId, lastTargetId, isRecommend, false);
    }

    @Override
    public ApiResult getCcVideoInfo2(String videoId) {
        try {
            // A cache hit skips the network entirely. Only non-null video info is cached, so ids
            // the server returns nothing for are fetched again on every call.
            CCVideoInfo cachedVideoInfo = ccVideoInfoCache.get(videoId);
            if(cachedVideoInfo != null){
                return new ApiResult<>(NetResult.SUCCESS,cachedVideoInfo);
            }
            CCVideoInfoProto ccVideoInfoProto = new CCVideoInfoProto(videoId);
            // Blocks the calling thread until the request finishes.
            CCVideoInfoProto result = (CCVideoInfoProto) protoExecutor.executeSync(ccVideoInfoProto);
            CCVideoInfo videoInfo = result.videoInfo;
            if (videoInfo != null) {//缓存视频信息
                ccVideoInfoCache.put(videoId, videoInfo);
            }
            return new ApiResult<>(result.getResult(), result.videoInfo);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public LiveData deleteDraft2(final long draftId) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Integer deleteResult = database.feedDraftDao().deleteDraft(draftId);
                result.postValue(deleteResult);
            }
        });
        return result;
    }

    @Override
    public MutableLiveData queryTopic(String keyword, String squareId) {
        MutableLiveData result = new MutableLiveData<>();
        TopicQueryProto topicQueryProto = new TopicQueryProto(false);
        // Empty strings are treated as absent, so only non-empty square id and keyword are sent as
        // filters.
        if (!TextUtils.isEmpty(squareId)) {
            topicQueryProto.setSquareId(squareId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            topicQueryProto.setKeyword(keyword);
        }
        protoExecutor.executeWithCallback(topicQueryProto,
                new ProtoExecutor.ProtoCallback<TopicQueryProto>() {
                    @Override
                    public void onResponse(TopicQueryProto topicQueryProto) {
                        super.onResponse(topicQueryProto);
                    }
                }
        ).observeForever(new Observer<TopicQueryProto>() {
            @Override
            public void onChanged(TopicQueryProto topicQueryProto) {
                result.setValue(topicQueryProto.getQueryResult());
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable fetchColumnList(List circles) {
        return protoExecutor.executeRx(new ColumnListProto(circles))
                .map(proto -> checkColumnListResult((ColumnListProto) proto));
    }

    @Override
    public LiveData queryFeedListProto(List feedList) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeLive(new FeedListQueryProto(null, feedList));
        liveData.observeForever(new Observer<FeedListQueryProto>() {
            @Override
            public void onChanged(FeedListQueryProto o) {
                // Removes itself on the first value, so the result receives exactly one emission
                // per call.
                liveData.removeObserver(this);
                result.postValue(o);
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable sendDanmaku(DanmakuLikeRequest danmakuLikeRequest) {
        // A new DanmakuUpdateRepo is built per call with the current uid, so sends share no state
        // through this repo.
        return new DanmakuUpdateRepo(protoExecutor, executors, getUid()).send(danmakuLikeRequest);
    }

    @Override
    public io.reactivex.Flowable fetchPostStatus(Long post_id, Long feed_id) {
        return protoExecutor.executeFlow(new PostStatusProto(post_id, feed_id))
                .t(proto -> toPostStatusResult((PostStatusProto) proto));
    }

    @Override
    public MutableLiveData likeComment(boolean isLike, Comment comment, FeedEntity feedEntity) {
        MutableLiveData result = new MutableLiveData<>();
        // Posted rather than set, so this early return can run off the main thread like the normal
        // path.
        if(comment == null || feedEntity == null){
            result.postValue(new ApiResult<>(NetResult.UNKNOWN,false));
            return result;
        }
        LikeCommentProto likeCommentProto = new LikeCommentProto(comment.feedUid, comment.feedId, comment.id, isLike);
        LiveData<LikeCommentProto> liveData = protoExecutor.executeLive(likeCommentProto);
        liveData.observeForever(new Observer<LikeCommentProto>() {
            @Override
            public void onChanged(LikeCommentProto commentProto) {
                if (commentProto != null && commentProto.getResult().isSuccess()) {
                    Comment.Record record = comment.getRecord();
                    // A comment without a record gets a new one, so the count starts from the new
                    // record's value.
                    if (record == null) {
                        record = new Comment.Record();
                    }
                    comment.setRecord(record);
                    // Like count changes only after the server reports success. Unlike is clamped
                    // at zero, so a count of 0 stays 0 rather than going to -1. setLike records 1
                    // for like and 2 for unlike.
                    if (isLike) {
                        comment.setLike(getUid(), 1);
                        record.setLikeCount(record.getLikeCount() + 1);
                    } else {
                        comment.setLike(getUid(), 2);
                        record.setLikeCount(Math.max(0, record.getLikeCount() - 1));
                    }
                    EventBusHelper.post(FeedObservable.ofComment(18, comment, (FeedEntity)feedEntity.clone()));
                }

                result.postValue(new ApiResult<>(commentProto.getResult(), commentProto.getResult().isSuccess()));
            }
        });
        return result;
    }

    @Override
    public final LiveData publishFeed(FeedContent feed, FeedContentModel extraPostData, final boolean insertMockFeed) {
        MutableLiveData result = new MutableLiveData<>();
        PublishFeedProto proto = new PublishFeedProto(feed);

        protoExecutor.executeWithCallback(proto, new ProtoExecutor.ProtoCallback<PublishFeedProto>() {
            @Override
            public void onResponse(PublishFeedProto publishFeedProto) {
                if (publishFeedProto.getResult().isSuccess()) {
                    repos.getUInfoRepo().getCounter().refresh();
                    // The used log is added only when the published body has at least one media
                    // item. Text-only posts skip it.
                    if (publishFeedProto.getFeedContent() != null && publishFeedProto.getFeedContent().body != null && publishFeedProto.getFeedContent().body.medias != null && !publishFeedProto.getFeedContent().body.medias.isEmpty()) {
                        repos.getUsedLogRepo().addUsedLog();
                    }
                }
            }
        }).observeForever(new Observer<PublishFeedProto>() {
            @Override
            public void onChanged(PublishFeedProto publishFeedProto) {
                if (publishFeedProto.getResult().isSuccess()) {
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setRecord(new FeedEntity.Record());
                    feedEntity.setId(publishFeedProto.getFeedContent().feedId);
                    feedEntity.setUid(getUid());
                    feedEntity.setType(feed.type);
                    feedEntity.setFeedContent(publishFeedProto.getFeedContent());
                    // Creation time is the device clock at the moment of the response, not a
                    // server value.
                    feedEntity.setCreateTime(System.currentTimeMillis());
                    feedEntity.setAppRole(feed.appRole);
                    feedEntity.traceId = publishFeedProto.getFeedContent().traceId;
                    if(publishFeedProto.getFeedContent() != null && publishFeedProto.getFeedContent().getFeedInteractOption() != null){
                        FeedEntity.InteractOption interactOption = new FeedEntity.InteractOption();
                        interactOption.handpick = publishFeedProto.getFeedContent().getFeedInteractOption().handpick;
                        interactOption.comment = publishFeedProto.getFeedContent().getFeedInteractOption().comment;
                        interactOption.repost = publishFeedProto.getFeedContent().getFeedInteractOption().repost;
                        interactOption.contentStatementOption = publishFeedProto.getFeedContent().getFeedInteractOption().contentStatementOption;
                        interactOption.complianceLabels = publishFeedProto.getFeedContent().getFeedInteractOption().complianceLabels;
                        feedEntity.interactOption = interactOption;
                    }
                    if (feed != null && !TextUtils.isEmpty(feed.source)) {
                        feedEntity.setSource(feed.source);
                    }
                    // A feed location takes precedence, and the game location is used only when
                    // there is none. The entity never gets both.
                    if (feed != null && feed.getFeedLocation() != null) {
                        feedEntity.setFeedLocation(feed.getFeedLocation());
                    } else if (feed != null && feed.getGameLocation() != null) {
                        feedEntity.setFeedGameLocation(feed.getGameLocation());
                    }
                    if (feed != null && feed.squareId != null) {
                        feedEntity.setSquareId(feed.squareId);
                    }
                    if (extraPostData != null && extraPostData.feedVoteCard != null) {
                        FeedVoteInfo feedVoteInfo = new FeedVoteInfo();
                        // A freshly published vote always starts in the "VOTE_ING" state.
                        feedVoteInfo.state = "VOTE_ING";
                        feedVoteInfo.voteCard = extraPostData.feedVoteCard;
                        FeedExt feedExt = new FeedExt();
                        feedExt.voteInfo = feedVoteInfo;
                        feedEntity.setFeedExt(feedExt);
                    }
                    result.postValue(new ApiResult<>(publishFeedProto.getResult(), feedEntity));
                    // The publish event is posted only when insertMockFeed is true, and always
                    // after the result is posted. With no extraPostData the extras map goes out
                    // empty.
                    if (insertMockFeed) {
                        Map extras=new HashMap<>();
                        if (extraPostData!=null) {
                            // Stores the enum ordinal under key 4, so reordering the enter-type
                            // constants changes what subscribers receive.
                            extras.put(4, extraPostData.postEnterType.ordinal());
                        }

                        EventBusHelper.post(FeedObservable.ofFeed(1, feedEntity, extras));
                    }
                } else {
                    result.postValue(new ApiResult<>(publishFeedProto.getResult(), null));
                }
            }
        });

        return result;
    }

    @Override
    public final io.reactivex.Flowable likeFeed2(boolean isLike, FeedEntity feedEntity) {
        // feedEntity must be non-null, because its id and uid are read before any request.
        return protoExecutor.executeFlow(new LikeProto(feedEntity.getId(), feedEntity.getUid(), isLike))
                .t(likeProto -> toLikeFeedResult(isLike, feedEntity, (LikeProto) likeProto));
    }

    @Override
    public io.reactivex.Observable fetchFeedSummary(String uid, String tabId, String lastSummary) {
        return protoExecutor.executeRx(new FeedSummaryProto(uid, tabId, lastSummary))
                .map(summaryProto -> toFeedSummaryResult(this, tabId, (FeedSummaryProto) summaryProto));
    }

    @Override
    public io.reactivex.Observable fetchFavoriteMapSheet(long userid, int squareId) {
        return protoExecutor.executeRx(new FavoriteMapSheetProto(userid, squareId))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult toResult(FavoriteMapSheetProto from) {
                        return new ApiResult<>(from.getResult(), new Pair(from.getFirstValue(), from.getSecondValue()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((FavoriteMapSheetProto) o);
                    }
                });
    }

    @Override
    public void saveFeedHistory(FeedHistoryEntity feedHistoryEntity) {
        this.database.feedHistoryDao().insert(feedHistoryEntity);
    }

    @Override
    public List fetchSquareList(String sqid, String squarePageIndex) {
        // Blocks the caller until the card group data returns.
        CardGroupExtInfoProto cardGroupExtInfoProto = (CardGroupExtInfoProto) protoExecutor.executeSync(new CardGroupExtInfoProto(sqid, squarePageIndex));
        return cardGroupExtInfoProto.getDataList();
    }

    @Override
    public io.reactivex.Observable queryUserSingle(String uid) {
        return Sdks.serviceUserSdk.getUserComponent().getSingleRepo().query(uid).map(single -> toSinglePair((Single) single));
    }

    @Override
    public void updateDraftCategory2(String uid, int categoryId, String channelId, int appRole) {
        database.feedDraftDao().updateDraftCategory(uid, categoryId, appRole, channelId);
    }

    @Override
    public RoleEntity getRoleEntity(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RoleEntity role = roleMap.get(key);
        if (role == null && !TextUtils.isEmpty(key) && key.contains(".")) {
            String[] strArr = key.split("\\.");
            // Falls back to the database only for keys with a dot, using the parts before and
            // after the first dot. "12.34" queries ("12", "34"), and "1.2.3" uses only "1" and
            // "2". The row found here is not put into roleMap, so each miss queries again.
            role = database.userInfoDao().queryRoleSource(strArr[0], strArr[1]);
        }
        return role;
    }

    @Override
    public int refreshSquareCache(String id) {
        if (id == null)
            return 0;

        protoExecutor.executeRx(new SquareInfoProto(id))
                .subscribeOn(executors.ioScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    public void onSquareInfo(SquareInfoProto squareInfoProto) {
                        // The cache is written before the refresh event is posted, so listeners
                        // reading SquareCache on the event see the new info. On error neither
                        // happens and the old entry stays.
                        SquareCache.INSTANCE.put(id, squareInfoProto.getSquareInfo());
                        EventBusHelper.post(new SquareRefreshEvent(id));
                    }

                    @Override
                    public void accept(Object o) {
                        onSquareInfo((SquareInfoProto) o);
                    }
                }, new io.reactivex.functions.Consumer() {
                    // Failures are ignored
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                });

        // Always returns 0, for a null id as well as after starting the asynchronous refresh.
        return 0;
    }

    @Override
    public final io.reactivex.Observable submitLike(String feedUid, String feedId, long commentId, long userId, int isLike) {
        return protoExecutor.executeRx(new SubmitLikeProto(feedUid, feedId, commentId, userId, isLike))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult toResult(SubmitLikeProto from) {
                        // Users from the response are cached before the result is built, so they
                        // are available to whoever consumes it.
                        cacheUsers(from.getUserList());
                        repos.getUInfoRepo().putUsers(from.getUserList());
                        return new ApiResult<>(from.getResult(), from.getData());
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((SubmitLikeProto) o);
                    }
                });
    }

    @Override
    public io.reactivex.Observable fetchTagInfo(Integer type, String tagName, String tagId, String squareId) {
        return protoExecutor.executeRx(new TagInfoProto(type, tagName, tagId, squareId))
                .map(proto -> ((TagInfoProto) proto).toApiResult());
    }

    @Override
    public LiveData loadUserFeeds(long uid, String type) {
        // No extra type list is passed, so only the single given type is loaded.
        return loadUserFeedsOfTypes(uid, type, null);
    }

    @Override
    public io.reactivex.Observable fetchYouMayLikeTags() {
        return protoExecutor.executeRx(new U5YouMayLikeTagProto())
                .map(proto -> toYouMayLikeTagList((U5YouMayLikeTagProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchTopicDetail(String topicId) {
        return protoExecutor.executeRx(new TopicDetailProto(topicId))
                .map(proto -> toTopicDetailResult((TopicDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchDebateHandPick(String feedId, int rule) {
        return protoExecutor.executeRx(new DebateFeedHandPickProto(feedId, rule))
                .map(proto -> toDebateHandPickResult(this, (DebateFeedHandPickProto) proto));
    }
}
