/*
 * Serves the ZennoRio router callbacks for the game held by a GameStartConsumer, and reads that
 * consumer's gameInfoEntity and manager each time a callback runs. GameStartConsumer registers it
 * on the ZennoRioManager singleton before launching ZennoRioActivity. Re-entry queues a
 * ReopenZennoRioTask that later reopens the same game with the consumer's manager and activity.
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

public class GameRouterListener implements ZennoRioRouterListener {
    final GameStartConsumer consumer;

    GameRouterListener(GameStartConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public boolean isDownloading(Context context) {
        return Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(consumer.gameInfoEntity);

    }

    @Override
    public void reEnterZennoRio(Activity activity) {
        // Index 0 places this reopen task ahead of any runnables already in the manager's list.
        consumer.manager.mReOpenZennoRioRunnable.add(0, new ReopenZennoRioTask(this));
    }

    @Override
    public void startDownloadGame(Context context) {
        // The click download id is generated from the square id before the download is started.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().generateClkDownloadId(consumer.gameInfoEntity.getSquareId());
        // The task type is set on the same entity that is then handed to the downloader.
        consumer.gameInfoEntity.setTaskType(Util.d(""));
        // The callback shows the download hover for this game, and the toast below follows right
        // after the start call returns.
        Sdks.serviceGameCenterSdk.gameDownloader()
                .startWithWifi(consumer.gameInfoEntity, false,
                        () -> Sdks.serviceGameCenterSdk.gameDownloadHoverManager().showHover(consumer.gameInfoEntity));
        ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.add_download_game_task, consumer.gameInfoEntity.getName()));
    }

    @Override
    public void startGameDetail(Context context, String signKey) {
        ServiceZennoRioSdkImp.sRouter.startGameDetailActivity(context, signKey);

    }

    @Override
    public Observable<List<GameInfoEntity>> getZennoRioList(boolean isNetWork) {
        // With no home repository this returns null rather than an Observable, so callers must
        // check before subscribing.
        if (null == RepoHelper.getHomeRepo()) {
            return null;
        } else {
            // drop games that already have an active online cloud session
            if (isNetWork) {
                // isNetWork picks the network-backed list, otherwise the plain game-center list is
                // used.
                return RepoHelper.getHomeRepo().getGameCenterListByNet().map(list -> {
                    // filter's result is discarded and the same list is emitted, so the removal
                    // relies on filter changing the list in place.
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
