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
import com.netease.gl.servicefeed.feed.proto.FeedVoteCastProto;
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
import vn.FeedActionProto;
import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedPage;
import com.netease.gl.servicefeed.feed.db.entity.FeedWeightEntity;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.FeedModel;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByHotProto;
import com.netease.gl.servicefeed.feed.proto.FeedTagsProto;
import com.netease.gl.servicefeed.feed.proto.GetFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdFeedListProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfoProto;
import com.netease.gl.servicefeed.feed.proto.ad.ObjectActionProto;
import com.netease.gl.servicefeed.feed.proto.PageResultProto;
import com.netease.gl.servicefeed.feed.proto.column.BooleanValueProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryChannelProto;
import com.netease.gl.servicefeed.feed.proto.TimelineFeedsProto;
import com.netease.gl.servicefeed.feed.proto.FeedModelResultProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeStateProto;
import com.netease.gl.servicefeed.feed.proto.post.PostCommentProto;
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
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListsProto;
import com.netease.gl.servicefeed.feed.proto.FeedSummaryProto;
import com.netease.gl.servicefeed.feed.proto.PendingSend;
import com.netease.gl.servicefeed.feed.proto.FeedLikeProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import java.util.HashSet;
import com.netease.gl.servicefeed.feed.proto.ai.CancelGenerateTaskProto;
import com.netease.gl.servicefeed.feed.event.feed.CommentPostResultEvent;
import androidx.arch.core.util.Function;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedBean;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedPage;
import com.netease.gl.servicefeed.feed.proto.SquareGetFeedHandpickedProto;
import com.netease.gl.servicefeed.feed.proto.FeedUserProto;
import com.netease.gl.servicefeed.feed.proto.FeedPublishProto;
import com.netease.gl.servicefeed.feed.proto.FeedQueryProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedProto;
import com.netease.gl.servicefeed.feed.proto.KeywordFeedsProto;
import com.netease.gl.servicefeed.feed.proto.SessionContext;
import com.netease.gl.servicefeed.feed.proto.TagFeedsProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdFeedsProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdInfo;
import com.netease.gl.servicefeed.feed.proto.ad.MediaDetailPageProto;
import com.netease.gl.servicefeed.feed.proto.ad.VolumeCheckToken;
import com.netease.gl.servicefeed.feed.proto.column.ColumnCountProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicPreSearchModel;
import com.netease.gl.servicefeed.feed.proto.creation.CreationFeedProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedListProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupPagedFeeds;
import com.netease.gl.servicefeed.feed.proto.group.GroupPagedFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupSectionFeeds;
import com.netease.gl.servicefeed.feed.proto.group.GroupSectionFeedsProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5YouMayLikeTagProto;
import com.netease.gl.servicefeed.feed.proto.u5map.VideoStreamActLogger;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicefeed.feed.proto.ai.UserAiImagePageProto;
import itemlist.ItemListProto;
import androidx.lifecycle.Transformations;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.lifecycle.FunctionReduce;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.servicecc.model.CcTokenInfo;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.model.FeedListModel;
import com.netease.gl.servicefeed.feed.proto.FeedBatchProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailRequest;
import com.netease.gl.servicefeed.feed.proto.FeedDetailResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedListProto2;
import com.netease.gl.servicefeed.feed.proto.FeedListResultProto;
import com.netease.gl.servicefeed.feed.proto.FeedModelProto;
import com.netease.gl.servicefeed.feed.proto.FeedTimelineProto;
import com.netease.gl.servicefeed.feed.proto.FeedTopicProto;
import com.netease.gl.servicefeed.feed.proto.HotFeedsProto;
import com.netease.gl.servicefeed.feed.proto.SearchFeedsProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailProto;
import com.netease.gl.servicefeed.feed.proto.creation.CreationProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupPostProto;
import com.netease.gl.servicefeed.feed.proto.post.PostListProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedsResultProto;
import com.netease.gl.servicefeed.feed.proto.u5map.MapInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserInfoRequestProto;
import com.netease.gl.servicenet.proto.ProtoResponse;
import com.netease.gl.servicenet.proto.result.GLCommError;
import java.util.Collection;
import java.util.Iterator;
import com.netease.gl.servicefeed.feed.proto.ai.GenerateAiImgResultProto;
import zn.SquareQuery;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.R;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedModel;
import com.netease.gl.servicefeed.feed.proto.CommentPostProto;
import com.netease.gl.servicefeed.feed.proto.ComplianceLabelDefProto;
import com.netease.gl.servicefeed.feed.proto.FeedExtraProto;
import com.netease.gl.servicefeed.feed.proto.GameGangInfoProto;
import com.netease.gl.servicefeed.feed.proto.column.ContentColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.VolumeAdjustment;
import com.netease.gl.servicefeed.feed.proto.creation.CreationDetailProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedProto;
import com.netease.gl.servicefeed.feed.proto.like.ObjectLikeProto;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendFeedChunks;
import com.netease.gl.servicefeed.feed.proto.recommend.RecommendSquareChunks;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareVideoFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteStreamProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapBatchProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSummaryProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepository;
import java.util.Objects;
import sytevo.UserImageListRequest;
import com.netease.gl.service.runtime.cache.MemoryCache;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.ExtraPostData;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto4;
import com.netease.gl.servicefeed.feed.proto.FeedListProto;
import com.netease.gl.servicefeed.feed.proto.FeedPairProto;
import com.netease.gl.servicefeed.feed.proto.FeedStateProto;
import com.netease.gl.servicefeed.feed.proto.GameGangNotifyProto;
import com.netease.gl.servicefeed.feed.proto.UserFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupResultProto2;
import com.netease.gl.servicefeed.feed.proto.post.RepostFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByCommentTimeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.MapFeedsProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepo;
import com.netease.gl.servicenet.proto.BaseProto;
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
import android.content.Context;
import android.os.AsyncTask;
import com.netease.gl.servicefeed.feed.proto.ai.SubmitGenerateAiImgProto;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleToCommentTask;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.proto.FeedByIdProto;
import com.netease.gl.servicefeed.feed.proto.FeedInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedProtoResponse;
import com.netease.gl.servicefeed.feed.proto.FeedProtoResponse.FeedProtoBuilder;
import com.netease.gl.servicefeed.feed.proto.group.GroupDetailProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupInfoProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupResultProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeStreamFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.InfoByKeyProto;
import com.netease.gl.servicefeed.feed.proto.u5map.ResultByIdsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.TagFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.TopicListProto2;
import com.netease.gl.servicefeed.feed.proto.u5map.UserStatusProto;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.google.gson.JsonElement;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.model.FeedPage;
import com.netease.gl.servicefeed.feed.proto.DeleteFeedProto;
import com.netease.gl.servicefeed.feed.proto.FeedDraftProto;
import com.netease.gl.servicefeed.feed.proto.FeedRecomFeedProto;
import com.netease.gl.servicefeed.feed.proto.VoteCardProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupFeedsProto2;
import com.netease.gl.servicefeed.feed.proto.group.GroupListProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeCountProto;
import com.netease.gl.servicefeed.feed.proto.square.DiscussFeedsByAlgoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserCardProto;
import com.netease.gl.servicefeed.feed.proto.u5map.UserFeedsPageProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuPresetRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import java.util.concurrent.TimeUnit;
import com.google.gson.JsonArray;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.proto.CCVideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.FeedListQueryProto;
import com.netease.gl.servicefeed.feed.proto.ReportFeedDataProto;
import com.netease.gl.servicefeed.feed.proto.SquareInfoProto;
import com.netease.gl.servicefeed.feed.proto.TagInfoProto;
import com.netease.gl.servicefeed.feed.proto.like.LikeCommentProto;
import com.netease.gl.servicefeed.feed.proto.like.SubmitLikeProto;
import com.netease.gl.servicefeed.feed.proto.post.PostFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.CardGroupExtInfoProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicQueryProto;
import com.netease.gl.servicefeed.feed.proto.u5map.FavoriteMapSheetProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuUpdateRepo;
import danmaku.DanmakuLikeRequest;
import events.SquareRefreshEvent;
import feedapi.FetchFeedProto;
import feedapi.RecommendFeedProto;
import feedapi.TopicDetailProto;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.proto.CcVideoInfoProto;
import com.netease.gl.servicefeed.feed.proto.CommentActionProto;
import com.netease.gl.servicefeed.feed.proto.FavoriteMapProto;
import com.netease.gl.servicefeed.feed.proto.FeedByTypeProto;
import com.netease.gl.servicefeed.feed.proto.FeedListByCursorProto;
import com.netease.gl.servicefeed.feed.proto.SquareFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.SquareFeedsByTimeProto;
import com.netease.gl.servicefeed.feed.proto.SquareFlagFeedProto;
import com.netease.gl.servicefeed.feed.proto.TimeRangeFeedProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicFeedsByIdsProto;
import com.netease.gl.servicefeed.feed.proto.topic.TopicInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapInfoListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapOtherInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapPageProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapQueryProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapSearchProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuSendRepo;
import com.netease.gl.servicenet.executor.ExecutorHolder;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;
import java.util.concurrent.Callable;
import danmaku.DanmakuDeleteRequest;

/**
 * FeedRepository's bodies from FeedRepoImp that no FeedRepo method reaches: the other version's repository, which
 * nothing in the program asks for (FeedRepoHelper hands FeedRepoImp out as FeedRepo). Kept apart and out of the
 * build (left-out.txt): the protos they need are not in the tree.
 */
class FeedRepositoryImp extends FeedRepoImp implements FeedRepository {

    /**
     * The public static map* methods only forward to private helpers. Instance helpers take the
     * repository as an explicit self so they can be called from a static context.
     */
    public static GLResult mapFeedActionResult(FeedActionProto proto) {
        return toFeedActionResult(proto);
    }

    public static GLResult mapTopicFeedsResult(FeedRepoImp self, String squareId, TopicFeedsProto proto) {
        return self.toTopicFeedsResult(squareId, proto);
    }

    public static GLResult mapU5MapListResult(U5MapListProto proto) {
        return toU5MapListResult(proto);
    }

    /**
     * User infos go to the shared user repo first and are then cached under squareId. The whole
     * proto is returned as data.
     */
    private GLResult toRecommendResult(String squareId, FeedEntityListProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new GLResult<>(proto.getResult(), proto);
    }

    private static GLResult toRepostResult(FeedSubmitProto proto) {
        // On success, the server result is swapped for the GLProtoResult.SUCCESS constant. On failure,
        // the server result is kept. Data is passed either way.
        return proto.getResult().isSuccess() ? new GLResult<>(GLProtoResult.SUCCESS, proto.getData()) : new GLResult<>(proto.getResult(), proto.getData());
    }

    }

    public static GLResult mapFeedStreamResult(FeedRepoImp self, String squareId, FeedStreamProto proto) {
        return self.toFeedStreamResult(squareId, proto);
    }

    public static GLResult mapDualStreamResult(FeedRepoImp self, String squareId, DualColumnFeedProto proto) {
        return self.loadDualStreamPair(squareId, proto);
    }

    public static GLResult mapSimpleResult(FeedSimpleResultProto proto) {
        return toSimpleResult(proto);
    }

    private GLResult toHistoryResult(String squareId, FeedPageProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new GLResult<>(proto.getResult(), proto);
    private static Boolean copyBooleanFlag(ColumnFlagProto proto) {
        return proto.getFlag();
    }

    public static GLResult mapFeedOperateResult(FeedRepoImp self, FeedEntity entity, boolean isChecked, FeedOperateProto proto) {
        return self.toFeedOperateResult(entity, isChecked, proto);
    }

    public static GLResult mapStatusResult(FeedStatusProto proto) {
        return toStatusResult(proto);
    }

    public static List unwrapTagFeedEntities(U5MapTagProto proto) throws CommonProtoException {
        return unwrapTagList(proto);
    }

    private GLResult toDetailResult(String squareId, CommentPageProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new GLResult<>(proto.getResult(), proto);
    }

    }

    private static Boolean detectCnVersion(RecordListProto proto) {
        return proto.getResult().isSuccess();
    }

    public static Pair mapVideoStreamPair(FeedRepoImp self, VideoStreamProto proto) {
        return self.toVideoStreamPair(proto);
    }

    public static GLResult mapGroupFeedsListResult(FeedRepoImp self, GroupFeedsListProto proto) {
        return self.toGroupFeedsListResult(proto);
    }

    private static void setRepostStreamResult(MutableLiveData<GLResult<Pair<List<FeedEntity>, AdCard>>> liveFeedDetail, RepostStreamProto proto) {
        liveFeedDetail.setValue(new GLResult<>(proto.getResult(), proto.getData()));
    }

    private GLResult toStreamResult(FeedCommissionListProto proto) {
        // The user repo is updated before feeds are cached, so the cached users match the returned
        // feeds.
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeedList());
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeedList(), proto.getAdCards()));
    }

    private static GLResult<Boolean> toCreationResult(Boolean success, CreationProto proto) {
        return new GLResult<>(proto.getResult(), success);
    }

    public static List mapU5MapItems(U5MapItemsListProto proto) throws CommonProtoException {
        return unwrapU5MapItems(proto);
    }

    public static GLResult mapFeedClassifyResult(FeedClassifyProto proto) {
        return toFeedClassifyResult(proto);
    }

    private GLResult toTopicFeedsResult(String squareId, TopicFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new GLResult<>(proto.getResult(), proto.getContent());
    }

    private GLResult toLatestResult(String squareId, FeedCommissionListProto proto) {
        // Unlike the other helpers, this one reads the user repo from RepoHelper and skips the
        // update when it is null. Square users and feeds are cached either way.
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            uInfoRepo.updateUserInfos(proto.getUserInfoList());
        }
        cacheSquareUsers(proto, squareId);
        List<FeedEntity> result = proto.getFeedList();
        cacheFeedList(result);
        return new GLResult<>(proto.getResult(), new Pair<>(result, proto.getAdCards()));
    }

    private static GLResult toFeedActionResult(FeedActionProto proto) {
        // Same shape as the repost result: on success the result becomes GLProtoResult.SUCCESS. Feeds
        // and ad cards are returned in both branches.
        if (proto.getResult().isSuccess()) {
            return new GLResult<>(GLProtoResult.SUCCESS, new Pair<>(proto.getFeeds(), proto.getAdCards()));
        }
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    public static GLResult mapFeedTagResult(FeedTagProto proto) {
        return toFeedTagResult(proto);
    }

    private static GLResult toAiTemplateListResult(AiTemplatesProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    private static DualColumnFeedProto createDualColumnFeedProto(boolean refresh, int page, String squareId, String cursor, List list, UserAccount account, String extra) {
        // The personalized-recommendation setting is read each time a proto is built, so every
        // request reflects the current setting.
        boolean personalizedRecommendationOn = GlobalSettingHelper.isPersonalizedRecommendationOn();
        return new DualColumnFeedProto(refresh, page, personalizedRecommendationOn, squareId, cursor, list, account, extra);
    }

    private GLResult toVideoFeedResult(ColumnFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    private static CcToken extractCcToken(CcTokenProto proto) {
        return new CcToken(proto.token, proto.expiredAt);
    }

    private GLResult loadDualStreamPair(String squareId, DualColumnFeedProto proto) {
        // Users are updated and cached before the success check, so they are kept even when the
        // load then fails.
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheSquareUsers(proto, squareId);
        // A failed result or a null feed list throws instead of returning an error GLResult.
        // Callers must handle the exception. An empty, non-null list passes.
        if (!proto.getResult().isSuccess() || proto.getFeeds() == null) {
            throw new IllegalStateException("\u52a0\u8f7d\u53cc\u6d41\u6d41\u5931\u8d25");
        }
        List<FeedEntity> result = proto.getFeeds();
        cacheFeedList(result);
        return new GLResult<>(proto.getResult(), new Pair<>(result, proto.getAdCards()));
    }

    private GLResult toColumnFeedResult(ColumnFeedsProto proto) {
        repos.getUInfoRepo().updateUserInfos(proto.getUsers());
        cacheFeedUsers(proto);
        cacheFeedList(proto.getFeeds());
        return new GLResult<>(proto.getResult(), new Pair<>(proto.getFeeds(), proto.getAdCards()));
    }

    public static List mapMergedResults(GLResult first, GLResult second) {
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

    private static GLResult toFeedDetail(FeedDetailProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    private static GLResult toTopResult(FeedRecommendTopFeed result) {
        // On success, the server result is replaced by GLProtoResult.SUCCESS. Feeds are returned
        // either way.
        return result.getResult().isSuccess() ? new GLResult<>(GLProtoResult.SUCCESS, result.getFeeds()) : new GLResult<>(result.getResult(), result.getFeeds());
    }

    public static GLResult mapStreamResult(FeedRepoImp self, FeedCommissionListProto proto) {
        return self.toStreamResult(proto);
    }

    public static void handleLoadError(Throwable error) {
        onLoadError(error);
    }

    private static List getReadHistoryListSafe(ComicReadHistoryListProto proto) {
        List list = proto.getRecords();
        return list == null ? new ArrayList<>() : list;
    }

    private static GLResult unwrapSideBarStatus(SideBarStatusProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    }

    public static GLResult unwrapSideBarTemplates(SideBarTemplateProto proto) {
        return consumeEntityG(proto);
    }

    public static GLResult mapGroupFeedsResult(FeedRepoImp self, GroupFeedsProto proto) {
        return self.toGroupFeedsResult(proto);
    }

    private static ComicSearchPreSearchModel toPreSearchModel(ComicSearchPreSearchProto from) {
        // Each null item list is replaced by an empty list before the model is built.
        return new ComicSearchPreSearchModel(from.getPrimaryItems() != null ? from.getPrimaryItems() : Collections.emptyList(), from.getSecondaryItems() != null ? from.getSecondaryItems() : Collections.emptyList(), from.getExtraItems() != null ? from.getExtraItems() : Collections.emptyList());
    }

    private static GLResult consumeEntityG(SideBarTemplateProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    public static Pair mapPostPair(PostProto proto) {
        return toPostPair(proto);
    }

    public static GLResult mapGroupInfoResult(FeedRepoImp self, GroupInfoProto proto) {
        return self.toGroupInfoResult(proto);
    }

    private static GLResult extractTemplateResult(SquareAiTemplatesProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    }

    public static GLResult mapU5MapObjectResult(U5MapObjectProto proto) throws CommonProtoException {
        return toU5MapObjectResult(proto);
    }

    private ObservableSource requestRecommend(List entities) {
        // Request errors are routed to onRecommendRequestError before the result is adapted.
        return protoExecutor.execute(new RecommendRequestProto(entities))
                .X(error -> onRecommendRequestError((Throwable) error)).onErrorResumeNext(Observable.empty());
    }

    private static GLResult extractTemplateList(SubAiTemplatesProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    private static GLResult toFirstFeedResult(PostDetailProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static GLResult mapTopVideoResult(FeedRepoImp self, String squareId, TopVideoListProto proto) {
        return self.toTopVideoResult(squareId, proto);
    }

    public static GLResult mapHistoryResult(FeedRepoImp self, String squareId, FeedPageProto proto) {
        return self.toHistoryResult(squareId, proto);
    }

    private static GLResult toFeedDataResult(FeedDataProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    private static List extractCreationList(CreationListProto proto) {
        // A null data list becomes a new empty list.
        return proto.getData() != null ? proto.getData() : new ArrayList<>();
    }

    public static Pair mapU5MapPair(U5MapPairProto proto) throws CommonProtoException {
        return toU5MapPair(proto);
    }

    public static GLResult mapSquareFeedListResult(FeedRepoImp self, String squareId, SquareFeedListProto proto) {
        return self.toSquareFeedListResult(squareId, proto);
    private static GLResult unwrapEntityResult(ColumnDataProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    private static Pair<Boolean, String> toResultPair(FeedReplyProto proto) {
        // Reduces the reply to (success flag, server message). No other data from the proto is
        // kept.
        return new Pair<>(proto.getResult().isSuccess(), proto.getResult().getMessage());
    }

    public static Observable mapRecommendItems(FeedRepoImp self, List list) {
        return self.requestRecommendItems(list);
    }

    public static GLResult mapFirstFeedResult(PostDetailProto proto) {
        return toFirstFeedResult(proto);
    }

    }

    private static GLResult toColumnResult(ColumnResultProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    public static void handleRequestError(Throwable error) {
        onRequestError(error);
    }

    private GLResult loadDebateFeeds(final DebateFeedByHotProto response) {
        // The response users go to the user-info cache, and the feed users are then cached through
        // cacheFeedUsers as well.
        repos.getUInfoRepo().cacheUsers(response.getUserInfoList());
        cacheFeedUsers(response);
        List<FeedEntity> list = response.getFeedList();
        cacheFeedList(list);
        GLResult results = new GLResult<>(response.getResult(), list);
        return results;
    }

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

    public static GLResult applyLoadFeedPage(FeedRepoImp repo, String apiPath, FeedPageProto proto) {
        return repo.loadFeedPage(apiPath, proto);
    }

    public static Boolean applyGetBooleanValue(BooleanValueProto proto) {
        return getBooleanValue(proto);
    }

    private static GLResult cacheDiscoveryChannels(String channelId, String tabId, DiscoveryChannelProto proto) {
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
            return new GLResult<>(GLProtoResult.SUCCESS, new Pair(proto.getChannels(), proto.getExtra()));
        }
        // This branch is also reached on a successful result with null channels. The pair then
        // carries null channels under that success result.
        return new GLResult<>(proto.getResult(), new Pair(proto.getChannels(), proto.getExtra()));
    }

    /**
     * setValue is used, so this and the other post* helpers must run on the main thread, or
     * LiveData throws.
     */
    private static void postHandpickedFeeds(MutableLiveData data, TopicFeedByHandpicked handpicked) {
        List feeds = handpicked.getFeedList();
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
        data.setValue(new GLResult<>(handpicked.getResult(), new Pair(handpicked.getPageInfo(), feeds)));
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

    public static GLResult applyToAdResult(AdInfoProto proto) {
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
    public static void applyLogError(Throwable error) {
        logError(error);
    }

    private static List getU5MapRecords(U5MapRecordsProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    }

    public static GLResult applyHandleEntityCountResult(FeedRepoImp repo, FeedEntity entity, boolean isLike, FeedLikeProto proto) {
        return repo.handleEntityCountResult(entity, isLike, proto);
    }

    private static List getU5MapTags(U5MapTagProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    public static GLResult applyLoadSquareFeeds(FeedRepoImp repo, String rcmdType, SquareFeedsProto proto) {
        return repo.loadSquareFeeds(rcmdType, proto);
    }

    public static GLResult applyHandleColumnProto(FeedRepoImp repo, ColumnFeedsProto2 proto) {
        return repo.handleColumnProto(proto);
    }

    private static GLResult toClassifyResult(FeedClassifyProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static List applyGetU5MapItems(U5MapItemsProto proto) throws CommonProtoException {
        return getU5MapItems(proto);
    }

    public static GLResult applyToPageResult(PageResultProto proto) {
        return toPageResult(proto);
    }

    // First: whether the post is still under review; second: the feed id
    private static Pair toReviewState(PostReviewProto proto) {
        // Any status other than exactly "REVIEW_COMPLETE" counts as still reviewing, including a
        // null status.
        boolean reviewing = !TextUtils.equals(proto.status, "REVIEW_COMPLETE");
        return new Pair<>(reviewing, proto.feedId);
    }

    private static GLResult getU5MapInfo(U5MapInfoProto proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(result.getCode(), result.getMessage());
        }
        return new GLResult<>(result, proto.getData());
    }

    }

    public static Pair applyToReplyPair(FeedReplyProto proto) {
        return toReplyPair(proto);
    private static List getU5MapOptions(U5MapOptionsProto proto) {
        // A failure yields an empty list, not an exception. Callers cannot tell a failure from an
        // empty option set.
        if (proto.getResult().isSuccess()) {
            return proto.getData();
        }
        return new ArrayList<>();
    }

    public static ObservableSource applyMergeRecommendFeeds(FeedRepoImp repo, String recommendType, List chunks) {
        return repo.mergeRecommendFeeds(recommendType, chunks);
    }

    public static GLResult applyLoadDebateFeeds(FeedRepoImp repo, DebateFeedByHotProto proto) {
        return repo.loadDebateFeeds(proto);
    }

    public static GLResult applyToPendingSendResult(PendingSend proto) {
        return toPendingSendResult(proto);
    }

    // A failed chunk is logged and yields no item, so the other chunks still complete
    private ObservableSource requestRecommendChunk(String recommendType, List ids) {
        return protoExecutor.rxExecute(new RecommendFeedsProto(ids, recommendType)).X(given0 -> onChunkRequestError((Throwable) given0)).onErrorResumeNext(io.reactivex.Observable.empty());
    }

    private static GLResult toU5MapStatusResult(U5MapStatusProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static GLResult applyToLikeResult(boolean isLike, FeedEntity entity, LikeStateProto proto) {
        return toLikeResult(isLike, entity, proto);
    }

    }

    public static GLResult applyToPostResult(PostStatusProto proto) {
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

    public static GLResult applyLoadTimelineFeeds(FeedRepoImp repo, TimelineFeedsProto proto) {
        return repo.loadTimelineFeeds(proto);
    }

    public static GLResult applyToU5MapSubmitResult(U5MapSubmitProto proto) throws CommonProtoException {
        return toU5MapSubmitResult(proto);
    }

    private static List tagListOrEmpty(FeedTagsProto proto) {
        // A null tag list becomes a new empty list, so callers never get null here.
        if (proto.getData() != null) return proto.getData();
        return new ArrayList<>();
    }

    private static GLResult toU5MapObjectResult(U5MapObjectProto proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new GLResult<>(result, proto.getData());
    }

    public static ObservableSource applyFlattenChunks(List chunks) {
        return flattenChunks(chunks);
    }

    public static GLResult applyToRelatedFeedsResult(RelatedFeedsProto proto) {
        return toRelatedFeedsResult(proto);
    }

    public static GLResult applyToCreationResult(Boolean flag, CreationProto proto) {
        return toCreationResult(flag, proto);
    }

    private void postU5MapFeeds(MutableLiveData data, U5MapFeedsProto proto) {
        List feeds = proto.getFeeds();
        cacheFeedList(feeds);
        data.setValue(new GLResult<>(proto.getResult(), new U5MapFeedPage(feeds, proto.getPageInfo())));
    }

    public static GLResult applyLoadFeedModels(FeedRepoImp repo, String apiPath, FeedModelResultProto proto) {
        return repo.loadFeedModels(apiPath, proto);
    }

    public static Boolean applyIsCancelTaskSuccess(CancelGenerateTaskProto request) {
        return isCancelTaskSuccess(request);
    }

    public static List applyGetAdFeeds(AdFeedListProto proto) {
        return getAdFeeds(proto);
    private void postU5MapTagFeeds(MutableLiveData data, U5MapTagFeedsProto proto) {
        List feeds = proto.getFeeds();
        cacheFeedList(feeds);
        data.setValue(new GLResult<>(proto.getResult(), new U5MapFeedPage(feeds, proto.getPageInfo())));
    }

    public static GLResult applyToSummaryResult(FeedSummaryProto proto) {
        return toSummaryResult(proto);
    }

    public static GLResult applyToU5MapResult(U5MapResultProto proto) {
        return toU5MapResult(proto);
    }

    private io.reactivex.Observable submitObjectAction(String objectId, String objectType, String tagId, boolean isAdd) {
        // An empty objectId or objectType fails the stream at once and sends no request. An empty
        // tagId is allowed through.
        if (TextUtils.isEmpty(objectId) || TextUtils.isEmpty(objectType)) {
            return io.reactivex.Observable.error(new IllegalArgumentException("objectId/objectType empty"));
        }
        return protoExecutor.rxExecute(new ObjectActionProto(objectId, objectType, tagId, isAdd))
                .map(FeedRepoImp::toObjectActionResultAdapter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    }

    private static GLResult toU5MapResult(U5MapResultProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static void applyPostList(MutableLiveData data, List list) {
        postList(data, list);
    }

    public static GLResult applyCacheDiscoveryChannels(String channelId, String tabId, DiscoveryChannelProto proto) {
        return cacheDiscoveryChannels(channelId, tabId, proto);
    }


    /**
     * 分页请求的常用封装：校验分页数量，成功时缓存用户信息与 Feed 并暴露分页数据
     *
     * @param pageSize   分页数量（1–50）
     * @param pageGetter 从 Proto 中取出分页数据
     * @param <T>        Proto 类型
     * @return 分页结果
     */
    private <T extends AbsFeedProto> LiveData<GLResult<GroupFeedPage>> loadPagedFeeds(T protoInstance, int pageSize, Function<T, GroupFeedPage> pageGetter) {
        // Every outcome, including a rejected page size, is delivered through this LiveData, so
        // callers never get a synchronous error.
        final MutableLiveData<GLResult<GroupFeedPage>> liveViewModel = new MutableLiveData<>();
        // The range is inclusive: 1 and 50 are accepted, but 0 or 51 posts code -1 and no request
        // is sent.
        if (pageSize < 1 || pageSize > 50) {
            liveViewModel.postValue(new GLResult<>(new GLProtoResult(-1, "分页数量须为 1–50")));
            return liveViewModel;
        }

        // The callback runs before the returned LiveData emits, so the caches are filled before
        // anyone observes the page.
        final LiveData<T> observerBaseProto = protoExecutor.execute(protoInstance, new GLProtoExecutor.Callback<T>() {
            @Override
            public void onPostExecute(T entity) {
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
                        cacheFeedList(entity.getFeedList());
                        // postValue is used because the callback thread is not guaranteed to be
                        // the main thread.
                        liveViewModel.postValue(new GLResult<>(entity.getResult(), page));
                    } else {
                        Logger.log("FeedRepoImp", "Invalid square group feed page: " + entity.getClass().getSimpleName());
                        liveViewModel.postValue(new GLResult<>(new GLProtoResult(-1, "小组分页数据异常")));
                    }
                } else {
                    liveViewModel.postValue(new GLResult<>(entity.getResult()));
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
    /**
     * Failure is thrown rather than wrapped, so a caller's error path gets the server's code and
     * message. Only success reaches the returned GLResult.
     */
    private static GLResult checkFeedResult(VideoStreamActLogger proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        return new GLResult<>(result, proto.getData());
    }

    public static GLResult toQueryResultHandler(FeedQueryProto feedQueryProto) {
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


    private static GLResult toCreationResult(CreationFeedProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static ObservableSource loadRecommendFeedsHandler(FeedRepoImp feedRepoImp, String str, List list) {
        return feedRepoImp.loadRecommendFeeds(str, list);
    }

    public static List unwrapU5MapItemsHandler(U5MapItemsProto u5MapItemsProto) throws CommonProtoException {
        return unwrapU5MapItems(u5MapItemsProto);
    }


    /**
     * Uses setValue, so this must be called on the main thread. The bean's second argument is
     * always null here.
     */
    private void postFeedList(MutableLiveData liveData, U5MapFeedListProto proto) {
        List feedEntities = proto.getFeeds();
        cacheFeedList(feedEntities);
        U5MapFeedBean baseBean = new U5MapFeedBean(feedEntities, null);
        liveData.setValue(new GLResult<>(proto.getResult(), baseBean));
    }

    public static GLResult toGroupResultHandler(FeedRepoImp feedRepoImp, GroupFeedsProto groupFeedsProto) {
        return feedRepoImp.toGroupResult(groupFeedsProto);
    }

    public static GLResult unwrapU5MapFeedHandler(U5MapFeedProto u5MapFeedProto) throws CommonProtoException {
        return unwrapU5MapFeed(u5MapFeedProto);
    }


    public static Boolean isResultSuccessHandler(RecordListProto recordListProto) {
        return isResultSuccess(recordListProto);
    }

    /**
     * User info and square users are saved before the success check, so they are stored even when
     * the load fails.
     */
    private GLResult loadDualColumnFeeds(String squareId, boolean isLoadMore, SessionContext proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        // A failed or null feed list throws instead of returning an error GLResult, so callers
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
            return new GLResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        throw new IllegalStateException("加载双流流失败");
    }

    private static GLResult checkFeedListResult(U5MapDataProto proto) throws CommonProtoException {
        GLProtoResult result = proto.getResult();
        if (!result.isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new GLResult<>(result, proto.getData());
    }

    public static GLResult toColumnListResultHandler(ColumnListProto columnListProto) {
        return toColumnListResult(columnListProto);
    }

    public static GLResult unwrapU5MapResultHandler(U5MapResultProto u5MapResultProto) throws CommonProtoException {
        return unwrapU5MapResult(u5MapResultProto);
    }

    public static GLResult toPageResultHandler(FeedRepoImp feedRepoImp, String str, KeywordFeedsProto keywordFeedsProto) {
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
    private static GLResult requireFeedData(U5MapInfoProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess() || proto.getData() == null) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new GLResult<>(proto.getResult(), proto.getData());
    }


    public static List getReadHistoryListHandler(ComicReadHistoryListProto comicReadHistoryListProto) {
        return getReadHistoryList(comicReadHistoryListProto);
    }

    public static GLResult toResultWithDataHandler(UserAiImagePageProto userImagePageRequest) {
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
    private GLResult loadSquareFeeds(String squareId, SquareFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        if (proto.getResult().isSuccess() && proto.getFeeds() != null) {
            List feedList = proto.getFeeds();
            cacheFeedList(feedList);
            return new GLResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        return new GLResult<>(GLProtoResult.UNKNOWN);
    }

    private static List checkListResult(U5MapEntriesProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return proto.getData();
    }

    }



    public static GLResult handleDebateFeedHandler(FeedRepoImp feedRepoImp, DebateFeedHandPickProto debateFeedHandPickProto) {
        return feedRepoImp.handleDebateFeed(debateFeedHandPickProto);
    }

    private static Boolean getColumnFlag(ColumnFlagProto proto) {
        return proto.getData();
    public static Long getColumnCountHandler(ColumnCountProto columnCountProto) {
        return getColumnCount(columnCountProto);
    }

    public static GLResult handleModelResultHandler(FeedRepoImp feedRepoImp, String str, TagFeedsProto tagFeedsProto) {
        return feedRepoImp.handleModelResult(str, tagFeedsProto);
    }

    public static GLResult checkFeedResultHandler(VideoStreamActLogger videoStreamActLogger) throws CommonProtoException {
        return checkFeedResult(videoStreamActLogger);
    }

    }

    /**
     * User info is saved whatever the outcome, but feeds and feed users are cached only on
     * success. The page info and feeds are returned even for a failed result.
     */
    private GLResult loadGroupFeeds(GroupPagedFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), new GroupPagedFeeds(proto.getPageInfo(), proto.getFeeds()));
    }

    private static GLResult toResultWithData(UserAiImagePageProto userImagePageRequest) {
        return new GLResult<>(userImagePageRequest.getResult(), userImagePageRequest.getData());
    }

    public static List unwrapU5MapListOrEmptyHandler(U5MapListProto u5MapListProto) {
        return unwrapU5MapListOrEmpty(u5MapListProto);
    }

    public static GLResult toResultHandler(AiTemplatesProto aiTemplateListRequest) {
        return toResult(aiTemplateListRequest);
    /**
     * Same caching rules as loadGroupFeeds: user info always, feeds only on success.
     */
    private GLResult mapGroupResult(GroupSectionFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), new GroupSectionFeeds(proto.getPageInfo(), proto.getFeeds()));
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

    public static GLResult wrapTopThreeListHandler(FeedCursorProto feedCursorProto) {
        return wrapTopThreeList(feedCursorProto);
    }

    }


    /**
     * User info is saved even on failure. The feed list is returned unchanged and may be null when
     * the request fails.
     */
    private GLResult<List<FeedEntity>> toGroupResult(GroupFeedsProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * Null feed or extra-data lists become empty. A failed result also yields two empty lists, so
     * callers see it the same way as an empty page.
     */
    private Pair toVideoStreamPair(VideoStreamProto responseProto) {
        repos.getUInfoRepo().saveUInfoMap(responseProto.getUInfoMap());
        if (responseProto.getResult().isSuccess()) {
            List feedList = responseProto.getFeedList();
            if (feedList == null) feedList = Collections.emptyList();
            List execList = responseProto.getExtraData();
            if (execList == null) execList = Collections.emptyList();
            return new Pair<>(feedList, execList);
        }
        return new Pair<>(Collections.emptyList(), Collections.emptyList());
    }

    public static GLResult toSquareTemplatesResultHandler(SquareAiTemplatesProto squareTemplatesRequest) {
        return toSquareTemplatesResult(squareTemplatesRequest);
    }

    public static GLResult toCreationResultHandler(CreationFeedProto creationFeedProto) {
        return toCreationResult(creationFeedProto);
    }

    private GLResult<List<FeedEntity>> toGroupListResult(GroupFeedListProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        if (proto.getResult().isSuccess()) {
            cacheFeedUsers(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), proto.getFeeds());
    }

    public static List checkListResultHandler(U5MapEntriesProto u5MapEntriesProto) throws CommonProtoException {
        return checkListResult(u5MapEntriesProto);
    }

    public static GLResult toListResultHandler(ItemListProto itemListProto) {
        return toListResult(itemListProto);
    /**
     * An empty or null tagId sends an empty list. Otherwise the list holds exactly that one id and
     * cannot be modified.
     */
    private static FeedPublishProto buildRecommendRequest(String tagId, String channelId, String cursorId, String extraJson, final boolean isColdBoot) {
        List tagIds = TextUtils.isEmpty(tagId) ? new ArrayList() : Collections.singletonList(tagId);
        return new FeedPublishProto(channelId, cursorId, extraJson, tagIds, isColdBoot, GlobalSettingHelper.isPersonalizedRecommendationOn());
    }

    }

    public static void postNullOnErrorHandler(MutableLiveData mutableLiveData, Throwable th) {
        postNullOnError(mutableLiveData, th);
    }

    public static ObservableSource requestRecommendChunkHandler(FeedRepoImp feedRepoImp, List list) {
        return feedRepoImp.requestRecommendChunk(list);
    }

    public static GLResult toSubTemplatesResultHandler(SubAiTemplatesProto subTemplatesRequest) {
        return toSubTemplatesResult(subTemplatesRequest);
    }

    private static Long getColumnCount(ColumnCountProto proto) {
        return proto.getData();
    }

    /**
     * Same flow as loadSquareFeeds: user caches are saved before the success check, and failure or
     * null feeds return UNKNOWN.
     */
    private GLResult handleRecommendFeeds(String squareId, FeedPublishProto proto) {
        repos.getUInfoRepo().saveUInfoMap(proto.getUInfoMap());
        cacheSquareUsers(proto, squareId);
        if (proto.getResult().isSuccess() && proto.getFeeds() != null) {
            List feedList = proto.getFeeds();
            cacheFeedList(feedList);
            return new GLResult<>(proto.getResult(), new Pair(feedList, proto.getExtraData()));
        }
        return new GLResult<>(GLProtoResult.UNKNOWN);
    }

    private static GLResult toListResult(ItemListProto itemListProto) {
        List content = itemListProto.getList();
        return new GLResult<>(itemListProto.getResult(), content);
    }


    public static GLResult toFeedResultHandler(FeedRepoImp feedRepoImp, String str, FeedPageProto feedPageProto) {
        return feedRepoImp.toFeedResult(str, feedPageProto);
    /**
     * Only failure throws. Success with null data is still returned as a successful GLResult
     * holding null.
     */
    private static GLResult checkU5MapDetailResult(U5MapDetailProto proto) throws CommonProtoException {
        if (!proto.getResult().isSuccess()) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static GLResult wrapSimpleResultHandler(KeywordFeedProto keywordFeedProto) {
        return wrapSimpleResult(keywordFeedProto);
    }

    public static GLResult toTopFeedResultHandler(FeedRecommendTopFeed feedRecommendTopFeed) {
        return toTopFeedResult(feedRecommendTopFeed);
    }

    /**
     * A null token payload is replaced by a freshly constructed AdInfo, so callers always receive
     * a non-null object.
     */
    private static AdInfo getAdInfo(VolumeCheckToken volumeCheckToken) {
        return volumeCheckToken.getData() != null ? volumeCheckToken.getData() : new AdInfo();
    }

    /**
     * User infos are saved even when the request failed. The timeline is written to the database
     * and the caches only on success.
     */
    private GLResult handleTimeline(FeedTimelineProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        if (proto.getResult().isSuccess()) {
            database.feedDao().insertTimeline(proto.getFeeds());
            cacheFeedProto(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * The result carries only the first feed, or null if there is none. User infos are saved only
     * when at least one feed exists. The first feed goes through cacheFeedList, while every feed
     * goes into feedMap.
     */
    private GLResult handleFeedBatch(String squareId, FeedBatchProto proto) {
        FeedEntity entity = (FeedEntity) CollectionUtils.safeGet(proto.getFeeds(), 0);
        if (entity != null) {
            repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
            updateUserAndRoleCache(proto.getUserInfos(), squareId);
            List list = new ArrayList<>();
            list.add(entity);
            cacheFeedList(list);
            for (FeedEntity feed : (List<FeedEntity>) proto.getFeeds()) {
                feedMap.put(new Pair<>(feed.getId(), feed.getUid()), feed);
            }
        }
        return new GLResult<>(proto.getResult(), entity);
    }

    public static GLResult onSessionFeeds(FeedRepoImp repo, String key, boolean refresh, SessionContext context) {
        return repo.handleSessionFeeds(key, refresh, context);
    }

    public static GLResult onCommissionList(FeedRepoImp repo, String key, FeedCommissionListProto proto) {
        return repo.handleCommissionList(key, proto);
    }

    public static GLResult onFeedTopic(FeedRepoImp repo, FeedTopicProto proto) {
        return repo.wrapProtoResult(proto);
    }

    /**
     * Local like state changes only when the server reports success. A failed result carries no
     * data.
     */
    private GLResult handleLikeData(FeedEntity entity, boolean like, FeedLikeProto proto) {
        GLResult result;
        if (proto.getResult().isSuccess()) {
            result = new GLResult<>(proto.getResult(), proto.getData());
            updateLikeState(entity, like);
        } else {
            result = new GLResult<>(proto.getResult());
        }
        return result;
    }

    private static GLResult wrapFeedList(FeedListProto2 proto) {
        return new GLResult<>(proto.getResult(), proto.getFeeds());
    }

    private static GLResult wrapFeedDetail(FeedDetailProto proto) {
        return new GLResult<>(proto.getResult(), proto.getFeedList());
    }

    public static GLResult onFeedDetail(FeedDetailProto proto) {
        return wrapFeedDetail(proto);
    }

    public static GLResult onFeedsByIds(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.wrapFeedsByIds(proto);
    }

    private static GLResult wrapSearchFeeds(SearchFeedsProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    /**
     * A null proto becomes a generic error result. Feeds are recorded in feedMap before setValue,
     * so observers reacting to the value can already find them. setValue must run on the main
     * thread.
     */
    private void postFeedDetail(MutableLiveData data, FeedDetailProto proto) {
        if (proto == null) {
            data.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
            return;
        }
        if (proto.getFeedList() != null) {
            for (FeedEntity entity : (List<FeedEntity>) proto.getFeedList()) {
                feedMap.put(new Pair<>(entity.getId(), entity.getUid()), entity);
            }
            data.setValue(new GLResult<>(proto.getResult(), proto.getFeedList()));
        } else {
            data.setValue(new GLResult<>(proto.getResult(), null));
        }
    }

    public static GLResult onColumnFeeds(FeedRepoImp repo, ColumnFeedsProto2 proto) {
        return repo.handleColumnFeeds(proto);
    }

    public static AdInfo onAdInfo(AdInfoProto proto) {
        return toAdInfo(proto);
    }

    public static Boolean onColumnFlag(ColumnFlagProto proto) {
        return toColumnFlag(proto);
    }

    /**
     * User infos are cached without a square id, and the whole proto is returned as the data.
     */
    private GLResult wrapProtoResult(FeedTopicProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), null);
        return new GLResult<>(proto.getResult(), proto);
    }

    private static GLResult wrapKeywordFeeds(KeywordFeedProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Items from result2 come before those from result1. A failed result, or one with null data,
     * contributes nothing. The list is always new, and it is empty when both results are unusable.
     */
    private static List mergeFeedLists(GLResult result1, GLResult result2) {
        List list = new ArrayList<>();
        if (result2.isSuccess() && result2.getData() != null) {
            list.addAll((Collection) result2.getData());
        }
        if (result1.isSuccess() && result1.getData() != null) {
            list.addAll((Collection) result1.getData());
        }
        return list;
    }

    }

    public static CcTokenInfo onCcToken(CcTokenProto proto) {
        return toCcToken(proto);
    }

    /**
     * User infos are cached only when a model is present. The model, possibly null, is returned
     * with the server result.
     */
    private GLResult handleFeedDetailResult(String squareId, FeedDetailResultProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            updateUserAndRoleCache(model.getUserInfos(), squareId);
        }
        return new GLResult<>(proto.getResult(), model);
    }

    private static GLResult wrapFeedSummary(FeedSummaryProto proto) {
        return new GLResult<>(proto.getResult(), proto.getData());
    public static List onFeedTags(FeedTagsProto proto) {
        return extractTags(proto);
    }

    }

    /**
     * User infos are cached under the given square id, and the whole proto is returned as the
     * data.
     */
    private GLResult handleFeedPage(String squareId, FeedPageProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new GLResult<>(proto.getResult(), proto);
    }

    /**
     * A success code is normalised to GLProtoResult.SUCCESS. Any other code is kept as the server sent
     * it, and the data is passed along in both cases.
     */
    private static GLResult wrapPostList(PostListProto proto) {
        if (proto.getResult().isSuccess()) {
            return new GLResult<>(GLProtoResult.SUCCESS, proto.getData());
        }
        return new GLResult<>(proto.getResult(), proto.getData());
    }

    public static GLResult onMapInfo(MapInfoProto proto) throws CommonProtoException {
        return wrapMapInfo(proto);
    }

    public static List onFeedsByIdsList(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.extractFeedsByIds(proto);
    }

    public static GLResult onSideBarStatus(SideBarStatusProto request) {
        return wrapSideBarStatus(request);
    }

    /**
     * User infos are cached only when a model is present. A null model is still returned with the
     * server result.
     */
    private GLResult handleTagFeeds(String squareId, TagFeedsProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            updateUserAndRoleCache(model.getUserInfos(), squareId);
        }
        return new GLResult<>(proto.getResult(), model);
    }

    /**
     * A success code is normalised to GLProtoResult.SUCCESS. A failure code and its feeds are returned
     * unchanged.
     */
    private static GLResult wrapFeedListResult(FeedListResultProto proto) {
        if (proto.getResult().isSuccess()) {
            return new GLResult<>(GLProtoResult.SUCCESS, proto.getFeeds());
        }
        return new GLResult<>(proto.getResult(), proto.getFeeds());
    }

    // 最多取前三条
    private static GLResult wrapHotFeeds(HotFeedsProto proto) {
        // subList returns a view backed by the proto's list, so later changes to that list show
        // through. For example, 5 feeds give the first 3, and 2 feeds give both.
        return new GLResult<>(proto.getResult(), proto.getFeeds().subList(0, Math.min(proto.getFeeds().size(), 3)));
    }

    public static GLResult onColumnDetail(ColumnDetailProto proto) {
        return wrapColumnDetail(proto);
    }

    public static List onCreations(CreationProto2 proto) {
        return extractCreations(proto);
    }

    private FeedModel extractFeedModel(FeedModelProto proto) {
        cacheUsers(proto.getUserInfos());
        return proto.getModel();
    public io.reactivex.Observable fetchSquareFeeds(String source, String square, String type, String heat,
                                    boolean pageTop, String pageBottom) {
        // A null or empty heat sends an empty list. Otherwise it sends a one-element immutable
        // list.
        List heats = TextUtils.isEmpty(heat) ? new ArrayList<>() : Collections.singletonList(heat);
        io.reactivex.Observable protoObs = RxObservables.fromCallable(() -> buildSquareRequest(source, square, type, heats, pageTop, pageBottom));
        return protoObs.flatMap(given -> protoExecutor.rxExecute((ProtoResponse) given))
                .map(given -> handleSquareResultFrom(this, square, (SquareFeedsResultProto) given));
    }

    }

    public LiveData fetchFeedTimeline(SquareQuery query, final String uid) {
        // Both source results are used only for what they push into the query. The combiner drops
        // their data and rebuilds the page from the query's state. A failed branch returns early,
        // so it feeds nothing into the query.
        return LiveDataStream.combine(Transformations.map(loadUserFeeds(query.getSinceTime(), uid), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                GLResult listApiResult = (GLResult) value;
                if (!listApiResult.getResult().isSuccess()) {
                    return listApiResult;
                }
                query.onUserFeeds((List) listApiResult.getData());
                return listApiResult;
            }
        }), Transformations.switchMap(Transformations.map(getRecommendFeeds(uid, query.getUntilTime(), 0L), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                GLResult listApiResult = (GLResult) value;
                if (!listApiResult.getResult().isSuccess()) {
                    return listApiResult;
                }
                // Consecutive likes on the same calendar day collapse into the first like of that
                // run, which gets the run size as its merged count. Entries are removed from the
                // result's own list through the iterator, so that list must be mutable. For
                // example, with the days D1, D1, D1, D2, the first and fourth entries stay and the
                // first gets a count of 3.
                FeedEntity pre = null;
                int count = 0;
                Iterator iterator = ((List) listApiResult.getData()).iterator();
                // 同一天的点赞合并到前一条
                while (iterator.hasNext()) {
                    FeedEntity cursor = (FeedEntity) iterator.next();
                    // Each entry is compared with the first entry of the current run, not with the
                    // entry just before it.
                    if (pre != null && TimeUtil.isSameDay(pre.getTimestamp(), cursor.getTimestamp())) {
                        count++;
                        iterator.remove();
                    } else {
                        if (pre != null) {
                            pre.setLikeMergedCount(count);
                        }
                        pre = cursor;
                        count = 1;
                    }
                }
                query.onLikeFeeds((List) listApiResult.getData());
                return listApiResult;

            }
        }), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                GLResult listApiResult = (GLResult) value;
                List data = (List) listApiResult.getData();
                // A null or empty like list is passed through unchanged, and no count lookup is
                // made.
                if (data == null || data.size() == 0) {
                    return LiveDataStream.just(listApiResult);
                }
                final FeedEntity last = (FeedEntity) data.get(data.size() - 1);
                // The lookup covers one day starting at untilTime: 1000 * 60 * 60 * 24 =
                // 86,400,000 ms is added as the second argument, and untilTime itself is the
                // third. The product fits in an int before it is added to the long.
                return Transformations.map(getLikeCountLiveData(uid, query.getUntilTime() + 1000 * 60 * 60 * 24, query.getUntilTime()), new v00.l_2() {
                    @Override
                    public Object invoke(Object count) {
                        // This overwrites the merged count of the final kept entry. That entry is
                        // the same object held in the GLResult list, so the change is visible to
                        // whoever reads that result.
                        last.setLikeMergedCount((Integer) count);
                        return listApiResult;
                    }
                });
            }
        }), new FunctionReduce<GLResult<List<UserFeedsEntity>>, GLResult<List<LikeRecomFeedEntity>>, GLResult<List<LikeRecomFeedEntity>>>() {
            @Override
            public GLResult apply(GLResult<List<UserFeedsEntity>> listApiResult, GLResult<List<LikeRecomFeedEntity>> listApiResult2) {
                List list2 = new ArrayList<>();
                // The page is filled from the query, up to 20 entries. The result code comes from
                // the user-feeds result only, so a failed like-feeds branch does not change it.
                query.fillFeeds(list2, 20);
                return new GLResult(listApiResult.getResult(), list2);

            }
        });
    }

    public io.reactivex.Observable fetchFeedsMeta() {
        return protoExecutor.rxExecute(new UserInfoRequestProto())
                .map(given -> extractUserInfoPair((UserInfoRequestProto) given));
    }

    public LiveData observeSquareFeeds(final int source, final String square, String version) {
        final MutableLiveData<GLResult<List<FeedEntity>>> res = new MutableLiveData<>();
        LiveData<SquareFeedsProto> call = protoExecutor.execute(
                new SquareFeedsProto(source, square, Collections.singletonList(version)),
                new GLProtoExecutor.Callback<SquareFeedsProto>() {
                    @Override
                    public void onPostExecute(SquareFeedsProto proto) {
                        // The repos field may be null at this point. The caching is then skipped,
                        // but the response still reaches res through the observer below.
                        UserRepos repos = FeedRepoImp.this.repos;
                        if (repos != null) {
                            repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
                            cacheSquareUsers(proto, square);
                            cacheFeedList(proto.getFeeds());
                        }
                    }
                });
        call.observeForever(new Observer<SquareFeedsProto>() {
            @Override
            public void onChanged(SquareFeedsProto squareFeedsProto) {
                // A null response becomes GLProtoResult.UNKNOWN with no data.
                if (squareFeedsProto != null) {
                    List<FeedEntity> feeds = squareFeedsProto.getFeeds();
                    res.setValue(new GLResult<>(squareFeedsProto.getResult(), feeds));
                } else {
                    res.setValue(new GLResult<>(GLProtoResult.UNKNOWN, null));
                }

            }
        });

        return res;
    }

    public io.reactivex.Observable postGroupFeed(String id, JsonObject jsonObject) {
        return protoExecutor.rxExecute(new GroupPostProto(id, jsonObject))
                .map(given -> ((GroupPostProto) given).getPostData())
                .compose(RxSchedulers.io());
    public LiveData fetchSquareFeedDetail(final String sq, final String pos, final String feedId) {
        final MutableLiveData<GLResult<FeedEntity>> mutableLiveData = new MutableLiveData<>();
        ProtoExecutor proto = protoExecutor;
        FeedBatchProto feedBatchProto = new FeedBatchProto(sq, pos, feedId);
        GLProtoExecutor.Callback<FeedBatchProto> ret = new GLProtoExecutor.Callback<FeedBatchProto>() {
            @Override
            public void onPostExecute(FeedBatchProto proto) {
                // User infos and feeds are cached in the callback before the observer below sees
                // the response.
                repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
                updateUserAndRoleCache(proto.getUserInfos(), pos);
                cacheFeedList(proto.getFeeds());
            }
        };
        LiveData<FeedBatchProto> call = proto.requestWithCallback(feedBatchProto, ret);
        call.observeForever(new Observer<FeedBatchProto>() {
            @Override
            public void onChanged(FeedBatchProto feedResponse) {
                // If the list is null or empty, the server result is kept with null data.
                // Otherwise every feed is recorded in feedMap, and only the first is returned.
                if (feedResponse.getFeeds() == null || feedResponse.getFeeds().size() <= 0) {
                    mutableLiveData.setValue(new GLResult<>(feedResponse.getResult(), null));
                    return;
                }
                for (FeedEntity pair : (List<FeedEntity>) feedResponse.getFeeds()) {
                    feedMap.put(new Pair<>(pair.getId(), pair.getUid()), pair);
                }
                mutableLiveData.setValue(new GLResult(feedResponse.getResult(), feedResponse.getFeeds().get(0)));
            }
        });
        return mutableLiveData;
    }

    public io.reactivex.Flowable fetchFeedDetailAsync(final FeedEntity head, final String feedId, int i, boolean up) {
        return protoExecutor.rxExecute(new FeedDetailRequest(feedId, i, up))
                .t(given -> fetchFeedDetailFrom(head, up, i, feedId, (FeedDetailRequest) given));
    }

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

    public io.reactivex.Observable getContentColumns() {
        return protoExecutor.rxExecute(new ContentColumnListProto())
                .map(proto -> ((ContentColumnListProto) proto).getColumns());
    }

    public io.reactivex.Observable submitPendingSend(String id, List list, String param, String extra) {
        return protoExecutor.rxExecute(new PendingSend(id, list, param, extra))
                .map(proto -> lambda$made$56((PendingSend) proto));
    }

    }

    public MutableLiveData postFeedCommentDraft(String id, String content, String target) {
        Comment comment = Comment.buildFeedCommentDraft(target, content);
        comment.id = id;
        comment.uid = RepoHelper.getUid();
        return submitComment(comment);
    }

    public io.reactivex.Observable getGroupFeed(String groupId, long feedId) {
        return protoExecutor.rxExecute(new GroupFeedProto(groupId, feedId))
                .map(proto -> lambda$made$24(this, (GroupFeedProto) proto));
    public io.reactivex.Observable refreshObjectAction(String userId, String feedId, String cursor) {
        return submitObjectAction(userId, feedId, cursor, true);
    }

    public io.reactivex.Observable adjustVolume(String columnId, int offset, int count, String extra) {
        return protoExecutor.rxExecute(new VolumeAdjustment(columnId, offset, count, extra))
                .map(proto -> lambda$made$124((VolumeAdjustment) proto));
    }

    }

    public LiveData getGroupFeedList(String groupId, Long maxId, Long minId, int pageSize) {
        // A null maxId means no upper bound (Long.MAX_VALUE) and a null minId means 0, so passing
        // both as null asks for the newest page. pageSize goes to both the request and the pager.
        return loadPagedFeeds(new GroupFeedListProto(groupId,
                maxId == null ? Long.MAX_VALUE : maxId.longValue(),
                minId == null ? 0L : minId.longValue(), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedModel>) GroupFeedListProto::getPageItem);
    }

    public MutableLiveData postComment(Comment comment, String extra) {
        MutableLiveData liveData = new MutableLiveData<>();
        // A null comment gets UNKNOWN and FALSE with no request sent. postValue delivers it
        // asynchronously, so observers attached after the return still see it.
        if (comment == null) {
            liveData.postValue(new GLResult<>(GLProtoResult.UNKNOWN, Boolean.FALSE));
            return liveData;
        }
        protoExecutor.execute(new CommentPostProto(comment, extra))
                .observeForever(new Observer<CommentPostProto>() {
            @Override
            public void onChanged(CommentPostProto proto) {
                // The comment event goes out only on success, and before the result is posted, so
                // event listeners can act ahead of the caller.
                if (proto != null && proto.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.CREATOR(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null response produces a null result with FALSE.
                liveData.postValue(new GLResult<>(proto != null ? proto.getResult() : null,
                        proto != null && proto.getResult().isSuccess()));
            }
        });
        return liveData;
    public GLResult getFeedDetailSync(String feedId, String squareId) {
        // The request runs synchronously on the calling thread and the response comes back
        // directly.
        FeedDetailProto proto = (FeedDetailProto) protoExecutor.executeSynchronous(new FeedDetailProto(feedId, squareId));
        // Only the first feed of the response is used. When there is none, users and cache are
        // left untouched, but the response result is still returned with a null entity.
        FeedEntity entity = (FeedEntity) CollectionUtils.getOrNull(proto.getFeedList(), 0);
        if (entity != null) {
            repos.getUInfoRepo().updateUserInfos(proto.getUserInfoList());
            saveUsersForSquare(proto.getUserInfoList(), squareId);
            List posts = new ArrayList<>();
            posts.add(entity);
            cacheFeedList(posts);
        }
        return new GLResult<>(proto.getResult(), entity);
    }

    public io.reactivex.Observable getFeedExtra(String feedId, String extra) {
        return protoExecutor.rxExecute(new FeedExtraProto(feedId, extra)).map(proto -> lambda$made$50((FeedExtraProto) proto));
    }

    public io.reactivex.Observable getCommissionFeeds(String commissionId, long lastId, int limit) {
        return protoExecutor.rxExecute(new FeedCommissionListProto(commissionId, lastId, limit, null))
                .map(proto -> lambda$made$18(this, (FeedCommissionListProto) proto));
    }

    public io.reactivex.Observable getCreationDetail(String id) {
        return protoExecutor.rxExecute(new CreationDetailProto(id)).map(proto -> lambda$made$103((CreationDetailProto) proto));
    }

    public LiveData getSquareFeeds(String userId, String squareId, String tabId, String feedId) {
        MutableLiveData exposed = new MutableLiveData<>();
        // An empty or null feedId sends an empty id list, not a list holding that value.
        List feedIds = TextUtils.isEmpty(feedId) ? new ArrayList<>() : Collections.singletonList(feedId);
        LiveData liveData = protoExecutor.execute(new SquareFeedListProto(userId, squareId, tabId, feedIds),
                new GLProtoExecutor.Callback<SquareFeedListProto>() {
            @Override
            public void onPostExecute(SquareFeedListProto proto) {
                // Users and feeds are cached only for a non-null response, and before the observer
                // below sees it.
                if (proto != null) {
                    FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserList());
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
                    exposed.setValue(new GLResult<>(proto.getResult(), new Pair(feeds, proto.getNextCursor())));
                } else {
                    exposed.setValue(new GLResult<>(GLProtoResult.UNKNOWN));
                }
                // The observer removes itself after the first value, so each call delivers exactly
                // one result to exposed.
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    public int deleteLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().deleteByKey(userId, videoId, type);
    }

    public LocalVideoProgressEntity getLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().getByKey(userId, videoId, type);
    }

    public io.reactivex.Observable getU5MapSummary() {
        return protoExecutor.rxExecute(new U5MapSummaryProto()).map(new io.reactivex.functions.Function() {
            public GLResult convert(U5MapSummaryProto summary) {
                // The summary is returned as a pair of the item list and the count.
                return new GLResult<>(summary.getResult(), new Pair(summary.getItems(), summary.getCount()));
            }

            @Override
            public Object apply(Object value) {
                return convert((U5MapSummaryProto) value);
            }
        });
    }

    public io.reactivex.Observable loadObjectAction(String userId, String feedId) {
        return submitObjectAction(userId, feedId, null, false);
    }

    public io.reactivex.Observable getRecommendFeeds(List ids) {
        // ids are split into chunks and each chunk is requested separately. The per-chunk results
        // are then combined into one answer.
        return io.reactivex.Observable.t0(RecommendFeedChunks.split(ids))
                .G(chunk -> lambda$made$108(this, (List) chunk)).z1().j(chunks -> lambda$made$33(this, (List) chunks));
    }

    public LiveData getU5MapFeedPage(String id, long cursor) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.execute(new U5MapFeedPageProto(id, cursor),
                new GLProtoExecutor.Callback<U5MapFeedPageProto>() {
            @Override
            public void onPostExecute(U5MapFeedPageProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserList());
            }
        }).observeForever(proto -> postU5MapFeedPage(data, proto));
        return data;
    }

    }

    public io.reactivex.Flowable getPostDetail(String postId) {
        return protoExecutor.rxExecute(new PostDetailProto(postId))
                .t(proto -> lambda$made$34((PostDetailProto) proto));
    }

    public io.reactivex.Observable getAllFeedsByTime(String userId, String columnId, long time) {
        // Passes -1 as the last argument to mean the unrestricted variant of getFeedListByTime.
        return getFeedListByTime(userId, columnId, time, -1);
    }

    public LiveData getCommissionFeedsLive(String commissionId, long lastId) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and feeds cached in the callback before postFeedList publishes the
        // response.
        protoExecutor.execute(new FeedCommissionListProto(commissionId, lastId, null),
                new GLProtoExecutor.Callback<FeedCommissionListProto>() {
            @Override
            public void onPostExecute(FeedCommissionListProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().updateUserInfos(proto.getUserList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> postFeedList(data, proto));
        return data;
    }

    public MutableLiveData setObjectLike(String objectId, String ownerId, String type, boolean like) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.execute(new ObjectLikeProto(objectId, ownerId, type, like))
                .observeForever(new Observer<ObjectLikeProto>() {
            @Override
            public void onChanged(ObjectLikeProto proto) {
                // A null response posts nothing, so observers see no value at all for this call.
                if (proto != null) {
                    liveData.postValue(new GLResult<>(proto.getResult(), proto.getResult().isSuccess()));
                }
            }
        });
        return liveData;
    }

    public io.reactivex.Observable submitFeedBatch(String feedId, List addIds, List removeIds, String type, String extra) {
        return protoExecutor.rxExecute(new FeedBatchProto(feedId, addIds, removeIds, type, extra))
                .map(proto -> lambda$made$75((FeedBatchProto) proto));
    }

    public io.reactivex.Observable updateU5MapBatch(List ids, boolean enabled) {
        return protoExecutor.rxExecute(new U5MapBatchProto(ids, enabled))
                .map(proto -> lambda$made$96((U5MapBatchProto) proto));
    }

    public io.reactivex.Observable getUserImages(List ids) {
        return protoExecutor.rxExecute(new UserImageListRequest(ids)).map(proto -> lambda$made$97((UserImageListRequest) proto));
    public LiveData getAllUserFeeds(String userId, long time, boolean refresh) {
        // Passes -1 in the second position, the same convention as getAllFeedsByTime.
        return getUserFeeds(userId, -1, time, refresh, null);
    }

    public io.reactivex.Observable getRecommendSquareFeeds(List ids, String squareId) {
        // Same chunked pattern as getRecommendFeeds; squareId is passed both to every chunk
        // request and to the combining step.
        return io.reactivex.Observable.t0(RecommendSquareChunks.split(ids)).G(chunk -> lambda$made$77(this, squareId, (List) chunk)).z1()
                .j(chunks -> lambda$made$54(this, squareId, (List) chunks));
    }

    }

    public io.reactivex.Observable fetchFeedsByIds2(List feedIds) {
        return protoExecutor.rxExecute(new GetFeedsByIdsProto(feedIds))
                .map(given0 -> onFeedsByIdsResult(this, (GetFeedsByIdsProto) given0));
    }

    public LiveData fetchFeedList(List feedIds) {
        final MutableLiveData result = new MutableLiveData<>();
        final LiveData<FeedListProto> liveData = protoExecutor.execute(new FeedListProto(feedIds, null));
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

        MutableLiveData<GLResult<Comment>> data = new MutableLiveData<>();
        // Null or empty id lists send no request and set an error result immediately. Because
        // setValue is used here, this path must run on the main thread.
        if (feedIds == null || commentIds == null || feedIds.size() == 0 || commentIds.size() == 0) {
            data.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
            return data;
        }
        LiveData<FeedCommentDetailProto> liveData = protoExecutor.execute(new FeedCommentDetailProto(feedIds, commentIds),
                new GLProtoExecutor.Callback<FeedCommentDetailProto>() {
                    @Override
                    public void onPostExecute(FeedCommentDetailProto feedCommentsProto) {
                        repos.getUInfoRepo().updateUserInfos(feedCommentsProto.getCommentUsers());
                        cacheUsers(feedCommentsProto.getCommentUsers());
                    }
                });

        liveData.observeForever(new Observer<FeedCommentDetailProto>() {
            @Override
            public void onChanged(FeedCommentDetailProto o) {
                // A null or empty comment list still reports the server result, but with a null
                // payload.
                if (o.getComments() == null || o.getComments().size() <= 0) {
                    data.setValue(new GLResult<>(o.getResult(), null));
                } else {
                    // Every returned comment with a non-null feedId is cached under (feedId, id).
                    // Only the first comment is handed to the caller.
                    for (Comment c : (List<Comment>) o.getComments()) {
                        if (c != null && c.feedId != null) {
                            commentMap.put(new Pair(c.feedId, c.id), c);
                        }
                    }
                    data.setValue(new GLResult<>(o.getResult(), (Comment) o.getComments().get(0)));
                }
            }
        });
        return data;
    }

    public LiveData fetchFeedById(String feedId) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.execute(new FeedDetailProto4(feedId)).observeForever(new Observer<FeedDetailProto4>() {
            @Override
            public void onChanged(FeedDetailProto4 feedDetailProto) {
                // Only the GLProtoResult is forwarded; the feed detail in the proto is not passed to
                // observers.
                data.postValue(feedDetailProto.getResult());
            }
        });
        return data;
    }

    }

    /**
     * 搜索动态
     */
    public io.reactivex.Observable searchFeeds(String keyword, List types, String lastTimeStamp, List containFeedType) {
        return protoExecutor.rxExecute(new SearchFeedsProto(keyword, types, lastTimeStamp, containFeedType))
                .map(given0 -> onSearchFeedsResult((SearchFeedsProto) given0));
    public io.reactivex.Observable fetchFeedSummary(String id) {
        return protoExecutor.rxExecute(new FeedSummaryProto(id)).map(given0 -> onFeedSummaryResult((FeedSummaryProto) given0));
    }

    public io.reactivex.Observable fetchColumnFeeds() {
        return protoExecutor.rxExecute(new ColumnFeedsProto()).map(given0 -> onColumnFeedsResult((ColumnFeedsProto) given0));
    }

    }

    public LiveData updateFeedState(String id, String type, boolean payed) {
        MutableLiveData<GLResult<Boolean>> data = new MutableLiveData<>();
        protoExecutor.execute(new FeedStateProto(id, type, payed)).observeForever(new Observer<FeedStateProto>() {
            @Override
            public void onChanged(FeedStateProto stateProto) {
                // A null emission produces no value at all, so observers of data may see nothing.
                if (stateProto != null) {
                    data.postValue(new GLResult<>(stateProto.getResult(),
                            stateProto.getResult().isSuccess()));
                }
            }
        });
        return data;
    public io.reactivex.Observable requestGroupResult(String gameId, String type) {
        // Only the GLProtoResult is passed downstream; the rest of the proto is dropped.
        return protoExecutor.rxExecute(new GroupResultProto2(gameId, type)).map(new io.reactivex.functions.Function() {
            public GLProtoResult toResult(GroupResultProto2 result) {
                return result.getResult();
            }

            @Override
            public Object apply(Object o3) {
                return toResult((GroupResultProto2) o3);
            }
        });
    }

    public Pair fetchFeedPair(String gameId, long lastAeroId, String aeroType) {
        // This is a synchronous call, so the calling thread waits for the response. A null proto
        // yields a null pair rather than a pair of nulls.
        FeedPairProto proto = (FeedPairProto) protoExecutor.executeSynchronous(new FeedPairProto(gameId, lastAeroId, aeroType));
        if (proto == null) {
            return null;
        } else {
            return new Pair<>(proto.getFirst(), proto.getSecond());
        }
    }

    public LiveData fetchTopicFeeds(String topicId, long lastGodTime) {
        final MutableLiveData result = new MutableLiveData<>();
        final LiveData<TopicFeedsProto> liveData = protoExecutor.execute(new TopicFeedsProto(topicId, lastGodTime));
        liveData.observeForever(new Observer<TopicFeedsProto>() {
            @Override
            public void onChanged(TopicFeedsProto feedListProto) {
                // This is one-shot like fetchFeedList. A null proto is reported as
                // GLProtoResult.UNKNOWN instead of being dropped.
                liveData.removeObserver(this);
                if (feedListProto != null) {
                    result.setValue(new GLResult<>(feedListProto.getResult(), feedListProto.getFeeds()));
                } else {
                    result.setValue(new GLResult<>(GLProtoResult.UNKNOWN));
                }
            }
        });
        return result;
    }

    public LiveData fetchMapFeeds(String gameId, int count) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<MapFeedsProto> liveData = protoExecutor.execute(new MapFeedsProto(gameId, count), new GLProtoExecutor.Callback<MapFeedsProto>() {
            @Override
            public void onPostExecute(MapFeedsProto mapFeedsProto) {
                // Only users are saved here; the feeds reach callers through postFeedList.
                repos.getUInfoRepo().updateUserInfos(mapFeedsProto.getUsers());
            }
        });

        liveData.observeForever(map -> postFeedList(result, map));

        return result;
    }

    public LiveData fetchUserFeeds(long uid, String last, int... mtypes) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData<AbsFeedProto> liveData = protoExecutor.execute(UserFeedsProto.create(uid, last, mtypes), new GLProtoExecutor.Callback<AbsFeedProto>() {
            @Override
            public void onPostExecute(AbsFeedProto userFeedsProto) {
                repos.getUInfoRepo().updateUserInfos(userFeedsProto.getUserInfoList());
                // Feeds are written to the database only on success. Users are saved and the
                // in-memory caches updated regardless of the result.
                if (userFeedsProto.getResult().isSuccess()) {
                    database.feedDao().insertUserFeeds(userFeedsProto.getFeedList());
                }
                cacheFeedUsers(userFeedsProto);
                cacheFeedList(userFeedsProto.getFeedList());
            }
        });

        liveData.observeForever(new Observer<AbsFeedProto>() {
            @Override
            public void onChanged(AbsFeedProto userFeedsProto) {
                result.setValue(new GLResult<>(userFeedsProto.getResult(), userFeedsProto.getFeedList()));
            }
        });
        return result;
    }

    public final io.reactivex.Observable fetchTagFeeds(String tagId, String traceId, String source, boolean isFocus) {
        return protoExecutor.rxExecute(new TagFeedsProto(tagId, traceId, source, isFocus, TagFeedsProto.defaultParams()))
                .map(given0 -> onTagFeedsResult(this, traceId, (TagFeedsProto) given0));
    }

    public final io.reactivex.Observable fetchKeywordFeeds(String keywordId, String traceId) {
        return protoExecutor.rxExecute(new KeywordFeedsProto(keywordId, traceId))
                .map(given0 -> onKeywordFeedsResult(this, traceId, (KeywordFeedsProto) given0));
    }

    public io.reactivex.Observable fetchRelatedFeeds(String traceId) {
        RelatedFeedsProto proto = new RelatedFeedsProto(traceId);
        return protoExecutor.rxExecute(proto).map(given0 -> onRelatedFeedsResult((RelatedFeedsProto) given0));
    }

    }

    public io.reactivex.Observable fetchFeedsInBackground(String landContent, String feedId, String lastId, String pageTab, boolean isBackGround) {

        // The request is built inside the callable, so its construction is deferred until the
        // chain runs.
        io.reactivex.Observable observable = RxObservables.fromCallable(() ->
                buildRecommendRequest(pageTab, landContent, feedId, lastId, isBackGround));
        // The field is copied into a local and null-checked now, so a missing executor fails at
        // call time rather than later inside the deferred request.
        ProtoExecutor protoExecutor = this.protoExecutor;
        Objects.requireNonNull(protoExecutor);
        return observable.flatMap(given0 -> protoExecutor.rxExecute((BaseProto) given0))
                .map(given0 -> onPublishFeedsResult(this, feedId, (FeedPublishProto) given0));
        return data;
    }

    public LiveData loadFeedsWithDetails(String uid, List ids) {
        MutableLiveData data = new MutableLiveData<>();
        // A request is made when either ids is non-empty or uid is set. Only when both are missing
        // is an error result posted at once. Both requests are always issued together, so a
        // missing uid or null ids is still sent on its own side.
        if ((ids != null && !ids.isEmpty()) || !TextUtils.isEmpty(uid)) {
            // The cursor and detail results are paired one-to-one and merged by mergeCombine
            // before anything is posted to data.
            io.reactivex.Observable api = io.reactivex.Observable.zip(fetchFeedCursor(Long.MAX_VALUE, uid), fetchFeedDetails(ids),
                    (first, second) -> mergeCombine((GLResult) first, (GLResult) second));
            api.compose(RxSchedulers.mainThread()).subscribe(r -> postFeedDetails(data, (List) r), t -> postFeedDetailsError(data, (Throwable) t));
        } else {
            // setValue posts synchronously, so the caller sees the failure before this method
            // returns, and it must run on the main thread.
            data.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
        }
    }

    public io.reactivex.Observable fetchFeedDetails(List ids) {
        return protoExecutor.execute(new FeedDetailProto(ids)).compose(RxSchedulers.mainThread()).map(r -> processEntities((FeedDetailProto) r));
    }

    public io.reactivex.Observable getResultByIds(String gid, String ids) {
        return protoExecutor.execute(new ResultByIdsProto(ids, gid)).map(new io.reactivex.functions.Function() {
            public GLProtoResult mapResult(ResultByIdsProto resp) {
                return resp.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((ResultByIdsProto) o);
            }
        });
    }

    public io.reactivex.Observable getInfoByKey2(String key) {
        return protoExecutor.execute(new InfoByKeyProto(key)).map(pro -> ((InfoByKeyProto) pro).getInfo());
    }

    public io.reactivex.Observable getFeedById2(long feedId) {
        return protoExecutor.execute(new FeedByIdProto(feedId));
    }

    public io.reactivex.Observable getTagFeeds(int type, int lastFeedId, String lastObjectId) {
        return protoExecutor.execute(new TagFeedProto(type, lastFeedId, lastObjectId)).map(r -> checkResult((TagFeedProto) r));
    }

    public io.reactivex.Observable getGroupInfo(String gid, String userId) {
        return protoExecutor.execute(new GroupInfoProto2(gid, userId));
    }

    public io.reactivex.Observable getCommissionList(String gid, String uid, long lastFeedId) {
        // The same commission proto as getCommissions, but mapped by mapCommissionList, which also
        // receives uid.
        return protoExecutor.execute(new FeedCommissionListProto(gid, lastFeedId, uid)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(r -> mapCommissionList(this, uid, (FeedCommissionListProto) r));
    }

    public io.reactivex.Observable fetchFeedCursor(long cursor, String gid) {
        return protoExecutor.execute(FeedCursorProto.of(cursor, gid, null))
                .compose(RxSchedulers.mainThread())
                .map(r -> buildApiResult((FeedCursorProto) r));
    public io.reactivex.Observable getGroupResult(String gid, String uid) {
        return protoExecutor.execute(new GroupResultProto(gid, uid)).map(new io.reactivex.functions.Function() {
            public GLProtoResult mapResult(GroupResultProto ret) {
                return ret.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((GroupResultProto) o);
            }
        });
    }

    public io.reactivex.Observable getTopicList() {
        final String topicId;
        // Test builds use a different fixed topic id from release builds. Keep the two in step
        // with the matching environment.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            topicId = "62860a7ad97e1c02a80eaf02";
        } else {
            topicId = "60054a7dd5456877d226706e";
        }
        return protoExecutor.execute(new TopicListProto2(topicId)).map(new io.reactivex.functions.Function() {
            public GLResult mapResult(TopicListProto2 ret) {
                return new GLResult<>(ret.getResult(), ret.getData());
            }

            @Override
            public Object apply(Object o) {
                return mapResult((TopicListProto2) o);
            }
        });
    }

    public io.reactivex.Observable getCommissions(String gid, String uid, long lastFeedId) {
        return protoExecutor.execute(new FeedCommissionListProto(gid, lastFeedId, uid)).map(r -> mapCommissions(this, (FeedCommissionListProto) r));
    }

    public io.reactivex.Observable getFeedDetailV4(String feedId) {
        return protoExecutor.execute(new FeedDetailProto4(feedId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(r -> ((ProtoResponse) r).getResult());
    }

    }

    public LiveData getFeedDetails(List ids) {
        MutableLiveData data = new MutableLiveData<>();
        if (ids == null || ids.size() == 0) {
            data.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
        } else {
            protoExecutor.execute(new FeedDetailProto(ids), new GLProtoExecutor.Callback<FeedDetailProto>() {
                        @Override
                        public void onPostExecute(FeedDetailProto proto) {
                            // This callback calls super.onResult before its own work, unlike the
                            // other callbacks here. Feeds are not put into the feed cache on this
                            // path, only users.
                            super.onResult(proto);
                            repos.getUInfoRepo().saveUserInfos(proto.getUserInfoList());
                            cacheUsers(proto.getUserInfoList());
                        }
                    })
                    .observeForever(r -> FeedRepoImp.this.postFeedDetail(data, r));
        }
        return data;
    }

    public LiveData getSquareFeeds(long baseLine, long topicCursor, String query, String user, String random) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.execute(SquareFeedProto.of(baseLine, topicCursor, query, user, random),
                        new GLProtoExecutor.Callback<SquareFeedProto>() {
                    @Override
                    public void onPostExecute(SquareFeedProto r) {
                        repos.getUInfoRepo().saveUserInfos(r.getUsers());
                        cacheFeedUsers(r);
                        cacheFeedList(r.getFeeds());
                    }
                })
                .observeForever(new Observer<SquareFeedProto>() {
                    @Override public void onChanged(SquareFeedProto r) {
                        data.setValue(new GLResult<>(r.getResult(), r.getFeeds()));
                    }
                });
        return data;
    }

    public LiveData getFeedInfo(String feedId) {
        MutableLiveData exposed = new MutableLiveData<>();
        LiveData live = protoExecutor.execute(new FeedInfoProto(feedId));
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

    public final io.reactivex.Observable getFeedPage(String userId, String query, long lastFeedId, int pageType, String square) {
        return protoExecutor.execute(new FeedPageProto(userId, query, lastFeedId, pageType, square)).map(u -> processPageProto(this, square, (FeedPageProto) u));
    }

    public io.reactivex.Observable clearSquareCacheAsync(String topicId) {
        // clearSquareCache runs inside the callable on the io executor and not on the caller's
        // thread.
        return RxObservables.fromCallable(() -> FeedRepoImp.this.clearSquareCache(topicId)).subscribeOn(DefaultExecutors.instance().io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable getCreationFeeds(String userId, String topicId, String source, List extensionFeeds) {
        return protoExecutor.execute(new CreationProto2(userId, topicId, source, extensionFeeds))
                .map(rsp -> mapCreationFeeds((CreationProto2) rsp));
    }

    public LiveData getUserStatus(String userId, long location) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.execute(new UserStatusProto(userId, location), new GLProtoExecutor.Callback<UserStatusProto>() {
                    @Override
                    public void onPostExecute(UserStatusProto u) {
                        repos.getUInfoRepo().saveUserInfos(u.getUsers());
                    }
                })
                .observeForever(r -> FeedRepoImp.this.postU5MapPage(data, r));
        return data;

    public LiveData getUserAccount(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        Sdks.serviceUserSdk.queryUserAccount(uid)
                .subscribe(s -> postUserAccountProto(result, (Single) s), throwable -> postUserAccountProtoError(result, (Throwable) throwable));
        return result;
    }

    }

    public GLResult getFeedDetailsCached(List ids) {
        // Null or empty ids give an error result without any request.
        if (ids == null || ids.size() == 0) {
            return new GLResult<>(new GLProtoResult(new GLCommError()));
        } else {
            // executeBlocking returns the response directly, so the calling thread waits for the
            // network round trip.
            FeedDetailProto proto = (FeedDetailProto) protoExecutor.executeSynchronous(new FeedDetailProto(ids));
            repos.getUInfoRepo().saveUserInfos(proto.getUserInfoList());
            cacheUsers(proto.getUserInfoList());
            // Besides cacheFeedList, each returned feed is also put into feedMap under its (id,
            // uid) pair. A repeated pair overwrites the earlier entry.
            cacheFeedList(proto.getFeedList());
            // Guards against a null feed list, because the loop casts and iterates it directly.
            if (proto.getFeedList() != null && proto.getFeedList().size() > 0) {
                for (FeedEntity feed : (List<FeedEntity>) proto.getFeedList()) {
                    feedMap.put(new Pair<>(feed.getId(), feed.getUid()), feed);
                }
            }
            return new GLResult<>(proto.getResult(), proto.getFeedList());
        }
    public FeedProtoResponse executeProto(FeedProtoBuilder builder) {
        // The builder's proto is built here on each call and executed blocking on the caller's
        // thread.
        return (FeedProtoResponse) protoExecutor.executeSynchronous(builder.build());
    }

    public io.reactivex.Observable publishDualStream(boolean isAi, int action, String feedId, String fromAi, List imageToAi, UserAccount account, String text) {
        // The submit proto is built inside the callable, so building happens only when the stream
        // is subscribed. A new proto is built on each subscription.
        return RxObservables.fromCallable(() -> buildDualStreamProto(isAi, action, fromAi, feedId, imageToAi, account, text))
                .flatMap(r -> protoExecutor.execute((ProtoResponse) r))
                .map(rsp -> mapSubmit(this, fromAi, (FeedSubmitProto) rsp)).subscribeOn(DefaultExecutors.instance().io());
    }

    public io.reactivex.Observable getKeywordFeed(String keyword) {
        return protoExecutor.execute(new KeywordFeedProto(keyword)).map(r -> mapKeywordInfo((KeywordFeedProto) r));
    }

    public final io.reactivex.Observable getTopicFeed(String topicId) {
        return protoExecutor.execute(new FeedTopicProto(topicId)).map(data -> processTopicData(this, (FeedTopicProto) data));
    }

    }

    public io.reactivex.Observable getReplyFeed(String uid, String gid, String likeTag, int pageSize) {
        return protoExecutor.execute(new FeedReplyProto(uid, gid, likeTag, pageSize)).map(r -> mapFeedReply((FeedReplyProto) r));
    }

    public io.reactivex.Observable getColumnFeeds(int page, int pageSize, String cid) {
        // Column feeds are fetched with null as the last argument.
        return fetchColumnFeeds(page, pageSize, cid, null);
    }

    public LiveData getCommissionFeeds(String cid, String lastObjectId, long lastFeedId) {
        MutableLiveData ret = new MutableLiveData<>();
        protoExecutor.execute(new FeedCommissionListProto(cid, lastFeedId, lastObjectId), new GLProtoExecutor.Callback<FeedCommissionListProto>() {
            @Override public void onPostExecute(FeedCommissionListProto r) {
                repos.getUInfoRepo().saveUserInfos(r.getUserInfoList());
                // lastObjectId is the key passed to cacheSquareUsers for this list.
                cacheSquareUsers(r, lastObjectId);
                cacheFeedList(r.getFeedList());
            }
        }).observeForever(r -> postCommissionList(ret, r));

        return ret;
    }

    public io.reactivex.Observable getGroupDetail(String uid, String logkey) {
        return protoExecutor.execute(new GroupDetailProto(uid, logkey)).map(new io.reactivex.functions.Function() {
            public GLProtoResult mapResult(GroupDetailProto proto) {
                return proto.getResult();
            }

            @Override
            public Object apply(Object o) {
                return mapResult((GroupDetailProto) o);
            }
        });
    }

    public io.reactivex.Observable getUserFeeds(int order, int pageIndex, String uid) {
        return protoExecutor.rxExecute(new UserFeedsPageProto(uid, pageIndex, order))
                .map(feedListProto -> userFeedsPageResult((UserFeedsPageProto) feedListProto));
    }

    public LiveData getDiscussFeedsByAlgo(String uid, String status, String squareId, Long count) {
        final MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .execute(new DiscussFeedsByAlgoProto(count, uid, status, squareId), new GLProtoExecutor.Callback<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onPostExecute(DiscussFeedsByAlgoProto pto) {
                        repos.getUInfoRepo().updateUserInfos(pto.getUsers());
                        cacheSquareUsers(pto, squareId);
                        FeedRepoImp.this.cacheFeedList(pto.getFeeds());
                    }
                })
                .observeForever(new Observer<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onChanged(DiscussFeedsByAlgoProto pto) {
                        FeedPage feedListDataModel = new FeedPage(pto.getFeeds(), pto.getCursor(), pto.hasMore());
                        liveData.setValue(new GLResult<>(pto.getResult(), feedListDataModel));
                    }
                });
        return liveData;
    }

    public io.reactivex.Observable getPost(String feedId) {
        return protoExecutor.rxExecute(new PostProto(feedId))
                .map(postProto -> postResult((PostProto) postProto));
    public io.reactivex.Observable getGroupFeeds(String gid, long cursor) {
        return protoExecutor.rxExecute(new GroupFeedsProto2(gid, cursor))
                .map(pto -> groupFeedsResult(this, (GroupFeedsProto2) pto));
    }

    public io.reactivex.Observable submitCreation(String title, String content, Boolean isDraft) {
        return protoExecutor.rxExecute(new CreationProto(title, content, isDraft))
                .map(pto -> submitCreationResult(isDraft, (CreationProto) pto));
    }

    public io.reactivex.Observable reportFeed(String id, String uid, String reason, String amount) {
        return protoExecutor.rxExecute(new FeedActionProto(id, uid, reason, amount))
                .map(token -> sendDanmakuResult((FeedActionProto) token));
    }

    public io.reactivex.Observable getGroupInfo(String gid, long ts) {
        return protoExecutor.rxExecute(new GroupInfoProto(gid, ts))
                .map(pto -> groupInfoResult(this, (GroupInfoProto) pto));
    }

    public io.reactivex.Observable getVideoStream(String feedId, String uid, String videoQuality, String videoCode, String videoSignature, String timestamp, String pfType) {
        return protoExecutor.rxExecute(new VideoStreamProto(feedId, uid, videoQuality, videoCode, videoSignature, timestamp, pfType))
                .map(pto -> videoStreamResult(this, (VideoStreamProto) pto));
    }

    public io.reactivex.Observable fetchGroupList(Boolean myGroup, int tab, String uid, String sort) {
        return protoExecutor.rxExecute(new GroupListProto(myGroup, tab, uid, sort));
    }

    }

    public int countLocalVideoProgress(String mediaId) {
        return database.localVideoProgressDao().countByType(mediaId);
    }

    public io.reactivex.Observable fetchUserProfile() {
        return protoExecutor.rxExecute(new UserCardProto())
                .map(token -> userCardResult((UserCardProto) token));
    }

    public io.reactivex.Observable getRecordList(List uids) {
        return protoExecutor.rxExecute(new RecordListProto(uids))
                .map(pto -> recordListResult((RecordListProto) pto));
    }

    public LiveData getRecommendFeeds(String status, long count, long loadMoreKey) {
        final MutableLiveData liveData = new MutableLiveData<>();
        FeedRecomFeedProto proto = new FeedRecomFeedProto(status, count, loadMoreKey, 100);
        protoExecutor
                .execute(proto, new GLProtoExecutor.Callback<FeedRecomFeedProto>() {
                    @Override
                    public void onPostExecute(FeedRecomFeedProto pto) {
                        repos.getUInfoRepo().updateUserInfos(pto.getUserList());
                    }
                })
                .observeForever(new Observer<FeedRecomFeedProto>() {
                    @Override
                    public void onChanged(FeedRecomFeedProto p) {

                        List data = p.getFeedList();
                        // The feed list is cached before it is emitted.
                        FeedRepoImp.this.cacheFeedList(data);
                        liveData.setValue(new GLResult<>(p.getResult(), data));
                    }
                });
        return liveData;
    public io.reactivex.Observable getFeedDetail(String feedId, String uid) {
        return protoExecutor.rxExecute(new FeedDetailProto(feedId, uid));
    }

    }

    public LiveData getLikeCountLiveData(String feedId, long dateStart, long dateEnd) {
        LiveData<LikeCountProto> countProtoLiveData = protoExecutor.execute(new LikeCountProto(feedId, dateStart, dateEnd));
        // Each LikeCountProto emission is reduced to its count.
        return Transformations.map(countProtoLiveData, new v00.l_2() {
            public Integer countOf(LikeCountProto pto) {
                return pto.getCount();
            }

            @Override
            public Object invoke(Object o) {
                return countOf((LikeCountProto) o);
            }
        });
    public io.reactivex.Observable getColumnFeeds(boolean refresh) {
        return protoExecutor.rxExecute(new ColumnFeedsProto2(-1, null, null, refresh, false))
                .map(pto -> columnFeedsResult(this, (ColumnFeedsProto2) pto));
    }

    }

    public io.reactivex.Observable getFavoriteTimeHeader(List feedIds) {
        return protoExecutor.rxExecute(new FeedListProto2(feedIds))
                .map(pto -> favoriteTimeHeaderResult((FeedListProto2) pto));
    }

    public io.reactivex.Observable getU5MapFeeds(long cursor, int count) {
        return protoExecutor.rxExecute(new U5MapFeedsProto(cursor, count)).map(new io.reactivex.functions.Function() {
            public GLResult convert(U5MapFeedsProto pto) {
                // The pair is (feeds, next cursor), with the cursor boxed as an Integer.
                return new GLResult<>(pto.getResult(), new Pair(pto.getFeeds(), Integer.valueOf(pto.getNextCursor())));
            }

            @Override
            public Object apply(Object o) {
                return convert((U5MapFeedsProto) o);
            }
        });
    public LiveData loadFeedDetails(List feedIdList) {
        MutableLiveData apiResult = new MutableLiveData<>();

        // Uses setValue, which LiveData allows only on the main thread, so this method must be
        // called there. An empty list returns an error without any request.
        if (feedIdList == null || feedIdList.size() == 0) {
            apiResult.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
            return apiResult;
        }

        protoExecutor.execute(new FeedDetailProto(feedIdList), new GLProtoExecutor.Callback<FeedDetailProto>() {
            @Override
            public void onPostExecute(FeedDetailProto proto) {
                super.onPostExecute(proto);
                // The response's users go into both the user-info repo and this repo's cache.
                repos.getUInfoRepo().putUsers(proto.getUserList());
                cacheUsers(proto.getUserList());
            }
        }).observeForever(new Observer<FeedDetailProto>() {
            @Override
            public void onChanged(FeedDetailProto feedDetailProto) {
                if (feedDetailProto == null) {
                    apiResult.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
                    return;
                }

                // Every returned feed is cached under (id, uid), but only the first is handed
                // back. For ids [a, b] both entities land in feedMap and the result carries
                // whichever the server listed first.
                if (!CollectionUtils.isEmpty(feedDetailProto.getFeedList())) {
                    for (FeedEntity feedEntity : (List<FeedEntity>) feedDetailProto.getFeedList()) {
                        feedMap.put(new Pair<>(feedEntity.getId(), feedEntity.getUid()), feedEntity);
                    }

                    apiResult.setValue(new GLResult<>(feedDetailProto.getResult(), (FeedEntity) feedDetailProto.getFeedList().get(0)));
                } else {
                    // An empty feed list still passes the server result through with null data.
                    // Callers should check the result, not only the data.
                    apiResult.setValue(new GLResult<>(feedDetailProto.getResult(), null));
                }
            }
        });
        return apiResult;
    }

    public io.reactivex.Observable fetchFeed(String feedList, String feedListIdx) {
        return protoExecutor.rxExecute(new FetchFeedProto(feedList, feedListIdx))
                .map(proto -> toFetchFeedResult((FetchFeedProto) proto));
    }

    public io.reactivex.Observable fetchFeedList2(List feedIdList) {
        // Null or empty input returns an empty list without a request.
        if (feedIdList == null || feedIdList.isEmpty()) {
            return io.reactivex.Observable.just(Collections.emptyList());
        }
        return protoExecutor.rxExecute(new AdFeedListProto(feedIdList))
                .map(proto -> toAdFeedList((AdFeedListProto) proto))
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable fetchColumnFeeds(int columnId, int limit, String offset, List circles) {
        return protoExecutor.rxExecute(new ColumnFeedsProto(columnId, limit, offset, circles))
                .map(proto -> toColumnFeedsResult((ColumnFeedsProto) proto));
    }

    }

    public io.reactivex.Observable fetchRecommendFeed(String recommendId) {
        return protoExecutor.rxExecute(new RecommendFeedProto(recommendId))
                .map(proto -> toRecommendFeedResult((RecommendFeedProto) proto));
    public LiveData loadUserInfos(String userId, String officialAccountId) {
        MutableLiveData apiResult = new MutableLiveData<>();
        // Both ids are required. Each is wrapped in a one-element list, so the two lists stay
        // index-aligned for loadUserInfoList.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(officialAccountId)) {
            apiResult.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
            return apiResult;
        }

        List userIds = new ArrayList<>(1);
        userIds.add(userId);
        List anIds = new ArrayList<>(1);
        anIds.add(officialAccountId);
        return loadUserInfoList(userIds, anIds);
    }

    }

    public io.reactivex.Observable fetchFeedPage(int page, String feedId, String lastTargetId, boolean isRecommend) {
        return loadFeedPage(page, feedId, lastTargetId, isRecommend, false);
    }

    public MutableLiveData queryTopic(String keyword, String squareId) {
        MutableLiveData result = new MutableLiveData<>();
        TopicQueryProto topicQueryProto = new TopicQueryProto(false);
        // Empty strings are treated as absent, so only non-empty square id and keyword are sent as
        // filters.
        if (!TextUtils.isEmpty(squareId)) {
            topicQueryProto.setSquareId(squareId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            topicQueryProto.setKeyword(keyword);
        }
        protoExecutor.execute(topicQueryProto,
                new GLProtoExecutor.Callback<TopicQueryProto>() {
                    @Override
                    public void onPostExecute(TopicQueryProto topicQueryProto) {
                        super.onPostExecute(topicQueryProto);
                    }
                }
        ).observeForever(new Observer<TopicQueryProto>() {
            @Override
            public void onChanged(TopicQueryProto topicQueryProto) {
                result.setValue(topicQueryProto.getQueryResult());
            }
        });
        return result;
    }

    public io.reactivex.Observable fetchColumnList(List circles) {
        return protoExecutor.rxExecute(new ColumnListProto(circles))
                .map(proto -> checkColumnListResult((ColumnListProto) proto));
    }

    public LiveData queryFeedListProto(List feedList) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.execute(new FeedListQueryProto(null, feedList));
        liveData.observeForever(new Observer<FeedListQueryProto>() {
            @Override
            public void onChanged(FeedListQueryProto o) {
                // Removes itself on the first value, so the result receives exactly one emission
                // per call.
                liveData.removeObserver(this);
                result.postValue(o);
            }
        });
        return result;
    }

    public io.reactivex.Flowable fetchPostStatus(Long post_id, Long feed_id) {
        return protoExecutor.rxExecute(new PostStatusProto(post_id, feed_id))
                .t(proto -> toPostStatusResult((PostStatusProto) proto));
    public final io.reactivex.Flowable likeFeed2(boolean isLike, FeedEntity feedEntity) {
        // feedEntity must be non-null, because its id and uid are read before any request.
        return protoExecutor.rxExecute(new LikeProto(feedEntity.getId(), feedEntity.getUid(), isLike))
                .t(likeProto -> toLikeFeedResult(isLike, feedEntity, (LikeProto) likeProto));
    }

    public io.reactivex.Observable fetchFeedSummary(String uid, String tabId, String lastSummary) {
        return protoExecutor.rxExecute(new FeedSummaryProto(uid, tabId, lastSummary))
                .map(summaryProto -> toFeedSummaryResult(this, tabId, (FeedSummaryProto) summaryProto));
    }

    }

    public List fetchSquareList(String sqid, String squarePageIndex) {
        // Blocks the caller until the card group data returns.
        CardGroupExtInfoProto cardGroupExtInfoProto = (CardGroupExtInfoProto) protoExecutor.executeSynchronous(new CardGroupExtInfoProto(sqid, squarePageIndex));
        return cardGroupExtInfoProto.getDataList();
    public int refreshSquareCache(String id) {
        if (id == null)
            return 0;

        protoExecutor.rxExecute(new SquareInfoProto(id))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    public void onSquareInfo(SquareInfoProto squareInfoProto) {
                        // The cache is written before the refresh event is posted, so listeners
                        // reading SquareCache on the event see the new info. On error neither
                        // happens and the old entry stays.
                        SquareCache.INSTANCE.put(id, squareInfoProto.getSquareInfo());
                        EventBusHelper.post(new SquareRefreshEvent(id));
                    }

                    @Override
                    public void accept(Object o) {
                        onSquareInfo((SquareInfoProto) o);
                    }
                }, new io.reactivex.functions.Consumer() {
                    // Failures are ignored
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void accept(Object o) {
                        onError((Throwable) o);
                    }
                });

        // Always returns 0, for a null id as well as after starting the asynchronous refresh.
        return 0;
    }

    public final io.reactivex.Observable submitLike(String feedUid, String feedId, long commentId, long userId, int isLike) {
        return protoExecutor.rxExecute(new SubmitLikeProto(feedUid, feedId, commentId, userId, isLike))
                .map(new io.reactivex.functions.Function() {
                    public GLResult toResult(SubmitLikeProto from) {
                        // Users from the response are cached before the result is built, so they
                        // are available to whoever consumes it.
                        cacheUsers(from.getUserList());
                        repos.getUInfoRepo().putUsers(from.getUserList());
                        return new GLResult<>(from.getResult(), from.getData());
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((SubmitLikeProto) o);
                    }
                });
    }

    public io.reactivex.Observable fetchTagInfo(Integer type, String tagName, String tagId, String squareId) {
        return protoExecutor.rxExecute(new TagInfoProto(type, tagName, tagId, squareId))
                .map(proto -> ((TagInfoProto) proto).toApiResult());
    }

    public LiveData loadUserFeeds(long uid, String type) {
        // No extra type list is passed, so only the single given type is loaded.
        return loadUserFeedsOfTypes(uid, type, null);
    }

    }

    public io.reactivex.Observable fetchTopicDetail(String topicId) {
        return protoExecutor.rxExecute(new TopicDetailProto(topicId))
                .map(proto -> toTopicDetailResult((TopicDetailProto) proto));
    }

    public io.reactivex.Observable fetchDebateHandPick(String feedId, int rule) {
        return protoExecutor.rxExecute(new DebateFeedHandPickProto(feedId, rule))
                .map(proto -> toDebateHandPickResult(this, (DebateFeedHandPickProto) proto));
    }

    public LiveData loadGroupFeedPage(String groupId, Long maxCursor, Long minCursor, int pageSize) {
        // A null maxCursor means no upper bound (Long.MAX_VALUE), and a null minCursor means a
        // lower bound of 0. Passing both as null requests the newest page.
        return this.loadPage(new GroupFeedListProto(groupId,
                Long.valueOf(maxCursor == null ? Long.MAX_VALUE : maxCursor.longValue()),
                Long.valueOf(minCursor == null ? 0L : minCursor.longValue()), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedPage>) GroupFeedListProto::toPage);
    public io.reactivex.Observable fetchMapByIds(String traceId, List ids) {
        return this.protoExecutor.rxExecute(new U5MapOtherInfoProto(traceId, ids))
                .map(proto -> wrapMapsByIds((U5MapOtherInfoProto) proto));
    }

    public io.reactivex.Observable fetchMapInfo() {
        return this.protoExecutor.rxExecute(new U5MapInfoListProto()).map(proto -> wrapMapInfoList((U5MapInfoListProto) proto));
    }

    }

    public final io.reactivex.Observable fetchTopicFeeds(String str, String str2, List list) {
        return this.protoExecutor.rxExecute(new TopicFeedsByIdsProto(str, str2, list))
                .map(proto -> wrapTopicFeeds(this, str2, (TopicFeedsByIdsProto) proto));
    }

    public io.reactivex.Observable queryMap(String str) {
        return this.protoExecutor.rxExecute(new U5MapQueryProto(str))
                .map(proto -> wrapMapQuery((U5MapQueryProto) proto));
    }

    public LiveData getFeedLiveData(String str, long j) {
        return this.loadFeedDetail(str, j, ProtoFlag.ObjectType.FEED);
    public final io.reactivex.Observable fetchSquareFeeds(final String str, String str2, long j, final String str3) {
        return this.protoExecutor.rxExecute(new SquareFeedsByTimeProto(str, str2, Long.valueOf(j), str3))
                .map(proto -> wrapSquareFeeds(this, str3, (SquareFeedsByTimeProto) proto));
    }

    public List getLocalVideoProgressByType(String str) {
        return this.database.localVideoProgressDao().getAllByType(str);
    }

    public UserRecordProto getFullUserInfo(String u) {
        // Null or empty uids return null without touching the database.
        if (TextUtils.isEmpty(u)) {
            return null;
        }
        try {
            return this.database.userInfoDao().queryFull(u);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public io.reactivex.Observable fetchMapList() {
        return this.protoExecutor.rxExecute(new U5MapListProto()).map(proto -> unwrapMapList((U5MapListProto) proto));
    }

    public LiveData loadCommentsByIds(List list, List list2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        // If either id list is null or empty, no request is made and a generic error result is set
        // at once. setValue means this path must be called on the main thread.
        if (list == null || list2 == null || list.size() == 0 || list2.size() == 0) {
            dataSource.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
            return dataSource;
        }
        this.protoExecutor.execute(new FeedCommentDetailProto(list, list2, false), new GLProtoExecutor.Callback<FeedCommentDetailProto>() {
            @Override
            public void onPostExecute(FeedCommentDetailProto feedCommentsProto) {
                super.onResult(feedCommentsProto);
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(feedCommentsProto.getUserInfos());
                FeedRepoImp.this.cacheUsers(feedCommentsProto.getUserInfos());
            }
        }).observeForever(new Observer<FeedCommentDetailProto>() {
            @Override
            public void onChanged(FeedCommentDetailProto feedCommentsProto) {
                // A null proto is reported as the same generic error as bad input.
                if (feedCommentsProto == null) {
                    dataSource.setValue(new GLResult<>(new GLProtoResult(new GLCommError())));
                    return;
                }
                // Every returned comment is cached before the page is published. The cache is
                // therefore filled by the time an observer sees the result.
                if (feedCommentsProto.getComments() != null) {
                    for (Comment comment : (List<Comment>) feedCommentsProto.getComments()) {
                        FeedRepoImp.this.commentMap.put(new Pair<>(comment.feedId, comment.id), comment);
                    }
                    dataSource.setValue(new GLResult<>(feedCommentsProto.getResult(), feedCommentsProto.getCommentPage()));
                    return;
                }
                // When the comment list is null, the result is still passed through, but with no
                // page.
                dataSource.setValue(new GLResult<>(feedCommentsProto.getResult(), null));
            }
        });
        return dataSource;
    }

    public io.reactivex.Observable fetchPagedItems(long j, long j2) {
        // The page size is fixed at 20 for every time-range request.
        return this.protoExecutor.rxExecute(new TimeRangeFeedProto(j, j2, 20)).map(proto -> ((TimeRangeFeedProto) proto).getApiResult());
    }

    public io.reactivex.Observable fetchByType(int i) {
        return this.protoExecutor.rxExecute(new FeedByTypeProto(i)).map(proto -> wrapFeedsByType((FeedByTypeProto) proto));
    }

    public io.reactivex.Observable fetchMapDetail(String s) {
        return this.protoExecutor.rxExecute(new U5MapDetailProto(s))
                .map(proto -> unwrapMapDetail((U5MapDetailProto) proto));
    }

    public io.reactivex.Flowable submitJsonRequest(String str, String str2, JsonObject jsonObject, int i) {
        return this.protoExecutor.rxExecute(new FeedActionProto(str, str2, jsonObject, i))
                .t(proto -> wrapJsonResponse((FeedActionProto) proto));
    }

    }

    public io.reactivex.Observable getGroupDetail(final String str, long j) {
        return this.protoExecutor.rxExecute(new GroupDetailProto(str, j))
                .map(proto -> wrapGroupDetail(this, (GroupDetailProto) proto));
    }

    public io.reactivex.Observable getSquareFeedsPage(String str, String str2, long j, long j2, int i) {
        return this.protoExecutor.rxExecute(new SquareFeedPageProto(str, str2, j, j2, i))
                .map(proto -> wrapSquareFeedPage(this, (SquareFeedPageProto) proto));
    public final io.reactivex.Observable getTopicInfo(final String str, final String str2, final String str3, final boolean z) {
        return this.protoExecutor.rxExecute(new TopicInfoProto(str, str2, str3, z)).map(new io.reactivex.functions.Function() {
            public GLResult map(TopicInfoProto topicInfoProto) {
                // User infos are saved and cached under str3 before the topic result is built from
                // the same proto.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicInfoProto.getUserInfos());
                FeedRepoImp.this.updateUserAndRoleCache(topicInfoProto.getUserInfos(), str3);
                return new GLResult<>(topicInfoProto.getResult(), topicInfoProto.getTopicInfo());
            }

            @Override
            public Object apply(Object topicInfoProto) {
                return map((TopicInfoProto) topicInfoProto);
            }
        });
    }

    public io.reactivex.Observable fetchColumnFeed(int i, String str, String str2, boolean z, boolean z2) {
        return this.protoExecutor.rxExecute(new ColumnFeedsProto2(i, str, str2, z, z2))
                .map(proto -> wrapColumnFeeds(this, (ColumnFeedsProto2) proto));
    }

    public final io.reactivex.Observable sendFeedEntity(final boolean z, final FeedEntity feedEntity) {
        return this.protoExecutor.rxExecute(new FeedLikeProto(z, feedEntity))
                .map(proto -> wrapFeedLike(this, feedEntity, z, (FeedLikeProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    }

    public io.reactivex.Observable getSquareCache(final String squareId) {
        return RxObservables.fromCallable(new Callable<List<DualColumnFeedEntity>>() {
            @Override
            public List call() {
                // This reads only the local square cache, with no network request.
                return FeedRepoImp.this.database.feedDao().querySquareCache(squareId);
            }
        }).map(new io.reactivex.functions.Function() {
            public GLResult map(List list) {
                ListUtil.forEach(list, new ListUtil.Action<DualColumnFeedEntity>() {
                    @Override
                    public void hit(DualColumnFeedEntity dualColumnFeedEntity) {
                        // Every entry is flagged as coming from cache so it can be told apart from
                        // fresh entries.
                        dualColumnFeedEntity.setFromCache(true);
                    }
                });
                // The result is always SUCCESS, even when the cache returns an empty list.
                return new GLResult<>(GLProtoResult.SUCCESS, list);
            }

            @Override
            public Object apply(Object list) {
                return map((List) list);
            }
        }).subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public io.reactivex.Observable fetchWithoutExtra(String str, String str2) {
        // This is the same request as fetchWithExtra, with a null extra.
        return fetchWithExtra(str, str2, null);
    }


    public io.reactivex.Observable fetchMapPage(List list, int i, int i2) {
        return this.protoExecutor.rxExecute(new U5MapPageProto(list, i, i2))
                .map(proto -> unwrapMapPage((U5MapPageProto) proto));
    }

    public io.reactivex.Observable fetchMapSummary() {
        return this.protoExecutor.rxExecute(new U5MapSummaryProto())
                .map(proto -> unwrapMapSummary((U5MapSummaryProto) proto));
    }

    public io.reactivex.Observable fetchItem(String str) {
        return this.protoExecutor.rxExecute(new CcVideoInfoProto(str)).map(proto -> wrapCcInfo((CcVideoInfoProto) proto))
                .compose(RxSchedulers.ioToMain());
    public final io.reactivex.Observable fetchSquareWithFlag(final String str, final String str2, String str3, boolean z) {
        // The flag is always SquareFlagFeedProto.defaultFlag(), and callers cannot choose another.
        return this.protoExecutor.rxExecute(new SquareFlagFeedProto(str, str2, str3, z, SquareFlagFeedProto.defaultFlag()))
                .map(proto -> wrapFlagFeeds(this, str2, (SquareFlagFeedProto) proto));
    }

    public io.reactivex.Observable fetchGroupFeeds(String str, String str2) {
        // Unlike most fetches here, the proto is returned as is, with no GLResult wrapping and no
        // user caching.
        return this.protoExecutor.rxExecute(new GroupFeedsProto(str, str2));
    }

    public io.reactivex.Observable queryCachedFeeds(final String str, final List list) {
        return RxObservables.fromCallable(() -> hasCachedFeeds(list, str))
                .subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    }

    public int saveLocalVideoProgress(LocalVideoProgressEntity entity) {
        // The DAO's long return value is narrowed to int.
        return (int) this.database.localVideoProgressDao().upsertKeepNewer(entity);
    }

    public io.reactivex.Observable fetchFeedsByCursor(long j, boolean z, String str) {
        return this.protoExecutor.rxExecute(new FeedListByCursorProto(j, z, str))
                .map(proto -> wrapCursorFeeds(this, (FeedListByCursorProto) proto));
    }

    public io.reactivex.Observable submitFeedBatch(List list) {
        // The proto is returned unwrapped, just as in fetchGroupFeeds.
        return this.protoExecutor.rxExecute(new FeedBatchProto(list));
    }

    public final io.reactivex.Observable fetchTopicFeedPage(String str, String str2, String str3, long j, int i, String str4) {
        return this.protoExecutor.rxExecute(new FeedPageProto(str, str2, str3, j, i, str4))
                .map(proto -> wrapTopicFeedPage(this, str4, (FeedPageProto) proto));
    }

    public io.reactivex.Observable searchMaps(int i, int i2, String str) {
        return this.protoExecutor.rxExecute(new U5MapSearchProto(i, i2, str))
                .map(proto -> unwrapMapSearch((U5MapSearchProto) proto));
    }

    public io.reactivex.Observable fetchMapInfoById(String str) {
        return this.protoExecutor.rxExecute(new U5MapInfoProto(str))
                .map(proto -> unwrapMapInfo((U5MapInfoProto) proto));

}
