// Stand-in for base-rvadapter (com.zhy.adapter.recyclerview, hongyangAndroid/baseAdapter), which no
// reachable registry serves: one kind of item of a MultiItemTypeAdapter.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
