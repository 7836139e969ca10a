package com.netease.gl.servicemedia.audio;

/** Plays a recorded PCM file through an AudioTrack. */
public interface IPcmPlayer {
    boolean initAudioTrack();

    void playPcmFile(String file, int offsetInByte, int sizeToPlayInByte);

    boolean isPlaying();

    void pausePlay();

    void stopAndRelease();

    void setPlayListener(PlayListener playListener);

    interface PlayListener {
        void onPlayEnd();

        void onTimeTick(int timeInMs);
    }
}
