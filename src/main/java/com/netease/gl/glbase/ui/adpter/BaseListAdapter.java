package com.netease.gl.glbase.ui.adpter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Iterator;

/**
 * An {@link AdvancedAdapter} whose rows come from its delegate and, for the view types that one
 * leaves (null), from a second, special delegate.
 */
public class BaseListAdapter<T> extends AdvancedAdapter {
    protected ViewHolderDelegate specialDelegate;

    public void setSpecialDelegate(ViewHolderDelegate delegate) {
        this.specialDelegate = delegate;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = delegate == null ? null : delegate.onCreateViewHolder(parent, viewType);
        if (holder == null && specialDelegate != null) {
            holder = specialDelegate.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /** Removes every row of the given view type and refreshes the list. */
    public void removeByType(int type) {
        Iterator<BaseViewHolderData> it = dataList.iterator();
        while (it.hasNext()) {
            BaseViewHolderData item = it.next();
            if (item != null && item.getType() == type) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdapterViewHolder) {
            onViewRecycled((AdapterViewHolder) holder);
        }
    }

    /** Called for each recycled row that is an {@link AdapterViewHolder}. */
    public void onViewRecycled(AdapterViewHolder holder) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AdapterViewHolder) {
            onViewAttachedToWindow((AdapterViewHolder) holder);
        }
    }

    /** Called for each attached row that is an {@link AdapterViewHolder}. */
    public void onViewAttachedToWindow(AdapterViewHolder holder) {
    }
}
