/*
 * Callback that receives a game's GameInfoEntity whenever it changes.
 */
package com.netease.gl.servicegamecenter.downloader;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

public interface DownloadObserver {
    void onUpdate(GameInfoEntity gameInfoEntity);
}
