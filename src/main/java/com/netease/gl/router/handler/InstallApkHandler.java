/*
 * Looks up a game in the home repository, by the square id in the extra string or else by the app
 * key in the value. When the lookup delivers on the main thread, it asks the game center SDK to
 * install that game's downloaded APK over the current foreground activity. Both branches run the
 * same callback body and differ only in the lookup. Nothing happens when there is no home
 * repository or when Utils.isFastClick reports true. Lookup errors go to an empty handler, so they
 * end silently.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

public class InstallApkHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 65;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 82203, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checked first, because both branches below dereference the repository.
        if (RepoHelper.getHomeRepo() == null) {
            return;
        }
        if (Utils.isFastClick()) {
            return;
        }
        // A non-empty extra string wins; the app key in the value is used only when the extra is
        // null or empty.
        String squareId = params.getExtStr();
        if (!TextUtils.isEmpty(squareId)) {
            // The Disposable from subscribe is not kept, which is why CheckResult is suppressed,
            // so this code never cancels the lookup.
            RepoHelper.getHomeRepo().loadGameById(squareId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(info -> {
                                // Each callback has its own patch hook, separate from the one in
                                // handle.
                                if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 82205, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Uses whatever activity is in front when the result arrives, not
                                // the context passed to handle. If no activity is current, the
                                // install request is dropped without notice.
                                Activity activity = GLActivityManager.getInstance().getCurrentActivity();
                                if (activity != null) {
                                    // Marks the install as user-started before the permission
                                    // request and install are made.
                                    Sdks.getServiceGameCenterSdk().gameRequestHelper().setUserClickToInstall(true);
                                    // The APK path comes from the loaded game's square id, so in
                                    // the app-key branch too the file is found by the id the
                                    // repository returns.
                                    Sdks.getServiceGameCenterSdk().gameInstallHelper().requestPermissionAndInstall(activity, Sdks.getServiceGameCenterSdk().gameDownloader().getDownloadApkPath(info.getSquareId()), info);
                                }
                            },
                            Rx2Creator.emptyThrowable());
        } else {
            // A null value is passed to loadGameByAppkey as is.
            RepoHelper.getHomeRepo().loadGameByAppkey(params.getValue())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(info -> {
                                if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 82204, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                Activity activity = GLActivityManager.getInstance().getCurrentActivity();
                                if (activity != null) {
                                    Sdks.getServiceGameCenterSdk().gameRequestHelper().setUserClickToInstall(true);
                                    Sdks.getServiceGameCenterSdk().gameInstallHelper().requestPermissionAndInstall(activity, Sdks.getServiceGameCenterSdk().gameDownloader().getDownloadApkPath(info.getSquareId()), info);
                                }
                            },
                            Rx2Creator.emptyThrowable());
        }
    }

}
