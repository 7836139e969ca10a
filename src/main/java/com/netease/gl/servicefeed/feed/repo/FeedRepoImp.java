/*
 * Implements the feed repository. Each public method builds a request proto and runs it through
 * the inherited protoExecutor, either as LiveData, as an Rx Observable or Single, or
 * synchronously, then reshapes the answer into a GLResult or a plain value. Most paths that return
 * feeds first hand the response's users to the user repo and to updateUserAndRoleCache, then pass
 * the feeds to cacheFeedList. Likes, favourites, votes, comments, reposts and deletions post
 * FeedObservable events through EventBusHelper once they succeed. Drafts, history and the
 * two-column square cache go straight to the inherited database DAOs.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.annotation.SuppressLint;
import com.netease.xcrash.Util;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbFull;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew;
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup;
import com.netease.gl.servicefeed.feed.proto.group.AdHotGroupProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapRatingStatisticProto;
import com.netease.gl.servicefeed.feed.proto.u5map.AddDefaultMapSheetProto;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedListResultWrapper;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapRecommendFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapLatestCommentFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapLatestPostFeedProto;
import com.netease.gl.servicefeed.feed.proto.InterestFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.GameRecommendFeedProto;
import com.netease.gl.servicefeed.feed.proto.UpdateInteractProto;
import com.netease.gl.servicefeed.feed.viewmodel.FeedUserDataSourceFetchContext;
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo;
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo;
import com.netease.gl.servicefeed.feed.proto.creation.CreationRelativeRatingProto;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFindSimilarProto;
import com.netease.gl.servicefeed.feed.proto.creation.U5MapFavProto;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicefeed.feed.proto.topic.TopicRecommendProto;
import com.netease.gl.servicefeed.feed.proto.topic.GetSelectUserCommentsProto;
import com.netease.gl.servicefeed.feed.proto.topic.GetCommentsByRecommendProto;
import com.netease.gl.servicefeed.feed.bean.FeedVideoWidgetData;
import com.netease.gl.servicefeed.feed.proto.GetMountingOfFeedProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicRecommendFeedProto;
import com.netease.gl.servicefeed.feed.proto.column.TheaterPageProto;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.model.FavToStreamResponse;
import com.netease.gl.servicefeed.feed.proto.FeedFavoriteStreamProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeToStreamFeedProto;
import com.netease.gl.servicefeed.feed.bean.PointCardData;
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo;
import com.netease.gl.servicefeed.feed.proto.cbg.CbgVideoStreamProto;
import com.netease.gl.servicefeed.feed.proto.PointCardProto;
import com.netease.gl.servicefeed.feed.proto.GetShowCouponProto;
import com.netease.gl.servicefeed.feed.proto.GetQuickCommentTipsProto;
import com.netease.gl.servicefeed.feed.bean.UserCommentItem;
import com.netease.gl.servicefeed.feed.db.entity.MyCommentEntity;
import com.netease.gl.servicefeed.feed.proto.UserCommentListProto;
import com.netease.gl.servicefeed.feed.proto.post.GetMyCommentListProto;
import com.netease.gl.servicefeed.feed.proto.GetOwnCommentsProto;
import com.netease.gl.servicefeed.feed.proto.GetKolHandpickCommentsProto;
import com.netease.gl.servicefeed.feed.proto.CommentTimeStreamProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetDiscoveryChannelFeedListProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryBatchItem;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryDeleteByColumnIdsProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryBatchReportProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryReportProto;
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget;
import com.netease.gl.servicefeed.feed.model.widget.FeedSuitWidget;
import com.netease.gl.servicefeed.feed.proto.GetSuitProto;
import com.netease.gl.servicefeed.feed.proto.GetMountingTypeOfUserSelect;
import com.netease.gl.servicefeed.feed.proto.GetMountingOfUserSelect;
import com.netease.gl.servicefeed.feed.proto.GetMountingByIdsProto;
import com.netease.gl.servicefeed.feed.proto.post.FeedReviewStatusProto;
import com.netease.gl.servicefeed.feed.proto.cbg.CbgProductListProto;
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.proto.square.FeedFriendInteractionProto;
import com.netease.gl.servicefeed.feed.proto.square.HearthstoneDetailProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByColumnProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapSheet;
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapGodRankListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapCompleteRecordProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFacadeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapExistProto;
import com.netease.gl.servicefeed.feed.proto.u5map.GetMyAllMapSheetProto;
import com.netease.gl.servicefeed.feed.proto.u5map.GetMyMapSheetProto;
import com.netease.gl.servicefeed.feed.proto.u5map.AddMapSheetDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5EditorRecommendProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapYouMayLikeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapRecommendProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapRankingProto;
import com.netease.gl.servicecc.model.CCVideoTokenResult;
import com.netease.gl.servicefeed.feed.proto.CCVideoTokenProto;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.servicefeed.feed.proto.AddVerticalComicProto;
import com.netease.gl.servicefeed.feed.proto.square.GameFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.FeedMomentsProto;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicefeed.feed.proto.ContributionDraftProto;
import com.netease.gl.servicefeed.feed.proto.CheckPostFeedProto;
import com.netease.gl.servicefeed.feed.proto.RecommendFeedReportProto;
import com.netease.gl.servicefeed.feed.proto.InterestTagCommitV2Proto;
import com.netease.gl.servicefeed.feed.proto.InterestTagListV2Proto;
import com.netease.gl.servicefeed.feed.proto.DiscoveryFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleHomeRecommendFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupIsSomeOneBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupUserCancelBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupUserBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedUnHandPickedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedHandPickedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedBlockProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedHandpickedResult;
import com.netease.gl.servicefeed.feed.proto.group.FeedHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedLatestCommentResult;
import com.netease.gl.servicefeed.feed.proto.group.FeedLatestCommentProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedLatestPostProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedTopProto;
import com.netease.gl.servicefeed.feed.model.ai.SideBarBadge;
import com.netease.gl.servicefeed.feed.model.ai.SideBarTemplate;
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate;
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage;
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle;
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask;
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPlaceholderItem;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPreInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicefeed.feed.proto.FeedCommentDetailProto;
import com.netease.gl.servicefeed.feed.proto.GetUserReviewingFeedProto;
import com.netease.gl.servicefeed.feed.proto.CommentStreamProto;
import com.netease.gl.servicefeed.feed.proto.CommentPreReviewListProto;
import com.netease.gl.servicefeed.feed.proto.FeedRelativeRecommendProto;
import com.netease.gl.servicefeed.feed.proto.FeedLikeFriendsProto;
import com.netease.gl.servicefeed.feed.proto.FeedDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedCheckoutMediasProto;
import com.netease.gl.servicefeed.feed.model.NotInterestLive;
import com.netease.gl.servicefeed.feed.proto.TopGroupFeedProto;
import com.netease.gl.servicefeed.feed.proto.BlackCommentProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedSquareGroupByTimeProto;
import com.netease.gl.servicefeed.feed.proto.group.FeedSquareGroupByCommentTimeProto;
import com.netease.gl.servicefeed.feed.model.NotInterestFeed;
import com.netease.gl.servicefeed.feed.proto.NotInterestProto;
import com.netease.gl.servicefeed.feed.proto.NshLevelAndTaskConfigProto;
import com.netease.gl.servicefeed.feed.proto.NshLevelAndTaskListProto;
import com.netease.gl.servicefeed.feed.proto.NshUpdateLevelAndTaskConfigProto;
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig;
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskListEntity;
import com.netease.gl.servicefeed.feed.proto.ReportFeedMaterDataProto;
import com.netease.gl.servicefeed.feed.proto.AddVoteProto;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceuser.proto.GameRoleAddAchievementProto;
import com.netease.gl.serviceuser.cache.UserInfoCache;
import com.netease.gl.servicefeed.feed.proto.StickFeedProto;
import com.netease.gl.servicefeed.feed.proto.ReportProto;
import com.netease.gl.servicefeed.feed.proto.CloudMusicConvertProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailV2Proto;
import com.netease.gl.servicefeed.feed.proto.FavoriteActionProto;
import com.netease.gl.servicefeed.feed.proto.DelCommentProto;
import android.util.Pair;
import com.netease.gl.servicefeed.feed.proto.PreSignedUrlProto;
import com.netease.gl.servicefeed.feed.proto.SquareRecommendDualFeedProto;
import com.netease.gl.serviceuser.proto.model.GameDualAppRole;
import com.netease.gl.servicenet.proto.result.NetResult;
import api.ApiResult;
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
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.DebateFeedHandPickProto;
import com.netease.gl.servicefeed.feed.proto.FeedClassifyProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommissionListProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecommendTopFeed;
import com.netease.gl.servicefeed.feed.proto.FeedVoteCastProto;
import com.netease.gl.servicefeed.feed.proto.RecommendFeedVideoProto;
import com.netease.gl.servicefeed.feed.proto.TopVideoListProto;
import com.netease.gl.servicefeed.feed.proto.VideoStreamProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReadHistoryListProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicSearchPreSearchProto;
import com.netease.gl.servicefeed.feed.proto.post.RepostStreamProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapTagProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.netease.gl.servicefeed.feed.proto.ai.AiTemplatesProto;
import com.netease.gl.servicefeed.feed.proto.ai.SideBarStatusProto;
import com.netease.gl.servicefeed.feed.proto.ai.SideBarTemplateProto;
import com.netease.gl.servicefeed.feed.proto.ai.SquareAiTemplatesProto;
import com.netease.gl.servicefeed.feed.proto.ai.SubAiTemplatesProto;
import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.db.entity.FeedWeightEntity;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagsProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.post.PostCommentProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByHandpicked;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByReply;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByTime;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedByVideoHot;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import java.util.HashSet;
import com.netease.gl.servicefeed.feed.proto.ai.CancelGenerateTaskProto;
import com.netease.gl.servicefeed.feed.event.feed.CommentPostResultEvent;
import androidx.arch.core.util.Function;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.proto.SquareGetFeedHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.FeedUserProto;
import com.netease.gl.servicefeed.feed.proto.ad.MediaDetailPageProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5YouMayLikeTagProto;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicefeed.feed.proto.ai.UserAiImagePageProto;
import androidx.lifecycle.Transformations;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailProto;
import com.netease.gl.servicenet.proto.result.GLCommError;
import java.util.Collection;
import java.util.Iterator;
import com.netease.gl.servicefeed.feed.proto.ai.GenerateAiImgResultProto;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.R;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.proto.ComplianceLabelDefProto;
import com.netease.gl.servicefeed.feed.proto.GameGangInfoProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareVideoFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteStreamProto;
import java.util.Objects;
import com.netease.gl.service.runtime.cache.MemoryCache;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.ExtraPostData;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.GameGangNotifyProto;
import com.netease.gl.servicefeed.feed.proto.post.RepostFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByCommentTimeProto;
import java.util.Set;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.feed.db.entity.LikeStreamFeedEntity;
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult;
import com.netease.gl.servicefeed.feed.proto.ai.DeleteUserAiImagesProto;
import com.netease.gl.servicefeed.feed.proto.ai.SaveUserAiImageProto;
import com.netease.gl.servicefeed.feed.proto.column.BatchColumnInfoProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import danmaku.DanmakuSendRequest;
import danmaku.DanmakuSendOutcome;
import danmaku.DanmakuStrategy;
import danmaku.DanmakuPreset;
import danmaku.DanmakuLikeOutcome;
import danmaku.DanmakuDeleteOutcome;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuPresetRepo;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepo;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepository;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuSendRepo;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuUpdateRepo;
import com.netease.gl.servicenet.executor.ExecutorProvider;
import android.content.Context;
import android.os.AsyncTask;
import com.netease.gl.servicefeed.feed.proto.ai.SubmitGenerateAiImgProto;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleToCommentTask;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.proto.group.GroupDetailProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeStreamFeedProto;
import com.google.gson.JsonElement;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.proto.DeleteFeedProto;
import com.netease.gl.servicefeed.feed.proto.FeedDraftProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecomFeedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupListProto;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import java.util.concurrent.TimeUnit;
import com.google.gson.JsonArray;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.proto.CCVideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeCommentProto;
import com.netease.gl.servicefeed.feed.proto.post.PostFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteMapSheetProto;
import danmaku.DanmakuLikeRequest;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.proto.FavoriteMapProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapOtherInfoProto;
import java.util.concurrent.Callable;
import danmaku.DanmakuDeleteRequest;

/**
 * Class that serves all feed, comment, draft, history, video-info and map requests on top of
 * UserRepoImp. protoExecutor, database, executors, repos and getUid() are not declared here, so
 * they come from the parent. CheckResult lint is suppressed because several Rx chains, such as the
 * one in cacheFeedList, are subscribed without keeping the returned Disposable.
 */
@SuppressLint("CheckResult")
@NeteaseJ2CProtect
public class FeedRepoImp extends UserRepoImp implements FeedRepo, UserRepo {

    /**
     * Storage key for the raw compliance-label JSON. restoreComplianceLabels and
     * coldStartInitComplianceLabels spell the same text inline, so any rename has to touch those
     * calls as well.
     */
    private static final String COMPLIANCE_LABEL_DEF_CACHE_JSON = "compliance_label_def_cache_json";

    /**
     * Log tag with the same text as the tag that the compliance-label methods pass to Logger.log
     * inline.
     */
    private static final String TAG_COMPLIANCE_LABEL = "ComplianceLabel";

    /**
     * Signal with no payload: notifyUInfoChanged and onUsersFetched post null to it. Observers
     * reach it through userInfoChangedObservable and learn only that some user info changed, not
     * which user.
     */
    private final MutableLiveData<Void> liveUInfoChanged = new MutableLiveData<>();
    /**
     * In-memory feeds keyed by (feed id, author uid). In this class only cacheFeed puts into it,
     * queryFeed reads it before the database, and removeCachedFeeds drops entries by feed id.
     */
    private final Map<Pair<String, String>, FeedEntity> feedMap = new ConcurrentHashMap<>();
    /**
     * Comments keyed by a pair of strings. queryComment reads it with the pair the caller passes.
     */
    private final Map<Pair<String, String>, Comment> commentMap = new ConcurrentHashMap<>();
    /**
     * Record entities keyed by the record's uid. updateUserAndRoleCache replaces an entry only
     * when the incoming updateTime is strictly larger, and queryRecord falls back to the database
     * on a miss.
     */
    private final Map<String, RecordEntity> recordEntities = new ConcurrentHashMap<>();
    /**
     * Roles keyed by composite role id, filled by updateUserAndRoleCache with the same newer-wins
     * rule as the records; queryRoleById and getRoleEntity read it.
     */
    private final Map<String, RoleEntity> roleMap = new ConcurrentHashMap<>();
    /**
     * Square id mapped to (uid mapped to level and sign-in info). The inner maps are plain
     * HashMaps, so every write and getCachedSquareLvAndSignInfo lock the outer map before touching
     * them.
     */
    private final Map<String, HashMap<String, SquareLevelAndSignInfo>> squareLvAndSignInfoMap = new ConcurrentHashMap<>();
    /**
     * Square id mapped to (uid mapped to medal list), guarded by locking this map in the same way
     * as the level map; getMedalsByUid reads it.
     */
    private final Map<String, HashMap<String, List<String>>> userMedalMap = new ConcurrentHashMap<>();
    /**
     * Video info keyed by video id, at most 100 entries. loadVideoInfo and loadVideoInfoSync add
     * an entry only when the response carries info, and the cache getters read it without any
     * request.
     */
    private final LruCache<String, CCVideoInfo> ccVideoInfoCache = new LruCache<>("cc_video_info", 100);

    /**
     * Passes both arguments to UserRepoImp; all state of this class comes from the field
     * initialisers above.
     */
    public FeedRepoImp(UserRepoImp usc, UserRepos repos) {
        super(usc, repos);
    }

    /**
     * Prints the error and posts null, so an observer of this LiveData receives null instead of a
     * GLResult and has to treat null as a failure.
     */
    private static void postRepostEntity(MutableLiveData<GLResult<Void>> liveResult, Throwable error) {
        error.printStackTrace();
        liveResult.postValue(null);
    }

    /**
     * Observer body for getRecommendFeedVideos. It uses setValue, so it must run on the main
     * thread, which is where LiveData observers are called. The ad card is element 0 of the
     * recommend cards, read through CollectionUtils.getOrNull.
     */
    private static void setFeedDetailResult(MutableLiveData<GLResult<Pair<List<FeedEntity>, AdCard>>> liveFeedDetail, RecommendFeedVideoProto proto) {
        List<FeedEntity> feedEntities = proto.getFeedList();
        liveFeedDetail.setValue(new GLResult<>(proto.getResult(), new Pair<>(feedEntities, CollectionUtils.getOrNull(proto.getRecommendCards(), 0))));
    }

    /**
     * Publishes the page's feeds with the proto's own result, using setValue, so it too needs the
     * main thread.
     */
    private static void setCommissionResult(MutableLiveData<GLResult<List<FeedEntity>>> liveFeedDetail, FeedCommissionListProto proto) {
        List<FeedEntity> feedEntities = proto.getFeedList();
        liveFeedDetail.setValue(new GLResult<>(proto.getResult(), feedEntities));
    }

    /**
     * Public static entry to getU5MapDetail(proto). A failed answer, or one with no maps, surfaces
     * as CommonProtoException.
     */
    public static GLResult mapU5MapDetailResult(U5MapDetailProto proto) throws CommonProtoException {
        return getU5MapDetail(proto);
    }

    /**
     * Static bridge that takes the repo explicitly and runs cacheCommissionFeeds on it.
     */
    public static List mapCommissionFeeds(FeedRepoImp self, FeedCommissionListProto proto) {
        return self.cacheCommissionFeeds(proto);
    }

    /**
     * Sets the square id on the given entity and returns that same object, so a list mapped
     * through it holds the caller's entities, not new ones.
     */
    private static DualColumnFeedEntity prepareDualColumnEntity(String squareId, DualColumnFeedEntity entity) {
        entity.setFeedSquareId(squareId);
        return entity;
    }

    /**
     * The stored page for the square is deleted and the new one inserted only when the prepared
     * list has items. An empty list leaves the old cache in place, yet true is returned in every
     * case.
     */
    private Boolean saveSquareFeeds(List<DualColumnFeedEntity> entities, String squareId) {
        List<DualColumnFeedEntity> prepared = ListUtil.map(entities, (x) -> prepareDualColumnEntity(squareId, x));
        if (CollectionUtils.isNotEmpty(prepared)) {
            this.database.feedDao().deleteSquareCache(squareId);
            this.database.feedDao().insertDualColumnFeeds(prepared);
        }
        return true;
    }

    /**
     * Logs a failed chunk request with its message; the error is not rethrown.
     */
    private static void logChunkFailure(Throwable error) {
        Logger.log("FeedComicSocialReason", "chunk request failed: " + error.getMessage());
    }

    /**
     * Public static entry to buildVoteResult with the same arguments.
     */
    public static GLResult mapVoteResult(FeedEntity feed, boolean isVoted, int optionIndex, String feedSquareId, FeedVoteCastProto resultProto) {
        return buildVoteResult(feed, isVoted, optionIndex, feedSquareId, resultProto);
    }

    private static void setFeedEntitiesResult(MutableLiveData<GLResult<List<FeedEntity>>> liveFeedDetail, FeedCommissionListProto proto) {
        List<FeedEntity> feedEntities = proto.getFeedList();
        liveFeedDetail.setValue(new GLResult<>(proto.getResult(), feedEntities));
    }

    /**
     * Steps run in order: user infos go to the user repo, then through updateUserAndRoleCache with
     * no square, then the feed authors are refreshed. The feed list is returned unchanged and may
     * be null.
     */
    private List cacheCommissionFeeds(AbsFeedProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeedList());
        return proto.getFeedList();
    }

    /**
     * Same caching steps as cacheCommissionFeeds, but the feeds come back wrapped in a GLResult
     * with the proto's result.
     */
    private GLResult toDebateFeedResult(DebateFeedHandPickProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
        cacheFeedUsers(proto);
        List<FeedEntity> list = proto.getFeedList();
        cacheFeedList(list);
        return new GLResult<>(proto.getResult(), list);
    }

    // 投票成功后在克隆的 feed 上更新本地投票状态，并广播给各页面
    private static GLResult buildVoteResult(FeedEntity feed, boolean isVoted, int optionIndex, String feedSquareId, FeedVoteCastProto resultProto) {
        if (resultProto.getResult() != null && resultProto.getResult().isSuccess()) {
            // The event built below carries clonedFeedEntity, not the feed the caller passed in.
            FeedEntity clonedFeedEntity = (FeedEntity) feed.clone();
            FeedEntity votedEntity = clonedFeedEntity;

            // For a repost the vote lives on the reposted original. That original is cloned too
            // and becomes votedEntity, while the event still carries the outer clone that now
            // holds it.
            if (clonedFeedEntity.isRepostFeed() && clonedFeedEntity.getRepostEntity() != null) {
                clonedFeedEntity.setRepostEntity((FeedEntity) clonedFeedEntity.getRepostEntity().clone());
                votedEntity = clonedFeedEntity.getRepostEntity();
            }

            FeedVoteInfo feedVoteInfo = votedEntity.getFeedExt() != null ? votedEntity.getFeedExt().voteInfo : null;
            // A feed with no vote info gets a fresh FeedVoteInfo, which is attached to votedEntity
            // near the end.
            feedVoteInfo = feedVoteInfo != null ? feedVoteInfo : new FeedVoteInfo();
            // First vote by this user: the vote takes the card's vote id, the signed-in uid and
            // the current time as its creation time.
            if (feedVoteInfo.vote == null) {
                feedVoteInfo.vote = new FeedVoteInfo.FeedVote();
                feedVoteInfo.vote.voteId = feedVoteInfo.voteCard.voteId;
                feedVoteInfo.vote.uid = RepoHelper.getUid();
                feedVoteInfo.vote.createTime = System.currentTimeMillis();
            }
            // Both branches write the same option index and update time; only the state text,
            // VOTED or UN_VOTED, differs.
            if (isVoted) {
                feedVoteInfo.vote.state = "VOTED";
                feedVoteInfo.vote.index = optionIndex;
                feedVoteInfo.vote.updateTime = System.currentTimeMillis();
            } else {
                feedVoteInfo.vote.state = "UN_VOTED";
                feedVoteInfo.vote.index = optionIndex;
                feedVoteInfo.vote.updateTime = System.currentTimeMillis();
            }
            // optionIndex is 1-based against voteOptions. With options [A, B, C] and optionIndex
            // 2, B is the option changed: +1 when voting, -1 when un-voting. An index of 0 or
            // above the option count changes no count.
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
            // Writing voteInfo back ensures that a FeedVoteInfo created above reaches the entity;
            // when one already existed it is assigned again.
            if (votedEntity.getFeedExt() == null) {
                votedEntity.setFeedExt(new FeedExt());
            }
            votedEntity.getFeedExt().voteInfo = feedVoteInfo;

            // The extras map holds key 2 mapped to (square id, option index). The event code is 11
            // for a vote and 12 for an un-vote.
            Map pairMap = new HashMap<>();
            pairMap.put(2, new Pair<>(feedSquareId, optionIndex));
            EventBusHelper.post(FeedObservable.CREATOR(isVoted ? 11 : 12, clonedFeedEntity, pairMap));
        }
        // Returned for success and failure alike; on failure nothing was cloned, changed or
        // posted.
        return new GLResult<>(resultProto.getResult(), resultProto);
    }

    /**
     * Users are cached under rcmdType as the square key, then the feed authors are refreshed, and
     * the feeds come back with the proto's result.
     */
    private GLResult loadTopVideos(String rcmdType, TopVideoListProto proto) {
        cacheSquareUsers(proto, rcmdType);
        List list = proto.getFeedList();
        cacheFeedList(list);
        return new GLResult<>(proto.getResult(), list);
    }

    /**
     * Pairs the feeds with lastCommentTime, which callers send back as the cursor for the next
     * getTopicReplyList page.
     */
    private static void postReplyFeeds(MutableLiveData data, TopicFeedByReply reply) {
        List feeds = reply.getFeedList();
        data.setValue(new GLResult<>(reply.getResult(), new Pair(feeds, Long.valueOf(reply.lastCommentTime))));
    }

    /**
     * Tells the server that the user reached this achievement; nothing waits for the answer.
     */
    private void reportAchievement(String achievement) {
        protoExecutor.execute(new GameRoleAddAchievementProto(achievement));
    }

    private void updateFavorite(FeedEntity entity, boolean fav) {
        // A null entity does nothing. Otherwise the fav flag changes in place, event 6 (added) or
        // 7 (removed) is posted, an add also reports the collection achievement, and the history
        // row is updated for both cases.
        if (entity != null) {
            entity.setFav(fav);
            EventBusHelper.post(FeedObservable.CREATOR(fav ? 6 : 7, entity));
            if (fav) {
                reportAchievement(GameRoleAddAchievementProto.ACHIEVEMENT_ADD_COLLECTION);
            }
            updateFeedHistoryFav(entity.getId(), fav);
        }
    }

    /**
     * Publishes the topic time page's feeds with the proto's result, using setValue on the main
     * thread.
     */
    private static void postTimeFeeds(MutableLiveData data, TopicFeedByTime time) {
        List feeds = time.getFeedList();
        data.setValue(new GLResult<>(time.getResult(), feeds));
    }

    /**
     * Sends the comment and returns a LiveData fed by a forever observer. fromId is passed to
     * CommentPostResultEvent so listeners can match the answer to the place it came from:
     * comment() passes 0 and postComment passes a position.
     */
    private final LiveData addComment(FeedEntity source, Comment comment, long fromId) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.execute(new PostCommentProto(comment))
                .observeForever(new Observer<PostCommentProto>() {
            @Override
            public void onChanged(PostCommentProto proto) {
                // The comment is only enriched, announced and reported on success. The live result
                // and the CommentPostResultEvent below are sent for failures too.
                if (proto.getResult().isSuccess()) {
                    Comment posted = proto.getComment();
                    // The posted comment's uid is set to the signed-in user before event 17, which
                    // also carries the source feed.
                    posted.uid = FeedRepoImp.this.getUid();
                    EventBusHelper.post(FeedObservable.CREATOR(17, posted, source));
                    reportAchievement(GameRoleAddAchievementProto.ACHIEVEMENT_ADD_COMMENT);
                    CommentRich commentRich = posted.commentRich;
                    // Photos are pushed only when the rich content has a local image.
                    if (commentRich != null && commentRich.hasLocalImg()) {
                        UserRepos repos = FeedRepoImp.this.repos;
                        if (repos != null) {
                            repos.getUsedLogRepo().pushPhotos();
                        }
                    }
                }
                liveData.postValue(new GLResult<>(proto.getResult(), proto.getComment()));
                EventBusHelper.post(new CommentPostResultEvent(proto.getResult().getCode(), proto.getResult().getMessage(), fromId, proto.getOriginResults()));
            }
        });
        return liveData;
    }

    private static void postVideoHotFeeds(MutableLiveData data, TopicFeedByVideoHot hot) {
        List feeds = hot.getFeedList();
        data.setValue(new GLResult<>(hot.getResult(), feeds));
    }

    /**
     * Concatenates the inner lists in order into one new list and emits it once. A null inner list
     * would make ArrayList.addAll throw, unlike mergeBatchResults, which skips nulls.
     */
    private static ObservableSource flattenLists(List lists) {
        List all = new ArrayList<>();
        for (List part : (List<List>) lists) {
            all.addAll(part);
        }
        return io.reactivex.Observable.just(all);
    }

    /**
     * Inside an Rx map this throw ends the stream with onError, carrying the server code and
     * message.
     */
    private static GLResult getU5MapDetail(U5MapDetailProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess() || proto.getMaps() == null) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new GLResult<>(proto.getResult(), proto.getMaps());
    }

    /**
     * Calls cacheSquareUsers with no square, so updateUserAndRoleCache skips the square level and
     * medal maps.
     */
    final void cacheFeedUsers(AbsFeedProto feedpage) {
        cacheSquareUsers(feedpage, null);
    }

    /**
     * Public static entry to flattenLists.
     */
    public static ObservableSource applyFlattenLists(List lists) {
        return flattenLists(lists);
    }

    /**
     * Logs a failed chunk request as a warning; the error is not rethrown.
     */
    private static void logChunkError(Throwable e) {
        Logger.warn("FeedSocialRecommendReason", "chunk request failed: " + e.getMessage());
    }

    /**
     * A null proto is ignored. rcmdType serves as the square id key for the level and medal maps.
     */
    private void cacheSquareUsers(AbsFeedProto feedpage, String rcmdType) {
        if (feedpage == null) return;
        List<? extends UserInfo> users = feedpage.getUserInfoList();
        updateUserAndRoleCache(users, rcmdType);
    }

    /**
     * Public static entry to toSinglePair.
     */
    public static Pair applyToSinglePair(Single single) {
        return toSinglePair(single);
    }

    /**
     * Emits a pair of the feed result and the ids the caller passed in, using setValue.
     */
    private static void postFeedsWithIds(MutableLiveData data, List ids, GetFeedsByIdsProto proto) {
        List feeds = proto.getFeedList();
        data.setValue(new Pair<>(new GLResult<>(proto.getResult(), feeds), ids));
    }

    /**
     * Collects the uids of non-null feeds that have one, snapshots what UserInfoCache already
     * holds for them, then requests those users again. onUsersFetched compares the two, so the
     * snapshot has to be taken before the request. A null or empty list does nothing.
     */
    final void cacheFeedList(List list) {
        if (list != null && list.size() != 0) {
            List uids = new ArrayList<>(list.size());
            for (FeedEntity entity : (List<FeedEntity>) list) {
                if (entity != null && !TextUtils.isEmpty(entity.getUid())) {
                    uids.add(entity.getUid());
                }
            }
            // The set removes duplicate uids for the cache lookup, while the request below is sent
            // with the list as collected, duplicates included.
            Map<String, UserInfo> cachedUsers = UserInfoCache.getInstance().getUserInfos(new HashSet<>(uids));
            // When no feed had a uid, no request is made.
            if (CollectionUtils.isNotEmpty(uids)) {
                Sdks.serviceUserSdk.queryUserInfoList(uids).compose(RxSchedulers.applySchedulers())
                        .subscribe(given0 -> onUsersFetched(this, cachedUsers, (List) given0),
                        given0 -> onFetchUsersError((Throwable) given0));
            }
        }
    }

    /**
     * Tells the observers of getLiveUInfoChanged when a fetched user was not cached before, or is
     * newer than the cached one.
     */
    private static void onUsersFetched(FeedRepoImp repo, Map<String, UserInfo> cachedUsers, List<UserInfo> fetched) {
        for (UserInfo user : fetched) {
            UserInfo cached = cachedUsers.get(user.getUid());
            // The loop stops at the first user that needs a refresh, so one batch posts at most
            // one signal. For example, a cached updateTime of 100 against a fetched 150 posts; a
            // fetched user without uinfo never posts unless it was not cached at all.
            if (cached == null || (user.getUinfo() != null && (cached.getUinfo() == null
                    || cached.getUinfo().getUpdateTime() < user.getUinfo().getUpdateTime()))) {
                repo.liveUInfoChanged.postValue(null);
                return;
            }
        }
    }

    /**
     * Prints the error; no signal is posted for a failed fetch.
     */
    private static void onFetchUsersError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Publishes the feeds with the proto's result, using setValue.
     */
    private static void postFeedsByIds(MutableLiveData data, GetFeedsByIdsProto proto) {
        data.setValue(new GLResult<>(proto.getResult(), proto.getFeedList()));
    }

    /**
     * A null feed list throws an NPE with its own message. Inside an Rx map that becomes an error
     * event.
     */
    private List fetchFeedsByIds(GetFeedsByIdsProto response) {
        cacheFeedUsers(response);
        if (response.getFeedList() == null) {
            throw new NullPointerException("getFeedsByIds is null");
        }
        cacheFeedList(response.getFeedList());
        return response.getFeedList();
    }

    /**
     * A null feed list skips the author refresh, but a GLResult is still returned, holding null.
     */
    private GLResult<List<FeedEntity>> toFeedsByIdsResult(GetFeedsByIdsProto proto) {
        cacheFeedUsers(proto);
        if (proto.getFeedList() != null) cacheFeedList(proto.getFeedList());
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    /**
     * Sets the square id on the entity in place and returns the same object.
     */
    private static DualColumnFeedEntity withFeedSquareId(String squareId, DualColumnFeedEntity dualColumnFeedEntity) {
        dualColumnFeedEntity.setFeedSquareId(squareId);
        return dualColumnFeedEntity;
    }

    /**
     * Public static entry to checkYouMayLikeTags.
     */
    public static List checkYouMayLikeTagsHandler(U5YouMayLikeTagProto u5YouMayLikeTagProto) throws CommonProtoException {
        return checkYouMayLikeTags(u5YouMayLikeTagProto);
    }

    /**
     * The server result is replaced by SUCCESS or UNKNOWN, so a failure's code and message never
     * reach the caller.
     */
    private static GLResult toAdGlogResult(SquareGetFeedHandpickedProto proto) {
        if (proto.getResult().isSuccess() && proto.glogData != null) {
            return new GLResult<>(GLProtoResult.SUCCESS, proto.glogData);
        } else {
            return new GLResult<>(GLProtoResult.UNKNOWN);
        }
    }


    /**
     * A failed answer throws with the server code and message; on success the list is returned as
     * is, possibly null.
     */
    private static List<String> checkYouMayLikeTags(U5YouMayLikeTagProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getList();
    }

    /**
     * Reduces the cancel answer to its success flag.
     */
    private static Boolean isCancelSuccess(CancelGenerateTaskProto cancelTaskRequest) {
        return cancelTaskRequest.getResult().isSuccess();
    }

    /**
     * 取回的用户信息少于目标用户时，通知用户信息已变化
     *
     * @param uInfoMap 已取回的用户信息
     * @param infoList 全量目标用户 List
     */
    private void notifyUInfoChanged(Map uInfoMap, List infoList) {
        // Posts the signal when the map is null or smaller than the target list. For example, 3 of
        // 5 users returned posts; all 5 returned does not.
        if (uInfoMap == null || uInfoMap.size() < infoList.size()) {
            liveUInfoChanged.postValue(null);
        }
    }


    /**
     * Swallows the error without logging.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Clears the stored two-column page for the square and returns TRUE.
     */
    private Boolean clearSquareCache(String squareId) {
        database.feedDao().deleteSquareCache(squareId);
        return Boolean.TRUE;
    }

    /**
     * 点赞/取消点赞成功后发送 Feed 事件，点赞时额外上报
     */
    private GLResult onLikeResult(boolean isLike, FeedEntity feedEntity, LikeProto likeProto) {
        // Event 4 marks a like and event 5 an unlike. Both carry the feed entity passed in, not a
        // copy.
        if (likeProto != null && likeProto.getResult().isSuccess()) {
            FeedObservable feedActionEvent;
            feedActionEvent = FeedObservable.CREATOR(isLike ? 4 : 5, feedEntity);
            EventBusHelper.post(feedActionEvent);
            if (isLike) {
                reportAchievement(GameRoleAddAchievementProto.ACHIEVEMENT_THUMBS_UP);
            }
        }
        return new GLResult<>(likeProto.getResult(), likeProto.getResult().isSuccess());
    }

    /**
     * 从本地存储恢复合规标签缓存
     */
    private static void restoreComplianceLabels() {
        try {
            // An empty default means that nothing has been stored yet, and then no bootstrap runs.
            String content = Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(
                    "compliance_label_def_cache_json",
                    "");
            if (content != null && !content.isEmpty()) {
                StatementLabelCache.bootstrap(content);
            }
        } catch (Exception e) {
            Logger.log("ComplianceLabel",
                    "bootstrap from storage exception: " + e.getMessage());
        }
    }

    /**
     * Same steps as onLikeResult: event 4 or 5 on success, the thumbs-up achievement for a like,
     * and the result with its success flag.
     */
    private GLResult onLikeStatusResult(boolean isLike, FeedEntity feedEntity, LikeProto likeProto) {
        if (likeProto != null && likeProto.getResult().isSuccess()) {
            FeedObservable feedActionEvent;
            feedActionEvent = FeedObservable.CREATOR(isLike ? 4 : 5, feedEntity);
            EventBusHelper.post(feedActionEvent);
            if (isLike) {
                reportAchievement(GameRoleAddAchievementProto.ACHIEVEMENT_THUMBS_UP);
            }
        }
        return new GLResult<>(likeProto.getResult(), likeProto.getResult().isSuccess());
    }

    /**
     * 成功时根据游戏信息补充按钮类型
     */
    private static GLResult attachGameButtonType(MediaDetailPageProto mediaDetailPageProto) {
        // The ad's link is used as the game id. When the home repo or the game is missing, btnType
        // keeps whatever the server sent.
        if (mediaDetailPageProto.getResult().isSuccess() && mediaDetailPageProto.resultData != null) {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo != null) {
                GameInfoEntity gameInfoEntity = homeRepo.loadGameByIdSync(mediaDetailPageProto.resultData.link);
                if (gameInfoEntity != null) {
                    mediaDetailPageProto.resultData.btnType = gameInfoEntity.getAndroidBtnType();
                }
            }
            // Returns GLProtoResult.SUCCESS rather than the proto's own result object.
            return new GLResult<>(GLProtoResult.SUCCESS, mediaDetailPageProto.resultData);
        } else {
            return new GLResult<>(GLProtoResult.UNKNOWN);
        }
    }

    /**
     * Handles a favourite answer. Success returns the server's update time as a Long and applies
     * updateFavorite; a failure returns only the result, with no value.
     */
    private GLResult handleLikeCount(FeedEntity entity, boolean like, FavoriteActionProto proto) {
        GLResult result;
        if (proto.getResult().isSuccess()) {
            result = new GLResult<>(proto.getResult(), Long.valueOf(proto.getUpdateTime()));
            updateFavorite(entity, like);
        } else {
            result = new GLResult<>(proto.getResult());
        }
        return result;
    }

    /**
     * Public static entry to postUserInfo.
     */
    public static void onUserInfoLoaded(MutableLiveData data, Single single) {
        postUserInfo(data, single);
    }

    /**
     * Publishes the list with SUCCESS, using setValue.
     */
    private static void postSuccessList(MutableLiveData data, List list) {
        data.setValue(new GLResult<>(GLProtoResult.SUCCESS, list));
    }

    /**
     * Public static entry to notifyUInfoChanged on the given repo.
     */
    public static void onUInfoChanged(FeedRepoImp repo, Map map, List list) {
        repo.notifyUInfoChanged(map, list);
    }

    /**
     * The error is ignored; observers get UNKNOWN with no value, through setValue.
     */
    private static void postUnknownError(MutableLiveData data, Throwable error) {
        data.setValue(new GLResult<>(GLProtoResult.UNKNOWN, null));
    }

    /**
     * Same flattening as flattenLists: the inner lists are joined in order and emitted once.
     */
    private static io.reactivex.ObservableSource toObservableList(List list) {
        List arrayList = new ArrayList<>();
        for (List list2 : (List<List>) list) {
            arrayList.addAll(list2);
        }
        return io.reactivex.Observable.just(arrayList);
    }

    private static void postUserInfo(MutableLiveData data, Single single) {
        // A Single without data posts null; otherwise the user's uinfo is posted.
        UserInfoPojoProto userInfoModel = (UserInfoPojoProto) single.getData();
        data.postValue(userInfoModel == null ? null : userInfoModel.getUinfo());
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getTopicTimeList(String uid, long timestamp, boolean refresh) {
        // Type -1 is passed to the four-argument overload.
        return getTopicTimeList(uid, -1, timestamp, refresh);
    }

    @Override
    public GLResult<GenerateAiImageResult> checkGenerateAiImageResultSync(String feedId, boolean select) {
        // Blocks the calling thread until the request returns, so it must not run on the main
        // thread.
        GenerateAiImgResultProto call = protoExecutor.executeSynchronous(new GenerateAiImgResultProto(feedId, select));
        return new GLResult<>(call.getResult(), call.getAiImageResult());
    }

    /**
     * 观察点赞
     */
    @Override
    public final LiveData likeFeed(final boolean layer, final FeedEntity feedEntity) {
        final MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
        // The layer flag goes into the same LikeFeedProto slot that like() uses for isLike. Unlike
        // like(), this posts no FeedObservable event and no achievement.
        LiveData<LikeFeedProto> call = protoExecutor.execute(new LikeFeedProto(feedEntity.getId(), feedEntity.getUid(), layer));
        call.observeForever(new Observer<LikeFeedProto>() {
            @Override
            public void onChanged(LikeFeedProto likeResponse) {
                // A null response posts nothing, so the returned LiveData never gets a value.
                if (likeResponse != null) {
                    result.postValue(new GLResult(likeResponse.getResult(), likeResponse.getResult().isSuccess()));
                }
            }
        });
        return result;
    }

    @Override
    public LiveData<GLResult<CCVideoInfo>> loadVideoInfo(String vid) {
        final MutableLiveData<GLResult<CCVideoInfo>> res = new MutableLiveData<>();
        CCVideoInfo ccVideoInfo = ccVideoInfoCache.get(vid);
        // A cache hit is posted at once and no request is made.
        if (ccVideoInfo != null) {
            res.postValue(new GLResult<>(GLProtoResult.SUCCESS, ccVideoInfo));
        } else {
            LiveData<CCVideoInfoProto> call = protoExecutor.execute(new CCVideoInfoProto(vid));
            call.observeForever(new Observer<CCVideoInfoProto>() {
                @Override
                public void onChanged(CCVideoInfoProto videoInfoResponse) {
                    if (videoInfoResponse != null) {
                        // Only non-null info is cached, so a failed lookup is retried on the next
                        // call.
                        if (videoInfoResponse.videoInfo != null) {
                            ccVideoInfoCache.put(vid, videoInfoResponse.videoInfo);
                        }
                        res.postValue(new GLResult<>(videoInfoResponse.getResult(), videoInfoResponse.videoInfo));
                    } else {
                        // A null response turns into a result with code -1 and message "unknown".
                        res.postValue(new GLResult<>(new GLProtoResult(-1, "unknown")));
                    }
                    // The observer removes itself after the first value, so each call posts
                    // exactly one result.
                    call.removeObserver(this);
                }
            });
        }
        return res;
    }

    @Override
    public io.reactivex.Observable<GLResult<List<AiImageStyle>>> getSubAiTemplates(String feedId) {
        // Wraps the style list of this feed's sub-templates with the proto's result.
        return protoExecutor.rxExecute(new SubAiTemplatesProto(feedId)).map(given ->
                new GLResult<>(given.getResult(), given.getTemplateList())
        );
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> fetchRepostFeed(String feedId, String uid, long fromTime, long toTime, int count) {
        MutableLiveData call = new MutableLiveData<>();
        // The callback runs updateUserAndRoleCache through cacheUsers, with no square, instead of
        // the user repo. The observer then publishes the repost feeds.
        protoExecutor.execute(new RepostStreamProto(feedId, uid, fromTime, toTime, count),
                new GLProtoExecutor.Callback<RepostStreamProto>() {

                    @Override
                    public void onPostExecute(RepostStreamProto given) {
                        super.onPostExecute(given);
                        cacheUsers(given.getUserInfoList());
                    }
                }).observeForever(given -> {
            call.setValue(new GLResult<>(given.getResult(), given.getFeedEntityList()));
        });
        return call;
    }

    @Override
    public io.reactivex.Observable<List<U5MapTag>> getEggPartyTagList() {
        // A failed answer ends the stream with CommonProtoException; a null tag list becomes an
        // empty list.
        return protoExecutor.rxExecute(new U5MapTagProto()).map(proto -> {
            if (!proto.getResult().isSuccess()) {
                throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
            }
            return proto.getTagList() != null ? proto.getTagList() : new ArrayList<U5MapTag>();
        });
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> queryVideoStream(String fid, String lastFeedId, String firstFeedId, String pageKey, String queryFormLastPage, String tag, String squareId) {
        // On success cacheCommissionFeeds caches the users and returns the feed list, which may be
        // null.
        return protoExecutor.rxExecute(new VideoStreamProto(fid, lastFeedId, firstFeedId, pageKey, queryFormLastPage, tag, squareId)).map(proto -> {
            if (!proto.getResult().isSuccess()) {
                throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
            }
            return (List<FeedEntity>) cacheCommissionFeeds(proto);
        });
    }

    @Override
    public Comment queryComment(Pair<String, String> pair) {
        // A null pair returns null without touching the map.
        if (pair == null) {
            return null;
        }
        return commentMap.get(pair);
    }

    @Override
    public List<FeedHistoryEntity> queryRecentFeedHistory(long time, int limit) {
        // Runs the DAO query on the calling thread.
        return database.feedHistoryDao().queryRecent(time, limit);
    }

    @Override
    public List<ComicColumnHistoryEntity> queryComicColumnHistoryList(String userId, int offset, int count) {
        // Runs the DAO query on the calling thread.
        return database.comicColumnHistoryDao().getHistoryList(userId, offset, count);
    }

    @Override
    public int deleteComicColumnHistory(String userId, List columnIds) {
        // Returns the DAO's count of deleted rows.
        return database.comicColumnHistoryDao().deleteByColumnIds(userId, columnIds);
    }

    // Marks the user's interrupted publish drafts as failed so they can be retried.
    @Override
    public boolean resetFeedDrafts(String userId) {
        // Drafts in category 3 are read for all users; only this user's drafts are moved to
        // category 1, with the localised retry text as the reason and failure category 18. The
        // result is true whenever any category-3 draft exists, even if none belongs to userId.
        List<FeedDraftEntity> entities = database.feedDraftDao().queryDraftByCategory(3);
        if (entities != null && !entities.isEmpty()) {
            for (FeedDraftEntity entity : entities) {
                if (TextUtils.equals(userId, entity.uid)) {
                    updateDraftCategory(entity.rowId, 1,
                            ContextProvider.getGlobalContext()
                            .getString(R.string.main_feed_post_task_publish_abnormal_abruption__please_retry), 18);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public io.reactivex.Observable<NshLevelAndTaskListEntity> loadNshLevelAndTaskList(String roleId, String server) {
        // getResult on this proto yields the task list entity, not a GLProtoResult.
        return protoExecutor.rxExecute(new NshLevelAndTaskListProto(roleId, server))
                .map(NshLevelAndTaskListProto::getResult);
    }

    @Override
    public io.reactivex.Observable<NshLevelAndTaskConfig> loadNshLevelAndTaskConfig() {
        // getResult here yields the config entity itself.
        return protoExecutor.rxExecute(new NshLevelAndTaskConfigProto())
                .map(NshLevelAndTaskConfigProto::getResult);
    }

    @Override
    public io.reactivex.Observable<Boolean> updateNshLevelAndTaskConfig(List<String> selectedLevelTypeList, List<String> selectedTaskTypeList) {
        // Reduces the update to its success flag.
        return protoExecutor.rxExecute(new NshUpdateLevelAndTaskConfigProto(selectedLevelTypeList, selectedTaskTypeList))
                .map(proto -> proto.getResult().isSuccess());
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> saveUserAiImage(List<String> images) {
        // Only the server result reaches the caller.
        return protoExecutor.rxExecute(new SaveUserAiImageProto(images))
                .map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getDiscoveryChannelFeedList(String tag, String cursor, boolean refresh, String first, String second, List<String> ids, int[] types) {
        // The second id is passed before the first in the request's argument order.
        return protoExecutor.rxExecute(new GetDiscoveryChannelFeedListProto(tag, cursor, refresh, second, first, ids, types))
                .map(proto -> {
                    // Users are cached under the square the second id names, with the feeds.
                    if (proto.getResult().isSuccess()) {
                        repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                        cacheSquareUsers(proto, second);
                        cacheFeedList(proto.getFeedList());
                    }
                    return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
                });
    }

    @Override
    public void updateDraftShowTip(long rowId, boolean showTip) {
        // Runs on the disk executor, and the caller is never told when it finishes.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                FeedRepoImp.this.database.feedDraftDao().updateShowTip(rowId, showTip);
            }
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<AdData>> getMediaDetailPageAd(String adId) {
        MediaDetailPageProto request = new MediaDetailPageProto(adId);
        // Unlike attachGameButtonType, this passes the proto's own result and its ad data through
        // unchanged.
        return protoExecutor.rxExecute(request).map(proto -> new GLResult<>(proto.getResult(), proto.resultData));
    }

    @Override
    public io.reactivex.Observable<Map<String, Object>> loadGameGangInfoMap(String gameId, String gangId, String extra) {
        // Callers receive only the info map, not the proto.
        return protoExecutor.rxExecute(new GameGangInfoProto(gameId, gangId, extra))
                .map(proto -> proto.getGameGangInfoMap());
    }

    // Restores the cached compliance labels, then refreshes them from the server.
    @Override
    public void coldStartInitComplianceLabels() {
        // The stored copy is restored on the disk executor while the network request goes out at
        // once; the two do not wait for each other.
        executors.diskIO().execute(() -> restoreComplianceLabels());
        ComplianceLabelDefProto request = new ComplianceLabelDefProto();
        protoExecutor.execute(request, new GLProtoExecutor.Callback<ComplianceLabelDefProto>() {
            @Override
            public void onPostExecute(ComplianceLabelDefProto proto) {
                try {
                    // The cache is replaced only by a successful, non-empty label list, and the
                    // raw JSON is then stored for the next cold start. Any other answer keeps the
                    // labels already loaded.
                    if (proto != null && proto.getResult() != null && proto.getResult().isSuccess() && !proto.getLabels().isEmpty()) {
                        StatementLabelCache.replaceCache(proto.getLabels());
                        String json = proto.getRawResponseJson();
                        if (json != null && !json.isEmpty()) {
                            Sdks.serviceCacheSdk.getFeedConfig().put("compliance_label_def_cache_json", json);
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
    public LiveData<GLResult<Pair<List<FeedEntity>, AdCard>>> getRecommendFeedVideos(boolean refresh, String userId, String squareId, String tabId, String cursor, String feedId, boolean appendMode) {
        MutableLiveData data = new MutableLiveData<>();
        // The single feed id is sent as a one-element list.
        protoExecutor.execute(new RecommendFeedVideoProto(refresh, userId, squareId, tabId, cursor, Collections.singletonList(feedId), appendMode),
                new GLProtoExecutor.Callback<RecommendFeedVideoProto>() {
            @Override
            public void onPostExecute(RecommendFeedVideoProto proto) {
                // Users, square users and feeds are cached before setFeedDetailResult publishes
                // the response. feedId is always sent as a one-element list.
                FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                FeedRepoImp.this.cacheSquareUsers(proto, squareId);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> setFeedDetailResult(data, proto));
        return data;
    }

    public io.reactivex.Observable getU5MapDetail(String id) {
        // Asks for one map without structure; the static overload throws on failure or when there
        // are no maps.
        return protoExecutor.rxExecute(new U5MapDetailProto(Collections.singletonList(id), false)).map(proto -> getU5MapDetail(proto));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getVideoFeedsByTime(String squareId, long time) {
        MutableLiveData exposed = new MutableLiveData<>();
        protoExecutor.execute(new GCSquareVideoFeedByTimeProto(time, squareId),
                new GLProtoExecutor.Callback<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onPostExecute(GCSquareVideoFeedByTimeProto proto) {
                // Users are saved and cached with no square key, then the authors are refreshed.
                FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareVideoFeedByTimeProto proto) {
                List feeds = proto.getFeedList();
                exposed.setValue(new GLResult<>(proto.getResult(), feeds));
            }
        });
        return exposed;
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> deleteUserAiImages(List<String> ids) {
        // Only the server result reaches the caller.
        return protoExecutor.rxExecute(new DeleteUserAiImagesProto(ids)).map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<List<ComicReadHistoryItem>> getComicReadHistoryList(Long startTime, Long endTime, Integer limit, String cursor) {
        // No column ids, so the history is filtered by the time range, limit and cursor; a null
        // list becomes empty.
        return protoExecutor.rxExecute(new ComicReadHistoryListProto(startTime, endTime, limit, cursor, null))
                .map(proto -> proto.getHistoryList() != null ? proto.getHistoryList() : new ArrayList<ComicReadHistoryItem>());
    }

    @Override
    public LiveData<GLResult<List<FavoEntity>>> getFavoriteStream(long cursor, int[] types) {
        MutableLiveData exposed = new MutableLiveData<>();
        // The stream always belongs to the signed-in user, whatever screen calls it.
        protoExecutor.execute(new FavoriteStreamProto(getUid(), cursor, types),
                new GLProtoExecutor.Callback<FavoriteStreamProto>() {
            @Override
            public void onPostExecute(FavoriteStreamProto proto) {
                // Users only go to the user repo, not through updateUserAndRoleCache.
                FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            }
        }).observeForever(new Observer<FavoriteStreamProto>() {
            @Override
            public void onChanged(FavoriteStreamProto proto) {
                exposed.setValue(new GLResult<>(proto.getResult(), proto.getFavoEntityList()));
            }
        });
        return exposed;
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getTopicVideoHotList(String topicId, boolean videoHot) {
        MutableLiveData data = new MutableLiveData<>();
        LiveData<TopicFeedByVideoHot> liveData = protoExecutor.execute(new TopicFeedByVideoHot(topicId, videoHot), new GLProtoExecutor.Callback<TopicFeedByVideoHot>() {
            @Override
            public void onPostExecute(TopicFeedByVideoHot protoFeed) {
                // Users are saved and feeds cached in the callback; observers get the proto
                // as the result set below.
                repos.getUInfoRepo().updateUserInfos(protoFeed.getUserInfoList());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeedList());
            }
        });
        // setValue runs in the LiveData observer, on the main thread.
        liveData.observeForever(protoFeed -> data.setValue(new GLResult<>(protoFeed.getResult(), protoFeed.getFeedList())));
        return data;
    }

    public MutableLiveData loadFeedsInto(List feedIds, MutableLiveData targetData) {
        // The caller supplies the LiveData, so repeated calls can feed one target; the same object
        // is returned.
        LiveData<GetFeedsByIdsProto> liveData = protoExecutor.execute(new GetFeedsByIdsProto(feedIds), new GLProtoExecutor.Callback<GetFeedsByIdsProto>() {
            @Override
            public void onPostExecute(GetFeedsByIdsProto protoFeed) {
                repos.getUInfoRepo().updateUserInfos(protoFeed.getUserInfoList());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeedList());
            }
        });

        liveData.observeForever(new Observer<GetFeedsByIdsProto>() {
            @Override
            public void onChanged(GetFeedsByIdsProto getFeedsByIdsProto) {
                List entities = getFeedsByIdsProto.getFeedList();
                targetData.setValue(new GLResult<>(getFeedsByIdsProto.getResult(), entities));
            }
        });

        return targetData;
    }

    @Override
    public final LiveData<GLResult<Long>> favorite(boolean isAdd, FeedEntity feedEntity) {
        MutableLiveData<GLResult<Long>> data = new MutableLiveData<>();
        // The favourite answer is handled in a forever observer that sets the result on the main
        // thread.
        protoExecutor.execute(new FavoriteActionProto(isAdd, feedEntity)).observeForever(new Observer<FavoriteActionProto>() {
            @Override
            public void onChanged(FavoriteActionProto feedLikeProto) {
                GLResult<Long> result;
                // On success the server update time is returned and updateFavorite applies the
                // local flag, event and history change.
                if (feedLikeProto.getResult().isSuccess()) {
                    result = new GLResult<>(feedLikeProto.getResult(), Long.valueOf(feedLikeProto.getUpdateTime()));
                    updateFavorite(feedEntity, isAdd);
                } else {
                    result = new GLResult<>(feedLikeProto.getResult());
                }
                data.setValue(result);
            }
        });
        return data;
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> rxRecommendTopFeeds(int type, int endFeedId, int pageSize, String gameId, String[] sortTypes) {
        // The request takes the page size first, then the feed type, the page and the square.
        return protoExecutor.rxExecute(new FeedRecommendTopFeed(pageSize, type, endFeedId, gameId, sortTypes))
                .map(given0 -> toFeedPageResult(given0));
    }

    public io.reactivex.Observable fetchFeeds(List feedIds) {
        // Despite the parameter name, the ids are used as column ids for the comic read history.
        return getComicReadHistoryListByColumnIds(feedIds);
    }

    public LiveData fetchFeedsWithData(List feedIds) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and cached with no square; postFeedsByIds then publishes the list.
        protoExecutor.execute(new GetFeedsByIdsProto(feedIds), new GLProtoExecutor.Callback<GetFeedsByIdsProto>() {
            @Override
            public void onPostExecute(GetFeedsByIdsProto getFeedsByIdsProto) {
                repos.getUInfoRepo().updateUserInfos(getFeedsByIdsProto.getUserInfoList());
                cacheFeedUsers(getFeedsByIdsProto);
                cacheFeedList(getFeedsByIdsProto.getFeedList());
            }
        }).observeForever(proto -> postFeedsByIds(data, proto));

        return data;
    }

    /**
     * 点赞取消点赞
     */
    @Override
    public final io.reactivex.Observable<GLResult<Long>> favoriteRx(boolean add, FeedEntity feedEntity) {
        // handleLikeCount maps the favourite answer. The chain is subscribed on the io scheduler
        // and its results are delivered on the main thread.
        return protoExecutor.rxExecute(new FavoriteActionProto(add, feedEntity))
                .map(given0 -> (GLResult<Long>) handleLikeCount(feedEntity, add, given0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable<GLResult<List<UserAiImage>>> getUserAiImagePage(String imageId, int pageSize) {
        // One page of the user's AI images after imageId (null for the first page).
        return protoExecutor.rxExecute(new UserAiImagePageProto(imageId, pageSize))
                .map(given0 -> new GLResult<>(given0.getResult(), given0.getImageList()));
    }

    @Override
    public io.reactivex.Observable<Boolean> cancelGenerateAiImageTask(String traceId) {
        // This sends a CancelGenerateTaskProto for the trace id, and the outcome is reduced to its
        // success flag.
        return protoExecutor.rxExecute(new CancelGenerateTaskProto(traceId))
                .map(given0 -> given0.getResult().isSuccess());
    }

    @Override
    public void updateFeedHistoryFav(String feedId, boolean isFav) {
        // Runs on the calling thread. updateFavorite calls it from whatever thread the favourite
        // answer arrives on.
        database.feedHistoryDao().updateFav(feedId, isFav);
    }

    @Override
    public CCVideoInfo getVideoInfoFromCache(String videoId) {
        // A null id returns null; a miss also returns null and never starts a request.
        if (videoId == null) {
            return null;
        }
        return ccVideoInfoCache.get(videoId);
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByCommentTime(String gameId, String squareId, long validTime) {
        MutableLiveData result = new MutableLiveData<>();
        // squareId is the key that users' level and medal info are cached under.
        LiveData<GCSquareFeedByCommentTimeProto> liveData = protoExecutor.execute(new GCSquareFeedByCommentTimeProto(validTime, gameId, squareId), new GLProtoExecutor.Callback<GCSquareFeedByCommentTimeProto>() {
            @Override
            public void onPostExecute(GCSquareFeedByCommentTimeProto colProto) {
                repos.getUInfoRepo().updateUserInfos(colProto.getUserInfoList());
                cacheSquareUsers(colProto, squareId);
                cacheFeedList(colProto.getFeedList());
            }
        });
        liveData.observeForever(new Observer<GCSquareFeedByCommentTimeProto>() {
            @Override
            public void onChanged(GCSquareFeedByCommentTimeProto colProto) {
                List data = colProto.getFeedList();
                result.setValue(new GLResult<>(colProto.getResult(), data));
            }
        });
        return result;
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getDebateFeedsByTime(String activityId, long beforeTime) {
        MutableLiveData result = new MutableLiveData<>();
        // Users are cached with no square key.
        LiveData<DebateFeedByTimeProto> liveData = protoExecutor.execute(new DebateFeedByTimeProto(beforeTime, activityId), new GLProtoExecutor.Callback<DebateFeedByTimeProto>() {
            @Override
            public void onPostExecute(DebateFeedByTimeProto colProto) {
                repos.getUInfoRepo().updateUserInfos(colProto.getUserInfoList());
                cacheFeedUsers(colProto);
                cacheFeedList(colProto.getFeedList());
            }
        });
        liveData.observeForever(new Observer<DebateFeedByTimeProto>() {
            @Override
            public void onChanged(DebateFeedByTimeProto colProto) {
                List data = colProto.getFeedList();
                result.setValue(new GLResult<>(colProto.getResult(), data));
            }
        });
        return result;
    }

    @Override
    public io.reactivex.Observable<Map<String, Object>> loadGameGangNotifyMap(String traceId, String id, String uid) {
        // Callers receive only the notify map, not the proto.
        return protoExecutor.rxExecute(new GameGangNotifyProto(traceId, id, uid)).map(given0 -> given0.getGameGangNotifyMap());
    }

    @Override
    public final LiveData<GLResult<FeedEntity>> repost(FeedContent feedContent, FeedEntity repostFeed, ExtraPostData extraPostData) {
        MutableLiveData<GLResult<FeedEntity>> data = new MutableLiveData<>();
        // On success the callback force-reloads the signed-in user's details.
        protoExecutor.execute(new RepostFeedProto(feedContent, repostFeed), new GLProtoExecutor.Callback<RepostFeedProto>() {
            @Override
            public void onPostExecute(RepostFeedProto feedPostProto) {
                if (feedPostProto.getResult().isSuccess()) {
                    repos.getUInfoRepo().getMyUserDetailInfoForce();
                }
            }
        }).observeForever(new Observer<RepostFeedProto>() {
            @Override
            public void onChanged(RepostFeedProto feedPostProto) {
                if (feedPostProto.getResult().isSuccess()) {
                    // A local entity is built from the answer: empty record, the server's feed id,
                    // the signed-in uid and the current time.
                    FeedEntity entity = new FeedEntity();
                    entity.setRecord(new FeedEntity.Record());
                    entity.setId(feedPostProto.getFeedContent().feedId);
                    entity.setUid(getUid());
                    // At this point feedContent still names the request parameter; the local
                    // variable declared below shadows it only from its declaration onward.
                    entity.setType(feedContent.type);
                    entity.setCreateTime(System.currentTimeMillis());

                    FeedContent feedContent = feedPostProto.getFeedContent();

                    // 如果转发的目标本身是个转发。那么转发内容的应该继承上层的内容。否则设当前被转发Feed为父信息
                    if (repostFeed.getFeedContent().body.origin != null) {
                        feedContent.body.origin = repostFeed.getFeedContent().body.origin;
                    } else {
                        feedContent.body.origin = repostFeed;
                    }

                    // The target keeps only the id and uid of the feed that was reposted directly.
                    FeedEntity targetFeedEntity = new FeedEntity();
                    targetFeedEntity.setId(repostFeed.getId());
                    targetFeedEntity.setUid(repostFeed.getUid());

                    feedContent.body.target = targetFeedEntity;

                    entity.setFeedContent(feedPostProto.getFeedContent());
                    // The result is posted before event 2 goes out.
                    data.postValue(new GLResult<>(feedPostProto.getResult(), entity));

                    // Key 4 of the extras carries the ordinal of the post's enter type when extra
                    // data was given.
                    Map extra = FeedObservable.makeFeedRepostTarget(targetFeedEntity);
                    if (extraPostData != null) {
                        extra.put(4, extraPostData.postEnterType.ordinal());
                    }
                    // 发送转发事件
                    EventBusHelper.post(FeedObservable.CREATOR(2, entity, extra));

                } else {
                    // A failed repost posts its result with no entity and sends no event.
                    data.postValue(new GLResult<>(feedPostProto.getResult(), null));
                }
            }
        });
        return data;
    }

    public List getEmptyFeeds(List unrepliedCommentIds, List unmovedFeeds, String traceId) {
        // Returns an immutable empty list whatever arguments it is given.
        return Collections.emptyList();
    }

    @Override
    public void delFeedHistory(String feedId) {
        // Delegates to the set overload with a one-element set.
        delFeedHistory(Collections.singleton(feedId));
    }

    @Override
    public void delFeedHistory(Set<String> feedIds) {
        // The ids are copied into a list for the DAO; this runs on the calling thread.
        database.feedHistoryDao().delete(new ArrayList(feedIds));
    }

    /**
     * Joins the lists of a split request, in request order, into one list.
     */
    private static List<FeedEntity> mergeBatchResults(List<List<FeedEntity>> parts) {
        List<FeedEntity> feeds = new ArrayList<>();
        for (List<FeedEntity> part : parts) {
            // Null parts are skipped, so one failed part still leaves the other part's feeds in
            // order.
            if (part != null) {
                feeds.addAll(part);
            }
        }
        return feeds;
    }

    private io.reactivex.Observable<List<FeedEntity>> fetchFeedsAsList(List<String> feedIds) {
        // The result code is not checked: the proto's feed list, or an empty list when it holds
        // none, is emitted after the authors are refreshed. Users are not sent to the user repo
        // here.
        return protoExecutor.rxExecute(new GetFeedsByIdsProto(feedIds))
                .map(proto -> {
                    List<FeedEntity> feeds = proto.getFeedList() != null ? proto.getFeedList() : new ArrayList<FeedEntity>();
                    cacheFeedList(feeds);
                    return feeds;
                });
    }

    @Override
    public LiveData<Long> insertFeedDraft(FeedDraftEntity feedDraftEntity) {
        MutableLiveData<Long> result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The new row id is posted from the disk executor.
                Long rowId = database.feedDraftDao().insertDraft(feedDraftEntity);
                result.postValue(rowId);
            }
        });
        return result;
    }

    @Override
    public FeedDraftEntity queryFeedDraftByTraceId(String traceId) {
        // Runs on the calling thread.
        return database.feedDraftDao().queryDraftByTraceId(traceId);
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getTopicTimeList(String topicId, int type, long lastTime, boolean refresh) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and cached with no square, and the authors refreshed, before
        // postTimeFeeds publishes.
        protoExecutor.execute(new TopicFeedByTime(topicId, type, lastTime, refresh), new GLProtoExecutor.Callback<TopicFeedByTime>() {
            @Override
            public void onPostExecute(TopicFeedByTime protoFeed) {
                repos.getUInfoRepo().updateUserInfos(protoFeed.getUserInfoList());
                cacheFeedUsers(protoFeed);
                cacheFeedList(protoFeed.getFeedList());
            }
        }).observeForever(protoFeed -> postTimeFeeds(data, protoFeed));
        return data;
    }

    @Override
    public LiveData<GLResult<Pair<List<FeedEntity>, Long>>> getTopicReplyList(String uid, int type, long lastFeedId, boolean needHotFeeds, String gid) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.execute(new TopicFeedByReply(uid, type, lastFeedId, needHotFeeds, gid), new GLProtoExecutor.Callback<TopicFeedByReply>() {
            @Override public void onPostExecute(TopicFeedByReply topicFeedByReply) {
                // gid is the square key for the users' level and medal info.
                repos.getUInfoRepo().saveUserInfos(topicFeedByReply.getUserInfoList());
                cacheSquareUsers(topicFeedByReply, gid);
                cacheFeedList(topicFeedByReply.getFeedList());
            }
        }).observeForever(r -> postReplyFeeds(data, r));
        return data;
    }

    @Override
    public LiveData<GLResult<Pair<List<FeedEntity>, Long>>> getTopicReplyList(String topicId, long timestamp, boolean refresh) {
        // Type -1 and no square are passed to the five-argument overload.
        return getTopicReplyList(topicId, -1, timestamp, refresh, null);
    }

    @Override
    public LiveData getUserFeeds(long lastFeedId, String uid, int... objectType) {
        MutableLiveData data = new MutableLiveData<>();
        // The request asks for feeds older than lastFeedId, filtered by the object types.
        protoExecutor.execute(FeedUserProto.olderFeed(lastFeedId, uid, objectType), new GLProtoExecutor.Callback<FeedUserProto>() {
            @Override
            public void onPostExecute(FeedUserProto feed) {
                repos.getUInfoRepo().saveUserInfos(feed.getUserInfoList());
                // Only a successful page is stored in the user feeds table, and that happens
                // before the users are cached.
                if (feed.getResult().isSuccess()) database.feedDao().insertUserFeeds(feed.getFeedList());
                cacheFeedUsers(feed);
                cacheFeedList(feed.getFeedList());
            }
        }).observeForever(new Observer<FeedUserProto>() {
            @Override
            public void onChanged(FeedUserProto feed) {
                // Wraps the feeds from the same response that onPostExecute stored, paired with its
                // result.
                data.setValue(new GLResult<>(feed.getResult(), feed.getFeedList()));
            }
        });
        return data;
    }

    @Override
    public void delFeedHistoryOlderThan(long duration) {
        // Runs on the calling thread.
        database.feedHistoryDao().deleteOlderThan(duration);
    }

    @Override
    public List<String> getMedalsByUid(String topicId, String userId) {
        // Returns null when either id is empty or the square has no medal entry. A known square
        // without this user also yields null, through the inner map lookup.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(topicId) || !userMedalMap.containsKey(topicId)) return null;
        synchronized (userMedalMap) {
            return userMedalMap.get(topicId).get(userId);
        }
    }

    @Override public LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String uid, long lastFeedId) {
        // Asks for liked feeds of object type FEED.
        return getLikeStream(uid, lastFeedId, ProtoFlag.ObjectType.FEED);
    }

    @Override public LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String uid, long lastFeedId, ProtoFlag.ObjectType objectType) {
        MutableLiveData<GLResult<List<LikeStreamFeedEntity>>> data = new MutableLiveData<>();
        // Pages hold 20 items; the third argument is fixed at 0.
        LikeStreamFeedProto proto = new LikeStreamFeedProto(uid, lastFeedId, 0L, 20, objectType);
        protoExecutor.execute(proto, new GLProtoExecutor.Callback<LikeStreamFeedProto>() {
            @Override public void onPostExecute(LikeStreamFeedProto likeStreamFeedProto) {
                repos.getUInfoRepo().saveUserInfos(likeStreamFeedProto.getUserInfoList());
            }
        }).observeForever(new Observer<LikeStreamFeedProto>() {
            @Override public void onChanged(LikeStreamFeedProto r) {
                List<LikeStreamFeedEntity> feeds = r.getFeedEntityList();
                // Feeds are cached here in the observer, not in onPostExecute, so caching runs when
                // the value is delivered to this observer.
                cacheFeedList(feeds);
                data.setValue(new GLResult<>(r.getResult(), feeds));
            }
        });
        return data;
    }

    @Override
    public LiveData<Comment> getLinkTitleToComment(Comment comment, Context context) {
        MutableLiveData<Comment> data = new MutableLiveData<>();
        // The task runs on the shared AsyncTask thread pool and receives the LiveData, which it is
        // given to fill with the comment.
        new GetLinkTitleToCommentTask(comment, context, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return data;
    }

    @Override public GLResult<GenerateAiImageTask> submitGenerateAiImageTaskSync(String modelId, String input, String square, String user, String mediaId) {
        // Blocks the calling thread until the submit request returns.
        SubmitGenerateAiImgProto resp = protoExecutor.executeSynchronous(new SubmitGenerateAiImgProto(modelId, input, square, user, mediaId));
        return new GLResult<>(resp.getResult(), resp.getGenerateTask());
    }

    public LiveData getHotDebateFeeds(String uid, String gid, int page, int pageSize) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and cached with no square before the observer publishes the feeds.
        protoExecutor.execute(new DebateFeedByHotProto(uid, gid, page, pageSize), new GLProtoExecutor.Callback<DebateFeedByHotProto>() {
            @Override
            public void onPostExecute(DebateFeedByHotProto proto) {
                repos.getUInfoRepo().saveUserInfos(proto.getUserInfoList());
                cacheFeedUsers(proto);
                cacheFeedList(proto.getFeedList());
            }
        }).observeForever(new Observer<DebateFeedByHotProto>() {
            @Override
            public void onChanged(DebateFeedByHotProto r) {
                List feeds = r.getFeedList();
                data.setValue(new GLResult<>(r.getResult(), feeds));
            }
        });
        return data;
    }

    @Override
    public io.reactivex.Single<GLResult<List<FeedClassify>>> getFeedClassifyList() {
        FeedClassifyProto proto = new FeedClassifyProto();
        // Wraps the classify list as a Single.
        return protoExecutor.rx2Execute(proto).map(r -> new GLResult<>(r.getResult(), r.getClassifyList()));
    }

    @Override public FeedDraftEntity queryFeedDraftByMediaId(String uniqueMedia) {
        // Runs on the calling thread.
        return database.feedDraftDao().queryDraftByMediaId(uniqueMedia);
    }

    @Override public final LiveData<GLResult<Comment>> postComment(FeedEntity feed, Comment comment, long position, Context context) {
        // addComment runs only after the upload emits a comment. Each new upload value replaces
        // the LiveData from the previous one, so only the latest comment's result is exposed.
        return Transformations.switchMap(getLinkTitleToComment(comment, context), (c) -> addComment(feed, c, position));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getDebateFeedsByHotRx(String hotId, String lastid, int order, int size) {
        // The same request as getDebateFeedsByHot, mapped through debateFeedsResult as an
        // Observable.
        return protoExecutor.rxExecute(new DebateFeedByHotProto(hotId, lastid, order, size))
                .map(debateFeedListProto -> debateFeedsResult(debateFeedListProto));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getDebateFeedsByHot(String hotId, String lastid, int order, int size) {
        // The same mapping as the Rx version, applied in a LiveData transformation.
        return Transformations.map(protoExecutor.execute(new DebateFeedByHotProto(hotId, lastid, order, size)),
                debateFeedListProto -> debateFeedsResult(debateFeedListProto));
    }

    /**
     * The proto's result with its feeds; the feeds also go into the in-memory cache.
     */
    private GLResult<List<FeedEntity>> debateFeedsResult(DebateFeedByHotProto proto) {
        List<FeedEntity> feeds = proto.getFeedList();
        // A failed page skips caching but still returns its result and list.
        if (proto.getResult().isSuccess()) {
            cacheFeedList(feeds);
        }
        return new GLResult<>(proto.getResult(), feeds);
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getTwiceFeedsByIdsRx(List<String> feedIds) {
        // A null or empty list returns an empty list without any request.
        if (feedIds == null || feedIds.size() == 0) {
            return io.reactivex.Observable.just(new ArrayList<>());
        }
        // Up to 60 ids go out as one getFeedsByIdsRx call. Above that the list is cut only once, at
        // index 60, so 150 ids become one part of 60 and one of 90.
        if (feedIds.size() <= 60) {
            return getFeedsByIdsRx(feedIds);
        }
        // Longer lists go out as two requests in parallel and are merged afterwards
        return io.reactivex.Observable.concatArrayEager(
                getFeedsByIdsRx(feedIds.subList(0, 60)).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                getFeedsByIdsRx(feedIds.subList(60, feedIds.size())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        ).toList().map(input -> mergeBatchResults(input)).toObservable();
    }

    @Override
    public LiveData<Void> userInfoChangedObservable() {
        // Returns the shared liveUInfoChanged object itself.
        return liveUInfoChanged;
    }

    @Override
    public UserInfoEntity queryUserInfo(String uid) {
        // An empty uid returns null without lookup.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        UserInfoEntity entity = UserInfoCache.getInstance().getUserInfoEntity(uid);
        // Memory misses fall back to the database; a database error is printed and gives null.
        if (entity == null) {
            try {
                entity = database.userInfoDao().queryRaw(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    @Override
    public final LiveData delete(final String feedId, final String feedUid) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .execute(new DeleteFeedProto(feedId, feedUid), new GLProtoExecutor.Callback<DeleteFeedProto>() {
                    @Override
                    public void onPostExecute(DeleteFeedProto pto) {
                        // On success the signed-in user's details are reloaded after a 1000 ms
                        // delay on the io scheduler.
                        if (pto.getResult().isSuccess()) {
                            io.reactivex.schedulers.Schedulers.io().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    repos.getUInfoRepo().getMyUserDetailInfoForce();
                                }
                            }, 1000L, TimeUnit.MILLISECONDS);
                        }
                    }
                })
                .observeForever(new Observer<DeleteFeedProto>() {

                    @Override
                    public void onChanged(DeleteFeedProto pto) {
                        if (pto.getResult().isSuccess()) {

                            // A success with no deleted entry, or a null first entry, is reported
                            // as false.
                            if (pto.getDeleteFeeds() == null || pto.getDeleteFeeds().size() <= 0 || pto.getDeleteFeeds().get(0) == null) {
                                liveData.postValue(new GLResult<>(pto.getResult(), false));
                                return;
                            }

                            // The first deleted entry must match both the requested id and uid;
                            // missing fields read as an empty string and so do not match.
                            JsonElement idElement = pto.getDeleteFeeds().get(0).getAsJsonObject().get("id");
                            String idCurrent = idElement != null ? idElement.getAsString() : "";
                            JsonElement uidElement = pto.getDeleteFeeds().get(0).getAsJsonObject().get("uid");
                            String uidCurrent = uidElement != null ? uidElement.getAsString() : "";
                            if (TextUtils.equals(idCurrent, feedId) && TextUtils.equals(uidCurrent, feedUid)) {
                                // The feed is removed from the timeline, user and hot tables by id
                                // and uid, inside the observer.
                                TimelineFeedsEntity entity = new TimelineFeedsEntity();
                                entity.setId(feedId);
                                entity.setUid(feedUid);
                                database.feedDao().deleteTimelineFeed(entity);

                                UserFeedsEntity userFeedsEntity = new UserFeedsEntity();
                                userFeedsEntity.setId(feedId);
                                userFeedsEntity.setUid(feedUid);
                                database.feedDao().deleteUserFeeds(userFeedsEntity);

                                HotFeedsEntity hotFeedsEntity = new HotFeedsEntity();
                                hotFeedsEntity.setId(feedId);
                                hotFeedsEntity.setUid(feedUid);
                                database.feedDao().deleteHot(hotFeedsEntity);

                                liveData.postValue(new GLResult<>(pto.getResult(), true));

                                // After the result is posted, memory copies under any uid are
                                // dropped and event 3 carries an id-only entity marked invalid.
                                removeCachedFeeds(Collections.singletonList(feedId));
                                FeedEntity entity2 = FeedEntity.ONLY_CREATE_ID(feedId);
                                entity2.setInvalidType();
                                EventBusHelper.post(FeedObservable.CREATOR(3, entity2));
                            } else {
                                liveData.postValue(new GLResult<>(pto.getResult(), false));
                            }

                        } else {
                            liveData.postValue(new GLResult<>(pto.getResult(), false));
                        }
                    }
                });
        return liveData;
    }

    /**
     * Drops the feeds with these ids from the in-memory feed cache, whatever uid they were cached under.
     */
    private void removeCachedFeeds(List<String> feedIds) {
        // Iterates over a copy of the key set, so removals do not affect the loop.
        for (Pair<String, String> key : new ArrayList<>(feedMap.keySet())) {
            if (feedIds.contains(key.first)) {
                feedMap.remove(key);
            }
        }
    }

    @Override
    public long deleteDraftByMediaId(String mediaId) {
        // Returns the DAO's count of deleted rows.
        return database.feedDraftDao().deleteDraftByMediaId(mediaId);
    }

    @Override
    public long deleteDraftByTraceId(String traceId) {
        // Returns the DAO's count of deleted rows.
        return database.feedDraftDao().deleteDraftByTraceId(traceId);
    }

    @Override
    public void deleteTimelineFeed(String feedId) {
        // Removes the timeline row by feed id alone, on the calling thread.
        database.feedDao().deleteTimelineFeed(feedId);
    }

    @Override
    public Pair<Integer, String> getSquareLvAndTitle(String squareId, String uid) {
        // Reads only the in-memory map; no request is made.
        SquareLevelAndSignInfo info = getCachedSquareLvAndSignInfo(squareId, uid);
        if (info != null) {
            return new Pair<>(info.getLvInt(), info.getLvTitle());
        }
        // When nothing is cached for this uid and square, callers get level -1 and an empty
        // title.
        return new Pair<>(-1, "");
    }

    @Override
    public LiveData<Pair<Integer, Integer>> queryDraftsCount(String uid) {
        final MutableLiveData liveData = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The first value is the failed-draft count, the second the unread failed drafts.
                Integer failCount = database.feedDraftDao().queryDraftsCountByFailureCategory(uid);
                Integer unreadFailCount = database.feedDraftDao().queryUnreadDraftsByFailureCategory(uid);
                liveData.postValue(new Pair<>(failCount, unreadFailCount));
            }
        });
        return liveData;
    }

    /**
     * Returns null for an empty uid or squareId, or when there is no entry. Entries exist only
     * after updateUserAndRoleCache ran with this squareId.
     */
    @Override
    public SquareLevelAndSignInfo getCachedSquareLvAndSignInfo(String squareId, String uid) {
        if (TextUtils.isEmpty(squareId) || TextUtils.isEmpty(uid)) {
            return null;
        }
        // The outer map is locked because the inner HashMaps are written under the same lock.
        synchronized (squareLvAndSignInfoMap) {
            if (squareLvAndSignInfoMap.containsKey(squareId)) {
                Map<String, SquareLevelAndSignInfo> infos = squareLvAndSignInfoMap.get(squareId);
                if (infos != null) {
                    return infos.get(uid);
                }
            }
        }
        return null;
    }

    @Override
    public List<ComicColumnHistoryEntity> queryComicColumnHistoryByColumnIds(String type, List<String> ids) {
        return database.comicColumnHistoryDao().getByColumnIds(type, ids);
    }

    @Override
    public void updateUserAndRoleCache(List<? extends UserInfo> list) {
        // No square, so only roles, users and records are cached.
        updateUserAndRoleCache(list, null);
    }

    @Override
    public void updateUserAndRoleCache(List<? extends UserInfo> list, String squareId) {
        // A null or empty list does nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Every element is cast to UserInfoPojoProto, so any other UserInfo type would throw
        // ClassCastException.
        for (UserInfoPojoProto item : (List<UserInfoPojoProto>) list) {
            for (int i = 0; i < item.getRoleCount(); i++) {
                RoleEntity role = item.getRole(i);
                // Roles without a composite id are skipped. An equal updateTime keeps the cached
                // role: a cache at 200 and an incoming 200 change nothing.
                if (!TextUtils.isEmpty(role.getCompositeRoleId())) {
                    RoleEntity cache = roleMap.get(role.getCompositeRoleId());
                    if (cache == null || cache.getUpdateTime() < role.getUpdateTime()) {
                        roleMap.put(role.getCompositeRoleId(), role);
                        // The memory entry is already replaced before the insert, so a database
                        // error leaves memory and disk out of step; the error is only printed.
                        try {
                            database.userInfoDao().insertRole(role);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (item.getUinfo() != null && item.getUinfo().getUid() != null) {
                String uid = item.getUid();
                UserInfoEntity cache = UserInfoCache.getInstance().getUserInfoEntity(uid);

                // Users follow the same rule, strictly newer wins, with UserInfoCache as the
                // memory side.
                if (cache == null || cache.getUpdateTime() < item.getUinfo().getUpdateTime()) {
                    UserInfoCache.getInstance().addUserCache(item);
                    try {
                        database.userInfoDao().insertRaw(item.getUinfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (item.getRecord() != null && item.getRecord().getUid() != null) {
                // Records follow the same strictly-newer rule, keyed by the record's uid.
                RecordEntity cache = recordEntities.get(item.getRecord().getUid());
                if (cache == null || cache.getUpdateTime() < item.getRecord().getUpdateTime()) {
                    recordEntities.put(item.getRecord().getUid(), item.getRecord());
                    try {
                        database.userInfoDao().insertRecord(item.getRecord());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Square info needs a square id and non-empty info. It overwrites the stored value
            // with no time check.
            if (!TextUtils.isEmpty(squareId) && item.getSquareLvAndSignInfo() != null && item.getSquareLvAndSignInfo().isValueNotEmpty()) {
                String uid = item.getUid();
                synchronized (squareLvAndSignInfoMap) {
                    HashMap<String, SquareLevelAndSignInfo> uids = squareLvAndSignInfoMap.get(squareId);
                    if (uids == null) {
                        uids = new HashMap<>();
                        squareLvAndSignInfoMap.put(squareId, uids);
                    }
                    uids.put(uid, item.getSquareLvAndSignInfo());
                }
            }

            // Medals are stored whenever the list is non-null, even when it is empty, and they
            // overwrite the previous list.
            if (!TextUtils.isEmpty(squareId) && item.getSquareMedals() != null) {
                String uid = item.getUid();
                synchronized (userMedalMap) {
                    HashMap<String, List<String>> uids = userMedalMap.get(squareId);
                    if (uids == null) {
                        uids = new HashMap<>();
                        userMedalMap.put(squareId, uids);
                    }
                    uids.put(uid, item.getSquareMedals());
                }
            }
        }
    }

    @Override
    public List<GenerateAiImageHistory> queryGenerateAiImageHistoryList(List<String> themes) {
        // Runs on the calling thread.
        return database.generateAiImageHistoryDao().query(themes);
    }

    public void cacheUsers(List list) {
        // Caches users with no square key.
        updateUserAndRoleCache(list, null);
    }

    @Override
    public FeedCommentDetailProto queryCommentList(List<String> feedIds, List<String> commentIds) {
        // Null or empty id lists return null without a request.
        if (null == feedIds || null == commentIds || feedIds.size() == 0 || commentIds.size() == 0) {
            return null;
        }
        FeedCommentDetailProto proto = new FeedCommentDetailProto(feedIds, commentIds, false);
        // Blocks the calling thread. The false flag is what separates this from the two-argument
        // request built in queryCommentAsync.
        return protoExecutor.executeSynchronous(proto);
    }

    @Override
    public io.reactivex.Observable getFeedTags(String source) {
        return protoExecutor.rxExecute(new FeedTagsProto(source))
                .map(tagsProto -> tagsProto.getTagList() != null ? tagsProto.getTagList() : new ArrayList<String>());
    }

    @Override
    public AddVoteProto addVote(FeedVoteInfo.FeedVoteCard card) {
        AddVoteProto proto = new AddVoteProto(card);
        // Blocks the calling thread and returns the whole proto.
        return protoExecutor.executeSynchronous(proto);
    }

    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getTopVideoListRx(String topicId, String feedId, long cursor, int count) {
        // Same as the three-argument overload, with the page size set on the request.
        return protoExecutor.rxExecute(new TopVideoListProto(topicId, feedId, cursor).setCount(count))
                .map(pto -> topVideoListResult(topicId, pto))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getTopVideoListRx(String topicId, String feedId, long cursor) {
        // The mapped result is moved from io to the main thread by RxSchedulers.ioToMain.
        return protoExecutor.rxExecute(new TopVideoListProto(topicId, feedId, cursor))
                .map(pto -> topVideoListResult(topicId, pto))
                .compose(RxSchedulers.ioToMain());
    }

    /**
     * The feeds with the result; on success their users are cached under the square.
     */
    private GLResult<List<FeedEntity>> topVideoListResult(String squareId, TopVideoListProto proto) {
        // Users are cached only on success, under the topic id as square key.
        if (proto.getResult().isSuccess()) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            cacheSquareUsers(proto, squareId);
            cacheFeedList(proto.getFeedList());
        }
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    @Override
    public MutableLiveData getFeedsByIds(List feedIds, List extraIds, MutableLiveData liveData) {
        // The observer emits a pair of the feed result and extraIds, as bindFeedsResult builds it.
        protoExecutor
                .execute(new GetFeedsByIdsProto(feedIds), new GLProtoExecutor.Callback<GetFeedsByIdsProto>() {
                    @Override
                    public void onPostExecute(GetFeedsByIdsProto pto) {
                        repos.getUInfoRepo().updateUserInfos(pto.getUserInfoList());
                        FeedRepoImp.this.cacheFeedUsers(pto);
                        FeedRepoImp.this.cacheFeedList(pto.getFeedList());
                    }
                })
                .observeForever(pto -> bindFeedsResult(liveData, extraIds, pto));
        return liveData;
    }

    /**
     * Hands the caller the feeds found together with the ids it passed along from the earlier page.
     */
    private static void bindFeedsResult(MutableLiveData liveData, List extraIds, GetFeedsByIdsProto pto) {
        liveData.setValue(new Pair<>(new GLResult<>(pto.getResult(), pto.getFeedList()), extraIds));
    }

    @Override
    public void updateDraftCategoryByTraceId(String traceId, int category, String failureReason, int failureCategory) {
        // The DAO takes the failure category before the reason, the reverse of this method's
        // argument order.
        database.feedDraftDao().updateDraftCategoryByTraceId(traceId, category, failureCategory, failureReason);
    }

    @Override
    public LiveData<List<FeedEntity>> getRemoteDraftFeed() {
        final MutableLiveData liveData = new MutableLiveData<>();
        // A failed answer posts nothing, so observers wait forever; a null list becomes empty.
        protoExecutor.execute(new FeedDraftProto()).observeForever(new Observer<FeedDraftProto>() {
            @Override
            public void onChanged(FeedDraftProto pto) {
                if (pto != null && pto.getResult() != null && pto.getResult().isSuccess()) {
                    List drafts = pto.getFeedList();
                    List result = drafts == null ? new ArrayList<>() : drafts;
                    liveData.setValue(result);
                }
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable<List<ComicReadHistoryItem>> getComicReadHistoryListByColumnIds(List<String> list) {
        // Only the column ids are set; time range, limit and cursor stay null.
        return protoExecutor.rxExecute(new ComicReadHistoryListProto(null, null, null, null, list))
                .map(proto -> proto.getHistoryList() != null ? proto.getHistoryList() : new ArrayList<ComicReadHistoryItem>());
    }

    @Override
    public void reportFeedMaterData(String feedUid, JsonArray feedDataList) {
        ReportFeedMaterDataProto reportFeedDataProto = new ReportFeedMaterDataProto(feedUid, feedDataList);
        // Fire-and-forget on the io scheduler: both results and errors are ignored.
        protoExecutor.rxExecute(reportFeedDataProto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(RxObservables.ignoreNext(), RxObservables.ignoreError());
    }

    @Override
    public LiveData<List<FeedDraftEntity>> queryFeedDrafts(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Drafts are marked read before they are queried, so opening the list clears the
                // unread count that queryDraftsCount reports.
                database.feedDraftDao().updateDraftToHasRead(uid);
                List<FeedDraftEntity> drafts = database.feedDraftDao().queryDrafts(uid);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                for (FeedDraftEntity draft : drafts) {
                    // Each draft's content is rebuilt from its stored form before posting.
                    draft.buildContentFromStrore();
                }
                result.postValue(drafts);
            }
        });
        return result;
    }

    @Override
    public FeedEntity queryFeed(Pair<String, String> feedIdentifier) {
        // The pair holds feed id first and uid second, the same order cacheFeed uses.
        if (feedIdentifier == null) return null;

        // In-memory cache first, then the timeline, recommend and user feed tables
        FeedEntity feedEntity = feedMap.get(feedIdentifier);

        if (feedEntity == null) {
            // The database lookups run on the calling thread.
            feedEntity = database.feedDao().queryTimeline(feedIdentifier.first, feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryRecommend(feedIdentifier.first, feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryUserFeeds(feedIdentifier.first, feedIdentifier.second);
        }

        return feedEntity;
    }

    @Override
    public void insertGenerateAiImageHistory(GenerateAiImageHistory aiImageHistory) {
        // Runs on the calling thread.
        database.generateAiImageHistoryDao().insert(aiImageHistory);
    }

    @Override
    public GLResult<CCVideoInfo> loadVideoInfoSync(String videoId) {
        try {
            // A cached entry answers at once without a request.
            CCVideoInfo cachedVideoInfo = ccVideoInfoCache.get(videoId);
            if(cachedVideoInfo != null){
                return new GLResult<>(GLProtoResult.SUCCESS, cachedVideoInfo);
            }
            CCVideoInfoProto ccVideoInfoProto = new CCVideoInfoProto(videoId);
            // Blocks the calling thread on a cache miss.
            CCVideoInfoProto result = protoExecutor.executeSynchronous(ccVideoInfoProto);
            CCVideoInfo videoInfo = result.videoInfo;
            if (videoInfo != null) {//缓存视频信息
                ccVideoInfoCache.put(videoId, videoInfo);
            }
            return new GLResult<>(result.getResult(), result.videoInfo);
        } catch (Exception e) {
            // Any exception returns null rather than a failed GLResult, so callers must check for
            // null.
            return null;
        }
    }


    @Override
    public LiveData<Integer> deleteFeedDraft(final long draftId) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Posts the DAO's count of deleted drafts.
                Integer deleteResult = database.feedDraftDao().deleteDraft(draftId);
                result.postValue(deleteResult);
            }
        });
        return result;
    }

    @Override
    public MutableLiveData likeComment(boolean isLike, Comment comment, FeedEntity feedEntity) {
        MutableLiveData result = new MutableLiveData<>();
        // A null comment or feed posts UNKNOWN with false and sends no request.
        if(comment == null || feedEntity == null){
            result.postValue(new GLResult<>(GLProtoResult.UNKNOWN,false));
            return result;
        }
        LikeCommentProto likeCommentProto = new LikeCommentProto(comment.feedUid, comment.feedId, comment.id, isLike);
        LiveData<LikeCommentProto> liveData = protoExecutor.execute(likeCommentProto);
        liveData.observeForever(new Observer<LikeCommentProto>() {
            @Override
            public void onChanged(LikeCommentProto commentProto) {
                if (commentProto != null && commentProto.getResult().isSuccess()) {
                    Comment.Record record = comment.getRecord();
                    // A comment without a record gets one, so the count below always has a place
                    // to go.
                    if (record == null) {
                        record = new Comment.Record();
                    }
                    comment.setRecord(record);
                    // The like state is 1 for liked and 2 for unliked. Unliking never drops below
                    // zero: a count of 0 stays 0.
                    if (isLike) {
                        comment.setLike(getUid(), 1);
                        record.setLikeCount(record.getLikeCount() + 1);
                    } else {
                        comment.setLike(getUid(), 2);
                        record.setLikeCount(Math.max(0, record.getLikeCount() - 1));
                    }
                    // Event 18 carries the comment, changed in place, and a clone of the feed.
                    EventBusHelper.post(FeedObservable.CREATOR(18, comment, (FeedEntity)feedEntity.clone()));
                }

                // A null proto is reported as UNKNOWN with false.
                result.postValue(new GLResult<>(commentProto != null ? commentProto.getResult() : GLProtoResult.UNKNOWN,
                        commentProto != null && commentProto.getResult().isSuccess()));
            }
        });
        return result;
    }

    @Override
    public final LiveData<GLResult<FeedEntity>> post(FeedContent feed, ExtraPostData extraPostData, final boolean insertMockFeed) {
        MutableLiveData result = new MutableLiveData<>();
        PostFeedProto proto = new PostFeedProto(feed);

        protoExecutor.execute(proto, new GLProtoExecutor.Callback<PostFeedProto>() {
            @Override
            public void onPostExecute(PostFeedProto publishFeedProto) {
                // On success the user's details are force-reloaded, and photos are pushed when the
                // posted body has media.
                if (publishFeedProto.getResult().isSuccess()) {
                    repos.getUInfoRepo().getMyUserDetailInfoForce();
                    if (publishFeedProto.getFeedContent() != null && publishFeedProto.getFeedContent().body != null && publishFeedProto.getFeedContent().body.medias != null && !publishFeedProto.getFeedContent().body.medias.isEmpty()) {
                        repos.getUsedLogRepo().pushPhotos();
                    }
                }
            }
        }).observeForever(new Observer<PostFeedProto>() {
            @Override
            public void onChanged(PostFeedProto publishFeedProto) {
                if (publishFeedProto.getResult().isSuccess()) {
                    // The local entity copies the id and trace id from the answer, and type and
                    // app role from the request.
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setRecord(new FeedEntity.Record());
                    feedEntity.setId(publishFeedProto.getFeedContent().feedId);
                    feedEntity.setUid(getUid());
                    feedEntity.setType(feed.type);
                    feedEntity.setFeedContent(publishFeedProto.getFeedContent());
                    feedEntity.setCreateTime(System.currentTimeMillis());
                    feedEntity.setAppRole(feed.appRole);
                    feedEntity.traceId = publishFeedProto.getFeedContent().traceId;
                    // The interact options are copied field by field into a new InteractOption.
                    if(publishFeedProto.getFeedContent() != null && publishFeedProto.getFeedContent().getFeedInteractOption() != null){
                        FeedEntity.InteractOption interactOption = new FeedEntity.InteractOption();
                        interactOption.handpick = publishFeedProto.getFeedContent().getFeedInteractOption().handpick;
                        interactOption.comment = publishFeedProto.getFeedContent().getFeedInteractOption().comment;
                        interactOption.repost = publishFeedProto.getFeedContent().getFeedInteractOption().repost;
                        interactOption.contentStatementOption = publishFeedProto.getFeedContent().getFeedInteractOption().contentStatementOption;
                        interactOption.complianceLabels = publishFeedProto.getFeedContent().getFeedInteractOption().complianceLabels;
                        feedEntity.interactOption = interactOption;
                    }
                    if (feed != null && !TextUtils.isEmpty(feed.source)) {
                        feedEntity.setSource(feed.source);
                    }
                    // A feed location wins; the game location is used only when there is none.
                    if (feed != null && feed.getFeedLocation() != null) {
                        feedEntity.setFeedLocation(feed.getFeedLocation());
                    } else if (feed != null && feed.getGameLocation() != null) {
                        feedEntity.setFeedGameLocation(feed.getGameLocation());
                    }
                    if (feed != null && feed.squareId != null) {
                        feedEntity.setSquareId(feed.squareId);
                    }
                    // A vote card starts the feed's vote state as VOTE_ING.
                    if (extraPostData != null && extraPostData.feedVoteCard != null) {
                        FeedVoteInfo feedVoteInfo = new FeedVoteInfo();
                        feedVoteInfo.state = "VOTE_ING";
                        feedVoteInfo.voteCard = extraPostData.feedVoteCard;
                        FeedExt feedExt = new FeedExt();
                        feedExt.voteInfo = feedVoteInfo;
                        feedEntity.setFeedExt(feedExt);
                    }
                    result.postValue(new GLResult<>(publishFeedProto.getResult(), feedEntity));
                    // The posting event 1 is sent only when insertMockFeed is set; key 4 of its
                    // extras holds the enter type ordinal.
                    if (insertMockFeed) {
                        Map extras=new HashMap<>();
                        if (extraPostData!=null) {
                            extras.put(4, extraPostData.postEnterType.ordinal());
                        }

                        EventBusHelper.post(FeedObservable.CREATOR(1, feedEntity, extras));
                    }
                } else {
                    // A failed post returns its result with no entity and posts no event.
                    result.postValue(new GLResult<>(publishFeedProto.getResult(), null));
                }
            }
        });

        return result;
    }

    @Override
    public io.reactivex.Observable getFavoritesMapSheetStream(long userid, int squareId) {
        // Pairs the favourite list with the users from the answer; those users are not saved.
        return protoExecutor.rxExecute(new FavoriteMapSheetProto(userid, squareId))
                .map(new io.reactivex.functions.Function() {
                    public GLResult toResult(FavoriteMapSheetProto from) {
                        return new GLResult<>(from.getResult(), new Pair(from.getFavoEntityList(), from.getUserInfoList()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((FavoriteMapSheetProto) o);
                    }
                });
    }

    @Override
    public void insertFeedHistory(FeedHistoryEntity feedHistoryEntity) {
        // Runs on the calling thread.
        this.database.feedHistoryDao().insert(feedHistoryEntity);
    }

    @Override
    public io.reactivex.Observable<Pair<UserInfoEntity, CCLiveEntity>> getUserInfoWithCC(String uid) {
        // Maps the user query to (uinfo, live entity), or to a pair of nulls.
        return Sdks.serviceUserSdk.queryUserInfo(uid).map(single -> toSinglePair(single));
    }

    /**
     * The user's own info and live-room state, both null when the user is unknown.
     */
    private static Pair<UserInfoEntity, CCLiveEntity> toSinglePair(Single<UserInfo> single) {
        UserInfo info = single.getData();
        return info == null ? new Pair<>(null, null) : new Pair<>(info.getUinfo(), info.getCCLiveEntity());
    }

    @Override
    public LiveData<UserInfoEntity> queryUserInfoAsync(String userId) {
        MutableLiveData<UserInfoEntity> data = new MutableLiveData<>();
        // The lookup runs on the disk executor and its result is posted.
        executors.diskIO().execute(() -> data.postValue(queryUserInfo(userId)));
        return data;
    }

    @Override
    public void updateDraftCategory(String mediaId, int categoryId, String channelId, int appRole) {
        // The DAO takes appRole before channelId, the reverse of the argument order here.
        database.feedDraftDao().updateDraftCategory(mediaId, categoryId, appRole, channelId);
    }

    public RoleEntity getRoleEntity(String key) {
        // An empty key returns null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RoleEntity role = roleMap.get(key);
        // On a memory miss a dotted key is split at the dots and its first two parts go to the
        // database: "g1.r9" looks up ("g1", "r9"). A key without a dot gives only the memory
        // result, and a database hit is not put back into roleMap.
        if (role == null && !TextUtils.isEmpty(key) && key.contains(".")) {
            String[] strArr = key.split("\\.");
            role = database.userInfoDao().queryRoleSource(strArr[0], strArr[1]);
        }
        return role;
    }

    @Override
    public io.reactivex.Observable<List<String>> getU5YouMayLikeTagList() {
        // Fails the stream when the answer fails.
        return protoExecutor.rxExecute(new U5YouMayLikeTagProto())
                .map(proto -> checkYouMayLikeTags(proto));
    }

    @Override
    public List<FeedDraftEntity> queryDraftByCategoryLimitTime(int category, long time) {
        // Runs on the calling thread.
        return this.database.feedDraftDao().queryDraftByCategoryLimitTime(category, time);
    }

    @Override
    public FeedDraftEntity queryFeedDraftByRowId(long rowId) {
        // Runs on the calling thread.
        return this.database.feedDraftDao().queryFeedDraftByRowId(rowId);
    }

    @Override
    public RecordEntity queryRecord(String key) {
        // An empty key returns null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RecordEntity recordEntity = this.recordEntities.get(key);
        // A memory miss reads the database; the row is not put back into the map.
        return recordEntity == null&&!TextUtils.isEmpty(key)?this.database.userInfoDao().queryRecord(key):recordEntity;
    }

    @Override
    public List<FeedHistoryEntity> queryFeedHistoryOlderThan(long time) {
        // Runs on the calling thread.
        return this.database.feedHistoryDao().queryOlderThan(time);
    }

    public String getCcVideoCover(String videoId) {
        CCVideoInfo videoInfo;
        // Returns the original cover from the cache; getVideoCoverFromCache returns the plain
        // cover field instead.
        if ((videoInfo = this.ccVideoInfoCache.get(videoId)) != null) {
            return videoInfo.coverOriginal;
        }
        return null;
    }

    @Override
    public io.reactivex.Observable<List<ColumnDetailEntity>> getBatchColumnInfo(List<String> list) {
        // A null column list becomes empty.
        return this.protoExecutor.rxExecute(new BatchColumnInfoProto(list, false))
                .map(proto -> proto.getColumnDetailList() != null ? proto.getColumnDetailList() : new ArrayList<ColumnDetailEntity>());
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByTime(final String str, final String str2, long j) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        // str2 is the key the users' square info is cached under.
        this.protoExecutor.execute(new GCSquareFeedByTimeProto(j, str, str2), new GLProtoExecutor.Callback<GCSquareFeedByTimeProto>() {
            @Override
            public void onPostExecute(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(gCSquareFeedByTimeProto.getUserInfoList());
                FeedRepoImp.this.cacheSquareUsers(gCSquareFeedByTimeProto, str2);
                FeedRepoImp.this.cacheFeedList(gCSquareFeedByTimeProto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                List repositoryList = gCSquareFeedByTimeProto.getFeedList();
                mutableLiveData.setValue(new GLResult<>(gCSquareFeedByTimeProto.getResult(), repositoryList));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getFeedsByIdsRx(final List<String> list) {
        // For example, 45 ids become a request of 30 and one of 15. The split happens once, so 75
        // ids become 30 and 45.
        if (list != null && list.size() != 0) {
            if (list.size() <= 30) {
                return this.fetchFeedsAsList(list);
            }
            // Ids past the first 30 go in a second request; both run in parallel and their results are merged.
            List subList = list.subList(0, 30);
            List subList2 = list.subList(30, list.size());
            return io.reactivex.Observable.concatArrayEager(this.fetchFeedsAsList(subList).subscribeOn(io.reactivex.schedulers.Schedulers.io()), this.fetchFeedsAsList(subList2).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                    .toList().map(results -> mergeBatchResults((List) results)).toObservable();
        }
        // A null or empty list returns an empty list without any request.
        return io.reactivex.Observable.just(new ArrayList<>());
    }

    @Override
    public LiveData<GLResult<Pair<String, List<FeedEntity>>>> getTopicHandpickedList(final String s, String s2, final String str2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        // str2 is the square key for the users' level and medal info.
        this.protoExecutor.execute(new TopicFeedByHandpicked(s, s2, str2), new GLProtoExecutor.Callback<TopicFeedByHandpicked>() {
            @Override
            public void onPostExecute(TopicFeedByHandpicked topicFeedByHandpicked) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicFeedByHandpicked.getUserInfoList());
                FeedRepoImp.this.cacheSquareUsers(topicFeedByHandpicked, str2);
                FeedRepoImp.this.cacheFeedList(topicFeedByHandpicked.getFeedList());
            }
        }).observeForever(new Observer<TopicFeedByHandpicked>() {
            @Override
            public void onChanged(TopicFeedByHandpicked topicFeedByHandpicked) {
                // The next handpicked sort key comes back with the feeds, for the next page.
                dataSource.setValue(new GLResult<>(topicFeedByHandpicked.getResult(),
                        new Pair<>(topicFeedByHandpicked.getNextHandpickedSort(), topicFeedByHandpicked.getFeedList())));
            }
        });
        return dataSource;
    }

    @Override
    public void updateDraftCategory(long rowId, int category, String reason, int postStatus) {
        // Runs on the calling thread.
        this.database.feedDraftDao().updateDraftCategory(rowId, category, reason, postStatus);
    }

    @Override
    public void updateDraftCategoryAndTraceId(long rowId, int category, String categoryId, String traceId, int status) {
        // Runs on the calling thread.
        this.database.feedDraftDao().updateDraftCategoryAndTraceId(rowId, category, categoryId, traceId, status);
    }

    @Override
    public void updateDraftMediaId(long rowId, String mediaId) {
        // Runs on the calling thread.
        this.database.feedDraftDao().updateDraftMediaId(rowId, mediaId);
    }

    @Override
    public io.reactivex.Observable getFavoritesMapStream(long j) {
        // Users are saved in doOnNext, before the mapping step wraps the favourite list.
        return this.protoExecutor.rxExecute(new FavoriteMapProto(j)).doOnNext(new io.reactivex.functions.Consumer() {
            public void onProto(FavoriteMapProto s) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(s.getUserInfoList());
            }

            @Override
            public void accept(Object s) {
                onProto((FavoriteMapProto) s);
            }
        }).map(new io.reactivex.functions.Function() {
            public GLResult map(FavoriteMapProto s) {
                return new GLResult<>(s.getResult(), s.getFavoEntityList());
            }

            @Override
            public Object apply(Object s) {
                return map((FavoriteMapProto) s);
            }
        });
    }

    @Override
    public void updateGenerateAiImageHistory(String user_request_id, GenerateAiImageResult image_info_list) {
        // The result is stored as a JSON string under the request id. queryGenerateAiImageHistory reads it
        // back by id.
        String data = JsonUtil.toJson(image_info_list);
        this.database.generateAiImageHistoryDao().update(user_request_id, data);
    }

    @Override
    public io.reactivex.Observable<ComicSearchPreInfo> getComicSearchPreSearch(int i) {
        // Each of the three lists becomes empty when the answer has none.
        return this.protoExecutor.rxExecute(new ComicSearchPreSearchProto(i))
                .map(proto -> new ComicSearchPreInfo(
                        proto.getHotRankingCollections() != null ? proto.getHotRankingCollections() : new ArrayList<ColumnDetailEntity>(),
                        proto.getGuessYouWantCollections() != null ? proto.getGuessYouWantCollections() : new ArrayList<ColumnDetailEntity>(),
                        proto.getPlaceholders() != null ? proto.getPlaceholders() : new ArrayList<ComicSearchPlaceholderItem>()));
    }

    @Override
    public GenerateAiImageHistory queryGenerateAiImageHistory(String traceId) {
        // Runs on the calling thread.
        return this.database.generateAiImageHistoryDao().query(traceId);
    }

    @Override
    public long syncInsertFeedDraft(FeedDraftEntity data) {
        // Runs on the calling thread and returns the new row id.
        return this.database.feedDraftDao().insertDraft(data);
    }

    @Override
    public MutableLiveData<GLResult<Boolean>> delComment(final Comment comment) {
        final MutableLiveData result = new MutableLiveData<>();
        // A null comment posts UNKNOWN with FALSE and sends no request.
        if (comment == null) {
            result.postValue(new GLResult<>(GLProtoResult.UNKNOWN, Boolean.FALSE));
            return result;
        }
        this.protoExecutor.execute(new DelCommentProto(comment)).observeForever(new Observer<DelCommentProto>() {
            @Override
            public void onChanged(DelCommentProto commentActionProto) {
                if (commentActionProto != null && commentActionProto.getResult().isSuccess()) {
                    // Event 19 carries the comment and an entity that has only the feed id.
                    EventBusHelper.post(FeedObservable.CREATOR(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null proto gives a null result and false, so observers must handle a null
                // GLProtoResult.
                result.postValue(new GLResult<>(commentActionProto != null ? commentActionProto.getResult() : null,
                        Boolean.valueOf(commentActionProto != null && commentActionProto.getResult().isSuccess())));
            }
        });
        return result;
    }

    @Override
    public void insertComicColumnHistory(ComicColumnHistoryEntity record) {
        // The fields are passed one by one to insertIfProgressGreater;
        // insertComicColumnHistoryIfProgressGreater makes the same call.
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
    public LiveData<GLResult<FeedEntity>> queryFeedAsyncV2(String feedId, String squareId, String fromTagSquareId) {
        // toFeedDetailV2Result takes the first feed and caches on success.
        return Transformations.map(protoExecutor.execute(new FeedDetailV2Proto(feedId, squareId, fromTagSquareId)),
                proto -> toFeedDetailV2Result(proto));
    }

    @Override
    public LiveData<FeedEntity> getFeedLiveData(String feedId) {
        // Maps failure to null, so observers get the feed or null.
        return Transformations.map(queryFeedAsyncV2(feedId, null, null),
                result -> result != null && result.isSuccess() ? result.getSpecific() : null);
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedEntity>> queryFeedAsyncV2Rx(String feedId, String squareId) {
        // No source square is sent.
        return queryFeedAsyncV2Rx(feedId, squareId, null);
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedEntity>> queryFeedAsyncV2Rx(String feedId, String squareId, String fromTagSquareId) {
        // The same mapping as the LiveData version, as an Observable.
        return protoExecutor.rxExecute(new FeedDetailV2Proto(feedId, squareId, fromTagSquareId))
                .map(proto -> toFeedDetailV2Result(proto));
    }

    /**
     * The first feed of the detail answer; on success its users and the feed go into the caches.
     */
    private GLResult<FeedEntity> toFeedDetailV2Result(FeedDetailV2Proto proto) {
        List<FeedEntity> feeds = proto.getFeedEntityList();
        // An empty or null list gives a null feed, even on success.
        FeedEntity feed = feeds == null || feeds.isEmpty() ? null : feeds.get(0);
        if (proto.getResult().isSuccess()) {
            if (proto.getUserInfoList() != null) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            }
            cacheFeedList(feeds);
        }
        return new GLResult<>(proto.getResult(), feed);
    }

    @Override
    public LiveData<GLResult<Boolean>> like(boolean isLike, FeedEntity feedEntity) {
        // onLikeResult posts event 4 or 5 and may report the achievement.
        return Transformations.map(protoExecutor.execute(new LikeFeedProto(feedEntity.getId(), feedEntity.getUid(), isLike)),
                proto -> (GLResult<Boolean>) onLikeResult(isLike, feedEntity, proto));
    }

    @Override
    public io.reactivex.Observable<GLResult<Boolean>> likeRx(boolean isLike, FeedEntity feedEntity) {
        // Observable version of like with the same mapping.
        return protoExecutor.rxExecute(new LikeFeedProto(feedEntity.getId(), feedEntity.getUid(), isLike))
                .map(proto -> (GLResult<Boolean>) onLikeResult(isLike, feedEntity, proto));
    }

    @Override
    public io.reactivex.Single<GLResult<Boolean>> likeByRx(boolean isLike, FeedEntity feedEntity) {
        // Single version of like with the same mapping.
        return protoExecutor.rx2Execute(new LikeFeedProto(feedEntity.getId(), feedEntity.getUid(), isLike))
                .map(proto -> (GLResult<Boolean>) onLikeResult(isLike, feedEntity, proto));
    }

    @Override
    public MutableLiveData<GLResult<Boolean>> likeComment(String feedId, String userId, String commentId, boolean isLike) {
        MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
        // Unlike the entity-based likeComment, this sends no event and changes no local count.
        protoExecutor.execute(new LikeCommentProto(userId, feedId, commentId, isLike)).observeForever(proto ->
                result.postValue(new GLResult<>(proto.getResult(), proto.getResult().isSuccess())));
        return result;
    }

    @Override
    public LiveData<String> getRealCloudMusicVideoUrl(String videoId) {
        // A failed conversion maps to null.
        return Transformations.map(protoExecutor.execute(new CloudMusicConvertProto(videoId)),
                proto -> proto.getResult().isSuccess() ? proto.resultUrl() : null);
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getFeedsByIds(List<String> feedIdList) {
        // A new LiveData is created for each call.
        return getFeedsByIds(feedIdList, new MutableLiveData<GLResult<List<FeedEntity>>>());
    }

    @Override
    public MutableLiveData<GLResult<List<FeedEntity>>> getFeedsByIds(List<String> feedIdList, MutableLiveData<GLResult<List<FeedEntity>>> result) {
        // Users are saved and cached with no square before the list is published.
        protoExecutor.execute(new GetFeedsByIdsProto(feedIdList), new GLProtoExecutor.Callback<GetFeedsByIdsProto>() {
            @Override
            public void onPostExecute(GetFeedsByIdsProto pto) {
                repos.getUInfoRepo().updateUserInfos(pto.getUserInfoList());
                cacheFeedUsers(pto);
                cacheFeedList(pto.getFeedList());
            }
        }).observeForever(pto -> result.setValue(new GLResult<>(pto.getResult(), pto.getFeedList())));
        return result;
    }

    @Override
    public GLResult<List<FeedEntity>> queryFeedSync(List<String> feedIds) {
        // Blocks the calling thread; on success users are saved and authors refreshed, without
        // updateUserAndRoleCache.
        GetFeedsByIdsProto proto = protoExecutor.executeSynchronous(new GetFeedsByIdsProto(feedIds));
        if (proto.getResult().isSuccess()) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            cacheFeedList(proto.getFeedList());
        }
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    @Override
    public LiveData<GLResult<List<UserFeedsEntity>>> getUserFeeds(long lastVoteCursorTime, String userId) {
        // An empty type array means no type filter is passed.
        return getUserFeeds(lastVoteCursorTime, userId, new int[0]);
    }

    @Override
    public LiveData<ReportProto> reportFeed(String reason, FeedEntity feed) {
        // The report goes out under the signed-in user's uid; the reason is its content.
        ReportProto proto = new ReportProto(getUid(), feed);
        // The report reason is set on the request before it is sent.
        proto.content = reason;
        return protoExecutor.execute(proto);
    }

    @Override
    public LiveData<ReportProto> reportComment(String reason, Comment comment) {
        // The report goes out under the signed-in user's uid; the reason is its content.
        ReportProto proto = new ReportProto(getUid(), comment);
        // The report reason is set on the request before it is sent.
        proto.content = reason;
        return protoExecutor.execute(proto);
    }

    @Override
    public LiveData<GLProtoResult> stickFeedProto(String feedId) {
        // Only the server result reaches the caller.
        return Transformations.map(protoExecutor.execute(new StickFeedProto(feedId)), proto -> proto.getResult());
    }

    @Override
    public MutableLiveData<GLResult<Boolean>> delComment(String moment_id, String userId, String commentId_id) {
        // Builds a minimal comment holding feed id, uid and comment id for the comment-based
        // delComment.
        Comment comment = new Comment();
        comment.feedId = moment_id;
        comment.uid = userId;
        comment.id = commentId_id;
        return delComment(comment);
    }

    @Override
    public LiveData<NotInterestProto> notInterestFeed(List<NotInterestFeed> notInterestFeed) {
        // Lives are null, so only feeds are sent.
        return protoExecutor.execute(new NotInterestProto(notInterestFeed, null));
    }

    @Override
    public LiveData<NotInterestProto> notInterestFeed(String feedId, String gangId, String anchor) {
        // The feed goes out under the anchor's uid, with no reasons.
        return notInterestFeed(Collections.singletonList(new NotInterestFeed(feedId, null, anchor)));
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getQuarticFeedsByIdsRx(List<String> feedIds) {
        // Up to 120 ids go through getTwiceFeedsByIdsRx; longer lists are cut once at 120 and both
        // parts go out in parallel.
        if (feedIds == null || feedIds.size() <= 120) {
            // Lists of up to 120 ids, and null, go straight to getTwiceFeedsByIdsRx.
            return getTwiceFeedsByIdsRx(feedIds);
        }
        // For example, 300 ids split into 120 and 180; the nested splits then give requests of 30,
        // 30, 30, 30, 30, 30, 30 and 90.
        return io.reactivex.Observable.concatArrayEager(
                getTwiceFeedsByIdsRx(feedIds.subList(0, 120)).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                getTwiceFeedsByIdsRx(feedIds.subList(120, feedIds.size())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        ).toList().map(input -> mergeBatchResults(input)).toObservable();
    }

    @Override
    public io.reactivex.Observable<GLResult<JsonObject>> favoriteForOriginRx(boolean isFavorite, FeedEntity feedEntity) {
        // On success updateFavorite applies the local flag, and the raw answer JSON is returned.
        return protoExecutor.rxExecute(new FavoriteActionProto(isFavorite, feedEntity)).map(proto -> {
            if (proto.getResult().isSuccess()) {
                updateFavorite(feedEntity, isFavorite);
            }
            return new GLResult<>(proto.getResult(), proto.getResultJson());
        });
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getSquareGroupFeedsByCommentTime(String groupId, long commentTime) {
        // toGroupFeedsResult caches users and authors on success.
        return Transformations.map(protoExecutor.execute(new FeedSquareGroupByCommentTimeProto(groupId, commentTime)),
                proto -> toGroupFeedsResult(proto));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getSquareGroupFeedsByTime(String groupId, long timestamp) {
        // Same mapping, for the group's time-ordered page.
        return Transformations.map(protoExecutor.execute(new FeedSquareGroupByTimeProto(groupId, timestamp)),
                proto -> toGroupFeedsResult(proto));
    }

    /**
     * The proto's feeds with its result; on success their users go into the caches first.
     */
    private GLResult<List<FeedEntity>> toGroupFeedsResult(AbsFeedProto<FeedEntity> proto) {
        if (proto.getResult().isSuccess()) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeedList());
        }
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    @Override
    public LiveData<GLResult<Comment>> comment(FeedEntity feed, Comment comment) {
        // fromId 0 goes into CommentPostResultEvent.
        return addComment(feed, comment, 0L);
    }

    @Override
    public MutableLiveData<GLResult<Boolean>> blackComment(Comment comment, String reason) {
        MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
        // The result carries the success flag; no event is sent.
        protoExecutor.execute(new BlackCommentProto(comment, reason)).observeForever(proto ->
                result.postValue(new GLResult<>(proto.getResult(), proto.getResult().isSuccess())));
        return result;
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> stickFeedProtoRx(String feedId) {
        // Observable version of stickFeedProto.
        return protoExecutor.rxExecute(new StickFeedProto(feedId)).map(proto -> proto.getResult());
    }

    @Override
    public LiveData<GLResult<Boolean>> topFeedInGroup(String groupId, String feedId, boolean isTop) {
        // The request takes feedId before groupId.
        return Transformations.map(protoExecutor.execute(new TopGroupFeedProto(feedId, groupId, isTop)),
                proto -> new GLResult<>(proto.getResult(), proto.getResult().isSuccess()));
    }

    @Override
    public LiveData<NotInterestProto> notInterestLives(List<NotInterestLive> liveList) {
        // Feeds are null, so only lives are sent.
        return protoExecutor.execute(new NotInterestProto(null, liveList));
    }

    @Override
    public void cacheFeed(FeedEntity feed) {
        // A null feed is kept out of the map, but is still passed on; cacheFeedList skips null
        // entries.
        if (feed != null) {
            feedMap.put(new Pair<>(feed.getId(), feed.getUid()), feed);
        }
        cacheFeedList(Collections.singletonList(feed));
    }

    @Override
    public GLResult<FeedEntity> queryFeedV2Sync(String feedId, String squareId) {
        // Blocks the calling thread, then maps the answer like the async version.
        return toFeedDetailV2Result(protoExecutor.executeSynchronous(new FeedDetailV2Proto(feedId, squareId)));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getFeedsWithGlResultByIdsRx(List<String> feedIdList) {
        // Users and authors are cached on success.
        return protoExecutor.rxExecute(new GetFeedsByIdsProto(feedIdList)).map(proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheFeedList(proto.getFeedList());
            }
            return new GLResult<>(proto.getResult(), proto.getFeedList());
        });
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> queryFeedListAsyncReturnList(List<String> feedIds) {
        // The same call as getFeedsByIds.
        return getFeedsByIds(feedIds);
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> queryFeedListAsyncReturnList(List<String> feedIds, List<String> userIds) {
        // The users of the feeds are looked up from the feeds themselves, so userIds adds nothing here.
        return getFeedsByIds(feedIds);
    }

    @Override
    public LiveData<GLResult<FeedEntity>> queryFeedListAsync(List<String> feedIds) {
        // Keeps the first feed of the list, or null when the list is empty.
        return Transformations.map(getFeedsByIds(feedIds), result -> new GLResult<>(result.getResult(),
                result.getSpecific() == null || result.getSpecific().isEmpty() ? null : result.getSpecific().get(0)));
    }

    @Override
    public io.reactivex.Observable<FeedCheckoutMediasProto> checkoutPostingMedias(List<String> mids) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new FeedCheckoutMediasProto(mids));
    }

    @Override
    public io.reactivex.Observable<FeedDrawInfoProto> getFeedDrawInfoProtoObservable(String feedId, String traceId) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new FeedDrawInfoProto(feedId, traceId));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<Pair<String, String>>, Integer>>> getFeedLikeFriends(String feedId, String traceId) {
        // Pairs the friend list with the total count.
        return protoExecutor.rxExecute(new FeedLikeFriendsProto(feedId, traceId)).map(proto ->
                new GLResult<>(proto.getResult(), new Pair<>(proto.getFriendList(), proto.getTotalCount())));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getRecommendRelativeFeeds(String feedId, String timelineId) {
        // Users and authors are cached on success.
        return protoExecutor.rxExecute(new FeedRelativeRecommendProto(feedId, timelineId)).map(proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheFeedList(proto.getFeedList());
            }
            return new GLResult<>(proto.getResult(), proto.getFeedList());
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchCommentPreReviewListRx(String feedId) {
        // Users in the answer are not saved here, unlike commentStream.
        return protoExecutor.rxExecute(new CommentPreReviewListProto(feedId))
                .map(proto -> new GLResult<CommentStreamProto>(proto.getResult(), proto));
    }

    @Override
    public LiveData<GLResult<List<UserFeedsEntity>>> getUserReviewingFeeds(long lastVoteCursorTime, String userId, int... types) {
        // Asks for 20 items, with the second argument null.
        return Transformations.map(protoExecutor.execute(new GetUserReviewingFeedProto(lastVoteCursorTime, null, 20, userId, types)),
                proto -> new GLResult<>(proto.getResult(), proto.getFeedList()));
    }

    @Override
    public LiveData<GLResult<Comment>> queryCommentAsync(String feedId, String commentId) {
        // Wraps both ids as one-element lists.
        return queryCommentAsync(Collections.singletonList(feedId), Collections.singletonList(commentId));
    }

    /**
     * Callers hand the feed ids first and the comment ids second, the order the detail request takes.
     */
    @Override
    public LiveData<GLResult<Comment>> queryCommentAsync(List<String> feedIds, List<String> commentIds) {
        return Transformations.map(protoExecutor.execute(new FeedCommentDetailProto(feedIds, commentIds)), proto -> {
            // Users are saved only on success; the first comment is returned either way, possibly
            // null.
            if (proto.getResult().isSuccess() && proto.getUserInfoList() != null) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            }
            return new GLResult<>(proto.getResult(), proto.getFirstComment());
        });
    }

    @Override
    public LiveData<GLResult<Comment>> queryCommentListAsync(List<String> commentedIds, List<String> momentIds) {
        // The first list goes into the feed-id slot and the second into the comment-id slot.
        return queryCommentAsync(commentedIds, momentIds);
    }

    @Override
    public io.reactivex.Observable<GLResult<List<AiImageTemplate>>> getAiTemplatesByIds(List<String> idList) {
        // Wraps the template list with the result.
        return protoExecutor.rxExecute(new AiTemplatesProto(idList))
                .map(request -> new GLResult<>(request.getResult(), request.getTemplateList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<AiImageTemplate>>> getSquareAiTemplates(String scene) {
        // Wraps the template list with the result.
        return protoExecutor.rxExecute(new SquareAiTemplatesProto(scene))
                .map(request -> new GLResult<>(request.getResult(), request.getTemplateList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<SideBarTemplate>>> getSideBarTemplates(String gameId) {
        // Wraps the template list with the result.
        return protoExecutor.rxExecute(new SideBarTemplateProto(gameId))
                .map(request -> new GLResult<>(request.getResult(), request.getTemplateList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<SideBarBadge>> getSideBarStatus(String gameId, String reportType) {
        // Wraps the badge status with the result.
        return protoExecutor.rxExecute(new SideBarStatusProto(gameId, reportType))
                .map(request -> new GLResult<>(request.getResult(), request.getSideBarStatus()));
    }

    /**
     * The feeds of a group page with the result; on success their users go into the caches first.
     */
    private GLResult<List<FeedEntity>> toFeedPageResult(AbsFeedProto<FeedEntity> proto) {
        // Users and authors are cached only on success; the list is returned either way.
        if (proto.getResult().isSuccess()) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            cacheFeedList(proto.getFeedList());
        }
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getGroupTopFeed(String groupId, long timestamp) {
        // Maps through toFeedPageResult.
        return protoExecutor.rxExecute(new FeedTopProto(groupId, timestamp)).map(proto -> toFeedPageResult(proto));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getGroupLatestPostFeed(String groupId, long timestamp) {
        // Maps through toFeedPageResult.
        return protoExecutor.rxExecute(new FeedLatestPostProto(groupId, timestamp)).map(proto -> toFeedPageResult(proto));
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedLatestCommentResult>> getGroupLatestCommentFeed(String groupId, long timestamp) {
        return protoExecutor.rxExecute(new FeedLatestCommentProto(groupId, timestamp)).map(proto -> {
            // A null feed list becomes empty; nextRangeParam is the cursor for the next page.
            GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
            return new GLResult<>(feeds.getResult(), new FeedLatestCommentResult(proto.getNextRangeParam(),
                    feeds.getSpecific() != null ? feeds.getSpecific() : new ArrayList<FeedEntity>()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedHandpickedResult>> getGroupHandPickedFeed(String groupId, long timestamp) {
        return protoExecutor.rxExecute(new FeedHandpickedProto(groupId, timestamp)).map(proto -> {
            // A null feed list becomes empty; nextRangeParam is the cursor for the next page.
            GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
            return new GLResult<>(feeds.getResult(), new FeedHandpickedResult(proto.getNextRangeParam(),
                    feeds.getSpecific() != null ? feeds.getSpecific() : new ArrayList<FeedEntity>()));
        });
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> blockGroupFeed(String groupId, String feedId) {
        // Only the server result reaches the caller.
        return protoExecutor.rxExecute(new GroupFeedBlockProto(groupId, feedId)).map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> handPickedGroupFeed(String groupId, String feedId) {
        // Only the server result reaches the caller.
        return protoExecutor.rxExecute(new GroupFeedHandPickedProto(groupId, feedId)).map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> unHandPickedGroupFeed(String groupId, String feedId) {
        // Only the server result reaches the caller.
        return protoExecutor.rxExecute(new GroupFeedUnHandPickedProto(groupId, feedId)).map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<GroupUserBlockProto> blockUser(Boolean remove, int blockLevel, String groupId, String needBlockId) {
        // A null remove flag counts as false.
        return protoExecutor.rxExecute(new GroupUserBlockProto(Boolean.TRUE.equals(remove), blockLevel, groupId, needBlockId));
    }

    @Override
    public io.reactivex.Observable<GroupUserCancelBlockProto> cancelBlockUser(String groupId, String needBlockId) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new GroupUserCancelBlockProto(groupId, needBlockId));
    }

    @Override
    public io.reactivex.Observable<GroupIsSomeOneBlockProto> isUserBlock(String groupId, String needCheckUserId) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new GroupIsSomeOneBlockProto(groupId, needCheckUserId));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getGameCircleSquareFeedsByHot(int from, String squareId, String circleTag) {
        // An empty tag sends an empty list, otherwise a one-element list.
        List<String> tags = TextUtils.isEmpty(circleTag) ? new ArrayList<String>() : Collections.singletonList(circleTag);
        return Transformations.map(protoExecutor.execute(new GCSquareFeedByHotProto(from, squareId, tags)), proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheSquareUsers(proto, squareId);
                cacheFeedList(proto.getFeedList());
            }
            return new GLResult<>(proto.getResult(), proto.getFeedList());
        });
    }

    @Override
    public LiveData<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getCircleHomeRecommendFeedList(String tab, String squareId, String reqParams, String tag) {
        List<String> tags = TextUtils.isEmpty(tag) ? new ArrayList<String>() : Collections.singletonList(tag);
        // Users are cached under squareId on success, and the ad cards come back with the feeds.
        return Transformations.map(protoExecutor.execute(new CircleHomeRecommendFeedProto(tab, squareId, reqParams, tags)), proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheSquareUsers(proto, squareId);
                cacheFeedList(proto.getFeedList());
            }
            return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getDiscoveryFeedRx(boolean isFirst, String categoryCode, String lastFeedId, ArrayList<String> lastMomentId) {
        // Users and authors are cached on success; no square key is used.
        return protoExecutor.rxExecute(new DiscoveryFeedProto(isFirst, categoryCode, lastFeedId, lastMomentId)).map(proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheFeedList(proto.getFeedList());
            }
            return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getDebateFeedsByHandPickRx(String debateId, int count) {
        // Maps through toFeedPageResult.
        return protoExecutor.rxExecute(new DebateFeedHandPickProto(debateId, count)).map(proto -> toFeedPageResult(proto));
    }

    @Override
    public LiveData<InterestTagListV2Proto> getInterestListConfigV2(String from) {
        // Returns the proto LiveData itself.
        return protoExecutor.execute(new InterestTagListV2Proto(from));
    }

    @Override
    public LiveData<Boolean> commitInterestTagsV2(List<InterestGroup> groups, HashSet<String> ids) {
        // Reduces the commit to its success flag.
        return Transformations.map(protoExecutor.execute(new InterestTagCommitV2Proto(groups, ids)),
                proto -> proto.getResult().isSuccess());
    }

    @Override
    public io.reactivex.Observable<Boolean> reportRecommendFeedIds(List<String> set) {
        // Reduces the report to its success flag.
        return protoExecutor.rxExecute(new RecommendFeedReportProto(set)).map(proto -> proto.getResult().isSuccess());
    }

    @Override
    public io.reactivex.Observable<CheckPostFeedProto> checkoutPostingFeeds(List<String> mids) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new CheckPostFeedProto(mids));
    }

    @Override
    public io.reactivex.Observable<ContributionDraftProto> getContributionDraft(long draftId) {
        // Returns the proto itself.
        return protoExecutor.rxExecute(new ContributionDraftProto(draftId));
    }

    @Override
    public void delAllFeedHistory(Boolean isFavorite, String userId) {
        // No favourite flag clears the whole history, true only the favourites, false the rest;
        // a user id narrows each to that user's rows.
        if (isFavorite == null) {
            if (userId == null) {
                database.feedHistoryDao().deleteAll();
            } else {
                database.feedHistoryDao().deleteAll(userId);
            }
        } else if (isFavorite) {
            if (userId == null) {
                database.feedHistoryDao().deleteFav();
            } else {
                database.feedHistoryDao().deleteFav(userId);
            }
        } else {
            if (userId == null) {
                database.feedHistoryDao().deleteUnFav();
            } else {
                database.feedHistoryDao().deleteUnFav(userId);
            }
        }
    }

    @Override
    public List<FeedHistoryEntity> queryRecentFeedHistory(long beforeTime, String userId, int limitSize) {
        // Runs on the calling thread.
        return database.feedHistoryDao().queryRecent(beforeTime, userId, limitSize);
    }

    @Override
    public LiveData<List<FeedDraftEntity>> queryUnreadAndSendFailDrafts(String gameCode) {
        MutableLiveData<List<FeedDraftEntity>> data = new MutableLiveData<>();
        // The query runs on the disk executor.
        executors.diskIO().execute(() -> data.postValue(database.feedDraftDao().queryUnreadAndSendFailDrafts(gameCode)));
        return data;
    }

    @Override
    public List<FeedDraftEntity> queryDraftByCategory(int category) {
        // Runs on the calling thread.
        return database.feedDraftDao().queryDraftByCategory(category);
    }

    @Override
    public void insertComicColumnHistoryIfProgressGreater(ComicColumnHistoryEntity entity) {
        // The same call as insertComicColumnHistory.
        database.comicColumnHistoryDao().insertIfProgressGreater(entity.getUid(), entity.getColumnId(), entity.getColumnName(),
                entity.getColumnIcon(), entity.getColumnShowIndex(), entity.getPlayPositionMs(), entity.getLastWatchTime(),
                entity.getColumnState(), entity.getTotalEpisodes());
    }

    @Override
    public io.reactivex.Single<GLResult<FeedVoteCastProto>> voteFeed(FeedEntity feed, String voteId, int voteInt, boolean needUpgradeCard) {
        // With needUpgradeCard the vote counts of the feed's card are updated and broadcast on success.
        return protoExecutor.rx2Execute(new FeedVoteCastProto(voteId, voteInt, true)).map(proto -> needUpgradeCard
                ? (GLResult<FeedVoteCastProto>) buildVoteResult(feed, true, voteInt, feed.getSquareId(), proto)
                : new GLResult<>(proto.getResult(), proto));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<TimelineFeedsEntity>>> getMomentObservable(long timestamp, boolean refresh, String timelineId) {
        // Users are saved on success; the authors are not refreshed.
        return protoExecutor.rxExecute(new FeedMomentsProto(timestamp, refresh, timelineId)).map(proto -> {
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            }
            return new GLResult<>(proto.getResult(), proto.getFeedList());
        });
    }

    @Override
    public LiveData<GLResult<List<GameFeedEntity>>> getGameFeeds(long lastId, long lastTime, String gameId, String roleId, String serverId) {
        // Pages hold 20; the request takes serverId before roleId.
        return Transformations.map(protoExecutor.execute(new GameFeedPageProto(gameId, serverId, roleId, lastId, lastTime, 20)),
                proto -> new GLResult<>(proto.getResult(), proto.getFeedList()));
    }

    @Override
    public RoleEntity queryRoleById(String roleId) {
        // Roles are cached under their composite id; empty ids find nothing.
        if (TextUtils.isEmpty(roleId)) {
            return null;
        }
        // Reads only the memory map.
        return roleMap.get(roleId);
    }

    @Override
    public String getVideoCoverFromCache(String videoId) {
        // Returns the plain cover of the cached entry, or null.
        CCVideoInfo info = ccVideoInfoCache.get(videoId);
        return info == null ? null : info.cover;
    }

    @Override
    public AddVerticalComicProto addVerticalComic(AddVerticalComicProto.Builder builder) {
        // Builds the proto and blocks the calling thread.
        return protoExecutor.executeSynchronous(builder.create());
    }

    @Override
    public io.reactivex.Observable<CCVideoTokenResult> getCCAntiLeechToken(String ccVideoId) {
        // Copies the token and its expiry into the result.
        return protoExecutor.rxExecute(new CCVideoTokenProto(ccVideoId))
                .map(proto -> new CCVideoTokenResult(proto.token, proto.expiredAt));
    }

    /**
     * The proto's list; a failed request ends the stream with its code and message.
     */
    private static <T> List<T> u5List(GLBaseProto proto, List<T> list) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        // A null list becomes empty.
        return list != null ? list : new ArrayList<T>();
    }

    @Override
    public io.reactivex.Observable<List<U5MapEntity>> getU5MapDetail(List<String> mapIds, boolean needStructure) {
        // u5List fails the stream on a failed answer.
        return protoExecutor.rxExecute(new U5MapDetailProto(mapIds, needStructure)).map(proto -> u5List(proto, proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<List<U5MapEntity>> getEggPartyRankingList(int size, int page, String rankType) {
        // The request takes page before size.
        return protoExecutor.rxExecute(new U5MapRankingProto(page, size, rankType)).map(proto -> u5List(proto, proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<List<U5MapEntity>> getEggPartyRecommendList(int size, int page, String tag) {
        // The request takes page before size.
        return protoExecutor.rxExecute(new U5MapRecommendProto(page, size, tag)).map(proto -> u5List(proto, proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<List<U5MapEntityWithComment>> getU5YouMayLikeList(int size, int pageNum, String tagName) {
        // The request takes the tag name first.
        return protoExecutor.rxExecute(new U5MapYouMayLikeProto(tagName, size, pageNum)).map(proto -> u5List(proto, proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<U5EditorRecommendEntity>>> getU5EditorRecommendConfig() {
        // Wraps the data with the result.
        return protoExecutor.rxExecute(new U5EditorRecommendProto()).map(proto -> new GLResult<>(proto.getResult(), proto.getData()));
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> addMapToSheet(String mapId, String sheetId) {
        // The request takes the sheet id before the map id.
        return protoExecutor.rxExecute(new AddMapSheetDetailProto(sheetId, mapId)).map(proto -> proto.getResult());
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<U5MapSheet>, Integer>>> getMyMapSheetStream(long lastId, int pageSize) {
        // Pairs the sheet list with the threshold number.
        return protoExecutor.rxExecute(new GetMyMapSheetProto(lastId, pageSize)).map(proto ->
                new GLResult<>(proto.getResult(), new Pair<>(proto.getMapSheetList(), proto.getThresholdNum())));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<U5MapSheet>, Integer>>> getMyAllMapSheetStream() {
        // Pairs the sheet list with the threshold number.
        return protoExecutor.rxExecute(new GetMyAllMapSheetProto()).map(proto ->
                new GLResult<>(proto.getResult(), new Pair<>(proto.getMapSheetList(), proto.getThresholdNum())));
    }

    @Override
    public io.reactivex.Observable<Boolean> isU5MapExists(String draftId) {
        // True only when the answer succeeds and reports that the map exists.
        return protoExecutor.rxExecute(new U5MapExistProto(draftId)).map(proto -> proto.getResult().isSuccess() && proto.getExist());
    }

    @Override
    public io.reactivex.Observable<GLResult<U5MapFacadeEntity>> getU5MapFacade(String mapId) {
        // Wraps the map with the result.
        return protoExecutor.rxExecute(new U5MapFacadeProto(mapId)).map(proto -> new GLResult<>(proto.getResult(), proto.getMap()));
    }

    @Override
    public io.reactivex.Observable<GLResult<U5CompleteRecordEntity>> getU5CompleteRecord(String mapId) {
        return protoExecutor.rxExecute(new U5MapCompleteRecordProto(mapId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getCompleteRecordEntity()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<U5RankInfoEntity>>> getU5RankInfoList(String mapId) {
        // Wraps the rank list with the result.
        return protoExecutor.rxExecute(new U5MapGodRankListProto(mapId)).map(proto -> new GLResult<>(proto.getResult(), proto.getRankList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapHotSearchRank() {
        // Wraps the map list with the result.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.u5map.U5MapHotSearchProto()).map(proto -> new GLResult<>(proto.getResult(), proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapPraiseRank() {
        // Wraps the map list with the result.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.u5map.U5MapPraiseProto()).map(proto -> new GLResult<>(proto.getResult(), proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity>>> getU5MapSoarRank() {
        // Wraps the map list with the result.
        return protoExecutor.rxExecute(new com.netease.gl.servicefeed.feed.proto.u5map.U5MapSoarProto()).map(proto -> new GLResult<>(proto.getResult(), proto.getMaps()));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getTopicColumnList(String columnId, long timestamp) {
        // Maps through toFeedPageResult.
        return Transformations.map(protoExecutor.execute(new TopicFeedByColumnProto(columnId, timestamp)), proto -> toFeedPageResult(proto));
    }

    @Override
    public List<HearthstoneCardPack> getHearthstoneDetail(String cardDetail, String tag) {
        // Blocks the calling thread; a failure or missing list gives an empty list.
        HearthstoneDetailProto proto = protoExecutor.executeSynchronous(new HearthstoneDetailProto(cardDetail, tag));
        return proto.getResult().isSuccess() && proto.getDataList() != null ? proto.getDataList() : new ArrayList<HearthstoneCardPack>();
    }

    @Override
    public List<FeedFriendInteractEntity> getFeedFriendInteraction(List<String> userIds, List<String> feedIds, String traceIdPrefix) {
        // Blocks the calling thread and returns the list without checking the result.
        FeedFriendInteractionProto proto = protoExecutor.executeSynchronous(new FeedFriendInteractionProto(userIds, feedIds, traceIdPrefix));
        return proto.getFriendInteractEntityList();
    }

    @Override
    public io.reactivex.Single<GLResult<List<FeedEntity>>> loadCbgProductList(String wiki, String roleId, JsonObject jsonObject, int tableType) {
        // Single version mapped through toFeedPageResult.
        return protoExecutor.rx2Execute(new CbgProductListProto(wiki, roleId, jsonObject, tableType)).map(proto -> toFeedPageResult(proto));
    }

    @Override
    public io.reactivex.Observable<Pair<Boolean, String>> getFeedReviewingStatus(String feedId) {
        // first tells that no published feed can be had yet (a failed lookup); second is the id of
        // the feed the pre-posted one became.
        return protoExecutor.rxExecute(new FeedReviewStatusProto(feedId))
                .map(proto -> new Pair<>(!proto.getResult().isSuccess(), proto.feedId));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedVideoWidget>>> getMountingByIds(List<String> idList) {
        // Wraps the widget list with the result.
        return protoExecutor.rxExecute(new GetMountingByIdsProto(idList))
                .map(proto -> new GLResult<List<FeedVideoWidget>>(proto.getResult(), proto.getWidgetList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedVideoWidget>>> getMountingOfUserSelect(String squareId) {
        // Wraps the widget list with the result.
        return protoExecutor.rxExecute(new GetMountingOfUserSelect(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getWidgetList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<String>>> getMountingTypeOfUserSelect(String squareId) {
        // Wraps the widget type list with the result.
        return protoExecutor.rxExecute(new GetMountingTypeOfUserSelect(squareId))
                .map(proto -> new GLResult<List<String>>(proto.getResult(), proto.getWidgetTypeList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedSuitWidget>> getSuitById(String suitId, String tagId) {
        // The suit is looked up under the tag's app key.
        return protoExecutor.rxExecute(new GetSuitProto(tagId, suitId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getSuitWidget()));
    }

    @Override
    public io.reactivex.Observable<Boolean> reportComicReadHistory(String columnId, int columnShowIndex) {
        // True only when the answer succeeds and its success flag is set.
        return protoExecutor.rxExecute(new ComicReadHistoryReportProto(columnId, columnShowIndex))
                .map(proto -> proto.getResult().isSuccess() && proto.getSuccess());
    }

    @Override
    public io.reactivex.Observable<Boolean> batchReportComicReadHistory(List<ComicReadHistoryBatchItem> items) {
        // True only when the answer succeeds and its success flag is set.
        return protoExecutor.rxExecute(new ComicReadHistoryBatchReportProto(items))
                .map(proto -> proto.getResult().isSuccess() && proto.getSuccess());
    }

    @Override
    public io.reactivex.Observable<Long> deleteComicReadHistoryByColumnIds(List<String> columnIds) {
        return protoExecutor.rxExecute(new ComicReadHistoryDeleteByColumnIdsProto(columnIds)).map(proto -> {
            // A failure fails the stream; success emits the deleted count.
            if (!proto.getResult().isSuccess()) {
                throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
            }
            return proto.getDeletedCount();
        });
    }

    /**
     * A page of comments: on success their users are saved, and the whole proto is handed on.
     */
    private io.reactivex.Observable<GLResult<CommentStreamProto>> commentStream(CommentStreamProto request) {
        return protoExecutor.rxExecute(request).map(proto -> {
            // Users are saved only on success when the answer lists any.
            if (proto.getResult().isSuccess() && proto.getUserInfoList() != null) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            }
            return new GLResult<CommentStreamProto>(proto.getResult(), proto);
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchFeedTimeComment(String feedUid, String feedId, long time, int count, String squareId) {
        // Time-ordered comments for the feed.
        return commentStream(new CommentTimeStreamProto(feedUid, feedId, time, count, squareId));
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchCommentTimeCommentRx(String feedUid, String feedId, String commentId, long time, int count, String squareId) {
        // The same request, anchored at a comment.
        return commentStream(new CommentTimeStreamProto(feedUid, feedId, commentId, time, count, squareId));
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchFeedHandpickComment(String feedUid, String feedId, long maxTime, String squareId) {
        // Handpicked comments up to maxTime.
        return commentStream(new GetKolHandpickCommentsProto(feedUid, feedId, maxTime, squareId));
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchFeedHandpickComment(String feedUid, String feedId, String commentId, long minTime, String squareId) {
        // Handpicked comments from minTime, anchored at a comment.
        return commentStream(new GetKolHandpickCommentsProto(feedUid, feedId, commentId, minTime, squareId));
    }

    @Override
    public io.reactivex.Observable<GLResult<CommentStreamProto>> fetchOwnComment(String feedId, String squareId) {
        // The signed-in user's own comments on the feed.
        return commentStream(new GetOwnCommentsProto(feedId, squareId));
    }

    @Override
    public io.reactivex.Single<GLResult<List<MyCommentEntity>>> getMyComment(Long minTime, Long maxTime) {
        // Wraps the comment list with the result.
        return protoExecutor.rx2Execute(new GetMyCommentListProto(minTime, maxTime))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getCommentList()));
    }

    @Override
    public io.reactivex.Observable<List<UserCommentItem>> loadUserCommentList(long lastCursorTime, long cursorId) {
        // Pages hold 20; a null list becomes empty.
        return protoExecutor.rxExecute(new UserCommentListProto(lastCursorTime, cursorId, 20))
                .map(proto -> proto.getUserCommentList() != null ? proto.getUserCommentList() : new ArrayList<UserCommentItem>());
    }

    @Override
    public io.reactivex.Observable<GLResult<List<String>>> getQuickCommentConfig(String feedId, List<String> tags, String feedUid, String squareTagId) {
        // Wraps the word list with the result.
        return protoExecutor.rxExecute(new GetQuickCommentTipsProto(feedId, tags, feedUid, squareTagId))
                .map(proto -> new GLResult<List<String>>(proto.getResult(), proto.getWordList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<GamePayCouponInfo>> getShowCoupon(String appKey, List<String> userIds, List<String> modules, String roleId, String server) {
        // Wraps the coupon info with the result.
        return protoExecutor.rxExecute(new GetShowCouponProto(appKey, userIds, modules, roleId, server))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getCouponInfo()));
    }

    @Override
    public io.reactivex.Observable<PointCardData> loadPointCardData(Integer timestamp, String roleId, String server, String appKey) {
        return protoExecutor.rxExecute(new PointCardProto(timestamp, roleId, server, appKey)).map(proto -> {
            // A failure or a missing card fails the stream.
            if (!proto.getResult().isSuccess() || proto.getPointCard() == null) {
                throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
            }
            return proto.getPointCard();
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxCbgVideoStream(String product, String urs, String roleId, String serverId) {
        return protoExecutor.rxExecute(new CbgVideoStreamProto(product, urs, roleId, serverId)).map(proto -> {
            // The feeds are paired with the ad cards.
            GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
            return new GLResult<>(feeds.getResult(), new Pair<>(feeds.getSpecific(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<List<Like>>> fetchFeetLike(String feedId, String feedUid, long maxTime, long minTime, int count) {
        // Wraps the like list with the result.
        return protoExecutor.rxExecute(new LikeToStreamFeedProto(feedId, feedUid, maxTime, minTime, count))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getLikeList()));
    }

    @Override
    public io.reactivex.Observable<FavToStreamResponse> fetchFeeDFavorite(String feedId, String feedUid, long maxTime, long minTime, int count) {
        return protoExecutor.rxExecute(new FeedFavoriteStreamProto(feedId, feedUid, maxTime, minTime, count)).map(proto -> {
            // A failure or a missing result fails the stream.
            if (!proto.getResult().isSuccess() || proto.getFavResult() == null) {
                throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
            }
            return proto.getFavResult();
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<List<ColumnDetailEntity>>> getTheaterComicDramaList(int page, int count, String squareId) {
        // Wraps the column list with the result.
        return protoExecutor.rxExecute(new TheaterPageProto(page, count, squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getColumns()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<ColumnDetailEntity>>> getTheaterComicDramaList(int page, int count, String squareId, List<String> tagList) {
        // Same request with a tag list.
        return protoExecutor.rxExecute(new TheaterPageProto(page, count, squareId, tagList))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getColumns()));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxRecommendComicFeedList() {
        // The request's own defaults: no count, style or square.
        return rxRecommendComicFeedList(-1, null, null);
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> rxRecommendComicFeedList(int count, String style, String squareId) {
        // The feeds are paired with the ad cards.
        return protoExecutor.rxExecute(new ComicRecommendFeedProto(count, style, squareId)).map(proto -> {
            GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
            return new GLResult<>(feeds.getResult(), new Pair<>(feeds.getSpecific(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<FeedVideoWidgetData>> getMountingOfFeed(String feedId, List<String> topicNames, String squareId, List<String> tags) {
        // Wraps the widget data with the result.
        return protoExecutor.rxExecute(new GetMountingOfFeedProto(feedId, topicNames, squareId, tags))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getData()));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getRecommendationList(String query, String squareId, long page) {
        // Maps through toFeedPageResult.
        return Transformations.map(protoExecutor.execute(new FeedCommissionListProto(query, page, squareId)), proto -> toFeedPageResult(proto));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getRecommendationListRx2(String query, String squareId, long page) {
        // The feeds are paired with the ad cards.
        return protoExecutor.rxExecute(new FeedCommissionListProto(query, page, squareId)).map(proto -> {
            GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
            return new GLResult<>(feeds.getResult(), new Pair<>(feeds.getSpecific(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getRecommendationListWithAdCard(String query, String squareId, long page) {
        // The same call as getRecommendationListRx2.
        return getRecommendationListRx2(query, squareId, page);
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> getCreatorTopFeed(String query, long page) {
        // No square is sent.
        return Transformations.map(protoExecutor.execute(new FeedCommissionListProto(query, page, null)), proto -> toFeedPageResult(proto));
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getCreatorTopFeedRx(String query, long page) {
        // feedsOrError fails the stream when the page fails.
        return protoExecutor.rxExecute(new FeedCommissionListProto(query, page, null)).map(proto -> feedsOrError(proto));
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getCreatorTopFeedRx(String query, long page, int size) {
        // The same request with a page size.
        return protoExecutor.rxExecute(new FeedCommissionListProto(query, page, size, null)).map(proto -> feedsOrError(proto));
    }

    /**
     * The feeds of a successful page; a failure ends the stream with its code and message.
     */
    private List<FeedEntity> feedsOrError(AbsFeedProto<FeedEntity> proto) throws CommonProtoException {
        GLResult<List<FeedEntity>> feeds = toFeedPageResult(proto);
        // Uses the cached-result wrapper, then throws on failure.
        if (!feeds.isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return feeds.getSpecific() != null ? feeds.getSpecific() : new ArrayList<FeedEntity>();
    }

    @Override
    public io.reactivex.Observable<GLResult<List<Comment>>> fetchFeedRecommendComment(String id, String type, String squareId, boolean fetchHotComment) {
        // The specific value is always the proto, so its comment list is read from it.
        return commentStream(new GetCommentsByRecommendProto(id, type, squareId, fetchHotComment))
                .map(result -> new GLResult<>(result.getResult(), result.getSpecific().getCommentList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<Comment>>> fetchSelectUserFirstComment(String feedId, String squareId, List<String> selectUserIds) {
        // The same extraction, for comments by the selected users.
        return commentStream(new GetSelectUserCommentsProto(feedId, squareId, selectUserIds))
                .map(result -> new GLResult<>(result.getResult(), result.getSpecific().getCommentList()));
    }

    @Override
    public MutableLiveData<TopicProtoResult<TopicEntity>> getRecommendTopic(String action, String tagId) {
        MutableLiveData<TopicProtoResult<TopicEntity>> result = new MutableLiveData<>();
        TopicRecommendProto proto = new TopicRecommendProto();
        proto.setAction(action);
        proto.setTagId(tagId);
        // Posts the topic result on the main thread.
        protoExecutor.execute(proto).observeForever(p -> result.setValue(p.getProtoResult()));
        return result;
    }

    /**
     * The two-column feeds stored under this key, each marked as coming from the cache.
     */
    private List<DualColumnFeedEntity> queryDualFeedCache(String key) {
        // Reads the stored page under the key and marks each entry as coming from the cache.
        List<DualColumnFeedEntity> feeds = database.feedDao().querySquareCache(key);
        for (DualColumnFeedEntity feed : feeds) {
            feed.setFromCache(true);
        }
        return feeds;
    }

    @Override
    public io.reactivex.Observable<GLResult<List<DualColumnFeedEntity>>> getGameRecommendDualFeedListFromCache(String gameCode) {
        // Always SUCCESS, with whatever the cache holds.
        return RxObservables.fromCallable(() -> new GLResult<>(GLProtoResult.SUCCESS, queryDualFeedCache(gameCode)));
    }

    @Override
    public io.reactivex.Observable<Boolean> saveGameRecommendDualFeedCache(String gameCode, List<DualColumnFeedEntity> list) {
        // The stored page replaces the previous one under the same key.
        return RxObservables.fromCallable(() -> {
            // Each entry is tagged with the key before the old page is deleted.
            for (DualColumnFeedEntity feed : list) {
                feed.setFeedSquareId(gameCode);
            }
            database.feedDao().deleteSquareCache(gameCode);
            database.feedDao().insertDualColumnFeeds(list);
            return Boolean.TRUE;
        });
    }

    @Override
    public Pair<String, String> getPreSignedUrls(String bucket, long expireTime, String key) {
        // Blocks the calling thread.
        PreSignedUrlProto proto = protoExecutor.executeSynchronous(new PreSignedUrlProto(bucket, expireTime, key));
        // A failed or missing answer gives (null, null).
        if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess()) {
            return new Pair<>(null, null);
        }
        return new Pair<>(proto.getUploadUrl(), proto.getDownloadUrl());
    }

    @Override
    public io.reactivex.Observable<ApiResult<Pair<List<DualColumnFeedEntity>, List<AdCard>>>> getSquareFeeds(boolean loadMore, int feedType,
            String style, String squareId, List<String> tags, GameDualAppRole appRole, String liveCoverStyle) {
        // The personalisation setting is read on every call.
        return protoExecutor.rxExecute(new SquareRecommendDualFeedProto(loadMore, feedType, GlobalSettingHelper.isPersonalizedRecommendationOn(),
                squareId, style, tags, appRole, liveCoverStyle)).map(proto -> {
            // Users are cached under squareId on success; the feeds are not passed to
            // cacheFeedList.
            if (proto.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
                cacheSquareUsers(proto, squareId);
            }
            return new ApiResult<>(new NetResult(proto.getResult()), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
        });
    }

    @Override
    public io.reactivex.Observable<GLResult<List<FeedEntity>>> getDiscoveryChannelFeedListFromCache(String channel, String cursorScore) {
        // Reads the same two-column cache under channel into a FeedEntity list.
        return RxObservables.fromCallable(() -> new GLResult<List<FeedEntity>>(GLProtoResult.SUCCESS, new ArrayList<FeedEntity>(queryDualFeedCache(channel))));
    }

    @Override
    public io.reactivex.Observable<GLResult<Boolean>> reqU5MapFav(String uid, String mapId, Boolean isFav) {
        // A null fav flag counts as false.
        return protoExecutor.rxExecute(new U5MapFavProto(uid, mapId, Boolean.TRUE.equals(isFav)))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getResult().isSuccess()));
    }

    @Override
    public io.reactivex.Observable<List<U5MapEntityWithComment>> getU5MapFindSimilarList(List<String> tagList, int page, int size) {
        // u5List fails the stream on failure.
        return protoExecutor.rxExecute(new U5MapFindSimilarProto(tagList, page, size)).map(proto -> u5List(proto, proto.getMaps()));
    }

    @Override
    public io.reactivex.Observable<GLResult<AdGlogData>> getGlogData(String squareId) {
        // Maps through toAdGlogResult.
        return protoExecutor.rxExecute(new SquareGetFeedHandpickedProto(squareId)).map(proto -> (GLResult<AdGlogData>) toAdGlogResult(proto));
    }

    @Override
    public io.reactivex.Observable<List<CreationRatingInfo>> u5MapRelativeRatingList(String objectId, String objectType, String externalType, List<String> externalList) {
        // u5List fails the stream on failure.
        return protoExecutor.rxExecute(new CreationRelativeRatingProto(objectId, objectType, externalType, externalList))
                .map(proto -> u5List(proto, proto.getRatingInfoList()));
    }

    @Override
    public io.reactivex.Observable<GLResult<List<U5MapPlayInfo>>> getU5MapPlayInfoByRoleId(String mapId, List<String> roleIds) {
        // Wraps the info list with the result.
        return protoExecutor.rxExecute(new U5MapOtherInfoProto(mapId, roleIds))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getInfos()));
    }

    @Override
    public LiveData<GLResult<List<FeedEntity>>> queryGameDetailFeeds(String feedUid, List<String> feedIds) {
        // The feeds are looked up by id; their users come with them.
        return getFeedsByIds(feedIds);
    }

    @Override
    public boolean isIronFans(String wiki, String userId) {
        // False when no square info is cached.
        SquareLevelAndSignInfo info = getCachedSquareLvAndSignInfo(wiki, userId);
        return info != null && info.isIronFans();
    }

    @Override
    public LiveData<GLResult<List<LikeRecomFeedEntity>>> getUserOlderFeedWithLike(FeedUserDataSourceFetchContext ctx, String uid) {
        // The user's own feeds and the feeds they liked, both older than what the context already
        // holds, are merged by time into one page.
        MutableLiveData<GLResult<List<LikeRecomFeedEntity>>> data = new MutableLiveData<>();
        executors.networkIO().execute(() -> {
            // Both requests run one after the other on the network executor.
            FeedUserProto feeds = protoExecutor.executeSynchronous(FeedUserProto.olderFeed(ctx.getFeedTimeline(), uid));
            FeedRecomFeedProto likes = protoExecutor.executeSynchronous(new FeedRecomFeedProto(uid, ctx.getLikeTimeline(), 0, 20));
            if (feeds.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(feeds.getUserInfoList());
                ctx.prepareFeedTimeline(feeds.getFeedList());
            }
            if (likes.getResult().isSuccess()) {
                repos.getUInfoRepo().updateUserInfos(likes.getUserInfoList());
                ctx.prepareLikeTimeline(likes.getFeedListWithFilter());
            }
            List<LikeRecomFeedEntity> page = new ArrayList<>();
            // The context fills up to 20 entries.
            ctx.fillFeedAndLike(page, 20);
            // Success when either request succeeded; otherwise the feeds request's result is
            // reported.
            GLProtoResult result = feeds.getResult().isSuccess() || likes.getResult().isSuccess() ? GLProtoResult.SUCCESS : feeds.getResult();
            data.postValue(new GLResult<>(result, page));
        });
        return data;
    }

    @Override
    public io.reactivex.Observable<Pair<Boolean, String>> updateInteract(String feedId, String comment, String repost, int visibility) {
        // Pairs the success flag with the server message.
        return protoExecutor.rxExecute(new UpdateInteractProto(feedId, comment, repost, visibility))
                .map(proto -> new Pair<>(proto.getResult().isSuccess(), proto.getResult().getMessage()));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getGameRecommendFeedListRx(String action, String squareId, String lastFeedId, String tag, boolean isRefresh, String liveCoverStyle) {
        // An empty tag sends an empty list.
        List<String> tags = TextUtils.isEmpty(tag) ? new ArrayList<String>() : Collections.singletonList(tag);
        return protoExecutor.rxExecute(new GameRecommendFeedProto(action, squareId, lastFeedId, tags, isRefresh,
                GlobalSettingHelper.isPersonalizedRecommendationOn(), liveCoverStyle)).map(proto -> toRecommendPage(proto, squareId));
    }

    @Override
    public io.reactivex.Observable<GLResult<Pair<List<FeedEntity>, List<AdCard>>>> getInterestTabFeedListRx(String action, String squareId, String lastFeedId, String tag, boolean isRefresh) {
        // An empty tag sends an empty list.
        List<String> tags = TextUtils.isEmpty(tag) ? new ArrayList<String>() : Collections.singletonList(tag);
        return protoExecutor.rxExecute(new InterestFeedProto(action, squareId, lastFeedId, tags, isRefresh,
                GlobalSettingHelper.isPersonalizedRecommendationOn())).map(proto -> toRecommendPage(proto, squareId));
    }

    /**
     * The feeds with the ad cards that came with them; on success their users are cached under the square.
     */
    private GLResult<Pair<List<FeedEntity>, List<AdCard>>> toRecommendPage(AbsFeedProto<FeedEntity> proto, String squareId) {
        if (proto.getResult().isSuccess()) {
            // Users and authors are cached under squareId on success.
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            cacheSquareUsers(proto, squareId);
            cacheFeedList(proto.getFeedList());
        }
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getRecommendCards()));
    }

    @Override
    public LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapLatestPostFeed(String mapId, long timestamp) {
        // toFeedPageResult caches; the next page bound comes from the proto.
        return Transformations.map(protoExecutor.execute(new U5MapLatestPostFeedProto(mapId, timestamp)), proto ->
                new GLResult<>(proto.getResult(), new U5MapFeedListResultWrapper(toFeedPageResult(proto).getSpecific(), proto.getNextPageBound())));
    }

    @Override
    public LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapLatestCommentFeed(String mapId, long timestamp) {
        // The same wrapper for comment-ordered feeds.
        return Transformations.map(protoExecutor.execute(new U5MapLatestCommentFeedProto(mapId, timestamp)), proto ->
                new GLResult<>(proto.getResult(), new U5MapFeedListResultWrapper(toFeedPageResult(proto).getSpecific(), proto.getNextPageBound())));
    }

    @Override
    public LiveData<GLResult<U5MapFeedListResultWrapper>> getU5MapRecommendFeed(String mapId, int page) {
        // The recommended stream pages by index, so it hands back no bound.
        return Transformations.map(protoExecutor.execute(new U5MapRecommendFeedProto(mapId, page)), proto ->
                new GLResult<>(proto.getResult(), new U5MapFeedListResultWrapper(toFeedPageResult(proto).getSpecific(), null)));
    }

    @Override
    public io.reactivex.Observable<GLResult<U5MapSheet>> addDefaultMapSheet() {
        // The default sheet belongs to the egg party circle, whose id differs between test and
        // release builds.
        String squareId = Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : Util.d("");
        // Wraps the sheet with the result.
        return protoExecutor.rxExecute(new AddDefaultMapSheetProto(squareId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getU5MapSheet()));
    }

    @Override
    public UserInfoPojoDbFull queryUserInfoFull(String userId) {
        // Runs on the calling thread.
        return database.userInfoAQDao().queryFullSource(userId);
    }

    @Override
    public io.reactivex.Observable<GLResult<U5MapRatingStatisticInfoNew>> getU5MapRatingStatisticInfoNew(String mapId) {
        // Wraps the statistic info with the result.
        return protoExecutor.rxExecute(new U5MapRatingStatisticProto(mapId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getInfo()));
    }

    @Override
    public io.reactivex.Observable<List<AdHotGroup>> loadAdGroupData(String timeLine, JsonObject jsonObject) {
        // u5List fails the stream on failure.
        return protoExecutor.rxExecute(new AdHotGroupProto(timeLine, jsonObject))
                .map(proto -> u5List(proto, proto.getGroupList()));
    }

    @Override
    public io.reactivex.Observable<ApiResult<DanmakuStrategy>> fetchDanmakuStrategy() {
        // Each call builds a new repository object.
        return new DanmakuRepository(protoExecutor, ExecutorProvider.getInstance()).fetchDanmakus();
    }

    @Override
    public io.reactivex.Observable<ApiResult<List<DanmakuPreset>>> fetchQuickDanmakuPresets(String feedId) {
        // Each call builds a new preset repository object.
        return new DanmakuPresetRepo(protoExecutor, ExecutorProvider.getInstance()).fetchPreset(feedId);
    }

    @Override
    public io.reactivex.Observable<DanmakuSendOutcome> postDanmaku(DanmakuSendRequest request) {
        // Each call passes the signed-in uid read at call time.
        return new DanmakuRepo(protoExecutor, ExecutorProvider.getInstance(), getUid()).fetch(request);
    }

    @Override
    public io.reactivex.Observable<DanmakuLikeOutcome> likeDanmaku(DanmakuLikeRequest danmakuLikeRequest) {
        // Each call passes the signed-in uid read at call time.
        return new DanmakuUpdateRepo(protoExecutor, ExecutorProvider.getInstance(), getUid()).send(danmakuLikeRequest);
    }

    @Override
    public io.reactivex.Observable<DanmakuDeleteOutcome> deleteDanmaku(DanmakuDeleteRequest danmakuDeleteRequest) {
        // Each call passes the signed-in uid read at call time.
        return new DanmakuSendRepo(protoExecutor, ExecutorProvider.getInstance(), getUid()).send(danmakuDeleteRequest);
    }
}
