/*
 * Wraps a GameInfoEntity as an IFeed list item whose view type is fixed at construction and also
 * returned by getType. Two items count as the same, for both identity and content checks, only
 * when both wrap a non-null game and their app keys match through TextUtils.equals, so a null game
 * never matches anything, not even another null game.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class GameInfoWrapData implements IFeed {
    public GameInfoEntity mGame;
    private int viewType;

    public GameInfoWrapData(int viewType, GameInfoEntity game) {
        this.viewType = viewType;
        this.mGame = game;
    }

    @Override
    public int getType() {
        return getViewType();
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentSame(IFeed data) {
        return isIdSame(data);
    }

    @Override
    public boolean isIdSame(IFeed data) {
        boolean res = false;
        if (data instanceof GameInfoWrapData) {
            GameInfoEntity otherGame = ((GameInfoWrapData) data).mGame;
            if (otherGame != null && this.mGame != null) {
                res = TextUtils.equals(otherGame.getAppKey(), this.mGame.getAppKey());
            }
        }
        return res;
    }

    /**
     * Ignores its argument, so a matched item keeps the game it already wraps.
     */
    @Override
    public void replace(IFeed data) {

    }
}
