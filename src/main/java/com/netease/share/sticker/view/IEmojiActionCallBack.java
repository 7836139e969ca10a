/*
 * Receives tab, sticker and category actions from a sticker panel; the add and detail callbacks
 * have empty defaults, so implementers may skip them.
 */
package com.netease.share.sticker.view;

import androidx.annotation.Nullable;

import com.netease.share.sticker.model.StickerCategory;

public interface IEmojiActionCallBack {

    void onTabSelect(int index, int type, @Nullable StickerCategory data);

    void onStickerSelect(int categoryIndex, int categoryType, int stickerType, @Nullable Object model);

    /**
     * 管理表情的按钮点击回调
     */
    void onManagerCategorySelect();

    /**
     * 加号表情添加回调
     */
    default void onCategoryAddClick(StickerCategory category) {
    }

    /**
     * 详情按钮点击回调
     */
    default void onCategoryDetailClick(StickerCategory category) {
    }
}
