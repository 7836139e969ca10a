package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.lifecycle.LiveDataCombiner;
import com.netease.gl.glbase.lifecycle.LiveDataHelper;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicecc.model.CcTokenInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.model.FeedListModel;
import com.netease.gl.servicefeed.feed.model.FeedModel;
import com.netease.gl.servicefeed.feed.proto.CcTokenProto;
import com.netease.gl.servicefeed.feed.proto.FeedBatchProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommissionListProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailRequest;
import com.netease.gl.servicefeed.feed.proto.FeedDetailResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedLikeProto;
import com.netease.gl.servicefeed.feed.proto.FeedListProto2;
import com.netease.gl.servicefeed.feed.proto.FeedListResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedModelProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.FeedSummaryProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagsProto;
import com.netease.gl.servicefeed.feed.proto.FeedTimelineProto;
import com.netease.gl.servicefeed.feed.proto.FeedTopicProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.HotFeedsProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedProto;
import com.netease.gl.servicefeed.feed.proto.SearchFeedsProto;
import com.netease.gl.servicefeed.feed.proto.SessionContext;
import com.netease.gl.servicefeed.feed.proto.TagFeedsProto;
import com.netease.gl.servicefeed.feed.proto.VideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfo;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfoProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFlagProto;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupPostProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.post.PostListProto;
import com.netease.gl.servicefeed.feed.proto.post.RepostStreamProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedsProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedsResultProto;
import com.netease.gl.servicefeed.feed.proto.u5map.MapInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserInfoRequestProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.ProtoResponse;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiResult;

import sytevo.SideBarStatusRequest;
import sytevo.SubTemplatesRequest;
import sytevo.TaskInfoRequest;

import zn.SquareQuery;

/**
 * 信息流相关的数据访问
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    /**
     * This holds the most recent entity per (feed id, uid) pair. A later put with the same pair
     * replaces the earlier entity. Being a ConcurrentHashMap, it rejects a null entity and
     * tolerates puts from callbacks on different threads.
     */
    private final Map<Pair<String, String>, FeedEntity> feedMap = new ConcurrentHashMap<>();
    private final com.netease.gl.service.runtime.cache.ValueCache<String, CCVideoInfo> ccVideoInfoCache = new com.netease.gl.service.runtime.cache.ValueCache<>("cc_video_info", 100);

    /**
     * User infos are saved even when the request failed. The timeline is written to the database
     * and the caches only on success.
     */
    private ApiResult handleTimeline(FeedTimelineProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        if (proto.getResult().isSuccess()) {
            database.feedDao().insertTimeline(proto.getFeeds());
            cacheFeedProto(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * The result carries only the first feed, or null if there is none. User infos are saved only
     * when at least one feed exists. The first feed goes through cacheFeedList, while every feed
     * goes into feedMap.
     */
    private ApiResult handleFeedBatch(String squareId, FeedBatchProto proto) {
        FeedEntity entity = (FeedEntity) CollectionUtils.safeGet(proto.getFeeds(), 0);
        if (entity != null) {
            repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
            cacheUserInfos(proto.getUserInfos(), squareId);
            List list = new ArrayList<>();
            list.add(entity);
            cacheFeedList(list);
            for (FeedEntity feed : (List<FeedEntity>) proto.getFeeds()) {
                feedMap.put(new Pair<>(feed.getId(), feed.getUid()), feed);
            }
        }
        return new ApiResult<>(proto.getResult(), entity);
    }

    public static ApiResult onSessionFeeds(FeedRepoImp repo, String key, boolean refresh, SessionContext context) {
        return repo.handleSessionFeeds(key, refresh, context);
    }

    public static ApiResult onCommissionList(FeedRepoImp repo, String key, FeedCommissionListProto proto) {
        return repo.handleCommissionList(key, proto);
    }

    public static ApiResult onFeedTopic(FeedRepoImp repo, FeedTopicProto proto) {
        return repo.wrapProtoResult(proto);
    }

    /**
     * Local like state changes only when the server reports success. A failed result carries no
     * data.
     */
    private ApiResult handleLikeData(FeedEntity entity, boolean like, FeedLikeProto proto) {
        ApiResult result;
        if (proto.getResult().isSuccess()) {
            result = new ApiResult<>(proto.getResult(), proto.getData());
            updateLikeState(entity, like);
        } else {
            result = new ApiResult<>(proto.getResult());
        }
        return result;
    }

    private static ApiResult wrapFeedList(FeedListProto2 proto) {
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    private static ApiResult wrapFeedDetail(FeedDetailProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    public static ApiResult onFeedDetail(FeedDetailProto proto) {
        return wrapFeedDetail(proto);
    }

    public static ApiResult onFeedsByIds(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.wrapFeedsByIds(proto);
    }

    /**
     * The count is boxed as a Long only on success. On failure, the like state is left as it was
     * and the result has no data.
     */
    private ApiResult handleLikeCount(FeedEntity entity, boolean like, FeedLikeProto proto) {
        ApiResult result;
        if (proto.getResult().isSuccess()) {
            result = new ApiResult<>(proto.getResult(), Long.valueOf(proto.getCount()));
            updateLikeState(entity, like);
        } else {
            result = new ApiResult<>(proto.getResult());
        }
        return result;
    }

    private static ApiResult wrapSearchFeeds(SearchFeedsProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * A null proto becomes a generic error result. Feeds are recorded in feedMap before setValue,
     * so observers reacting to the value can already find them. setValue must run on the main
     * thread.
     */
    private void postFeedDetail(MutableLiveData data, FeedDetailProto proto) {
        if (proto == null) {
            data.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return;
        }
        if (proto.getFeeds() != null) {
            for (FeedEntity entity : (List<FeedEntity>) proto.getFeeds()) {
                feedMap.put(new Pair<>(entity.getId(), entity.getUid()), entity);
            }
            data.setValue(new ApiResult<>(proto.getResult(), proto.getFeeds()));
        } else {
            data.setValue(new ApiResult<>(proto.getResult(), null));
        }
    }

    public static ApiResult onColumnFeeds(FeedRepoImp repo, ColumnFeedsProto2 proto) {
        return repo.handleColumnFeeds(proto);
    }

    public static AdInfo onAdInfo(AdInfoProto proto) {
        return toAdInfo(proto);
    }

    public static Boolean onColumnFlag(ColumnFlagProto proto) {
        return toColumnFlag(proto);
    }

    /**
     * User infos are cached without a square id, and the whole proto is returned as the data.
     */
    private ApiResult wrapProtoResult(FeedTopicProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), null);
        return new ApiResult<>(proto.getResult(), proto);
    }

    private static ApiResult wrapKeywordFeeds(KeywordFeedProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Items from result2 come before those from result1. A failed result, or one with null data,
     * contributes nothing. The list is always new, and it is empty when both results are unusable.
     */
    private static List mergeFeedLists(ApiResult result1, ApiResult result2) {
        List list = new ArrayList<>();
        if (result2.isSuccess() && result2.getData() != null) {
            list.addAll((Collection) result2.getData());
        }
        if (result1.isSuccess() && result1.getData() != null) {
            list.addAll((Collection) result1.getData());
        }
        return list;
    }

    public static void onUserInfoLoaded(MutableLiveData data, Single single) {
        postUserInfo(data, single);
    }

    public static CcTokenInfo onCcToken(CcTokenProto proto) {
        return toCcToken(proto);
    }

    /**
     * User infos are cached only when a model is present. The model, possibly null, is returned
     * with the server result.
     */
    private ApiResult handleFeedDetailResult(String squareId, FeedDetailResultProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            cacheUserInfos(model.getUserInfos(), squareId);
        }
        return new ApiResult<>(proto.getResult(), model);
    }

    private static ApiResult wrapFeedSummary(FeedSummaryProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static void postSuccessList(MutableLiveData data, List list) {
        data.setValue(new ApiResult<>(NetResult.SUCCESS, list));
    }

    public static List onFeedTags(FeedTagsProto proto) {
        return extractTags(proto);
    }

    public static void onUInfoChanged(FeedRepoImp repo, Map map, List list) {
        repo.notifyUInfoChanged(map, list);
    }

    /**
     * User infos are cached under the given square id, and the whole proto is returned as the
     * data.
     */
    private ApiResult handleFeedPage(String squareId, FeedPageProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto);
    }

    /**
     * A success code is normalised to NetResult.SUCCESS. Any other code is kept as the server sent
     * it, and the data is passed along in both cases.
     */
    private static ApiResult wrapPostList(PostListProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, proto.getData());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * The throwable is ignored, so every failure looks the same to observers: UNKNOWN with null
     * data.
     */
    private static void postUnknownError(MutableLiveData data, Throwable error) {
        data.setValue(new ApiResult<>(NetResult.UNKNOWN, null));
    }

    public static ApiResult onMapInfo(MapInfoProto proto) throws CommonProtoException {
        return wrapMapInfo(proto);
    }

    public static List onFeedsByIdsList(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.extractFeedsByIds(proto);
    }

    public static ApiResult onSideBarStatus(SideBarStatusRequest request) {
        return wrapSideBarStatus(request);
    }

    /**
     * User infos are cached only when a model is present. A null model is still returned with the
     * server result.
     */
    private ApiResult handleTagFeeds(String squareId, TagFeedsProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            cacheUserInfos(model.getUserInfos(), squareId);
        }
        return new ApiResult<>(proto.getResult(), model);
    }

    /**
     * A success code is normalised to NetResult.SUCCESS. A failure code and its feeds are returned
     * unchanged.
     */
    private static ApiResult wrapFeedListResult(FeedListResultProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    // 最多取前三条
    private static ApiResult wrapHotFeeds(HotFeedsProto proto) {
        // subList returns a view backed by the proto's list, so later changes to that list show
        // through. For example, 5 feeds give the first 3, and 2 feeds give both.
        return new ApiResult<>(proto.getResult(), proto.getFeeds().subList(0, Math.min(proto.getFeeds().size(), 3)));
    }

    public static ApiResult onColumnDetail(ColumnDetailProto proto) {
        return wrapColumnDetail(proto);
    }

    public static List onCreations(CreationProto2 proto) {
        return extractCreations(proto);
    }

    public static ApiResult onLikeResult(boolean like, FeedEntity entity, LikeProto proto) {
        return handleLikeResult(like, entity, proto);
    }

    private FeedModel extractFeedModel(FeedModelProto proto) {
        cacheUsers(proto.getUserInfos());
        return proto.getModel();
    }

    private static io.reactivex.ObservableSource toObservableList(List list) {
        List arrayList = new ArrayList<>();
        // The nested lists are flattened in order. For example, [[a, b], [c]] becomes [a, b, c].
        for (List list2 : (List<List>) list) {
            arrayList.addAll(list2);
        }
        return io.reactivex.Observable.just(arrayList);
    }

    /**
     * postValue lets this run off the main thread. A null model posts null rather than an error
     * result.
     */
    private static void postUserInfo(MutableLiveData data, Single single) {
        UserInfoPojoProto userInfoModel = (UserInfoPojoProto) single.getData();
        data.postValue(userInfoModel == null ? null : userInfoModel.getUinfo());
    }

    @Override
    public io.reactivex.Observable fetchSquareFeeds(String source, String square, String type, String heat,
                                    boolean pageTop, String pageBottom) {
        // A null or empty heat sends an empty list. Otherwise it sends a one-element immutable
        // list.
        List heats = TextUtils.isEmpty(heat) ? new ArrayList<>() : Collections.singletonList(heat);
        io.reactivex.Observable protoObs = RxObservables.fromCallable(() -> buildSquareRequest(source, square, type, heats, pageTop, pageBottom));
        return protoObs.flatMap(given -> protoExecutor.requestObservable((ProtoResponse) given))
                .map(given -> handleSquareResultFrom(this, square, (SquareFeedsResultProto) given));
    }

    @Override
    public LiveData fetchUserFeeds(String uid, long timestamp, boolean refresh) {
        return fetchTopicFeedsByTime(uid, -1, timestamp, refresh);
    }

    @Override
    public LiveData fetchFeedTimeline(SquareQuery query, final String uid) {
        // Both source results are used only for what they push into the query. The combiner drops
        // their data and rebuilds the page from the query's state. A failed branch returns early,
        // so it feeds nothing into the query.
        return LiveDataHelper.combine(Transformations.map(loadUserFeeds(query.getSinceTime(), uid), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                ApiResult listApiResult = (ApiResult) value;
                if (!listApiResult.getResult().isSuccess()) {
                    return listApiResult;
                }
                query.onUserFeeds((List) listApiResult.getData());
                return listApiResult;
            }
        }), Transformations.switchMap(Transformations.map(getRecommendFeeds(uid, query.getUntilTime(), 0L), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                ApiResult listApiResult = (ApiResult) value;
                if (!listApiResult.getResult().isSuccess()) {
                    return listApiResult;
                }
                // Consecutive likes on the same calendar day collapse into the first like of that
                // run, which gets the run size as its merged count. Entries are removed from the
                // result's own list through the iterator, so that list must be mutable. For
                // example, with the days D1, D1, D1, D2, the first and fourth entries stay and the
                // first gets a count of 3.
                FeedEntity pre = null;
                int count = 0;
                Iterator iterator = ((List) listApiResult.getData()).iterator();
                // 同一天的点赞合并到前一条
                while (iterator.hasNext()) {
                    FeedEntity cursor = (FeedEntity) iterator.next();
                    // Each entry is compared with the first entry of the current run, not with the
                    // entry just before it.
                    if (pre != null && TimeUtil.isSameDay(pre.getTimestamp(), cursor.getTimestamp())) {
                        count++;
                        iterator.remove();
                    } else {
                        if (pre != null) {
                            pre.setLikeMergedCount(count);
                        }
                        pre = cursor;
                        count = 1;
                    }
                }
                query.onLikeFeeds((List) listApiResult.getData());
                return listApiResult;

            }
        }), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                ApiResult listApiResult = (ApiResult) value;
                List data = (List) listApiResult.getData();
                // A null or empty like list is passed through unchanged, and no count lookup is
                // made.
                if (data == null || data.size() == 0) {
                    return LiveDataHelper.just(listApiResult);
                }
                final FeedEntity last = (FeedEntity) data.get(data.size() - 1);
                // The lookup covers one day starting at untilTime: 1000 * 60 * 60 * 24 =
                // 86,400,000 ms is added as the second argument, and untilTime itself is the
                // third. The product fits in an int before it is added to the long.
                return Transformations.map(getLikeCountLiveData(uid, query.getUntilTime() + 1000 * 60 * 60 * 24, query.getUntilTime()), new v00.l_2() {
                    @Override
                    public Object invoke(Object count) {
                        // This overwrites the merged count of the final kept entry. That entry is
                        // the same object held in the ApiResult list, so the change is visible to
                        // whoever reads that result.
                        last.setLikeMergedCount((Integer) count);
                        return listApiResult;
                    }
                });
            }
        }), new LiveDataCombiner<ApiResult<List<UserFeedsEntity>>, ApiResult<List<LikeRecomFeedEntity>>, ApiResult<List<LikeRecomFeedEntity>>>() {
            @Override
            public ApiResult apply(ApiResult<List<UserFeedsEntity>> listApiResult, ApiResult<List<LikeRecomFeedEntity>> listApiResult2) {
                List list2 = new ArrayList<>();
                // The page is filled from the query, up to 20 entries. The result code comes from
                // the user-feeds result only, so a failed like-feeds branch does not change it.
                query.fillFeeds(list2, 20);
                return new ApiResult(listApiResult.getResult(), list2);

            }
        });
    }

    @Override
    public ApiResult fetchFeedSummary(String feedId, boolean select) {
        TaskInfoRequest call = protoExecutor.execute(new TaskInfoRequest(feedId, select));
        return new ApiResult<>(call.getResult(), call.getAiImageResult());
    }

    @Override
    public io.reactivex.Observable fetchFeedsMeta() {
        return protoExecutor.requestObservable(new UserInfoRequestProto())
                .map(given -> extractUserInfoPair((UserInfoRequestProto) given));
    }

    @Override
    public LiveData observeSquareFeeds(final int source, final String square, String version) {
        final MutableLiveData<ApiResult<List<FeedEntity>>> res = new MutableLiveData<>();
        LiveData<SquareFeedsProto> call = protoExecutor.requestWithCallback(
                new SquareFeedsProto(source, square, Collections.singletonList(version)),
                new ProtoExecutor.ProtoCallback<SquareFeedsProto>() {
                    @Override
                    public void onResponse(SquareFeedsProto proto) {
                        // The repos field may be null at this point. The caching is then skipped,
                        // but the response still reaches res through the observer below.
                        UserRepos repos = FeedRepoImp.this.repos;
                        if (repos != null) {
                            repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
                            cacheSquareUsers(proto, square);
                            cacheFeedList(proto.getFeeds());
                        }
                    }
                });
        call.observeForever(new Observer<SquareFeedsProto>() {
            @Override
            public void onChanged(SquareFeedsProto squareFeedsProto) {
                // A null response becomes NetResult.UNKNOWN with no data.
                if (squareFeedsProto != null) {
                    List<FeedEntity> feeds = squareFeedsProto.getFeeds();
                    res.setValue(new ApiResult<>(squareFeedsProto.getResult(), feeds));
                } else {
                    res.setValue(new ApiResult<>(NetResult.UNKNOWN, null));
                }

            }
        });

        return res;
    }

    @Override
    public io.reactivex.Observable postGroupFeed(String id, JsonObject jsonObject) {
        return protoExecutor.requestObservable(new GroupPostProto(id, jsonObject))
                .map(given -> ((GroupPostProto) given).getPostData())
                .x(RxSchedulers.io());
    }

    /**
     * 观察点赞
     */
    @Override
    public final LiveData likeFeed(final boolean layer, final FeedEntity feedEntity) {
        final MutableLiveData<ApiResult<Boolean>> result = new MutableLiveData<>();
        LiveData<LikeProto> call = protoExecutor.requestLiveData(new LikeProto(feedEntity.getId(), feedEntity.getUid(), layer));
        call.observeForever(new Observer<LikeProto>() {
            @Override
            public void onChanged(LikeProto likeResponse) {
                // A null response posts nothing, so observers of result receive no value for that
                // request. On a response, the data is the success flag itself.
                if (likeResponse != null) {
                    result.postValue(new ApiResult(likeResponse.getResult(), likeResponse.getResult().isSuccess()));
                }
            }
        });
        return result;
    }

    @Override
    public LiveData fetchCcVideoInfo(String vid) {
        final MutableLiveData<ApiResult<CCVideoInfo>> res = new MutableLiveData<>();
        // A cache hit answers without a request. Only non-null video infos are stored, so a failed
        // or empty lookup is retried on the next call.
        CCVideoInfo ccVideoInfo = ccVideoInfoCache.get(vid);
        if (ccVideoInfo != null) {
            res.postValue(new ApiResult<>(NetResult.SUCCESS, ccVideoInfo));
        } else {
            LiveData<VideoInfoProto> call = protoExecutor.requestLiveData(new VideoInfoProto(vid));
            call.observeForever(new Observer<VideoInfoProto>() {
                @Override
                public void onChanged(VideoInfoProto videoInfoResponse) {
                    if (videoInfoResponse != null) {
                        if (videoInfoResponse.videoInfo != null) {
                            ccVideoInfoCache.put(vid, videoInfoResponse.videoInfo);
                        }
                        res.postValue(new ApiResult(videoInfoResponse.getResult(), videoInfoResponse.videoInfo));
                    } else {
                        // A null response is reported as code -1 with no data.
                        res.postValue(new ApiResult<>(new NetResult(-1, "unknown")));
                    }
                    // The observer detaches after the first change, so only the first response
                    // reaches res.
                    call.removeObserver(this);
                }
            });
        }
        return res;
    }

    @Override
    public io.reactivex.Observable fetchFeedInfo(String feedId) {
        return protoExecutor.requestObservable(new SubTemplatesRequest(feedId)).map(given ->
                wrapSubTemplateResult((SubTemplatesRequest) given)
        );
    }

    @Override
    public LiveData fetchRepostStream(String feedId, String uid, long fromTime, long toTime, int count) {
        MutableLiveData call = new MutableLiveData<>();
        protoExecutor.requestWithCallback(new RepostStreamProto(feedId, uid, fromTime, toTime, count),
                new ProtoExecutor.ProtoCallback<RepostStreamProto>() {

                    @Override
                    public void onResponse(RepostStreamProto given) {
                        // The base callback runs before the user infos are cached.
                        super.onResponse(given);
                        cacheUsers(given.getUserInfos());
                    }
                }).observeForever(given -> {
            postRepostStream(call, given);
        });
        return call;
    }

    @Override
    public LiveData fetchSquareFeedDetail(final String sq, final String pos, final String feedId) {
        final MutableLiveData<ApiResult<FeedEntity>> mutableLiveData = new MutableLiveData<>();
        ProtoExecutor proto = protoExecutor;
        FeedBatchProto feedBatchProto = new FeedBatchProto(sq, pos, feedId);
        ProtoExecutor.ProtoCallback<FeedBatchProto> ret = new ProtoExecutor.ProtoCallback<FeedBatchProto>() {
            @Override
            public void onResponse(FeedBatchProto proto) {
                // User infos and feeds are cached in the callback before the observer below sees
                // the response.
                repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
                cacheUserInfos(proto.getUserInfos(), pos);
                cacheFeedList(proto.getFeeds());
            }
        };
        LiveData<FeedBatchProto> call = proto.requestWithCallback(feedBatchProto, ret);
        call.observeForever(new Observer<FeedBatchProto>() {
            @Override
            public void onChanged(FeedBatchProto feedResponse) {
                // If the list is null or empty, the server result is kept with null data.
                // Otherwise every feed is recorded in feedMap, and only the first is returned.
                if (feedResponse.getFeeds() == null || feedResponse.getFeeds().size() <= 0) {
                    mutableLiveData.setValue(new ApiResult<>(feedResponse.getResult(), null));
                    return;
                }
                for (FeedEntity pair : (List<FeedEntity>) feedResponse.getFeeds()) {
                    feedMap.put(new Pair<>(pair.getId(), pair.getUid()), pair);
                }
                mutableLiveData.setValue(new ApiResult(feedResponse.getResult(), feedResponse.getFeeds().get(0)));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Flowable fetchFeedDetailAsync(final FeedEntity head, final String feedId, int i, boolean up) {
        return protoExecutor.requestStream(new FeedDetailRequest(feedId, i, up))
                .t(given -> fetchFeedDetailFrom(head, up, i, feedId, (FeedDetailRequest) given));
    }

}
