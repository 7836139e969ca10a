package com.netease.gl.servicegamecenter.downloader;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import app.download.GameActionInfo;

/**
 * Reminds the user of a game whose package is downloaded but not installed: the home screen shows
 * the install alert for the sticky GameActionInfo posted here.
 */
public class GameDownloadRecordHelper {

    private static final GameDownloadRecordHelper INSTANCE = new GameDownloadRecordHelper();

    private GameDownloadRecordHelper() {
    }

    public static GameDownloadRecordHelper getInstance() {
        return INSTANCE;
    }

    public void showGameDownloadRecordDialog(GameInfoEntity gameInfo) {
        if (gameInfo == null) {
            return;
        }
        EventBusHelper.postSticky(new GameActionInfo(gameInfo, GameActionInfo.TYPE_INSTALL));
    }
}
