package com.netease.share.sticker.model.v2;

import android.text.TextUtils;

/**
 * Process-wide holder of the current user's CategoryDataNew and of the emoticon picker's last tab.
 */
public class StickerManagerNew {

    private static StickerManagerNew instance;

    /** The tab the picker showed last; -1 after clearLastShowIndex, when the picker opens its default. */
    public static int sLastSelectedCategoryIndex = -1;

    private CategoryDataNew currentCategory;

    public static StickerManagerNew getInstance() {
        synchronized (StickerManagerNew.class) {
            if (instance == null) {
                instance = new StickerManagerNew();
            }
            return instance;
        }
    }

    /** The data is rebuilt only when the uid changes. */
    public void init(String uid) {
        if (currentCategory == null || !TextUtils.equals(currentCategory.getUid(), uid)) {
            currentCategory = new CategoryDataNew(uid);
        }
    }

    /** Null before the first init. */
    public CategoryDataNew getCurrentCategory() {
        return currentCategory;
    }

    public void clearLastShowIndex() {
        sLastSelectedCategoryIndex = -1;
    }

    public boolean isLastIndexValid() {
        return sLastSelectedCategoryIndex >= 0;
    }
}
