package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

/** A blurred-background choice of the background panel, with the icon it shows. */
public class VideoBackgroundBlurItem extends VideoBackgroundItem {
    public int icDrawableId;

    public VideoBackgroundBlurItem(int icDrawableId, int type) {
        this.icDrawableId = icDrawableId;
        this.backgroundType = type;
    }

    @Override
    public boolean isBlurType() {
        return true;
    }
}
