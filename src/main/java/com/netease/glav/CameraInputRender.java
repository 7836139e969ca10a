/*
 * Stand-in for the mini game's camera renderer (not in this tree): it keeps the GameEngine and hands it
 * the finish callback and the result listener; drawing the game over the camera texture is not rebuilt,
 * so renderOESToTexture gives the texture back as it came.
 */
package com.netease.glav;

import android.content.Context;

public class CameraInputRender {
    private GameEngine mGameEngine = new GameEngine();

    public CameraInputRender(Context context, String gameConfigPath) {
    }

    public int renderOESToTexture(int textureIn, float[] textureMatrix, int width, int height, int orientation, boolean flipY, float[] faceDetectOutPut) {
        return textureIn;
    }

    public GameEngine getGameEngine() {
        return mGameEngine;
    }

    public void setGameEngine(GameEngine gameEngine) {
        mGameEngine = gameEngine;
    }

    public void restartGameEngine() {
        mGameEngine.reset();
    }

    public void setUBoatFinishCallback(UBoatFinishCallback finishCallback) {
        mGameEngine.setFinishCallback(finishCallback);
    }

    public void setGetResultListener(GameEngine.GetResultListener listener) {
        mGameEngine.setGetResultListener(listener);
    }
}
