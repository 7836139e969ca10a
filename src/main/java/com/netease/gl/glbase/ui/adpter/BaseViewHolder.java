package com.netease.gl.glbase.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A row of a {@link BaseAdapter}: made from a view or from a layout inflated into the parent; looks up
 * its views in {@link #findViews()} (called once, after the holder is made, so that a subclass's own
 * fields are set by then) and shows its data in {@link #onBindViewHolder(Object, List)}.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T mData;
    /** The data last bound (the same as {@link #mData}). */
    public T mBindData;
    /** The data bound before {@link #mBindData} (null at first): holders skip a rebind of the same data. */
    public T mOldBindData;
    protected BaseAdapter mAdapter;
    /** The context of the row's view. */
    protected Context context;
    private boolean viewsFound;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void findViews() {
    }

    /** Calls {@link #findViews()} the first time only: the adapter does on making the row, a bind otherwise. */
    public void findViewsOnce() {
        if (!viewsFound) {
            viewsFound = true;
            findViews();
        }
    }

    /** Called by the adapter: keeps the data, then shows it. */
    public void bindData(T data, List<Object> payloads) {
        findViewsOnce();
        mOldBindData = mBindData;
        mData = data;
        mBindData = data;
        onBindViewHolder(data, payloads);
    }

    /** Binds the data without payloads (adapters that bind their rows themselves). */
    public void bindViewHolder(T data) {
        bindData(data, Collections.emptyList());
    }

    public void bindViewHolder(T data, List<Object> payloads) {
        bindData(data, payloads);
    }

    protected void onBindViewHolder(T data, List<Object> payloads) {
    }

    /** Whether a click on the row goes to the adapter's listener (headers and empty rows answer false). */
    public boolean enable() {
        return true;
    }

    public boolean isFirstItem() {
        return getAdapterPosition() == 0;
    }

    public boolean isLastItem() {
        return mAdapter != null && getAdapterPosition() == mAdapter.getItemCount() - 1;
    }

    public void onViewRecycled() {
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mBindData = data;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return itemView;
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
    }

    /** The data of the adapter's last row, or null. */
    @SuppressWarnings("unchecked")
    public T getLastIem() {
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return null;
        }
        return (T) mAdapter.getBindData(mAdapter.getItemCount() - 1);
    }
}
