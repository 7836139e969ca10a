package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by {@link CardItemTouchHelperCallback} while the top card is swiped and when it is swiped away.
 */
public interface OnSwipeListener<T> {
    /**
     * The card moves: {@code ratio} from -1 (left) to 1 (right) of the swipe threshold; {@code direction}
     * is ItemTouchHelper.LEFT or RIGHT, or UP while the card stands still.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The card showing {@code t} was swiped away, in {@code direction}. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** Cards swiped: {@code count} are left. */
    void onToSwipe(int count);
}
