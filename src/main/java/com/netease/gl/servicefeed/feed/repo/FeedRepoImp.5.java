package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.R;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedModel;
import com.netease.gl.servicefeed.feed.proto.CommentPostProto;
import com.netease.gl.servicefeed.feed.proto.ComplianceLabelDefProto;
import com.netease.gl.servicefeed.feed.proto.FeedBatchProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommissionListProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedExtraProto;
import com.netease.gl.servicefeed.feed.proto.GameGangInfoProto;
import com.netease.gl.servicefeed.feed.proto.PendingSend;
import com.netease.gl.servicefeed.feed.proto.RecommendFeedVideoProto;
import com.netease.gl.servicefeed.feed.proto.SessionContext;
import com.netease.gl.servicefeed.feed.proto.ad.MediaDetailPageProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryListProto;
import com.netease.gl.servicefeed.feed.proto.column.ContentColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.VolumeAdjustment;
import com.netease.gl.servicefeed.feed.proto.creation.CreationDetailProto;
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryFeedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.like.ObjectLikeProto;
import com.netease.gl.servicefeed.feed.proto.post.PostDetailProto;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendFeedChunks;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendSquareChunks;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareVideoFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteStreamProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapBatchProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSummaryProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapTagProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepository;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.ProtoResponse;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.UserAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiResult;

import sytevo.DeleteUserImageRequest;
import sytevo.SaveUserImageRequest;
import sytevo.UserImageListRequest;

// Feed repository implementation: network fetch, caching and update paths for feeds,
// comments, columns and video progress.
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    /**
     * Comments keyed by a pair of strings. ConcurrentHashMap accepts no null keys, so lookups must
     * screen out null first.
     */
    private final Map<Pair<String, String>, Comment> commentMap = new ConcurrentHashMap<>();

    @Override
    public io.reactivex.Observable loadDualColumnFeeds(boolean refresh, int page, String feedId, String cursor, List tags, UserAccount user, String squareId) {
        // fromCallable defers building the request until subscription, so the arguments are read
        // then and not when this method is called.
        io.reactivex.Observable request = RxObservables.fromCallable(() -> buildDualColumnRequest(refresh, page, cursor, feedId, tags, user, squareId));
        // The executor is read into a local and checked at once. A null protoExecutor fails here,
        // at call time, and not later inside the stream.
        ProtoExecutor executor = this.protoExecutor;
        Objects.requireNonNull(executor);
        return request.flatMap(proto -> executor.executeRx((ProtoResponse) proto))
                .map(session -> lambda$made$116(this, cursor, refresh, (SessionContext) session));
    }

    @Override
    public io.reactivex.Observable getU5MapTags() {
        return protoExecutor.executeRx(new U5MapTagProto()).map(proto -> lambda$made$8((U5MapTagProto) proto));
    }

    @Override
    public Comment getCachedComment(Pair pair) {
        // A null pair returns null here, because ConcurrentHashMap.get throws NullPointerException
        // on a null key.
        if (pair == null) {
            return null;
        }
        return commentMap.get(pair);
    }

    @Override
    public List queryRecentHistory(long time, int limit) {
        return database.feedHistoryDao().queryRecent(time, limit);
    }

    @Override
    public io.reactivex.Observable getContentColumns() {
        return protoExecutor.executeRx(new ContentColumnListProto())
                .map(proto -> ((ContentColumnListProto) proto).getColumns());
    }

    @Override
    public io.reactivex.Observable submitPendingSend(String id, List list, String param, String extra) {
        return protoExecutor.executeRx(new PendingSend(id, list, param, extra))
                .map(proto -> lambda$made$56((PendingSend) proto));
    }

    @Override
    public List getComicColumnHistory(String userId, int offset, int count) {
        return database.comicColumnHistoryDao().getHistoryList(userId, offset, count);
    }

    @Override
    public MutableLiveData postFeedCommentDraft(String id, String content, String target) {
        Comment comment = Comment.buildFeedCommentDraft(target, content);
        comment.id = id;
        comment.uid = RepoHelper.getUid();
        return submitComment(comment);
    }

    @Override
    public io.reactivex.Observable getGroupFeed(String groupId, long feedId) {
        return protoExecutor.executeRx(new GroupFeedProto(groupId, feedId))
                .map(proto -> lambda$made$24(this, (GroupFeedProto) proto));
    }

    @Override
    public final io.reactivex.Observable likeFeed(boolean like, FeedEntity feedEntity) {
        // Works on a clone, so the id and uid sent and the entity given to the result handler are
        // fixed at call time. Later changes to the caller's fields do not reach them.
        FeedEntity copy = (FeedEntity) feedEntity.clone();
        return protoExecutor.executeRx(new LikeProto(copy.getId(), copy.getUid(), like))
                .map(proto -> lambda$made$136(like, copy, (LikeProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public int deleteComicColumnHistory(String userId, List columnIds) {
        return database.comicColumnHistoryDao().deleteByColumnIds(userId, columnIds);
    }

    // Marks the user's interrupted publish drafts as failed so they can be retried.
    @Override
    public boolean resetInterruptedDrafts(String userId) {
        // Only drafts in category 3 are examined. Each one owned by userId moves to category 1
        // with the retry message and code 18; drafts of other users stay as they are.
        List<FeedDraftEntity> entities = database.feedDraftDao().queryDraftByCategory(3);
        if (entities != null && !entities.isEmpty()) {
            for (FeedDraftEntity entity : entities) {
                if (TextUtils.equals(userId, entity.uid)) {
                    updateDraftCategory(entity.rowId, 1,
                            ContextProvider.getGlobalContext()
                            .getString(R.string.main_feed_post_task_publish_abnormal_abruption__please_retry), 18);
                }
            }
            // Returns true whenever any category-3 draft exists, even if none belongs to userId.
            // Returns false only for a null or empty query result.
            return true;
        }
        return false;
    }

    @Override
    public io.reactivex.Observable refreshObjectAction(String userId, String feedId, String cursor) {
        return submitObjectAction(userId, feedId, cursor, true);
    }

    @Override
    public io.reactivex.Observable adjustVolume(String columnId, int offset, int count, String extra) {
        return protoExecutor.executeRx(new VolumeAdjustment(columnId, offset, count, extra))
                .map(proto -> lambda$made$124((VolumeAdjustment) proto));
    }

    @Override
    public io.reactivex.Observable saveUserImages(List images) {
        return protoExecutor.executeRx(new SaveUserImageRequest(images))
                .map(proto -> lambda$made$112((SaveUserImageRequest) proto));
    }

    @Override
    public LiveData getGroupFeedList(String groupId, Long maxId, Long minId, int pageSize) {
        // A null maxId means no upper bound (Long.MAX_VALUE) and a null minId means 0, so passing
        // both as null asks for the newest page. pageSize goes to both the request and the pager.
        return loadPagedFeeds(new GroupFeedListProto(groupId,
                maxId == null ? Long.MAX_VALUE : maxId.longValue(),
                minId == null ? 0L : minId.longValue(), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedModel>) GroupFeedListProto::getPageItem);
    }

    @Override
    public MutableLiveData postComment(Comment comment, String extra) {
        MutableLiveData liveData = new MutableLiveData<>();
        // A null comment gets UNKNOWN and FALSE with no request sent. postValue delivers it
        // asynchronously, so observers attached after the return still see it.
        if (comment == null) {
            liveData.postValue(new ApiResult<>(NetResult.UNKNOWN, Boolean.FALSE));
            return liveData;
        }
        protoExecutor.executeLive(new CommentPostProto(comment, extra))
                .observeForever(new Observer<CommentPostProto>() {
            @Override
            public void onChanged(CommentPostProto proto) {
                // The comment event goes out only on success, and before the result is posted, so
                // event listeners can act ahead of the caller.
                if (proto != null && proto.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.of(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null response produces a null result with FALSE.
                liveData.postValue(new ApiResult<>(proto != null ? proto.getResult() : null,
                        proto != null && proto.getResult().isSuccess()));
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getDiscoveryFeeds(String tag, String cursor, boolean refresh, String first, String second, List ids, int[] types) {
        return protoExecutor.executeRx(new DiscoveryFeedProto(tag, cursor, refresh, second, first, ids, types))
                .map(proto -> lambda$made$72(tag, second, (DiscoveryFeedProto) proto));
    }

    @Override
    public void updateDraftShowTip(long rowId, boolean showTip) {
        // The write runs on the background executor, so this method returns before the flag is
        // stored.
        executors.background().execute(new Runnable() {
            @Override
            public void run() {
                FeedRepoImp.this.database.feedDraftDao().updateShowTip(rowId, showTip);
            }
        });
    }

    @Override
    public ApiResult getFeedDetailSync(String feedId, String squareId) {
        // The request runs synchronously on the calling thread and the response comes back
        // directly.
        FeedDetailProto proto = (FeedDetailProto) protoExecutor.executeSync(new FeedDetailProto(feedId, squareId));
        // Only the first feed of the response is used. When there is none, users and cache are
        // left untouched, but the response result is still returned with a null entity.
        FeedEntity entity = (FeedEntity) CollectionUtils.getOrNull(proto.getFeeds(), 0);
        if (entity != null) {
            repos.getUInfoRepo().saveUsers(proto.getUsers());
            saveUsersForSquare(proto.getUsers(), squareId);
            List posts = new ArrayList<>();
            posts.add(entity);
            cacheFeedList(posts);
        }
        return new ApiResult<>(proto.getResult(), entity);
    }

    @Override
    public io.reactivex.Observable getMediaDetail(String adId) {
        MediaDetailPageProto request = new MediaDetailPageProto(adId);
        return protoExecutor.executeRx(request).map(proto -> lambda$made$40((MediaDetailPageProto) proto));
    }

    @Override
    public io.reactivex.Observable getFeedExtra(String feedId, String extra) {
        return protoExecutor.executeRx(new FeedExtraProto(feedId, extra)).map(proto -> lambda$made$50((FeedExtraProto) proto));
    }

    @Override
    public io.reactivex.Observable getCommissionFeeds(String commissionId, long lastId, int limit) {
        return protoExecutor.executeRx(new FeedCommissionListProto(commissionId, lastId, limit, null))
                .map(proto -> lambda$made$18(this, (FeedCommissionListProto) proto));
    }

    @Override
    public io.reactivex.Observable getCreationDetail(String id) {
        return protoExecutor.executeRx(new CreationDetailProto(id)).map(proto -> lambda$made$103((CreationDetailProto) proto));
    }

    @Override
    public LiveData getSquareFeeds(String userId, String squareId, String tabId, String feedId) {
        MutableLiveData exposed = new MutableLiveData<>();
        // An empty or null feedId sends an empty id list, not a list holding that value.
        List feedIds = TextUtils.isEmpty(feedId) ? new ArrayList<>() : Collections.singletonList(feedId);
        LiveData liveData = protoExecutor.executeLiveWithCallback(new SquareFeedListProto(userId, squareId, tabId, feedIds),
                new ProtoExecutor.ProtoCallback<SquareFeedListProto>() {
            @Override
            public void onPostExecute(SquareFeedListProto proto) {
                // Users and feeds are cached only for a non-null response, and before the observer
                // below sees it.
                if (proto != null) {
                    FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                    FeedRepoImp.this.cacheSquareUsers(proto, squareId);
                    FeedRepoImp.this.cacheFeedList(proto.getFeedList());
                }
            }
        });
        liveData.observeForever(new Observer<SquareFeedListProto>() {
            @Override
            public void onChanged(SquareFeedListProto proto) {
                // Success also needs a non-null feed list. Any other case is reported as UNKNOWN
                // and the actual result is dropped.
                if (proto != null && proto.getResult().isSuccess() && proto.getFeedList() != null) {
                    List feeds = proto.getFeedList();
                    exposed.setValue(new ApiResult<>(proto.getResult(), new Pair(feeds, proto.getNextCursor())));
                } else {
                    exposed.setValue(new ApiResult<>(NetResult.UNKNOWN));
                }
                // The observer removes itself after the first value, so each call delivers exactly
                // one result to exposed.
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    @Override
    public int deleteLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().deleteByKey(userId, videoId, type);
    }

    @Override
    public LocalVideoProgressEntity getLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().getByKey(userId, videoId, type);
    }

    @Override
    public io.reactivex.Observable getU5MapSummary() {
        return protoExecutor.executeRx(new U5MapSummaryProto()).map(new io.reactivex.functions.Function() {
            public ApiResult convert(U5MapSummaryProto summary) {
                // The summary is returned as a pair of the item list and the count.
                return new ApiResult<>(summary.getResult(), new Pair(summary.getItems(), summary.getCount()));
            }

            @Override
            public Object apply(Object value) {
                return convert((U5MapSummaryProto) value);
            }
        });
    }

    @Override
    public io.reactivex.Observable loadObjectAction(String userId, String feedId) {
        return submitObjectAction(userId, feedId, null, false);
    }

    @Override
    public io.reactivex.Observable getRecommendFeeds(List ids) {
        // ids are split into chunks and each chunk is requested separately. The per-chunk results
        // are then combined into one answer.
        return io.reactivex.Observable.t0(RecommendFeedChunks.split(ids))
                .G(chunk -> lambda$made$108(this, (List) chunk)).z1().j(chunks -> lambda$made$33(this, (List) chunks));
    }

    @Override
    public LiveData getU5MapFeedPage(String id, long cursor) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeLiveWithCallback(new U5MapFeedPageProto(id, cursor),
                new ProtoExecutor.ProtoCallback<U5MapFeedPageProto>() {
            @Override
            public void onPostExecute(U5MapFeedPageProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
            }
        }).observeForever(proto -> postU5MapFeedPage(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getGameGangInfo(String gameId, String gangId, String extra) {
        return protoExecutor.executeRx(new GameGangInfoProto(gameId, gangId, extra))
                .map(proto -> ((GameGangInfoProto) proto).getGangInfo());
    }

    @Override
    public io.reactivex.Flowable getPostDetail(String postId) {
        return protoExecutor.executeRxOnce(new PostDetailProto(postId))
                .t(proto -> lambda$made$34((PostDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable getAllFeedsByTime(String userId, String columnId, long time) {
        // Passes -1 as the last argument to mean the unrestricted variant of getFeedListByTime.
        return getFeedListByTime(userId, columnId, time, -1);
    }

    // Restores the cached compliance labels, then refreshes them from the server.
    @Override
    public void refreshComplianceLabels() {
        // The cached labels are restored on the background executor while the network request goes
        // out without waiting for them.
        executors.background().execute(() -> restoreComplianceLabels());
        ComplianceLabelDefProto request = new ComplianceLabelDefProto();
        protoExecutor.executeLiveWithCallback(request, new ProtoExecutor.ProtoCallback<ComplianceLabelDefProto>() {
            @Override
            public void onPostExecute(ComplianceLabelDefProto proto) {
                // Any exception in handling is caught and logged, so a bad response cannot escape
                // the callback.
                try {
                    // Labels are replaced only by a successful, non-empty list. An empty or failed
                    // response keeps whatever labels are already held.
                    if (proto != null && proto.getResult() != null && proto.getResult().isSuccess() && !proto.getLabels().isEmpty()) {
                        StatementLabelCache.setLabels(proto.getLabels());
                        String json = proto.getLabelsJson();
                        // The raw JSON is persisted only when non-empty, under a fixed key.
                        // Renaming the key would orphan stored values.
                        if (json != null && !json.isEmpty()) {
                            Sdks.serviceCacheSdk.getStore().putString("compliance_label_def_cache_json", json);
                        }
                    } else {
                        Logger.log("ComplianceLabel",
                                "fetch compliance labels: result invalid or empty, keep current cache");
                    }
                } catch (Exception e) {
                    Logger.log("ComplianceLabel",
                            "onPostExecute exception: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public LiveData getCommissionFeedsLive(String commissionId, long lastId) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and feeds cached in the callback before postFeedList publishes the
        // response.
        protoExecutor.executeLiveWithCallback(new FeedCommissionListProto(commissionId, lastId, null),
                new ProtoExecutor.ProtoCallback<FeedCommissionListProto>() {
            @Override
            public void onPostExecute(FeedCommissionListProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> postFeedList(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getDanmakus() {
        return new DanmakuRepository(protoExecutor, executors).fetchDanmakus();
    }

    @Override
    public MutableLiveData setObjectLike(String objectId, String ownerId, String type, boolean like) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.executeLive(new ObjectLikeProto(objectId, ownerId, type, like))
                .observeForever(new Observer<ObjectLikeProto>() {
            @Override
            public void onChanged(ObjectLikeProto proto) {
                // A null response posts nothing, so observers see no value at all for this call.
                if (proto != null) {
                    liveData.postValue(new ApiResult<>(proto.getResult(), proto.getResult().isSuccess()));
                }
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable submitFeedBatch(String feedId, List addIds, List removeIds, String type, String extra) {
        return protoExecutor.executeRx(new FeedBatchProto(feedId, addIds, removeIds, type, extra))
                .map(proto -> lambda$made$75((FeedBatchProto) proto));
    }

    @Override
    public io.reactivex.Observable updateU5MapBatch(List ids, boolean enabled) {
        return protoExecutor.executeRx(new U5MapBatchProto(ids, enabled))
                .map(proto -> lambda$made$96((U5MapBatchProto) proto));
    }

    @Override
    public io.reactivex.Observable getUserImages(List ids) {
        return protoExecutor.executeRx(new UserImageListRequest(ids)).map(proto -> lambda$made$97((UserImageListRequest) proto));
    }

    @Override
    public LiveData getRecommendVideoFeeds(boolean refresh, String userId, String squareId, String tabId, String cursor, String feedId, boolean appendMode) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeLiveWithCallback(new RecommendFeedVideoProto(refresh, userId, squareId, tabId, cursor, Collections.singletonList(feedId), appendMode),
                new ProtoExecutor.ProtoCallback<RecommendFeedVideoProto>() {
            @Override
            public void onPostExecute(RecommendFeedVideoProto proto) {
                // Users, square users and feeds are cached before setRecommendFeedVideo publishes
                // the response. feedId is always sent as a one-element list.
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheSquareUsers(proto, squareId);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> setRecommendFeedVideo(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getU5MapDetail(String id) {
        return protoExecutor.executeRx(new U5MapDetailProto(id)).map(proto -> lambda$made$17((U5MapDetailProto) proto));
    }

    @Override
    public LiveData getSquareVideoFeedsByTime(String squareId, long time) {
        MutableLiveData exposed = new MutableLiveData<>();
        // Users and feeds are cached first; the observer then publishes the result with the raw
        // feed list.
        protoExecutor.executeLiveWithCallback(new GCSquareVideoFeedByTimeProto(time, squareId),
                new ProtoExecutor.ProtoCallback<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onPostExecute(GCSquareVideoFeedByTimeProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareVideoFeedByTimeProto proto) {
                List feeds = proto.getFeedList();
                exposed.setValue(new ApiResult<>(proto.getResult(), feeds));
            }
        });
        return exposed;
    }

    @Override
    public io.reactivex.Observable deleteUserImages(List ids) {
        return protoExecutor.executeRx(new DeleteUserImageRequest(ids)).map(proto -> lambda$made$89((DeleteUserImageRequest) proto));
    }

    @Override
    public LiveData getAllUserFeeds(String userId, long time, boolean refresh) {
        // Passes -1 in the second position, the same convention as getAllFeedsByTime.
        return getUserFeeds(userId, -1, time, refresh, null);
    }

    @Override
    public io.reactivex.Observable getRecommendSquareFeeds(List ids, String squareId) {
        // Same chunked pattern as getRecommendFeeds; squareId is passed both to every chunk
        // request and to the combining step.
        return io.reactivex.Observable.t0(RecommendSquareChunks.split(ids)).G(chunk -> lambda$made$77(this, squareId, (List) chunk)).z1()
                .j(chunks -> lambda$made$54(this, squareId, (List) chunks));
    }

    @Override
    public io.reactivex.Observable getComicReadHistory(Long startTime, Long endTime, Integer limit, String cursor) {
        return protoExecutor.executeRx(new ComicReadHistoryListProto(startTime, endTime, limit, cursor, null, false))
                .map(proto -> lambda$made$87((ComicReadHistoryListProto) proto));
    }

    @Override
    public LiveData getFavoriteStreams(long cursor, int[] types) {
        MutableLiveData exposed = new MutableLiveData<>();
        // The request always uses the current user's uid, not a caller-supplied one.
        protoExecutor.executeLiveWithCallback(new FavoriteStreamProto(getUid(), cursor, types),
                new ProtoExecutor.ProtoCallback<FavoriteStreamProto>() {
            @Override
            public void onPostExecute(FavoriteStreamProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUsers());
            }
        }).observeForever(new Observer<FavoriteStreamProto>() {
            @Override
            public void onChanged(FavoriteStreamProto proto) {
                exposed.setValue(new ApiResult<>(proto.getResult(), proto.getStreams()));
            }
        });
        return exposed;
    }
}
