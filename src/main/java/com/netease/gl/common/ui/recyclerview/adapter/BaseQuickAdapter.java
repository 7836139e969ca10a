package com.netease.gl.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.entity.IExpandable;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items, each shown in a row of one layout; the subclass binds the
 * rows. It knows whether its list is scrolling, and expands and collapses IExpandable items.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> implements IRecyclerView {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    protected RecyclerView mRecyclerView;

    private boolean mScrolling = false;

    /**
     * Header rows that a wrapper shows before this adapter's items; adapter positions count them.
     */
    private int mWrapperHeaderCount = 0;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this.mRecyclerView = recyclerView;
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    mScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this(recyclerView, 0, data);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public boolean isScrolling() {
        return mScrolling;
    }

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getDataSize() {
        return mData.size();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, List<T> data) {
        if (position < 0 || position > mData.size()) {
            return;
        }
        mData.addAll(position, data);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), data.size());
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), data.size());
    }

    public void add(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Redraws the row of the item at the given index of the data.
     */
    public void notifyDataItemChanged(int dataIndex) {
        if (dataIndex < 0 || dataIndex >= mData.size()) {
            return;
        }
        notifyItemChanged(dataIndex + getHeaderLayoutCount());
    }

    // ---------------------------------------------------------------- headers

    @Override
    public int getHeaderLayoutCount() {
        return mWrapperHeaderCount;
    }

    public void setWrapperHeaderCount(int count) {
        this.mWrapperHeaderCount = count;
    }

    // ---------------------------------------------------------------- rows

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View view = mLayoutInflater.inflate(layoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position), position, mScrolling);
    }

    protected abstract void convert(K helper, T item, int position, boolean isScrolling);

    // ---------------------------------------------------------------- expand

    /**
     * Shows the sub items of the expandable item at the adapter position below it.
     *
     * @return how many rows were added
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            notifyItemChanged(position);
            return 0;
        }
        mData.addAll(index + 1, subItems);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /**
     * Takes the sub items (and theirs, where expanded) of the item at the adapter position off the list.
     *
     * @return how many rows were removed
     */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int removed = removeSubItems(expandable, index + 1);
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, removed);
        return removed;
    }

    @SuppressWarnings("unchecked")
    private int removeSubItems(IExpandable<T> expandable, int from) {
        int removed = 0;
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return 0;
        }
        for (T sub : subItems) {
            if (from >= mData.size() || mData.get(from) != sub) {
                continue;
            }
            mData.remove(from);
            removed++;
            if (sub instanceof IExpandable && ((IExpandable<T>) sub).isExpanded()) {
                removed += removeSubItems((IExpandable<T>) sub, from);
                ((IExpandable<T>) sub).setExpanded(false);
            }
        }
        return removed;
    }
}
