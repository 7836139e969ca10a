package com.netease.gl.service.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;

/** A wrapping row of labels that shows at most {@link #setMaxLine(int)} lines. */
public class FlexBoxLayoutMaxLines extends FlexboxLayout {

    public FlexBoxLayoutMaxLines(Context context) {
        this(context, null);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
    }
}
