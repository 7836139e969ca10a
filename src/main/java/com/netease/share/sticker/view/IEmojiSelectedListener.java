package com.netease.share.sticker.view;

import com.netease.share.sticker.model.StickerItem;

/**
 * What the emoticon picker reports: an emoji (its type and text, "/DEL" for delete) or a sticker.
 */
public interface IEmojiSelectedListener {

    void onEmojiSelected(int type, String text);

    /** Returns whether the sticker was taken. */
    boolean onStickerSelected(StickerItem sticker);
}
