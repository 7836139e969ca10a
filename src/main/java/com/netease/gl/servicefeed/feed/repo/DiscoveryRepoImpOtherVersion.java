// Another version's DiscoveryRepoImp members, kept apart: nothing calls them and the classes they use exist nowhere (out of the build; nothing refers to it).
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.discovery.JoinFamilyProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFollowSquareListProto;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SerializableList;
import com.netease.gl.servicefeed.feed.bean.square.DivinationDataJModel;
import com.netease.gl.servicefeed.feed.bean.square.FollowResultBean;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCardData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCardInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCardList;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.VideoFragmentTaskDelegate;
import com.netease.gl.servicefeed.feed.model.ColumnExtInfo;
import com.netease.gl.servicefeed.feed.model.FeedModelItem;
import com.netease.gl.servicefeed.feed.model.FeedModelResult;
import com.netease.gl.servicefeed.feed.model.LifecycleCallback;
import com.netease.gl.servicefeed.feed.proto.SearchAnchor;
import com.netease.gl.servicefeed.feed.proto.VideoPlayState;
import com.netease.gl.servicefeed.feed.proto.ad.AdCardDetailProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdCardListProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdCardProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdDataProto;
import com.netease.gl.servicefeed.feed.proto.ad.InterstitialAdProto;
import com.netease.gl.servicefeed.feed.proto.discovery.BatchFeedColumnExtProto;
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.CircleListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryDataProto;
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryDetailProto;
import com.netease.gl.servicefeed.feed.proto.discovery.DraftListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.TabStrategyQueryProto;
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.servicefeed.feed.proto.discovery.FeedFilterProto;
import com.netease.gl.servicefeed.feed.proto.discovery.FeedStatusProto;
import com.netease.gl.servicefeed.feed.proto.discovery.FeedsRangeProto;
import com.netease.gl.servicefeed.feed.proto.discovery.FilteredFeedsProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GameTabListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.HotLiveProto;
import com.netease.gl.servicefeed.feed.proto.discovery.HotTopicsProto;
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamCategoriesProto;
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamHorizontalTabProto;
import com.netease.gl.servicefeed.feed.proto.discovery.MemberListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.MiniGameRecommendProto;
import com.netease.gl.servicefeed.feed.proto.discovery.PagedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.discovery.RecommendTabProto;
import com.netease.gl.servicefeed.feed.proto.discovery.SearchLiveProto;
import com.netease.gl.servicefeed.feed.proto.discovery.SearchProto;
import com.netease.gl.servicefeed.feed.proto.discovery.TopicFeedsProto;
import com.netease.gl.servicefeed.feed.proto.discovery.UserProfileProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleConfigProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleConfigsProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleSignInProto;
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo;
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo;
import com.netease.gl.servicefeed.feed.model.GameEventListResult;
import com.netease.gl.servicefeed.feed.proto.discovery.GameEventListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.SubscribeScheduleProto;
import com.netease.gl.servicefeed.feed.proto.discovery.UnSubscribeScheduleProto;
import com.netease.gl.servicefeed.feed.proto.match.GetAllScheduleByIdsProto;
import com.netease.gl.servicefeed.feed.proto.match.GetMatchSubjectFacadeProto;
import com.netease.gl.servicefeed.feed.proto.match.GetPartScheduleByIdsProto;
import com.netease.gl.servicefeed.feed.proto.square.FollowSquareProto;
import com.netease.gl.servicefeed.feed.proto.square.GetCircleSignInfoProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto;
import com.netease.gl.servicefeed.feed.proto.discovery.LastGameMemorabiliaProto;
import com.netease.gl.servicefeed.feed.proto.match.GetScheduleByLiveProto;
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia;
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto;
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare;
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto;
import com.netease.gl.servicefeed.feed.proto.StreamInfoProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GlobalSquareConfigProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GlobalTopTabListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.ImmerseVideoEffectiveSquareProto;
import com.netease.gl.servicefeed.feed.proto.square.CheckVerifyCodeProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailProto;
import com.netease.gl.servicefeed.feed.proto.square.CycleGameConfigProto;
import com.netease.gl.servicefeed.feed.proto.square.GameCircleMainListProto;
import com.netease.gl.servicefeed.feed.proto.square.GetUrsPhoneProto;
import com.netease.gl.servicefeed.feed.proto.square.GetVerifyCodeProto;
import io.reactivex.Single;
import com.netease.gl.servicefeed.feed.proto.square.DivinationProto;
import com.netease.gl.servicefeed.feed.proto.square.FollowCircleProto;
import com.netease.gl.servicefeed.feed.proto.square.FollowedCirclesProto;
import com.netease.gl.servicefeed.feed.proto.square.GetRankingUserListProto;
import com.netease.gl.servicefeed.feed.proto.square.HistoryFeedsProto;
import com.netease.gl.servicefeed.feed.proto.square.SaveFeedsProto;
import com.netease.gl.servicefeed.feed.proto.square.SendUrsSmsOtpProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareConfigProto;
import com.netease.gl.servicefeed.feed.proto.square.TopicDetailProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.SendRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import feedproto.CircleFeedsProto;
import feedproto.FeedNavProto;
import feedproto.FeedRepliesProto;
import feedproto.FeedsByUsersProto;
import feedproto.SubscribedFeedsProto;
import feedproto.TopicsFeedProto;
import feedproto.UserFeedProto;
import feedproto.UserTopicsProto;
import manager.FeedManager;
import api.ApiResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import squareconfig.ClassificationConfig;

class DiscoveryRepoImpOtherVersion {


    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable loadDiscoveryCircleConfig() {
        return protoExecutor.rxExecute(new FollowedCirclesProto("DISCOVERY"))
                .flatMap(proto -> queryFollowedCircleDetail(proto))
                .map(proto -> toCircleConfigResult(proto));
    }

    /**
     * Second step of loadDiscoveryCircleConfig. Only the first followed circle is ever queried.
     * When the result failed, the list is null or empty, or that first entry has no id, a config
     * request with an empty id is returned instead, so this step always yields a request.
     */
    private ObservableSource<? extends SquareConfigProto> queryFollowedCircleDetail(FollowedCirclesProto proto) {
        if (!proto.getResult().isSuccess() || proto.getCircles() == null
                || proto.getCircles().isEmpty() || TextUtils.isEmpty(((AppConfigEntity) proto.getCircles().get(0)).id)) {
            return RxObservables.fromCallable(() -> newCircleEmptyRequest());
        }

        String id = ((AppConfigEntity) proto.getCircles().get(0)).id;
        SquareConfigProto goal = new SquareConfigProto(id);
        return protoExecutor.rxExecute(goal);
    }

    /**
     * A failed request and a missing config both map to UNKNOWN, so the server's own result code
     * is not passed on here.
     */
    private static ApiResult toCircleConfigResult(SquareConfigProto proto) {
        if (!proto.getResult().isSuccess() || proto.getConfig() == null) {
            return new ApiResult<>(NetResult.UNKNOWN);
        }
        return new ApiResult<>(proto.getResult(), proto.getConfig());
    }


    // (@Override dropped: not in this program's DiscoveryRepo)
    public final LiveData getFollowedCircleListLiveData() {
        final MutableLiveData<ApiResult<CircleListProto>> liveData = new MutableLiveData<>();
        final LiveData<CircleListProto> source = protoExecutor.execute(new CircleListProto());
        // The observer removes itself on its first change, so only the first proto from source is
        // forwarded and later updates are ignored. observeForever has no lifecycle owner, so this
        // self-removal is the only thing that detaches it. postValue lets the change arrive on any
        // thread.
        source.observeForever(new Observer<CircleListProto>() {
            @Override
            public void onChanged(CircleListProto proto) {
                source.removeObserver(this);
                liveData.postValue(new ApiResult<>(proto.getResult(), proto));
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getFamilyMembers() {
        return protoExecutor.rxExecute(new MemberListProto())
                .map(proto -> toMemberListResult(proto));
    }

    /**
     * A null proto becomes UNKNOWN. A failed proto keeps its own result but carries no members.
     */
    private static ApiResult toMemberListResult(MemberListProto proto) {
        if (proto == null || !proto.getResult().isSuccess()) {
            return new ApiResult<>(proto == null ? NetResult.UNKNOWN : proto.getResult());
        }
        return new ApiResult<>(proto.getResult(), proto.getMembers());
    }

    @Override
    public final Observable fetchFilteredFeeds(
            final boolean reset, final String type, final String uid, final String tag, final String channelId, final int[] status) {
        // The request is built inside the callable, so the personalized-recommendation setting is
        // read when the callable runs rather than when this method is called.
        return RxObservables.fromCallable(() -> newFeedPageRequest(reset, type, tag, uid, channelId, status))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toPairResultFromRequest(proto));
    }

    private static FilteredFeedsProto newFeedPageRequest(boolean reset, String type, String tag, String uid, String channelId, int[] status) {
        return new FilteredFeedsProto(reset, type, tag, uid, GlobalSettingHelper.isPersonalizedRecommendationOn(), channelId, status);
    }

    /**
     * Success and failure both carry the feed list and cursor. On success the code is normalized
     * to NetResult.SUCCESS. On failure the proto's own result is kept, alongside whatever list and
     * cursor the proto holds.
     */
    private static ApiResult toPairResultFromRequest(FilteredFeedsProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeedList(), proto.getCursor()));
        }
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getCursor()));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable requestFollowCircle(final boolean joinOrQuit, final String familyId, final String battleId) {
        return protoExecutor.rxExecute(new FollowCircleProto(joinOrQuit, familyId, battleId));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getCircleConfigResult(final String circleId) {
        return protoExecutor.rxExecute(new SquareConfigProto(circleId))
                .map(proto -> toCircleConfigResultNullable(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getDraftList() {
        return protoExecutor.rxExecute(new DraftListProto())
                .map(proto -> proto.getDrafts());
    }

    @Override
    public final void saveFeeds(List draftFeeds, boolean publishSuccess) {
        // The returned LiveData is not kept, so callers get no completion or error signal from
        // this method.
        protoExecutor.execute(new SaveFeedsProto(draftFeeds, publishSuccess));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getTopicFeeds(final String topicId) {
        return protoExecutor.rxExecute(new TopicFeedsProto(topicId));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getDiscoveryDetail(final String discoveryId) {
        return protoExecutor.rxExecute(new DiscoveryDetailProto(discoveryId));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getTopicDetail(final String topicId) {
        return protoExecutor.rxExecute(new TopicDetailProto(topicId))
                .map(topic -> wrapResultDirect(topic));
    }

    private static ApiResult wrapResultDirect(TopicDetailProto topic) {
        return new ApiResult<>(topic.getResult(), topic);
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getUserFeed(String feedId) {
        return protoExecutor.rxExecute(new UserFeedProto(feedId)).map(proto -> toResultOfD(proto));
    }

    private static ApiResult toResultOfD(UserFeedProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getAdCardList(AdCardInfo cardUrl) {
        // A null or invalid card info returns an empty list without issuing any request.
        if (cardUrl == null || !cardUrl.isValid()) {
            return Observable.just(new AdCardList(Collections.emptyList(), null));
        } else {
            return protoExecutor.rxExecute(new AdCardListProto(cardUrl)).map(proto -> unwrapAdListOrEmpty(proto));
        }
    }

    /**
     * A null proto or a null list becomes an empty AdCardList, so this mapping never yields null.
     */
    private static AdCardList unwrapAdListOrEmpty(AdCardListProto go) {
        return (go == null || go.getAdCardList() == null)
                ? new AdCardList(Collections.emptyList(), null)
                : go.getAdCardList();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getAdCard(String feedId, String pageId, String horizentalVideoId, List adDataList) {
        return protoExecutor.rxExecute(new AdCardProto(feedId, pageId, horizentalVideoId, adDataList))
                .map(proto -> unwrapAdCard(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getAdCardDetail(String adId, String pageId) {
        return protoExecutor.rxExecute(new AdCardDetailProto(adId, pageId))
                .map(proto -> unwrapAdCardD(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getInterstitialAd(String aid, String channel, String pageId) {
        return protoExecutor.rxExecute(new InterstitialAdProto(aid, channel, pageId))
                .map(proto -> unwrapInterstitialAd(proto));
    }

    @Override
    public Observable fetchFeedByEntity(VideoFragmentTaskDelegate task) {
        return protoExecutor.rxExecute(new AdDataProto(task)).map(proto -> unwrapAdDataOrEmpty(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getVideoPlayState(String articleId) {
        return protoExecutor.rxExecute(new VideoPlayState(articleId));
    }

    @Override
    public Observable fetchFeedsByIds(List batchIds) {
        // Delegates with null expIds and a null adInfo.
        return fetchFeedsByLists(batchIds, null, null);
    }

    @Override
    public Observable fetchFeedsByLists(List batchIds, List expIds, String adInfo) {
        return protoExecutor.rxExecute(new DiscoveryDataProto(batchIds, expIds, adInfo))
                .map(proto -> unwrapDiscoveryData(proto));
    }

    /**
     * Yields null for a null proto, and whatever getData holds otherwise.
     */
    private static LifecycleCallback unwrapDiscoveryData(DiscoveryDataProto dp) {
        return dp != null ? dp.getData() : null;
    }

    /**
     * Never null: a missing proto or missing ad data becomes an AdCardData with all three fields
     * null.
     */
    private static AdCardData unwrapAdDataOrEmpty(AdDataProto dp) {
        return dp != null && dp.getAdData() != null ? dp.getAdData() : new AdCardData(null, null, null);
    }

    private static ComicInterstitialAdData unwrapInterstitialAd(InterstitialAdProto proto) {
        return proto != null ? proto.getAdData() : null;
    }

    private static AdCard unwrapAdCard(AdCardProto proto) {
        return proto != null ? proto.getAdCard() : null;
    }

    private static AdCard unwrapAdCardD(AdCardDetailProto proto) {
        return proto != null ? proto.getAdCard() : null;
    }

    private static ApiResult resultWithData(CircleFeedsProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getCircleFeeds(String timestampMs, String offset, String limit) {
        return protoExecutor.rxExecute(new CircleFeedsProto(timestampMs, offset, limit))
                .map(proto -> resultWithData(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getFeedsByUsers(List list) {
        return protoExecutor.rxExecute(new FeedsByUsersProto(list)).map(proto -> toResultOfA(proto));
    }

    private static ApiResult toResultOfA(FeedsByUsersProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable sendFeedNav(String bundleId) {
        return protoExecutor.rxExecute(new FeedNavProto(bundleId)).map(proto -> toNullDataResult(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getFeedReplies(String commentId) {
        return protoExecutor.rxExecute(new FeedRepliesProto(commentId)).map(proto -> toResultOfG(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getTopicsFeed(List topicIds) {
        return protoExecutor.rxExecute(new TopicsFeedProto(topicIds)).map(proto -> toResultOfH(proto));
    }

    private static ApiResult toResultOfH(TopicsFeedProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getSubscribedFeeds(String id) {
        return protoExecutor.rxExecute(new SubscribedFeedsProto(id)).map(proto -> toSubscribedFeedsResult(proto));
    }

    private static ApiResult toSubscribedFeedsResult(SubscribedFeedsProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Returns the list directly from executeSync's result, with no Observable wrapper; the result
     * is cast to HotLiveProto.
     */
    // (@Override dropped: not in this program's DiscoveryRepo)
    public List getHotLives() {
        return ((HotLiveProto) protoExecutor.executeSync(new HotLiveProto())).getList();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getHotTopics() {
        return protoExecutor.rxExecute(new HotTopicsProto()).map(proto -> proto.getTopics());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable searchAnchor(final String appointGuid, final String name) {
        return protoExecutor.rxExecute(new SearchAnchor(appointGuid, name));
    }

    @Override
    public final Observable fetchFeedListItems(final boolean reset, final String circleId,
                                              final String channelId, final String tag, final String type,
                                              final String uid, final List idList, final int timeLine,
                                              final int[] status, final boolean useOnlineService) {
        // The request is built inside the callable, so the personalized-recommendation setting is
        // read when it runs, not here.
        return RxObservables.fromCallable(() -> newPersonalizedRecommendRequest(
                        reset, circleId, channelId, tag, type, uid, idList, timeLine, status, useOnlineService))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toFeedPairResult(proto));
    }

    private static FeedFilterProto newPersonalizedRecommendRequest(
            boolean reset, String circleId, String channelId, String tag,
            String type, String uid, List idList, int timeLine,
            int[] status, boolean useOnlineService) {
        // FeedFilterProto takes channelId before circleId and tag after type and uid, unlike this
        // method's parameter order. Every argument is a String, so a swap still compiles; check
        // each position against the constructor when editing.
        return new FeedFilterProto(reset, channelId, circleId, GlobalSettingHelper.isPersonalizedRecommendationOn(),
                type, uid, tag, idList, timeLine, status, useOnlineService);
    }

    /**
     * Same success normalization as the other feed pair mappers; the list and cursor are attached
     * on failure too.
     */
    private static ApiResult toFeedPairResult(final FeedFilterProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeedList(), proto.getCursor()));
        } else {
            return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getCursor()));
        }
    }

    @Override
    public Observable fetchFeedsByRange(long updateTimeStamp, long createTimeStamp) {
        // cacheCircleImages returns nothing; it stores each item's extra value in the feed store
        // as a side step.
        return protoExecutor.rxExecute(new FeedsRangeProto(updateTimeStamp, createTimeStamp))
                .map(feedsRangeProto -> feedsRangeProto.getData())
                .doOnNext(result -> cacheCircleImages(result));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getUserProfile(final String uid) {
        return protoExecutor.rxExecute(new UserProfileProto(uid));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable followCircle(final boolean follow, final String familyId, final String battleId) {
        return protoExecutor.rxExecute(new FollowCircleProto(follow, familyId, battleId))
                .map(proto -> unwrapSquareEntity(proto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * A null proto or follow result becomes an IllegalStateException, so subscribers see an error
     * instead of a null bean.
     */
    private static FollowResultBean unwrapSquareEntity(FollowCircleProto proto) {
        if (proto == null || proto.getFollowResult() == null) {
            throw new IllegalStateException("调用圈子关注、取消关注失败");
        }
        return proto.getFollowResult();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable queryUserState(final String circleId) {
        return protoExecutor.rxExecute(new SendRequest(circleId))
                .map(proto -> unwrapBoolean(proto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * A null proto reads as FALSE; otherwise the proto's value is returned unchanged.
     */
    private static Boolean unwrapBoolean(SendRequest proto) {
        return proto != null ? proto.getValue() : Boolean.FALSE;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final LiveData followCircleLiveData(final boolean follow, final String familyId, final String battleId) {
        final MutableLiveData<ApiResult<FollowCircleProto>> liveData = new MutableLiveData<>();
        // Same one-shot forwarding: only the first FollowCircleProto is wrapped and posted.
        final LiveData<FollowCircleProto> source = protoExecutor.execute(new FollowCircleProto(follow, familyId, battleId));
        source.observeForever(new Observer<FollowCircleProto>() {
            @Override
            public void onChanged(FollowCircleProto proto) {
                source.removeObserver(this);
                liveData.postValue(new ApiResult<>(proto.getResult(), proto));
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getFollowedCircles() {
        return protoExecutor.rxExecute(new CircleListProto())
                .map(proto -> unwrapFollowedCircles(proto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Throws only when the proto or its circle list is null; an empty list passes through.
     */
    private static List unwrapFollowedCircles(CircleListProto list) {
        if (list == null || list.getCircles() == null) {
            throw new IllegalStateException("加载已关注圈子列表异常");
        }

        return list.getCircles();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getFeedStatus(String feedId) {
        return protoExecutor.rxExecute(new FeedStatusProto(feedId))
                .map(proto -> toSquareResultData(proto));
    }

    /**
     * The payload is read from the proto's public data field.
     */
    private static ApiResult toSquareResultData(FeedStatusProto proto) {
        return new ApiResult<>(proto.getResult(), proto.data);
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final LiveData searchLive(String type, String nameOffset) {
        return protoExecutor.execute(new SearchLiveProto(type, nameOffset));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getUserTopics(String uid) {
        return protoExecutor.rxExecute(new UserTopicsProto(uid)).map(proto -> toTripleResult(proto));
    }

    /**
     * The Triple order is config, square id, topics; callers unpack by position.
     */
    private static ApiResult toTripleResult(UserTopicsProto proto) {
        return new ApiResult<>(proto.getResult(), new Triple<>(proto.getConfig(), proto.getSquareId(), proto.getTopics()));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getCircleConfigs(String[] circleIds) {
        return protoExecutor.rxExecute(new CircleConfigsProto(circleIds)).map(proto -> unwrapCircleList(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable searchVideoFeeds(String keyword, String curPageCursor, String pageSize, String pageType) {
        // The singleton list limits this search to the VIDEO_FEED type.
        return protoExecutor.rxExecute(new SearchProto(keyword, curPageCursor, pageSize, pageType, Collections.singletonList("VIDEO_FEED")))
                .map(searchProto -> toFeedPairResultA(searchProto));
    }

    /**
     * Same normalization as toFeedPairResult, applied to search results.
     */
    private static ApiResult toFeedPairResultA(final SearchProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeedList(), proto.getCursor()));
        } else {
            return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getCursor()));
        }
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getMiniGameRecommends(int size) {
        MiniGameRecommendProto proto = new MiniGameRecommendProto();
        return protoExecutor.rxExecute(proto)
                .map(miniGameRecommendProto -> limitMiniGameRecommends(size, miniGameRecommendProto));
    }

    /**
     * A null or empty list becomes an immutable empty list. Otherwise a positive size caps the
     * count: 12 recommends with size 5 gives the first 5, while size 0 or negative keeps all 12.
     * subList is a view backed by the proto's list, not a copy.
     */
    private static List limitMiniGameRecommends(int size, MiniGameRecommendProto proto) {
        List data = proto.getRecommends();
        if (data == null || data.isEmpty()) {
            return Collections.emptyList();
        }
        return size > 0 && data.size() > size ?
                data.subList(0, size) : data;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getCircleConfig(final String circleId) {
        return protoExecutor.rxExecute(new SquareConfigProto(circleId)).map(proto -> saveCircleConfig(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable findCircleByTag(final String tag) {
        // The result is null when config is null, the tag is empty, or no circle has that tag. The
        // first match in list order wins.
        return loadSquareConfig().observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ClassificationConfig, AppConfigEntity>() {
                    @Override
                    public AppConfigEntity apply(ClassificationConfig config) {
                        AppConfigEntity entity = null;
                        if (config != null && !StringParser.isEmpty(tag)) {
                            final List<AppConfigEntity> gameList = config.gameList;
                            final List<AppConfigEntity> interestList = config.interestList;

                            // The index is shared by both loops and reset by each for-init, so
                            // neither loop depends on the other's final value.
                            int i = 0;
                            // game circles are searched first, interest circles only when none matched
                            if (CollectionUtils.isNotEmpty(gameList)) {
                                for (i = 0; i < gameList.size(); ++i) {
                                    if (StringParser.isEqual(gameList.get(i).getTag(), tag)) {
                                        entity = gameList.get(i);
                                        break;
                                    }
                                }
                            }

                            if (null == entity && CollectionUtils.isNotEmpty(interestList)) {
                                for (i = 0; i < interestList.size(); ++i) {
                                    if (StringParser.isEqual(interestList.get(i).getTag(), tag)) {
                                        entity = interestList.get(i);
                                        break;
                                    }
                                }
                            }
                        }
                        return entity;
                    }
                });
    }

    /**
     * A null proto maps to UNKNOWN. A failed proto still keeps its own result together with
     * whatever config it holds.
     */
    private static ApiResult toCircleConfigResultNullable(SquareConfigProto proto) {
        if (proto != null) {
            return new ApiResult<>(proto.getResult(), proto.getConfig());
        }
        return new ApiResult<>(NetResult.UNKNOWN);
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable loadCircleConfigOnIo() {
        return protoExecutor.rxExecute(new CircleConfigProto())
                .subscribeOn(Schedulers.io())
                .map(proto -> unwrapCircleConfigOrThrow(proto));
    }

    /**
     * Unlike unwrapCircleConfig, a null proto or entity becomes a NullPointerException with a
     * localized message rather than a null value.
     */
    private static AppConfigEntity unwrapCircleConfigOrThrow(CircleConfigProto proto) {
        if (proto == null || proto.getConfigEntity() == null) {
            throw new NullPointerException(AppContextHolder.getContext().getString(R.string.service_discovery_repo_abnormal_configuration_of_read_circle_2_0));
        }
        return proto.getConfigEntity();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable loadCircleConfig() {
        return protoExecutor.rxExecute(new CircleConfigProto())
                .map(proto -> unwrapCircleConfig(proto));
    }

    /**
     * Returns the entity without checking it; loadCircleConfigOnIo is the variant that fails on a
     * missing entity.
     */
    private static AppConfigEntity unwrapCircleConfig(CircleConfigProto proto) {
        return proto.getConfigEntity();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable signInCircle(String sign) {
        return protoExecutor.rxExecute(new HistoryFeedsProto(sign))
                .map(proto -> unwrapSignInfo(proto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Unlike loadCircleSignIn, a missing sign info raises CircleSignException carrying the
     * server's result code, so callers can branch on the code.
     */
    private static SquareSignInfo unwrapSignInfo(HistoryFeedsProto proto) {
        if (proto.getSignInfo() == null) {
            throw new CircleSignException(proto.getResult().getCode());
        }

        return proto.getSignInfo();
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getDivination(String sign, String msg, String category, String solutionType, Long refreshTime) {
        return protoExecutor.rxExecute(new DivinationProto(sign, msg, category, solutionType, refreshTime))
                .map(proto -> unwrapDivinationData(proto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * Only a missing divination payload is treated as failure; the result code is not checked.
     */
    private static DivinationDataJModel unwrapDivinationData(DivinationProto proto) {
        if (proto.getDivinationData() == null) {
            throw new IllegalStateException("获取占卜数据失败");
        }

        return proto.getDivinationData();
    }

    /**
     * getCircleConfig writes every successfully loaded config into SquareCache as a side effect.
     * It copies the accessibility flag from the proto first, the same step as cacheCircleDetail. A
     * null proto or config raises NullPointerException with a localized message.
     */
    private static AppConfigEntity saveCircleConfig(SquareConfigProto proto) {
        if (proto == null || proto.getConfig() == null) {
            throw new NullPointerException(AppContextHolder.getContext().getString(R.string.service_discovery_repo_getting_circle_data_exceptions));
        }

        AppConfigEntity config = proto.getConfig();
        config.isAccessible = proto.isAccessible();
        SquareCache.getInstance().putConfigs(Collections.singletonList(config));
        return config;
    }

    /**
     * Updated items are saved before created ones, each keyed by item id. Items without an extra,
     * and a null list of either kind, are skipped. The list casts are unchecked.
     */
    private static void cacheCircleImages(FeedModelResult result) {
        if (result == null) {
            return;
        }
        if (result.getUpdatedList() != null) {
            for (FeedModelItem item : (List<FeedModelItem>) result.getUpdatedList()) {
                if (item.getExtra() != null) {
                    FeedManager.feedStore().save(item.getId(), item.getExtra().getValue());
                }
            }
        }
        if (result.getCreatedList() != null) {
            for (FeedModelItem item : (List<FeedModelItem>) result.getCreatedList()) {
                if (item.getExtra() != null) {
                    FeedManager.feedStore().save(item.getId(), item.getExtra().getValue());
                }
            }
        }
    }

    /**
     * Throws NullPointerException with a localized message when the proto or its list is null; an
     * empty list is returned as is.
     */
    private static List unwrapCircleList(CircleConfigsProto proto) {
        if (proto == null || proto.getConfigs() == null) {
            throw new NullPointerException(AppContextHolder.getContext().getString(R.string.service_discovery_repo_read_circle_configuration_exception));
        }

        List list = proto.getConfigs();
        return list;
    }

    /**
     * Only the status is kept; the response body is dropped.
     */
    private static ApiResult toNullDataResult(FeedNavProto proto) {
        return new ApiResult<>(proto.getResult(), null);
    }

    private static ApiResult toResultOfG(FeedRepliesProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * All four lists come from configStore and any of them may be null; the numeric keys select
     * which list is read.
     */
    private static ClassificationConfig loadCachedSquareConfig() {
        SerializableList configs = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 41);
        SerializableList interestConfigs = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 38);
        SerializableList cooperativeConfigs = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 131);
        SerializableList circleList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 39);
        // The game circle is found in the circle list by name, compared with the localized
        // classification string, so the match depends on the current locale's resource. It is null
        // when the circle list is null.
        AppConfigEntity gameCircle = circleList != null
                ? (AppConfigEntity) ListUtil.findFirst(circleList, entity -> isGameCircleClassification(entity))
                : null;

        // Hot configs are the first list followed by the interest list, each skipped when null or
        // empty. They are set only when SquareCache reports that it needs them.
        if (SquareCache.getInstance().needCacheHotConfigs()) {
            List<AppConfigEntity> hotConfigs = new ArrayList<>();
            if (!CollectionUtils.isEmpty(configs)) {
                hotConfigs.addAll(configs);
            }
            if (!CollectionUtils.isEmpty(interestConfigs)) {
                hotConfigs.addAll(interestConfigs);
            }
            SquareCache.getInstance().setHotConfigs(hotConfigs);
        }
        ClassificationConfig squareConfig = new ClassificationConfig();
        squareConfig.init(gameCircle, configs, interestConfigs);
        // The cooperative list is assigned after init and taken as read, possibly null.
        squareConfig.cooperativeList = cooperativeConfigs;
        return squareConfig;
    }

    private static SquareConfigProto newCircleEmptyRequest() {
        return new SquareConfigProto("");
    }

    /**
     * Building the config inside the callable means the store is read per subscription, not once
     * when this method is called; executors.ioScheduler() is passed along with it.
     */
    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable loadSquareConfig() {
        return RxObservables.fromCallable(() -> loadCachedSquareConfig()).subscribeOn(executors.ioScheduler());
    }

    // getRecommendTabs, sendUrsSmsOtp, getLiveStreamHorizontalTabs and loadCircleSignIn, which no
    // DiscoveryRepo declares and nothing calls, on proto members (setType, getTabs, a two-argument
    // CircleSignInProto) that no version of this tree has.

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getRecommendTabs(int type) {
        // The type must be set before the proto is handed to protoExecutor, because it is part of
        // the request.
        RecommendTabProto tabProto = new RecommendTabProto();
        tabProto.setType(type);
        return protoExecutor.rxExecute(tabProto).map(proto -> proto.getTabs());
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable sendUrsSmsOtp(String token, String securityCode) {
        return protoExecutor.rxExecute(new SendUrsSmsOtpProto(token, securityCode)).map(proto -> unwrapDataOrThrowS(proto));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public Observable getLiveStreamHorizontalTabs() {
        return protoExecutor.rxExecute(new LiveStreamHorizontalTabProto())
                .map(proto -> unwrapLiveStreamTabs(proto));
    }

    private static List unwrapLiveStreamTabs(LiveStreamHorizontalTabProto proto) {
        final List data = proto.getTabs();
        return data;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable loadCircleSignIn(String circleId, String sign) {
        return protoExecutor.rxExecute(new CircleSignInProto(circleId, sign))
                .map(proto -> unwrapSignInfoOrThrow(proto))
                .compose(RxSchedulers.ioToMain());
    }

    private static SquareSignInfo unwrapSignInfoOrThrow(CircleSignInProto proto) {
        // Only the sign info is checked, not the result code: any response without sign info
        // errors, whatever its code.
        if (proto.getSignInfo() == null) {
            throw new IllegalStateException("load circle sign in error");
        }

        return proto.getSignInfo();
    }

    private static ApiResult unwrapDataOrThrowS(SendUrsSmsOtpProto itProto) {
        if (!(itProto != null && itProto.getGlResult() != null)) {
            throw null;
        }
        return itProto.getGlResult();
    }
}
