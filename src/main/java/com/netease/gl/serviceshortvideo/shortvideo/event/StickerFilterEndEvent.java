package com.netease.gl.serviceshortvideo.shortvideo.event;

import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;

/**
 * Posted when the playing time leaves a sticker's time span and the sticker stops being drawn.
 */
public class StickerFilterEndEvent {
    public final VideoStickerItem sticker;

    public StickerFilterEndEvent(VideoStickerItem sticker) {
        this.sticker = sticker;
    }
}
