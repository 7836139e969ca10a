package com.netease.gl.glbase.ui.adpter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: a {@link BaseDelegate} picks each item's view type and
 * makes its holder; clicks on a row go to the {@link OnItemClickListener} with the row's item.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public List<T> dataList;
    protected BaseDelegate<T> delegate;
    protected OnItemClickListener listener;

    public BaseAdapter() {
        this(null, null);
    }

    public BaseAdapter(List<T> dataList) {
        this(dataList, null);
    }

    public BaseAdapter(List<T> dataList, OnItemClickListener listener) {
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        this.listener = listener;
    }

    public void setDelegate(BaseDelegate<T> delegate) {
        this.delegate = delegate;
    }

    public BaseDelegate<T> getDelegate() {
        return delegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    /** The items; raw, so that a subclass may hand back its own view of them under this name. */
    public List getDataList() {
        return dataList;
    }

    public List<T> getData() {
        return dataList;
    }

    /** The item at the position, or null past the end. */
    public T getData(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /** The data that the holder at the position binds (the item itself here). */
    public Object getBindData(int position) {
        return getData(position);
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    /** Replaces the items with the given ones (none for null) and redraws the list. */
    public void resetDataList(Collection<? extends T> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        dataList.add(item);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
    }

    public void insert(int index, T item) {
        dataList.add(Math.max(0, Math.min(index, dataList.size())), item);
    }

    public boolean remove(Object item) {
        return dataList.remove(item);
    }

    public T removeAt(int position) {
        return position >= 0 && position < dataList.size() ? dataList.remove(position) : null;
    }

    public void clear() {
        dataList.clear();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate == null ? 0 : delegate.getItemViewType(getData(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = delegate.onCreateViewHolder(parent, viewType);
        holder.findViewsOnce();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.setAdapter(this);
        listenClick(holder);
        holder.bindData(getBindData(position), payloads);
    }

    /** Hands clicks and long clicks on the holder's row to the listener, with the row's item. */
    protected void listenClick(final BaseViewHolder holder) {
        final OnItemClickListener listener = this.listener;
        if (listener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && holder.enable()) {
                listener.onClick(v, pos, getData(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            return pos != RecyclerView.NO_POSITION && holder.enable() && listener.onLongClick(v, pos, getData(pos));
        });
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }
}
