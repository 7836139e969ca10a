/*
 * Extends MediaList with a grid layout manager that is created on the first getLayoutManager call.
 * Each item's span width comes from an optional SpanCounter. Callers set the counter to let chosen
 * positions span several columns, while every other item takes one of the default two columns.
 */
package com.netease.gl.compfeed.mall.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.view.MediaList;

public class ProductStaggeredList extends MediaList {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The grid asks the implementation once per adapter position during layout, so answers should
     * be fast and stay stable for a given position.
     */
    public interface SpanCounter {
        // Returns the span size for a position, or -1 to fall back to a single span.
        int cal(int position);
    }

    public ProductStaggeredList(Context context) {
        super(context);
    }

    public ProductStaggeredList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductStaggeredList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The counter is read at layout time rather than captured, so a counter set after the manager
     * exists still takes effect. Null means every item spans one column.
     */
    private SpanCounter spanCounter;

    public void setSpanCounter(SpanCounter spanCounter) {
        this.spanCounter = spanCounter;
    }

    private final int defaultSpanCount = 2;

    public int getDefaultSpanCount() {
        return defaultSpanCount;
    }

    public void setDefaultSpanCount(int defaultSpanCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(defaultSpanCount)}, this, changeQuickRedirect, false, 64176, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((GridLayoutManager) layoutManager).setSpanCount(defaultSpanCount);
    }

    /**
     * Returns 2 when no grid manager exists yet or another manager type is installed, which
     * matches the span count the grid starts with.
     */
    public int getSpanCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64177, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 2;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64178, new Class[0], RecyclerView.LayoutManager.class);
        if (result.isSupported) {
            return (RecyclerView.LayoutManager) result.result;
        }
        // The manager and its span lookup are created only once, so later calls keep the lookup
        // installed on the first call.
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);

            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64179, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    if (spanCounter != null) {
                        // With two columns, a header position that returns 2 fills the whole row.
                        // Positions that return -1 take one column each, so two products share a
                        // row.
                        int cells = spanCounter.cal(position);
                        if (cells != -1) {
                            return cells;
                        }
                    }
                    // Both the no-counter case and the -1 sentinel end here.
                    return 1;
                }
            });
        }
        return super.getLayoutManager();
    }
}
