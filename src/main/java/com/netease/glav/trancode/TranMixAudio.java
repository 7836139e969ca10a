package com.netease.glav.trancode;

/**
 * The music mixed into a transcoded video; isShortMusic is set when it is shorter than the video
 * and has to be looped.
 */
public class TranMixAudio {
    public String filePath;
    public boolean isShortMusic;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
