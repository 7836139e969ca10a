package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.view.MotionEvent;
import android.view.View;

/**
 * A view that its parent hands each touch event, so that the view tracks its clicks itself.
 */
public interface TouchFromParent {
    void onTouch(View parentView, MotionEvent event);
}
