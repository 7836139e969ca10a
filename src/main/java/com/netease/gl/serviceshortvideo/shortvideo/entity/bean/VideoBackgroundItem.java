package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

/**
 * A background choice of the video editor's background panel: its type (0 none, 1-4 blurs, 5 and up
 * colours), which VideoEditor keeps as the background type.
 */
public abstract class VideoBackgroundItem {
    public int backgroundType;

    public boolean isColorType() {
        return false;
    }

    public boolean isBlurType() {
        return false;
    }
}
