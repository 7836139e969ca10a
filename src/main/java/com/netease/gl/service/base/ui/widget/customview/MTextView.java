package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for multi-paragraph text (the update dialogs' notes): line spacing and the space between
 * paragraphs are given in dp, and setMText lays the paragraphs out with that space between them.
 */
public class MTextView extends AppCompatTextView {
    private int paragraphSpacingPx;

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setLineSpacingDP(int dp) {
        setLineSpacing(dpToPx(dp), 1f);
    }

    public void setParagraphSpacingDP(int dp) {
        paragraphSpacingPx = dpToPx(dp);
    }

    /** Shows text with an extra line, paragraphSpacing high, after each line break between paragraphs. */
    public void setMText(CharSequence text) {
        if (text == null || paragraphSpacingPx <= 0) {
            setText(text);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        for (int i = builder.length() - 1; i >= 0; i--) {
            if (builder.charAt(i) != '\n') {
                continue;
            }
            int start = i;
            while (start > 0 && builder.charAt(start - 1) == '\n') {
                start--;
            }
            builder.replace(start, i + 1, "\n\n");
            builder.setSpan(new AbsoluteSizeSpan(paragraphSpacingPx), start + 1, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = start;
        }
        setText(builder);
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
