/*
 * Shows the launch ad on the welcome screen and reports when it has finished. After the activity
 * is created, the fragment gets the shared WelcomeAdViewModel and waits for ad data. A null ad
 * ends at once. Otherwise showAd inflates either a muted video layout, used when a local video
 * file exists, or an image layout. When the media is ready it reveals the detail and skip
 * controls, starts the button animations and starts a countdown handler. The countdown reaching
 * zero, video completion or error, image failure, skip, detail click and leaving the foreground
 * all go through notifyShowAdDone, which releases the player, clears animator listeners, marks the
 * view model done and logs how long the ad was shown. Most methods first offer the call to
 * PatchProxy and skip their own body when it reports the call as supported.
 */
package com.netease.gl.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.AppAdHandler;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.AppStartAdLogHelper;
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger;
import com.netease.gl.databinding.FragmentWelcomeBinding;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.libmediabase.video.scalable.ScalableVideoView;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity;
import com.netease.gl.ui.viewmodel.WelcomeAdViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;
import java.lang.ref.WeakReference;

public class WelcomeFragment extends GLFragment {

    /**
     * Static hook passed to PatchProxy by every guarded method together with that method's own
     * numeric id; when the returned result reports isSupported, the method returns that result
     * instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated in onCreateView; its two view stubs hold the video and image ad layouts.
     */
    private FragmentWelcomeBinding mBinding;
    /**
     * Shared with the host through getSharedViewModel, so ad data and the done and redirect flags
     * live outside this fragment; it is assigned in onActivityCreated, so any method that reads it
     * must run after that.
     */
    private WelcomeAdViewModel mAdViewModel;

    private ImageView mIvDetailArrow;
    /**
     * Looked up only at the end of showAd; the countdown handler writes the remaining seconds into
     * it.
     */
    private TextView mTvNext;
    /**
     * Non-null only when the video branch was taken; notifyShowAdDone releases it.
     */
    private ScalableVideoView mVideoView;
    private FrameLayout mFlDetail;
    /**
     * Set when showAd starts; it stays 0 if no ad was ever shown, and consumeAdLog treats 0 as
     * nothing to log.
     */
    private long mShowAdTime;
    // “详情”按钮的背景色透明度动画
    private ValueAnimator colorAnimator;
    // “详情”箭头右滑动画
    private ValueAnimator arrowAnimator;
    /**
     * Latest countdown handler; onDetach removes its pending messages.
     */
    private CountDownAdHandle mCountDownAdHandle;
    /**
     * Set in onDetach so that a showAd call arriving later ends the ad instead of inflating views.
     */
    private boolean mIsDetach = false;

    /**
     * Set by notifyShowAdDone; onStop then hides the skip button.
     */
    private boolean hideTvNext = false;

    /**
     * View creation time, used to log how long ad data took to arrive.
     */
    long start;
    /**
     * Color string chosen in startAnimate and sent with the exposure and click logs.
     */
    private String adButtonColor;
    /**
     * Optional background layer of the image layout, made visible once the image is ready.
     */
    private View mBackgoundView;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WelcomeFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect,
                true, 134871, new Class[]{}, WelcomeFragment.class);
        if (proxyResult.isSupported)
            return (WelcomeFragment) proxyResult.result;
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page info starts with empty title, jump and setting fields; initJumpParam later casts this
     * param back to JumpParam and fills it from the ad.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 134879, new Class[]{}, PageViewInfo.class);
        if (proxyResult.isSupported)
            return (PageViewInfo) proxyResult.result;
        return new PageViewInfo(new JumpParam(Util.decode(""), "", "", "", ""));
    }


    /**
     * Records the creation time and inflates the data-bound layout without attaching it; the ad
     * views are added later through view stubs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 134872, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported)
            return (View) proxyResult.result;
        start = System.currentTimeMillis();
        Log.d(Util.decode(""), Util.decode(""));
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134873,
                new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134874,
                new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        // Order matters: the window is themed, then the shared view model is fetched, and only
        // then does loadAd run, because loadAd and everything after it read mAdViewModel.
        super.onActivityCreated(savedInstanceState);
        initActivityTheme();
        mAdViewModel = getSharedViewModel(WelcomeAdViewModel.class);
        loadAd();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134875,
                new Class[0], Void.TYPE).isSupported)
            return;
        super.onStop();
        //监测锁屏或回到桌面操作，锁屏和回到桌面只会走到这里不会走onDestroy
        if (!BaseActivityManager.getInstance().isAppOnForeground()) {
            notifyShowAdDone();
        }
        // Once notifyShowAdDone has run, stopping also hides the skip button.
        if (mTvNext != null && hideTvNext) {
            mTvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134876,
                new Class[0], Void.TYPE).isSupported)
            return;
        super.onResume();
        try {
            // Any Throwable from page tracking is only printed, so it cannot interrupt onResume.
            PageManager.start(getSinglePageInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the window's decor background and, for GLActivity hosts, clears fullscreen and makes
     * the system bar transparent; any exception is printed and ignored.
     */
    private void initActivityTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134877,
                new Class[0], Void.TYPE).isSupported)
            return;
        try {
            if (getActivity() != null) {
                getActivity().getWindow().getDecorView().setBackground(null);
            }
            // 初始化状态栏
            if (getActivity() instanceof GLActivity) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                GLActivity.setSystemBarColor((GLActivity) getActivity(), android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the ad's title, link, action type and id into the page's JumpParam; without an ad,
     * the empty values from buildPageInfo remain.
     */
    private void initJumpParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134878,
                new Class[0], Void.TYPE).isSupported)
            return;
        JumpParam param = (JumpParam) getSinglePageInfo().param;
        if (mAdViewModel.getAd() != null) {
            param.title = mAdViewModel.getAd().getTitle();
            param.info = mAdViewModel.getAd().getLink();
            param.type = AppAdHandler.getActionType(mAdViewModel.getAd());
            param.settingId = mAdViewModel.getAd().getId();
        }
    }

    private void loadAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134881,
                new Class[0], Void.TYPE).isSupported)
            return;
        // If the view model already marks the ad as done, the fragment finishes at once; otherwise
        // it waits for data, stores it in the view model, and then either shows it or finishes
        // when the ad is null.
        if (mAdViewModel.isShowAdDone()) {
            notifyShowAdDone();
        } else {
            mAdViewModel.observeAdData(this, adData -> {
                if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 134892,
                        new Class[]{AdData.class}, Void.TYPE).isSupported)
                    return;
                // Logs the milliseconds elapsed since onCreateView.
                Log.d(Util.decode(""), Util.decode("") + (System.currentTimeMillis() - start));
                mAdViewModel.setAd(adData);
                if (mAdViewModel.getAd() == null) {
                    // 不展示广告
                    notifyShowAdDone();
                } else {
                    showAd(mAdViewModel.getAd());
                }
            });
        }
    }

    /**
     * The page params and start time are set before the detach check, so a detached fragment still
     * logs a display duration when it finishes. The video layout is chosen only when the ad has a
     * video URL and its asset file already exists locally; otherwise the image layout is used.
     * Each stub's getViewStub is non-null only before inflation, so each layout is inflated at
     * most once.
     */
    private void showAd(@NonNull AdData adData) {
        if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 134884,
                new Class[]{AdData.class}, Void.TYPE).isSupported)
            return;
        initJumpParam();
        mShowAdTime = System.currentTimeMillis();
        if (mIsDetach) {
            notifyShowAdDone();
            return;
        }
        View adView = null;
        if (!TextUtils.isEmpty(adData.getVideoUrl())
                && new File(Sdks.getServiceAssetsSdk().adVideo().getAssetPath(adData)).exists()) {
            try {
                if (mBinding.viewStubAdVideo.getViewStub() != null) {
                    adView = mBinding.viewStubAdVideo.getViewStub().inflate();
                    String videoPath = Sdks.getServiceAssetsSdk().adVideo().getAssetPath(adData);
                    mVideoView = adView.findViewById(R.id.vv_video);
                    mFlDetail = adView.findViewById(R.id.fl_ad_detail);
                    mFlDetail.setOnClickListener(mAdClickListener);
                    mIvDetailArrow = adView.findViewById(R.id.iv_ad_detail);
                    mVideoView.setDataSource(videoPath);
                    // Playback, the controls, the animations and the countdown all start only
                    // after the player is prepared, and only while the fragment still has a
                    // context; the player is muted before it starts.
                    mVideoView.prepareAsync(mediaPlayer -> {
                        if (PatchProxy.proxy(new Object[]{adData, mediaPlayer}, this,
                                changeQuickRedirect, false, 134891, new Class[]{AdData.class, MediaPlayer.class},
                                Void.TYPE).isSupported)
                            return;
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        mediaPlayer.setVolume(0, 0);

                        mVideoView.start();
                        mFlDetail.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.VISIBLE);
                        startAnimate(context);
                        // 启动点击下次计时
                        countDownAd(adData.getDuration(), false);
                        // Logged after startAnimate so the exposure carries the button color
                        // chosen there.
                        AdCardLogger.exposure_ad_place(PageUtils.findPageId(WelcomeFragment.this) , adData, adButtonColor);
                    });
                    // The end of the video ends the ad even if the countdown is still running.
                    mVideoView.setOnCompletionListener(mediaPlayer -> {
                        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect,
                                false, 134890, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported)
                            return;
                        notifyShowAdDone();
                    });
                    // Any playback error ends the ad; returning true tells the player that the
                    // error was handled.
                    mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mediaPlayer, what, extra}, this,
                                changeQuickRedirect, false, 134889, new Class[]{MediaPlayer.class,
                                        int.class, int.class}, Boolean.TYPE);
                        if (proxyResult.isSupported)
                            return (Boolean) proxyResult.result;
                        notifyShowAdDone();
                        return true;
                    });
                }
            } catch (Exception e) {
                // A failure while inflating or preparing the video ends the ad.
                e.printStackTrace();
                notifyShowAdDone();
            }

        } else {
            if (mBinding.viewStubAd.getViewStub() != null) {
                adView = mBinding.viewStubAd.getViewStub().inflate();
                ImageView ivAd = adView.findViewById(R.id.iv_picture);
                mFlDetail = adView.findViewById(R.id.fl_ad_detail);
                mBackgoundView = adView.findViewById(R.id.layout_background);
                mFlDetail.setOnClickListener(mAdClickListener);
                mIvDetailArrow = adView.findViewById(R.id.iv_ad_detail);
                // With an empty image URL, nothing is loaded and no countdown starts.
                if (!TextUtils.isEmpty(adData.getImage())) {
                    GLImageLoader.build(this)
                            .options().setMemoryOption(Util.decode(""), NosURLStrategy.SizeType.Nop)
                            .setLoadingPlaceHolder(R.drawable.transparent)
                            .setErrorPlaceHolder(R.drawable.bg_splash_default)
                            .setRequestListener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, (byte) (isFirstResource ? 1 : 0)}, this,
                                            changeQuickRedirect, false, 134895, new Class[]{GlideException.class,
                                                    Object.class, Target.class, boolean.class}, boolean.class);
                                    if (proxyResult.isSupported)
                                        return (Boolean) proxyResult.result;
                                    // A load failure ends the ad; returning false lets the loader
                                    // still apply the error placeholder.
                                    notifyShowAdDone();

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, (byte) (isFirstResource ? 1 : 0)},
                                            this, changeQuickRedirect, false, 134896, new Class[]{Object.class, Object.class,
                                                    Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
                                    if (proxyResult.isSupported)
                                        return (Boolean) proxyResult.result;
                                    // The controls and animations start only if the fragment still
                                    // has a context; returning false lets the loader put the image
                                    // into ivAd.
                                    Context context = getContext();
                                    if (context == null) {
                                        return false;
                                    }
                                    mFlDetail.setVisibility(View.VISIBLE);
                                    mTvNext.setVisibility(View.VISIBLE);

                                    if (mBackgoundView != null) {
                                        mBackgoundView.setVisibility(View.VISIBLE);
                                    }
                                    startAnimate(context);

                                    AdCardLogger.exposure_ad_place(PageUtils.findPageId(WelcomeFragment.this) , adData, adButtonColor);


                                    return false;
                                }
                            })
                            .setUseAnim(true).load(adData.getImage())
                            .into(ivAd);
                    // Unlike the video branch, the countdown starts as soon as the load is
                    // requested, not when the image becomes ready.
                    countDownAd(adData.getDuration(), false);
                }
            }
        }
        // Shared setup for whichever layout was inflated: it makes the layout visible, finds the
        // skip button, wires it to the skip listener and hides both controls, which the ready
        // callbacks set visible.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            mTvNext = adView.findViewById(R.id.tv_next_step);
            mTvNext.setVisibility(View.GONE);
            mFlDetail.setVisibility(View.GONE);
            mTvNext.setOnClickListener(mSkipAdClickListener);
        }
    }

    /**
     * Ticks every 100 ms on the main looper, reducing the remaining milliseconds and showing the
     * seconds left, rounded up, on the skip button. It holds the fragment only weakly, and it
     * stops rescheduling once the fragment has been collected.
     */
    public static class CountDownAdHandle extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final WeakReference<WelcomeFragment> mWeakReference;
        /**
         * Remaining milliseconds, starting at the ad duration.
         */
        private int mCountDown;
        /**
         * When true, reaching zero also sends a tracking event; every call in this class passes
         * false.
         */
        private final boolean isGuide;

        private CountDownAdHandle(WeakReference<WelcomeFragment> reference, int duration, boolean isGuide) {
            super(Looper.getMainLooper());
            mCountDown = duration;
            mWeakReference = reference;
            this.isGuide = isGuide;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false,
                    134899, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            super.handleMessage(msg);
            if (mWeakReference.get() != null) {
                // At zero or below, the handler finishes the ad and posts nothing more, which ends
                // the loop; a duration of 0 or less finishes on the first tick.
                if (mCountDown <= 0) {
                    mWeakReference.get().notifyShowAdDone();
                    if (isGuide) {
                        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.decode(""),Util.decode(""), PageUtils.findPageId(mWeakReference.get()),
                                Util.decode(""), Util.decode(""));
                    }
                } else {
                    // Example with 3000 ms: the first tick leaves 2900 and shows ceil(2.9) = 3;
                    // the tick that leaves 900 shows 1; the tick that reaches 0 changes no text;
                    // the next tick, about 3000 ms after the start, ends the ad.
                    mCountDown -= 100;

                    if (mCountDown > 0) {
                        mWeakReference.get().mTvNext.setText(Util.decode("") + (int) Math.ceil(mCountDown / 1000.0) + Util.decode(""));
                    }

                    // The next tick is scheduled even when the count has just reached zero, so the
                    // zero case above runs 100 ms later.
                    sendEmptyMessageDelayed(0, 100);
                }
            }
        }
    }

    /**
     * 真正的广告展示完成
     */
    private void notifyShowAdDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134882,
                new Class[0], Void.TYPE).isSupported)
            return;
        // Reachable from several paths; each call marks the view model done, releases any player,
        // drops the animator listeners and calls consumeAdLog again.
        hideTvNext = true;
        if (mVideoView != null) {
            mVideoView.release();
        }
        mAdViewModel.markShowAdDone();
        // Only the update listeners are removed and the fields cleared, so later frames no longer
        // change the detail button or the arrow.
        if (arrowAnimator != null) {
            arrowAnimator.removeAllUpdateListeners();
            arrowAnimator = null;
        }
        if (colorAnimator != null) {
            colorAnimator.removeAllUpdateListeners();
            colorAnimator = null;
        }

        consumeAdLog();

    }

    private void consumeAdLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                134883, new Class[0], Void.TYPE).isSupported)
            return;

        // Logs the time on screen, measured from showAd's start time; it returns early when there
        // is no ad or showAd never ran.
        AdData adData = mAdViewModel.getAd();
        if (adData == null || mShowAdTime <= 0) {
            return;
        }
        AdCardLogger.consume_ad_place(PageUtils.findPageId(WelcomeFragment.this), adData, (System.currentTimeMillis() - mShowAdTime));
    }

    /**
     * 开启跳过广告按钮的倒计时。
     *
     * @param duration 倒计时毫秒数
     */
    private void countDownAd(int duration, boolean isGuide) {
        if (PatchProxy.proxy(new Object[]{duration, (byte) (isGuide ? 1 : 0)}, this, changeQuickRedirect,
                false, 134886, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported)
            return;
        // Each call creates a new handler and posts its first tick immediately; only the latest
        // handler is kept for onDetach to clear.
        WeakReference<WelcomeFragment> weakReference = new WeakReference<>(this);
        mCountDownAdHandle = new CountDownAdHandle(weakReference, duration, isGuide);
        mCountDownAdHandle.sendEmptyMessage(0);
    }

    /**
     * Plays two animations together on the detail button. Its background moves from the
     * black_alpha_65 color to the ad button color over 500 ms, after a 500 ms delay. Its arrow
     * repeatedly fades out while sliding toward the end edge.
     */
    private void startAnimate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                134885, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        if (context == null) {
            return;
        }
        // 动画前背景色
        int beforeColor = context.getResources().getColor(R.color.black_alpha_65);
        String buttonColor = Util.decode("");
        // 动画后背景色
        int afterColor;
        try {
            // adButtonColor is set before parsing; if Color.parseColor throws, it is replaced by
            // the fallback string and the default color resource is used.
            adButtonColor = buttonColor;
            afterColor = Color.parseColor(buttonColor);
        } catch (Exception e) {
            e.printStackTrace();
            adButtonColor = Util.decode("");
            afterColor = context.getResources().getColor(R.color.welcome_ad_detail_abt_default_color);
        }
        colorAnimator = ValueAnimator.ofArgb(beforeColor, afterColor);
        colorAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{context, animation}, this, changeQuickRedirect,
                    false, 134888, new Class[]{Context.class, ValueAnimator.class}, Void.TYPE).isSupported)
                return;
            // On each frame, the shaped background drawable is fetched again, given the
            // interpolated color and applied to the detail button.
            Integer animatedValue = (Integer) animation.getAnimatedValue();
            GradientDrawable bg = (GradientDrawable) context.getResources().getDrawable(R.drawable.sh_welcome_ad_detail_bg);
            bg.setColor(animatedValue);
            mFlDetail.setBackground(bg);
        });
        colorAnimator.setDuration(500);
        colorAnimator.setStartDelay(500);
        // 图标右滑动画
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mIvDetailArrow.getLayoutParams();
        // The margin is captured once, so every repeat starts again from the original position.
        int startMargin = lp.getMarginEnd();
        int transDp = 30;
        // 滑动的像素数
        int transPx = getActivity() != null ? DisplayUtil.dip2px(getActivity(), transDp) : 0;

        arrowAnimator = ValueAnimator.ofFloat(0, 1);
        arrowAnimator.addUpdateListener(animation -> {
            if (PatchProxy.proxy(new Object[]{startMargin, transPx, lp, animation}, this,
                    changeQuickRedirect, false, 134887, new Class[]{int.class, int.class,
                            ViewGroup.MarginLayoutParams.class, ValueAnimator.class}, Void.TYPE).isSupported)
                return;
            // Example: if 30 dp is 90 px, a value of 0.5 gives alpha 0.5 and a margin end 45 px
            // below startMargin; at 1 the arrow is invisible and 90 px further along, and RESTART
            // then puts it back.
            float value = (float) animation.getAnimatedValue();
            mIvDetailArrow.setAlpha(1 - value);
            lp.setMarginEnd((int) (startMargin - value * transPx));
            mIvDetailArrow.setLayoutParams(lp);
        });
        // Each cycle lasts 1000 ms; the start delay applies only before the first cycle, and the
        // repetition never ends by itself.
        arrowAnimator.setDuration(1000);
        arrowAnimator.setStartDelay(1000);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
        // 总体动画set
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(colorAnimator, arrowAnimator);
        mAnimatorSet.start();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                134880, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDetach();
        // Marks the fragment as detached so a late showAd ends instead of building views, and
        // removes pending countdown ticks so the handler loop stops.
        mIsDetach = true;
        try {
            if (mCountDownAdHandle != null) {
                mCountDownAdHandle.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final View.OnClickListener mSkipAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                    134897, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
            // Logs the skip with the current ad, then ends the ad.
            AppStartAdLogHelper.trackClickSkipAd(mAdViewModel.getAd());
            notifyShowAdDone();
        }
    };


    private final View.OnClickListener mAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                    134898, new Class[]{View.class}, Void.TYPE).isSupported)
                return;
            // Without an ad the click is ignored; otherwise it records that the ad caused a
            // redirect, redirects only when the host is WelcomeInitActivity, ends the ad, and logs
            // the click with the button color.
            if (mAdViewModel.getAd() == null) {
                return;
            }
            mAdViewModel.markRedirectByAd();
            if (getActivity() instanceof WelcomeInitActivity) {
                mAdViewModel.redirectIfNeeded();
            }
            notifyShowAdDone();
            AdCardLogger.clk_ad_place(PageUtils.findPageId(WelcomeFragment.this) , mAdViewModel.getAd(), adButtonColor);

        }
    };

    /**
     * Page parameter carried by page-view logs; Gson writes its fields under the keys title,
     * jump_info, jump_type and setting_id.
     */
    public static class JumpParam extends Param {

        /**
         * Passes the page value to Param and sets all four fields; buildPageInfo creates the
         * object with them empty.
         */
        public JumpParam(String page, String title, String info, String type, String settingId) {
            super(page);
            this.title = title;
            this.info = info;
            this.type = type;
            this.settingId = settingId;
        }
        @SerializedName("title")
        public String title;
        @SerializedName("jump_info")
        public String info;
        @SerializedName("jump_type")
        public String type;
        @SerializedName("setting_id")
        public String settingId;
    }

}
