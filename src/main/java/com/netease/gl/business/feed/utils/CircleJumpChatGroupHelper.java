/*
 * Keeps a process-wide singleton that remembers the last square jumped into together with its
 * Data, then asks the feed component to open that game circle. A screen opened later can call
 * isCache with its square id to learn whether it was reached this way, and getData to read the
 * group id and back behaviour. clean resets the remembered state.
 */
package com.netease.gl.business.feed.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.ImSdks;

public class CircleJumpChatGroupHelper {

    private static volatile CircleJumpChatGroupHelper instance;

    private CircleJumpChatGroupHelper() {}

    /**
     * Creates the instance lazily. The method lock plus the inner check ensure only one instance
     * is ever built.
     */
    public static synchronized CircleJumpChatGroupHelper getInstance() {
        if (instance == null) {
            synchronized (CircleJumpChatGroupHelper.class) {
                if (instance == null) {
                    instance = new CircleJumpChatGroupHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Set by jump and reset to "" by clean, so after clean isCache matches only an empty or null
     * id.
     */
    private String mSquareId;
    private Data mData;

    public static class Data {
        public String id;
        public boolean isCouldBack = false;
        public boolean isGame;
    }

    private void cache(String squareId, Data data) {
        mSquareId = squareId;
        mData = data;
    }

    public void clean() {
        mSquareId = "";
        mData = null;
    }

    public boolean isCache(String squareId) {
        return TextUtils.equals(squareId, mSquareId);
    }

    public Data getData() {
        return mData;
    }

    /**
     *
     * @param context
     * @param squareId 圈子ID
     * @param isCouldBack 是否能返回进入前页面
     * @param id 群组ID
     * @param isGame 是否是游戏圈子
     */
    public void jump(Context context, String squareId, boolean isCouldBack, String id, boolean isGame) {
        Data data = new Data();
        data.isCouldBack = isCouldBack;
        data.id = id;
        data.isGame = isGame;
        // Caching happens before the circle is opened, so the screen it opens can already find the
        // data.
        cache(squareId, data);
        ImSdks.compFeedSdk.openGameCircle(context, squareId);
    }

    public void jumpFromGame(Context context, String squareId, String id) {
        // Game jumps always allow going back and mark the square as a game circle. jumpFromGod is
        // the same but not a game.
        jump(context, squareId, true, id, true);
    }

    public void jumpFromGod(Context context, String squareId, String id) {
        jump(context, squareId, true, id, false);
    }

}
