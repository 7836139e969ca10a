package com.netease.gl.service.base.gamecenter.enums;

/** What a game's action button does: nothing, download (update, install), play, or book the game. */
public enum GameActionType {
    NONE, DOWNLOAD, PLAY, BOOK
}
