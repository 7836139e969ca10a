package com.netease.share.sticker.view;

/**
 * Asks the emoticon panel to reload its stickers.
 */
public interface OnUpdateSticker {

    void update();
}
