package com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app;

import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackLayout;

/** An activity that the user can swipe away. */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen out and finishes it. */
    void scrollToFinishActivity();
}
