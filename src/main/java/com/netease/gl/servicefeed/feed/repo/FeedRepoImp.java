package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.util.Pair;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.runtime.cache.LruCache;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicecc.model.CcToken;
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.CcTokenProto;
import com.netease.gl.servicefeed.feed.proto.CommentPageProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedHandPickProto;
import com.netease.gl.servicefeed.feed.proto.DualColumnFeedProto;
import com.netease.gl.servicefeed.feed.proto.FeedClassifyProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommissionListProto;
import com.netease.gl.servicefeed.feed.proto.FeedDataProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedEntityListProto;
import com.netease.gl.servicefeed.feed.proto.FeedOperateProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecommendTopFeed;
import com.netease.gl.servicefeed.feed.proto.FeedReplyProto;
import com.netease.gl.servicefeed.feed.proto.FeedSimpleResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedStatusProto;
import com.netease.gl.servicefeed.feed.proto.FeedStreamProto;
import com.netease.gl.servicefeed.feed.proto.FeedSubmitProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagProto;
import com.netease.gl.servicefeed.feed.proto.FeedVoteResultProto;
import com.netease.gl.servicefeed.feed.proto.RecommendFeedVideoProto;
import com.netease.gl.servicefeed.feed.proto.RecordListProto;
import com.netease.gl.servicefeed.feed.proto.SquareFeedListProto;
import com.netease.gl.servicefeed.feed.proto.TopVideoListProto;
import com.netease.gl.servicefeed.feed.proto.VideoStreamProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDataProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFlagProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnResultProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryListProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicSearchPreSearchProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPreSearchModel;
import com.netease.gl.servicefeed.feed.proto.creation.CreationListProto;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupInfoProto;
import com.netease.gl.servicefeed.feed.proto.post.PostDetailProto;
import com.netease.gl.servicefeed.feed.proto.post.PostProto;
import com.netease.gl.servicefeed.feed.proto.post.RepostStreamProto;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendRequestProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapItemsListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapObjectProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapPairProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapTagProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelInfo;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.repo.UserRepoFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiResult;

import sytevo.AiTemplateListRequest;
import sytevo.SaveUserImageRequest;
import sytevo.SideBarStatusRequest;
import sytevo.SideBarTemplateRequest;
import sytevo.SquareTemplatesRequest;
import sytevo.SubTemplatesRequest;

import vn.FeedActionProto;

/**
 * Silences Android lint's CheckResult warning for the whole class, so dropped return values of
 * calls inside it are not flagged.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    private static final String COMPLIANCE_LABEL_DEF_CACHE_JSON = "compliance_label_def_cache_json";

    private static final String TAG_COMPLIANCE_LABEL = "ComplianceLabel";

    private final MutableLiveData<Void> liveUInfoChanged = new MutableLiveData<>();
    /**
     * ConcurrentHashMap lets these caches be read and written from several threads. It rejects
     * null keys and null values, so neither part of an entry may be null.
     */
    private final Map<Pair<String, String>, FeedEntity> feedMap = new ConcurrentHashMap<>();
    private final Map<Pair<String, String>, Comment> commentMap = new ConcurrentHashMap<>();
    private final Map<String, RecordEntity> recordEntities = new ConcurrentHashMap<>();
    private final Map<String, RoleEntity> roleMap = new ConcurrentHashMap<>();
    private final Map<String, HashMap<String, SquareLevelInfo>> squareLvAndSignInfoMap = new ConcurrentHashMap<>();
    private final Map<String, HashMap<String, List<String>>> userMedalMap = new ConcurrentHashMap<>();
    private final LruCache<String, CCVideoInfo> ccVideoInfoCache = new LruCache<>("cc_video_info", 100);

    public FeedRepoImp(UserRepoImp usc, UserRepos repos) {
        super(usc, repos);
    }

    /**
     * The public static map* methods only forward to private helpers. Instance helpers take the
     * repository as an explicit self so they can be called from a static context.
     */
    public static ApiResult mapFeedActionResult(FeedActionProto proto) {
        return toFeedActionResult(proto);
    }

    public static ApiResult mapTopicFeedsResult(FeedRepoImp self, String squareId, TopicFeedsProto proto) {
        return self.toTopicFeedsResult(squareId, proto);
    }

    public static ApiResult mapU5MapListResult(U5MapListProto proto) {
        return toU5MapListResult(proto);
    }

    /**
     * User infos go to the shared user repo first and are then cached under squareId. The whole
     * proto is returned as data.
     */
    private ApiResult toRecommendResult(String squareId, FeedEntityListProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto);
    }

    private static ApiResult toRepostResult(FeedSubmitProto proto) {
        // On success, the server result is swapped for the NetResult.SUCCESS constant. On failure,
        // the server result is kept. Data is passed either way.
        return proto.getResult().isSuccess() ? new ApiResult<>(NetResult.SUCCESS, proto.getData()) : new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Prints the stack trace and posts null, not an error result, so observers must accept a null
     * value.
     */
    private static void postRepostEntity(MutableLiveData<ApiResult<Void>> liveResult, Throwable error) {
        error.printStackTrace();
        liveResult.postValue(null);
    }

    public static ApiResult mapFeedStreamResult(FeedRepoImp self, String squareId, FeedStreamProto proto) {
        return self.toFeedStreamResult(squareId, proto);
    }

    public static ApiResult mapDualStreamResult(FeedRepoImp self, String squareId, DualColumnFeedProto proto) {
        return self.loadDualStreamPair(squareId, proto);
    }

    public static ApiResult mapSimpleResult(FeedSimpleResultProto proto) {
        return toSimpleResult(proto);
    }

    private ApiResult toHistoryResult(String squareId, FeedPageProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto);
    }

    private static void setFeedDetailResult(MutableLiveData<ApiResult<Pair<List<FeedEntity>, AdCard>>> liveFeedDetail, RecommendFeedVideoProto proto) {
        List<FeedEntity> feedEntities = proto.getFeeds();
        // Only the first ad card is forwarded, or null where getOrNull finds none. Further ad
        // cards are dropped.
        liveFeedDetail.setValue(new ApiResult<>(proto.getResult(), new Pair<>(feedEntities, (AdCard) CollectionUtils.getOrNull(proto.getAdCards(), 0))));
    }

    private static Boolean copyBooleanFlag(ColumnFlagProto proto) {
        return proto.getFlag();
    }

    public static ApiResult mapFeedOperateResult(FeedRepoImp self, FeedEntity entity, boolean isChecked, FeedOperateProto proto) {
        return self.toFeedOperateResult(entity, isChecked, proto);
    }

    public static ApiResult mapStatusResult(FeedStatusProto proto) {
        return toStatusResult(proto);
    }

    public static List unwrapTagFeedEntities(U5MapTagProto proto) throws CommonProtoException {
        return unwrapTagList(proto);
    }

    private ApiResult toDetailResult(String squareId, CommentPageProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto);
    }

    private static void setCommissionResult(MutableLiveData<ApiResult<List<FeedEntity>>> liveFeedDetail, FeedCommissionListProto proto) {
        List<FeedEntity> feedEntities = proto.getFeeds();
        liveFeedDetail.setValue(new ApiResult<>(proto.getResult(), feedEntities));
    }

    private static Boolean detectCnVersion(RecordListProto proto) {
        return proto.getResult().isSuccess();
    }

    public static Pair mapVideoStreamPair(FeedRepoImp self, VideoStreamProto proto) {
        return self.toVideoStreamPair(proto);
    }

    public static ApiResult mapGroupFeedsListResult(FeedRepoImp self, GroupFeedsListProto proto) {
        return self.toGroupFeedsListResult(proto);
    }

    private static void setRepostStreamResult(MutableLiveData<ApiResult<Pair<List<FeedEntity>, AdCard>>> liveFeedDetail, RepostStreamProto proto) {
        liveFeedDetail.setValue(new ApiResult<>(proto.getResult(), proto.getData()));
    }

    private ApiResult toStreamResult(FeedCommissionListProto proto) {
        // The user repo is updated before feeds are cached, so the cached users match the returned
        // feeds.
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    private static ApiResult<Boolean> toCreationResult(Boolean success, CreationProto proto) {
        return new ApiResult<>(proto.getResult(), success);
    }

    public static List mapU5MapItems(U5MapItemsListProto proto) throws CommonProtoException {
        return unwrapU5MapItems(proto);
    }

    public static ApiResult mapFeedClassifyResult(FeedClassifyProto proto) {
        return toFeedClassifyResult(proto);
    }

    private ApiResult toTopicFeedsResult(String squareId, TopicFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        cacheUserInfos(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto.getContent());
    }

    private ApiResult toLatestResult(String squareId, FeedCommissionListProto proto) {
        // Unlike the other helpers, this one reads the user repo from RepoHelper and skips the
        // update when it is null. Square users and feeds are cached either way.
        UserRepoFacade uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            uInfoRepo.updateUserInfos(proto.getUsers());
        }
        cacheSquareUsers(proto, squareId);
        List<FeedEntity> result = proto.getFeeds();
        cacheFeedList(result);
        return new ApiResult<>(proto.getResult(), new Pair<>(result, proto.getAdCards()));
    }

    private static ApiResult toFeedActionResult(FeedActionProto proto) {
        // Same shape as the repost result: on success the result becomes NetResult.SUCCESS. Feeds
        // and ad cards are returned in both branches.
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, new Pair<>(proto.getFeeds(), proto.getAdCards()));
        }
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    public static ApiResult mapFeedTagResult(FeedTagProto proto) {
        return toFeedTagResult(proto);
    }

    private static ApiResult toAiTemplateListResult(AiTemplateListRequest proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static DualColumnFeedProto createDualColumnFeedProto(boolean refresh, int page, String squareId, String cursor, List list, UserAccount account, String extra) {
        // The personalized-recommendation setting is read each time a proto is built, so every
        // request reflects the current setting.
        boolean personalizedRecommendationOn = GlobalSettingHelper.isPersonalizedRecommendationOn();
        return new DualColumnFeedProto(refresh, page, personalizedRecommendationOn, squareId, cursor, list, account, extra);
    }

    private ApiResult toVideoFeedResult(ColumnFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    public static ApiResult mapU5MapDetailResult(U5MapDetailProto proto) throws CommonProtoException {
        return toU5MapDetailResult(proto);
    }

    public static List mapCommissionFeeds(FeedRepoImp self, FeedCommissionListProto proto) {
        return self.cacheCommissionFeeds(proto);
    }

    private static CcToken extractCcToken(CcTokenProto proto) {
        return new CcToken(proto.token, proto.expiredAt);
    }

    private ApiResult loadDualStreamPair(String squareId, DualColumnFeedProto proto) {
        // Users are updated and cached before the success check, so they are kept even when the
        // load then fails.
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheSquareUsers(proto, squareId);
        // A failed result or a null feed list throws instead of returning an error ApiResult.
        // Callers must handle the exception. An empty, non-null list passes.
        if (!proto.getResult().isSuccess() || proto.getFeeds() == null) {
            throw new IllegalStateException("\u52a0\u8f7d\u53cc\u6d41\u6d41\u5931\u8d25");
        }
        List<FeedEntity> result = proto.getFeeds();
        cacheFeedList(result);
        return new ApiResult<>(proto.getResult(), new Pair<>(result, proto.getAdCards()));
    }

    private ApiResult toColumnFeedResult(ColumnFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return new ApiResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    public static List mapMergedResults(ApiResult first, ApiResult second) {
        return mergeResults(first, second);
    }

    public static List mapReadHistoryList(ComicReadHistoryListProto proto) {
        return getReadHistoryListSafe(proto);
    }

    /**
     * A null record list becomes a new empty list, so callers never receive null.
     */
    private static List getReadHistoryList(ComicReadHistoryListProto proto) {
        List list = proto.getRecords();
        return list == null ? new ArrayList<>() : list;
    }

    private static ApiResult toFeedDetail(FeedDetailProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static ApiResult toTopResult(FeedRecommendTopFeed result) {
        // On success, the server result is replaced by NetResult.SUCCESS. Feeds are returned
        // either way.
        return result.getResult().isSuccess() ? new ApiResult<>(NetResult.SUCCESS, result.getFeeds()) : new ApiResult<>(result.getResult(), result.getFeeds());
    }

    public static ApiResult mapStreamResult(FeedRepoImp self, FeedCommissionListProto proto) {
        return self.toStreamResult(proto);
    }

    public static void handleLoadError(Throwable error) {
        onLoadError(error);
    }

    private static List getReadHistoryListSafe(ComicReadHistoryListProto proto) {
        List list = proto.getRecords();
        return list == null ? new ArrayList<>() : list;
    }

    private static ApiResult unwrapSideBarStatus(SideBarStatusRequest proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static DualColumnFeedEntity prepareDualColumnEntity(String squareId, DualColumnFeedEntity entity) {
        entity.setFeedSquareId(squareId);
        return entity;
    }

    public static ApiResult unwrapSideBarTemplates(SideBarTemplateRequest proto) {
        return consumeEntityG(proto);
    }

    public static ApiResult mapGroupFeedsResult(FeedRepoImp self, GroupFeedsProto proto) {
        return self.toGroupFeedsResult(proto);
    }

    private static ComicSearchPreSearchModel toPreSearchModel(ComicSearchPreSearchProto from) {
        // Each null item list is replaced by an empty list before the model is built.
        return new ComicSearchPreSearchModel(from.getPrimaryItems() != null ? from.getPrimaryItems() : Collections.emptyList(), from.getSecondaryItems() != null ? from.getSecondaryItems() : Collections.emptyList(), from.getExtraItems() != null ? from.getExtraItems() : Collections.emptyList());
    }

    private static ApiResult consumeEntityG(SideBarTemplateRequest proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private Boolean saveSquareFeeds(List<DualColumnFeedEntity> entities, String squareId) {
        // Every entity is stamped with squareId before storage.
        List<DualColumnFeedEntity> prepared = ListUtil.map(entities, (x) -> prepareDualColumnEntity(squareId, x));
        // The old square cache is deleted only when the new list is non-empty, so an empty
        // response leaves the previous cache in place. Delete runs before insert so the stored set
        // is replaced, not appended to.
        if (CollectionUtils.isNotEmpty(prepared)) {
            this.database.feedDao().deleteSquareCache(squareId);
            this.database.feedDao().insertDualColumnFeeds(prepared);
        }
        // Always returns true, whether or not anything was written.
        return true;
    }

    public static Pair mapPostPair(PostProto proto) {
        return toPostPair(proto);
    }

    public static ApiResult mapGroupInfoResult(FeedRepoImp self, GroupInfoProto proto) {
        return self.toGroupInfoResult(proto);
    }

    private static void logChunkFailure(Throwable error) {
        // Logs only the error message under the FeedComicSocialReason tag. The stack trace is not
        // recorded.
        Logger.log("FeedComicSocialReason", "chunk request failed: " + error.getMessage());
    }

    private static ApiResult extractTemplateResult(SquareTemplatesRequest proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static NetResult extractResult(SaveUserImageRequest response) { return response.getResult(); }

    public static ApiResult mapVoteResult(FeedEntity feed, boolean isVoted, int optionIndex, String feedSquareId, FeedVoteResultProto resultProto) {
        return buildVoteResult(feed, isVoted, optionIndex, feedSquareId, resultProto);
    }

    public static ApiResult mapU5MapObjectResult(U5MapObjectProto proto) throws CommonProtoException {
        return toU5MapObjectResult(proto);
    }

    private ObservableSource requestRecommend(List entities) {
        // Request errors are routed to onRecommendRequestError before the result is adapted.
        return protoExecutor.execute(new RecommendRequestProto(entities))
                .X(error -> onRecommendRequestError((Throwable) error)).onErrorResumeNext(Observable.empty());
    }

    private static ApiResult extractTemplateList(SubTemplatesRequest proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static ApiResult toFirstFeedResult(PostDetailProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static ApiResult mapTopVideoResult(FeedRepoImp self, String squareId, TopVideoListProto proto) {
        return self.toTopVideoResult(squareId, proto);
    }

    public static ApiResult mapHistoryResult(FeedRepoImp self, String squareId, FeedPageProto proto) {
        return self.toHistoryResult(squareId, proto);
    }

    private static void setFeedEntitiesResult(MutableLiveData<ApiResult<List<FeedEntity>>> liveFeedDetail, FeedCommissionListProto proto) {
        List<FeedEntity> feedEntities = proto.getFeeds();
        liveFeedDetail.setValue(new ApiResult<>(proto.getResult(), feedEntities));
    }

    private static ApiResult toFeedDataResult(FeedDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static List extractCreationList(CreationListProto proto) {
        // A null data list becomes a new empty list.
        return proto.getData() != null ? proto.getData() : new ArrayList<>();
    }

    public static Pair mapU5MapPair(U5MapPairProto proto) throws CommonProtoException {
        return toU5MapPair(proto);
    }

    public static ApiResult mapSquareFeedListResult(FeedRepoImp self, String squareId, SquareFeedListProto proto) {
        return self.toSquareFeedListResult(squareId, proto);
    }

    private List cacheCommissionFeeds(FeedCommissionListProto proto) {
        // The user repo is updated, then users and feeds are cached, and then the same feed list
        // is returned.
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return proto.getFeeds();
    }

    private static ApiResult unwrapEntityResult(ColumnDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static Pair<Boolean, String> toResultPair(FeedReplyProto proto) {
        // Reduces the reply to (success flag, server message). No other data from the proto is
        // kept.
        return new Pair<>(proto.getResult().isSuccess(), proto.getResult().getMessage());
    }

    public static Observable mapRecommendItems(FeedRepoImp self, List list) {
        return self.requestRecommendItems(list);
    }

    public static ApiResult mapFirstFeedResult(PostDetailProto proto) {
        return toFirstFeedResult(proto);
    }

    private ApiResult toDebateFeedResult(DebateFeedHandPickProto proto) {
        // Same order as the other stream helpers: user repo first, then cached users, then cached
        // feeds.
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        List<FeedEntity> list = proto.getFeeds();
        cacheFeedList(list);
        return new ApiResult<>(proto.getResult(), list);
    }

    private static ApiResult toColumnResult(ColumnResultProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    // 投票成功后在克隆的 feed 上更新本地投票状态，并广播给各页面
    private static ApiResult buildVoteResult(FeedEntity feed, boolean isVoted, int optionIndex, String feedSquareId, FeedVoteResultProto resultProto) {
        if (resultProto.getResult() != null && resultProto.getResult().isSuccess()) {
            // Edits go to a clone of feed. The vote event later carries this clone, not the object
            // the caller passed in.
            FeedEntity clonedFeedEntity = (FeedEntity) feed.clone();
            FeedEntity votedEntity = clonedFeedEntity;

            // For a repost, the vote belongs to the reposted feed. That inner feed is cloned and
            // set back on the outer clone before being edited, and the outer clone is still what
            // gets broadcast.
            if (clonedFeedEntity.isRepostFeed() && clonedFeedEntity.getRepostEntity() != null) {
                clonedFeedEntity.setRepostEntity((FeedEntity) clonedFeedEntity.getRepostEntity().clone());
                votedEntity = clonedFeedEntity.getRepostEntity();
            }

            FeedVoteInfo feedVoteInfo = votedEntity.getFeedExt() != null ? votedEntity.getFeedExt().voteInfo : null;
            feedVoteInfo = feedVoteInfo != null ? feedVoteInfo : new FeedVoteInfo();
            // On the first local vote record, voteId is taken from the card, uid from the current
            // user, and createTime is set to now. Later toggles reuse the record and keep its
            // createTime.
            if (feedVoteInfo.vote == null) {
                feedVoteInfo.vote = new FeedVoteInfo.FeedVote();
                feedVoteInfo.vote.voteId = feedVoteInfo.voteCard.voteId;
                feedVoteInfo.vote.uid = RepoHelper.getUid();
                feedVoteInfo.vote.createTime = System.currentTimeMillis();
            }
            // Both branches store optionIndex and refresh updateTime. Only state differs, so an
            // unvote still records which option it applied to.
            if (isVoted) {
                feedVoteInfo.vote.state = "VOTED";
                feedVoteInfo.vote.index = optionIndex;
                feedVoteInfo.vote.updateTime = System.currentTimeMillis();
            } else {
                feedVoteInfo.vote.state = "UN_VOTED";
                feedVoteInfo.vote.index = optionIndex;
                feedVoteInfo.vote.updateTime = System.currentTimeMillis();
            }
            // optionIndex is 1-based here: 1 matches voteOptions.get(0). A value of 0, a negative
            // value, or one above the option count matches nothing, and the counts stay as they
            // are.
            if (feedVoteInfo.voteCard != null && feedVoteInfo.voteCard.voteOptions != null && !feedVoteInfo.voteCard.voteOptions.isEmpty()) {
                for (int i = 0; i < feedVoteInfo.voteCard.voteOptions.size(); i++) {
                    if (optionIndex == i + 1) {
                        FeedVoteInfo.FeedVoteOption option = feedVoteInfo.voteCard.voteOptions.get(i);
                        if (isVoted) {
                            option.voteCount++;
                        } else {
                            option.voteCount--;
                        }
                        break;
                    }
                }
            }
            // Makes sure a FeedExt exists so the updated voteInfo can be attached even when the
            // feed had none.
            if (votedEntity.getFeedExt() == null) {
                votedEntity.setFeedExt(new FeedExt());
            }
            votedEntity.getFeedExt().voteInfo = feedVoteInfo;

            // The payload map uses key 2 for the (feedSquareId, optionIndex) pair that listeners
            // read alongside the feed.
            Map pairMap = new HashMap<>();
            pairMap.put(2, new Pair<>(feedSquareId, optionIndex));
            // Event code 11 is posted for a vote and 12 for an unvote. Both carry the outer clone,
            // so a repost arrives whole.
            EventBusHelper.post(FeedObservable.create(isVoted ? 11 : 12, clonedFeedEntity, pairMap));
        }
        // Returned on success and failure alike, with the raw proto as data.
        return new ApiResult<>(resultProto.getResult(), resultProto);
    }

    public static void handleRequestError(Throwable error) {
        onRequestError(error);
    }
}
