package com.netease.gl.core.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import io.reactivex.Observable;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.gamegroup.activity.GangMemberInviteActivity;
import com.netease.gl.business.gamegroup.viewmodel.GangMemberViewModel;
import com.netease.gl.business.redpacket.activity.SendCircleRedPacketActivity;
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity;
import com.netease.gl.compfeed.circle.activity.GameCircleSearchActivity;
import com.netease.gl.compfeed.circle.activity.GameWikiActivity;
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils;
import com.netease.gl.compfeed.circle.medal.helper.MedalUserHelper;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel;
import com.netease.gl.compfeed.entity.ComicVideoStartParam;
import com.netease.gl.compfeed.exoplayer.event.JumpToColumnEpisodeEvent;
import com.netease.gl.compfeed.feed.detail.activity.FeedCommissionDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.GetMiniGameInfoThenStartTask;
import com.netease.gl.compfeed.feed.post.PostFeedTaskExecutor;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.post.activity.PostFeedPickerProcessActivity;
import com.netease.gl.compfeed.feed.post.event.CbgCardSelectedEvent;
import com.netease.gl.compfeed.feed.post.task.GetCommentThenStartFeedDetailTask;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.activity.UserDetailActivity;
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper;
import com.netease.gl.compfeed.immerseVideo.webview.ImmerseJSHandlerHelper;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.core.web.request.RequestLaunchWxMiniProgram;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.bridge.GLActivityBridgeHelper;
import com.netease.gl.service.base.db.entity.CheckUserFollowStateEntity;
import com.netease.gl.service.base.db.entity.JsStorageEntity;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.videodownload.JsVideoDownload;
import com.netease.gl.service.base.widget.CommonWebPopupDialog;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.event.ColumnCollectChangedEvent;
import com.netease.gl.servicefeed.feed.event.FollowAction;
import com.netease.gl.servicefeed.feed.event.FollowEventSource;
import com.netease.gl.servicefeed.feed.event.FollowStateChangedEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.BridgeCallback;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.Img;
import com.netease.gl.serviceh5.jssdk.bean.request.PreviewImageItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequesFollowUser;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddFavoriteFeed;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckCpsMarketChannel;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCheckFollowState;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestChooseImage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCircleRedPacketData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDeleteGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDetectFaceLiveness;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAppPackageStatus;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetAppSignInStatus;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetEncryptData;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGuildGroupBoundGameRoleMemberList;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetMyGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetRegisteredGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenChatPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenDiscoveryPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFeedPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFeedbackPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFlowLiveWindow;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenFriendPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameCenterPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameChatGroupPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameChatPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameLandingPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGuildGroupMemberInvitePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenHomePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenLikeCollectionPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenPersonalPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenPostFeedPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenRecommandUserPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSearchPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSignDialog;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSyncComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenTopicPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenUserFeedSearchPage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestPassParams;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestQueryCalendar;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowComposeItem;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCreateChat;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGameCreattionComment;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGuidePopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowMedalDetailPopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPicker;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowPopup;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowQuickReply;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestVideoDownload;
import com.netease.gl.serviceh5.jssdk.bean.result.ActionState;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultAddFav;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckCpsChannelEntrance;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckFollowStateList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCheckNotification;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultCircleRedPacketSwitch;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDetectFaceExpression;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultFaceSecurityRecognition;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppPackageStatus;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetAppTheme;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetDeviceFingerPrint;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetEncryptData;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGodLikeStorage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGuildGroupBoundGameRoleMemberList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetLoginedAccount;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetMyInfo;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetSchedule;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultInstalledGames;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMyGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenSquarePicker;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultRegisteredGameRoleList;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSendCard;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowCreateChat;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowGuidePopup;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPicker;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowPopup;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultSupportSchemeActions;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultUserFollow;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.SerializableMap;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.gl.servicewallet.entity.AlipayAuthResult;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.gl.servicewallet.viewmodel.IWalletViewModel;
import com.netease.gl.ui.activity.AccountFunctionBoxActivity;
import com.netease.gl.ui.activity.AdVideoActivity;
import com.netease.gl.ui.activity.CreateGroupActivity;
import com.netease.gl.ui.activity.FeedBackActivity;
import com.netease.gl.ui.activity.TakeIdentityCardActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.gl.ui.helper.CCLiveCbgAttractHelper;
import com.netease.gl.ui.helper.JumpHelper;
import com.netease.gl.ui.util.GetSchemeActionStateUtil;
import com.netease.gl.ui.widget.PickerDialog;
import com.netease.jsbridge.CallBackFunction;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebHandlerRegisterHelper {

    private static final String TAG = "WebHandlerRegisterHelper";


    private static final String TAG_FOLLOW_REFRESH = "SP001_FollowRefresh";

    public static ChangeQuickRedirect changeQuickRedirect;

    private void addCreatorInfoAction(FeedDraftExtData extData, List<FeedAttributeInfo> list, RequestOpenComposePage request) {
        if (request.creationInfo != null) {
            if (!TextUtils.isEmpty(request.creationInfo.type)
                    && !TextUtils.isEmpty(request.creationInfo.id)
                    && !TextUtils.isEmpty(request.creationInfo.title)) {
                list.add(new FeedAttributeInfo(request.creationInfo.type, request.creationInfo.id));
                CreationTaskInfo creationTaskInfo = CreationTaskInfo.Companion.createDefault();
                creationTaskInfo.setId(request.creationInfo.id);
                creationTaskInfo.setTitle(request.creationInfo.title);
                creationTaskInfo.setStatisticsEndTime(request.creationInfo.statisticsEndTime);
                creationTaskInfo.setOffsitePlatformTypes(request.creationInfo.offsitePlatformTypes);
                creationTaskInfo.setSubtitle(request.creationInfo.subtitle);
                creationTaskInfo.setKv(request.creationInfo.kv);
                creationTaskInfo.setJoin(request.creationInfo.isJoin);
                creationTaskInfo.setJoinUserCount(request.creationInfo.joinUserCount);
                extData.setLocalCreationTaskInfo(creationTaskInfo);
            }
        }

    }

    private FeedDraftEntity buildFeedDraftEntity(String text, String[] localIds, RequestOpenComposePage.LinkCard linkCard, RequestOpenComposePage request) {
        if (localIds != null) {
            ArrayList<YixinImage> yixinImages = new ArrayList<>();
            for (String localId : localIds) {
                JsSelectPictureIdEntity entity =
                        Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(localId);

                if (entity == null || TextUtils.isEmpty(entity.getPath())) {
                    continue;
                }

                File file = new File(entity.getPath());
                if (file.exists() && file.canRead()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(entity.getPath(), options);
                    String mimeType = Sdks.getServiceOAuthSdk().openSdkMimeTypeUtil().getMimeTypeNotNull(file.getPath(), 10);
                    yixinImages.add(YixinImage.Builder.newBuilder()
                            .setName(file.getName())
                            .setPath(file.getPath())
                            .setSize(file.length())
                            .setWidth(options.outWidth)
                            .setHeight(options.outHeight)
                            .setMimeType(mimeType).build());
                }
            }
            if (CollectionUtil.isNoEmpty(yixinImages)) {
                return FeedDraftEntity.buildDraftEntity(2, yixinImages, true, null, null, text,request.tagList);
            }
        }

        if (request != null && request.video != null) {
            return buildDraftEntityWithMedia(text, request.video, request.tagList, request.mediaSource);
        }

        if (request instanceof RequestOpenSyncComposePage) {
            RequestOpenSyncComposePage openSyncComposePage = (RequestOpenSyncComposePage) request;
            if (!CollectionUtil.isEmpty(openSyncComposePage.getImgList())) {
                return buildDraftEntityWithImgList(text, openSyncComposePage.getImgList(),request.tagList,request.mediaSource);
            }
        }

        if (linkCard != null) {
            return FeedDraftEntity.buildDraftEntity(7,
                    null,
                    text,
                    null,
                    null,
                    linkCard.link,
                    linkCard.icon,
                    null,
                    linkCard.title,
                    null,
                    null,
                    null);
        }

        return FeedDraftEntity.buildDraftEntity(1, null, text, null, null, "");
    }

    private FeedDraftEntity buildDraftEntityWithMedia(String text, RequestOpenComposePage.VideoInfo video, List<String> tagList, String mediaSource) {
        FeedDraftEntity draftEntity;
        draftEntity = FeedDraftEntity.buildDraftEntity(3, null, text, null, null, "");
        draftEntity.setCoverImg(video.cover);
        draftEntity.setExtraSubtype(Util.d(""));
        draftEntity.mediaId = video.mediaId;
        draftEntity.getDraftContent().mediaId = video.mediaId;
        draftEntity.getDraftContent().mediaSource = mediaSource;
        if (tagList != null && tagList.size() > 0) {
            draftEntity.getDraftContent().tagList = tagList;
        }
        YixinImage image = YixinImage.Builder.newBuilder()
                .setUri(Uri.parse(video.url))
                .setMimeType(video.mimeType == null ? Util.d("") : video.mimeType).setPath(video.url)
                .setWidth(video.width)
                .setHeight(video.height)
                .setDuration(video.duration)
                .setText(video.text)
                .build();

        ArrayList<YixinImage> images = new ArrayList<>();
        images.add(image);
        draftEntity.setDraftMedias(images);

        List<Media> feedContent = new ArrayList<>();
        Media.Builder mediaBuilder = Media.Builder.newBuilder();
        mediaBuilder.setDuration(video.duration);
        mediaBuilder.setHeight(video.height);
        mediaBuilder.setMimeType(Util.d(""));
        mediaBuilder.setUrl(video.url);
        mediaBuilder.setCover(video.cover);
        mediaBuilder.setSize(video.size);
        mediaBuilder.setWidth(video.width);
        mediaBuilder.setCcVideoInfoUrl(video.ccVideoInfoUrl);
        mediaBuilder.setText(video.text);
        mediaBuilder.setMediaId(video.mediaId);
        mediaBuilder.setMediaSource(mediaSource);
        feedContent.add(mediaBuilder.build());
        draftEntity.buildMedia2FeedContent(feedContent);
        return draftEntity;
    }

    private FeedDraftEntity buildDraftEntityWithImgList(String text, List<Img> imgList, List<String> tagList, String mediaSource) {
        FeedDraftEntity draftEntity;
        ArrayList<YixinImage> yixinImages = new ArrayList<>();
        List<Media> feedContent = new ArrayList<>();
        for (Img img : imgList) {
            YixinImage image = YixinImage.Builder.newBuilder()
                    .setUri(Uri.parse(img.getUrl()))
                    .setPath(img.getUrl())
                    .setMimeType(img.getMimeType() == null ? Util.d("") : img.getMimeType()).build();
            yixinImages.add(image);

            Media.Builder mediaBuilder = Media.Builder.newBuilder();
            mediaBuilder.setUrl(img.getUrl());
            mediaBuilder.setMimeType(img.getMimeType() == null ? Util.d("") : img.getMimeType());
            mediaBuilder.setMediaSource(mediaSource);
            feedContent.add(mediaBuilder.build());
        }

        if (CollectionUtil.isNoEmpty(yixinImages)) {
            draftEntity = FeedDraftEntity.buildDraftEntity(2, yixinImages, true, null, null, text,tagList);
            draftEntity.getDraftContent().mediaSource = mediaSource;
            draftEntity.buildMedia2FeedContent(feedContent);
        } else {
            draftEntity = FeedDraftEntity.buildDraftEntity(1, null, text, null, null, "");
        }
        return draftEntity;
    }

    private FeedDraftEntity buildOpenComposeTextDraftEntity(RequestOpenComposePage request, FeedDraftExtData extData, List<FeedAttributeInfo> feedAttributeInfoList, FeedExternalInfo feedExternalInfo) {
        FeedDraftEntity draftEntity = buildFeedDraftEntity(request.text, request.localIds, request.linkCard,request);
        if (draftEntity != null) {
            draftEntity.extraData = extData;
            draftEntity.setFeedExternalInfoToFeedContent(feedExternalInfo);
            if (!feedAttributeInfoList.isEmpty()) {
                draftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
            }
            setGameRoleIfBound(draftEntity, request.gameRole);
            draftEntity.setThirdInfo(JsonUtil.toJsonString(request.thirdInfo));
            draftEntity.setStatementByType(request.statement);
        }
        return draftEntity;
    }

    private PostParams buildOpenComposeTextPostParams(Context context, RequestOpenComposePage request, FeedDraftEntity draftEntity) {
        PostParams params = new PostParams()
                .setContext(context)
                .setFeedDraftEntity(draftEntity)
                .setAppConfigEntityId(request.squareId)
                .setPostEnterType(PostEnterType.WEB_OPENCOMPOSEPAGE);
        if (draftEntity != null && !CollectionUtil.isEmpty(draftEntity.draftMedias)) {
            params.setMediaLock(request.mediaLock);
            params.setNewPostPage(true);
        }
        params.setAllowEditLink(true);
        return params;
    }

    private FeedDraftEntity buildOpenSyncComposeTextDraftEntity(RequestOpenSyncComposePage request, FeedDraftExtData extData, List<FeedAttributeInfo> feedAttributeInfoList) {
        FeedDraftEntity draftEntity = buildFeedDraftEntity(request.text, request.localIds, request.linkCard,request);
        if (draftEntity != null) {
            draftEntity.extraData = extData;
            if (!feedAttributeInfoList.isEmpty()) {
                draftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
            }
            setGameRoleIfBound(draftEntity, request.gameRole);
            draftEntity.setThirdInfo(JsonUtil.toJsonString(request.thirdInfo));
        }
        return draftEntity;
    }

    private PostParams buildOpenSyncComposeTextPostParams(Context context, RequestOpenSyncComposePage request, FeedDraftEntity draftEntity) {
        PostParams params = new PostParams()
                .setContext(context)
                .setPageTitle(request.getPageTitle())
                .setPageButtonText(request.getPageButtonText())
                .setTraceId(request.getTraceId())
                .setPostPageType(Util.d(""))
                .setMediaLock(true)
                .setNewPostPage(true)
                .setFeedDraftEntity(draftEntity)
                .setAppConfigEntityId(request.squareId)
                .setPostEnterType(PostEnterType.WEB_OPEN_SYNC_COMPOSE_PAGE);
        params.setAllowEditLink(false);
        return params;
    }

    //获取设备中已安装的游戏
    private void getInstalledGames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71292, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable getInstalledGamesDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71449, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }

                Request request = X5WebUtils.string2Request(data);

                if (getInstalledGamesDisposable != null && !getInstalledGamesDisposable.isDisposed()) {
                    getInstalledGamesDisposable.dispose();
                }
                getInstalledGamesDisposable = RepoHelper.getHomeRepo().getGameCenterListInstalled()
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                                gameInfoEntities -> {
                                    if (PatchProxy.proxy(new Object[]{function, gameInfoEntities}, null, changeQuickRedirect, true, 71451, new Class[]{CallBackFunction.class, List.class}, void.class).isSupported) {
                                        return;
                                    }
                                    ResultInstalledGames resultData = new ResultInstalledGames();

                                    if (gameInfoEntities != null && !gameInfoEntities.isEmpty()) {
                                        for (GameInfoEntity gameInfoEntity : gameInfoEntities) {
                                            ResultInstalledGames.Game game = new ResultInstalledGames.Game(gameInfoEntity.getSquareId(), gameInfoEntity.getName(), gameInfoEntity.getIcon());
                                            resultData.games.add(game);
                                        }
                                    }

                                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultData), ResultInstalledGames.RESULT_TYPE_TOKEN));
                                },
                                throwable -> {
                                    if (PatchProxy.proxy(new Object[]{function, throwable}, this, changeQuickRedirect, false, 71450, new Class[]{CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                        return;
                                    }
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                                }
                        );
                getCompositeDisposable().add(getInstalledGamesDisposable);
            }
        });
    }

    private Disposable handleNotifyDownloadGame(Context context, String srcSquareId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, srcSquareId}, this, changeQuickRedirect, false, 71288, new Class[]{Context.class, String.class}, Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        }

        return Sdks.getServiceGameCenterSdk().getGameCenterRepoForHome() != null ? Sdks.getServiceGameCenterSdk().getGameCenterRepoForHome()
                .loadGameByIdWithCache(srcSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameInfoEntity -> {
                    if (PatchProxy.proxy(new Object[]{context, gameInfoEntity}, null, changeQuickRedirect, true, 71348, new Class[]{Context.class, GameInfoEntity.class}, void.class).isSupported) {
                        return;
                    }
                    if (context instanceof FragmentActivity) {
                        Sdks.getServiceGameCenterSdk()
                                .zennoRioGuildManager()
                                .checkStartZennoRio(context, gameInfoEntity, PageUtils.findPageId(context), ((FragmentActivity) context).getSupportFragmentManager());
                        //下载权限引导弹窗判定
                        Sdks.getServiceGameCenterSdk()
                                .gameDownloadPermissionGuideManager()
                                .checkShowDownloadPermissionGuide(context, gameInfoEntity, PageUtils.findPageId(context), ((FragmentActivity) context).getSupportFragmentManager());
                    }
                }) : null;
    }

    // 判断Activity是否可用
    private boolean isActivityAvailable(@Nullable Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 71268, new Class[]{Activity.class}, boolean.class);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result).booleanValue();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    //打开好友界面
    private void openFriendPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71289, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71444, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenFriendPage> request = X5WebUtils.string2Request(data, RequestOpenFriendPage.REQUEST_TYPE_TOKEN);

                if (request != null && request.data != null) {
                    String startTag = "1".equals(request.data.tab) ? Util.d("") : Util.d("");
                    WelcomeActivity.startAndIndexToForHomePage(activity, startTag);

                    Result result = Result.SUCCESS();
                    function.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {}));

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

    //打开游戏中心或游戏详情
    private void openGameCenterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71290, new Class[0], void.class).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71445, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenGameCenterPage> request = X5WebUtils.string2Request(data, RequestOpenGameCenterPage.REQUEST_TYPE_TOKEN);

                if (request != null && request.data != null) {
                    if (TextUtils.isEmpty(request.data.squareId)) {
                        //跳转游戏中心页面
                        Sdks.getServiceGameCenterSdk().startGameCenterActivity(activity);
                    } else {
                        //跳转游戏中心游戏详情
                        String squareId = request.data.squareId;
                        Sdks.getCompfeedGameSdk().startGameDetailActivity(activity, squareId, false);
                    }

                    Result result = Result.SUCCESS();
                    function.onCallBack(X5WebUtils.result2String(result, new TypeToken<Result<String>>() {}));

                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }


    //游戏落地页
    private void openGameLandingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71293, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71452, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenGameLandingPage> request = X5WebUtils.string2Request(data, RequestOpenGameLandingPage.REQUEST_TYPE_TOKEN);
                if (request.data != null && !TextUtils.isEmpty(request.data.entity)) {
                    AdData adData = JsonUtil.fromJson(request.data.entity, AdData.class);
                    if (adData != null) {
                        AdVideoActivity.startAdVideoActivity(activity, adData);
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

    private void registerAddFavoriteFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71249, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable mAddFavDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71356, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestAddFavoriteFeed> request = X5WebUtils.string2Request(data, RequestAddFavoriteFeed.REQUEST_TYPE_TOKEN);
                addFavoriteFeed(activity, true, request.data, function);
            }

            private void addFavoriteFeed(Activity activity, boolean favorite, RequestAddFavoriteFeed requestFav, CallBackFunction function) {

                if (PatchProxy.proxy(new Object[]{activity, new Byte(favorite ? (byte) 1 : (byte) 0), requestFav, function}, this, changeQuickRedirect, false, 71357, new Class[]{Activity.class, boolean.class, RequestAddFavoriteFeed.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                if (requestFav == null) {
                    return;
                }

                if (mAddFavDisposable != null && !mAddFavDisposable.isDisposed()) {
                    mAddFavDisposable.dispose();
                }

                if (TextUtils.isEmpty(requestFav.fid) || TextUtils.isEmpty(requestFav.uid)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }

                if (RepoHelper.isLogined()) {
                    //已登录

                    //开始收藏处理
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setUid(requestFav.uid);
                    feedEntity.setId(requestFav.fid);

                    mAddFavDisposable = RepoHelper.getFeedRepo().favoriteForOriginRx(favorite, feedEntity).subscribe(
                            result -> {
                                if (PatchProxy.proxy(new Object[]{function, result}, null, changeQuickRedirect, true, 71359, new Class[]{CallBackFunction.class, GLResult.class}, void.class).isSupported) {
                                    return;
                                }
                                if (result == null || result.getResult() == null) {
                                    return;
                                }
                                ResultAddFav resultData = new ResultAddFav(result.getResult().getCode(), result.getResult().getMessage(), result.getSpecific());
                                function.onCallBack(JsonUtil.toJsonString(resultData));
                            },
                            e -> {
                                if (PatchProxy.proxy(new Object[]{function, e}, null, changeQuickRedirect, true, 71358, new Class[]{CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                    return;
                                }
                                ResultAddFav resultData = new ResultAddFav(-1, Util.d(""), new JsonObject());
                                function.onCallBack(JsonUtil.toJsonString(resultData));
                            }
                    );
                    getCompositeDisposable().add(mAddFavDisposable);

                } else {
                    //未登录
                    //跳转登录
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {}));
                }
            }

        });
    }

    private void registerAddSchedule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71319, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new WebHandlerRegisterHelper$61(this, Util.d("")));
    }

    private void registerAuthorizeTrustingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71302, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new WebHandlerRegisterHelper$44(this, Util.d("")));
    }

    private void registerBindAlipay() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                Class cls = Void.TYPE;
                if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71514, clsArr, cls).isSupported) {
                    if (!RepoHelper.getAuthRepo().isLogined()) {
                        Sdks.serviceH5Sdk.requestSkipReload(fragment, activity);
                        if (fragment != null) {
                            Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(fragment), 85);
                        } else {
                            Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(activity).setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass()), 85);
                        }
                    } else {
                        bindAlipay(activity, callback);
                    }
                }
            }

            private void bindAlipay(Activity activity, CallBackFunction callback) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (!PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect2, false, 71516, new Class[]{Activity.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    IWalletViewModel walletViewModel = Sdks.getServiceWalletSdk().newWalletViewModel(activity);
                    MutableLiveData<GLResult<AlipayAuthResult>> bindResult = walletViewModel.observeAlipayAuthResult();
                    bindResult.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(Object obj) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71520, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GLResult<AlipayAuthResult>) obj);
                            }
                        }

                        public void onChanged(GLResult<AlipayAuthResult> result) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect2, false, 71519, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                bindResult.removeObserver(this);
                                if (result == null) {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(GLProtoResult.UNKNOWN.getCode(), GLProtoResult.UNKNOWN.getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        }
                    });
                    walletViewModel.aliPayAuth(activity);
                }
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent result, @Nullable CallBackFunction callback) {
                Integer valueOf = new Integer(requestCode);
                Integer valueOf2 = new Integer(resultCode);
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class};
                Class cls = Boolean.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fragment, valueOf, valueOf2, result, callback}, this, changeQuickRedirect2, false, 71515, clsArr, cls);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (requestCode != 85) {
                    return false;
                }
                if (callback == null) {
                    return false;
                }
                if (resultCode == Activity.RESULT_OK) {
                    IWalletViewModel walletViewModel = Sdks.getServiceWalletSdk().newWalletViewModel((Activity) context);
                    MutableLiveData<GLResult<AlipayAuthResult>> bindResult = walletViewModel.observeAlipayAuthResult();
                    bindResult.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(Object obj) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71518, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GLResult<AlipayAuthResult>) obj);
                            }
                        }

                        public void onChanged(GLResult<AlipayAuthResult> result) {
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect2, false, 71517, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                bindResult.removeObserver(this);
                                if (result == null) {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(GLProtoResult.UNKNOWN.getCode(), GLProtoResult.UNKNOWN.getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                } else {
                                    callback.onCallBack(X5WebUtils.result2String(new Result<>(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                    }));
                                }
                            }
                        }
                    });
                    walletViewModel.aliPayAuth((Activity) context);
                } else {
                    Sdks.serviceH5Sdk.resetSkipReload(fragment, context);
                    callback.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                }
                return true;
            }
        });
    }

    private void registerBindWeixin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71314, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71507, clsArr, cls).isSupported) {
                        if (!RepoHelper.isLogined()) {
                            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        String appId = Util.d("");
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
                        if (!api.isWXAppInstalled()) {
                            ToastUtil.showToast(activity, activity.getString(R.string.wechat_uninstall_tips));
                            return;
                        }
                        api.registerApp(appId);
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = Util.d("");
                        req.state = Util.d("");
                        api.sendReq(req);
                        callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerCcWebViewEmptyFuction() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71336, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new NoImplementedHandlerWrapper(Util.d("")));
        }
    }

    private void registerCheckCPSChannelEntranceForbided() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71322, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71540, clsArr, cls).isSupported) {
                        Request<RequestCheckCpsMarketChannel> request = X5WebUtils.string2Request(requestStr, RequestCheckCpsMarketChannel.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckCpsChannelEntrance(MarketChannelHelper.hideGameCenter(request.data.entrance))), ResultCheckCpsChannelEntrance.RESULT_TYPE_TOKEN));
                    }
                }
            });
        }
    }

    private void registerCheckMyUserFollowState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71312, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71503, clsArr, cls).isSupported) {
                        Request<RequestCheckFollowState> request = X5WebUtils.string2Request(requestStr, RequestCheckFollowState.REQUEST_TYPE_TOKEN);
                        if (request == null || request.data == null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        final RequestCheckFollowState requestBody = request.data;
                        final List<CheckUserFollowStateEntity> checkUserFollowStateEntityList = new ArrayList<>();
                        if (CollectionUtil.isEmpty(requestBody.uidList)) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                            return;
                        }
                        final Map<String, CheckUserFollowStateEntity> resultMap = new HashMap<>();
                        if (CollectionUtil.isNoEmpty(requestBody.uidList)) {
                            for (String item : requestBody.uidList) {
                                CheckUserFollowStateEntity checkUserFollowStateEntity = new CheckUserFollowStateEntity(item, false, false);
                                checkUserFollowStateEntityList.add(checkUserFollowStateEntity);
                                resultMap.put(item, checkUserFollowStateEntity);
                            }
                        }
                        if (!RepoHelper.isLogined()) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                            return;
                        }
                        final LiveData followingLiveData = RepoHelper.getFollowRepo().getFollowed();
                        followingLiveData.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(Object obj) {
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 71505, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((List<FollowInfo>) obj);
                                }
                            }

                            public void onChanged(List<? extends FollowInfo> data) {
                                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect2, false, 71504, new Class[]{List.class}, Void.TYPE).isSupported) {
                                    followingLiveData.removeObserver(this);
                                    if (CollectionUtil.isNoEmpty((List) data) && CollectionUtil.isNoEmpty(requestBody.uidList)) {
                                        for (FollowInfo info : data) {
                                            if (info.getUinfo() != null && requestBody.uidList.contains(info.getUinfo().getUid())) {
                                                resultMap.get(info.getUinfo().getUid()).setFollowing(true);
                                                resultMap.get(info.getUinfo().getUid()).setEachFollow(info.getFollow().isEachFollow());
                                            }
                                        }
                                    }
                                    callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckFollowStateList(checkUserFollowStateEntityList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void registerCheckNotification() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71253, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestStr, @NonNull CallBackFunction callback) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, requestStr, callback}, this, changeQuickRedirect2, false, 71496, clsArr, cls).isSupported) {
                        if (X5WebUtils.string2Request(requestStr) != null) {
                            callback.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultCheckNotification(NotificationManagerCompat.from(activity).areNotificationsEnabled())), ResultCheckNotification.TYPE_TOKEN));
                        } else {
                            callback.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerChooseImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71285, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(
                    @NonNull X5JsWebView webView,
                    @NonNull Activity activity,
                    @Nullable Fragment fragment,
                    @NonNull String request,
                    @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, request, callBackFunction}, this, changeQuickRedirect, false, 71428, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestChooseImage> chooseImageRequest = X5WebUtils.string2Request(request, RequestChooseImage.REQUEST_TYPE_TOKEN);
                if (chooseImageRequest != null && chooseImageRequest.data != null) {
                    // source: 0 = pick images, 1 = shoot video, 2 = take identity card photo
                    switch (chooseImageRequest.data.getSource()) {
                        case 0:
                            getSelectPictureHelper().setCallBackFunction(callBackFunction, null, null);
                            selectImage(activity, fragment, chooseImageRequest.data.getCount(),
                                    chooseImageRequest.data.getWaterMarkText(),
                                    chooseImageRequest.data.getWaterMarkPosition(),
                                    chooseImageRequest.data.getSizeLimit(),
                                    callBackFunction, webView);
                            break;
                        case 1:
                            getSelectPictureHelper().setCallBackFunction(callBackFunction, chooseImageRequest.data.getWaterMarkText(), chooseImageRequest.data.getWaterMarkPosition());
                            takeVideo(activity,fragment, chooseImageRequest.data.isFront(), callBackFunction, webView);
                            break;
                        case 2:
                            getSelectPictureHelper().setCallBackFunction(callBackFunction, null, null);
                            takeIdentityCard(activity, fragment,
                                    chooseImageRequest.data.getCredentialsType(),
                                    chooseImageRequest.data.getCredentialsTips(),
                                    chooseImageRequest.data.getWaterMarkText(),
                                    chooseImageRequest.data.getWaterMarkPosition(),
                                    callBackFunction, webView);
                            break;
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(
                            Result.ERROR(), new TypeToken<Result<String>>() {}));
                }
            }

            private void selectImage(Activity activity, @Nullable Fragment fragment, int count, String waterMarkTitle, String waterMarkPosition, int sizeLimit, CallBackFunction callBackFunction, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Integer(count), waterMarkTitle, waterMarkPosition, new Integer(sizeLimit), callBackFunction, webView}, this, changeQuickRedirect, false, 71429, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class, Integer.TYPE, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                //max pick count is 9
                count = count > 9 ? 9 : count;
                if (sizeLimit == 0) {
                    sizeLimit = 10 * 1024 * 1024;//默认10M
                }
                ImagePickerOption option = DefaultImagePickerOption.getInstance()
                        .setCrop(true);
                option.setPickType(ImagePickerOption.PickType.Image)
                        .setMultiMode(true)
                        .setShowGif(true)
                        .setSelectMax(count)
                        .setShowCamera(false);
                if (fragment != null) {
                    Sdks.getServiceMediaSdk()
                            .imagePickerLauncher()
                            .selectImageWithWaterMark(
                                    fragment,
                                    20,
                                    option,
                                    null,
                                    waterMarkTitle,
                                    waterMarkPosition,
                                    sizeLimit);
                } else {//可没有fragment
                    int finalSizeLimit = sizeLimit;
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, webView, a -> {
                        if (PatchProxy.proxy(new Object[]{option, waterMarkTitle, waterMarkPosition, new Integer(finalSizeLimit), a}, null, changeQuickRedirect, true, 71434, new Class[]{ImagePickerOption.class, String.class, String.class, Integer.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Sdks.getServiceMediaSdk()
                                .imagePickerLauncher()
                                .selectImageWithWaterMark(
                                        a,
                                        20,
                                        option,
                                        waterMarkTitle,
                                        waterMarkPosition,
                                        finalSizeLimit);
                    });
                }

            }

            private void takeIdentityCard(Activity activity, @Nullable Fragment fragment, int type, String credentialsTips, String waterMarkTitle, String waterMarkPosition, CallBackFunction callBack, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Integer(type), credentialsTips, waterMarkTitle, waterMarkPosition, callBack, webView}, this, changeQuickRedirect, false, 71431, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class, String.class, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBack, webView, glActivity -> {
                    if (PatchProxy.proxy(new Object[]{callBack, fragment, new Integer(type), credentialsTips, waterMarkTitle, waterMarkPosition, glActivity}, this, changeQuickRedirect, false, 71432, new Class[]{CallBackFunction.class, Fragment.class, Integer.TYPE, String.class, String.class, String.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GLPermissionManager.get().inject(glActivity).request(new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71438, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            if (fragment != null) {
                                TakeIdentityCardActivity.launchForResult(fragment, 38, type, credentialsTips, waterMarkTitle, waterMarkPosition);
                            } else {
                                TakeIdentityCardActivity.launchForResult(glActivity, 38, type, credentialsTips, waterMarkTitle, waterMarkPosition);
                            }
                        }

                        @Override
                        public void denied(boolean canShowSettings) {
                            if (PatchProxy.proxy(new Object[]{new Byte(canShowSettings ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71437, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || callBack == null) {
                                return;
                            }
                            callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(40007,
                                    ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {}));
                        }
                    }, new PermissionConfig.Builder()
                            .addPermission(new String[]{Util.d(""), Util.d("")})
                            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce4))
                            .build()
                    );
                });
            }

            private void takeVideo(final Activity activity, @Nullable Fragment fragment, final boolean isPortrait, final CallBackFunction callBackFunction, X5JsWebView webView) {
                if (PatchProxy.proxy(new Object[]{activity, fragment, new Byte(isPortrait ? (byte) 1 : (byte) 0), callBackFunction, webView}, this, changeQuickRedirect, false, 71430, new Class[]{Activity.class, Fragment.class, Boolean.TYPE, CallBackFunction.class, X5JsWebView.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, webView, glActivity -> {
                    if (PatchProxy.proxy(new Object[]{callBackFunction, fragment, new Byte(isPortrait ? (byte) 1 : (byte) 0), glActivity}, this, changeQuickRedirect, false, 71433, new Class[]{CallBackFunction.class, Fragment.class, Boolean.TYPE, FragmentActivity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GLPermissionManager.get().inject(glActivity).request(new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71436, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            if (fragment != null) {
                                Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(fragment, 21, true, true, isPortrait);
                            } else {
                                Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(glActivity, 21, true, true, isPortrait);
                            }
                        }

                        @Override
                        public void denied(boolean canShowSettings) {
                            if (PatchProxy.proxy(new Object[]{new Byte(canShowSettings ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71435, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || callBackFunction == null) {
                                return;
                            }
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007,
                                    ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {}));
                        }
                    }, new PermissionConfig.Builder().addPermission(new String[]{Util.d("")}).build());
                });
            }
        });
    }

    private void registerDeleteFavoriteFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            private Disposable mAddFavDisposable;

            @Override
            public void handle(
                    @NonNull X5JsWebView webView,
                    @NonNull Activity activity,
                    @Nullable Fragment fragment,
                    @NonNull String data,
                    @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71416, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                addFavoriteFeed(activity, false, X5WebUtils.string2Request(data, RequestAddFavoriteFeed.REQUEST_TYPE_TOKEN).data, callBackFunction);
            }

            private void addFavoriteFeed(Activity activity, final boolean isFav, RequestAddFavoriteFeed requestAddFavoriteFeed, final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{activity, new Byte(isFav ? (byte) 1 : (byte) 0), requestAddFavoriteFeed, callBackFunction}, this, changeQuickRedirect, false, 71417, new Class[]{Activity.class, Boolean.TYPE, RequestAddFavoriteFeed.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (requestAddFavoriteFeed == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }
                if (mAddFavDisposable != null && !mAddFavDisposable.isDisposed()) {
                    mAddFavDisposable.dispose();
                }
                if (TextUtils.isEmpty(requestAddFavoriteFeed.fid) || TextUtils.isEmpty(requestAddFavoriteFeed.uid)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                    return;
                }
                if (RepoHelper.isLogined()) {
                    FeedEntity feedEntity = new FeedEntity();
                    feedEntity.setUid(requestAddFavoriteFeed.uid);
                    feedEntity.setId(requestAddFavoriteFeed.fid);

                    mAddFavDisposable = RepoHelper.getFeedRepo().favoriteForOriginRx(isFav, feedEntity)
                            .subscribe(glResult -> {
                                if (PatchProxy.proxy(new Object[]{callBackFunction, glResult}, null, changeQuickRedirect, true, 71419, new Class[]{CallBackFunction.class, GLResult.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (glResult != null && glResult.getResult() != null) {
                                    callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultAddFav(glResult.getResult().getCode(), glResult.getResult().getMessage(), glResult.getSpecific())));
                                }
                            }, throwable -> {
                                if (PatchProxy.proxy(new Object[]{callBackFunction, throwable}, null, changeQuickRedirect, true, 71418, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultAddFav(-1, Util.d(""), new JsonObject())));    //TODO 考虑是否需要手动置为-1
                            });
                    getCompositeDisposable().add(mAddFavDisposable);
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {}));
                }
            }
        });
    }

    /**
     * 注册删除日程的接口
     */
    private void registerDeleteSchedule() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71320, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mDeleteScheduleDisposable;


            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71530, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestQueryCalendar> request = X5WebUtils.string2Request(data, RequestQueryCalendar.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    // 检查权限再删除
                } else if (!GLPermissionUtils.check(activity, Util.d(""), Util.d(""))) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40023, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    deleteCalendar(activity, request.data, function);
                }
            }


            private void deleteCalendar(@NonNull Activity activity, RequestQueryCalendar calendar, CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{activity, calendar, function}, this, changeQuickRedirect, false, 71531, new Class[]{Activity.class, RequestQueryCalendar.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (calendar == null || TextUtils.isEmpty(calendar.id)) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (mDeleteScheduleDisposable != null && !mDeleteScheduleDisposable.isDisposed()) {
                    mDeleteScheduleDisposable.dispose();
                }
                mDeleteScheduleDisposable = Rx2Creator.createObservable(() -> {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, calendar}, null, changeQuickRedirect, true, 71534, new Class[]{Activity.class, RequestQueryCalendar.class}, Boolean.class);
                            return result.isSupported ? (Boolean) result.result : Boolean.valueOf(SignInReminderUtils.delete(activity, calendar.id));
                        })
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(response -> {
                            if (PatchProxy.proxy(new Object[]{function, response}, this, changeQuickRedirect, false, 71533, new Class[]{CallBackFunction.class, Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response) {
                                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                }));
                            } else {
                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                            }
                        }, e -> {
                            if (PatchProxy.proxy(new Object[]{function, e}, this, changeQuickRedirect, false, 71532, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            e.printStackTrace();
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, e.getMessage()), new TypeToken<Result<String>>() {
                            }));
                        });
                getCompositeDisposable().add(mDeleteScheduleDisposable);
            }
        });
    }

    private void registerDetectFaceExpression() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71339, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull final X5JsWebView wrapper, @NonNull final Activity activity, @Nullable final Fragment fragment, @NonNull String data, @NonNull final CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{wrapper, activity, fragment, data, function}, this, changeQuickRedirect, false, 71592, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request jsParams = X5WebUtils.string2Request(data);
                if (jsParams == null || jsParams.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                // 请求相机照片权限，否则无法使用人脸识别功能
                GLPermissionManager.get().inject(activity).request(new SimpleResultCall() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void granted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71595, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (fragment != null) {
                            Sdks.serviceShortVideoSdk.launchFaceDetectCompatForResult(null, fragment, wrapper.getUrl(), JsonUtil.toJsonString(jsParams.data), 39);
                        } else {
                            Sdks.serviceShortVideoSdk.launchFaceDetectCompatForResult(activity, null, wrapper.getUrl(), JsonUtil.toJsonString(jsParams.data), 39);
                        }
                    }

                    @Override
                    public void denied(boolean methodExample) {
                        if (PatchProxy.proxy(new Object[]{new Byte(methodExample ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 71594, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                        }));
                    }
                }, new PermissionConfig.Builder().setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_audio_storage_introduce9)).addPermission(new String[]{Util.d(""), Util.d(""), Util.d("")}).build());
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callBackFunction}, this, changeQuickRedirect, false, 71593, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                switch (requestCode) {
                    case 39:
                        String errorMsg = Util.d("");
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String resultJson = data.getStringExtra(Util.d(""));
                            try {
                                ResultDetectFaceExpression resultDetectFaceExpression = new ResultDetectFaceExpression(new JsonParser().parse(resultJson).getAsJsonObject());
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultDetectFaceExpression), new TypeToken<Result<ResultDetectFaceExpression>>() {
                                }));
                            } catch (Throwable e) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errorMsg, ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        } else if (resultCode == 40002) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errorMsg, ""), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40001) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, data != null ? data.getStringExtra(Util.d("")) : "", Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40024) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40024, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40027) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40027, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } else if (resultCode == 40035) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40035, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                        return true;
                    default:
                }
                return false;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    /**
     * 唤起app进行人脸识别
     */
    private void registerDetectFaceLiveness() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71294, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerFaceAuth = new GlBridgeHandlerWrapper(Util.d("")){

            public static ChangeQuickRedirect changeQuickRedirect;

            private void openFaceDetect(@NonNull final X5JsWebView x5WebView, @NonNull final Activity activity, @Nullable final Fragment fragment, final String usageType, final int idType, final String idNum, final String name, final String servNo, final String servKey, final String sessionId, final String ext, final String tip, final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5WebView, activity, fragment, usageType, new Integer(idType), idNum, name, servNo, servKey, sessionId, ext, tip, callBackFunction}, this, changeQuickRedirect, false, 71454, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                GLPermissionManager.get().inject(activity).request(new SimpleResultCall() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void denied(boolean permanent) {
                        // the patch proxy receives the flag boxed as a byte
                        if (PatchProxy.proxy(new Object[]{new Byte(permanent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71456, new Class[]{boolean.class}, void.class).isSupported) {
                            return;
                        }
                        if (callBackFunction != null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                            }));
                        }
                    }

                    @Override
                    public void granted() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71457, new Class[0], void.class).isSupported) {
                            return;
                        }
                        Fragment fragment2 = fragment;
                        if (fragment2 != null) {
                            Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(null, fragment2, usageType, idType, idNum, name, servNo, servKey, sessionId, x5WebView.getUrl(), ext, tip, 39);
                        } else {
                            Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(activity, null, usageType, idType, idNum, name, servNo, servKey, sessionId, x5WebView.getUrl(), ext, tip, 39);
                        }
                    }
                }, new PermissionConfig.Builder().setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_audio_storage_introduce9)).addPermission(new String[]{Util.d(""), Util.d(""), Util.d("")}).build());
            }

            @Override
            public void handle(@NonNull X5JsWebView x5WebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5WebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71453, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(params, RequestDetectFaceLiveness.REQUEST_TYPE_TOKEN);
                if (string2Request != null && string2Request.data != null && ((RequestDetectFaceLiveness) string2Request.data).usageType != null) {
                    openFaceDetect(x5WebView, activity, fragment, ((RequestDetectFaceLiveness) string2Request.data).usageType, ((RequestDetectFaceLiveness) string2Request.data).certType, ((RequestDetectFaceLiveness) string2Request.data).certNo, ((RequestDetectFaceLiveness) string2Request.data).certName, ((RequestDetectFaceLiveness) string2Request.data).servNo, ((RequestDetectFaceLiveness) string2Request.data).servKey, ((RequestDetectFaceLiveness) string2Request.data).sessionId, ((RequestDetectFaceLiveness) string2Request.data).getExtString(), ((RequestDetectFaceLiveness) string2Request.data).tip, callBackFunction);
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }

            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent, callBackFunction}, this, changeQuickRedirect, false, 71455, new Class[]{Context.class, Fragment.class, int.class, int.class, Intent.class, CallBackFunction.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                if (callBackFunction == null) {
                    return false;
                }
                // 39 is the request code used when launching face detection
                if (requestCode != 39) {
                    return false;
                }
                String errorMessage = "";
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    ResultFaceSecurityRecognition resultFaceSecurityRecognition = new ResultFaceSecurityRecognition(intent.getStringExtra(Util.d("")), intent.getStringExtra(Util.d("")), intent.getStringExtra(Util.d("")));
                    String manualRepairFlag = intent.getStringExtra(Util.d(""));
                    String verifyPassedFlag = intent.getStringExtra(Util.d(""));
                    String expected = Util.d("");
                    if (!TextUtils.isEmpty(manualRepairFlag)) {
                        resultFaceSecurityRecognition.needManualRepair = TextUtils.equals(manualRepairFlag, expected);
                    }
                    if (!TextUtils.isEmpty(verifyPassedFlag)) {
                        resultFaceSecurityRecognition.personVertifyPassed = TextUtils.equals(verifyPassedFlag, expected);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultFaceSecurityRecognition), new TypeToken<Result<ResultFaceSecurityRecognition>>() {
                    }));
                    return true;
                } else if (resultCode == 40002) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40001) {
                    if (intent != null) {
                        errorMessage = intent.getStringExtra(Util.d(""));
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40001, errorMessage, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40024) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40024, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40025) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40025, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40026) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40026, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40027) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40027, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else if (resultCode == 40035) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40035, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public boolean stashCallback() {
                return true;
            }

        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerFaceAuth);
    }

    private void registerFollowUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71251, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerFollowUser = new GlBridgeHandlerWrapper(Util.d("")) {

            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mFollowDisposable;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71441, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    Request string2Request = X5WebUtils.string2Request(params, RequesFollowUser.REQUEST_TYPE_TOKEN);
                    if (string2Request.data != null) {
                        String uid = ((RequesFollowUser) string2Request.data).uid;
                        if (TextUtils.isEmpty(uid)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else if (RepoHelper.isLogined()) {
                            if (this.mFollowDisposable != null && !this.mFollowDisposable.isDisposed()) {
                                this.mFollowDisposable.dispose();
                            }
                            this.mFollowDisposable = RepoHelper.getFollowRepo().followRx(uid).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> {
                                if (!PatchProxy.proxy(new Object[]{callBackFunction, result}, null, changeQuickRedirect, true, 71442, new Class[]{CallBackFunction.class, GLProtoResult.class}, void.class).isSupported && result != null) {
                                    callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultUserFollow(result.getCode(), result.getMessage())));
                                }
                            });
                            getCompositeDisposable().add(this.mFollowDisposable);
                        } else {
                            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            }
        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerFollowUser);
    }

    /**
     * 向网页返回指定应用安装包的状态
     */
    private void registerGetAppPackageStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71315, new Class[0], void.class).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71508, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                        Request string2Request = X5WebUtils.string2Request(params, RequestGetAppPackageStatus.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        RequestGetAppPackageStatus requestGetAppPackageStatus = (RequestGetAppPackageStatus) string2Request.data;
                        getCompositeDisposable().add(Sdks.getServiceGameCenterSdk().gameAppPackagerStatusHelper().getStatus(requestGetAppPackageStatus.url, requestGetAppPackageStatus.filename).compose(Rx2Schedulers.observableIoToMain()).subscribe(status -> {
                            if (!PatchProxy.proxy(new Object[]{callBackFunction, status}, null, changeQuickRedirect, true, 71509, new Class[]{CallBackFunction.class, String.class}, void.class).isSupported) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetAppPackageStatus(status)), ResultGetAppPackageStatus.RESULT_TYPE_TOKEN));
                            }
                        }));
                    }
                }
            });
        }
    }

    private void registerGetAppSignInStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71261, new Class[0], void.class).isSupported) {
            return;
        }
        GlBridgeHandlerWrapper glBridgeHandlerGetAppSignInStatus = new GlBridgeHandlerWrapper(Util.d("")) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71363, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    Request string2Request = X5WebUtils.string2Request(params, RequestGetAppSignInStatus.REQUEST_TYPE_TOKEN);
                    if (string2Request == null || string2Request.data == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        ImmerseJSHandlerHelper.INSTANCE.getAppSignInStatus(activity, fragment, (RequestGetAppSignInStatus) string2Request.data, callBackFunction);
                    }
                }
            }
        };
        Sdks.serviceH5Sdk.registerGlBridgeHandler(glBridgeHandlerGetAppSignInStatus);
    }

    private void registerGetDeviceFingerPrint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71316, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                private Disposable mGetDeviceFingerPrintDisposable;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71510, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        if (mGetDeviceFingerPrintDisposable != null) {
                            mGetDeviceFingerPrintDisposable.dispose();
                        }
                        mGetDeviceFingerPrintDisposable = Sdks.getServiceGameCenterSdk().deviceFingerGetter()
                                .getDeviceFingerObservable()
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(deviceFinger -> {
                                    if (!PatchProxy.proxy(new Object[]{function, deviceFinger}, null, changeQuickRedirect, true, 71511, new Class[]{CallBackFunction.class, String.class}, Void.TYPE).isSupported) {
                                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetDeviceFingerPrint(deviceFinger)), ResultGetDeviceFingerPrint.RESULT_TYPE_TOKEN));
                                    }
                                });

                        getCompositeDisposable().add(mGetDeviceFingerPrintDisposable);
                    }
                }
            });
        }
    }

    private void registerGetGuildGroupBoundGameRoleMemberList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71310, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71499, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestGetGuildGroupBoundGameRoleMemberList> request = X5WebUtils.string2Request(data, RequestGetGuildGroupBoundGameRoleMemberList.REQUEST_TYPE_TOKEN);

                        if (request != null) {
                            // 使用 LiveData
                            GangMemberViewModel gangMemberViewModel = new GangMemberViewModel(ContextProvider.getGlobalApplication());
                            LiveData<List<GangRoleInfoEntity>> roleBoundLiveData = gangMemberViewModel.queryGodUserByRoleInfo(request.data.appKey, request.data.server, request.data.guildId, false);
                            roleBoundLiveData.observeForever(
                                new Observer<List<GangRoleInfoEntity>>() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override

                                    public void onChanged(List<GangRoleInfoEntity> data) {
                                        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71500, new Class[]{List.class}, Void.TYPE).isSupported) {

                                            roleBoundLiveData.removeObserver(this);

                                            if (data != null) {
                                                ResultGetGuildGroupBoundGameRoleMemberList result = new ResultGetGuildGroupBoundGameRoleMemberList(data);
                                                function.onCallBack(X5WebUtils.result2String(
                                                        Result.SUCCESS(result),
                                                        ResultGetGuildGroupBoundGameRoleMemberList.RESULT_TYPE_TOKEN
                                                ));
                                            } else {
                                                function.onCallBack(X5WebUtils.result2String(Result.ERROR(0, Util.d("")), new TypeToken<Result<String>>() {}));
                                            }
                                        }
                                    }
                                });
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
                        }
                    }
                }
            });
        }
    }

    private void registerGetLoginedAccount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71317, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71512, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                            if (RepoHelper.isLogined()) {
                                // are we have the login info

                                if (RepoHelper.getAuthRepo() == null || RepoHelper.getAuthRepo().getLoggedInEntity() == null) {
                                    function.onCallBack(X5WebUtils.result2String(
                                            Result.ERROR(),
                                            new TypeToken<Result<String>>() {}
                                    ));
                                    return;
                                }

                                AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();

                                ResultGetLoginedAccount result = new ResultGetLoginedAccount(
                                        Sdks.getServiceAccount().accountHelper().desensitizationAccount(authEntity.getAccount()),
                                        MD5Util.getMD5Str(authEntity.getAccount()),
                                        authEntity.getNick(),
                                        authEntity.getIcon(),
                                        authEntity.getUid(),
                                        ResultGetLoginedAccount.getAccountType(authEntity)
                                );

                                function.onCallBack(X5WebUtils.result2String(
                                        Result.SUCCESS(result),
                                        ResultGetLoginedAccount.RESULT_TYPE_TOKEN)
                                );
                            } else {
                                function.onCallBack(X5WebUtils.result2String(
                                        Result.ERROR(40022, Util.d("")),
                                        new TypeToken<Result<String>>() {})
                                );
                            }
                    }
                    }
            });
        }
    }

    private void registerGetMyGameRoleList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71297, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71464, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestGetMyGameRoleList> request = X5WebUtils.string2Request(data, RequestGetMyGameRoleList.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.shouldReqOnlyCurrentAccount()) {
                            String appKey = request.data.appKey;

                            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

                            if (uInfoRepo == null) {
                                function.onCallBack(
                                        X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {})
                                );
                                return;
                            }

                            Disposable disposable = uInfoRepo.getBindingListByMyAccount(appKey)
                                                             .compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(
                                            result -> {
                                                if (PatchProxy.proxy(new Object[]{function, result}, this, changeQuickRedirect, false, 71466, new Class[]{CallBackFunction.class, GLResult.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                if (result != null && result.getResult() != null) {
                                                    if (result.isSuccess()) {
                                                        function.onCallBack(
                                                                X5WebUtils.result2String(Result.SUCCESS(new ResultMyGameRoleList(result.getSpecific())), ResultMyGameRoleList.RESULT_TYPE_TOKEN)
                                                        );
                                                    } else {
                                                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult()
                                                                .getCode(), result.getResult()
                                                                .getMessage()), new TypeToken<Result<String>>() {}));
                                                    }
                                                }
                                            },
                                            throwable -> {
                                                if (PatchProxy.proxy(new Object[]{function, throwable}, this, changeQuickRedirect, false, 71465, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                function.onCallBack(X5WebUtils.result2String(
                                                                Result.ERROR(40021, throwable.getMessage()),
                                                                new TypeToken<Result<String>>() {}
                                                        )
                                                );
                                            }
                                    );

                            getCompositeDisposable().add(disposable);
                        } else {
                        Disposable disposable = RepoHelper.getUInfoRepo()
                                                          .queryRoleRx(RepoHelper.getUid())
                                .compose(Rx2Schedulers.observableIoToMain())
                                                          .subscribe(
                                                                  new Consumer<GLResult<List<RoleEntity>>>() {

                                                                      public static ChangeQuickRedirect changeQuickRedirect;

                                                                      @Override

                                                                      public void accept(GLResult<List<RoleEntity>> result) throws Exception {
                                                                          if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71467, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                                                              if (result != null && result.getResult() != null) {
                                                                                  if (result.isSuccess()) {
                                                                                      ResultMyGameRoleList resultMyGameRoleList = new ResultMyGameRoleList(result.getSpecific());
                                                                                      function.onCallBack(
                                                                                              X5WebUtils.result2String(Result.SUCCESS(resultMyGameRoleList), ResultMyGameRoleList.RESULT_TYPE_TOKEN)
                                                                                      );
                                                                                  } else {
                                                                                      function.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult()
                                                                                              .getCode(), result.getResult()
                                                                                              .getMessage()), new TypeToken<Result<String>>() {}));
                                                                                  }
                                                                              }
                                                                          }
                                                                      }
                                                                  },
                                                                  new Consumer<Throwable>() {

                                                                      public static ChangeQuickRedirect changeQuickRedirect;

                                                                      @Override

                                                                      public void accept(Throwable throwable) throws Exception {
                                                                          if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 71469, new Class[]{Throwable.class}, Void.TYPE).isSupported) {

                                                                              function.onCallBack(X5WebUtils.result2String(
                                                                                      Result.ERROR(40021, throwable.getMessage()),
                                                                                      new TypeToken<Result<String>>() {}
                                                                              ));
                                                                          }
                                                                      }
                                                                  }
                                                          );

                        getCompositeDisposable().add(disposable);
                        }
                    }
                }
            });
        }
    }

    private void registerGetMyInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71296, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                    if (!PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71461, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();

                        if (uInfoRepo == null) {
                            function.onCallBack(X5WebUtils.result2String(
                                    Result.ERROR(201, Util.d("")),
                                    ResultGetMyInfo.RESULT_TYPE_TOKEN
                            ));
                            return;
                        }

                        LiveData<UserInfo> myUserInfoLiveData = uInfoRepo.getMyUserInfo();
                        myUserInfoLiveData.observeForever(
                                new Observer<UserInfo>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;
                                    @Override

                                    public void onChanged(UserInfo userInfo) {
                                        if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 71462, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                                            myUserInfoLiveData.removeObserver(this);

                                            if (userInfo != null && userInfo.getUinfo() != null) {
                                                UserInfoEntity entity = userInfo.getUinfo();
                                                ResultGetMyInfo resultGetMyInfo = new ResultGetMyInfo(
                                                        entity.getUid(),
                                                        entity.getNick(),
                                                        entity.getIcon(),
                                                        entity.getBirth(),
                                                        entity.getLocation(),
                                                        entity.getGender());
                                                function.onCallBack(
                                                        X5WebUtils.result2String(Result.SUCCESS(resultGetMyInfo), ResultGetMyInfo.RESULT_TYPE_TOKEN)
                                                );
                                            } else {
                                                function.onCallBack(X5WebUtils.result2String(
                                                        Result.ERROR(201, Util.d("")),
                                                        ResultGetMyInfo.RESULT_TYPE_TOKEN)
                                                );
                                            }
                                        }
                                    }
                                }
                        );
                    }
                }
            });
        }
    }

    private void registerGetRegisteredGameRoleList() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestGetRegisteredGameRoleList> request = X5WebUtils.string2Request(params, RequestGetRegisteredGameRoleList.REQUEST_TYPE_TOKEN);
                if (request != null) {
                    LiveData<GLResult<List<RegisteredRoleEntity>>> liveData = RepoHelper.getUInfoRepo().requestRegisteredRoleList();
                    liveData.observeForever(new Observer<GLResult<List<RegisteredRoleEntity>>>() {
                        @Override
                        public void onChanged(GLResult<List<RegisteredRoleEntity>> result) {
                            liveData.removeObserver(this);
                            if (result == null || result.getResult() == null) {
                                return;
                            }
                            if (result.isSuccess()) {
                                ResultRegisteredGameRoleList resultRegisteredGameRoleList = new ResultRegisteredGameRoleList(result.getSpecific());
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultRegisteredGameRoleList), ResultRegisteredGameRoleList.RESULT_TYPE_TOKEN));
                            } else {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult().getCode(), result.getResult().getMessage()), new TypeToken<Result<String>>() {
                                }));
                            }
                        }
                    });
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerGetSchedule() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {

            private Disposable mQueryScheduleDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestQueryCalendar> request = X5WebUtils.string2Request(params, RequestQueryCalendar.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    if (GLPermissionUtils.check(activity, new String[]{Util.decode("")})) {
                        queryCalendar(activity, request.data, callBackFunction);
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40023, Util.decode("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }

            private void queryCalendar(@NonNull Activity activity, RequestQueryCalendar requestQueryCalendar, CallBackFunction callBackFunction) {
                if (requestQueryCalendar == null) {
                    return;
                }
                // Cancel a query that is still running before starting a new one.
                if (mQueryScheduleDisposable != null && !mQueryScheduleDisposable.isDisposed()) {
                    mQueryScheduleDisposable.dispose();
                }
                mQueryScheduleDisposable = Rx2Creator.createObservable(() -> {
                    RequestAddCalendar requestAddCalendar;
                    String data = SignInReminderUtils.queryCalendar(activity, requestQueryCalendar.id);
                    if (TextUtils.isEmpty(data)) {
                        throw new IllegalArgumentException(Util.decode(""));
                    }
                    requestAddCalendar = JsonUtil.fromJson(data, RequestAddCalendar.class);
                    return requestAddCalendar;
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(calendar -> {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetSchedule(calendar.id, calendar.title, calendar.desc, calendar.url,
                            calendar.start, calendar.end, calendar.repeat, calendar.endRepeat, calendar.remind)), ResultGetSchedule.RESULT_TYPE_TOKEN));
                }, e -> {
                    e.printStackTrace();
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                });
                getCompositeDisposable().add(mQueryScheduleDisposable);
            }
        });
    }

    private void registerGetSquareRedPacketReminderStatus() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketSwitch> request = X5WebUtils.string2Request(params, RequestCircleRedPacketSwitch.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestCircleRedPacketSwitch rcrps = request.data;
                if (TextUtils.isEmpty(rcrps.getSquareId()) || !RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Disposable disposable = Rx2Creator.createObservable(() -> {
                    return Sdks.compFeedSdk.circleRedPacketHelper().isEnabled(rcrps.getSquareId());
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        ResultCircleRedPacketSwitch rcrps = new ResultCircleRedPacketSwitch();
                        rcrps.setEnabled(b);
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(rcrps), ResultCircleRedPacketSwitch.RESULT_TYPE_TOKEN));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.decode("")), new TypeToken<Result<String>>() {
                        }));
                    }
                });
                getCompositeDisposable().add(disposable);
            }
        });

    }

    private void registerGetSupportSchemeActions() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.decode("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                List<ActionState> actionStateList = GetSchemeActionStateUtil.getSchemeAcitons();
                if (CollectionUtil.isEmpty(actionStateList)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultSupportSchemeActions(actionStateList)), ResultCheckFollowStateList.RESULT_TYPE_TOKEN));
            }
        });

    }

    private void registerGoToComicEpisode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71287, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71443, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        try {
                            Request request = X5WebUtils.string2Request(params);
                            if (request != null) {
                                Object data = request.data;
                                if (data instanceof LinkedTreeMap) {
                                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data;
                                    String columnId = (String) linkedTreeMap.get(Util.d(""));
                                    Object indexValue = linkedTreeMap.get(Util.d(""));
                                    String highlightVideoId = (String) linkedTreeMap.get(Util.d(""));
                                    String openType = (String) linkedTreeMap.get(Util.d(""));
                                    String utmSource = (String) linkedTreeMap.get(Util.d(""));
                                    if (TextUtils.isEmpty(columnId)) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    // JSON numbers arrive as Double from Gson
                                    Integer index = indexValue instanceof Double ? Integer.valueOf(((Double) indexValue).intValue()) : indexValue instanceof Integer ? (Integer) indexValue : null;
                                    boolean hasIndex = index != null;
                                    boolean hasHighlightVideoId = TextUtils.isEmpty(highlightVideoId) ^ true;
                                    if (!hasIndex && !hasHighlightVideoId) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    if (hasIndex && index.intValue() < 1) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    if (Util.d("").equals(openType)) {
                                        EventbusUtil.post(new JumpToColumnEpisodeEvent(columnId, index, !hasHighlightVideoId ? null : highlightVideoId));
                                    } else {
                                        ComicVideoStartParam param = ComicVideoStartParam.Companion.builder(activity).setColumnId(columnId).setIndex(hasIndex ? index.intValue() : -1).setPageKey(Util.d("")).setFrom(ComicVideoStartParam.FromType.Web).setUtmSource(utmSource).setHighlightVideoId(!hasHighlightVideoId ? null : highlightVideoId).build();
                                        FeedColumnVideoHelper.INSTANCE.openColumnStreamPage(param);
                                    }
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                            }
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("") + e.getMessage()), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerGoToFeedComment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71311, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String params, @NonNull CallBackFunction callBackFunction) {
                    String commentKey = Util.d("");
                    String missingDataMessage = Util.d("");
                    String dataKey = Util.d("");
                    String emptyMessage = Util.d("");
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, params, callBackFunction}, this, changeQuickRedirect, false, 71502, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        try {
                            if (TextUtils.isEmpty(params)) {
                                ToastUtil.showToast(activity, emptyMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, emptyMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(params);
                            if (!jsonObject.has(dataKey)) {
                                ToastUtil.showToast(activity, missingDataMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingDataMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            JSONObject dataObject = jsonObject.getJSONObject(dataKey);
                            String missingCommentMessage = Util.d("");
                            if (dataObject.has(commentKey)) {
                                Comment comment = JsonUtil.fromJson(dataObject.getJSONObject(commentKey).toString(), Comment.class);
                                if (comment != null) {
                                    new GetCommentThenStartFeedDetailTask(activity, comment, new NotificationPageViewModel(activity.getApplication())).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR, new Void[0]);
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                    }));
                                    return;
                                }
                                ToastUtil.showToast(activity, missingCommentMessage);
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingCommentMessage), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                            ToastUtil.showToast(activity, missingCommentMessage);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, missingCommentMessage), new TypeToken<Result<String>>() {
                            }));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void registerNotifyGodlikeRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71286, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(
                new GlBridgeHandlerWrapper(Util.d("")) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @SuppressLint("CheckResult")
                    @Override
                    public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                        if (PatchProxy.proxy(new Object[]{view, activity, fragment, data, function}, this, changeQuickRedirect, false, 71439,
                                new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                            return;
                        }
                        Request request = X5WebUtils.string2Request(data);
                        if (activity != null) {
                            GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                            boolean didFinish = false;
                            if (request.data instanceof LinkedTreeMap) {
                                ArrayList<ArrayList> executes = ((LinkedTreeMap<String, ArrayList<ArrayList>>) request.data).get(Util.d(""));
                                // each entry holds the action type first and its optional parameters second
                                for (ArrayList execute : executes) {
                                    if (execute != null && execute.size() > 0) {
                                        int type = 0;
                                        if (execute.get(0) instanceof Double) {
                                            type = ((Double) execute.get(0)).intValue();
                                        }
                                        if (type == 1) {
                                            event.updateHead = true;
                                        } else if (type == 2) {
                                            event.updateExp = true;
                                        } else if (type == 3) {
                                            event.updateMedal = true;
                                        } else if (type == 4) {
                                            event.updateChatBubble = true;
                                        } else if (type == 5) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof LinkedTreeMap) {
                                                //jump to game
                                                String squareId = (String) ((LinkedTreeMap) execute.get(1)).get(Util.d(""));
                                                Map<String, String> map = new HashMap<>();
                                                map.put(Util.d(""), RepoHelper.isLogined() ? Util.d("") : Util.d(""));
                                                map.put(Util.d(""), TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId()) ? Util.d("") : Util.d(""));
                                                if (!TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId())) {
                                                    squareId = Sdks.getServiceImSdk().getLastServerSquareId();
                                                }
                                                String squareName = "";
                                                AppConfigEntity configEntity = Sdks.getServiceFeedSdk().squareCache().getSquareFromCache(squareId);
                                                if (configEntity != null) {
                                                    squareName = configEntity.name;
                                                }
                                                map.put(Util.d(""), squareId);
                                                map.put(Util.d(""), squareName);
                                                map.put(Util.d(""), PageUtils.findPageId(activity));
                                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
                                                if (!TextUtils.isEmpty(squareId)) {
                                                    GameCircleHelper.openGameCircle(activity, squareId);
                                                } else {
                                                    //jump to main

                                                    WelcomeActivity.startAndIndexToGame(activity, null, null, false);
                                                }
                                            }
                                        } else if (type == 6) {
                                            didFinish = true;
                                            event.notifyEmailReLogin = true;
                                        } else if (type == 7) {
                                            event.hideHarryPotterGuide = true;
                                        } else if (type == 8) {
                                            event.updateCircleSign = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.circleSignMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 9) {
                                            event.updateMatch = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = false;
                                        } else if (type == 10) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                Double ms = 0D;
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        ms = (Double) map.get(Util.d(""));
                                                    }
                                                } catch (Exception e) {

                                                }
                                                Observable.timer(ms != null ? ms.longValue() : 0L, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                                                    if (PatchProxy.proxy(new Object[]{aLong}, null, changeQuickRedirect, true, 71440,
                                                            new Class[]{Long.class}, void.class).isSupported) {
                                                        return;
                                                    }
                                                    AuthRepo authRepo = RepoHelper.getAuthRepo();
                                                    authRepo.deleteAuth(authRepo.getLoggedInEntity());
                                                    authRepo.unAuth();
                                                });
                                            }
                                            event.notifyLogoff = true;
                                        } else if (type == 11) {
                                            if (execute.size() >= 2) {
                                                String settingJson = JsonUtil.toJsonString(execute.get(1));
                                                HomeRepo homeRepo = RepoHelper.getHomeRepo();
                                                if (homeRepo != null) {
                                                    homeRepo.updateSetting(Util.d(""), settingJson);
                                                }
                                            }

                                        } else if (type == 12) {
                                            event.updateImUserProfile = true;
                                        } else if (type == 14) {
                                            event.updateU5MapCollection = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.collectActionMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 15) {
                                            event.updateRewardBagStatus = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 16) {
                                            event.updateMapSheet = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 17) {
                                            event.updatePreBuildGang = true;
                                        } else if (type == 18) {
                                            event.updateAct = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 19) {
                                            event.updatePersonalInfoList = true;
                                            didFinish = true;
                                        } else if (type == 20) {
                                            event.updateCircleRole = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 21) {
                                            event.updateGameNewVersionOrder = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 22) {
                                            event.updateAddress = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = true;
                                        } else if (type == 23) {
                                            event.updateVideoFlatBread = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 24) {
                                            event.reloadWebview = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 25) {
                                            event.refreshThirdAuth = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 26) {
                                            event.updateCreatorActivity = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.longValue() : 0L);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.longValue() : 0L);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 27) {
                                            event.syncDouyinFeedFinished = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double value = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), value != null ? value.intValue() : 0);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 28) {
                                            event.updateWebViewWidthOrHeight = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double width = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), width != null ? width.intValue() : 0);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        Double height = (Double) map.get(Util.d(""));
                                                        map.put(Util.d(""), height != null ? height.intValue() : 0);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 29) {
                                            event.updateActCurrency = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String currency = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), currency);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        CurrencyInfo currencyInfo = (CurrencyInfo) map.get(Util.d(""));
                                                        map.put(Util.d(""), currencyInfo);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 30) {
                                            event.updateStartGroupJoinApplyCount = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String value = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        String value = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        int value = (int) map.get(Util.d(""));
                                                        map.put(Util.d(""), value);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 31) {
                                            event.updateVipLevel = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 32) {
                                            event.updateSuitId = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 33) {
                                            event.updateHearthstoneCardPack = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 34) {
                                            event.updateVipCurrencySign = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String vipCurrencySign = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), vipCurrencySign);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.updateVipCurrencySignMap = map;
                                            }
                                        } else if (type == 35) {
                                            event.updateDualMetrics = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                        } else if (type == 36) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                if (map.containsKey(Util.d(""))) {
                                                    map.get(Util.d("")).toString();
                                                    event.updateMineTabTips = true;
                                                    event.paramMap = map;
                                                }
                                            }
                                        } else if (type == 37) {
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String squareId = (String) map.get(Util.d(""));
                                                        Disposable disposable = handleNotifyDownloadGame(activity, squareId);
                                                        if (disposable != null) {
                                                            getCompositeDisposable().add(disposable);
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        } else if (type == 38) {
                                            event.selectAiImageTemplate = true;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                event.paramMap = (Map) execute.get(1);
                                            }
                                            didFinish = true;
                                        } else if (type == 39) {
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                event.playTabSvgaFromUrl = true;
                                                event.paramMap = map;
                                            }
                                        } else if (type == 40) {
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                event.updateComicCollectStatus = true;
                                                Object columnIdObj = map.get(Util.d(""));
                                                Object collectStatusObj = map.get(Util.d(""));
                                                if (columnIdObj instanceof String) {
                                                    event.comicColumnId = (String) columnIdObj;
                                                }
                                                if (collectStatusObj instanceof Double) {
                                                    double collectStatusDouble = (Double) collectStatusObj;
                                                    event.comicCollectStatus = (int) collectStatusDouble;
                                                } else if (collectStatusObj instanceof Integer) {
                                                    event.comicCollectStatus = (int) collectStatusObj;
                                                }

                                                ColumnFav columnFav = new ColumnFav();
                                                columnFav.setColumnId(event.comicColumnId);
                                                EventbusUtil.post(new ColumnCollectChangedEvent(columnFav, event.comicCollectStatus == 1));
                                            }
                                        } else if (type == 41) {
                                            event.updateAutoUpdateSwitch = true;
                                            if (execute.size() < 2) {
                                                continue;
                                            }
                                            if (execute.get(1) != null && execute.get(1) instanceof Map) {
                                                Map map = (Map) execute.get(1);
                                                try {
                                                    if (map.containsKey(Util.d(""))) {
                                                        String squareId = (String) map.get(Util.d(""));
                                                        map.put(Util.d(""), squareId);
                                                    }
                                                    if (map.containsKey(Util.d(""))) {
                                                        boolean enabled = (boolean) map.get(Util.d(""));
                                                        map.put(Util.d(""), enabled);
                                                    }
                                                } catch (Exception e) {

                                                }
                                                event.paramMap = map;
                                            }
                                        } else if (type == 42) {
                                            String columnId = null;
                                            if (execute.size() >= 2 && execute.get(1) != null && execute.get(1) instanceof Map) {
                                                try {
                                                    Map map = (Map) execute.get(1);
                                                    if (map.containsKey(Util.d(""))) {
                                                        Object idObj = map.get(Util.d(""));
                                                        if (idObj instanceof String) {
                                                            columnId = (String) idObj;
                                                        }
                                                    }
                                                } catch (ClassCastException e) {
                                                    LogUtil.e(Util.d(""), Util.d(""), e);
                                                }
                                            }
                                            LogUtil.d(Util.d(""), Util.d("") + columnId);
                                            columnId = columnId == null ? "" : columnId;
                                            EventbusUtil.post(new FollowStateChangedEvent(columnId, FollowAction.REFRESH_FINISHED, FollowEventSource.H5));
                                        }

                                    }

                                }
                            }
                            EventbusUtil.post(event);
                            if (didFinish && activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                                activity.finish();
                            }
                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                });
    }

    private void registerOpenAccountBoxPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                AccountFunctionBoxActivity.start(activity);
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenCbgComposePage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                Request<RequestOpenCbgComposePage> request = X5WebUtils.string2Request(dataString, RequestOpenCbgComposePage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (RepoHelper.getAuthRepo() != null && !RepoHelper.getAuthRepo().isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    function.onCallBack(
                            X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                } else {
                    if (fragment == null) {
                        Sdks.compFeedCbgSdk.startPostCbgProductForResultV1(activity, request.data);
                    } else {
                        Sdks.compFeedCbgSdk.startPostCbgProductForResultV2(fragment, request.data);
                    }
                }
            }


            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public boolean onAsyncResult(@NonNull Context activity, Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBack) {
                if (requestCode == 90) {
                    if (callBack != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            callBack.onCallBack(Util.d(""));
                        } else {
                            callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void registerOpenChatPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String dataString, @NonNull CallBackFunction function) {
                Request<RequestOpenChatPage> request = X5WebUtils.string2Request(dataString, RequestOpenChatPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put(Util.d(""), request.data.text);
                map.put(Util.d(""), request.data.showKeyboard);
                map.put(Util.d(""), request.data.isCbgMsg);
                if (request.data.isSingle()) {
                    NimUIKit.startP2PSession(activity, request.data.id, null, SerializableMap.toSerializable(map));
                    if (request.data.isCbgMsg) {
                        Sdks.getServiceImSdk().cbgMessageHelper().addCbgContact(request.data.id);
                    }
                } else if (request.data.isGroup()) {
                    //判断是不是组员，不是组员跳入简易资料页
                    Team team = NimUIKit.getTeamProvider().getTeamById(request.data.id);
                    if (team != null && team.isMyTeam()) {
                        NimUIKit.startTeamSession(activity, request.data.id, SerializableMap.toSerializable(map));
                    } else {
                        SimpleTeamInfoActivity.start(activity, request.data.id);
                    }
                }
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenComposePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                Object[] args = {context, fragment, new Integer(requestCode), new Integer(resultCode), intent, callBackFunction};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class cls = Integer.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect2, false, 71365, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (intent != null) {
                    callBackFunction.onCallBack(intent.getStringExtra(Util.d("")));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }

            @Override
            public void handle(@NonNull final X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                Request string2Request;
                final FeedExternalInfo feedExternalInfo;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71364, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                string2Request = X5WebUtils.string2Request(data, RequestOpenComposePage.REQUEST_TYPE_TOKEN);
                if (string2Request == null || string2Request.data == null || ((RequestOpenComposePage) string2Request.data).type == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestOpenComposePage requestOpenComposePage = (RequestOpenComposePage) string2Request.data;
                if (TextUtils.isEmpty(requestOpenComposePage.squareId) && !TextUtils.isEmpty(Sdks.getServiceImSdk().getLastServerSquareId())) {
                    requestOpenComposePage.squareId = Sdks.getServiceImSdk().getLastServerSquareId();
                }
                RequestOpenComposePage.Ext ext = requestOpenComposePage.ext;
                if (ext != null && !TextUtils.isEmpty(ext.type)) {
                    feedExternalInfo = new FeedExternalInfo(requestOpenComposePage.ext.externalId, requestOpenComposePage.ext.type);
                    if (Util.d("").equals(requestOpenComposePage.ext.type)) {
                        feedExternalInfo.setExternalId(requestOpenComposePage.ext.mapId);
                        feedExternalInfo.setMapName(requestOpenComposePage.ext.mapName);
                    } else if (Util.d("").equals(requestOpenComposePage.ext.type) && !TextUtils.isEmpty(requestOpenComposePage.ext.mediaId) && !TextUtils.isEmpty(requestOpenComposePage.ext.cover) && !TextUtils.isEmpty(requestOpenComposePage.ext.url)) {
                        postFeedForD90CombatVod(activity, feedExternalInfo, requestOpenComposePage);
                        return;
                    }
                } else {
                    feedExternalInfo = !TextUtils.isEmpty(requestOpenComposePage.actId) ? new FeedExternalInfo(requestOpenComposePage.actId, requestOpenComposePage.refer, Util.d("")) : null;
                }
                final FeedDraftExtData feedDraftExtData2 = new FeedDraftExtData();
                final List arrayList = new ArrayList<>();
                addCreatorInfoAction(feedDraftExtData2, arrayList, requestOpenComposePage);
                String composeType = requestOpenComposePage.type;
                // Dispatch on the requested compose type
                char c = 65535;
                switch (composeType.hashCode()) {
                    case -1367751899:
                        if (composeType.equals(Util.d(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 3556653:
                        if (composeType.equals(Util.d(""))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 92896879:
                        if (composeType.equals(Util.d(""))) {
                            c = 2;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        final FeedExternalInfo feedExternalInfo2 = feedExternalInfo;
                        GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView, fragmentActivity -> {
                            if (PatchProxy.proxy(new Object[]{activity, requestOpenComposePage, feedExternalInfo2, feedDraftExtData2, arrayList, fragmentActivity}, this, changeQuickRedirect, false, 71367, new Class[]{Activity.class, RequestOpenComposePage.class, FeedExternalInfo.class, FeedDraftExtData.class, List.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            GLPermissionManager.get().inject(fragmentActivity).request(new SimpleResultCall() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void denied(boolean permanent) {
                                    if (PatchProxy.proxy(new Object[]{new Byte(permanent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71372, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    GLActivityBridgeHelper.tryFinishBridgeActivity(activity, fragmentActivity);
                                }

                                @Override
                                public void granted() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71371, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    PostFeedPickerProcessActivity.startPickVideo(activity, requestOpenComposePage.text, requestOpenComposePage.squareId, requestOpenComposePage.useFront(), feedExternalInfo2, JsonUtil.toJsonString(requestOpenComposePage.thirdInfo), feedDraftExtData2, arrayList, requestOpenComposePage.statement);
                                    GLActivityBridgeHelper.tryFinishBridgeActivity(activity, fragmentActivity);
                                }
                            }, new PermissionConfig.Builder().addPermission(Util.d("")).addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce7)).build());
                        });
                        return;
                    case 1:
                        final WeakReference weakReference = new WeakReference<>(activity);
                        final FeedExternalInfo feedExternalInfo3 = feedExternalInfo;
                        Disposable subscribe = Rx2Creator.createObservable(() -> {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestOpenComposePage, feedDraftExtData2, arrayList, feedExternalInfo3}, this, changeQuickRedirect, false, 71370, new Class[]{RequestOpenComposePage.class, FeedDraftExtData.class, List.class, FeedExternalInfo.class}, FeedDraftEntity.class);
                            return proxy.isSupported ? (FeedDraftEntity) proxy.result : buildOpenComposeTextDraftEntity(requestOpenComposePage, feedDraftExtData2, arrayList, feedExternalInfo3);
                        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(feedDraftEntity -> {
                            if (PatchProxy.proxy(new Object[]{weakReference, requestOpenComposePage, feedDraftEntity}, this, changeQuickRedirect, false, 71369, new Class[]{WeakReference.class, RequestOpenComposePage.class, FeedDraftEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Activity activity2 = (Activity) weakReference.get();
                            if (com.netease.gl.service.base.util.ActivityUtils.isActivityAlive(activity2)) {
                                PostParams postParams = buildOpenComposeTextPostParams(activity2, requestOpenComposePage, feedDraftEntity);
                                PostFeedLogger.initParams(3, 1);
                                postParams.setInitPostLogParams(true);
                                PostFeedActivity.start(postParams);
                            }
                        }, th -> {
                            if (PatchProxy.proxy(new Object[]{weakReference, callBackFunction, th}, this, changeQuickRedirect, false, 71368, new Class[]{WeakReference.class, CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            LogUtil.e(Util.d(""), Util.d(""), th);
                            if (com.netease.gl.service.base.util.ActivityUtils.isActivityAlive((Activity) weakReference.get())) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                }));
                            }
                        });
                        getCompositeDisposable().add(subscribe);
                        return;
                    case 2:
                        PostFeedPickerProcessActivity.startPickImage(activity, requestOpenComposePage.text, requestOpenComposePage.squareId, feedExternalInfo, JsonUtil.toJsonString(requestOpenComposePage.thirdInfo), feedDraftExtData2, arrayList, requestOpenComposePage.statement);
                        return;
                    default:
                        return;
                }
            }

            // Opens the post page directly with the video described in the request
            private void postFeedForD90CombatVod(Context context, FeedExternalInfo feedExternalInfo, RequestOpenComposePage requestOpenComposePage) {
                if (PatchProxy.proxy(new Object[]{context, feedExternalInfo, requestOpenComposePage}, this, changeQuickRedirect, false, 71366, new Class[]{Context.class, FeedExternalInfo.class, RequestOpenComposePage.class}, Void.TYPE).isSupported) {
                    return;
                }
                FeedDraftEntity feedDraftEntityBuildDraftEntity = FeedDraftEntity.buildDraftEntity(3, null, requestOpenComposePage.text, null, null, "");
                feedDraftEntityBuildDraftEntity.setFeedExternalInfoToFeedContent(feedExternalInfo);
                feedDraftEntityBuildDraftEntity.setCoverImg(requestOpenComposePage.ext.cover);
                feedDraftEntityBuildDraftEntity.mediaId = requestOpenComposePage.ext.mediaId;
                feedDraftEntityBuildDraftEntity.getDraftContent().mediaId = requestOpenComposePage.ext.mediaId;
                feedDraftEntityBuildDraftEntity.getDraftContent().expired = requestOpenComposePage.ext.expired;
                YixinImage yixinImageBuild = YixinImage.Builder.newBuilder().setUri(Uri.parse(requestOpenComposePage.ext.cover)).setPath(requestOpenComposePage.ext.cover).setWidth(requestOpenComposePage.ext.width).setHeight(requestOpenComposePage.ext.height).setDuration(requestOpenComposePage.ext.duration).build();
                ArrayList<YixinImage> arrayList = new ArrayList<>();
                arrayList.add(yixinImageBuild);
                feedDraftEntityBuildDraftEntity.setDraftMedias(arrayList);
                feedDraftEntityBuildDraftEntity.setThirdInfo(JsonUtil.toJsonString(requestOpenComposePage.thirdInfo));
                PostParams postEnterType = new PostParams().setContext(context).setPostPageType(Util.d("")).setFeedDraftEntity(feedDraftEntityBuildDraftEntity).setAppConfigEntityId(requestOpenComposePage.squareId).setPostEnterType(PostEnterType.WEB_OPENCOMPOSEPAGE);
                postEnterType.setAllowEditLink(true);
                PostFeedLogger.initParams(3, 1);
                postEnterType.setInitPostLogParams(true);
                PostFeedActivity.start(postEnterType);
            }
        });
    }

    @Deprecated
    private void registerOpenDiscoveryPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                boolean z = false;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71424, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(data, RequestOpenDiscoveryPage.REQUEST_TYPE_TOKEN);
                try {
                    if (string2Request == null) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    String str2 = Util.d("");
                    if (string2Request.data != null && !TextUtils.isEmpty(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                        boolean equals = Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab);
                        String str3 = Util.d("");
                        if (equals) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str3);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                        } else if (str3.equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str3);
                        } else if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                            z = true;
                        } else if (!Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                            if (Util.d("").equals(((RequestOpenDiscoveryPage) string2Request.data).tab)) {
                                WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                            } else {
                                WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                            }
                        } else {
                            WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                            z = true;
                        }
                        if (z && !TextUtils.isEmpty(((RequestOpenDiscoveryPage) string2Request.data).squareId)) {
                            GameCircleHelper.openGameCircle(activity, ((RequestOpenDiscoveryPage) string2Request.data).squareId);
                        }
                    } else {
                        WelcomeActivity.startAndIndexToForHomePage(activity, str2);
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenDraftPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71299, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71475, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        if (RepoHelper.isLogined()) {
                            FeedDraftActivity25.start(activity);
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenFeedPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71255, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    RequestOpenFeedPage requestOpenFeedPage;
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71573, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFeedPage> string2Request = X5WebUtils.string2Request(data, RequestOpenFeedPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null) {
                            requestOpenFeedPage = null;
                        } else {
                            requestOpenFeedPage = string2Request.data;
                        }
                        if (requestOpenFeedPage == null || TextUtils.isEmpty(requestOpenFeedPage.id)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (requestOpenFeedPage.isCbgConsultFeed()) {
                            Sdks.compFeedCbgSdk.startFeedDetailForCbgKolActivity(activity, requestOpenFeedPage.id, "", requestOpenFeedPage.linkCard, x5JsWebView.getUrl());
                        } else {
                            FeedDetailActivityVM.start(activity, requestOpenFeedPage.id, "");
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenFeedbackPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71280, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71422, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFeedbackPage> string2Request = X5WebUtils.string2Request(data, RequestOpenFeedbackPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            FeedBackActivity.start(activity, string2Request.data.type, string2Request.data.scene, string2Request.data.advice, string2Request.data.phone, string2Request.data.gameCode);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerOpenFlowLiveWindow() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71346, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71613, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenFlowLiveWindow> string2Request = X5WebUtils.string2Request(data, RequestOpenFlowLiveWindow.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        RequestOpenFlowLiveWindow requestOpenFlowLiveWindow = string2Request.data;
                        Sdks.getServiceCC().ccRouter().handleWebFlowLiveWindow(x5JsWebView, requestOpenFlowLiveWindow.getAction(), requestOpenFlowLiveWindow.getRoomId(), requestOpenFlowLiveWindow.getChannelId(), requestOpenFlowLiveWindow.getAnchorCCId(), requestOpenFlowLiveWindow.getInRoom(), requestOpenFlowLiveWindow.getMotive(), requestOpenFlowLiveWindow.getGameType());
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenGuildGroupMemberInvitePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71309, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71498, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenGuildGroupMemberInvitePage> string2Request = X5WebUtils.string2Request(data, RequestOpenGuildGroupMemberInvitePage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null || !Sdks.serviceH5Sdk.isNormalWebActivity(activity)) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                        } else {
                            GangMemberInviteActivity.start(activity, string2Request.data.appKey, string2Request.data.server, string2Request.data.guildId);
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                            }));
                        }
                    }
                }
            });
        }
    }

    private void registerOpenHomePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71283, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71426, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenHomePage> string2Request = X5WebUtils.string2Request(data, RequestOpenHomePage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (string2Request.data.isFollowedTab()) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        } else if (string2Request.data.isRecommandTab()) {
                            WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenLikeCollectionPage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71301, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71477, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        Request<RequestOpenLikeCollectionPage> string2Request = X5WebUtils.string2Request(data, RequestOpenLikeCollectionPage.REQUEST_TYPE_TOKEN);
                        if (string2Request == null || string2Request.data == null) {
                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                            }));
                            return;
                        }
                        if (string2Request.data.isLike()) {
                            LikeFavoriteActivity.launchWithTab(activity, LikeFavoriteActivity.TAB_LIKE);
                        } else if (string2Request.data.isCollection()) {
                            LikeFavoriteActivity.launchWithTab(activity, LikeFavoriteActivity.TAB_COLLECTION);
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenMePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71279, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71421, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        if (activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                            activity.finish();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    private void registerOpenMessagePage() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 71278, new Class[]{}, Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71420, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                        WelcomeActivity.startAndIndexToForHomePage(activity, Util.d(""));
                        if (activity != BaseActivityManager.getInstance().getWelcomeActivity()) {
                            activity.finish();
                        }
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    /**
     * 注册打开小游戏页面
     */
    private void registerOpenMiniGamePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull final CallBackFunction callBackFunction) {
                String dataKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71458, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (!RepoHelper.isLogined()) {
                        Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    if (TextUtils.isEmpty(requestString)) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(requestString);
                    if (!jsonObject.has(dataKey)) {
                        return;
                    }
                    final String activityId = jsonObject.getJSONObject(dataKey).optString(Util.d(""));
                    if (TextUtils.isEmpty(activityId)) {
                        return;
                    }
                    RxPermissions permissions = GLPermissionManager.get().inject(activity);
                    SimpleResultCall resultCall = new SimpleResultCall() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void denied(boolean neverAskAgain) {
                            if (PatchProxy.proxy(new Object[]{new Byte(neverAskAgain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71459, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (callBackFunction != null) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40007, ContextProvider.getGlobalContext().getString(R.string.main_register_handler_helper_no_right_to_shoot), ""), new TypeToken<Result<String>>() {
                                }));
                            }
                        }

                        @Override
                        public void granted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71460, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            new GetMiniGameInfoThenStartTask(activity, activityId).executeOnExecutor(PostFeedTaskExecutor.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    };
                    PermissionConfig.Builder builder = new PermissionConfig.Builder();
                    String[] requiredPermissions = new String[]{Util.d(""), Util.d("")};
                    permissions.request(resultCall, builder.addPermission(requiredPermissions).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenPersonalPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71615, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenPersonalPage> request = X5WebUtils.string2Request(requestString, RequestOpenPersonalPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    HomePageActivity.start(activity, request.data.uid);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenPostFeedPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71513, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenPostFeedPage> request = X5WebUtils.string2Request(requestString, RequestOpenPostFeedPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                FeedLogger.recordFeedPostLocation(Util.d(""));
                PostParams postParams = new PostParams(activity);
                postParams.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(1, null, request.data.text, null, null, null));
                postParams.setAllowEditLink(true);
                PostFeedLogger.initParams(3, 1);
                postParams.setInitPostLogParams(true);
                PostFeedActivity.start(postParams);
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenProfileSettingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71423, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (X5WebUtils.string2Request(requestString) != null) {
                    UserDetailActivity.start(activity);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenPushSettingPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71415, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (X5WebUtils.string2Request(requestString) != null) {
                    Sdks.getCompSettingSdk().startPushSettingActivity(activity);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenRecommandUserPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71425, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenRecommandUserPage> request = X5WebUtils.string2Request(requestString, RequestOpenRecommandUserPage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (request.data.isRecommandUser()) {
                    DiscoverFriendActivity.startRecommendFriend(activity);
                } else if (request.data.isRelatedUser()) {
                    DiscoverFriendActivity.startDiscoverFriendFull(activity);
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenRecommendFeedListPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestString, @NonNull CallBackFunction callBackFunction) {
                String dataKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, requestString, callBackFunction}, this, changeQuickRedirect, false, 71489, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(requestString)) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(requestString);
                    if (jsonObject.has(dataKey)) {
                        FeedCommissionDetailActivity.start(activity, jsonObject.getJSONObject(dataKey).optString(Util.d("")));
                    }
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenSearchPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestOpenSearchPage> req;
                char c2;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71360, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestOpenSearchPage.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String fromPageKey = activity instanceof PageItem ? PageUtils.getPageKey((PageItem) activity) : "";
                boolean isStaticSprite = req.data.staticSprite != null && req.data.staticSprite.booleanValue();
                String aiSearchId = req.data.aiSearchId;
                if (TextUtils.isEmpty(req.data.type)) {
                    SearchFeedAndUserActivity.start(activity, req.data.keyword, 2, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                } else {
                    String searchType = req.data.type;
                    switch (searchType.hashCode()) {
                        case 3138974:
                            if (searchType.equals(Util.d(""))) {
                                c2 = 0;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 3599307:
                            if (searchType.equals(Util.d(""))) {
                                c2 = 1;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 110546223:
                            if (searchType.equals(Util.d(""))) {
                                c2 = 2;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 112202875:
                            if (searchType.equals(Util.d(""))) {
                                c2 = 3;
                                break;
                            }
                            c2 = 65535;
                            break;
                        case 1597884935:
                            if (searchType.equals(Util.d(""))) {
                                c2 = 4;
                                break;
                            }
                            c2 = 65535;
                            break;
                        default:
                            c2 = 65535;
                            break;
                    }
                    // Maps the requested search type to the tab index of the search page.
                    switch (c2) {
                        case 0:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 0, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 1:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 1, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 2:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 4, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 3:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 5, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        case 4:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 3, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                        default:
                            SearchFeedAndUserActivity.start(activity, req.data.keyword, 2, fromPageKey, Util.d(""), isStaticSprite, aiSearchId);
                            break;
                    }
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    private void registerOpenSignInDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestOpenSignDialog> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71362, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestOpenSignDialog.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ImmerseJSHandlerHelper.INSTANCE.openSignInDialogV2(lifeOwner, req.data, callBackFunction);
                }
            }
        });
    }

    private void registerOpenSquarePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71446, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (lifeOwner != null) {
                    SelectSquareActivity.start(lifeOwner, 54, Util.d(""));
                } else {
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView,
                            glActivity -> startSelectSquare(glActivity));
                }
            }

            private static void startSelectSquare(FragmentActivity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 71448, new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
                    return;
                }
                SelectSquareActivity.start(activity, 54, Util.d(""));
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment lifeOwner, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                Object[] args = {context, lifeOwner, new Integer(requestCode), new Integer(resultCode), data, callBackFunction};
                Class cls = Integer.TYPE;
                PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 71447, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (requestCode != 54) {
                    return false;
                }
                AppConfigEntity select = data != null ? (AppConfigEntity) data.getParcelableExtra(Util.d("")) : null;
                if (select == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultOpenSquarePicker(select)), ResultGetAppTheme.RESULT_TYPE_TOKEN));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    private void registerOpenSquareRedPacketCreatePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71612, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData2 = req.data;
                if (TextUtils.isEmpty(circleRedPacketData2.getSquareId()) || TextUtils.isEmpty(circleRedPacketData2.getAppKey())) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    SendCircleRedPacketActivity.start(activity, new SquarePacketParam().from(Util.d("")).squareId(circleRedPacketData2.getSquareId()).appKey(circleRedPacketData2.getAppKey()).server(circleRedPacketData2.getServer()).roleId(circleRedPacketData2.getRoleId()));
                }
            }
        });
    }

    private void registerOpenSquareRedPacketDetailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71611, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData = req.data;
                if (!circleRedPacketData.isValidData()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
                Sdks.compFeedSdk.circleRedPacketHelper().startCircleRedPacket(activity, new SquarePacketParam().onlyShowResult(true).from(Util.d("")).squareId(circleRedPacketData.getSquareId()).appKey(circleRedPacketData.getAppKey()).server(circleRedPacketData.getServer()).roleId(circleRedPacketData.getRoleId()).redPacketId(circleRedPacketData.getPacketId()));
            }
        });
    }

    private void registerOpenSquareRedPacketPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull Activity activity, @Nullable Fragment lifeOwner, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                Request<RequestCircleRedPacketData> req;
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, lifeOwner, data, callBackFunction}, this, changeQuickRedirect, false, 71609, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((req = X5WebUtils.string2Request(data, RequestCircleRedPacketData.REQUEST_TYPE_TOKEN)) == null || req.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketData circleRedPacketData = req.data;
                if (!circleRedPacketData.isValidData()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    Sdks.compFeedSdk.circleRedPacketHelper().startCircleRedPacket(activity, new SquarePacketParam().onlyShowResult(false).from(Util.d("")).squareId(circleRedPacketData.getSquareId()).appKey(circleRedPacketData.getAppKey()).server(circleRedPacketData.getServer()).roleId(circleRedPacketData.getRoleId()).redPacketId(circleRedPacketData.getPacketId()));
                }
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment lifeOwner, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callBackFunction) {
                Object[] args = {context, lifeOwner, new Integer(requestCode), new Integer(resultCode), data, callBackFunction};
                Class cls = Integer.TYPE;
                PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, false, 71610, new Class[]{Context.class, Fragment.class, cls, cls, Intent.class, CallBackFunction.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (data == null || requestCode != 12345) {
                    return false;
                }
                String resultJson = data.getStringExtra(Util.d(""));
                if (TextUtils.isEmpty(resultJson)) {
                    return false;
                }
                callBackFunction.onCallBack(resultJson);
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    private void registerOpenStrategyPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71304, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71490,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                try {
                    if (TextUtils.isEmpty(msg)) {
                        resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    JSONObject msgObject = new JSONObject(msg);
                    if (msgObject.has(Util.d(""))) {
                        JSONObject params = msgObject.getJSONObject(Util.d(""));
                        String wikiUrl = params.optString(Util.d(""));
                        if (!TextUtils.isEmpty(wikiUrl)) {
                            AppConfigEntity config = new AppConfigEntity();
                            config.value = wikiUrl;
                            GameWikiActivity.start(activity, config);
                        }
                    }
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void registerOpenSyncComposePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71263, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71373,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenSyncComposePage> request = X5WebUtils.string2Request(msg, RequestOpenSyncComposePage.Companion.getREQUEST_TYPE_TOKEN());
                if (request == null || request.data == null || request.data.type == null) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                if (!RepoHelper.isLogined()) { //未登录
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                RequestOpenSyncComposePage model = request.data;
                if (model == null) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40034, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }

                FeedDraftExtData feedDraftExtData = new FeedDraftExtData();
                List attaches = new ArrayList<>();

                addCreatorInfoAction(feedDraftExtData, attaches, model);

                if (model.type.equals(Util.d(""))) {
                    if (TextUtils.isEmpty(model.getTraceId()) || model.creationInfo == null
                            || (CollectionUtil.isEmpty(model.getImgList()) && model.video == null)) {
                        resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40034, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }

                    WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                    Disposable disposable = Rx2Creator.createObservable(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, feedDraftExtData, attaches}, this, changeQuickRedirect, false, 71377,
                                new Class[]{RequestOpenSyncComposePage.class, FeedDraftExtData.class, List.class}, FeedDraftEntity.class);
                        if (result.isSupported) {
                            return (FeedDraftEntity) result.result;
                        }
                        return buildOpenSyncComposeTextDraftEntity(model, feedDraftExtData, attaches);
                    })
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(feedDraftEntity -> {
                                if (PatchProxy.proxy(new Object[]{activityWeakReference, model, feedDraftEntity}, this, changeQuickRedirect, false, 71376,
                                        new Class[]{WeakReference.class, RequestOpenSyncComposePage.class, FeedDraftEntity.class}, void.class).isSupported) {
                                    return;
                                }
                                Activity feedActivity = activityWeakReference.get();
                                if (com.netease.gl.service.base.util.ActivityUtils.isActivityAlive(feedActivity)) {
                                    PostParams postParams = buildOpenSyncComposeTextPostParams(feedActivity, model, feedDraftEntity);
                                    PostFeedLogger.initParams(3, 1);
                                    postParams.setInitPostLogParams(true);
                                    PostFeedActivity.start(postParams);
                                }
                            }, throwable -> {
                                if (PatchProxy.proxy(new Object[]{activityWeakReference, resultFunc, throwable}, this, changeQuickRedirect, false, 71375,
                                        new Class[]{WeakReference.class, CallBackFunction.class, Throwable.class}, void.class).isSupported) {
                                    return;
                                }
                                LogUtil.e(Util.d(""),
                                    Util.d(""), throwable);
                                Activity feedActivity = activityWeakReference.get();
                                if (com.netease.gl.service.base.util.ActivityUtils.isActivityAlive(feedActivity)) {
                                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                                }
                            });
                    getCompositeDisposable().add(disposable);
                }
            }

            @Override
            public boolean onAsyncResult(@NonNull Context context, @Nullable Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @Nullable CallBackFunction callback) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), data, callback}, this, changeQuickRedirect, false, 71374,
                        new Class[]{Context.class, Fragment.class, int.class, int.class, Intent.class, CallBackFunction.class}, boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (callback == null) {
                    return false;
                }
                if (data != null) {
                    callback.onCallBack(data.getStringExtra(Util.d("")));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    private void registerOpenTopicPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71256, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71596,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenTopicPage> request = X5WebUtils.string2Request(msg, RequestOpenTopicPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null) {
                    TopicDetailActivity.start(activity, request.data.name);
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerOpenUserFeedSearchPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71308, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71497,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                Request<RequestOpenUserFeedSearchPage> request = X5WebUtils.string2Request(msg, RequestOpenUserFeedSearchPage.REQUEST_TYPE_TOKEN);
                if (request != null && request.data != null && !TextUtils.isEmpty(request.data.uid)) {
                    GameCircleSearchActivity.start(activity, 2, request.data.uid);
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    ToastUtil.showToast(activity, Util.d(""));
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    private void registerOpenVideoStreamTemplatePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71306, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71494,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                ToastUtil.showToast(activity, Util.d(""));
            }
        });
    }

    private void registerPreloadPageResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71347, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String msg, @NonNull CallBackFunction resultFunc) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, msg, resultFunc}, this, changeQuickRedirect, false, 71614,
                        new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, void.class).isSupported) {
                    return;
                }
                String pageUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    pageUrl = jsonObject.optJSONObject(Util.d(""))
                            .optString(Util.d(""));
                } catch (Exception ignore) {
                }
                // 参数非空判断
                String TAG = Util.d("");
                if (pageUrl == null || pageUrl.isEmpty()) {
                    resultFunc.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    LogUtil.w(TAG, Util.d("") + msg);
                } else {
                    // 信息预热
                    LogUtil.i(TAG, Util.d("") + pageUrl);
                    Sdks.serviceH5Sdk.preloadWebViewPage(activity, pageUrl, resultFunc);
                    LogUtil.w(TAG, Util.d(""));
                }
            }
        });
    }

    // 预览图片
    private void registerPreviewImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71427, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = X5WebUtils.string2Request(data, PreviewImageItem.REQUEST_TYPE_TOKEN);
                Object requestData = request != null ? request.data : null;
                if (requestData == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                PreviewImageItem previewImageItem = (PreviewImageItem) requestData;
                List<String> list = previewImageItem.urls;
                int currentPosition = 0;
                if (list != null && !list.isEmpty()) {
                    String currentUrl = previewImageItem.current;
                    if (!TextUtils.isEmpty(currentUrl)) {
                        int index = 0;
                        while (true) {
                            if (index >= previewImageItem.urls.size()) {
                                break;
                            } else if (TextUtils.equals(currentUrl, previewImageItem.urls.get(index))) {
                                currentPosition = index;
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
                    imageViewerParamSetter.reset();
                    imageViewerParamSetter.setImageUrls(previewImageItem.urls).setCurrentPosition(currentPosition).setNeedPreLoad(true);
                    SimpleRemoteImagePreviewActivity.start(context, imageViewerParamSetter, null, null);
                }
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                }));
            }
        });
    }

    // 发起聊天
    private void registerShowCreateChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mOpenCreateChatPageDisposable;

            // 根据图片本地 id 查询图片路径
            private static String queryIconPath(RequestShowCreateChat requestShowCreateChat) throws Exception {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class};
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestShowCreateChat}, null, changeQuickRedirect2, true, 71384, clsArr, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                JsSelectPictureIdEntity jsPictureByLocalId = Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(requestShowCreateChat.icon);
                if (jsPictureByLocalId != null) {
                    return jsPictureByLocalId.getPath();
                }
                return null;
            }

            private static void launchCreateGroup(RequestShowCreateChat requestShowCreateChat, String path, FragmentActivity fragmentActivity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class, String.class, FragmentActivity.class};
                if (PatchProxy.proxy(new Object[]{requestShowCreateChat, path, fragmentActivity}, null, changeQuickRedirect2, true, 71383, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                CreateGroupActivity.startForResult(fragmentActivity, requestShowCreateChat.name, path, 52);
            }

            private static void onIconPathLoaded(Fragment fragment, RequestShowCreateChat requestShowCreateChat, Activity activity, CallBackFunction callBackFunction, X5JsWebView x5JsWebView, String path) throws Exception {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Fragment.class, RequestShowCreateChat.class, Activity.class, CallBackFunction.class, X5JsWebView.class, String.class};
                if (PatchProxy.proxy(new Object[]{fragment, requestShowCreateChat, activity, callBackFunction, x5JsWebView, path}, null, changeQuickRedirect2, true, 71382, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment != null) {
                    CreateGroupActivity.startForResult(fragment, requestShowCreateChat.name, path, 52);
                } else {
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, callBackFunction, x5JsWebView,
                            fragmentActivity -> launchCreateGroup(requestShowCreateChat, path, fragmentActivity));
                }
            }

            private void onIconPathError(CallBackFunction callBackFunction, Throwable th) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, th}, this, changeQuickRedirect, false, 71381, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                }));
            }

            private static void launchCreateGroupWithoutIcon(RequestShowCreateChat requestShowCreateChat, FragmentActivity fragmentActivity) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {RequestShowCreateChat.class, FragmentActivity.class};
                if (PatchProxy.proxy(new Object[]{requestShowCreateChat, fragmentActivity}, null, changeQuickRedirect2, true, 71380, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                CreateGroupActivity.startForResult(fragmentActivity, requestShowCreateChat.name, "", 52);
            }

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71378, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request string2Request = X5WebUtils.string2Request(data, RequestShowCreateChat.REQUEST_TYPE_TOKEN);
                Disposable disposable = this.mOpenCreateChatPageDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mOpenCreateChatPageDisposable.dispose();
                }
                Object requestData = string2Request.data;
                if (requestData == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestShowCreateChat requestShowCreateChat = (RequestShowCreateChat) requestData;
                if (RepoHelper.isLogined()) {
                    if (TextUtils.isEmpty(requestShowCreateChat.icon) || !Sdks.serviceH5Sdk.jsSelectPictureDBHelper().isGodlikeResourceid(requestShowCreateChat.icon)) {
                        if (fragment != null) {
                            CreateGroupActivity.startForResult(fragment, requestShowCreateChat.name, "", 52);
                        } else {
                            GLActivityBridgeHelper.tryRunUseGLActivity(context, function, targetCompatWebView,
                                    fragmentActivity -> launchCreateGroupWithoutIcon(requestShowCreateChat, fragmentActivity));
                        }
                    } else {
                        // 先在后台查出群头像的本地路径，再打开创建群聊页
                        this.mOpenCreateChatPageDisposable = Rx2Creator.createObservable(() -> queryIconPath(requestShowCreateChat))
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(path -> onIconPathLoaded(fragment, requestShowCreateChat, context, function, targetCompatWebView, path),
                                        throwable -> onIconPathError(function, throwable));
                        getCompositeDisposable().add(this.mOpenCreateChatPageDisposable);
                    }
                } else {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }

            // 处理创建群聊页（请求码 52）返回的结果
            @Override
            public boolean onAsyncResult(Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = {Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class};
                Class cls = Boolean.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent, callBackFunction}, this, changeQuickRedirect2, false, 71379, clsArr, cls);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (requestCode != 52) {
                    return false;
                }
                if (callBackFunction == null) {
                    return false;
                }
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultShowCreateChat(intent.getStringExtra(Util.d("")))), new TypeToken<Result<ResultShowCreateChat>>() {
                    }));
                }
                return true;
            }

            @Override
            public boolean stashCallback() {
                return true;
            }
        });
    }

    // 显示应引导用户开启通知的弹窗
    private void registerShowGuidePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView targetCompatWebView, @NonNull final Activity context, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{targetCompatWebView, context, fragment, data, function}, this, changeQuickRedirect, false, 71566, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowGuidePopup> string2Request = X5WebUtils.string2Request(data, RequestShowGuidePopup.REQUEST_TYPE_TOKEN);
                if (string2Request != null && string2Request.data != null && !TextUtils.isEmpty(string2Request.data.type)) {
                    boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                    if (areNotificationsEnabled) {
                        ResultShowGuidePopup resultShowGuidePopup = new ResultShowGuidePopup();
                        resultShowGuidePopup.isShow = false;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        return;
                    }
                    String d = Util.d("");
                    long lastShownTime = GlSharePreferencesUtil.getLong(context, d, 0L);
                    // 上次弹出后 3 天内不再弹出
                    if (lastShownTime != 0 && System.currentTimeMillis() - lastShownTime < 259200000) {
                        ResultShowGuidePopup resultShowGuidePopup2 = new ResultShowGuidePopup();
                        resultShowGuidePopup2.isShow = false;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup2), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        return;
                    }
                    if (string2Request.data != null && Sdks.serviceH5Sdk.isNormalWebActivity(context)) {
                        final CommonWebPopupDialog commonWebPopupDialog = new CommonWebPopupDialog(context, string2Request.data);
                        HashMap hashMap = new HashMap();
                        hashMap.put(Util.d(""), Util.d(""));
                        hashMap.put(Util.d(""), targetCompatWebView.getUrl());
                        hashMap.put(Util.d(""), Util.d(""));
                        hashMap.put(Util.d(""), PageUtils.findPageId(context));
                        hashMap.put(Util.d(""), Util.d(""));
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap);
                        commonWebPopupDialog.show();
                        ResultShowGuidePopup resultShowGuidePopup3 = new ResultShowGuidePopup();
                        resultShowGuidePopup3.isShow = true;
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowGuidePopup3), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                        GlSharePreferencesUtil.putLong(context, d, System.currentTimeMillis());
                        commonWebPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 71567, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                HashMap hashMap2 = new HashMap();
                                hashMap2.put(Util.d(""), Util.d(""));
                                hashMap2.put(Util.d(""), targetCompatWebView.getUrl());
                                String d2 = Util.d("");
                                hashMap2.put(Util.d(""), d2);
                                hashMap2.put(Util.d(""), Util.d(""));
                                hashMap2.put(Util.d(""), PageUtils.findPageId(context));
                                if (commonWebPopupDialog.isConfirm()) {
                                    hashMap2.put(Util.d(""), d2);
                                    GLPermissionUtils.launchSystemAppSettings(context);
                                } else if (commonWebPopupDialog.isOutsideCancel()) {
                                    hashMap2.put(Util.d(""), Util.d(""));
                                } else {
                                    hashMap2.put(Util.d(""), Util.d(""));
                                }
                                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap2);
                            }
                        });
                        return;
                    }
                    return;
                }
                ResultShowGuidePopup resultShowGuidePopup4 = new ResultShowGuidePopup();
                resultShowGuidePopup4.isShow = false;
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d(""), resultShowGuidePopup4), new TypeToken<Result<ResultShowPopup>>() {
                }));
            }
        });
    }

    /**
     * 显示勋章详情弹窗
     */
    private void registerShowMedalDetailPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71495, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowMedalDetailPopup> request = (Request) X5WebUtils.string2Request(data, RequestShowMedalDetailPopup.REQUEST_TYPE_TOKEN);
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    RequestShowMedalDetailPopup requestShowMedalDetailPopup = request.data;
                    MedalUserHelper.showHonorMedalDialog(activity, supportFragmentManager, requestShowMedalDetailPopup.uid, requestShowMedalDetailPopup.medalId, callBackFunction, "");
                }
            }
        });
    }

    /**
     * 显示Picker弹窗
     */
    private void registerShowPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71473, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowPicker> request = (Request) X5WebUtils.string2Request(data, RequestShowPicker.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else {
                    PickerDialog pickerDialog = new PickerDialog(activity, request.data);
                    pickerDialog.setCallback(resultShowPicker -> callBackPickerResult(callBackFunction, resultShowPicker));
                    pickerDialog.show();
                }
            }

            private static void callBackPickerResult(CallBackFunction callBackFunction, ResultShowPicker resultShowPicker) {
                if (PatchProxy.proxy(new Object[]{callBackFunction, resultShowPicker}, null, changeQuickRedirect, true, 71474, new Class[]{CallBackFunction.class, ResultShowPicker.class}, Void.TYPE).isSupported) {
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowPicker), ResultShowPicker.RESULT_TYPE_TOKEN));
            }
        });
    }

    /**
     * 显示通用弹窗
     */
    private void registerShowPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71568, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request<RequestShowPopup> jsParams = X5WebUtils.string2Request(data, RequestShowPopup.REQUEST_TYPE_TOKEN);
                if (jsParams == null || jsParams.data == null || !Sdks.serviceH5Sdk.isNormalWebActivity(activity)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final CommonWebPopupDialog commonWebPopupDialog = new CommonWebPopupDialog(activity, jsParams.data);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(Util.d(""), jsParams.data.buttonText);
                hashMap.put(Util.d(""), webView.getUrl());
                hashMap.put(Util.d(""), PageUtils.findPageId(activity));
                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap);
                commonWebPopupDialog.show();
                commonWebPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 71569, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String d;
                        Map<String, String> hashMap2 = new HashMap<>();
                        hashMap2.put(Util.d(""), jsParams.data.buttonText);
                        hashMap2.put(Util.d(""), webView.getUrl());
                        hashMap2.put(Util.d(""), PageUtils.findPageId(activity));
                        if (commonWebPopupDialog.isConfirm()) {
                            hashMap2.put(Util.d(""), Util.d(""));
                            d = Util.d("");
                        } else {
                            if (commonWebPopupDialog.isOutsideCancel()) {
                                hashMap2.put(Util.d(""), Util.d(""));
                            } else {
                                hashMap2.put(Util.d(""), Util.d(""));
                            }
                            d = Util.d("");
                        }
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), hashMap2);
                        ResultShowPopup resultShowPopup = new ResultShowPopup();
                        resultShowPopup.action = d;
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultShowPopup), new TypeToken<Result<ResultShowPopup>>() {
                        }));
                    }
                });
            }
        });
    }

    /**
     * 显示快速回复弹窗
     */
    private void registerShowQuickReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71572, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestShowQuickReply> request = (Request) X5WebUtils.string2Request(data, RequestShowQuickReply.REQUEST_TYPE_TOKEN);
                RequestShowQuickReply requestShowQuickReply = request == null ? null : request.data;
                if (requestShowQuickReply == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                } else if (RepoHelper.getAuthRepo() != null && !RepoHelper.getAuthRepo().isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    Sdks.compFeedCbgSdk.showCbgReplyDialog(activity, requestShowQuickReply.uid, requestShowQuickReply.fid, requestShowQuickReply.text, requestShowQuickReply.placeholder, requestShowQuickReply.linkCard, webView.getUrl(), request.data.isCbgMsg, callBackFunction);
                    if (request.data.isCbgMsg) {
                        Sdks.getServiceImSdk().cbgMessageHelper().addCbgContact(request.data.uid);
                    }
                }
            }
        });
    }

    /**
     * 广场红包提醒开关
     */
    private void registerToggleSquareRedPacketReminder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71342, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71608, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestCircleRedPacketSwitch> request = (Request) X5WebUtils.string2Request(data, RequestCircleRedPacketSwitch.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestCircleRedPacketSwitch requestCircleRedPacketSwitch = request.data;
                if (TextUtils.isEmpty(requestCircleRedPacketSwitch.getSquareId()) || requestCircleRedPacketSwitch.getEnabled() == null || !RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    boolean toggleEnableState = Sdks.compFeedSdk.circleRedPacketHelper().toggleEnableState(requestCircleRedPacketSwitch.getSquareId(), requestCircleRedPacketSwitch.getEnabled());
                    ResultCircleRedPacketSwitch resultCircleRedPacketSwitch = new ResultCircleRedPacketSwitch();
                    resultCircleRedPacketSwitch.setEnabled(toggleEnableState);
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultCircleRedPacketSwitch), ResultCircleRedPacketSwitch.RESULT_TYPE_TOKEN));
                } catch (Exception unused) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void registerUnFollowUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;
            private Disposable mUnFollowDisposable;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71471, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = (Request) X5WebUtils.string2Request(data, RequesFollowUser.REQUEST_TYPE_TOKEN);
                RequesFollowUser requesFollowUser = (RequesFollowUser) request.data;
                if (requesFollowUser == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                String uid = requesFollowUser.uid;
                if (TextUtils.isEmpty(uid)) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                Disposable disposable = this.mUnFollowDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mUnFollowDisposable.dispose();
                }
                this.mUnFollowDisposable = RepoHelper.getFollowRepo().unfollowRx(uid).compose(Rx2Schedulers.observableIoToMain()).subscribe(result -> callBackUnfollowResult(callBackFunction, result));
                getCompositeDisposable().add(this.mUnFollowDisposable);
            }

            private static void callBackUnfollowResult(CallBackFunction callBackFunction, GLProtoResult gLProtoResult) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, gLProtoResult}, null, changeQuickRedirect, true, 71472, new Class[]{CallBackFunction.class, GLProtoResult.class}, Void.TYPE).isSupported || gLProtoResult == null) {
                    return;
                }
                callBackFunction.onCallBack(JsonUtil.toJsonString(new ResultUserFollow(gLProtoResult.getCode(), gLProtoResult.getMessage())));
            }
        });
    }

    private void setGameRoleIfBound(FeedDraftEntity feedDraftEntity, RequestOpenComposePage.GameRole gameRole) {
        if (PatchProxy.proxy(new Object[]{feedDraftEntity, gameRole}, this, changeQuickRedirect, false, 71269, new Class[]{FeedDraftEntity.class, RequestOpenComposePage.GameRole.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feedDraftEntity == null || gameRole == null || RepoHelper.getUInfoRepo() == null) {
            return;
        }
        RoleEntity isRoleBinding = RepoHelper.getUInfoRepo().isRoleBinding(gameRole.gameCode, gameRole.server, gameRole.roleId);
        if (isRoleBinding != null) {
            feedDraftEntity.setRoleEntity(isRoleBinding);
        }
    }

    public boolean isCbgHost(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 71337, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                    return uri.getHost().endsWith(Util.d("")) || uri.getHost().endsWith(Util.d(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void register() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71248, new Class[0], Void.TYPE).isSupported) {
            this.registerAddFavoriteFeed();
            this.registerDeleteFavoriteFeed();
            this.registerFollowUser();
            this.registerUnFollowUser();
            this.registerCheckNotification();
            this.registerOpenPostFeedPage();
            this.registerOpenFeedPage();
            this.registerOpenTopicPage();
            this.registerOpenPersonalPage();
            this.registerOpenSearchPage();
            this.registerOpenChatPage();
            this.registerOpenComposePage();
            this.registerOpenSyncComposePage();
            this.registerShowCreateChat();
            this.registerOpenPushSettingPage();
            this.registerOpenMessagePage();
            this.registerOpenMePage();
            this.registerOpenFeedbackPage();
            this.registerOpenProfileSettingPage();
            this.registerOpenDiscoveryPage();
            this.registerOpenRecommandUserPage();
            this.registerOpenHomePage();
            this.registerPreviewImage();
            this.registerChooseImage();
            this.registerNotifyGodlikeRefresh();
            this.registerGoToComicEpisode();
            this.openFriendPage();
            this.openGameCenterPage();
            this.registerOpenSquarePicker();
            this.getInstalledGames();
            this.openGameLandingPage();
            this.registerDetectFaceLiveness();
            this.registerOpenMiniGamePage();
            this.registerGetMyInfo();
            this.registerGetMyGameRoleList();
            this.registerShowPicker();
            this.registerOpenDraftPage();
            this.registerOpenAccountBoxPage();
            this.registerOpenLikeCollectionPage();
            this.registerAuthorizeTrustingPage();
            this.registerOpenRecommendFeedListPage();
            this.registerOpenStrategyPage();
            this.registerGetRegisteredGameRoleList();
            this.registerOpenVideoStreamTemplatePage();
            this.registerShowMedalDetailPopup();
            this.registerOpenUserFeedSearchPage();
            this.registerOpenGuildGroupMemberInvitePage();
            this.registerGetGuildGroupBoundGameRoleMemberList();
            this.registerGoToFeedComment();
            this.registerCheckMyUserFollowState();
            this.registerGetSupportSchemeActions();
            this.registerBindWeixin();
            this.registerGetAppPackageStatus();
            this.registerGetDeviceFingerPrint();
            this.registerGetLoginedAccount();
            this.registerBindAlipay();
            this.registerAddSchedule();
            this.registerDeleteSchedule();
            this.registerGetSchedule();
            this.registerCheckCPSChannelEntranceForbided();
            this.registerShowPopup();
            this.registerShowGuidePopup();
            this.registerOpenCbgComposePage();
            this.registerShowQuickReply();
            this.registerSendCard();
            this.registerSetGlStorage();
            this.registerGetGlStorage();
            this.registerDeleteGlStorage();
            this.registerPassParams();
            this.registerDownloadVideo();
            this.registerOpenGameChatPage();
            this.registerOpenGameChatGroupPage();
            this.registerLaunchWxMiniProgram();
            this.registerCcWebViewEmptyFuction();
            this.registerDetectFaceExpression();
            this.registerGetAesRsaEncryptData();
            this.registerOpenSignInDialog();
            this.registerGetAppSignInStatus();
            this.registerGetSquareRedPacketReminderStatus();
            this.registerToggleSquareRedPacketReminder();
            this.registerOpenSquareRedPacketPopup();
            this.registerOpenSquareRedPacketDetailPage();
            this.registerOpenSquareRedPacketCreatePage();
            this.registerOpenFlowLiveWindow();
            this.registerPreloadPageResources();
        }
    }


    public void registerDeleteGlStorage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71331, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71578, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestDeleteGodLikeStorage> request = X5WebUtils.string2Request(data, RequestDeleteGodLikeStorage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            try {
                                HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                                if (homeRepo != null) {
                                    JsStorageEntity jsStorageEntity = new JsStorageEntity();
                                    jsStorageEntity.setId(request.data.key);
                                    if (homeRepo.deleteJsStorageSync(jsStorageEntity)) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    } else {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerDownloadVideo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71333, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71580, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestVideoDownload> request = X5WebUtils.string2Request(data, RequestVideoDownload.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            if (!RepoHelper.isLogined()) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }

                            try {
                                String videoUrl = request.data.getUrl();
                                boolean showShareMenu = request.data.showShareMenu();
                                JsVideoDownload.INSTANCE.downloadVideo(activity, videoUrl, showShareMenu, callBackFunction);
                                FeedLogger.clk_feed_download(PageUtils.findPageId(activity), null);
                                return;
                            } catch (Exception e) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                }));
                                return;
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerGetAesRsaEncryptData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71340, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71597, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestGetEncryptData> request = X5WebUtils.string2Request(data, RequestGetEncryptData.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null) {
                            String text = request.data.getText();
                            if (TextUtils.isEmpty(text)) {
                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(""), new TypeToken<Result<ResultDetectFaceExpression>>() {
                                }));
                                return;
                            }

                            AiRepo aiRepo = RepoHelper.getAiRepo();
                            if (aiRepo != null) {
                                Disposable disposable = aiRepo.securityGetEncKey(request.data.getUsageType()).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void accept(GLResult<String> result) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71598, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                            String errInfo = Util.d("");
                                            if (result.isSuccess() && !TextUtils.isEmpty(result.getSpecific())) {
                                                try{
                                                    String realPw = result.getSpecific();
                                                    String aesKey = SecurityUtil.randomAESKey();
                                                    String encryptStringResult = SecurityUtil.doubleEncrypt(text, aesKey, realPw);
                                                    ResultGetEncryptData resultGetEncryptData = new ResultGetEncryptData(encryptStringResult);
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultGetEncryptData), new TypeToken<Result<ResultGetEncryptData>>() {
                                                    }));
                                                }catch (Exception ee){
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                                    }));
                                                }

                                            } else if (!result.isSuccess() && result.getResult() != null) {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(result.getResult().getCode(), result.getResult().getMessage(), ""), new TypeToken<Result<String>>() {
                                                }));
                                            } else {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                                }));
                                            }
                                        }
                                    }

                                    @Override
                                    public void accept(Object o) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 71599, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            accept((GLResult) o);
                                        }
                                    }

                                }, new Consumer() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void accept(Object o) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 71601, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            accept((Throwable) o);
                                        }
                                    }

                                    public void accept(Throwable throwable) throws Exception {
                                        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 71600, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                            String errInfo = Util.d("");
                                            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, errInfo, ""), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    }

                                });
                                getCompositeDisposable().add(disposable);
                            }

                            return;
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }


    public void registerGetGlStorage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71330, new Class[0], Void.TYPE).isSupported) {
            Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction callBackFunction) {
                    if (!PatchProxy.proxy(new Object[]{view, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71577, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {

                        Request<RequestGetGodLikeStorage> request = X5WebUtils.string2Request(data, RequestGetGodLikeStorage.REQUEST_TYPE_TOKEN);
                        if (request != null && request.data != null && request.data.isParamValid()) {
                            try {
                                HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                                if (homeRepo != null) {
                                    JsStorageEntity jsStorageEntity = homeRepo.queryJsStorageSync(request.data.key);
                                    if (jsStorageEntity == null) {
                                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                                        }));
                                        return;
                                    }
                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(new ResultGetGodLikeStorage(jsStorageEntity.getValue())), new TypeToken<Result<ResultGetGodLikeStorage>>() {
                                    }));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                }
            });
        }
    }

    public void registerLaunchWxMiniProgram() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71589, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request request = X5WebUtils.string2Request(data, RequestLaunchWxMiniProgram.REQUEST_TYPE_TOKEN);
                final String message = Util.d("");
                if (request == null || request.data == null) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, message), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                final RequestLaunchWxMiniProgram requestLaunchWxMiniProgram = (RequestLaunchWxMiniProgram) request.data;
                if (!TextUtils.isEmpty(requestLaunchWxMiniProgram.getShortLink())) {
                    if (!Sdks.getServiceShareSdk().getMiniProgramLauncher().isShortLinkMatchConfig(activity, requestLaunchWxMiniProgram.getShortLink())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    } else {
                        String shortLink = requestLaunchWxMiniProgram.getShortLink();
                        final Pair<String, String> shortLinkNamePair = Sdks.getServiceShareSdk().getMiniProgramLauncher().findMiniProgramNamePair(activity, null, null, shortLink);
                        Sdks.getServiceShareSdk().getMiniProgramLauncher().showConfirmDialog(activity, shortLinkNamePair.getFirst(),
                                (confirmed, extra) -> onShortLinkDialogResult(activity, requestLaunchWxMiniProgram, callBackFunction, shortLinkNamePair, confirmed, extra));
                        Sdks.getServiceShareSdk().getMiniProgramLauncher().logExpConfirmDialog(activity, shortLinkNamePair.getFirst(), shortLinkNamePair.getSecond(), null);
                        return;
                    }
                }
                if (TextUtils.isEmpty(requestLaunchWxMiniProgram.getUserName()) || TextUtils.isEmpty(requestLaunchWxMiniProgram.getPath())) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, message), new TypeToken<Result<String>>() {
                    }));
                } else {
                    final Pair<String, String> userNameNamePair = Sdks.getServiceShareSdk().getMiniProgramLauncher().findMiniProgramNamePair(activity, null, requestLaunchWxMiniProgram.getUserName(), null);
                    Sdks.getServiceShareSdk().getMiniProgramLauncher().showConfirmDialog(activity, userNameNamePair.getFirst(),
                            (confirmed, extra) -> onUserNameDialogResult(activity, requestLaunchWxMiniProgram, callBackFunction, userNameNamePair, confirmed, extra));
                    Sdks.getServiceShareSdk().getMiniProgramLauncher().logExpConfirmDialog(activity, userNameNamePair.getFirst(), userNameNamePair.getSecond(), null);
                }
            }

            // Launches the mini program by its short link once the user answered the confirm dialog.
            private Unit onShortLinkDialogResult(Activity activity, RequestLaunchWxMiniProgram requestLaunchWxMiniProgram, CallBackFunction callBackFunction, Pair pair, Boolean confirmed, Boolean extra) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, requestLaunchWxMiniProgram, callBackFunction, pair, confirmed, extra}, this, changeQuickRedirect, false, 71591, new Class[]{Activity.class, RequestLaunchWxMiniProgram.class, CallBackFunction.class, Pair.class, Boolean.class, Boolean.class}, Unit.class);
                if (proxyResult.isSupported) {
                    return (Unit) proxyResult.result;
                }
                if (confirmed) {
                    if (Sdks.getServiceShareSdk().getMiniProgramLauncher().launchMiniProgram(activity, requestLaunchWxMiniProgram.getShortLink())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40033, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
                Sdks.getServiceShareSdk().getMiniProgramLauncher().logClkConfirmDialog(activity, (String) pair.getFirst(), (String) pair.getSecond(), null, confirmed);
                return null;
            }

            // Launches the mini program by user name and path once the user answered the confirm dialog.
            private Unit onUserNameDialogResult(Activity activity, RequestLaunchWxMiniProgram requestLaunchWxMiniProgram, CallBackFunction callBackFunction, Pair pair, Boolean confirmed, Boolean extra) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, requestLaunchWxMiniProgram, callBackFunction, pair, confirmed, extra}, this, changeQuickRedirect, false, 71590, new Class[]{Activity.class, RequestLaunchWxMiniProgram.class, CallBackFunction.class, Pair.class, Boolean.class, Boolean.class}, Unit.class);
                if (proxyResult.isSupported) {
                    return (Unit) proxyResult.result;
                }
                if (confirmed) {
                    if (Sdks.getServiceShareSdk().getMiniProgramLauncher().launchMiniProgram(activity, requestLaunchWxMiniProgram.getUserName(), requestLaunchWxMiniProgram.getMiniprogramType(), requestLaunchWxMiniProgram.getPath())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
                Sdks.getServiceShareSdk().getMiniProgramLauncher().logClkConfirmDialog(activity, (String) pair.getFirst(), (String) pair.getSecond(), null, confirmed);
                return null;
            }
        });
    }

    public void registerOpenGameChatGroupPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
            public void handle(@NonNull X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
                if (PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71585, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                final Request request = X5WebUtils.string2Request(data, RequestOpenGameChatGroupPage.REQUEST_TYPE_TOKEN);
                final String message = Util.d("");
                if (request == null || request.data == null || !((RequestOpenGameChatGroupPage) request.data).isParamValid()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, message), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                if (!RepoHelper.isLogined()) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    if (!TextUtils.equals(((RequestOpenGameChatGroupPage) request.data).getType(), RequestOpenGameChatGroupPage.GameChatType.group.name())) {
                        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                    } else {
                        Disposable disposable = Rx2Creator.createObservable(() -> findBoundRole(request))
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(roleEntity -> onBoundRoleFound(request, activity, callBackFunction, roleEntity),
                                        throwable -> onBoundRoleError(callBackFunction, throwable));
                        getCompositeDisposable().add(disposable);
                    }
                } catch (Exception e) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, message), new TypeToken<Result<String>>() {
                    }));
                }
            }

            // Finds the account's bound role that matches the requested game role; the exception message carries the error code.
            private static RoleEntity findBoundRole(Request request) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 71588, new Class[]{Request.class}, RoleEntity.class);
                if (proxyResult.isSupported) {
                    return (RoleEntity) proxyResult.result;
                }
                if (!ConfigManagerHelper.isSupportGameChatBlock(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer())) {
                    throw new IllegalStateException(String.valueOf(40019));
                }
                GLResult<List<RoleEntity>> bindingResult;
                UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
                if (uInfoRepo != null && (bindingResult = uInfoRepo.getBindingListByMyAccount(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey()).blockingFirst()) != null && bindingResult.isSuccess() && bindingResult.getSpecific() != null) {
                    Iterator<RoleEntity> it = bindingResult.getSpecific().iterator();
                    while (it.hasNext()) {
                        RoleEntity next = it.next();
                        if (next != null && TextUtils.equals(next.getRoleId(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getRoleId()) && TextUtils.equals(next.getServer(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer())) {
                            return next;
                        }
                    }
                    throw new IllegalStateException(String.valueOf(40021));
                }
                throw new IllegalStateException(String.valueOf(40021));
            }

            private void onBoundRoleFound(Request request, Activity activity, CallBackFunction callBackFunction, RoleEntity roleEntity) throws Exception {
                if (PatchProxy.proxy(new Object[]{request, activity, callBackFunction, roleEntity}, this, changeQuickRedirect, false, 71587, new Class[]{Request.class, Activity.class, CallBackFunction.class, RoleEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (roleEntity != null) {
                    JumpHelper.startGameGangSession(activity, GlGameChatHelper.getContactId(((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getAppKey(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer(), ((RequestOpenGameChatGroupPage) request.data).getChatGameGroup().getGroupId(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getServer(), ((RequestOpenGameChatGroupPage) request.data).getMyGameRole().getRoleId()));
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                }));
            }

            private void onBoundRoleError(CallBackFunction callBackFunction, Throwable th) throws Exception {
                if (PatchProxy.proxy(new Object[]{callBackFunction, th}, this, changeQuickRedirect, false, 71586, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ((th instanceof IllegalStateException) && TextUtils.equals(th.getMessage(), String.valueOf(40019))) {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40019, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                } else {
                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    public void registerOpenGameChatPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71581, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestOpenGameChatPage> request = X5WebUtils.string2Request(data, RequestOpenGameChatPage.REQUEST_TYPE_TOKEN);
                String errorMessage = Util.d("");
                if (request != null && request.data != null && request.data.isParamValid()) {
                    if (!RepoHelper.isLogined()) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40022, Util.d("")), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                    try {
                        if (TextUtils.equals(request.data.getType(), RequestOpenGameChatPage.GameChatType.single.name())) {
                            Disposable disposable = Rx2Creator.createObservable(() -> {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 71584, new Class[]{Request.class}, RoleEntity.class);
                                if (proxyResult.isSupported) {
                                    return (RoleEntity) proxyResult.result;
                                }
                                if (!ConfigManagerHelper.isSupportGameChatBlock(request.data.getChatGameRole().getAppKey(), request.data.getChatGameRole().getServer())) {
                                    throw new IllegalStateException(String.valueOf(40019));
                                } else {
                                    UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
                                    if (userInfoRepo == null) {
                                        throw new IllegalStateException(String.valueOf(40021));
                                    }
                                    GLResult<List<RoleEntity>> roleResult = userInfoRepo.getBindingListByMyAccount(request.data.getChatGameRole().getAppKey()).blockingFirst();
                                    if (roleResult == null || !roleResult.isSuccess() || roleResult.getSpecific() == null) {
                                        throw new IllegalStateException(String.valueOf(40021));
                                    }
                                    // Find the bound role that matches the caller's game role
                                    for (RoleEntity entity : roleResult.getSpecific()) {
                                        if (entity != null && TextUtils.equals(entity.getRoleId(), request.data.getMyGameRole().getRoleId()) && TextUtils.equals(entity.getServer(), request.data.getMyGameRole().getServer())) {
                                            return entity;
                                        }
                                    }
                                }

                                throw new IllegalStateException(String.valueOf(40021));
                            }).compose(Rx2Schedulers.observableIoToMain())
                                    .subscribe(entity -> {
                                        if (PatchProxy.proxy(new Object[]{activity, request, function, entity}, this, changeQuickRedirect, false, 71583, new Class[]{Activity.class, Request.class, CallBackFunction.class, RoleEntity.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (entity != null) {
                                            JumpHelper.startGameP2PSession(activity, request.data.getContactId(), request.data.getText(), request.data.getShowKeyboard());
                                            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                                            }));
                                        } else {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    }, e -> {
                                        if (PatchProxy.proxy(new Object[]{function, e}, this, changeQuickRedirect, false, 71582, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (e instanceof IllegalStateException && TextUtils.equals(e.getMessage(), String.valueOf(40019))) {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40019, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        } else {
                                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), new TypeToken<Result<String>>() {
                                            }));
                                        }
                                    });
                            getCompositeDisposable().add(disposable);
                        } else {
                            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40008, Util.d("")), new TypeToken<Result<String>>() {
                            }));
                        }
                    } catch (Exception e) {
                        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, errorMessage), new TypeToken<Result<String>>() {
                        }));
                    }
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40021, errorMessage), new TypeToken<Result<String>>() {
                    }));
                }
            }
        });
    }

    public void registerPassParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                String tagsKey = Util.d("");
                String ownerKey = Util.d("");
                String nameKey = Util.d("");
                String sessionIdKey = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71579, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }
                Request<RequestPassParams> request = X5WebUtils.string2Request(data, RequestPassParams.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || !request.data.isParamValid()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                try {
                    if (!TextUtils.equals(request.data.key, Util.d(""))) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(request.data.value);
                    String sessionId = jsonObject.has(sessionIdKey) ? jsonObject.getString(sessionIdKey) : null;
                    String name = jsonObject.has(nameKey) ? jsonObject.getString(nameKey) : null;
                    String owner = jsonObject.has(ownerKey) ? jsonObject.getString(ownerKey) : null;
                    List<String> tags = jsonObject.has(tagsKey) ? JSON.parseArray(jsonObject.getJSONArray(tagsKey).toString(), String.class) : null;
                    CCLiveCbgAttractHelper.INSTANCE.gotoLive(activity, sessionId, name, null, owner, tags);
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerSendCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71574, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request<RequestSendCard> request = X5WebUtils.string2Request(data, RequestSendCard.REQUEST_TYPE_TOKEN);
                RequestSendCard requestData = request == null ? null : request.data;
                if (requestData != null && requestData.card != null && requestData.isCbgComposeType()) {
                    List cards = requestData.card.getDataList();
                    Object card = CollectionUtil.getItemOrNull(cards, 0);
                    if (card instanceof CbgEquipInfo) {
                        EventbusUtil.post(new CbgCardSelectedEvent(new ArrayList<>(cards)));
                    } else {
                        EventbusUtil.post(new CbgCardSelectedEvent(new ArrayList<>(0)));
                    }
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(
                            new ResultSendCard(requestData.targetType, requestData.card.type)
                    ), new TypeToken<Result<ResultSendCard>>() {
                    }));
                } else if (requestData != null && requestData.isShareMenuType() && requestData.shareInfo != null) {
                    ResultOnShareMenu share = new ResultOnShareMenu();
                    OnShareParams shareParams = new OnShareParams();
                    shareParams.setTitle(requestData.shareInfo.title);
                    shareParams.setDesc(requestData.shareInfo.desc);
                    shareParams.setImgUrl(requestData.shareInfo.imgUrl);
                    shareParams.setLink(requestData.shareInfo.link);
                    shareParams.setShare(share);
                    shareParams.setMenuData(requestData.menuData);
                    List dataList = requestData.card != null ? requestData.card.getDataList() : new ArrayList();
                    if (requestData.card != null &&  requestData.card.isGameRoleAchievement()) {
                        shareParams.setExtraData(dataList != null
                                && !dataList.isEmpty()
                                && dataList.get(0) instanceof RequestSendCard.Card.GameRoleAchievementData
                                ? (RequestSendCard.Card.GameRoleAchievementData)dataList.get(0)
                                : null);
                    } else if (requestData.card != null && requestData.card.isGameRoleCard()) {
                        RequestSendCard.Card.GameRoleData data1 = new RequestSendCard.Card.GameRoleData();
                        shareParams.setExtraData(dataList != null
                                && !dataList.isEmpty()
                                && dataList.get(0) instanceof RequestSendCard.Card.GameRoleData
                                ? (RequestSendCard.Card.GameRoleData)dataList.get(0)
                                : data1);
                    }
                    GLActivityBridgeHelper.tryRunUseGLActivity(activity, function, webView, a -> {
                        if (PatchProxy.proxy(new Object[]{webView, shareParams, a}, null, changeQuickRedirect, true, 71575, new Class[]{X5JsWebView.class, OnShareParams.class, FragmentActivity.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Sdks.serviceH5Sdk.webShareDoShare(a, webView, shareParams, shareParams.getTitle(""));
                    });
                }
            }
        });
    }

    public void registerSetGlStorage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.registerGlBridgeHandler(new GlBridgeHandlerWrapper(Util.d("")) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String data, @NonNull CallBackFunction function) {
                String err = Util.d("");
                if (PatchProxy.proxy(new Object[]{webView, activity, fragment, data, function}, this, changeQuickRedirect, false, 71576, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
                    return;
                }

                Request<RequestSetGodLikeStorage> request = X5WebUtils.string2Request(data, RequestSetGodLikeStorage.REQUEST_TYPE_TOKEN);
                if (request == null || request.data == null || !request.data.isParamValid()) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), new TypeToken<Result<String>>() {
                    }));
                    return;
                }
                RequestSetGodLikeStorage requestData = request.data;
                try {
                    HomeRepo homeRepo = ((GLAppProfile) BaseApplication.getProfile()).getGlobalRepos().getHomeRepo();
                    if (homeRepo != null && homeRepo.saveJsStorageSync(new JsStorageEntity(requestData.key, requestData.value))) {
                        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
                        }));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, err), new TypeToken<Result<String>>() {
                }));
            }
        });
    }
}
