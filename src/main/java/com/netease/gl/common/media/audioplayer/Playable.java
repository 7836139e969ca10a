package com.netease.gl.common.media.audioplayer;

/**
 * An audio that the audio control plays: a voice message's file and its length.
 */
public interface Playable {

    long getDuration();

    String getPath();

    boolean isAudioEqual(Playable playable);
}
