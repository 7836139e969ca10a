package com.netease.gl.servicegamecenter.record;

/**
 * The games of the writing guide, kept like the opened games.
 */
public interface IWritingGuideRecordHelper extends IGameOpenRecordHelper {
}
