package com.netease.gl.compfeed.widget;

import android.text.style.ForegroundColorSpan;

/** The colour span of a topic in the post editor, told apart from other colour spans by its class. */
public class TopicForegroundColorSpan extends ForegroundColorSpan {

    public TopicForegroundColorSpan(int color) {
        super(color);
    }
}
