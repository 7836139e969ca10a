package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the glog cards out as a stack: the first item on top, the next ones below it, each a step
 * smaller and lower (the steps {@link CardItemTouchHelperCallback} moves them by while the top card is
 * swiped). Touching the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    /** Cards shown one below the other; one more lies hidden under the last, ready to show. */
    private static final int MAX_SHOW_COUNT = 3;
    private static final float SCALE_STEP = 0.05f;
    private static final int TRANSLATION_Y_DIVISOR = 22;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOW_COUNT + 1);
        // the last added child is drawn on top: add from the bottom card up to the first item
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));
            int level = Math.min(position, MAX_SHOW_COUNT - 1);
            view.setScaleX(1 - level * SCALE_STEP);
            view.setScaleY(1 - level * SCALE_STEP);
            view.setTranslationY(level * view.getMeasuredHeight() / TRANSLATION_Y_DIVISOR);
            if (position == 0) {
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                    }
                    return false;
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }

    /** The card on top, or null when there is none. */
    @Nullable
    public View getTopView() {
        int childCount = getChildCount();
        return childCount == 0 ? null : getChildAt(childCount - 1);
    }
}
