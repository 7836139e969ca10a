/*
 * Holds the shared state of the current install request (APK path, game, install id,
 * increase-update flag) and turns installer outcomes into side effects. handleInstallResult treats
 * RESULT_CANCELED as a cancel, 1 as a corrupt package, and -1 as success. On success it records
 * the installed version, posts success and auto-download events, deletes the APK on an IO thread
 * when enabled, and marks an intercepted file as installed. Results are recorded per install id,
 * so a second report for the same id is ignored. handleRequestPermission posts
 * InstallPermissionEvent once permission is granted and a path is pending.
 */
package com.netease.gl.servicegamecenter.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import hash.HashUtil;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.RomUtils;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cps.dialog.GameCancelInstallDialog;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils;

import app.download.AutoDownloadEvent;
import events.DeleteInstallPackageEvent;
import events.InstallPermissionEvent;
import events.InstallSuccessEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

public class GameRequestHelper {
    private static final String TAG = "GameRequestHelper";

    private String mInstallId;

    private static GameRequestHelper sINSTANCE;
    public String requestInstallApkPath;
    public GameInfoEntity gameInfoEntity;

    public boolean userClickToInstall = true;
    private boolean mIsIncreaseUpdate;
    /**
     * Install ids whose result was already handled; entries are only added.
     */
    private Map<String, Boolean> mInstallResult = new HashMap<>();

    public static GameRequestHelper getInstance() {
        if (sINSTANCE == null) {
            synchronized (GameRequestHelper.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new GameRequestHelper();
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * If an intercepted file name was saved for this game, stores an installed flag keyed by the
     * hash of that name, so the flag follows the file rather than the game.
     */
    private void markInterceptInstalled(Context context) {
        if (gameInfoEntity == null) {
            return;
        }
        String interceptApkName = GlSharePreferencesUtil.getString(context,
                String.format("key_game_intercept_file_%s", gameInfoEntity.getSquareId()), "");
        if (!TextUtils.isEmpty(interceptApkName)) {
            GlSharePreferencesUtil.putBoolean(context,
                    String.format("key_game_intercept_installed_%s", HashUtil.hash(interceptApkName)), true);
        }
    }

    /**
     * Posts DeleteInstallPackageEvent when the file was deleted or was already gone; returns TRUE
     * only so it can run as a callable.
     */
    private Boolean deleteApkFile(String apkFilePath, GameInfoEntity game) {
        if (!TextUtils.isEmpty(apkFilePath) && (FileUtil.delete(new File(apkFilePath)) || !FileUtil.exists(apkFilePath))) {
            EventBusHelper.post(new DeleteInstallPackageEvent(game, apkFilePath));
        }
        return true;
    }

    public void handleInstallResult(Activity activity, int resultCode) {
        Logger.info(TAG, "handleInstallResult : " + resultCode + " , " + mInstallId);

        // Cancels are handled before the duplicate guard and never recorded, so each repeated
        // cancel logs and notifies the downloader again.
        if (resultCode == Activity.RESULT_CANCELED) {
            InstallGameLogUtils.INSTANCE.logInstallEnd(getInstance().gameInfoEntity, "cancel", mIsIncreaseUpdate);
            GLGameDownloader.getInstance().installCancel();
            if (RomUtils.isSamsung()) {
                GameCancelInstallDialog.Companion.showDialog(activity, gameInfoEntity);
            }
            return;
        }

        // Once an id has a recorded result, later reports for it are ignored; a null id is never
        // guarded.
        if (mInstallId != null && mInstallResult.get(mInstallId) != null) {
            return;
        }

        if (resultCode == 1) {
            ToastUtil.show(activity, activity.getString(R.string.installation_package_corrupted));
            InstallGameLogUtils.INSTANCE.logInstallEnd(getInstance().gameInfoEntity, "failure", mIsIncreaseUpdate);
            if (RomUtils.isSamsung()) {
                GameCancelInstallDialog.Companion.showDialog(activity, gameInfoEntity);
            }
        } else if (resultCode == -1) {
            if (RepoHelper.getHomeRepo() != null && gameInfoEntity != null) {
                RepoHelper.getHomeRepo().saveInstalledGame(gameInfoEntity.getSquareId(), gameInfoEntity.getCombinedVersion());
            }

            EventBusHelper.post(new InstallSuccessEvent(gameInfoEntity));
            EventBusHelper.post(new AutoDownloadEvent());

            // Auto-delete is on unless the user turned it off. The path and game are copied first so a
            // later request that overwrites the fields cannot change which file or game is used.
            boolean isAutoDelete = GlSharePreferencesUtil.getBoolean(activity, "key_auto_delete_package", true);
            if (isAutoDelete) {
                Logger.info("GLGameDownloader", "自动删除安装包");
                String apkFilePath = requestInstallApkPath;
                GameInfoEntity game = gameInfoEntity;
                RxObservables.executeOn(() -> deleteApkFile(apkFilePath, game), Schedulers.io());
            }
            markInterceptInstalled(activity);
            InstallGameLogUtils.INSTANCE.logInstallEnd(getInstance().gameInfoEntity, "success", mIsIncreaseUpdate);
        }

        // Recorded for every non-cancel code, including codes other than 1 and -1.
        mInstallResult.put(mInstallId, true);
    }

    /**
     * Called when the settings screen returns; the saved path must be non-empty and the permission
     * now granted.
     */
    public void handleRequestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !TextUtils.isEmpty(requestInstallApkPath)
                && activity.getPackageManager().canRequestPackageInstalls()) {
            EventBusHelper.post(new InstallPermissionEvent(requestInstallApkPath, gameInfoEntity));
        }
    }

    public void setInstallId(String installId) {
        mInstallId = installId;
    }

    public void setIsIncreaseUpdate(Boolean isIncreaseUpdate) {
        mIsIncreaseUpdate = isIncreaseUpdate;
    }
}
