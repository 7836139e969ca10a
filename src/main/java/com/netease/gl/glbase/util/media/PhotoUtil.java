package com.netease.gl.glbase.util.media;

import android.graphics.RectF;

/**
 * Geometry of pictures drawn into a target area.
 */
public final class PhotoUtil {

    private PhotoUtil() {
    }

    /**
     * The rect, inside a target of targetWidth x targetHeight, in which a picture of srcWidth x srcHeight
     * is drawn whole and centred at its own aspect ratio (fit centre). The result is written into rect
     * (a new one when it is null) and returned.
     */
    public static RectF getFitCenterRect(RectF rect, float srcWidth, float srcHeight, float targetWidth, float targetHeight) {
        RectF result = rect != null ? rect : new RectF();
        if (srcWidth <= 0 || srcHeight <= 0) {
            result.set(0, 0, targetWidth, targetHeight);
            return result;
        }
        float scale = Math.min(targetWidth / srcWidth, targetHeight / srcHeight);
        float width = srcWidth * scale;
        float height = srcHeight * scale;
        float left = (targetWidth - width) / 2;
        float top = (targetHeight - height) / 2;
        result.set(left, top, left + width, top + height);
        return result;
    }
}
