package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.Events;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedPage;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedWeightEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedModel;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.FeedClassifyProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagsProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.TopVideoListProto;
import com.netease.gl.servicefeed.feed.proto.FeedReplyProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdFeedListProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfoProto;
import com.netease.gl.servicefeed.feed.proto.ad.ObjectActionProto;
import com.netease.gl.servicefeed.feed.proto.PageResultProto;
import com.netease.gl.servicefeed.feed.proto.column.BooleanValueProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto;
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryChannelProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.TimelineFeedsProto;
import com.netease.gl.servicefeed.feed.proto.FeedModelResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeStateProto;
import com.netease.gl.servicefeed.feed.proto.post.AddCommentProto;
import com.netease.gl.servicefeed.feed.proto.post.PostReviewProto;
import com.netease.gl.servicefeed.feed.proto.post.PostStatusProto;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendFeedsProto;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendReasonProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedsProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByHandpicked;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByReply;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByTime;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByVideoHot;
import com.netease.gl.servicefeed.feed.proto.RelatedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapEntriesProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapItemsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapOptionsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapRecordsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapResultProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapStatusProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSubmitProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapTagFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapTagProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapObjectProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListsProto;
import com.netease.gl.servicefeed.feed.proto.FeedSummaryProto;
import com.netease.gl.servicefeed.feed.proto.PendingSend;
import com.netease.gl.servicefeed.feed.proto.FeedLikeProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.proto.neteasevip.VipInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import api.ApiResult;

import sytevo.CancelTaskRequest;

import feedevent.CommentPostEvent;

import store.FeedDatabase;

/**
 * Feed repository that turns proto responses into ApiResult values, caches the feed authors and
 * keeps favorite state in the local database. The static apply* methods only forward to the
 * matching member and add no logic.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    private ApiResult loadDebateFeeds(final DebateFeedByHotProto response) {
        // The response users go to the user-info cache, and the feed users are then cached through
        // cacheFeedUsers as well.
        repos.getUInfoRepo().cacheUsers(response.getUsers());
        cacheFeedUsers(response);
        List<FeedEntity> list = response.getFeeds();
        cacheFeedList(list);
        ApiResult results = new ApiResult<>(response.getResult(), list);
        return results;
    }

    private ApiResult loadTopVideos(String rcmdType, TopVideoListProto proto) {
        // Users are cached under the given rcmdType before the feeds are cached.
        cacheSquareUsers(proto, rcmdType);
        List list = proto.getFeeds();
        cacheFeedList(list);
        return new ApiResult<>(proto.getResult(), list);
    }

    // Joins the non-empty chunk responses into one proto
    private io.reactivex.Observable mergeRecommendReasons(List chunks) {
        List ids = new ArrayList<>();
        List results = new ArrayList<>();
        for (RecommendReasonProto chunk : (List<RecommendReasonProto>) chunks) {
            // A chunk with no results also drops its ids, so the merged ids only cover chunks that
            // returned results. Order follows chunk order. An empty chunk list gives a merged
            // proto with empty ids and results.
            if (chunk.getResults().isEmpty()) {
                continue;
            }
            ids.addAll(chunk.getIds());
            results.addAll(chunk.getResults());
        }
        RecommendReasonProto merged = new RecommendReasonProto(ids);
        merged.setResults(results);
        return io.reactivex.Observable.just(merged);
    }

    public static ApiResult applyLoadFeedPage(FeedRepoImp repo, String apiPath, FeedPageProto proto) {
        return repo.loadFeedPage(apiPath, proto);
    }

    public static Boolean applyGetBooleanValue(BooleanValueProto proto) {
        return getBooleanValue(proto);
    }

    private static ApiResult cacheDiscoveryChannels(String channelId, String tabId, DiscoveryChannelProto proto) {
        if (proto.getResult().isSuccess() && proto.getChannels() != null) {
            List list = proto.getChannels();
            try {
                // Key example: channelId "c1" with tabId "t2" gives
                // "discovery_channel_cache_c1_t2". A null tabId gives
                // "discovery_channel_cache_c1_", the same key as an empty tabId.
                String key = new StringBuilder().append("discovery_channel_cache_").append(channelId).append("_")
                        .append(tabId == null ? "" : tabId).toString();
                String json = JsonUtil.toJson(list);
                Sdks.serviceCacheSdk.getStringCache().put(key, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ApiResult<>(GLProtoResult.SUCCESS, new Pair(proto.getChannels(), proto.getExtra()));
        }
        // This branch is also reached on a successful result with null channels. The pair then
        // carries null channels under that success result.
        return new ApiResult<>(proto.getResult(), new Pair(proto.getChannels(), proto.getExtra()));
    }

    /**
     * setValue is used, so this and the other post* helpers must run on the main thread, or
     * LiveData throws.
     */
    private static void postHandpickedFeeds(MutableLiveData data, TopicFeedByHandpicked handpicked) {
        List feeds = handpicked.getFeeds();
        Map weightById = new HashMap<>();
        List weights = handpicked.getWeights();
        if (weights != null) {
            // If the same feed id appears twice in the weights, the later entry overwrites the
            // earlier one.
            for (FeedWeightEntity entity : (List<FeedWeightEntity>) weights) {
                weightById.put(entity.feedId, entity.weight);
            }
        }
        // Feeds are changed in place. The list posted below is the same one the proto holds.
        if (feeds != null) {
            for (FeedEntity entity : (List<FeedEntity>) feeds) {
                entity.weight = (Integer) weightById.get(entity.getId());
            }
        }
        data.setValue(new ApiResult<>(handpicked.getResult(), new Pair(handpicked.getPageInfo(), feeds)));
    }

    // Joins the non-empty chunk responses into one proto
    private io.reactivex.Observable mergeRecommendChunks(List chunks, String recommendType) {
        List ids = new ArrayList<>();
        List results = new ArrayList<>();
        for (RecommendFeedsProto chunk : (List<RecommendFeedsProto>) chunks) {
            // Same rule as the reason merge: a chunk's ids are only kept when its results are
            // non-empty, and chunk order is preserved.
            if (chunk.getResults().isEmpty()) {
                continue;
            }
            ids.addAll(chunk.getIds());
            results.addAll(chunk.getResults());
        }
        RecommendFeedsProto merged = new RecommendFeedsProto(ids, recommendType);
        merged.setResults(results);
        return io.reactivex.Observable.just(merged);
    }

    public static ApiResult applyToAdResult(AdInfoProto proto) {
        return toAdResult(proto);
    }

    private static Pair getU5MapLists(U5MapListsProto proto) throws CommonProtoException {
        // A failed result becomes a CommonProtoException with the server code and message, so the
        // error reaches the stream's error path instead of returning a value.
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        List categories = proto.getCategories();
        List items = proto.getItems();
        return new Pair<>(categories, items);
    }

    private static void postReplyFeeds(MutableLiveData data, TopicFeedByReply reply) {
        List feeds = reply.getFeeds();
        // The feeds are paired with the response's lastCommentTime, boxed as a Long.
        data.setValue(new ApiResult<>(reply.getResult(), new Pair(feeds, Long.valueOf(reply.lastCommentTime))));
    }

    private void updateFavorite(FeedEntity entity, boolean fav) {
        // A null entity is ignored entirely. No event is posted and nothing is written.
        if (entity != null) {
            entity.setFav(fav);
            // Action 6 marks a favorite and 7 removes one. The in-memory entity and the event are
            // updated before the database write.
            Events.post(FeedObservable.of(fav ? 6 : 7, entity));
            if (fav) {
                // The task report fires only when a favorite is added, never on removal.
                Sdks.serviceUserSdk.getTaskReporter().report("addCollection");
            }
            FeedDatabase.getInstance().favoriteDao().setFavorite(entity.getId(), fav);
        }
    }

    public static FeedModel applyExtractFeedModel(FeedRepoImp repo, FeedDetailProto proto) {
        return repo.extractFeedModel(proto);
    }

    public static void applyPostError(MutableLiveData data, Throwable error) {
        postError(data, error);
    }

    private static List getU5MapItems(U5MapItemsProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    private static void postTimeFeeds(MutableLiveData data, TopicFeedByTime time) {
        List feeds = time.getFeeds();
        data.setValue(new ApiResult<>(time.getResult(), feeds));
    }

    private final LiveData addComment(FeedEntity source, Comment comment, long fromId) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.executeLive(new AddCommentProto(comment))
                .observeForever(new Observer<AddCommentProto>() {
            @Override
            public void onChanged(AddCommentProto proto) {
                // The comment is only enriched, announced and reported on success. The live result
                // and the CommentPostEvent below are sent for failures too.
                if (proto.getResult().isSuccess()) {
                    Comment posted = proto.getComment();
                    // The author uid is always overwritten with the current user's uid.
                    posted.uid = FeedRepoImp.this.getUid();
                    // The VIP mark is only filled in when the server left it empty and the local
                    // VIP info has a non-empty value.
                    if (TextUtils.isEmpty(posted.vip)) {
                        VipInfo vipInfo = Sdks.serviceUserSdk.getVipRepo().getVipInfo();
                        if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getVip())) {
                            posted.vip = vipInfo.getVip();
                        }
                    }
                    Events.post(FeedObservable.ofComment(17, posted, source));
                    Sdks.serviceUserSdk.getTaskReporter().report("addComment");
                    CommentRich commentRich = posted.commentRich;
                    if (commentRich != null && commentRich.hasLocalImg()) {
                        // The local-image usage log is skipped when repos is not set.
                        UserRepos repos = FeedRepoImp.this.repos;
                        if (repos != null) {
                            repos.getUsedLogRepo().onLocalImageUsed();
                        }
                    }
                }
                // postValue is used because this callback is not bound to the main thread.
                // Observers get the value on a later main-thread pass.
                liveData.postValue(new ApiResult<>(proto.getResult(), proto.getComment()));
                // fromId is echoed back so listeners can tell which screen sent the comment. The
                // event also carries the server code and message on failure.
                Events.post(new CommentPostEvent(proto.getResult().getCode(), proto.getResult().getMessage(), fromId, proto.getTargetId()));
            }
        });
        return liveData;
    }

    public static void applyLogError(Throwable error) {
        logError(error);
    }

    private static List getU5MapRecords(U5MapRecordsProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    private static void postVideoHotFeeds(MutableLiveData data, TopicFeedByVideoHot hot) {
        List feeds = hot.getFeeds();
        data.setValue(new ApiResult<>(hot.getResult(), feeds));
    }

    public static ApiResult applyHandleEntityCountResult(FeedRepoImp repo, FeedEntity entity, boolean isLike, FeedLikeProto proto) {
        return repo.handleEntityCountResult(entity, isLike, proto);
    }

    private static List getU5MapTags(U5MapTagProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    /**
     * Concatenates the parts in order. An empty input emits an empty list.
     */
    private static ObservableSource flattenLists(List lists) {
        List all = new ArrayList<>();
        for (List part : (List<List>) lists) {
            all.addAll(part);
        }
        return io.reactivex.Observable.just(all);
    }

    public static ApiResult applyLoadSquareFeeds(FeedRepoImp repo, String rcmdType, SquareFeedsProto proto) {
        return repo.loadSquareFeeds(rcmdType, proto);
    }

    public static ApiResult applyHandleColumnProto(FeedRepoImp repo, ColumnFeedsProto2 proto) {
        return repo.handleColumnProto(proto);
    }

    private static ApiResult toClassifyResult(FeedClassifyProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static ApiResult getU5MapDetail(U5MapDetailProto proto) throws CommonProtoException {
        // Unlike the other U5Map readers, a successful result with null data also throws. The
        // exception then carries the success result's code and message.
        if (!proto.getResult().isSuccess() || proto.getData() == null) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static List applyGetU5MapItems(U5MapItemsProto proto) throws CommonProtoException {
        return getU5MapItems(proto);
    }

    public static ApiResult applyToPageResult(PageResultProto proto) {
        return toPageResult(proto);
    }

    // First: whether the post is still under review; second: the feed id
    private static Pair toReviewState(PostReviewProto proto) {
        // Any status other than exactly "REVIEW_COMPLETE" counts as still reviewing, including a
        // null status.
        boolean reviewing = !TextUtils.equals(proto.status, "REVIEW_COMPLETE");
        return new Pair<>(reviewing, proto.feedId);
    }

    private static ApiResult getU5MapInfo(U5MapInfoProto proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(result.getCode(), result.getMessage());
        }
        return new ApiResult<>(result, proto.getData());
    }

    final void cacheFeedUsers(AbsFeedProto feedpage) {
        // A null rcmdType is passed on for pages that are not tied to a recommend type.
        cacheSquareUsers(feedpage, null);
    }

    public static Pair applyToReplyPair(FeedReplyProto proto) {
        return toReplyPair(proto);
    }

    public static ObservableSource applyFlattenLists(List lists) {
        return flattenLists(lists);
    }

    private static void logChunkError(Throwable e) {
        // Only the message is logged. The stack trace is dropped, and the failed chunk contributes
        // nothing to the merge.
        Logger.warn("FeedSocialRecommendReason", "chunk request failed: " + e.getMessage());
    }

    private static List getU5MapOptions(U5MapOptionsProto proto) {
        // A failure yields an empty list, not an exception. Callers cannot tell a failure from an
        // empty option set.
        if (proto.getResult().isSuccess()) {
            return proto.getData();
        }
        return new ArrayList<>();
    }

    private void cacheSquareUsers(AbsFeedProto feedpage, String rcmdType) {
        // A null page is ignored, so callers need not check for it.
        if (feedpage == null) return;
        List<UserAccount> users = feedpage.getUsers();
        cacheUserInfos(users, rcmdType);
    }

    public static ObservableSource applyMergeRecommendFeeds(FeedRepoImp repo, String recommendType, List chunks) {
        return repo.mergeRecommendFeeds(recommendType, chunks);
    }

    public static ApiResult applyLoadDebateFeeds(FeedRepoImp repo, DebateFeedByHotProto proto) {
        return repo.loadDebateFeeds(proto);
    }

    public static ApiResult applyToPendingSendResult(PendingSend proto) {
        return toPendingSendResult(proto);
    }

    // A failed chunk is logged and yields no item, so the other chunks still complete
    private ObservableSource requestRecommendChunk(String recommendType, List ids) {
        return protoExecutor.executeRx(new RecommendFeedsProto(ids, recommendType)).X(given0 -> onChunkRequestError((Throwable) given0)).onErrorResumeNext(io.reactivex.Observable.empty());
    }

    private static ApiResult toU5MapStatusResult(U5MapStatusProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static ApiResult applyToLikeResult(boolean isLike, FeedEntity entity, LikeStateProto proto) {
        return toLikeResult(isLike, entity, proto);
    }

    public static Pair applyToSinglePair(Single single) {
        return toSinglePair(single);
    }

    public static ApiResult applyToPostResult(PostStatusProto proto) {
        return toPostResult(proto);
    }

    private ObservableSource mergeRecommendFeeds(String recommendType, List chunks) {
        return mergeRecommendChunks(chunks, recommendType);
    }

    private static List getU5MapEntries(U5MapEntriesProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    public static ApiResult applyLoadTimelineFeeds(FeedRepoImp repo, TimelineFeedsProto proto) {
        return repo.loadTimelineFeeds(proto);
    }

    public static ApiResult applyToU5MapSubmitResult(U5MapSubmitProto proto) throws CommonProtoException {
        return toU5MapSubmitResult(proto);
    }

    private static List tagListOrEmpty(FeedTagsProto proto) {
        // A null tag list becomes a new empty list, so callers never get null here.
        if (proto.getData() != null) return proto.getData();
        return new ArrayList<>();
    }

    private static ApiResult toU5MapObjectResult(U5MapObjectProto proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new ApiResult<>(result, proto.getData());
    }

    public static ObservableSource applyFlattenChunks(List chunks) {
        return flattenChunks(chunks);
    }

    public static ApiResult applyToRelatedFeedsResult(RelatedFeedsProto proto) {
        return toRelatedFeedsResult(proto);
    }

    public static ApiResult applyToCreationResult(Boolean flag, CreationProto proto) {
        return toCreationResult(flag, proto);
    }

    private static void postFeedsWithIds(MutableLiveData data, List ids, GetFeedsByIdsProto proto) {
        List feeds = proto.getFeeds();
        // The requested ids go out with the result, so the observer can match the response to its
        // request.
        data.setValue(new Pair<>(new ApiResult<>(proto.getResult(), feeds), ids));
    }

    private void postU5MapFeeds(MutableLiveData data, U5MapFeedsProto proto) {
        List feeds = proto.getFeeds();
        cacheFeedList(feeds);
        data.setValue(new ApiResult<>(proto.getResult(), new U5MapFeedPage(feeds, proto.getPageInfo())));
    }

    public static ApiResult applyLoadFeedModels(FeedRepoImp repo, String apiPath, FeedModelResultProto proto) {
        return repo.loadFeedModels(apiPath, proto);
    }

    public static Boolean applyIsCancelTaskSuccess(CancelTaskRequest request) {
        return isCancelTaskSuccess(request);
    }

    public static List applyGetAdFeeds(AdFeedListProto proto) {
        return getAdFeeds(proto);
    }

    /**
     * Null or empty lists do nothing. Null entities and entries without a uid are skipped. A uid
     * that appears twice stays twice in the fetch list, but the cache lookup goes through a
     * HashSet, so it is looked up once.
     */
    final void cacheFeedList(List list) {
        if (list != null && list.size() != 0) {
            List uids = new ArrayList<>(list.size());
            for (FeedEntity entity : (List<FeedEntity>) list) {
                if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
                    uids.add(entity.getUid());
                }
            }
            // The cache snapshot is taken before the fetch starts, so the callback gets the users
            // as they were cached before the request, not after it.
            Map cachedUsers = Sdks.serviceUserSdk.getUserCache().getCachedUsers(new HashSet<>(uids));
            // With no uids collected, no network fetch is started, even though the cache lookup
            // above has already run.
            if (CollectionUtils.isNotEmpty(uids)) {
                Sdks.serviceUserSdk.fetchUsers(uids).x(RxSchedulers.applySchedulers())
                        .subscribe(given0 -> onUsersFetched(this, cachedUsers, (List) given0),
                        given0 -> onFetchUsersError((Throwable) given0));
            }
        }
    }

    private static void postFeedsByIds(MutableLiveData data, GetFeedsByIdsProto proto) {
        data.setValue(new ApiResult<>(proto.getResult(), proto.getFeeds()));
    }

    private void postU5MapTagFeeds(MutableLiveData data, U5MapTagFeedsProto proto) {
        List feeds = proto.getFeeds();
        cacheFeedList(feeds);
        data.setValue(new ApiResult<>(proto.getResult(), new U5MapFeedPage(feeds, proto.getPageInfo())));
    }

    public static ApiResult applyToSummaryResult(FeedSummaryProto proto) {
        return toSummaryResult(proto);
    }

    public static ApiResult applyToU5MapResult(U5MapResultProto proto) {
        return toU5MapResult(proto);
    }

    private io.reactivex.Observable submitObjectAction(String objectId, String objectType, String tagId, boolean isAdd) {
        // An empty objectId or objectType fails the stream at once and sends no request. An empty
        // tagId is allowed through.
        if (TextUtils.isEmpty(objectId) || TextUtils.isEmpty(objectType)) {
            return io.reactivex.Observable.error(new IllegalArgumentException("objectId/objectType empty"));
        }
        return protoExecutor.executeRx(new ObjectActionProto(objectId, objectType, tagId, isAdd))
                .map(FeedRepoImp::toObjectActionResultAdapter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private List fetchFeedsByIds(GetFeedsByIdsProto response) {
        // Users are cached before the null check, so they are cached even when the call then
        // throws.
        cacheFeedUsers(response);
        if (response.getFeeds() == null) {
            // A null feed list fails the stream. An empty list is returned as is.
            throw new NullPointerException("getFeedsByIds is null");
        }
        cacheFeedList(response.getFeeds());
        return response.getFeeds();
    }

    private static ApiResult toU5MapResult(U5MapResultProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static void applyPostList(MutableLiveData data, List list) {
        postList(data, list);
    }

    public static ApiResult applyCacheDiscoveryChannels(String channelId, String tabId, DiscoveryChannelProto proto) {
        return cacheDiscoveryChannels(channelId, tabId, proto);
    }
}
