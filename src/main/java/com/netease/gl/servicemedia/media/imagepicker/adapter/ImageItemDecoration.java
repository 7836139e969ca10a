package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.util.DisplayUtil;

/**
 * Even gaps between the cells of the picker grid; a row that spans the whole grid (a section title) gets none.
 */
public class ImageItemDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 2f;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        int gap = DisplayUtil.dip2px(view.getContext(), GAP_DP);
        int column = params.getSpanIndex();
        // Each cell gives up the same width: the gap is split between the two cells that share it.
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.bottom = gap;
    }
}
