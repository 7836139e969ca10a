package com.netease.gl.servicegamecenter.downloader;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntityExtKt;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.cps.dialog.DownloadWelfareTipsDialog;
import com.netease.gl.servicegamecenter.cps.dialog.DownloadingCpsExpireTipsDialog;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.helper.GameInstallHelper;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.GameActionLogger;
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper;
import com.netease.gl.servicegamecenter.log.GameNewVersionLogger;
import com.netease.xcrash.Util;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class GLGameDownloader implements IGLGameDownloader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<GameInfoEntity> mDownloadFailList = new CopyOnWriteArrayList<>();
    private Context mContext = AppProfile.getContext().getApplicationContext();
    private String mPageId;
    private Set<GameInfoEntity> mDownloadingSet = new CopyOnWriteArraySet<>();

    private void removeDownloadFailGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109338, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            mDownloadFailList.remove(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteDownloadFailGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109338, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removeDownloadingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109340, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            mDownloadingSet.remove(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteDownloadingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109340, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removeDownloadCancelGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109342, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                if (gameInfoEntity != null) {
                    RepoHelper.getHomeRepo().deleteDownloadCancelGame(gameInfoEntity.getSquareId());
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109342, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void savePendingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109344, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().savePendingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109344, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void removePendingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109345, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                if (gameInfoEntity != null) {
                    RepoHelper.getHomeRepo().deletePendingGame(gameInfoEntity.getSquareId());
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109345, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private void saveWifiDownloadGame(String gameId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 109358, new Class[]{String.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().saveWifiDownloadGame(gameId);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameId}, this, changeQuickRedirect, false, 109358, new Class[]{String.class}, Void.TYPE);
        }
    }

    private void removeWifiDownloadGame(String gameId) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 109359, new Class[]{String.class}, Void.TYPE)) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().deleteWifiDownloadGame(gameId);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameId}, this, changeQuickRedirect, false, 109359, new Class[]{String.class}, Void.TYPE);
        }
    }

    /**
     * 记录下载中的游戏
     */
    private void saveDownloadingGame(final GameInfoEntity gameInfoEntity) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109341, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
            mDownloadingSet.add(gameInfoEntity);
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo().saveDownloadingGame(gameInfoEntity.getSquareId());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109341, new Class[]{GameInfoEntity.class}, Void.TYPE);
        }
    }

    private Boolean shouldForegroundHold(GameInfoEntity gameInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109307, new Class[]{GameInfoEntity.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isSupportSmallPackage = GameInfoEntityExtKt.isRealCompressedDownload(gameInfo) || GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo);
        return isSupportSmallPackage || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo);
    }

    /**
     * CPS 差异化下载引导提醒弹窗
     * @param gameInfo 游戏信息
     */
    private void showDifferentPackageTipsDialog(final GameInfoEntity gameInfo, final String url, final String webviewUrl, final String webViewOriginUrl, final String fileName, Activity activityContext, String pageId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activityContext, pageId}, this, changeQuickRedirect, false, 109292, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameInfo, url, webviewUrl, webViewOriginUrl, fileName, activityContext, pageId}, this, changeQuickRedirect, false, 109292, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class, Activity.class, String.class}, Void.TYPE);
            return;
        }
        if (activityContext == null || activityContext.isFinishing() || activityContext.isDestroyed()) {
            return;
        }
        final DownloadingCpsExpireTipsDialog dialog = new DownloadingCpsExpireTipsDialog(activityContext);
        dialog.setMCallback(new DownloadingCpsExpireTipsDialog.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrimaryBtnClick() {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109469, new Class[0], Void.TYPE)) {
                    GameActionLogger instance = GameActionLogger.INSTANCE;
                    instance.generateClkDownloadId(gameInfo.getSquareId());
                    instance.logClickDownloadGameNew(pageId, gameInfo.getSquareId(), Util.d(""), gameInfo.getName(),
                            gameInfo.gameInfoExt.updatable,
                            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo),
                            false, webviewUrl);
                    GLGameDownloader.access$000(GLGameDownloader.this, gameInfo, url, webviewUrl,
                            webViewOriginUrl, fileName, true, () -> onDownloadingTip(gameInfo));
                    GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(),
                            gameInfo.getName(), url,
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE(),
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE_CLK_DOWNLOAD());
                    dialog.dismiss();
                } else {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109469, new Class[0], Void.TYPE);
                }
            }

            private void onDownloadingTip(GameInfoEntity gameinfo) {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{gameinfo}, this, changeQuickRedirect, false, 109471, new Class[]{GameInfoEntity.class}, Void.TYPE)) {
                    handleDownloadingTip();
                    GameDownloadHoverManager.INSTANCE.showHover(gameinfo);
                } else {
                    PatchProxy.accessDispatchVoid(new Object[]{gameinfo}, this, changeQuickRedirect, false, 109471, new Class[]{GameInfoEntity.class}, Void.TYPE);
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109470, new Class[0], Void.TYPE)) {
                    GameInstallHelper.getInstance().requestPermissionAndInstall(activityContext,
                            getDownloadApkPath(gameInfo.getSquareId()), gameInfo, false);
                    GameNewVersionLogger.INSTANCE.clk_cps_download_remind_popups(gameInfo.getAppKey(),
                            gameInfo.getName(), url,
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE(),
                            GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE_CLK_INSTALL());
                    dialog.dismiss();
                } else {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109470, new Class[0], Void.TYPE);
                }
            }
        });
        dialog.setTitle(mContext.getString(R.string.game_download_expire_tips_new_package))
                .setContent(mContext.getString(R.string.game_download_expire_tips_content_new_package))
                .setPrimaryText(mContext.getString(R.string.game_download_expire_tips_confirm_new_package))
                .setSecondaryText(mContext.getString(R.string.game_download_expire_tips_install));

        dialog.show();
        GameNewVersionLogger.INSTANCE.exposure_cps_download_remind_popups(gameInfo.getAppKey(),
                gameInfo.getName(), url,
                GameNewVersionLogger.INSTANCE.getSTATUS_DIFFERENT_PACKAGE());
    }

    private void showDownloadWelfareTipsDialog(Activity activity, GameInfoEntity gameInfo,
                                               boolean forceReDownload, Runnable taskAfterStartDownloading,
                                               DownloadWelfareConfigEntity welfareConfigEntity,
                                               String flowGiftType) {
        // the patch interface receives the boolean flag as a byte
        Byte forceReDownloadArg = Byte.valueOf((byte) (forceReDownload ? 1 : 0));
        if (changeQuickRedirect == null
                || !PatchProxy.isSupport(new Object[]{activity, gameInfo, forceReDownloadArg,
                taskAfterStartDownloading, welfareConfigEntity, flowGiftType},
                this, changeQuickRedirect, false, 109349, new Class[]{Activity.class,
                GameInfoEntity.class, boolean.class, Runnable.class,
                DownloadWelfareConfigEntity.class, String.class}, Void.TYPE)) {
            DownloadWelfareTipsDialog downloadTipsDialog = new DownloadWelfareTipsDialog(activity);
            downloadTipsDialog.setVipLevel(flowGiftType);
            downloadTipsDialog.setWelfareCardImage(welfareConfigEntity.getFlowMaterialUrl());
            downloadTipsDialog.setCanceledOnTouchOutside(false);
            if (GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo) &&
                    gameInfo.gameInfoExt.sandboxIncreaseInfo != null &&
                    !TextUtils.isEmpty(gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.gameInfoExt.sandboxIncreaseInfo.getPackageSizeString()));
            } else if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo) &&
                    gameInfo.gameInfoExt.increaseInfo != null &&
                    !TextUtils.isEmpty(gameInfo.gameInfoExt.increaseInfo.getPackageSizeString())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.gameInfoExt.increaseInfo.getPackageSizeString()));
            } else if (!TextUtils.isEmpty(gameInfo.getSize())) {
                downloadTipsDialog.setContent(String.format(activity.getString(R.string.game_download_size_tips_welfare),
                        gameInfo.getSize()));
            } else {
                downloadTipsDialog.setContent(activity.getString(R.string.game_net_download_tips));
            }
            downloadTipsDialog.setCallback(new DownloadWelfareTipsDialog.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDownloadClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109493, new Class[0], Void.TYPE)) {
                        gameInfo.gameInfoExt.downloadDirectly = true;
                        start(gameInfo, forceReDownload, taskAfterStartDownloading);
                        GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
                        GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.TRUE);
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                        downloadTipsDialog.dismiss();
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109493, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public void onCloseClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109492, new Class[0], Void.TYPE)) {
                        gameInfo.gameInfoExt.downloadDirectly = false;
                        boolean enoughTime = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE);
                        if (enoughTime) {
                            addToWaitingWifi(gameInfo);
                            GlSharePreferencesUtil.putLong(mContext, Util.d(""), System.currentTimeMillis());
                            GlSharePreferencesUtil.putBoolean(mContext, Util.d(""), Boolean.FALSE);
                        } else {
                            GLGameDownloader.access$1500(GLGameDownloader.this, gameInfo);
                        }
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109492, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public void onWelfareDetailClick() {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109494, new Class[0], Void.TYPE)) {
                        String welfareDetailUrl = welfareConfigEntity.getFlowMaterialJumpUrl();
                        if (!TextUtils.isEmpty(welfareDetailUrl)) {
                            Sdks.getServiceH5Sdk().webLaunchUtil().launch(activity, welfareDetailUrl);
                        }
                        GameDispatchLogHelper.clkGameDownloadPopups(mPageId,
                                gameInfo.getSquareId(), Util.d(""),
                                downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
                        downloadTipsDialog.dismiss();
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 109494, new Class[0], Void.TYPE);
                    }
                }
            });
            downloadTipsDialog.show();
            GameDispatchLogHelper.exposureGameDownloadPopups(mPageId, gameInfo.getSquareId(),
                    downloadTipsDialog.getGiftType(), downloadTipsDialog.getVipLevel());
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{activity, gameInfo, forceReDownloadArg, taskAfterStartDownloading, welfareConfigEntity, flowGiftType}, this, changeQuickRedirect, false, 109349, new Class[]{Activity.class, GameInfoEntity.class, boolean.class, Runnable.class, DownloadWelfareConfigEntity.class, String.class}, Void.TYPE);
        }
    }
}
