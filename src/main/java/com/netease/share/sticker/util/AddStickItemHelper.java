/*
 * Creates and recognizes the placeholder "add sticker" entries in a sticker list, and recognizes
 * the favorites entry by its name. getAddStickItem stores the origin tag as both the name and eid
 * and gives the item the add icon. isAddStickerItem recognizes such an item only by comparing its
 * name with the two AddFrom tags.
 */
package com.netease.share.sticker.util;

import com.netease.share.sticker.R;
import com.netease.share.sticker.model.StickerItem;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class AddStickItemHelper {
    public static final String CHAT_TYPE = "chat_type";
    public static final String CHAT_TYPE_TEAM = "team";
    public static final String CHAT_TYPE_P2P = "p2p";
    public static final String CHAT_TYPE_COMMENT = "comment";
    public static final String CHAT_TYPE_GAME = "game";
    public static final String CHAT_TYPE_GAME_GANG = "game_gang";

    public static final String FROM = "from";
    /**
     * With SOURCE retention the annotation only marks which strings are expected; it is dropped at
     * compile time and nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD,ElementType.PARAMETER})
    public @interface AddFrom {
        String FROM_ADD_BUTTON = "add_btn";
        String FROM_EMPTY_ADD_BUTTON = "empty_add_btn";
    }

    /**
     * Recognition uses only the name, so an item built from any string other than the two AddFrom
     * tags is not treated as an add item.
     */
    public static final StickerItem getAddStickItem(@AddFrom String from) {
        StickerItem item = new StickerItem();
        item.setName(from);
        item.setEid(from);
        item.setLocalThumb(R.drawable.icon_add_fav_sticker);
        return item;
    }

    public static final boolean isAddStickerItem(StickerItem item) {
        // A null item returns false.
        return item != null && isAddStickerItem(item.getName());
    }

    public static final boolean isAddStickerItem(String name) {
        return AddFrom.FROM_ADD_BUTTON.equals(name) || AddFrom.FROM_EMPTY_ADD_BUTTON.equals(name);
    }

    public static final boolean isFavStickerItem(StickerItem item) {
        return item != null && isFavStickerItem(item.getName());
    }
    /**
     * An exact match against a fixed label; a null text returns false.
     */
    public static final boolean isFavStickerItem(String text) {
        return "表情".equals(text);
    }
 }
