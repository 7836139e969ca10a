package com.netease.share.sticker.model.v2;

import com.netease.share.sticker.model.StickerCategory;

/**
 * The user's favourite stickers; its first item is the add button.
 */
public class FavStickerCategory extends StickerCategory {

    @Override
    public boolean isFavSticker() {
        return true;
    }

    @Override
    public StickerCategory getCopyType() {
        return new FavStickerCategory();
    }
}
