/*
 * Declares the operations of a game download backend, mostly keyed by GameInfoEntity: starting,
 * pausing, resuming and cancelling downloads, installing, sandbox launching, and tracking tasks by
 * id. Observers attach through DownloadObserver, and several calls take a Runnable callback.
 */
package com.netease.gl.servicegamecenter.downloader;

import android.app.Activity;

import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.DownloadParams;
import com.netease.gl.servicegamecenter.bean.DownloadTask;

public interface GameDownloadController {

    void setInstallFlag(GameInfoEntity info, boolean install);

    void installFromUrl(GameInfoEntity info, String url, Runnable callback);

    boolean isDownloading(GameInfoEntity info);

    void cancelDownload(GameInfoEntity info);

    void bindDownloadCallback(GameInfoEntity info, DownloadObserver observer);

    void setDownloadUrl(GameInfoEntity info, String url);

    String resolveDownloadUrl(String url);

    /**
     * Takes the result's description, identifiers, hash, code and task type as separate arguments;
     * code is a boxed Integer.
     */
    void recordDownloadResult(GameInfoEntity info, String url, String description,
                              String uuid, String guid, String hash, Integer code, String taskType);

    void saveDownloadPath(GameInfoEntity info, String path);

    void refreshDownloads();

    void runAfterInstall(GameInfoEntity info, Runnable action);

    void clearPendingTasks();

    void notifyTaskChanged(String id, DownloadTask task);

    void pauseDownload(GameInfoEntity info);

    /**
     * Takes a DownloadObserver together with a RegisterListener.
     */
    void checkInstallState(GameInfoEntity info, DownloadObserver observer,
                           RegisterListener registerListener);

    boolean canAutoInstall(GameInfoEntity info);

    void removeTask(String taskId);

    void resumeDownload(GameInfoEntity info);

    void prepareLaunch(GameInfoEntity info, boolean background, Runnable callback);

    boolean isInstallPending(GameInfoEntity info);

    boolean isReadyToLaunch(GameInfoEntity info);

    void startSandboxLaunch(Activity activity, GameInfoEntity info, DownloadParams params);

    void cancelInstall(GameInfoEntity info);

    /**
     * Callback with a single argument-free method, passed to checkInstallState.
     */
    interface RegisterListener {

        void onRegister();
    }
}
