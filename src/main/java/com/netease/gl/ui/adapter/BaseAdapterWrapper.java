/*
 * Wraps an inner BaseAdapter so that header views are shown before its items and footer views
 * after them in one RecyclerView. With h headers and n inner items, positions 0..h-1 are headers,
 * h..h+n-1 are inner items shifted down by h, and everything after is a footer. Header and footer
 * views are stored under their own view types, so getItemViewType and onCreateViewHolder find them
 * by key and pass any other type to the inner adapter. Sticky-header calls go to the inner
 * adapter, and grid or staggered layouts are made to give headers and footers the full row width.
 * Every method first asks PatchProxy and returns the result it supplies whenever isSupported is
 * set, otherwise running its own body.
 */
package com.netease.gl.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.netease.gl.ui.adapter.holder.BaseViewHolderWrapper;

public class BaseAdapterWrapper extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    /**
     * Shared by all methods of this class and passed to PatchProxy.proxy; it stays null unless
     * assigned from outside, and the local body runs whenever the returned result has isSupported
     * false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseAdapter mInnerAdapter;
    /**
     * Maps a header view type to its view; keys are handed out in add order, so the i-th header
     * has the i-th smallest key and keyAt(position) finds it.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat();
    /**
     * Footer counterpart of mHeaderViews, keyed upward from 200000 in add order.
     */
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat();
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    public BaseAdapter getInnerAdapter() {
        return this.mInnerAdapter;
    }

    public BaseAdapterWrapper(BaseAdapter adapter) {
        this.mInnerAdapter = adapter;
    }

    /**
     * Example with two headers: positions 0 and 1 give true, 2 gives false, and the lower bound
     * also makes -1 false.
     */
    private boolean isHeaderViewPos(int position) {
        Object[] args = new Object[]{position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133342, paramTypes, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            return position < this.getHeadersCount() && position > -1;
        }
    }

    /**
     * The key is the current size plus 100000, so the first header gets type 100000, the second
     * 100001, and so on. No change notification is sent here.
     */
    public void addHeaderView(View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133344, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            this.mHeaderViews.put(this.mHeaderViews.size() + 100000, view);
        }
    }

    /**
     * Only a lower bound is checked: with 1 header and 3 inner items, every position from 4 upward
     * counts as a footer.
     */
    private boolean isFooterViewPos(int position) {
        Object[] args = new Object[]{position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133343, paramTypes, Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            return position >= this.getHeadersCount() + this.getRealItemCount();
        }
    }

    /**
     * Same scheme as addHeaderView with base 200000: first footer 200000, second 200001.
     */
    public void addFootView(View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133345, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            this.mFootViews.put(this.mFootViews.size() + 200000, view);
        }
    }

    public int getHeadersCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133346, paramTypes, Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():this.mHeaderViews.size();
    }

    public int getFootersCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133347, paramTypes, Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():this.mFootViews.size();
    }

    /**
     * Example with 1 header, 3 inner items and 1 footer: position 0 gives keyAt(0) = 100000,
     * position 4 gives footer keyAt(4 - 1 - 3 = 0) = 200000, and position 2 asks the inner adapter
     * for its index 1. Inner view types must not equal any header or footer key, or
     * onCreateViewHolder would treat them as one.
     */
    @Override
    public int getItemViewType(int position) {
        Object[] args = new Object[]{position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133333, paramTypes, Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():(this.isHeaderViewPos(position)?this.mHeaderViews.keyAt(position):(this.isFooterViewPos(position)?this.mFootViews.keyAt(position - this.getHeadersCount() - this.getRealItemCount()):this.mInnerAdapter.getItemViewType(position - this.getHeadersCount())));
    }

    /**
     * A type found in the header map, then in the footer map, is wrapped around the stored View
     * itself rather than inflating a new one; any other type is created by the inner adapter.
     */
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] args = new Object[]{parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{ViewGroup.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133332, paramTypes, BaseViewHolder.class);
        return result.isSupported?(BaseViewHolder)result.result:(this.mHeaderViews.get(viewType) != null? new BaseViewHolderWrapper(this.mHeaderViews.get(viewType)):(this.mFootViews.get(viewType) != null?new BaseViewHolderWrapper(this.mFootViews.get(viewType)):this.mInnerAdapter.onCreateViewHolder(parent, viewType)));
    }

    /**
     * The inner adapter is told first; then header and footer rows, found by layout position, are
     * stretched across all columns of a staggered grid.
     */
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        Object[] args = new Object[]{holder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{BaseViewHolder.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133341, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            this.mInnerAdapter.onViewAttachedToWindow(holder);
            int position = holder.getLayoutPosition();
            if(this.isHeaderViewPos(position) || this.isFooterViewPos(position)) {
                setFullSpan(holder);
            }

        }
    }

    /**
     * RecyclerView calls this generic overload; the cast means every holder in this list must be a
     * BaseViewHolder or a ClassCastException is thrown.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Object[] args = new Object[]{holder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{RecyclerView.ViewHolder.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133350, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            this.onViewAttachedToWindow((BaseViewHolder)holder);
        }
    }

    /**
     * Acts only when the item's layout params are StaggeredGridLayoutManager.LayoutParams; with
     * other layout managers the holder is left as it is. Being static, it passes a null target and
     * true for the static flag to PatchProxy.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        Object[] args = new Object[]{holder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{RecyclerView.ViewHolder.class};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, true, 133349, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if(layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
                staggeredParams.setFullSpan(true);
            }

        }
    }

    /**
     * Header and footer rows are not bound, since their views are fixed; inner rows are bound at
     * position minus the header count, e.g. position 3 with 2 headers binds inner index 1.
     */
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object[] args = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{BaseViewHolder.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133335, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            if(!this.isHeaderViewPos(position) && !this.isFooterViewPos(position)) {
                this.mInnerAdapter.onBindViewHolder(holder, position - this.getHeadersCount());
            }

        }
    }

    /**
     * Generic RecyclerView entry point; same BaseViewHolder cast rule as onViewAttachedToWindow.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] args = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133351, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            this.onBindViewHolder((BaseViewHolder)holder, position);
        }
    }

    public long getHeaderId(int position) {
        Object[] args = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133336, paramTypes, Long.TYPE);
        // Returns -1 when the inner adapter has no sticky headers or the position is a header or
        // footer row. Inner positions are shifted down by the header count.
        return result.isSupported?((Long)result.result).longValue():(this.mInnerAdapter instanceof StickyRecyclerHeadersAdapter && !this.isHeaderViewPos(position) && !this.isFooterViewPos(position)? ((StickyRecyclerHeadersAdapter)this.mInnerAdapter).getHeaderId(position - this.getHeadersCount()):-1L);
    }

    /**
     * Goes straight to the inner adapter, so that adapter must implement
     * StickyRecyclerHeadersAdapter or the cast throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        Object[] args = new Object[]{viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{ViewGroup.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133337, paramTypes, RecyclerView.ViewHolder.class);
        return result.isSupported?(RecyclerView.ViewHolder)result.result:((StickyRecyclerHeadersAdapter)this.mInnerAdapter).onCreateHeaderViewHolder(viewGroup);
    }

    /**
     * Shifts the position by the header count before passing it on, matching the index getHeaderId
     * uses for the same row.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] args = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133338, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            ((StickyRecyclerHeadersAdapter)this.mInnerAdapter).onBindHeaderViewHolder(holder, position - this.getHeadersCount());
        }
    }

    /**
     * Hands the inner adapter and a span rule to the static helper, so the inner adapter gets its
     * own attach callback and grid layouts get the wrapped span lookup.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Object[] args = new Object[]{recyclerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{RecyclerView.class};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133340, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            onAttachedToRecyclerView(this.mInnerAdapter, recyclerView, new SpanSizeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Example with span count 3: a header or footer row returns 3, filling the row; an
                // inner row keeps whatever the previous lookup gave, or 1 if there was none.
                public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                    Object[] spanArgs = new Object[]{layoutManager, oldLookup, Integer.valueOf(position)};
                    ChangeQuickRedirect spanRedirect = changeQuickRedirect;
                    boolean isStatic = false;
                    Class[] spanParamTypes = new Class[]{GridLayoutManager.class, GridLayoutManager.SpanSizeLookup.class, Integer.TYPE};
                    PatchProxyResult spanResult = PatchProxy.proxy(spanArgs, this, spanRedirect, isStatic, 133353, spanParamTypes, Integer.TYPE);
                    if(spanResult.isSupported) {
                        return ((Integer)spanResult.result).intValue();
                    } else {
                        // The span is decided by view type, so a row counts as header or footer
                        // exactly when its type key is in one of the two maps.
                        int viewType = BaseAdapterWrapper.this.getItemViewType(position);
                        return BaseAdapterWrapper.this.mHeaderViews.get(viewType) != null?layoutManager.getSpanCount():(BaseAdapterWrapper.this.mFootViews.get(viewType) != null?layoutManager.getSpanCount():(oldLookup != null?oldLookup.getSpanSize(position):1));
                    }
                }
            });
        }
    }

    /**
     * Usable by any adapter: it forwards the attach call, then, only for a GridLayoutManager,
     * replaces the span lookup with one that defers to the callback. Other layout managers are
     * left unchanged.
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter adapter, RecyclerView recyclerView, final BaseAdapterWrapper.SpanSizeCallback callback) {
        Object[] args = new Object[]{adapter, recyclerView, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean isStatic = true;
        Class[] paramTypes = new Class[]{RecyclerView.Adapter.class, RecyclerView.class, BaseAdapterWrapper.SpanSizeCallback.class};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, redirect, isStatic, 133348, paramTypes, Void.TYPE);
        if(!result.isSupported) {
            adapter.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                // Read before setSpanSizeLookup replaces it, so the callback receives the earlier
                // lookup to fall back on rather than the new wrapper, which would call itself.
                final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public int getSpanSize(int position) {
                        Object[] spanArgs = new Object[]{Integer.valueOf(position)};
                        ChangeQuickRedirect spanRedirect = changeQuickRedirect;
                        boolean spanIsStatic = false;
                        Class[] spanParamTypes = new Class[]{Integer.TYPE};
                        PatchProxyResult spanResult = PatchProxy.proxy(spanArgs, this, spanRedirect, spanIsStatic, 133354, spanParamTypes, Integer.TYPE);
                        return spanResult.isSupported?((Integer)spanResult.result).intValue():callback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                    }
                });
                gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
            }

        }
    }

    /**
     * Headers plus footers plus inner items, e.g. 1 + 1 + 3 = 5.
     */
    public int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133339, paramTypes, Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():(this.getHeadersCount() + this.getFootersCount() + this.getRealItemCount());
    }

    /**
     * Inner item count, used for the footer boundary in isFooterViewPos and for the total in
     * getItemCount.
     */
    private int getRealItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, 133334, paramTypes, Integer.TYPE);
        return result.isSupported?((Integer)result.result).intValue():this.mInnerAdapter.getItemCount();
    }

    /**
     * Receives the grid manager, the lookup that was in place before wrapping (null is allowed)
     * and the adapter position, and returns how many columns that position spans.
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }
}
