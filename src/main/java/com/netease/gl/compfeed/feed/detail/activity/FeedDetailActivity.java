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

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {

    private static Handler mHandle;

    private final AsyncWidgetVisibleManager asyncWidgetVisibleManager = new AsyncWidgetVisibleManager();

    private final CircleFeedCpsHelper circleFeedCpsHelper = new CircleFeedCpsHelper();

    private UserInfoEntity userInfoEntity;

    private MusicPlayerHelper mMusicPlayerHelper = null;

    private boolean init = false;

    private boolean hasSyncedImagePosition = false;

    private FeedDetailTextToImageWidgetVisibleHelper textToImageWidgetVisibleHelper;

    private final Runnable showCpsViewRunnable = () -> showCpsView();

    protected Context mContext;

    private boolean isConsumeMode = false;

    private int tabExposureStartIndex = -1;

    private long tabExposureTime = -1L;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            realBinding.cover.setVisibility(View.GONE);
        }
    };

    private Runnable afterWindowAttachRunnable = () -> runAfterWindowAttach();

    private int currentScrollState = -1;

    private ViewStub.OnInflateListener stubInflateListener;

    private Runnable mShowAnimPopupWindowRunnable;

    private ViewStub mViewStub;

    private boolean mViewStubInflated = false;

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;

    private long startTime;

    private IncludeFeedDetailContentBinding contentBinding;

    private FeedLogInfo feedLogInfo;

    private Comment hightLightComment;

    private Like hightLightLike;

    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;
    private IncludeFeedDetailContentVcomicBinding vComicContentBinding = null;
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;
    private IncludeFeedDetailContentLongTextBinding longTextContentBinding = null;
    private IncludeFeedDetailContentGameAchieveBinding achieveContentBinding = null;
    private IncludeLinkContentContainerBinding linkContentBinding = null;
    private IncludeFeedDetailContentVoteBinding voteBinding = null;
    private IncludeFeedDetailContentCbgEquipBinding cbgEquipBinding = null;
    private IncludeFeedDetailContentTextToImagePublishBinding textToImagePublishBinding = null;

    private boolean mInitialized;

    private boolean hasRefreshData;

    private ViewTreeObserver.OnDrawListener drawListener = null;

    private CCVideoInfo ccVideoInfo;

    private void adjustNickMaxWidth() {
        binding.infoLayout.post(() -> applyNickMaxWidth());
    }

    private void bindMediaView(@NonNull Media mediaContent, boolean isCover) {
        if (videoContentBinding == null) {
            return;
        }

        initPlayerReceiver(mediaContent);

        videoContentBinding.videoLayout.setVisibility(View.VISIBLE);
        videoContentBinding.mediaTitle.setVisibility((isCover || TextUtils.isEmpty(mediaContent.text)) ? View.GONE : View.VISIBLE);
        videoContentBinding.mediaTitle.setText(mediaContent.text);
        asyncVideoAndCoverLayout(mediaContent.width, mediaContent.height);
        videoLogHelper.createVideoLogHolder(this, viewModel, true,
                mediaContent, feed);
        setPlayIdForLog();
        PageLocationUtils.putInfo(videoContentBinding.getRoot(), new LocationNode(Util.d("")));
        if (!isTeenMode()) {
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
        if (videoWidth == 0 || videoHeight == 0) {
            videoContentBinding.glPlayerReceiver.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContentBinding.glPlayerReceiver.getLayoutParams().height = DisplayUtil.dip2px(this, 176f);
        } else {
            videoContentBinding.glPlayerReceiver.getLayoutParams().width = ScreenUtil.screenWidth - ScreenUtil.dip2px(30f);
            videoContentBinding.glPlayerReceiver.getLayoutParams().height = (int) (videoContentBinding.glPlayerReceiver.getLayoutParams().width / ((float) videoWidth / (float) videoHeight));
        }
        videoContentBinding.glPlayerReceiver.setResizeMode(4);
    }

    private IVideoRecorder mVideoRecorder;

    private String mFromPageKey = FeedDetailActivityVM.sFromPageKey;

    private FeedDetailVideoLogHelper videoLogHelper;
    private VideoInfo videoInfo;
    private GifManager mGifManager;

    private VideoCache videoCache;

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
            if (mMusicPlayerHelper == null)
                mMusicPlayerHelper = new MusicPlayerHelper();
            mMusicPlayerHelper.initMusic(musicUrl, startTime, endTime, feedId);

            mMusicPlayerHelper.setOnPlayStateChangedListener(
                    playing -> onMusicPlayStateChanged(playing)
            );
            if (playMusic)
                mMusicPlayerHelper.playMusic();
            else
                mMusicPlayerHelper.pauseMusic(true);
            updatePageInfo(playMusic);
        }
    }

    private boolean mHasShowEmotionPoup = false;

    private void checkEmotionPop() {
        if (mHasShowEmotionPoup || mHandle == null || mShowAnimPopupWindowRunnable == null)
            return;

        mHandle.removeCallbacks(mShowAnimPopupWindowRunnable);
        mHandle.postDelayed(mShowAnimPopupWindowRunnable, 10 * 1000);
    }

    private EmotionPopupwidow mEmotionPopupwidow;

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

        ShareOption shareOption = createShareOption(Util.d(""), imgContentBinding.imageContainer.getCurrentImage());
        if (shareOption != null)
            Sdks.serviceShareSdk.shareUtil().share(this, shareOption);

    }

    private AnimatorSet mCurrentAnimator;
    private EmojiAppCompatTextView mCurrentView;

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
        tabExposureTime = System.currentTimeMillis();
        // Actions 1-3 switch the pager to the wanted tab; 4 and 5 stay on the first tab and only log it
        switch (enterAction) {
            case 1:
            case 2:
                tabExposureStartIndex = 0;
                realBinding.includePager.dataPager.setCurrentItem(0);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(this));
                break;
            case 3:
                tabExposureStartIndex = 1;
                realBinding.includePager.dataPager.setCurrentItem(1);
                CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 1, PageUtils.findPageId(this));
                break;
            case 4:
            case 5:
                tabExposureStartIndex = 0;
                CommentLogger.exposure_feed_detail_area(1, feedId, 1, PageUtils.findPageId(this));
                break;
            default:
                tabExposureTime = -1;
        }
    }

    private void getFeedCpsConfig() {
        if (feed == null) {
            return;
        }
        addDispose(circleFeedCpsHelper.getCpsConfig(this, feed.getSquareId(), true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                        warp -> onCpsConfigLoaded(warp),
                        e -> onCpsConfigError(e)
                )
        );
    }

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
}
