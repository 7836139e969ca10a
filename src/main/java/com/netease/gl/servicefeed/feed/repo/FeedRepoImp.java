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
import com.netease.gl.serviceuser.proto.model.SquareLevelAndSignInfo;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import api.ApiResult;
import sytevo.AiTemplateListRequest;
import sytevo.SideBarStatusRequest;
import sytevo.SideBarTemplateRequest;
import sytevo.SquareTemplatesRequest;
import sytevo.SubTemplatesRequest;
import vn.FeedActionProto;
import android.text.TextUtils;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.Events;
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
import com.netease.gl.serviceuser.proto.neteasevip.VipInfo;
import java.util.HashSet;
import sytevo.CancelTaskRequest;
import feedevent.CommentPostEvent;
import store.FeedDatabase;
import androidx.arch.core.util.Function;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFeedBean;
import com.netease.gl.servicefeed.feed.model.group.GroupFeedPage;
import com.netease.gl.servicefeed.feed.proto.AdGlogProto;
import com.netease.gl.servicefeed.feed.proto.FeedCursorProto;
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
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapFeedProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5YouMayLikeTagProto;
import com.netease.gl.servicefeed.feed.proto.u5map.VideoStreamActLogger;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelCache;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import sytevo.UserImagePageRequest;
import itemlist.ItemListProto;
import androidx.lifecycle.Transformations;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.lifecycle.LiveDataCombiner;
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
import sytevo.TaskInfoRequest;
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
import com.netease.gl.servicefeed.feed.proto.discovery.DiscoveryFeedProto;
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
import com.netease.gl.servicefeed.feed.model.FeedContentModel;
import com.netease.gl.servicefeed.feed.proto.DebateFeedByTimeProto;
import com.netease.gl.servicefeed.feed.proto.FeedCommentsProto;
import com.netease.gl.servicefeed.feed.proto.FeedDetailProto4;
import com.netease.gl.servicefeed.feed.proto.FeedListProto;
import com.netease.gl.servicefeed.feed.proto.FeedPairProto;
import com.netease.gl.servicefeed.feed.proto.FeedStateProto;
import com.netease.gl.servicefeed.feed.proto.GameGangNotifyProto;
import com.netease.gl.servicefeed.feed.proto.UserFeedsProto;
import com.netease.gl.servicefeed.feed.proto.group.GroupResultProto2;
import com.netease.gl.servicefeed.feed.proto.post.FeedPostProto;
import com.netease.gl.servicefeed.feed.proto.square.GCSquareFeedByCommentTimeProto;
import com.netease.gl.servicefeed.feed.proto.u5map.MapFeedsProto;
import com.netease.gl.servicefeed.feed.repo.danmaku.DanmakuRepo;
import com.netease.gl.servicenet.proto.BaseProto;
import com.netease.gl.servicenet.proto.ProtoExecutor.ProtoCallback;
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
import sytevo.SubmitTaskRequest;
import com.netease.gl.servicefeed.feed.helper.task.CommentUploadTask;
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
import com.netease.gl.servicenet.executor.ExecutorHub;
import com.google.gson.JsonElement;
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.gl.servicefeed.feed.model.FeedPage;
import com.netease.gl.servicefeed.feed.proto.FeedDeleteProto;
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
import feedmanager.FeedManager;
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
import com.netease.gl.servicefeed.feed.proto.post.PublishFeedProto;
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
    private final Map<String, HashMap<String, SquareLevelAndSignInfo>> squareLvAndSignInfoMap = new ConcurrentHashMap<>();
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
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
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
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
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
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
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
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto.getContent());
    }

    private ApiResult toLatestResult(String squareId, FeedCommissionListProto proto) {
        // Unlike the other helpers, this one reads the user repo from RepoHelper and skips the
        // update when it is null. Square users and feeds are cached either way.
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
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
        updateUserAndRoleCache(users, rcmdType);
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
                Sdks.serviceUserSdk.fetchUsers(uids).compose(RxSchedulers.applySchedulers())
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

    /**
     * User infos are saved even when the request failed. The timeline is written to the database
     * and the caches only on success.
     */
    private ApiResult handleTimeline(FeedTimelineProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        if (proto.getResult().isSuccess()) {
            database.feedDao().insertTimeline(proto.getFeeds());
            cacheFeedProto(proto);
            cacheFeedList(proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    /**
     * The result carries only the first feed, or null if there is none. User infos are saved only
     * when at least one feed exists. The first feed goes through cacheFeedList, while every feed
     * goes into feedMap.
     */
    private ApiResult handleFeedBatch(String squareId, FeedBatchProto proto) {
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
        return new ApiResult<>(proto.getResult(), entity);
    }

    public static ApiResult onSessionFeeds(FeedRepoImp repo, String key, boolean refresh, SessionContext context) {
        return repo.handleSessionFeeds(key, refresh, context);
    }

    public static ApiResult onCommissionList(FeedRepoImp repo, String key, FeedCommissionListProto proto) {
        return repo.handleCommissionList(key, proto);
    }

    public static ApiResult onFeedTopic(FeedRepoImp repo, FeedTopicProto proto) {
        return repo.wrapProtoResult(proto);
    }

    /**
     * Local like state changes only when the server reports success. A failed result carries no
     * data.
     */
    private ApiResult handleLikeData(FeedEntity entity, boolean like, FeedLikeProto proto) {
        ApiResult result;
        if (proto.getResult().isSuccess()) {
            result = new ApiResult<>(proto.getResult(), proto.getData());
            updateLikeState(entity, like);
        } else {
            result = new ApiResult<>(proto.getResult());
        }
        return result;
    }

    private static ApiResult wrapFeedList(FeedListProto2 proto) {
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    private static ApiResult wrapFeedDetail(FeedDetailProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    public static ApiResult onFeedDetail(FeedDetailProto proto) {
        return wrapFeedDetail(proto);
    }

    public static ApiResult onFeedsByIds(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.wrapFeedsByIds(proto);
    }

    /**
     * The count is boxed as a Long only on success. On failure, the like state is left as it was
     * and the result has no data.
     */
    private ApiResult handleLikeCount(FeedEntity entity, boolean like, FeedLikeProto proto) {
        ApiResult result;
        if (proto.getResult().isSuccess()) {
            result = new ApiResult<>(proto.getResult(), Long.valueOf(proto.getCount()));
            updateLikeState(entity, like);
        } else {
            result = new ApiResult<>(proto.getResult());
        }
        return result;
    }

    private static ApiResult wrapSearchFeeds(SearchFeedsProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * A null proto becomes a generic error result. Feeds are recorded in feedMap before setValue,
     * so observers reacting to the value can already find them. setValue must run on the main
     * thread.
     */
    private void postFeedDetail(MutableLiveData data, FeedDetailProto proto) {
        if (proto == null) {
            data.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return;
        }
        if (proto.getFeeds() != null) {
            for (FeedEntity entity : (List<FeedEntity>) proto.getFeeds()) {
                feedMap.put(new Pair<>(entity.getId(), entity.getUid()), entity);
            }
            data.setValue(new ApiResult<>(proto.getResult(), proto.getFeeds()));
        } else {
            data.setValue(new ApiResult<>(proto.getResult(), null));
        }
    }

    public static ApiResult onColumnFeeds(FeedRepoImp repo, ColumnFeedsProto2 proto) {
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
    private ApiResult wrapProtoResult(FeedTopicProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), null);
        return new ApiResult<>(proto.getResult(), proto);
    }

    private static ApiResult wrapKeywordFeeds(KeywordFeedProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * Items from result2 come before those from result1. A failed result, or one with null data,
     * contributes nothing. The list is always new, and it is empty when both results are unusable.
     */
    private static List mergeFeedLists(ApiResult result1, ApiResult result2) {
        List list = new ArrayList<>();
        if (result2.isSuccess() && result2.getData() != null) {
            list.addAll((Collection) result2.getData());
        }
        if (result1.isSuccess() && result1.getData() != null) {
            list.addAll((Collection) result1.getData());
        }
        return list;
    }

    public static void onUserInfoLoaded(MutableLiveData data, Single single) {
        postUserInfo(data, single);
    }

    public static CcTokenInfo onCcToken(CcTokenProto proto) {
        return toCcToken(proto);
    }

    /**
     * User infos are cached only when a model is present. The model, possibly null, is returned
     * with the server result.
     */
    private ApiResult handleFeedDetailResult(String squareId, FeedDetailResultProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            updateUserAndRoleCache(model.getUserInfos(), squareId);
        }
        return new ApiResult<>(proto.getResult(), model);
    }

    private static ApiResult wrapFeedSummary(FeedSummaryProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    private static void postSuccessList(MutableLiveData data, List list) {
        data.setValue(new ApiResult<>(NetResult.SUCCESS, list));
    }

    public static List onFeedTags(FeedTagsProto proto) {
        return extractTags(proto);
    }

    public static void onUInfoChanged(FeedRepoImp repo, Map map, List list) {
        repo.notifyUInfoChanged(map, list);
    }

    /**
     * User infos are cached under the given square id, and the whole proto is returned as the
     * data.
     */
    private ApiResult handleFeedPage(String squareId, FeedPageProto proto) {
        repos.getUInfoRepo().saveUserInfos(proto.getUserInfos());
        updateUserAndRoleCache(proto.getUserInfos(), squareId);
        return new ApiResult<>(proto.getResult(), proto);
    }

    /**
     * A success code is normalised to NetResult.SUCCESS. Any other code is kept as the server sent
     * it, and the data is passed along in both cases.
     */
    private static ApiResult wrapPostList(PostListProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, proto.getData());
        }
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    /**
     * The throwable is ignored, so every failure looks the same to observers: UNKNOWN with null
     * data.
     */
    private static void postUnknownError(MutableLiveData data, Throwable error) {
        data.setValue(new ApiResult<>(NetResult.UNKNOWN, null));
    }

    public static ApiResult onMapInfo(MapInfoProto proto) throws CommonProtoException {
        return wrapMapInfo(proto);
    }

    public static List onFeedsByIdsList(FeedRepoImp repo, GetFeedsByIdsProto proto) {
        return repo.extractFeedsByIds(proto);
    }

    public static ApiResult onSideBarStatus(SideBarStatusRequest request) {
        return wrapSideBarStatus(request);
    }

    /**
     * User infos are cached only when a model is present. A null model is still returned with the
     * server result.
     */
    private ApiResult handleTagFeeds(String squareId, TagFeedsProto proto) {
        FeedListModel model = proto.getModel();
        if (model != null) {
            repos.getUInfoRepo().saveUserInfos(model.getUserInfos());
            updateUserAndRoleCache(model.getUserInfos(), squareId);
        }
        return new ApiResult<>(proto.getResult(), model);
    }

    /**
     * A success code is normalised to NetResult.SUCCESS. A failure code and its feeds are returned
     * unchanged.
     */
    private static ApiResult wrapFeedListResult(FeedListResultProto proto) {
        if (proto.getResult().isSuccess()) {
            return new ApiResult<>(NetResult.SUCCESS, proto.getFeeds());
        }
        return new ApiResult<>(proto.getResult(), proto.getFeeds());
    }

    // 最多取前三条
    private static ApiResult wrapHotFeeds(HotFeedsProto proto) {
        // subList returns a view backed by the proto's list, so later changes to that list show
        // through. For example, 5 feeds give the first 3, and 2 feeds give both.
        return new ApiResult<>(proto.getResult(), proto.getFeeds().subList(0, Math.min(proto.getFeeds().size(), 3)));
    }

    public static ApiResult onColumnDetail(ColumnDetailProto proto) {
        return wrapColumnDetail(proto);
    }

    public static List onCreations(CreationProto2 proto) {
        return extractCreations(proto);
    }

    private FeedModel extractFeedModel(FeedModelProto proto) {
        cacheUsers(proto.getUserInfos());
        return proto.getModel();
    }

    private static io.reactivex.ObservableSource toObservableList(List list) {
        List arrayList = new ArrayList<>();
        // The nested lists are flattened in order. For example, [[a, b], [c]] becomes [a, b, c].
        for (List list2 : (List<List>) list) {
            arrayList.addAll(list2);
        }
        return io.reactivex.Observable.just(arrayList);
    }

    /**
     * postValue lets this run off the main thread. A null model posts null rather than an error
     * result.
     */
    private static void postUserInfo(MutableLiveData data, Single single) {
        UserInfoPojoProto userInfoModel = (UserInfoPojoProto) single.getData();
        data.postValue(userInfoModel == null ? null : userInfoModel.getUinfo());
    }

    @Override
    public io.reactivex.Observable fetchSquareFeeds(String source, String square, String type, String heat,
                                    boolean pageTop, String pageBottom) {
        // A null or empty heat sends an empty list. Otherwise it sends a one-element immutable
        // list.
        List heats = TextUtils.isEmpty(heat) ? new ArrayList<>() : Collections.singletonList(heat);
        io.reactivex.Observable protoObs = RxObservables.fromCallable(() -> buildSquareRequest(source, square, type, heats, pageTop, pageBottom));
        return protoObs.flatMap(given -> protoExecutor.requestObservable((ProtoResponse) given))
                .map(given -> handleSquareResultFrom(this, square, (SquareFeedsResultProto) given));
    }

    @Override
    public LiveData fetchUserFeeds(String uid, long timestamp, boolean refresh) {
        return fetchTopicFeedsByTime(uid, -1, timestamp, refresh);
    }

    @Override
    public LiveData fetchFeedTimeline(SquareQuery query, final String uid) {
        // Both source results are used only for what they push into the query. The combiner drops
        // their data and rebuilds the page from the query's state. A failed branch returns early,
        // so it feeds nothing into the query.
        return LiveDataStream.combine(Transformations.map(loadUserFeeds(query.getSinceTime(), uid), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                ApiResult listApiResult = (ApiResult) value;
                if (!listApiResult.getResult().isSuccess()) {
                    return listApiResult;
                }
                query.onUserFeeds((List) listApiResult.getData());
                return listApiResult;
            }
        }), Transformations.switchMap(Transformations.map(getRecommendFeeds(uid, query.getUntilTime(), 0L), new v00.l_2() {
            @Override
            public Object invoke(Object value) {
                ApiResult listApiResult = (ApiResult) value;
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
                ApiResult listApiResult = (ApiResult) value;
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
                        // the same object held in the ApiResult list, so the change is visible to
                        // whoever reads that result.
                        last.setLikeMergedCount((Integer) count);
                        return listApiResult;
                    }
                });
            }
        }), new LiveDataCombiner<ApiResult<List<UserFeedsEntity>>, ApiResult<List<LikeRecomFeedEntity>>, ApiResult<List<LikeRecomFeedEntity>>>() {
            @Override
            public ApiResult apply(ApiResult<List<UserFeedsEntity>> listApiResult, ApiResult<List<LikeRecomFeedEntity>> listApiResult2) {
                List list2 = new ArrayList<>();
                // The page is filled from the query, up to 20 entries. The result code comes from
                // the user-feeds result only, so a failed like-feeds branch does not change it.
                query.fillFeeds(list2, 20);
                return new ApiResult(listApiResult.getResult(), list2);

            }
        });
    }

    @Override
    public ApiResult fetchFeedSummary(String feedId, boolean select) {
        TaskInfoRequest call = protoExecutor.execute(new TaskInfoRequest(feedId, select));
        return new ApiResult<>(call.getResult(), call.getAiImageResult());
    }

    @Override
    public io.reactivex.Observable fetchFeedsMeta() {
        return protoExecutor.requestObservable(new UserInfoRequestProto())
                .map(given -> extractUserInfoPair((UserInfoRequestProto) given));
    }

    @Override
    public LiveData observeSquareFeeds(final int source, final String square, String version) {
        final MutableLiveData<ApiResult<List<FeedEntity>>> res = new MutableLiveData<>();
        LiveData<SquareFeedsProto> call = protoExecutor.requestWithCallback(
                new SquareFeedsProto(source, square, Collections.singletonList(version)),
                new ProtoExecutor.ProtoCallback<SquareFeedsProto>() {
                    @Override
                    public void onResponse(SquareFeedsProto proto) {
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
                // A null response becomes NetResult.UNKNOWN with no data.
                if (squareFeedsProto != null) {
                    List<FeedEntity> feeds = squareFeedsProto.getFeeds();
                    res.setValue(new ApiResult<>(squareFeedsProto.getResult(), feeds));
                } else {
                    res.setValue(new ApiResult<>(NetResult.UNKNOWN, null));
                }

            }
        });

        return res;
    }

    @Override
    public io.reactivex.Observable postGroupFeed(String id, JsonObject jsonObject) {
        return protoExecutor.requestObservable(new GroupPostProto(id, jsonObject))
                .map(given -> ((GroupPostProto) given).getPostData())
                .compose(RxSchedulers.io());
    }

    /**
     * 观察点赞
     */
    @Override
    public final LiveData likeFeed(final boolean layer, final FeedEntity feedEntity) {
        final MutableLiveData<ApiResult<Boolean>> result = new MutableLiveData<>();
        LiveData<LikeProto> call = protoExecutor.requestLiveData(new LikeProto(feedEntity.getId(), feedEntity.getUid(), layer));
        call.observeForever(new Observer<LikeProto>() {
            @Override
            public void onChanged(LikeProto likeResponse) {
                // A null response posts nothing, so observers of result receive no value for that
                // request. On a response, the data is the success flag itself.
                if (likeResponse != null) {
                    result.postValue(new ApiResult(likeResponse.getResult(), likeResponse.getResult().isSuccess()));
                }
            }
        });
        return result;
    }

    @Override
    public LiveData<GLResult<CCVideoInfo>> loadVideoInfo(String vid) {
        final MutableLiveData<GLResult<CCVideoInfo>> res = new MutableLiveData<>();
        // A cache hit answers without a request. Only non-null video infos are stored, so a failed
        // or empty lookup is retried on the next call.
        CCVideoInfo ccVideoInfo = ccVideoInfoCache.get(vid);
        if (ccVideoInfo != null) {
            res.postValue(new GLResult<>(GLProtoResult.SUCCESS, ccVideoInfo));
        } else {
            LiveData<CCVideoInfoProto> call = protoExecutor.execute(new CCVideoInfoProto(vid));
            call.observeForever(new Observer<CCVideoInfoProto>() {
                @Override
                public void onChanged(CCVideoInfoProto videoInfoResponse) {
                    if (videoInfoResponse != null) {
                        if (videoInfoResponse.videoInfo != null) {
                            ccVideoInfoCache.put(vid, videoInfoResponse.videoInfo);
                        }
                        res.postValue(new GLResult<>(videoInfoResponse.getResult(), videoInfoResponse.videoInfo));
                    } else {
                        // A null response is reported as code -1 with no data.
                        res.postValue(new GLResult<>(new GLProtoResult(-1, "unknown")));
                    }
                    // The observer detaches after the first change, so only the first response
                    // reaches res.
                    call.removeObserver(this);
                }
            });
        }
        return res;
    }

    @Override
    public io.reactivex.Observable fetchFeedInfo(String feedId) {
        return protoExecutor.requestObservable(new SubTemplatesRequest(feedId)).map(given ->
                wrapSubTemplateResult((SubTemplatesRequest) given)
        );
    }

    @Override
    public LiveData fetchRepostStream(String feedId, String uid, long fromTime, long toTime, int count) {
        MutableLiveData call = new MutableLiveData<>();
        protoExecutor.requestWithCallback(new RepostStreamProto(feedId, uid, fromTime, toTime, count),
                new ProtoExecutor.ProtoCallback<RepostStreamProto>() {

                    @Override
                    public void onResponse(RepostStreamProto given) {
                        // The base callback runs before the user infos are cached.
                        super.onResponse(given);
                        cacheUsers(given.getUserInfos());
                    }
                }).observeForever(given -> {
            postRepostStream(call, given);
        });
        return call;
    }

    @Override
    public LiveData fetchSquareFeedDetail(final String sq, final String pos, final String feedId) {
        final MutableLiveData<ApiResult<FeedEntity>> mutableLiveData = new MutableLiveData<>();
        ProtoExecutor proto = protoExecutor;
        FeedBatchProto feedBatchProto = new FeedBatchProto(sq, pos, feedId);
        ProtoExecutor.ProtoCallback<FeedBatchProto> ret = new ProtoExecutor.ProtoCallback<FeedBatchProto>() {
            @Override
            public void onResponse(FeedBatchProto proto) {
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
                    mutableLiveData.setValue(new ApiResult<>(feedResponse.getResult(), null));
                    return;
                }
                for (FeedEntity pair : (List<FeedEntity>) feedResponse.getFeeds()) {
                    feedMap.put(new Pair<>(pair.getId(), pair.getUid()), pair);
                }
                mutableLiveData.setValue(new ApiResult(feedResponse.getResult(), feedResponse.getFeeds().get(0)));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Flowable fetchFeedDetailAsync(final FeedEntity head, final String feedId, int i, boolean up) {
        return protoExecutor.requestStream(new FeedDetailRequest(feedId, i, up))
                .t(given -> fetchFeedDetailFrom(head, up, i, feedId, (FeedDetailRequest) given));
    }

    @Override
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

    @Override
    public io.reactivex.Observable getU5MapTags() {
        return protoExecutor.executeRx(new U5MapTagProto()).map(proto -> lambda$made$8((U5MapTagProto) proto));
    }

    @Override
    public Comment queryComment(Pair<String, String> pair) {
        // A null pair returns null here, because ConcurrentHashMap.get throws NullPointerException
        // on a null key.
        if (pair == null) {
            return null;
        }
        return commentMap.get(pair);
    }

    @Override
    public List<FeedHistoryEntity> queryRecentFeedHistory(long time, int limit) {
        return database.feedHistoryDao().queryRecent(time, limit);
    }

    @Override
    public io.reactivex.Observable getContentColumns() {
        return protoExecutor.executeRx(new ContentColumnListProto())
                .map(proto -> ((ContentColumnListProto) proto).getColumns());
    }

    @Override
    public io.reactivex.Observable submitPendingSend(String id, List list, String param, String extra) {
        return protoExecutor.executeRx(new PendingSend(id, list, param, extra))
                .map(proto -> lambda$made$56((PendingSend) proto));
    }

    @Override
    public List<ComicColumnHistoryEntity> queryComicColumnHistoryList(String userId, int offset, int count) {
        return database.comicColumnHistoryDao().getHistoryList(userId, offset, count);
    }

    @Override
    public MutableLiveData postFeedCommentDraft(String id, String content, String target) {
        Comment comment = Comment.buildFeedCommentDraft(target, content);
        comment.id = id;
        comment.uid = RepoHelper.getUid();
        return submitComment(comment);
    }

    @Override
    public io.reactivex.Observable getGroupFeed(String groupId, long feedId) {
        return protoExecutor.executeRx(new GroupFeedProto(groupId, feedId))
                .map(proto -> lambda$made$24(this, (GroupFeedProto) proto));
    }

    @Override
    public int deleteComicColumnHistory(String userId, List columnIds) {
        return database.comicColumnHistoryDao().deleteByColumnIds(userId, columnIds);
    }

    // Marks the user's interrupted publish drafts as failed so they can be retried.
    @Override
    public boolean resetFeedDrafts(String userId) {
        // Only drafts in category 3 are examined. Each one owned by userId moves to category 1
        // with the retry message and code 18; drafts of other users stay as they are.
        List<FeedDraftEntity> entities = database.feedDraftDao().queryDraftByCategory(3);
        if (entities != null && !entities.isEmpty()) {
            for (FeedDraftEntity entity : entities) {
                if (TextUtils.equals(userId, entity.uid)) {
                    updateDraftCategory(entity.rowId, 1,
                            ContextProvider.getGlobalContext()
                            .getString(R.string.main_feed_post_task_publish_abnormal_abruption__please_retry), 18);
                }
            }
            // Returns true whenever any category-3 draft exists, even if none belongs to userId.
            // Returns false only for a null or empty query result.
            return true;
        }
        return false;
    }

    @Override
    public io.reactivex.Observable refreshObjectAction(String userId, String feedId, String cursor) {
        return submitObjectAction(userId, feedId, cursor, true);
    }

    @Override
    public io.reactivex.Observable adjustVolume(String columnId, int offset, int count, String extra) {
        return protoExecutor.executeRx(new VolumeAdjustment(columnId, offset, count, extra))
                .map(proto -> lambda$made$124((VolumeAdjustment) proto));
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> saveUserAiImage(List<String> images) {
        return protoExecutor.rxExecute(new SaveUserAiImageProto(images))
                .map(proto -> proto.getResult());
    }

    @Override
    public LiveData getGroupFeedList(String groupId, Long maxId, Long minId, int pageSize) {
        // A null maxId means no upper bound (Long.MAX_VALUE) and a null minId means 0, so passing
        // both as null asks for the newest page. pageSize goes to both the request and the pager.
        return loadPagedFeeds(new GroupFeedListProto(groupId,
                maxId == null ? Long.MAX_VALUE : maxId.longValue(),
                minId == null ? 0L : minId.longValue(), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedModel>) GroupFeedListProto::getPageItem);
    }

    @Override
    public MutableLiveData postComment(Comment comment, String extra) {
        MutableLiveData liveData = new MutableLiveData<>();
        // A null comment gets UNKNOWN and FALSE with no request sent. postValue delivers it
        // asynchronously, so observers attached after the return still see it.
        if (comment == null) {
            liveData.postValue(new ApiResult<>(NetResult.UNKNOWN, Boolean.FALSE));
            return liveData;
        }
        protoExecutor.executeLive(new CommentPostProto(comment, extra))
                .observeForever(new Observer<CommentPostProto>() {
            @Override
            public void onChanged(CommentPostProto proto) {
                // The comment event goes out only on success, and before the result is posted, so
                // event listeners can act ahead of the caller.
                if (proto != null && proto.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.of(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null response produces a null result with FALSE.
                liveData.postValue(new ApiResult<>(proto != null ? proto.getResult() : null,
                        proto != null && proto.getResult().isSuccess()));
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getDiscoveryFeeds(String tag, String cursor, boolean refresh, String first, String second, List ids, int[] types) {
        return protoExecutor.executeRx(new DiscoveryFeedProto(tag, cursor, refresh, second, first, ids, types))
                .map(proto -> lambda$made$72(tag, second, (DiscoveryFeedProto) proto));
    }

    @Override
    public void updateDraftShowTip(long rowId, boolean showTip) {
        // The write runs on the background executor, so this method returns before the flag is
        // stored.
        executors.background().execute(new Runnable() {
            @Override
            public void run() {
                FeedRepoImp.this.database.feedDraftDao().updateShowTip(rowId, showTip);
            }
        });
    }

    @Override
    public ApiResult getFeedDetailSync(String feedId, String squareId) {
        // The request runs synchronously on the calling thread and the response comes back
        // directly.
        FeedDetailProto proto = (FeedDetailProto) protoExecutor.executeSync(new FeedDetailProto(feedId, squareId));
        // Only the first feed of the response is used. When there is none, users and cache are
        // left untouched, but the response result is still returned with a null entity.
        FeedEntity entity = (FeedEntity) CollectionUtils.getOrNull(proto.getFeeds(), 0);
        if (entity != null) {
            repos.getUInfoRepo().saveUsers(proto.getUsers());
            saveUsersForSquare(proto.getUsers(), squareId);
            List posts = new ArrayList<>();
            posts.add(entity);
            cacheFeedList(posts);
        }
        return new ApiResult<>(proto.getResult(), entity);
    }

    @Override
    public io.reactivex.Observable getMediaDetail(String adId) {
        MediaDetailPageProto request = new MediaDetailPageProto(adId);
        return protoExecutor.executeRx(request).map(proto -> lambda$made$40((MediaDetailPageProto) proto));
    }

    @Override
    public io.reactivex.Observable getFeedExtra(String feedId, String extra) {
        return protoExecutor.executeRx(new FeedExtraProto(feedId, extra)).map(proto -> lambda$made$50((FeedExtraProto) proto));
    }

    @Override
    public io.reactivex.Observable getCommissionFeeds(String commissionId, long lastId, int limit) {
        return protoExecutor.executeRx(new FeedCommissionListProto(commissionId, lastId, limit, null))
                .map(proto -> lambda$made$18(this, (FeedCommissionListProto) proto));
    }

    @Override
    public io.reactivex.Observable getCreationDetail(String id) {
        return protoExecutor.executeRx(new CreationDetailProto(id)).map(proto -> lambda$made$103((CreationDetailProto) proto));
    }

    @Override
    public LiveData getSquareFeeds(String userId, String squareId, String tabId, String feedId) {
        MutableLiveData exposed = new MutableLiveData<>();
        // An empty or null feedId sends an empty id list, not a list holding that value.
        List feedIds = TextUtils.isEmpty(feedId) ? new ArrayList<>() : Collections.singletonList(feedId);
        LiveData liveData = protoExecutor.executeLiveWithCallback(new SquareFeedListProto(userId, squareId, tabId, feedIds),
                new ProtoExecutor.ProtoCallback<SquareFeedListProto>() {
            @Override
            public void onPostExecute(SquareFeedListProto proto) {
                // Users and feeds are cached only for a non-null response, and before the observer
                // below sees it.
                if (proto != null) {
                    FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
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
                    exposed.setValue(new ApiResult<>(proto.getResult(), new Pair(feeds, proto.getNextCursor())));
                } else {
                    exposed.setValue(new ApiResult<>(NetResult.UNKNOWN));
                }
                // The observer removes itself after the first value, so each call delivers exactly
                // one result to exposed.
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    @Override
    public int deleteLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().deleteByKey(userId, videoId, type);
    }

    @Override
    public LocalVideoProgressEntity getLocalVideoProgress(String userId, String videoId, int type) {
        return database.localVideoProgressDao().getByKey(userId, videoId, type);
    }

    @Override
    public io.reactivex.Observable getU5MapSummary() {
        return protoExecutor.executeRx(new U5MapSummaryProto()).map(new io.reactivex.functions.Function() {
            public ApiResult convert(U5MapSummaryProto summary) {
                // The summary is returned as a pair of the item list and the count.
                return new ApiResult<>(summary.getResult(), new Pair(summary.getItems(), summary.getCount()));
            }

            @Override
            public Object apply(Object value) {
                return convert((U5MapSummaryProto) value);
            }
        });
    }

    @Override
    public io.reactivex.Observable loadObjectAction(String userId, String feedId) {
        return submitObjectAction(userId, feedId, null, false);
    }

    @Override
    public io.reactivex.Observable getRecommendFeeds(List ids) {
        // ids are split into chunks and each chunk is requested separately. The per-chunk results
        // are then combined into one answer.
        return io.reactivex.Observable.t0(RecommendFeedChunks.split(ids))
                .G(chunk -> lambda$made$108(this, (List) chunk)).z1().j(chunks -> lambda$made$33(this, (List) chunks));
    }

    @Override
    public LiveData getU5MapFeedPage(String id, long cursor) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeLiveWithCallback(new U5MapFeedPageProto(id, cursor),
                new ProtoExecutor.ProtoCallback<U5MapFeedPageProto>() {
            @Override
            public void onPostExecute(U5MapFeedPageProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
            }
        }).observeForever(proto -> postU5MapFeedPage(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getGameGangInfo(String gameId, String gangId, String extra) {
        return protoExecutor.executeRx(new GameGangInfoProto(gameId, gangId, extra))
                .map(proto -> ((GameGangInfoProto) proto).getGangInfo());
    }

    @Override
    public io.reactivex.Flowable getPostDetail(String postId) {
        return protoExecutor.executeRxOnce(new PostDetailProto(postId))
                .t(proto -> lambda$made$34((PostDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable getAllFeedsByTime(String userId, String columnId, long time) {
        // Passes -1 as the last argument to mean the unrestricted variant of getFeedListByTime.
        return getFeedListByTime(userId, columnId, time, -1);
    }

    // Restores the cached compliance labels, then refreshes them from the server.
    @Override
    public void refreshComplianceLabels() {
        // The cached labels are restored on the background executor while the network request goes
        // out without waiting for them.
        executors.background().execute(() -> restoreComplianceLabels());
        ComplianceLabelDefProto request = new ComplianceLabelDefProto();
        protoExecutor.executeLiveWithCallback(request, new ProtoExecutor.ProtoCallback<ComplianceLabelDefProto>() {
            @Override
            public void onPostExecute(ComplianceLabelDefProto proto) {
                // Any exception in handling is caught and logged, so a bad response cannot escape
                // the callback.
                try {
                    // Labels are replaced only by a successful, non-empty list. An empty or failed
                    // response keeps whatever labels are already held.
                    if (proto != null && proto.getResult() != null && proto.getResult().isSuccess() && !proto.getLabels().isEmpty()) {
                        StatementLabelCache.setLabels(proto.getLabels());
                        String json = proto.getLabelsJson();
                        // The raw JSON is persisted only when non-empty, under a fixed key.
                        // Renaming the key would orphan stored values.
                        if (json != null && !json.isEmpty()) {
                            Sdks.serviceCacheSdk.getStore().putString("compliance_label_def_cache_json", json);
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
    public LiveData getCommissionFeedsLive(String commissionId, long lastId) {
        MutableLiveData data = new MutableLiveData<>();
        // Users are saved and feeds cached in the callback before postFeedList publishes the
        // response.
        protoExecutor.executeLiveWithCallback(new FeedCommissionListProto(commissionId, lastId, null),
                new ProtoExecutor.ProtoCallback<FeedCommissionListProto>() {
            @Override
            public void onPostExecute(FeedCommissionListProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> postFeedList(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getDanmakus() {
        return new DanmakuRepository(protoExecutor, executors).fetchDanmakus();
    }

    @Override
    public MutableLiveData setObjectLike(String objectId, String ownerId, String type, boolean like) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.executeLive(new ObjectLikeProto(objectId, ownerId, type, like))
                .observeForever(new Observer<ObjectLikeProto>() {
            @Override
            public void onChanged(ObjectLikeProto proto) {
                // A null response posts nothing, so observers see no value at all for this call.
                if (proto != null) {
                    liveData.postValue(new ApiResult<>(proto.getResult(), proto.getResult().isSuccess()));
                }
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable submitFeedBatch(String feedId, List addIds, List removeIds, String type, String extra) {
        return protoExecutor.executeRx(new FeedBatchProto(feedId, addIds, removeIds, type, extra))
                .map(proto -> lambda$made$75((FeedBatchProto) proto));
    }

    @Override
    public io.reactivex.Observable updateU5MapBatch(List ids, boolean enabled) {
        return protoExecutor.executeRx(new U5MapBatchProto(ids, enabled))
                .map(proto -> lambda$made$96((U5MapBatchProto) proto));
    }

    @Override
    public io.reactivex.Observable getUserImages(List ids) {
        return protoExecutor.executeRx(new UserImageListRequest(ids)).map(proto -> lambda$made$97((UserImageListRequest) proto));
    }

    @Override
    public LiveData getRecommendVideoFeeds(boolean refresh, String userId, String squareId, String tabId, String cursor, String feedId, boolean appendMode) {
        MutableLiveData data = new MutableLiveData<>();
        protoExecutor.executeLiveWithCallback(new RecommendFeedVideoProto(refresh, userId, squareId, tabId, cursor, Collections.singletonList(feedId), appendMode),
                new ProtoExecutor.ProtoCallback<RecommendFeedVideoProto>() {
            @Override
            public void onPostExecute(RecommendFeedVideoProto proto) {
                // Users, square users and feeds are cached before setRecommendFeedVideo publishes
                // the response. feedId is always sent as a one-element list.
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheSquareUsers(proto, squareId);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(proto -> setRecommendFeedVideo(data, proto));
        return data;
    }

    @Override
    public io.reactivex.Observable getU5MapDetail(String id) {
        return protoExecutor.executeRx(new U5MapDetailProto(id)).map(proto -> lambda$made$17((U5MapDetailProto) proto));
    }

    @Override
    public LiveData getSquareVideoFeedsByTime(String squareId, long time) {
        MutableLiveData exposed = new MutableLiveData<>();
        // Users and feeds are cached first; the observer then publishes the result with the raw
        // feed list.
        protoExecutor.executeLiveWithCallback(new GCSquareVideoFeedByTimeProto(time, squareId),
                new ProtoExecutor.ProtoCallback<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onPostExecute(GCSquareVideoFeedByTimeProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUserList());
                FeedRepoImp.this.cacheFeedUsers(proto);
                FeedRepoImp.this.cacheFeedList(proto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareVideoFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareVideoFeedByTimeProto proto) {
                List feeds = proto.getFeedList();
                exposed.setValue(new ApiResult<>(proto.getResult(), feeds));
            }
        });
        return exposed;
    }

    @Override
    public io.reactivex.Observable<GLProtoResult> deleteUserAiImages(List<String> ids) {
        return protoExecutor.rxExecute(new DeleteUserAiImagesProto(ids)).map(proto -> proto.getResult());
    }

    @Override
    public LiveData getAllUserFeeds(String userId, long time, boolean refresh) {
        // Passes -1 in the second position, the same convention as getAllFeedsByTime.
        return getUserFeeds(userId, -1, time, refresh, null);
    }

    @Override
    public io.reactivex.Observable getRecommendSquareFeeds(List ids, String squareId) {
        // Same chunked pattern as getRecommendFeeds; squareId is passed both to every chunk
        // request and to the combining step.
        return io.reactivex.Observable.t0(RecommendSquareChunks.split(ids)).G(chunk -> lambda$made$77(this, squareId, (List) chunk)).z1()
                .j(chunks -> lambda$made$54(this, squareId, (List) chunks));
    }

    @Override
    public io.reactivex.Observable<List<ComicReadHistoryItem>> getComicReadHistoryList(Long startTime, Long endTime, Integer limit, String cursor) {
        return protoExecutor.rxExecute(new ComicReadHistoryListProto(startTime, endTime, limit, cursor, null))
                .map(proto -> proto.getHistoryList() != null ? proto.getHistoryList() : new ArrayList<ComicReadHistoryItem>());
    }

    @Override
    public LiveData getFavoriteStreams(long cursor, int[] types) {
        MutableLiveData exposed = new MutableLiveData<>();
        // The request always uses the current user's uid, not a caller-supplied one.
        protoExecutor.executeLiveWithCallback(new FavoriteStreamProto(getUid(), cursor, types),
                new ProtoExecutor.ProtoCallback<FavoriteStreamProto>() {
            @Override
            public void onPostExecute(FavoriteStreamProto proto) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUsers(proto.getUsers());
            }
        }).observeForever(new Observer<FavoriteStreamProto>() {
            @Override
            public void onChanged(FavoriteStreamProto proto) {
                exposed.setValue(new ApiResult<>(proto.getResult(), proto.getStreams()));
            }
        });
        return exposed;
    }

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
    public void updateFeedHistoryFav(String feedId, boolean isFav) {
        database.feedHistoryDao().updateFav(feedId, isFav);
    }

    @Override
    public CCVideoInfo getVideoInfoFromCache(String videoId) {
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
    public void delFeedHistory(String feedId) {
        delFeedHistory(Collections.singleton(feedId));
    }

    @Override
    public void delFeedHistory(Set<String> feedIds) {
        // The DAO takes a list, so the set is copied. Any duplicates were already removed by the
        // set.
        database.feedHistoryDao().delete(new ArrayList(feedIds));
    }

    private io.reactivex.Observable<List<FeedEntity>> fetchFeedsAsList(List<String> feedIds) {
        return protoExecutor.rxExecute(new GetFeedsByIdsProto(feedIds))
                .map(proto -> {
                    List<FeedEntity> feeds = proto.getFeedList() != null ? proto.getFeedList() : new ArrayList<FeedEntity>();
                    cacheFeedList(feeds);
                    return feeds;
                });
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
    public LiveData<Long> insertFeedDraft(FeedDraftEntity feedDraftEntity) {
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
    public FeedDraftEntity queryFeedDraftByTraceId(String traceId) {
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
            api.compose(RxSchedulers.mainThread()).subscribe(r -> postFeedDetails(data, (List) r), t -> postFeedDetailsError(data, (Throwable) t));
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
        return protoExecutor.execute(new FeedDetailProto(ids)).compose(RxSchedulers.mainThread()).map(r -> processEntities((FeedDetailProto) r));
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
                .compose(RxSchedulers.mainThread())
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
    public void delFeedHistoryOlderThan(long duration) {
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
    public List<String> getMedalsByUid(String topicId, String userId) {
        // Returns null when either id is empty or the square has no medal entry. A known square
        // without this user also yields null, through the inner map lookup.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(topicId) || !userMedalMap.containsKey(topicId)) return null;
        return userMedalMap.get(topicId).get(userId);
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

    @Override public LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String uid, long lastFeedId) {
        return getLikeStream(uid, lastFeedId, ProtoFlag.ObjectType.FEED);
    }

    @Override public LiveData<GLResult<List<LikeStreamFeedEntity>>> getLikeStream(String uid, long lastFeedId, ProtoFlag.ObjectType objectType) {
        MutableLiveData<GLResult<List<LikeStreamFeedEntity>>> data = new MutableLiveData<>();
        // Always requests 20 items per page, with the second cursor fixed at 0.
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

    @Override public FeedDraftEntity queryFeedDraftByMediaId(String uniqueMedia) {
        return database.feedDraftDao().queryDraftByMediaId(uniqueMedia);
    }

    @Override public final io.reactivex.Observable getTopicFeed(String topicId) {
        return protoExecutor.execute(new FeedTopicProto(topicId)).map(data -> processTopicData(this, (FeedTopicProto) data));
    }

    @Override public final LiveData<GLResult<Comment>> postComment(FeedEntity feed, Comment comment, long position, Context context) {
        // addComment runs only after the upload emits a comment. Each new upload value replaces
        // the LiveData from the previous one, so only the latest comment's result is exposed.
        return Transformations.switchMap(uploadComment(comment, context), (c) -> addComment(feed, (Comment) c, position));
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

    @Override
    public io.reactivex.Observable getUserFeeds(int order, int pageIndex, String uid) {
        return protoExecutor.executeRx(new UserFeedsPageProto(uid, pageIndex, order))
                .map(feedListProto -> userFeedsPageResult((UserFeedsPageProto) feedListProto));
    }

    @Override
    public io.reactivex.Observable getDebateFeedsByHot(String hotId, String lastid, int order, int size) {
        return protoExecutor.executeRx(new DebateFeedByHotProto(hotId, lastid, order, size))
                .map(debateFeedListProto -> debateFeedsResult(this, (DebateFeedByHotProto) debateFeedListProto));
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getTwiceFeedsByIdsRx(List<String> feedIds) {
        // A null or empty list never reaches the network and yields an empty ArrayList.
        if (feedIds == null || feedIds.size() == 0) {
            return io.reactivex.Observable.just(new ArrayList<>());
        }
        // Up to 60 ids go out as one getFeedsByIdsRx call. Above that the list is cut only once, at
        // index 60, so 150 ids become one part of 60 and one of 90.
        if (feedIds.size() <= 60) {
            return getFeedsByIdsRx(feedIds);
        }
        // Longer lists go out as two requests in parallel and are merged afterwards
        return io.reactivex.Observable.D0(
                getFeedsByIdsRx(feedIds.subList(0, 60)).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                getFeedsByIdsRx(feedIds.subList(60, feedIds.size())).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        ).z1().j(input -> mergeBatchResults((List) input));
    }

    @Override
    public LiveData getLiveUInfoChanged() {
        return liveUInfoChanged;
    }

    @Override
    public UserInfoEntity queryUserInfo(String uid) {
        // An empty uid returns null without touching any cache.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // The memory cache is checked first, then the database. A database error is printed and
        // null is returned.
        UserInfoEntity entity = Sdks.serviceUserSdk.userCache().get(uid);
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
    public LiveData getDiscussFeedsByAlgo(String uid, String status, String squareId, Long count) {
        final MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .executeWithCallback(new DiscussFeedsByAlgoProto(count, uid, status, squareId), new ProtoExecutor.ProtoCallback<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onResponse(DiscussFeedsByAlgoProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUsers());
                        cacheSquareUsers(pto, squareId);
                        FeedRepoImp.this.cacheFeedList(pto.getFeeds());
                    }
                })
                .observeForever(new Observer<DiscussFeedsByAlgoProto>() {
                    @Override
                    public void onChanged(DiscussFeedsByAlgoProto pto) {
                        FeedPage feedListDataModel = new FeedPage(pto.getFeeds(), pto.getCursor(), pto.hasMore());
                        liveData.setValue(new ApiResult<>(pto.getResult(), feedListDataModel));
                    }
                });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getPost(String feedId) {
        return protoExecutor.executeRx(new PostProto(feedId))
                .map(postProto -> postResult((PostProto) postProto));
    }

    @Override
    public final LiveData delete(final String feedId, final String feedUid) {
        MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor
                .executeWithCallback(new FeedDeleteProto(feedId, feedUid), new ProtoExecutor.ProtoCallback<FeedDeleteProto>() {
                    @Override
                    public void onResponse(FeedDeleteProto pto) {
                        // This checks only the result, not the returned id. On any successful
                        // delete, user stats are refreshed one second later on the scheduled
                        // executor, even when the observer later reports false.
                        if (pto.getResult().isSuccess()) {
                            executors.scheduled().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    repos.getUInfoRepo().userStats().refresh();
                                }
                            }, 1000L, TimeUnit.MILLISECONDS);
                        }
                    }
                })
                .observeForever(new Observer<FeedDeleteProto>() {

                    @Override
                    public void onChanged(FeedDeleteProto pto) {
                        if (pto.getResult().isSuccess()) {

                            // A successful result is not enough on its own. The first data element
                            // must exist and carry the same id and uid as the request, or the
                            // caller gets false.
                            if (pto.getData() == null || pto.getData().size() <= 0 || pto.getData().get(0) == null) {
                                liveData.postValue(new ApiResult<>(pto.getResult(), false));
                                return;
                            }

                            JsonElement idElement = pto.getData().get(0).getAsJsonObject().get("id");
                            String idCurrent = idElement != null ? idElement.getAsString() : "";
                            JsonElement uidElement = pto.getData().get(0).getAsJsonObject().get("uid");
                            String uidCurrent = uidElement != null ? uidElement.getAsString() : "";
                            if (TextUtils.equals(idCurrent, feedId) && TextUtils.equals(uidCurrent, feedUid)) {
                                // Only on a match is the feed deleted from the timeline, user and
                                // hot tables, each keyed by id and uid.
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

                                // The caller hears of success before the in-memory feed store is
                                // cleared and the event is posted. postValue lets this run off the
                                // main thread.
                                liveData.postValue(new ApiResult<>(pto.getResult(), true));

                                FeedManager.getInstance().getFeedStore().removeFeeds(Collections.singletonList(feedId));
                                // Listeners get an entity that holds only the id and is marked
                                // invalid, sent under action type 3.
                                FeedEntity entity2 = FeedEntity.ONLY_CREATE_ID(feedId);
                                entity2.setInvalidType();
                                EventBusHelper.post(FeedObservable.of(3, entity2));
                            } else {
                                liveData.postValue(new ApiResult<>(pto.getResult(), false));
                            }

                        } else {
                            liveData.postValue(new ApiResult<>(pto.getResult(), false));
                        }
                    }
                });
        return liveData;
    }

    @Override
    public long deleteDraftByMediaId(String mediaId) {
        return database.feedDraftDao().deleteDraftByMediaId(mediaId);
    }

    @Override
    public long deleteDraftByTraceId(String traceId) {
        return database.feedDraftDao().deleteDraftByTraceId(traceId);
    }

    @Override
    public void deleteTimelineFeed(String feedId) {
        database.feedDao().deleteTimelineFeed(feedId);
    }

    @Override
    public io.reactivex.Observable getGroupFeeds(String gid, long cursor) {
        return protoExecutor.executeRx(new GroupFeedsProto2(gid, cursor))
                .map(pto -> groupFeedsResult(this, (GroupFeedsProto2) pto));
    }

    @Override
    public io.reactivex.Observable submitCreation(String title, String content, Boolean isDraft) {
        return protoExecutor.executeRx(new CreationProto(title, content, isDraft))
                .map(pto -> submitCreationResult(isDraft, (CreationProto) pto));
    }

    @Override
    public io.reactivex.Observable reportFeed(String id, String uid, String reason, String amount) {
        return protoExecutor.executeRx(new FeedActionProto(id, uid, reason, amount))
                .map(token -> sendDanmakuResult((FeedActionProto) token));
    }

    @Override
    public Pair<Integer, String> getSquareLvAndTitle(String squareId, String uid) {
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
        // Both counts are read on the disk IO executor and delivered with postValue as (failure
        // count, unread failure count).
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Integer failCount = database.feedDraftDao().queryDraftsCountByFailureCategory(uid);
                Integer unreadFailCount = database.feedDraftDao().queryUnreadDraftsByFailureCategory(uid);
                liveData.postValue(new Pair<>(failCount, unreadFailCount));
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getGroupInfo(String gid, long ts) {
        return protoExecutor.executeRx(new GroupInfoProto(gid, ts))
                .map(pto -> groupInfoResult(this, (GroupInfoProto) pto));
    }

    @Override
    public io.reactivex.Observable getVideoStream(String feedId, String uid, String videoQuality, String videoCode, String videoSignature, String timestamp, String pfType) {
        return protoExecutor.executeRx(new VideoStreamProto(feedId, uid, videoQuality, videoCode, videoSignature, timestamp, pfType))
                .map(pto -> videoStreamResult(this, (VideoStreamProto) pto));
    }

    @Override
    public io.reactivex.Observable fetchGroupList(Boolean myGroup, int tab, String uid, String sort) {
        return protoExecutor.executeRx(new GroupListProto(myGroup, tab, uid, sort));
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
        if (squareLvAndSignInfoMap.containsKey(squareId)) {
            Map<String, SquareLevelAndSignInfo> infos = squareLvAndSignInfoMap.get(squareId);
            if (infos != null) {
                return infos.get(uid);
            }
        }
        return null;
    }

    @Override
    public List<ComicColumnHistoryEntity> queryComicColumnHistoryByColumnIds(String type, List<String> ids) {
        return database.comicColumnHistoryDao().getByColumnIds(type, ids);
    }

    @Override
    public int countLocalVideoProgress(String mediaId) {
        return database.localVideoProgressDao().countByType(mediaId);
    }

    @Override
    public io.reactivex.Observable fetchUserProfile() {
        return protoExecutor.executeRx(new UserCardProto())
                .map(token -> userCardResult((UserCardProto) token));
    }

    @Override
    public io.reactivex.Observable getRecordList(List uids) {
        return protoExecutor.executeRx(new RecordListProto(uids))
                .map(pto -> recordListResult((RecordListProto) pto));
    }

    public LiveData getRecommendFeeds(String status, long count, long loadMoreKey) {
        final MutableLiveData liveData = new MutableLiveData<>();
        FeedRecomFeedProto proto = new FeedRecomFeedProto(status, count, loadMoreKey, 100);
        protoExecutor
                .executeWithCallback(proto, new ProtoExecutor.ProtoCallback<FeedRecomFeedProto>() {
                    @Override
                    public void onResponse(FeedRecomFeedProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUserList());
                    }
                })
                .observeForever(new Observer<FeedRecomFeedProto>() {
                    @Override
                    public void onChanged(FeedRecomFeedProto p) {

                        List data = p.getFeedList();
                        // The feed list is cached before it is emitted.
                        FeedRepoImp.this.cacheFeedList(data);
                        liveData.setValue(new ApiResult<>(p.getResult(), data));
                    }
                });
        return liveData;
    }

    /**
     * Roles, user info and records replace the cached copy only when the incoming updateTime is
     * strictly newer, so an equal timestamp keeps the old one. Memory is written before the
     * database, and a database failure is only printed, so the two can differ afterwards.
     */
    @Override
    public void updateUserAndRoleCache(List<? extends UserInfo> list) {
        updateUserAndRoleCache(list, null);
    }

    @Override
    public void updateUserAndRoleCache(List<? extends UserInfo> list, String squareId) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (UserInfoPojoProto item : (List<UserInfoPojoProto>) list) {
            for (int i = 0; i < item.getRoleCount(); i++) {
                RoleEntity role = item.getRole(i);
                // Roles without a composite id are skipped, because that id is the cache key.
                if (!TextUtils.isEmpty(role.getCompositeRoleId())) {
                    RoleEntity cache = roleMap.get(role.getCompositeRoleId());
                    if (cache == null || cache.getUpdateTime() < role.getUpdateTime()) {
                        roleMap.put(role.getCompositeRoleId(), role);
                        try {
                            database.userInfoDao().insertRole(role);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (item.getUinfo() != null && item.getUinfo().getUid() != null) {
                // The null check is on the nested uinfo uid, but the cache key is item.getUid().
                String uid = item.getUid();
                UserInfoEntity cache = Sdks.serviceUserSdk.userCache().get(uid);

                if (cache == null || cache.getUpdateTime() < item.getUinfo().getUpdateTime()) {
                    Sdks.serviceUserSdk.userCache().put(item);
                    try {
                        database.userInfoDao().insertRaw(item.getUinfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (item.getRecord() != null && item.getRecord().getUid() != null) {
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

            // Square level and medals are stored only for a non-empty squareId. They always
            // overwrite the previous entry, with no timestamp check.
            if (!TextUtils.isEmpty(squareId) && item.getSquareLvAndSignInfo() != null && item.getSquareLvAndSignInfo().isValueNotEmpty()) {
                String uid = item.getUid();
                HashMap<String, SquareLevelAndSignInfo> uids = squareLvAndSignInfoMap.get(squareId);
                if (uids == null) {
                    uids = new HashMap<>();
                    squareLvAndSignInfoMap.put(squareId, uids);
                }
                uids.put(uid, item.getSquareLvAndSignInfo());
            }

            if (!TextUtils.isEmpty(squareId) && item.getSquareMedals() != null) {
                String uid = item.getUid();
                HashMap<String, List<String>> uids = userMedalMap.get(squareId);
                if (uids == null) {
                    uids = new HashMap<>();
                    userMedalMap.put(squareId, uids);
                }
                uids.put(uid, item.getSquareMedals());
            }
        }
    }

    @Override
    public io.reactivex.Observable getDanmakuList(String feedId) {
        return new DanmakuPresetRepo(protoExecutor, executors).fetchPreset(feedId);
    }

    @Override
    public io.reactivex.Observable getFeedDetail(String feedId, String uid) {
        return protoExecutor.executeRx(new FeedDetailProto(feedId, uid));
    }

    @Override
    public List<GenerateAiImageHistory> queryGenerateAiImageHistoryList(List<String> themes) {
        return database.generateAiImageHistoryDao().query(themes);
    }

    public LiveData getLikeCountLiveData(String feedId, long dateStart, long dateEnd) {
        LiveData<LikeCountProto> countProtoLiveData = protoExecutor.executeLive(new LikeCountProto(feedId, dateStart, dateEnd));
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
    }

    /**
     * Passing a null squareId means square level and medal data are never cached from here.
     */
    @Override
    public void cacheUsers(List list) {
        updateUserAndRoleCache(list, null);
    }

    @Override
    public FeedCommentsProto getFeedPairs(List feedIds, List commentIds) {
        // If either list is null or empty, this returns null without sending a request, so callers
        // must handle null.
        if (null == feedIds || null == commentIds || feedIds.size() == 0 || commentIds.size() == 0) {
            return null;
        }
        FeedCommentsProto proto = new FeedCommentsProto(feedIds, commentIds, false);
        return (FeedCommentsProto) protoExecutor.executeSync(proto);
    }

    @Override
    public io.reactivex.Observable getFeedTags(String source) {
        return protoExecutor.executeRx(new FeedTagsProto(source))
                .map(tagsProto -> feedTagsResult((FeedTagsProto) tagsProto));
    }

    @Override
    public VoteCardProto submitVote(FeedVoteInfo.FeedVoteCard card) {
        VoteCardProto proto = new VoteCardProto(card);
        return (VoteCardProto) protoExecutor.executeSync(proto);
    }

    @Override
    public io.reactivex.Observable getColumnFeeds(boolean refresh) {
        return protoExecutor.executeRx(new ColumnFeedsProto2(-1, null, null, refresh, false))
                .map(pto -> columnFeedsResult(this, (ColumnFeedsProto2) pto));
    }

    public io.reactivex.Observable getTopVideoList(String topicId, String feedId, long cursor, int count) {
        // Unlike the other Rx methods here, this one applies RxSchedulers.ioToMain() itself.
        return protoExecutor.executeRx(new TopVideoListProto(topicId, feedId, cursor).withCount(count))
                .map(pto -> topVideoListResult(this, topicId, (TopVideoListProto) pto))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public io.reactivex.Observable getFavoriteTimeHeader(List feedIds) {
        return protoExecutor.executeRx(new FeedListProto2(feedIds))
                .map(pto -> favoriteTimeHeaderResult((FeedListProto2) pto));
    }

    @Override
    public io.reactivex.Observable getU5MapFeeds(long cursor, int count) {
        return protoExecutor.executeRx(new U5MapFeedsProto(cursor, count)).map(new io.reactivex.functions.Function() {
            public ApiResult convert(U5MapFeedsProto pto) {
                // The pair is (feeds, next cursor), with the cursor boxed as an Integer.
                return new ApiResult<>(pto.getResult(), new Pair(pto.getFeeds(), Integer.valueOf(pto.getNextCursor())));
            }

            @Override
            public Object apply(Object o) {
                return convert((U5MapFeedsProto) o);
            }
        });
    }

    @Override
    public MutableLiveData getFeedsByIds(List feedIds, List extraIds, MutableLiveData liveData) {
        protoExecutor
                .executeWithCallback(new GetFeedsByIdsProto(feedIds), new ProtoExecutor.ProtoCallback<GetFeedsByIdsProto>() {
                    @Override
                    public void onResponse(GetFeedsByIdsProto pto) {
                        repos.getUInfoRepo().saveUsers(pto.getUsers());
                        FeedRepoImp.this.cacheFeedUsers(pto);
                        FeedRepoImp.this.cacheFeedList(pto.getFeeds());
                    }
                })
                .observeForever(pto -> bindFeedsResult(liveData, extraIds, pto));
        return liveData;
    }

    /**
     * The DAO takes failureCategory before failureReason, the reverse of this method's parameter
     * order.
     */
    @Override
    public void updateDraftCategoryByTraceId(String traceId, int category, String failureReason, int failureCategory) {
        database.feedDraftDao().updateDraftCategoryByTraceId(traceId, category, failureCategory, failureReason);
    }

    @Override
    public LiveData getServerDrafts() {
        final MutableLiveData liveData = new MutableLiveData<>();
        protoExecutor.executeWithCallback(new FeedDraftProto(), null).observeForever(new Observer<FeedDraftProto>() {
            @Override
            public void onChanged(FeedDraftProto pto) {
                // Nothing is posted on failure or a missing result, so observers keep whatever
                // value they had, or none. A null draft list is delivered as an empty list.
                if (pto != null && pto.getResult() != null && pto.getResult().isSuccess()) {
                    List drafts = pto.getDrafts();
                    List result = drafts == null ? new ArrayList<>() : drafts;
                    liveData.setValue(result);
                }
            }
        });
        return liveData;
    }

    @Override
    public LiveData loadFeedDetails(List feedIdList) {
        MutableLiveData apiResult = new MutableLiveData<>();

        // Uses setValue, which LiveData allows only on the main thread, so this method must be
        // called there. An empty list returns an error without any request.
        if (feedIdList == null || feedIdList.size() == 0) {
            apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return apiResult;
        }

        protoExecutor.executeWithCallback(new FeedDetailProto(feedIdList), new ProtoExecutor.ProtoCallback<FeedDetailProto>() {
            @Override
            public void onResponse(FeedDetailProto proto) {
                super.onResponse(proto);
                // The response's users go into both the user-info repo and this repo's cache.
                repos.getUInfoRepo().putUsers(proto.getUserList());
                cacheUsers(proto.getUserList());
            }
        }).observeForever(new Observer<FeedDetailProto>() {
            @Override
            public void onChanged(FeedDetailProto feedDetailProto) {
                if (feedDetailProto == null) {
                    apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
                    return;
                }

                // Every returned feed is cached under (id, uid), but only the first is handed
                // back. For ids [a, b] both entities land in feedMap and the result carries
                // whichever the server listed first.
                if (!CollectionUtils.isEmpty(feedDetailProto.getFeedList())) {
                    for (FeedEntity feedEntity : (List<FeedEntity>) feedDetailProto.getFeedList()) {
                        feedMap.put(new Pair<>(feedEntity.getId(), feedEntity.getUid()), feedEntity);
                    }

                    apiResult.setValue(new ApiResult<>(feedDetailProto.getResult(), (FeedEntity) feedDetailProto.getFeedList().get(0)));
                } else {
                    // An empty feed list still passes the server result through with null data.
                    // Callers should check the result, not only the data.
                    apiResult.setValue(new ApiResult<>(feedDetailProto.getResult(), null));
                }
            }
        });
        return apiResult;
    }

    @Override
    public io.reactivex.Observable fetchFeed(String feedList, String feedListIdx) {
        return protoExecutor.executeRx(new FetchFeedProto(feedList, feedListIdx))
                .map(proto -> toFetchFeedResult((FetchFeedProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchFeedList2(List feedIdList) {
        // Null or empty input returns an empty list without a request.
        if (feedIdList == null || feedIdList.isEmpty()) {
            return io.reactivex.Observable.just(Collections.emptyList());
        }
        return protoExecutor.executeRx(new AdFeedListProto(feedIdList))
                .map(proto -> toAdFeedList((AdFeedListProto) proto))
                .onErrorReturnItem(Collections.emptyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable fetchColumnFeeds(int columnId, int limit, String offset, List circles) {
        return protoExecutor.executeRx(new ColumnFeedsProto(columnId, limit, offset, circles))
                .map(proto -> toColumnFeedsResult((ColumnFeedsProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchComicReadHistory(List list, boolean flag){
        return protoExecutor.executeRx(new ComicReadHistoryListProto(null,null,null,null,list,flag))
                .map(proto -> toComicReadHistoryList((ComicReadHistoryListProto) proto));
    }

    @Override
    public void reportFeedData(String feedUid, JsonArray feedDataList) {
        // Fire-and-forget. Both the next value and errors are ignored, so a failed report is
        // neither surfaced nor retried here.
        ReportFeedDataProto reportFeedDataProto = new ReportFeedDataProto(feedUid, feedDataList);
        protoExecutor.executeRx(reportFeedDataProto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(RxObservables.ignoreNext(), RxObservables.ignoreError());
    }

    @Override
    public io.reactivex.Observable fetchRecommendFeed(String recommendId) {
        return protoExecutor.executeRx(new RecommendFeedProto(recommendId))
                .map(proto -> toRecommendFeedResult((RecommendFeedProto) proto));
    }

    @Override
    public LiveData<List<FeedDraftEntity>> queryFeedDrafts(String uid) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Drafts are marked read before they are queried, so the returned entities already
                // carry the read state.
                database.feedDraftDao().updateDraftToHasRead(uid);
                List<FeedDraftEntity> drafts = database.feedDraftDao().queryDrafts(uid);
                // A null query result becomes an empty list, so observers never receive null.
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                for (FeedDraftEntity draft : drafts) {
                    draft.buildContentFromStrore();
                }
                // postValue is used because this runs on the disk IO executor.
                result.postValue(drafts);
            }
        });
        return result;
    }

    @Override
    public FeedEntity queryFeed(Pair<String, String> feedIdentifier) {
        if (feedIdentifier == null) return null;

        // In-memory cache first, then the timeline, recommend and user feed tables
        FeedEntity feedEntity = feedMap.get(feedIdentifier);

        if (feedEntity == null) {
            // The Pair must hold two Strings, because both elements are cast before the database
            // lookups.
            feedEntity = database.feedDao().queryTimeline((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryRecommend((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        if (feedEntity == null) {
            feedEntity = database.feedDao().queryUserFeeds((String) feedIdentifier.first, (String) feedIdentifier.second);
        }

        return feedEntity;
    }

    @Override
    public LiveData loadUserInfos(String userId, String officialAccountId) {
        MutableLiveData apiResult = new MutableLiveData<>();
        // Both ids are required. Each is wrapped in a one-element list, so the two lists stay
        // index-aligned for loadUserInfoList.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(officialAccountId)) {
            apiResult.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return apiResult;
        }

        List userIds = new ArrayList<>(1);
        userIds.add(userId);
        List anIds = new ArrayList<>(1);
        anIds.add(officialAccountId);
        return loadUserInfoList(userIds, anIds);
    }

    @Override
    public void insertGenerateAiImageHistory(GenerateAiImageHistory aiImageHistory) {
        database.generateAiImageHistoryDao().insert(aiImageHistory);
    }

    @Override
    public io.reactivex.Observable fetchFeedPage(int page, String feedId, String lastTargetId, boolean isRecommend) {
        return loadFeedPage(page, feedId, lastTargetId, isRecommend, false);
    }

    @Override
    public GLResult<CCVideoInfo> loadVideoInfoSync(String videoId) {
        try {
            // A cache hit skips the network entirely. Only non-null video info is cached, so ids
            // the server returns nothing for are fetched again on every call.
            CCVideoInfo cachedVideoInfo = ccVideoInfoCache.get(videoId);
            if(cachedVideoInfo != null){
                return new GLResult<>(GLProtoResult.SUCCESS, cachedVideoInfo);
            }
            CCVideoInfoProto ccVideoInfoProto = new CCVideoInfoProto(videoId);
            // Blocks the calling thread until the request finishes.
            CCVideoInfoProto result = protoExecutor.executeSynchronous(ccVideoInfoProto);
            CCVideoInfo videoInfo = result.videoInfo;
            if (videoInfo != null) {//缓存视频信息
                ccVideoInfoCache.put(videoId, videoInfo);
            }
            return new GLResult<>(result.getResult(), result.videoInfo);
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public LiveData<Integer> deleteFeedDraft(final long draftId) {
        MutableLiveData result = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Integer deleteResult = database.feedDraftDao().deleteDraft(draftId);
                result.postValue(deleteResult);
            }
        });
        return result;
    }

    @Override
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
        protoExecutor.executeWithCallback(topicQueryProto,
                new ProtoExecutor.ProtoCallback<TopicQueryProto>() {
                    @Override
                    public void onResponse(TopicQueryProto topicQueryProto) {
                        super.onResponse(topicQueryProto);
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

    @Override
    public io.reactivex.Observable fetchColumnList(List circles) {
        return protoExecutor.executeRx(new ColumnListProto(circles))
                .map(proto -> checkColumnListResult((ColumnListProto) proto));
    }

    @Override
    public LiveData queryFeedListProto(List feedList) {
        MutableLiveData result = new MutableLiveData<>();
        LiveData liveData = protoExecutor.executeLive(new FeedListQueryProto(null, feedList));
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

    @Override
    public io.reactivex.Observable sendDanmaku(DanmakuLikeRequest danmakuLikeRequest) {
        // A new DanmakuUpdateRepo is built per call with the current uid, so sends share no state
        // through this repo.
        return new DanmakuUpdateRepo(protoExecutor, executors, getUid()).send(danmakuLikeRequest);
    }

    @Override
    public io.reactivex.Flowable fetchPostStatus(Long post_id, Long feed_id) {
        return protoExecutor.executeFlow(new PostStatusProto(post_id, feed_id))
                .t(proto -> toPostStatusResult((PostStatusProto) proto));
    }

    @Override
    public MutableLiveData likeComment(boolean isLike, Comment comment, FeedEntity feedEntity) {
        MutableLiveData result = new MutableLiveData<>();
        // Posted rather than set, so this early return can run off the main thread like the normal
        // path.
        if(comment == null || feedEntity == null){
            result.postValue(new ApiResult<>(NetResult.UNKNOWN,false));
            return result;
        }
        LikeCommentProto likeCommentProto = new LikeCommentProto(comment.feedUid, comment.feedId, comment.id, isLike);
        LiveData<LikeCommentProto> liveData = protoExecutor.executeLive(likeCommentProto);
        liveData.observeForever(new Observer<LikeCommentProto>() {
            @Override
            public void onChanged(LikeCommentProto commentProto) {
                if (commentProto != null && commentProto.getResult().isSuccess()) {
                    Comment.Record record = comment.getRecord();
                    // A comment without a record gets a new one, so the count starts from the new
                    // record's value.
                    if (record == null) {
                        record = new Comment.Record();
                    }
                    comment.setRecord(record);
                    // Like count changes only after the server reports success. Unlike is clamped
                    // at zero, so a count of 0 stays 0 rather than going to -1. setLike records 1
                    // for like and 2 for unlike.
                    if (isLike) {
                        comment.setLike(getUid(), 1);
                        record.setLikeCount(record.getLikeCount() + 1);
                    } else {
                        comment.setLike(getUid(), 2);
                        record.setLikeCount(Math.max(0, record.getLikeCount() - 1));
                    }
                    EventBusHelper.post(FeedObservable.ofComment(18, comment, (FeedEntity)feedEntity.clone()));
                }

                result.postValue(new ApiResult<>(commentProto.getResult(), commentProto.getResult().isSuccess()));
            }
        });
        return result;
    }

    @Override
    public final LiveData publishFeed(FeedContent feed, FeedContentModel extraPostData, final boolean insertMockFeed) {
        MutableLiveData result = new MutableLiveData<>();
        PublishFeedProto proto = new PublishFeedProto(feed);

        protoExecutor.executeWithCallback(proto, new ProtoExecutor.ProtoCallback<PublishFeedProto>() {
            @Override
            public void onResponse(PublishFeedProto publishFeedProto) {
                if (publishFeedProto.getResult().isSuccess()) {
                    repos.getUInfoRepo().getCounter().refresh();
                    // The used log is added only when the published body has at least one media
                    // item. Text-only posts skip it.
                    if (publishFeedProto.getFeedContent() != null && publishFeedProto.getFeedContent().body != null && publishFeedProto.getFeedContent().body.medias != null && !publishFeedProto.getFeedContent().body.medias.isEmpty()) {
                        repos.getUsedLogRepo().addUsedLog();
                    }
                }
            }
        }).observeForever(new Observer<PublishFeedProto>() {
            @Override
            public void onChanged(PublishFeedProto publishFeedProto) {
                if (publishFeedProto.getResult().isSuccess()) {
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setRecord(new FeedEntity.Record());
                    feedEntity.setId(publishFeedProto.getFeedContent().feedId);
                    feedEntity.setUid(getUid());
                    feedEntity.setType(feed.type);
                    feedEntity.setFeedContent(publishFeedProto.getFeedContent());
                    // Creation time is the device clock at the moment of the response, not a
                    // server value.
                    feedEntity.setCreateTime(System.currentTimeMillis());
                    feedEntity.setAppRole(feed.appRole);
                    feedEntity.traceId = publishFeedProto.getFeedContent().traceId;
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
                    // A feed location takes precedence, and the game location is used only when
                    // there is none. The entity never gets both.
                    if (feed != null && feed.getFeedLocation() != null) {
                        feedEntity.setFeedLocation(feed.getFeedLocation());
                    } else if (feed != null && feed.getGameLocation() != null) {
                        feedEntity.setFeedGameLocation(feed.getGameLocation());
                    }
                    if (feed != null && feed.squareId != null) {
                        feedEntity.setSquareId(feed.squareId);
                    }
                    if (extraPostData != null && extraPostData.feedVoteCard != null) {
                        FeedVoteInfo feedVoteInfo = new FeedVoteInfo();
                        // A freshly published vote always starts in the "VOTE_ING" state.
                        feedVoteInfo.state = "VOTE_ING";
                        feedVoteInfo.voteCard = extraPostData.feedVoteCard;
                        FeedExt feedExt = new FeedExt();
                        feedExt.voteInfo = feedVoteInfo;
                        feedEntity.setFeedExt(feedExt);
                    }
                    result.postValue(new ApiResult<>(publishFeedProto.getResult(), feedEntity));
                    // The publish event is posted only when insertMockFeed is true, and always
                    // after the result is posted. With no extraPostData the extras map goes out
                    // empty.
                    if (insertMockFeed) {
                        Map extras=new HashMap<>();
                        if (extraPostData!=null) {
                            // Stores the enum ordinal under key 4, so reordering the enter-type
                            // constants changes what subscribers receive.
                            extras.put(4, extraPostData.postEnterType.ordinal());
                        }

                        EventBusHelper.post(FeedObservable.ofFeed(1, feedEntity, extras));
                    }
                } else {
                    result.postValue(new ApiResult<>(publishFeedProto.getResult(), null));
                }
            }
        });

        return result;
    }

    @Override
    public final io.reactivex.Flowable likeFeed2(boolean isLike, FeedEntity feedEntity) {
        // feedEntity must be non-null, because its id and uid are read before any request.
        return protoExecutor.executeFlow(new LikeProto(feedEntity.getId(), feedEntity.getUid(), isLike))
                .t(likeProto -> toLikeFeedResult(isLike, feedEntity, (LikeProto) likeProto));
    }

    @Override
    public io.reactivex.Observable fetchFeedSummary(String uid, String tabId, String lastSummary) {
        return protoExecutor.executeRx(new FeedSummaryProto(uid, tabId, lastSummary))
                .map(summaryProto -> toFeedSummaryResult(this, tabId, (FeedSummaryProto) summaryProto));
    }

    @Override
    public io.reactivex.Observable fetchFavoriteMapSheet(long userid, int squareId) {
        return protoExecutor.executeRx(new FavoriteMapSheetProto(userid, squareId))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult toResult(FavoriteMapSheetProto from) {
                        return new ApiResult<>(from.getResult(), new Pair(from.getFirstValue(), from.getSecondValue()));
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((FavoriteMapSheetProto) o);
                    }
                });
    }

    @Override
    public void insertFeedHistory(FeedHistoryEntity feedHistoryEntity) {
        this.database.feedHistoryDao().insert(feedHistoryEntity);
    }

    @Override
    public List fetchSquareList(String sqid, String squarePageIndex) {
        // Blocks the caller until the card group data returns.
        CardGroupExtInfoProto cardGroupExtInfoProto = (CardGroupExtInfoProto) protoExecutor.executeSync(new CardGroupExtInfoProto(sqid, squarePageIndex));
        return cardGroupExtInfoProto.getDataList();
    }

    @Override
    public io.reactivex.Observable queryUserSingle(String uid) {
        return Sdks.serviceUserSdk.getUserComponent().getSingleRepo().query(uid).map(single -> toSinglePair((Single) single));
    }

    @Override
    public void updateDraftCategory(String mediaId, int categoryId, String channelId, int appRole) {
        database.feedDraftDao().updateDraftCategory(mediaId, categoryId, appRole, channelId);
    }

    @Override
    public RoleEntity getRoleEntity(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RoleEntity role = roleMap.get(key);
        if (role == null && !TextUtils.isEmpty(key) && key.contains(".")) {
            String[] strArr = key.split("\\.");
            // Falls back to the database only for keys with a dot, using the parts before and
            // after the first dot. "12.34" queries ("12", "34"), and "1.2.3" uses only "1" and
            // "2". The row found here is not put into roleMap, so each miss queries again.
            role = database.userInfoDao().queryRoleSource(strArr[0], strArr[1]);
        }
        return role;
    }

    @Override
    public int refreshSquareCache(String id) {
        if (id == null)
            return 0;

        protoExecutor.executeRx(new SquareInfoProto(id))
                .subscribeOn(executors.ioScheduler())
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

    @Override
    public final io.reactivex.Observable submitLike(String feedUid, String feedId, long commentId, long userId, int isLike) {
        return protoExecutor.executeRx(new SubmitLikeProto(feedUid, feedId, commentId, userId, isLike))
                .map(new io.reactivex.functions.Function() {
                    public ApiResult toResult(SubmitLikeProto from) {
                        // Users from the response are cached before the result is built, so they
                        // are available to whoever consumes it.
                        cacheUsers(from.getUserList());
                        repos.getUInfoRepo().putUsers(from.getUserList());
                        return new ApiResult<>(from.getResult(), from.getData());
                    }

                    @Override
                    public Object apply(Object o) {
                        return toResult((SubmitLikeProto) o);
                    }
                });
    }

    @Override
    public io.reactivex.Observable fetchTagInfo(Integer type, String tagName, String tagId, String squareId) {
        return protoExecutor.executeRx(new TagInfoProto(type, tagName, tagId, squareId))
                .map(proto -> ((TagInfoProto) proto).toApiResult());
    }

    @Override
    public LiveData loadUserFeeds(long uid, String type) {
        // No extra type list is passed, so only the single given type is loaded.
        return loadUserFeedsOfTypes(uid, type, null);
    }

    @Override
    public io.reactivex.Observable fetchYouMayLikeTags() {
        return protoExecutor.executeRx(new U5YouMayLikeTagProto())
                .map(proto -> toYouMayLikeTagList((U5YouMayLikeTagProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchTopicDetail(String topicId) {
        return protoExecutor.executeRx(new TopicDetailProto(topicId))
                .map(proto -> toTopicDetailResult((TopicDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchDebateHandPick(String feedId, int rule) {
        return protoExecutor.executeRx(new DebateFeedHandPickProto(feedId, rule))
                .map(proto -> toDebateHandPickResult(this, (DebateFeedHandPickProto) proto));
    }

    @Override
    public LiveData loadGroupFeedPage(String groupId, Long maxCursor, Long minCursor, int pageSize) {
        // A null maxCursor means no upper bound (Long.MAX_VALUE), and a null minCursor means a
        // lower bound of 0. Passing both as null requests the newest page.
        return this.loadPage(new GroupFeedListProto(groupId,
                Long.valueOf(maxCursor == null ? Long.MAX_VALUE : maxCursor.longValue()),
                Long.valueOf(minCursor == null ? 0L : minCursor.longValue()), pageSize), pageSize,
                (Function<GroupFeedListProto, GroupFeedPage>) GroupFeedListProto::toPage);
    }

    @Override
    public List<FeedDraftEntity> queryDraftByCategoryLimitTime(int i, long j) {
        return this.database.feedDraftDao().queryDraftByCategoryLimitTime(i, j);
    }

    @Override
    public FeedDraftEntity queryFeedDraftByRowId(long j) {
        return this.database.feedDraftDao().queryFeedDraftByRowId(j);
    }

    @Override
    public RecordEntity queryRecord(String str) {
        // Null and empty keys return here, before the map lookup. ConcurrentHashMap.get(null)
        // would throw.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        RecordEntity recordEntity = this.recordEntities.get(str);
        // The in-memory map is checked first and the database only on a miss. A database hit is
        // not stored back into the map.
        return recordEntity == null&&!TextUtils.isEmpty(str)?this.database.userInfoDao().queryRecord(str):recordEntity;
    }

    @Override
    public List<FeedHistoryEntity> queryFeedHistoryOlderThan(long j) {
        return this.database.feedHistoryDao().queryOlderThan(j);
    }

    @Override
    public io.reactivex.Observable fetchMapByIds(String traceId, List ids) {
        return this.protoExecutor.rxRequest(new U5MapOtherInfoProto(traceId, ids))
                .map(proto -> wrapMapsByIds((U5MapOtherInfoProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapInfo() {
        return this.protoExecutor.rxRequest(new U5MapInfoListProto()).map(proto -> wrapMapInfoList((U5MapInfoListProto) proto));
    }

    @Override
    public String getCcVideoCover(String str) {
        CCVideoInfo i;
        // This only reads the cache and never makes a request. It returns null when the id was
        // never cached.
        if ((i = this.ccVideoInfoCache.get(str)) != null) {
            return i.coverOriginal;
        }
        return null;
    }

    @Override
    public io.reactivex.Observable<List<ColumnDetailEntity>> getBatchColumnInfo(List<String> list) {
        return this.protoExecutor.rxExecute(new BatchColumnInfoProto(list, false))
                .map(proto -> proto.getColumnDetailList() != null ? proto.getColumnDetailList() : new ArrayList<ColumnDetailEntity>());
    }

    @Override
    public final io.reactivex.Observable fetchTopicFeeds(String str, String str2, List list) {
        return this.protoExecutor.rxRequest(new TopicFeedsByIdsProto(str, str2, list))
                .map(proto -> wrapTopicFeeds(this, str2, (TopicFeedsByIdsProto) proto));
    }

    @Override
    public io.reactivex.Observable queryMap(String str) {
        return this.protoExecutor.rxRequest(new U5MapQueryProto(str))
                .map(proto -> wrapMapQuery((U5MapQueryProto) proto));
    }

    @Override
    public LiveData getFeedLiveData(String str, long j) {
        return this.loadFeedDetail(str, j, ProtoFlag.ObjectType.FEED);
    }

    @Override
    public LiveData getSquareFeedLiveData(final String str, final String str2, long j) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        this.protoExecutor.requestWithCallback(new GCSquareFeedByTimeProto(j, str, str2), new ProtoExecutor.ProtoCallback<GCSquareFeedByTimeProto>() {
            @Override
            public void onResult(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                // The user infos are saved and the square users and feeds are cached from the same
                // response that the observer below turns into the result.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(gCSquareFeedByTimeProto.getUserInfos());
                FeedRepoImp.this.cacheSquareUsers(gCSquareFeedByTimeProto, str2);
                FeedRepoImp.this.cacheFeedList(gCSquareFeedByTimeProto.getFeedList());
            }
        }).observeForever(new Observer<GCSquareFeedByTimeProto>() {
            @Override
            public void onChanged(GCSquareFeedByTimeProto gCSquareFeedByTimeProto) {
                List repositoryList = gCSquareFeedByTimeProto.getFeedList();
                // setValue is used because LiveData delivers to observers on the main thread. The
                // value wraps the proto's result and its feed list.
                mutableLiveData.setValue(new ApiResult<>(gCSquareFeedByTimeProto.getResult(), repositoryList));
            }
        });
        return mutableLiveData;
    }

    @Override
    public io.reactivex.Observable<List<FeedEntity>> getFeedsByIdsRx(final List<String> list) {
        // A null or empty list makes no request and yields an empty list.
        if (list != null && list.size() != 0) {
            // Up to 30 ids go in one request.
            if (list.size() <= 30) {
                return this.fetchFeedsAsList(list);
            }
            // Ids past the first 30 go in a second request; both run in parallel and their results are merged.
            List subList = list.subList(0, 30);
            // The second request takes all remaining ids, with no further splitting. For example,
            // 75 ids become requests of 30 and 45. Both sublists are views of the caller's list,
            // not copies.
            List subList2 = list.subList(30, list.size());
            return io.reactivex.Observable.A(this.fetchFeedsAsList(subList).subscribeOn(io.reactivex.schedulers.Schedulers.io()), this.fetchFeedsAsList(subList2).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                    .z1().j(results -> mergeBatchResults((List) results));
        }
        io.reactivex.Observable empty = io.reactivex.Observable.just(new ArrayList<>());
        return empty;
    }

    @Override
    public final io.reactivex.Observable fetchSquareFeeds(final String str, String str2, long j, final String str3) {
        return this.protoExecutor.rxRequest(new SquareFeedsByTimeProto(str, str2, Long.valueOf(j), str3))
                .map(proto -> wrapSquareFeeds(this, str3, (SquareFeedsByTimeProto) proto));
    }

    @Override
    public List getLocalVideoProgressByType(String str) {
        return this.database.localVideoProgressDao().getAllByType(str);
    }

    @Override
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

    @Override
    public LiveData getHandpickedTopicFeed(final String s, String s2, final String str2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        this.protoExecutor.requestWithCallback(new TopicFeedByHandpicked(s, s2, str2), new ProtoExecutor.ProtoCallback<TopicFeedByHandpicked>() {
            @Override
            public void onResult(TopicFeedByHandpicked topicFeedByHandpicked) {
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicFeedByHandpicked.getUserInfos());
                // Square users are cached under the third argument, the same way
                // getSquareFeedLiveData uses its second argument.
                FeedRepoImp.this.cacheSquareUsers(topicFeedByHandpicked, str2);
                FeedRepoImp.this.cacheFeedList(topicFeedByHandpicked.getFeedList());
            }
        }).observeForever(new Observer<TopicFeedByHandpicked>() {
            @Override
            public void onChanged(TopicFeedByHandpicked topicFeedByHandpicked) {
                postHandpickedTopicFeeds(dataSource, topicFeedByHandpicked);
            }
        });
        return dataSource;
    }

    @Override
    public io.reactivex.Observable fetchMapList() {
        return this.protoExecutor.rxRequest(new U5MapListProto()).map(proto -> unwrapMapList((U5MapListProto) proto));
    }

    @Override
    public LiveData loadCommentsByIds(List list, List list2) {
        final MutableLiveData dataSource = new MutableLiveData<>();
        // If either id list is null or empty, no request is made and a generic error result is set
        // at once. setValue means this path must be called on the main thread.
        if (list == null || list2 == null || list.size() == 0 || list2.size() == 0) {
            dataSource.setValue(new ApiResult<>(new NetResult(new GLCommError())));
            return dataSource;
        }
        this.protoExecutor.requestWithCallback(new FeedCommentsProto(list, list2, false), new ProtoExecutor.ProtoCallback<FeedCommentsProto>() {
            @Override
            public void onResult(FeedCommentsProto feedCommentsProto) {
                super.onResult(feedCommentsProto);
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(feedCommentsProto.getUserInfos());
                FeedRepoImp.this.cacheUsers(feedCommentsProto.getUserInfos());
            }
        }).observeForever(new Observer<FeedCommentsProto>() {
            @Override
            public void onChanged(FeedCommentsProto feedCommentsProto) {
                // A null proto is reported as the same generic error as bad input.
                if (feedCommentsProto == null) {
                    dataSource.setValue(new ApiResult<>(new NetResult(new GLCommError())));
                    return;
                }
                // Every returned comment is cached before the page is published. The cache is
                // therefore filled by the time an observer sees the result.
                if (feedCommentsProto.getComments() != null) {
                    for (Comment comment : (List<Comment>) feedCommentsProto.getComments()) {
                        FeedRepoImp.this.commentMap.put(new Pair<>(comment.feedId, comment.id), comment);
                    }
                    dataSource.setValue(new ApiResult<>(feedCommentsProto.getResult(), feedCommentsProto.getCommentPage()));
                    return;
                }
                // When the comment list is null, the result is still passed through, but with no
                // page.
                dataSource.setValue(new ApiResult<>(feedCommentsProto.getResult(), null));
            }
        });
        return dataSource;
    }

    @Override
    public io.reactivex.Observable fetchPagedItems(long j, long j2) {
        // The page size is fixed at 20 for every time-range request.
        return this.protoExecutor.rxRequest(new TimeRangeFeedProto(j, j2, 20)).map(proto -> ((TimeRangeFeedProto) proto).getApiResult());
    }

    @Override
    public io.reactivex.Observable fetchByType(int i) {
        return this.protoExecutor.rxRequest(new FeedByTypeProto(i)).map(proto -> wrapFeedsByType((FeedByTypeProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapDetail(String s) {
        return this.protoExecutor.rxRequest(new U5MapDetailProto(s))
                .map(proto -> unwrapMapDetail((U5MapDetailProto) proto));
    }

    @Override
    public io.reactivex.Flowable submitJsonRequest(String str, String str2, JsonObject jsonObject, int i) {
        return this.protoExecutor.rxRequestOnce(new FeedActionProto(str, str2, jsonObject, i))
                .t(proto -> wrapJsonResponse((FeedActionProto) proto));
    }

    @Override
    public void updateDraftCategory(long j, int i, String str, int i2) {
        // The draft is addressed by its row id, the value insertFeedDraft returns.
        this.database.feedDraftDao().updateDraftCategory(j, i, str, i2);
    }

    @Override
    public void updateDraftCategoryAndTraceId(long j, int i, String categoryId, String traceId, int status) {
        this.database.feedDraftDao().updateDraftCategoryAndTraceId(j, i, categoryId, traceId, status);
    }

    @Override
    public void updateDraftMediaId(long j, String str) {
        this.database.feedDraftDao().updateDraftMediaId(j, str);
    }

    @Override
    public io.reactivex.Observable getGroupDetail(final String str, long j) {
        return this.protoExecutor.rxRequest(new GroupDetailProto(str, j))
                .map(proto -> wrapGroupDetail(this, (GroupDetailProto) proto));
    }

    @Override
    public io.reactivex.Observable getSquareFeedsPage(String str, String str2, long j, long j2, int i) {
        return this.protoExecutor.rxRequest(new SquareFeedPageProto(str, str2, j, j2, i))
                .map(proto -> wrapSquareFeedPage(this, (SquareFeedPageProto) proto));
    }

    @Override
    public io.reactivex.Observable getFavoriteMap(long j) {
        return this.protoExecutor.rxRequest(new FavoriteMapProto(j)).Z(new io.reactivex.functions.Consumer() {
            public void onProto(FavoriteMapProto s) {
                // User infos from the response are saved to the user repo, separately from
                // building the favorites result below.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(s.getUserInfos());
            }

            @Override
            public void accept(Object s) {
                onProto((FavoriteMapProto) s);
            }
        }).map(new io.reactivex.functions.Function() {
            public ApiResult map(FavoriteMapProto s) {
                return new ApiResult<>(s.getResult(), s.getFavorites());
            }

            @Override
            public Object apply(Object s) {
                return map((FavoriteMapProto) s);
            }
        });
    }

    @Override
    public final io.reactivex.Observable getTopicInfo(final String str, final String str2, final String str3, final boolean z) {
        return this.protoExecutor.rxRequest(new TopicInfoProto(str, str2, str3, z)).map(new io.reactivex.functions.Function() {
            public ApiResult map(TopicInfoProto topicInfoProto) {
                // User infos are saved and cached under str3 before the topic result is built from
                // the same proto.
                FeedRepoImp.this.repos.getUInfoRepo().saveUserInfos(topicInfoProto.getUserInfos());
                FeedRepoImp.this.updateUserAndRoleCache(topicInfoProto.getUserInfos(), str3);
                return new ApiResult<>(topicInfoProto.getResult(), topicInfoProto.getTopicInfo());
            }

            @Override
            public Object apply(Object topicInfoProto) {
                return map((TopicInfoProto) topicInfoProto);
            }
        });
    }

    @Override
    public io.reactivex.Observable fetchColumnFeed(int i, String str, String str2, boolean z, boolean z2) {
        return this.protoExecutor.rxRequest(new ColumnFeedsProto2(i, str, str2, z, z2))
                .map(proto -> wrapColumnFeeds(this, (ColumnFeedsProto2) proto));
    }

    @Override
    public final io.reactivex.Observable sendFeedEntity(final boolean z, final FeedEntity feedEntity) {
        return this.protoExecutor.rxRequest(new FeedLikeProto(z, feedEntity))
                .map(proto -> wrapFeedLike(this, feedEntity, z, (FeedLikeProto) proto))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void updateGenerateAiImageHistory(String user_request_id, GenerateAiImageResult image_info_list) {
        // The result is stored as a JSON string under the request id. queryGenerateAiImageHistory reads it
        // back by id.
        String data = JsonUtil.toJson(image_info_list);
        this.database.generateAiImageHistoryDao().update(user_request_id, data);
    }

    @Override
    public io.reactivex.Observable getSquareCache(final String squareId) {
        return RxObservables.fromCallable(new Callable<List<DualColumnFeedEntity>>() {
            @Override
            public List call() {
                // This reads only the local square cache, with no network request.
                return FeedRepoImp.this.database.feedDao().querySquareCache(squareId);
            }
        }).map(new io.reactivex.functions.Function() {
            public ApiResult map(List list) {
                ListUtil.forEach(list, new ListUtil.Action<DualColumnFeedEntity>() {
                    @Override
                    public void hit(DualColumnFeedEntity dualColumnFeedEntity) {
                        // Every entry is flagged as coming from cache so it can be told apart from
                        // fresh entries.
                        dualColumnFeedEntity.setFromCache(true);
                    }
                });
                // The result is always SUCCESS, even when the cache returns an empty list.
                return new ApiResult<>(NetResult.SUCCESS, list);
            }

            @Override
            public Object apply(Object list) {
                return map((List) list);
            }
        }).subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public io.reactivex.Observable fetchWithoutExtra(String str, String str2) {
        // This is the same request as fetchWithExtra, with a null extra.
        return fetchWithExtra(str, str2, null);
    }

    @Override
    public io.reactivex.Observable sendDanmaku(DanmakuDeleteRequest danmakuDeleteRequest) {
        // A new sender is built on each call with the uid current at that moment.
        return new DanmakuSendRepo(protoExecutor, executors, getUid()).send(danmakuDeleteRequest);
    }

    @Override
    public io.reactivex.Observable fetchMapPage(List list, int i, int i2) {
        return this.protoExecutor.rxRequest(new U5MapPageProto(list, i, i2))
                .map(proto -> unwrapMapPage((U5MapPageProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapSummary() {
        return this.protoExecutor.rxRequest(new U5MapSummaryProto())
                .map(proto -> unwrapMapSummary((U5MapSummaryProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchComicPreSearch(int i) {
        return this.protoExecutor.rxRequest(new ComicSearchPreSearchProto(i))
                .map(proto -> wrapPreSearch((ComicSearchPreSearchProto) proto));
    }

    @Override
    public GenerateAiImageHistory queryGenerateAiImageHistory(String traceId) {
        return this.database.generateAiImageHistoryDao().query(traceId);
    }

    @Override
    public long syncInsertFeedDraft(FeedDraftEntity data) {
        return this.database.feedDraftDao().insertDraft(data);
    }

    @Override
    public io.reactivex.Observable fetchItem(String str) {
        return this.protoExecutor.rxRequest(new CcVideoInfoProto(str)).map(proto -> wrapCcInfo((CcVideoInfoProto) proto))
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public MutableLiveData submitComment(final Comment comment) {
        final MutableLiveData result = new MutableLiveData<>();
        // A null comment yields UNKNOWN with false and sends nothing. postValue allows this method
        // to be called from any thread.
        if (comment == null) {
            result.postValue(new ApiResult<>(NetResult.UNKNOWN, Boolean.FALSE));
            return result;
        }
        this.protoExecutor.request(new CommentActionProto(comment)).observeForever(new Observer<CommentActionProto>() {
            @Override
            public void onChanged(CommentActionProto commentActionProto) {
                // The action event (type 19) is posted only on success. It carries a feed entity
                // that holds just the comment's feedId.
                if (commentActionProto != null && commentActionProto.getResult().isSuccess()) {
                    EventBusHelper.post(FeedObservable.create(19, comment, FeedEntity.ONLY_CREATE_ID(comment.feedId)));
                }
                // A null proto gives a null result and false, so observers must handle a null
                // NetResult.
                result.postValue(new ApiResult<>(commentActionProto != null ? commentActionProto.getResult() : null,
                        Boolean.valueOf(commentActionProto != null && commentActionProto.getResult().isSuccess())));
            }
        });
        return result;
    }

    @Override
    public final io.reactivex.Observable fetchSquareWithFlag(final String str, final String str2, String str3, boolean z) {
        // The flag is always SquareFlagFeedProto.defaultFlag(), and callers cannot choose another.
        return this.protoExecutor.rxRequest(new SquareFlagFeedProto(str, str2, str3, z, SquareFlagFeedProto.defaultFlag()))
                .map(proto -> wrapFlagFeeds(this, str2, (SquareFlagFeedProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchGroupFeeds(String str, String str2) {
        // Unlike most fetches here, the proto is returned as is, with no ApiResult wrapping and no
        // user caching.
        return this.protoExecutor.rxRequest(new GroupFeedsProto(str, str2));
    }

    @Override
    public io.reactivex.Observable queryCachedFeeds(final String str, final List list) {
        return RxObservables.fromCallable(() -> hasCachedFeeds(list, str))
                .subscribeOn(ExecutorHolder.getInstance().scheduler()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void insertComicColumnHistory(ComicColumnHistoryEntity record) {
        // The fields are passed one by one, and their order must match the DAO method's parameter
        // order.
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
    public int saveLocalVideoProgress(LocalVideoProgressEntity entity) {
        // The DAO's long return value is narrowed to int.
        return (int) this.database.localVideoProgressDao().upsertKeepNewer(entity);
    }

    @Override
    public io.reactivex.Observable fetchFeedsByCursor(long j, boolean z, String str) {
        return this.protoExecutor.rxRequest(new FeedListByCursorProto(j, z, str))
                .map(proto -> wrapCursorFeeds(this, (FeedListByCursorProto) proto));
    }

    @Override
    public io.reactivex.Observable submitFeedBatch(List list) {
        // The proto is returned unwrapped, just as in fetchGroupFeeds.
        return this.protoExecutor.rxRequest(new FeedBatchProto(list));
    }

    @Override
    public final io.reactivex.Observable fetchTopicFeedPage(String str, String str2, String str3, long j, int i, String str4) {
        return this.protoExecutor.rxRequest(new FeedPageProto(str, str2, str3, j, i, str4))
                .map(proto -> wrapTopicFeedPage(this, str4, (FeedPageProto) proto));
    }

    @Override
    public io.reactivex.Observable searchMaps(int i, int i2, String str) {
        return this.protoExecutor.rxRequest(new U5MapSearchProto(i, i2, str))
                .map(proto -> unwrapMapSearch((U5MapSearchProto) proto));
    }

    @Override
    public io.reactivex.Observable fetchMapInfoById(String str) {
        return this.protoExecutor.rxRequest(new U5MapInfoProto(str))
                .map(proto -> unwrapMapInfo((U5MapInfoProto) proto));
    }
}
