package com.netease.gl.servicegamecenter.cps.floating;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;

import kotlin.Pair;

/**
 * The floating download ball and the views it shows (no space, install guide, install reminder),
 * over other apps (GameDownloadHoverFloatManager) or inside this app
 * (GameDownloadInAppFloatManager). GameDownloadHoverManager moves from one to the other.
 */
public interface IGameDownloadFloatManager {
    void attach(GameInfoEntity gameInfo, Integer state);

    void release();

    void showDownloadNoSpaceView(GameInfoEntity gameInfo);

    void showInstallGuideView(GameInfoEntity gameInfo);

    void hideInstallGuideView();

    void showInstallReminderView(GameInfoEntity gameInfo, List<String> imageList);

    void hideInstallReminderView();

    void updateHoverBallState(int state, GameInfoEntity gameInfo);

    int getHoverBallCurrentState();

    GameInfoEntity getHoverBallCurrentGameInfo();

    void updateHoverBallDownloadNum(int num);

    boolean isShowHoverBall();

    boolean isScreenLeft();

    void restorePosition(float x, float y, boolean isLeft);

    Pair<Float, Float> getSavedPosition();
}
