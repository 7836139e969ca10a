package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.ObservableSource;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedBean;
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedPage;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.AdGlogProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedHandPickProto;
import com.netease.gl.servicefeed.feed.proto.FeedCursorProto;
import com.netease.gl.servicefeed.feed.proto.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.FeedPublishProto;
import com.netease.gl.servicefeed.feed.proto.FeedQueryProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecommendTopFeed;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedsProto;
import com.netease.gl.servicefeed.feed.proto.RecordListProto;
import com.netease.gl.servicefeed.feed.proto.SessionContext;
import com.netease.gl.servicefeed.feed.proto.TagFeedsProto;
import com.netease.gl.servicefeed.feed.proto.VideoStreamProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdFeedsProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfo;
import com.netease.gl.servicefeed.feed.proto.ad.MediaDetailPageProto;
import com.netease.gl.servicefeed.feed.proto.ad.VolumeCheckToken;
import com.netease.gl.servicefeed.feed.proto.column.ColumnCountProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFlagProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryListProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicSearchPreSearchProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicPreSearchModel;
import com.netease.gl.servicefeed.feed.proto.creation.CreationFeedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupPagedFeeds;
import com.netease.gl.servicefeed.feed.proto.group.GroupPagedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupSectionFeeds;
import com.netease.gl.servicefeed.feed.proto.group.GroupSectionFeedsProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapEntriesProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapItemsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapResultProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5YouMayLikeTagProto;
import com.netease.gl.servicefeed.feed.proto.u5map.VideoStreamActLogger;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.ApiResult;

import sytevo.AiTemplateListRequest;
import sytevo.CancelTaskRequest;
import sytevo.DeleteUserImageRequest;
import sytevo.SaveUserImageRequest;
import sytevo.SquareTemplatesRequest;
import sytevo.SubTemplatesRequest;
import sytevo.UserImagePageRequest;

import itemlist.ItemListProto;

/**
 * Feed 仓库实现，继承于 {@link UserRepoImp} 以同时满足 {@link UserRepo} 的对外接口
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepository, UserRepo {

    /**
     * Carries no value, so observers react only to the fact that a value was posted.
     * postValue(null) is the only way it is triggered.
     */
    private final MutableLiveData<Void> liveUInfoChanged = new MutableLiveData<>();


    /**
     * 分页请求的常用封装：校验分页数量，成功时缓存用户信息与 Feed 并暴露分页数据
     *
     * @param pageSize   分页数量（1–50）
     * @param pageGetter 从 Proto 中取出分页数据
     * @param <T>        Proto 类型
     * @return 分页结果
     */
    private <T extends AbsFeedProto> LiveData<ApiResult<GroupFeedPage>> loadPagedFeeds(T protoInstance, int pageSize, Function<T, GroupFeedPage> pageGetter) {
        // Every outcome, including a rejected page size, is delivered through this LiveData, so
        // callers never get a synchronous error.
        final MutableLiveData<ApiResult<GroupFeedPage>> liveViewModel = new MutableLiveData<>();
        // The range is inclusive: 1 and 50 are accepted, but 0 or 51 posts code -1 and no request
        // is sent.
        if (pageSize < 1 || pageSize > 50) {
            liveViewModel.postValue(new ApiResult<>(new NetResult(-1, "分页数量须为 1–50")));
            return liveViewModel;
        }

        // The callback runs before the returned LiveData emits, so the caches are filled before
        // anyone observes the page.
        final LiveData<T> observerBaseProto = protoExecutor.execute(protoInstance, new ProtoExecutor.ProtoCallback<T>() {
            @Override
            public void onResult(T entity) {
                if (entity.getResult().isSuccess()) {
                    // Even a successful response is turned into a -1 error when the getter yields
                    // no page. This keeps a null page from ever reaching observers.
                    GroupFeedPage page = pageGetter.apply(entity);
                    if (page != null) {
                        // A local copy is read once, so the null check and the call use the same
                        // reference. When repos is null, user info is skipped but the feeds are
                        // still cached and posted.
                        UserRepos userRepos = repos;
                        if (userRepos != null) {
                            userRepos.getUInfoRepo().saveUInfoMap(entity.getUInfoMap());
                        }
                        cacheFeedUsers(entity);
                        cacheFeedList(entity.getFeeds());
                        // postValue is used because the callback thread is not guaranteed to be
                        // the main thread.
                        liveViewModel.postValue(new ApiResult<>(entity.getResult(), page));
                    } else {
                        Logger.log("FeedRepoImp", "Invalid square group feed page: " + entity.getClass().getSimpleName());
                        liveViewModel.postValue(new ApiResult<>(new NetResult(-1, "小组分页数据异常")));
                    }
                } else {
                    liveViewModel.postValue(new ApiResult<>(entity.getResult()));
                }
            }
        });
        // 收到一次结果后即移除自身
        observerBaseProto.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T t) {
                observerBaseProto.removeObserver(this);
            }
        });

        return liveViewModel;
    }

    /**
     * Users are cached even for a failed response. The feed list is passed through as-is, so a
     * failed result may still carry a null or partial list.
     */
    private ApiResult<List<FeedEntity>> toFeedsByIdsResult(GetFeedsByIdsProto proto) {
        cacheFeedUsers(proto);
        if (proto.getFeeds() != null) cacheFeedList(proto.getFeeds());
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * Failure is thrown rather than wrapped, so a caller's error path gets the server's code and
     * message. Only success reaches the returned ApiResult.
     */
    private static ApiResult checkFeedResult(VideoStreamActLogger proto) throws CommonProtoException {
        NetResult result = proto.getResult();
        if (!result.isSuccess()) throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        return new ApiResult<>(result, proto.getData());
    }

    public static ApiResult toQueryResultHandler(FeedQueryProto feedQueryProto) {
        return toQueryResult(feedQueryProto);
    }

    public static ComicPreSearchModel toPreSearchModelHandler(ComicSearchPreSearchProto comicSearchPreSearchProto) {
        return toPreSearchModel(comicSearchPreSearchProto);
    }


    /**
     * The personalized recommendation switch is read each time a request is built, so a change to
     * the setting applies to the next request.
     */
    private static SessionContext buildDualColumnRequest(boolean refresh, int count, String userId, String squareId, List<String> tagIds, final UserAccount account, String id) {
        boolean recommended = GlobalSettingHelper.isPersonalizedRecommendationOn();
        return new SessionContext(refresh, count, recommended, userId, squareId, tagIds, account, id);
    }


    private static ApiResult toCreationResult(CreationFeedProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static ObservableSource loadRecommendFeedsHandler(FeedRepoImp feedRepoImp, String str, List list) {
        return feedRepoImp.loadRecommendFeeds(str, list);
    }

    public static List unwrapU5MapItemsHandler(U5MapItemsProto u5MapItemsProto) throws CommonProtoException {
        return unwrapU5MapItems(u5MapItemsProto);
    }

    /**
     * Mutates the given entity and returns the same instance, so it can be used as a mapping
     * function without copying.
     */
    private static DualColumnFeedEntity withFeedSquareId(String str, DualColumnFeedEntity dualColumnFeedEntity) {
        dualColumnFeedEntity.setFeedSquareId(str);
        return dualColumnFeedEntity;
    }


    /**
     * Uses setValue, so this must be called on the main thread. The bean's second argument is
     * always null here.
     */
    private void postFeedList(MutableLiveData liveData, U5MapFeedListProto proto) {
        List feedEntities = proto.getFeeds();
        cacheFeedList(feedEntities);
        U5MapFeedBean baseBean = new U5MapFeedBean(feedEntities, null);
        liveData.setValue(new ApiResult<>(proto.getResult(), baseBean));
    }

    public static ApiResult toGroupResultHandler(FeedRepoImp feedRepoImp, GroupFeedsProto groupFeedsProto) {
        return feedRepoImp.toGroupResult(groupFeedsProto);
    }

    public static ApiResult unwrapU5MapFeedHandler(U5MapFeedProto u5MapFeedProto) throws CommonProtoException {
        return unwrapU5MapFeed(u5MapFeedProto);
    }


    public static Boolean isResultSuccessHandler(RecordListProto recordListProto) {
        return isResultSuccess(recordListProto);
    }

    /**
     * User info and square users are saved before the success check, so they are stored even when
     * the load fails.
     */
    private ApiResult loadDualColumnFeeds(String squareId, boolean isLoadMore, SessionContext proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        // A failed or null feed list throws instead of returning an error ApiResult, so callers
        // must handle the exception.
        if (proto.getResult().isSuccess() && proto.getFeeds() != null) {
            List<DualColumnFeedEntity> feedList = proto.getFeeds();
            cacheFeedList(feedList);
            // Only a refresh rewrites the stored square cache. Load-more pages are returned but
            // never persisted.
            if (!isLoadMore) {
                // Each entity is stamped with squareId so that a later deleteSquareCache(squareId)
                // can find these rows.
                List<DualColumnFeedEntity> dualFeedEntities = ListUtil.map(feedList, entity -> withFeedSquareId(squareId, entity));
                // An empty refresh leaves the previous cache in place instead of wiping it.
                if (CollectionUtils.isNotEmpty(dualFeedEntities)) {
                    // Old rows are deleted before the insert, so the cache holds only the latest
                    // first page for this square.
                    database.feedDao().deleteSquareCache(squareId);
                    database.feedDao().insertDualColumnFeeds(dualFeedEntities);
                }
            }
            // The Pair holds the feed list first and the extra data second.
            return new ApiResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        throw new IllegalStateException("加载双流流失败");
    }

    private static ApiResult checkFeedListResult(U5MapDataProto proto) throws CommonProtoException {
        NetResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new ApiResult<>(result, proto.getData());
    }

    public static ApiResult toColumnListResultHandler(ColumnListProto columnListProto) {
        return toColumnListResult(columnListProto);
    }

    public static ApiResult unwrapU5MapResultHandler(U5MapResultProto u5MapResultProto) throws CommonProtoException {
        return unwrapU5MapResult(u5MapResultProto);
    }

    public static ApiResult toPageResultHandler(FeedRepoImp feedRepoImp, String str, KeywordFeedsProto keywordFeedsProto) {
        return feedRepoImp.toPageResult(str, keywordFeedsProto);
    }

    private static SquareFeedsProto buildSquareRequest(String channelId, String squareId, String cursor, List tagIds, final boolean isColdBoot, String cursorId) {
        boolean recommended = GlobalSettingHelper.isPersonalizedRecommendationOn();
        return new SquareFeedsProto(channelId, squareId, cursor, tagIds, isColdBoot, recommended, cursorId);
    }

    /**
     * Success with null data is also treated as failure, so the thrown exception then carries the
     * success code.
     */
    private static ApiResult requireFeedData(U5MapInfoProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess() || proto.getData() == null) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }


    public static List getReadHistoryListHandler(ComicReadHistoryListProto comicReadHistoryListProto) {
        return getReadHistoryList(comicReadHistoryListProto);
    }

    public static ApiResult toResultWithDataHandler(UserImagePageRequest userImagePageRequest) {
        return toResultWithData(userImagePageRequest);
    }

    /**
     * A null list becomes an empty immutable list, so callers never see null but also cannot add
     * to it.
     */
    private static List getAdFeedList(AdFeedsProto adFeedsProto) {
        return adFeedsProto.getData() != null ? adFeedsProto.getData() : Collections.emptyList();
    }

    /**
     * Unlike the dual-column load, this returns UNKNOWN on failure instead of throwing, and it
     * writes nothing to the database.
     */
    private ApiResult loadSquareFeeds(String squareId, SquareFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        if (proto.getResult().isSuccess() && proto.getFeeds() != null) {
            List feedList = proto.getFeeds();
            cacheFeedList(feedList);
            return new ApiResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        return new ApiResult<>(NetResult.UNKNOWN);
    }

    private static List checkListResult(U5MapEntriesProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    public static NetResult extractDeleteResultHandler(DeleteUserImageRequest deleteUserImageRequest) {
        return extractDeleteResult(deleteUserImageRequest);
    }

    public static List checkYouMayLikeTagsHandler(U5YouMayLikeTagProto u5YouMayLikeTagProto) throws CommonProtoException {
        return checkYouMayLikeTags(u5YouMayLikeTagProto);
    }



    public static ApiResult handleDebateFeedHandler(FeedRepoImp feedRepoImp, DebateFeedHandPickProto debateFeedHandPickProto) {
        return feedRepoImp.handleDebateFeed(debateFeedHandPickProto);
    }

    private static Boolean getColumnFlag(ColumnFlagProto proto) {
        return proto.getData();
    }

    /**
     * A missing glogData counts as failure. The returned result is then UNKNOWN, not the server's
     * result, so the original error code is lost.
     */
    private static ApiResult toAdGlogResult(AdGlogProto proto) {
        if (proto.getResult().isSuccess() && proto.glogData != null) {
            return new ApiResult<>(NetResult.SUCCESS, proto.glogData);
        } else {
            return new ApiResult<>(NetResult.UNKNOWN);
        }
    }


    private static List checkYouMayLikeTags(U5YouMayLikeTagProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    public static Long getColumnCountHandler(ColumnCountProto columnCountProto) {
        return getColumnCount(columnCountProto);
    }

    public static ApiResult handleModelResultHandler(FeedRepoImp feedRepoImp, String str, TagFeedsProto tagFeedsProto) {
        return feedRepoImp.handleModelResult(str, tagFeedsProto);
    }

    public static ApiResult checkFeedResultHandler(VideoStreamActLogger videoStreamActLogger) throws CommonProtoException {
        return checkFeedResult(videoStreamActLogger);
    }

    private static Boolean isCancelSuccess(CancelTaskRequest cancelTaskRequest) {
        return cancelTaskRequest.getResult().isSuccess();
    }

    /**
     * User info is saved whatever the outcome, but feeds and feed users are cached only on
     * success. The page info and feeds are returned even for a failed result.
     */
    private ApiResult loadGroupFeeds(GroupPagedFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), new GroupPagedFeeds(proto.getPageInfo(), proto.getFeeds()));
    }

    private static ApiResult toResultWithData(UserImagePageRequest userImagePageRequest) {
        return new ApiResult<>(userImagePageRequest.getResult(), userImagePageRequest.getData());
    }

    public static List unwrapU5MapListOrEmptyHandler(U5MapListProto u5MapListProto) {
        return unwrapU5MapListOrEmpty(u5MapListProto);
    }

    public static ApiResult toResultHandler(AiTemplateListRequest aiTemplateListRequest) {
        return toResult(aiTemplateListRequest);
    }

    /**
     * 取回的用户信息少于目标用户时，通知用户信息已变化
     *
     * @param uInfoMap 已取回的用户信息
     * @param infoList 全量目标用户 List
     */
    private void notifyUInfoChanged(Map uInfoMap, List infoList) {
        // A null map counts as nothing fetched. For example, 3 infos returned for 5 target users
        // triggers a notify, while 5 of 5 does not. infoList must not be null.
        if (uInfoMap == null || uInfoMap.size() < infoList.size()) {
            liveUInfoChanged.postValue(null);
        }
    }

    /**
     * Same caching rules as loadGroupFeeds: user info always, feeds only on success.
     */
    private ApiResult mapGroupResult(GroupSectionFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), new GroupSectionFeeds(proto.getPageInfo(), proto.getFeeds()));
    }

    /**
     * Returns null when single is null or its data is not a UserInfoPojoProto. Otherwise the Pair is
     * (uinfo, extInfo).
     */
    private static Pair extractUserInfo(Single single) {
        if (single != null && single.getData() instanceof UserInfoPojoProto) {
            return new Pair<>(((UserInfoPojoProto) single.getData()).getUinfo(), ((UserInfoPojoProto) single.getData()).getExtInfo());
        }
        return null;
    }

    public static ApiResult wrapTopThreeListHandler(FeedCursorProto feedCursorProto) {
        return wrapTopThreeList(feedCursorProto);
    }


    /**
     * Discards the throwable without logging it.
     */
    private static void ignoreError(Throwable throwable) {
    }


    /**
     * User info is saved even on failure. The feed list is returned unchanged and may be null when
     * the request fails.
     */
    private ApiResult<List<FeedEntity>> toGroupResult(GroupFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * Null feed or extra-data lists become empty. A failed result also yields two empty lists, so
     * callers see it the same way as an empty page.
     */
    private Pair toVideoStreamPair(VideoStreamProto responseProto) {
        repos.getUInfoRepo().saveUInfoMap(responseProto.getUInfoMap());
        if (responseProto.getResult().isSuccess()) {
            List feedList = responseProto.getFeeds();
            if (feedList == null) feedList = Collections.emptyList();
            List execList = responseProto.getExtraData();
            if (execList == null) execList = Collections.emptyList();
            return new Pair<>(feedList, execList);
        }
        return new Pair<>(Collections.emptyList(), Collections.emptyList());
    }

    public static ApiResult toSquareTemplatesResultHandler(SquareTemplatesRequest squareTemplatesRequest) {
        return toSquareTemplatesResult(squareTemplatesRequest);
    }

    public static ApiResult toCreationResultHandler(CreationFeedProto creationFeedProto) {
        return toCreationResult(creationFeedProto);
    }

    /**
     * Always returns TRUE, so it can serve as a mapping step whose value only signals completion.
     */
    private Boolean clearSquareCache(String squareId) {
        database.feedDao().deleteSquareCache(squareId);
        return Boolean.TRUE;
    }

    private ApiResult<List<FeedEntity>> toGroupListResult(GroupFeedListProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * 点赞/取消点赞成功后发送 Feed 事件，点赞时额外上报
     */
    private static ApiResult onLikeResult(boolean z, FeedEntity feedEntity, LikeProto likeProto) {
        if (likeProto != null && likeProto.getResult().isSuccess()) {
            FeedObservable feedActionEvent;
            feedActionEvent = FeedObservable.of(z ? 4 : 5, feedEntity);
            EventBusHelper.post(feedActionEvent);
            if (z) {
                Sdks.serviceUserSdk.getActionReporter().report("thumbsUp");
            }
        }
        return new ApiResult<>(likeProto.getResult(), likeProto.getResult().isSuccess());
    }

    public static List checkListResultHandler(U5MapEntriesProto u5MapEntriesProto) throws CommonProtoException {
        return checkListResult(u5MapEntriesProto);
    }

    public static ApiResult toListResultHandler(ItemListProto itemListProto) {
        return toListResult(itemListProto);
    }

    /**
     * 从本地存储恢复合规标签缓存
     */
    private static void restoreComplianceLabels() {
        try {
            String content = Sdks.serviceCacheSdk.getKeyValueStore().getString(
                    "compliance_label_def_cache_json",
                    "");
            if (content != null && !content.isEmpty()) {
                StatementLabelCache.restore(content);
            }
        } catch (Exception e) {
            Logger.log("ComplianceLabel",
                    "bootstrap from storage exception: " + e.getMessage());
        }
    }

    /**
     * An empty or null tagId sends an empty list. Otherwise the list holds exactly that one id and
     * cannot be modified.
     */
    private static FeedPublishProto buildRecommendRequest(String tagId, String channelId, String cursorId, String extraJson, final boolean isColdBoot) {
        List tagIds = TextUtils.isEmpty(tagId) ? new ArrayList() : Collections.singletonList(tagId);
        return new FeedPublishProto(channelId, cursorId, extraJson, tagIds, isColdBoot, GlobalSettingHelper.isPersonalizedRecommendationOn());
    }

    /**
     * Same rules as onLikeResult: event type 4 for z true, 5 otherwise, posted only on success,
     * and the report is sent only for a like.
     */
    private static ApiResult onLikeStatusResult(boolean z, FeedEntity feedEntity, LikeProto likeProto) {
        if (likeProto != null && likeProto.getResult().isSuccess()) {
            FeedObservable feedActionEvent;
            feedActionEvent = FeedObservable.of(z ? 4 : 5, feedEntity);
            EventBusHelper.post(feedActionEvent);
            if (z) {
                Sdks.serviceUserSdk.getActionReporter().report("thumbsUp");
            }
        }
        return new ApiResult<>(likeProto.getResult(), likeProto.getResult().isSuccess());
    }

    public static void postNullOnErrorHandler(MutableLiveData mutableLiveData, Throwable th) {
        postNullOnError(mutableLiveData, th);
    }

    public static ObservableSource requestRecommendChunkHandler(FeedRepoImp feedRepoImp, List list) {
        return feedRepoImp.requestRecommendChunk(list);
    }

    public static ApiResult toSubTemplatesResultHandler(SubTemplatesRequest subTemplatesRequest) {
        return toSubTemplatesResult(subTemplatesRequest);
    }

    private static Long getColumnCount(ColumnCountProto proto) {
        return proto.getData();
    }

    /**
     * Same flow as loadSquareFeeds: user caches are saved before the success check, and failure or
     * null feeds return UNKNOWN.
     */
    private ApiResult handleRecommendFeeds(String squareId, FeedPublishProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        if (proto.getResult().isSuccess() && proto.getFeeds() != null) {
            List feedList = proto.getFeeds();
            cacheFeedList(feedList);
            return new ApiResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        return new ApiResult<>(NetResult.UNKNOWN);
    }

    private static ApiResult toListResult(ItemListProto itemListProto) {
        List content = itemListProto.getList();
        return new ApiResult<>(itemListProto.getResult(), content);
    }


    public static ApiResult toFeedResultHandler(FeedRepoImp feedRepoImp, String str, FeedPageProto feedPageProto) {
        return feedRepoImp.toFeedResult(str, feedPageProto);
    }

    public static NetResult extractSaveResultHandler(SaveUserImageRequest saveUserImageRequest) {
        return extractSaveResult(saveUserImageRequest);
    }

    private static NetResult extractDeleteResult(DeleteUserImageRequest deleteUserImageRequest) {
        return deleteUserImageRequest.getResult();
    }

    /**
     * 成功时根据游戏信息补充按钮类型
     */
    private static ApiResult attachGameButtonType(MediaDetailPageProto mediaDetailPageProto) {
        if (mediaDetailPageProto.getResult().isSuccess() && mediaDetailPageProto.resultData != null) {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo != null) {
                GameInfoEntity gameInfoEntity = homeRepo.loadGameByIdSync(mediaDetailPageProto.resultData.link);
                if (gameInfoEntity != null) {
                    // Mutates the proto's resultData in place, so the returned data is the same
                    // object with the button type set.
                    mediaDetailPageProto.resultData.btnType = gameInfoEntity.getAndroidBtnType();
                }
            }
            // Returns NetResult.SUCCESS rather than the proto's own result object.
            return new ApiResult<>(NetResult.SUCCESS, mediaDetailPageProto.resultData);
        } else {
            return new ApiResult<>(NetResult.UNKNOWN);
        }
    }

    /**
     * Only failure throws. Success with null data is still returned as a successful ApiResult
     * holding null.
     */
    private static ApiResult checkU5MapDetailResult(U5MapDetailProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    public static ApiResult wrapSimpleResultHandler(KeywordFeedProto keywordFeedProto) {
        return wrapSimpleResult(keywordFeedProto);
    }

    public static ApiResult toTopFeedResultHandler(FeedRecommendTopFeed feedRecommendTopFeed) {
        return toTopFeedResult(feedRecommendTopFeed);
    }

    /**
     * A null token payload is replaced by a freshly constructed AdInfo, so callers always receive
     * a non-null object.
     */
    private static AdInfo getAdInfo(VolumeCheckToken volumeCheckToken) {
        return volumeCheckToken.getData() != null ? volumeCheckToken.getData() : new AdInfo();
    }
}
