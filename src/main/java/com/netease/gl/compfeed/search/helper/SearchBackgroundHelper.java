/*
 * Chooses a card background type for a search item and applies the matching drawable to its view.
 * getBackgroundType picks the type. setBackgroundType turns the type into a resource through
 * getBackgroundResId and sets it on the item view, so the three static methods form one path from
 * type to drawn background.
 */
package com.netease.gl.compfeed.search.helper;

import android.view.View;

import androidx.annotation.IntDef;

import com.netease.gl.compfeed.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索中间栏卡样式
 */
public class SearchBackgroundHelper {
    /**
     * The four codes 10 to 13 only serve as keys for the switch in getBackgroundResId and for the
     * BackgroundType lint annotation.
     */
    public static final int ITEM_BACKGROUND_CARD_TOP = 10;      // 卡顶
    public static final int ITEM_BACKGROUND_CARD_CENTER = 11;   // 卡中间
    public static final int ITEM_BACKGROUND_CARD_BOTTOM = 12;   // 卡底
    public static final int ITEM_BACKGROUND_CARD = 13;          // 卡

    @IntDef({ITEM_BACKGROUND_CARD_TOP, ITEM_BACKGROUND_CARD_CENTER, ITEM_BACKGROUND_CARD_BOTTOM, ITEM_BACKGROUND_CARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundType {}

    /**
     * None of the four arguments affect the result, so every item gets the same style whatever its
     * type or gap settings.
     */
    public static int getBackgroundType(int itemType, int gapSize, boolean supportGap, boolean supportCommonPanel) {
        //  始终使用中间卡样式
        return  ITEM_BACKGROUND_CARD_CENTER;
    }

    /**
     * 根据背景类型获取背景资源Id
     * @param backgroundType    背景类型
     * @return  resId
     */
    public static int getBackgroundResId(@BackgroundType int backgroundType) {
        switch (backgroundType) {
            case ITEM_BACKGROUND_CARD_TOP:
                return R.drawable.sh_round_card_top;
            case ITEM_BACKGROUND_CARD_CENTER:
                return R.drawable.sh_round_card_center;
            case ITEM_BACKGROUND_CARD_BOTTOM:
                return R.drawable.sh_round_card_bottom;
            case ITEM_BACKGROUND_CARD:
                return R.drawable.sh_search_round_card_bg;
            // Any value outside the four constants, for example 0, falls back to the card-top
            // drawable, the same as ITEM_BACKGROUND_CARD_TOP.
            default:
                return R.drawable.sh_round_card_top;
        }
    }

    public static void setBackgroundType(@BackgroundType int backgroundType,  View itemView) {
        // A null view is ignored without error, so callers need no check of their own.
        if (itemView != null) {
            itemView.setBackgroundResource(SearchBackgroundHelper.getBackgroundResId(backgroundType));
        }
    }

}
