/*
 * Hosts the short-video editing screen. It reads the media list, an optional draft and optional
 * starting music from the launching intent. It then builds a video player and hands it, with a
 * separate MediaPlayer for music, to the VideoEditor singleton, and overlays an image view where
 * text and image stickers are placed and mirrored into VideoEditor filters. Panels for source
 * trimming, stickers, beauty, filter, music and transitions are fragments added on first use, and
 * mCurrentFragment records the one shown so back presses reach it first. Finishing or saving a
 * draft runs a scene check and launches VideoComposeActivity, whose result stores a feed draft,
 * opens the post page or is passed back, while VideoEditor and VideoCache hold the shared editing
 * state until releaseEdit frees it once.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.event.StartPostSyncEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemusic.IVideoMusicEditFragment;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.bean.MusicItem;
import com.netease.gl.serviceshortvideo.bean.ClipsEntity;
import com.netease.gl.serviceshortvideo.bean.MediaDraftBeautyEntity;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.bean.MediaDraftShapeCustom;
import com.netease.gl.serviceshortvideo.bean.StickerEntity;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoEditBinding;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.event.StickerFilterEndEvent;
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditMusicLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.log.VideoEditPageLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.MultiSourceTrimFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.SingleSourceTrimFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.StickerFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.StickerSourceTrimFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.TransitionFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.VideoBeautyFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.fragment.VideoFilterFragment;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DialogVideoEditorTextPanel;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.PostFinishCheckPopupWindow;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorStickerPanel;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditBeautyLogHelper;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditFuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EPlayerView;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.MediaDraftManager;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoCache;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.VideoEditEffectHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Method;
import com.netease.gl.geo.model.YixinImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import me.kareluo.imaging.core.IMGBitmap;
import me.kareluo.imaging.core.IMGMediaPosition;
import me.kareluo.imaging.core.IMGText;
import me.kareluo.imaging.core.sticker.IMGSticker;
import me.kareluo.imaging.core.sticker.IMGStickerChangedListener;
import me.kareluo.imaging.view.IMGStickerImageView;
import me.kareluo.imaging.view.IMGStickerTextView;
import me.kareluo.imaging.view.IMGStickerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

/**
 * Implements the music, sticker-trim and beauty panel callbacks itself, so those fragments report
 * cancel and done straight to this activity, which hides them.
 */
public class VideoEditActivity extends SwipeBackActivity
        implements View.OnClickListener,
                   IVideoMusicEditFragment.ActionCallback,
                   StickerSourceTrimFragment.Callback,
                   VideoBeautyFragment.ActionCallback {

    private static final String TAG = "VideoEditActivity";

    /**
     * Media picked by the caller; null when the intent lacks the expected extra, in which case
     * initPlayer returns early and no player is built.
     */
    private ArrayList<YixinMedia>   mMediaList;
    /**
     * Launch source read from the intent, -1 when absent; the value 2 selects the draft path in
     * initData and updateMediaList, the discard dialog in onBackPressed and the no-cover rule in
     * startProcess.
     */
    private int mFrom;

    /**
     * Row id used with MediaDraftManager to load the draft when none came in the intent, and
     * forwarded to VideoComposeActivity.
     */
    private long mRowId;
    /**
     * Request code forwarded to VideoComposeActivity, -1 when absent.
     */
    private int mRequestCode;
    /**
     * When true, a compose result opens the post page instead of being returned to the caller.
     */
    private boolean mOpenPostFeedPage;

    /**
     * Stays null until initPlayer builds it and again after releaseEdit, which is why each use
     * checks it.
     */
    private VideoPlayerOfExoPlayer mPlayer;

    /**
     * Set by the popup's save-draft action just before startProcess(false);
     * handleVideoComposeResult reads it to choose draft storage, and onActivityResult clears it
     * after every result.
     */
    private boolean mSaveDraft = false;

    private Context mContext;

    private ActivityVideoEditBinding mBinding;
    private IVideoMusicEditFragment mMusicEditFragment;

    private MultiSourceTrimFragment mMultiSourceTrimFragment;
    private SingleSourceTrimFragment mSingleSourceTrimFragment;
    private StickerSourceTrimFragment mStickerTrimFragment;
    private StickerFragment mStickerFragment;
    private VideoBeautyFragment mVideoBeautyFragment;
    private VideoFilterFragment mVideoFilterFragment;
    private TransitionFragment mTransitionFragment;
    /**
     * Panel currently shown: showFragment sets it, hideFragment clears it, and onBackPressed
     * treats null as no panel open.
     */
    private Fragment mCurrentFragment;
    /**
     * Non-null while the back popup is showing, which stops a second back press from opening
     * another; its dismiss listener resets it.
     */
    private PostFinishCheckPopupWindow currentPopup = null;

    /**
     * Built in initView and handed out through getLayoutChangeListener; it sizes the control
     * layout's bottom margin to a panel's height.
     */
    private View.OnLayoutChangeListener onLayoutChangeListener;

    /**
     * 带编辑参数的草稿
     */
    private MediaDraftEntity mMediaDraft;
    /**
     * 带发布参数的草稿
     */
    private FeedDraftEntity mTempFeedDraft;

    /**
     * Separate player for background music, created in initPlayer and given to VideoEditor
     * alongside the video player.
     */
    private MediaPlayer mMusicMediaPlayer;

    /**
     * Music passed in at launch; setupInitMusic applies it once and then clears it.
     */
    private MusicEntity mStartMusic;

    /**
     * Sticker whose duration is being trimmed, remembered on its duration click so onOkClick can
     * apply the new range to it.
     */
    private IMGStickerView mIMGStickerView;

    /**
     * Guards releaseEdit, which runs from finish, onDestroy and the back paths, so players and
     * caches are released only once.
     */
    private boolean mIsRelease = false;

    /**
     * The memory check in the progress listener runs only on the first progress callback, after
     * which this becomes true.
     */
    Boolean firstProgressCheck = false;

    /**
     * Always uses request code 57 and launch source 0, and also passes whether to open the post
     * page after composing.
     */
    public static void startActivityForPost(Activity activity, ArrayList<YixinMedia> mediaList, boolean openPostFeedPage) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra(Util.d(""), mediaList);
        intent.putExtra(Util.d(""), 57);
        intent.putExtra(Util.d(""), 0);
        intent.putExtra(Util.d(""), openPostFeedPage);
        activity.startActivityForResult(intent, 57);
    }

    /**
     * Fragment variant: the result is delivered to the fragment, and no music or open-post flag is
     * passed, so mOpenPostFeedPage falls back to false.
     */
    public static void startActivityForResult(Fragment fragment, int from, int requestCode,
                                              ArrayList<YixinMedia> mediaList) {
        Intent intent = new Intent(fragment.getContext(), VideoEditActivity.class);
        intent.putExtra(Util.d(""), mediaList);
        intent.putExtra(Util.d(""), requestCode);
        intent.putExtra(Util.d(""), from);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The music extra is added only for non-null music; the last flag is always put.
     */
    public static void startActivityForResult(Activity activity, ArrayList<YixinMedia> mediaList,
                                              int requestCode, int from, MusicEntity musicEntity, boolean omitMultipleVideoEdit) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra(Util.d(""), mediaList);
        intent.putExtra(Util.d(""), requestCode);
        intent.putExtra(Util.d(""), from);
        if (musicEntity != null) {
            intent.putExtra(Util.d(""), (Parcelable) musicEntity);
        }
        intent.putExtra(Util.d(""), omitMultipleVideoEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so fullscreen runs ahead of
        // super.onCreate and setContentView.
        fullscreen();
        super.onCreate(savedInstanceState);
        ImageBaseActivity.setSystemBarColor(this, android.R.color.transparent);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_edit);
        mContext = this;

        // parseIntent may call finish, but onCreate continues; initData still runs, and initPlayer
        // then returns early on a null media list.
        parseIntent();
        initData();
        // Pairs with the unregister in onDestroy and enables the two onEvent handlers below.
        EventbusUtil.register(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without the media-list extra the activity finishes and the other fields keep their
        // defaults.
        if (intent == null || !intent.hasExtra(Util.d(""))) {
            finish();
            return;
        }
        mMediaList = (ArrayList<YixinMedia>) getIntent().getSerializableExtra(Util.d(""));
        // Clears the VideoEditor singleton's status at the start of each launch, before the
        // remaining extras are read.
        VideoEditor.getInstance().clearStatus();
        mFrom = getIntent().getIntExtra(Util.d(""), -1);
        mRowId = getIntent().getLongExtra(Util.d(""), 0);
        mRequestCode = getIntent().getIntExtra(Util.d(""), -1);
        mOpenPostFeedPage = getIntent().getBooleanExtra(Util.d(""), false);
        // A draft is read only when its extra exists; otherwise mMediaDraft stays null until
        // initData may load one by row id.
        String versionDraftKey = Util.d("");
        if (intent.hasExtra(versionDraftKey)) {
            mMediaDraft = (MediaDraftEntity) getIntent().getSerializableExtra(versionDraftKey);
        }
        String startMusicKey = Util.d("");
        if (intent.hasExtra(startMusicKey)) {
            mStartMusic = (MusicEntity) intent.getSerializableExtra(startMusicKey);
        }
    }

    /**
     * Order matters: initView sets up the sticker view and layout listener, initPlayer builds
     * mPlayer and the VideoEditor links, and syncFromDraft comes last because it reads mPlayer's
     * view and adds stickers to the image view.
     */
    private void init() {
        initView();
        initPlayer();
        initListener();
        setupInitMusic();
        log();
        syncFromDraft();
    }

    private void initData() {
        // With launch source 2 the draft is fetched by row id if none came in the intent, and
        // VideoCache is filled from it before init so updateMediaList can read the cached videos.
        if (mFrom == 2) {
            if (mMediaDraft == null) {
                // The loading dialog brackets a synchronous call made on this thread.
                DialogMaker.showLoadingDialog(mContext);
                mMediaDraft = MediaDraftManager.getInstance().getDraftData(mContext, mRowId);
                DialogMaker.dismissProgressDialog();
            }
            VideoCache.getInstance().initFromDraft(mMediaDraft);
            init();
        } else {
            init();
        }
    }

    private void initView() {
        mBinding.imgView.setGestureEnable(false);
        // A duration click hides the sticker panel first, since showFragment does not hide the
        // panel shown before it, then opens the trim panel for that sticker.
        mBinding.imgView.setDurationClickListener((view) -> {
            hideStickerFragment();
            mIMGStickerView = view;
            showStickerTrimFragment(view);
        });

        mBinding.imgView.setStickerChangedListener(new IMGStickerChangedListener() {
            @Override
            public void onContentUpdate(IMGStickerView view) {
                // Acts only on text stickers already tagged with a VideoStickerItem, that is after
                // onStickerAdd has run; the re-rendered bitmap replaces the editor's copy, and a
                // null bitmap goes to handleStickerError.
                Object tag = view.getTag();
                if (tag instanceof VideoStickerItem && view instanceof IMGStickerTextView) {
                    // Posted to the view's queue so the bitmap is taken after the current content
                    // update has been handled.
                    view.post(() -> {
                        Bitmap bitmap = view.d(((IMGStickerTextView) view).getTextView(), 4);
                        if (bitmap != null) {
                            VideoEditor.getInstance().updateBitmap((VideoStickerItem) tag, bitmap);
                        } else {
                            handleStickerError();
                        }
                    });
                }
            }

            @Override
            public void onEditBegin(IMGStickerView view) {

            }

            @Override
            public void onEditEnd(IMGStickerView view) {

            }

            @Override
            public void onStickerAdd(IMGStickerView view) {
                // Each new sticker becomes a VideoEditor filter, and the returned VideoStickerItem
                // is stored as the view's tag; scale, translation, removal and trimming later find
                // the filter through that tag. Every new sticker starts spanning the whole video,
                // from 0 to getTotalDuration.
                view.post(() -> {
                    if (view instanceof IMGStickerTextView) {
                        IMGText text = ((IMGStickerTextView) view).getText();
                        Bitmap bitmap = view.d(((IMGStickerTextView) view).getTextView(), 4);
                        if (bitmap != null) {
                            // Text stickers go to addStickerFilter with true, and the item records
                            // that it is text and keeps its IMGText.
                            VideoStickerItem stickerItem = VideoEditor.getInstance().addStickerFilter(bitmap, true);
                            stickerItem.setIsText(true);
                            stickerItem.setImgText(text);
                            view.setMediaPosition(new IMGMediaPosition(
                                    0,
                                    VideoEditor.getInstance().getTotalDuration()));
                            view.setTag(stickerItem);
                        } else {
                            handleStickerError();
                        }

                    } else if (view instanceof IMGStickerImageView) {
                        IMGBitmap imgBitmap = ((IMGStickerImageView) view).getSticker();
                        // Image stickers whose file path ends with the Util.d suffix go to
                        // addGifStickerFilter by path; all others, including a null sticker or
                        // path, are rendered from the content view into a bitmap.
                        if (imgBitmap != null
                                && imgBitmap.getFilePath() != null
                                && imgBitmap.getFilePath().endsWith(Util.d(""))) {
                            VideoStickerItem stickerItem = VideoEditor.getInstance().addGifStickerFilter(imgBitmap.getFilePath());
                            stickerItem.setIsText(false);
                            stickerItem.setImgBitmap(imgBitmap);
                            view.setMediaPosition(new IMGMediaPosition(
                                    0,
                                    VideoEditor.getInstance().getTotalDuration()));
                            view.setTag(stickerItem);
                        } else {
                            Bitmap bitmap = view.c(view.getContentView());
                            if (bitmap != null) {
                                VideoStickerItem stickerItem = VideoEditor.getInstance().addStickerFilter(bitmap, false);
                                stickerItem.setIsText(false);
                                stickerItem.setImgBitmap(imgBitmap);
                                view.setMediaPosition(new IMGMediaPosition(
                                        0,
                                        VideoEditor.getInstance().getTotalDuration()));
                                view.setTag(stickerItem);
                            } else {
                                handleStickerError();
                            }
                        }
                    }
                });

            }

            @Override
            public void onStickerRemoved(IMGStickerView view) {
                // Only tagged stickers have an editor filter to remove and hide; a sticker whose
                // bitmap failed never got a tag and skips this step.
                Object tag = view.getTag();
                if (tag instanceof VideoStickerItem) {
                    VideoEditor.getInstance().removeStickerFilter((VideoStickerItem) tag);
                    VideoEditor.getInstance().hideStickerFilter((VideoStickerItem) tag);
                }

                // Image stickers also drop their entry from the feed material report, keyed by tab
                // id and sticker id.
                if (view instanceof IMGStickerImageView) {
                    IMGBitmap bitmap = ((IMGStickerImageView) view).getSticker();
                    DataReportHelper.getInstance().getFeedMaterReport().remove(bitmap.getTabId(), bitmap.getStickerId());
                }
            }

            @Override
            public void onStickerScale(IMGStickerView view, float scaleX, float scaleY) {
                // Scale is pushed to the filter found through the tag, and a paused player is
                // asked to redraw so the change shows without playback.
                VideoEditor.getInstance().updateFilterScale((VideoStickerItem) view.getTag(), scaleX, scaleY);
                requestRenderIfPlayerPause();
            }

            @Override
            public void onStickerTranslation(IMGStickerView view, float x, float y, boolean fromUser) {
                // A guide appears while a user drag keeps the offset within 10 of zero on an axis:
                // x of 7 or -9 shows the horizontal guide, 10 does not. The active flag makes the
                // size update and the 100 ms vibration happen once per drag, until
                // onStickerTranslationEnd resets it.
                VideoEditor.getInstance().updateFilterXY((VideoStickerItem) view.getTag(), x, y);
                String vibrator = Util.d("");
                if (fromUser && x < 10 && x > -10) {
                    if (!mBinding.dlViewHorizontal.isActive()) {
                        mBinding.dlViewHorizontal.setActive(true);
                        if (mPlayer!=null && mPlayer.getEPlayerView() != null) {
                            mBinding.dlViewHorizontal.updateSize(mPlayer.getPlayerView().getSurfaceResolution());
                        }
                        // 震动
                        try {
                            Vibrator vibrator1 = (Vibrator) getSystemService(vibrator);
                            vibrator1.vibrate(100);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    mBinding.dlViewHorizontal.setVisibility(View.VISIBLE);
                    mBinding.imgView.M(view,0,y);
                } else {
                    mBinding.dlViewHorizontal.setVisibility(View.INVISIBLE);
                }

                // Same rule on y for the vertical guide; here a paused player is asked to redraw
                // in both branches.
                if (fromUser && y < 10 && y > -10) {
                    if (!mBinding.dlViewVertical.isActive()) {
                        mBinding.dlViewVertical.setActive(true);
                        if(mPlayer!=null) {
                            if (mPlayer.getEPlayerView() != null) {
                                mBinding.dlViewVertical.updateSize(mPlayer.getPlayerView().getSurfaceResolution());
                            }
                        }
                        // 震动
                        try {
                            Vibrator vibrator1 = (Vibrator) getSystemService(vibrator);
                            vibrator1.vibrate(100);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    mBinding.dlViewVertical.setVisibility(View.VISIBLE);
                    mBinding.imgView.M(view,x,0);
                    requestRenderIfPlayerPause();
                } else {
                    requestRenderIfPlayerPause();
                    mBinding.dlViewVertical.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStickerTranslationEnd(IMGStickerView view) {
                // Hides both guides and clears their active flags so the next drag can update
                // sizes and vibrate again.
                mBinding.dlViewVertical.setVisibility(View.INVISIBLE);
                mBinding.dlViewHorizontal.setVisibility(View.INVISIBLE);
                mBinding.dlViewHorizontal.setActive(false);
                mBinding.dlViewVertical.setActive(false);
            }
        });

        // Posted so the image view's laid-out width and height size the ALPHA_8 placeholder
        // bitmap; Bitmap.createBitmap rejects a zero width or height.
        mBinding.imgView.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(mBinding.imgView.getWidth(), mBinding.imgView.getHeight(), Bitmap.Config.ALPHA_8);
            mBinding.imgView.setImageBitmap(bitmap);
        });

        // Also posted, so the mask is measured after the view hierarchy is attached.
        mBinding.ivCutoutMask.post(() -> updateStatusBarHeight());
        mBinding.ivBack.setOnClickListener((view) -> {
            ViewClickTracker.track(view);
            onBackPressed();
        });

        VideoEditPageLogHelper.logExposeStickerTab(1, Util.d(""), 4);
        VideoEditPageLogHelper.logExposeStickerTab(1, Util.d(""), 5);

        // The default height is a floor: with a 200 px default, a 320 px panel gives a 320 px
        // margin and a 150 px panel stays at 200 px. Invisible views are ignored, so a hidden
        // panel does not resize the controls.
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.video_edit_default_layout_height);
        onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (v.getVisibility() == View.VISIBLE) {
                adjustVideoControlLayout(Math.max(dimensionPixelSize, bottom - top));
            }
        };
    }

    /**
     * Moves the play controls up by setting their bottom margin in pixels, so they sit above
     * whichever panel is open.
     */
    public void adjustVideoControlLayout(int bottomMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.videoControlLayout.getLayoutParams();
        marginLayoutParams.bottomMargin = bottomMargin;
        mBinding.videoControlLayout.setLayoutParams(marginLayoutParams);
    }

    private void updateStatusBarHeight() {
        // In landscape the mask is hidden and the manufacturer-specific step is skipped.
        if (!ActivityUtils.isPortrait(this)) {
            mBinding.ivCutoutMask.setVisibility(View.GONE);
            return;
        }
        // Falls back to the status bar height when no cutout height is found; the mask then covers
        // two thirds of it, so 90 px gives 60 px.
        int height = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(this, mBinding.ivCutoutMask);
        if (height <= 0) {
            height = StatusBarView.getStatusBarHeight(this);
        }
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = mBinding.ivCutoutMask.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height * 2 / 3;
                mBinding.ivCutoutMask.setLayoutParams(layoutParams);
                mBinding.ivCutoutMask.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.ivCutoutMask.setVisibility(View.GONE);
        }
        // 小米 8 使用透明状态栏
        setCutoutForXiaoMi8();
    }

    /**
     * 小米8使用透明状态栏
     */
    private void setCutoutForXiaoMi8() {
        try {
            boolean isMiui = false;
            // The manufacturer is compared case-insensitively with a Util.d value, and only a
            // match looks up a Window method by reflection and calls it with 0x700; any exception,
            // such as a missing method, is logged and ignored.
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Util.d(""))) {
                isMiui = true;
            }
            if (isMiui) {
                Method method = Window.class.getMethod(Util.d(""), int.class);
                method.invoke(getWindow(), 0x700);
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d(""));
        }
    }

    private void updateMediaList(List<YixinMedia> mediaSourceList) {
        // For launch source 2 with a draft, the editor takes the videos VideoCache built in
        // initFromDraft; otherwise each YixinMedia is wrapped in a VideoSrcItem and the same list
        // goes to both VideoCache and VideoEditor.
        if (mFrom == 2 && mMediaDraft != null) {
            VideoEditor.getInstance().setMediaList(VideoCache.getInstance().getVideos());
        } else {
            ArrayList<VideoSrcItem> videos = new ArrayList<>();
            for (YixinMedia item : mediaSourceList) {
                videos.add(new VideoSrcItem(item));
            }

            VideoCache.getInstance().init(videos);
            VideoEditor.getInstance().setMediaList(videos);

        }

    }

    /**
     * Applies launch music through the same onMusicEditDone path as the music panel, so the music
     * label shows its name, then clears the field so it is not applied twice.
     */
    private void setupInitMusic() {
        if (mStartMusic != null) {
            VideoEditor.getInstance().setMusic(mStartMusic);
            onMusicEditDone(mStartMusic);
            mStartMusic = null;
        }
    }

    private void initListener() {
        // All toolbar buttons share onClick; the seek bar gets its own listener below.
        findViewById(R.id.tv_source).setOnClickListener(this);
        findViewById(R.id.tv_text).setOnClickListener(this);
        findViewById(R.id.tv_music).setOnClickListener(this);
        findViewById(R.id.tv_sticker).setOnClickListener(this);
        findViewById(R.id.tv_face).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.iv_play).setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);


        mBinding.controlProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Remembers whether playback was running when the drag began, so onStopTrackingTouch
            // resumes only in that case.
            boolean isPlaying = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is in steps of 100 ms, matching the max set in initPlayer: progress
                    // 42 seeks to 4200 ms.
                    long position = seekBar.getProgress()*100L;
                    LogUtil.d(Util.d(""),Util.d("")+position);
                    if (mPlayer != null) {
                        mPlayer.seekToPosition(position,false);
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.d(Util.d(""), Util.d(""));
                isPlaying = mPlayer != null && mPlayer.isPlaying();
                pausePlayer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewClickTracker.track(seekBar);
                LogUtil.d(Util.d(""),Util.d("")+(long)seekBar.getProgress()*100);
                if (isPlaying && mPlayer != null) {
                    mPlayer.startPlayer();
                }
                VideoEditPageLogHelper.logVideoControl(Util.d(""));
            }

        });
    }

    private void showTextEditDialog() {

        // Opens an empty text panel; its callback adds the finished text as a new sticker.
        DialogVideoEditorTextPanel dialogVideoEditorPanel = new DialogVideoEditorTextPanel(this, 1);
        dialogVideoEditorPanel.setIMGText(null);
        dialogVideoEditorPanel.setTextEditCallback((imgText)-> {
            addTextSticker(imgText);
        });
        dialogVideoEditorPanel.show();
    }

    private void addTextSticker(IMGText imgText) {
        // The click handler is passed along so tapping the sticker later reopens the panel for
        // that text.
        mBinding.imgView.i(1, imgText, this::onTextStickerClick);
    }

    private void onTextStickerClick(IMGText imgText, IMGStickerTextView imgStickerTextView) {
        // Edits an existing text sticker: the panel is pre-filled with its IMGText and given the
        // sticker view itself as the callback.
        DialogVideoEditorTextPanel dialogVideoEditorTextPanel = new DialogVideoEditorTextPanel(this, 1);
        dialogVideoEditorTextPanel.setIMGText(imgText);
        dialogVideoEditorTextPanel.setTextEditCallback(imgStickerTextView);
        dialogVideoEditorTextPanel.show();
    }

    @SuppressLint("")
    private void initPlayer() {
        // With no media nothing is set up and mPlayer stays null.
        if (mMediaList == null || mMediaList.isEmpty()) {
            return;
        }
        updateMediaList(mMediaList);
        mPlayer = new VideoPlayerOfExoPlayer(mBinding.playerViewExo);
        mPlayer.initPlayer();
        // From a draft, each media item gets the trim range of the clip at the same index; clips
        // are copied only when their count equals the media count.
        if (mMediaDraft != null) {
            List<VideoSrcItem> videoList = new ArrayList<>();
            if (mMediaDraft.getClips().size() == mMediaList.size()) {
                for (int i = 0; i < mMediaDraft.getClips().size(); i++) {
                    ClipsEntity clip = mMediaDraft.getClips().get(i);
                    VideoSrcItem item = new VideoSrcItem(mMediaList.get(i));
                    item.setStartTimeMs(clip.getStartTime());
                    item.setEndTimeMs(clip.getEndTime());
                    videoList.add(item);
                }
            }
            mPlayer.setupPlayerVideoSrc(this, videoList, true);
        } else {
            mPlayer.setupPlayerList(this, mMediaList, true);
        }
        // The seek bar's max is the total play duration in 100 ms steps, so 15000 ms gives 150.
        mBinding.controlProgress.setMax((int) (VideoEditor.getInstance().getPlayTotalDuration() / 100));
        // Each progress update refreshes the time label as current over total seconds and moves
        // the seek bar, using the same 100 ms steps.
        mPlayer.setProgressListener(position-> {
            if (mPlayer != null) {
                mBinding.tvTime.setText(
                        TimeUtil.secToTime((int) (mPlayer.getHoldRealCurrentPosition() / 1000f)) + Util.d("") +
                                TimeUtil.secToTime((int) (VideoEditor.getInstance().getPlayTotalDuration() / 1000f)));
                mBinding.tvTime.setVisibility(View.VISIBLE);
                mBinding.controlProgress.setProgress((int) (position / 100));
                // On the first update only, if used heap (total minus free) exceeds 85% of max,
                // processing starts at once: with 512 MB max, 480 MB total and 20 MB free, 460/512
                // is about 0.90, so startProcess(true) runs.
                if (!firstProgressCheck) {
                    float maxRunTime = Runtime.getRuntime().maxMemory();
                    float usedRunTime = Runtime.getRuntime().totalMemory();
                    float freeRunTime = Runtime.getRuntime().freeMemory();
                    if ((usedRunTime-freeRunTime)/maxRunTime > 0.85) {
                        startProcess(true);
                    }
                    firstProgressCheck = true;
                }
            }
            return null;
        });
        // On a move between playlist windows, the seek bar max and playback speed are refreshed
        // for the new window's video, then the music is realigned.
        mPlayer.setPositionDiscontinuityListener((oldWindow,newWindow)-> {
            VideoSrcItem videoItem = VideoCache.getInstance().getCurrentVideo(newWindow);
            if (videoItem != null) {
                mBinding.controlProgress.setMax((int) (VideoEditor.getInstance().getPlayTotalDuration() / 100));
                VideoCache.getInstance().refreshSpeed(this, videoItem.getSpeed());
            }
             // Going from window 0 to 0 restarts the music at its crop start; leaving window 1
             // re-seeks the music after 200 ms in proportion to video progress.
             if (oldWindow == 0&&newWindow == 0) {
                VideoEditor.getInstance().seekMusic(VideoEditor.getInstance().getMusicStartTimeMs());
            } else if (oldWindow == 1) {
                mBinding.tvNext.postDelayed(() -> {
                    if (mPlayer == null) {
                        return;
                    }
                    // 按播放进度同步音乐位置
                    float ratio = mPlayer.getHoldRealCurrentPosition() *1f/ VideoEditor.getInstance().getPlayTotalDuration();
                    float startPosition = VideoEditor.getInstance().getMusicStartTimeMs();
                    // Maps video progress onto the music crop range: crop 10000 to 40000 ms at
                    // 5000 of 15000 ms gives ratio 1/3 and a seek to 20000 ms.
                    int seekMs = (int) ((VideoEditor.getInstance().getMusicEndTimeMs() - VideoEditor.getInstance().getMusicStartTimeMs()) * ratio + startPosition);
                    VideoEditor.getInstance().seekMusic(seekMs);
                }, 200);
            }
            return null;
        });
        // The play icon follows the player's play-when-ready state, whatever started or stopped
        // playback.
        mPlayer.setPlayWhenReadyListenerListener(playWhenReady-> {
            if (playWhenReady) {
                mBinding.ivPlay.setImageResource(R.drawable.ic_video_edit_play);
            } else {
                mBinding.ivPlay.setImageResource(R.drawable.ic_video_edit_stop);
            }
            return Unit.INSTANCE;
        });
        // VideoEditor receives both players before playback starts.
        mMusicMediaPlayer = new MediaPlayer();
        VideoEditor.getInstance().setPlayer(mPlayer);
        VideoEditor.getInstance().setMusicMediaPlayer(mMusicMediaPlayer);
        startPlay();
    }

    private void log() {
        //视频编辑页滤镜入口曝光
        VideoEditBeautyLogHelper.logFilterButtonExpose();

    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.track(view);
        // The choice uses the player view's own isPlaying, and the icon is set at once rather than
        // waiting for the play-when-ready listener.
        if (view.getId() == R.id.iv_play) {
            if (mBinding.playerViewExo.isPlaying()) {
                mBinding.ivPlay.setImageResource(R.drawable.ic_video_edit_stop);
                pausePlayer();
                VideoEditPageLogHelper.logVideoControl(Util.d(""));
            } else {
                mBinding.ivPlay.setImageResource(R.drawable.ic_video_edit_play);
                startPlay();
                VideoEditPageLogHelper.logVideoControl(Util.d(""));
            }
        } else if (view.getId() == R.id.tv_source) {
            // Each open of the source panel takes a VideoCache backup before the panel can change
            // the cached videos.
            VideoCache.getInstance().backUp();
            showMultiSourceFragment();
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else if (view.getId() == R.id.tv_sticker) {
            showStickerFragment();
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else if (view.getId() == R.id.tv_face) {
            // Panels are created and added to fragment_container on first use, then only shown
            // again on later clicks.
            if (mVideoBeautyFragment == null) {
                mVideoBeautyFragment = new VideoBeautyFragment();
                addFragment(R.id.fragment_container, mVideoBeautyFragment);
            }
            showFragment(mVideoBeautyFragment);
            mVideoBeautyFragment.logOnViewShowed();
            VideoEditBeautyLogHelper.setBeautyContainerShowTime(System.currentTimeMillis());
            // 视频编辑页美颜入口点击
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else if (view.getId() == R.id.tv_filter) {
            if (mVideoFilterFragment == null) {
                mVideoFilterFragment = new VideoFilterFragment();
                // The filter panel reports cancel and done through its own callback; both just
                // hide it.
                mVideoFilterFragment.setCallback(new VideoFilterFragment.ActionCallback() {
                    @Override
                    public void onCancel() {
                         hideFragment(mVideoFilterFragment);
                    }

                    @Override
                    public void onDone() {
                         hideFragment(mVideoFilterFragment);
                    }
                });
                addFragment(R.id.fragment_container, mVideoFilterFragment);
            }
            showFragment(mVideoFilterFragment);
            VideoEditBeautyLogHelper.setBeautyContainerShowTime(System.currentTimeMillis());
            mVideoFilterFragment.logExposurePubEditFunctionModelInterface();
            //视频编辑页滤镜入口点击
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else if (view.getId() == R.id.tv_music) {
            if (mMusicEditFragment == null) {
                // The music panel comes from the music SDK and reports back through this
                // activity's callbacks; initCurrentMusic runs on every open, not just the first.
                mMusicEditFragment = Sdks.serviceMusicSdk.newVideoMusicEditFragment(false, null);
                mMusicEditFragment.setCallback(this);
                addFragment(R.id.fragment_container, (Fragment) mMusicEditFragment);
            }
            mMusicEditFragment.initCurrentMusic();
            mMusicEditFragment.logOnShow();
            showFragment((Fragment) mMusicEditFragment);
            // 视频编辑页音乐面板曝光
            VideoEditMusicLogHelper.logMusicPanelExpose();
            // 视频编辑页编辑按钮点击
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else if (view.getId() == R.id.tv_next) {
            // Both video and music are paused before composing starts.
            pausePlayer();
            VideoEditor.getInstance().pauseMusic();
            //点击完成
            VideoEditPageLogHelper.logClickEditFinish(PageUtils.findPageId(this));
            startProcess(true);
        } else if (view.getId()  == R.id.tv_text) {
            showTextEditDialog();
            VideoEditPageLogHelper.logEditPanelClick(mFrom, Util.d(""));
        } else {
            // Any other view routed here opens a blank text panel with no callback set.
            DialogVideoEditorTextPanel panel = new DialogVideoEditorTextPanel(this, 1);
            panel.show();
        }
    }

    private void pausePlayer() {
        if (mPlayer != null) {
            mPlayer.pausePlayer();
        }
    }

    private void startPlay() {
        if (mPlayer != null) {
            mPlayer.startPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Panel exposure is logged only when no panel is visible over the editor.
        if (!(mCurrentFragment != null && mCurrentFragment.isVisible())) {
            VideoEditPageLogHelper.logPanelExpose(mFrom);
        }
        if (mPlayer != null) {
            mPlayer.resumePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onDestroy() {
        // Unregistering and releasing here also covers exits that never call finish; releaseEdit's
        // flag stops a second release.
        super.onDestroy();
        EventbusUtil.unregister(this);
        releaseEdit();
    }

    private void releaseEdit() {
        // Frees sticker resources, both players, the player view and the VideoEditor and
        // VideoCache singletons in one pass; the player fields are nulled so later guarded calls
        // do nothing.
        if (mIsRelease) {
            return;
        }
        if (mStickerFragment != null) {
            mStickerFragment.release();
        }

        if (mPlayer != null) {
            mPlayer.releasePlayer();
            mPlayer = null;
        }
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.release();
            mMusicMediaPlayer = null;
        }

        mBinding.playerViewExo.release();
        VideoEditor.getInstance().release();
        //释放掉Cache中的数据
        VideoCache.getInstance().release();

        mIsRelease = true;
    }

    @Override
    public void onBackPressed() {
        // With no panel open, an edited session asks before leaving: launch source 2 gets a
        // discard dialog, others a popup with discard and save-draft actions, and an unedited
        // session leaves at once. With a panel open, back closes or cancels that panel instead.
        if (mCurrentFragment == null) {
            if (hasEdit(true)) {
                if (mFrom == 2) {
                    // Show a dialog.
                    CommonDialog dialog = new CommonDialog(mContext);
                    dialog.setContent(R.string.draft_lose_toast);
                    dialog.setLeftAction(R.string.cancel, (view) -> {
                        ViewClickTracker.track(view);
                        dialog.dismiss();
                    });
                    dialog.setRightAction(R.string.back_anyway, R.color.themeColorPrimary, (view) -> {
                        ViewClickTracker.track(view);
                        dialog.dismiss();
                        setResult(Activity.RESULT_CANCELED);
                        // 清除媒体副本文件
                        if (mFrom == 0) {
                            Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(Sdks.serviceMediaSdk.mediaFileUtils().yixinMediaToYixinImg(mMediaList));
                        }
                        // Leaves through the superclass back handling, then releases the editing
                        // resources.
                        VideoEditActivity.super.onBackPressed();
                        releaseEdit();
                    });
                    dialog.show();
                } else {
                    // Only one popup at a time; the guard field is reset when it is dismissed.
                    if (currentPopup==null && mBinding != null) {
                        currentPopup = new PostFinishCheckPopupWindow(
                                this,
                                mBinding.ivBack,
                                ()-> {
                                    // Discard action: cancelled result, media copies cleared for
                                    // launch source 0, then release and finish.
                                    setResult(Activity.RESULT_CANCELED);
                                    // 清除媒体副本文件
                                    if (mFrom == 0) {
                                        Sdks.serviceMediaSdk.mediaFileUtils().clearCopyFile(Sdks.serviceMediaSdk.mediaFileUtils().yixinMediaToYixinImg(mMediaList));
                                    }
                                    releaseEdit();
                                    finish();
                                    return null;
                                },
                                new Function0() {
                                    @Override
                                    public Unit invoke() {
                                        // Save-draft action: the flag tells
                                        // handleVideoComposeResult to store a feed draft once
                                        // composing returns, and false skips the cover edit.
                                        mSaveDraft = true;
                                        pausePlayer();
                                        VideoEditor.getInstance().pauseMusic();
                                        startProcess(false);
                                        return null;
                                    }
                                },
                                false
                        );
                        currentPopup.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
                        currentPopup.setOnDismissListener(()-> {
                            currentPopup=null;
                        });
                    }
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // The music panel gets the first chance to consume the back press.
            if ((mMusicEditFragment != null)
                    && (mCurrentFragment == mMusicEditFragment)
                    && mMusicEditFragment.interceptOnBackPressed()) {
                return;
            }
            // Transition and trim panels run their own cancel; every other panel is simply hidden.
            if (mCurrentFragment == mTransitionFragment) {
                mTransitionFragment.onCancel();
            } else if (mCurrentFragment == mMultiSourceTrimFragment) {
                mMultiSourceTrimFragment.onCancel();
            } else if (mCurrentFragment == mSingleSourceTrimFragment) {
                mSingleSourceTrimFragment.onCancel();
            } else {
                hideFragment(mCurrentFragment);
            }
        }
    }



    public final void addFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // commitNowAllowingStateLoss applies the change synchronously and does not throw after
        // state is saved, so the fragment can be used straight away.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }

    public final void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Only shows; a panel shown before this one stays visible unless the caller hides it.
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        // Next is hidden while the beauty, music, sticker-trim or filter panel is open, and shown
        // for the others.
        if (mCurrentFragment instanceof VideoBeautyFragment
                || Sdks.serviceMusicSdk.isVideoMusicEditFragment(mCurrentFragment)
                || mCurrentFragment instanceof StickerSourceTrimFragment
                || mCurrentFragment instanceof VideoFilterFragment) {
            mBinding.tvNext.setVisibility(View.GONE);
        } else {
            mBinding.tvNext.setVisibility(View.VISIBLE);
        }
    }

    public final void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The current panel is cleared whichever fragment is hidden, and Next is shown again.
        mCurrentFragment = null;
        getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
        mBinding.tvNext.setVisibility(View.VISIBLE);
    }

    public void showMultiSourceFragment() {
        if (mMultiSourceTrimFragment == null) {
            mMultiSourceTrimFragment = MultiSourceTrimFragment.newInstance();
            addFragment(R.id.fragment_container, mMultiSourceTrimFragment);
        }
        // init runs on each show, not only after creation.
        mMultiSourceTrimFragment.init();
        showFragment(mMultiSourceTrimFragment);
    }

    public void showSingleSourceFragment(int position) {
        if (mSingleSourceTrimFragment == null) {
            // The position is used at creation; later opens pass the new position through update.
            mSingleSourceTrimFragment = SingleSourceTrimFragment.newInstance(position);
            addFragment(R.id.fragment_container, mSingleSourceTrimFragment);
        } else {
            mSingleSourceTrimFragment.update(position);
        }
        showFragment(mSingleSourceTrimFragment);
    }

    public void hideMultiSourceFragment() {
        if (mMultiSourceTrimFragment != null) {
            hideFragment(mMultiSourceTrimFragment);
        }
    }

    private void showStickerFragment() {
        if (mStickerFragment == null) {
            mStickerFragment = StickerFragment.newInstance();
            mStickerFragment.setPanelClickListener(new VideoEditorStickerPanel.StickerPanelClickListener() {
                @Override
                public void onStickerClick(String frameImage, String frameName, int stickId, String materialId, String tabId, int sticNum, String stickerName) {
                    if (!FileUtil.isFileExists(frameImage)) {
                        return;
                    }

                    IMGBitmap sticker = new IMGBitmap(frameImage, stickId, sticNum, frameName, tabId, materialId, stickerName);
                    mBinding.imgView.f(1, sticker);
                    DataReportHelper.getInstance().getFeedMaterReport().addStickerData(materialId, stickerName);
                }

                @Override
                public void onCancelClick() {
                    hideStickerFragment();
                }

                @Override
                public void onOkClick() {
                    hideStickerFragment();
                }

            });
            addFragment(R.id.fragment_container, mStickerFragment);
        }
        showFragment(mStickerFragment);
        // The sticker panel needs a taller margin for the controls; hideStickerFragment restores
        // the default height.
        adjustVideoControlLayout(getResources().getDimensionPixelSize(R.dimen.video_edit_sticker_layout_height));
    }

    private void hideStickerFragment() {
        if (mStickerFragment != null) {
            hideFragment(mStickerFragment);
        }
        adjustVideoControlLayout(getResources().getDimensionPixelSize(R.dimen.video_edit_default_layout_height));
    }

    public void showTransitionFragment(int position) {
        if (mTransitionFragment == null) {
            mTransitionFragment = TransitionFragment.newInstance(position);
            addFragment(R.id.fragment_container, mTransitionFragment);
        } else {
            mTransitionFragment.updateData(position);
        }
        showFragment(mTransitionFragment);
    }

    public void showStickerTrimFragment(IMGStickerView imgStickerView) {
        // The trim panel starts from the sticker's current start and end positions; it is created
        // once and updated on later opens.
        long startPosition = imgStickerView.getStartPosition();
        long endPosition = imgStickerView.getEndPosition();
        if (mStickerTrimFragment == null) {
            mStickerTrimFragment = StickerSourceTrimFragment.instance(startPosition, endPosition);
            addFragment(R.id.fragment_container, mStickerTrimFragment);
        } else {
            mStickerTrimFragment.updateMediaPosition(startPosition, endPosition);
        }
        showFragment(mStickerTrimFragment);
    }

    @Override
    public void onFullScreenBtnClicked(ImageView imageView) {

    }

    @Override
    public void onPauseBtnClicked(ImageView imageView) {
        // Reuses the main play button's click handling, then copies its icon so both buttons
        // match.
        mBinding.ivPlay.performClick();
        imageView.setImageDrawable(mBinding.ivPlay.getDrawable());
    }

    public void fullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 判断是否有过编辑
    private boolean hasEdit(boolean checkFromPublish) {
        // The local flag is true only when nothing changed: checkFromPublish is true or the cache
        // holds one video, no clip is edited, the preview ratio is 0, a music editor exists and is
        // unmodified, there are no stickers, no beauty or filter panel was ever created, and
        // background type is 0. The method returns its negation, so a null music editor counts as
        // edited.
        boolean hasEdit = (checkFromPublish || VideoCache.getInstance().getVideos().size() == 1) &&
                (VideoCache.getInstance().getEditedCount() == 0) &&
                (VideoEditor.getInstance().getPreviewSizeRate() == 0) &&
                (VideoEditor.getInstance().getMusicEditor() != null
                        && !VideoEditor.getInstance().getMusicEditor().getMusicItem().isModify()) &&
                (VideoEditor.getInstance().getStickerItemList() == null
                        || VideoEditor.getInstance().getStickerItemList().size() == 0) &&
                (mVideoBeautyFragment == null && mVideoFilterFragment == null &&
                        VideoEditor.getInstance().getBackgroundType() == 0);

        // A single unedited image still counts as edited, because the flag becomes false when the
        // lone media is not a video.
        if (hasEdit && mMediaList != null && mMediaList.size() == 1) {
            hasEdit = YixinMediaHelper.isVideo(mMediaList.get(0));
        }
        return !hasEdit;
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request code 37 go to the post-page handler; otherwise RESULT_OK or code 2
        // are treated as compose results, and code 3 finishes the editor.
        if (requestCode == 37) {
            handlePostFeedPageResult(resultCode, intent);
        } else if (resultCode == Activity.RESULT_OK || resultCode == 2) {
            handleVideoComposeResult(resultCode, intent);
        } else if (resultCode == 3) {
            finish();
        }
        mSaveDraft = false;
    }


    private void handlePostFeedPageResult(int resultCode, Intent intent) {
        // An OK from the post page finishes with OK; any other result keeps the draft it returned,
        // or null, for a later compose or save.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        } else {
            // 记录返回的草稿
            mTempFeedDraft = intent != null ? (FeedDraftEntity) intent.getParcelableExtra(Util.d("")) : null;
        }
    }

    private void handleVideoComposeResult(int resultCode, Intent intent) {
        // In save-draft mode the composed videos are stored as a feed draft, reusing the one from
        // the post page when present; missing videos or a missing repo return without finishing.
        if (mSaveDraft) {
            ArrayList<YixinImage> videos = null;
            if (intent != null) {
                videos = (ArrayList<YixinImage>) intent.getSerializableExtra(Util.d(""));
            }
            FeedRepo repo = RepoHelper.getFeedRepo();
            if (videos == null || repo == null) {
                return;
            }
            // 初版草稿
            FeedDraftEntity tmp = mTempFeedDraft;
            if (tmp == null) {
                tmp = FeedDraftEntity.buildDraftEntity(
                        2,
                        videos,
                        true, null, null, null, null);
            }
            // Timestamp, category 0 and the current uid are set on both a reused and a new draft,
            // and buildContentBeforeStore runs before the insert.
            tmp.setUpdateTime(System.currentTimeMillis());
            tmp.setCategory(0);
            tmp.setUid(RepoHelper.getUid());
            tmp.buildContentBeforeStore();
            LiveData compose = repo.insertFeedDraft(tmp);
            FeedDraftEntity draftEntity = tmp;
            // observeForever is used because the activity finishes right after; the observer
            // removes itself on the first value, and only a non-null id other than -1 shows the
            // toast.
            compose.observeForever(new Observer<Long>() {
                @Override
                public void onChanged(Long integer) {
                    compose.removeObserver(this);
                    String tag = Util.d("");
                    if (integer == null || integer == -1) {
                        LogUtil.i(tag,Util.d("")+draftEntity.hashCode());
                    } else {
                        LogUtil.i(tag,Util.d("")+draftEntity.hashCode());
                        ToastUtil.showLongToast(GLAppProfile.getContext(), Util.d(""));
                    }
                }
            });
            // The result and finish do not wait for the insert to complete.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Otherwise the post page opens with the composed videos, their bundle and any kept
            // draft, or the compose result is passed back unchanged.
            if (mOpenPostFeedPage) {
                // 进发布页
                List<YixinImage> videos = null;
                if (intent != null) {
                    videos = (List<YixinImage>) intent.getSerializableExtra(Util.d(""));
                }
                if (videos != null) {
                    Bundle bundle = intent.getBundleExtra(Util.d(""));
                    Sdks.compFeedSdk.startPostVideo(
                            this,
                            videos,
                            bundle,
                            mTempFeedDraft,
                            false);
                }
            } else {
                setResult(resultCode, intent);
                finish();
            }
        }
    }

    private void startProcess(boolean needEditCover) {
        // Runs the big-scenes check first; composing starts only in its continue callback, and a
        // cancel shows a toast.
        BigScenesManagerSdk bigScenesManagerSdk = Sdks.serviceRuntime.bigScenesManager();
        BigScenesManagerSdk.CheckScenesResult checkScenesResult = new BigScenesManagerSdk.CheckScenesResult() {
            @Override
            public void hasCancel() {
                ToastUtil.showToast(VideoEditActivity.this, Util.d(""));
            }

            @Override
            public void hasDisposeOtherScenesAndContinue(boolean isOther) {
                // The edit flag and sticker list are captured at the moment of continuing; the
                // cover editor is requested only when no draft cover exists, the caller asked for
                // it and the launch source is not 2.
                boolean edit = hasEdit(false);
                VideoEditor.getInstance().setMStickerList(getStickerInfoList());
                boolean editCover = TextUtils.isEmpty(mTempFeedDraft == null ? null : mTempFeedDraft.coverImg) &&
                        needEditCover &&
                        mFrom != 2;
                VideoComposeActivity.startActivityForResult(VideoEditActivity.this, edit, editCover, mRequestCode, mRowId, mMediaDraft, mMediaList);
            }
        };
        bigScenesManagerSdk.checkBigScenes(this, Util.d(""), checkScenesResult);
    }

    @Override
    public void onMusicSelected(@Nullable MusicEntity musicEntity) {

    }

    @Override
    public void onMusicEditCancel(@Nullable MusicEntity musicEntity) {
        try {
            if (mMusicEditFragment != null) {
                hideFragment((Fragment) mMusicEditFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMusicEditDone(@Nullable MusicEntity musicEntity) {
        try {
            if (mMusicEditFragment != null) {
                hideFragment((Fragment) mMusicEditFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The music label shows the editor's music name, or the default label when there is no
        // editor or the name is empty.
        if (VideoEditor.getInstance().getMusicEditor() != null &&
                !TextUtils.isEmpty(VideoEditor.getInstance().getMusicEditor().getMusicItem().getMusicName())) {
            mBinding.includeVideoEditToolMenu.marqueeTvMusic.setText(VideoEditor.getInstance().getMusicEditor().getMusicItem().getMusicName());
        } else {
            mBinding.includeVideoEditToolMenu.marqueeTvMusic.setText(R.string.video_edit_music);
        }
    }

    @Override
    public void onCancel() {
        hideFragment(mVideoBeautyFragment);
    }

    @Override
    public void onDone() {
        hideFragment(mVideoBeautyFragment);
    }

    @Override
    public void onCancelClick() {
        hideFragment(mStickerTrimFragment);
    }

    @Override
    public void onOkClick(long startTime, long endTime) {
        // The new range goes to the sticker view and, through its tag, to the editor filter; it
        // relies on mIMGStickerView from the last duration click.
        hideFragment(mStickerTrimFragment);
        if (mIMGStickerView != null) {
            mIMGStickerView.setMediaPosition(new IMGMediaPosition(startTime,endTime));
            VideoStickerItem stickerItem = (VideoStickerItem) mIMGStickerView.getTag();
            VideoEditor.getInstance().updateTime(stickerItem,startTime,endTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerFilterEndEvent event) {
        mBinding.imgView.K();
    }

    /**
     * 收到视频上传同步的消息，直接退出页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartPostSyncEvent event) {
        finish();
    }

    @Override
    public void finish() {
        // releaseEdit runs on every finish path, including the event handler and the result
        // branches.
        super.finish();
        releaseEdit();
    }

    private void handleStickerError() {

    }

    public List<StickerEntity> getStickerInfoList() {
        // Builds one StickerEntity per back sticker of the image view, copying rotation, scale,
        // translation, mode and time range, plus the bitmap or text by view type; startProcess
        // hands this list to VideoEditor.
        mBinding.imgView.K();
        List<IMGSticker> list = mBinding.imgView.getImage().getBackStickers();
        List<StickerEntity> stickerList = new ArrayList<>();
        for (IMGSticker imgSticker:list) {
            IMGStickerView backSticker = (IMGStickerView) imgSticker;
            StickerEntity entity = new StickerEntity();
            entity.setRotate(backSticker.getRotation());
            entity.setScale(backSticker.getScale());
            entity.setTranslateX(backSticker.getTranslationX());
            entity.setTranslateY(backSticker.getTranslationY());
            entity.setStickerMode(backSticker.getStickerMode());
            entity.setStartTime(backSticker.getStartPosition());
            entity.setEndTime(backSticker.getEndPosition());
            if (backSticker instanceof IMGStickerImageView) {
                entity.setImgBitmap(((IMGStickerImageView)backSticker).getSticker());
            } else if (backSticker instanceof IMGStickerTextView) {
                entity.setImgText(((IMGStickerTextView)backSticker).getText());
            }
            stickerList.add(entity);
        }
        return stickerList;
    }

    private void syncFromDraft() {
        if (mMediaDraft == null) {
            return;
        }

        // The draft ratio is applied only when positive and different from the current preview
        // rate.
        if (mMediaDraft.getAspectRatio() > 0) {
            EPlayerView ePlayerView = mPlayer.getEPlayerView();
            if (mMediaDraft.getAspectRatio() != ePlayerView.getPreviewRate()) {
                ePlayerView.updatePreviewRate(mMediaDraft.getAspectRatio());
                VideoEditor.getInstance().setPreviewSizeRate(mMediaDraft.getAspectRatio());
                // 同步ratio设置
                VideoEditor.getInstance().updateResolution();
            }
        }

        VideoEditor.getInstance().setBackgroundType(mMediaDraft.getBackgroundType());

        if (!CollectionUtil.isEmpty(mMediaDraft.getStickers())) {
            // Each draft sticker is re-added through the same calls as a user add, so onStickerAdd
            // creates its filter; its stored scale, rotation and translation are then applied.
            ListUtils.foreach(mMediaDraft.getStickers(), (stickerEntity) -> {
                IMGBitmap imgBitmap = stickerEntity.getImgBitmap();
                IMGText imgText = stickerEntity.getImgText();
                LogUtil.d(Util.d(""),Util.d("")+stickerEntity.toString());
                IMGStickerView stickerView = null;
                if (imgBitmap != null) {
                    stickerView = mBinding.imgView.f(1, imgBitmap);
                } else {
                    stickerView = mBinding.imgView.i(1, imgText, this::onTextStickerClick);
                }
                mBinding.imgView.N(stickerView, stickerEntity.getScale(), stickerEntity.getRotate(),
                        stickerEntity.getTranslateX(), stickerEntity.getTranslateY());
                syncMediaPosition(stickerEntity, stickerView);
            });
        }

        if (mMediaDraft.getVideoEffect() != null) {
            // Beauty and face-shape values from the draft are copied into the params cache; face
            // shape is enabled only when the cache holds one.
            VideoEditFuBeautyParamsCache mCache = new VideoEditFuBeautyParamsCache(this);
            if (mMediaDraft.getVideoEffect().getBeauty() != null) {
                MediaDraftBeautyEntity beautyEntity = mMediaDraft.getVideoEffect().getBeauty();
                mCache.setBlurValue(beautyEntity.getSmooth());
                mCache.setBrightValue(beautyEntity.getBright());
                mCache.setRedValue(beautyEntity.getRed());
            }

            if (mMediaDraft.getVideoEffect().getShapeCustom() != null) {
                MediaDraftShapeCustom shapeCustom = mMediaDraft.getVideoEffect().getShapeCustom();
                mCache.setEyeEnlargingValue(shapeCustom.getBigeye());
                mCache.setCheekThinningValue(shapeCustom.getFaceshrink());
                mCache.setSmallNoseValue(shapeCustom.getSmallnose());
                mCache.setEyeCornerValue(shapeCustom.getRotateeye());
                mCache.setIntensityChinValue(shapeCustom.getJawshrink());
                mCache.setIntensityForeheadValue(shapeCustom.getBrowshrink());
            }
            mCache.setFaceshape(mMediaDraft.getVideoEffect().getShapeType());
            mCache.setFilter(mMediaDraft.getVideoEffect().getFilter());
            if (mCache.isEmptyFaceshape()) {
                mCache.setFaceshapeEnable(false);
            } else {
                mCache.setFaceshapeEnable(true);
            }


            try {
                // The effect helper is built on the first rendered frame, once the player view has
                // started drawing.
                mBinding.playerViewExo.setRenderListener(new EPlayerView.RenderListener() {
                    @Override
                    public void onRenderedFirstFrame() {
                        try {
                            new VideoEditEffectHelper(VideoEditActivity.this, mBinding.playerViewExo.getAIBeautySuite(), true, mBinding.playerViewExo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Draft music is applied with its volumes and crop range, then onMusicEditDone updates the
        // label.
        if (mMediaDraft.getMusic() != null && mMediaDraft.getMusic().getMusicEntity() != null) {
            MusicItem musicItem = mMediaDraft.getMusic();
            VideoEditor.getInstance().setMusic(musicItem.getMusicEntity());
            VideoEditor.getInstance().setMusicVolume(musicItem.getMusicVolume());
            VideoEditor.getInstance().setOriginVolume(musicItem.getOriginVolume());
            VideoEditor.getInstance().musicCropChange(musicItem.getMusicStartTimeMs(), musicItem.getMusicEndTimeMs());
            onMusicEditDone(musicItem.getMusicEntity());
        }

        //初始化转场
        if (mMediaDraft.getTransition() != null && !mMediaDraft.getTransition().isEmpty()) {
            // Transitions are rebuilt through Rx while the loading dialog shows; both the
            // completion and error paths dispose and dismiss it.
            DialogMaker.showLoadingDialog(this);
            Observable.just(mMediaDraft)
                    .timeout(3000, TimeUnit.MILLISECONDS)
                    .doOnNext(new Consumer<MediaDraftEntity>() {
                        @Override
                        public void accept(MediaDraftEntity draftEntity) throws Exception {
                            VideoCache.getInstance().initTransitionFromDraft(draftEntity);
                        }
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribeWith(new DisposableObserver<MediaDraftEntity>() {
                        @Override
                        public void onComplete() {
                            dispose();
                            DialogMaker.dismissProgressDialog();
                        }

                        @Override
                        public void onNext(MediaDraftEntity mediaDraftEntity) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                            e.printStackTrace();
                            DialogMaker.dismissProgressDialog();

                        }
                    });
        }
    }

    private void syncMediaPosition(StickerEntity stickerEntity, IMGStickerView stickerView) {
        // A sticker spanning 0 to the total duration already has the default range from
        // onStickerAdd, so nothing is done. Otherwise the range is set in a posted task, and the
        // editor is updated only if the tag is already a VideoStickerItem.
        long start = stickerEntity.getStartTime();
        long end = stickerEntity.getEndTime();
        if (start == 0 && end == VideoEditor.getInstance().getTotalDuration()) {
            return;
        }
        stickerView.post(() -> {
            stickerView.dismiss();
            stickerView.setMediaPosition(new IMGMediaPosition(start,end));
            Object tag = stickerView.getTag();
            if (tag instanceof VideoStickerItem) {
                VideoEditor.getInstance().updateTime((VideoStickerItem) tag,start,end);
            }
        });
    }

    public void updateProgress() {
        // Recomputes the seek bar max in 100 ms steps after the total duration changes.
        mBinding.controlProgress.setMax((int) (VideoEditor.getInstance().getPlayTotalDuration() / 100));
    }

    @Override
    public VideoEffectHelper getVideoEffectHelper() {
        // Builds a new helper on each call and returns null if construction throws.
        try {
            VideoEditEffectHelper videoEditEffectHelper = new VideoEditEffectHelper(this, mBinding.playerViewExo.getAIBeautySuite(), true, mBinding.playerViewExo);
            return videoEditEffectHelper;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View.OnLayoutChangeListener getLayoutChangeListener() {
        return onLayoutChangeListener;
    }

    private void requestRenderIfPlayerPause() {
        // Playback redraws on its own, so an explicit render is requested only while paused.
        if (mBinding.playerViewExo.isPlaying()) {
            return;
        }

        mBinding.playerViewExo.requestRender();
    }
}
