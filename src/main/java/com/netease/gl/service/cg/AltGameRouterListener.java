/*
 * Serves the ZennoRio router callbacks for the game held by a ZennoRioOpenHandler, and reads that
 * handler's gameInfoEntity and manager each time a callback runs. Download checks and download
 * starts go through the game-center SDK. A re-entry queues an AltReopenZennoRioTask on the
 * handler's manager. Game lists come from the home repository, minus entries that report an active
 * online ZennoRio.
 */
package com.netease.gl.service.cg;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.service.cg.component.ServiceZennoRioSdkImp;
import com.netease.gl.service.cg.helper.ZennoRioRouterListener;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class AltGameRouterListener implements ZennoRioRouterListener {
    final ZennoRioOpenHandler owner;

    AltGameRouterListener(ZennoRioOpenHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean isDownloading(Context context) {
        return Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(owner.gameInfoEntity);
    }

    @Override
    public void reEnterZennoRio(Activity activity) {
        // Inserting at index 0 puts this task ahead of any reopen runnables already queued.
        owner.manager.mReOpenZennoRioRunnable.add(0, new AltReopenZennoRioTask(this));
    }

    @Override
    public void startDownloadGame(Context context) {
        // The click download id is generated from the square id before the download starts.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().generateClkDownloadId(owner.gameInfoEntity.getSquareId());
        owner.gameInfoEntity.setTaskType(Util.d(""));
        // The callback shows the download hover for this same game, and the toast below follows
        // right after the start call returns.
        Sdks.serviceGameCenterSdk.gameDownloader()
                .startWithWifi(owner.gameInfoEntity, false,
                        () -> Sdks.serviceGameCenterSdk.gameDownloadHoverManager().showHover(owner.gameInfoEntity));
        // The toast text comes from a string resource with the game's name filled in.
        ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.add_download_game_task, owner.gameInfoEntity.getName()));
    }

    @Override
    public void startGameDetail(Context context, String signKey) {
        ServiceZennoRioSdkImp.sRouter.startGameDetailActivity(context, signKey);

    }

    @Override
    public Observable<List<GameInfoEntity>> getZennoRioList(boolean isNetWork) {
        // Without a home repository this returns null instead of an Observable, so callers must
        // check for null before subscribing.
        if (null == RepoHelper.getHomeRepo()) {
            return null;
        } else {
            // drop games that already have an active online cloud session
            if (isNetWork) {
                // isNetWork picks the network-backed list, otherwise the plain game-center list is
                // used.
                return RepoHelper.getHomeRepo().getGameCenterListByNet().map(list -> {
                    // filter's return value is ignored and the same list instance is emitted, so
                    // the removal depends on filter changing the list in place.
                    ListUtils.filter(list, info -> !info.hasActiveOnlineZennoRio());
                    return list;
                });
            } else {
                return RepoHelper.getHomeRepo().getGameCenterList().map(list -> {
                    ListUtils.filter(list, info -> !info.hasActiveOnlineZennoRio());
                    return list;
                });
            }
        }
    }
}
