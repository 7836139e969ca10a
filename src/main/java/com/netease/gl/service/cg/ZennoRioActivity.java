/*
 * Runs a full-screen cloud game session. It takes its launch parameters from the start Intent and
 * shows a loading screen with a creeping progress bar and rotating tips. It then reacts to
 * callbacks from the superclass by showing dialogs, resizing controls or ending the session. Most
 * session state (mZennoRioPlayer, mPortrait, mCutoutHeight, mTopProgress, mIsFinished, mSquareId
 * and others) is inherited from ZennoRioActivityVM, and this class drives the UI around it.
 * Lifecycle callbacks are forwarded to the player. finish() sets mIsFinished and destroys the
 * player, so onStop and onDestroy post their matching ZennoRioEvent codes and skip a second player
 * teardown. Most methods first ask PatchProxy whether the call is handled elsewhere and return at
 * once if it is.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl;
import com.netease.gl.service.cg.zennorio.cloud.GlCloudFile;
import com.netease.gl.service.cg.zennorio.cloud.GlVirtualDeviceType;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.service.cg.databinding.ActivityZennoRioBinding;
import com.netease.gl.service.cg.helper.ZennoRioFAQPreferenceHelper;
import com.netease.gl.service.cg.helper.ZennoRioRouterListener;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.event.RefreshZennoRioInfoEvent;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ZennoRioActivity extends ZennoRioActivityVM implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Page-log parameter object, serialized under the Gson names shown. buildPageInfo creates it,
     * and updatePageInfo later overwrites definition and video_status on the same instance, so the
     * logged page follows the current resolution and sound state.
     */
    public static class ZennoRioParam extends Param {

        @SerializedName("definition")
        public String definition;

        @SerializedName("video_status")
        public String video_status;

        @SerializedName("community_id")
        public String community_id;

        @SerializedName("community_name")
        public String community_name;

        public ZennoRioParam(String pageName, String definition, String video_status, String community_id, String community_name) {
            super(pageName);
            this.definition = definition;
            this.video_status = video_status;
            this.community_id = community_id;
            this.community_name = community_name;
        }
    }

    private static final String TAG = "ZennoRioActivity";

    /**
     * Static hook handed to each PatchProxy.proxy call in this class, including the anonymous
     * listeners and lambdas; the proxy result decides whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate by setContentView; nearly every method reads views through it without a
     * null check, so they may only run after onCreate has reached that line.
     */
    private ActivityZennoRioBinding mBinding;

    private int mLastOrientation = 0; // last detected landscape rotation (90 or 270), 0 until the first one

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93322, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // supportRequestWindowFeature must be called before any content is set, which is why the
        // window setup comes ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only the navigation bar is hidden here; the listener registered next replaces this with
        // the full immersive flag set as soon as the system UI visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

        mBinding = DataBindingUtil.setContentView(this, com.netease.gl.service.cg.R.layout.activity_cloud_game);

        // The setup calls run only after mBinding exists because initView and the later steps
        // dereference it directly; the FAQ check comes last so its dialog opens over the prepared
        // screen.
        initData();
        initView();
        initGame();
        showFAQIfNeed();

        // Registration is matched by the unregister in onDestroy; both @Subscribe handlers below
        // are delivered on the main thread.
        EventbusUtil.register(this);
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back presses are ignored while isAuth is false, so the user cannot leave this screen
        // with the back key until that flag is set.
        if (isAuth) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the FAQ dialog at most once per app key as far as the preference helper remembers it:
     * the helper reports whether it was already shown, and the dialog is marked as shown only at
     * the moment it is actually displayed.
     */
    private void showFAQIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93323, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ZennoRioFAQPreferenceHelper.INSTANCE.isShowAlready(mAppKey, this, new ZennoRioFAQPreferenceHelper.FAQCallback() {
            @Override
            public void onResult(boolean showAlready) {

                if (PatchProxy.proxy(new Object[]{new Byte(showAlready ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93378, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!showAlready) {
                    GameInfoEntity entity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mAppKey);
                    // When the game entity is missing from the cache, has no FAQ info or has an
                    // empty URL, nothing is shown and nothing is marked, so a later launch can
                    // still show the dialog once the data is present.
                    if (entity != null && entity.getZennoRioFAQInfo() != null && !TextUtils.isEmpty(entity.getZennoRioFAQInfo().getUrl())) {
                        new ZennoRioFAQDialog(ZennoRioActivity.this, mAppKey).show();
                        ZennoRioFAQPreferenceHelper.INSTANCE.setShowAlready(mAppKey, ZennoRioActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Refreshes the logged page parameters from the manager's current resolution and sound flag;
     * it is triggered by ZennoRioUpdateLogEvent.
     */
    private void setupPageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93353, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String name = ZennoRioSettingDialog.getResolutionStringFromName(ZennoRioManager.getInstance().getCurResolutionName());
        // An empty resolution label is replaced by a fixed fallback label, and the sound flag
        // selects one of two fixed labels, so updatePageInfo never receives an empty definition
        // from here.
        updatePageInfo(TextUtils.isEmpty(name) ? Util.d("") : name, ZennoRioManager.getInstance().isSound() ? Util.d("") : Util.d(""));
    }

    /**
     * Sizes the YongJieWuJian toggle only when that mode is active: the width becomes a quarter of
     * the screen width, and the text is shrunk until it fits 46% of that width. With a 1080 px
     * screen, the width is 270 px and the limit is 124.2 px. Text measuring 150 px at 36 px drops
     * to 35, 34 and so on until it measures 124.2 px or less, or twenty steps have passed.
     */
    private void setupYJWJToggleLayout(TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 93347, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tv == null) {
            return;
        }
        // Any failure while measuring or resizing is printed and swallowed, leaving the toggle
        // with whatever size it had reached.
        try {
            if (tv.getLayoutParams() == null) {
                return;
            }

            if (!isYongJieWuJian()) {
                return;
            }

            ViewGroup.LayoutParams lp = tv.getLayoutParams();

            // lp.width is written into the existing LayoutParams object that the TextView already
            // holds.
            float width = ScreenUtil.screenWidth * 0.25f;
            lp.width = (int) width;

            float maxWidth = width * 0.46f;
            Paint paint = tv.getPaint();
            if (paint == null) {
                return;
            }

            float textSize = paint.getTextSize();

            String text = tv.getText().toString();

            // shrink the text one pixel at a time until it fits, at most 20 steps
            if (paint.measureText(text) > maxWidth) {
                // The loop changes the TextView's own Paint so each measurement uses the new size;
                // it is capped at 20 steps, so the size never falls more than 20 px below the
                // start, even if the text still overflows.
                for (int i = 0; i < 20; i++) {
                    textSize -= 1;
                    paint.setTextSize(textSize);
                    if (paint.measureText(text) <= maxWidth) {
                        break;
                    }
                }
                // The final size is applied in pixels because Paint sizes are pixels; passing it
                // as sp would scale it again by the font scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the screen to sensor portrait or sensor landscape according to mPortrait. It then sets
     * the loading background and bottom bar height, starts the rotation listener, fills in the
     * game name and icon, marks the session as active in the manager and starts the tip
     * animations.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setRequestedOrientation(mPortrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // The cutout height can only be measured after the first layout pass; the listener removes
        // itself first, so the measurement and padding run exactly once.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93379, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mCutoutHeight = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(ZennoRioActivity.this, findViewById(com.netease.gl.service.cg.R.id.root));
                // Landscape starts with the padding for orientation 270, which is the left side,
                // until the rotation listener reports which way the device is actually held.
                setupCutoutPadding(mPortrait ? 0 : 270);
            }
        });

        mBinding.ivLoadingBg.setImageResource(mPortrait ? com.netease.gl.service.cg.R.drawable.bg_cloud_game_portrait : com.netease.gl.service.cg.R.drawable.bg_cloud_game_landscape);

        ViewGroup.LayoutParams layoutParams = mBinding.rlBottomLayout.getLayoutParams();

        // The bottom bar is 44dp tall in portrait and 28dp in landscape, converted to pixels for
        // the current density.
        layoutParams.height = DisplayUtil.dip2px(getApplicationContext(), mPortrait ? 44f : 28f);
        mBinding.rlBottomLayout.setLayoutParams(layoutParams);

        mBinding.ivLoadingBg.setImageResource(mPortrait ? com.netease.gl.service.cg.R.drawable.bg_cloud_game_portrait : com.netease.gl.service.cg.R.drawable.bg_cloud_game_landscape);

        setOrientation();

        mBinding.tvGameName.setText(mGameName);
        // The icon is loaded with a corner radius of 15.
        GLImageLoader.build(this).displayRoundImage(mGameIcon, 15, false).into(mBinding.ivGame);

        ZennoRioManager.getInstance().markInZennoRio(true);

        tips();
    }

    /**
     * Applies the full immersive set. The LAYOUT_* flags lay the content out as if the bars were
     * absent, so the game view does not resize when a bar is swiped in. IMMERSIVE_STICKY lets
     * swiped-in bars hide again on their own.
     */
    private void setHideVirtualKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {

        if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 93338, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called for every system UI visibility change, so any bar that becomes visible triggers a
        // reapplication of the immersive flags.
        setHideVirtualKey();
    }

    /**
     * Maps raw sensor angles to a landscape side. Angles from 71 to 109 count as 90, and angles
     * from 241 to 289 count as 270. All other angles, including upright portrait and the ranges
     * between these bands, are ignored. For example, a reading of 95 yields 90, which puts the
     * cutout padding on the right.
     */
    private void setOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            OrientationEventListener mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                @Override
                public void onOrientationChanged(int rotation) {

                    if (PatchProxy.proxy(new Object[]{rotation}, this, changeQuickRedirect, false, 93380, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (rotation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int orientation = -1;
                    // Both ranges are exclusive at their ends: 70 and 110 are ignored, while 71
                    // and 109 map to 90.
                    if (rotation > 70 && rotation < 110) {
                        orientation = 90;
                    } else if (rotation > 240 && rotation < 290) {
                        orientation = 270;
                    }
                    if (orientation == -1) {
                        return;
                    }
                    // Padding is recomputed only when the detected side changes; because
                    // mLastOrientation starts at 0, the first recognised side always applies.
                    if (orientation != mLastOrientation) {
                        setupCutoutPadding(orientation);
                        mLastOrientation = orientation;
                    }
                }
            };
            // Without a usable orientation sensor the listener stays disabled, and the padding set
            // once in initView is kept for the whole session.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads the root view away from the display cutout. Nothing happens while mCutoutHeight is 0 or
     * less, for example before the first layout measurement. In portrait the padding goes on top
     * whatever the orientation argument is. In landscape, 90 pads the right side and any other
     * value, including 0, pads the left. With an 80 px cutout and orientation 270, the result is
     * padding (80, 0, 0, 0). All four sides are overwritten on each call.
     */
    private void setupCutoutPadding(int orientation) {
        if (PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 93326, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCutoutHeight > 0) {
            if (mPortrait) {
                mBinding.getRoot().setPadding(0, mCutoutHeight, 0, 0);
            } else {
                int marginLeft = 0;
                int marginReight = 0;
                if (orientation == 90) {
                    marginReight = mCutoutHeight;
                } else {
                    marginLeft = mCutoutHeight;
                }
                mBinding.getRoot().setPadding(marginLeft, 0, marginReight, 0);
            }
        }
    }

    /**
     * Starts the activity with every launch value stored as an Intent extra. Each key comes from a
     * Util.d call, and the reading side must look values up with the same keys. A null context
     * starts nothing.
     */
    public static void start(Context context, String appKey, long squareId, boolean isFirstFrame, String gameName, String gamePackageName, String squareName,
            String gameIcon, String gameUpdate, String gameIncreaseUpdate, String accountId, String token, ZennoRioImpl game, String ip, String port,
            String qp, String gametask, String appId, boolean portrait, boolean isYJWJ, @Nullable ZennoRioBuyVerificationCodeInfo buyCodeInfo) {

        if (PatchProxy.proxy(new Object[]{context, appKey, new Long(squareId), new Byte(isFirstFrame ? (byte) 1 : (byte) 0), gameName, gamePackageName, squareName, gameIcon, gameUpdate, gameIncreaseUpdate, accountId, token, game, ip, port, qp, gametask, appId, new Byte(portrait ? (byte) 1 : (byte) 0), new Byte(isYJWJ ? (byte) 1 : (byte) 0), buyCodeInfo}, null, changeQuickRedirect, true, 93321, new Class[]{Context.class, String.class, Long.TYPE, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, ZennoRioImpl.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, ZennoRioBuyVerificationCodeInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ZennoRioActivity.class);
        intent.putExtra(Util.d(""), appKey);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), isFirstFrame);
        intent.putExtra(Util.d(""), gameName);
        intent.putExtra(Util.d(""), gamePackageName);
        intent.putExtra(Util.d(""), squareName);
        intent.putExtra(Util.d(""), gameIcon);
        intent.putExtra(Util.d(""), gameUpdate);
        intent.putExtra(Util.d(""), gameIncreaseUpdate);
        intent.putExtra(Util.d(""), accountId);
        intent.putExtra(Util.d(""), token);
        // putExtra accepts the game object only because ZennoRioImpl is Serializable or
        // Parcelable; the type must stay that way for this line to compile.
        intent.putExtra(Util.d(""), game);
        intent.putExtra(Util.d(""), ip);
        intent.putExtra(Util.d(""), port);
        intent.putExtra(Util.d(""), qp);
        intent.putExtra(Util.d(""), gametask);
        intent.putExtra(Util.d(""), appId);
        intent.putExtra(Util.d(""), portrait);
        intent.putExtra(Util.d(""), isYJWJ);
        // The buy-code info is optional; when it is null the extra is omitted rather than stored
        // as null, so a lookup for it finds no entry.
        if (buyCodeInfo != null) {
            intent.putExtra(Util.d(""), buyCodeInfo);
        }
        context.startActivity(intent);
    }

    /**
     * Runs two animations on the loading screen. The loading text pulses between 10% and full
     * opacity once a second, reversing forever. The tips layout cycles in steps: after 2 s it
     * slides 80 px down over 500 ms, then changes its text. It then slides in from 80 px above
     * over 500 ms and waits 2 s before sliding out again. One tip therefore lasts about 3 s.
     */
    private void tips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93327, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        AlphaAnimation aplhaAnimation = new AlphaAnimation(0.1f, 1.0f);
        aplhaAnimation.setDuration(1000);
        aplhaAnimation.setRepeatCount(Animation.INFINITE);
        aplhaAnimation.setRepeatMode(Animation.REVERSE);

        mBinding.tvLoading.startAnimation(aplhaAnimation);

        mBinding.tsTips.setText(getTips());

        // TranslateAnimation takes fromX, toX, fromY and toY as pixel offsets from the view's own
        // position.
        TranslateAnimation translateAinimationOut = new TranslateAnimation(0, 0, 0, 80f);
        translateAinimationOut.setDuration(500);
        translateAinimationOut.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation translateAinimationIn = new TranslateAnimation(0, 0, -80f, 0);
        translateAinimationIn.setDuration(500);
        translateAinimationIn.setInterpolator(new AccelerateInterpolator());

        translateAinimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 93381, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.tsTips.setText(getTips());
                // The new tip text is set while the layout is out of view, and the finished
                // animation is removed before the next one is attached.
                mBinding.llTipsLayout.clearAnimation();

                // The cycle ends here once the bar reads 100; no further slide is started, so the
                // layout stays where the last animation left it.
                if (mBinding.pbLoading.getProgress() < 100) {
                    mBinding.llTipsLayout.startAnimation(translateAinimationIn);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        translateAinimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 93382, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                mBinding.llTipsLayout.clearAnimation();

                // A Handler created without arguments uses the current thread's looper, which is
                // the main thread because animation callbacks run on the UI thread.
                new Handler().postDelayed(() -> {

                    if (PatchProxy.proxy(new Object[]{translateAinimationOut}, this, changeQuickRedirect, false, 93383, new Class[]{TranslateAnimation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This is checked again after the 2 s pause, so a load that completes during
                    // the pause stops the cycle before the next slide-out.
                    if (mBinding.pbLoading.getProgress() < 100) {
                        mBinding.llTipsLayout.startAnimation(translateAinimationOut);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Starts the cycle after 2 s; this first slide-out does not check progress.
        new Handler().postDelayed(() -> {

            if (PatchProxy.proxy(new Object[]{translateAinimationOut}, this, changeQuickRedirect, false, 93376, new Class[]{TranslateAnimation.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.llTipsLayout.startAnimation(translateAinimationOut);
        }, 2000);
    }

    /**
     * Builds the initial page-log info from the current resolution label, using the fixed fallback
     * when it is empty, together with one of two sound labels and the square id and name.
     * updatePageInfo later edits the same parameter object rather than replacing it.
     */
    @Override
    public PageViewInfo buildPageInfo() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93354, new Class[0], PageViewInfo.class);
        if (proxyResult.isSupported) {
            return (PageViewInfo) proxyResult.result;
        }

        String definition = ZennoRioSettingDialog.getResolutionStringFromName(ZennoRioManager.getInstance().getCurResolutionName());
        String video_status = ZennoRioManager.getInstance().isSound() ? Util.d("") : Util.d("");
        definition = TextUtils.isEmpty(definition) ? Util.d("") : definition;
        return new PageViewInfo(new ZennoRioParam(Util.d(""), definition, video_status, mSquareId, mSquareName));
    }

    @Override
    public FrameLayout getVideoRootView() {
        // The layout's game view container is returned from this override; it is the video root
        // view that the superclass requests.
        return mBinding.flGameView;
    }

    @Override
    public void hideLoadingLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the loading layout's space in the hierarchy.
        mBinding.rlLoadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Parses the error message as JSON. The first field is read with opt, which never throws. When
     * that field is an Integer, the detail text is used only for 200108002 or values of 1018 or
     * less: 500 keeps the text, while 2000 falls back to the generic message. When the field is
     * absent or not an Integer, the text field is read directly. A missing text field or malformed
     * JSON throws, and the catch block shows the generic dialog.
     */
    @Override
    public void showError(String message) {

        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 93345, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String detail = null;
            if (!TextUtils.isEmpty(message)) {
                JSONObject object = new JSONObject(message);
                Object o = object.opt(Util.d(""));
                if (o instanceof Integer) {
                    // The casts unbox the Integer; a Long or Double value would fail the
                    // instanceof check and take the else branch instead.
                    if ((int) o == 200108002 || (int) o <= 1018) {
                        detail = object.getString(Util.d(""));
                    }
                } else {
                    detail = object.getString(Util.d(""));
                }
            }

            // An empty message, a filtered code or an empty text all end with the generic
            // unknown-error string.
            if (TextUtils.isEmpty(detail)) {
                detail = getString(com.netease.gl.service.cg.R.string.cloud_game_unkown_error);
            }

            CommonDialog dialog = new CommonDialog(this);
            // Confirming either error dialog dismisses it and finishes the activity, so every
            // error shown here ends the session.
            dialog.buildAsAlerter(detail, getString(com.netease.gl.service.cg.R.string.cloud_game_ok), false, v -> {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93367, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                finish();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CommonDialog dialog = new CommonDialog(this);
            dialog.buildAsAlerter(getString(com.netease.gl.service.cg.R.string.cloud_game_unkown_error), getString(com.netease.gl.service.cg.R.string.cloud_game_ok), false, v -> {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93366, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialog.dismiss();
                finish();
            });
            dialog.show();
        }
    }

    /**
     * Asks whether to keep playing on a poor network. The action labelled with the cancel string
     * logs the choice and finishes the activity. The continue action logs its choice and calls
     * startPlay, so playback goes on only after an explicit choice. The exposure is logged once
     * the dialog is shown.
     */
    @Override
    public void showBadNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93344, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.buildAsAlerter(getString(com.netease.gl.service.cg.R.string.cloud_game_bad_netword), getString(com.netease.gl.service.cg.R.string.cloud_game_continue_ask), getString(com.netease.gl.service.cg.R.string.cloud_game_cancel), v -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93369, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ZennoRioLogHelper.clk_cloud_game_network_popups(mSquareId, Util.d(""));
            finish();
        }, getString(com.netease.gl.service.cg.R.string.cloud_game_continue_go), v -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93368, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ZennoRioLogHelper.clk_cloud_game_network_popups(mSquareId, Util.d(""));
            startPlay();
        }, false);
        dialog.show();
        ZennoRioLogHelper.exposure_cloud_game_network_popups(mSquareId);
    }

    /**
     * Self-rescheduling tick every 100 ms. Each tick raises the bar by one while it is below
     * mTopProgress, then schedules the next tick as long as the bar is below 100. With the bar at
     * 40 and the ceiling at 60, the bar reaches 60 after about 2 s and then keeps polling until
     * markProgress raises the ceiling. Each call starts its own chain of ticks.
     */
    @Override
    public void progress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new Handler().postDelayed(() -> {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93375, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            int progress = mBinding.pbLoading.getProgress();

            if (progress < mTopProgress) {
                progress++;
                showProgress(progress);
            }

            // The bar is read again instead of using the local value, so a jump to 100 made by
            // markProgress during the delay ends the chain.
            if (mBinding.pbLoading.getProgress() < 100) {
                progress();
            }
        }, 100);
    }

    /**
     * Moves the bar, the percentage label and the indicator together. The label's left margin is
     * 5dp plus 1.88dp per percent, and the indicator's is 30dp plus 1.88dp per percent, so both
     * travel about 188dp across the full range. The 1.88dp step is converted to pixels once and
     * then multiplied, so any rounding in that conversion grows with progress.
     */
    private void showProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 93330, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        mBinding.pbLoading.setProgress(progress);
        // The suffix from Util.d is appended to the number to form the label text.
        mBinding.tvProgress.setText(progress + Util.d(""));

        // The cast requires the label's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.tvProgress.getLayoutParams();
        params.leftMargin = DisplayUtil.dip2px(getApplicationContext(), 5) + DisplayUtil.dip2px(getApplicationContext(), 1.88f) * progress;
        mBinding.tvProgress.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mBinding.vIndicate.getLayoutParams();
        params2.leftMargin = DisplayUtil.dip2px(getApplicationContext(), 30) + DisplayUtil.dip2px(getApplicationContext(), 1.88f) * progress;
        mBinding.vIndicate.setLayoutParams(params2);

        // The label stays hidden below 8 and the indicator is hidden above 92, so neither is drawn
        // at the extreme ends of the bar.
        mBinding.tvProgress.setVisibility(progress < 8 ? View.INVISIBLE : View.VISIBLE);
        mBinding.vIndicate.setVisibility(progress > 92 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Records a new ceiling for the ticking in progress() and moves the bar forward when the
     * target is ahead; the bar never moves backward. With the bar at 30, calling markProgress(20,
     * 50) leaves it at 30 but lets the ticks carry on up to 50.
     */
    @Override
    public void markProgress(int progress, int topProgress) {

        if (PatchProxy.proxy(new Object[]{progress, topProgress}, this, changeQuickRedirect, false, 93329, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        mTopProgress = topProgress;
        if (mBinding.pbLoading.getProgress() < progress) {
            showProgress(progress);
        }

        // The tip and loading-text animations are cleared only when exactly 100 is passed in here.
        // A bar that reaches 100 through ticking stops the tip cycle through its own checks, but
        // the pulsing loading text is stopped only by this call.
        if (progress == 100) {
            mBinding.llTipsLayout.clearAnimation();
            mBinding.tvLoading.clearAnimation();
        }
    }

    /**
     * Prepares the YongJieWuJian toggle when a stream address is ready. It returns early when the
     * mode is off or when the binding or the player is null. Otherwise it sizes and shows the
     * switch, resets the player to no virtual device, applies a fixed configuration string and
     * starts the switch unchecked. Toggling then switches between the virtual keyboard and no
     * device.
     */
    @Override
    public void onStatusOperationStreamUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93346, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!isYongJieWuJian()) {
            return;
        }

        if (mBinding == null || mZennoRioPlayer == null) {
            return;
        }

        setupYJWJToggleLayout(mBinding.swToggleYongjiewujian);
        mBinding.swToggleYongjiewujian.setVisibility(View.VISIBLE);

        mZennoRioPlayer.setVirtualDeviceType(GlVirtualDeviceType.NONE);
        mZennoRioPlayer.setConfigInfo(Util.d(""));

        // setChecked runs before the new listener is attached, so it does not fire it. A listener
        // left from an earlier call could still fire, and it would set NONE, which matches the
        // reset above.
        mBinding.swToggleYongjiewujian.setChecked(false);
        mBinding.swToggleYongjiewujian.setOnCheckedChangeListener((v, checked) -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{v, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93365, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            if (checked) {
                mZennoRioPlayer.setVirtualDeviceType(GlVirtualDeviceType.VIRTUAL_KEYBOARD);
            } else {
                mZennoRioPlayer.setVirtualDeviceType(GlVirtualDeviceType.NONE);
            }
        });
    }

    /**
     * Lets any part of the app end this session through a FinishGameEvent, handled on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishGameEvent e) {

        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 93351, new Class[]{FinishGameEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZennoRioUpdateLogEvent e) {

        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 93352, new Class[]{ZennoRioUpdateLogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refreshes the logged resolution and sound parameters whenever a ZennoRioUpdateLogEvent
        // arrives.
        setupPageInfo();
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Shown after a long idle disconnect and cannot be cancelled with back. Exit logs the choice
     * and finishes. Re-enter logs its choice and, when a router listener is registered, asks it to
     * re-enter, passing this activity as the context. It then finishes this instance; without a
     * listener it only finishes.
     */
    @Override
    public void showNoOperationOffline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93340, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.buildAsAlerter(getString(com.netease.gl.service.cg.R.string.cloud_game_long_time_no_operation_offline), getString(com.netease.gl.service.cg.R.string.cloud_game_exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 93384, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                ZennoRioLogHelper.clk_cloud_game_break_popups(mSquareId, Util.d(""));
                dialog.dismiss();
                finish();
            }
        }, getString(com.netease.gl.service.cg.R.string.cloud_game_reenter), com.netease.gl.service.cg.R.color.text_color_587faf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 93385, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                ZennoRioLogHelper.clk_cloud_game_break_popups(mSquareId, Util.d(""));

                if (ZennoRioManager.getInstance().getZennoRioRouterListener() != null) {
                    ZennoRioManager.getInstance().getZennoRioRouterListener().reEnterZennoRio(ZennoRioActivity.this);
                }
                dialog.dismiss();
                finish();
            }
        }, false);
        dialog.setCancelable(false);
        dialog.show();

        ZennoRioLogHelper.exposure_cloud_game_break_popups(mSquareId);
    }

    /**
     * Shown when play time runs out; back and outside touches are disabled, so the user must pick
     * an action. Exit only finishes. In YongJieWuJian mode the right action opens the buy-code
     * page. Otherwise the right action launches the installed game or starts a download, depending
     * on the install check.
     */
    @Override
    public void showNoTime() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93341, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CommonDialog dialog = new CommonDialog(this);

        // The install check runs once while the dialog is built, so installing the game while the
        // dialog is open does not change the label or the action.
        boolean isAppInstalled = InstallUtil.isAppInstalled(this, mGamePackageName);

        dialog.setContent(getString(com.netease.gl.service.cg.R.string.cloud_game_no_remain_time));
        dialog.setLeftAction(getString(com.netease.gl.service.cg.R.string.cloud_game_exit), v -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 93373, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });

        if (isYongJieWuJian()) {
            dialog.setRightAction(getString(com.netease.gl.service.cg.R.string.cloud_game_buy_code), com.netease.gl.service.cg.R.color.text_color_587faf, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);

                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 93386, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                    finish();
                    // The event is posted after finish(); finish only schedules teardown, so this
                    // line still runs and the listener opens the buy-code URL.
                    EventbusUtil.post(new OpenWebActivityEvent(getBuyCodeUrl()));
                }
            });
        } else {
            dialog.setRightAction(getString(isAppInstalled ? com.netease.gl.service.cg.R.string.start_game : com.netease.gl.service.cg.R.string.download_game), com.netease.gl.service.cg.R.color.text_color_587faf, v -> {
                ViewClickTracker.track(v);

                if (PatchProxy.proxy(new Object[]{new Byte(isAppInstalled ? (byte) 1 : (byte) 0), dialog, v}, this, changeQuickRedirect, false, 93372, new Class[]{boolean.class, CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When the game is installed, it is launched by package name, and this activity is
                // only left behind the game with the dialog dismissed; finish is not called here.
                if (isAppInstalled) {
                    Sdks.serviceGameCenterSdk.startAppByPackage(this, mGamePackageName);
                    try {
                        ZennoRioLogHelper.logClickLaunchGameNew(PageUtils.findPageId(this), mSquareId, Util.d(""), Util.d(""), mGameName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The download path finishes the activity only when a router listener exists;
                    // without one the dialog closes and the session continues.
                    if (ZennoRioManager.getInstance().getZennoRioRouterListener() != null) {
                        ZennoRioManager.getInstance().getZennoRioRouterListener().startDownloadGame(this);
                        finish();
                    }
                    // Any exception from the logging call, including one from looking up the page
                    // id, is printed and does not stop the dialog from being dismissed.
                    try {
                        ZennoRioLogHelper.logClickDownloadGameNew(PageUtils.findPageId(this), mSquareId, Util.d(""), Util.d(""), mGameName, mGameUpdate, mGameIncreaseUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            });
        }

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZennoRioLogHelper.exposure_cloud_game_time_popups(mSquareId);
    }

    /**
     * Offers a reload. Cancel logs the choice and finishes. Reload logs its choice and calls
     * initGame again on this same activity, keeping the current views and progress state.
     */
    @Override
    public void showReload() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93343, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.buildAsAlerter(getString(com.netease.gl.service.cg.R.string.cloud_game_reload_ask), getString(com.netease.gl.service.cg.R.string.cloud_game_cancel), v -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93371, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ZennoRioLogHelper.clk_cloud_game_reload_popups(mSquareId, Util.d(""));
            finish();
        }, getString(com.netease.gl.service.cg.R.string.cloud_game_reload), v -> {
            ViewClickTracker.track(v);

            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 93370, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ZennoRioLogHelper.clk_cloud_game_reload_popups(mSquareId, Util.d(""));
            initGame();
        }, false);
        dialog.show();

        ZennoRioLogHelper.exposure_cloud_game_reload_popups(mSquareId);
    }

    /**
     * Reads a remaining-time integer from the JSON payload. At 60 or more it shows a toast with
     * whole minutes, so 150 shows 2. At 60 or less it starts the floating countdown, and exactly
     * 60 does both. Malformed or missing input is printed and shows nothing.
     */
    @Override
    public void showCount(String params) {

        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 93342, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            JSONObject object = new JSONObject(params);
            int time = object.getInt(Util.d(""));

            if (time >= 60) {
                ToastUtil.showToast(this, getString(com.netease.gl.service.cg.R.string.remain_cloud_time_minute, time / 60));
            }

            if (time <= 60) {
                ZennoRioFloatingManager.getInstance().startCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The player is started before super.onStart and is skipped while it is still null.
        if (mZennoRioPlayer != null) {
            mZennoRioPlayer.onStart();
        }
        super.onStart();
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.onResume runs first, and any failure from the player, including a null player, is
        // caught and printed.
        super.onResume();
        try {
            mZennoRioPlayer.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The player is paused before super.onPause, the reverse of the order in onResume.
            mZennoRioPlayer.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRestart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fetches the remaining time on an IO thread and delivers it on the main thread. The
        // player gets the value multiplied by 1000 and narrowed to int, so 90 becomes 90000;
        // values above about 2.1 million overflow the int. Errors are ignored, and super.onRestart
        // runs at once without waiting for the result.
        mZennoRioViewModel.getRemainTime().compose(Rx2Schedulers.flowableIoToMain()).subscribe(l -> {

            if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 93374, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mZennoRioPlayer != null) {
                mZennoRioPlayer.onRestart((int) (l * 1000));
            }
        }, throwable -> {
        });
        super.onRestart();
    }

    @Override
    public void onStop() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Clearing mFirstFrame before stopping the player marks that any later start is not
            // the first frame.
            mFirstFrame = false;
            mZennoRioPlayer.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();

        // mIsFinished is set only by finish(), so ZennoRioEvent(2) is posted only when the session
        // is stopping because it was finished, not when it merely goes to the background.
        if (mIsFinished) {
            EventbusUtil.post(new ZennoRioEvent(2));
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        EventbusUtil.unregister(this);

        // finish() already destroys the player and sets mIsFinished, so the player is destroyed
        // here only when the activity is torn down without finish() being called.
        if (!mIsFinished) {
            try {
                mZennoRioPlayer.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ZennoRioFloatingManager.getInstance().release();

        // Both values are read before the manager is released, so the event below reflects the
        // state as it was during the session.
        boolean isAddToDownload = ZennoRioManager.getInstance().isAddToGameDownload();
        ZennoRioRouterListener listener = ZennoRioManager.getInstance().getZennoRioRouterListener();

        ZennoRioManager.getInstance().release();
        // Code 1 with the square id is posted when the game was added to downloads and a router
        // listener exists; otherwise code 0 is posted. Code 4 always follows.
        if (isAddToDownload && listener != null) {
            EventbusUtil.post(new ZennoRioEvent(1, mSquareId));
        } else {
            EventbusUtil.post(new ZennoRioEvent(0, mSquareId));
        }

        EventbusUtil.post(new ZennoRioEvent(4));
    }

    /**
     * Besides the normal finish, it posts a refresh event, clears the stored play-game key to an
     * empty string, sets mIsFinished and destroys the player. Setting the flag here is what
     * changes onStop and onDestroy. Every call repeats all these steps, including the player
     * teardown.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93337, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.finish();
        EventbusUtil.post(new RefreshZennoRioInfoEvent(true));
        ZennoRioConfigHelper.setPlayGameKey("");
        mIsFinished = true;
        try {
            mZennoRioPlayer.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 93359, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 matches the image picker started from onOpenCamera; its result is
        // handled here first, and failures are printed.
        if (requestCode == 20) {
            try {
                handleImagePickerData(resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every result, including request 20, is also forwarded to the player.
        if (mZennoRioPlayer != null) {
            mZennoRioPlayer.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks before uploading a picture. The left action logs the choice and closes the dialog. The
     * right action opens the image picker with the camera enabled, images only and at most one
     * selection, target type 11 and request code 20. onActivityResult then routes the picker's
     * result back here.
     */
    @Override
    public void onOpenCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93356, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(Util.d(""));
        View.OnClickListener leftListener = view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 93363, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            ZennoRioLogHelper.clk_cloud_up_pic_popups(mSquareId, Util.d(""), "");
            dialog.dismiss();
        };
        dialog.setLeftAction(Util.d(""), leftListener);
        View.OnClickListener rightListener = view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 93362, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ImagePickerOption option = DefaultImagePickerOption.getInstance().setShowCamera(true).setPickType(ImagePickerOption.PickType.Image).setMultiMode(true).setSelectMax(1);
            option.setToType(11);
            Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 20, option);
        };
        dialog.setRightAction(Util.d(""), com.netease.gl.service.cg.R.color.color_4C97F0, rightListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZennoRioLogHelper.expo_cloud_up_pic_popups(mSquareId);
    }

    /**
     * Offers to save a screenshot taken in the game. An empty path is ignored. The path becomes
     * the name of a GlCloudFile, and confirming hands that file to downloadFile, which asks for
     * permission before saving.
     */
    @Override
    public void onScreenCap(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 93357, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        GlCloudFile cloudFile = new GlCloudFile();
        cloudFile.setName(path);

        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(Util.d(""));
        View.OnClickListener leftListener = view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 93361, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            ZennoRioLogHelper.clk_cloud_cut_pic_popups(mSquareId, Util.d(""), "");
        };
        dialog.setLeftAction(Util.d(""), leftListener);
        View.OnClickListener rightListener = view -> {
            ViewClickTracker.track(view);

            if (PatchProxy.proxy(new Object[]{dialog, cloudFile, view}, this, changeQuickRedirect, false, 93360, new Class[]{CommonDialog.class, GlCloudFile.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            downloadFile(cloudFile);
        };
        dialog.setRightAction(Util.d(""), com.netease.gl.service.cg.R.color.color_4C97F0, rightListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ZennoRioLogHelper.expo_cloud_cut_pic_popups(mSquareId);
    }

    /**
     * Requests one permission with a storage explanation before saving. When it is granted, the
     * player downloads the file if it still exists. When it is denied, a toast is shown, and the
     * same toast appears whether or not the denial is permanent.
     */
    private void downloadFile(GlCloudFile cloudFile) {
        if (PatchProxy.proxy(new Object[]{cloudFile}, this, changeQuickRedirect, false, 93358, new Class[]{GlCloudFile.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cloudFile == null) {
            return;
        }
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            @Override
            public void denied(boolean forever) {
                if (PatchProxy.proxy(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93388, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(ZennoRioActivity.this, getString(com.netease.gl.service.cg.R.string.servicemedia_image_video_activity_privileges_are_prohibited_and_local_pictures_and_videos_cannot_be_selected));
            }

            @Override
            public void granted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93387, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mZennoRioPlayer != null) {
                    mZennoRioPlayer.downloadFile(cloudFile);
                }
            }
        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(com.netease.gl.service.cg.R.string.base_permission_storage_single_introduce11)).build());
    }

    /**
     * Confirms a finished upload with a single action that only closes the dialog.
     */
    @Override
    public void onUploadImageSucceed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(Util.d(""));
        dialog.setContent(Util.d(""));
        dialog.setSingleAction(Util.d(""), com.netease.gl.service.cg.R.color.color_4C97F0, view -> {
            ViewClickTracker.track(view);
            if (PatchProxy.proxy(new Object[]{dialog, view}, null, changeQuickRedirect, true, 93364, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Edits the current page info's parameters in place. It does nothing when there is no page
     * info or when its parameter is not a ZennoRioParam, so it only has an effect after
     * buildPageInfo has produced one.
     */
    public void updatePageInfo(String definition, String video_status) {
        if (PatchProxy.proxy(new Object[]{definition, video_status}, this, changeQuickRedirect, false, 93355, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PageViewInfo singlePageInfo = getSinglePageInfo();
        if (singlePageInfo != null) {
            Param param = singlePageInfo.param;
            if (param instanceof ZennoRioParam) {
                ZennoRioParam zennoRioParam = (ZennoRioParam) param;
                zennoRioParam.definition = definition;
                zennoRioParam.video_status = video_status;
            }
        }
    }
}
