/*
 * Shows a centered 280dp update dialog built from an app config entry, with the latest version as
 * its title and HTML release notes as its body. Button clicks either start a download, close the
 * dialog, or end the process. Force mode needs both UpdateUtil's force check and a beta build: the
 * close icon is hidden, the dialog can't be cancelled, and the dialog listens for InstallApkEvent
 * from registration until it detaches. The update button checks for Wi-Fi, and off Wi-Fi a
 * CommonDialog asks before UpdateUtil.downloadNotify starts the download. In force mode a started
 * download swaps the dialog to its loading view, while declining runs the close path, which ends
 * the process; a background check relabels the update button when the APK is already downloaded.
 */
package com.netease.gl.serviceupdate.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.sdk.dialogqueue.ui.SafeQueueDialog;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceupdate.DownloadApkService;
import com.netease.gl.serviceupdate.R;
import com.netease.gl.serviceupdate.Sdks;
import com.netease.gl.serviceupdate.databinding.DialogUpdateBetaBinding;
import com.netease.gl.serviceupdate.event.InstallApkEvent;
import com.netease.gl.serviceupdate.log.AppUpdateLogHelper;
import com.netease.gl.serviceupdate.utils.UpdateUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogBetaUpdate extends SafeQueueDialog implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept apart from getContext(), which a themed Dialog wraps, so the instanceof Activity checks
     * and the service stop use the context that was passed in.
     */
    private Context mContext;
    private DialogUpdateBetaBinding mBinding; // 更新用View
    private AppConfigEntity mConfigEntity;
    /**
     * Stays null when the config has no ext or no latest version, and is then passed to the log
     * helpers as null.
     */
    private String latestVersion;
    /**
     * Set once in initView, then read by the click handlers, show, onDetachedFromWindow and
     * onEvent.
     */
    private boolean force;

    public DialogBetaUpdate(Context context, AppConfigEntity entity) {
        super(context, R.style.GlDialog);
        mConfigEntity = entity;
        mContext = context;
        // Inflated with no parent and not attached; setContentView then installs the root.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_update_beta, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            // The 280dp width is converted to pixels for the current screen density; the height
            // follows the content.
            layoutParams.width = DisplayUtil.dip2px(context, 280);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        setCancelable(true);
        // Cancelable here, but force mode turns this off in initView, and onBackPressed ignores
        // the back key in both modes.
        setCanceledOnTouchOutside(false);
        // Must run after setContentView, since it configures views from mBinding and decides
        // force.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.getRoot().setOnClickListener(v -> {
            ViewClickTracker.track(v);
        });

        mBinding.ivClose.setOnClickListener(this);
        mBinding.btnUpdate.setOnClickListener(this);

        if (mConfigEntity != null) {
            // Content is HTML; links in it become tappable through the movement method set below.
            mBinding.tvContent.setMText(Html.fromHtml(mConfigEntity.content));
            if (mConfigEntity.getExt() != null && !TextUtils.isEmpty(mConfigEntity.getExt().latestVersion)) {
                latestVersion = mConfigEntity.getExt().latestVersion;
                // The title is the version with one of two Util.d results in front of it, chosen
                // by whether the version starts with a third Util.d result; without a version the
                // layout's own title stays.
                boolean formalVersion = latestVersion.startsWith(Util.d(""));
                String title = "" + (formalVersion ? "" : Util.d("")) + latestVersion;
                mBinding.tvTitle.setText(title);
            }
        }
        mBinding.tvContent.setTextColor(SkinUtils.getColor(getContext(),R.color.tv_updated_text));
        mBinding.tvContent.setTextSize(13);
        mBinding.tvContent.setLineSpacingDP(8);
        mBinding.tvContent.setParagraphSpacingDP(8);
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.loading.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_large_loading));
        // Both conditions must hold, so a build that is not beta is never forced.
        force = UpdateUtil.checkNeedForceUpdate(mContext, mConfigEntity) && Sdks.getServiceConfigSdk().betaHelper().isBeta();
        if (force) {
            mBinding.ivClose.setVisibility(View.INVISIBLE);
            // Overrides the cancelable setting from the constructor.
            setCancelable(false);
            // Registered only in force mode, matching the conditional unregister in
            // onDetachedFromWindow.
            EventbusUtil.register(this);
        }

        // The check runs on an IO thread and delivers its result on the main thread to a consumer
        // that holds this dialog only weakly.
        UpdateUtil.isApkDownloaded(mConfigEntity)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(new IsApkDownloadOnNext(this));
    }

    @Override
    public void onBackPressed() {
        //忽略返回键
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the redirect check, so a click is tracked even when the body is
        // skipped.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 123335, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.btn_cancel) {

            // Dismisses first, stops DownloadApkService so no download outlives the process,
            // finishes the host Activity if there is one, then System.exit(0) ends the process.
            dismiss();
            Intent intent = new Intent(mContext, DownloadApkService.class);
            mContext.stopService(intent);
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            System.exit(0);

        } else if (vId == R.id.iv_close) {
            boolean formalVersion = !Sdks.getServiceConfigSdk().betaHelper().isBeta();
            String frequency = formalVersion ? Util.d("") : Util.d("");
            // The close click is logged before dismissal; in force mode closing means refusing a
            // required update, so the Activity and process are ended.
            AppUpdateLogHelper.clkAppUpdatePopupsClose(latestVersion, frequency, force);

            dismiss();
            if (force) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                System.exit(0);
            }

        } else if (vId == R.id.btn_update) {
            // Force mode keeps the dialog open to show progress, while the normal path dismisses
            // it once the download starts.
            if (force) {
                checkWifiStateForce();
            } else {
                checkWifiState();
            }

            boolean formalVersion = !Sdks.getServiceConfigSdk().betaHelper().isBeta();
            String frequency = formalVersion ? Util.d("") : Util.d("");
            // Logged after the Wi-Fi check begins; off Wi-Fi this happens before the user answers
            // the prompt.
            AppUpdateLogHelper.clkAppUpdatePopupsConfirm(latestVersion, frequency, force);
        }
    }

    /**
     * On Wi-Fi the download starts at once and the dialog closes. Otherwise a prompt is shown:
     * cancel closes both dialogs with no download, and continue starts the download and then
     * closes both.
     */
    public void checkWifiState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isWifi(mContext)) {
            UpdateUtil.downloadNotify(mContext, mConfigEntity);
            dismiss();
        } else {
            final CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle(R.string.version_update);
            commonDialog.setContent(R.string.no_wifi_update_tips);
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {

                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 123344, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    commonDialog.dismiss();
                    DialogBetaUpdate.this.dismiss();
                }
            });
            commonDialog.setRightAction(R.string.keep_update, R.color.tv_continue_update, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 123345, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    UpdateUtil.downloadNotify(mContext, mConfigEntity);
                    commonDialog.dismiss();
                    DialogBetaUpdate.this.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure is logged after the dialog is shown, using the version and force state set in
        // initView.
        super.show();
        boolean isBeta = Sdks.getServiceConfigSdk().betaHelper().isBeta();
        String frequency = isBeta ? Util.d("") : Util.d("");
        AppUpdateLogHelper.exposureAppUpdatePopups(latestVersion, frequency, force);
    }

    /**
     * The forced variant never dismisses this dialog itself: Wi-Fi or continue calls
     * onForceUpdate(true) to show progress, and cancel calls onForceUpdate(false).
     */
    public void checkWifiStateForce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtil.isWifi(mContext)) {
            onForceUpdate(true);
        } else {
            final CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.setTitle(R.string.version_update);
            commonDialog.setContent(R.string.no_wifi_update_tips);
            commonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 123342, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // onForceUpdate(false) runs the close button's handler, which in force mode
                    // ends the process.
                    onForceUpdate(false);
                    commonDialog.dismiss();
                }
            });
            commonDialog.setRightAction(R.string.keep_update, R.color.tv_continue_update, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 123343, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onForceUpdate(true);
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Unregisters only in force mode, since only then was the dialog registered.
        if (force) {
            EventbusUtil.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstallApkEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 123341, new Class[]{InstallApkEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only in force mode; the dialog is registered for events only then anyway.
        if (force) {
            try {
                // Reuses the consumer with true to label the button as downloaded, then brings
                // back the button layout so the user can tap to install. accept declares
                // Exception, hence the rethrow as RuntimeException.
                new IsApkDownloadOnNext(this).accept(true);
                mBinding.llUnDownloadState.setVisibility(View.VISIBLE);
                mBinding.llDownloadState.setVisibility(View.GONE);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * True starts the download and swaps to the loading view with a spinning icon; false acts as a
     * tap on the close icon.
     */
    public void onForceUpdate(boolean isWifi) {
        if (PatchProxy.proxy(new Object[]{new Byte(isWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 123338, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isWifi) {
            UpdateUtil.downloadNotify(mContext, mConfigEntity);
            mBinding.llUnDownloadState.setVisibility(View.GONE);
            mBinding.llDownloadState.setVisibility(View.VISIBLE);
            // Clearing first makes a repeated call restart the animation instead of stacking on a
            // running one.
            mBinding.loading.clearAnimation();
            mBinding.loading.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.video_loading_anim));
        } else {
            // callOnClick runs this dialog's onClick with the close icon, set as its listener in
            // initView.
            mBinding.ivClose.callOnClick();
        }
    }

    /**
     * Receives whether the APK is already downloaded, both from the Rx check and from onEvent; the
     * WeakReference lets a dismissed dialog be collected while the check is still pending.
     */
    public static class IsApkDownloadOnNext implements Consumer<Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<DialogBetaUpdate> dialogUpdateWeakRef;

        public IsApkDownloadOnNext(DialogBetaUpdate dialogBetaUpdate) {
            dialogUpdateWeakRef = new WeakReference<>(dialogBetaUpdate);
        }

        @Override
        public void accept(Boolean aBoolean) throws Exception {
            if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 123346, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only true with the dialog still reachable relabels the button; false leaves the
            // label unchanged.
            if (aBoolean && dialogUpdateWeakRef.get() != null) {
                dialogUpdateWeakRef.get().mBinding.btnUpdate.setText(R.string.already_download);
            }
        }

    }
}
