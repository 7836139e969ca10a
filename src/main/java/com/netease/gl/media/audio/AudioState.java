package com.netease.gl.media.audio;

/**
 * What the tips of a voice recording show: recording, counting down the last seconds, over time,
 * about to be cancelled, too short, or the microphone muted.
 */
public enum AudioState {
    RECORD,
    COUNT,
    COUNT_OVER,
    DELETE,
    WARN,
    MUTE
}
