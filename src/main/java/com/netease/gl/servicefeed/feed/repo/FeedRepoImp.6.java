package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.runtime.cache.MemoryCache;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentModel;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedPage;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommentsProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto4;
import com.netease.gl.servicefeed.feed.proto.FeedLikeProto;
import com.netease.gl.servicefeed.feed.proto.FeedListProto;
import com.netease.gl.servicefeed.feed.proto.FeedPairProto;
import com.netease.gl.servicefeed.feed.proto.FeedPublishProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecommendTopFeed;
import com.netease.gl.servicefeed.feed.proto.FeedStateProto;
import com.netease.gl.servicefeed.feed.proto.FeedSummaryProto;
import com.netease.gl.servicefeed.feed.proto.GameGangNotifyProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedsProto;
import com.netease.gl.servicefeed.feed.proto.RelatedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.SearchFeedsProto;
import com.netease.gl.servicefeed.feed.proto.TagFeedsProto;
import com.netease.gl.servicefeed.feed.proto.UserFeedsProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupResultProto2;
import com.netease.gl.servicefeed.feed.proto.post.FeedPostProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByCommentTimeProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByTime;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByVideoHot;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.MapFeedsProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepo;
import com.netease.gl.servicenet.proto.BaseProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.ProtoExecutor.ProtoCallback;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import sytevo.CancelTaskRequest;
import sytevo.UserImagePageRequest;

import api.ApiResult;

import danmaku.DanmakuSendRequest;

/**
 * 信息流相关的Repository实现
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    /**
     * Comments are keyed by the pair (feedId, comment id). A later fetch of the same pair
     * overwrites the earlier entry. The map is concurrent so entries can be added and read from
     * different threads.
     */
    private final Map<Pair<String, String>, Comment> commentMap = new ConcurrentHashMap<>();
    /**
     * This holds video info by video id and is read through getCcVideoInfo.
     */
    private final MemoryCache<String, CCVideoInfo> ccVideoInfoCache = new MemoryCache<>("cc_video_info", 100);

    @Override
    public io.reactivex.Observable fetchFeedsByIds2(List feedIds) {
        return protoExecutor.executeRx(new GetFeedsByIdsProto(feedIds))
                .map(given0 -> onFeedsByIdsResult(this, (GetFeedsByIdsProto) given0));
    }

    @Override
    public LiveData fetchTopicFeedByVideoHot(String topicId, boolean videoHot) {
        MutableLiveData data = new MutableLiveData<>();
        LiveData<TopicFeedByVideoHot> liveData = protoExecutor.executeWithCallback(new TopicFeedByVideoHot(topicId, videoHot), new ProtoCallback<TopicFeedByVideoHot>() {
            @Override
            public void onResult(TopicFeedByVideoHot protoFeed) {
                // Users are saved and feeds cached in the callback; observers get the proto
                // through postTopicVideoHotFeeds.
                repos.getUInfoRepo().saveUsers(protoFeed.getUsers());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeeds());
            }
        });
        liveData.observeForever(protoFeed -> postTopicVideoHotFeeds(data, protoFeed));
        return data;
    }

    @Override
    public MutableLiveData loadFeedsInto(List feedIds, MutableLiveData targetData) {
        LiveData<GetFeedsByIdsProto> liveData = protoExecutor.executeWithCallback(new GetFeedsByIdsProto(feedIds), new ProtoCallback<GetFeedsByIdsProto>() {
            @Override
            public void onResult(GetFeedsByIdsProto protoFeed) {
                repos.getUInfoRepo().saveUsers(protoFeed.getUsers());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeeds());
            }
        });

        liveData.observeForever(new Observer<GetFeedsByIdsProto>() {
            @Override
            public void onChanged(GetFeedsByIdsProto getFeedsByIdsProto) {
                List entities = getFeedsByIdsProto.getFeeds();
                // The server result and its feed list are passed together, so a failure still
                // reaches targetData with whatever list the proto holds.
                targetData.setValue(new ApiResult<>(getFeedsByIdsProto.getResult(), entities));
            }
        });

        return targetData;
    }

    @Override
    public io.reactivex.Observable postDanmaku(DanmakuSendRequest request) {
        // A new DanmakuRepo is built per call, carrying the uid that is current at call time.
        return new DanmakuRepo(protoExecutor, executors, getUid()).send(request);
    }

    @Override
    public LiveData fetchFeedList(List feedIds) {
        final MutableLiveData result = new MutableLiveData<>();
        final LiveData<FeedListProto> liveData = protoExecutor.executeLive(new FeedListProto(feedIds, null));
        liveData.observeForever(new Observer<FeedListProto>() {
            @Override
            public void onChanged(FeedListProto feedListProto) {
                // The observer detaches on its first emission, so only one result is forwarded.
                // postValue allows the delivery to come from any thread.
                liveData.removeObserver(this);
                result.postValue(feedListProto);
            }
        });
        return result;
    }

    @Override
    public final LiveData setFeedLiked(boolean isAdd, FeedEntity feedEntity) {
        MutableLiveData<ApiResult<Long>> data = new MutableLiveData<>();
        protoExecutor.executeLive(new FeedLikeProto(isAdd, feedEntity)).observeForever(new Observer<FeedLikeProto>() {
            @Override
            public void onChanged(FeedLikeProto feedLikeProto) {
                ApiResult<Long> result;
                // The local favorite state is changed only when the server reports success, so a
                // failed request leaves it as it was.
                if (feedLikeProto.getResult().isSuccess()) {
                    result = new ApiResult<>(feedLikeProto.getResult(), Long.valueOf(feedLikeProto.getValue()));
                    setFeedFavorite(feedEntity, isAdd);
                } else {
                    // On failure the result carries no like count.
                    result = new ApiResult<>(feedLikeProto.getResult());
                }
                data.setValue(result);
            }
        });
        return data;
    }

    @Override
    public io.reactivex.Observable fetchRecommendTopFeeds(int pageIndex, int recordCount, int pageOffset, String pageTab, String[] params) {
        return protoExecutor.executeRx(new FeedRecommendTopFeed(pageIndex, recordCount, pageOffset, pageTab, params))
                .map(given0 -> onRecommendTopFeedsResult((FeedRecommendTopFeed) given0));
    }

    @Override
    public io.reactivex.Observable fetchFeeds(List feedIds) {
        // This delegates with the flag set to false.
        return fetchComicReadHistory(feedIds, false);
    }

    @Override
    public LiveData fetchFeedsWithData(List feedIds) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new GetFeedsByIdsProto(feedIds), new ProtoCallback<GetFeedsByIdsProto>() {
            @Override
            public void onResult(GetFeedsByIdsProto getFeedsByIdsProto) {
                repos.getUInfoRepo().saveUsers(getFeedsByIdsProto.getUsers());
                cacheFeedUsers(getFeedsByIdsProto);
                cacheFeedList(getFeedsByIdsProto.getFeeds());
            }
        }).observeForever(proto -> postFeedsByIds(data, proto));

        return data;
    }

    @Override
    public LiveData fetchGroupFeeds(String gameGangId, Long begin, Long end, int limit) {
        // Omitted bounds are widened: a null begin becomes Long.MAX_VALUE and a null end becomes
        // 0. For example, fetchGroupFeeds(id, null, null, 20) sends (id, Long.MAX_VALUE, 0, 20),
        // so nothing is excluded by range.
        return loadPagedFeeds(new GroupFeedsProto(
                gameGangId,
                begin != null ? begin : Long.MAX_VALUE,
                end != null ? end : 0L,
                limit
        ), limit, (Function<GroupFeedsProto, GroupFeedPage>) GroupFeedsProto::getFeedPage);
    }

    public LiveData fetchComments(List feedIds, List commentIds) {

        MutableLiveData<ApiResult<Comment>> data = new MutableLiveData<>();
        // Null or empty id lists send no request and set an error result immediately. Because
        // setValue is used here, this path must run on the main thread.
        if (feedIds == null || commentIds == null || feedIds.size() == 0 || commentIds.size() == 0) {
            data.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return data;
        }
        LiveData<FeedCommentsProto> liveData = protoExecutor.executeWithCallback(new FeedCommentsProto(feedIds, commentIds),
                new ProtoCallback<FeedCommentsProto>() {
                    @Override
                    public void onResult(FeedCommentsProto feedCommentsProto) {
                        repos.getUInfoRepo().saveUsers(feedCommentsProto.getCommentUsers());
                        cacheUsers(feedCommentsProto.getCommentUsers());
                    }
                });

        liveData.observeForever(new Observer<FeedCommentsProto>() {
            @Override
            public void onChanged(FeedCommentsProto o) {
                // A null or empty comment list still reports the server result, but with a null
                // payload.
                if (o.getComments() == null || o.getComments().size() <= 0) {
                    data.setValue(new ApiResult<>(o.getResult(), null));
                } else {
                    // Every returned comment with a non-null feedId is cached under (feedId, id).
                    // Only the first comment is handed to the caller.
                    for (Comment c : (List<Comment>) o.getComments()) {
                        if (c != null && c.feedId != null) {
                            commentMap.put(new Pair(c.feedId, c.id), c);
                        }
                    }
                    data.setValue(new ApiResult<>(o.getResult(), (Comment) o.getComments().get(0)));
                }
            }
        });
        return data;
    }

    @Override
    public LiveData fetchFeedById(String feedId) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeLive(new FeedDetailProto4(feedId)).observeForever(new Observer<FeedDetailProto4>() {
            @Override
            public void onChanged(FeedDetailProto4 feedDetailProto) {
                // Only the NetResult is forwarded; the feed detail in the proto is not passed to
                // observers.
                data.postValue(feedDetailProto.getResult());
            }
        });
        return data;
    }

    /**
     * 点赞取消点赞
     */
    @Override
    public final io.reactivex.Observable sendFeedAction(boolean add, FeedEntity feedEntity) {
        return protoExecutor.executeRx(new FeedLikeProto(add, feedEntity))
                .map(given0 -> onFeedLikeResult(this, feedEntity, add, (FeedLikeProto) given0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 搜索动态
     */
    @Override
    public io.reactivex.Observable searchFeeds(String keyword, List types, String lastTimeStamp, List containFeedType) {
        return protoExecutor.executeRx(new SearchFeedsProto(keyword, types, lastTimeStamp, containFeedType))
                .map(given0 -> onSearchFeedsResult((SearchFeedsProto) given0));
    }

    @Override
    public io.reactivex.Observable fetchTopicInfo(String traceId, int scene) {
        // This sends a UserImagePageRequest for the trace id and scene, and maps the reply through
        // onUserImagePageResult.
        return protoExecutor.executeRx(new UserImagePageRequest(traceId, scene))
                .map(given0 -> onUserImagePageResult((UserImagePageRequest) given0));
    }

    @Override
    public io.reactivex.Observable fetchTopicSummary(String traceId) {
        // This sends a CancelTaskRequest for the trace id, and the outcome is reduced by
        // isCancelTaskSuccess.
        return protoExecutor.executeRx(new CancelTaskRequest(traceId))
                .map(given0 -> isCancelTaskSuccess((CancelTaskRequest) given0));
    }

    @Override
    public void setFeedHistoryFav(String feedId, boolean isFav) {
        database.feedHistoryDao().updateFav(feedId, isFav);
    }

    @Override
    public CCVideoInfo getCcVideoInfo(String videoId) {
        // A null id returns null without consulting the cache.
        if (videoId == null) {
            return null;
        }
        return ccVideoInfoCache.get(videoId);
    }

    @Override
    public LiveData fetchSquareFeedsByCommentTime(String gameId, String squareId, long validTime) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<GCSquareFeedByCommentTimeProto> liveData = protoExecutor.executeWithCallback(new GCSquareFeedByCommentTimeProto(validTime, gameId, squareId), new ProtoCallback<GCSquareFeedByCommentTimeProto>() {
            @Override
            public void onResult(GCSquareFeedByCommentTimeProto colProto) {
                repos.getUInfoRepo().saveUsers(colProto.getUsers());
                // Square users are cached against the given squareId, unlike the other feed lists,
                // which use cacheFeedUsers.
                cacheSquareUsers(colProto, squareId);
                cacheFeedList(colProto.getFeeds());
            }
        });
        liveData.observeForever(new Observer<GCSquareFeedByCommentTimeProto>() {
            @Override
            public void onChanged(GCSquareFeedByCommentTimeProto colProto) {
                List data = colProto.getFeeds();
                // The result always carries the proto's feed list, whether or not the request
                // succeeded.
                result.setValue(new ApiResult<>(colProto.getResult(), data));
            }
        });
        return result;
    }

    @Override
    public LiveData fetchDebateFeedsByTime(String activityId, long beforeTime) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<DebateFeedByTimeProto> liveData = protoExecutor.executeWithCallback(new DebateFeedByTimeProto(beforeTime, activityId), new ProtoCallback<DebateFeedByTimeProto>() {
            @Override
            public void onResult(DebateFeedByTimeProto colProto) {
                repos.getUInfoRepo().saveUsers(colProto.getUsers());
                cacheFeedUsers(colProto);
                cacheFeedList(colProto.getFeeds());
            }
        });
        liveData.observeForever(new Observer<DebateFeedByTimeProto>() {
            @Override
            public void onChanged(DebateFeedByTimeProto colProto) {
                List data = colProto.getFeeds();
                // As with the square feeds, the result and the feed list are wrapped together
                // without checking success.
                result.setValue(new ApiResult<>(colProto.getResult(), data));
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable fetchFeedSummary(String id) {
        return protoExecutor.executeRx(new FeedSummaryProto(id)).map(given0 -> onFeedSummaryResult((FeedSummaryProto) given0));
    }

    @Override
    public io.reactivex.Observable fetchColumnFeeds() {
        return protoExecutor.executeRx(new ColumnFeedsProto()).map(given0 -> onColumnFeedsResult((ColumnFeedsProto) given0));
    }

    @Override
    public io.reactivex.Observable fetchGameGangNotify(String traceId, String id, String uid) {
        // Callers receive only the notify result, not the proto.
        return protoExecutor.executeRx(new GameGangNotifyProto(traceId, id, uid)).map(given0 -> ((GameGangNotifyProto) given0).getNotifyResult());
    }

    @Override
    public LiveData updateFeedState(String id, String type, boolean payed) {
        MutableLiveData<ApiResult<Boolean>> data = new MutableLiveData<>();
        protoExecutor.executeLive(new FeedStateProto(id, type, payed)).observeForever(new Observer<FeedStateProto>() {
            @Override
            public void onChanged(FeedStateProto stateProto) {
                // A null emission produces no value at all, so observers of data may see nothing.
                if (stateProto != null) {
                    data.postValue(new ApiResult<>(stateProto.getResult(),
                            stateProto.getResult().isSuccess()));
                }
            }
        });
        return data;
    }

    @Override
    public final LiveData repostFeed(FeedContent feedContent, FeedEntity repostFeed, FeedContentModel extraPostData) {
        MutableLiveData<ApiResult<FeedEntity>> data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new FeedPostProto(feedContent, repostFeed), new ProtoCallback<FeedPostProto>() {
            @Override
            public void onResult(FeedPostProto feedPostProto) {
                // The current user is refreshed only after a successful post.
                if (feedPostProto.getResult().isSuccess()) {
                    repos.getUInfoRepo().getCurrentUser().refresh();
                }
            }
        }).observeForever(new Observer<FeedPostProto>() {
            @Override
            public void onChanged(FeedPostProto feedPostProto) {
                if (feedPostProto.getResult().isSuccess()) {
                    // The entity is assembled on the client from the post result: the id comes
                    // from the returned content, the uid is the current user's, and createTime is
                    // the local clock rather than a server time.
                    FeedEntity entity = new FeedEntity();
                    entity.setRecord(new FeedEntity.Record());
                    entity.setId(feedPostProto.getFeedContent().feedId);
                    entity.setUid(getUid());
                    // At this point feedContent is still the captured method parameter. The local
                    // of the same name declared a few lines below shadows it only from its
                    // declaration onward, so moving this line below that declaration would read
                    // the server's content instead.
                    entity.setType(feedContent.type);
                    entity.setCreateTime(System.currentTimeMillis());

                    FeedContent feedContent = feedPostProto.getFeedContent();

                    // 如果转发的目标本身是个转发。那么转发内容的应该继承上层的内容。否则设当前被转发Feed为父信息
                    if (repostFeed.getFeedContent().body.origin != null) {
                        feedContent.body.origin = repostFeed.getFeedContent().body.origin;
                    } else {
                        feedContent.body.origin = repostFeed;
                    }

                    // The target carries only the id and uid of the feed directly reposted, not
                    // its full content.
                    FeedEntity targetFeedEntity = new FeedEntity();
                    targetFeedEntity.setId(repostFeed.getId());
                    targetFeedEntity.setUid(repostFeed.getUid());

                    feedContent.body.target = targetFeedEntity;

                    entity.setFeedContent(feedPostProto.getFeedContent());
                    // The result is posted before the repost event is sent on the event bus.
                    data.postValue(new ApiResult<>(feedPostProto.getResult(), entity));

                    Map extra = FeedObservable.extraOf(targetFeedEntity);
                    // The extra entry is added only when extraPostData is given; otherwise the
                    // event carries just what extraOf builds from the target.
                    if (extraPostData != null) {
                        // The value sent is the enum's ordinal, so reordering the postEnterType
                        // enum changes what listeners receive.
                        extra.put(4, extraPostData.postEnterType.ordinal());
                    }
                    // 发送转发事件
                    EventBusHelper.post(FeedObservable.create(2, entity, extra));

                } else {
                    data.postValue(new ApiResult<>(feedPostProto.getResult(), null));
                }
            }
        });
        return data;
    }

    @Override
    public List getEmptyFeeds(List unrepliedCommentIds, List unmovedFeeds, String traceId) {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.Observable requestGroupResult(String gameId, String type) {
        // Only the NetResult is passed downstream; the rest of the proto is dropped.
        return protoExecutor.executeRx(new GroupResultProto2(gameId, type)).map(new io.reactivex.functions.Function() {
            public NetResult toResult(GroupResultProto2 result) {
                return result.getResult();
            }

            @Override
            public Object apply(Object o3) {
                return toResult((GroupResultProto2) o3);
            }
        });
    }

    @Override
    public void deleteFeedHistory(Set feedIds) {
        // The DAO takes a list, so the set is copied. Any duplicates were already removed by the
        // set.
        database.feedHistoryDao().delete(new ArrayList(feedIds));
    }

    @Override
    public io.reactivex.Observable fetchFeedsAsList(List feedIds) {
        return protoExecutor.executeRx(new GetFeedsByIdsProto(feedIds))
                .map(given0 -> toFeedList(this, (GetFeedsByIdsProto) given0));
    }

    @Override
    public Pair fetchFeedPair(String gameId, long lastAeroId, String aeroType) {
        // This is a synchronous call, so the calling thread waits for the response. A null proto
        // yields a null pair rather than a pair of nulls.
        FeedPairProto proto = (FeedPairProto) protoExecutor.executeSync(new FeedPairProto(gameId, lastAeroId, aeroType));
        if (proto == null) {
            return null;
        } else {
            return new Pair<>(proto.getFirst(), proto.getSecond());
        }
    }

    @Override
    public LiveData fetchTopicFeeds(String topicId, long lastGodTime) {
        final MutableLiveData result = new MutableLiveData<>();
        final LiveData<TopicFeedsProto> liveData = protoExecutor.executeLive(new TopicFeedsProto(topicId, lastGodTime));
        liveData.observeForever(new Observer<TopicFeedsProto>() {
            @Override
            public void onChanged(TopicFeedsProto feedListProto) {
                // This is one-shot like fetchFeedList. A null proto is reported as
                // NetResult.UNKNOWN instead of being dropped.
                liveData.removeObserver(this);
                if (feedListProto != null) {
                    result.setValue(new ApiResult<>(feedListProto.getResult(), feedListProto.getFeeds()));
                } else {
                    result.setValue(new ApiResult<>(NetResult.UNKNOWN));
                }
            }
        });
        return result;
    }

    @Override
    public LiveData fetchMapFeeds(String gameId, int count) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<MapFeedsProto> liveData = protoExecutor.executeWithCallback(new MapFeedsProto(gameId, count), new ProtoCallback<MapFeedsProto>() {
            @Override
            public void onResult(MapFeedsProto mapFeedsProto) {
                // Only users are saved here; the feeds reach callers through postFeedList.
                repos.getUInfoRepo().saveUsers(mapFeedsProto.getUsers());
            }
        });

        liveData.observeForever(map -> postFeedList(result, map));

        return result;
    }

    @Override
    public LiveData saveFeedDraft(FeedDraftEntity feedDraftEntity) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        // The insert runs on the disk executor off the main thread, so the row id is delivered
        // with postValue.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The row id returned by the draft DAO is what observers receive.
                Long rowId = database.feedDraftDao().insertDraft(feedDraftEntity);
                result.postValue(rowId);
            }
        });
        return result;
    }

    @Override
    public LiveData fetchUserFeeds(long uid, String last, int... mtypes) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<AbsFeedProto> liveData = protoExecutor.executeWithCallback(UserFeedsProto.create(uid, last, mtypes), new ProtoCallback<AbsFeedProto>() {
            @Override
            public void onResult(AbsFeedProto userFeedsProto) {
                repos.getUInfoRepo().saveUsers(userFeedsProto.getUsers());
                // Feeds are written to the database only on success. Users are saved and the
                // in-memory caches updated regardless of the result.
                if (userFeedsProto.getResult().isSuccess()) {
                    database.feedDao().insertUserFeeds(userFeedsProto.getFeeds());
                }
                cacheFeedUsers(userFeedsProto);
                cacheFeedList(userFeedsProto.getFeeds());
            }
        });

        liveData.observeForever(new Observer<AbsFeedProto>() {
            @Override
            public void onChanged(AbsFeedProto userFeedsProto) {
                result.setValue(new ApiResult<>(userFeedsProto.getResult(), userFeedsProto.getFeeds()));
            }
        });
        return result;
    }

    @Override
    public final io.reactivex.Observable fetchTagFeeds(String tagId, String traceId, String source, boolean isFocus) {
        return protoExecutor.executeRx(new TagFeedsProto(tagId, traceId, source, isFocus, TagFeedsProto.defaultParams()))
                .map(given0 -> onTagFeedsResult(this, traceId, (TagFeedsProto) given0));
    }

    @Override
    public final io.reactivex.Observable fetchKeywordFeeds(String keywordId, String traceId) {
        return protoExecutor.executeRx(new KeywordFeedsProto(keywordId, traceId))
                .map(given0 -> onKeywordFeedsResult(this, traceId, (KeywordFeedsProto) given0));
    }

    @Override
    public io.reactivex.Observable fetchRelatedFeeds(String traceId) {
        RelatedFeedsProto proto = new RelatedFeedsProto(traceId);
        return protoExecutor.executeRx(proto).map(given0 -> onRelatedFeedsResult((RelatedFeedsProto) given0));
    }

    @Override
    public FeedDraftEntity getFeedDraft(String traceId) {
        return database.feedDraftDao().queryDraftByTraceId(traceId);
    }

    @Override
    public io.reactivex.Observable fetchFeedsInBackground(String landContent, String feedId, String lastId, String pageTab, boolean isBackGround) {

        // The request is built inside the callable, so its construction is deferred until the
        // chain runs.
        io.reactivex.Observable observable = RxObservables.fromCallable(() ->
                buildRecommendRequest(pageTab, landContent, feedId, lastId, isBackGround));
        // The field is copied into a local and null-checked now, so a missing executor fails at
        // call time rather than later inside the deferred request.
        ProtoExecutor protoExecutor = this.protoExecutor;
        Objects.requireNonNull(protoExecutor);
        return observable.flatMap(given0 -> protoExecutor.executeRx((BaseProto) given0))
                .map(given0 -> onPublishFeedsResult(this, feedId, (FeedPublishProto) given0));
    }

    @Override
    public LiveData fetchTopicFeedsByTime(String topicId, int type, long lastTime, boolean refresh) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new TopicFeedByTime(topicId, type, lastTime, refresh), new ProtoCallback<TopicFeedByTime>() {
            @Override
            public void onResult(TopicFeedByTime protoFeed) {
                repos.getUInfoRepo().saveUsers(protoFeed.getUsers());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeeds());
            }
        }).observeForever(protoFeed -> postTopicFeedsByTime(data, protoFeed));
        return data;
    }
}
