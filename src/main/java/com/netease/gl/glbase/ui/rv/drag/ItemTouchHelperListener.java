package com.netease.gl.glbase.ui.rv.drag;

/** An adapter whose rows can be dragged to another place or swiped away. */
public interface ItemTouchHelperListener {
    /** Moves the row; answers whether it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** The drag or swipe has ended. */
    void onItemStateIdle();
}
