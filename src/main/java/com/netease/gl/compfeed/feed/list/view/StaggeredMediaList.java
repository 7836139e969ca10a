/*
 * A MediaList that lays out in a two-column vertical staggered grid. The
 * StaggeredGridLayoutManager is created on the first getLayoutManager call and kept in a field. A
 * StaggeredGridLayoutManager passed to setLayoutManager replaces that cached instance, so later
 * getters return it. Each method first asks PatchProxy; when the result reports isSupported, the
 * patched result is used and the body is skipped.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StaggeredMediaList extends MediaList {
    /**
     * Read by every PatchProxy.proxy check in this class to decide whether a patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    public StaggeredMediaList(Context context) {
        super(context);
    }

    public StaggeredMediaList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredMediaList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51195, new Class[0], RecyclerView.LayoutManager.class);
        if (result.isSupported) {
            return (RecyclerView.LayoutManager) result.result;
        }
        // Built lazily, so only one manager instance exists per view until setLayoutManager
        // supplies another.
        if (staggeredGridLayoutManager == null) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        }
        return staggeredGridLayoutManager;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 51194, new Class[]{RecyclerView.LayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLayoutManager(layout);
        // A manager of any other type still reaches super but is not cached, so getLayoutManager
        // keeps returning the previous staggered grid, or a new two-column one.
        if (layout instanceof StaggeredGridLayoutManager) {
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;
        }
    }
}
