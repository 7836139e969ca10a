package com.netease.gl.servicegamecenter.event;

/**
 * Posted when a game finished downloading, so the game tab shows its tip.
 */
public class GameDownloadedTipsEvent {
}
