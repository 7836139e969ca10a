package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.gl.service.base.widget.RoundClipFrameLayout;

/** A frame whose children are clipped to its rounded corners (the FlTopLeftRadius ... attributes of RoundClipFrameLayout). */
public class RoundAngleFrameLayout extends RoundClipFrameLayout {

    public RoundAngleFrameLayout(Context context) {
        super(context);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
