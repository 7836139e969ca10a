package com.netease.gl.service.base.ui.widget.imageSpan;

import android.view.View;

/** A span of a text that takes taps (the text's movement method calls it). */
public interface ClickableSpanInterface {
    void onClick(View widget);
}
