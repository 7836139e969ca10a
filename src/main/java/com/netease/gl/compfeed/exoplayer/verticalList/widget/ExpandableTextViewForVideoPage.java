/*
 * A video-page variant of ExpandableTextView. It draws the expand marker as white, non-underlined
 * clickable text and forwards taps on it to one listener set through setListener. It also provides
 * RadiusBackgroundSpan, a replacement span that draws its text on a padded, rounded, colored box
 * raised slightly above the baseline.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class ExpandableTextViewForVideoPage extends ExpandableTextView {
    private AbsoluteSizeSpan sizeSpan;
    private RadiusBackgroundSpan bgSpan;

    private ExpandClickListener listener;

    public ExpandableTextViewForVideoPage(Context context) {
        super(context);
    }

    public ExpandableTextViewForVideoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextViewForVideoPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setExpandTextSpan(SpannableStringBuilder ssb, int start, int end) {
        // The listener is read at click time, so setListener may be called before or after this
        // span is set; a null listener makes the tap do nothing. SPAN_EXCLUSIVE_INCLUSIVE means
        // text inserted at the end joins the span and text inserted at the start does not.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if(listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setListener(ExpandClickListener listener){
        this.listener = listener;
    }

    /**
     * Width is the text width plus one corner radius on each side. The font metrics are left
     * unchanged, so the line height does not grow to fit the padded box.
     */
    public static class RadiusBackgroundSpan extends ReplacementSpan {
        private int mSize;  // 这是span的实际大小
        private int mColor; // 背景颜色
        private int mRadius; // 带点圆角的样子

        /**
         * Padding and bottom margin are converted from 1.5, 4.5 and 2 dp once, at construction,
         * using the application context.
         */
        private int paddingV;
        private int paddingH;
        private int marginBottom;

        public RadiusBackgroundSpan(@ColorInt int color, int radius) {
            mColor = color;
            mRadius = radius;
            paddingV = DisplayUtil.dip2px(AppProfile.getContext(), 1.5f);
            paddingH = DisplayUtil.dip2px(AppProfile.getContext(), 4.5f);
            marginBottom = DisplayUtil.dip2px(AppProfile.getContext(), 2);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            // Cached because draw reads mSize, so draw uses the width from the most recent getSize
            // call. For example, 40 px of text with radius 6 gives 52.
            mSize = (int) (paint.measureText(text, start, end)+ mRadius*2);
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // 1.获取画笔颜色
            int color = paint.getColor();
            // 2.设置画笔颜色
            paint.setColor(mColor);
            paint.setAntiAlias(true);// 设置画笔的锯齿效果
            // 3.绘制圆角矩形
            RectF rectF = new RectF(x-paddingH, y+paint.ascent()-paddingV-marginBottom, x+mSize+paddingH, y+paint.descent()+paddingV-marginBottom);
            // The rectangle spans ascent to descent plus paddingV, widens by paddingH beyond the
            // measured width on both sides, and is shifted up by marginBottom.
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            // 4.绘制文字
            paint.setColor(color);
            // The paint color is restored first so the text keeps its original color. Drawing at
            // x+mRadius centres the text in the radius-padded width, and y-marginBottom matches
            // the box's upward shift.
            canvas.drawText(text, start, end, x+mRadius, y-marginBottom, paint);

        }


    }

    /**
     * Callback fired when the expand marker is tapped.
     */
    public interface ExpandClickListener{
        void onClick();
    }

}
