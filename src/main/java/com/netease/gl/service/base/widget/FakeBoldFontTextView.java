package com.netease.gl.service.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * A text view whose bold text is drawn by the paint (fake bold) in the font it has, so that fonts without a bold face show bold too.
 */
public class FakeBoldFontTextView extends androidx.appcompat.widget.AppCompatTextView {

    public FakeBoldFontTextView(Context context) {
        super(context);
    }

    public FakeBoldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeBoldFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
