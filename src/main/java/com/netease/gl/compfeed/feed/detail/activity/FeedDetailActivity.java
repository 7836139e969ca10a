/*
 * Shows one feed post in detail. onCreate inflates the real layout from a ViewStub, and
 * inflateViewStub then runs initData (intent parsing), initUI, initListener and, when the intent
 * marks the feed as already present (from == 1), a first refreshFeedData. refreshFeed reloads the
 * post through viewModel. onRefreshFeedResult swaps in the new FeedEntity, carrying over a few
 * local fields, and then refreshFeedData rebinds the header, content, comment tabs and bottom bar
 * in a fixed order. Content blocks sit in ViewStubs chosen by feed type; a repost renders its
 * origin post. The shared inflate listener stores each binding only when its stub inflates, and
 * EventBus handlers keep counts, likes, favourites and votes in step with other screens.
 */
package com.netease.gl.compfeed.feed.detail.activity;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.media3.common.util.UnstableApi;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentCbgEquipBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentGameAchieveBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentLongTextBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentTextToImagePublishBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVcomicBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVoteBinding;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBinding;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailTextToImageWidgetVisibleHelper;
import com.netease.gl.compfeed.feed.detail.helper.FeedShareDialogHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper;
import com.netease.gl.compfeed.log.FeedDetailVideoLogHelper;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;
import android.view.Gravity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener;
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.group.GroupManagerCache;
import com.netease.gl.compfeed.group.helper.GroupManagerHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.model.group.GroupManager;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import java.util.List;
import androidx.lifecycle.Observer;
import io.reactivex.Observable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.event.BlockGroupFeedEvent;
import com.netease.gl.compfeed.feed.event.GroupOperationEvent;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import tracking.ViewClickTracker;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import android.os.Build;
import android.widget.TextView;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.post.activity.PostTextInputActivity;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendReason;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicefeed.feed.model.FeedExtInfo;
import java.util.Collections;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.ImageView;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.feed.list.view.feedImage.ImageClickListener;
import com.netease.gl.compfeed.feed.post.VoteRepostHelper;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.widget.SafeSpannableString;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import java.util.ArrayList;
import androidx.annotation.Nullable;
import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import androidx.lifecycle.LiveData;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils;
import com.netease.gl.compfeed.feed.util.CreatorCardUtils;
import com.netease.gl.compfeed.feed.util.FeedStatementUtils;
import com.netease.gl.compfeed.group.GroupDetailActivity;
import com.netease.gl.compfeed.group.log.GroupLogHelper;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.assets.SvgaParseUtils;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import android.util.Log;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailViewLogHelper;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewStubProxy;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.post.event.SyncImagePositionEvent;
import com.netease.gl.service.base.widget.appbarlayout.BehaviorCompat;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.feed.bean.FeedDetailAction;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.ReplaceTagForShareUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo;
import com.netease.gl.serviceshare.share.ShareListener;
import android.content.Intent;
import androidx.lifecycle.LifecycleOwner;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.RefreshModel;
import android.content.res.Configuration;
import android.os.Bundle;
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEventOnFeedDetail;
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapFavEvent;
import com.netease.gl.compfeed.feed.event.AtActivityFinishEvent;
import com.netease.gl.compfeed.feed.event.CircleFeedCpsViewHideEvent;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.servicecc.LaunchCCLiveRoomParam;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskSceneKt;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import java.lang.ref.WeakReference;

/**
 * 内容详情
 *
 * Feed detail screen. It wires the app bar, pull-to-refresh, the comment pager and the bottom
 * action bar, and supplies the image-text scene for incentive tasks. Most UI setup is skipped when
 * realBinding is null.
 */
public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {


    /**
     * Static, so one Handler is shared by every instance of this activity. showPopEmotion creates
     * a new one and onDestroy sets it to null; checkEmotionPop does nothing while it is null.
     */
    private static Handler mHandle;


    /**
     * Holds content widgets whose visibility is settled asynchronously. initWidgetVisibleRules
     * clears and re-registers them on every refreshFeedData, onDestroy clears them, and
     * getAsyncWidgetVisibleManager exposes the instance to the widgets.
     */
    private final AsyncWidgetVisibleManager asyncWidgetVisibleManager = new AsyncWidgetVisibleManager();


    /**
     * Builds the observable that loads the CPS banner config for the feed's square;
     * getFeedCpsConfig subscribes to it and onCpsConfigError removes the square's cached entry.
     */
    private final CircleFeedCpsHelper circleFeedCpsHelper = new CircleFeedCpsHelper();


    /**
     * Author profile from the most recent delivery of loadUserInfo's observer; may be null. It is
     * passed to the image container and to the share sheet builder.
     */
    private UserInfoEntity userInfoEntity;


    /**
     * Created lazily by bindMusicInfo, and only when an image post carries a music URL. Every
     * other user null-checks it, so posts without music never create a player.
     */
    private MusicPlayerHelper mMusicPlayerHelper = null;


    /**
     * False until loadFollow's observer has delivered once. refreshFeed resets it, so the first
     * follow result after a reload goes through updateMoreActionState again.
     */
    private boolean init = false;


    /**
     * Limits trySyncImagePosition to one SyncImagePositionEvent, even though both finish and
     * onDestroy call it. onResume clears it, so each visit can sync once.
     */
    private boolean hasSyncedImagePosition = false;


    /**
     * Created in initData around contentBinding. It decides whether the text-to-image publish
     * entry may show, reports later visibility changes, and is released in onDestroy.
     */
    private FeedDetailTextToImageWidgetVisibleHelper textToImageWidgetVisibleHelper;


    /**
     * Fades the CPS view back in. The app bar offset listener removes and reposts it on every
     * offset change, so it runs 500 ms after the last change.
     */
    private final Runnable showCpsViewRunnable = () -> restoreCpsViewAlpha();


    /**
     * Set to this in onCreate. The storage-permission denial toast and the dummy scrollable view
     * given to the refresh layout use it.
     */
    protected Context mContext;


    /**
     * Becomes true on the first touch of the refresh layout and is never cleared. From then on
     * logTab reports consumption mode 2 instead of 1.
     */
    private boolean isConsumeMode = false;


    /**
     * Pager index of the comment-area tab whose exposure is being timed, or -1 before any tab has
     * been exposed. Log calls add 1, so page 0 is reported as area 1.
     */
    private int tabExposureStartIndex = -1;


    /**
     * Start time in ms of the exposure slice in progress, or -1 when none is in progress.
     * followTab, logDetailView and logTab start slices, and logTab closes them.
     */
    private long tabExposureTime = -1L;


    /**
     * Hides the refresh cover. setRefresh(false) posts it with a 500 ms delay, and onDestroy
     * removes it from the root view.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            realBinding.cover.setVisibility(View.GONE);
        }
    };


    /**
     * Posted by loadInput(true). It runs loadInput(false) on a later main-loop turn, after the
     * root view is attached. onDestroy removes it.
     */
    private Runnable afterWindowAttachRunnable = () -> resetInput();


    /**
     * -1 while the CPS view is shown. Otherwise it holds the systemUiVisibility value recorded by
     * the scroll event that hid the view, and only an open event with that same value shows it
     * again.
     */
    private int currentScrollState = -1;


    /**
     * One listener shared by all nine content stubs; initBinding creates it once and reuses it on
     * later calls.
     */
    private ViewStub.OnInflateListener stubInflateListener;


    /**
     * Opens the quick emoji popup. showPopEmotion creates it, checkEmotionPop reschedules it, and
     * onDestroy removes it from the handler.
     */
    private Runnable mShowAnimPopupWindowRunnable;


    private ViewStub mViewStub;


    /**
     * Set in inflateViewStub before inflating, so the real layout is inflated at most once even if
     * inflateViewStub is called again.
     */
    private boolean mViewStubInflated = false;


    /**
     * Created once in initUI and added to the app bar. The null check there keeps a second initUI
     * call from adding a second copy.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;


    /**
     * Time in ms when the screen became visible, set in onCreate and again in onResume. onPause
     * turns the difference into the card consume time and the 2 s client-event threshold.
     */
    private long startTime;


    /**
     * Binding of the include that holds the post body. It also owns the ViewStubProxy for each
     * content kind that setDataBinding inflates.
     */
    private IncludeFeedDetailContentBinding contentBinding;


    /**
     * Built by getFeedLogInfo from the first non-null feed and then reused, including after a
     * refresh replaces feed.
     */
    private FeedLogInfo feedLogInfo;


    /**
     * Comment passed through the intent to highlight. initTabs hands it to the adapter only when
     * it first creates the adapter.
     */
    private Comment hightLightComment;


    /**
     * Like passed through the intent to highlight. Like the comment above, it reaches the adapter
     * only on creation.
     */
    private Like hightLightLike;


    /**
     * Binding of the layout inflated from view_stub. It is null until inflateViewStub runs, and
     * most setup methods return early while it is null.
     */
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;

    /**
     * This and the following content bindings stay null until stubInflateListener stores them when
     * their stub inflates. loadContent and the event handlers check each one before use, and a
     * stub that never inflates leaves its field null.
     */
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;

    private IncludeFeedDetailContentVcomicBinding vComicContentBinding = null;

    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;

    private IncludeFeedDetailContentLongTextBinding longTextContentBinding = null;

    private IncludeFeedDetailContentGameAchieveBinding achieveContentBinding = null;

    private IncludeLinkContentContainerBinding linkContentBinding = null;

    private IncludeFeedDetailContentVoteBinding voteBinding = null;

    private IncludeFeedDetailContentCbgEquipBinding cbgEquipBinding = null;

    private IncludeFeedDetailContentTextToImagePublishBinding textToImagePublishBinding = null;


    /**
     * Set in onCreate before inflateViewStub is called, so a repeated onCreate on the same object
     * does not start the setup chain again.
     */
    private boolean mInitialized;


    /**
     * Set at the end of refreshFeedData. onPause saves feed history only after content has been
     * bound at least once.
     */
    private boolean hasRefreshData;


    private ViewTreeObserver.OnDrawListener drawListener = null;


    /**
     * Set when startPlayer loads CC video info. It is passed to the video stream screen together
     * with the playback position.
     */
    private CCVideoInfo ccVideoInfo;


    /**
     * Posts the width calculation so it runs after infoLayout has been laid out. applyNickMaxWidth
     * skips while the measured width is still 0.
     */
    private void adjustNickMaxWidth() {
        binding.infoLayout.post(() -> applyNickMaxWidth());
    }


    /**
     * Prepares the player receiver on the first call, shows the optional media title, sizes the
     * player, creates the video log holder and a fresh play id, and then starts playback when
     * allowed. loadContent passes ifRepost as isCover, so reposts never show the title.
     */
    private void bindMediaView(@NonNull Media mediaContent, boolean isCover) {
        if (videoContentBinding == null) {
            return;
        }

        // Returns at once when videoInfo already exists, so a refresh keeps the cover and status
        // listeners set up on the first bind.
        initPlayerReceiver(mediaContent);

        videoContentBinding.videoLayout.setVisibility(View.VISIBLE);
        // The title shows only when isCover is false and the media text is non-empty.
        videoContentBinding.mediaTitle.setVisibility((isCover || TextUtils.isEmpty(mediaContent.text)) ? View.GONE : View.VISIBLE);
        videoContentBinding.mediaTitle.setText(mediaContent.text);
        asyncVideoAndCoverLayout(mediaContent.width, mediaContent.height);
        videoLogHelper.createVideoLogHolder(this, viewModel, true,
                mediaContent, feed);
        // Draws a new log id from this activity's player and stores it in videoLogHelper, after
        // the log holder for this media has been created.
        setPlayIdForLog();
        PageLocationUtils.putInfo(videoContentBinding.getRoot(), new LocationNode(Util.d("")));
        // Teen mode here means minor mode plus an anim-type column post, as computed by
        // isTeenMode; such posts are not auto-started.
        if (!isTeenMode()) {
            // The player is keyed by this activity's hashCode, the same key startVideo uses.
            // Playback starts when either the player or the GIF manager reports that play is
            // enabled.
            if (GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(this.hashCode()).enablePlay() ||
                    ((mGifManager != null) && mGifManager.enablePlay())
            ) {
                startPlayer(mediaContent);
            }
        }
    }


    /**
     * Sizes the player view to the video's aspect ratio, or to a fixed height when the size is unknown.
     */
    @OptIn(markerClass = UnstableApi.class)
    private void asyncVideoAndCoverLayout(int videoWidth, int videoHeight) {
        if (videoContentBinding == null) {
            return;
        }
        // A zero side would make the aspect ratio 0 or infinite and the computed height unusable,
        // so an unknown size falls back to full width and 176dp height.
        if (videoWidth == 0 || videoHeight == 0) {
            videoContentBinding.glPlayerReceiver.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContentBinding.glPlayerReceiver.getLayoutParams().height = DisplayUtil.dip2px(this, 176f);
        } else {
            // A known size uses the screen width minus 30dp and keeps the video's aspect ratio.
            // Example at density 3 on a 1080 px screen: width 1080 - 90 = 990 px; a 1920x1080
            // video has ratio 1.778, so height = (int)(990 / 1.778) = 556 px.
            videoContentBinding.glPlayerReceiver.getLayoutParams().width = ScreenUtil.screenWidth - ScreenUtil.dip2px(30f);
            videoContentBinding.glPlayerReceiver.getLayoutParams().height = (int) (videoContentBinding.glPlayerReceiver.getLayoutParams().width / ((float) videoWidth / (float) videoHeight));
        }
        videoContentBinding.glPlayerReceiver.setResizeMode(4);
    }


    /**
     * Created lazily by recorder(). It stays null while NetworkQualityRecorder.create throws, and
     * each later call tries again.
     */
    private IVideoRecorder mVideoRecorder;


    /**
     * Copy of the static FeedDetailActivityVM.sFromPageKey. initData copies it again, and
     * refreshFeedData passes it to FeedDetailViewLogHelper when logging the view.
     */
    private String mFromPageKey = FeedDetailActivityVM.sFromPageKey;


    /**
     * Created in initData. It times playback on status 3, logs positions on 4 and 5, and keeps the
     * play id set by setPlayIdForLog.
     */
    private FeedDetailVideoLogHelper videoLogHelper;

    /**
     * Built once by getVideoInfo from the first media passed in. Later calls return the same
     * object, and startVideo only overwrites its url.
     */
    private VideoInfo videoInfo;

    /**
     * Created in initData. Its play-on-mobile flag follows feedViewModel's auto-play setting, and
     * the activity lifecycle resumes, pauses and releases it.
     */
    private GifManager mGifManager;


    /**
     * Built by the first startVideo call and attached to the receiver; later starts reuse the same
     * cache with the updated VideoInfo url.
     */
    private VideoCache videoCache;


    /**
     * Turns the music icon on and prepares MusicPlayerHelper when the body has a music DTO with a
     * non-empty URL; otherwise the icon state is set to off. The intent's playMusic flag decides
     * between playing and a paused start, and the same flag is written to the page info. This
     * method requires imgContentBinding; loadContent calls it only inside that null check.
     */
    private void bindMusicInfo(final FeedContentBody contentBody) {
        String musicUrl = null;
        FeedContentBodyMusicDto musicInfo = null;
        if (contentBody != null)
            musicInfo = contentBody.feedMusicDto;

        if (musicInfo != null)
            musicUrl = musicInfo.getUrl();
        if (TextUtils.isEmpty(musicUrl))
            imgContentBinding.imageContainer.setFeedMusicIconState(false, false);
        else {
            imgContentBinding.imageContainer.setFeedMusicIconState(true, !playMusic);
            long startTime = musicInfo.getStartTime();
            long endTime = musicInfo.getEndTime();
            // The helper is reused across refreshes, so a refresh reinitialises the same player
            // with the new URL and clip times.
            if (mMusicPlayerHelper == null)
                mMusicPlayerHelper = new MusicPlayerHelper();
            mMusicPlayerHelper.initMusic(musicUrl, startTime, endTime, feedId);

            // State changes from the player go to updateMusicPlayState, which forwards them to the
            // image container's music icon.
            mMusicPlayerHelper.setOnPlayStateChangedListener(
                    playing -> updateMusicPlayState(playing)
            );
            // The initial paused state uses pauseMusic(true), while onPause uses
            // pauseMusic(false).
            if (playMusic)
                mMusicPlayerHelper.playMusic();
            else
                mMusicPlayerHelper.pauseMusic(true);
            updatePageInfo(playMusic);
        }
    }


    /**
     * Set once onPopEmotionList has run. After that, checkEmotionPop stops pushing the popup back.
     */
    private boolean mHasShowEmotionPoup = false;


    /**
     * Called at the end of every onClick. It removes the pending popup and reposts it with the
     * same 10 s delay, so the popup appears only after 10 s without a handled click. It does
     * nothing once the popup has shown or when showPopEmotion never scheduled one.
     */
    private void checkEmotionPop() {
        if (mHasShowEmotionPoup || mHandle == null || mShowAnimPopupWindowRunnable == null)
            return;

        mHandle.removeCallbacks(mShowAnimPopupWindowRunnable);
        mHandle.postDelayed(mShowAnimPopupWindowRunnable, 10 * 1000);
    }


    /**
     * Popup built in onPopEmotionList; onDestroy dismisses it when it is still showing.
     */
    private EmotionPopupwidow mEmotionPopupwidow;


    /**
     * Long-press handler of the image container, so imgContentBinding exists whenever it runs. It
     * applies the same guards as the share button in onClick (login intercept, minor mode, null
     * feed) and then shares the image currently shown in the container.
     */
    private void doShareWithImage() {
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
            return;
        }
        if (MinorHelper.isMinorMode()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            return;
        }
        if (feed == null) {
            ToastUtil.showToast(this, Util.d(""));
            return;
        }
        Sdks.serviceShareSdk.share().setShareDialogCheckoutRepostTips(true);

        // createShareOption returns null when feed or the author's cached profile is missing, so
        // nothing is shared in that case.
        ShareOption shareOption = createShareOption(Util.d(""), imgContentBinding.imageContainer.getCurrentImage());
        if (shareOption != null)
            Sdks.serviceShareSdk.shareUtil().share(this, shareOption);

    }


    /**
     * Animator of the running quick-comment emoji animation; startAnim cancels it before starting
     * another.
     */
    private AnimatorSet mCurrentAnimator;

    /**
     * Floating emoji view added to rootRl by startAnim. It is removed when its animation ends, or
     * earlier when the next emoji replaces it.
     */
    private EmojiAppCompatTextView mCurrentView;


    /**
     * Moves to the tab chosen by enterAction after data loads. It runs only while isLoaded is true
     * and clears it first, then collapses the app bar after 500 ms, selects the page and logs an
     * exposure with source 1.
     */
    private void followTab() {
        if (realBinding == null || !isLoaded)
            return;
        if (!needJumpTab())
            return;
        isLoaded = false;
        realBinding.appBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                realBinding.appBar.setExpanded(false, true);
            }
        }, 500);
        // Starts an exposure slice now; logTab later measures from this time. The default branch
        // resets it to -1 because no tab was exposed.
        tabExposureTime = System.currentTimeMillis();
        // Actions 1-3 switch the pager to the wanted tab; 4 and 5 stay on the first tab and only log it
        switch (enterAction) {
            case 1:
            case 2:
                // Actions 1 and 2 show the first page; the log takes the 1-based area number, so
                // page 0 is reported as 1.
                tabExposureStartIndex = 0;
                realBinding.includePager.dataPager.setCurrentItem(0);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(this));
                break;
            case 3:
                tabExposureStartIndex = 1;
                realBinding.includePager.dataPager.setCurrentItem(1);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(this));
                break;
            // Actions 4 and 5 do not change the page; they only log area 1 and start timing the
            // first page.
            case 4:
            case 5:
                tabExposureStartIndex = 0;
                CommentLogger.exposure_feed_detail_area(1, feedId, 1, PageUtils.findPageId(this));
                break;
            default:
                tabExposureTime = -1;
        }
    }


    /**
     * Loads the CPS banner config for the post's square on an IO thread and handles it on the main
     * thread, through onCpsConfigLoaded or onCpsConfigError. addDispose tracks the subscription.
     * Nothing is requested without a feed.
     */
    private void getFeedCpsConfig() {
        if (feed == null) {
            return;
        }
        addDispose(circleFeedCpsHelper.createCpsObservable(this, feed.getSquareId(), true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        warp -> onCpsConfigLoaded(warp),
                        e -> onCpsConfigError(e)
                )
        );
    }


    /**
     * Builds the bottom row of the share sheet. FeedShareDialogHelper supplies the row with
     * save-to-phone and delete callbacks, and when the row is a LinearLayout the admin entries are
     * appended by getAdminManagerEntry. target is the long-pressed image when sharing from the
     * image container and null from the share button.
     */
    private ViewGroup getActionMoreDialog(YixinMedia target) {
        ViewGroup viewgropu = FeedShareDialogHelper.getActionMoreDialog(this, null, feed, userInfoEntity, target,
                (fileUrl, fileType) -> saveToPhone(fileUrl, fileType),
                () -> onDelete(),
                null
        );
        if (viewgropu instanceof LinearLayout) {
            LinearLayout v = (LinearLayout) viewgropu;
            int gravity = 0;
            getAdminManagerEntry(this, this, v, gravity, isSelf());
        }
        return viewgropu;
    }


    /**
     * Builds the top row of the share sheet for group managers. The signed-in uid is searched in
     * the cached manager list of the post's group, and a user who is not in that list gets null,
     * so no row shows. Managers whose isGeneral() is false get pin and handpick actions, and
     * anyone viewing another user's post gets block-post and block-user actions. A general manager
     * viewing their own post gets an empty row.
     */
    private ViewGroup getGroupManageDialog() {
        if (feed == null) {
            return null;
        }
        String groupId = feed.getGroupId();

        // role of the current user among the group's managers, null when not a manager
        Boolean isGeneral = null;
        if (!TextUtils.isEmpty(groupId)) {
            // Only the cached list is consulted; a missing or empty cache is treated like not
            // being a manager.
            List<GroupManager> managers = GroupManagerCache.get(groupId);
            if (managers != null && !managers.isEmpty()) {
                for (GroupManager manager : managers) {
                    String uid = manager.uid;
                    // A manager entry without a uid is skipped. The loop stops at the first match,
                    // so a duplicated uid uses the first entry's role.
                    if (uid != null && uid.equals(viewModel.getUid())) {
                        isGeneral = manager.isGeneral();
                        break;
                    }
                }
            }
        }
        if (isGeneral == null) {
            return null;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!isGeneral) {
            // The pin action captures the current state, and topGroupFeed sends its opposite. The
            // item's label is built once here and is not updated after the request.
            boolean topInGroup = feed.isTopInGroup();
            ActionItem topItem = new ActionItem(this);
            topItem.setImage(topInGroup ? R.drawable.ic_group_manage_untop : R.drawable.ic_group_manage_top);
            topItem.setTitle(getString(topInGroup ? R.string.group_manage_top_cancel : R.string.group_manage_top));
            topItem.setOnActionClickListener(() -> topGroupFeed(groupId, topInGroup));
            layout.addView(topItem);

            ActionItem handpickItem = new ActionItem(this);
            // The handpick label reflects the current state; handpickGroupFeed updates this same
            // item after a successful request.
            if (feed != null && feed.isHandpickedInGroup()) {
                handpickItem.setImage(R.drawable.ic_group_manage_unessence);
                handpickItem.setTitle(getString(R.string.group_manage_unessence));
            } else {
                handpickItem.setImage(R.drawable.ic_group_manage_essence);
                handpickItem.setTitle(getString(R.string.group_manage_essence));
            }
            handpickItem.setOnActionClickListener(() -> handpickGroupFeed(handpickItem));
            layout.addView(handpickItem);
        }
        if (!isSelf()) {
            ActionItem shieldItem = new ActionItem(this);
            shieldItem.setImage(R.drawable.ic_group_manage_shield_feed);
            shieldItem.setTitle(getString(R.string.group_manage_shield_feed));
            shieldItem.setOnActionClickListener(() -> showBlockGroupFeedDialog());
            layout.addView(shieldItem);

            // The block-user item comes from GroupManagerHelper with the post and the shared
            // disposable list. Its click is routed through onBlockUserItemClick.
            ActionItem blockItem = GroupManagerHelper.buildBlockUserActionItem(this, disposableList, feed);
            blockItem.setOnActionClickListener(() -> onBlockUserItemClick(blockItem));
            layout.addView(blockItem);
        }
        return layout;
    }


    /**
     * Accepts null bindings because content stubs that never inflated leave their field null.
     */
    private void hideContent(ViewDataBinding binding) {
        if (binding != null && binding.getRoot() != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }


    /**
     * Inflates the real layout once and runs the setup chain. initUI comes before
     * initLocalDataIfExist because initBinding, called from initUI, registers the stub inflate
     * listener before refreshFeedData inflates any content stub. initData also creates the GIF
     * manager and text-to-image helper that loadContent uses.
     */
    private void inflateViewStub() {
        if (realBinding == null && !mViewStubInflated) {
            mViewStubInflated = true;
            mViewStub = findViewById(R.id.view_stub);
            // The inflated view is bound as ActivityFeedDetailRealLayoutBinding; contentBinding
            // points at its includeContent child.
            realBinding = DataBindingUtil.bind(mViewStub.inflate());
            contentBinding = realBinding.includeContent;
            initData();
            EventbusUtil.register(this);
            initUI();
            initListener();
            initLocalDataIfExist();
        }
    }


    /**
     * Registers the shared inflate listener on all nine content stubs. When a stub inflates, the
     * listener stores the new binding in the field matching the stub id and then calls
     * onStubPostInflate. This must run before setDataBinding inflates a stub, or that binding
     * stays null and loadContent skips its block.
     */
    private void initBinding() {
        if (contentBinding == null) {
            return;
        }
        if (stubInflateListener == null) {
            stubInflateListener = new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    int id = stub.getId();
                    if (id == R.id.vs_content_game_achieve) {
                        achieveContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_content_img) {
                        imgContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_content_link) {
                        linkContentBinding = DataBindingUtil.bind(inflated);
                        // Link and long-text containers start with onClick as their listener; for
                        // long text, loadContent later replaces it with a listener that passes
                        // squareId and the circle flag.
                        linkContentBinding.llLinkContentContainer.setOnClickListener(FeedDetailActivity.this);
                    } else if (id == R.id.vs_content_long_text) {
                        longTextContentBinding = DataBindingUtil.bind(inflated);
                        longTextContentBinding.longTextLayout.setOnClickListener(FeedDetailActivity.this);
                    } else if (id == R.id.vs_content_vcomic) {
                        vComicContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_content_video) {
                        videoContentBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_vote_layout) {
                        voteBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_cbg_equip_layout) {
                        cbgEquipBinding = DataBindingUtil.bind(inflated);
                    } else if (id == R.id.vs_text_to_image_publish) {
                        textToImagePublishBinding = DataBindingUtil.bind(inflated);
                    }
                    // Runs for every inflation; setDataBinding calls it directly when no stub
                    // needed inflating, so the bottom bar is shown either way.
                    onStubPostInflate();
                }
            };
        }
        contentBinding.vsContentGameAchieve.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentImg.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentLink.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentLongText.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentVcomic.setOnInflateListener(stubInflateListener);
        contentBinding.vsContentVideo.setOnInflateListener(stubInflateListener);
        contentBinding.vsVoteLayout.setOnInflateListener(stubInflateListener);
        contentBinding.vsCbgEquipLayout.setOnInflateListener(stubInflateListener);
        contentBinding.vsTextToImagePublish.setOnInflateListener(stubInflateListener);
    }


    /**
     * Redraws the bottom bar from feed. The zero deltas make updateReportCount and
     * updateCommentCount redraw the counts without changing them.
     */
    private void initBottomAction() {
        updateLikeCount();
        updateReportCount(0);
        updateCommentCount(0);
        updateFav();
        updateScoreBoardLink();
    }


    /**
     * Reads the intent into the detail fields. A missing or empty feedId shows the illegal-id
     * toast and finishes the activity.
     */
    private void initData() {
        mFromPageKey = FeedDetailActivityVM.sFromPageKey;

        parseIntent(Sdks.serviceIntentSdks.after(getIntent()));

        if (TextUtils.isEmpty(feedId)) {
            ToastUtil.showToast(FeedDetailActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_feed_detail_activity_dynamic_author_id_is_illegal_));
            finish();
            return;
        }

        videoLogHelper = new FeedDetailVideoLogHelper();

        if (null != feed) {
            feed.getType();
        }

        mGifManager = new GifManager(this);
        // GIF play on mobile data follows the auto-play setting; null values are ignored.
        feedViewModel.getAutoPlaySetting().observe(this, b -> {
            if (b != null && mGifManager != null) {
                mGifManager.enablePlayInMobile(b);
            }
        });
        if (feed != null) {
            // Records the post type for comment logging; loadContent records it again on every
            // bind.
            FeedLogger.recordCommentFeedType(feed.getType());
        }
        // setScrollListener reads realBinding.appBar, so this depends on inflateViewStub having
        // bound realBinding first.
        setScrollListener();
        textToImageWidgetVisibleHelper = new FeedDetailTextToImageWidgetVisibleHelper(contentBinding);
    }


    /**
     * When from is 1 and the intent carried a feed, binds it at once instead of waiting for
     * refreshFeed.
     */
    private void initLocalDataIfExist() {
        if (from == 1 && feed != null) {
            refreshFeedData();
        }
    }


    /**
     * Configures the receiver's cover view and listeners for the first bound media. Later calls
     * return immediately, because the getVideoInfo call below sets videoInfo.
     */
    private void initPlayerReceiver(@NonNull Media mediaContent) {
        if (this.videoInfo != null) {
            return;
        }
        this.videoInfo = null;
        videoContentBinding.glPlayerReceiver.getCoverView().setEnableVideoTime(true);

        videoContentBinding.glPlayerReceiver.getCoverView().setCoverColor(R.drawable.shape_player_cover_bg);
        videoContentBinding.glPlayerReceiver.getCoverView().setLoadingStatusIcon(R.drawable.ic_common_loading_small);

        videoContentBinding.glPlayerReceiver.getCoverView().setPauseStatusIcon(R.drawable.video_pause);
        videoContentBinding.glPlayerReceiver.getCoverView().setPlayStatusIcon(R.drawable.video_play);

        videoContentBinding.glPlayerReceiver.initVideoInfo(getVideoInfo(mediaContent));

        //封面控制
        videoContentBinding.glPlayerReceiver.getCoverView().setCoverListener(new CoverListener() {
            @Override
            public void onControlVisible(boolean show) {
            }

            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onFullScreen(boolean isFull) {
                return false;
            }

            @Override
            public void onCoverClick() {
                startVideoStreamActivity();
            }
        });

        //播放状态回调
        videoContentBinding.glPlayerReceiver.getCoverView().setStatusListener(new StatusCallback() {
            @Override
            public void onStatus(int stateCode, String statusMsg) {
                // Every status change first hides the media-state overlay; state 6 shows it again
                // with the load-error text.
                videoContentBinding.flMediaState.setVisibility(View.GONE);
                // The position is read before the switch, so both log calls report where playback
                // stood at this status.
                long position = videoContentBinding != null ? videoContentBinding.glPlayerReceiver.getCurrentPosition() : 1111L;
                // State 3 starts the log helper's play timer. State 4 logs the watched position.
                // State 5 logs it too, then reloads the same VideoInfo into the receiver and draws
                // a new play id, so the next play gets its own id. State 6 shows the load-error
                // overlay.
                switch (stateCode) {
                    case 3:
                        videoLogHelper.startPlaying();
                        break;
                    case 4:
                        videoLogHelper.log(FeedDetailActivity.this, position, feedId);
                        break;
                    case 5:
                        videoLogHelper.log(FeedDetailActivity.this, position, feedId);
                        videoContentBinding.glPlayerReceiver.initVideoInfo(getVideoInfo(mediaContent));
                        setPlayIdForLog();
                        break;
                    case 6:
                        videoContentBinding.tvMediaState.setText(R.string.video_load_error);
                        videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Tapping the player area also opens the video stream screen, through
        // onPlayerReceiverClick.
        videoContentBinding.glPlayerReceiver.setOnClickListener(v -> onPlayerReceiverClick(v));
    }


    /**
     * Creates the comment pager adapter on the first call; later calls only pass it the refreshed
     * feed. The post's author sees a tab layout with three pages, while other users see one page
     * and a comment-count label instead. The highlighted comment and like from the intent apply
     * only at creation.
     */
    private void initTabs() {
        if (realBinding == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateFeed(feed);
        } else {
            adapter = new FeedDetailAdapter(getSupportFragmentManager(), feed, isJumpFromGameCircle, getSquareId());
            if (isSelf()) {
                realBinding.tabLayout.setVisibility(View.VISIBLE);
                realBinding.tvCommentCount.setVisibility(View.GONE);
                adapter.setTabCount(3);
            } else {
                realBinding.tabLayout.setVisibility(View.GONE);
                realBinding.tvCommentCount.setVisibility(View.VISIBLE);
                adapter.setTabCount(1);
            }
            if (hightLightComment != null) {
                adapter.setHighLightComment(hightLightComment);
            }
            if (hightLightLike != null) {
                adapter.setHighLightLike(hightLightLike);
            }
            realBinding.includePager.dataPager.setAdapter(adapter);
            // A limit of 3 keeps every page of the adapter alive, so switching tabs does not
            // rebuild the fragments.
            realBinding.includePager.dataPager.setOffscreenPageLimit(3);
            realBinding.tabLayout.setOnTabStyleChangedListener((pageIndex, view, selectStyle) -> applyTabFontStyle(pageIndex, view, selectStyle));
            realBinding.tabLayout.setupWithViewPager(realBinding.includePager.dataPager);
            realBinding.tabLayout.showIndicator(false);
            realBinding.includePager.dataPager.setCurrentItem(0);

            // On page change: the tab title goes into the page log param, the current fragment is
            // marked for logging, logTab closes the previous tab's slice and opens the new one,
            // and the tab click is logged.
            realBinding.includePager.dataPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    CharSequence title = adapter.getPageTitle(position);
                    updateCommentTabName(title);

                    logCurrentFragmentForLog(realBinding.includePager.dataPager);
                    logTab(position, false);
                    FeedDetailLogger.clkInteractTab(PageUtils.findPageId(FeedDetailActivity.this));
                }
            });
        }
    }

    /**
     * Robust redirect slot. When PatchProxy.proxy reports isSupported for a guarded method, that
     * method returns the proxy's result (or simply returns) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private void initTitleUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back finishes through onTitleBackClick. Share shows only for a valid feed and uses the
        // dot icon when the viewer is the author. Follow and collect clicks go through
        // CheckAuthStateClickListener, whose checkState calls checkAuthState for the square.
        binding.ivBack.setOnClickListener(view -> this.onTitleBackClick(view));
        binding.ivShare.setVisibility(feed != null && feed.isValidFeed() ? View.VISIBLE : View.GONE);
        binding.ivShare.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot : R.drawable.ic_feed_detail_share_menu);
        binding.ivShare.setOnClickListener(this);
        binding.titleAvatar.setOnClickListener(this);
        binding.ivTitleAfterName.setOnClickListener(this);
        contentBinding.titleSource.setOnClickListener(this);
        binding.titleNickname.setOnClickListener(this);
        binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.titleCollect.setOnClickListener(new CheckAuthStateClickListener(this));
    }


    /**
     * 注册需要异步控制显示的控件
     */
    private void initWidgetVisibleRules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first because refreshFeedData calls this on every refresh; otherwise the same
        // widgets would be registered again.
        asyncWidgetVisibleManager.clear();
        asyncWidgetVisibleManager.registerWidget(contentBinding.vCircleInfo, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.scoreRankView, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.ivQrCodeInfo, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.aiWidget, 1);
    }


    private boolean isTeenMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37149, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Outside minor mode this is false. In minor mode it is true only for an anim-type column
        // post, and bindMediaView then skips auto-play.
        if (!MinorHelper.isMinorMode()) {
            return false;
        }
        FeedEntity feedEntity = this.feed;
        return feedEntity != null && feedEntity.isAnimTypeColumn();
    }


    private void jumpToCircleMedalActivity(String uid, String medalId) {
        if (PatchProxy.proxy(new Object[]{uid, medalId}, this, changeQuickRedirect, false, 37152, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing opens without a medal id. The viewer's own uid opens the self variant of the
        // medal page; any other uid is passed on to the page.
        if (TextUtils.isEmpty(medalId)) {
            return;
        }
        if (!TextUtils.isEmpty(uid) && uid.equals(RepoHelper.getUid())) {
            CircleMedalActivity.start(this, medalId, false);
        } else {
            CircleMedalActivity.start(this, medalId, uid);
        }
        GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this));
    }


    /**
     * 调整用户名最大宽度
     * 这里通过预估各个view的宽度来算
     */
    private void applyNickMaxWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int maxWidth = binding.infoLayout.getMeasuredWidth();
        if (maxWidth > 0) {
            boolean isShowAfterHonor = binding.ivTitleAfterName.getVisibility() == View.VISIBLE;
            // Reserves 60dp, plus the honor widget's fixed width, plus 20dp when the icon after
            // the name shows, and the nickname gets the rest. Example at density 3 with infoLayout
            // 900 px and a 120 px honor widget: 180 + 120 + 60 = 360, so the nickname may use 540
            // px.
            int show = DisplayUtil.dip2px(this, 60.0F);
            show += binding.userHonorWidget.getFixWidth();
            if (isShowAfterHonor) {
                show += DisplayUtil.dip2px(this, 20.0F);
            }
            maxWidth = maxWidth - show;
            binding.titleNickname.setMaxWidth(maxWidth);
        }
    }


    /**
     * 音乐播放状态改变
     *
     * @param isPlay 是否播放
     */
    private void updateMusicPlayState(boolean isPlay) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37218, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The image container may not exist yet when the player reports a state, so the update is
        // skipped then.
        if (imgContentBinding != null) {
            imgContentBinding.imageContainer.onMusicPlayStateChanged(isPlay);
        }
    }


    private void onCpsConfigLoaded(CircleFeedCpsHelper.CpsConfigWarp cpsConfigWarp) throws Exception {
        if (PatchProxy.proxy(new Object[]{cpsConfigWarp}, this, changeQuickRedirect, false, 37206, new Class[]{CircleFeedCpsHelper.CpsConfigWarp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binds the config only when it carries a source; a null wrapper leaves the CPS view as it
        // was.
        if (cpsConfigWarp != null && cpsConfigWarp.getConfigSource() != null) {
            LogUtil.d(CircleFeedCpsHelper.Companion.getLogTag(), Util.d("") + squareId + Util.d("") + cpsConfigWarp.getConfigSource().getId());
            binding.cpsView.bindConfig(null, this, cpsConfigWarp);
        }
    }


    private void onCpsConfigError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37205, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // On error the CPS view is hidden and the square's cached config is removed from
        // CircleFeedCpsHelper.
        binding.cpsView.setVisibility(View.GONE);
        CircleFeedCpsHelper.Companion.removeCpsConfigWarp(feed.getSquareId());
        LogUtil.d(CircleFeedCpsHelper.Companion.getLogTag(), Util.d("") + e.getMessage());
    }


    /**
     * 置顶帖子
     */
    private void topGroupFeed(String externalId, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{externalId, new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37213, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the opposite of isTop. On success the local post flips its pin state, a toast
        // shows, and GroupOperationEvent.TOP is posted for other screens; on failure the server
        // message is shown when there is one.
        feedViewModel.topGroupFeed(feedId, externalId, !isTop).observeForever(new Observer<GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37275, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    if (result.isSuccess()) {
                        String message = isTop ? Util.d("") : Util.d("");
                        feed.updateTopStateInGroup(!isTop);
                        ToastUtil.showToast(FeedDetailActivity.this, message);
                        EventbusUtil.post(GroupOperationEvent.TOP(feed));
                        return;
                    }
                    if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        ToastUtil.showToast(FeedDetailActivity.this, result.getResult().getMessage());
                    }
                }
            }
        });
    }


    /**
     * 精选帖子
     */
    private void handpickGroupFeed(ActionItem handpickItem) {
        if (PatchProxy.proxy(new Object[]{handpickItem}, this, changeQuickRedirect, false, 37212, new Class[]{ActionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A group external id is required; without it only the group error toast shows.
        if (feed != null && feed.feedExternalInfo != null && feed.feedExternalInfo.externalId != null) {
            //精选接口调用
            Observable<GLProtoResult> handPickedResult;
            // The request follows the current state: a handpicked post is unhandpicked, any other
            // post is handpicked.
            if (feed.isHandpickedInGroup()) {
                handPickedResult = feedViewModel.unHandPickedGroupFeed(feed.feedExternalInfo.externalId, feed.getId());
            } else {
                handPickedResult = feedViewModel.handPickedGroupFeed(feed.feedExternalInfo.externalId, feed.getId());
            }
            Disposable disposable = handPickedResult.compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLProtoResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(GLProtoResult result) throws Exception {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37277, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (feed != null && result.isSuccess()) {
                        // The local flag flips only after a successful result; the icon, title and
                        // toast then follow the new state, and GroupOperationEvent.HANDPICKED
                        // tells other screens.
                        feed.revertHandpickedInGroup();
                        if (feed.isHandpickedInGroup()) {
                            ToastUtil.showToast(FeedDetailActivity.this, Util.d(""));
                            handpickItem.setImage(R.drawable.ic_group_manage_unessence);
                            handpickItem.setTitle(getString(R.string.group_manage_unessence));
                        } else {
                            ToastUtil.showToast(FeedDetailActivity.this, Util.d(""));
                            handpickItem.setImage(R.drawable.ic_group_manage_essence);
                            handpickItem.setTitle(getString(R.string.group_manage_essence));
                        }
                        EventbusUtil.post(GroupOperationEvent.HANDPICKED(feed));
                    } else {
                        ToastUtil.showToast(FeedDetailActivity.this, result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(Throwable e) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37279, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        ToastUtil.showToast(FeedDetailActivity.this, R.string.network_error);
                    }
                }
            });
            // Added to disposableList, which onDestroy disposes.
            disposableList.add(disposable);
        } else {
            ToastUtil.showToast(this, R.string.group_feed_error);
        }
    }


    /**
     * 屏蔽帖子
     */
    private void showBlockGroupFeedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pinned and handpicked posts cannot be blocked; a toast says why and no dialog opens.
        if (feed != null && feed.isTopInGroup()) {
            ToastUtil.showToast(this, R.string.group_top_feed_cannot_block);
            return;
        }
        if (feed != null && feed.isHandpickedInGroup()) {
            ToastUtil.showToast(this, R.string.group_handpick_feed_cannot_block);
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(R.string.ensure_block_group_feed);
        commonDialog.setLeftAction(R.string.game_circle_harry_potter_select_college_dialog_dismiss, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(R.string.ensure_block, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37283, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
                // On confirm, the dialog closes and the block request is sent. Success posts
                // BlockGroupFeedEvent with the post id; a failed result shows its message, and a
                // thrown error shows the network error toast.
                if (feed != null && feed.feedExternalInfo != null && feed.feedExternalInfo.externalId != null) {
                    Disposable disposable = feedViewModel.blockGroupFeed(feed.feedExternalInfo.externalId, feed.getId()).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLProtoResult>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void accept(GLProtoResult result) throws Exception {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37284, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (feed != null && result.isSuccess()) {
                                ToastUtil.showToast(FeedDetailActivity.this, R.string.feed_block_success);
                                EventbusUtil.post(new BlockGroupFeedEvent(feed.getId()));
                            } else {
                                ToastUtil.showToast(FeedDetailActivity.this, result.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void accept(Throwable e) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37286, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                ToastUtil.showToast(FeedDetailActivity.this, R.string.network_error);
                            }
                        }
                    });
                    disposableList.add(disposable);
                } else {
                    ToastUtil.showToast(FeedDetailActivity.this, R.string.group_feed_error);
                }
            }
        });
        commonDialog.show();
    }


    /**
     * Click wrapper that routes clicks to the activity's onClick, with checkState deciding for
     * every wrapped view by calling checkAuthState(false, squareId).
     */
    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;


        public CheckAuthStateClickListener(View.OnClickListener clickListener) {
            super(clickListener);
        }

        @Override
        public boolean checkState(int viewId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 37312, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return checkAuthState(false, squareId);
        }
    }


    private void onBlockUserItemClick(ActionItem actionItem) {
        if (PatchProxy.proxy(new Object[] { actionItem }, this, changeQuickRedirect, false, 37210,
                new Class[] { ActionItem.class }, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to GroupManagerHelper with the shared disposable list, so the request is
        // disposed with the others in onDestroy.
        GroupManagerHelper.clickBlockUser(this, disposableList,feed,actionItem);
    }


    private void onPlayerReceiverClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 37217,
                new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        startVideoStreamActivity();
    }


    private static void applyTabFontStyle(int tabCode, TextView targetTab, boolean isSelected) {
        if (PatchProxy.proxy(new Object[] { tabCode, targetTab, isSelected ? (byte) 1 : (byte) 0 }, null, changeQuickRedirect, true,
                37224, new Class[] { int.class, TextView.class, boolean.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        // Font variation settings need API 26, so older devices keep the default tab font in both
        // states.
        if (Build.VERSION.SDK_INT >= 26 && targetTab != null) {
            if (isSelected) {
                targetTab.setFontVariationSettings(Util.d(""));
            } else {
                targetTab.setFontVariationSettings(Util.d(""));
            }
        }
    }


    private void onTitleBackClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 37229,
                new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED.
        setResult(0);
        finish();
    }


    private void onEquipCardClick(CbgEquipInfo cbgInfo, EquipCardView view, View clickedView) {
        ViewClickTracker.trackClick(clickedView);
        if (PatchProxy.proxy(new Object[]{cbgInfo, view, clickedView}, this, changeQuickRedirect, false,
                37220, new Class[]{CbgEquipInfo.class, EquipCardView.class, View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The detail page opens only when the card has a detail or share URL, and only then is the
        // link click logged.
        if (cbgInfo.equipDetailUrl != null || cbgInfo.equipShareUrl != null) {
            view.toDetailPage(this);
            Sdks.Companion.getCompfeedCbgSdk().cbgLogHelper()
                    .clkFeedLink(PageUtils.findPageId(this));
        }
    }


    private void onFavClick(FeedEntity feed,View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { feed,view}, this, changeQuickRedirect, false,
                37219, new Class[] {FeedEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same toggle as the title collect button, followed by a favourite log with the post id
        // and type.
        onFavorite();
        FeedLogger.logFav(
                PageUtils.findPageId(this), feed.getId(), feed.getType(), "");
    }


    private void onAudioPlayToggle(boolean pause) {
        if (PatchProxy.proxy(new Object[]{pause ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 37223, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no music was bound. pause true pauses and false resumes; the page info
        // auto-play flag and the click log both record the new playing state.
        if (mMusicPlayerHelper != null) {
            if (pause) {
                mMusicPlayerHelper.pauseMusic(true);
            } else {
                mMusicPlayerHelper.playMusic();
            }
            updatePageInfo(!pause);
            FeedLogger.clkAudioPlay(PageUtils.findPageId(this), !pause);
        }
    }


    private void onTextToImageVisibilityChange(boolean shouldPopup) {
        if (PatchProxy.proxy(new Object[]{shouldPopup ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 37221, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Called by textToImageWidgetVisibleHelper. Showing the entry also logs its exposure, and
        // the content layout is re-laid out either way because its height changes.
        if (shouldPopup) {
            this.textToImagePublishBinding.getRoot().setVisibility(View.VISIBLE);
            FeedLogger.exp_txt_img_entrance();
        } else {
            hideContent(this.textToImagePublishBinding);
        }
        this.contentBinding.layoutContent.requestLayout();
    }


    private void onTextToImageEntranceClick(FeedEntity feedEntity,View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{feedEntity,view}, this, changeQuickRedirect,
                false, 37222, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the text input screen for the post's square and logs the entrance click.
        PostTextInputActivity.start(this, feedEntity.getSquareId());
        FeedLogger.clk_txt_img_entrance();
    }


    private void restoreCpsViewAlpha() {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37230, clsArr,
                Void.TYPE).isSupported) {
            return;
        }
        ViewDataBinding viewBinding = binding;
        // binding may be null here because this runs from a delayed post.
        if (viewBinding != null) {
            ((ActivityFeedDetailBinding) viewBinding).cpsView.animateAlpha(true, false, 0L);
        }
    }


    private void resetInput() {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window-attached post in loadInput ends here with the false branch, which may open
        // the comment guide dialog.
        loadInput(false);
    }



    private void onRefreshFeedError(Throwable t) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {Throwable.class};
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37225,
                clsArr, Void.TYPE).isSupported) {
            return;
        }

        ActivityFeedDetailRealLayoutBinding activityFeedDetailRealLayoutBinding = this.realBinding;
        // A failed reload only stops the refresh spinner; the current content stays as it was.
        if (activityFeedDetailRealLayoutBinding != null
                && activityFeedDetailRealLayoutBinding.refreshLayout.isRefreshing()) {
            this.realBinding.refreshLayout.setRefreshing(false);
        }
    }


    private void onScrollStateChanged(boolean close, int systemUiVisibility) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, Integer.TYPE};
        if (PatchProxy.proxy(new Object[]{close ? (byte) 1 : (byte) 0, Integer.valueOf(systemUiVisibility)}, this, changeQuickRedirect, false, 37207, clsArr, Void.TYPE).isSupported) {
            return;
        }
        String TAG = CircleFeedCpsHelper.Companion.getLogTag();
        LogUtil.i(TAG, Util.d("")
                + close + Util.d("")
                + systemUiVisibility + Util.d("")
                + currentScrollState + Util.d("")
                + (!close && currentScrollState == systemUiVisibility) + Util.d("")
                + (close && currentScrollState == -1));
        // Scroll events change the CPS view only while it is visible. A close hides it only when
        // it was shown (state -1) and records systemUiVisibility. An open shows it only when it
        // carries the recorded value. Example: close(7) hides it and stores 7, close(9) stores 9,
        // open(7) does nothing, open(9) shows it and resets to -1.
        if (binding.cpsView.getVisibility() == View.VISIBLE) {
            if (close) {
                if (currentScrollState == -1) {
                    binding.cpsView.animateAlpha(false, false, 0L);
                }
                currentScrollState = systemUiVisibility;
            } else if (currentScrollState == systemUiVisibility) {
                binding.cpsView.animateAlpha(true, false, 0L);
                currentScrollState = -1;
            }
        }
    }


    private void onEmotionClick(String emoji, ItemQuickCommentView view) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{emoji,view}, this, changeQuickRedirect, false, 37228, new Class[]{
                String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts the tapped emoji three times over as a comment draft through CommentPostEvent,
        // with this activity's hashCode as sender id, then starts the flying emoji animation. For
        // an emoji e, the comment text is eee.
        if (this.feed != null) {
            Comment cmt = Comment.buildFeedCommentDraft(this.feed.getUid(), this.feed.getId());
            cmt.content = emoji + emoji + emoji;
            cmt.resetType();
            EventbusUtil.post(new CommentPostEvent(cmt, this.feed,hashCode(),getSquareId()));
            startAnim(this,emoji, view);
        }
    }


    private void onPopEmotionList(List emoticonList) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        // Runs from the delayed handler, so it is skipped once the activity is finishing or
        // destroyed.
        if (PatchProxy.proxy(new Object[]{emoticonList}, this, changeQuickRedirect, false, 37227, new Class[]{List.class}, Void.TYPE).isSupported || isFinishing() || isDestroyed()) {
            return;
        }
        mEmotionPopupwidow = EmotionPopupwidow.build(this, emoticonList)
                .setEmotionClickListener((emoji,view)-> onEmotionClick(emoji, view))
                .setNoTouchDuration(10000L);

        // The popup anchors on the bottom action bar, or on the quick reply view when the bar is
        // hidden. With neither visible it is built but not shown, yet it is still marked as shown,
        // so it is not scheduled again.
        if (binding.vBottomAction.getVisibility() == View.VISIBLE) {
            mEmotionPopupwidow.show(binding.vBottomAction);
        }else if(binding.tvQuickReply.getVisibility() == View.VISIBLE){
            mEmotionPopupwidow.show(binding.tvQuickReply);
        }
        mHasShowEmotionPoup = true;
    }


    private void onRefreshFeedResult(GLResult gLPageResult) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {GLResult.class};
        if (PatchProxy.proxy(new Object[]{gLPageResult}, this, changeQuickRedirect, false, 37226, clsArr, Void.TYPE).isSupported) {
            return;
        }

        // A success with a body replaces the post. A success without one means the post is gone:
        // its history entry is deleted, a toast shows and the screen closes.
        if (gLPageResult.getResult().isSuccess()) {
            if (gLPageResult.getSpecific() != null) {

                // These three fields are saved from the old entity before it is replaced.
                // newSocialRecommendReason is copied when non-null, feedReason only when the new
                // entity has none, and feedExternalInfo always overwrites the new value when the
                // old one exists.
                FeedRecommendReason feedRecommmendReason = (this.feed == null) ? null : this.feed.feedReason;

                FeedExtInfo inc = (this.feed == null) ? null : this.feed.feedExternalInfo;

                SocialRecommendReason newSocialReason = this.feed == null ? null : this.feed.newSocialRecommendReason;

                this.feed = (FeedEntity) gLPageResult.getSpecific();
                if (newSocialReason != null) {
                    this.feed.newSocialRecommendReason = newSocialReason;
                }
                if (this.feed != null) {
                    // An empty square id from the server keeps the previous squareId.
                    if (!TextUtils.isEmpty(this.feed.getSquareId())) {
                        this.squareId = this.feed.getSquareId();
                    }
                }
                updatePageInfo();
                if (feedRecommmendReason != null) {
                    FeedEntity feedEntity = this.feed;
                    if (feedEntity != null && feedEntity.feedReason == null) {
                        this.feed.feedReason = feedRecommmendReason;
                    }
                }
                if (inc != null) {
                    FeedEntity feedEntity = this.feed;
                    if (feedEntity != null) {
                        feedEntity.feedExternalInfo = inc;
                    }
                }
                // feedUid follows the refreshed post, then the whole screen is rebound and the
                // comment config fetched again.
                FeedEntity feedEntity = this.feed;
                this.feedUid = feedEntity == null ? null : feedEntity.getUid();
                finishWhenFeedIsInvaild();
                refreshFeedData();
                fetchCommentConfig();
                // The incentive task timer restarts only while the screen is resumed and the task
                // container is visible.
                if (this.isResume && this.binding.incentiveTaskContainer.getVisibility() == View.VISIBLE) {
                    startTiming();
                }
            } else {
                FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(this.feedId));
                ToastUtil.showLongToast(AppProfile.getContext(),getString(R.string.feed_already_delete));
                finish();
            }
        }
        // A result code of 808 is handled like a missing post, whatever the success flag says: the
        // history entry is deleted, a toast shows and the screen closes.
        if (gLPageResult.getResult().getCode() == 808) {
            FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(this.feedId));
            ToastUtil.showLongToast(AppProfile.getContext(),getString(R.string.feed_already_delete));
            finish();
        }
        // The spinner stops on every path through this method, including the closing ones.
        if (this.realBinding.refreshLayout.isRefreshing()) {
            this.realBinding.refreshLayout.setRefreshing(false);
        }
    }


    private void onUnFollowResult(GLProtoResult gLProtoResult) {
        ChangeQuickRedirect changeQuickRedirect2 = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {GLProtoResult.class};
        boolean isSuccess = false;
        if (!PatchProxy.proxy(new Object[]{gLProtoResult}, this, changeQuickRedirect2, false, 37208, clsArr, Void.TYPE).isSupported) {
            // A null result counts as failure. On success, isFollowed is cleared and state 1 is
            // set on the title button and the favourite tips; on failure the generic fail toast
            // shows. In both cases the nickname width is recomputed.
            if (gLProtoResult != null && gLProtoResult.isSuccess()) {
                isSuccess = true;
            }
            if (isSuccess) {
                this.isFollowed = false;
                binding.titleFollow.setState(1);
                binding.vFavTips.setFollowStatus(1);
                updateTitleFollowBtnState(1);
            } else {
                GlToastUtil.showActionFailToast(this);
            }
            adjustNickMaxWidth();
        }
    }



    private void onUnFollowConfirm(CommonDialog dlg,View view) {
        ViewClickTracker.trackClick(view);
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {CommonDialog.class, View.class};
        if (PatchProxy.proxy(new Object[]{dlg,view}, this, changeQuickRedirect, false, 37209, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The confirm dialog closes before the unfollow request is sent.
        dlg.dismiss();
        onUnFollow();
    }


    private void onUserHonorClick(String circleId,String userId,View view) {
        ViewClickTracker.trackClick(view);
        ChangeQuickRedirect qalaChangeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{circleId, userId ,view}, this, qalaChangeQuickRedirect, false, 37216,
                new Class[]{String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are forwarded in order, so the first reaches jumpToCircleMedalActivity as uid
        // and the second as medalId; updateUserHonorWidget passes the post's uid and the square
        // id.
        jumpToCircleMedalActivity(circleId, userId);
    }


    /**
     * Binds the feed, or for a repost the original feed it points to, into the detail content area.
     */
    private void loadContent(FeedEntity feed, int feedType) {
        // hotfix hook
        if (PatchProxy.proxy(new Object[]{feed, feedType}, this, changeQuickRedirect, false, 37142,
                new Class[]{FeedEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        // Content views live in realBinding, so nothing is bound without it. Callers pass a
        // non-null feed, which the first uses below require.
        if (realBinding == null) return;

        FeedLogger.recordCommentFeedType(feed == null ? feedType : feed.getType());

        // Every content kind is hidden first, so a refresh that changes the kind leaves no stale
        // block; the matching block is shown again further down.
        hideContent(linkContentBinding);
        hideContent(imgContentBinding);
        hideContent(achieveContentBinding);
        hideContent(videoContentBinding);
        hideContent(longTextContentBinding);
        hideContent(voteBinding);
        hideContent(cbgEquipBinding);
        hideContent(textToImagePublishBinding);
        binding.feedCardBackgroundLayout.loadData(feed, this);

        contentBinding.tipView.setVisibility(View.GONE);
        contentBinding.advertisingView.setVisibility(View.GONE);
        contentBinding.repostAdvertisingView.setVisibility(View.GONE);
        binding.ivShare.setVisibility(feed != null && feed.isValidFeed() ? View.VISIBLE : View.GONE);

        // A deleted post shows only the centred already-deleted message in a padded box, and the
        // method stops.
        if (feed.isInvalidFeed()) {
            ((ViewGroup.MarginLayoutParams) realBinding.includeContent.feedLayout.getLayoutParams()).topMargin =
                    DisplayUtil.dip2px(this, 15);
            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_include_content_bg));
            contentBinding.feedLayout.setPadding(
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31),
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31)
            );
            contentBinding.textViewContent.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
            contentBinding.textViewContent.setGravity(Gravity.CENTER);
            contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
            contentBinding.textViewContent.setText(getString(R.string.sorry_feed_already_delete));
            contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
            return;
        }

        // Any other invalid post shows the unsupported message in the same padded box, also hides
        // the repost text, and stops.
        if (!feed.isValidFeed()) {
            contentBinding.content.setVisibility(View.GONE);

            ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).topMargin =
                    DisplayUtil.dip2px(this, 15);
            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_include_content_bg));
            contentBinding.feedLayout.setPadding(
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31),
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31)
            );
            contentBinding.textViewContent.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
            contentBinding.textViewContent.setGravity(Gravity.CENTER);
            contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
            contentBinding.textViewContent.setText(getString(R.string.sorry_feed_unsupport));
            contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
            return;
        }


        SpannableStringBuilder feedContent = new SpannableStringBuilder();
        FeedContentBody body = feed.getFeedContent().body;

        List<Media> medias = body != null ? body.medias : null;
        // Only the first media entry drives the video, achievement, long-text and v-comic blocks
        // and the share image; the full list is used only by the image block.
        mediaContent = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;
        linkContent = (body != null) ? body.link : null;

        contentBinding.aiWidget.checkShow(feed, this, null, false);
        contentBinding.advertisingView.setData(feed, this);

        contentBinding.vCircleInfo.loadData(feed);
        contentBinding.ivQrCodeInfo.checkAndShowWidget(feed, this);

        contentBinding.tipView.initView(feed, null, this, getFeedLogInfo());

        // The handpick badge shows only for a handpicked post without a group name, which relies
        // on feedExternalInfo being set whenever a post is handpicked.
        if (feed.isHandpickedInGroup() && TextUtils.isEmpty(feed.feedExternalInfo.groupName)) {
            binding.ivHandPick.setVisibility(View.VISIBLE);
        } else {
            binding.ivHandPick.setVisibility(View.GONE);
        }

        boolean ifRepost = false;
        boolean isValid = true;
        FeedEntity originFeed = feed;

        // Type 4 is handled as a repost. Its own text goes to content, and body, media list, first
        // media and link are switched to the origin post, which the rest of the method renders.
        if (feedType == 4) {
            ifRepost = true;
            if (body != null && !TextUtils.isEmpty(body.getText())) {
                FeedClientContent feedClientContent =
                        new FeedClientContent.Builder()
                                .context(this)
                                .source(new SpannableString(body.getText()))
                                .feedEntity(feed)
                                .isLinkTagShowTitle(true)
                                .isMediaTagClickable(true)
                                .build();
                feedClientContent.hookSource(this, feedViewModel, feed);
                // getGlContent returns a pair whose first element is the rendered text shown in
                // the view.
                Pair<?, ?> globalContent = FeedContentUtil.getGlContent(feedClientContent);
                contentBinding.content.setText((CharSequence) globalContent.first);
                contentBinding.content.setVisibility(View.VISIBLE);
            }

            // The origin is also stored in the originFeed field, which the content click and the
            // video stream screen use.
            originFeed = body != null ? body.origin : null;
            this.originFeed = originFeed;
            FeedContent originContent = originFeed == null ? null : originFeed.getFeedContent();
            body = originContent != null ? originContent.body : null;
            medias = body != null ? originContent.body.medias : null;
            mediaContent = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;

            linkContent = body != null ? body.link : null;

            String userId = originFeed == null ? "" : originFeed.getUid();
            UserInfoEntity userInfo = viewModel.queryUserInfo(userId);
            // The origin text starts with an @nickname span of the origin author, built from the
            // profile cached in viewModel.
            feedContent.append(
                    FeedContentUtil.getPrefixAtNickSpannable(
                            originFeed, this,
                            userInfo.getNick(), userInfo.getNick(), userInfo.getUid(), R.color.feed_at_color)
            );

            // The next span colours its first two characters in the same at-colour, so the text
            // from Util.d must be at least two characters long.
            SpannableString s = new SpannableString(Util.d(""));
            s.setSpan(new ForegroundColorSpan(SkinUtils.getColor(this, R.color.feed_at_color)), 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedContent.append(s);

            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));

            // A deleted or unsupported origin shows the matching message inside the repost box and
            // sets isValid to false, which skips every content block below; the unsupported case
            // also hides the share button.
            if (originFeed.isInvalidFeed()) {
                contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));
                contentBinding.feedLayout.setPadding(
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31),
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31)
                );
                ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).bottomMargin =
                        DisplayUtil.dip2px(this, 10);
                contentBinding.textViewContent.setVisibility(View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
                contentBinding.textViewContent.setGravity(Gravity.CENTER);
                contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
                contentBinding.textViewContent.setText(getString(R.string.sorry_feed_already_delete));
                contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
                isValid = false;
            } else if (originFeed.isUnsupportFeed()) {
                contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));
                contentBinding.feedLayout.setPadding(
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31),
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31)
                );
                ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).bottomMargin =
                        DisplayUtil.dip2px(this, 10);
                contentBinding.textViewContent.setVisibility(View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
                contentBinding.textViewContent.setGravity(Gravity.CENTER);
                contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
                contentBinding.textViewContent.setText(getString(R.string.sorry_feed_unsupport));
                contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
                binding.ivShare.setVisibility(View.GONE);
                isValid = false;
            }

        } else {
            // A post that is not a repost has no separate repost text.
            contentBinding.content.setVisibility(View.GONE);
        }

        if (isValid) {
            String joiner = Util.d("");
            // The text is the title and body joined by a separator when a title exists, else the
            // body alone; a missing body gives an empty string.
            String text = (body != null) ? (TextUtils.isEmpty(body.getTitle()) ? body.getText() : body.getTitle() + joiner + body.getText()) : "";

            // Type 9 posts append an audio tag built from their first media entry.
            if (originFeed != null && body != null && originFeed.getType() == 9
                    && CollectionUtil.isFirstItemNotNull(body.medias)) {
                text += joiner + body.medias.get(0).toAudioTagText();
            }

            FeedClientContent feedClientContent =
                    new FeedClientContent.Builder()
                            .context(this)
                            .source(new SpannableString(text))
                            .feedEntity(originFeed)
                            .isLinkTagShowTitle(true)
                            .isMediaTagClickable(true)
                            .build();
            feedClientContent.hookSource(this, feedViewModel, originFeed);
            Pair<?, ?> globalContent = FeedContentUtil.getGlContent(feedClientContent);

            if (!TextUtils.isEmpty((CharSequence) globalContent.first)) {
                feedContent.append((CharSequence) globalContent.first);

                if (ifRepost) {
                    contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 3), 1);
                } else {
                    contentBinding.repostTextViewContent.setLineSpacing(DisplayUtil.dip2px(this, 3), 1);
                }
            }

            if (ifRepost) {
                contentBinding.repostAdvertisingView.setData(originFeed, this);
            }

            // Reposts render into repostTextViewContent and plain posts into textViewContent. The
            // unused view is hidden, and an empty result hides the used one too.
            if (ifRepost) {
                contentBinding.repostTextViewContent.setText(new SafeSpannableString(feedContent));
                contentBinding.repostTextViewContent.setVisibility(TextUtils.isEmpty(feedContent) ? View.GONE : View.VISIBLE);
                contentBinding.textViewContent.setVisibility(View.GONE);
            } else {
                contentBinding.textViewContent.setText(new SafeSpannableString(feedContent));
                contentBinding.textViewContent.setVisibility(TextUtils.isEmpty(feedContent) ? View.GONE : View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
            }

            // Top padding goes back to 0, undoing the 31dp that the invalid-post branches set on
            // an earlier bind.
            contentBinding.feedLayout.setPadding(contentBinding.feedLayout.getPaddingLeft(), 0, contentBinding.feedLayout.getPaddingRight(),
                    contentBinding.feedLayout.getPaddingBottom()
            );

            // Media blocks need both a first media entry and a source post. Types 2, 3, 5, 6 and 8
            // each have a block here; other types show none from this switch.
            if (mediaContent != null && originFeed != null) {

                switch (originFeed.getType()) {
                    case 2: {
                        if (imgContentBinding != null) {
                            imgContentBinding.imageLayout.setVisibility(View.VISIBLE);
                            // In a repost, images show in a nine-grid with repost-styled corners,
                            // and taps open the image viewer. Plain posts bind the image container
                            // with the intent's starting position and the music info.
                            if (ifRepost) {
                                imgContentBinding.imageContainer.setVisibility(View.GONE);
                                imgContentBinding.gridLayoutImage.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerBottomLeft.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerBottomRight.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerTopLeft.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerTopRight.setVisibility(View.VISIBLE);

                                imgContentBinding.imgCornerBottomLeft.setRepost(ifRepost);
                                imgContentBinding.imgCornerBottomRight.setRepost(ifRepost);
                                imgContentBinding.imgCornerTopLeft.setRepost(ifRepost);
                                imgContentBinding.imgCornerTopRight.setRepost(ifRepost);

                                NineGridView gridView = imgContentBinding.gridLayoutImage;
                                gridView.setVisibility(View.VISIBLE);
                                NineImageAdapter adapter = new NineImageAdapter(this, medias);
                                gridView.setAdapter(adapter);
                                FeedEntity finalFeed = originFeed;
                                // A tap logs the picture click on the disk IO executor, collects
                                // the on-screen rect of each grid image for the opening
                                // transition, and opens the viewer at the tapped position.
                                gridView.setListener(new ImageClickListener() {
                                    @Override
                                    public void onImageClick(int position, List<View> imageViewList) {

                                        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                FeedLogger.logPictureClick(
                                                        PageUtils.findPageId(FeedDetailActivity.this),
                                                        viewModel.queryUserInfo(finalFeed.getUid()),
                                                        finalFeed,
                                                        FeedContentUtil.getImageList(adapter.getData()),
                                                        position
                                                );
                                            }
                                        });

                                        ArrayList<Rect> startPositionList = new ArrayList<>(9);
                                        for (View imageView : imageViewList) {
                                            Rect rect = Sdks.serviceMediaSdk.imagePicker()
                                                    .transitionHelper()
                                                    .getSingleViewRectGlobal(imageView);
                                            startPositionList.add(rect);
                                        }

                                        ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
                                        // The viewer parameters are a shared singleton, so they
                                        // are reset before being filled for this tap.
                                        imageViewerParamSetter.reset();

                                        imageViewerParamSetter
                                                .setCurrentPosition(position)
                                                .setYixinImages(FeedContentUtil.getImageList(adapter.getData()))
                                                .setMediumBlockSet(FeedContentUtil.getBlockSet(adapter.getData()))
                                                .setRects(startPositionList)
                                                .setSquareId(squareId)
                                                .setFeedEntity(feed);
                                        FeedImageViewerActivity.start(FeedDetailActivity.this, null, imageViewerParamSetter);
                                    }
                                });
                                // GIFs in the grid start only when the GIF manager allows play.
                                if (gridView.hasGif() && mGifManager != null && mGifManager.enablePlay()) {
                                    gridView.startPlayGif(mGifManager);
                                }
                            } else {
                                imgContentBinding.imageContainer.setVisibility(View.GONE);
                                imgContentBinding.imgCornerBottomLeft.setVisibility(View.GONE);
                                imgContentBinding.imgCornerBottomRight.setVisibility(View.GONE);
                                imgContentBinding.imgCornerTopLeft.setVisibility(View.GONE);
                                imgContentBinding.imgCornerTopRight.setVisibility(View.GONE);
                                // imagePosition from the intent selects which image the container
                                // shows first.
                                imgContentBinding.imageContainer.bindData(originFeed, userInfoEntity, medias, imagePosition);
                                imgContentBinding.imageContainer.setOnItemLongClickListener(this::doShareWithImage);
                                imgContentBinding.imageContainer.setOnMusicMuteListener(this::onAudioPlayToggle);
                                bindMusicInfo(body);
                            }
                        }
                        // The publish entry is considered only for text-to-image posts the helper
                        // allows. Making the stub visible inflates it, and the inflate listener
                        // then fills textToImagePublishBinding before the next lines use it; a
                        // null stub means it was inflated earlier.
                        if (originFeed.isTextToImageFeed()
                                && textToImageWidgetVisibleHelper.isTextToImagePublishAllowed()) {
                            if (contentBinding.vsTextToImagePublish.getViewStub() != null) {
                                contentBinding.vsTextToImagePublish.getViewStub().setVisibility(View.VISIBLE);
                            }
                            FeedEntity publishFeed = originFeed;
                            textToImagePublishBinding.getRoot()
                                    .setOnClickListener(v -> onTextToImageEntranceClick(publishFeed, v));
                            // Later visibility changes come from the helper and are applied by
                            // onTextToImageVisibilityChange.
                            textToImageWidgetVisibleHelper.addVisibleConditionChange(visible -> onTextToImageVisibilityChange(visible));
                        } else {
                            hideContent(textToImagePublishBinding);
                        }
                        break;
                    }
                    case 3: {
                        if (videoContentBinding == null) break;
                        videoContentBinding.cornerBottomLeft.setRepost(ifRepost);
                        videoContentBinding.cornerBottomRight.setRepost(ifRepost);
                        videoContentBinding.cornerTopLeft.setRepost(ifRepost);
                        videoContentBinding.cornerTopRight.setRepost(ifRepost);

                        videoContentBinding.videoLayout.setVisibility(View.VISIBLE);
                        videoContentBinding.videoLayout.setOnClickListener(this);
                        // ifRepost is passed as isCover, so a repost never shows the media title.
                        bindMediaView(mediaContent, ifRepost);
                        break;
                    }
                    case 5: {
                        if (achieveContentBinding == null) break;
                        achieveContentBinding.achievementImg.setVisibility(View.VISIBLE);

                        // Shows the achievement image from the first media URL; a tap opens it in
                        // the single-image viewer.
                        GLImageLoader
                                .build(this)
                                .displayFeedImage(mediaContent.url, 0)
                                .into(achieveContentBinding.achievementImg);
                        FeedEntity finalFeed = originFeed;
                        achieveContentBinding.achievementImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                FeedContentUtil.readSingleImage(FeedDetailActivity.this, finalFeed, mediaContent, view);
                            }
                        });
                        break;
                    }
                    case 6: {
                        if (longTextContentBinding == null) {
                            break;
                        }
                        longTextContentBinding.longTextLayout.setVisibility(View.VISIBLE);
                        // A blocked medium shows a fixed placeholder, centred, instead of loading
                        // its URL.
                        if (mediaContent.mediumBlock) {
                            longTextContentBinding.longTextImg.setScaleType(ImageView.ScaleType.CENTER);
                            longTextContentBinding.longTextImg.setImageResource(R.drawable.ic_medium_block);
                        } else {
                            GLImageLoader
                                    .build(this)
                                    .displayFeedImage(mediaContent.url, 0)
                                    .into(longTextContentBinding.longTextImg);
                        }
                        FeedEntity finalFeed = originFeed;
                        // Replaces the onClick listener set in initBinding; this one opens the
                        // long-text reader for the source post with squareId and the circle flag.
                        longTextContentBinding.longTextLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                FeedDetailActivityVM.start(FeedDetailActivity.this, finalFeed, squareId, isJumpFromGameCircle, FeedLongTextActivity.class);
                                FeedLogger.log_view_longfeed(PageUtils.findPageId(FeedDetailActivity.this), feedId);
                            }
                        });
                        String title = (body != null) ? body.title : null;
                        longTextContentBinding.longText.setText(title);
                        longTextContentBinding.ltCornerBottomLeft.setRepost(ifRepost);
                        longTextContentBinding.ltCornerBottomRight.setRepost(ifRepost);
                        longTextContentBinding.ltCornerTopLeft.setRepost(ifRepost);
                        longTextContentBinding.ltCornerTopRight.setRepost(ifRepost);
                        break;
                    }
                    case 8: {
                        if (vComicContentBinding == null) {
                            break;
                        }
                        vComicContentBinding.vcomicLayout.setVisibility(View.VISIBLE);
                        FeedEntity finalFeed = originFeed;
                        vComicContentBinding.vcomicLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                // The click event carries the source post id, the v-comic id and
                                // the page id in one map, and then the v-comic reader opens for
                                // the source post.
                                IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                                if (finalFeed != null)
                                    mapBuilder.put(Util.d(""), finalFeed.getId());
                                mapBuilder.put(Util.d(""), getVComicId());
                                mapBuilder.put(Util.d(""), PageUtils.findPageId(FeedDetailActivity.this));
                                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
                                FeedDetailActivityVM.start(view.getContext(), finalFeed, squareId, isJumpFromGameCircle, FeedVComicActivity.class);
                            }
                        });

                        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
                        GLImageLoader
                                .build(this)
                                .displayRoundImage(mediaContent.cover, 10, false)
                                .setPlaceHolder(colorDrawable)
                                .into(vComicContentBinding.vcomicImg);

                        String title = (body != null) ? body.title : null;
                        vComicContentBinding.vcomicTitle.setText(title);
                        break;
                    }
                }
            }

            // The vote block binds the outer feed, not the origin. Its comment and repost actions
            // press the bottom bar buttons, so they go through the same checks.
            if (originFeed != null && originFeed.isVoteType()) {
                //投票
                if (voteBinding != null) {
                    voteBinding.voteView.setVisibility(View.VISIBLE);
                    voteBinding.voteView.bindData(feed, null, this, feedViewModel, disposableList, new ItemActionView.ActionListener() {
                        @Override
                        public void clickComment(View view) {
                            if (binding != null && binding.vBottomAction.getTvCommentInput() != null) {
                                binding.vBottomAction.getTvCommentInput().performClick();
                            }
                        }

                        @Override
                        public void clickLike(View view) {

                        }

                        @Override
                        public void clickRepost(View view) {
                            // Repost goes through VoteRepostHelper only when the tap came from the
                            // vote view and the viewer has voted; otherwise it acts like the
                            // bottom repost button.
                            if (VoteRepostHelper.isVoteView(view) && VoteRepostHelper.isVoted(FeedDetailActivity.this.feed)) {
                                VoteRepostHelper.repostVote(FeedDetailActivity.this, FeedDetailActivity.this.feed);
                            } else {
                                if (binding != null && binding.vBottomAction.getTvReport() != null) {
                                    binding.vBottomAction.getTvReport().performClick();
                                }
                            }
                        }
                    }, false);
                }
            }

            // Equipment posts get one card per entry in the post's equipment list, 12dp apart with
            // 14dp bottom padding. A null entry still adds a card, unbound and without a click
            // listener.
            if (originFeed != null && originFeed.isCbgEquipType()) {
                if (cbgEquipBinding != null) {
                    cbgEquipBinding.getRoot().setVisibility(View.VISIBLE);
                    // Existing cards are removed first, so a refresh does not duplicate them.
                    cbgEquipBinding.cbgEquipList.removeAllViews();
                    if (originFeed.getFeedExt() != null &&
                            originFeed.getFeedExt().cbgEquipInfo != null &&
                            originFeed.getFeedExt().cbgEquipInfo.equips != null) {
                        for (CbgEquipInfo cbgEquipInfo : originFeed.getFeedExt().cbgEquipInfo.equips) {
                            EquipCardView equipCardView = new EquipCardView(this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = DisplayUtil.dip2px(this, 12f);

                            equipCardView.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 14f));
                            equipCardView.setFeedDetailBackground();
                            if (cbgEquipInfo != null) {
                                equipCardView.bindData(cbgEquipInfo, false);
                                equipCardView.setOnClickListener(v -> onEquipCardClick(cbgEquipInfo, equipCardView, v));
                            }
                            cbgEquipBinding.cbgEquipList.addView(equipCardView, lp);
                        }
                    }
                    // The equipment block's favourite toggle is hidden in reposts; otherwise its
                    // star shows the source post's favourite state.
                    if (ifRepost) {
                        cbgEquipBinding.tvFav.setVisibility(View.GONE);
                    } else {
                        cbgEquipBinding.tvFav.setVisibility(View.VISIBLE);
                        int res = originFeed.isFav() ? R.drawable.ic_feed_star_fav : R.drawable.ic_feed_star_unfav;
                        cbgEquipBinding.tvFav.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                        FeedEntity favFeed = originFeed;
                        cbgEquipBinding.tvFav.setOnClickListener(v -> onFavClick(favFeed, v));
                    }
                }
            }

            // The link block shows only when the source post has a link and the link stub is
            // inflated. Reposts use the repost background and 10dp side margins, plain posts a
            // flat colour and no side margins.
            if (linkContent != null && linkContentBinding != null) {
                if (ifRepost) {
                    int margin = DisplayUtil.dip2px(this, 10);
                    linkContentBinding.llLinkContentContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.se_feed_repost_link_bg));
                    if (linkContentBinding.llLinkContentContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) linkContentBinding.llLinkContentContainer.getLayoutParams());
                        marginLayoutParams.leftMargin = margin;
                        marginLayoutParams.rightMargin = margin;
                        linkContentBinding.llLinkContentContainer.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    linkContentBinding.llLinkContentContainer.setBackgroundColor(SkinUtils.getColor(this, R.color.repost_feed_content_bg));
                    if (linkContentBinding.llLinkContentContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) linkContentBinding.llLinkContentContainer.getLayoutParams());
                        marginLayoutParams.leftMargin = 0;
                        marginLayoutParams.rightMargin = 0;
                        linkContentBinding.llLinkContentContainer.setLayoutParams(marginLayoutParams);
                    }
                }
                linkContentBinding.llLinkContentContainer.setVisibility(View.VISIBLE);
                FeedLinkHolder.displayFeedLink(this, linkContent, linkContentBinding.tvLinkText, linkContentBinding.tvLinkDesc, linkContentBinding.ivLinkImg);
            } else {
                hideContent(linkContentBinding);
            }

            // At most one extra card follows the content: U5 map info first, then Hearthstone
            // info, else the score rank view.
            boolean isU5Map = originFeed != null && originFeed.isRelateU5MapFeed();
            boolean isHearthstoneFeed = originFeed != null && originFeed.isRelateHearthstoneFeed();

            if (isU5Map) {
                contentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, originFeed);
            } else if (isHearthstoneFeed) {
                contentBinding.vHearthstoneInfo.loadData(this, feedViewModel, originFeed);
            } else {
                contentBinding.scoreRankView.loadData(originFeed, feedDetailSquareBoardViewModel, this);
            }
        }
    }


    private void loadFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On the viewer's own post the follow button is hidden and no request is made.
        if (getFeedUid() != null && getFeedUid().equals(getDefaultViewModel().getUid())) {
            isFollowed = true;
            hideFollow = true;
            //need refresh right+ UI
            updateMoreActionState();
            return;
        }
        viewModel.isFollowed(getFeedUid()).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 37273, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null value counts as not followed. The first delivery, and any later one that
                // says not followed, runs updateMoreActionState; later followed deliveries only
                // set title state 3.
                isFollowed = aBoolean != null && aBoolean;
                hideFollow = false;
                if (init && isFollowed) {
                    if (isFollowed) {
                        updateTitleFollowBtnState(3);
                    } else {
                        updateTitleFollowBtnState(1);
                    }
                    return;
                }
                init = true;
                updateMoreActionState();
            }
        });
    }



    private void loadInput(boolean isWindowAttached) {
        if (PatchProxy.proxy(new Object[]{isWindowAttached}, this, changeQuickRedirect, false, 37157, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without realBinding there is no pager or root view to work with.
        if (realBinding == null) {
            return;
        }
        // With true, it only schedules the false branch on the root view, which runs after the
        // current main-loop message.
        if (isWindowAttached) {
            realBinding.getRoot().post(afterWindowAttachRunnable);
        } else {
            // When the intent asks for the comment dialog, the first page is selected, and the
            // dialog opens only on the first signed-in attempt. enterAction 4 opens it only for a
            // post that has no comments yet.
            if (needOpenCommentDialog()) {
                realBinding.includePager.dataPager.setCurrentItem(0);
                if (isFirstShowKB && isAuth) {
                   if(enterAction == 4 && (feed == null || feed.getRecord().getCommentCount() != 0)){
                       return;
                   }
                    isFirstShowKB = false;
                    getCommentDialog().setFeed(feed).show(getString(R.string.feed_comment_guide), null, null,this);
                }
            }
        }
    }


    private void loadUserInfo() {
        // Observes the author's profile and rebuilds the header on every delivery. The author's
        // nickname, avatar and privilege frame, the time/source line, the creator and game-role
        // labels, the honor widget and the live badge all come from this observer.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37150, new Class[0], Void.TYPE).isSupported) {
            if (realBinding == null) {
                return;
            }
            final LiveData<UserInfoEntity> userInfoLiveData = viewModel.queryUserInfoAsync(feed.getUid());
            userInfoLiveData.observe(this, new Observer<UserInfoEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
                @Override
                public void onChanged(final UserInfoEntity entity) {
                    if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37262, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                        // A dark-roomed author's post closes the screen with a toast, unless the
                        // viewer is the author.
                        if (entity != null && entity.isDarkRoomedState() && !isSelf()) {
                            ToastUtil.showToast(FeedDetailActivity.this, R.string.main_feed_content_util_content_unavaliable);
                            finish();
                        }
                        final CCLiveEntity ccLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid());
                        if (entity != null) {
                            binding.titleNickname.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(entity));

                            GLImageLoader.build(FeedDetailActivity.this)
                                    .displayAvatar(entity.getIcon())
                                    .into(binding.titleAvatar);

                            final String priviegeUrl = Sdks.serviceUserSdk.privilegeHelper().getIcon(entity);
                            // The privilege frame shows only when there is an icon URL and the
                            // author is not live on CC.
                            if (priviegeUrl != null && ccLiveEntity == null) {
                                Sdks.serviceMediaSdk.glImageLoaderForBusiness()
                                        .displayPrivilegeHeadNoNos(binding.titleAvatarPrivilege, priviegeUrl);
                            } else {
                                binding.titleAvatarPrivilege.setVisibility(View.GONE);
                            }
                        } else {
                            binding.titleNickname.setText("");

                            binding.titleAvatar.setImageResource(R.drawable.avatar_default_head);

                            binding.titleAvatarPrivilege.setVisibility(View.GONE);
                        }
                        final RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(entity);
                        IdentityUiHelper.updateIdentityUi(identityData, binding.ivTitleAfterName, binding.titleNickname, binding.titleVip);

                        userInfoEntity = entity;

                        // The time line is the creation time, plus the IP location after a
                        // separator when present.
                        String timeLocationStr = TimeUtil.getTimeShowString(feed.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
                        if (feed != null && !TextUtils.isEmpty(feed.getIpLocation())) {
                            timeLocationStr += Util.d("") + feed.getIpLocation();
                        }
                        final String timeSourceTitle = timeLocationStr;
                        // With a source key, hookSourceByTag may set the label; otherwise the app
                        // info lookup does. Its observer removes itself on the first value, so it
                        // fires once.
                        if (feed != null && !TextUtils.isEmpty(feed.getSource())) {
                            boolean hooked = FeedContentUtil.hookSourceByTag(contentBinding.titleSource, feed, timeLocationStr);
                            if (!hooked) {
                                final LiveData<AppInfoEntity> liveData = feedViewModel.getAppInfoByKey(feed.getSource());
                                liveData.observe(FeedDetailActivity.this, new Observer<AppInfoEntity>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onChanged(AppInfoEntity entity) {
                                        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37267, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                            liveData.removeObserver(this);
                                            if (entity != null) {
                                                contentBinding.titleSource.setText(String.format(getString(R.string.source), timeSourceTitle, entity.getAppName()));
                                            } else {
                                                // An unknown app falls back to getShareSource's
                                                // platform name, then to the plain time line.
                                                final String platform = getShareSource(feed.getSource());
                                                if (!TextUtils.isEmpty(platform)) {
                                                    contentBinding.titleSource.setText(String.format(getString(R.string.source), timeSourceTitle, platform));
                                                } else {
                                                    contentBinding.titleSource.setText(timeSourceTitle);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // Without a source, the group comes from the simple group info first,
                            // then from feedExternalInfo, which needs both a name and an id. The
                            // group name is appended as a blue, non-underlined link to the group
                            // page, and its exposure is logged.
                            String groupId;
                            String groupName;
                            if (feed.hasGroupSimpleInfo()) {
                                groupId = feed.getGroupSimpleId();
                                groupName = feed.getGroupSimpleName();
                            } else {
                                final FeedExtInfo feedExtInfo = feed.feedExternalInfo;
                                if (feedExtInfo != null
                                        && !TextUtils.isEmpty(feedExtInfo.groupName)
                                        && !TextUtils.isEmpty(feed.feedExternalInfo.externalId)) {
                                    groupId = feedExtInfo.externalId;
                                    groupName = feedExtInfo.groupName;
                                } else {
                                    groupId = "";
                                    groupName = "";
                                }
                            }
                            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                                final String finalGroupId = groupId;
                                final String finalGroupName = groupName;
                                // Group name is appended as a clickable link to the group detail page
                                final CharSequence spannable = new SpanUtils().append(timeSourceTitle)
                                        .append(Util.d(""))
                                        .append(groupName)
                                        .setClickSpan(new ClickableSpan() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                ViewClickTracker.track(widget);
                                                if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 37269, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                    GroupDetailActivity.start(FeedDetailActivity.this, finalGroupId);
                                                    GroupLogHelper.clkTeamPlace(PageUtils.findPageId(FeedDetailActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                                                }
                                            }

                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 37270, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                                    ds.setColor(0xFF4C97F0);
                                                    ds.setUnderlineText(false);
                                                }
                                            }
                                        })
                                        .create();
                                // LinkMovement handles the touches, so the ClickableSpan receives
                                // taps.
                                contentBinding.titleSource.setOnTouchListener(LinkMovement.getInstance());
                                contentBinding.titleSource.setText(spannable);

                                GroupLogHelper.exposureTeamPlace(PageUtils.findPageId(FeedDetailActivity.this), Util.d(""), "", groupId, groupName, Util.d(""));
                            } else {
                                contentBinding.titleSource.setText(timeSourceTitle);
                            }
                        }
                        // The source line hides when its text is empty, and the divider shows only
                        // when both the source line and the statement are visible.
                        contentBinding.titleSource.setVisibility(TextUtils.isEmpty(contentBinding.titleSource.getText().toString()) ? View.GONE : View.VISIBLE);
                        FeedStatementUtils.showFeedStatement(FeedDetailActivity.this, feed, contentBinding.tvFeedStatement);
                        final boolean sourceAndStatementVisible = contentBinding.titleSource.getVisibility() == View.VISIBLE
                                && contentBinding.tvFeedStatement.getVisibility() == View.VISIBLE;
                        contentBinding.vDivider.setVisibility(sourceAndStatementVisible ? View.VISIBLE : View.GONE);
                        boolean creatorShowing = false;
                        // The activity's squareId wins; the post's square id is used only when
                        // squareId is null.
                        String squareId = FeedDetailActivity.this.squareId;
                        if (squareId != null || feed != null) {
                            if (squareId == null) {
                                squareId = feed.getSquareId();
                            }
                            creatorShowing = CreatorCardUtils.setCreatorCardLabel(
                                    FeedDetailActivity.this, binding.tvCreator, entity, squareId
                            );
                        }
                        // The role row shows for a game role, either as an identify card or as
                        // avatar plus role text, or for a creator label alone; otherwise it is
                        // hidden.
                        final RoleEntity entry = feed.getRoleEntity();
                        if (entry != null) {
                            binding.roleInfo.setVisibility(View.VISIBLE);
                            final boolean showIdentifyCard = GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(FeedDetailActivity.this,
                                    entry, feedUid, binding.textViewGameIdentifyLabel);
                            if (showIdentifyCard) {
                                binding.roleAvatar.setVisibility(View.GONE);
                                binding.textViewRole.setVisibility(View.GONE);
                            } else {
                                binding.roleAvatar.setVisibility(View.VISIBLE);
                                binding.textViewRole.setVisibility(View.VISIBLE);

                                // The role's app icon is fetched on IO and shown on the main
                                // thread; a failure shows the default avatar. addDispose tracks
                                // the subscription.
                                final Disposable disposable = Sdks.serviceConfigSdk.appInfoManager()
                                        .getAppInfoByKeyRx(entry.getAppKey())
                                        .compose(Rx2Schedulers.observableIoToMain())
                                        .subscribe(appInfoEntity -> {
                                            onAvatarLoaded(appInfoEntity);
                                        }, (Throwable throwable) -> {
                                            onAvatarLoadFailed(throwable);
                                        });
                                addDispose(disposable);

                                final String nick = getRoleNick(entry);
                                // Role text is the nick and server name joined by a separator when
                                // both exist, else the nick alone.
                                String roleText = !TextUtils.isEmpty(nick) && !TextUtils.isEmpty(entry.getServerName()) ?
                                        nick + Util.d("") + entry.getServerName() : nick;
                                binding.textViewRole.setText(roleText);

                                binding.roleInfo.setOnClickListener((View v) -> {
                                    onRoleInfoClicked(entry, v);
                                });
                            }
                            FeedLogger.exposureFeedGameTag(PageUtils.findPageId(FeedDetailActivity.this), entry);
                        } else if (creatorShowing) {
                            binding.roleInfo.setVisibility(View.VISIBLE);
                        } else {
                            binding.roleInfo.setVisibility(View.GONE);
                        }

                        updateUserHonorWidget(FeedDetailActivity.this.squareId);

                        updateMoreActionState();
                        // A live author gets the SVGA living animation and, unless a VIP mark
                        // shows, the live tag. For anyone else, both are stopped and hidden.
                        if (ccLiveEntity != null) {
                            final SVGAParser parser = new SVGAParser(binding.getRoot().getContext());

                            parser.decodeFromURL(SvgaParseUtils.INSTANCE.getSvgaURL(Util.d("")), new SVGAParser.ParseCompletion() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                    if (!PatchProxy.proxy(new Object[]{svgaVideoEntity}, this, changeQuickRedirect, false, 37271, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                                        binding.svgaLiving.setVisibility(View.VISIBLE);
                                        binding.svgaLiving.setVideoItem(svgaVideoEntity);
                                        binding.svgaLiving.startAnimation();
                                    }
                                }

                                @Override
                                public void onError(@NonNull Exception e) {
                                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37272, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                                        binding.svgaLiving.stopAnimation();
                                        binding.svgaLiving.setVisibility(View.GONE);
                                    }
                                }
                            });

                            if (binding.titleVip.getVisibility() != View.VISIBLE) {
                                binding.liveTag.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.svgaLiving.stopAnimation(true);
                            binding.svgaLiving.setVisibility(View.GONE);
                            binding.liveTag.setVisibility(View.GONE);
                        }
                    }
                }

                private void onAvatarLoaded(final AppInfoEntity appInfoEntity) {

                    if (!PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37266, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                        final String iconUrl = appInfoEntity == null ? null : appInfoEntity.getIcon();
                        GLImageLoader.build(FeedDetailActivity.this)
                                .displayAvatar(iconUrl)
                                .into(binding.roleAvatar);
                    }
                }

                private void onAvatarLoadFailed(Throwable error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 37265, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        error.printStackTrace();
                        GLImageLoader.build(FeedDetailActivity.this)
                                .displayAvatar(null)
                                .into(binding.roleAvatar);
                    }
                }

                private void onRoleInfoClicked(RoleEntity entry, View v) {
                    ViewClickTracker.track(v);
                    if (!PatchProxy.proxy(new Object[]{entry, v}, this, changeQuickRedirect, false, 37264, new Class[]{RoleEntity.class, View.class}, Void.TYPE).isSupported) {
                        FeedLogger.clkFeedGameTag(PageUtils.findPageId(FeedDetailActivity.this), entry);
                    }
                }
            });
        }
    }




    // 内容详情区域记录浏览
    private void logDetailView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37119, new Class[0], Void.TYPE).isSupported) return;
        // Touches on the refresh layout drive the comment-area exposure logging and switch the
        // page into consume mode.
        realBinding.refreshLayout.setTouchListener(new GLRefreshLayout.TouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTouch(boolean isTouching) {
                if (PatchProxy.proxy(new Object[]{new Byte(isTouching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37281, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isConsumeMode) {
                    isConsumeMode = true;
                }
                LogUtil.d(Util.d(""), isTouching ? Util.d("") : Util.d(""));

                // With no slice running, releasing a touch starts one when the visible part of the
                // pager is at least two thirds of its visible height, measured from the screen
                // bottom. Example: screen 2400 px, pager top 1800, height 900: 2400 - 1800 = 600
                // >= 600, so timing starts.
                if (tabExposureTime == -1 && !isTouching && realBinding != null) {
                    Rect postExposureRect = new Rect();
                    realBinding.includePager.getRoot().getGlobalVisibleRect(postExposureRect);
                    if (ScreenUtil.screenHeight - postExposureRect.top >= postExposureRect.height() * 2 / 3) {
                        tabExposureTime = System.currentTimeMillis();
                        tabExposureStartIndex = realBinding.includePager.dataPager.getCurrentItem();
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }

                // Only the first page's comment fragment is told that the outer view was touched.
                if (realBinding == null || realBinding.includePager.dataPager.getCurrentItem() != 0) {
                    return;
                }
                if (adapter != null && adapter.commentFragment != null && adapter.commentFragment instanceof FeedDetailCommentFragment) {
                    FeedDetailCommentFragment commentFragment = (FeedDetailCommentFragment) adapter.commentFragment;
                    commentFragment.superViewHasTouch = true;
                }

            }
        });
    }


    // 评论区，tab曝光、tab点击。
    private void logTab(int tabIndex, boolean isClickEvent) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex), new Byte(isClickEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37120, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same tab: the running slice is closed and restarted. Different tab: a running slice is
        // closed and the new tab starts at once, while with none running the new tab starts only
        // if the tab strip is visible enough. A first exposure also checks visibility.
        if (tabExposureStartIndex == tabIndex) { // 曝光未结束。
            if (tabExposureStartIndex == -1) return;
            if (tabExposureTime != -1) { // 判断是不是已经曝光。
                long duration = System.currentTimeMillis() - tabExposureTime;
                // Slices under 100 ms are not logged as consumption; the mode is 2 once the page
                // has been touched, else 1.
                if (duration >= 100L) { // 曝光时间足够
                    CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId, duration, isConsumeMode ? 2 : 1, PageUtils.findPageId(FeedDetailActivity.this));
                }
                // onPause passes true: the slice is closed without logging a new exposure, though
                // the timer restarts.
                if (!isClickEvent) {
                    CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                }
                tabExposureTime = System.currentTimeMillis();
            } else {
                int headViewH = realBinding.tabLayout.getHeight();
                Rect rect = new Rect();
                realBinding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                // Visibility test: the strip's visible height must reach two thirds of its full
                // height, in integer math. Example: a 120 px strip needs 80 px on screen. When it
                // fails, the index is still recorded but no timing starts.
                if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                    tabExposureTime = System.currentTimeMillis();
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }
            }
        } else {
            if (tabExposureStartIndex != -1) {
                // 统计上一个tab的浏览
                if (tabExposureTime == -1) { // 已经曝光结束。
                    int headViewH = realBinding.tabLayout.getHeight();
                    Rect rect = new Rect();
                    realBinding.tabLayout.getGlobalVisibleRect(rect);
                    tabExposureStartIndex = tabIndex;
                    if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                        tabExposureTime = System.currentTimeMillis();
                        if (!isClickEvent) {
                            CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                        }
                    }
                } else { // 上个tab曝光到现在了。
                    long duration = System.currentTimeMillis() - tabExposureTime;
                    if (duration >= 100L) {
                        CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId, duration, isConsumeMode ? 2 : 1, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                    tabExposureStartIndex = tabIndex;
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                    tabExposureTime = System.currentTimeMillis();
                }
            } else {
                int headViewH = realBinding.tabLayout.getHeight();
                Rect rect = new Rect();
                realBinding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                    tabExposureTime = System.currentTimeMillis();
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }
            }
        }
    }



    // 内容的日志字段转为JSON，没有内容时返回null
    private String log_feed_content_detail_json() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37189, new Class[0], String.class);
        // Returns the post's log fields as JSON for the share log, or null without a post.
        return result.isSupported ? (String) result.result : feed == null ? null : JsonUtil.toJsonString(FeedDetailViewLogHelper.getInstance().getFeedLogMap(this.viewModel, this.feed));
    }


    private void onDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37178, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The action sheet is created once; each call clears and re-adds its two actions. Action
        // 10 deletes the post and closes the screen on success, and action 0 or any other action
        // only dismisses.
        if (this.dialog == null) {
            dialog = new ActionSheetDialog(this);
            dialog.setOnItemClickListener(new DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(position), actionItem}, this, changeQuickRedirect, false, 37298, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (actionItem.action) {
                        case 0:
                            dialog.dismiss();
                            return;
                        case 10:
                            dialog.dismiss();
                            viewModel.delete(feed).observe(FeedDetailActivity.this, new Observer<GLResult<Boolean>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                                    if (PatchProxy.proxy(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 37300, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (booleanGLResult.getResult().isSuccess()) {
                                        ToastUtil.showLongToast(FeedDetailActivity.this, getString(R.string.feed_action_del_success));
                                        finish();
                                        return;
                                    }
                                    ToastUtil.showLongToast(FeedDetailActivity.this, getString(R.string.feed_action_del_fail));
                                }
                            });
                            return;
                        default:
                            dialog.dismiss();
                            return;
                    }
                }
            });
        }


        dialog.clearActions();
        dialog.addAction(10, getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary);
        dialog.addAction(0, getString(R.string.cancel));
        dialog.show();
    }


    private void onFavorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37177, new Class[0], Void.TYPE).isSupported) return;
        // Taps are ignored while a request is pending. The old state is captured first, and on
        // success the local flag, title icon, equipment star and bottom bar all switch to its
        // opposite.
        if (isRequestingFavAction) {
            return;
        }
        final boolean isFaved = this.feed.isFav();
        isRequestingFavAction = true;
        LiveData<GLResult<Long>> liveData = this.viewModel.favorite(this.feed);
        liveData.observe(this, new Observer<GLResult<Long>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<Long> aLong) {
                if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 37296, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                isRequestingFavAction = false;
                if (aLong != null && aLong.getResult().isSuccess()) {
                    feed.setFav(!isFaved);
                    binding.titleCollect.setImageResource(!isFaved ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                    updateMoreActionState();
                    if (cbgEquipBinding != null) {
                        int resId = feed.isFav() ? R.drawable.ic_feed_star_fav : R.drawable.ic_feed_star_unfav;
                        cbgEquipBinding.tvFav.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    }
                    binding.vBottomAction.updateFavBtnView(feed);
                    return;
                }
                GlToastUtil.showActionFailToast(FeedDetailActivity.this);
            }
        });
    }


    private void onFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37174, new Class[0], Void.TYPE).isSupported) return;
        // State 2 shows at once while the request runs. Success sets state 3 and isFollowed;
        // failure goes back to 1 with a toast. Logging happens only when a post is present.
        this.binding.titleFollow.setState(2);
        this.binding.vFavTips.setFollowStatus(2);
        updateTitleFollowBtnState(2);
        final LiveData<GLProtoResult> liveData = this.viewModel.follow(getFeedUid());
        liveData.observe(this, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLProtoResult glResult) {
                if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 37294, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (glResult != null && glResult.isSuccess()) {
                    isFollowed = true;
                    binding.titleFollow.setState(3);
                    binding.vFavTips.setFollowStatus(3);
                    updateTitleFollowBtnState(3);
                } else {
                    binding.titleFollow.setState(1);
                    binding.vFavTips.setFollowStatus(1);
                    updateTitleFollowBtnState(1);
                    GlToastUtil.showActionFailToast(FeedDetailActivity.this);
                }
                adjustNickMaxWidth();
            }

        });
        adjustNickMaxWidth();

        if (feed != null) {
            FeedLogger.log_follow(this, getFeedUid(), feed.getId(), feed.getType(), Util.d(""));
            FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
        }
    }


    private void onLike() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37173, new Class[0], Void.TYPE).isSupported) return;
        // One request at a time. The observer only clears the pending flag and shows failure
        // toasts; like counts and icons change in the FeedObservable handler for actions 4 and 5.
        if (feed == null || isRequestingLikeAction) return;
        isRequestingLikeAction = true;
        LiveData<GLResult<Boolean>> liveData = viewModel.like(feed);
        liveData.observe(this, new Observer<GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                if (PatchProxy.proxy(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 37292, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                isRequestingLikeAction = false;
                feed.isLike(viewModel.getUid());
                if (booleanGLResult == null || !booleanGLResult.getResult().isSuccess()) {
                    if (booleanGLResult != null && !TextUtils.isEmpty(booleanGLResult.getResult().getMessage())) {
                        GlToastUtil.showToast(FeedDetailActivity.this, booleanGLResult.getResult().getMessage());
                    } else {
                        GlToastUtil.showActionFailToast(FeedDetailActivity.this);
                    }
                }
            }

        });
        FeedLogger.logLike(PageUtils.findPageId(this), feed.getId(), feed.getType());
    }


    private void onUnFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37176, new Class[0], Void.TYPE).isSupported) return;
        // The result is handled by onUnFollowResult.
        viewModel.unfollow(getFeedUid()).observe(this, this::onUnFollowResult);
    }


    private void preventSelectionCrash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes the three content text views wrap every spannable they create in
        // SafeSpannableString.
        Spannable.Factory spannableFactory = new Spannable.Factory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Spannable newSpannable(CharSequence source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37304, new Class[]{CharSequence.class}, Spannable.class);
                return result.isSupported ? (Spannable) result.result : new SafeSpannableString(super.newSpannable(source));
            }
        };
        contentBinding.textViewContent.setSpannableFactory(spannableFactory);
        contentBinding.repostTextViewContent.setSpannableFactory(spannableFactory);
        contentBinding.content.setSpannableFactory(spannableFactory);
    }


    private IVideoRecorder recorder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37145, new Class[0], IVideoRecorder.class);
        if (result.isSupported) {
            return (IVideoRecorder) result.result;
        }
        // Returns the lazily created network quality recorder; a creation error is logged and null
        // is returned, and the next call tries again.
        if (mVideoRecorder == null) {
            try {
                mVideoRecorder = NetworkQualityRecorder.create(FeedDetailActivity.this);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d("") + e.getMessage());
            }
        }

        return mVideoRecorder;
    }


    /**
     * Delay before the quick emoji popup opens: 10 000 ms.
     */
    private static final long SHOW_POP_DELAY = 10000 * 1;


    private void refreshFeed() {
        // Reloads the post for feedId, squareId and fromTagSquareId; init is reset so loadFollow
        // treats its next result as the first.
        if (realBinding == null) return;
        init = false;
        addDispose(viewModel.queryFeedAsyncV2Rx(feedId, squareId, fromTagSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> onRefreshFeedResult(result), e -> onRefreshFeedError(e)));
    }


    /**
     * Rebinds everything in a fixed order. Widget rules are reset before content registers again.
     * setDataBinding inflates the stub for the type so loadContent finds its binding. initTabs
     * creates the adapter, which initBottomAction and updateTab need, and followTab runs once tabs
     * exist. Requires a non-null feed.
     */
    private void refreshFeedData() {
        initWidgetVisibleRules();
        setDataBinding();
        loadUserInfo();
        refreshScoreBoard();
        loadContent(feed, feed.getType());
        initTabs();
        initBottomAction();
        updateTab(feed);
        loadFollow();
        loadInput(false);
        followTab();
        getFeedCpsConfig();
        setIncentiveTaskView(feed);
        FeedDetailViewLogHelper.getInstance()
                .logFeed(mFromPageKey, PageUtils.findPageId(this), viewModel, feed);
        // History is saved in a later main-loop turn through post, after the rebind finishes.
        realBinding.getRoot().post(this::saveFeedHistory);
        hasRefreshData = true;
    }


    private void trySyncImagePosition() {
        // Tells other screens showing this post which image is current; it runs at most once until
        // the next onResume and needs the image container and a feed id.
        if (hasSyncedImagePosition || imgContentBinding == null || TextUtils.isEmpty(getFeedId())) {
            return;
        }
        hasSyncedImagePosition = true;
        int position = imgContentBinding.imageContainer.getCurrentSelectedIndex();
        EventbusUtil.post(new SyncImagePositionEvent(getFeedId(), position, null));
    }


    private void refreshScoreBoard() {
        // Finds the first attribute whose type equals a key from Util.d and fetches its ranking by
        // external id. Without the board view model, a valid post or a non-empty external id,
        // nothing is fetched.
        if (feedDetailSquareBoardViewModel == null || feed == null || !feed.isValidFeed()) return;
        FeedAttributeInfo attribute = null;

        if (feed.attributeInfoList != null) {
            for (int i = 0; i < feed.attributeInfoList.size(); i++) {
                FeedAttributeInfo attr = feed.attributeInfoList.get(i);
                if (attr != null && Util.d("").equals(attr.getType())) {
                    attribute = attr;
                    break;
                }
            }
        }
        if (attribute == null || TextUtils.isEmpty(attribute.getExternalId())) return;
        feedDetailSquareBoardViewModel.fetchScoreRankData(attribute.getExternalId());
    }


    private void showPopEmotion() {
        List quickCommentEmojis = FeedCommentUtil.getQuickCommentEmojis();
        // Nothing is scheduled when there are no quick-comment emojis; otherwise a new shared
        // handler posts the popup after SHOW_POP_DELAY.
        if (!CollectionUtil.isNoEmpty(quickCommentEmojis)) {
            return;
        }
        mShowAnimPopupWindowRunnable = () -> onPopEmotionList(quickCommentEmojis);

        // the quick emoji popup is shown after a delay
        mHandle = new Handler();
        mHandle.postDelayed(mShowAnimPopupWindowRunnable,
                SHOW_POP_DELAY);
    }


    private void updateCommentCount(int count) {
        // Adds count to the stored comment count (negative to subtract), then refreshes tab titles
        // and the bottom comment button; 0 only redraws.
        if (feed == null) return;
        feed.getRecord().setCommentCount(feed.getRecord()
                .getCommentCount() + count);
        updateTab(feed);
        binding.vBottomAction.updateCommentBtnView(feed);
    }


    private void setCommentState(boolean showEnable) {
        binding.vBottomAction.updateCommentBtnState(showEnable,MinorHelper.isMinorMode());
    }


    /**
     * Maps the source post's type to its content stub and inflates it when not yet inflated; the
     * inflate listener then calls onStubPostInflate. Types without a stub, or a stub already
     * inflated, call onStubPostInflate directly so the bottom bar still shows.
     */
    private void setDataBinding() {
        if (feed == null) return;
        // a repost shows the content of its origin feed
        FeedEntity sourceFeed = (feed.getType() == 4 && feed.getFeedContent().getOrigin() != null)
                ? feed.getFeedContent().getOrigin() : feed;
        ViewStubProxy current;
        switch (sourceFeed.getType()) {
            case 2:
                current = contentBinding.vsContentImg;
                break;
            case 3:
                current = contentBinding.vsContentVideo;
                break;
            case 5:
                current = contentBinding.vsContentGameAchieve;
                break;
            case 6:
                current = contentBinding.vsContentLongText;
                break;
            case 7:
                current = contentBinding.vsContentLink;
                break;
            case 8:
                current = contentBinding.vsContentVcomic;
                break;
            case 10:
                current = contentBinding.vsVoteLayout;
                break;
            case 11:
                current = contentBinding.vsCbgEquipLayout;
                break;
            default:
                current = null;
        }

        if (null != current && (null != current.getViewStub() && !current.isInflated())) {
            current.getViewStub().inflate();
        } else {
            onStubPostInflate();
        }

    }


    private void setPlayIdForLog() {
        // Draws a fresh log id from the player for this activity and stores it in the video log
        // helper.
        if (videoLogHelper == null) return;
        GLVideoPlayer player = GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode());
        player.newCurrentIdForLog();
        String playId = player.getCurrentIdForLog();
        videoLogHelper.setPlayId(playId);
    }


    private void showCommentDialog(boolean showEnable, int openAction) {
        // Disabled comments get a toast. Otherwise a fresh draft is built and the dialog opens
        // with the requested open action.
        if (feed != null && feed.isCommentDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
            return;
        }
        commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        FeedCommentDialogV2 commentDialog = getCommentDialog();
        commentDialog.setDialogStatus(null);
        commentDialog.setFeed(feed);
        commentDialog.setOpenActionWhenShow(openAction);
        commentDialog.show(getString(R.string.feed_comment_guide), null, null, this);
    }


    private void startPlayer(@NonNull Media mediaContent) {
        if (videoContentBinding == null) return;
        // A CC video info URL is loaded first. A state below 6 shows the has-been-down message,
        // otherwise playback starts from the URL MediaSourceProvider picks.
        if (!TextUtils.isEmpty(mediaContent.ccVideoInfoUrl)) {
            getDefaultViewModel().getFeedRepo().loadVideoInfo(mediaContent.ccVideoInfoUrl)
                    .observe(this, new Observer<GLResult<CCVideoInfo>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                            if (result != null && result.getSpecific() != null) {
                                ccVideoInfo = result.getSpecific();
                                if (result.getSpecific().state < 6) {
                                    videoContentBinding.tvMediaState.setText(R.string.video_has_been_down);
                                    videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                                } else {
                                    videoContentBinding.flMediaState.setVisibility(View.GONE);
                                    String url = MediaSourceProvider.getUrl(result.getSpecific(), mediaContent.url);
                                    startVideo(url);
                                }
                            } else {
                                // startVideo returns at once on null, so only the error overlay
                                // appears.
                                startVideo(null);
                                videoContentBinding.tvMediaState.setText(R.string.video_load_error);
                                videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            return;
        }
        // Cloud music videos resolve their real URL first, store it on the media and then play;
        // other videos play their URL with a CC source parameter added.
        if (feed.isCloudMusicVideo() && mediaContent.isCloudMusicUrl()) {
            feedViewModel.getRealCloudMusicVideoUrl(mediaContent.url).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String url) {
                    mediaContent.url = url;
                    startVideo(url);
                }
            });
        } else {
            startVideo(MediaSourceProvider.appendSourceQueryParameterForCCUrl(mediaContent.url));
        }
    }


    private void startVideoStreamActivity() {
        // Opens the vertical video stream at the current playback position, using the origin post
        // for a repost. An empty squareId falls back to the post's square. The receiver's params
        // are pushed to VideoParamHelper afterwards.
        if (mediaContent == null || TextUtils.isEmpty(mediaContent.url) || videoContentBinding == null) {
            return;
        }
        FeedEntity currentFeed = feed;
        if (feed.isRepostFeed() && originFeed != null) {
            currentFeed = originFeed;
        }

        long currentPosition = videoContentBinding != null ? videoContentBinding.glPlayerReceiver.getCurrentPosition() : 0L;
        String pageKey = PageUtils.getPageKey(this);

        String startSquareId = TextUtils.isEmpty(squareId) && currentFeed != null ? currentFeed.getSquareId() : squareId;
        new GlVideoStreamActivityV2.Builder()
                .setFeedEntity(currentFeed)
                .setFromVideoProgress(currentPosition)
                .setCcVideoInfo(ccVideoInfo)
                .setFetchMore(true)
                .setFromPageKey(pageKey)
                .setFeedDetailEntrance(Util.d(""))
                .setFromCircle(isJumpFromGameCircle)
                .setSquareId(startSquareId)
                .startVideoStream(this);
        if (videoContentBinding != null) {
            VideoParamHelper.INSTANCE.pushVideoParam(videoContentBinding.getRoot());
        }
    }


    private void setScrollListener() {
        ViewGroup.LayoutParams layoutParams = realBinding.appBar.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            // Scroll callbacks reach onScrollStateChanged only when the app bar behavior is a
            // BehaviorCompat; otherwise the CPS view gets no scroll handling.
            if (behavior instanceof BehaviorCompat) {
                ((BehaviorCompat) behavior).setOnScrollListener((z, currentScrollState) -> {
                    onScrollStateChanged(z, currentScrollState);
                });
            }
        }
    }


    private void showUnFollowDialog() {
        // Confirm dialog with cancel on the left and a red confirm on the right that calls
        // onUnFollowConfirm; the follow-button click is logged when it opens.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleTextSize(16);
        dialog.setLeftTextSize(16);
        dialog.setRightTextSize(16);
        dialog.removeTitleTextViewStyle();
        dialog.setTitle(Util.d(""));
        dialog.hideContent(DisplayUtil.dip2px(this, 10.0F));
        dialog.setLeftAction(R.string.cancel, null);
        dialog.setLeftTextColor(R.color.color_283248_alpha_30);
        dialog.setRightAction(Util.d(""),
                R.color.red_tip, view -> onUnFollowConfirm(dialog, view));
        dialog.show();
        FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
    }


    private void saveToPhone(String imageUrl, String mimeType) {

        // Requests one storage permission with an explanation. When granted, the image is saved
        // through GLImageLoader; when denied, a toast asks for the permission.
        RxPermissions rxPermissions = GLPermissionManager.get().inject(this);
        PermissionConfig permissionConfig = new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext()
                        .getString(R.string.base_permission_storage_single_introduce5)).build();
        rxPermissions.request(new SimpleResultCall() {
            @Override
            public void granted() {
                GLImageLoader.build(FeedDetailActivity.this).saveToPhone(imageUrl, mimeType, null, true);
            }

            @Override
            public void denied(boolean forever) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
            }
        }, permissionConfig);
    }


    private void setIncentiveTaskView(FeedEntity feedEntity) {
        // Only rich posts get incentive task views; all others hide the container.
        if (feedEntity != null && feedEntity.isRichFeed()) {
            incentiveTaskTypeHelper.setIncentiveTaskView(this,this);
            return;
        }
        binding.incentiveTaskContainer.setVisibility(View.GONE);
    }


    private void updateTab(final FeedEntity feed) {
        if (realBinding == null || adapter == null || feed == null) {
            return;
        }
        // Formats the comment count into the label, updates the tab titles and enables or disables
        // the comment button from the post's comment setting.
        String commentCount = ProfileNumberFormatUtil.formatPostInfoNumber(feed.getCommentCount());
        realBinding.tvCommentCount.setText(String.format(Util.d(""), commentCount));
        adapter.updateTabView(realBinding.tabLayout, feed);
        setCommentState(!feed.isCommentDisabled());
    }


    private void updateLikeCount() {
        if (realBinding == null) {
            return;
        }
        // Redraws the like button with the signed-in user's like state; feed must be non-null
        // here.
        updateTab(feed);
        binding.vBottomAction.updateLikeBtnView(feed, feed.isLike(RepoHelper.getUid()));
    }


    private void updateReportCount(int delta) {
        if (feed == null) {
            return;
        }
        // Repost and share counts move together by delta; a delta of 0 only redraws.
        FeedEntity.Record record = feed.getRecord();
        record.setRepostCount(feed.getRecord().getRepostCount() + delta);
        record.setShareCount(feed.getRecord().getShareCount() + delta);
        updateTab(feed);
        binding.vBottomAction.updateRepostBtnView(feed);
    }


    private void updateFav() {
        binding.vBottomAction.updateFavBtnView(feed);
    }


    private void updateScoreBoardLink() {
        if (feedDetailSquareBoardViewModel != null) {
            // Each ranking item for the bottom view updates the bottom bar's rank entry with the
            // post's square id.
            feedDetailSquareBoardViewModel.getRankingItemInfoForBottomView().observe(this,
                    new Observer<SquareRankingItemInfo>() {
                        @Override
                        public void onChanged(SquareRankingItemInfo itemInfo) {
                            if (itemInfo != null) {
                                binding.vBottomAction.updateScoreBoardRankView(itemInfo, feed.getSquareId());
                            }
                        }
                    });
        }
    }


    private void updateUserHonorWidget(String squareId) {
        if (realBinding == null || feed == null) {
            return;
        }
        String uid = getFeedUid();
        // Level, title and medals show only when the screen came from a game circle with a
        // non-empty square id whose sign and level are not hidden.
        boolean canShowUserTalent = !GameCircleHelper.isCircleSignAndLevelHidden(this, squareId)
                && isJumpFromGameCircle()
                && !TextUtils.isEmpty(squareId);
        if (canShowUserTalent) {
            Pair<Integer, String> levelInfo = feedViewModel.getSquareLvAndTitle(uid, squareId);
            List medals =
                    RepoHelper.getFeedRepo() == null ? null : RepoHelper.getFeedRepo().getMedalsByUid(uid, squareId);
            binding.userHonorWidget.setUid(uid).setData(levelInfo.first, levelInfo.second, medals, false);
            View.OnClickListener onClickListener =
                    (v) -> onUserHonorClick(uid, squareId, v);
            GameCircleHelper.setupUserHonorClickListener(
                    binding.userHonorWidget,
                    onClickListener, squareId, uid
            );
            binding.userHonorWidget.setVisibility(View.VISIBLE);
        } else {
            binding.userHonorWidget.setVisibility(View.GONE);
        }
    }


    public void doShare() {
        // Share-button path: options are built without a specific image.
        ShareOption shareOption = createShareOption(Util.d(""), null);
        if (shareOption != null) {
            Sdks.serviceShareSdk.shareUtil().share(this, shareOption);
        }
    }


    @Override
    public ShareOption createShareOption(String position, YixinMedia media) {
        // Returns null without a post or a cached author profile. Long text uses its title; other
        // posts use the body text with custom tags replaced, tags removed and whitespace trimmed.
        ShareOption shareOption = null;
        if (feed == null) {
            return shareOption;
        }

        UserInfoEntity userInfoEntity = viewModel.queryUserInfo(feed.getUid());

        if (userInfoEntity != null) {
            String title = null;
            if (feed.getFeedContent().body != null) {
                if (feed.isLongTextFeed()) {
                    title = feed.getFeedContent().body.title;
                } else {
                    title = feed.getFeedContent().body.getText();
                    title = ReplaceTagForShareUtil.replaceCustomTag(title);
                    title = ReplaceTagForShareUtil.removeTags(title);
                    if (title != null) {
                        title = title.trim();
                    }
                }
            }

            String text;
            if (feed.isLongTextFeed()) {
                text = String.format(getString(R.string.Netease_great_god_long),
                        Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
            } else {
                text = String.format(getString(R.string.Netease_god_dynamic),
                        Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
            }

            // Image choice: video cover or image/GIF URL of mediaContent, else the first body
            // media URL, else the author avatar, else the app logo.
            String logoUrl = null;
            if (mediaContent != null) {
                if (mediaContent.isVideo()) {
                    logoUrl = mediaContent.getAppendCover();
                } else if (mediaContent.isImage() || mediaContent.isGif()) {
                    logoUrl = mediaContent.url;
                }
            } else if (feed.getFeedContent() != null && feed.getFeedContent().body != null) {
                List<Media> medias = feed.getFeedContent().body.medias;
                if (medias != null && medias.size() > 0) {
                    logoUrl = medias.get(0).url;
                }
            }
            if (TextUtils.isEmpty(logoUrl)) {
                if (TextUtils.isEmpty(userInfoEntity.getIcon())) {
                    logoUrl = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
                } else {
                    logoUrl = userInfoEntity.getIcon();
                }
            }

            // An empty title falls back to a generic text chosen by the media kind, or to the
            // generic post text when there is no media.
            if (TextUtils.isEmpty(title)) {
                if (mediaContent != null) {
                    if (mediaContent.isVideo()) {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_share_video);
                    } else if (feed.isLongTextFeed()) {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_sharing_long_articles);
                    } else {
                        title = ContextProvider.getGlobalContext().
                                getString(R.string.main_feed_detail_activity_sharing_pictures);
                    }
                } else {
                    title = ContextProvider.getGlobalContext().
                            getString(R.string.main_feed_detail_activity_sharing_dynamics);
                }
            }

            String url = Sdks.serviceShareSdk.shareUtil().
                    getFeedDetailUrl(userInfoEntity.getUid(), feedId);

            Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(feed.getUid());
            // Top row: group management, which may be null. Bottom row: more actions, carrying the
            // long-pressed image when there is one.
            ViewGroup topAdditionView = getGroupManageDialog();
            ViewGroup bottomAdditionView = getActionMoreDialog(media);

            shareOption = new ShareOption.Builder().
                    setTitle(title).setText(text).setImageUrl(logoUrl).setUrl(url).
                    setUserInfo(userInfoEntity).setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl()).
                    setTopLayout(topAdditionView).setBottomLayout(bottomAdditionView).
                    setForwardType(20).
                    setShareToContactListener(new InnerShareToContactListener(FeedDetailActivity.this)).
                    setShareToThirdCallback(new InnerShareOptionCallback(FeedDetailActivity.this, feedId)).
                    setContentTypeForLog(Util.d("")).
                    setContentDetailForLog(log_feed_content_detail_json()).
                    setLocationForLog(position).
                    build();
        }
        return shareOption;
    }


    @Override
    public ShareListener createShareListener(ShareOption shareOption) {
        return Sdks.serviceShareSdk.shareUtil().
                createShareListener(PageUtils.findPageId(FeedDetailActivity.this), shareOption);
    }


    private void updateMoreActionState() {
        if (realBinding == null) {
            return;
        }
        // The follow button shows unless hideFollow; followed state 3 also refreshes the title
        // favourite icon, while not followed sets state 1.
        binding.titleFollow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
        if (isFollowed) {
            updateTitleFollowBtnState(3);
            binding.titleCollect.setImageResource(feed != null && feed.isFav() ?
                    R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
        } else {
            updateTitleFollowBtnState(1);
            binding.titleFollow.setState(1);
        }
        adjustNickMaxWidth();
    }


    private void updatePageInfo() {
        // Copies type and entrance data into the page's DetailParam. For equipment posts it also
        // writes a summary of each equipment: product, order number, recommended price and detail
        // URL, joined by one separator, with entries joined by another.
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            detailParam.setType(feed != null ? String.valueOf(feed.getType()) : Util.d(""));
            detailParam.fromPos = entrance;
            detailParam.resultNo = resultNo;
            detailParam.info = info;
            if(feed !=null && feed.isCbgEquipType()){
                StringBuilder builderEquip =new StringBuilder("");
                if(feed.getFeedExt()!=null && feed.getFeedExt().cbgEquipInfo!=null
                        && feed.getFeedExt().cbgEquipInfo.equips!=null){
                    for (int i = 0; i < feed.getFeedExt().cbgEquipInfo.equips.size(); i++) {
                        CbgEquipInfo equip = feed.getFeedExt().cbgEquipInfo.equips.get(i);
                        String product = equip.product == null ? "" : equip.product;
                        String gameOrderSn = equip.gameOrderSn == null ? "" : equip.gameOrderSn;
                        int recommendPrice = equip.recommendPrice;
                        String equipDetailUrl = equip.equipDetailUrl == null ? "" : equip.equipDetailUrl;
                        String separator = Util.d("");
                        builderEquip.append(product).append(separator).append(gameOrderSn).append(separator).append(String.valueOf(recommendPrice)).append(separator).append(equipDetailUrl);
                        if (i != feed.getFeedExt().cbgEquipInfo.equips.size() - 1) {
                            builderEquip.append(Util.d(""));
                        }
                    }
                }
                detailParam.equip = builderEquip.toString();
            }
            pageViewInfo.param = detailParam;
        }
    }


    private void updatePageInfo(boolean autoPlay) {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            // Records whether music is playing in the page's DetailParam.
            detailParam.isAutoPlay = autoPlay ? Util.d("") : Util.d("");
        }
    }


    private void updatePageInfoTask(String taskCommunityId) {
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            // 公共场景任务不查园区缓存
            if (TextUtils.equals(taskCommunityId, IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId())) {
                detailParam.taskCommunityId = taskCommunityId;
                detailParam.taskCommunityName = Util.d("");
            } else {
                AppConfigEntity appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquare(taskCommunityId);
                if (appConfigEntity == null) {
                    return;
                }
                detailParam.taskCommunityId = taskCommunityId;
                detailParam.taskCommunityName = appConfigEntity.name;
            }
            pageViewInfo.param = detailParam;
        }
    }


    private void updateCommentTabName(CharSequence tabName) {
        if (tabName == null) {
            return;
        }
        PageViewInfo pageViewInfo = getSinglePageInfo();
        Param param = pageViewInfo != null ? pageViewInfo.param : null;
        if (param instanceof DetailParam) {
            DetailParam detailParam = (DetailParam) param;
            // Stores the selected comment tab's title for page logging; null titles are ignored.
            detailParam.commentTabName = tabName.toString();
        }
    }


    @Override
    public PageViewInfo buildPageInfo() {
        // Initial page parameters; the post type falls back to a Util.d value while the post is
        // unknown, and updatePageInfo fills the rest after loading.
        DetailParam param = new DetailParam(Util.d(""), feedId,
                feed != null ? String.valueOf(feed.getType()) : Util.d(""),
                entrance, reqId);
        param.fromPos = entrance;
        param.resultNo = resultNo;
        param.info = info;
        param.isAutoPlay = playMusic ? Util.d("") : Util.d("");
        return new PageViewInfo(param);
    }


    @Override
    public void doFeedDetailAction(FeedDetailAction action, int position) {
        // Action types 1 and 2 open the comment dialog with position as its open action; other
        // types are ignored.
        switch (action.type) {
            case 1:
                showCommentDialog(false, position);
                break;
            case 2:
                showCommentDialog(true, position);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The image position sync is tried in both finish and onDestroy, and
        // hasSyncedImagePosition keeps it to one event.
        trySyncImagePosition();
    }


    @NonNull
    @Override
    public FeedCommentDialogV2 getCommentDialog() {
        // Created once per activity, with saving of the last input enabled.
        if (mFeedCommentDialog == null) {
            mFeedCommentDialog = new FeedCommentDialogV2(this, getSquareId());
            mFeedCommentDialog.enableSaveLastInput(true);
        }
        return mFeedCommentDialog;
    }


    public AsyncWidgetVisibleManager getAsyncWidgetVisibleManager() {
        return asyncWidgetVisibleManager;
    }


    public boolean isConsumeMode() {
        return isConsumeMode;
    }


    public String getSquareId() {
        return squareId;
    }


    @Override
    public boolean isPublicScene() {
        return isPublicScene;
    }


    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }


    public boolean isJumpFromGameCircle() {
        return isJumpFromGameCircle;
    }


    public VideoInfo getVideoInfo(@NonNull Media media) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 37138, new Class[]{Media.class}, VideoInfo.class);
        if (proxy.isSupported) {
            return (VideoInfo) proxy.result;
        }
        // Built from the first media passed in; later calls return that same object, even for a
        // different media.
        if (videoInfo == null) {
            videoInfo = new VideoInfo(media);
        }
        return videoInfo;
    }


    public FeedLogInfo getFeedLogInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37100, new Class[0], FeedLogInfo.class);
        if (proxy.isSupported) {
            return (FeedLogInfo) proxy.result;
        }
        // Built once a post is known and reused afterwards; it stays null before that.
        if (feedLogInfo == null && feed != null) {
            String type = feed != null ? String.valueOf(feed.getType()) : "";

            feedLogInfo = new FeedLogInfo();
            feedLogInfo.id = feed.getId();
            feedLogInfo.type = type;
            if (feed.feedReason != null) {
                feedLogInfo.recInfo = JsonUtil.toJsonString(feed.feedReason);
            }
            feedLogInfo.moment_info = feed.getMomentInfo();
        }
        return feedLogInfo;
    }


    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }


    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_feed_detail;
    }


    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }


    @Override
    public IncentiveTaskViewModel getIncentiveTaskViewModel() {
        return incentiveTaskViewModel;
    }


    @Override
    public IncentiveTaskPublisher getIncentiveTaskPublisher() {
        return incentiveTaskPublisher;
    }


    public void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) {
            return;
        }
        // initBinding runs first, so the stub inflate listeners exist before any content stub
        // inflates.
        initBinding();
        preventSelectionCrash();
        initTitleUI();
        logDetailView();
        if (onOffsetChangedListener == null) {
            onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

                public static ChangeQuickRedirect changeQuickRedirect;
                int lastVerticalOffset = 0;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 37305, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (realBinding == null) {
                        return;
                    }
                    // Expanded means not fully collapsed. Example: with a 600 px range, offset
                    // -300 is expanded and -600 is collapsed.
                    isAppbarExpanded = Math.abs(verticalOffset)
                            < realBinding.appBar.getTotalScrollRange();

                    if (!realBinding.refreshLayout.isRefreshing()) {
                        // Pull-to-refresh is enabled only at offset 0, and is not toggled while a
                        // refresh is running.
                        realBinding.refreshLayout.setEnabled(verticalOffset == 0);
                    }

                    isAppbarCollapse = Math.abs(verticalOffset)
                            >= realBinding.appBar.getTotalScrollRange();

                    // Hide the CPS view while the app bar scrolls noticeably; it is shown again after a delay
                    if (binding.cpsView.getAlpha() > 0 && Math.abs(verticalOffset - lastVerticalOffset) > 5) {
                        binding.cpsView.animateAlpha(false, false, 0);
                    }
                    lastVerticalOffset = verticalOffset;
                    realBinding.appBar.removeCallbacks(showCpsViewRunnable);
                    realBinding.appBar.postDelayed(showCpsViewRunnable, 500);
                }
            };
            realBinding.appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        }

        // Same delayed collapse as followTab, for entries that should land on a tab.
        if (needJumpTab()) {
            realBinding.appBar.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37306, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    realBinding.appBar.setExpanded(false, true);
                }
            }, 500);
        }

        viewModel.observeRefresh().observe(this, new Observer<RefreshModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable RefreshModel refreshModel) {
                if (PatchProxy.proxy(new Object[]{refreshModel}, this, changeQuickRedirect, false, 37307, new Class[]{RefreshModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (refreshModel == null) {
                    return;
                }
                // Stops the spinner when the view model reports that refreshing has finished.
                if (!refreshModel.refreshing) {
                    realBinding.refreshLayout.setRefreshing(false);
                }
            }
        });

        realBinding.includePager.nestedScrollView.setBackground(SkinUtils.getDrawable(this, R.color.bgColorPrimary));

        realBinding.refreshLayout.setScrollableView(new View(mContext) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically(int direction) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 37309, new Class[]{Integer.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }

                // The refresh layout asks this dummy view whether content can scroll. With no
                // adapter the answer is false. When the coordinator can scroll that way it is
                // true, and otherwise the current page's list decides.
                if (adapter == null) {
                    return false;
                }

                boolean res = realBinding.coordinatorLayout.canScrollVertically(direction);
                int currentItem = realBinding.includePager.dataPager.getCurrentItem();
                FeedDetailFragmentVM feedCommentFragment = adapter.getItemCachedOrNull(currentItem);
                View recyclerView = feedCommentFragment != null ? feedCommentFragment.getRecyclerView() : null;
                if (recyclerView != null) {
                    if (!res) {
                        res = recyclerView.canScrollVertically(direction);
                    } else {
                        res = true;
                    }
                }

                return res;
            }
        });
        realBinding.refreshLayout.attachRefresh(this, null);
        realBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37310, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A pull broadcasts the refreshing state with the current page index and then
                // reloads the post.
                RefreshModel.Builder builder = RefreshModel.Builder.newBuilder();
                builder.setPageIndex(realBinding.includePager.dataPager.getCurrentItem())
                        .setPullDown()
                        .setRefreshing(true);
                viewModel.setRefreshing(builder.build());
                refreshFeed();
            }

            @Override
            public void onPullDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 37311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any positive pull distance shows the click-absorbing cover; returning to 0 hides
                // it after 500 ms.
                setRefresh(distance > 0);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        viewModel.observerDraftComment().observe(this, new Observer<Comment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Comment comment) {
                if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37242, new Class[]{Comment.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (comment == null) {
                    return;
                }
                // A draft from the view model opens the dialog prefilled. Empty content adds 1 to
                // the comment count, second-level replies get the content as text, and others get
                // it as hint; replyId is kept only when the draft has a parent.
                commentDraft = comment;
                String replyId = !TextUtils.isEmpty(comment.parent) ? commentDraft.replyId : null;
                ReplyTarget replyTarget = new ReplyTarget();
                replyTarget.setRepostContent(comment.repostContent);
                if (TextUtils.isEmpty(comment.content)) {
                    updateCommentCount(1);
                } else if (comment.isSecondLevel) {
                    replyTarget.setContent(comment.content);
                } else {
                    replyTarget.setsHint(comment.content);
                }
                getCommentDialog().setFeed(feed)
                        .show(replyTarget, replyId, FeedDetailActivity.this);
            }
        });
        realBinding.includePager.dataPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The quick emoji popup is scheduled only for signed-in users.
        if (RepoHelper.isLogined()) {
            showPopEmotion();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) {
            return;
        }
        // Bottom like, favourite and comment input, and the follow tip, go through the auth
        // wrapper. Content text views use LinkMovement for span taps and onClick to open the
        // origin post.
        binding.vBottomAction.getTvReport().setOnClickListener(this);
        binding.vBottomAction.getTvComment().setOnClickListener(this);
        binding.vBottomAction.getTvLike().setOnClickListener(new CheckAuthStateClickListener(this));
        binding.vBottomAction.getTvFav().setOnClickListener(new CheckAuthStateClickListener(this));
        binding.vBottomAction.getTvCommentInput().setOnClickListener(new CheckAuthStateClickListener(this));
        contentBinding.feedLayout.setOnClickListener(this);
        contentBinding.content.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.textViewContent.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.textViewContent.setOnClickListener(this);
        contentBinding.repostTextViewContent.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.repostTextViewContent.setOnClickListener(this);
        binding.vFavTips.setFollowClickListener(new CheckAuthStateClickListener(this));
    }


    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After sign-in, the post reloads, the comment guide check runs after attach, and the CPS
        // config reloads.
        super.onAuth();
        refreshFeed();
        loadInput(true);
        getFeedCpsConfig();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 37190, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks for the comment dialog return here and are forwarded only while the dialog
        // is showing.
        if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
            mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
        }
    }


    @Override
    public void hideBottomTabIncentiveTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding != null) {
            binding.vBottomAction.hideIncentiveTaskEntrance();
        }
    }


    @Override
    public IncentiveTaskEntryView.TaskEntryScene getTaskEntryScene() {
        return IncentiveTaskEntryView.TaskEntryScene.IMAGE_TEXT_PAGE;
    }



    @Override
    public void onClick(View view) {
        ViewClickTracker.track(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37163, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // Repost buttons press the share button, so they go through its checks as well.
        if (id == R.id.tv_report || id == R.id.transmit_btn) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            binding.ivShare.performClick();
        } else if (id == R.id.tv_comment) {
            if (realBinding != null) {
                if (adapter != null) {
                    realBinding.includePager.dataPager.setCurrentItem(0);
                    adapter.resetScrollTop(0);
                }
                // With comments and an expanded app bar, collapsing shows the list; otherwise the
                // comment input opens.
                if (feed != null && feed.getCommentCount() > 0 && isAppbarExpanded) {
                    realBinding.appBar.setExpanded(false, true);
                } else {
                    binding.vBottomAction.getTvCommentInput().performClick();
                }
                FeedLogger.log_longfeed_bottom_comment(feedId, 1);
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
            }
        } else if (id == R.id.text_btn) {
            if (adapter != null) {
                adapter.resetScrollTop(realBinding.includePager.dataPager.getCurrentItem());
            }
            realBinding.appBar.setExpanded(true, true);
            FeedLogger.log_longfeed_bottom_comment(feedId, 0);
        } else if (id == R.id.tv_comment_input || id == R.id.comment_btn) {
            // The comment input is refused in minor mode and for posts with comments disabled;
            // otherwise a fresh draft is built and the dialog opens.
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            } else {
                if (feed != null && feed.isCommentDisabled()) {
                    Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
                } else {
                    commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
                    getCommentDialog().setDialogStatus(null).setFeed(feed).show(getString(R.string.feed_comment_guide), null, null, this);
                    if (feed != null) {
                        FeedLogger.logComment(PageUtils.findPageId(this), feed.getId(), feed.getType());
                    }
                    FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
                }
            }
        } else if (id == R.id.like_btn || id == R.id.tv_like) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            onLike();
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
        } else if (id == R.id.v_tip_follow_btn || id == R.id.title_follow) {
            // For a followed author the unfollow confirm dialog opens first; otherwise following
            // starts at once.
            if (isFollowed) {
                showUnFollowDialog();
            } else {
                onFollow();
            }
        } else if (id == R.id.tv_fav || id == R.id.title_collect) {
            if (this.feed != null) {
                FeedLogger.logFav(PageUtils.findPageId(this), this.feed.getId(), this.feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
            }
            onFavorite();
        } else if (id == R.id.title_avatar) {
            // The avatar opens the author's live room when the author is live on CC, else the
            // profile page with the post id and type recorded for return logging.
            CCLiveEntity ccLiveEntity = feed != null ? Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid()) : null;
            if (ccLiveEntity == null) {
                HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
                if(this.feed != null){
                    HomePageEnterLogHelper.getInstance().setMomentId(this.feed.getId());
                    HomePageEnterLogHelper.getInstance().setMomentType(this.feed.getType());
                }
                HomePageActivity.start(this, getFeedUid());
            } else {
                LaunchCCLiveRoomParam param = new LaunchCCLiveRoomParam();
                param.setCcLiveEntity(ccLiveEntity);
                param.setMotive(Util.d(""));
                Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(this, param);

                Sdks.serviceCCSdk.ccLogHelper().logCCLiveHandler(PageUtils.findPageId(this), Util.d(""), ccLiveEntity, Util.d(""), Util.d(""));
            }
        } else if (id == R.id.title_avatar_privilege || id == R.id.title_nickname || id == R.id.iv_title_after_name || id == R.id.title_source) {
            HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
            if(this.feed != null){
                HomePageEnterLogHelper.getInstance().setMomentId(this.feed.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(this.feed.getType());
            }
            HomePageActivity.start(this, getFeedUid());
        } else if (id == R.id.iv_share) {
            // Same guards as doShareWithImage, then the share sheet opens and both the more-click
            // and share-click are logged.
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (feed == null) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            Sdks.serviceShareSdk.share().setShareDialogCheckoutRepostTips(true);
            doShare();
            FeedLogger.logClkMore(Util.d(""), null, feed.getId(), feed.getType());
            FeedLogger.logClkShare(PageUtils.findPageId(this), getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, feed.getId(), feed.getType());
        } else if (id == R.id.tag_medal) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            String achievementUrl = MyselfViewModel.getAchievementUrl();
            if (!TextUtils.isEmpty(achievementUrl)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this, achievementUrl);
            }
        } else if (id == R.id.video_layout) {
            startVideoStreamActivity();
        } else if (id == R.id.long_text_layout) {
            FeedDetailActivityVM.start(this, feed, FeedLongTextActivity.class);
            FeedLogger.log_view_longfeed(PageUtils.findPageId(this), feedId);
        } else if (id == R.id.repost_textView_content || id == R.id.textView_content || id == R.id.feed_layout) {
            // Tapping a repost's text or frame opens the origin post's detail; for plain posts it
            // does nothing.
            if (feed != null && feed.isRepostFeed() && originFeed != null) {
                FeedDetailActivityVM.start(this, originFeed.getId(), originFeed.getUid());
            }
        } else if (id == R.id.ll_link_content_container) {
            FeedEntity currentFeed = this.feed;
            if (this.feed != null && this.feed.isRepostFeed() && this.feed.getFeedContent().body != null) {
                currentFeed = this.feed.getFeedContent().body.origin;
            }
            FeedContentBodyLink feedLink = null;
            if (currentFeed != null && currentFeed.getFeedContent().body != null && currentFeed.getFeedContent().body.link != null) {
                feedLink = currentFeed.getFeedContent().body.link;
            }
            // Link clicks are logged with the link URL, title and body text in one JSON attribute,
            // then open the in-app web page.
            if (feedLink != null) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.put(Util.d(""), feed.getId());
                JSONObject object = new JSONObject();
                try {
                    object.put(Util.d(""), feedLink.linkUrl);
                    object.put(Util.d(""), feedLink.linkTitle);
                    object.put(Util.d(""), feed.getBodyText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                builder.put(Util.d(""), object.toString());
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this, feedLink.linkUrl, feedLink.linkTitle);
            }
        }

        // Every handled click pushes the quick emoji popup back by another 10 s.
        checkEmotionPop();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37101, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        mContext = this;
        // The stub lookup and mInitialized make the real layout inflate once; the fragment log
        // parent, activity type and GIF playback follow only when it bound.
        if (!mInitialized && findViewById(R.id.view_stub) != null) {
            mInitialized = true;
            inflateViewStub();
            startTime = System.currentTimeMillis();

            if (null != realBinding) {
                //形成log父页面
                logCurrentFragmentForLog(realBinding.includePager.dataPager);


                Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(5);

                if(mGifManager != null) {
                    mGifManager.resume();
                }
            }
        }
        // The root gets a location node with one parameter for page-location logging.
        LocationNode locationNode = new LocationNode(Util.d(""));
        Map<String, String> locationNodeParams = new HashMap<>();
        locationNodeParams.put(Util.d(""), Util.d(""));
        locationNode.setParams(locationNodeParams);
        PageLocationUtils.putInfo(binding.getRoot(), locationNode);

    }



    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37107, new Class[0], Void.TYPE).isSupported)
            return;
        // Players, music, the popup handler, GIF manager, EventBus and posted runnables are
        // released before super.onDestroy; the comment dialog, disposables, image container and
        // incentive helper after it.
        asyncWidgetVisibleManager.clear();
        textToImageWidgetVisibleHelper.release();
        if(videoContentBinding != null){
            videoContentBinding.glPlayerReceiver.release();
        }
        if(mMusicPlayerHelper != null){
            mMusicPlayerHelper.onReleaseMusic();
        }
        if (mShowAnimPopupWindowRunnable != null && mHandle != null)
            mHandle.removeCallbacks(mShowAnimPopupWindowRunnable);
        // mHandle is static, so this also stops checkEmotionPop in any other instance until a new
        // one is created.
        if (mHandle != null)
            mHandle = null;
        if (mEmotionPopupwidow != null && mEmotionPopupwidow.isShowing())
            mEmotionPopupwidow.dismiss();

        if (mGifManager != null) {
            mGifManager.release();
        }
        EventbusUtil.unregister(this);

        if (null != realBinding) {
            realBinding.getRoot().removeCallbacks(runnable);
            realBinding.getRoot().removeCallbacks(afterWindowAttachRunnable);
        }
        super.onDestroy();

        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.deleteAudioRecord();
            mFeedCommentDialog.release();
        }
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (imgContentBinding != null && imgContentBinding.imageContainer != null) {
            imgContentBinding.imageContainer.clear();
        }
        incentiveTaskTypeHelper.onDestroy(this);
        // Final image position sync; it does nothing when finish already sent one.
        trySyncImagePosition();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreRatePostEventOnFeedDetail event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37170, new Class[]{ScoreRatePostEventOnFeedDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards a rating with item id, score and first-rate flag to the board view model;
        // events without an item id or score are dropped.
        if (event != null && event.getItemId() != null && !event.getItemId().isEmpty() && event.getScore() != null) {
            if (feedDetailSquareBoardViewModel != null) {
                feedDetailSquareBoardViewModel.postRatingScore(event.getItemId(), event.getScore(), event.getFirstRate());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(U5MapFavEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37171, new Class[]{U5MapFavEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reloads the U5 map card only while it is visible.
        if (contentBinding.vU5MapInfo.getVisibility() == View.VISIBLE) {
            contentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feed);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtActivityFinishEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37169, new Class[]{AtActivityFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the comment dialog's keyboard again when the event arrives.
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.showKeyboard();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleFeedCpsViewHideEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37166, new Class[]{CircleFeedCpsViewHideEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the CPS view only when the event names the config currently bound.
        if(event != null && TextUtils.equals(event.getConfigId(), binding.cpsView.getCurrentConfigId())) {
            binding.cpsView.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37180, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only posts started by this screen are handled: fromId is compared with the hashCode sent
        // in CommentPostEvent.
        if (event.fromId != this.hashCode()) {
            return;
        }
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.dismiss();
        }
        // Every status dismisses the dialog. 3 shows the success toast, may repost the comment to
        // the feed and may show the push guide. 4 and 5 show the server message or a default fail
        // text. 8 and 6 show fixed long toasts, and others show the event message if any. Toasts
        // appear only for the default usage type.
        switch (event.status) {
            case 3:
                LinkTitleCache.getInstance().clear();
                if (event.isDefaultUsageType()) {
                    ToastUtil.showToast(FeedDetailActivity.this, getString(R.string.comment_publish_success));
                    Comment data = event.data;
                    CommentUtils.checkAndRepostCommentToFeed(this.feed, data, squareId);
                    PushGuideDialogUtils.INSTANCE.tryShowDialog(this, Util.d(""), Util.d(""));
                }
                break;
            case 4:
            case 5:
                if (event.isDefaultUsageType()) {
                    String string = this.getString(R.string.comment_publish_fail);
                    GlToastUtil.showFailToast(this, !TextUtils.isEmpty(event.message) ? event.message : string, getString(com.netease.gl.compfeed.R.string.comment_publish_fail_by_no_net));
                }
                break;
            case 8:
                if (event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, getResources().getString(com.netease.gl.compfeed.R.string.env_review_fail));
                }
                break;
            case 6:
                if (event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, getString(com.netease.gl.compfeed.R.string.sorry_feed_already_delete));
                }
                break;
            default:
                if (!TextUtils.isEmpty(event.message) && event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, event.message);
                }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncImagePositionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37172, new Class[]{SyncImagePositionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        String feedId = event.getFeedId();
        int currentPosition = event.getPosition();
        // Applies the image index from another screen showing the same post, and passes the
        // event's music flag to the player.
        if (TextUtils.equals(feedId, getFeedId())) {
            imgContentBinding.imageContainer.setCurrentItem(currentPosition);
            if (mMusicPlayerHelper != null) {
                boolean playBack = Boolean.TRUE.equals(event.getMusicPlay());
                mMusicPlayerHelper.setCanResumePlayback(playBack);
                //如果事件中音乐正在播放 原来的音乐就需要停止播放
                imgContentBinding.imageContainer.setFeedMusicIconState(true, !playBack);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable observable) {
        if (PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 37167, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }
        final FeedEntity feed = observable.feed;
        final Comment comment = observable.comment;
        FeedEntity repostTarget = observable.getFeedRepostTarget();
        if (this.feed == null) {
            return;
        }
        // Handles events whose post or repost target is this post, or vote events that
        // shouldProcessVoteFeedEvent accepts.
        if ((feed == null || !(TextUtils.equals(feed.getId(), this.feed.getId()))) && (repostTarget == null || !(TextUtils.equals(repostTarget.getId(), this.feed.getId()))) && !shouldProcessVoteFeedEvent(observable)) {
            return;
        }

        switch (observable.action) {
            case 3: {
                // Action 3 applies only when the event's post is this screen's feedId: its type is
                // copied and the screen closes.
                if (feed != null && TextUtils.equals(feed.getId(), this.feedId)) {
                    this.feed.setType(feed.getType());
                    finish();
                }
                break;
            }
            case 2:
                updateReportCount(1);
                break;
            case 4:
                // Like (4) and unlike (5) set the signed-in user's like state and move the like
                // count by one.
                this.feed.setLike(viewModel.getUid(), 1);
                this.feed.getRecord().setLikeCount(this.feed.getRecord().getLikeCount() + 1);
                updateLikeCount();
                break;
            case 5:
                this.feed.setLike(viewModel.getUid(), 2);
                this.feed.getRecord().setLikeCount(this.feed.getRecord().getLikeCount() - 1);
                updateLikeCount();
                break;
            case 17:
                updateCommentCount(1);
                break;
            case 19:
                // Deleting a comment removes it and its replies. Example: a comment with 2 replies
                // lowers the count by 3; without record data it lowers it by 1.
                if (comment != null && comment.getRecord() != null) {
                    updateCommentCount(-(comment.getRecord().getCommentCount() + 1));
                } else {
                    updateCommentCount(-1);
                }
                break;
            case 6:
                // Unless FeedFavUtil.toastFirstFav returns true, an unfollowed author's post shows
                // the follow tip and a followed one a toast. The count becomes the event post's
                // count plus one.
                if (!FeedFavUtil.toastFirstFav(this)) {
                    if (!isFollowed) {
                        binding.vFavTips.show(true);
                    } else {
                        GlToastUtil.showToast(FeedDetailActivity.this, getString(R.string.favorite_ok));
                    }
                }
                if (feed != null) {
                    this.feed.setFav(feed.isFav());
                    this.feed.getRecord().setFavCount(feed.getFavCount() + 1);
                    binding.vBottomAction.updateFavBtnView(this.feed);
                }
                break;
            case 7:
                GlToastUtil.showToast(FeedDetailActivity.this, getString(R.string.cancel_favorite_ok));
                if (feed != null) {
                    this.feed.setFav(feed.isFav());
                    this.feed.getRecord().setFavCount(feed.getFavCount() - 1);
                    binding.vBottomAction.updateFavBtnView(this.feed);
                }
                break;
            case 11:
            case 12:
                /*
                 * 过滤掉非投票库的事件消息
                 */
                if (voteBinding == null || voteBinding.getRoot().getVisibility() != View.VISIBLE) {
                    break;
                }

                FeedVoteInfo voteInfo = null;

                if (feed != null && feed.hasFeedExtVoteInfo()) {
                    voteInfo = feed.getFeedExt().voteInfo;
                }
                if (feed != null && (feed.isRepostFeed() && feed.getRepostEntity() != null) && feed.getRepostEntity().hasFeedExtVoteInfo()) {
                    voteInfo = feed.getRepostEntity().getFeedExt().voteInfo;
                }
                if (voteInfo == null) {
                    return;
                }
                if (this.feed.hasFeedExtVoteInfo() && (TextUtils.equals(voteInfo.getVoteId(), this.feed.getVoteId()))) {
                    this.feed.getFeedExt().voteInfo = voteInfo;
                }
                //转发voteId和feedId不是关联的
                if (this.feed.isRepostFeed() && (this.feed.getRepostEntity() != null) && this.feed.getRepostEntity().hasFeedExtVoteInfo()) {
                    this.feed.getRepostEntity().getFeedExt().voteInfo = voteInfo;
                }
                voteBinding.voteView.bindData(this.feed, null, this, feedViewModel, disposableList, new ItemActionView.ActionListener() {
                    @Override
                    public void clickLike(View view) {
                    }

                    @Override
                    public void clickComment(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37291, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        View btn;

                        if (binding == null) {
                            btn = null;
                        } else {
                            btn = binding.vBottomAction.getTvCommentInput();
                        }
                        if (btn != null) {
                            btn.performClick();
                        }
                    }

                    @Override
                    public void clickRepost(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37290, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (VoteRepostHelper.isVoteView(view) && VoteRepostHelper.isVoted(FeedDetailActivity.this.feed)) {
                            VoteRepostHelper.repostVote(FeedDetailActivity.this, FeedDetailActivity.this.feed);
                        } else {
                            View btn;
                            if (binding == null) {
                                btn = null;
                            } else {
                                //这里是转发按钮
                                btn = binding.vBottomAction.getTvReport();
                            }
                            if (btn != null) {
                                btn.performClick();
                            }
                        }
                    }
                }, true);
                break;
            default:
                break;
        }
        // Every handled event refreshes the image container's likes and counts.
        if (imgContentBinding != null && this.feed != null) {
            imgContentBinding.imageContainer.updateFeedRecord(this.feed.getLikes(), this.feed.getRecord());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37168, new Class[]{FollowActionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reloads the follow state when the event concerns this post's author.
        if (TextUtils.equals(event.uid, getFeedUid())) {
            loadFollow();
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Consume time since onResume (or onCreate) is logged every time. After at least 2 s, a
        // client event is also posted for posts whose type is neither 6 nor 3.
        long time = System.currentTimeMillis() - startTime;
        FeedLogInfo info = getFeedLogInfo();
        CardLogger.card_consume(info, time, PageUtils.findPageId(this));
        if (time >= 2_000 && info != null && !String.valueOf(6).equals(info.type) && !String.valueOf(3).equals(info.type)) {
            String gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            getDefaultViewModel().getClientEventRepo().postEvent(Util.d(""), feedId, gameSquareId);
        }

        if (videoContentBinding != null) {
            videoContentBinding.glPlayerReceiver.pause();
        }
        if (mMusicPlayerHelper != null) {
            mMusicPlayerHelper.pauseMusic(false);
        }
        if (mGifManager != null) {
            mGifManager.pause();
        }
        // Closes the running tab exposure slice without logging a new exposure.
        logTab(tabExposureStartIndex, true);
        if (hasRefreshData) {
            saveFeedHistory();
        }
        pauseTiming();
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        CardLogger.card_exposure(getFeedLogInfo(), PageUtils.findPageId(this));
        startTime = System.currentTimeMillis();
        if (realBinding != null) {
            logCurrentFragmentForLog(realBinding.includePager.dataPager);
            Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(5);
            if (mGifManager != null) {
                mGifManager.resume();
            }
            // After a pause, the player restores unless auto-play is globally forbidden.
            if (hasPause()) {
                if (!GlobalSettingHelper.isForbidAutoPlay()) {
                    if (videoContentBinding != null) {
                        videoContentBinding.glPlayerReceiver.restore();
                    }
                }
                resetPause();
            }
        }

        // Allows one more image position sync for the next finish.
        hasSyncedImagePosition = false;
        if (mMusicPlayerHelper != null) {
            mMusicPlayerHelper.onResumePlayback();
        }
        if (binding.incentiveTaskContainer.getVisibility() == View.VISIBLE) {
            startTiming();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 37156, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass writes into a throwaway Bundle, so outState receives no state from it.
        super.onSaveInstanceState(new Bundle());
    }


    @Override
    public void onSendComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37179, new Class[]{Comment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the dialog content into the draft. It posts when the draft meets posting rules,
        // when there is no dialog, or when isNoManualInput is false for the content; otherwise it
        // toasts empty content and resets the dialog cover.
        if (commentDraft == null) {
            commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        }
        commentDraft.content = comment.content;
        commentDraft.commentRich = comment.commentRich;
        commentDraft.commentMediaRich = comment.commentMediaRich;
        commentDraft.repostContent = comment.repostContent;
        commentDraft.isRepostToFeed = comment.isRepostToFeed;
        commentDraft.firstComment = comment.firstComment;
        commentDraft.quickComment = comment.quickComment;
        if (commentDraft.meetToPost() || mFeedCommentDialog == null || !mFeedCommentDialog.isNoManualInput(comment.content)) {
            commentDraft.resetType();
            PostCommentStepLogger.logStep(Util.d(""), comment);
            EventbusUtil.post(new CommentPostEvent(commentDraft, feed, this.hashCode(), getSquareId()));
            return;
        }

        ToastUtil.showLongToast(this, getString(R.string.content_is_empty));
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.resetCover();
        }
        PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));

    }


    public void onStubPostInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the bottom bar once a content stub is ready, or at once when no stub was needed.
        showBottomActionViews();
        setImageViewsAnim();
    }


    @Override
    public void onSuccess(ActionSheetDialog.ActionItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37196, new Class[]{ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the screen when the completed action is 1001; other actions and onFail do
        // nothing.
        if (item.action == 1001) {
            finish();
        }
    }


    @Override
    public void onFail(ActionSheetDialog.ActionItem item) {
    }


    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After sign-out, the post and the CPS config reload.
        super.onUnAuth();
        refreshFeed();
        getFeedCpsConfig();
    }


    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 37109, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        from                    = intent.getIntExtra(Util.d(""), 0);
        // Fills the detail state from intent extras whose keys come from Util.d; missing ints
        // default to 0 and missing booleans to false.
        enterAction             = intent.getIntExtra(Util.d(""), 0);
        entrance                = intent.getStringExtra(Util.d(""));
        resultNo                = intent.getStringExtra(Util.d(""));
        info                    = intent.getStringExtra(Util.d(""));
        reqId                   = intent.getStringExtra(Util.d(""));
        feedId                  = intent.getStringExtra(Util.d(""));
        feedUid                 = intent.getStringExtra(Util.d(""));
        visitLocation           = intent.getStringExtra(Util.d(""));
        feed                    = intent.getParcelableExtra(Util.d(""));
        squareId                = intent.getStringExtra(Util.d(""));
        fromTagSquareId         = intent.getStringExtra(Util.d(""));
        isJumpFromGameCircle    = intent.getBooleanExtra(Util.d(""), false);
        String commentKey = Util.d("");
        // The highlighted comment is taken only when non-null; the like is taken as stored, null
        // included.
        if (intent.hasExtra(commentKey)) {
            Comment comment = (Comment) intent.getSerializableExtra(commentKey);
            if (comment != null){
                hightLightComment  = comment;
            }

        }
        String likeKey = Util.d("");
        if (intent.hasExtra(likeKey)) {
            hightLightLike  = (Like) intent.getSerializableExtra(likeKey);
        }

        imagePosition = intent.getIntExtra(Util.d(""), 0);
        playMusic = intent.getBooleanExtra(Util.d(""), false);
    }


    public void setRefresh(boolean showCover){
        if(PatchProxy.proxy(new Object[]{showCover}, this, changeQuickRedirect, false, 37126, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        // true shows the cover with a click listener that only tracks, so taps do not reach the
        // views below; false hides it after 500 ms.
        if (showCover) {
            realBinding.cover.setVisibility(View.VISIBLE);
            realBinding.cover.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.track(view);
                }
            });
            return;
        }
        realBinding.getRoot().postDelayed(runnable,500);
    }


    public boolean shouldProcessVoteFeedEvent(FeedObservable observable){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 37165, new Class[]{FeedObservable.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // True only for vote actions 11 and 12 whose post is this post or this post's repost
        // entity.
        if(observable == null || observable.feed == null || feed == null){
            return false;
        }
        if(observable.action == 11 || observable.action == 12){
            FeedEntity feedEntity = observable.feed;
            FeedEntity repostFeedEntity = feed.getRepostEntity();
            if(TextUtils.equals(feedEntity.getId(),feed.getId())){
                return true;
            }else if(TextUtils.equals(feedEntity.getId(),repostFeedEntity.getId())){
                return true;
            }
        }
        return false;
    }


    public void showBottomActionViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.vBottomAction.setVisibility(View.VISIBLE);
    }


    @Override
    public void showInBottomTab(IncentiveTaskData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37203, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported) {
            return;
        }

        // Shows a small light entry in the bottom bar, made visible at once when the screen is
        // resumed.
        if (binding != null) {
            binding.vBottomAction.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING,
                    data, data.getTaskVersion(),
                    IncentiveTaskEntryView.TaskEntrySize.SMALL, IncentiveTaskEntryView.TaskEntryStyle.LIGHT, getTaskEntryScene());
            binding.vBottomAction.showIncentiveTaskEntrance(isResume);
        }
    }


    @Override
    public void showIncentiveTaskEntry(IncentiveTaskData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37202, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        // null hides both entries. Otherwise the task square goes into page info, and either the
        // bottom-bar entry or the dark container with close shows while the other hides; the timer
        // starts when resumed.
        if (data == null) {
            binding.incentiveTaskContainer.setVisibility(View.GONE);
            hideBottomTabIncentiveTask();
        } else {
            updatePageInfoTask(data.getSquareId());
            boolean newStyle = ITaskSceneKt.shouldShowInBottomTab(this, data);
            if (newStyle) {
                binding.incentiveTaskContainer.setVisibility(View.GONE);
                showInBottomTab(data);
            } else {
                hideBottomTabIncentiveTask();

                binding.incentiveTaskContainer.setVisibility(View.VISIBLE);
                binding.incentiveTaskContainer.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING,
                        data, data.getTaskVersion(),
                        IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE, IncentiveTaskEntryView.TaskEntryStyle.DARK, getTaskEntryScene());
                binding.incentiveTaskContainer.onVideoPageLoaded(isResume);
            }

            if (isResume) startTiming();

        }
    }


    public void startAnim(Context context, String word, ItemQuickCommentView commentView) {
        if (PatchProxy.proxy(new Object[]{context, word, commentView}, this, changeQuickRedirect, false, 37125, new Class[]{Context.class, String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported) {
            return;
        }
        // One flying emoji at a time: a running animation is cancelled and its view removed before
        // the next one is added centred in rootRl.
        if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            mCurrentAnimator.cancel();
        }
        if (mCurrentView != null) {
            binding.rootRl.removeView(mCurrentView);
            mCurrentView.setVisibility(View.GONE);
        }
        mCurrentView = commentView.getAnimationView(word);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        binding.rootRl.addView(mCurrentView, params);
        // Half the window height goes to FeedCommentUtil.startAnimation; the view is removed when
        // the animation ends.
        int height = DisplayUtil.getWindowHeight(context);
        mCurrentAnimator = FeedCommentUtil.startAnimation(mCurrentView, 1f, 0.0f, 0f, 0, height / 2, 1.0f, new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37244, new Class[]{Animator.class}, Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
                binding.rootRl.removeView(mCurrentView);
                mCurrentView.setVisibility(View.GONE);
            }
        });
    }


    public void startVideo(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 37139, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty URL does nothing. Otherwise the URL is written into the shared VideoInfo, the
        // cache is built once with a logger fed by the network recorder, and the player for this
        // activity's hashCode starts it.
        if (TextUtils.isEmpty(url)) return;

        getVideoInfo(mediaContent).url = url;
        if (mediaContent != null) {
            Media media = new Media();
            media.url = url;
            media.duration = mediaContent.duration;
        }
        if (videoCache == null) {
            DefaultPlayerLogger defaultPlayerLogger = new DefaultPlayerLogger.Builder().videoRecorder(recorder()).build();
            videoCache = new VideoCache.Builder()
                    .build(getVideoInfo(mediaContent), videoContentBinding.glPlayerReceiver.getPlayerReceiver(), defaultPlayerLogger);
            videoContentBinding.glPlayerReceiver.setVideoCache(videoCache);
        }
        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(this.hashCode())
                .startVideo(videoCache);
    }


    public void updateTitleFollowBtnState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 37188, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) return;
        // Keeps the title button and the favourite tips in the same state, then recomputes the
        // nickname width.
        binding.titleFollow.setState(state);
        binding.vFavTips.setFollowStatus(state);
        adjustNickMaxWidth();
    }


    public void setImageViewsAnim() {

    }


    /**
     * 分享回调
     */
    public static class InnerShareOptionCallback implements ShareOption.Callback {
        /**
         * Share result callback. It holds the activity weakly and returns when the activity has
         * been collected. It records the share channel through the client event repo and posts
         * FeedObservable action 10 with a post carrying only the id.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        String feedId;
        WeakReference<FeedDetailActivity> activityWeakReference;

        InnerShareOptionCallback(FeedDetailActivity activity, String feedId) {
            activityWeakReference = new WeakReference<>(activity);
            this.feedId = feedId;
        }

        @Override
        public void run(String channel) {
            if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 37313, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            ClientEventRepo clientEventRepo = activityWeakReference.get().getDefaultViewModel().getClientEventRepo();
            if (clientEventRepo != null) {
                clientEventRepo.postEventWithShareChannel(feedId, channel);
            }
            FeedEntity feed = new FeedEntity();
            feed.setId(feedId);
            EventbusUtil.post(FeedObservable.CREATOR(10, feed));
        }
    }


    /**
     * 分享到聊天室 和好友
     */
    public static class InnerShareToContactListener implements ShareToContactListener {
        /**
         * Contact and chatroom share handler, holding the activity weakly; each method returns
         * when the activity has been collected.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<FeedDetailActivity> activityWeakReference;

        InnerShareToContactListener(FeedDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void postShareToContact(ShareItem item, ShareOption shareOption) {
            if (PatchProxy.proxy(new Object[]{item, shareOption}, this, changeQuickRedirect, false, 37314, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;
            FeedDetailActivity detailActivity = activityWeakReference.get();
            
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(detailActivity.feed);
            IMMessage message = null;
            // Item types 3, 4 and 5 build a game message; 0, 1 and 2 build a custom message,
            // except type 0 when the contact is in silent mode. Other types send nothing.
            if (item.type == 3 || item.type == 4 || item.type == 5) {
                message = CustomMessageBuilder.createGameCustomMessage(timelineAttachment, item.contactId, item.sessionType);
            } else if (item.type == 2 || item.type == 1 || item.type == 0) {
                if (item.type != 0
                        || !Sdks.serviceIMSdk.silentHelper().isSilentAction(detailActivity, item.contactId)) {
                    message = CustomMessageBuilder.createCustomMessage(item.contactId, SessionTypeEnum.typeOfValue(item.sessionType), timelineAttachment);
                }
            }

            if (message != null) {
                // The forward dialog sends the message; its callback receives true only for type
                // 2.
                Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(detailActivity, item.contactId, item.sessionType, message, timelineAttachment,
                        Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(detailActivity, shareOption, item.type == 2));
            }
        }

        @Override
        public void postShareMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37315, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            // Opens the chat selection screen with the post as a timeline attachment and request
            // code 33.
            FeedDetailActivity activity = activityWeakReference.get();
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(activity.feed);
            FeedRouter.router.startChatSelectActivity(activity, timelineAttachment, 33);
        }


        @Override
        public void postShareToChatroom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37316, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            // Opens the chatroom selection screen with the post as a timeline attachment and
            // request code 41.
            FeedDetailActivity activity = activityWeakReference.get();
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(activity.feed);
            FeedRouter.router.startChatroomSelectActivity(activity, timelineAttachment, 41);
        }
    }
}
