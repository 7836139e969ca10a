package com.netease.share.sticker.model.v2;

import com.netease.share.sticker.model.StickerCategory;

/**
 * The recommended sticker packs tab.
 */
public class RecommendStickerCategory extends StickerCategory {

    @Override
    public boolean isRecommendSticker() {
        return true;
    }

    @Override
    public StickerCategory getCopyType() {
        return new RecommendStickerCategory();
    }
}
