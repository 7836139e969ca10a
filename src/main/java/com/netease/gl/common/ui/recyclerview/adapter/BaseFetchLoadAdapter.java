package com.netease.gl.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * A quick adapter that takes older items at its front (fetch) and newer ones at its end (append),
 * as a message list does.
 */
public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseFetchLoadAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(recyclerView, layoutResId, data);
    }

    public void addFrontData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mData.addAll(0, data);
        notifyItemRangeInserted(getHeaderLayoutCount(), data.size());
    }

    public void appendData(T data) {
        addData(data);
    }

    public void appendData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        addData(data);
    }

    /**
     * The adapter position of the last item, or -1 when there is none.
     */
    public int getBottomDataPosition() {
        return mData.isEmpty() ? -1 : getHeaderLayoutCount() + mData.size() - 1;
    }
}
