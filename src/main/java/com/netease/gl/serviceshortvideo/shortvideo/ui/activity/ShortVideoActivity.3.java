package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.util.UnstableApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.servicemusic.IChooseMusic;
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.utils.MeasureHeightDetect;
import com.netease.gl.serviceshortvideo.shortvideo.utils.PathUtils;
import com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer;
import com.netease.gl.serviceshortvideo.shortvideo.widget.RecordImageView;
import com.netease.glav.record.MediaRecord;
import com.netease.glav.record.MessageHandler;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// This file holds one section of the ShortVideoActivity class: the helpers that fetch paths,
// build the URI for a file, and show or hide the top, right, filter, beauty and volume panels,
// plus the start-up sequence and audio receiver setup. The members below are declared in other
// sections and are used by the code here:
//   private void showBottomTypesLayout()
//   private PropertyValuesHolder getAlphaHolder(int i, int i1)
//   private void initFilterTypes()
//   private void initListener()
//   private void initMediaRecord()
//   private void initMiniGameMusicIfNeed()
//   private void initView()
//   private void initWindow()
//   private void parseIntent()
//   private void registerCropAvatorReceiver()
//   private void registerCropComicReceiver()
//   private void showFilterLayout(boolean z)
//   private void showOrHideBeautyContainer(boolean z)
//   private void showRightBtns()
//   private void showTopBtns()
//   public void stopMusic()
//   public class AudioMixVolumeMsgReceiver extends BaseBroadcastReceiver
@OptIn(markerClass = UnstableApi.class)
public class ShortVideoActivity extends SwipeBackActivity implements View.OnClickListener, MeasureHeightDetect.MeasureHeightListener, MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout mBottomStartRecordLayout;
    private String mPhotoPath;
    private LinearLayout mRightBtnLayout;
    private ObjectAnimator mRightBtnsHideOb;
    private IChooseMusic chooseMusicFragment;
    private float mMeasureScreenHeight = 0.0f;
    private MediaRecord mMediaRecord = null;
    private LinearLayout mCropTypeLayout;
    private View mBottomIndexV;
    private boolean mPreviewing = false;
    private ObjectAnimator mFilterHideOb;
    private ObjectAnimator mBeautyHideOb;
    private Animation mVolumeHideAnim;
    private boolean mShowMusic = false;
    private boolean mOpenPostFeedPage = false;
    private String mOpenAiPostWithTemplate = null;
    private boolean mInited = false;
    private ArrayList<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    private AudioMixVolumeMsgReceiver mAudioMixVolumeMsgReceiver;
    private BeautyContainer mBeautyContainer;
    private LinearLayout mBottomTypesLayout;
    private View mFilterLayout;
    private String mFinalVideoPath;
    private List<Integer> mListVideoDurations;
    private List<String> mListVideoPath;
    private RecordImageView mRecordIv;
    private LinearLayout mTopBtnLayout;
    private ObjectAnimator mTopBtnsHideOb;
    private LinearLayout mVolumeEditLayout;
    private int mMaxVideoQuality = 0;
    private float mOriginVolume = 1.0f;
    private boolean mMusicFeature = false;
    private boolean isOnlyPreviewVideo = false;
    private String mVideoPath = "";
    private boolean mShowTopBtns = true;
    private boolean mShowRightBtns = true;
    private boolean mShowFilter = true;
    private boolean mShowVolume = false;
    private boolean mShowBeautyContaier = false;

    private float getOriginVolumeForTranSource() {
        return mOriginVolume;
    }

    private float getScreenHeight() {
        return mMeasureScreenHeight == 0 ? ScreenUtil.screenHeight : mMeasureScreenHeight;
    }

    private void hideFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mFilterHideOb == null) {
            float[] fArr = new float[2];
            fArr[0] = 0.0f;
            View view = mFilterLayout;
            fArr[1] = view.getLayoutParams().height;
            mFilterHideOb = ObjectAnimator.ofFloat(view, Util.d(""), fArr);
            mFilterHideOb.setDuration(200L);
            mFilterHideOb.setInterpolator(new DecelerateInterpolator());
            mFilterHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121120, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
                    ShortVideoActivity.this.showBottomTypesLayout();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowFilter) {
            mFilterHideOb.start();
            mShowFilter = false;
        }
    }

    private void hideRightBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRightBtnsHideOb == null) {
            mRightBtnsHideOb = ObjectAnimator.ofPropertyValuesHolder(mRightBtnLayout, getAlphaHolder(1, 0));
            mRightBtnsHideOb.setDuration(100L);
            mRightBtnsHideOb.setInterpolator(new DecelerateInterpolator());
            mRightBtnsHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121118, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mRightBtnLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowRightBtns) {
            mRightBtnsHideOb.start();
            mShowRightBtns = false;
        }
    }

    private void hideTopBtns() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mTopBtnsHideOb == null) {
            mTopBtnsHideOb = ObjectAnimator.ofPropertyValuesHolder(mTopBtnLayout, getAlphaHolder(1, 0));
            mTopBtnsHideOb.setDuration(100L);
            mTopBtnsHideOb.setInterpolator(new DecelerateInterpolator());
            mTopBtnsHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121115, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mTopBtnLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowTopBtns) {
            mTopBtnsHideOb.start();
            mShowTopBtns = false;
        }
    }

    private void hideVolume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121016, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mVolumeHideAnim == null) {
            mVolumeHideAnim = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_hide);
            mVolumeHideAnim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 121122, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mVolumeEditLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        if (mShowVolume) {
            mVolumeEditLayout.startAnimation(mVolumeHideAnim);
            mShowVolume = false;
        }
    }

    private void hideGamePlayTipsDelay(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 120917, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.rl_root).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121127, new Class[0], Void.TYPE).isSupported) {
                    try {
                        ShortVideoActivity.this.findViewById(R.id.mini_game_play_tip_layout).setVisibility(4);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }, j);
    }

    @NonNull
    private String getVideoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120966, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mFinalVideoPath2 = PathUtils.getRecordVideoPath();
        this.mFinalVideoPath = mFinalVideoPath2;
        return mFinalVideoPath2;
    }

    @NonNull
    private String getPhotoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120968, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mPhotoPath2 = PathUtils.getPhotoPath();
        this.mPhotoPath = mPhotoPath2;
        return mPhotoPath2;
    }

    private void handlePhotoResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120988, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(this.mOpenAiPostWithTemplate)) {
            if (!this.mSelectMediaCopyList.isEmpty()) {
                Sdks.compFeedSdk.startGenerateAiImageActivity(this, this.mSelectMediaCopyList.get(0), this.mOpenAiPostWithTemplate, null);
            }
        } else {
            ImageFactoryParam build = ImageFactoryParam.Companion.builder().yixinImages(this.mSelectMediaCopyList).fromPage(1).curIndex(0).postFeature(this.mMusicFeature).openPostFeedPage(this.mOpenPostFeedPage).requestCode(56).build();
            ImageFactoryActivity.Companion.startForResult(this, build);
        }
    }

    private Uri getUri(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 120985, new Class[]{String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + Util.d(""), new File(str));
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        parseIntent();
        EventbusUtil.register(this);
        setContentView(R.layout.activity_short_video);
        initWindow();
        initData();
        initView();
        initListener();
        initFilterTypes();
        initMediaRecord();
        initAudioReceiver();
        initMiniGameMusicIfNeed();
        registerCropAvatorReceiver();
        registerCropComicReceiver();
        mInited = true;
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mListVideoPath = new ArrayList<>();
        if (this.isOnlyPreviewVideo) {
            String str = this.mVideoPath;
            if (!TextUtils.isEmpty(str)) {
                this.mListVideoPath.add(str);
            }
        }
        this.mListVideoDurations = new ArrayList<>();
        this.mMaxVideoQuality = getIntent().getIntExtra(Util.d(""), 0);
    }

    private long getStopInterval() {
        return 750L;
    }

    private void initAudioReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mAudioMixVolumeMsgReceiver = new AudioMixVolumeMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        intentFilter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mAudioMixVolumeMsgReceiver, intentFilter);
    }

    private void hideBeautyContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mBeautyHideOb == null) {
            float[] fArr = new float[2];
            fArr[0] = 0.0f;
            View view = mBeautyContainer;
            fArr[1] = view.getHeight();
            mBeautyHideOb = ObjectAnimator.ofFloat(view, Util.d(""), fArr);
            mBeautyHideOb.setDuration(230L);
            mBeautyHideOb.setInterpolator(new DecelerateInterpolator());
            mBeautyHideOb.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 121124, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoActivity.this.mBeautyContainer.setVisibility(View.GONE);
                    ShortVideoActivity.this.mBottomStartRecordLayout.setVisibility(View.VISIBLE);
                    ShortVideoActivity.this.showBottomTypesLayout();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        if (mShowBeautyContaier) {
            mBeautyHideOb.start();
            mShowBeautyContaier = false;
        }
    }

    private void hideButtonForUboat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120911, new Class[0], Void.TYPE).isSupported) {
            RecordImageView recordImageView = this.mRecordIv;
            if (recordImageView != null) {
                recordImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void hideBottomTypesLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121007, new Class[0], Void.TYPE).isSupported) {
            this.mBottomTypesLayout.setVisibility(View.INVISIBLE);
            this.mBottomIndexV.setVisibility(View.INVISIBLE);
        }
    }

    private void hideViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120978, new Class[0], Void.TYPE).isSupported) {
            this.mCropTypeLayout.setVisibility(8);
            if (this.chooseMusicFragment.getVisibility() == 0 && !this.mPreviewing) {
                stopMusic();
            }
            if (this.mShowMusic) {
                this.chooseMusicFragment.exit();
            }
            if (!this.mPreviewing && !this.mMediaRecord.isTakingVideo()) {
                showFilterLayout(false);
                showOrHideBeautyContainer(false);
                showTopBtns();
                showRightBtns();
            }
            if (this.mPreviewing) {
                hideVolume();
            }
        }
    }
}
