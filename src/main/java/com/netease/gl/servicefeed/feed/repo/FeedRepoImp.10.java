package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.runtime.cache.MemoryCache;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.ai.AiImageModel;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedPage;
import com.netease.gl.servicefeed.feed.proto.CcVideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.CommentActionProto;
import com.netease.gl.servicefeed.feed.proto.FavoriteMapProto;
import com.netease.gl.servicefeed.feed.proto.FeedBatchProto;
import com.netease.gl.servicefeed.feed.proto.FeedByTypeProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommentsProto;
import com.netease.gl.servicefeed.feed.proto.FeedLikeProto;
import com.netease.gl.servicefeed.feed.proto.FeedListByCursorProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.SquareFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.SquareFeedsByTimeProto;
import com.netease.gl.servicefeed.feed.proto.SquareFlagFeedProto;
import com.netease.gl.servicefeed.feed.proto.TimeRangeFeedProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.column.ColumnListByIdsProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicSearchPreSearchProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupDetailProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByHandpicked;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapInfoListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapOtherInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapPageProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapQueryProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSearchProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSummaryProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuSendRepo;
import com.netease.gl.servicenet.executor.ExecutorHolder;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import action.FeedActionProto;

import danmaku.DanmakuDeleteRequest;

import api.ApiResult;

/**
 * Lint's CheckResult warning is suppressed for the whole class because several calls here drop
 * their return values.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {
    /**
     * Comments are keyed by the (feedId, id) pair, so a comment loaded again replaces the earlier
     * entry instead of adding a duplicate.
     */
    private final Map<Pair<String, String>, Comment> commentMap = new ConcurrentHashMap<>();
    /**
     * ConcurrentHashMap rejects null keys, so any lookup in this map must reject null or empty
     * keys first.
     */
    private final Map<String, RecordEntity> recordEntities = new ConcurrentHashMap<>();
    private final MemoryCache<String, CCVideoInfo> ccVideoInfoCache = new MemoryCache<>("cc_video_info", 100);

    @Override
    public LiveData loadGroupFeedPage(String groupId, Long maxCursor, Long minCursor, int pageSize) {
        // A null maxCursor means no upper bound (Long.MAX_VALUE), and a null minCursor means a
        // lower bound of 0. Passing both as null requests the newest page.
        return this.loadPage(new GroupFeedListProto(groupId,
                Long.valueOf(maxCursor == null ? Long.MAX_VALUE : maxCursor.longValue()),
                Long.valueOf(minCursor == null ? 0L : minCursor.longValue()), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedPage>) GroupFeedListProto::toPage);
    }

    @Override
    public List queryDraftByCategoryLimitTime(int i, long j) {
        return this.database.feedDraftDao().queryDraftByCategoryLimitTime(i, j);
    }

    @Override
    public FeedDraftEntity queryFeedDraftByRowId(long j) {
        return this.database.feedDraftDao().queryFeedDraftByRowId(j);
    }

    @Override
    public RecordEntity queryRecord(String str) {
        // Null and empty keys return here, before the map lookup. ConcurrentHashMap.get(null)
        // would throw.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        RecordEntity recordEntity = this.recordEntities.get(str);
        // The in-memory map is checked first and the database only on a miss. A database hit is
        // not stored back into the map.
        return recordEntity == null&&!TextUtils.isEmpty(str)?this.database.userInfoDao().queryRecord(str):recordEntity;
    }

    @Override
    public List queryHistoryOlderThan(long j) {
        return this.database.feedHistoryDao().queryOlderThan(j);
    }

    @Override
    public io.reactivex.Observable fetchMapByIds(String traceId, List ids) {
        return this.protoExecutor.rxRequest(new U5MapOtherInfoProto(traceId, ids))
                .map(proto -> wrapMapsByIds((U5MapOtherInfoProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapInfo() {
        return this.protoExecutor.rxRequest(new U5MapInfoListProto()).map(proto -> wrapMapInfoList((U5MapInfoListProto) proto));
    }

    @Override
    public String getCcVideoCover(String str) {
        CCVideoInfo i;
        // This only reads the cache and never makes a request. It returns null when the id was
        // never cached.
        if ((i = this.ccVideoInfoCache.get(str)) != null) {
            return i.coverOriginal;
        }
        return null;
    }

    @Override
    public io.reactivex.Observable fetchColumnsByIds(List list) {
        return this.protoExecutor.rxRequest(new ColumnListByIdsProto(list))
                .map(proto -> wrapColumns((ColumnListByIdsProto) proto));
    }

    @Override
    public final io.reactivex.Observable fetchTopicFeeds(String str, String str2, List list) {
        return this.protoExecutor.rxRequest(new TopicFeedsByIdsProto(str, str2, list))
                .map(proto -> wrapTopicFeeds(this, str2, (TopicFeedsByIdsProto) proto));
    }

    @Override
    public io.reactivex.Observable queryMap(String str) {
        return this.protoExecutor.rxRequest(new U5MapQueryProto(str))
                .map(proto -> wrapMapQuery((U5MapQueryProto) proto));
    }

    @Override
    public LiveData getFeedLiveData(String str, long j) {
        return this.loadFeedDetail(str, j, ProtoFlag.ObjectType.FEED);
    }

    @Override
    public LiveData getSquareFeedLiveData(final String str, final String str2, long j) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        this.protoExecutor.requestWithCallback(new GCSquareFeedByTimeProto(j, str, str2), new ProtoExecutor.ProtoCallback<GCSquareFeedByTimeProto>() {
            @Override
            public void onResult(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                // The user infos are saved and the square users and feeds are cached from the same
                // response that the observer below turns into the result.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(gCSquareFeedByTimeProto.getUserInfos());
                FeedRepoImp.this.cacheSquareUsers(gCSquareFeedByTimeProto, str2);
                FeedRepoImp.this.cacheFeedList(gCSquareFeedByTimeProto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                List repositoryList = gCSquareFeedByTimeProto.getFeedList();
                // setValue is used because LiveData delivers to observers on the main thread. The
                // value wraps the proto's result and its feed list.
                mutableLiveData.setValue(new ApiResult<>(gCSquareFeedByTimeProto.getResult(), repositoryList));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable fetchInBatches(final List list) {
        // A null or empty list makes no request and yields an empty list.
        if (list != null && list.size() != 0) {
            // Up to 30 ids go in one request.
            if (list.size() <= 30) {
                return this.fetchFeedsAsList(list);
            }
            // Ids past the first 30 go in a second request; both run in parallel and their results are merged.
            List subList = list.subList(0, 30);
            // The second request takes all remaining ids, with no further splitting. For example,
            // 75 ids become requests of 30 and 45. Both sublists are views of the caller's list,
            // not copies.
            List subList2 = list.subList(30, list.size());
            return io.reactivex.Observable.A(this.fetchFeedsAsList(subList).subscribeOn(io.reactivex.schedulers.Schedulers.io()), this.fetchFeedsAsList(subList2).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                    .z1().j(results -> mergeBatchResults((List) results));
        }
        io.reactivex.Observable empty = io.reactivex.Observable.just(new ArrayList<>());
        return empty;
    }

    @Override
    public final io.reactivex.Observable fetchSquareFeeds(final String str, String str2, long j, final String str3) {
        return this.protoExecutor.rxRequest(new SquareFeedsByTimeProto(str, str2, Long.valueOf(j), str3))
                .map(proto -> wrapSquareFeeds(this, str3, (SquareFeedsByTimeProto) proto));
    }

    @Override
    public List getLocalVideoProgressByType(String str) {
        return this.database.localVideoProgressDao().getAllByType(str);
    }

    @Override
    public UserRecordProto getFullUserInfo(String u) {
        // Null or empty uids return null without touching the database.
        if (TextUtils.isEmpty(u)) {
            return null;
        }
        try {
            return this.database.userInfoDao().queryFull(u);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public LiveData getHandpickedTopicFeed(final String s, String s2, final String str2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        this.protoExecutor.requestWithCallback(new TopicFeedByHandpicked(s, s2, str2), new ProtoExecutor.ProtoCallback<TopicFeedByHandpicked>() {
            @Override
            public void onResult(TopicFeedByHandpicked topicFeedByHandpicked) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicFeedByHandpicked.getUserInfos());
                // Square users are cached under the third argument, the same way
                // getSquareFeedLiveData uses its second argument.
                FeedRepoImp.this.cacheSquareUsers(topicFeedByHandpicked, str2);
                FeedRepoImp.this.cacheFeedList(topicFeedByHandpicked.getFeedList());
            }
        }).observeForever(new Observer<TopicFeedByHandpicked>() {
            @Override
            public void onChanged(TopicFeedByHandpicked topicFeedByHandpicked) {
                postHandpickedTopicFeeds(dataSource, topicFeedByHandpicked);
            }
        });
        return dataSource;
    }

    @Override
    public io.reactivex.Observable fetchMapList() {
        return this.protoExecutor.rxRequest(new U5MapListProto()).map(proto -> unwrapMapList((U5MapListProto) proto));
    }

    @Override
    public LiveData loadCommentsByIds(List list, List list2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        // If either id list is null or empty, no request is made and a generic error result is set
        // at once. setValue means this path must be called on the main thread.
        if (list == null || list2 == null || list.size() == 0 || list2.size() == 0) {
            dataSource.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return dataSource;
        }
        this.protoExecutor.requestWithCallback(new FeedCommentsProto(list, list2, false), new ProtoExecutor.ProtoCallback<FeedCommentsProto>() {
            @Override
            public void onResult(FeedCommentsProto feedCommentsProto) {
                super.onResult(feedCommentsProto);
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(feedCommentsProto.getUserInfos());
                FeedRepoImp.this.cacheUsers(feedCommentsProto.getUserInfos());
            }
        }).observeForever(new Observer<FeedCommentsProto>() {
            @Override
            public void onChanged(FeedCommentsProto feedCommentsProto) {
                // A null proto is reported as the same generic error as bad input.
                if (feedCommentsProto == null) {
                    dataSource.setValue(new ApiResult<>(new NetResult(new GLCommError())));
                    return;
                }
                // Every returned comment is cached before the page is published. The cache is
                // therefore filled by the time an observer sees the result.
                if (feedCommentsProto.getComments() != null) {
                    for (Comment comment : (List<Comment>) feedCommentsProto.getComments()) {
                        FeedRepoImp.this.commentMap.put(new Pair<>(comment.feedId, comment.id), comment);
                    }
                    dataSource.setValue(new ApiResult<>(feedCommentsProto.getResult(), feedCommentsProto.getCommentPage()));
                    return;
                }
                // When the comment list is null, the result is still passed through, but with no
                // page.
                dataSource.setValue(new ApiResult<>(feedCommentsProto.getResult(), null));
            }
        });
        return dataSource;
    }

    @Override
    public io.reactivex.Observable fetchPagedItems(long j, long j2) {
        // The page size is fixed at 20 for every time-range request.
        return this.protoExecutor.rxRequest(new TimeRangeFeedProto(j, j2, 20)).map(proto -> ((TimeRangeFeedProto) proto).getApiResult());
    }

    @Override
    public io.reactivex.Observable fetchByType(int i) {
        return this.protoExecutor.rxRequest(new FeedByTypeProto(i)).map(proto -> wrapFeedsByType((FeedByTypeProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapDetail(String s) {
        return this.protoExecutor.rxRequest(new U5MapDetailProto(s))
                .map(proto -> unwrapMapDetail((U5MapDetailProto) proto));
    }

    @Override
    public io.reactivex.Flowable submitJsonRequest(String str, String str2, JsonObject jsonObject, int i) {
        return this.protoExecutor.rxRequestOnce(new FeedActionProto(str, str2, jsonObject, i))
                .t(proto -> wrapJsonResponse((FeedActionProto) proto));
    }

    @Override
    public void updateDraftCategory(long j, int i, String str, int i2) {
        // The draft is addressed by its row id, the value insertFeedDraft returns.
        this.database.feedDraftDao().updateDraftCategory(j, i, str, i2);
    }

    @Override
    public void updateDraftCategoryAndTraceId(long j, int i, String categoryId, String traceId, int status) {
        this.database.feedDraftDao().updateDraftCategoryAndTraceId(j, i, categoryId, traceId, status);
    }

    @Override
    public void updateDraftMediaId(long j, String str) {
        this.database.feedDraftDao().updateDraftMediaId(j, str);
    }

    @Override
    public io.reactivex.Observable getGroupDetail(final String str, long j) {
        return this.protoExecutor.rxRequest(new GroupDetailProto(str, j))
                .map(proto -> wrapGroupDetail(this, (GroupDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable getSquareFeedsPage(String str, String str2, long j, long j2, int i) {
        return this.protoExecutor.rxRequest(new SquareFeedPageProto(str, str2, j, j2, i))
                .map(proto -> wrapSquareFeedPage(this, (SquareFeedPageProto) proto));
    }

    @Override
    public io.reactivex.Observable getFavoriteMap(long j) {
        return this.protoExecutor.rxRequest(new FavoriteMapProto(j)).Z(new io.reactivex.functions.Consumer() {
            public void onProto(FavoriteMapProto s) {
                // User infos from the response are saved to the user repo, separately from
                // building the favorites result below.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(s.getUserInfos());
            }

            @Override
            public void accept(Object s) {
                onProto((FavoriteMapProto) s);
            }
        }).map(new io.reactivex.functions.Function() {
            public ApiResult map(FavoriteMapProto s) {
                return new ApiResult<>(s.getResult(), s.getFavorites());
            }

            @Override
            public Object apply(Object s) {
                return map((FavoriteMapProto) s);
            }
        });
    }

    @Override
    public final io.reactivex.Observable getTopicInfo(final String str, final String str2, final String str3, final boolean z) {
        return this.protoExecutor.rxRequest(new TopicInfoProto(str, str2, str3, z)).map(new io.reactivex.functions.Function() {
            public ApiResult map(TopicInfoProto topicInfoProto) {
                // User infos are saved and cached under str3 before the topic result is built from
                // the same proto.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicInfoProto.getUserInfos());
                FeedRepoImp.this.cacheUserInfos(topicInfoProto.getUserInfos(), str3);
                return new ApiResult<>(topicInfoProto.getResult(), topicInfoProto.getTopicInfo());
            }

            @Override
            public Object apply(Object topicInfoProto) {
                return map((TopicInfoProto) topicInfoProto);
            }
        });
    }

    @Override
    public io.reactivex.Observable fetchColumnFeed(int i, String str, String str2, boolean z, boolean z2) {
        return this.protoExecutor.rxRequest(new ColumnFeedsProto2(i, str, str2, z, z2))
                .map(proto -> wrapColumnFeeds(this, (ColumnFeedsProto2) proto));
    }

    @Override
    public final io.reactivex.Observable sendFeedEntity(final boolean z, final FeedEntity feedEntity) {
        return this.protoExecutor.rxRequest(new FeedLikeProto(z, feedEntity))
                .map(proto -> wrapFeedLike(this, feedEntity, z, (FeedLikeProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void updateAiImageHistory(String user_request_id, AiImageModel image_info_list) {
        // The model is stored as a JSON string under the request id. getAiImageHistory reads it
        // back by id.
        String data = JsonUtil.toJson(image_info_list);
        this.database.generateAiImageHistoryDao().update(user_request_id, data);
    }

    @Override
    public io.reactivex.Observable getSquareCache(final String squareId) {
        return RxObservables.fromCallable(new Callable<List<DualColumnFeedEntity>>() {
            @Override
            public List call() {
                // This reads only the local square cache, with no network request.
                return FeedRepoImp.this.database.feedDao().querySquareCache(squareId);
            }
        }).map(new io.reactivex.functions.Function() {
            public ApiResult map(List list) {
                ListUtil.forEach(list, new ListUtil.Action<DualColumnFeedEntity>() {
                    @Override
                    public void hit(DualColumnFeedEntity dualColumnFeedEntity) {
                        // Every entry is flagged as coming from cache so it can be told apart from
                        // fresh entries.
                        dualColumnFeedEntity.setFromCache(true);
                    }
                });
                // The result is always SUCCESS, even when the cache returns an empty list.
                return new ApiResult<>(NetResult.SUCCESS, list);
            }

            @Override
            public Object apply(Object list) {
                return map((List) list);
            }
        }).subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable fetchWithoutExtra(String str, String str2) {
        // This is the same request as fetchWithExtra, with a null extra.
        return fetchWithExtra(str, str2, null);
    }

    @Override
    public io.reactivex.Observable sendDanmaku(DanmakuDeleteRequest danmakuDeleteRequest) {
        // A new sender is built on each call with the uid current at that moment.
        return new DanmakuSendRepo(protoExecutor, executors, getUid()).send(danmakuDeleteRequest);
    }

    @Override
    public io.reactivex.Observable fetchMapPage(List list, int i, int i2) {
        return this.protoExecutor.rxRequest(new U5MapPageProto(list, i, i2))
                .map(proto -> unwrapMapPage((U5MapPageProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapSummary() {
        return this.protoExecutor.rxRequest(new U5MapSummaryProto())
                .map(proto -> unwrapMapSummary((U5MapSummaryProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchComicPreSearch(int i) {
        return this.protoExecutor.rxRequest(new ComicSearchPreSearchProto(i))
                .map(proto -> wrapPreSearch((ComicSearchPreSearchProto) proto));
    }

    @Override
    public GenerateAiImageHistory getAiImageHistory(String traceId) {
        return this.database.generateAiImageHistoryDao().query(traceId);
    }

    @Override
    public long insertFeedDraft(FeedDraftEntity data) {
        return this.database.feedDraftDao().insertDraft(data);
    }

    @Override
    public io.reactivex.Observable fetchItem(String str) {
        return this.protoExecutor.rxRequest(new CcVideoInfoProto(str)).map(proto -> wrapCcInfo((CcVideoInfoProto) proto))
                .x(RxSchedulers.ioToMain());
    }

    @Override
    public MutableLiveData submitComment(final Comment comment) {
        final MutableLiveData result = new MutableLiveData<>();
        // A null comment yields UNKNOWN with false and sends nothing. postValue allows this method
        // to be called from any thread.
        if (comment == null) {
            result.postValue(new ApiResult<>(NetResult.UNKNOWN, Boolean.FALSE));
            return result;
        }
        this.protoExecutor.request(new CommentActionProto(comment)).observeForever(new Observer<CommentActionProto>() {
            @Override
            public void onChanged(CommentActionProto commentActionProto) {
                // The action event (type 19) is posted only on success. It carries a feed entity
                // that holds just the comment's feedId.
                if (commentActionProto != null && commentActionProto.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.create(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null proto gives a null result and false, so observers must handle a null
                // NetResult.
                result.postValue(new ApiResult<>(commentActionProto != null ? commentActionProto.getResult() : null,
                        Boolean.valueOf(commentActionProto != null && commentActionProto.getResult().isSuccess())));
            }
        });
        return result;
    }

    @Override
    public final io.reactivex.Observable fetchSquareWithFlag(final String str, final String str2, String str3, boolean z) {
        // The flag is always SquareFlagFeedProto.defaultFlag(), and callers cannot choose another.
        return this.protoExecutor.rxRequest(new SquareFlagFeedProto(str, str2, str3, z, SquareFlagFeedProto.defaultFlag()))
                .map(proto -> wrapFlagFeeds(this, str2, (SquareFlagFeedProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchGroupFeeds(String str, String str2) {
        // Unlike most fetches here, the proto is returned as is, with no ApiResult wrapping and no
        // user caching.
        return this.protoExecutor.rxRequest(new GroupFeedsProto(str, str2));
    }

    @Override
    public io.reactivex.Observable queryCachedFeeds(final String str, final List list) {
        return RxObservables.fromCallable(() -> hasCachedFeeds(list, str))
                .subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void saveComicColumnHistory(ComicColumnHistoryEntity record) {
        // The fields are passed one by one, and their order must match the DAO method's parameter
        // order.
        this.database.comicColumnHistoryDao().insertIfProgressGreater(record.getUid(),
                record.getColumnId(),
                record.getColumnName(),
                record.getColumnIcon(),
                record.getColumnShowIndex(),
                record.getPlayPositionMs(),
                record.getLastWatchTime(),
                record.getColumnState(),
                record.getTotalEpisodes());
    }

    @Override
    public int saveLocalVideoProgress(LocalVideoProgressEntity entity) {
        // The DAO's long return value is narrowed to int.
        return (int) this.database.localVideoProgressDao().upsertKeepNewer(entity);
    }

    @Override
    public io.reactivex.Observable fetchFeedsByCursor(long j, boolean z, String str) {
        return this.protoExecutor.rxRequest(new FeedListByCursorProto(j, z, str))
                .map(proto -> wrapCursorFeeds(this, (FeedListByCursorProto) proto));
    }

    @Override
    public io.reactivex.Observable submitFeedBatch(List list) {
        // The proto is returned unwrapped, just as in fetchGroupFeeds.
        return this.protoExecutor.rxRequest(new FeedBatchProto(list));
    }

    @Override
    public final io.reactivex.Observable fetchTopicFeedPage(String str, String str2, String str3, long j, int i, String str4) {
        return this.protoExecutor.rxRequest(new FeedPageProto(str, str2, str3, j, i, str4))
                .map(proto -> wrapTopicFeedPage(this, str4, (FeedPageProto) proto));
    }

    @Override
    public io.reactivex.Observable searchMaps(int i, int i2, String str) {
        return this.protoExecutor.rxRequest(new U5MapSearchProto(i, i2, str))
                .map(proto -> unwrapMapSearch((U5MapSearchProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapInfoById(String str) {
        return this.protoExecutor.rxRequest(new U5MapInfoProto(str))
                .map(proto -> unwrapMapInfo((U5MapInfoProto) proto));
    }
}
