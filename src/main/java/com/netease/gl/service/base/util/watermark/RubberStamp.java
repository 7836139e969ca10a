package com.netease.gl.service.base.util.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a text or picture stamp on a copy of an image. */
public class RubberStamp {

    public RubberStamp(Context context) {
    }

    /** A copy of the config's base with the stamp drawn on it; the base itself when there is nothing to stamp. */
    public Bitmap addStamp(RubberStampConfig config) {
        Bitmap base = config.base;
        if (base == null || (config.text == null && config.stampBitmap == null)) {
            return base;
        }
        Bitmap result = base.copy(base.getConfig() != null ? base.getConfig() : Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(config.alpha);
        if (config.stampBitmap != null) {
            Bitmap stamp = config.stampBitmap;
            float[] at = position(config, result, stamp.getWidth(), stamp.getHeight());
            canvas.drawBitmap(stamp, at[0], at[1], paint);
        } else {
            paint.setColor(config.textColor);
            paint.setAlpha(Math.min(config.alpha, paint.getAlpha()));
            paint.setTextSize(config.textSize);
            if (config.shadowRadius > 0) {
                paint.setShadowLayer(config.shadowRadius, config.shadowDx, config.shadowDy, config.shadowColor);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float[] at = position(config, result, paint.measureText(config.text), fm.descent - fm.ascent);
            canvas.drawText(config.text, at[0], at[1] - fm.ascent, paint);
        }
        return result;
    }

    /** The top left corner of a stamp of {@code width} x {@code height} on {@code image}. */
    static float[] position(RubberStampConfig config, Bitmap image, float width, float height) {
        float x;
        float y;
        switch (config.position) {
            case TOP_LEFT:
            case CENTER_LEFT:
            case BOTTOM_LEFT:
                x = 0;
                break;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                x = image.getWidth() - width;
                break;
            default:
                x = (image.getWidth() - width) / 2;
        }
        switch (config.position) {
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                y = 0;
                break;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                y = image.getHeight() - height;
                break;
            default:
                y = (image.getHeight() - height) / 2;
        }
        return new float[]{x + config.xMargin, y + config.yMargin};
    }
}
