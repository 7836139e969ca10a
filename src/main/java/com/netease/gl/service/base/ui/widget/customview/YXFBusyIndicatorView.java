package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning busy indicator shown while a request runs. */
public class YXFBusyIndicatorView extends ProgressBar {

    public YXFBusyIndicatorView(Context context) {
        this(context, null);
    }

    public YXFBusyIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public YXFBusyIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
