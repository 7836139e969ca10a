/*
 * Sets RecyclerView item offsets for a grid of spanCount columns so that each column gets the same
 * total horizontal inset, which keeps item widths equal. The column is position % spanCount, which
 * assumes each item occupies one span. With includeEdge, the outer edges also get spacing; without
 * it, spacing appears only between items.
 */
package com.netease.gl.glbase.ui.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网格列表的间距。
 * spacing：每一个item左右/上相差的space；
 * includeEdge：为true时四周边缘也留出spacing，为false时只在item之间留spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{outRect,view,parent,state},this, changeQuickRedirect,false,74030,new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class},Void.TYPE).isSupported){
            return;
        }
        int position = parent.getChildAdapterPosition(view); // item position
        // An example with spanCount 3 and spacing 30 is traced below.
        int column = position % spanCount; // item column

        if (includeEdge) {//在spacing之间平分
            // Columns 0, 1 and 2 get left/right offsets of 30/10, 20/20 and 10/30. Each column's
            // total is 40, and each inner gap is 10 + 20 = 30. Integer division rounds down when
            // spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            // Only the first row gets a top offset. Every row gets a bottom offset, so every
            // vertical gap is one spacing.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {//不在spacing之间平分
            // Columns 0, 1 and 2 get left/right offsets of 0/20, 10/10 and 20/0. Each column's
            // total is 20, and each gap between columns is 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The top offset is set for every row after the first, so the first row's top stays
            // unchanged.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
