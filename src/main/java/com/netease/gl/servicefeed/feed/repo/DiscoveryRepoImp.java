/*
 * Implements the discovery repository on top of the protoExecutor and repos fields inherited from
 * UserRepoImp. Most methods build one request proto, run it through protoExecutor (rxExecute for
 * an Observable, rx2Execute for the one Single, execute for LiveData) and map the answered proto
 * into what the caller asked for. The answers are shaped in four ways: wrapped with the proto's
 * result code as GLResult or ApiResult, unwrapped with requireData or a null check that turns a
 * failed or empty answer into a stream error, copied into a list, or returned as the raw proto. A
 * few methods read the local service config instead of the network. getCircleDetail(circleId,
 * feedId) writes into SquareCache, and toFeedCardResult writes into the user-info repository
 * reached through repos.
 */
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
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.proto.square.DivinationPreGenProto;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdData;
import com.netease.gl.servicefeed.feed.model.ColumnExtInfo;
import com.netease.gl.servicefeed.feed.proto.discovery.BatchFeedColumnExtProto;
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.TabStrategyQueryProto;
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.servicefeed.feed.proto.discovery.GameTabListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamCategoriesProto;
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamHorizontalTabProto;
import com.netease.gl.servicefeed.feed.proto.discovery.PagedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.discovery.RecommendTabProto;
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
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceconfig.ConfigKey;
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
import com.netease.gl.servicefeed.feed.proto.square.GetRankingUserListProto;
import com.netease.gl.servicefeed.feed.proto.square.SendUrsSmsOtpProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

import api.ApiResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

/**
 * protoExecutor and repos are not declared in this class; they come from UserRepoImp, which the
 * constructor fills through super.
 */
@NeteaseJ2CProtect
public class DiscoveryRepoImp extends UserRepoImp implements DiscoveryRepo, UserRepo {

    private static final String TAG = "DiscoveryRepo";
    private static final boolean USE_MOCK_RECOMMEND_TAB = false;
    private static final boolean USE_MOCK_VIDEO_AD_UNIFIED = false;

    /**
     * Both arguments go straight to UserRepoImp. toFeedCardResult checks repos for null before
     * using it, so the feed methods still return a result without it.
     */
    public DiscoveryRepoImp(UserRepoImp repoImp, UserRepos repos) {
        super(repoImp, repos);
    }

    @Override
    public Observable<List<TabStrategyInfo>> getTabStrategies() {
        // The result code is not checked. A failed answer still emits whatever getStrategies
        // holds.
        return protoExecutor.rxExecute(new TabStrategyQueryProto())
                .map(TabStrategyQueryProto::getStrategies);
    }

    @Override
    public LiveData<GLResult<GetFollowSquareListProto>> getFollowSquareList() {
        // Turns the executor's LiveData into a one-shot result. The observer removes itself on the
        // first value, so later emissions from source are ignored and the observer does not stay
        // attached to it. observeForever must be called on the main thread. postValue delivers the
        // wrapped proto on the main thread.
        final MutableLiveData<GLResult<GetFollowSquareListProto>> liveData = new MutableLiveData<>();
        final LiveData<GetFollowSquareListProto> source = protoExecutor.execute(new GetFollowSquareListProto());
        source.observeForever(new Observer<GetFollowSquareListProto>() {
            @Override
            public void onChanged(GetFollowSquareListProto proto) {
                source.removeObserver(this);
                // The wrapper carries the proto's own result code, so a failed request still posts
                // a value instead of nothing.
                liveData.postValue(new GLResult<>(proto.getResult(), proto));
            }
        });
        return liveData;
    }

    @Override
    public Observable<List<FollowCircleInfo>> getFollowSquareListRx() {
        // A failed result and a null list both become an empty list, so subscribers cannot tell a
        // failure from having no follows. Errors raised by the executor's stream itself still
        // reach them.
        return protoExecutor.rxExecute(new GetFollowSquareListProto())
                .map(proto -> proto.getResult().isSuccess() && proto.getFollowCircleInfos() != null
                        ? proto.getFollowCircleInfos() : new ArrayList<FollowCircleInfo>());
    }

    @Override
    public final Observable fetchPagedFeeds(final boolean reset, final int position, final String type, final String channelId) {
        // The request is built inside a callable and then executed through flatMap.
        // toFeedPairResult2 turns the answer into an untyped ApiResult.
        return RxObservables.fromCallable(() -> newPagedFeedRequest(reset, position, type, channelId))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toFeedPairResult2(proto));
    }

    private static PagedFeedsProto newPagedFeedRequest(boolean reset, int position, String type, String channelId) {
        return new PagedFeedsProto(reset, position, type, channelId);
    }

    /**
     * On success the code is normalised to NetResult.SUCCESS rather than the proto's own result.
     * On failure the proto's result is kept. In both cases the pair holds whatever feed list and
     * cursor the proto has, so callers read the result before trusting the pair.
     */
    private static ApiResult toFeedPairResult2(PagedFeedsProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeedList(), proto.getCursor()));
        }
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getCursor()));
    }

    @Override
    public final Observable<ApiResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, String>>> fetchPagedFeeds(final boolean reset, final int position, final String type, final String channelId, final int limit) {
        // Same pipeline as the four-argument overload, but the request carries the limit and the
        // result is typed as a pair of FeedEntity list and cursor string.
        return RxObservables.fromCallable(() -> newPagedFeedRequestWithCount(reset, position, type, channelId, limit))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toFeedPairResult3(proto));
    }

    /**
     * The limit is boxed and passed as an extra trailing argument; fetchPagedFeeds (4 args) builds the
     * request without it.
     */
    private static PagedFeedsProto newPagedFeedRequestWithCount(boolean reset, int position, String type, String channelId, int limit) {
        return new PagedFeedsProto(reset, position, type, channelId, Integer.valueOf(limit));
    }

    /**
     * Same mapping as toFeedPairResult2, with the generic types kept for the five-argument
     * fetchPagedFeeds.
     */
    private static ApiResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, String>> toFeedPairResult3(PagedFeedsProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeedList(), proto.getCursor()));
        }
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getCursor()));
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getCircleDetail(String circleId) {
        // Unlike the two-argument overload, this one does not write the returned config into
        // SquareCache.
        return protoExecutor.rxExecute(new CircleDetailNewProto(circleId));
    }

    @Override
    public final Observable<ApiResult<java.util.Map<String, ColumnExtInfo>>> fetchFeedsByIdList(List idList) {
        // Goes through getFeedColumnExt with needTopic, needEvent and needColumn all false.
        return getFeedColumnExt(idList, false, false, false);
    }

    @Override
    public final LiveData getFamilyList(final String type) {
        // Returns the executor's LiveData of the raw proto. Callers check its result themselves.
        return protoExecutor.execute(new GetFamilyListProto(type));
    }

    @Override
    public LiveData<JoinFamilyProto> joinFamily(String familyId, String squareId) {
        return protoExecutor.execute(new JoinFamilyProto(familyId, squareId));
    }

    @Override
    public LiveData<GLResult<ChatGroupWeekListProto>> getRankGroupList(int pageNum, int pageSize, String squareId, String updateDate) {
        // The same one-shot bridge as getFollowSquareList: it detaches after the first value and
        // posts a GLResult.
        final MutableLiveData<GLResult<ChatGroupWeekListProto>> liveData = new MutableLiveData<>();
        final LiveData<ChatGroupWeekListProto> source = protoExecutor.execute(new ChatGroupWeekListProto(pageNum, pageSize, squareId, updateDate));
        source.observeForever(new Observer<ChatGroupWeekListProto>() {
            @Override
            public void onChanged(ChatGroupWeekListProto proto) {
                source.removeObserver(this);
                liveData.postValue(new GLResult<>(proto.getResult(), proto));
            }
        });
        return liveData;
    }

    @Override
    public final Observable<ApiResult<java.util.Map<String, ColumnExtInfo>>> getFeedColumnExt(List feedIds, boolean needTopic, boolean needEvent, boolean needColumn) {
        // The request is built in a callable, executed through flatMap, and reshaped by
        // toBatchFeedResult into a map keyed by feed id.
        return RxObservables.fromCallable(() -> newBatchFeedColumnRequest(feedIds, needTopic, needEvent, needColumn))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toBatchFeedResult(proto));
    }

    @Override
    public final Observable<ApiResult<ChatGroupWeekListProto>> getChatGroupWeekList(int limit, int offset, String subId, String itemId) {
        // Never fails on a bad result code. The proto is passed on with its code inside an
        // ApiResult.
        return protoExecutor.rxExecute(new ChatGroupWeekListProto(limit, offset, subId, itemId))
                .map(proto -> chatGroupWeekResult(proto));
    }

    private static ApiResult<ChatGroupWeekListProto> chatGroupWeekResult(ChatGroupWeekListProto proto) {
        return new ApiResult<>(proto.getResult(), proto);
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final LiveData getChatGroupWeekListLiveData(int limit, int offset, String subId, String itemId) {
        // The same one-shot LiveData bridge as getRankGroupList, but it posts an ApiResult instead
        // of a GLResult.
        final MutableLiveData<ApiResult<ChatGroupWeekListProto>> liveData = new MutableLiveData<>();
        final LiveData<ChatGroupWeekListProto> source = protoExecutor.execute(new ChatGroupWeekListProto(limit, offset, subId, itemId));
        source.observeForever(new Observer<ChatGroupWeekListProto>() {
            @Override
            public void onChanged(ChatGroupWeekListProto proto) {
                source.removeObserver(this);
                liveData.postValue(new ApiResult<>(proto.getResult(), proto));
            }
        });
        return liveData;
    }

    // (@Override dropped: not in this program's DiscoveryRepo)
    public final Observable getCircleDetail(final String circleId, final String feedId) {
        // doOnNext writes into the cache as a side effect. The proto itself flows on to
        // subscribers unchanged.
        return protoExecutor.rxExecute(new CircleDetailNewProto(circleId, feedId))
                .doOnNext(proto -> cacheCircleDetail(proto));
    }

    /**
     * An answer with no config is skipped, so the cache is only written when there is an entity to
     * store.
     */
    private static void cacheCircleDetail(CircleDetailNewProto proto) {
        if (proto == null || proto.getConfig() == null) {
            return;
        }
        AppConfigEntity appConfigEntity = proto.getConfig();
        // The accessibility flag is written onto the entity returned by getConfig before it is
        // stored, so the cached entry carries it. The entity is stored as a one-element list.
        appConfigEntity.isAccessible = proto.isAccessible();
        SquareCache.getInstance().putConfigs(Collections.singletonList(appConfigEntity));
    }

    @Override
    public final Observable<ApiResult<GetRankingUserListProto>> getRankingUserList(boolean week, String rankType, String tagId) {
        // Wraps the proto with its own result code. A failed ranking answer is a value, not a
        // stream error.
        return protoExecutor.rxExecute(new GetRankingUserListProto(week, rankType, tagId))
                .map(proto -> rankingUserListResult(proto));
    }

    private static ApiResult<GetRankingUserListProto> rankingUserListResult(GetRankingUserListProto proto) {
        return new ApiResult<>(proto.getResult(), proto);
    }

    @Override
    public Observable getGameTabs() {
        // The result code is not checked. The tab list is emitted as the proto holds it.
        return protoExecutor.rxExecute(new GameTabListProto()).map(proto -> proto.getTabList());
    }

    @Override
    public Observable getLiveStreamCategories(String type, String channelId) {
        // unwrapLiveStreamCategories may throw. io.reactivex.functions.Function allows checked
        // exceptions, so a failed answer reaches subscribers as onError instead of a list.
        return protoExecutor.rxExecute(new LiveStreamCategoriesProto(type, channelId))
                .map(proto -> unwrapLiveStreamCategories(proto));
    }

    /**
     * The exception carries the server's code and message. A successful answer returns its tab
     * list without a null check.
     */
    private static List unwrapLiveStreamCategories(LiveStreamCategoriesProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getTabList();
    }

    /**
     * The same success normalisation as toFeedPairResult2. The data map is passed through in both
     * branches.
     */
    private static ApiResult<java.util.Map<String, ColumnExtInfo>> toBatchFeedResult(BatchFeedColumnExtProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, proto.getData());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static BatchFeedColumnExtProto newBatchFeedColumnRequest(List list, boolean needTopic, boolean needEvent, boolean needColumn) {
        return new BatchFeedColumnExtProto(list, needTopic, needEvent, needColumn);
    }

    /**
     * Compares against a localised string resource, so the match follows the text of the current
     * locale. TextUtils.equals treats a null name as no match, because getString returns a
     * non-null string.
     */
    private static boolean isGameCircleClassification(AppConfigEntity entity) {
        boolean circle = TextUtils.equals(entity.name,
                AppContextHolder.getContext().getString(
                        R.string.service_discovery_repo_game_circle_classification
                ));
        return circle;
    }

    @Override
    public Observable<GLResult<Triple<AppConfigEntity, String, MatchSubjectSquareInfo>>> getMatchSubjectInfo(String subjectId) {
        // The Triple is built whatever the result, so callers check the GLResult before reading
        // its config, square id or square info.
        return protoExecutor.rxExecute(new GetMatchSubjectFacadeProto(subjectId))
                .map(proto -> new GLResult<>(proto.getResult(),
                        new Triple<>(proto.getConfig(), proto.getSquareId(), proto.getSquareInfo())));
    }

    @Override
    public Observable<GLResult<List<ContestScheduleInfo>>> getPartScheduleList(List<String> matchIds) {
        // Same shape as getAllScheduleList; only the request proto differs.
        return protoExecutor.rxExecute(new GetPartScheduleByIdsProto(matchIds))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getScheduleList()));
    }

    @Override
    public Observable<GLResult<List<ContestScheduleInfo>>> getAllScheduleList(List<String> matchIds) {
        return protoExecutor.rxExecute(new GetAllScheduleByIdsProto(matchIds))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getScheduleList()));
    }

    @Override
    public Observable<SubscribeScheduleProto> subscribeSchedule(String scheduleId) {
        // Emits the raw proto. Success is judged by the caller.
        return protoExecutor.rxExecute(new SubscribeScheduleProto(scheduleId));
    }

    @Override
    public Observable<UnSubscribeScheduleProto> unSubscribeSchedule(String scheduleId) {
        return protoExecutor.rxExecute(new UnSubscribeScheduleProto(scheduleId));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.proto.discovery.GetScheduleAndMatchProto> getScheduleAndMatch(String matchId) {
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.GetScheduleAndMatchProto(matchId));
    }

    @Override
    public Observable<GLResult<com.netease.gl.servicefeed.feed.proto.match.GetFudaiInfoProto>> getFudaiInfoList(List<String> uids) {
        // Wraps the whole proto, not just its list, with the proto's own result code.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.match.GetFudaiInfoProto(uids))
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    @Override
    public Observable<GameEventListResult> loadGameEventListResult(long startTime, long endTime) {
        // Observable can't carry null: a response without a result fails the stream.
        return protoExecutor.rxExecute(new GameEventListProto(startTime, endTime))
                .map(proto -> {
                    // Only the presence of data is checked, not the result code. Any answer
                    // without a game event result, failed or not, becomes an IllegalStateException
                    // on the stream.
                    if (proto.getGameEventResult() == null) {
                        throw new IllegalStateException("load game event list error");
                    }
                    return proto.getGameEventResult();
                });
    }

    @Override
    public Observable<SquareSignInfo> loadSquareSignIn(String squareId, String uid) {
        return protoExecutor.rxExecute(new GetCircleSignInfoProto(squareId, uid))
                .map(proto -> {
                    // CircleSignException carries the result code, so subscribers can tell why the
                    // sign info is missing. A result that reports failure but still carries sign
                    // info passes through as a value.
                    if (proto.getSignInfo() == null) {
                        throw new CircleSignException(proto.getResult().getCode());
                    }
                    return proto.getSignInfo();
                });
    }

    @Override
    public Observable<SquareSignInfo> circleSignIn(String squareId) {
        // The same null-data rule and exception as loadSquareSignIn, applied to the sign-in action
        // itself.
        return protoExecutor.rxExecute(new CircleSignInProto(squareId))
                .map(proto -> {
                    if (proto.getSignInfo() == null) {
                        throw new CircleSignException(proto.getResult().getCode());
                    }
                    return proto.getSignInfo();
                });
    }

    @Override
    public Observable<DivinationDataJModel> fetchPostsPage(String appKey, String roleId, String server, String squareId, Long signInTs) {
        // Also signals missing data with CircleSignException and the proto's code. signInTs is
        // passed boxed to the proto as given.
        return protoExecutor.rxExecute(new DivinationPreGenProto(appKey, roleId, server, squareId, signInTs))
                .map(proto -> {
                    if (proto.getDivinationData() == null) {
                        throw new CircleSignException(proto.getResult().getCode());
                    }
                    return proto.getDivinationData();
                });
    }

    @Override
    public Observable<FollowSquareProto> fetchSquareFollowInfo(boolean follow, String squareId, String via) {
        // Emits the raw proto. The follow flag, square id and via are sent unchanged.
        return protoExecutor.rxExecute(new FollowSquareProto(follow, squareId, via));
    }

    @Override
    public Observable<CircleDetailNewProto> getGameCircleDetailNewRx(String squareId) {
        // The same request as the one-argument getCircleDetail, but with a typed Observable.
        return protoExecutor.rxExecute(new CircleDetailNewProto(squareId));
    }

    @Override
    public Observable<GLResult<SquareHomeAllProto>> getSquareHomeAllRx(String squareId) {
        // Wraps the whole proto with its result code, leaving callers to pick out the home data.
        return protoExecutor.rxExecute(new SquareHomeAllProto(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    @Override
    public Observable<GLResult<ChatGroupWeekListProto>> getRankGroupListRx(int pageNum, int pageSize, String squareId, String updateDate) {
        // The Observable form of getRankGroupList, with the same constructor order.
        return protoExecutor.rxExecute(new ChatGroupWeekListProto(pageNum, pageSize, squareId, updateDate))
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    @Override
    public Observable<GLResult<GameMemorabilia>> loadLastGameMemorabilia(String squareId) {
        // Reads the public data field of the proto directly. It is passed on even when the result
        // failed.
        return protoExecutor.rxExecute(new LastGameMemorabiliaProto(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.data));
    }

    @Override
    public Observable<GLResult<MsgScheduleInfo>> getScheduleByLive(String ccId, String channelId, String roomId) {
        // The GLResult holds the contest info with the proto's result, even when that result
        // failed.
        return protoExecutor.rxExecute(new GetScheduleByLiveProto(ccId, channelId, roomId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getContestInfo()));
    }

    @Override
    public Observable<GLResult<List<GlobalSquareDto>>> loadGlobalSquareConfig() {
        // The list is passed through as the proto holds it, with the proto's result code.
        return protoExecutor.rxExecute(new GlobalSquareConfigProto())
                .map(proto -> new GLResult<>(proto.getResult(), proto.getGlobalSquareList()));
    }

    @Override
    public Single<GLResult<List<TopTabDto>>> loadGlobalTopTabList() {
        // The only method here that uses rx2Execute, so it returns a Single rather than an
        // Observable.
        return protoExecutor.rx2Execute(new GlobalTopTabListProto())
                .map(proto -> new GLResult<>(proto.getResult(), proto.getTopTabList()));
    }

    @Override
    public Observable<List<ImmerseVideoSquare>> getEffectiveSquareId() {
        // The square list is copied into a new ArrayList, so callers get a list separate from the
        // one the proto holds. The cast only widens the generic type to the declared return type.
        return protoExecutor.rxExecute(new ImmerseVideoEffectiveSquareProto())
                .map(proto -> (List<ImmerseVideoSquare>) new ArrayList<>(proto.getSquareList()));
    }

    @Override
    public List<ImmerseVideoSquare> getEffectiveSquareIdSync() {
        // blockingFirst blocks the calling thread until the first item arrives. If the Observable
        // completes without emitting, the default empty list is returned.
        try {
            return getEffectiveSquareId().blockingFirst(Collections.<ImmerseVideoSquare>emptyList());
        } catch (Exception e) {
            // Any error from the request is swallowed here. Callers see an empty list, the same as
            // when there are no effective squares.
            return Collections.emptyList();
        }
    }

    @Override
    public Observable<GLResult<Boolean>> checkVerifyCode(String accountCipher, String verifyCode) {
        // The proto's constructor takes the verify code first and the account cipher second, the
        // reverse of this method's parameters. The cast narrows getGlResult to a Boolean result.
        return protoExecutor.rxExecute(new CheckVerifyCodeProto(verifyCode, accountCipher))
                .map(proto -> (GLResult<Boolean>) proto.getGlResult());
    }

    @Override
    public Observable<GLResult<String>> getUrsPhone(String accountCipher) {
        // The proto builds its own GLResult. This only passes it on.
        return protoExecutor.rxExecute(new GetUrsPhoneProto(accountCipher))
                .map(proto -> proto.getGlResult());
    }

    @Override
    public Observable<GLResult<Boolean>> getVerifyCode(String accountCipher, String channel) {
        // The same pass-through of the proto's own GLResult as getUrsPhone.
        return protoExecutor.rxExecute(new GetVerifyCodeProto(accountCipher, channel))
                .map(proto -> proto.getGlResult());
    }

    /**
     * Reads the lists that the circle list caches in configStore (keys as loadCachedSquareConfig reads them).
     */
    @Override
    public Observable<CycleGameCacheData> loadCycleGameDataFromCache() {
        // fromCallable runs the reads only when subscribed, and subscribeOn moves them to the io
        // scheduler, so the config store is not read on the caller's thread.
        return Observable.fromCallable(() -> {
            CycleGameCacheData data = new CycleGameCacheData();
            SerializableList<AppConfigEntity> circleList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 39);
            // gameCategory is the first entity in the 39 list whose name matches the localised
            // classification string. It is null when that list is absent, and otherwise is
            // whatever ListUtil.findFirst gives when nothing matches.
            data.gameCategory = circleList != null
                    ? ListUtil.findFirst(circleList, entity -> isGameCircleClassification(entity))
                    : null;
            // The other three lists are stored as read, including null when the config manager has
            // none.
            data.gameList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 41);
            data.interestList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 38);
            data.cooperativeList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), 131);
            return data;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Looks the id up in the lists that loadCycleGameDataFromCache reads (circles, games, interests,
     * cooperative games), in that order.
     */
    @Override
    public Observable<AppConfigEntity> loadGameCycleFromCache(String id) {
        // Runs on the io scheduler and returns the first match, so an id present in several lists
        // resolves to the earliest list in the array.
        return Observable.fromCallable(() -> {
            for (int type : new int[]{39, 41, 38, 131}) {
                SerializableList<AppConfigEntity> list = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(AppContextHolder.getContext(), type);
                // A missing list is skipped rather than failing the lookup.
                if (list == null) {
                    continue;
                }
                for (AppConfigEntity entity : list) {
                    // Null entities are skipped. TextUtils.equals treats two nulls as equal, so a
                    // null id matches the first entity whose id is also null.
                    if (entity != null && TextUtils.equals(entity.id, id)) {
                        return entity;
                    }
                }
            }
            // Ending the callable with an exception gives subscribers onError carrying the id,
            // instead of a null item that fromCallable would reject.
            throw new java.util.NoSuchElementException(id);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AppConfigEntity> getCycle2Config() {
        // Only the presence of the config is checked. A missing config fails the stream with a
        // NullPointerException carrying a localised message.
        return protoExecutor.rxExecute(new CycleGameConfigProto())
                .map(proto -> {
                    if (proto.getGameCycleMainConfig() == null) {
                        throw new NullPointerException(AppContextHolder.getContext().getString(R.string.service_discovery_repo_abnormal_configuration_of_read_circle_2_0));
                    }
                    return proto.getGameCycleMainConfig();
                });
    }

    @Override
    public Observable<AppConfigEntity> getCycle2ConfigRx() {
        // The same request as getCycle2Config, with subscription moved to the io scheduler.
        return getCycle2Config().subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<AppConfigEntity>> getGameCircleListV2Rx(String... accessTypes) {
        // Sends null as the first constructor argument with the varargs access types as an array.
        // A null config list becomes an empty list, and the result code is not checked.
        return protoExecutor.rxExecute(new GameCircleMainListProto(null, accessTypes))
                .map(proto -> proto.getDiscoveryConfigList() != null
                        ? proto.getDiscoveryConfigList()
                        : Collections.<AppConfigEntity>emptyList());
    }

    @Override
    public Observable<GLResult<AppConfigEntity>> getDiscoveryPageConfig() {
        // Reads the local config rather than the network. No scheduler is set, so the read runs on
        // the subscribing thread.
        return Observable.fromCallable(() -> {
            AppConfigEntity config = Sdks.getServiceConfigSdk().configManager()
                    .getConfigEntity(AppContextHolder.getContext(), ConfigKey.ENTITY_DISCOVERY);
            // A missing entity maps to UNKNOWN and a present one to SUCCESS, so the GLResult tells
            // callers whether the config was cached.
            return new GLResult<>(config == null ? GLProtoResult.UNKNOWN : GLProtoResult.SUCCESS, config);
        });
    }

    @Override
    public Observable<GLResult<AppConfigEntity>> getGameCircleDetail2(String squareId) {
        // Uses the older CircleDetailProto rather than CircleDetailNewProto. Only its config is
        // kept, with the proto's result.
        return protoExecutor.rxExecute(new CircleDetailProto(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getConfig()));
    }

    @Override
    public Observable<StreamInfoProto> loadStreamInfo(String streamId) {
        // Emits the raw proto. The stream id is sent as given.
        return protoExecutor.rxExecute(new StreamInfoProto(streamId));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.proto.GetShareUrlProto> getShareUrl(String commandType, String url) {
        // Emits the raw proto for the command type and url.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.GetShareUrlProto(commandType, url));
    }

    @Override
    public void reportFollowState(List<String> squareIds, boolean follow) {
        // The LiveData returned by execute is dropped, so nothing here sees the answer or its
        // errors.
        protoExecutor.execute(new com.netease.gl.servicefeed.feed.proto.square.ReportFollowStateProto(squareIds, follow));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.discovery.UserChannelResult> loadUserDiscoveryChannel() {
        // requireData turns a failed result or a missing channel result into a stream error.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.LoadUserDiscoveryChannelProto())
                .map(proto -> requireData(proto, proto.getUserChannelResult()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.proto.discovery.UpsertUserDiscoveryChannelProto> saveUserDiscoveryChannel(List<String> feedChannelIds) {
        // The proto is passed as its own data, which is never null here, so only the result check
        // of requireData applies.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.UpsertUserDiscoveryChannelProto(feedChannelIds))
                .map(proto -> requireData(proto, proto));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.discovery.RecentlyGameAIContent> loadMimeRecentlyGame() {
        // A failed answer or missing content becomes a CommonProtoException on the stream.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.RecentlyGameProto())
                .map(proto -> requireData(proto, proto.getRecentlyGameAIContent()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameListContent> loadMultiLineGameList(int count) {
        // The count is set through a setter after construction and before execution.
        com.netease.gl.servicefeed.feed.proto.discovery.MultiLineGameListProto request = new com.netease.gl.servicefeed.feed.proto.discovery.MultiLineGameListProto();
        request.setCount(count);
        return protoExecutor.rxExecute(request)
                .map(proto -> requireData(proto, proto.getMultiLineContent()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.model.RecommendTabData> fetchRecommendTabData(List<String> excludedGameids) {
        // The excluded game ids go into the request. A failed answer or missing data is an error,
        // through requireData.
        return protoExecutor.rxExecute(new RecommendTabProto(excludedGameids))
                .map(proto -> requireData(proto, proto.getRecommendTabData()));
    }

    @Override
    public Observable<GLResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<AdCard>>>> loadDiscoveryDeepinFeed(
            boolean loadMore, String lastFeedId, String location, String style, String query, String squareId,
            List<String> tags, int count, int[] feedTypes) {
        // The personalised-recommendation setting is read when the callable runs. Null tags become
        // an empty list. The constructor takes location before lastFeedId, the reverse of this
        // method's parameters.
        return RxObservables.fromCallable(() -> new com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryDeepinVideoProto(loadMore, location,
                        lastFeedId, GlobalSettingHelper.isPersonalizedRecommendationOn(), query, squareId, style,
                        tags != null ? tags : Collections.<String>emptyList(), count, feedTypes))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toFeedCardResult(proto));
    }

    @Override
    public Observable<GLResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<AdCard>>>> loadDiscoveryRecommendFeed(
            boolean loadMore, String lastFeedId, String style, String location, String query, int[] feedTypes) {
        // Here lastFeedId, style and location keep the method's order. The personalised setting is
        // read at request build time, as in loadDiscoveryDeepinFeed.
        return RxObservables.fromCallable(() -> new com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryRecommendProto(loadMore, lastFeedId,
                        style, location, GlobalSettingHelper.isPersonalizedRecommendationOn(), query, feedTypes))
                .flatMap(protoExecutor::rxExecute)
                .map(proto -> toFeedCardResult(proto));
    }

    @Override
    public Observable<GLResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<AdCard>>>> fetchDeepinVideoCards(
            String squareId, String appKey, String roleId, String server) {
        // The last constructor argument is always null from this method. The shared
        // toFeedCardResult shapes the answer.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryDeepinVideoCardProto(squareId, appKey, roleId, server, null))
                .map(proto -> toFeedCardResult(proto));
    }

    /**
     * Shared by the three feed-card loaders. On success, and only when repos is set, the user
     * infos that came with the feeds go into the user-info repository before the result is built.
     */
    private GLResult<Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<AdCard>>> toFeedCardResult(
            com.netease.gl.servicefeed.feed.proto.AbsFeedProto<com.netease.gl.servicefeed.feed.db.entity.FeedEntity> proto) {
        if (proto.getResult().isSuccess() && repos != null) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
        }
        // The pair of feed list and recommend cards is built even on failure. Callers read the
        // GLResult first.
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.proto.WelfareReversalAbtestProto> getWelfareReversalAbtest(String uid, String deviceId) {
        // Emits the raw proto. uid and deviceId go into the request unchanged.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.WelfareReversalAbtestProto(uid, deviceId));
    }

    @Override
    public Observable<GLResult<Boolean>> getShowIncentiveAbtest(String uid, String deviceId, String squareId) {
        // Only the show-incentive flag is kept, with the proto's result code.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.ShowIncentiveAbtestProto(uid, deviceId, squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.isShowIncentiveTask()));
    }

    @Override
    public Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.discovery.HotGroupInfo>>> getHotGroupList(String tag) {
        // Wraps the group list with the proto's result code. A failure is a value, not an error.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.HotGroupProto(tag))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getGroupList()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo> loadSquareSideBarInfo(String squareId) {
        // A failed result or missing side-bar info becomes a CommonProtoException.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.square.SquareSideBarConfigProto(squareId))
                .map(proto -> requireData(proto, proto.getSideBarInfo()));
    }

    @Override
    public Observable<List<String>> loadRecommendGame(int page) {
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.discovery.RecommendGameProto(page))
                .map(proto -> {
                    List<String> squareIds = new ArrayList<>();
                    for (com.netease.gl.servicefeed.feed.proto.discovery.RecommendGameProto.Data data : requireData(proto, proto.getData())) {
                        if (data != null && !TextUtils.isEmpty(data.getSquareId())) {
                            squareIds.add(data.getSquareId());
                        }
                    }
                    return squareIds;
                });
    }

    @Override
    public Observable<Boolean> getFollowState(String squareId) {
        // The proto is its own data, so only the result check can fail. hasFollow is read from a
        // successful proto.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.user.proto.GetSquareFollowStateProto(squareId))
                .map(proto -> requireData(proto, proto).hasFollow());
    }

    /** fetchDeepinVideoCards as an ApiResult (the feeds and the cards of the square for the role). */
    @Override
    public Observable<ApiResult> fetchDiscoveryByRole(String squareId, String appKey, String roleId, String server) {
        // The GLResult code is converted into a NetResult, and the raw ApiResult's data is the
        // Pair of feeds and recommend cards from toFeedCardResult.
        return fetchDeepinVideoCards(squareId, appKey, roleId, server)
                .map(result -> new ApiResult(new NetResult(result.getResult()), result.getSpecific()));
    }

    /** The app config of a module (type is the module name), as HomeRepo.getConfig asks it. */
    @Override
    public Observable<ApiResult<AppConfigEntity>> loadAppConfig(String type) {
        // The config is passed through with the converted result even when that result failed.
        return protoExecutor.rxExecute(new com.netease.gl.service.base.proto.CommonModuleConfigProto(type))
                .map(proto -> new ApiResult<>(new NetResult(proto.getResult()), proto.getConfig()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendInfo> loadFriendGameBookState(List<String> gameBookIds) {
        // A failed result or missing friend book info becomes a stream error through requireData.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.square.GameFriendBookListProto(gameBookIds))
                .map(proto -> requireData(proto, proto.getGameBookFriendInfo()));
    }

    @Override
    public Observable<com.netease.gl.servicefeed.feed.bean.square.FriendSquareStatusInfo> loadFriendSquareState(List<String> squareIds) {
        // The same requireData rule as loadFriendGameBookState, for the friend square status.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.square.FriendSquareInterestListProto(squareIds))
                .map(proto -> requireData(proto, proto.getFriendSquareStatus()));
    }

    /**
     * The answer's data; a failed result or a missing data becomes a CommonProtoException, so subscribers get an
     * error (the callers fall back to their caches there).
     */
    private static <T> T requireData(com.netease.gl.servicenet.proto.GLApiProto proto, T data) throws CommonProtoException {
        // Both checks throw the same exception built from the proto's code and message. A
        // successful answer with null data therefore reaches subscribers as an error carrying the
        // success code.
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        if (data == null) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return data;
    }
}
