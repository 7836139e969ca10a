package com.netease.gl.service.base.interfaces;

import android.view.View;

/** Told when an item of a draggable grid is picked up and let go, and when the drop animation runs. */
public interface DragListener {

    void onDrag(View view);

    void onDragEnd(View view);

    void onDragAnimationStart();

    void onDragAnimationEnd();
}
