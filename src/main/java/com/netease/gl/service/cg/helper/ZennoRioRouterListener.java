/*
 * Callbacks for starting a game download, opening a game's detail page by id, checking whether a
 * download is running, fetching a game list as an Rx Observable (optionally refreshed), and
 * re-entering from an Activity.
 */
package com.netease.gl.service.cg.helper;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;

public interface ZennoRioRouterListener {

    void startDownloadGame(Context context);

    void startGameDetail(Context context, String gameId);

    boolean isDownloading(Context context);

    Observable<List<GameInfoEntity>> getZennoRioList(boolean refresh);

    void reEnterZennoRio(Activity activity);
}
