package com.netease.gl.business.sticker.activity;

import com.netease.share.sticker.model.StickerCategory;

/**
 * Posted when the user picks a sticker category to use: the sticker pages close.
 */
public class StickerUseEvent {

    private final StickerCategory category;

    public StickerUseEvent(StickerCategory category) {
        this.category = category;
    }
}
