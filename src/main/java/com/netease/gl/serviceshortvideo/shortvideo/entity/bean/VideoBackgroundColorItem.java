/*
 * A video background choice that is a plain colour. The constructor stores the type in the
 * inherited backgroundType field and resolves its colour resource once.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class VideoBackgroundColorItem extends VideoBackgroundItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int colorId;

    public VideoBackgroundColorItem(int type) {
        // backgroundType comes from VideoBackgroundItem; it is set before colorId so the item
        // always stores the type it was resolved from.
        this.backgroundType = type;
        this.colorId = getColorResId(type);
    }

    @Override
    public boolean isColorType() {
        return true;
    }

    /**
     * Static so callers can look up a colour without making an item. Types 5 to 24 map to colours
     * 1 to 20, which is type minus 4; for example type 12 gives video_edit_background_8.
     */
    public static int getColorResId(int type) {
        switch (type) {
            case 5:
                return R.color.video_edit_background_1;
            case 6:
                return R.color.video_edit_background_2;
            case 7:
                return R.color.video_edit_background_3;
            case 8:
                return R.color.video_edit_background_4;
            case 9:
                return R.color.video_edit_background_5;
            case 10:
                return R.color.video_edit_background_6;
            case 11:
                return R.color.video_edit_background_7;
            case 12:
                return R.color.video_edit_background_8;
            case 13:
                return R.color.video_edit_background_9;
            case 14:
                return R.color.video_edit_background_10;
            case 15:
                return R.color.video_edit_background_11;
            case 16:
                return R.color.video_edit_background_12;
            case 17:
                return R.color.video_edit_background_13;
            case 18:
                return R.color.video_edit_background_14;
            case 19:
                return R.color.video_edit_background_15;
            case 20:
                return R.color.video_edit_background_16;
            case 21:
                return R.color.video_edit_background_17;
            case 22:
                return R.color.video_edit_background_18;
            case 23:
                return R.color.video_edit_background_19;
            case 24:
                return R.color.video_edit_background_20;
            // Any other type returns 0, which is not a valid resource id, so colorId is 0 for
            // types outside 5 to 24.
            default:
                return 0;
        }
    }
}
