/*
 * Shows the cloud game settings panel as a DialogFragment. The factory packs the purchase info,
 * app key and portrait flag into arguments, and onActivityCreated reads them, takes the player,
 * video view and square id from a hosting ZennoRioActivity, and wires the buttons to onClick.
 * Clicks lead to resolution and sound switching, feedback and exit dialogs, a game download flow,
 * or a web page for buying or checking a code. Session state lives in the ZennoRioManager
 * singleton. onStart sizes the window by the real orientation, and onStop detaches the shared
 * delay view and calls the listener.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioPlayer;
import com.netease.gl.service.cg.databinding.DialogZennoRioSettingBinding;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicegamecenter.log.IGameActionHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * Each method first asks PatchProxy.isSupport with its own method id. When that reports a patch,
 * the arguments go to PatchProxy and the method's own body is skipped. Boolean arguments are boxed
 * as a Byte of 1 or 0 for that dispatch.
 */
public class ZennoRioSettingDialog extends DiskLogDialogFragment implements View.OnClickListener, View.OnSystemUiVisibilityChangeListener {
    public static final String TAG = "ZennoRioSettingDialog";
    /**
     * Static patch hook checked by every PatchProxy call in this class; while it is unset, the
     * normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String KEY_BUY_VERIFICATIONCODE = "keyBuyVerificationcode";
    public static final String KEY_APP_KEY = "keyAppKey";
    public static final String KEY_IS_PORTRAIT = "keyIsPortrait";

    private DialogZennoRioSettingBinding mBinding;

    /**
     * Video root view of the hosting activity. initView only refreshes the sound option when this
     * is non-null, so outside a ZennoRioActivity the sound buttons keep their layout defaults.
     */
    private View mHmcpVideoView;
    /**
     * Player borrowed from the hosting activity in initView; switchResolution and switchSound call
     * it directly.
     */
    private ZennoRioPlayer mZennoRioPlayer;

    /**
     * Set only through show(FragmentManager, OnSettingDialogListener) and called from onStop, so
     * callers using the other show overload get no hide callback.
     */
    private OnSettingDialogListener mOnSettingDialogListener;

    /**
     * Game id from the hosting activity; used to load the game for download and as the id in every
     * click log.
     */
    private String mSquareId;
    private String mAppkey;
    /**
     * Stays null when the factory got no info. A non-null value replaces the download button with
     * the buy or check code button.
     */
    private ZennoRioBuyVerificationCodeInfo mBuyVerificationCodeInfo;
    /**
     * Layout hint from the caller, used only to shift the feedback item left by 32 dp. onStart
     * reads the real orientation from the configuration instead.
     */
    private boolean mIsPortrait;

    public static final String RESOLUTION_STANDARD_NAME = "";
    public static final String RESOLUTION_HIGH_NAME = "";
    public static final String RESOLUTION_SUPER_NAME = "";
    public static final String RESOLUTION_FLUENT_NAME = "";

    private ZennoRioFloatingDelayView mFloatingDelayView;
    /**
     * Time in ms of the last accepted resolution switch. Starting at 0 lets the first switch pass
     * the 3000 ms throttle.
     */
    private long lastSwitchResolution = 0;

    /**
     * Filled from the activity before initView runs, because initView picks the remaining-time
     * prefix by this flag.
     */
    private boolean mIsYongJie = false;

    /**
     * Arguments are used instead of constructor fields so the values survive fragment recreation.
     * A null buyVerificationCodeInfo is simply not stored, so initExtras reads it back as null.
     */
    public static ZennoRioSettingDialog instance(@Nullable ZennoRioBuyVerificationCodeInfo buyVerificationCodeInfo, boolean isPortrait, String appkey) {
        if (PatchProxy.isSupport(new Object[]{buyVerificationCodeInfo, new Byte(isPortrait ? (byte) 1 : (byte) 0), appkey}, null, changeQuickRedirect, true, 93687, new Class[]{ZennoRioBuyVerificationCodeInfo.class, Boolean.TYPE, String.class}, ZennoRioSettingDialog.class)) {
            return (ZennoRioSettingDialog) PatchProxy.accessDispatch(new Object[]{buyVerificationCodeInfo, new Byte(isPortrait ? (byte) 1 : (byte) 0), appkey}, null, changeQuickRedirect, true, 93687, new Class[]{ZennoRioBuyVerificationCodeInfo.class, Boolean.TYPE, String.class}, ZennoRioSettingDialog.class);
        }
        ZennoRioSettingDialog dialog = new ZennoRioSettingDialog();

        Bundle bundle = new Bundle();
        if (buyVerificationCodeInfo != null) {
            bundle.putSerializable(Util.d(""), buyVerificationCodeInfo);
        }
        bundle.putString(Util.d(""), appkey);
        bundle.putBoolean(Util.d(""), isPortrait);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93686, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93686, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the framework builds the Dialog, for GlDialog
        // to apply to it.
        setStyle(STYLE_NORMAL, R.style.GlDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 93689, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 93689, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with no parent, so the root gets no container layout params; onStart sets the
        // window size instead.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_cloud_game_setting, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93690, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93690, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);

        // Must run first, because mBuyVerificationCodeInfo, mAppkey and mIsPortrait are all read
        // further down.
        initExtras();

        if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
            mIsYongJie = ((ZennoRioActivity) getActivity()).isYongJieWuJian();
        }

        // Hides the sound menu with INVISIBLE rather than GONE, so it keeps its space and the
        // items around it don't move.
        if (mIsYongJie) {
            mBinding.layoutSoundMenu.setVisibility(View.INVISIBLE);
        }

        initView();

        mBinding.layoutFeedback.setOnClickListener(this);
        mBinding.tvExit.setOnClickListener(this);

        mBinding.tvDefinitionFluent.setOnClickListener(this);
        mBinding.tvDefinitionSuper.setOnClickListener(this);
        mBinding.tvDefinitionHigh.setOnClickListener(this);
        mBinding.tvDefinitionNormal.setOnClickListener(this);
        mBinding.layoutSound.setOnClickListener(this);
        mBinding.layoutDownloadGame.setOnClickListener(this);
        // ivClose is null-checked because that view may be missing from the inflated layout
        // variant.
        if (mBinding.ivClose != null) {
            mBinding.ivClose.setOnClickListener(this);
        }

        if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
            mSquareId = ((ZennoRioActivity) getActivity()).getSquareId();
        }

        // Purchase info switches the panel to code mode: the download button goes away and the
        // code button appears. The button's click handler is the same whether or not a code was
        // bought.
        if (mBuyVerificationCodeInfo != null) {
            mBinding.layoutDownloadGame.setVisibility(View.GONE);
            if (mIsPortrait) {
                setupViewLeftMargins(mBinding.layoutFeedback, DisplayUtil.dip2px(getContext(), 32));
            }

            mBinding.layoutCheckVerificationCode.setVisibility(View.VISIBLE);
            // A code bought before opens the check URL, otherwise the buy URL opens. The click is
            // logged, the dialog is dismissed, and an OpenWebActivityEvent asks whoever listens on
            // the event bus to open the page.
            mBinding.layoutCheckVerificationCode.setOnClickListener((view) -> {
                ViewClickTracker.track(view);
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 93713, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 93713, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String url;

                if (mBuyVerificationCodeInfo.isBuyVerificationCodeBefore()) {
                    url = mBuyVerificationCodeInfo.getCheckVerificationCodeUrl();
                } else {
                    url = mBuyVerificationCodeInfo.getBuyVerificationCodeUrl();
                }

                ZennoRioLogHelper.clk_cloud_game_promote(PageUtils.findPageId(getActivity()), Util.d(""), url);

                dismiss();
                EventbusUtil.post(new OpenWebActivityEvent(url));
            });

            // 展示买码按钮
            if (!mBuyVerificationCodeInfo.isBuyVerificationCodeBefore()) {
                // Icon and text start empty, so a missing SettingInfo falls through to the bundled
                // drawable and the string resource.
                String iconUrl = "";
                String tip = "";
                if (mBuyVerificationCodeInfo.getSettingInfo() != null) {
                    ZennoRioBuyVerificationCodeInfo.SettingInfo settingInfo = mBuyVerificationCodeInfo.getSettingInfo();
                    iconUrl = settingInfo.bigIconUrl;
                    tip = settingInfo.bigText;
                }

                if (!TextUtils.isEmpty(iconUrl)) {
                    // SIZE_ORIGINAL loads the image at its own pixel size instead of fitting the
                    // view; the width set below still bounds the view.
                    Glide.with(getContext()).load(iconUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(mBinding.ivCheckVerificationCode);
                } else {
                    mBinding.ivCheckVerificationCode.setImageResource(R.drawable.cloud_game_yjwj_code);
                }

                ViewGroup.LayoutParams layoutParams = mBinding.ivCheckVerificationCode.getLayoutParams();
                if (layoutParams != null) {
                    // The width is changed in place, with no setLayoutParams call, so it relies on
                    // the view not having been laid out yet.
                    layoutParams.width = DisplayUtil.dip2px(getContext(), 118);
                }

                if (TextUtils.isEmpty(tip)) {
                    tip = getString(R.string.cloud_game_buy_verification_code);
                }

                mBinding.tvCheckVerificationCode.setText(tip);
            } else {
                // 展示校验码按钮
                if (mBuyVerificationCodeInfo.getSettingInfo() != null) {
                    ZennoRioBuyVerificationCodeInfo.SettingInfo settingInfo = mBuyVerificationCodeInfo.getSettingInfo();
                    String iconUrl = settingInfo.normalIconUrl;
                    String tip = settingInfo.normalText;

                    if (!TextUtils.isEmpty(iconUrl)) {
                        Glide.with(getContext()).load(iconUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(mBinding.ivCheckVerificationCode);
                    }

                    if (!TextUtils.isEmpty(tip)) {
                        mBinding.tvCheckVerificationCode.setText(tip);
                    }
                }
            }
        }

        if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
            if (((ZennoRioActivity) getActivity()).isYongJieWuJian()) {
                mBinding.layoutSoundMenu.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93705, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93705, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        // Works only while the dialog, its window and the activity all exist. Otherwise the window
        // keeps its theme defaults.
        if (dialog != null && dialog.getWindow() != null && getActivity() != null) {
            dialog.setCanceledOnTouchOutside(true);

            int orientation = getActivity().getResources().getConfiguration().orientation;
            boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            int cutoutHeight = 0;
            // Rotation tells which side a landscape cutout is on. Only ROTATION_90 below moves the
            // panel right by the cutout height.
            int rotation = ((WindowManager) requireContext().getSystemService(Util.d(""))).getDefaultDisplay().getRotation();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();

            // Portrait gives a full-width sheet 380 dp tall at the bottom. Landscape gives a
            // full-height panel 332.5 dp wide at the start edge.
            if (isPortrait) {
                window.setGravity(Gravity.BOTTOM);

                int width = DisplayUtil.getWindowWidth(getActivity());
                int height = DisplayUtil.dip2px(getContext(), 380);

                attributes.width = width;
                attributes.height = height;
                window.setWindowAnimations(R.style.zennoRioSettingStyleBottom);
            } else {
                window.setGravity(Gravity.START);

                if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
                    cutoutHeight = ((ZennoRioActivity) getActivity()).getCutoutHeight();
                }

                int width = DisplayUtil.dip2px(getContext(), 332.5f);
                int height = DisplayUtil.getWindowHeight(getContext());

                // The width grows by the cutout so the visible part keeps its size. For example,
                // if dip2px gives 998 px and the cutout is 80 px, the window is 1078 px wide, and
                // at ROTATION_90 x = 80 pushes it past the notch.
                attributes.width = width + cutoutHeight;
                attributes.height = height;

                if (rotation == Surface.ROTATION_90) {
                    attributes.x = cutoutHeight;
                }

                window.setWindowAnimations(R.style.zennoRioSettingStyleLeft);
            }

            attributes.dimAmount = 0f;
            // Plain assignment replaces every flag the window had, leaving only layout-in-screen
            // and fullscreen. With dimAmount 0 the game behind is not darkened.
            attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93708, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93708, new Class[0], Void.TYPE);
        } else {
            // Dismisses through dismissAllowingStateLoss, so calls made after the activity has
            // saved its state don't throw. The feedback, exit and code flows rely on this because
            // they dismiss before opening their next screen.
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Changes the margin only when the params are MarginLayoutParams; a null view or other params
     * leaves the view as it is.
     */
    private void setupViewLeftMargins(View view, int leftMargin) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(leftMargin)}, this, changeQuickRedirect, false, 93691, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(leftMargin)}, this, changeQuickRedirect, false, 93691, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        } else if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = leftMargin;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 93692, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 93692, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    private void goFeedBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93693, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93693, new Class[0], Void.TYPE);
            return;
        }
        // Dismissed first, so the FAQ dialog is not stacked under this one. The logs are written
        // only for a ZennoRioActivity host.
        dismiss();
        new ZennoRioFAQDialog(getActivity(), mAppkey).show();
        if (getActivity() != null) {
            if (getActivity() instanceof ZennoRioActivity) {
                ZennoRioLogHelper.clk_cloud_game_feedback(mSquareId);
                ZennoRioLogHelper.exposure_cloud_game_feedback_popups(mSquareId);
            }
        }
    }

    private void goExit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93695, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93695, new Class[0], Void.TYPE);
            return;
        }
        dismiss();

        // Uses requireActivity, which throws when the fragment is detached; getActivity is
        // null-checked only afterwards, for logging.
        ZennoRioExitDialog dialog = new ZennoRioExitDialog();
        dialog.show(requireActivity().getSupportFragmentManager(), ZennoRioExitDialog.TAG);

        if (getActivity() != null) {
            if (getActivity() instanceof ZennoRioActivity) {
                ZennoRioLogHelper.clk_cloud_game_quit(mSquareId);
                ZennoRioLogHelper.exposure_cloud_game_quit_popups(mSquareId);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void downloadGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93694, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93694, new Class[0], Void.TYPE);
            return;
        }
        // With no home repo the click does nothing: no toast and no log.
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        // Loads on an IO thread and delivers on the main thread. The result may arrive after the
        // dialog has gone, so the context and binding are checked again inside.
        RepoHelper.getHomeRepo().loadGameById(mSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameInfoEntity -> {
                    if (PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93712, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 93712, new Class[]{GameInfoEntity.class}, Void.TYPE);
                    } else if (getContext() != null && mBinding.tvDownload != null) {
                        if (gameInfoEntity != null) {
                            // An installed game ends the flow with a toast and writes no log.
                            if (InstallUtil.isAppInstalled(getContext(), gameInfoEntity.getPackageName())) {
                                ToastUtil.showToast(getContext(), getContext().getString(R.string.game_is_installed));
                                return;
                            }

                            // When a download is already running, the panel shows the downloading
                            // state right away with no animation.
                            if (ZennoRioManager.getInstance().getZennoRioRouterListener() != null && ZennoRioManager.getInstance().getZennoRioRouterListener().isDownloading(getContext())) {
                                ToastUtil.showToast(getContext(), getContext().getString(R.string.game_is_downloading2));
                                mBinding.tvDownload.setText(getContext().getString(R.string.game_is_downloading));
                                mBinding.ivDownloding.setVisibility(View.VISIBLE);
                                mBinding.ivDownloadArrow.setVisibility(View.GONE);
                                mBinding.vDownloadBg.setVisibility(View.GONE);
                            } else {
                                // The manager's add-to-download flag picks the toast text. Only
                                // the first add in the session sets the flag and writes the
                                // ZennoRioLogHelper click log.
                                if (ZennoRioManager.getInstance().isAddToGameDownload()) {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.add_download_game_task2, gameInfoEntity.getName()));
                                } else {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.add_download_game_task, gameInfoEntity.getName()));
                                    ZennoRioManager.getInstance().setAddToGameDownload(true);
                                    ZennoRioLogHelper.logClickDownloadGameNew(PageUtils.findPageId(getActivity()), mSquareId,
                                            Util.d(""), Util.d(""), gameInfoEntity.getName(), false, false);
                                }

                                mBinding.tvDownload.setText(getContext().getString(R.string.game_is_downloading));
                                showDownloadAnim();
                            }

                            // Runs for every game not yet installed, whether or not it was
                            // downloading. It reports the game as updatable when it is marked
                            // updatable or either incremental update check passes.
                            IGameActionHelper helper = Sdks.serviceGameCenterSdk.gameActionLogHelper();
                            helper.logClickDownloadGameNew(PageUtils.findPageId(getActivity()), mSquareId,
                                    Util.d(""), Util.d(""),
                                    gameInfoEntity.getName(), gameInfoEntity.gameInfoExt.updatable, Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity)
                                            || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameInfoEntity), false);
                        }
                    }
                });
    }

    private void showDownloadAnim() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93696, new Class[0], Void.TYPE);
            return;
        }

        // The arrow slides 80 px down over 500 ms. When it ends, the downloading icon scales from
        // half size to full about its centre, also over 500 ms.
        final Animation animation = new TranslateAnimation(0, 0, 0, 80);
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator());

        mBinding.ivDownloadArrow.setVisibility(View.GONE);

        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.5F, 1, 0.5F, 1, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation1) {
            }

            // Chains the two animations: the arrow's animation is cleared, and only then is the
            // downloading icon animated and made visible.
            public void onAnimationEnd(Animation animation1) {
                if (PatchProxy.isSupport(new Object[]{animation1}, this, changeQuickRedirect, false, 93714, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{animation1}, this, changeQuickRedirect, false, 93714, new Class[]{Animation.class}, Void.TYPE);
                    return;
                }
                mBinding.ivDownloadArrow.clearAnimation();

                mBinding.ivDownloding.startAnimation(scaleAnimation);
                mBinding.ivDownloding.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation1) {
            }
        });
        mBinding.ivDownloadArrow.setAnimation(animation);
        // The arrow and its background are hidden as soon as the animation is attached, so the
        // screen goes straight to the downloading state.
        mBinding.ivDownloadArrow.setVisibility(View.GONE);
        mBinding.vDownloadBg.setVisibility(View.GONE);
    }

    private void switchResolution(String resolution) {
        if (PatchProxy.isSupport(new Object[]{resolution}, this, changeQuickRedirect, false, 93697, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resolution}, this, changeQuickRedirect, false, 93697, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A switch goes through only when the manager reports the scene play callback and more
        // than 3000 ms have passed. For example, with the last switch at t, a click at t+2000 is
        // refused with the throttle toast, and a click at t+3500 goes through.
        if (ZennoRioManager.getInstance().isScenePlayCallback() && ((System.currentTimeMillis() - lastSwitchResolution) > 3000)) {
            // The highlight changes before the player switches, so the panel shows the choice at
            // once.
            updateResolutionOption(resolution);
            mZennoRioPlayer.switchResolution(resolution);
            lastSwitchResolution = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - lastSwitchResolution) <= 3000) {
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
            } else {
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
            }
        }
        // Posted on every path, including refused switches, so log views refresh either way.
        EventbusUtil.post(new ZennoRioUpdateLogEvent());
    }

    private void switchSound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93698, new Class[0], Void.TYPE);
            return;
        }
        // Toggles through the player, then reads the state back from ZennoRioManager instead of
        // flipping a local flag.
        mZennoRioPlayer.switchSound();
        updateSoundOption(ZennoRioManager.getInstance().isSound());
        EventbusUtil.post(new ZennoRioUpdateLogEvent());
    }

    private void updateResolutionOption(String resolution) {
        if (PatchProxy.isSupport(new Object[]{resolution}, this, changeQuickRedirect, false, 93699, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{resolution}, this, changeQuickRedirect, false, 93699, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // All four options are reset to the base colour first, so only one stays highlighted. A
        // name matching none of them leaves all four unhighlighted.
        mBinding.tvDefinitionSuper.setTextColor(Color.parseColor(Util.d("")));
        mBinding.tvDefinitionHigh.setTextColor(Color.parseColor(Util.d("")));
        mBinding.tvDefinitionNormal.setTextColor(Color.parseColor(Util.d("")));
        mBinding.tvDefinitionFluent.setTextColor(Color.parseColor(Util.d("")));
        // Highlight the option matching the given resolution name
        if (resolution.equals(Util.d(""))) {
            mBinding.tvDefinitionNormal.setTextColor(Color.parseColor(Util.d("")));
        } else if (resolution.equals(Util.d(""))) {
            mBinding.tvDefinitionHigh.setTextColor(Color.parseColor(Util.d("")));
        } else if (resolution.equals(Util.d(""))) {
            mBinding.tvDefinitionSuper.setTextColor(Color.parseColor(Util.d("")));
        } else if (resolution.equals(Util.d(""))) {
            mBinding.tvDefinitionFluent.setTextColor(Color.parseColor(Util.d("")));
        }
    }

    private void updateSoundOption(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93700, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 93700, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Each state shows one label and its indicator and hides the other pair, so exactly one
        // pair is visible.
        if (enable) {
            // 选中状态
            mBinding.layoutSound.setBackgroundResource(R.drawable.sh_bg_solid_ec4747_corners_10);
            mBinding.tvSoundOpen.setVisibility(View.VISIBLE);
            mBinding.vSoundOpen.setVisibility(View.VISIBLE);
            mBinding.tvSoundClose.setVisibility(View.GONE);
            mBinding.vSoundClose.setVisibility(View.GONE);
        } else {
            // 未选中状态
            mBinding.layoutSound.setBackgroundResource(R.drawable.sh_bg_solid_white_alpha_20_corners_10);
            mBinding.tvSoundClose.setVisibility(View.VISIBLE);
            mBinding.vSoundClose.setVisibility(View.VISIBLE);
            mBinding.tvSoundOpen.setVisibility(View.GONE);
            mBinding.vSoundOpen.setVisibility(View.GONE);
        }
    }

    private void initExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93688, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93688, new Class[0], Void.TYPE);
            return;
        }
        // With no arguments, all three fields keep their defaults: null info, null app key,
        // landscape.
        if (getArguments() != null) {
            mBuyVerificationCodeInfo = (ZennoRioBuyVerificationCodeInfo) getArguments().getSerializable(Util.d(""));
            mAppkey = getArguments().getString(Util.d(""));
            mIsPortrait = getArguments().getBoolean(Util.d(""));
        }
    }

    @SuppressLint("")
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93701, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93701, new Class[0], Void.TYPE);
            return;
        }
        // Player and video view come only from a ZennoRioActivity host; otherwise both stay null.
        if (getActivity() != null && getActivity() instanceof ZennoRioActivity) {
            mHmcpVideoView = ((ZennoRioActivity) getActivity()).getVideoRootView();
            mZennoRioPlayer = ((ZennoRioActivity) getActivity()).mZennoRioPlayer;
        }

        String curResolution = ZennoRioManager.getInstance().getCurResolutionName();

        // A null current resolution is replaced before updateResolutionOption, which calls equals
        // on it.
        if (curResolution == null) {
            curResolution = Util.d("");
        }

        updateResolutionOption(curResolution);

        if (mHmcpVideoView != null) {
            updateSoundOption(ZennoRioManager.getInstance().isSound());
        }

        String name = RepoHelper.getNick();
        // Nicks longer than 12 characters are cut to their first 11 plus a suffix. For example, a
        // 15-character nick shows 11 characters and the suffix.
        if (name.length() > 12) {
            name = name.substring(0, 11) + Util.d("");
        }

        mBinding.tvNick.setText(name);

        String remainString = "";
        if (mIsYongJie) {
            remainString = Util.d("") + getRemainTime();
        } else {
            remainString = Util.d("") + getRemainTime();
        }

        mBinding.tvRemainTime.setText(remainString);
        // The delay view is one instance shared through ZennoRioFloatingManager. It is added only
        // when not already attached to a window, and onStop takes it back out.
        mFloatingDelayView = ZennoRioFloatingManager.getInstance().getMFloatingDelayView();
        if (mFloatingDelayView != null) {
            if (!ViewCompat.isAttachedToWindow(mFloatingDelayView)) {
                int textLength = 0;
                if (name != null) {
                    // The delay menu is offset by 13 per character of the shown nick. For example,
                    // an 8-character nick gives 104.
                    textLength = name.length() * 13;
                }
                mFloatingDelayView.setLayoutParams(ZennoRioFloatingManager.getInstance().getDelayMenuLayoutParams(textLength));
                mBinding.frameLayout.addView(mFloatingDelayView);
            }
        }

        // Restores the downloading state when the panel reopens after a download was queued this
        // session or is still running, so the arrow is not shown again.
        if (ZennoRioManager.getInstance().isAddToGameDownload()
                || (ZennoRioManager.getInstance().getZennoRioRouterListener() != null && ZennoRioManager.getInstance().getZennoRioRouterListener().isDownloading(getContext()))) {
            mBinding.tvDownload.setText(AppProfile.getContext().getString(R.string.game_is_downloading));
            mBinding.ivDownloding.setVisibility(View.VISIBLE);
            mBinding.ivDownloadArrow.setVisibility(View.GONE);
            mBinding.vDownloadBg.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a resolution name to its localised label. Empty, null or unknown names give an empty
     * string, and any exception while reading the resources is printed and also gives an empty
     * string.
     */
    public static String getResolutionStringFromName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, null, changeQuickRedirect, true, 93710, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, null, changeQuickRedirect, true, 93710, new Class[]{String.class}, String.class);
        }
        String result = "";

        try {
            if (TextUtils.isEmpty(name)) {
                return result;
            }
            if (name.equals(Util.d(""))) {
                result = AppProfile.getContext().getString(R.string.cloud_game_definition_normal);
            } else if (name.equals(Util.d(""))) {
                result = AppProfile.getContext().getString(R.string.cloud_game_definition_high);
            } else if (name.equals(Util.d(""))) {
                result = AppProfile.getContext().getString(R.string.cloud_game_definition_super);
            } else if (name.equals(Util.d(""))) {
                result = AppProfile.getContext().getString(R.string.cloud_game_definition_fluent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String getRemainTime() {
        String remainTime = "";
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93711, new Class[0], String.class)) {
            remainTime = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 93711, new Class[0], String.class);
        } else {

            // Remaining ms = the manager's start play time minus the ms elapsed since the stored
            // start stamp. For example, 5,400,000 minus 1,200,000 elapsed gives 4,200,000: hour =
            // 1, mins = 600,000 / 60,000 = 10.
            int startPlayTimeDiff = ZennoRioManager.getInstance().getStartPlayTime() - (int) (System.currentTimeMillis() - ZennoRioManager.getInstance().getStartPlayTimeStamp());
            int hour = startPlayTimeDiff / (3600 * 1000);
            int mins = startPlayTimeDiff % (3600 * 1000) / (60 * 1000);
            // Below one hour only minutes are shown, and negative values are clamped. For example,
            // -90,000 gives mins = -1, which shows as 0.
            if (hour >= 1) {
                remainTime = hour + Util.d("") + mins + Util.d("");
            } else {
                remainTime = (mins >= 0 ? mins : 0) + Util.d("");
            }
        }
        return remainTime;
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93704, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();

        // The view is removed only when this dialog's frame is its parent, so a view that has
        // moved elsewhere is left alone and can be added again next time.
        if (mFloatingDelayView != null) {
            ViewParent parent = mFloatingDelayView.getParent();
            if (parent == mBinding.frameLayout) {
                mBinding.frameLayout.removeView(mFloatingDelayView);
            }
        }

        // Calls the caller's hide on every stop, including when the dialog is only stopped and not
        // dismissed.
        if (mOnSettingDialogListener != null) {
            mOnSettingDialogListener.hide();
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93703, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93703, new Class[0], Void.TYPE);
        } else {
            super.onDetach();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 93702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 93702, new Class[0], Void.TYPE);
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 93707, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{manager, tag}, this, changeQuickRedirect, false, 93707, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
            return;
        }
        // Any exception from the framework show, for example after state is saved, is swallowed.
        // No dialog appears and the caller is not told.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    public void show(@NonNull FragmentManager manager, OnSettingDialogListener listener) {
        if (PatchProxy.isSupport(new Object[]{manager, listener}, this, changeQuickRedirect, false, 93706, new Class[]{FragmentManager.class, OnSettingDialogListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{manager, listener}, this, changeQuickRedirect, false, 93706, new Class[]{FragmentManager.class, OnSettingDialogListener.class}, Void.TYPE);
            return;
        }
        // The listener must be stored before showing, because onStop reads it.
        mOnSettingDialogListener = listener;
        this.show(manager, TAG);
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 93709, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 93709, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Buttons are routed by view id. The four definition buttons pass their resolution names
        // to switchResolution, and the close icon only dismisses.
        if (v.getId() == R.id.layout_feedback) {
            goFeedBack();
        } else if (v.getId() == R.id.tv_exit) {
            goExit();
        } else if (v.getId() == R.id.layout_download_game) {
            downloadGame();
        } else if (v.getId() == R.id.tv_definition_super) {
            switchResolution(Util.d(""));
        } else if (v.getId() == R.id.tv_definition_high) {
            switchResolution(Util.d(""));
        } else if (v.getId() == R.id.tv_definition_fluent) {
            switchResolution(Util.d(""));
        } else if (v.getId() == R.id.tv_definition_normal) {
            switchResolution(Util.d(""));
        } else if (v.getId() == R.id.layout_sound) {
            switchSound();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Called from onStop so the host can react when the panel goes away.
     */
    public interface OnSettingDialogListener {
        void hide();
    }
}
