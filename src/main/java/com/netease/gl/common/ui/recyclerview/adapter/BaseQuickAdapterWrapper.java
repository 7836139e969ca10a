/*
 * Wraps a BaseQuickAdapter so that extra header views come before its items and footer views come
 * after them in a RecyclerView. Header and footer views are stored in sparse arrays keyed by view
 * types that start at 100000 and 200000. getItemViewType maps an adapter position either to one of
 * those keys or to the inner adapter's type at a shifted position, and onCreateViewHolder looks
 * the key up to wrap the stored view. Binding and attach calls for item positions are forwarded
 * with the header count subtracted, and grid and staggered layouts give header and footer rows the
 * full width. Most methods first ask PatchProxy through changeQuickRedirect and return its result
 * whenever it reports isSupported.
 */
package com.netease.gl.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;

public class BaseQuickAdapterWrapper extends RecyclerView.Adapter implements IRecyclerView {
    /**
     * Header view types are this base plus the header's insertion index, and footers use the next
     * base the same way; onCreateViewHolder tells them from inner types only by looking them up in
     * the two arrays.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    /**
     * Static hook passed to every PatchProxy.proxy call below; when a call reports isSupported,
     * the method uses that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by view type; SparseArrayCompat keeps keys sorted and they are added in increasing
     * order, so keyAt(i) is the type of the i-th header.
     */
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    /**
     * Supplies the real items; positions passed to it are already shifted past the headers.
     */
    private BaseQuickAdapter mInnerAdapter;
    public BaseQuickAdapterWrapper(BaseQuickAdapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * Counts this wrapper's headers plus any the inner adapter reports itself, e.g. 2 wrapper
     * headers and 1 inner header give 3.
     */
    @Override
    public int getHeaderLayoutCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
            false, 13499, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getHeadersCount() + mInnerAdapter.getHeaderLayoutCount();
    }

    /**
     * Positions from getHeadersCount() up to getHeadersCount() plus this count minus one belong to
     * the inner adapter.
     */
    private int getRealItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            13501, new Class[0], Integer.TYPE);
        return result.isSupported
            ? ((Integer) result.result).intValue()
            : mInnerAdapter.getItemCount();
    }

    /**
     * The view type alone decides the holder: a header or footer type wraps its stored view and
     * parent is not used, while any other type goes to the inner adapter.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { parent, new Integer(viewType)}, this,
            changeQuickRedirect, false, 13498, new Class[] { ViewGroup.class, Integer.TYPE},
            BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        if (mHeaderViews.get(viewType) != null) {
            return new BaseViewHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new BaseViewHolder(mFootViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The framework calls this overload, which casts to BaseViewHolder, so every holder in the
     * list must be one; onCreateViewHolder's return type ensures that.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[] { holder, new Integer(position)}, this,
            changeQuickRedirect, false, 13515, new Class[] { RecyclerView.ViewHolder.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            onBindViewHolder((BaseViewHolder) holder, position);
        }
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[] { holder, new Integer(position)}, this,
            changeQuickRedirect, false, 13502, new Class[] { BaseViewHolder.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        // Header and footer views keep the content they were added with, so nothing is bound to
        // them.
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        // Shifts to the inner adapter's own position, e.g. with 2 headers, position 4 binds inner
        // item 2.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13503,
            new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Rows run headers first, then inner items, then footers; e.g. 2 headers, 5 items and 1
        // footer give 8.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(position)}, this,
            changeQuickRedirect, false, 13500, new Class[] { Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // With that layout, position 1 is a header and gives keyAt(1) = 100001.
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        }
        if (isFooterViewPos(position)) {
            // The footer index is the position minus the headers and items before it: position 7
            // gives keyAt(7 - 2 - 5) = keyAt(0) = 200000.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Position 4 falls through to the inner adapter as its position 2.
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[] { recyclerView}, this, changeQuickRedirect,
            false, 13504, new Class[] { RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the attach to the inner adapter and, for a grid, routes every span query
        // through the callback below.
        onAttachedToRecyclerView(mInnerAdapter, recyclerView, new SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager,
                GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                PatchProxyResult result = PatchProxy.proxy(
                    new Object[] { layoutManager, oldLookup, new Integer(position)}, this,
                    changeQuickRedirect, false, 13517,
                    new Class[] { GridLayoutManager.class, GridLayoutManager.SpanSizeLookup.class, Integer.TYPE},
                    Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Header and footer items span the full row
                int viewType = getItemViewType(position);
                if (mHeaderViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (mFootViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                // Inner rows keep the span size from the lookup the grid had before this wrapper
                // replaced it, or 1 if none was given.
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    /**
     * Calls adapter.onAttachedToRecyclerView first, then wraps the current span lookup only when
     * the layout manager is a GridLayoutManager; other managers are left untouched.
     */
    public static void onAttachedToRecyclerView(RecyclerView.Adapter adapter,
        RecyclerView recyclerView, final SpanSizeCallback callback) {
        if (PatchProxy.proxy(new Object[] { adapter, recyclerView, callback}, null,
            changeQuickRedirect, true, 13512,
            new Class[] { RecyclerView.Adapter.class, RecyclerView.class, SpanSizeCallback.class},
            Void.TYPE).isSupported) {
            return;
        }
        adapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Captured before the replacement so that the callback can still delegate ordinary
            // rows to it.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(position)}, this,
                        changeQuickRedirect, false, 13518, new Class[] { Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    return callback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Acts only on StaggeredGridLayoutManager params, marking the item full span; holders with
     * other or missing params are left unchanged.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[] { holder}, null, changeQuickRedirect, true, 13513,
            new Class[] { RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p =
                (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[] { holder}, this, changeQuickRedirect, false,
            13514, new Class[] { RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    /**
     * Lets the inner adapter see every attach first, then makes header and footer rows full width
     * in a staggered grid, which has no span lookup to do that.
     */
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[] { holder}, this, changeQuickRedirect, false,
            13505, new Class[] { BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
        // The layout position counts this wrapper's rows, so it is checked against the header and
        // footer ranges without shifting.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            setFullSpan(holder);
        }
    }

    /**
     * True for 0 up to getHeadersCount() - 1; negative positions such as RecyclerView.NO_POSITION
     * (-1) are excluded.
     */
    private boolean isHeaderViewPos(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(position)}, this,
            changeQuickRedirect, false, 13506, new Class[] { Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return position < getHeadersCount() && position > -1;
    }

    private boolean isFooterViewPos(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(position)}, this,
            changeQuickRedirect, false, 13507, new Class[] { Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Every position after the last inner item counts as a footer; with 2 headers and 5 items,
        // that is position 7 and up.
        return position >= getHeadersCount() + getRealItemCount();
    }

    /**
     * The new type is the base plus the current count, so the first header gets 100000 and the
     * next 100001; the inner adapter is then told the new header count.
     */
    public void addHeaderView(View view) {
        if (PatchProxy.proxy(new Object[] { view}, this, changeQuickRedirect, false, 13508,
            new Class[] { View.class}, Void.TYPE).isSupported) {
            return;
        }
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
        this.mInnerAdapter.setWrapperHeaderCount(mHeaderViews.size());
    }

    /**
     * Footers get 200000, 200001 and so on in the order added; unlike with headers, the inner
     * adapter is not told the count.
     */
    public void addFootView(View view) {
        if (PatchProxy.proxy(new Object[] { view}, this, changeQuickRedirect, false, 13509,
            new Class[] { View.class}, Void.TYPE).isSupported) {
            return;
        }
        mFootViews.put(BASE_ITEM_TYPE_FOOTER + mFootViews.size(), view);
    }

    /**
     * The value subtracted by every position shift in this class.
     */
    public int getHeadersCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            13510, new Class[0], Integer.TYPE);
        return result.isSupported
            ? ((Integer) result.result).intValue()
            : mHeaderViews.size();
    }

    public int getFootersCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            13511, new Class[0], Integer.TYPE);
        return result.isSupported
            ? ((Integer) result.result).intValue()
            : mFootViews.size();
    }

    public BaseQuickAdapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * Chooses a grid row's span width from the grid, the lookup it had before wrapping and the
     * adapter position; the lookup installed in onAttachedToRecyclerView calls it for every span
     * query.
     */
    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup,
            int position);
    }
}
