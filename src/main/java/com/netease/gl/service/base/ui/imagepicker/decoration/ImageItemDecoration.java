package com.netease.gl.service.base.ui.imagepicker.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the picker grid's thumbnails; a row that takes the whole width (a section
 * title) gets none.
 */
public class ImageItemDecoration extends RecyclerView.ItemDecoration {
    private static final float GAP_DP = 2f;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        int gap = Math.round(GAP_DP * view.getResources().getDisplayMetrics().density);
        int column = params.getSpanIndex();
        // Each cell gives up the same width: the gap is shared out across the row.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.bottom = gap;
    }
}
