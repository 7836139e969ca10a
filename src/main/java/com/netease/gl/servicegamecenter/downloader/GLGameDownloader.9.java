package com.netease.gl.servicegamecenter.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.event.WifiAutoDownloadEvent;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.dialog.DownloadingCpsExpireTipsDialog;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.event.GameDownloadUrlChangeEvent;
import com.netease.gl.servicegamecenter.helper.GameInstallHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.GameNewVersionLogger;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationH5Info;
import com.netease.gl.servicegamecenter.log.bean.DownloadVisitLocationInfo;
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.concurrent.TimeUnit;

public class GLGameDownloader implements IGLGameDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private String mPageId;

    private void showNewVersionTipsDialog(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, Activity currentActivity, String pageId) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, currentActivity, pageId}, this, changeQuickRedirect, false, 109291, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE).isSupported || currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(currentActivity);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onDownloadStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
            }

            @Override
            public void onPrimaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109466, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
                GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo), true, webviewUrl);
                GLGameDownloader.this.startInterceptInternal(gameInfo, url, webviewUrl, webViewOriginUrl, fileName, true, () -> onDownloadStarted());
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION(), GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION_CLK_DOWNLOAD());
                dialog.dismiss();
            }

            @Override
            public void onSecondaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109467, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GameInstallHelper.getInstance().requestPermissionAndInstall(currentActivity, getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION(), GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION_CLK_INSTALL());
                dialog.dismiss();
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_title))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_install));
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_NEW_VERSION());

    }

    private void showNormalDownloadTipsDialog(Activity activity, GameInfoEntity gameInfo, final boolean shouldAutoWifi, final Runnable beforeDownloadRunnable) {
        if (PatchProxy.proxy(new Object[]{activity, gameInfo, new Byte(shouldAutoWifi ? (byte) 1 : (byte) 0), beforeDownloadRunnable}, this, changeQuickRedirect, false, 109350, new Class[]{Activity.class, GameInfoEntity.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        final String currentLv;
        NeteaseVipInfo neteaseVipInfo = Sdks.getServiceUserSdk().neteaseVipCache().getVipInfo();
        if (neteaseVipInfo != null) {
            currentLv = neteaseVipInfo.getCurrentLv();
        } else {
            currentLv = "";
        }
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleTextSize(16);
        dialog.setTitle(R.string.game_download_tips);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentTextSize(14);
        dialog.setOnCancelListener(dialogInterface -> onDownloadTipsCanceled(gameInfo, currentLv, dialogInterface));
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_tip, null);
        TextView tvFileSize = contentView.findViewById(R.id.tv_file_size);
        TextView tvFileSizeTips = contentView.findViewById(R.id.tv_tips_download);
        ViewGroup checkAutoWifiDownload = contentView.findViewById(R.id.ll_check_auto_wifi_download);
        final ImageView ivAutoWifiDownload = contentView.findViewById(R.id.iv_check);
        ivAutoWifiDownload.setSelected(GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), true));
        checkAutoWifiDownload.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 109495, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ivAutoWifiDownload.setSelected(!ivAutoWifiDownload.isSelected());
                GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), ivAutoWifiDownload.isSelected());
                GLGameDownloader.this.onEvent(new WifiAutoDownloadEvent(ivAutoWifiDownload.isSelected()));
            }
        });
        if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) && gameInfo.gameInfoExt.sandboxIncreaseInfo != null && !TextUtils.isEmpty(gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString()));
        } else if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) && gameInfo.gameInfoExt.increaseInfo != null && !TextUtils.isEmpty(gameInfo.gameInfoExt.increaseInfo.getPackageSizeString())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.gameInfoExt.increaseInfo.getPackageSizeString()));
        } else if (!TextUtils.isEmpty(gameInfo.getSize())) {
            tvFileSize.setText(String.format(activity.getString(R.string.game_download_size_tips), gameInfo.getSize()));
        } else {
            tvFileSizeTips.setText(AppProfile.getContext().getString(R.string.game_net_download_tips));
            tvFileSize.setVisibility(View.GONE);
        }
        dialog.setContent(contentView);
        dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0);
        dialog.setLeftAction(R.string.game_download_wait_wifi, v -> onWaitWifiClicked(gameInfo, currentLv, dialog, v));
        dialog.setRightAction(R.string.game_download_sure, R.color.color_4C97F0, v -> onDownloadConfirmed(gameInfo, shouldAutoWifi, beforeDownloadRunnable, currentLv, dialog, v));
        dialog.show();
        GameDispatchLogHelper.exposureGameDownloadPopups(mPageId, gameInfo.getSquareId(), Util.d(""), currentLv);

    }

    private void showTaskExistTipsDialog(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, Activity activity, String pageId) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activity, pageId}, this, changeQuickRedirect, false, 109293, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE).isSupported || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(activity);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onContinueStarted(GameInfoEntity gameInfoEntity) {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109476, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
                GameDownloadHoverManager.INSTANCE.showHover(gameInfoEntity);
            }

            private void onRedownloadStarted(GameInfoEntity gameInfoEntity) {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109475, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.handleDownloadingTip();
                GameDownloadHoverManager.INSTANCE.showHover(gameInfoEntity);
            }

            private void redownloadAfterPause(GameInfoEntity gameInfo, String pageId, String webviewUrl, String url, String webViewOriginUrl, String fileName, Long tick) throws Exception {
                if (PatchProxy.proxy(new Object[]{gameInfo, pageId, webviewUrl, url, webViewOriginUrl, fileName, tick}, this, changeQuickRedirect, false, 109474, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, String.class, Long.class}, Void.TYPE).isSupported) {
                    return;
                }
                GameActionLogger.INSTANCE.generateClkDownloadId(gameInfo.getSquareId());
                GameActionLogger.INSTANCE.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(), gameInfo.gameInfoExt.updatable, GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo), true, webviewUrl);
                GLGameDownloader.this.startInterceptInternal(gameInfo, url, webviewUrl, webViewOriginUrl, fileName, true, () -> onRedownloadStarted(gameInfo));
            }

            @Override
            public void onPrimaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109472, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.startWithWifi(gameInfo, false, () -> onContinueStarted(gameInfo));
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK(), GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK_CLK_CONTINUE());
                dialog.dismiss();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onSecondaryBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109473, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GLGameDownloader.this.pause(gameInfo, false);
                // Restart the download one second after pausing the existing task
                Observable.timer(1000L, TimeUnit.MILLISECONDS).compose(Rx2Schedulers.observableIoToMain()).subscribe(t -> redownloadAfterPause(gameInfo, pageId, webviewUrl, url, webViewOriginUrl, fileName, t), Throwable::printStackTrace);
                GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK(), GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK_CLK_REDOWNLOAD());
                dialog.dismiss();
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_downloading))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content_downloading))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm_downloading))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_downloading_redownload));
        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(), gameInfo.getName(), url, GameNewVersionLogger.INSTANCE.getSTATUS_EXIT_TASK());

    }

    private void specificDownloadUrlInternal(GameInfoEntity gameInfo, String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{gameInfo, downloadUrl}, this, changeQuickRedirect, false, 109298, new Class[]{GameInfoEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfo != null) {
            GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), downloadUrl);
            EventbusUtil.post(new GameDownloadUrlChangeEvent(gameInfo));
        }

    }

    // Stores the download URL and file mappings, then starts the download with an H5 visit location
    private void startInterceptInternal(GameInfoEntity gameInfo, String url, String webviewUrl, String webViewOriginUrl, String fileName, boolean shouldAutoWifi, Runnable beforeDownloadRunnable) {
        if (PatchProxy.proxy(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, new Byte(shouldAutoWifi ? (byte) 1 : (byte) 0), beforeDownloadRunnable}, this, changeQuickRedirect, false, 109294, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Boolean.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        specificDownloadUrlInternal(gameInfo, url);
        GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), gameInfo.getSquareId()), fileName);
        GlSharePreferencesUtil.putString(mContext, String.format(Util.d(""), MD5.getStringMD5(fileName)), gameInfo.getSquareId());
        gameInfo.setTaskType(Util.d(""));
        String originUrl = webViewOriginUrl;
        if (originUrl == null) {
            originUrl = webviewUrl;
        }
        DownloadVisitLocationH5Info downloadVisitLocationH5Info = new DownloadVisitLocationH5Info(originUrl, webviewUrl);
        DownloadVisitLocationInfo downloadVisitLocationInfo = new DownloadVisitLocationInfo(Util.d(""), JsonUtil.toJsonString(downloadVisitLocationH5Info));
        startWithWifi(gameInfo, shouldAutoWifi, beforeDownloadRunnable, downloadVisitLocationInfo);
    }

}
