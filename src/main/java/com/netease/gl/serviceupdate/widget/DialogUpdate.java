/*
 * Shows the app-update prompt as a queued dialog and drives it from a config entity. The
 * constructor inflates a hidden layout, sizes the window and wires the views. It then computes the
 * force flag and optionally restyles the views from per-game settings. In the normal case an async
 * "already downloaded?" check reveals the layout through IsApkDownloadOnNext. In the forced case
 * the layout is shown at once and the dialog listens on EventBus for InstallApkEvent until it is
 * detached. Button clicks branch on force and Wi-Fi state: they either start a download through
 * UpdateUtil, close the dialog, or finish the activity and exit the process.
 */
package com.netease.gl.serviceupdate.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceupdate.DownloadApkService;
import com.netease.gl.serviceupdate.R;
import com.netease.gl.serviceupdate.Sdks;
import com.netease.gl.serviceupdate.databinding.DialogUpdateNewBinding;
import com.netease.gl.serviceupdate.entity.UpgradeSquareExt;
import com.netease.gl.serviceupdate.event.InstallApkEvent;
import com.netease.gl.serviceupdate.event.UpdateDialogEvent;
import com.netease.gl.serviceupdate.log.AppUpdateLogHelper;
import com.netease.gl.serviceupdate.utils.UpdateUtil;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("CheckResult")
public class DialogUpdate extends SafeQueueDialog implements View.OnClickListener {


    /**
     * Kept separately from getContext() because stopService, finish and the Wi-Fi checks need the
     * caller's context, which may be an Activity.
     */
    private Context mContext;
    private AppConfigEntity mConfigEntity;
    private DialogUpdateNewBinding mBinding;
    /**
     * Set once in initView from UpdateUtil.checkNeedForceUpdate. It selects the forced layout,
     * blocks cancel, gates EventBus registration and unregistration, and makes closing exit the
     * app.
     */
    private boolean force;
    /**
     * Stays null unless the config ext carries a non-empty latestVersion. It is passed to every
     * log call, so those calls may receive null.
     */
    private String latestVersion;

    public DialogUpdate(Context context, AppConfigEntity entity) {
        super(context, R.style.GlDialog);
        this.mConfigEntity = entity;
        this.mContext = context;
        this.mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_update_new, null, false);
        // The root starts invisible so the user never sees a half-decided button layout. It
        // becomes visible in the force branch of initView or at the end of
        // IsApkDownloadOnNext.accept.
        mBinding.getRoot().setVisibility(View.INVISIBLE);
        setContentView(mBinding.getRoot());
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
            // Fixed width of 280dp converted to pixels, while the height wraps the content.
            lp.width = DisplayUtil.dip2px(mContext, 280);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        setCancelable(true);
        // Touches outside never dismiss the dialog. The back key is also swallowed by the empty
        // onBackPressed, so only the buttons can close it.
        setCanceledOnTouchOutside(false);
        initView();
        // Styling from the ext runs after initView, so its text colors replace the skin colors
        // that initView set.
        UpgradeSquareExt upgradeSquareExt = getUpgradeSquareExtList();
        if (upgradeSquareExt != null) {
            initViewWithExt(upgradeSquareExt);
        }
    }

    @Nullable
    private UpgradeSquareExt getUpgradeSquareExtList() {
        UpgradeSquareExt result = null;
        try {
            AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(mContext, 179);
            String lastGameId = Sdks.getServiceFeedSdk().squareCache().getLastGameSquareId();
            AppConfigEntity appConfigEntity = ListUtils.find(configEntity.getItemList(), item -> TextUtils.equals(item.value, lastGameId));
            UpgradeSquareExt updateConfig = JsonUtil.fromJson(appConfigEntity.getExtString(), UpgradeSquareExt.class);
            result = updateConfig;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    private void initView() {

        // The Wi-Fi button always records the wait-for-Wi-Fi choice first. It starts the download
        // immediately only when already on Wi-Fi. The dialog is dismissed in both branches.
        mBinding.btnDownloadWithWifi.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            UpdateUtil.downloadWaitWifi();
            if (NetworkUtil.isWifi(mContext)) {
                UpdateUtil.tryDownloadWithWifi();
                dismiss();
            } else {
                dismiss();
            }
        });
        mBinding.getRoot().setOnClickListener(ViewClickTracker::track);
        mBinding.ivClose.setOnClickListener(this);
        mBinding.btnUpdate.setOnClickListener(this);
        if (mConfigEntity != null) {
            // The config content is treated as HTML. LinkMovementMethod, set below, makes links
            // inside it clickable.
            mBinding.tvContent.setMText(Html.fromHtml(mConfigEntity.content));

            if (mConfigEntity.getExt() != null && !TextUtils.isEmpty(mConfigEntity.getExt().latestVersion)) {
                latestVersion = mConfigEntity.getExt().latestVersion;
                String betaTitle = latestVersion.startsWith(Util.d("")) ? "" : Util.d("");
                mBinding.tvTitle.setText(betaTitle + latestVersion); // 这里把最新版本号的名字展示出来
            }
        }

        Context context = getContext();
        mBinding.tvContent.setTextColor(SkinUtils.getColor(context, R.color.tv_updated_text));
        mBinding.tvContent.setTextSize(13);
        mBinding.tvContent.setLineSpacingDP(8);
        mBinding.tvContent.setParagraphSpacingDP(8);
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.loading.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_large_loading));

        // Must run before the branch below and before show(), which logs the flag.
        force = UpdateUtil.checkNeedForceUpdate(mContext, mConfigEntity);

        if (force) {
            mBinding.getRoot().setVisibility(View.VISIBLE);
            mBinding.ivClose.setVisibility(View.INVISIBLE);
            mBinding.btnDownloadWithWifi.setVisibility(View.GONE);
            mBinding.tvAutoDownloadTips.setVisibility(View.GONE);
            mBinding.spaceForce.setVisibility(View.VISIBLE);
            setCancelable(false);
            // Registered only in the forced case, and onDetachedFromWindow unregisters only in
            // that same case, so the two stay paired.
            EventbusUtil.register(this);
        } else {
            // The download check runs on an IO thread and its result arrives on the main thread.
            // The consumer holds the dialog weakly, so a pending check does not keep a discarded
            // dialog alive.
            UpdateUtil.isApkDownloaded(mConfigEntity)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(new IsApkDownloadOnNext(this));
        }
    }

    /**
     * Applies per-game styling. Remote button images replace the backgrounds only after they load,
     * and a failed load falls back to the bundled drawable. A color that fails to parse falls back
     * to the default passed to getColor.
     */
    private void initViewWithExt(UpgradeSquareExt upgradeSquareExt) {
        // 这里是动态设置
        mBinding.bottomLayout.setBackground(getBottomDrawable(upgradeSquareExt.background_color));
        String image_head_url = upgradeSquareExt.banner;
        if (!TextUtils.isEmpty(image_head_url)) {
            GLImageLoader.build(mContext)
                    .displayImage(image_head_url)
                    .setErrorPlaceHolder(R.drawable.bg_dialog_update_header)
                    .into(mBinding.ivHeader);
        }

        mBinding.btnUpdate.setTextColor(getColor(upgradeSquareExt.button1_text_color, 0xFFFFFF));
        String imageUpdateButtonUrl = upgradeSquareExt.button1;
        if (!TextUtils.isEmpty(imageUpdateButtonUrl)) {
            GLImageLoader.build(mContext)
                    .displayImage(imageUpdateButtonUrl)
                    .setAsDrawable()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mBinding.btnUpdate.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mBinding.btnUpdate.setBackgroundResource(R.drawable.ic_dialog_update_btn);
                        }
                    });
        }

        mBinding.btnDownloadWithWifi.setTextColor(getColor(upgradeSquareExt.button2_text_color, 0xFF5A61));
        String imageWifiUrl = upgradeSquareExt.button2;
        if (!TextUtils.isEmpty(imageWifiUrl)) {
            GLImageLoader.build(mContext)
                    .displayImage(imageWifiUrl)
                    .setAsDrawable()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mBinding.btnDownloadWithWifi.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mBinding.btnDownloadWithWifi.setBackgroundResource(R.drawable.bg_update_btn_wifi);
                        }
                    });
        }

        mBinding.tvAutoDownloadTips.setTextColor(getColor(upgradeSquareExt.assist_text_color, 0xADB0C0));

        mBinding.tvTitle.setTextColor(getColor(upgradeSquareExt.version_color, 0xFF5740));
        mBinding.tvContent.setTextColor(getColor(upgradeSquareExt.text_color, 0x63636D));
    }

    /**
     * Returns the parsed color, or defaultColor when Color.parseColor throws. For example,
     * "#FF5740" parses, while null or "abc" falls back to defaultColor.
     */
    private int getColor(String color, int defaultColor) {
        int resultColor = defaultColor;
        try {
            resultColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultColor;
    }

    /**
     * Builds the background for the bottom area with only the lower corners rounded by 16dp.
     * GradientDrawable reads the radii as x,y pairs for top-left, top-right, bottom-right and
     * bottom-left, so the first four zeros keep the top corners square.
     */
    private Drawable getBottomDrawable(String color) {
        int bottomColor = getColor(color, 0xFFFFFF);
        float radius = DisplayUtil.dip2px(mContext, 16f);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bottomColor);
        drawable.setCornerRadii(new float[]{
                0.0f, 0.0f,
                0.0f, 0.0f,
                radius, radius,
                radius, radius
        });
        return drawable;
    }

    @Override
    public void show() {
        // The exposure is logged after super.show(), together with the version, a tag chosen by
        // beta state, and the force flag.
        super.show();
        String virtualTag = Sdks.getServiceConfigSdk().betaHelper().isBeta() ? Util.d("") : Util.d("");
        AppUpdateLogHelper.exposureAppUpdatePopups(latestVersion, virtualTag, force);
    }

    @Override
    public void dismiss() {
        // Every dismissal posts UpdateDialogEvent, including those triggered from the Wi-Fi,
        // cancel and secondary-dialog buttons, so listeners hear about each one.
        super.dismiss();
        EventbusUtil.post(new UpdateDialogEvent());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancel tears down everything: it dismisses, stops the download service, finishes the
            // host if it is an Activity, and ends the process.
            dismiss();
            Intent downService = new Intent(mContext, DownloadApkService.class);
            mContext.stopService(downService);
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            System.exit(0);

        } else if (id == R.id.iv_close) {
            dismiss();
            // When forced, closing ends the process. System.exit does not return, so the close log
            // below is only reached in the non-forced case.
            if (force) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                System.exit(0);
            }
            String virtualTag = Sdks.getServiceConfigSdk().betaHelper().isBeta() ? Util.d("") : Util.d("");
            AppUpdateLogHelper.clkAppUpdatePopupsClose(latestVersion, virtualTag, force);
        } else if (id == R.id.btn_update) {
            // Forced updates keep the dialog open and show progress, while normal updates start
            // the download and dismiss.
            if (force) {
                //强制下载,这个时候有弹窗提醒
                checkWifiStateForce();
            } else {
                checkWifiState();
            }
            String virtualTag = !Sdks.getServiceConfigSdk().betaHelper().isBeta() ? Util.d("") : Util.d("");
            AppUpdateLogHelper.clkAppUpdatePopupsConfirm(latestVersion, virtualTag, force);
        }
    }

    /**
     * 检测wifi状态，如果不在wifi下，进行提示
     */
    public void checkWifiState() {
        if (NetworkUtil.isWifi(mContext)) {
            UpdateUtil.downloadNotify(mContext, mConfigEntity);
            dismiss();
        } else {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle(R.string.version_update);
            dialog.setContent(R.string.no_wifi_update_tips);
            dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    dialog.dismiss();
                    dismiss();
                }
            });
            dialog.setRightAction(R.string.keep_update, R.color.tv_continue_update, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    UpdateUtil.downloadNotify(mContext, mConfigEntity);
                    dialog.dismiss();
                    dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 这里发现网络并不是wifi时候会弹窗提醒
     */
    public void checkWifiStateForce() {
        if (NetworkUtil.isWifi(mContext)) {
            onForceUpdate(true);
        } else {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitle(R.string.version_update);
            dialog.setContent(R.string.no_wifi_update_tips);
            dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    onForceUpdate(false);
                    dialog.dismiss();
                }
            });
            dialog.setRightAction(R.string.keep_update, R.color.tv_continue_update, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    onForceUpdate(true);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * With true, it starts the download and swaps to the downloading panel. clearAnimation comes
     * before startAnimation so a repeated call restarts the spinner instead of stacking
     * animations. With false, it delegates to the close button's handler.
     */
    public void onForceUpdate(boolean isCheckPass) {
        if (isCheckPass) {
            UpdateUtil.downloadNotify(mContext, mConfigEntity);
            mBinding.llUnDownloadState.setVisibility(View.GONE);
            mBinding.llDownloadState.setVisibility(View.VISIBLE);
            mBinding.loading.clearAnimation();
            mBinding.loading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_anim));

        } else {
            mBinding.ivClose.callOnClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded by force to match the registration made only in the forced branch of initView.
        if (force) {
            EventbusUtil.unregister(this);
        }
    }

    /**
     * 安装好下载安装的apk
     * 实际上判断下，只有等待强制更新才会
     *
     * @param event 强制情况下的安装包下载情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstallApkEvent event) {
        // Events arriving while not forced are ignored. Reusing the consumer with true applies the
        // downloaded-state button text and the forced layout. The panels are then switched back
        // from the loading state so the button can be pressed again. The checked exception
        // declared by accept is rethrown wrapped in a RuntimeException.
        if (force) {
            try {
                new IsApkDownloadOnNext(this).accept(true);
                mBinding.llUnDownloadState.setVisibility(View.VISIBLE);
                mBinding.llDownloadState.setVisibility(View.GONE);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public boolean isForce() {
        return force;
    }

    /**
     * 通过是否已下载，决定弹窗中按钮和提示的显示
     */
    public static class IsApkDownloadOnNext implements Consumer<Boolean> {
        /**
         * Weak so the async download check cannot keep the dialog reachable. If the dialog has
         * been collected, accept does nothing.
         */
        WeakReference<DialogUpdate> dialogUpdateWeakRef;

        public IsApkDownloadOnNext(DialogUpdate dialogUpdate) {
            dialogUpdateWeakRef = new WeakReference<>(dialogUpdate);
        }

        @Override
        public void accept(Boolean isDownload) throws Exception {
            DialogUpdate dialogUpdate = dialogUpdateWeakRef.get();
            if (dialogUpdate != null) {
                boolean force = dialogUpdate.isForce();
                if (isDownload) {
                    //说明已经下载好Apk
                    dialogUpdateWeakRef.get().mBinding.btnUpdate.setText(Util.d(""));
                    if (force) {
                        dialogUpdate.mBinding.btnDownloadWithWifi.setVisibility(View.GONE);
                        dialogUpdate.mBinding.tvAutoDownloadTips.setVisibility(View.GONE);
                        dialogUpdate.mBinding.spaceForce.setVisibility(View.VISIBLE);
                    } else {
                        dialogUpdate.mBinding.btnDownloadWithWifi.setVisibility(View.GONE);
                        dialogUpdate.mBinding.tvAutoDownloadTips.setVisibility(View.VISIBLE);
                        dialogUpdate.mBinding.spaceForce.setVisibility(View.GONE);
                    }
                } else {
                    //说明并没有下载好Apk
                    if (force) {
                        dialogUpdate.mBinding.btnDownloadWithWifi.setVisibility(View.GONE);
                        dialogUpdate.mBinding.tvAutoDownloadTips.setVisibility(View.GONE);
                        dialogUpdate.mBinding.spaceForce.setVisibility(View.VISIBLE);
                    } else {
                        dialogUpdate.mBinding.btnDownloadWithWifi.setVisibility(View.VISIBLE);
                        dialogUpdate.mBinding.tvAutoDownloadTips.setVisibility(View.GONE);
                        dialogUpdate.mBinding.spaceForce.setVisibility(View.GONE);
                    }
                }
                dialogUpdate.mBinding.getRoot().setVisibility(View.VISIBLE);
            }

        }
    }
}
