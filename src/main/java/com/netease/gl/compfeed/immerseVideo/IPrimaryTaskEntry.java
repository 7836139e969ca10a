package com.netease.gl.compfeed.immerseVideo;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.immerseVideo.handler.TaskCountdownHandler;

/** A stream's primary task entry view: it owns the countdown of its task and the "get" tip it shows when done. */
public interface IPrimaryTaskEntry {

    TaskCountdownHandler getCountdownHandler();

    /** Hides the tip the entry shows once its task can be collected. */
    void resetGetTipView();

    /** The square whose task the entry shows. */
    @Nullable
    String bindSquareId();
}
