package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import sytevo.SubmitTaskRequest;
import api.ApiResult;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.task.CommentUploadTask;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.FeedByIdProto;
import com.netease.gl.servicefeed.feed.proto.FeedClassifyProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommissionListProto;
import com.netease.gl.servicefeed.feed.proto.FeedCursorProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto4;
import com.netease.gl.servicefeed.feed.proto.FeedInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.FeedProtoResponse;
import com.netease.gl.servicefeed.feed.proto.FeedProtoResponse.FeedProtoBuilder;
import com.netease.gl.servicefeed.feed.proto.FeedReplyProto;
import com.netease.gl.servicefeed.feed.proto.FeedSubmitProto;
import com.netease.gl.servicefeed.feed.proto.FeedTopicProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedProto;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupDetailProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupInfoProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupResultProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeStreamFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByReply;
import com.netease.gl.servicefeed.feed.proto.u5map.InfoByKeyProto;
import com.netease.gl.servicefeed.feed.proto.u5map.ResultByIdsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.TagFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.TopicListProto2;
import com.netease.gl.servicefeed.feed.proto.u5map.UserStatusProto;
import com.netease.gl.servicenet.executor.ExecutorHub;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.ProtoResponse;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feed repository on top of the user repository. It keeps two in-memory caches next to the
 * database. Feeds are keyed by the (feed id, publisher uid) pair, so equal ids from different
 * publishers are stored separately.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {
    /*动态内存缓存，ID以及发布者ID为key*/
    private final Map<Pair<String, String>, FeedEntity> feedMap = new ConcurrentHashMap<>();
    /**
     * Outer key is the user id and inner key is the topic id, each mapping to that user's medal
     * list for the topic. getUserMedals reads it.
     */
    private final Map<String, HashMap<String, List<String>>> userMedalMap = new ConcurrentHashMap<>();

    @Override
    public LiveData loadFeedsWithDetails(String uid, List ids) {
        MutableLiveData data = new MutableLiveData<>();
        // A request is made when either ids is non-empty or uid is set. Only when both are missing
        // is an error result posted at once. Both requests are always issued together, so a
        // missing uid or null ids is still sent on its own side.
        if ((ids != null && !ids.isEmpty()) || !TextUtils.isEmpty(uid)) {
            // The cursor and detail results are paired one-to-one and merged by mergeCombine
            // before anything is posted to data.
            io.reactivex.Observable api = io.reactivex.Observable.zip(fetchFeedCursor(Long.MAX_VALUE, uid), fetchFeedDetails(ids),
                    (first, second) -> mergeCombine((ApiResult) first, (ApiResult) second));
            api.x(RxSchedulers.mainThread()).subscribe(r -> postFeedDetails(data, (List) r), t -> postFeedDetailsError(data, (Throwable) t));
        } else {
            // setValue posts synchronously, so the caller sees the failure before this method
            // returns, and it must run on the main thread.
            data.setValue(new ApiResult<>(new NetResult(new GLCommError())));
        }
        return data;
    }

    @Override
    public LiveData getTopicReplyFeeds(String uid, int type, long lastFeedId, boolean needHotFeeds, String gid) {
        MutableLiveData data = new MutableLiveData<>();
        // In onResult, users are saved first, then square users are cached under gid, then feeds.
        // cacheSquareUsers is handed gid here and lastObjectId in getCommissionFeeds.
        protoExecutor.executeWithCallback(new TopicFeedByReply(uid, type, lastFeedId, needHotFeeds, gid), new ProtoExecutor.ProtoCallback<TopicFeedByReply>() {
            @Override public void onResult(TopicFeedByReply topicFeedByReply) {
                repos.getUInfoRepo().saveUserInfos(topicFeedByReply.getUsers());
                cacheSquareUsers(topicFeedByReply, gid);
                cacheFeedList(topicFeedByReply.getFeeds());
            }
        }).observeForever(r -> postTopicReplyFeeds(data, r));
        return data;
    }

    public io.reactivex.Observable fetchFeedDetails(List ids) {
        return protoExecutor.execute(new FeedDetailProto(ids)).x(RxSchedulers.mainThread()).map(r -> processEntities((FeedDetailProto) r));
    }

    @Override
    public io.reactivex.Observable getResultByIds(String gid, String ids) {
        return protoExecutor.execute(new ResultByIdsProto(ids, gid)).map(new io.reactivex.functions.Function() {
            public NetResult mapResult(ResultByIdsProto resp) {
                return resp.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((ResultByIdsProto) o);
            }
        });
    }

    @Override
    public io.reactivex.Observable getInfoByKey2(String key) {
        return protoExecutor.execute(new InfoByKeyProto(key)).map(pro -> ((InfoByKeyProto) pro).getInfo());
    }

    @Override
    public io.reactivex.Observable getFeedById2(long feedId) {
        return protoExecutor.execute(new FeedByIdProto(feedId));
    }

    @Override
    public io.reactivex.Observable getTagFeeds(int type, int lastFeedId, String lastObjectId) {
        return protoExecutor.execute(new TagFeedProto(type, lastFeedId, lastObjectId)).map(r -> checkResult((TagFeedProto) r));
    }

    @Override public io.reactivex.Observable getGroupInfo(String gid, String userId) {
        return protoExecutor.execute(new GroupInfoProto2(gid, userId));
    }

    @Override public io.reactivex.Observable getCommissionList(String gid, String uid, long lastFeedId) {
        // The same commission proto as getCommissions, but mapped by mapCommissionList, which also
        // receives uid.
        return protoExecutor.execute(new FeedCommissionListProto(gid, lastFeedId, uid)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(r -> mapCommissionList(this, uid, (FeedCommissionListProto) r));
    }

    public io.reactivex.Observable fetchFeedCursor(long cursor, String gid) {
        return protoExecutor.execute(FeedCursorProto.of(cursor, gid, null))
                .x(RxSchedulers.mainThread())
                .map(r -> buildApiResult((FeedCursorProto) r));
    }

    @Override
    public LiveData getUserFeeds(long lastFeedId, String uid, int... objectType) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(FeedCursorProto.of(lastFeedId, uid, objectType), new ProtoExecutor.ProtoCallback<AbsFeedProto>() {
            @Override
            public void onResult(AbsFeedProto feed) {
                repos.getUInfoRepo().saveUserInfos(feed.getUsers());
                // Only successful responses go into the database. User info and the in-memory
                // caches are updated whatever the result.
                if (feed.getResult().isSuccess()) database.feedDao().insertUserFeeds(feed.getFeeds());
                cacheFeedUsers(feed);
                cacheFeedList(feed.getFeeds());
            }
        }).observeForever(new Observer<AbsFeedProto>() {
            @Override
            public void onChanged(AbsFeedProto feed) {
                // Wraps the feeds from the same response that onResult stored, paired with its
                // result.
                data.setValue(new ApiResult<>(feed.getResult(), feed.getFeeds()));
            }
        });
        return data;
    }

    @Override
    public io.reactivex.Observable getGroupResult(String gid, String uid) {
        return protoExecutor.execute(new GroupResultProto(gid, uid)).map(new io.reactivex.functions.Function() {
            public NetResult mapResult(GroupResultProto ret) {
                return ret.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((GroupResultProto) o);
            }
        });
    }

    @Override public io.reactivex.Observable getTopicList() {
        final String topicId;
        // Test builds use a different fixed topic id from release builds. Keep the two in step
        // with the matching environment.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            topicId = "62860a7ad97e1c02a80eaf02";
        } else {
            topicId = "60054a7dd5456877d226706e";
        }
        return protoExecutor.execute(new TopicListProto2(topicId)).map(new io.reactivex.functions.Function() {
            public ApiResult mapResult(TopicListProto2 ret) {
                return new ApiResult<>(ret.getResult(), ret.getData());
            }

            @Override
            public Object apply(Object o) {
                return mapResult((TopicListProto2) o);
            }
        });
    }

    @Override public io.reactivex.Observable getCommissions(String gid, String uid, long lastFeedId) {
        return protoExecutor.execute(new FeedCommissionListProto(gid, lastFeedId, uid)).map(r -> mapCommissions(this, (FeedCommissionListProto) r));
    }

    @Override
    public io.reactivex.Observable getFeedDetailV4(String feedId) {
        return protoExecutor.execute(new FeedDetailProto4(feedId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(r -> ((ProtoResponse) r).getResult());
    }

    @Override
    public void deleteHistoryOlderThan(long duration) {
        database.feedHistoryDao().deleteOlderThan(duration);
    }

    @Override
    public LiveData getFeedDetails(List ids) {
        MutableLiveData data = new MutableLiveData<>();
        if (ids == null || ids.size() == 0) {
            data.setValue(new ApiResult<>(new NetResult(new GLCommError())));
        } else {
            protoExecutor.executeWithCallback(new FeedDetailProto(ids), new ProtoExecutor.ProtoCallback<FeedDetailProto>() {
                        @Override
                        public void onResult(FeedDetailProto proto) {
                            // This callback calls super.onResult before its own work, unlike the
                            // other callbacks here. Feeds are not put into the feed cache on this
                            // path, only users.
                            super.onResult(proto);
                            repos.getUInfoRepo().saveUserInfos(proto.getUsers());
                            cacheUsers(proto.getUsers());
                        }
                    })
                    .observeForever(r -> FeedRepoImp.this.postFeedDetail(data, r));
        }
        return data;
    }

    @Override
    public LiveData getSquareFeeds(long baseLine, long topicCursor, String query, String user, String random) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(SquareFeedProto.of(baseLine, topicCursor, query, user, random),
                        new ProtoExecutor.ProtoCallback<SquareFeedProto>() {
                    @Override
                    public void onResult(SquareFeedProto r) {
                        repos.getUInfoRepo().saveUserInfos(r.getUsers());
                        cacheFeedUsers(r);
                        cacheFeedList(r.getFeeds());
                    }
                })
                .observeForever(new Observer<SquareFeedProto>() {
                    @Override public void onChanged(SquareFeedProto r) {
                        data.setValue(new ApiResult<>(r.getResult(), r.getFeeds()));
                    }
                });
        return data;
    }

    @Override
    public LiveData getFeedInfo(String feedId) {
        MutableLiveData exposed = new MutableLiveData<>();
        LiveData live = protoExecutor.executeLive(new FeedInfoProto(feedId));
        live.observeForever(new Observer<FeedInfoProto>() {
            @Override public void onChanged(FeedInfoProto feedInfoProto) {
                // The observer removes itself on the first value, so only one response is
                // forwarded. postValue lets that value arrive from any thread.
                live.removeObserver(this);
                exposed.postValue(feedInfoProto.getInfo());
            }
        });
        return exposed;
    }

    @Override
    public final io.reactivex.Observable getFeedPage(String userId, String query, long lastFeedId, int pageType, String square) {
        return protoExecutor.execute(new FeedPageProto(userId, query, lastFeedId, pageType, square)).map(u -> processPageProto(this, square, (FeedPageProto) u));
    }

    @Override
    public io.reactivex.Observable clearSquareCacheAsync(String topicId) {
        // clearSquareCache runs inside the callable on the io executor and not on the caller's
        // thread.
        return RxObservables.fromCallable(() -> FeedRepoImp.this.clearSquareCache(topicId)).subscribeOn(ExecutorHub.instance().io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public List getUserMedals(String topicId, String userId) {
        // Returns null when either id is empty or the user has no medal entry. A known user
        // without this topic also yields null, through the inner map lookup.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(topicId) || !userMedalMap.containsKey(userId)) return null;
        return userMedalMap.get(userId).get(topicId);
    }

    @Override
    public io.reactivex.Observable getCreationFeeds(String userId, String topicId, String source, List extensionFeeds) {
        return protoExecutor.execute(new CreationProto2(userId, topicId, source, extensionFeeds))
                .map(rsp -> mapCreationFeeds((CreationProto2) rsp));
    }

    @Override
    public LiveData getUserStatus(String userId, long location) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new UserStatusProto(userId, location), new ProtoExecutor.ProtoCallback<UserStatusProto>() {
                    @Override
                    public void onResult(UserStatusProto u) {
                        repos.getUInfoRepo().saveUserInfos(u.getUsers());
                    }
                })
                .observeForever(r -> FeedRepoImp.this.postU5MapPage(data, r));
        return data;
    }

    @Override public LiveData getLikeStream(String uid, long lastFeedId, ProtoFlag.ObjectType objectType) {
        MutableLiveData data = new MutableLiveData<>();
        // Always requests 20 items per page, with the second cursor fixed at 0.
        LikeStreamFeedProto proto = new LikeStreamFeedProto(uid, lastFeedId, 0L, 20, objectType);
        protoExecutor.executeWithCallback(proto, new ProtoExecutor.ProtoCallback<LikeStreamFeedProto>() {
            @Override public void onResult(LikeStreamFeedProto likeStreamFeedProto) {
                repos.getUInfoRepo().saveUserInfos(likeStreamFeedProto.getUsers());
            }
        }).observeForever(new Observer<LikeStreamFeedProto>() {
            @Override public void onChanged(LikeStreamFeedProto r) {
                List feeds = r.getFeeds();
                // Feeds are cached here in the observer, not in onResult, so caching runs when the
                // value is delivered to this observer.
                cacheFeedList(feeds);
                data.setValue(new ApiResult<>(r.getResult(), feeds));
            }
        });
        return data;
    }

    @Override
    public LiveData uploadComment(Comment comment, Context context) {
        MutableLiveData<Comment> data = new MutableLiveData<>();
        // The upload runs on the shared AsyncTask thread pool, and the task itself posts the
        // uploaded comment into data.
        new CommentUploadTask(comment, context, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return data;
    }


    @Override
    public LiveData getUserAccount(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        Sdks.serviceUserSdk.queryUserAccount(uid)
                .subscribe(s -> postUserAccountProto(result, (Single) s), throwable -> postUserAccountProtoError(result, (Throwable) throwable));
        return result;
    }

    @Override public ApiResult submitTask(String modelId, String input, String square, String user, String mediaId) {
        // Blocking call; the response's result and generated task are wrapped together whether or
        // not the call succeeded.
        SubmitTaskRequest resp = (SubmitTaskRequest) protoExecutor.executeBlocking(new SubmitTaskRequest(modelId, input, square, user, mediaId));
        return new ApiResult<>(resp.getResult(), resp.getGenerateTask());
    }

    @Override
    public ApiResult getFeedDetailsCached(List ids) {
        // Null or empty ids give an error result without any request.
        if (ids == null || ids.size() == 0) {
            return new ApiResult<>(new NetResult(new GLCommError()));
        } else {
            // executeBlocking returns the response directly, so the calling thread waits for the
            // network round trip.
            FeedDetailProto proto = (FeedDetailProto) protoExecutor.executeBlocking(new FeedDetailProto(ids));
            repos.getUInfoRepo().saveUserInfos(proto.getUsers());
            cacheUsers(proto.getUsers());
            // Besides cacheFeedList, each returned feed is also put into feedMap under its (id,
            // uid) pair. A repeated pair overwrites the earlier entry.
            cacheFeedList(proto.getFeeds());
            // Guards against a null feed list, because the loop casts and iterates it directly.
            if (proto.getFeeds() != null && proto.getFeeds().size() > 0) {
                for (FeedEntity feed : (List<FeedEntity>) proto.getFeeds()) {
                    feedMap.put(new Pair<>(feed.getId(), feed.getUid()), feed);
                }
            }
            return new ApiResult<>(proto.getResult(), proto.getFeeds());
        }
    }

    @Override
    public LiveData getHotDebateFeeds(String uid, String gid, int page, int pageSize) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new DebateFeedByHotProto(uid, gid, page, pageSize), new ProtoExecutor.ProtoCallback<DebateFeedByHotProto>() {
            @Override
            public void onResult(DebateFeedByHotProto proto) {
                repos.getUInfoRepo().saveUserInfos(proto.getUsers());
                cacheFeedUsers(proto);
                cacheFeedList(proto.getFeeds());
            }
        }).observeForever(new Observer<DebateFeedByHotProto>() {
            @Override
            public void onChanged(DebateFeedByHotProto r) {
                List feeds = r.getFeeds();
                data.setValue(new ApiResult<>(r.getResult(), feeds));
            }
        });
        return data;
    }

    @Override
    public FeedProtoResponse executeProto(FeedProtoBuilder builder) {
        // The builder's proto is built here on each call and executed blocking on the caller's
        // thread.
        return (FeedProtoResponse) protoExecutor.executeBlocking(builder.build());
    }

    @Override
    public io.reactivex.Observable publishDualStream(boolean isAi, int action, String feedId, String fromAi, List imageToAi, UserAccount account, String text) {
        // The submit proto is built inside the callable, so building happens only when the stream
        // is subscribed. A new proto is built on each subscription.
        return RxObservables.fromCallable(() -> buildDualStreamProto(isAi, action, fromAi, feedId, imageToAi, account, text))
                .flatMap(r -> protoExecutor.execute((ProtoResponse) r))
                .map(rsp -> mapSubmit(this, fromAi, (FeedSubmitProto) rsp)).subscribeOn(ExecutorHub.instance().io());
    }

    @Override public io.reactivex.Observable getKeywordFeed(String keyword) {
        return protoExecutor.execute(new KeywordFeedProto(keyword)).map(r -> mapKeywordInfo((KeywordFeedProto) r));
    }

    @Override
    public io.reactivex.Flowable getClassifyStream() {
        FeedClassifyProto proto = new FeedClassifyProto();
        // A fresh proto is created for each call, so every stream starts its own request.
        return protoExecutor.executeStream(proto).t(r -> mapClassifyFeeds((FeedClassifyProto) r));
    }

    @Override public FeedDraftEntity getDraft(String uniqueMedia) {
        return database.feedDraftDao().queryDraftByMediaId(uniqueMedia);
    }

    @Override public final io.reactivex.Observable getTopicFeed(String topicId) {
        return protoExecutor.execute(new FeedTopicProto(topicId)).map(data -> processTopicData(this, (FeedTopicProto) data));
    }

    @Override public final LiveData submitComment(FeedEntity feed, Comment comment, long position, Context context) {
        // postComment runs only after the upload emits a comment. Each new upload value replaces
        // the LiveData from the previous one, so only the latest comment's result is exposed.
        return Transformations.switchMap(uploadComment(comment, context), (c) -> postComment(feed, (Comment) c, position));
    }

    @Override
    public io.reactivex.Observable getReplyFeed(String uid, String gid, String likeTag, int pageSize) {
        return protoExecutor.execute(new FeedReplyProto(uid, gid, likeTag, pageSize)).map(r -> mapFeedReply((FeedReplyProto) r));
    }

    @Override
    public io.reactivex.Observable getColumnFeeds(int page, int pageSize, String cid) {
        // Column feeds are fetched with null as the last argument.
        return fetchColumnFeeds(page, pageSize, cid, null);
    }

    @Override
    public LiveData getCommissionFeeds(String cid, String lastObjectId, long lastFeedId) {
        MutableLiveData ret = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new FeedCommissionListProto(cid, lastFeedId, lastObjectId), new ProtoExecutor.ProtoCallback<FeedCommissionListProto>() {
            @Override public void onResult(FeedCommissionListProto r) {
                repos.getUInfoRepo().saveUserInfos(r.getUsers());
                // lastObjectId is the key passed to cacheSquareUsers for this list.
                cacheSquareUsers(r, lastObjectId);
                cacheFeedList(r.getFeeds());
            }
        }).observeForever(r -> postCommissionList(ret, r));

        return ret;
    }

    @Override
    public final LiveData likeFeed(boolean isLike, FeedEntity feed) {
        MutableLiveData expose = new MutableLiveData<>();
        // The like request is addressed by both the feed id and its publisher uid, the same pair
        // used as the feed cache key.
        LiveData live = protoExecutor.executeLive(new LikeProto(feed.getId(), feed.getUid(), isLike));
        live.observeForever(new Observer<LikeProto>() {
            @Override public void onChanged(LikeProto data) {
                live.removeObserver(this);
                // The like/unlike event and the "thumbsUp" task report are sent only on success.
                // Unliking never reports a task.
                if (data != null && data.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.of(isLike ? 4 : 5, feed));
                    if (isLike) {
                        Sdks.serviceUserSdk.getTaskReporter().report("thumbsUp");
                    }
                }
                // The result is posted on success and failure alike. Its payload is the success
                // flag itself.
                expose.postValue(new ApiResult<>(data.getResult(), data.getResult().isSuccess()));
            }
        });
        return expose;
    }

    @Override
    public io.reactivex.Observable getGroupDetail(String uid, String logkey) {
        return protoExecutor.execute(new GroupDetailProto(uid, logkey)).map(new io.reactivex.functions.Function() {
            public NetResult mapResult(GroupDetailProto proto) {
                return proto.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((GroupDetailProto) o);
            }
        });
    }
}
