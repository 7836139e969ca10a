/*
 * Declares the contract of a repository that extends UserRepo and hands out FeedEntity, Comment,
 * FavoEntity, draft, history, comic-column, map-sheet, AI-image and danmaku data. Results come in
 * several shapes: LiveData or MutableLiveData for lifecycle-aware observers, RxJava Observable or
 * Single for chained work, and plain values returned directly, which make the calling thread wait;
 * methods marked @WorkerThread must be called off the main thread. Many results are wrapped in
 * GLResult. The only bodies here are four default adapters that turn GLResult streams into
 * ApiResult streams through the static toApiResult, which rebuilds the status as a NetResult and
 * keeps the payload.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.Observable;
import api.ApiResult;
import danmaku.DanmakuDeleteOutcome;
import danmaku.DanmakuDeleteRequest;
import danmaku.DanmakuLikeOutcome;
import danmaku.DanmakuLikeRequest;
import danmaku.DanmakuPreset;
import danmaku.DanmakuSendOutcome;
import danmaku.DanmakuSendRequest;
import danmaku.DanmakuStrategy;
import com.netease.gl.servicenet.proto.result.NetResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicecc.model.CCVideoTokenResult;
import com.netease.gl.servicefeed.feed.bean.FeedVideoWidgetData;
import com.netease.gl.servicefeed.feed.bean.PointCardData;
import com.netease.gl.servicefeed.feed.bean.UserCommentItem;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedListResultWrapper;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag;
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.MyCommentEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.ExtraPostData;
import com.netease.gl.servicefeed.feed.model.FavToStreamResponse;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.model.NotInterestFeed;
import com.netease.gl.servicefeed.feed.model.NotInterestLive;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo;
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle;
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate;
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult;
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask;
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge;
import com.netease.gl.servicefeed.feed.model.ai.SideBarTemplate;
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage;
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo;
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicefeed.feed.model.widget.FeedSuitWidget;
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget;
import com.netease.gl.servicefeed.feed.proto.AddVerticalComicProto;
import com.netease.gl.servicefeed.feed.proto.AddVoteProto;
import com.netease.gl.servicefeed.feed.proto.CheckPostFeedProto;
import com.netease.gl.servicefeed.feed.proto.CommentStreamProto;
import com.netease.gl.servicefeed.feed.proto.ContributionDraftProto;
import com.netease.gl.servicefeed.feed.proto.FeedCheckoutMediasProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommentDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedVoteCastProto;
import com.netease.gl.servicefeed.feed.proto.InterestTagListV2Proto;
import com.netease.gl.servicefeed.feed.proto.NotInterestProto;
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig;
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskListEntity;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryBatchItem;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPreInfo;
import com.netease.gl.servicefeed.feed.proto.group.FeedHandpickedResult;
import com.netease.gl.servicefeed.feed.proto.group.FeedLatestCommentResult;
import com.netease.gl.servicefeed.feed.proto.group.GroupIsSomeOneBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupUserBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupUserCancelBlockProto;
import com.netease.gl.servicefeed.feed.viewmodel.FeedUserDataSourceFetchContext;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.GameDualAppRole;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * feed层repo
 *
 */
public interface FeedRepo extends UserRepo {

    /**
     * The ids go in as two lists, rids and feedIds, beside traceId and queryType, so several items
     * can be asked about in one call; the coupon info arrives wrapped in a GLResult.
     */
    Observable<GLResult<GamePayCouponInfo>> getShowCoupon(String gameId, List<String> rids, List<String> feedIds, String traceId, String queryType);

    /**
     * 刷新推荐数据
     *
     * @param refresh 是否下拉刷新
     * @param tabId 首页tab id
     * @param lastFeedId 上次刷新最后一个feed id
     * @param lastMomentId 上次刷新最后一个动态id
     * */
    LiveData<GLResult<Pair<List<FeedEntity>, AdCard>>> getRecommendFeedVideos(boolean refresh, String tabId, String lastFeedId,
                                                                              String lastMomentId, String channel,
                                                                              String version, boolean isFirst);

    /**
     * 获取精品 club 精品列表
     */
    LiveData<GLResult<List<FeedEntity>>> getTopicColumnList(String gameId, long timestamp);

    /**
     * 游戏圈社区推荐数据列表
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getGameRecommendFeedListRx(String gameId, String timelineId,
                                                                                  String lastFeedId, String lastMomentId,
                                                                                  boolean isFirst, String channel);

    /**
     * 游戏圈最热
     */
    LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByHot(int from, String gameId, String cursor);

    /**
     * 游戏圈最新
     */
    LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByTime(String gameId, String cursor, long timestamp);

    /**
     * 游戏圈最新评论
     */
    LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByCommentTime(String gameId, String cursor, long timestamp);


    /**
     * Takes a list of feed ids yet answers a single FeedEntity in the GLResult; the two ReturnList
     * overloads below deliver a whole list instead.
     */
    LiveData<GLResult<FeedEntity>> queryFeedListAsync(List<String> feedIds);

    /**
     * List form of queryFeedListAsync: the same id list goes in, and a List of FeedEntity comes
     * back through LiveData.
     */
    LiveData<GLResult<List<FeedEntity>>> queryFeedListAsyncReturnList(List<String> feedIds);

    /**
     * Overload that sends userIds beside feedIds; both are separate lists, and the answer keeps
     * the same List of FeedEntity shape.
     */
    LiveData<GLResult<List<FeedEntity>>> queryFeedListAsyncReturnList(List<String> feedIds, List<String> userIds);

    /**
     * 同步数据拿到db里面查询，不切线程
     * */
    @WorkerThread
    GLResult<List<FeedEntity>> queryFeedSync(List<String> feedIds);


    GLResult<FeedEntity> queryFeedV2Sync(String feedId, String traceId);


    /**
     * 查询圈子数据
     */
    LiveData<GLResult<List<FeedEntity>>> getSquareGroupFeedsByCommentTime(String groupId, long commentTime);

    /**
     * Sibling of getSquareGroupFeedsByCommentTime with the same groupId key, paged by a long
     * timestamp instead of a commentTime.
     */
    LiveData<GLResult<List<FeedEntity>>> getSquareGroupFeedsByTime(String groupId, long timestamp);

    /**
     * 保存用户和角色信息到本地
     *
     * @param users     用户列表
     */
    @WorkerThread
    void updateUserAndRoleCache(@Nullable List<? extends UserInfo> users);

    /**
     * Returns FeedHistoryEntity rows directly, not through LiveData, selected by the beforeTime
     * cutoff; the calling thread waits for the list.
     */
    List<FeedHistoryEntity> queryFeedHistoryOlderThan(long beforeTime);

    void insertFeedHistory(@NonNull FeedHistoryEntity history);

    void updateFeedHistoryFav(@NonNull String feedId, boolean isFavorite);

    /**
     * Single-id delete; the Set overload below takes many ids at once.
     */
    void delFeedHistory(String feedId);

    /**
     * Set form of delFeedHistory; a Set holds each id at most once, so a duplicate id cannot be
     * passed twice.
     */
    void delFeedHistory(Set<String> feedIds);

    /**
     * Deletion counterpart of queryFeedHistoryOlderThan, taking the same long beforeTime cutoff.
     */
    void delFeedHistoryOlderThan(long beforeTime);

    void delAllFeedHistory(@Nullable Boolean isFavorite, @Nullable String userId);

    /**
     * Takes a userId and caps the rows with limitSize; the overload below drops the userId.
     */
    List<FeedHistoryEntity> queryRecentFeedHistory(long beforeTime, String userId, int limitSize);

    /**
     * Overload without a userId; limit is the row cap and beforeTime the cutoff.
     */
    List<FeedHistoryEntity> queryRecentFeedHistory(long beforeTime, int limit);

    @WorkerThread
    void updateUserAndRoleCache(@Nullable List<? extends UserInfo> users, String wiki);

    /**
     * 话题下 推荐tab 内容
     */
    LiveData<GLResult<Pair<List<FeedEntity>, Long>>> getTopicReplyList(String topicId, int topicReplypage, long timestamp, boolean refresh, String lastMomentId);

    /**
     * Shorter form of getTopicReplyList without the page number and lastMomentId; the answer keeps
     * the same Pair of a FeedEntity list and a Long.
     */
    LiveData<GLResult<Pair<List<FeedEntity>, Long>>> getTopicReplyList(String topicId, long timestamp, boolean refresh);

    /**
     * 话题下 时间线 内容
     */
    LiveData<GLResult<List<FeedEntity>>> getTopicTimeList(String topicId, int topicTimelinePage, long timestamp, boolean refresh);

    /**
     * Takes only the topic id and the refresh flag: no cursor or timestamp appears in this
     * signature, so the signature itself expresses no paging.
     */
    LiveData<GLResult<List<FeedEntity>>> getTopicVideoHotList(String topicId, boolean refresh);

    /**
     * Overload of getTopicTimeList without the topicTimelinePage argument; topicId, timestamp and
     * refresh stay in the same order.
     */
    LiveData<GLResult<List<FeedEntity>>> getTopicTimeList(String topicId, long timestamp, boolean refresh);


    /**
     * 话题下 精品 内容
     */
    LiveData<GLResult<Pair<String, List<FeedEntity>>>> getTopicHandpickedList(String topicId, String lastMomentId, String lastFeedId);

    /**
     * Filters by categoryCode together with the mediaCategorySecond list of strings, answering a
     * LiveData of GLResult with FeedEntity items.
     */
    LiveData<GLResult<List<FeedEntity>>> queryGameDetailFeeds(String categoryCode, List<String> mediaCategorySecond);

    /**
     * 获取推荐的话题
     */
    MutableLiveData<TopicProtoResult<TopicEntity>> getRecommendTopic(@Nullable String lastMomentId, @Nullable String lastFeedId);

    /**
     * 主页 视频时间线数据
     */
    LiveData<GLResult<List<FeedEntity>>> getVideoFeedsByTime(String timelineId, long timestamp);

    /**
     * Takes the same timelineId and timestamp inputs as getVideoFeedsByTime and answers through
     * LiveData with a GLResult.
     */
    LiveData<GLResult<List<FeedEntity>>> getCreatorTopFeed(String timelineId, long timestamp);

    /**
     * Rx form of getCreatorTopFeed; it emits bare FeedEntity lists, so no GLResult status travels
     * with the list.
     */
    Observable<List<FeedEntity>> getCreatorTopFeedRx(String timelineId, long timestamp);
    /**
     * Adds an int size argument to the two-argument Rx form above.
     */
    Observable<List<FeedEntity>> getCreatorTopFeedRx(String timelineId, long timestamp, int size);

    /**
     * Time-paged debate feeds keyed by debateId and a long timestamp; the hot ranking below pages
     * by lastMomentId and an int lastFeedId instead.
     */
    LiveData<GLResult<List<FeedEntity>>> getDebateFeedsByTime(String debateId, long timestamp);

    /**
     * 获取辩论热度榜数据
     */
    LiveData<GLResult<List<FeedEntity>>> getDebateFeedsByHot(String debateId, String lastMomentId, int lastFeedId, int version);
    /**
     * Rx twin of getDebateFeedsByHot with identical arguments; note that lastFeedId is an int
     * here, not a string as in several other feed calls.
     */
    Observable<GLResult<List<FeedEntity>>> getDebateFeedsByHotRx(String debateId, String lastMomentId, int lastFeedId, int version);

    /**
     * 获取精选数据
     * @param debateId 辩论ID
     * @param version 版本
     */
    Observable<GLResult<List<FeedEntity>>> getDebateFeedsByHandPickRx(String debateId, int version);

    /**
     * 获取首页数据
     */
    LiveData<GLResult<List<FeedEntity>>> getRecommendationList(String timelineId, String lastMomentId, long version);


    /**
     * Takes the same inputs as getRecommendationList but answers the feeds together with a List of
     * AdCard in one Pair inside the GLResult.
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getRecommendationListRx2(String timelineId, String lastMomentId, long version);
    /**
     * 首页推荐数据
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getRecommendationListWithAdCard(String timelineId, String lastMomentId, long version);

    /**
     * 首页List列表内容
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getInterestTabFeedListRx(String timelineId, String lastMomentId, String lastFeedId, String version, boolean isFirst);

    /**
     * Returns a MutableLiveData, so the holder is writable by whoever receives it; isLike chooses
     * between liking and unliking, and the GLResult carries a Boolean.
     */
    MutableLiveData<GLResult<Boolean>> likeComment(String feedId, String userId, String commentId, boolean isLike);

    /**
     * Overload taking Comment and FeedEntity objects instead of raw id strings; isLike comes first
     * here but last in the form above, so argument order differs between the two.
     */
    MutableLiveData<GLResult<Boolean>> likeComment(boolean isLike, Comment comment, FeedEntity feedEntity);

    /**
     * Id-string form of delComment; the parameter names keep their underscores as declared, and
     * the Comment-object overload follows further down.
     */
    MutableLiveData<GLResult<Boolean>> delComment(String moment_id, String userId, String commentId_id);

    /**
     * 拉黑评论
     */
    MutableLiveData<GLResult<Boolean>> blackComment(Comment comment, String reason);

    /**
     * 删除评论
     */
    MutableLiveData<GLResult<Boolean>> delComment(Comment comment);



    /**
     * 点赞/取消点赞指定feed
     */
    Single<GLResult<Boolean>> likeByRx(boolean isLike, FeedEntity feedEntity);

    /**
     * 点赞/取消点赞指定feed
     */
    LiveData<GLResult<Boolean>> like(boolean isLike, FeedEntity feedEntity);

    /**
     * Same parameter list and result type as like above: isLike and the FeedEntity in, a LiveData
     * of GLResult with a Boolean out.
     */
    LiveData<GLResult<Boolean>> likeFeed(boolean isLike, FeedEntity feedEntity);

    /**
     * Observable form of the feed like; likeByRx above answers a Single instead, which ends after
     * one value or one error.
     */
    Observable<GLResult<Boolean>> likeRx(boolean isLike, FeedEntity feedEntity);

    /**
     * reportType is sent together with gameId; the GLResult wraps a SideBarBadge.
     */
    Observable<GLResult<SideBarBadge>> getSideBarStatus(String gameId, String reportType);

    /**
     * Lists SideBarTemplate items for one gameId, wrapped in a GLResult.
     */
    Observable<GLResult<List<SideBarTemplate>>> getSideBarTemplates(String gameId);

    /**
     * 查找评论关联的话题
     */
    LiveData<Comment> getLinkTitleToComment(Comment comment, Context context);


    /**
     * 上报推荐feedId
     */
    Observable<Boolean> reportRecommendFeedIds(List<String> set);

    /**
     * 获取用户订阅tag
     */
    LiveData<InterestTagListV2Proto> getInterestListConfigV2(String from);

    /**
     * Two comment-posting shapes exist: this one takes just the feed and the comment, while
     * postComment below adds a long friendId and a Context.
     */
    LiveData<GLResult<Comment>> comment(FeedEntity feed, Comment comment);

    /**
     * The extra Context and long friendId are what separate this from comment above; the answer is
     * the same LiveData of GLResult with a Comment.
     */
    LiveData<GLResult<Comment>> postComment(FeedEntity feed, Comment comment, long friendId, Context context);

    /**
     * 举报帖子
     */
    LiveData<ReportProto> reportFeed(String reason, FeedEntity feed);

    /**
     * 举报评论
     */
    LiveData<ReportProto> reportComment(String reason, Comment comment);

    /**
     * Looks up AdGlogData by a single id string and wraps it in a GLResult.
     */
    Observable<GLResult<AdGlogData>> getGlogData(String id);

    /**
     * Synchronous lookup keyed by a Pair of two strings; the Comment comes straight back, so the
     * calling thread waits for it.
     */
    Comment queryComment(Pair<String, String> pair);

    /**
     * LiveData lookup of one comment by a feed id and a comment id.
     */
    LiveData<GLResult<Comment>> queryCommentAsync(String feedId, String commentId);

    /**
     * Batch form taking two lists, commentedIds and momentIds, yet it answers a single Comment in
     * the GLResult.
     */
    LiveData<GLResult<Comment>> queryCommentAsync(List<String> commentedIds, List<String> momentIds);

    /**
     * Synchronous FeedEntity counterpart of queryComment, also keyed by a Pair of strings; a final
     * modifier on an interface method parameter does not bind implementations.
     */
    FeedEntity queryFeed(final Pair<String, String> pair);

    /**
     * sourceModule and sourcePage go in with the feedId; the two Rx overloads below take the same
     * inputs, one of them without sourcePage.
     */
    LiveData<GLResult<FeedEntity>> queryFeedAsyncV2(String feedId, String sourceModule, String sourcePage);

    /**
     * The feed of one id as a LiveData: its detail request's feed, or null when the request fails.
     */
    LiveData<FeedEntity> getFeedLiveData(String feedId);

    /**
     * Rx form of queryFeedAsyncV2 without sourcePage.
     */
    Observable<GLResult<FeedEntity>> queryFeedAsyncV2Rx(String feedId, String sourceModule);

    /**
     * Rx form carrying all three inputs of queryFeedAsyncV2.
     */
    Observable<GLResult<FeedEntity>> queryFeedAsyncV2Rx(String feedId, String sourceModule, String sourcePage);

    /**
     * The video stream of feed fid after lastFeedId or before firstFeedId; the users and feeds are cached.
     */
    Observable<List<FeedEntity>> queryVideoStream(String fid, String lastFeedId, String firstFeedId, String pageKey, String queryFormLastPage, String tag, String squareId);

    /**
     * cHType is an int array, so several types can be asked for in one call; lastFavoId is the
     * long cursor.
     */
    LiveData<GLResult<List<FavoEntity>>> getFavoriteStream(long lastFavoId, int[] cHType);

    /**
     * Pairs the FavoEntity list with UserInfoPojoProto records in one GLResult; lastUviewFavoId is
     * the cursor and pageSize the page length.
     */
    Observable<GLResult<Pair<List<FavoEntity>, List<UserInfoPojoProto>>>> getFavoritesMapSheetStream(long lastUviewFavoId, int pageSize);

    /**
     * Source of getFavMaps below, which maps each emitted GLResult to an ApiResult.
     */
    Observable<GLResult<List<FavoEntity>>> getFavoritesMapStream(long userFavoId);

    /**
     * 笔记列表
     */
    LiveData<GLResult<List<UserFeedsEntity>>> getUserFeeds(long cursorTime, String service, int... includeFilter);

    /**
     * Updates a draft found by mediaId; the rowid overload further down takes errmsg and descLine
     * in the slots of tipMsg and tipType.
     */
    void updateDraftCategory(String mediaId, int category, String tipMsg, int tipType);

    /**
     * Takes the InterestGroup list and a HashSet of ids, so each id appears at most once; the
     * outcome comes back as a LiveData Boolean.
     */
    LiveData<Boolean> commitInterestTagsV2(List<InterestGroup> groups, HashSet<String> ids);

    /**
     * 游戏社区优化 屏蔽
     */
    Observable<GLProtoResult> blockGroupFeed(String groupId, String feedId);

    /**
     * 游戏社区优化 置顶
     */
    LiveData<GLProtoResult> stickFeedProto(String feedId);

    /**
     * 游戏社区优化 置顶
     */
    Observable<GLProtoResult> stickFeedProtoRx(String feedId);

    /**
     * 游戏社区优化 精选
     */
    Observable<GLProtoResult> handPickedGroupFeed(String groupId, String feedId);

    /**
     * 游戏社区优化 取消精选
     */
    Observable<GLProtoResult> unHandPickedGroupFeed(String groupId, String feedId);

    /**
     * lastMomentId is an ArrayList here, not a single string as in the other recommendation calls;
     * isFirst comes first.
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getDiscoveryFeedRx(boolean isFirst, String categoryCode, String lastFeedId, ArrayList<String> lastMomentId);

    /**
     * Returns nothing, so the caller gets no sign of whether the feed was cached.
     */
    void cacheFeed(FeedEntity feed);


    /**
     * 上报 file绑定的附加参数
     */
    void reportFeedMaterData(String mediaId, JsonArray glObservations);



    /**
     * Emits bare FeedEntity lists; getFeedsWithGlResultByIdsRx further down takes the same ids and
     * keeps the GLResult wrapper.
     */
    Observable<List<FeedEntity>> getFeedsByIdsRx(List<String> feedIdList);

    /**
     * 获取帖子简易信息
     */
    LiveData<GLResult<List<FeedEntity>>> getFeedsByIds(List<String> feedIdList);


    /**
     * 根据之前页面可以获得的数据，追加查询展示数据
     */
    MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> getFeedsByIds(List<String> feedIdList, List<String> fromPage
            , @NonNull MutableLiveData<Pair<GLResult<List<FeedEntity>>, List<String>>> result);

    MutableLiveData<GLResult<List<FeedEntity>>> getFeedsByIds(List<String> feedIdList, @NonNull MutableLiveData<GLResult<List<FeedEntity>>> result);


    /**
     * Same input and output types as getFeedsByIdsRx: a list of feed ids in, bare FeedEntity lists
     * out.
     */
    Observable<List<FeedEntity>> getTwiceFeedsByIdsRx(List<String> feedIdList);


    /**
     * Same input and output types as getFeedsByIdsRx and getTwiceFeedsByIdsRx.
     */
    Observable<List<FeedEntity>> getQuarticFeedsByIdsRx(List<String> feedIdList);

    @WorkerThread
    AddVoteProto addVote(FeedVoteInfo.FeedVoteCard info);

    AddVerticalComicProto addVerticalComic(AddVerticalComicProto.Builder builder);

    /**
     * 对帖子进行投票
     */
    Single<GLResult<FeedVoteCastProto>> voteFeed(FeedEntity feed, String voteId, int voteInt, boolean needUpgradeCard);

    /*********************************** 游戏社区优化 以下*******************************************************/

    Observable<Pair<Boolean, String>> updateInteract(String userId, String groupId, String notifyId, int actionType);

    /**
     * Answers a GroupIsSomeOneBlockProto for the pair of groupId and needCheckUserId.
     */
    Observable<GroupIsSomeOneBlockProto> isUserBlock(String groupId, String needCheckUserId);

    /**
     * 加入/取消屏蔽
     */
    Observable<GroupUserBlockProto> blockUser(Boolean remove, int blockLevel, String groupId, String needBlockId);

    /**
     * Takes only groupId and needBlockId, with no remove flag or level as blockUser has.
     */
    Observable<GroupUserCancelBlockProto> cancelBlockUser(String groupId, String needBlockId);

    /**
     * 查询用户所有提醒状态
     */
    Observable<Map<String, Object>> loadGameGangNotifyMap(String wiki, String groupId, String token);

    /**
     * 加载公会信息
     */
    Observable<Map<String, Object>> loadGameGangInfoMap(String wiki, String groupId, String gangId);

    /**
     * from is a boxed Integer, so null can be passed for it; relation, wiki and id are strings.
     */
    Observable<PointCardData> loadPointCardData(Integer from, String relation, String wiki, String id);

    /**
     * 获取用户的等级和标题
     */
    @NonNull Pair<Integer, String> getSquareLvAndTitle(String wiki, String userId);


    /**
     * 获取用户的勋章
     */
    @Nullable List<String> getMedalsByUid(String groupId, String userId);


    /*缓存的签到信息**/
    @Nullable
    SquareLevelAndSignInfo getCachedSquareLvAndSignInfo(String groupId, String userId);


    /**
     * Synchronous boolean keyed by wiki and userId, like getSquareLvAndTitle above; the calling
     * thread waits for it.
     */
    boolean isIronFans(String wiki, String userId);
    /***********************************游戏社区优化 以上*******************************************************/

    void updateDraftCategoryByTraceId(String traceId, int stateLoading, String tipMsg, int failType);

    /**
     * A Single, so it ends with one GLResult or one error.
     */
    Single<GLResult<List<FeedClassify>>> getFeedClassifyList();

    /**
     * LiveData of drafts scoped by gameCode; queryUnreadAndSendFailDrafts below takes the same
     * key.
     */
    LiveData<List<FeedDraftEntity>> queryFeedDrafts(String gameCode);

    LiveData<List<FeedDraftEntity>> queryUnreadAndSendFailDrafts(String gameCode);

    /**
     * Takes no arguments and answers FeedEntity lists, not FeedDraftEntity rows like the other
     * draft queries.
     */
    LiveData<List<FeedEntity>> getRemoteDraftFeed();

    /**
     * category must be one of the FeedDraftEntity.DraftCategory int constants that the annotation
     * allows.
     */
    List<FeedDraftEntity> queryDraftByCategory(@FeedDraftEntity.DraftCategory int category);

    /**
     * Same category rule as above, plus a long beforeTime cutoff.
     */
    List<FeedDraftEntity> queryDraftByCategoryLimitTime(@FeedDraftEntity.DraftCategory int category, long beforeTime);

    /**
     * LiveData form of the insert; syncInsertFeedDraft below returns the long directly.
     */
    LiveData<Long> insertFeedDraft(FeedDraftEntity draft);

    /**
     * Synchronous insert returning a long, so the calling thread waits for it.
     */
    long syncInsertFeedDraft(FeedDraftEntity draft);

    /**
     * Deletes by the long row id; the answer is an Integer delivered through LiveData.
     */
    LiveData<Integer> deleteFeedDraft(long id);

    /**
     * Returns a long, as deleteDraftByMediaId does, but is keyed by traceId.
     */
    long deleteDraftByTraceId(String traceId);

    long deleteDraftByMediaId(String mediaId);

    /**
     * Answers a boolean directly for a reset scoped by gameCode.
     */
    boolean resetFeedDrafts(String gameCode);

    /**
     * Rowid form of updateDraftCategory; updateDraftCategoryAndTraceId below also sets a traceId
     * in the same call.
     */
    void updateDraftCategory(long id, int category, String errmsg, int descLine);

    void updateDraftShowTip(long id, boolean showTip);

    void updateDraftMediaId(long id, String mediaId);

    /**
     * First of three synchronous single-draft lookups, by traceId, mediaId and row id in turn.
     */
    FeedDraftEntity queryFeedDraftByTraceId(String traceId);

    FeedDraftEntity queryFeedDraftByMediaId(String mediaId);

    FeedDraftEntity queryFeedDraftByRowId(long id);

    void updateDraftCategoryAndTraceId(long id, int category, String errmsg, String traceId, int descLine);

    /**
     * Two Integers in one Pair, scoped by gameCode and delivered through LiveData.
     */
    LiveData<Pair<Integer, Integer>> queryDraftsCount(String gameCode);

    /**
     * jsonObject is passed as given beside wiki, roleId and the int tableType; the answer is a
     * Single.
     */
    Single<GLResult<List<FeedEntity>>> loadCbgProductList(String wiki, String roleId, JsonObject jsonObject, int tableType);


    /**
     * The GLResult carries a Long; favoriteRx gives the same type and favoriteForOriginRx a
     * JsonObject.
     */
    LiveData<GLResult<Long>> favorite(boolean isFavorite, FeedEntity feedEntity);

    Observable<GLResult<Long>> favoriteRx(boolean isFavorite, FeedEntity feedEntity);

    /**
     * Answers the raw JsonObject in the GLResult instead of a Long.
     */
    Observable<GLResult<JsonObject>> favoriteForOriginRx(boolean isFavorite, FeedEntity feedEntity);


    /**
     * isTop picks between setting and clearing in the same call, keyed by groupId and feedId.
     */
    LiveData<GLResult<Boolean>> topFeedInGroup(String groupId, String feedId, boolean isTop);

    /**
     * Answers a plain String through LiveData, with no GLResult status around it.
     */
    LiveData<String> getRealCloudMusicVideoUrl(String videoId);

    /**
     * First of three notInterest shapes: one feed by feedId, gangId and anchor; then a list of
     * NotInterestFeed; then a list of NotInterestLive.
     */
    LiveData<NotInterestProto> notInterestFeed(String feedId, String gangId, String anchor);

    LiveData<NotInterestProto> notInterestFeed(List<NotInterestFeed> notInterestFeed);

    LiveData<NotInterestProto> notInterestLives(List<NotInterestLive> liveList);

    /**
     * Both checkout calls take a list of mids; this one answers CheckPostFeedProto and the next
     * FeedCheckoutMediasProto.
     */
    Observable<CheckPostFeedProto> checkoutPostingFeeds(List<String> mids);

    Observable<FeedCheckoutMediasProto> checkoutPostingMedias(List<String> mids);

    /**
     * Overload of getUserFeeds keyed by userId instead of the service string and varargs filter.
     */
    LiveData<GLResult<List<UserFeedsEntity>>> getUserFeeds(long lastVoteCursorTime, String userId);

    /**
     * types is varargs, so zero or more ints may be passed; with none the array arrives empty.
     */
    LiveData<GLResult<List<UserFeedsEntity>>> getUserReviewingFeeds(long lastVoteCursorTime, String userId, int... types);

    /**
     * The later overload adds a ProtoFlag.ObjectType voteType to the same userId and cursor.
     */
    LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String userId, long lastVoteCursorTime);


    Single<GLResult<List<MyCommentEntity>>> getMyComment(@Nullable Long lastVoteCursorId, @Nullable Long lastVoteCursorTime);

    LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String userId, long lastVoteCursorTime, ProtoFlag.ObjectType voteType);

    /**
     * Batch form over ComicReadHistoryBatchItem entries; reportComicReadHistory below sends one
     * feedId with videoSeconds.
     */
    Observable<Boolean> batchReportComicReadHistory(List<ComicReadHistoryBatchItem> feedIdList);

    Observable<Boolean> reportComicReadHistory(String feedId, int videoSeconds);

    /**
     * Every paging argument is boxed (Long, Long, Integer), so each may be null.
     */
    Observable<List<ComicReadHistoryItem>> getComicReadHistoryList(Long cursorTime, Long cursorID, Integer pageSize, String userId);

    /**
     * Answers FeedDrawInfoProto directly in the Observable, without a GLResult.
     */
    Observable<FeedDrawInfoProto> getFeedDrawInfoProtoObservable(String feedId, String traceId);



    @WorkerThread
    List<ComicColumnHistoryEntity> queryComicColumnHistoryList(String userId, int page, int pageSize);


    @WorkerThread
    List<ComicColumnHistoryEntity> queryComicColumnHistoryByColumnIds(String userId, List<String> idList);

    Observable<ComicSearchPreInfo> getComicSearchPreSearch(int switchFlag);

    @WorkerThread
    void insertComicColumnHistoryIfProgressGreater(@NonNull ComicColumnHistoryEntity entity);

    @WorkerThread
    void insertComicColumnHistory(@NonNull ComicColumnHistoryEntity entity);

    @WorkerThread
    int deleteComicColumnHistory(String userId, List<String> idList);

    Observable<Long> deleteComicReadHistoryByColumnIds(List<String> columnIds);

    Observable<List<ComicReadHistoryItem>> getComicReadHistoryListByColumnIds(List<String> columnIds);


    /**
     * draftId is a long here, while the feed draft calls key by row id, traceId or mediaId.
     */
    Observable<ContributionDraftProto> getContributionDraft(long draftId);

    Observable<List<ColumnDetailEntity>> getBatchColumnInfo(List<String> fromColumnIds);

    LiveData<GLResult<Comment>> queryCommentListAsync(List<String> commentedIds, List<String> momentIds);

    @Nullable FeedCommentDetailProto queryCommentList(List<String> commentedIds, List<String> momentIds);


    /**
     * The cursor is spread over lastId, lastCursorTime and lastCursorId, with commentId passed
     * beside them.
     */
    Observable<GLResult<CommentStreamProto>> fetchCommentTimeCommentRx(String feedId, String versionCode, String lastId, long lastCursorTime, int lastCursorId, String commentId);

    Observable<GLResult<CommentStreamProto>> fetchCommentPreReviewListRx(String feedId);

    /**
     * packetSize is a String; this overload pages by a long lastFeedIndex, the next by
     * lastCommentId and lastCursorTime.
     */
    Observable<GLResult<CommentStreamProto>>  fetchFeedHandpickComment(String feedId, String versionCode, long lastFeedIndex, String packetSize);

    Observable<GLResult<CommentStreamProto>> fetchFeedHandpickComment(String feedId, String versionCode, String lastCommentId, long lastCursorTime, String packetSize);


    /**
     * Pages by last_cursor_time and lastCursorIndex, with packetSize as a String as in the
     * handpick calls.
     */
    Observable<GLResult<CommentStreamProto>> fetchFeedTimeComment(String feedId, String versionCode, long last_cursor_time, int lastCursorIndex, String packetSize);

    Observable<GLResult<List<Comment>>> fetchFeedRecommendComment(String feedId, String versionCode, String lastCommentId, boolean fromOldest);

    Observable<GLResult<CommentStreamProto>> fetchOwnComment(String feedId, String commentedId);

    /**
     * Both favorite and like streams page by lastId and lastTime with an int limit; favorites
     * answer a FavToStreamResponse, likes a GLResult list of Like.
     */
    Observable<FavToStreamResponse> fetchFeeDFavorite(String feedId, String userId, long lastId, long lastTime, int limit);

    Observable<GLResult<List<Like>>> fetchFeetLike(String feedId, String userId, long lastId, long lastTime, int limit);

    Observable<GLResult<List<FeedEntity>>> getTopVideoListRx(@Nullable String timelineId,
                                                       @Nullable String lastMomentId,
                                                       long lastFeedId,
                                                       int size);

    Observable<GLResult<List<FeedEntity>>> getTopVideoListRx(@Nullable String timelineId,
                                                       @Nullable String lastMomentId,
                                                       long lastFeedId);


    Observable<List<AdHotGroup>> loadAdGroupData(String timeLine, JsonObject jsonObject);

    LiveData<GLResult<FeedEntity>> post(FeedContent feedContent, @Nullable ExtraPostData feedRepostExtraData, boolean isDraft);

    /**
     * Takes the FeedEntity being reposted besides the new content; the extra data may be null.
     */
    LiveData<GLResult<FeedEntity>> repost(FeedContent feedContent, FeedEntity feedItem, @Nullable ExtraPostData feedRepostExtraData);

    Observable<GLResult<AdData>> getMediaDetailPageAd(String feedId);

    Observable<GLResult<List<FeedVideoWidget>>> getMountingByIds(List<String> idList);

    Observable<GLResult<FeedVideoWidgetData>> getMountingOfFeed(String feedId, List<String> prodTypes, String gameId, List<String> idList);

    Observable<GLResult<List<FeedVideoWidget>>> getMountingOfUserSelect(String prodType);

    Observable<GLResult<List<String>>> getMountingTypeOfUserSelect(String feedId);

    Observable<GLResult<FeedSuitWidget>> getSuitById(String suitId, String tagId);

    /**
     * Void delete by id, so callers get no sign of whether a row matched.
     */
    void deleteTimelineFeed(String id);

    Observable<GLResult<List<TimelineFeedsEntity>>> getMomentObservable(long timestamp, boolean refresh, String timelineId);

    /**
     * Answers a Pair of a Boolean and a String in each emission.
     */
    Observable<Pair<Boolean, String>> getFeedReviewingStatus(String feedId);

    Observable<List<String>> getFeedTags(String cursorScore);

    Observable<GLResult<List<DualColumnFeedEntity>>> getGameRecommendDualFeedListFromCache(String gameCode);

    Observable<GLResult<List<FeedEntity>>> getDiscoveryChannelFeedListFromCache(String channel, String cursorScore);


    /**
     * prevIds is a single string here, delivered through LiveData with the feeds and ad cards.
     */
    LiveData<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getCircleHomeRecommendFeedList(String tab, String groupId, String cursorScore, String prevIds);


    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxCbgVideoStream(String scene, String cursor, String loadType, String channelId);

    /**
     * liveIds is an int array and enableRecommendFeedIds a list; the answer pairs feeds with ad
     * cards.
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getDiscoveryChannelFeedList(String gameId, String prevIds, boolean isFirst, String timelineFeedIds, String channel, List<String> enableRecommendFeedIds, int[] liveIds);

    Observable<Boolean> saveGameRecommendDualFeedCache(String gameCode, List<DualColumnFeedEntity> list);

    /**
     * Blocking: the signed URL to PUT a file to (key in bucket, valid until expireTime ms) and the URL
     * it is downloaded from; either is null when the server gave none.
     */
    Pair<String, String> getPreSignedUrls(String bucket, long expireTime, String key);

    /**
     * A page of the square's recommended dual-column feeds with the ad cards that came with it. style and
     * liveCoverStyle may be empty; feedType <= 0 asks for every type.
     */
    Observable<ApiResult<Pair<List<DualColumnFeedEntity>, List<AdCard>>>> getSquareFeeds(boolean loadMore, int feedType, String style,
            String squareId, List<String> tags, GameDualAppRole appRole, String liveCoverStyle);

    Observable<GLResult<List<FeedEntity>>> getRecommendRelativeFeeds(String feedId, String timelineId);


    /**
     * The overload below adds a needDramaIds list to endFeedId, pageSize and tagId.
     */
    Observable<GLResult<List<ColumnDetailEntity>>> getTheaterComicDramaList(int endFeedId, int pageSize, String tagId);

    Observable<GLResult<List<ColumnDetailEntity>>> getTheaterComicDramaList(int endFeedId, int pageSize, String tagId, List<String> needDramaIds);

    /**
     * sortTypes is a String array, so several sort types go in one call.
     */
    Observable<GLResult<List<FeedEntity>>> rxRecommendTopFeeds(int type, int endFeedId, int pageSize, String gameId, String[] sortTypes);

    Observable<GLResult<List<FeedEntity>>> getGroupTopFeed(String groupId, long timestamp);

    Observable<GLResult<List<FeedEntity>>> getGroupLatestPostFeed(String groupId, long timestamp);

    Observable<GLResult<FeedLatestCommentResult>> getGroupLatestCommentFeed(String groupId, long timestamp);

    Observable<GLResult<FeedHandpickedResult>> getGroupHandPickedFeed(String groupId, long timestamp);

    /**
     * No-argument form; the overload below takes feedIndex, tabId and pageRefresh.
     */
    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxRecommendComicFeedList();

    Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxRecommendComicFeedList(int feedIndex, String tabId, String pageRefresh);

    /**
     * isFav is a boxed Boolean, so it may be null.
     */
    Observable<GLResult<Boolean>> reqU5MapFav(String mapId, String traceId, Boolean isFav);

    Observable<List<U5MapEntity>> getU5MapDetail(List<String> mapIds, boolean needStructure);

    /**
     * These egg-party and U5 list calls emit bare lists, without a GLResult status.
     */
    Observable<List<U5MapTag>> getEggPartyTagList();
    Observable<List<U5MapEntity>> getEggPartyRecommendList(int size, int page, String tag);
    Observable<List<U5MapEntity>> getEggPartyRankingList(int size, int page, String rankType);
    Observable<List<U5MapEntityWithComment>> getU5YouMayLikeList(int size, int pageNum, String tagName);
    Observable<List<String>> getU5YouMayLikeTagList();
    Observable<List<U5MapEntityWithComment>> getU5MapFindSimilarList(List<String> mapIds, int size, int mapIdIndex);

    Observable<GLResult<List<AiImageTemplate>>> getSquareAiTemplates(String scene);

    Observable<GLResult<List<AiImageStyle>>> getSubAiTemplates(String templateId);

    Observable<GLResult<List<AiImageTemplate>>> getAiTemplatesByIds(List<String> idList);

    /**
     * Returns the GLResult directly, so the calling thread waits for the submit; all five
     * arguments are plain strings.
     */
    GLResult<GenerateAiImageTask> submitGenerateAiImageTaskSync(String taskId,
                                                                String scene,
                                                                String prompt,
                                                                String styleId,
                                                                String templateId);

    Observable<Boolean> cancelGenerateAiImageTask(String taskId);

    void insertGenerateAiImageHistory(GenerateAiImageHistory entity);

    @WorkerThread
    GenerateAiImageHistory queryGenerateAiImageHistory(String taskId);

    /**
     * Synchronous check returning the GLResult directly; cancelRequest is a boolean flag passed
     * with traceId.
     */
    GLResult<GenerateAiImageResult> checkGenerateAiImageResultSync(String traceId, boolean cancelRequest);

    void updateGenerateAiImageHistory(String taskId, GenerateAiImageResult result);

    @WorkerThread
    List<GenerateAiImageHistory> queryGenerateAiImageHistoryList(List<String> idList);

    Observable<GLResult<List<UserAiImage>>> getUserAiImagePage(String scene, int page);

    Observable<GLProtoResult> saveUserAiImage(List<String> idList);

    /** The levels and tasks of a role for the achievements component; fails when the reply holds none. */
    Observable<NshLevelAndTaskListEntity> loadNshLevelAndTaskList(String roleId, String server);

    /** The level and task types the user chose to show; fails when the reply holds none. */
    Observable<NshLevelAndTaskConfig> loadNshLevelAndTaskConfig();

    /** Saves the chosen level and task types; true when the server took them. */
    Observable<Boolean> updateNshLevelAndTaskConfig(List<String> selectedLevelTypeList, List<String> selectedTaskTypeList);

    Observable<GLProtoResult> deleteUserAiImages(List<String> idList);

    Observable<GLResult<U5MapFacadeEntity>> getU5MapFacade(String mapId);

    Observable<GLResult<U5CompleteRecordEntity>> getU5CompleteRecord(String mapId);


    Observable<GLProtoResult> addMapToSheet(String mapId, String sheetId);

    Observable<GLResult<U5MapSheet>> addDefaultMapSheet();

    Observable<GLResult<Pair<List<U5MapSheet>, Integer>>> getMyMapSheetStream(long lastId, int pageSize);

    Observable<GLResult<Pair<List<U5MapSheet>, Integer>>> getMyAllMapSheetStream();

    /** getFavoritesMapStream, answered as an ApiResult. */
    default Observable<ApiResult<List<FavoEntity>>> getFavMaps(long userFavoId) {
        // Each GLResult from getFavoritesMapStream goes through toApiResult; errors of the source
        // Observable pass through map unchanged, since map only transforms items.
        return getFavoritesMapStream(userFavoId).map(FeedRepo::toApiResult);
    }

    /** getFavoritesMapSheetStream, answered as an ApiResult. */
    default Observable<ApiResult<Pair<List<FavoEntity>, List<UserInfoPojoProto>>>> getFavMapSheets(long lastUviewFavoId, int pageSize) {
        // Same adapter pattern for the Pair of favorites and user records; the Pair type is kept
        // as the ApiResult payload.
        return getFavoritesMapSheetStream(lastUviewFavoId, pageSize).map(FeedRepo::toApiResult);
    }

    /** getMyMapSheetStream, answered as an ApiResult. */
    default Observable<ApiResult<Pair<List<U5MapSheet>, Integer>>> getMyMapSheets(long lastId, int pageSize) {
        // Adapter for the paged sheet stream; lastId and pageSize are forwarded unchanged.
        return getMyMapSheetStream(lastId, pageSize).map(FeedRepo::toApiResult);
    }

    /** getMyAllMapSheetStream, answered as an ApiResult. */
    default Observable<ApiResult<Pair<List<U5MapSheet>, Integer>>> getMyAllMapSheets() {
        // Adapter for the unpaged sheet stream, which takes no arguments.
        return getMyAllMapSheetStream().map(FeedRepo::toApiResult);
    }

    /**
     * Generic helper shared by the four default adapters, so the payload type T is kept; result
     * must not be null, since getResult is called on it directly.
     */
    static <T> ApiResult<T> toApiResult(GLResult<T> result) {
        // Wraps result.getResult() in a new NetResult and pairs it with result.getSpecific(); for
        // example a GLResult of Pair<List<U5MapSheet>, Integer> becomes an ApiResult of that same
        // Pair type.
        return new ApiResult<>(new NetResult(result.getResult()), result.getSpecific());
    }

    Observable<GLResult<U5MapRatingStatisticInfoNew>> getU5MapRatingStatisticInfoNew(String mapId);

    Observable<List<CreationRatingInfo>> u5MapRelativeRatingList(String mapId, String relativeID, String lastMomentId, List<String> notInRatingIds);

    Observable<Boolean> isU5MapExists(String draftId);


    Observable<GLResult<List<Comment>>> fetchSelectUserFirstComment(String feedId, String lastId, List<String> selectUserIds);

    Observable<GLResult<List<U5EditorRecommendEntity>>> getU5EditorRecommendConfig();

    Observable<GLResult<List<U5MapPlayInfo>>> getU5MapPlayInfoByRoleId(String roleId, List<String> mapIds);

    Observable<GLResult<List<U5RankInfoEntity>>> getU5RankInfoList(String mapId);

    /** The hot-search, praise and soaring map ranks (U5RankFragment's tabs). */
    Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapHotSearchRank();

    Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapPraiseRank();

    Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapSoarRank();

    /**
     * getU5MapRecommendFeed below takes an int timestamp where the two latest-feed calls take a
     * long.
     */
    LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapLatestPostFeed(String mapId, long timestamp);

    LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapLatestCommentFeed(String mapId, long timestamp);

    LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapRecommendFeed(String mapId, int timestamp);

    Observable<List<UserCommentItem>> loadUserCommentList(long lastCursorTime, long cursorId);

    LiveData<GLResult<Boolean>> delete(String mapId, String traceId);


    Observable<GLResult<List<FeedEntity>>> getFeedsWithGlResultByIdsRx(List<String> feedIdList);

    LiveData<GLResult<List<LikeRecomFeedEntity>>> getUserOlderFeedWithLike(FeedUserDataSourceFetchContext ctx, String sourceModule);
    LiveData<GLResult<List<FeedEntity>>> fetchRepostFeed(String sourceModule, String userId, long lastId, long lastTime, int limit);

    Observable<CCVideoTokenResult> getCCAntiLeechToken(String ccVideoId);

    /**
     * Synchronous list keyed by two id lists and a traceIdPrefix string.
     */
    List<FeedFriendInteractEntity> getFeedFriendInteraction(List<String> userIds, List<String> feedIds, String traceIdPrefix);
    /**
     * Answers a Pair of a list of string pairs and an Integer.
     */
    Observable<GLResult<Pair<List<Pair<String, String>>, Integer>>> getFeedLikeFriends(String feedId, String traceId);

    /**
     * LiveData<Void> carries no value, so observers can only react to the fact that an emission
     * arrived.
     */
    LiveData<Void> userInfoChangedObservable();


    List<HearthstoneCardPack> getHearthstoneDetail(String cardDetail, String tag);

    LiveData<GLResult<List<GameFeedEntity>>> getGameFeeds(long lastId, long lastTime, String gameId, String roleId, String serverId);

    Observable<GLResult<List<String>>> getQuickCommentConfig(String feedId, List<String> tags, String gameId, String scene);

    /**
     * Delivers a UserInfoEntity and a CCLiveEntity together in one Pair.
     */
    Observable<Pair<UserInfoEntity, CCLiveEntity>> getUserInfoWithCC(String userId);

    /**
     * These lookups return their entities directly, so the calling thread waits for each.
     */
    RecordEntity queryRecord(String recordId);

    RoleEntity queryRoleById(String roleId);

    UserInfoEntity queryUserInfo(String userId);

    LiveData<UserInfoEntity> queryUserInfoAsync(String userId);

    UserInfoPojoDbFull queryUserInfoFull(String userId);

    CCVideoInfo getVideoInfoFromCache(String videoId);

    String getVideoCoverFromCache(String videoId);

    /**
     * LiveData form; loadVideoInfoSync below returns the GLResult directly for the same id.
     */
    LiveData<GLResult<CCVideoInfo>> loadVideoInfo(String ccVideoId);
    GLResult<CCVideoInfo> loadVideoInfoSync(String ccVideoId);

    void coldStartInitComplianceLabels();

    /**
     * Answers ApiResult directly, so no toApiResult step is needed.
     */
    Observable<ApiResult<DanmakuStrategy>> fetchDanmakuStrategy();

    Observable<ApiResult<List<DanmakuPreset>>> fetchQuickDanmakuPresets(String feedId);

    /**
     * Each of the three danmaku actions takes a request object and answers an outcome type,
     * without GLResult or ApiResult.
     */
    Observable<DanmakuSendOutcome> postDanmaku(DanmakuSendRequest request);

    Observable<DanmakuLikeOutcome> likeDanmaku(DanmakuLikeRequest request);

    Observable<DanmakuDeleteOutcome> deleteDanmaku(DanmakuDeleteRequest request);
}
