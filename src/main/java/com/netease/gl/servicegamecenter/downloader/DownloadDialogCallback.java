/*
 * Handles the two buttons of a download confirmation dialog for one game, holding the task
 * manager, URLs, file name, dialog and attribution record it was built with. The cancel path
 * prepares the download, then after a one-second timer records the start and saves an intercept
 * config. The confirm path builds visit info from the attribution and web view URLs and starts the
 * download through the task manager's checks. In both paths the continuation refreshes the task
 * manager's state and then shows the floating download hover, and each path reports a click and
 * dismisses the dialog.
 */
package com.netease.gl.servicegamecenter.downloader;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cps.dialog.ConfirmDialog;
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager;
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper;
import com.netease.gl.servicegamecenter.log.ClickStatReporter;
import com.netease.gl.servicegamecenter.log.DownloadLogger;

import java.util.concurrent.TimeUnit;

import chat.AiChatItem;

class DownloadDialogCallback implements ConfirmDialog.ConfirmDialogCallback {
    final DownloadTaskManager taskManager;
    final AutoplayDismissRecord attribution;
    final String webviewUrl;
    final String webViewOriginUrl;
    final GameInfoEntity gameInfo;
    final String url;
    final ConfirmDialog dialog;
    final String fileName;

    DownloadDialogCallback(DownloadTaskManager taskManager, AutoplayDismissRecord attribution, String webviewUrl, String webViewOriginUrl, GameInfoEntity gameInfo, String url, ConfirmDialog dialog, String fileName) {
        this.taskManager = taskManager;
        this.attribution = attribution;
        this.webviewUrl = webviewUrl;
        this.webViewOriginUrl = webViewOriginUrl;
        this.gameInfo = gameInfo;
        this.url = url;
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void onCancel() {
        // Runs synchronously, ahead of the one-second delayed start below.
        taskManager.prepareDownload(gameInfo, false);

        // The delayed start runs one second later, on whatever schedulers applySchedulers sets up;
        // an error in it is only printed as a stack trace.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).compose(RxSchedulers.applySchedulers())
                .subscribe(delay -> startDownloadWithAttribution(gameInfo, attribution, webviewUrl, url, webViewOriginUrl, fileName, delay),
                        throwable -> throwable.printStackTrace());

        // The click is reported at once, without waiting for the delayed start.
        ClickStatReporter.INSTANCE.reportClick(
                gameInfo.getAppKey(),
                gameInfo.getName(),
                url,
                ClickStatReporter.INSTANCE.getSource(),
                ClickStatReporter.INSTANCE.getConfirmAction(),
                ClickStatReporter.INSTANCE.getExtra()
        );
        // The timer subscription is not stored, so dismissing the dialog leaves the delayed start
        // pending and it still runs afterwards.
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // Visit info combines the attribution record with both web view URLs and travels with the
        // checked start.
        AiChatItem visitInfo = taskManager.buildVisitInfo(attribution, webviewUrl, webViewOriginUrl);
        // The continuation lambda runs only if startDownloadWithChecks invokes it.
        taskManager.startDownloadWithChecks(gameInfo, false, () -> continueWithFloating(gameInfo), visitInfo);
        ClickStatReporter.INSTANCE.reportClick(
                gameInfo.getAppKey(),
                gameInfo.getName(),
                url,
                ClickStatReporter.INSTANCE.getSource(),
                ClickStatReporter.INSTANCE.getCancelAction(),
                ClickStatReporter.INSTANCE.getExtra()
        );
        dialog.dismiss();
    }

    /**
     * Continuation for the confirm path: state is refreshed before the hover is shown for the
     * game.
     */
    private void continueWithFloating(GameInfoEntity info) {
        taskManager.refreshState();
        GameDownloadHoverManager.INSTANCE.showHover(info);
    }

    /**
     * Delayed start for the cancel path: records the start by square id, logs it through the task
     * manager with the updatable flag and the incremental-update check, then saves the intercept
     * config, which receives webViewOriginUrl as openAppUrl.
     */
    private void startDownloadWithAttribution(GameInfoEntity gameInfo, AutoplayDismissRecord attribution,
                                              String webviewUrl, String downloadUrl, String openAppUrl,
                                              String fileName, Long delay) {
        DownloadLogger.INSTANCE.onDownloadStart(gameInfo.getSquareId());
        taskManager.logDownloadStart(gameInfo, attribution, true, webviewUrl,
                gameInfo.gameInfoExt.updatable, GameUpdateHelper.getInstance().isIncreaseUpdatable(gameInfo));
        taskManager.saveInterceptConfig(gameInfo, downloadUrl, webviewUrl, openAppUrl, fileName,
                true, () -> continueAfterDownload(gameInfo), attribution);
    }

    /**
     * Continuation handed to saveInterceptConfig; it follows the same refresh-then-hover order as
     * continueWithFloating.
     */
    private void continueAfterDownload(GameInfoEntity info) {
        taskManager.refreshState();
        GameDownloadHoverManager.INSTANCE.showHover(info);
    }
}
