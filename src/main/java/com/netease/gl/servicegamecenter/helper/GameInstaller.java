/*
 * Declares checking whether a game is downloaded but not installed, and installing a file for it
 * from an activity.
 */
package com.netease.gl.servicegamecenter.helper;

import android.app.Activity;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

public interface GameInstaller {
    boolean isDownloadedNotInstall(GameInfoEntity gameInfo);
    void requestPermissionAndInstall(Activity activity, String filePath, GameInfoEntity gameInfoEntity);
}
