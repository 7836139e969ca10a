package com.netease.gl.service.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * A text view of emoji-bearing text whose bold text is drawn by the paint (fake bold).
 */
public class FakeBoldEmojiTextView extends androidx.appcompat.widget.AppCompatTextView {

    public FakeBoldEmojiTextView(Context context) {
        super(context);
    }

    public FakeBoldEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeBoldEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (tf != null && tf.isBold()) {
            super.setTypeface(Typeface.create(tf, Typeface.NORMAL));
            getPaint().setFakeBoldText(true);
        } else {
            getPaint().setFakeBoldText(false);
            super.setTypeface(tf);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        if ((style & Typeface.BOLD) != 0) {
            getPaint().setFakeBoldText(true);
        }
    }
}
