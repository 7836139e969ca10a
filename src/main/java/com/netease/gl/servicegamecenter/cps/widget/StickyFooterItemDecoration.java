package com.netease.gl.servicegamecenter.cps.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a list's last item (its footer) at the bottom of the list when the items do not fill it: the footer
 * gets a top offset of the free space, plus setTopOffsetToPlus. A list that fills its height is left as it is.
 */
public class StickyFooterItemDecoration extends RecyclerView.ItemDecoration {
    private int topOffsetToPlus;

    /** Extra space added above the footer when it is moved down. */
    public void setTopOffsetToPlus(int topOffsetToPlus) {
        this.topOffsetToPlus = topOffsetToPlus;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null || position == RecyclerView.NO_POSITION || position != adapter.getItemCount() - 1 || position == 0) {
            return;
        }
        // Only when every item is laid out (the first one too) is the free space known.
        View first = parent.getChildAt(0);
        if (first == null || parent.getChildAdapterPosition(first) != 0) {
            return;
        }
        int itemsHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != view) {
                itemsHeight += child.getHeight();
            }
        }
        int footerHeight = view.getMeasuredHeight();
        if (footerHeight == 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), heightSpec);
            footerHeight = view.getMeasuredHeight();
        }
        int free = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - itemsHeight - footerHeight;
        if (free > 0) {
            outRect.top = free + topOffsetToPlus;
        }
    }
}
