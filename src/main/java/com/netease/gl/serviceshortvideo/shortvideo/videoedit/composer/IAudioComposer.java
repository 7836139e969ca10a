package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

/**
 * The audio side of composing one clip: set up, then stepped until finished, each step writing what is ready
 * to the muxer; times are the clip's (ms) and the offset of the clip in the output (us).
 */
interface IAudioComposer {
    void setup();

    /** Does one step; false when there was nothing to do this time. */
    boolean stepPipeline();

    long getWrittenPresentationTimeUs();

    boolean isFinished();

    void release();

    void setClipRange(long startTimeMs, long endTimeMs);

    void setPresentationTimeUsOffset(long uSeconds);
}
