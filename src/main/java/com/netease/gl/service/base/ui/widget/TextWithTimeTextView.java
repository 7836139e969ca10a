/*
 * Shows a content string followed by a time string in at most two lines, keeping the time at the
 * end. setContentAndTime stores both texts and the time's color and size. updateText then sets the
 * text directly when either part is empty, and otherwise only requests a layout. onMeasure lays
 * out content, a Util.d string and the time at the measured width and keeps that text when it fits
 * two lines. Otherwise buildEllipsizedText rebuilds it from line one, a trimmed line two and the
 * time, and onMeasure styles the trailing time characters before setText.
 */
package com.netease.gl.service.base.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class TextWithTimeTextView extends AppCompatTextView {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method uses the proxy's outcome and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Applied through setMaxLines in the constructor, and used by onMeasure to choose between
     * keeping the laid-out text and rebuilding it.
     */
    private static final int MAX_LINES = 2;
    private static final String ELLIPSIS = "...";
    private CharSequence contentText;
    private CharSequence timeText;
    /**
     * -1 in either field means unset: no color or size span is added, and onMeasure creates no
     * separate time paint.
     */
    private int timeTextColor = -1;
    private int timeTextSize = -1;

    public TextWithTimeTextView(Context context) {
        this(context, null);
    }

    public TextWithTimeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(MAX_LINES);
    }

    /**
     * 根据布局信息构建超出两行时的最终文本（第一行 + 截断后的第二行 + 时间）
     */
    private SpannableStringBuilder buildEllipsizedText(StaticLayout staticLayout, int availableWidth, TextPaint contentPaint, TextPaint timePaint) {
        // Called only when the layout has more than MAX_LINES lines, so line index 1 exists; the
        // result ends with the unstyled time text, which onMeasure relies on when placing spans.
        Integer availableWidth2 = new Integer(availableWidth);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {StaticLayout.class, Integer.TYPE, TextPaint.class, TextPaint.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{staticLayout, availableWidth2, contentPaint, timePaint}, this, changeQuickRedirect2, false, 91102, clsArr, SpannableStringBuilder.class);
        if (!proxy.isSupported) {
            int startOffset = staticLayout.getLineStart(1);
            int endOffset = staticLayout.getLineEnd(1);
            CharSequence secondLineText = staticLayout.getText().subSequence(startOffset, endOffset);
            // When a time size was set, the time is measured with the paint at that size, since it
            // is drawn at that size.
            TextPaint paintToUse = timePaint != null ? timePaint : contentPaint;
            float timeWidth = paintToUse.measureText(Util.d("") + timeText);
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.append(staticLayout.getText().subSequence(0, staticLayout.getLineEnd(0)));
            float accumulatedWidth = 0f;
            int charsToKeep = 0;
            // Keeps leading second-line characters while their summed width leaves room for the
            // time; e.g. availableWidth 300, timeWidth 60 and 20-pixel characters give a limit of
            // 240, so 12 characters are kept and the 13th ends the loop.
            for (int i = 0; i < secondLineText.length(); i++) {
                accumulatedWidth += contentPaint.measureText(String.valueOf(secondLineText.charAt(i)));
                if (accumulatedWidth <= availableWidth - timeWidth) {
                    charsToKeep++;
                } else {
                    break;
                }
            }
            if (charsToKeep > 0) {
                result.append(secondLineText.subSequence(0, charsToKeep));
            }
            // Trailing spaces are stripped before the time is appended; when no second-line
            // character was kept, this can also trim the end of the first line.
            while (result.length() > 0 && result.charAt(result.length() - 1) == ' ') {
                result.delete(result.length() - 1, result.length());
            }
            result.append(Util.d(""));
            result.append(Util.d(""));
            result.append(timeText);
            return result;
        }
        return (SpannableStringBuilder) proxy.result;
    }

    private void updateText() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 91100, new Class[0], Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(this.contentText)) {
                if (TextUtils.isEmpty(this.timeText)) {
                    setText("");
                    return;
                }
                SpannableStringBuilder timeOnly = new SpannableStringBuilder(this.timeText);
                if (this.timeTextColor != -1) {
                    timeOnly.setSpan(new ForegroundColorSpan(this.timeTextColor), 0, timeOnly.length(), 33);
                }
                if (this.timeTextSize != -1) {
                    timeOnly.setSpan(new AbsoluteSizeSpan(this.timeTextSize), 0, timeOnly.length(), 33);
                }
                setText(timeOnly);
            } else if (TextUtils.isEmpty(this.timeText)) {
                setText(this.contentText);
            } else {
                // No text is set here; the combined text is built in onMeasure once a width is
                // known, so the previous text stays until that pass.
                requestLayout();
            }
        }
    }

    public CharSequence getContentText() {
        return this.contentText;
    }

    public CharSequence getTimeText() {
        return this.timeText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer widthMeasureSpec2 = new Integer(widthMeasureSpec);
        Integer heightMeasureSpec2 = new Integer(heightMeasureSpec);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{widthMeasureSpec2, heightMeasureSpec2}, this, changeQuickRedirect2, false, 91101, clsArr, Void.TYPE).isSupported) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (!TextUtils.isEmpty(this.contentText) && !TextUtils.isEmpty(this.timeText)) {
                int availableWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
                if (availableWidth > 0) {
                    TextPaint contentPaint = getPaint();
                    TextPaint timePaint = null;
                    if (this.timeTextSize != -1) {
                        // Copy of the content paint at the time size, used only by
                        // buildEllipsizedText to measure the time's width.
                        timePaint = new TextPaint(contentPaint);
                        timePaint.setTextSize(this.timeTextSize);
                    }
                    SpannableStringBuilder fullText = new SpannableStringBuilder(this.contentText);
                    fullText.append(Util.d(""));
                    int timeStart = fullText.length();
                    fullText.append(this.timeText);
                    if (this.timeTextSize != -1) {
                        fullText.setSpan(new AbsoluteSizeSpan(this.timeTextSize), timeStart, fullText.length(), 33);
                    }
                    // The layout uses the content paint, while the size span gives the time its
                    // own size, so the line breaks reflect both sizes.
                    StaticLayout layout = new StaticLayout(fullText, contentPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                    int lineCount = layout.getLineCount();
                    if (lineCount <= MAX_LINES) {
                        if (lineCount == MAX_LINES) {
                            int secondLineStart = layout.getLineStart(1);
                            // When the text wraps onto exactly two lines and the second begins
                            // with a space, that space is removed so line two starts flush.
                            if (secondLineStart < fullText.length() && fullText.charAt(secondLineStart) == ' ') {
                                fullText.delete(secondLineStart, secondLineStart + 1);
                            }
                        }
                    } else {
                        fullText = buildEllipsizedText(layout, availableWidth, contentPaint, timePaint);
                    }
                    // The time fills the last timeText.length() characters in both paths; e.g. a
                    // 30-character result with a 5-character time gets its spans over 25 to 30.
                    if (fullText.length() > 0 && (timeStart = fullText.length() - this.timeText.length()) >= 0 && timeStart < fullText.length()) {
                        if (this.timeTextColor != -1) {
                            fullText.setSpan(new ForegroundColorSpan(this.timeTextColor), timeStart, fullText.length(), 33);
                        }
                        if (this.timeTextSize != -1) {
                            fullText.setSpan(new AbsoluteSizeSpan(this.timeTextSize), timeStart, fullText.length(), 33);
                        }
                    }
                    // Each measure pass rebuilds from contentText and timeText rather than from
                    // the current text, so a new width gives a fresh layout.
                    setText(fullText);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Stores both texts and the time styling, then refreshes through updateText; pass -1 for
     * timeColor or timeSize to keep the view's own value, and timeSize is in pixels.
     */
    public void setContentAndTime(CharSequence content, CharSequence time, @ColorInt int timeColor, int timeSize) {
        Integer timeColor2 = new Integer(timeColor);
        Integer timeSize2 = new Integer(timeSize);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {CharSequence.class, CharSequence.class, Integer.TYPE, Integer.TYPE};
        if (!PatchProxy.proxy(new Object[]{content, time, timeColor2, timeSize2}, this, changeQuickRedirect2, false, 91099, clsArr, Void.TYPE).isSupported) {
            this.contentText = content;
            this.timeText = time;
            this.timeTextColor = timeColor;
            this.timeTextSize = timeSize;
            updateText();
        }
    }
}
