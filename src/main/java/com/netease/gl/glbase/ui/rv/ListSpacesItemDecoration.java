/*
 * Sets RecyclerView item offsets along the scroll axis only: each item gets half a space on both
 * sides, so adjacent items are one space apart. The first and last items get a full space on their
 * outer side, or none when skipFirst or skipLast is set. Offsets on the cross axis are never
 * written. The flags are read on every getItemOffsets call, so the setters affect offsets computed
 * after the change.
 */
package com.netease.gl.glbase.ui.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 横向列表左右各留半space，首尾item外侧留整space
 * 竖向列表左右两边不留缝，上下各留半space，首尾item外侧留整space
 * skipFirst/skipLast为true时首/尾item外侧不留space
 * isHori默认为false，即竖向列表
 */
public class ListSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int halfSpace;
    private boolean isHori, skipFirst, skipLast;
    private boolean enabled = true;

    public ListSpacesItemDecoration(int space){
        this(space, false);
    }

    public ListSpacesItemDecoration(int space, boolean isHori){
        this(space, isHori, false);
    }

    public ListSpacesItemDecoration(int space, boolean isHori, boolean skipFirst){
        // Integer halving drops an odd remainder: a space of 15 gives halfSpace 7, so gaps and
        // outer ends become 14. This constructor leaves skipLast false.
        this.halfSpace = space/2;
        this.isHori = isHori;
        this.skipFirst = skipFirst;
    }

    public ListSpacesItemDecoration(int space, boolean isHori, boolean skipFirst, boolean skipLast){
        this.halfSpace = space/2;
        this.isHori = isHori;
        this.skipFirst = skipFirst;
        this.skipLast = skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{outRect,view,parent,state},this, changeQuickRedirect,false,74031,new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class},Void.TYPE).isSupported){
            return;
        }
        // When disabled, all four sides are zeroed rather than left as they were.
        if(!enabled){
            outRect.set(0, 0, 0, 0);
            return;
        }
        if(isHori){
            outRect.left = halfSpace;
            outRect.right = halfSpace;
            // Layout position is compared with the adapter's item count to find the first and last
            // items. A single item matches both checks.
            int position = parent.getChildLayoutPosition(view);
            if(position == 0 ) {
                outRect.left = skipFirst ? 0 : halfSpace*2;
            }
            // Requires an adapter to be set, because getItemCount is called on it directly.
            if(position == parent.getAdapter().getItemCount() - 1){
                outRect.right = skipLast ? 0 : halfSpace*2;
            }
        }else {
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            int position = parent.getChildLayoutPosition(view);
            if(position == 0 ) {
                outRect.top = skipFirst ? 0 : halfSpace*2;
            }
            if(position == parent.getAdapter().getItemCount() - 1){
                outRect.bottom = skipLast ? 0 : halfSpace*2;
            }
        }
    }

    /** With false, items get no spacing at all. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Changes only the first item's outer offset in the current scroll direction.
     */
    public void setSkipFirst(boolean skipFirst) {
        this.skipFirst = skipFirst;
    }

    public void setSkipLast(boolean skipLast){
        this.skipLast = skipLast;
    }
}
