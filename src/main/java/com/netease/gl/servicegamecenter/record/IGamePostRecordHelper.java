package com.netease.gl.servicegamecenter.record;

/**
 * The games a user posted about, kept like the opened games.
 */
public interface IGamePostRecordHelper extends IGameOpenRecordHelper {
    void savePostedGame(String gameId);
}
