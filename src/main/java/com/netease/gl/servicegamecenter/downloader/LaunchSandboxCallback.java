/*
 * Receives sandbox install and launch results for one game and turns them into download-status
 * changes, event-bus results and toasts. A failed install, or any launch result, schedules a
 * one-second timer that sets the game's download status to 11 and notifies the task manager.
 * onFinish sets status 10 and notifies at once. A successful install or launch asks the task
 * manager to delete the install package if needed.
 */
package com.netease.gl.servicegamecenter.downloader;

import app.download.OperationResult;

import io.reactivex.Observable;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;

import java.util.concurrent.TimeUnit;

import launch.LaunchCallback;

class LaunchSandboxCallback implements LaunchCallback {
    final DownloadTaskManager taskManager;
    final GameInfoEntity gameInfo;

    LaunchSandboxCallback(DownloadTaskManager taskManager, GameInfoEntity gameInfo) {
        this.taskManager = taskManager;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onInstall(boolean installed, Integer errorCode, String errorMessage) {
        Logger.info("GLGameDownloader", "launchSandbox onInstall : " + installed + " ，errorCode ： " + errorCode + " ，msg： " + errorMessage);
        // Only a failed install posts an OperationResult here; a successful install posts nothing.
        if (installed) {
            taskManager.deleteInstallPackageIfNeeded(gameInfo);
        } else {
            EventBusHelper.post(new OperationResult(false));
            ToastUtil.showToast(taskManager.mContext, R.string.installation_package_corrupted);
            // The timer subscription is not stored, so nothing here cancels the status change once
            // it is scheduled.
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(delay -> retryInstall(gameInfo, delay));
        }
    }

    private void retryInstall(GameInfoEntity gameInfo, Long delay) {
        gameInfo.getDownloadInfo().status = 11;
        taskManager.notifyDownloadStateChanged(gameInfo);
    }

    @Override
    public void onLaunch(boolean launched, String errorMessage) {
        Logger.info("GLGameDownloader", "launchSandbox onLaunch : " + launched + " ， msg： " + errorMessage);
        // The result is posted for both outcomes, before the toast or the package deletion.
        EventBusHelper.post(new OperationResult(launched));
        if (!launched) {
            ToastUtil.showToast(taskManager.mContext, taskManager.mContext.getString(R.string.launch_sandbox_failed));
        } else {
            taskManager.deleteInstallPackageIfNeeded(gameInfo);
        }
        // Runs whether or not the launch succeeded, so status 11 follows every launch result one
        // second later.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(delay -> retryLaunch(gameInfo, delay));
    }

    @Override
    public void onFinish() {
        // Set synchronously; a one-second timer from onInstall or onLaunch that fires after this
        // replaces the 10 with 11.
        gameInfo.getDownloadInfo().status = 10;
        taskManager.notifyDownloadStateChanged(gameInfo);
    }

    private void retryLaunch(GameInfoEntity gameInfo, Long delay) {
        gameInfo.getDownloadInfo().status = 11;
        taskManager.notifyDownloadStateChanged(gameInfo);
    }
}
