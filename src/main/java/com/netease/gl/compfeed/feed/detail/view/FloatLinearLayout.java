package com.netease.gl.compfeed.feed.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The LinearLayout that holds the long-text detail content (activity_feed_long_text_layout); the bindings only
 * keep it as a container.
 */
public class FloatLinearLayout extends LinearLayout {

    public FloatLinearLayout(Context context) {
        super(context);
    }

    public FloatLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
