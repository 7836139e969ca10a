/*
 * Builds SpannableStrings laid out as text, then the Util.d separator, then extraText, with an
 * image span placed on the single character right after text. CenterAlignImageSpan draws that
 * image centered on the middle of the text line and widens the line metrics to fit it.
 */
package com.netease.gl.business.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

public class SpannableHelper {

    /**
     * Span ranges follow text.length(); for text "ab" the text color covers [0,2), the image
     * covers [2,3) and the extra color runs from 3 to the end. A color of 0 adds no color span,
     * and the drawable is sized from dp through ScreenUtil.dip2px.
     */
    public static SpannableString createTextImageTextSpannable (Context context, String text, int textColor, @DrawableRes int drawableRes, int wDp, int hDP, String extraText, int extraTextColor) {
        String finalText = text + Util.d("3A==\n") + extraText;
        SpannableString spannableString = new SpannableString(finalText);
        if (textColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // If the resource gives no drawable, no image span is set and the separator stays as plain
        // characters.
        if (drawable != null) {
            drawable.setBounds(0, 0, ScreenUtil.dip2px(wDp),
                    ScreenUtil.dip2px(hDP));
            ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imageSpan, text.length(), text.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (extraTextColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(extraTextColor), text.length() + 1, finalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * No color spans here, and the drawable keeps its intrinsic width as both width and height.
     */
    public static SpannableString createTextImageTextSpannable (Context context, String text, @DrawableRes int drawableRes, String extraText) {
        String finalText = text + Util.d("3A==\n") + extraText;
        SpannableString spannableString = new SpannableString(finalText);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int reSize = 1;
            // square bounds sized by the intrinsic width
            drawable.setBounds(0, 0, reSize * width, reSize * width);
            ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imageSpan, text.length(), text.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Both draw and getSize are overridden, so placement comes from the font metrics below rather
     * than the bottom alignment passed to super.
     */
    public static class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable, ALIGN_BOTTOM);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // center the drawable on the middle of the text line
            int transY = (fmPaint.descent - fmPaint.ascent) / 2 + (fmPaint.ascent + y)
                    - (b.getBounds().bottom - b.getBounds().top) / 2;
            // save and restore around translate keep the shift from leaking into later drawing on
            // the same canvas.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable b = getDrawable();
            Rect bounds = b.getBounds();
            // fm is only filled when the caller measures line height; the new metrics center the
            // drawable on the text middle. With ascent -20, descent 5 and a 30px drawable, centerY
            // is -8, ascent becomes -23 and bottom 7.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                int drHeight = bounds.bottom - bounds.top;
                int centerY = fmPaint.ascent + fontHeight / 2;

                fm.ascent = centerY - drHeight / 2;
                fm.top = fm.ascent;
                fm.bottom = centerY + drHeight / 2;
                fm.descent = fm.bottom;
            }
            // The width is bounds.right, which matches the drawable width because both builders
            // set bounds starting at left 0.
            return bounds.right;
        }
    }
}
