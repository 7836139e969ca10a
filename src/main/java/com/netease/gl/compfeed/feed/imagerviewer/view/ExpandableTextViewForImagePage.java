/*
 * Text view for the image viewer that puts a page label built from index and count in front of its
 * text. A single cached PageIndexSpan marks that label, so a later setText call replaces the old
 * label instead of adding a second one. setPageIndexText stores the numbers and can reapply them
 * to the current text. The label is added only once index is at least 0 and count at least 1. The
 * link color is taken from a color resource.
 */
package com.netease.gl.compfeed.feed.imagerviewer.view;

import android.content.Context;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

public class ExpandableTextViewForImagePage extends ExpandableTextView {

    /**
     * -1 means unset, so no label is added until setPageIndexText supplies values.
     */
    private int index = -1;
    private int count = -1;
    private PageIndexSpan span;

    public ExpandableTextViewForImagePage(Context context) {
        super(context);
    }

    public ExpandableTextViewForImagePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextViewForImagePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the span once, sized 18dp converted to pixels; reusing this one instance lets
     * setText find the label in text it produced earlier.
     */
    private PageIndexSpan getSpan() {
        if (span == null) {
            span = new PageIndexSpan(DisplayUtil.dip2px(getContext(), 18));
        }
        return span;
    }

    public void setPageIndexText(int index, int count, boolean needRefresh) {
        this.index = index;
        this.count = count;
        if (needRefresh) {
            // Passing the current text back through setText swaps the old label for the new
            // numbers.
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // 有可能会主动调用此方法来进行状态更新，所以页码部分用span标记，再次设置时据此替换
        if (index >= 0 && count >= 1) {
            SpannableStringBuilder real = new SpannableStringBuilder(text);
            int replaceIndex = -1;
            PageIndexSpan span = getSpan();
            // getSpanEnd returns -1 when the text does not carry this span, so plain text takes
            // the insert branch.
            if (text instanceof SpannedString || text instanceof Spannable)  {
                replaceIndex = ((Spanned) text).getSpanEnd(span);
            }
            String pageIndexString = index + Util.d("") + count;
            // Only the range from 0 to the old span end is replaced, so the separator and the body
            // after the old label are kept; new text instead gets the label plus a separator from
            // Util.d inserted in front.
            if (replaceIndex >= 0) {
                real.removeSpan(span);
                real.replace(0, replaceIndex, pageIndexString);
            } else {
                real.insert(0, pageIndexString + Util.d(""));
            }
            // The span covers just the label characters, which is the range the next call
            // replaces.
            real.setSpan(span, 0, pageIndexString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text = real;
        }
        super.setText(text, type);
    }

    @Override
    public int getLinkColor() {
        return ContextCompat.getColor(getContext(), R.color.white_alpha_60);
    }

    /**
     * AbsoluteSizeSpan subtype whose constructors only forward to the base class; setText looks up
     * the instance returned by getSpan.
     */
    public static class PageIndexSpan extends AbsoluteSizeSpan {

        public PageIndexSpan(int size) {
            super(size);
        }

        public PageIndexSpan(int size, boolean dip) {
            super(size, dip);
        }

        public PageIndexSpan(@NonNull Parcel src) {
            super(src);
        }
    }

}
